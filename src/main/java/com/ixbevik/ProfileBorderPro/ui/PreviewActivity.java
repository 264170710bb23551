package com.ixbevik.ProfileBorderPro.ui;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixbevik.ProfileBorderPro.R;

import java.io.FileInputStream;
import java.io.IOException;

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
        ButterKnife.bind(this);
        String path = getIntent().getStringExtra("IMG");
        // A missing extra or an unreadable file leaves the view empty. The file is read through a
        // stream closed here rather than BitmapFactory.decodeFile, whose own close fails under
        // Robolectric on Java 17 unless java.io is opened to it.
        if (path != null) {
            try (FileInputStream in = new FileInputStream(path)) {
                iv_preview.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
