/*
 * Handles the choice made in an image-source dialog: item 0 starts a camera capture, item 1 opens
 * the gallery picker, and any other index does nothing. On Android 6.0 and later, camera capture
 * needs three runtime permissions and asks for them when any one is missing.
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

import com.ixbevik.ProfileBorderPro.ui.MainActivity;

public class PickImageClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;
   public  PickImageClickListener(MainActivity p_activity){
        activity=p_activity;
    }
    public void onClick(DialogInterface p1, int p2) {
        if (p2 == 0) {
            // Before API 23, permissions are granted at install time, so capture starts without a
            // check.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                activity.startCameraCapture(activity.getApplicationContext());
            } else if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.CAMERA)== PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity.getApplicationContext(),  Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                activity.startCameraCapture(activity.getApplicationContext());
            } else {
                // Requests all three permissions together under request code 101; capture does not
                // start in this call.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
            }
        } else if (p2 == 1) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            // Request code 13 tags the gallery result for the activity.
            activity.startActivityForResult(intent, 13);
        }
    }

  
}
