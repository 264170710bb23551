package app.listener;

import android.widget.SeekBar;

import app.border.SolidStyle;

import com.ixbevik.ProfileBorderPro.ui.ImageCreatorActivity;

public class BorderWidthSeekListener implements SeekBar.OnSeekBarChangeListener{
    public final ImageCreatorActivity activity;
    public BorderWidthSeekListener(ImageCreatorActivity p_activity){
        activity=p_activity;
    }

    /**
     * effectParams must hold a SolidStyle while this listener is attached, or the cast throws;
     * progress becomes shadowRadius.
     */
    public void onProgressChanged(SeekBar p1, int p2, boolean p3)
    {
        ((SolidStyle)activity.effectParams).shadowRadius = p2;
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
