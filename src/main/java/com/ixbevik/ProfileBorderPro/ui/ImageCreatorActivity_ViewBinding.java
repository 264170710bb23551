/*
 * Wires ImageCreatorActivity's view fields to views found by id under a given root view, and later
 * clears them. The constructor does every lookup at once: single views first, then groups of views
 * gathered into arrays. So all the activity's fields are filled as soon as construction returns.
 * unbind may run once after construction. It nulls each field the constructor set and then its own
 * target, and a second call throws.
 */
package com.ixbevik.ProfileBorderPro.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;

import com.otaliastudios.zoom.ZoomImageView;
import com.ixbevik.ProfileBorderPro.R;
import com.ixbevik.ProfileBorderPro.views.CustomImageView;

import butterknife.internal.Utils;

public class ImageCreatorActivity_ViewBinding implements Unbinder {
    /**
     * Set first in the constructor and nulled at the end of unbind; that null is how unbind
     * detects a repeated call.
     */
    public ImageCreatorActivity target;

    /**
     * Each Utils.findRequiredViewAsType call looks up the id under view and throws if the view is
     * absent or not of the given class. The quoted text names the field for that error message, so
     * it follows the field name even where the id is spelled differently, as with sb_bordersahdow
     * and R.id.sb_bordershadow.
     */
    public ImageCreatorActivity_ViewBinding(ImageCreatorActivity imageCreatorActivity, View view) {
        this.target = imageCreatorActivity;
        imageCreatorActivity.ll_editinglayout = Utils.findRequiredViewAsType(view, R.id.ll_editinglayout, "field 'll_editinglayout'", RelativeLayout.class);
        imageCreatorActivity.iv_editingimageview = Utils.findRequiredViewAsType(view, R.id.iv_editingimageview, "field 'iv_editingimageview'", CustomImageView.class);
        imageCreatorActivity.iv_baseimage = Utils.findRequiredViewAsType(view, R.id.iv_baseimage, "field 'iv_baseimage'", ZoomImageView.class);
        imageCreatorActivity.sb_bordersize = Utils.findRequiredViewAsType(view, R.id.sb_bordersize, "field 'sb_bordersize'", SeekBar.class);
        imageCreatorActivity.sb_bordersahdow = Utils.findRequiredViewAsType(view, R.id.sb_bordershadow, "field 'sb_bordersahdow'", SeekBar.class);
        imageCreatorActivity.sb_dottedSpacing = Utils.findRequiredViewAsType(view, R.id.sb_dottedspacing, "field 'sb_dottedSpacing'", SeekBar.class);
        imageCreatorActivity.sb_dottedsize = Utils.findRequiredViewAsType(view, R.id.sb_dottedtsize, "field 'sb_dottedsize'", SeekBar.class);
        imageCreatorActivity.sb_dottedshadow = Utils.findRequiredViewAsType(view, R.id.sb_dottedshaodw, "field 'sb_dottedshadow'", SeekBar.class);
        imageCreatorActivity.sb_ringsize = Utils.findRequiredViewAsType(view, R.id.sb_ringsize, "field 'sb_ringsize'", SeekBar.class);
        imageCreatorActivity.iv_save = Utils.findRequiredViewAsType(view, R.id.iv_save, "field 'iv_save'", ImageView.class);
        imageCreatorActivity.ll_ad = Utils.findRequiredViewAsType(view, R.id.ll_ad, "field 'll_ad'", LinearLayout.class);
        // Utils.arrayFilteringNull packs its arguments into an array, leaving out nulls. Every
        // lookup here is required, so none is null, and the array keeps all four menus in argument
        // order: main menu at index 0, then the border, dotted and ring editors. Any code that
        // indexes these arrays depends on that order.
        imageCreatorActivity.ll_bmtmenu = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(view, R.id.ll_btmmenu_mainmenu, "field 'll_bmtmenu'", LinearLayout.class), Utils.findRequiredViewAsType(view, R.id.ll_btmmenu_bordereditor, "field 'll_bmtmenu'", LinearLayout.class), Utils.findRequiredViewAsType(view, R.id.ll_btmmenu_dottedbordereditor, "field 'll_bmtmenu'", LinearLayout.class), Utils.findRequiredViewAsType(view, R.id.ll_btmmenu_ringseditor, "field 'll_bmtmenu'", LinearLayout.class));
        imageCreatorActivity.ll_eop = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(view, R.id.ll_eop_border, "field 'll_eop'", LinearLayout.class), Utils.findRequiredViewAsType(view, R.id.ll_eop_dotted, "field 'll_eop'", LinearLayout.class), Utils.findRequiredViewAsType(view, R.id.ll_eop_ring, "field 'll_eop'", LinearLayout.class));
        // Three entries in size, color, shadow order. The dotted array below has four (spacing,
        // size, color, shadow), and the ring array has count, size, color.
        imageCreatorActivity.ll_eoplayouts_border = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(view, R.id.ll_border_size, "field 'll_eoplayouts_border'", LinearLayout.class), Utils.findRequiredViewAsType(view, R.id.ll_border_color, "field 'll_eoplayouts_border'", LinearLayout.class), Utils.findRequiredViewAsType(view, R.id.ll_border_shadow, "field 'll_eoplayouts_border'", LinearLayout.class));
        imageCreatorActivity.ll_eoplayouts_dotted = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(view, R.id.ll_dotted_sapcing, "field 'll_eoplayouts_dotted'", LinearLayout.class), Utils.findRequiredViewAsType(view, R.id.ll_dotted_size, "field 'll_eoplayouts_dotted'", LinearLayout.class), Utils.findRequiredViewAsType(view, R.id.ll_dotted_color, "field 'll_eoplayouts_dotted'", LinearLayout.class), Utils.findRequiredViewAsType(view, R.id.ll_dotted_shadow, "field 'll_eoplayouts_dotted'", LinearLayout.class));
        imageCreatorActivity.ll_eoplayouts_ring = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(view, R.id.ll_ring_count, "field 'll_eoplayouts_ring'", LinearLayout.class), Utils.findRequiredViewAsType(view, R.id.ll_ring_size, "field 'll_eoplayouts_ring'", LinearLayout.class), Utils.findRequiredViewAsType(view, R.id.ll_ring_color, "field 'll_eoplayouts_ring'", LinearLayout.class));
        imageCreatorActivity.ll_bordercolors = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(view, R.id.ll_bordercolor1, "field 'll_bordercolors'", LinearLayout.class), Utils.findRequiredViewAsType(view, R.id.ll_bordercolor2, "field 'll_bordercolors'", LinearLayout.class));
        imageCreatorActivity.ll_dottedcolors = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(view, R.id.ll_dottedcolor1, "field 'll_dottedcolors'", LinearLayout.class), Utils.findRequiredViewAsType(view, R.id.ll_dottedcolor2, "field 'll_dottedcolors'", LinearLayout.class));
        // Buttons for one, two and three rings sit at indices 0 to 2, and ll_ringcolors below
        // follows the same count 1 to 3 order.
        imageCreatorActivity.btn_ringcount = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(view, R.id.bt_ringcount_1, "field 'btn_ringcount'", Button.class), Utils.findRequiredViewAsType(view, R.id.bt_ringcount_2, "field 'btn_ringcount'", Button.class), Utils.findRequiredViewAsType(view, R.id.bt_ringcount_3, "field 'btn_ringcount'", Button.class));
        imageCreatorActivity.ll_ringcolors = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(view, R.id.ll_ringcolor_count_1, "field 'll_ringcolors'", LinearLayout.class), Utils.findRequiredViewAsType(view, R.id.ll_ringcolor_count_2, "field 'll_ringcolors'", LinearLayout.class), Utils.findRequiredViewAsType(view, R.id.ll_ringcolor_count_3, "field 'll_ringcolors'", LinearLayout.class));
        // The bottom buttons for each editor use the same order as the matching ll_eoplayouts
        // array: border size, color, shadow; dot spacing, size, color, shadow; ring count, size,
        // color.
        imageCreatorActivity.ll_btn_btm_borderedit = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(view, R.id.ll_btn_btm_bordersize, "field 'll_btn_btm_borderedit'", LinearLayout.class), Utils.findRequiredViewAsType(view, R.id.ll_btn_btm_bordercolor, "field 'll_btn_btm_borderedit'", LinearLayout.class), Utils.findRequiredViewAsType(view, R.id.ll_btn_btm_bordershadow, "field 'll_btn_btm_borderedit'", LinearLayout.class));
        imageCreatorActivity.ll_btn_btm_dot = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(view, R.id.ll_btn_btm_dotspacing, "field 'll_btn_btm_dot'", LinearLayout.class), Utils.findRequiredViewAsType(view, R.id.ll_btn_btm_dotsize, "field 'll_btn_btm_dot'", LinearLayout.class), Utils.findRequiredViewAsType(view, R.id.ll_btn_btm_dotcolor, "field 'll_btn_btm_dot'", LinearLayout.class), Utils.findRequiredViewAsType(view, R.id.ll_btn_btm_dotshadow, "field 'll_btn_btm_dot'", LinearLayout.class));
        imageCreatorActivity.ll_btn_btm_ring = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(view, R.id.ll_btn_btm_ringcount, "field 'll_btn_btm_ring'", LinearLayout.class), Utils.findRequiredViewAsType(view, R.id.ll_btn_btm_ringsize, "field 'll_btn_btm_ring'", LinearLayout.class), Utils.findRequiredViewAsType(view, R.id.ll_btn_btm_ringcoler, "field 'll_btn_btm_ring'", LinearLayout.class));
    }

    @Override
    public void unbind() {
        // A null target means unbind has already run, so repeating it throws instead of silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing these drops the activity's references to its views; activity code that touches
        // them after unbind sees null.
        target.ll_editinglayout = null;
        target.iv_editingimageview = null;
        target.iv_baseimage = null;
        target.sb_bordersize = null;
        target.sb_bordersahdow = null;
        target.sb_dottedSpacing = null;
        target.sb_dottedsize = null;
        target.sb_dottedshadow = null;
        target.sb_ringsize = null;
        target.iv_save = null;
        target.ll_ad = null;
        target.ll_bmtmenu = null;
        target.ll_eop = null;
        target.ll_eoplayouts_border = null;
        target.ll_eoplayouts_dotted = null;
        target.ll_eoplayouts_ring = null;
        target.ll_bordercolors = null;
        target.ll_dottedcolors = null;
        target.btn_ringcount = null;
        target.ll_ringcolors = null;
        target.ll_btn_btm_borderedit = null;
        target.ll_btn_btm_dot = null;
        target.ll_btn_btm_ring = null;
        // Cleared last, after every field, so the guard above fires on the next call.
        target = null;
    }
}
