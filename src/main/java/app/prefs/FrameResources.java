/*
 * Lists the frame drawables and the bio texts that the frame, background, slider and bio screens
 * index into.
 */
package app.prefs;

import com.ixbevik.ProfileBorderPro.R;

/**
 * The frame images (one set serves the slider, the thumbnails and the backgrounds) and the bios.
 */
public class FrameResources {
    public static int[] frameIds = {
            R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3, R.drawable.frame_4, R.drawable.frame_5
    };

    /**
     * backgroundResources, frameResources and backgrounds refer to the same array object as
     * frameIds. All four therefore have the same five entries, and a write through any one name
     * shows in the others.
     */
    public static int[] backgroundResources = frameIds;

    public static int[] frameResources = frameIds;

    public static int[] backgrounds = frameIds;

    /**
     * Each entry is one bio; the bio list shows one row per entry, in this order.
     */
    public static String[] frameNames = {
            "Living my best life, one frame at a time.",
            "Coffee first, then the world.",
            "Dreamer by day, doer by night.",
            "Small steps every day.",
            "Kindness is always in style.",
            "Creating my own sunshine."
    };
}
