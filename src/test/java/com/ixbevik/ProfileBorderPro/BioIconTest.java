/*
 * Robolectric tests for the bio and icon screens reached through MainActivity's buttons. They
 * cover the bio list, copying and sharing a bio, icon thumbnails, opening the editor from an icon,
 * the permission request and grant path, and the click counter that shows the interstitial. The ad
 * fields are static, so a test nulls them before a click and then checks that the click set them
 * again.
 */
package com.ixbevik.ProfileBorderPro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.FrameResources;
import app.ui.BioAdapter;
import app.ui.IconAdapter;

import com.ixbevik.ProfileBorderPro.ui.BioActivity;
import com.ixbevik.ProfileBorderPro.ui.IconActivity;
import com.ixbevik.ProfileBorderPro.ui.ImageCreatorActivity;
import com.ixbevik.ProfileBorderPro.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BioIconTest {
    /**
     * iconsShowAndOpenEditor grants these first so an icon click goes straight to the editor.
     * iconPermissionRequestAndGrant leaves them ungranted so the click asks for them under request
     * 101.
     */
    private static final String[] PERMS = {"android.permission.CAMERA",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    /** Counts the count handler's runs; the screen itself is the app's. */
    public static class CountingIcons extends IconActivity {
        int limits;

        @Override
        public void onCountLimitReached() {
            limits++;
            super.onCountLimitReached();
        }
    }

    /**
     * Runs the main looper's queued tasks, such as layout passes, posted callbacks and image-load
     * results, which Robolectric otherwise holds back.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches MainActivity, clicks its button and opens the started screen as cls. */
    private static <T extends Activity> T open(int button, Class<T> cls) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(button).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The started screen may be cls or its superclass, so a test subclass such as
        // CountingIcons can be built from the intent MainActivity sent for IconActivity.
        assertTrue(cls.getName(), cls.getSuperclass().getName().equals(next.getComponent().getClassName())
                || cls.getName().equals(next.getComponent().getClassName()));
        shadowOf(main).clearNextStartedActivities();
        // The new screen is built from MainActivity's own intent, so it sees the same extras and
        // component a real launch would.
        T t = Robolectric.buildActivity(cls, next).setup().get();
        idle();
        return t;
    }

    private static RecyclerView.ViewHolder row(Activity a, int i) {
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        // 1 << 30 is MeasureSpec.EXACTLY, so the list is measured at exactly 1080 by 10000 pixels.
        // That is tall enough for every row to be laid out; findViewHolderForAdapterPosition
        // returns null for rows that were never laid out.
        rv.measure(1080 | 1 << 30, 10000 | 1 << 30);
        rv.layout(0, 0, 1080, 10000);
        idle();
        return rv.findViewHolderForAdapterPosition(i);
    }

    @Test
    public void biosCopyShareAndBanner() {
        // Cleared first so that the assertNotNull after the copy click shows the click itself
        // started loading an interstitial.
        BioAdapter.bioInterstitialAd = null;
        BioActivity bio = open(R.id.imageButton1, BioActivity.class);
        // The adapter shows exactly one row per bio, here six.
        assertEquals(FrameResources.frameNames.length, ((RecyclerView) bio.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        for (int i = 0; i < FrameResources.frameNames.length; i++) {
            assertEquals(FrameResources.frameNames[i], ((TextView) row(bio, i).itemView.findViewById(R.id.txt)).getText().toString());
        }
        row(bio, 1).itemView.findViewById(R.id.copy_bio).performClick();
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService("clipboard");
        // The clipboard is read from the application's service, so the copy must have gone through
        // the system clipboard and not a field.
        assertEquals(FrameResources.frameNames[1], cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Bio copied to clipboard!", ShadowToast.getTextOfLatestToast());
        assertNotNull(BioAdapter.bioInterstitialAd);

        BioAdapter.bioInterstitialAd = null;
        row(bio, 2).itemView.findViewById(R.id.share_bio).performClick();
        // Sharing goes through a chooser. The wrapped ACTION_SEND carries the bio as both subject
        // and text.
        Intent chooser = shadowOf(bio).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(FrameResources.frameNames[2], send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(FrameResources.frameNames[2], send.getStringExtra(Intent.EXTRA_TEXT));
        assertNotNull(BioAdapter.bioInterstitialAd);

        idle();
        // At least one ad listener must have logged a failed load with "No fill" under the tag
        // "TAG" once the looper ran its callbacks.
        assertTrue(ShadowLog.getLogsForTag("TAG").stream().anyMatch(l -> l.msg.equals("onAdFailedToLoad: No fill")));
    }

    @Test
    public void iconsShowAndOpenEditor() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        IconActivity icons = open(R.id.imageButton2, IconActivity.class);
        // Polls for up to 2 seconds (100 tries of 20 ms) until the last icon, position 5, has a
        // drawable, because image loading finishes after the list is first laid out; row() idles
        // the looper on each try.
        for (int i = 0; i < 100 && ((ImageView) row(icons, 5).itemView.findViewById(R.id.icon_image)).getDrawable() == null; i++) {
            Thread.sleep(20);
        }
        for (int i = 0; i < icons.iconIds.length; i++) {
            assertNotNull(((ImageView) row(icons, i).itemView.findViewById(R.id.icon_image)).getDrawable());
        }
        // Both statics are cleared so the assertions below prove that this click set them.
        MainActivity.currentBitmap = null;
        IconAdapter.interstitialAd = null;
        row(icons, 4).itemView.findViewById(R.id.icon_image).performClick();
        assertEditorOn(icons, R.drawable.icon_5);
        assertNotNull(IconAdapter.interstitialAd);
    }

    private static void assertEditorOn(Activity a, int resId) {
        assertEquals(ImageCreatorActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // getCreatedFromResId shows the bitmap was decoded from the clicked icon's drawable:
        // position 4 is icon_5.
        assertEquals(resId, shadowOf(MainActivity.currentBitmap).getCreatedFromResId());
    }

    @Test
    public void iconPermissionRequestAndGrant() {
        IconActivity icons = open(R.id.imageButton2, IconActivity.class);
        row(icons, 2).itemView.findViewById(R.id.icon_image).performClick();
        assertEquals(101, shadowOf(icons).getLastRequestedPermission().requestCode);
        // Robolectric records a permission request as a started activity whose action ends with
        // REQUEST_PERMISSIONS.
        assertTrue(shadowOf(icons).getNextStartedActivity().getAction().endsWith("REQUEST_PERMISSIONS"));
        assertEquals(2, icons.selectedPosition);
        // 0 is PERMISSION_GRANTED and −1 is PERMISSION_DENIED, so one denial among three stops the
        // editor from opening.
        icons.onRequestPermissionsResult(101, PERMS, new int[]{0, 0, -1});
        assertNull(shadowOf(icons).getNextStartedActivity());
        icons.onRequestPermissionsResult(101, PERMS, new int[]{0, 0, 0});
        assertEditorOn(icons, R.drawable.icon_3);
    }

    @Test
    public void sixthClickResetsAndCountIsKept() {
        CountingIcons icons = open(R.id.imageButton2, CountingIcons.class);
        for (int i = 1; i <= 11; i++) {
            // Each click on the first icon adds to the stored count. After click i, the stored
            // value is i % 6: clicks 1–5 store 1–5, click 6 stores 0 and reaches the limit once,
            // and clicks 7–11 store 1–5 again.
            row(icons, 0).itemView.findViewById(R.id.icon_image).performClick();
            assertEquals(i % 6,
                    RuntimeEnvironment.getApplication().getSharedPreferences("PREFS_FILE", 0).getInt("count", -1));
            assertEquals(i < 6 ? 0 : 1, icons.limits);
        }
        // A fresh screen reads the count left by the eleventh click, which is 5, into clickCount.
        assertEquals(5, open(R.id.imageButton2, CountingIcons.class).clickCount);
    }
}
