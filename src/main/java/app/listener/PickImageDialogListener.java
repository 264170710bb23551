/*
 * Handles the camera-or-gallery choice dialog for FrameSelectionActivity. Choice 0 opens the
 * camera and choice 1 launches a gallery picker, each only once the runtime permissions it needs
 * are held; otherwise it asks for them and goes no further on that tap. Below Android 6.0 these
 * permissions are granted at install, so the checks are skipped. Any other item index does
 * nothing.
 */
package app.listener;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ixbevik.ProfileBorderPro.ui.FrameSelectionActivity;

/**
 * Listener for the dialog that prompts picking from camera or gallery.
 */
public class PickImageDialogListener implements DialogInterface.OnClickListener {
    public final FrameSelectionActivity activity;

    public PickImageDialogListener(FrameSelectionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        if (item == 0) { // Pick from Camera
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                activity.openCamera(
                        activity.getApplicationContext()
                );
            } else {

                // The camera path needs all three permissions. If even one is missing, it requests
                // the whole set, and the answer arrives in the activity's permission callback
                // under request code 101 instead of the camera opening.
                if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    activity.openCamera(
                            activity.getApplicationContext()
                    );
                } else {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE},
                            101
                    );
                }
            }
        } else if (item == 1) { // Pick from Gallery
            Intent pickIntent;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                pickIntent = new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                );
            } else {
                // Only read access is checked here, but both storage permissions are requested
                // under code 11. The early return means no picker starts on this tap.
                if (
                        ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE},
                            11
                    );
                    return;
                }
                pickIntent = new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                );
            }
            // The MIME type limits the picker to images, and the chosen image comes back through
            // the activity's onActivityResult under request code 13.
            pickIntent.setType("image/*");
            activity.startActivityForResult(
                    pickIntent,
                    13
            );
        }
    }
}
