package com.ixbevik.ProfileBorderPro.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.ixbevik.ProfileBorderPro.R;

import f.b.a;

public class PreviewActivity_ViewBinding implements Unbinder {
    /**
     * The id is spelled iv_previeww and the field iv_preview. Change both together.
     */
    public PreviewActivity_ViewBinding(PreviewActivity previewActivity, View view) {
        previewActivity.iv_preview = a.b(view, R.id.iv_previeww, "field 'iv_preview'", ImageView.class);
    }
}
