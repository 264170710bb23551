package app.listener;

import android.widget.SeekBar;

import app.border.GlowStyle;

import com.ixbevik.ProfileBorderPro.ui.ImageCreatorActivity;

public class DottedOffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ImageCreatorActivity activity;
    public DottedOffsetSeekListener(ImageCreatorActivity p_activity){
        activity=p_activity;
    }

    /**
     * effectParams must hold a GlowStyle here or the cast throws; the progress value is stored as
     * shadowRadius.
     */
    public void onProgressChanged(SeekBar p1, int p2, boolean p3)
    {
        ((GlowStyle)activity.effectParams).shadowRadius = p2;
       // Redraw so the new shadow shows at once.
       activity.iv_editingimageview.invalidate();

    }

    public void onStartTrackingTouch(SeekBar p1)
    {
    }

    public void onStopTrackingTouch(SeekBar p1)
    {
    }
   
}
