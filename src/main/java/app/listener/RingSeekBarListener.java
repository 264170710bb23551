/*
 * Copies the seek bar's progress into the dashed style's width on every change and redraws the
 * editing image, so the ring width follows the slider as it moves.
 */
package app.listener;

import android.widget.SeekBar;

import com.ixbevik.ProfileBorderPro.ui.ImageCreatorActivity;

import app.border.DashedStyle;

/**
 * Seek bar listener for adjusting ring width.
 * Updates ring border width in real-time.
 */
public class RingSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ImageCreatorActivity activity;

    public RingSeekBarListener(ImageCreatorActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ((DashedStyle) activity.effectParams).width = progress;
        // This also runs for changes made in code, since fromUser is not checked. effectParams
        // must hold a DashedStyle, or the cast throws.
        activity.iv_editingimageview.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) { }
}
