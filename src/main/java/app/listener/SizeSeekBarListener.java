/*
 * Copies the seek bar's progress into the solid style's width on every change and redraws the
 * editing image, so the border size follows the slider as it moves.
 */
package app.listener;

import android.widget.SeekBar;

import com.ixbevik.ProfileBorderPro.ui.ImageCreatorActivity;

import app.border.SolidStyle;

/**
 * Seek bar listener for adjusting solid border size.
 * Updates the solid style parameters dynamically.
 */
public class SizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ImageCreatorActivity activity;

    public SizeSeekBarListener(ImageCreatorActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ((SolidStyle) activity.effectParams).width = progress;
        // This also runs for changes made in code, since fromUser is not checked. effectParams
        // must hold a SolidStyle, or the cast throws.
        activity.iv_editingimageview.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) { }
}
