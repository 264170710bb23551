package app.listener;

import android.widget.SeekBar;

import app.border.GlowStyle;

import com.ixbevik.ProfileBorderPro.ui.ImageCreatorActivity;

public class DottedWidthSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ImageCreatorActivity activity;
    public DottedWidthSeekListener(ImageCreatorActivity p_activity){
        activity=p_activity;
    }

    /**
     * effectParams must hold a GlowStyle here or the cast throws; the progress value is stored as
     * dotSpacing.
     */
    public void onProgressChanged(SeekBar p1, int p2, boolean p3)
    {
        ((GlowStyle)activity.effectParams).dotSpacing = p2;
       // Redraw so the new spacing shows at once.
       activity.iv_editingimageview.invalidate();

    }

    public void onStartTrackingTouch(SeekBar p1)
    {
    }

    public void onStopTrackingTouch(SeekBar p1)
    {
    }
   
}
