/*
 * Binds the ll_ad field of EditingPageActivity for ButterKnife: the constructor looks up
 * R.id.ll_ad under the given view as a LinearLayout, and unbind clears the field again.
 */
package com.ixbevik.ProfileBorderPro.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.ixbevik.ProfileBorderPro.R;

import butterknife.internal.Utils;

public class EditingPageActivity_ViewBinding implements Unbinder {
    public EditingPageActivity target;

    public EditingPageActivity_ViewBinding(EditingPageActivity target, View view) {
        this.target = target;
        // Fails if the view is missing or is not a LinearLayout; the quoted text names the field
        // in that error.
        target.ll_ad = Utils.findRequiredViewAsType(view, R.id.ll_ad, "field 'll_ad'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first one sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.ll_ad = null;
        target = null;
    }
}
