/*
 * Holds the frame screens' shared picks and sizes as static fields that any screen reads or writes
 * directly, plus a connectivity check. Nothing here saves the fields, so they keep their initial
 * values until a screen sets them.
 */
package app.prefs;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Shared state of the frame screens: the picked frame and background, the slider's frames and the
 * editor's sizes.
 */
public class FrameConfig {
    /**
     * Used as an index into the FrameResources arrays, so 0 picks the first frame until a row
     * click changes it.
     */
    public static int selectedFrame = 0;
    public static int selectedBackground = 0;
    public static int screenWidth = 0;
    public static int frameSize = 0;

    // The five frames MainActivity picked for the slider
    public static int[] sliderImages = new int[0];

    /**
     * True when the active network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null, and that counts as not
        // available.
        return info != null && info.isConnected();
    }
}
