/*
 * Lists every frame as a row and turns a row click into a photo pick for the frame editor. A click
 * stores the row's index as both the selected frame and the selected background in FrameConfig,
 * then shows a Camera/gallery dialog handled by PickImageDialogListener. The photo comes back
 * through onActivityResult, which decodes it into MainActivity.currentBitmap and then starts
 * EditingPageActivity. A granted permission request resumes the camera or gallery step, and dir
 * survives recreation so that a capture result still finds its file.
 */
package com.ixbevik.ProfileBorderPro.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.listener.FrameAdListener;
import app.listener.FrameInterstitialListener;
import app.listener.PickImageDialogListener;
import app.prefs.FrameConfig;
import app.prefs.FrameResources;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.ixbevik.ProfileBorderPro.R;

import java.io.File;

/**
 * Lists the frames. Picking one asks for a camera or gallery photo, which then opens the frame
 * editor on that frame.
 */
public class FrameSelectionActivity extends AppCompatActivity {

    public String tag = "FrameSelectionActivity";
    public AdView adView;
    public InterstitialAd interstitialAd;
    // The folder the camera writes test1.jpg into
    public File dir;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            // Restored before any result arrives, so a camera result delivered to a recreated
            // screen can still rebuild the photo's path from dir.
            dir = (File) bundle.getSerializable("dir");
        }
        setContentView(R.layout.activity_frame_selection);
        adView = new AdView(this, getResources().getString(R.string.fb_mainactivity_banner), AdSize.BANNER_HEIGHT_50);
        ((RelativeLayout) findViewById(R.id.ad_view)).addView(adView);
        // The banner is added to the ad_view container before loading, so a filled ad has a place
        // to appear; FrameAdListener receives the load outcome.
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(new FrameAdListener(this)).build());
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_icon_share_copy_interistrial));
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new FrameInterstitialListener(this)).build());

        LinearLayout frameList = findViewById(R.id.ll_frames);
        // There is one row per frameResources entry. That array is frameIds, so five rows appear.
        for (int i = 0; i < FrameResources.frameResources.length; i++) {
            View row = LayoutInflater.from(this).inflate(R.layout.frame_item, frameList, false);
            Glide.with(this).load(FrameResources.frameResources[i]).into((ImageView) row.findViewById(R.id.imagerow));
            // The loop counter is copied into a final local so each row's listener keeps its own
            // index; row 3, for example, always stores 2.
            final int index = i;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FrameConfig.selectedFrame = index;
                    // Frame and background share the index because, in FrameResources, both name
                    // lists are the same array.
                    FrameConfig.selectedBackground = index;
                    CharSequence[] sources = {"Camera", "gallery"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(FrameSelectionActivity.this, R.style.AlertDialogCustom));
                    // Item order matters: position 0 is Camera and position 1 is gallery, and
                    // onRequestPermissionsResult reuses position 1 to resume the gallery path.
                    builder.setItems(sources, new PickImageDialogListener(FrameSelectionActivity.this));
                    builder.show();
                }
            });
            frameList.addView(row);
        }
    }

    /**
     * Keeps the capture folder for a camera result that reaches a recreated screen.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("dir", dir);
    }

    /**
     * Starts a camera capture into test1/test1.jpg, as MainActivity.startCameraCapture does;
     * nothing happens on a device without a camera.
     */
    public void openCamera(Context context) {
        // This feature covers any camera, front or back. Without one, the method returns before
        // dir is changed or any intent starts.
        if (!context.getPackageManager().hasSystemFeature("android.hardware.camera.any")) {
            return;
        }
        // dir is set before the capture starts so that onActivityResult can rebuild the same
        // test1.jpg path, and onSaveInstanceState keeps it across recreation.
        dir = new File(Environment.getExternalStorageDirectory(), "test1");
        dir.mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app gets a content URI from FileProvider instead of a file path. The
        // authority must match the provider declared as the package name plus ".fileprovider", or
        // getUriForFile throws.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(dir, "test1.jpg")));
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Request code 12 is the value onActivityResult matches for a capture.
        startActivityForResult(intent, 12);
    }

    /**
     * Request 12 is the camera capture, 13 the gallery pick; either photo becomes
     * MainActivity.currentBitmap for the frame editor.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        // A capture with EXTRA_OUTPUT returns no image in data, so the path is rebuilt from dir. A
        // cancelled capture is not RESULT_OK and leaves path null.
        if (requestCode == 12 && resultCode == RESULT_OK) {
            path = new File(dir, "test1.jpg").getAbsolutePath();
        } else if (requestCode == 13 && data != null) {
            // "_data" is the MediaStore column that holds the picked image's file path, and column
            // 0 of the one-row result is read after moving to it.
            Cursor cursor = getContentResolver().query(data.getData(), new String[]{"_data"}, null, null, null);
            cursor.moveToFirst();
            path = cursor.getString(0);
            cursor.close();
        }
        // A null path means no branch matched, so no bitmap is decoded and the editor is not
        // started.
        if (path != null) {
            // decodeFile gives null for a file it cannot read or decode, and the editor is started
            // with that null bitmap.
            MainActivity.currentBitmap = BitmapFactory.decodeFile(path);
            startActivity(new Intent(getApplicationContext(), EditingPageActivity.class));
        }
    }

    /**
     * Once granted, request 101 carries on with the camera and request 11 with the gallery.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array is what Android delivers when the permission interaction is
        // interrupted, so it is treated like a refusal.
        if (grantResults.length == 0) {
            return;
        }
        // One denied permission among several stops here, so the camera or gallery step runs only
        // when all were granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        if (requestCode == 101) {
            // The application context is enough here, because openCamera uses its context only for
            // the feature check, the package name and FileProvider.
            openCamera(getApplicationContext());
        } else if (requestCode == 11) {
            // This passes item 1, the position of "gallery" in the dialog's list. No dialog exists
            // at this point, so null is passed in its place.
            new PickImageDialogListener(this).onClick(null, 1);
        }
    }
}
