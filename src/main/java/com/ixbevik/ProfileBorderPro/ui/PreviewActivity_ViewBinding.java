/*
 * Binds PreviewActivity's iv_preview field to the ImageView with id iv_previeww under the given
 * root, and nulls it in unbind; a second unbind call throws.
 */
package com.ixbevik.ProfileBorderPro.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.ixbevik.ProfileBorderPro.R;

import butterknife.internal.Utils;

public class PreviewActivity_ViewBinding implements Unbinder {
    public PreviewActivity target;

    public PreviewActivity_ViewBinding(PreviewActivity previewActivity, View view) {
        this.target = previewActivity;
        previewActivity.iv_preview = Utils.findRequiredViewAsType(view, R.id.iv_previeww, "field 'iv_preview'", ImageView.class);
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.iv_preview = null;
        target = null;
    }
}
