/*
 * Runs the home screen. onCreate sizes the base layout, fills the slider with randomly chosen
 * frames, loads a banner ad, opens the help screen on first launch and wires four buttons. The
 * create button asks for camera and storage permissions and then offers two image sources. Results
 * come back to onActivityResult as request 12 (the camera capture) or request 13 (a uri in data).
 * Both results pass through saveResizedImage, which scales and rotates the picture into a new
 * JPEG, and then decode it into the static currentBitmap.
 */
package com.ixbevik.ProfileBorderPro.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.image.ContextImageService;
import app.listener.AdListenerStub;
import app.listener.PickImageClickListener;
import app.prefs.FrameConfig;
import app.prefs.FrameResources;
import app.ui.SliderImageLoader;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.ixbevik.ProfileBorderPro.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import ss.com.bannerslider.Slider;

/**
 * Home screen with the frame slider, the banner ad, first-run help, and buttons for the image,
 * frame, bio and icon screens. Both image sources end by setting the static currentBitmap and
 * then opening ImageCreatorActivity.
 */
public class MainActivity extends AppCompatActivity {

    public Slider slider;
    public AdView adView;
    public RelativeLayout adContainer;

    /**
     * Capture folder chosen by startCameraCapture. The request 12 result reads test1.jpg from it
     * and then deletes its files.
     */
    public File dir;
    public Button createButton, frameButton, bioButton, iconButton;
    /**
     * Static, so it outlives this activity instance; each handled result replaces it.
     */
    public static Bitmap currentBitmap;
    public LinearLayout baseLayout;

    /**
     * Request 12 is the camera capture from startCameraCapture. Request 13 is handled whenever
     * data is present, without checking resultCode.
     */
    @Override
    @SuppressLint("NewApi")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful request 12 reaches the else branch. A cancelled or failed capture
        // lands here and does nothing, because its requestCode is not 13.
        if (resultCode != RESULT_OK || requestCode != 12) {
            if (requestCode == 13 && data != null) {
                // Reads the _data column, the file path, of the returned uri. saveResizedImage
                // makes a resized copy of that file, and the copy is what gets decoded.
                Cursor cursor = managedQuery(data.getData(), new String[]{"_data"}, null, null, null);
                int columnIndex = cursor.getColumnIndexOrThrow("_data");
                cursor.moveToFirst();
                currentBitmap = BitmapFactory.decodeFile(saveResizedImage(cursor.getString(columnIndex)), new BitmapFactory.Options());
                startActivity(new Intent(getApplicationContext(), ImageCreatorActivity.class));
            }
        } else {
            // dir is set by startCameraCapture and kept through a recreation by
            // onSaveInstanceState. The camera wrote test1.jpg there through the FileProvider uri.
            String path = dir.getAbsolutePath() + "/test1.jpg";
            // From here path names the resized copy, not test1.jpg.
            path = saveResizedImage(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            currentBitmap = BitmapFactory.decodeFile(path, options);
            Bitmap bitmap = currentBitmap;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            // The resized bitmap is inserted into MediaStore and then decoded again from the
            // stored file's path, so currentBitmap ends up read from the gallery copy.
            Cursor cursor = managedQuery(Uri.parse(MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(), bitmap, "Title", null)), new String[]{"_data"}, null, null, null);
            int columnIndex = cursor.getColumnIndexOrThrow("_data");
            cursor.moveToFirst();
            currentBitmap = BitmapFactory.decodeFile(cursor.getString(columnIndex), options);
            // Removes test1.jpg and any other plain files from the capture folder once the gallery
            // copy exists; subfolders are left alone.
            for (File file : dir.listFiles()) {
                if (!file.isDirectory()) {
                    file.delete();
                }
            }
            startActivity(new Intent(getApplicationContext(), ImageCreatorActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // On a recreated instance, onActivityResult runs after onCreate, so dir is back in place
        // before test1.jpg is looked up.
        if (bundle != null) {
            this.dir = (File) bundle.getSerializable("dir");
        }
        setContentView(R.layout.activity_main);
        this.baseLayout = (LinearLayout) findViewById(R.id.ll_base);
        double deviceWidth = getResources().getDisplayMetrics().widthPixels;
        // The layout is a square whose side is 40% of the screen width; a 1080 px wide screen
        // gives 432 x 432.
        deviceWidth = deviceWidth * 0.4;
        this.baseLayout.setLayoutParams(new LinearLayout.LayoutParams((int) deviceWidth, (int) deviceWidth));

        adContainer = (RelativeLayout) findViewById(R.id.ad_view);
        slider = (Slider) findViewById(R.id.sl_imageslider);

        int[] selectedFrames = new int[7];

        ArrayList<Integer> tempIntegerList = new ArrayList<>();

        // Boxed into a list so Collections.shuffle can reorder the ids.
        for (int index = 0; index < FrameResources.frameIds.length; index++) {
            tempIntegerList.add(FrameResources.frameIds[index]);
        }

        Collections.shuffle(tempIntegerList);

        // pick five random frames for the slider
        for (int index = 0; index < 5; index++) {
            // Needs at least five frame ids; with fewer, get throws IndexOutOfBoundsException. The
            // first five after the shuffle are a random pick, distinct as long as the ids are.
            selectedFrames[index] = tempIntegerList.get(index);
        }

        FrameConfig.sliderImages = selectedFrames;

        // Slider.init receives the image loading service before the adapter is attached below.
        Slider.init(new ContextImageService(MainActivity.this));
        slider.setAdapter(new SliderImageLoader(MainActivity.this));

        // A 50 dp banner whose placement id comes from a string resource. It is added to
        // adContainer before loadAd, so it already has a place in the layout.
        adView = new AdView(this, getResources().getString(R.string.fb_mainactivity_banner), AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        AdListenerStub adListener = new AdListenerStub(this);

        adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());

        // Defaults to true when the key has never been written, so only the first launch opens the
        // help screen. The flag is written false on every launch right after.
        boolean isFirstRun = getSharedPreferences("PREFERENCE", MODE_PRIVATE)
                .getBoolean("isFirstRun", true);

        if (isFirstRun) {
            //show helpScreen
            startActivity(new Intent(this, HelpscreenActivity.class));
        }
        getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putBoolean("isFirstRun", false).apply();

        this.createButton = (Button) findViewById(R.id.createButton);
        this.frameButton = (Button) findViewById(R.id.imageButton);
        bioButton = findViewById(R.id.imageButton1);
        iconButton = findViewById(R.id.imageButton2);

        this.createButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // All three permissions are requested in one call. The source dialog is built only
                // inside onGranted.
                String[] storagePermission = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,};

                Permissions.check(MainActivity.this, storagePermission, null, null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        Log.e("SelectedFrame", "" + FrameConfig.selectedFrame);
                        CharSequence[] sources = {"Camera", "gallery"};
                        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(MainActivity.this, R.style.AlertDialogCustom));
                        // The chosen item index goes to PickImageClickListener, which is built
                        // with this activity.
                        builder.setItems(sources, new PickImageClickListener(MainActivity.this));
                        builder.show();
                    }
                });

            }
        });

        this.frameButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), FrameSelectionActivity.class));
            }
        });

        bioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), BioActivity.class));
            }
        });

        iconButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), IconActivity.class));

            }
        });
    }

    /**
     * Keeps the capture folder for a camera result that reaches a recreated instance.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("dir", this.dir);
    }

    /**
     * Returns false and starts nothing when the device reports no camera. Otherwise it uses test1
     * under the external storage root when storage is mounted, or a private app folder if not. It
     * creates the folder when missing and starts the camera to write test1.jpg there, so each
     * capture reuses that name.
     */
    public final boolean startCameraCapture(Context context) {
        if (!context.getPackageManager().hasSystemFeature("android.hardware.camera.any")) {
            return false;
        }
        if (Environment.getExternalStorageState().equals("mounted")) {
            this.dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/test1");
        } else {
            this.dir = new ContextWrapper(getApplicationContext()).getDir("test1", MODE_PRIVATE);
        }
        if (!this.dir.exists()) {
            this.dir.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority must match the FileProvider declared as the package name plus
        // ".fileprovider".
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".fileprovider", new File(this.dir, "test1.jpg")));
        // Grants read access to the content uri.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // The result comes back to onActivityResult with requestCode 12.
        startActivityForResult(intent, 12);
        return true;
    }

    /**
     * Scales the image at imagePath to fit 1024 x 1365, applies EXIF rotation, writes a new JPEG
     * under Android/data/<package>/Images and returns its path. When the content query returns
     * null, imagePath is used as a plain path.
     */
    public String saveResizedImage(String imagePath) {
        Bitmap bitmap = null;
        Uri uri = Uri.parse(imagePath);
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        String filePath;
        if (cursor == null) {
            filePath = uri.getPath();
        } else {
            cursor.moveToFirst();
            // Only the first row is read; its _data column holds the file path.
            filePath = cursor.getString(cursor.getColumnIndex("_data"));
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode reads only the dimensions into options, so no pixels are loaded and
        // sourceBitmap stays null for now.
        options.inJustDecodeBounds = true;
        Bitmap sourceBitmap = BitmapFactory.decodeFile(filePath, options);
        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;
        float imgRatio = (float) actualWidth / actualHeight;

        // fit the image into 1024x1365, keeping its aspect ratio
        int height;
        int width;
        // Example with a 3000 x 4000 photo: imgRatio is 0.75, so width = 1365 / 4000 * 3000 = 1023
        // and height = 1365. 0.75018317 is 1024 / 1365. Images within both limits keep their own
        // size.
        if (!(actualHeight > 1365.0f) && !(actualWidth > 1024.0f)) {
            height = actualHeight;
            width = actualWidth;
        } else if (imgRatio < 0.75018317f) {
            width = (int) (1365.0f / actualHeight * actualWidth);
            height = 1365;
        } else if (imgRatio > 0.75018317f) {
            height = (int) (1024.0f / actualWidth * actualHeight);
            width = 1024;
        } else {
            height = 1365;
            width = 1024;
        }

        int inSampleSize;
        // Continuing the 3000 x 4000 example: heightRatio = round(4000 / 1365) = 3 and widthRatio
        // = round(3000 / 1023) = 3, so inSampleSize is 3.
        if (actualHeight <= height && actualWidth <= width) {
            inSampleSize = 1;
        } else {
            int heightRatio = Math.round((float) actualHeight / height);
            int widthRatio = Math.round((float) actualWidth / width);
            inSampleSize = Math.min(heightRatio, widthRatio);
        }
        // Caps the decoded pixel count at twice the target area. In the example, 12,000,000 / 9 =
        // 1,333,333 is under 1023 * 1365 * 2 = 2,792,790, so the loop leaves 3 in place.
        float totalPixels = actualWidth * actualHeight;
        float totalReqPixelsCap = width * height * 2;
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // 16 KB scratch buffer for the decoder.
        options.inTempStorage = new byte[16384];
        try {
            // A full decode at the chosen sample size. Afterward options.outWidth and outHeight
            // hold the decoded size, which ratioX and ratioY below rely on.
            sourceBitmap = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // ratioX and ratioY stretch the decoded bitmap to exactly width x height, whatever size
        // the sampling produced. Scaling about the center, with the source drawn centered on that
        // point, keeps the picture centered in the new bitmap.
        float ratioX = width / (float) options.outWidth;
        float ratioY = height / (float) options.outHeight;
        float middleX = width / 2.0f;
        float middleY = height / 2.0f;
        Matrix matrix = new Matrix();
        matrix.setScale(ratioX, ratioY, middleX, middleY);
        Canvas canvas = new Canvas(bitmap);
        canvas.setMatrix(matrix);
        // FILTER_BITMAP_FLAG smooths the scaled draw.
        canvas.drawBitmap(sourceBitmap, middleX - sourceBitmap.getWidth() / 2, middleY - sourceBitmap.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
        try {
            // Orientation is read from the source file, since the newly drawn bitmap carries no
            // EXIF data. Any value other than the three rotations, mirrored ones included, leaves
            // the matrix at identity and the image unrotated. A 90 or 270 rotation swaps the
            // output's width and height.
            ExifInterface exifInterface = new ExifInterface(filePath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            Matrix rotationMatrix = new Matrix();
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                rotationMatrix.postRotate(90.0f);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                rotationMatrix.postRotate(180.0f);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                rotationMatrix.postRotate(270.0f);
            }
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotationMatrix, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        File file = new File(Environment.getExternalStorageDirectory().getPath(), "Android/data/" + getPackageName() + "/Images");
        if (!file.exists()) {
            file.mkdirs();
        }
        // Each file is named by the current time in milliseconds, so a later call writes beside
        // earlier output instead of over it.
        String outputPath = file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(outputPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.close();
        } catch (IOException e) {
            // A write failure is only printed, and the path is still returned.
            e.printStackTrace();
        }
        return outputPath;
    }

    /**
     * These four methods each open a fixed profile link with a VIEW intent; the single View
     * parameter matches the signature android:onClick needs.
     */
    public void funJoinFacobook(View view) {
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.facebook.com/exampleapp")));
    }

    public void funJoinInsta(View view) {
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.instagram.com/exampleapp/")));
    }

    public void funJoinTelegram(View view) {
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://t.me/joinchat/EXAMPLE_INVITE_CODE")));
    }

    public void funJoinTwitter(View view) {
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://twitter.com/exampleapp?s=08")));
    }

    /**
     * Opens this package's store page through a market uri; if no app handles it, a toast is shown
     * instead.
     */
    public void funRating(View view) {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Not Available In Playstore", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens an exit dialog instead of closing the screen; only its exit button ends the
        // app's activities.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.exit_alert, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((RatingBar) dialogView.findViewById(R.id.rating)).setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // A rating of 3.5 or more opens the store page. A rating above 0.5 and below 3.5
                // shows only a toast, and 0.5 or less does nothing. fromUser is not checked.
                if (rating >= 3.5d) {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(MainActivity.this, "Not Available In Playstore", Toast.LENGTH_SHORT).show();
                    }
                } else if (rating < 3.5d && rating > 0.5d) {
                    Toast.makeText(MainActivity.this, "Successful", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialogView.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        dialogView.findViewById(R.id.btnExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
                // finishAffinity closes this activity and the activities below it in the task that
                // share its affinity.
                finishAffinity();
            }
        });
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so each return to the screen while offline builds a new dialog.
        if (!FrameConfig.isNetworkAvailable(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);

            View dialogView = getLayoutInflater().inflate(R.layout.custom_dialog_response, null);

            // The dialog can't be cancelled, and OK dismisses it only once a network is available,
            // so the screen stays covered while offline.
            builder.setCancelable(false);
            builder.setView(dialogView);

            final AlertDialog dialog = builder.create();
            dialog.show();


            View view = dialogView.findViewById(R.id.view);
            TextView title = dialogView.findViewById(R.id.textviewTitle);
            TextView textviewDecline = dialogView.findViewById(R.id.buttonDecline);
            TextView textviewAccept = dialogView.findViewById(R.id.buttonAccept);

            // Hides the divider and the decline button, leaving OK as the only action.
            view.setVisibility(View.GONE);
            textviewDecline.setVisibility(View.GONE);

            textviewAccept.setText("OK");
            title.setText(getResources().getString(R.string.check_internet_connection));

            textviewAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FrameConfig.isNetworkAvailable(MainActivity.this)) {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
