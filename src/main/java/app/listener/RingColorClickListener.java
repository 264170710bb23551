package app.listener;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertController;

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

    /**
     * The layout is matched by identity, and any layout other than the first two counts as the
     * third ring.
     */
    @Override
    public void onClick(View v) {
        int color = 0;
        if (layout == activity.ll_ringcolors[0]) {
            color = ((DashedStyle) activity.effectParams).firstColor;
        } else if (layout == activity.ll_ringcolors[1]) {
            color = ((DashedStyle) activity.effectParams).secondColor;
        } else {
            color = ((DashedStyle) activity.effectParams).thirdColor;
        }

        // The starting color read above is not given to the picker.
        b.e.a.h.c picker =
                new b.e.a.h.c(activity);
        picker.a.a.d = "Choose color";
        picker.e(b.e.a.c.b_2.FLOWER);
        picker.c.setDensity(12);
        b.e.a.h.a colorListener =
                new b.e.a.h.a() {
                    @Override
                    public void a(DialogInterface dlg, int val, Integer[] arr) {
                        // The same identity check is repeated because the callback runs only after
                        // the user confirms, using the layout captured at click time.
                        if (layout == activity.ll_ringcolors[0]) {
                            ((DashedStyle) activity.effectParams).firstColor = val;
                        } else if (layout == activity.ll_ringcolors[1]) {
                            ((DashedStyle) activity.effectParams).secondColor = val;
                        } else {
                            ((DashedStyle) activity.effectParams).thirdColor = val;
                        }
                        // The swatch is tinted with the chosen color so it matches the ring.
                        layout.setBackground(
                                new ColorDrawable(val)
                        );
                        activity.iv_editingimageview.invalidate();
                    }
                };
        // Positive and negative buttons of the picker dialog
        e.b.c.g_2.a dialogBuilder = picker.a;
        // The OK button runs colorListener through this wrapper; the picked value reaches
        // colorListener's a method.
        b.e.a.h.b_2 okListener = new b.e.a.h.b_2(picker, colorListener);
        AlertController.b_2 params = dialogBuilder.a;
        params.f = "ok";
        params.g = okListener;
        // Cancelling leaves the stored colors and the swatch unchanged.
        DialogInterface.OnClickListener cancelListener =
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dlg, int which) { }
                };
        params.h = "cancel";
        params.i = cancelListener;
        picker.a().show();
    }

}
