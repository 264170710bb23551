/*
 * Lets the user set one ring colour of the dashed border. Confirming the picker writes the new
 * colour into the field of the ring whose swatch was tapped, paints that swatch with it and
 * redraws the editing image. activity.effectParams must hold a DashedStyle whenever a swatch is
 * tapped, because every access casts it.
 */
package app.listener;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.ixbevik.ProfileBorderPro.ui.ImageCreatorActivity;

import app.border.DashedStyle;

/**
 * Listener for the ring color buttons.
 * Opens a color picker and updates ring colors.
 */
public class RingColorClickListener implements View.OnClickListener {
    public final ImageCreatorActivity activity;
    public final LinearLayout layout;

    public RingColorClickListener(ImageCreatorActivity activity, LinearLayout layout) {
        super();
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // Swatches are matched by reference against ll_ringcolors. Any layout that is neither the
        // first nor the second is treated as the third ring.
        int color = 0;
        if (layout == activity.ll_ringcolors[0]) {
            color = ((DashedStyle) activity.effectParams).firstColor;
        } else if (layout == activity.ll_ringcolors[1]) {
            color = ((DashedStyle) activity.effectParams).secondColor;
        } else {
            color = ((DashedStyle) activity.effectParams).thirdColor;
        }

        ColorPickerDialogBuilder
                .with(activity)
                .setTitle("Choose color")
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dlg, int val, Integer[] arr) {
                        // The same reference test is repeated inside the callback so that the
                        // chosen colour val goes to the ring that was tapped.
                        if (layout == activity.ll_ringcolors[0]) {
                            ((DashedStyle) activity.effectParams).firstColor = val;
                        } else if (layout == activity.ll_ringcolors[1]) {
                            ((DashedStyle) activity.effectParams).secondColor = val;
                        } else {
                            ((DashedStyle) activity.effectParams).thirdColor = val;
                        }
                        layout.setBackground(
                                new ColorDrawable(val)
                        );
                        // Invalidating the image view makes it redraw using the updated
                        // effectParams.
                        activity.iv_editingimageview.invalidate();
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    // Cancel closes the dialog and leaves the ring colour unchanged.
                    @Override
                    public void onClick(DialogInterface dlg, int which) { }
                })
                .build()
                .show();
    }

}
