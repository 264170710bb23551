/*
 * Composes a picture from a chosen background, the user bitmap in MainActivity.currentBitmap and a
 * strip of frame thumbnails, then saves the composed view as a JPEG. onCreate makes the background
 * and frame container squares as wide as the screen, adds one clickable row per
 * FrameResources.frameResources entry and overlays a TouchImageView that shows the shared bitmap.
 * The save button runs SaveImageTask, which captures captureFrame on the UI thread, crops
 * transparent margins, writes the file, registers it with the media store and opens
 * PreviewActivity. The back key, the Back handler and the share button all lead to one
 * confirmation dialog; its YES returns to MainActivity and recycles the shared bitmap.
 */
package com.ixbevik.ProfileBorderPro.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.listener.BackgroundClickListener;
import app.listener.EditingAdListener;
import app.prefs.FrameConfig;
import app.prefs.FrameResources;
import app.prefs.PrefsHelper;
import app.touch.TouchImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.ixbevik.ProfileBorderPro.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.FutureTask;

public class EditingPageActivity extends Activity {

    /**
     * Static and only appended to, so it keeps entries from earlier onCreate calls; each run
     * appends frameResources in the same order, so index n still holds frameResources[n].
     */
    public static List<Integer> frameIds = new ArrayList<>();
    public LinearLayout frameList;
    public Bitmap backgroundBitmap;
    public ImageView backgroundImage;
    public FrameLayout captureFrame;
    public FrameLayout frameContainer;
    public RelativeLayout frameLayout;
    public ImageView frameImage;
    public LayoutInflater layoutInflater;
    /**
     * Loop counter for the row-building loop in onCreate; when that loop ends it equals
     * frameResources.length.
     */
    public int frameIndex = 0;
    /**
     * Filled by ButterKnife.bind through EditingPageActivity_ViewBinding and stays null until that
     * call.
     */
    @BindView(R.id.ll_ad)
    public LinearLayout ll_ad;
    public AdView adView;
    public View overlayView;
    /**
     * Written only by SaveImageTask: it first holds the full capture and then the cropped copy
     * that is compressed to disk.
     */
    public Bitmap savedBitmap;
    public ImageView saveImage;
    public ImageView shareImage;

    /**
     * Builds the whole screen in one pass, and the order matters: ButterKnife must bind before the
     * banner is added to ll_ad, and every frame row is added before the overlay and the button
     * listeners.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags keep the display on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_editingpage);

        ButterKnife.bind(this);

        // Facebook Audience Network banner with a fixed height of 50 dp; its placement id comes
        // from a string resource.
        this.adView = new AdView(this, getResources().getString(R.string.fb_editing_banner), AdSize.BANNER_HEIGHT_50);
        this.ll_ad.addView(this.adView);
        EditingAdListener bannerAdListener = new EditingAdListener(this);
        this.adView.loadAd(this.adView.buildLoadAdConfig().withAdListener(bannerAdListener).build());

        this.frameContainer = (FrameLayout) findViewById(R.id.framelayout2);
        this.backgroundImage = (ImageView) findViewById(R.id.imageView2);
        this.frameList = findViewById(R.id.framLst);
        this.frameLayout = findViewById(R.id.framLayout);
        this.shareImage = findViewById(R.id.share_img);
        this.saveImage = findViewById(R.id.save_img);
        int backgroundId = FrameConfig.selectedBackground;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        // Setting the height to the width makes the image square; on a display 1080 px wide, both
        // the image and frameContainer become 1080 by 1080.
        this.backgroundImage.getLayoutParams().height = width;
        ViewGroup.LayoutParams params = this.frameContainer.getLayoutParams();
        params.height = width;
        this.frameContainer.setLayoutParams(params);
        // FrameConfig.selectedBackground indexes backgroundResources, so it must lie in 0 to
        // length-1, or this line throws.
        this.backgroundBitmap = BitmapFactory.decodeResource(getResources(), FrameResources.backgroundResources[backgroundId]);
        this.backgroundImage.setBackgroundDrawable(new BitmapDrawable(getResources(), this.backgroundBitmap));
        this.layoutInflater = LayoutInflater.from(this);
        this.frameIndex = 0;
        // Each pass adds one thumbnail row, and the pass after the last one finishes the setup and
        // returns.
        while (true) {
            int i = this.frameIndex;
            if (i < FrameResources.frameResources.length) {
                frameIds.add(FrameResources.frameResources[i]);
                // The row is inflated with attachToRoot false so that it can be configured first;
                // it is added to frameList at the end of the pass.
                View imageLayout = this.layoutInflater.inflate(R.layout.frame_item, frameList, false);
                this.frameImage = (ImageView) imageLayout.findViewById(R.id.imagerow);

                // The click position is 1-based; the row at index 0 reports position 1 to
                // BackgroundClickListener.
                int position = this.frameIndex + 1;
                imageLayout.setOnClickListener(new BackgroundClickListener(this, position));
                if(position < 0){
                    if(PrefsHelper.values.size()>0) {

                        this.frameImage.setBackground(this.getResources().getDrawable(R.drawable.lock_frame));
                        for (int k = 0; k < PrefsHelper.values.size(); k++) {

                            if (position == PrefsHelper.values.get(k)) {
                                Log.e("array_value", String.valueOf(PrefsHelper.values.get(k)));
                                this.frameImage.setBackground(Drawable.createFromPath(""));
                            }
                        }
                    }else {
                        this.frameImage.setBackground(getResources().getDrawable(R.drawable.lock_frame));
                    }
                }
                else { Log.e("pos_else", String.valueOf(this.frameIndex));
                    this.frameImage.setBackground(Drawable.createFromPath(""));
                }

                // Glide loads the resource id into the row image asynchronously, so the thumbnail
                // may appear after the row is already on screen.
                Glide.with(getApplicationContext()).load(frameIds.get(this.frameIndex)).into(this.frameImage);
                frameList.addView(imageLayout);
                this.frameIndex++;
            } else {
                this.captureFrame = (FrameLayout) findViewById(R.id.framelayout1);
                // The overlay draws MainActivity.currentBitmap, which must be set and not yet
                // recycled when this screen is created.
                this.overlayView = new TouchImageView(this, MainActivity.currentBitmap);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                this.overlayView.setLayoutParams(layoutParams);

                this.frameContainer.addView(this.overlayView);
                this.frameLayout.setVisibility(View.VISIBLE);
                this.saveImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The empty byte array is only the varargs argument; doInBackground does
                        // not read its parameters.
                        new SaveImageTask().execute(new byte[0][]);
                    }
                });
                this.shareImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The share button does not share anything; like the back key, it opens
                        // the confirmation dialog.
                        EditingPageActivity.this.onBackPressed();
                    }
                });
                // This return is the only way out of the while(true) loop.
                return;
            }
        }
    }

    /**
     * Takes a View so that it can serve as a click handler; it only shows the same dialog as the
     * back key.
     */
    public void Back(View v) {
        onBackPressed();
    }

    /**
     * super is never called, so the back key alone never closes this screen; only YES in the
     * dialog leaves it.
     */
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Home Page?");
        builder.setMessage("Are you sure you goto Home Page?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(EditingPageActivity.this, MainActivity.class);
                // CLEAR_TOP closes the activities above MainActivity if it is already on the back
                // stack, so the user lands on that instance.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                EditingPageActivity.this.startActivity(intent);
                // After this the shared bitmap cannot be drawn again, so the overlay that draws it
                // leaves the screen first; MainActivity must set a new one before this screen
                // reopens.
                EditingPageActivity.this.frameContainer.removeView(EditingPageActivity.this.overlayView);
                MainActivity.currentBitmap.recycle();
                EditingPageActivity.this.finish();
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // NO only closes the dialog and leaves the editor as it was.
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * Captures captureFrame, crops it, writes a JPEG to external storage off the UI thread, then
     * opens PreviewActivity with the file path; a failed save opens nothing.
     */
    public class SaveImageTask extends AsyncTask<byte[], String, Void> {
        /**
         * Set in doInBackground; it is null after a failed save, and onPostExecute checks for
         * that.
         */
        public File savedFile;
        public ProgressDialog progressDialog;

        public SaveImageTask() {
        }

        public void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(EditingPageActivity.this);
            // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
            this.progressDialog.setCancelable(false);
            this.progressDialog.setMessage("Save your Image...");
            this.progressDialog.show();
        }

        /**
         * Runs on a worker thread; the UI work it needs (capture and toast) is posted with
         * runOnUiThread.
         */
        public Void doInBackground(byte[]... params) {
            // The folder is created on the first save, as ImageCreatorActivity does.
            File folder = new File(Environment.getExternalStorageDirectory().toString() + "/" + EditingPageActivity.this.getResources().getString(R.string.save_name));
            if (!folder.exists()) {
                folder.mkdirs();
            }
            // The pattern gives 12 digits, and HH is 24-hour, so only saves in the same second get
            // the same name, and then the older file is deleted.
            String filename = "Image-" + DateFormat.format("MMddyyHHmmss", new Date().getTime()) + ".jpg";
            this.savedFile = new File(folder, filename);
            if (this.savedFile.exists()) {
                this.savedFile.delete();
            }
            try {
                // The capture from an earlier save in this activity is freed before a new one is
                // taken.
                if (EditingPageActivity.this.savedBitmap != null) {
                    EditingPageActivity.this.savedBitmap.recycle();
                    EditingPageActivity.this.savedBitmap = null;
                }
                // The UI thread draws captureFrame, so its drawing cache is built and copied there
                // too; this task waits for the copy.
                FutureTask<Void> capture = new FutureTask<>(new Runnable() {
                    public void run() {
                        EditingPageActivity.this.captureFrame.setDrawingCacheEnabled(true);
                        EditingPageActivity.this.captureFrame.refreshDrawableState();
                        EditingPageActivity.this.captureFrame.buildDrawingCache();
                        EditingPageActivity.this.savedBitmap = Bitmap.createBitmap(EditingPageActivity.this.captureFrame.getWidth(), EditingPageActivity.this.captureFrame.getHeight(), Bitmap.Config.RGB_565);
                        // A copy, so the bitmap stays usable after the cache is disabled.
                        EditingPageActivity.this.savedBitmap = Bitmap.createBitmap(EditingPageActivity.this.captureFrame.getDrawingCache());
                        EditingPageActivity.this.captureFrame.setDrawingCacheEnabled(false);
                    }
                }, null);
                // get() blocks this worker until the Runnable has run on the UI thread; an
                // exception thrown there comes back as an ExecutionException and lands in the
                // catch below.
                EditingPageActivity.this.runOnUiThread(capture);
                capture.get();
                Bitmap bmp = EditingPageActivity.this.savedBitmap;
                // Bounding box of the pixels that are not fully transparent
                int minX = bmp.getWidth();
                int minY = bmp.getHeight();
                int maxX = -1;
                int maxY = -1;
                // Rows are scanned with i and columns with j; for example, if only the pixels with
                // x 10 to 89 and y 5 to 94 are visible, the box is (10,5) to (89,94).
                for (int i = 0; i < bmp.getHeight(); i++) {
                    for (int j = 0; j < bmp.getWidth(); j++) {
                        // Shifting right by 24 and masking with 255 leaves the alpha byte; for
                        // 0x80FFFFFF that is 128, which counts as visible.
                        if (((bmp.getPixel(j, i) >> 24) & 255) > 0) {
                            if (j < minX) {
                                minX = j;
                            }
                            if (j > maxX) {
                                maxX = j;
                            }
                            if (i < minY) {
                                minY = i;
                            }
                            if (i > maxY) {
                                maxY = i;
                            }
                        }
                    }
                }
                // No visible pixel leaves minX at the width and maxX at -1; savedBitmap is then
                // null, compress throws, and the catch marks the save as failed.
                if (maxX < minX || maxY < minY) {
                    EditingPageActivity.this.savedBitmap = null;
                } else {
                    // Adding 1 includes both edges, so the example above gives a crop 80 wide and
                    // 90 high.
                    EditingPageActivity.this.savedBitmap = Bitmap.createBitmap(bmp, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
                }
                FileOutputStream outputStream = new FileOutputStream(this.savedFile);
                // Quality 100 is the highest JPEG quality setting.
                EditingPageActivity.this.savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                // Toasts can only be shown from the main thread
                final String message = "Your Image:" + filename + " is stored in " + EditingPageActivity.this.getResources().getString(R.string.save_name) + " Folder";
                EditingPageActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(EditingPageActivity.this.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                });
                outputStream.flush();
                outputStream.close();
                // Reached only after the file is written and closed; it registers the file with
                // the media store before the broadcast below.
                addToMediaStore(this.savedFile);
            } catch (Exception e) {
                e.printStackTrace();
                // Nothing usable was written: no scan, no preview, and the editor stays open.
                this.savedFile = null;
                return null;
            }
            try {
                Intent intent;
                // From KitKat on, only the new file is scanned; earlier versions get a
                // MEDIA_MOUNTED broadcast for the whole save folder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    intent.setData(Uri.fromFile(this.savedFile));
                } else {
                    intent = new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse("file://" + Environment.getExternalStorageDirectory() + "/" + EditingPageActivity.this.getResources().getString(R.string.save_name)));
                }
                EditingPageActivity.this.sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Inserts a media store row with the file path and JPEG type, and only prints a failed
         * insert. On KitKat itself it also sends a scan broadcast, and below KitKat it sends one
         * more, in addition to the broadcast that doInBackground sends afterwards.
         */
        public final void addToMediaStore(File imageFile) {
            ContentValues image = null;
            try {
                image = new ContentValues();
                image.put("_data", imageFile.getAbsolutePath());
                image.put("mime_type", "image/jpeg");
                EditingPageActivity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                // The row inserted above is the only one; the scans below are for older versions.
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Intent savedImageIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                savedImageIntent.setData(Uri.fromFile(imageFile));
                EditingPageActivity.this.sendBroadcast(savedImageIntent);
            } else {
                try {
                    // A NullPointerException from this broadcast is ignored, so the save still
                    // counts as successful.
                    EditingPageActivity.this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(imageFile)));
                } catch (NullPointerException unused) {
                }
            }
        }

        /**
         * Runs on the UI thread after doInBackground returns, so the dialog is dismissed whether
         * the save succeeded or failed.
         */
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            this.progressDialog.dismiss();
            // savedFile is null when the save failed; the editor then stays open.
            if (this.savedFile == null) {
                return;
            }
            Intent previewIntent = new Intent(EditingPageActivity.this.getApplicationContext(), PreviewActivity.class);
            // The absolute path of the saved JPEG is passed under the key IMG.
            previewIntent.putExtra("IMG", this.savedFile.getAbsolutePath());
            EditingPageActivity.this.startActivity(previewIntent);
            // Finishing here removes the editor from the back stack, so going back from the
            // preview does not return to it.
            EditingPageActivity.this.finish();
        }
    }
}
