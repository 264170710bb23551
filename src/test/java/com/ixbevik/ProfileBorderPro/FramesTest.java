/*
 * Drives the frame flow end to end under Robolectric: MainActivity's Frames button opens
 * FrameSelectionActivity, a frame row plus a camera or gallery result fills
 * MainActivity.currentBitmap, and EditingPageActivity then shows the frame, moves the overlay by
 * touch and saves a cropped JPEG. The helpers chain these steps, with frames() feeding editor(),
 * so each test starts on the screen it checks. State is shared through statics (FrameConfig,
 * MainActivity.currentBitmap, GalleryProvider.file, FileProvider's cache) and through the
 * application's queue of started activities, which the helpers drain before handing over. Images
 * load off the main thread, so idleUntil pumps the main looper until the expected result appears.
 */
package com.ixbevik.ProfileBorderPro;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static android.view.MotionEvent.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import app.prefs.FrameConfig;
import app.prefs.FrameResources;
import app.touch.TouchImageView;

import com.facebook.ads.AdView;
import com.ixbevik.ProfileBorderPro.ui.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FramesTest {
    /**
     * The screens request these together, and the grant arrays passed to
     * onRequestPermissionsResult below follow this order, with 0 meaning granted and -1 denied.
     */
    static final String[] PERMS = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * One row per frame is expected in both the selection list and the editor's thumbnail strip.
     */
    static final int N = FrameResources.frameResources.length;

    /**
     * Runs up to 100 rounds of idling the main looper with 20 ms sleeps, about two seconds, so
     * results posted from background threads reach the UI; the test fails if the condition is
     * still false after that.
     */
    static void idleUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Writes a 40x30 JPEG where a camera or gallery would put one, creating missing directories.
     * It returns the absolute path that tests compare with the bitmap's source path.
     */
    static String photo(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /**
     * Pops the activity's next started intent, so two calls see two different starts; it throws if
     * nothing was started.
     */
    static String started(android.app.Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** MainActivity's Frames button -> FrameSelectionActivity. */
    static ActivityController<FrameSelectionActivity> frames() throws Exception {
        // FileProvider caches its roots statically; each test has its own external storage dir
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // On a first launch MainActivity also starts the help screen, so the queue is cleared to
        // leave only the Frames button's intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        app().clearNextStartedActivities();
        main.findViewById(R.id.imageButton).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FrameSelectionActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(FrameSelectionActivity.class, next).setup();
    }

    /** Picks frame row with the camera (permissions granted) and opens the frame editor. */
    static ActivityController<EditingPageActivity> editor(int row) throws Exception {
        ActivityController<FrameSelectionActivity> c = frames();
        FrameSelectionActivity f = c.get();
        // The permissions and the camera feature are set before the row click, so choosing Camera
        // starts the capture at once instead of asking.
        app().grantPermissions(PERMS);
        shadowOf(f.getPackageManager()).setSystemFeature("android.hardware.camera.any", true);
        ((ViewGroup) f.findViewById(R.id.ll_frames)).getChildAt(row).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        IntentForResult cam = shadowOf(f).getNextStartedActivityForResult();
        assertEquals(12, cam.requestCode);
        assertNotNull(cam.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The photo goes into the activity's own capture directory under the name the result
        // handler decodes, as the bitmap check below confirms.
        String path = photo(new File(f.dir, "test1.jpg"));
        f = c.recreate().get(); // the screen may be recreated while the camera is in front
        // The result reaches the recreated instance, which must still find the file the first
        // instance asked the camera to write.
        shadowOf(f).receiveResult(cam.intent, RESULT_OK, null);
        assertEquals(path, shadowOf(MainActivity.currentBitmap).getCreatedFromPath());
        Intent next = shadowOf(f).getNextStartedActivity();
        assertEquals(EditingPageActivity.class.getName(), next.getComponent().getClassName());
        // Drains the queue so the editor starts with nothing left over from this flow.
        app().clearNextStartedActivities();
        return Robolectric.buildActivity(EditingPageActivity.class, next).setup();
    }

    static void touch(TouchImageView t, int action, float... xy) {
        // Coordinates come as x,y pairs, one pair per pointer, and pointer ids run 0..n-1 in that
        // order.
        int n = xy.length / 2;
        PointerProperties[] pp = new PointerProperties[n];
        PointerCoords[] pc = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            pp[i] = new PointerProperties();
            pp[i].id = i;
            pc[i] = new PointerCoords();
            pc[i].x = xy[2 * i];
            pc[i].y = xy[2 * i + 1];
        }
        // The event goes straight to the view's onTouch and skips dispatch, so no layout or hit
        // testing is involved.
        t.onTouch(t, MotionEvent.obtain(0, 0, action, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void framesPickGalleryPhotoOpensEditor() throws Exception {
        FrameSelectionActivity f = frames().get();
        ViewGroup list = f.findViewById(R.id.ll_frames);
        assertEquals(N, list.getChildCount());
        // Row images load asynchronously, so the test waits until the last row shows its image.
        idleUntil(() -> ((ImageView) list.getChildAt(N - 1).findViewById(R.id.imagerow)).getDrawable() != null);
        assertTrue(((ViewGroup) f.findViewById(R.id.ad_view)).getChildAt(0) instanceof AdView);
        // No ad is served under test, so the banner's first log line is the no-fill error, under
        // both the activity's tag and "onError".
        assertEquals("onError: No fill", ShadowLog.getLogsForTag(f.tag).get(0).msg);
        assertEquals("onError: No fill", ShadowLog.getLogsForTag("onError").get(0).msg);

        // Tapping row 3 selects both frame 3 and background 3, then asks for the image source.
        list.getChildAt(3).performClick();
        assertEquals(3, FrameConfig.selectedFrame);
        assertEquals(3, FrameConfig.selectedBackground);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertArrayEquals(new CharSequence[]{"Camera", "gallery"}, shadowOf(dialog).getItems());
        // Without granted permissions, each choice requests them instead of starting anything:
        // Camera uses request code 101 and gallery uses 11.
        shadowOf(dialog).clickOnItem(0);
        assertEquals(101, shadowOf(f).getLastRequestedPermission().requestCode);
        shadowOf(dialog).clickOnItem(1);
        assertEquals(11, shadowOf(f).getLastRequestedPermission().requestCode);
        app().clearNextStartedActivities();

        // A result with any denial (-1) opens no picker. The gallery pick, request code 13, starts
        // only when every entry is 0 and the permissions are granted.
        f.onRequestPermissionsResult(11, PERMS, new int[]{0, -1});
        assertNull(shadowOf(f).getNextStartedActivity());
        app().grantPermissions(PERMS);
        f.onRequestPermissionsResult(11, PERMS, new int[]{0, 0});
        IntentForResult pick = shadowOf(f).getNextStartedActivityForResult();
        assertEquals(13, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        String galleryPath = photo(GalleryProvider.file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "g.jpg"));
        Robolectric.setupContentProvider(GalleryProvider.class, "media");
        shadowOf(f).receiveResult(pick.intent, RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals(galleryPath, shadowOf(MainActivity.currentBitmap).getCreatedFromPath());
        assertEquals(EditingPageActivity.class.getName(), started(f));

        // A granted result for code 101 starts the capture with request code 12 once the device
        // reports a camera.
        shadowOf(f.getPackageManager()).setSystemFeature("android.hardware.camera.any", true);
        f.onRequestPermissionsResult(101, PERMS, new int[]{0, 0, 0});
        assertEquals(12, shadowOf(f).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void editorShowsFrameAndThumbnailsPickBackgrounds() throws Exception {
        EditingPageActivity e = editor(2).get();
        ImageView bg = e.findViewById(R.id.imageView2);
        // The editor opens on row 2's background, a bitmap decoded from backgroundResources[2].
        assertEquals(FrameResources.backgroundResources[2], shadowOf(((BitmapDrawable) bg.getBackground()).getBitmap()).getCreatedFromResId());
        ViewGroup list = e.findViewById(R.id.framLst);
        assertEquals(N, list.getChildCount());
        idleUntil(() -> {
            for (int i = 0; i < N; i++)
                if (((ImageView) list.getChildAt(i).findViewById(R.id.imagerow)).getDrawable() == null) return false;
            return true;
        });
        ViewGroup area = e.findViewById(R.id.framelayout2);
        // The touch overlay must be the last child of the editing area, so it is drawn on top of
        // the frame.
        assertSame(e.overlayView, area.getChildAt(area.getChildCount() - 1));
        // TouchImageView draws from a static field, which must hold the same bitmap the camera
        // step decoded.
        assertSame(MainActivity.currentBitmap, TouchImageView.bitmap);
        for (int i = 0; i < N; i++) {
            list.getChildAt(i).performClick();
            assertEquals(i, FrameConfig.selectedBackground);
            // Each tap changes only the background, whose drawable comes from backgrounds[i], not
            // from the array used when the editor opens.
            assertEquals(FrameResources.backgrounds[i], shadowOf(bg.getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void editorKeepsTappedBackgroundWhenRecreated() throws Exception {
        ActivityController<EditingPageActivity> c = editor(0);
        ((ViewGroup) c.get().findViewById(R.id.framLst)).getChildAt(N - 1).performClick();
        ImageView bg = c.recreate().get().findViewById(R.id.imageView2);
        assertEquals(FrameResources.backgroundResources[N - 1], shadowOf(((BitmapDrawable) bg.getBackground()).getBitmap()).getCreatedFromResId());
    }

    @Test
    public void touchDragsScalesWithinBoundsAndRotates() throws Exception {
        TouchImageView t = (TouchImageView) editor(0).get().overlayView;
        float x = t.center.x, y = t.center.y;
        touch(t, ACTION_DOWN, 100, 100);
        // This move from (100,100) to (130,140) shifts the center by (30,40). The following 100 px
        // jump leaves it where it is.
        touch(t, ACTION_MOVE, 130, 140);
        touch(t, ACTION_MOVE, 230, 140); // a jump of 64 px or more is ignored
        touch(t, ACTION_UP, 230, 140);
        assertEquals(x + 30, t.center.x, 1e-3);
        assertEquals(y + 40, t.center.y, 1e-3);

        touch(t, ACTION_DOWN, 100, 100);
        // A second pointer lands 40 px to the right, with pointer index 1 in the action's index
        // bits from bit 8. Moving it to 60 px away gives a scale of 60 / 40 = 1.5.
        touch(t, ACTION_POINTER_DOWN | (1 << 8), 100, 100, 140, 100);
        touch(t, ACTION_MOVE, 100, 100, 160, 100);
        assertEquals(1.5f, t.scale, 1e-4);
        // Pointer 1 moves to distance d[i] at 60 degrees, so rotation stays PI/3. Each expected
        // scale is the previous scale times new over old distance, kept within 0.11 to 2.9: 115/60
        // x 1.5 = 2.875; 170 gives 4.25, capped to 2.9; 110/170 x 2.9 = 1.8765; 50/110 x 1.8765 =
        // 0.853; and 5 gives 0.0853, raised to 0.11.
        float[] d = {60, 115, 170, 170, 110, 50, 5, 5};
        float[] s = {1.5f, 2.875f, 2.9f, 2.9f, 1.8765f, 0.853f, 0.11f, 0.11f};
        for (int i = 0; i < d.length; i++) {
            touch(t, ACTION_MOVE, 100, 100, 100 + d[i] * 0.5f, 100 + d[i] * 0.8660254f);
            assertEquals(s[i], t.scale, 1e-3);
            assertEquals(Math.PI / 3, t.rotation, 1e-3);
        }
        // Pinching and rotating leave the center where the drag put it.
        assertEquals(x + 30, t.center.x, 1e-3);
    }

    @Test
    public void saveCropsToVisiblePixelsAndOpensPreview() throws Exception {
        EditingPageActivity e = editor(1).get();
        // A 20x10 drawing cache with only two non-transparent pixels, one fully opaque and one
        // with alpha 1, which together decide the crop.
        Bitmap cache = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        cache.setPixel(3, 2, 0xffff0000);
        cache.setPixel(7, 5, 0x01000000);
        e.captureFrame = new FrameLayout(e) {
            @Override
            public Bitmap getDrawingCache() {
                assertTrue(Looper.getMainLooper().isCurrentThread()); // the UI thread draws this view
                return cache;
            }
        };
        // Gives the replacement view a 20x10 size, matching the cache.
        e.captureFrame.layout(0, 0, 20, 10);
        e.findViewById(R.id.save_img).performClick();
        // Saving runs off the main thread and finishes the activity when done, so the test waits
        // for that.
        idleUntil(e::isFinishing);
        Intent preview = shadowOf(e).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        File out = new File(preview.getStringExtra("IMG"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), e.getString(R.string.save_name)), out.getParentFile());
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(out.getPath(), o);
        // The crop spans x 3 to 7 and y 2 to 5, giving 5x4, so even the alpha-1 pixel counts as
        // visible.
        assertEquals(5, o.outWidth);
        assertEquals(4, o.outHeight);
        byte[] head = java.nio.file.Files.readAllBytes(out.toPath());
        // Read low byte first, the first two bytes must be 0xFF then 0xD8, the JPEG start marker.
        assertEquals(0xd8ff, (head[1] & 255) << 8 | head[0] & 255); // JPEG
        // The saved file is also inserted into the media store, with its path under "_data".
        ContentValues row = shadowOf(e.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(out.getPath(), row.getAsString("_data"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains(out.getName()));

        ViewGroup bar = (ViewGroup) e.findViewById(R.id.share_img).getParent();
        for (View button : new View[]{bar.getChildAt(0), bar.getChildAt(2)}) { // Back, share
            button.performClick();
            AlertDialog home = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Home Page?", shadowOf(home).getTitle());
            // Confirming from either button returns to MainActivity.
            home.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(MainActivity.class.getName(), started(e));
        }
    }

    @Test
    public void failedSaveOpensNoPreview() throws Exception {
        EditingPageActivity e = editor(1).get();
        // A plain file now sits where the save directory goes, so the image cannot be written
        // there.
        new File(Environment.getExternalStorageDirectory(), e.getString(R.string.save_name)).createNewFile();
        e.findViewById(R.id.save_img).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog closing marks the end of the failed attempt, and only then is the
        // absence of a preview checked.
        idleUntil(() -> !progress.isShowing());
        assertNull(shadowOf(e).getNextStartedActivity());
        assertFalse(e.isFinishing());
    }
}
