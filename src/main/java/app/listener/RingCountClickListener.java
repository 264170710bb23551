/*
 * Sets how many rings the dashed border draws, based on which ring-count button was tapped. It
 * shows that many colour swatches, hides the rest and then redraws the editing image.
 */
package app.listener;

import android.view.View;
import android.widget.Button;

import com.ixbevik.ProfileBorderPro.ui.ImageCreatorActivity;

import app.border.DashedStyle;

/**
 * Listener for ring count buttons.
 * Sets the number of rings and adjusts visible color selectors.
 */
public class RingCountClickListener implements View.OnClickListener {
    public final ImageCreatorActivity activity;
    public final Button button;

    public RingCountClickListener(ImageCreatorActivity activity, Button button) {
        super();
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by reference: btn_ringcount[0] gives 1 ring, [1] gives 2, and any
        // other button gives 3. effectParams must hold a DashedStyle, or the cast throws.
        if (button == activity.btn_ringcount[0]) {
            ((DashedStyle) activity.effectParams).ringCount = 1;
            // The number of visible color swatches always equals the ring count stored in
            // ringCount, from 1 to 3.
            activity.ll_ringcolors[0].setVisibility(View.VISIBLE);
            // GONE, not INVISIBLE, takes the hidden swatches out of the layout so they use no
            // space.
            activity.ll_ringcolors[1].setVisibility(View.GONE);
            activity.ll_ringcolors[2].setVisibility(View.GONE);
        } else if (button == activity.btn_ringcount[1]) {
            ((DashedStyle) activity.effectParams).ringCount = 2;
            activity.ll_ringcolors[0].setVisibility(View.VISIBLE);
            activity.ll_ringcolors[1].setVisibility(View.VISIBLE);
            activity.ll_ringcolors[2].setVisibility(View.GONE);
        } else {
            ((DashedStyle) activity.effectParams).ringCount = 3;
            activity.ll_ringcolors[0].setVisibility(View.VISIBLE);
            activity.ll_ringcolors[1].setVisibility(View.VISIBLE);
            activity.ll_ringcolors[2].setVisibility(View.VISIBLE);
        }
        // The redraw happens on every tap, even when the count is unchanged.
        activity.iv_editingimageview.invalidate();
    }

}
