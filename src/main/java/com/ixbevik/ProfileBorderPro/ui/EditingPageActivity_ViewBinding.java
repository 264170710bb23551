package com.ixbevik.ProfileBorderPro.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.ixbevik.ProfileBorderPro.R;

import f.b.a;

/**
 * Fills ll_ad from R.id.ll_ad; onCreate needs it before adding the banner.
 */
public class EditingPageActivity_ViewBinding implements Unbinder {
    public EditingPageActivity_ViewBinding(EditingPageActivity target, View view) {
        target.ll_ad = a.b(view, R.id.ll_ad, "field 'll_ad'", LinearLayout.class);
    }

}
