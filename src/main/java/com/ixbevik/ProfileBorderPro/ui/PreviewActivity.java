/*
 * Displays a saved image full screen. ButterKnife binds iv_preview from the inflated layout, and
 * the file named by the intent's "IMG" extra is decoded straight into it.
 */
package com.ixbevik.ProfileBorderPro.ui;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixbevik.ProfileBorderPro.R;

/**
 * Shows the JPEG that a save task wrote. Its path comes in the intent extra "IMG".
 */
public class PreviewActivity extends AppCompatActivity {
    @BindView(R.id.iv_previeww)
    public ImageView iv_preview;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_preview);
        // Binding must follow setContentView, because it looks the annotated views up in the
        // layout just set; before this call iv_preview is null.
        ButterKnife.bind(this);
        String path = getIntent().getStringExtra("IMG");
        // A missing or unreadable file leaves the view empty.
        iv_preview.setImageBitmap(BitmapFactory.decodeFile(path));
    }
}
