/*
 * Covers MainActivity's home screen under Robolectric: its sizing, slider, banner ad and the
 * screens and links its buttons open, the first-launch help pager, the offline and exit dialogs,
 * and the camera and gallery paths that resize and rotate a photo. Helpers launch the screen, pop
 * started intents from the application-wide queue and write JPEGs with a chosen EXIF orientation.
 * The first launch starts the help screen, so most tests call next() once to drop that intent
 * before checking their own. GalleryProvider, registered under "media", supplies picked images and
 * receives stored ones.
 */
package com.ixbevik.ProfileBorderPro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdView;
import com.ixbevik.ProfileBorderPro.ui.BioActivity;
import com.ixbevik.ProfileBorderPro.ui.FrameSelectionActivity;
import com.ixbevik.ProfileBorderPro.ui.HelpscreenActivity;
import com.ixbevik.ProfileBorderPro.ui.IconActivity;
import com.ixbevik.ProfileBorderPro.ui.ImageCreatorActivity;
import com.ixbevik.ProfileBorderPro.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import javax.imageio.ImageIO;

import app.prefs.FrameConfig;
import app.prefs.FrameResources;
import app.ui.HelpPagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The started-activity queue of this application collects intents from every activity in the
     * test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity launch() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work MainActivity posted to the main looper during setup before the test
        // inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private void click(Activity a, String text) {
        ArrayList<View> views = new ArrayList<>();
        // Finds views by their displayed text and clicks the first match; it fails with an index
        // error if there is none.
        a.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
    }

    private static File jpeg(String name, int w, int h, int orientation) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // ImageIO writes a black JPEG with the JVM's own encoder, then ExifInterface adds the
        // orientation tag whose effect the resize tests check.
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpg", f);
        ExifInterface exif = new ExifInterface(f.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + orientation);
        exif.saveAttributes();
        return f;
    }

    private AlertDialog chooser(MainActivity a) {
        // Granting all three permissions first makes the create button show the source chooser
        // directly.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.findViewById(R.id.createButton).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Arrays.asList("Camera", "gallery"), Arrays.asList(shadowOf(d).getItems()));
        return d;
    }

    @Test
    public void homeScreenShowsSliderBannerAndOpensEveryButton() throws Exception {
        MainActivity a = launch();
        next();
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) a.findViewById(R.id.ll_base).getLayoutParams();
        // The base view must be a square whose side is 40% of the display width, truncated to an
        // int.
        int side = (int) (a.getResources().getDisplayMetrics().widthPixels * 0.4);
        assertEquals(side, p.width);
        assertEquals(side, p.height);
        HashSet<Integer> picked = new HashSet<>();
        // The five slider images must be distinct frame ids: a set of five that lies inside
        // frameIds.
        for (int i = 0; i < 5; i++) picked.add(FrameConfig.sliderImages[i]);
        HashSet<Integer> all = new HashSet<>();
        for (int id : FrameResources.frameIds) all.add(id);
        assertTrue(all.containsAll(picked));
        assertEquals(5, picked.size());
        ViewPager slider = (ViewPager) ((ViewGroup) a.findViewById(R.id.sl_imageslider)).getChildAt(0);
        assertEquals(5, slider.getAdapter().getCount());
        // Waits up to about two seconds for the first slide's image, which loads asynchronously.
        for (int i = 0; i < 100 && ((ImageView) slider.getChildAt(0)).getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(((ImageView) slider.getChildAt(0)).getDrawable());
        assertTrue(((ViewGroup) a.findViewById(R.id.ad_view)).getChildAt(0) instanceof AdView);

        int[] buttons = {R.id.imageButton, R.id.imageButton1, R.id.imageButton2};
        Class<?>[] screens = {FrameSelectionActivity.class, BioActivity.class, IconActivity.class};
        for (int i = 0; i < 3; i++) {
            a.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
        // Each pair is a link label followed by a piece its ACTION_VIEW URI must contain.
        String[] links = {"Facebook", "facebook.com", "Instagram", "instagram.com", "Telegram", "t.me",
                "Twitter", "twitter.com", "Rate", "market"};
        for (int i = 0; i < links.length; i += 2) {
            click(a, links[i]);
            Intent intent = next();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertTrue(intent.getDataString().contains(links[i + 1]));
        }
        // From here startActivity fails unless some activity resolves the intent, so with no store
        // installed, Rate ends in the toast instead.
        shadowOf(app).checkActivities(true);
        click(a, "Rate");
        assertEquals("Not Available In Playstore", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpOpensOnFirstLaunchOnly() {
        launch();
        // With fresh application state, the launch starts the help screen.
        Intent help = next();
        assertEquals(HelpscreenActivity.class.getName(), help.getComponent().getClassName());
        HelpscreenActivity h = Robolectric.buildActivity(HelpscreenActivity.class, help).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = h.findViewById(R.id.view_pager);
        assertTrue(pager.getAdapter() instanceof HelpPagerAdapter);
        assertEquals(2, pager.getAdapter().getCount());
        int[] colors = {R.color.help_1, R.color.help_2};
        int[] images = {R.drawable.help_page_1, R.drawable.help_page_2};
        for (int i = 0; i < 2; i++) {
            // Each page is a plain ImageView with a colored background and its own drawable.
            ImageView page = (ImageView) pager.getChildAt(i);
            assertEquals(h.getColor(colors[i]), ((ColorDrawable) page.getBackground()).getColor());
            assertEquals(images[i], shadowOf(page.getDrawable()).getCreatedFromResId());
        }
        // A second launch in the same test starts nothing, so the first launch was remembered.
        launch();
        assertNull(next());
    }

    @Test
    public void offlineDialogStaysUntilNetworkIsBack() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the app sees itself as offline at launch.
        shadowOf(cm).setActiveNetworkInfo(null);
        launch();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertFalse(shadowOf(d).isCancelable());
        assertEquals(app.getString(R.string.check_internet_connection),
                ((TextView) d.findViewById(R.id.textviewTitle)).getText().toString());
        assertEquals(View.GONE, d.findViewById(R.id.buttonDecline).getVisibility());
        TextView ok = d.findViewById(R.id.buttonAccept);
        assertEquals("OK", ok.getText().toString());
        // While still offline, OK leaves the non-cancelable dialog up; OK dismisses it only after
        // a connected Wi-Fi network is reported.
        ok.performClick();
        assertTrue(d.isShowing());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ok.performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void backShowsExitDialogWithRating() {
        MainActivity a = launch();
        next();
        a.onBackPressed();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        RatingBar rating = d.findViewById(R.id.rating);
        // A 4-star rating opens this package's store page. A rating of 0.5 shows nothing, and 2
        // stars shows "Successful" without starting anything.
        rating.setRating(4f);
        assertEquals("market://details?id=" + app.getPackageName(), next().getDataString());
        rating.setRating(0.5f);
        assertEquals(0, ShadowToast.shownToastCount());
        rating.setRating(2f);
        assertEquals("Successful", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        d.findViewById(R.id.btnCancel).performClick();
        assertFalse(d.isShowing());
        // A second back press shows the dialog again, and Exit finishes the activity.
        a.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnExit).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void createFromGalleryResizesAndRotates() throws Exception {
        MainActivity a = launch();
        next();
        Robolectric.setupContentProvider(GalleryProvider.class, "media");
        // A 1536x2048 portrait photo tagged rotate-90 is picked. The expected 1365x1023 result is
        // wider than tall, so the rotation was applied.
        GalleryProvider.file = jpeg("big.jpg", 1536, 2048, ExifInterface.ORIENTATION_ROTATE_90);
        shadowOf(chooser(a)).clickOnItem(1);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals(ImageCreatorActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(1365, MainActivity.currentBitmap.getWidth());
        assertEquals(1023, MainActivity.currentBitmap.getHeight());
    }

    @Test
    public void createFromCameraStoresAndDeletesCapture() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        next();
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.camera.any", false);
        assertFalse(a.startCameraCapture(a));
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.camera.any", true);
        // FileProvider caches its roots statically; each test has its own storage dirs
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Robolectric.setupContentProvider(GalleryProvider.class, "media");
        // The captured photo is to be stored into this file through the media store; it does not
        // exist yet.
        GalleryProvider.file = new File(app.getCacheDir(), "stored.jpg");
        shadowOf(chooser(a)).clickOnItem(0);
        Intent capture = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
        assertNotNull(capture.getParcelableExtra("output"));
        // The camera's output goes into the activity's capture directory under the name the result
        // handler reads back.
        ImageIO.write(new BufferedImage(2000, 1500, BufferedImage.TYPE_INT_RGB), "jpg", new File(a.dir, "test1.jpg"));
        // Cleared so the size checks below prove that this result set a new bitmap.
        MainActivity.currentBitmap = null;
        a = c.recreate().get(); // the screen may be recreated while the camera is in front
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(ImageCreatorActivity.class.getName(), next().getComponent().getClassName());
        // 2000x1500 is scaled to width 1024 with its ratio kept, since 1500 x 1024 / 2000 = 768.
        assertEquals(1024, MainActivity.currentBitmap.getWidth());
        assertEquals(768, MainActivity.currentBitmap.getHeight());
        // The photo was copied into the media-store file and the temporary capture was deleted,
        // leaving the directory empty.
        assertTrue(GalleryProvider.file.length() > 0);
        assertEquals(0, a.dir.listFiles().length);
    }

    @Test
    public void saveResizedImageFitsAndAppliesExifRotation() throws Exception {
        MainActivity a = launch();
        // Orientations are EXIF values: 1 normal, 5 transpose, 6 rotate 90, 8 rotate 270. In the
        // first row, 1800 is scaled to 1024 and 2000 x 1024 / 1800 = 1137.8, truncated to 1137.
        // The 600x500 row needs no scaling and the 270 rotation swaps its sides, while the
        // transposed row keeps its landscape shape.
        int[][] cases = {
                // w, h, orientation, expected w, h
                {1800, 2000, 1, 1024, 1137},
                {4000, 1000, 5, 1024, 256},
                {600, 500, 8, 500, 600},
                {1000, 3000, 6, 1365, 455},
        };
        for (int[] c : cases) {
            Bitmap b = android.graphics.BitmapFactory.decodeFile(
                    a.saveResizedImage(jpeg("c.jpg", c[0], c[1], c[2]).getPath()));
            assertEquals(c[3], b.getWidth());
            assertEquals(c[4], b.getHeight());
        }
    }
}
