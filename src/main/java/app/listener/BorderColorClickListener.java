/*
 * Opens a color-wheel dialog for one of two border color swatches. On confirm, it stores the
 * picked color in the activity's SolidStyle parameters, tints the swatch and redraws the editing
 * view. Whether the first or second color is read and written depends only on whether the swatch
 * passed in is the first entry of ll_bordercolors.
 */
package app.listener;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

import app.border.SolidStyle;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.ixbevik.ProfileBorderPro.ui.ImageCreatorActivity;

public class BorderColorClickListener implements View.OnClickListener
{
    public final ImageCreatorActivity activity;
    public final LinearLayout colorLayout;
    public BorderColorClickListener(ImageCreatorActivity p_activity,LinearLayout p_colorLayout)
    {
        activity=p_activity;
        colorLayout=p_colorLayout;
    }
    public void onClick(View p1)
    {
        int startColor;
        // This is an identity check: only the exact first swatch maps to firstColor, and any other
        // layout, including one not in the array, edits secondColor. effectParams must hold a
        // SolidStyle or the cast throws.
        if (colorLayout == activity.ll_bordercolors[0]) {
            startColor = ((SolidStyle) activity.effectParams).firstColor;
        } else {
            startColor = ((SolidStyle) activity.effectParams).secondColor;
        }
       
        ColorPickerDialogBuilder
                .with(activity)
                .setTitle("Choose color")
                .initialColor(startColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                            // The same test runs again at confirm time, so the write goes to the
                            // color that was offered as the starting value.
                            if (colorLayout == activity.ll_bordercolors[0]) {
                                ((SolidStyle) activity.effectParams).firstColor = selectedColor;
                            } else {
                                ((SolidStyle) activity.effectParams).secondColor = selectedColor;
                            } 
                            colorLayout.setBackground(new ColorDrawable(selectedColor));
                           activity.iv_editingimageview.invalidate();
                        }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    // Cancel leaves both colors and the swatch untouched.
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .build()
                .show();
    }

   
}
