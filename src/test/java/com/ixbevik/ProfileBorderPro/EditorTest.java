/*
 * Robolectric tests for the border editor, ImageCreatorActivity. They cover reaching it from a
 * gallery pick, laying it out, switching among the Border, Dotted and Ring menus and their tabs,
 * sliders and colour pickers setting the current style, the exact circles the overlay draws, and
 * saving a JPEG that opens the preview. draw() records drawCircle calls instead of pixels, so
 * expected strings can be worked out from the style values and a 200 by 100 view.
 */
package com.ixbevik.ProfileBorderPro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.net.Uri;
import android.os.*;
import android.view.*;
import android.widget.*;

import app.border.*;
import com.ixbevik.ProfileBorderPro.ui.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.*;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    static Application app() { return RuntimeEnvironment.getApplication(); }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /**
     * Returns the first view in the window whose text contains t, and throws if there is none.
     */
    static View text(Activity a, String t) {
        ArrayList<View> l = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(l, t, View.FIND_VIEWS_WITH_TEXT);
        return l.get(0);
    }

    /**
     * For example, Color.RED gives "ffff0000".
     */
    static String hex(int c) { return Integer.toHexString(c); }

    /**
     * Returns the drawable resource a view's background was created from, which tells a selected
     * tab background from a plain one.
     */
    static int res(View v) { return shadowOf(v.getBackground()).getCreatedFromResId(); }

    static ImageCreatorActivity editor() {
        // MainActivity.currentBitmap is set before the editor is built because the editor shows
        // that bitmap.
        MainActivity.currentBitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        ImageCreatorActivity e = Robolectric.buildActivity(ImageCreatorActivity.class,
                new Intent(app(), ImageCreatorActivity.class)).setup().get();
        idle();
        return e;
    }

    /** Clicks each tab and checks that it alone is selected and shows its panel alone. */
    static void tabs(LinearLayout[] tabs, LinearLayout[] panels) {
        // Clicks run from the last tab to the first, because the first tab starts selected. Every
        // click therefore moves the selection and is seen to take effect.
        for (int i = tabs.length - 1; i >= 0; i--) {
            tabs[i].performClick();
            for (int j = 0; j < tabs.length; j++) {
                assertEquals(i == j ? R.drawable.img_btnbackground_selected : R.drawable.img_btnbackground, res(tabs[j]));
                assertEquals(i == j, panels[j].getVisibility() == View.VISIBLE);
            }
        }
    }

    /** Opens a swatch's colour picker, touches the dot at (fx, fy) of the wheel and presses ok or cancel. */
    static void pick(View swatch, float fx, float fy, boolean ok) {
        swatch.performClick();
        idle();
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        View v = shadowOf(d).getView();
        // Action 0 is ACTION_DOWN at a fraction of the wheel's size. In these tests, 0.99 by 0.5
        // gives red, the centre gives white, and 0.01 by 0.5 gives cyan.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, v.getWidth() * fx, v.getHeight() * fy, 0));
        // −1 is BUTTON_POSITIVE (ok) and −2 is BUTTON_NEGATIVE (cancel).
        d.getButton(ok ? -1 : -2).performClick();
        idle();
    }

    /** Draws the overlay into a canvas that records each circle: centre, radius, colour(s), style, stroke, shadow. */
    static List<String> draw(ImageCreatorActivity e) {
        List<String> l = new ArrayList<>();
        // A 200 by 100 layout puts the centre at (100, 50) with edge 50, the basis of every
        // expected radius below.
        e.iv_editingimageview.layout(0, 0, 200, 100);
        e.iv_editingimageview.draw(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)) {
            public void drawCircle(float x, float y, float r, Paint p) {
                // A gradient paint's colour is the shader's, so the two end colours are read from
                // LinearGradient's mColorLongs field and converted back to ARGB.
                long[] g = p.getShader() == null ? null : ReflectionHelpers.getField(p.getShader(), "mColorLongs");
                l.add(x + "," + y + " " + r + " " + (g == null ? hex(p.getColor()) : hex(Color.toArgb(g[0])) + "-" + hex(Color.toArgb(g[1])))
                        + " " + p.getStyle() + " " + p.getStrokeWidth() + " " + shadowOf(p).getShadowRadius());
            }
        });
        return l;
    }

    @Test
    public void createFromGalleryOpensEditorWithItsMenus() throws Exception {
        // The JPEG written here is the file GalleryProvider is given for the pick.
        File photo = GalleryProvider.file = new File(app().getFilesDir(), "p.jpg");
        try (FileOutputStream o = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        Robolectric.setupContentProvider(GalleryProvider.class, "media");
        shadowOf(app()).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        app().getSharedPreferences("PREFERENCE", 0).edit().putBoolean("isFirstRun", false).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.createButton.performClick();
        idle();
        // Item 1 is the gallery choice, so the next started activity is an ACTION_PICK.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // −1 is RESULT_OK, and the returned URI has the "media" authority registered above.
        shadowOf(main).receiveResult(pick, -1, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent next = shadowOf(main).getNextStartedActivity();
        ImageCreatorActivity e = Robolectric.buildActivity(ImageCreatorActivity.class, next).setup().get();
        idle();

        Bitmap shown = ((BitmapDrawable) e.iv_baseimage.getDrawable()).getBitmap();
        assertSame(MainActivity.currentBitmap, shown);
        // Child index 1 puts the border overlay after the base image, so it is drawn on top of it.
        assertEquals(1, e.ll_editinglayout.indexOfChild(e.iv_editingimageview));
        assertEquals(60, shown.getWidth());
        int w = e.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams p = e.iv_editingimageview.getLayoutParams(), b = e.iv_baseimage.getLayoutParams();
        // The overlay is a square as wide as the screen, and the base image is a smaller square of
        // w − w/7; for example, w = 320 gives 320 and 275.
        assertEquals(w + "," + w + "," + (w - w / 7) + "," + (w - w / 7), p.width + "," + p.height + "," + b.width + "," + b.height);

        String[] editors = {"Border", "Dotted", "Ring"};
        LinearLayout[][] tabs = {e.ll_btn_btm_borderedit, e.ll_btn_btm_dot, e.ll_btn_btm_ring};
        LinearLayout[][] panels = {e.ll_eoplayouts_border, e.ll_eoplayouts_dotted, e.ll_eoplayouts_ring};
        for (int i = 0; i < 3; i++) {
            text(e, editors[i]).performClick();
            // The Border, Dotted and Ring buttons select style indexes 1, 2 and 3. effectParams is
            // the same object as the current style, so slider changes go straight into it.
            assertEquals(i + 1, e.effect.styleIndex);
            assertSame(e.effect.currentStyle(), e.effectParams);
            for (int m = 0; m < 4; m++) {
                // Menu 0 is the main menu, and menu i + 1 belongs to editor i; only the opened
                // editor's menu is visible.
                assertEquals(m == i + 1, e.ll_bmtmenu[m].getVisibility() == View.VISIBLE);
            }
            assertEquals(View.VISIBLE, e.ll_eop[i].getVisibility());
            assertEquals(R.drawable.img_btnbackground_selected, res(tabs[i][0]));
            assertEquals(View.VISIBLE, panels[i][0].getVisibility());
            tabs(tabs[i], panels[i]);
            text(e, "Back").performClick();
            assertEquals(View.VISIBLE, e.ll_bmtmenu[0].getVisibility());
            assertEquals(View.GONE, e.ll_bmtmenu[i + 1].getVisibility());
            assertEquals(View.GONE, e.ll_eop[i].getVisibility());
        }
        // Back from the main menu asks "Home Page?", and the screen finishes only after the
        // positive button.
        text(e, "Back").performClick();
        AlertDialog home = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Home Page?", shadowOf(home).getTitle());
        assertFalse(e.isFinishing());
        home.getButton(-1).performClick();
        idle();
        assertTrue(e.isFinishing());
    }

    @Test
    public void solidBorderSlidersColoursAndCopy() {
        ImageCreatorActivity e = editor();
        text(e, "Border").performClick();
        e.sb_bordersize.setProgress(30);
        e.sb_bordersahdow.setProgress(7);
        SolidStyle s = e.effect.solidStyle;
        assertEquals(30, s.width);
        assertEquals(7, s.shadowRadius);
        e.ll_btn_btm_borderedit[1].performClick();
        // Tab 1 holds the colour swatches. Ok on the right edge sets the first colour to red,
        // while a cancelled pick leaves the second colour at its default, black.
        pick(e.ll_bordercolors[0], 0.99f, 0.5f, true);
        assertEquals(Color.RED, s.firstColor);
        assertEquals(Color.RED, ((ColorDrawable) e.ll_bordercolors[0].getBackground()).getColor());
        pick(e.ll_bordercolors[1], 0.99f, 0.5f, false);
        assertEquals(Color.BLACK, s.secondColor);
        // "1→2" copies the first colour into the second, and "1←2" copies the second into the
        // first; both update the swatch backgrounds too.
        text(e, "1→2").performClick();
        assertEquals(Color.RED, s.secondColor);
        assertEquals(Color.RED, ((ColorDrawable) e.ll_bordercolors[1].getBackground()).getColor());
        pick(e.ll_bordercolors[1], 0.5f, 0.5f, true);
        assertEquals(Color.WHITE, s.secondColor);
        text(e, "1←2").performClick();
        assertEquals(Color.WHITE, s.firstColor);
        // Width 30 gives radius 50 − 15 = 35. The gradient runs white to white after the copies,
        // with stroke 30 and shadow radius 7.
        assertEquals("[100.0,50.0 35.0 ffffffff-ffffffff STROKE 30.0 7.0]", draw(e).toString());
    }

    @Test
    public void dottedBorderSlidersAndColours() {
        ImageCreatorActivity e = editor();
        text(e, "Dotted").performClick();
        e.sb_dottedSpacing.setProgress(15);
        e.sb_dottedsize.setProgress(10);
        e.sb_dottedshadow.setProgress(3);
        GlowStyle s = e.effect.glowStyle;
        assertEquals("15 10 3", s.dotSpacing + " " + s.width + " " + s.shadowRadius);
        e.ll_btn_btm_dot[2].performClick();
        pick(e.ll_dottedcolors[0], 0.99f, 0.5f, true);
        pick(e.ll_dottedcolors[1], 0.5f, 0.5f, true);
        assertEquals(Color.WHITE, ((ColorDrawable) e.ll_dottedcolors[1].getBackground()).getColor());
        List<String> l = draw(e);
        // Radius 45 and step 10 + 15 = 25 give (int)(2π·45/25) = 11 dots; the first is at angle 0,
        // at (145, 50), with dot radius 5.
        assertEquals(11, l.size());
        assertEquals("145.0,50.0 5.0 ffff0000-ffffffff FILL 0.0 3.0", l.get(0));
        text(e, "1←2").performClick();
        assertEquals(Color.WHITE, s.firstColor);
        assertEquals(Color.WHITE, ((ColorDrawable) e.ll_dottedcolors[0].getBackground()).getColor());
    }

    @Test
    public void ringBorderCountSizeColoursAndDrawingRules() {
        ImageCreatorActivity e = editor();
        text(e, "Ring").performClick();
        DashedStyle s = e.effect.dashedStyle;
        // The order 2, 3, 1, 3 checks that swatches are both shown and hidden as the count rises
        // and falls.
        for (int n : new int[]{2, 3, 1, 3}) {
            e.btn_ringcount[n - 1].performClick();
            assertEquals(n, s.ringCount);
            for (int i = 0; i < 3; i++) {
                assertEquals(i < n, e.ll_ringcolors[i].getVisibility() == View.VISIBLE);
            }
        }
        e.sb_ringsize.setProgress(10);
        assertEquals(10, s.width);
        e.ll_btn_btm_ring[2].performClick();
        pick(e.ll_ringcolors[0], 0.99f, 0.5f, true);
        pick(e.ll_ringcolors[1], 0.5f, 0.5f, true);
        pick(e.ll_ringcolors[2], 0.01f, 0.5f, true);
        // The rings run outward in, one width apart: 45, 35 and 25 for width 10, in the first,
        // second and third colours, without gradient or shadow.
        assertEquals("[100.0,50.0 45.0 ffff0000 STROKE 10.0 0.0, 100.0,50.0 35.0 ffffffff STROKE 10.0 0.0, 100.0,50.0 25.0 ff00ffff STROKE 10.0 0.0]", draw(e).toString());
        // Rings stop before the centre, and the count is kept within 1 to 3.
        e.sb_ringsize.setProgress(30);
        assertEquals(2, draw(e).size());
        s.ringCount = 0;
        // ringCount 0 is clamped up to 1, so one ring is still drawn.
        assertEquals(1, draw(e).size());
        e.sb_ringsize.setProgress(0);
        // Width 0 draws nothing at all.
        assertEquals(0, draw(e).size());
        e.sb_ringsize.setProgress(10);
        e.effect.styleIndex = 0;
        // With styleIndex 0, the overlay draws no circle even though a ring style is set up.
        assertEquals(0, draw(e).size());
    }

    @Test
    public void saveWritesJpegAndOpensPreview() throws Exception {
        ImageCreatorActivity e = editor();
        // Saving finishes off the main thread, so the loop waits up to 2 seconds, idling the
        // looper each time, until the preview intent appears.
        e.iv_save.performClick();
        Intent n = null;
        for (int i = 0; i < 100 && n == null; i++) {
            Thread.sleep(20);
            idle();
            n = shadowOf(e).getNextStartedActivity();
        }
        File f = new File(n.getStringExtra("IMG"));
        assertEquals(PreviewActivity.class.getName(), n.getComponent().getClassName());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "ProfileBorderPro"), f.getParentFile());
        // The file name is "Image-" followed by 12 digits and ".jpg".
        assertTrue(f.getName().matches("Image-\\d{12}\\.jpg"));
        try (InputStream in = new FileInputStream(f)) {
            // Every JPEG file starts with the marker bytes FF D8.
            assertEquals(0xFFD8, in.read() << 8 | in.read());
        }
        Bitmap b = BitmapFactory.decodeFile(f.getPath());
        // The saved image has the editing layout's size, so the base photo and the overlay are
        // captured together.
        assertEquals(e.ll_editinglayout.getWidth() + "x" + e.ll_editinglayout.getHeight(), b.getWidth() + "x" + b.getHeight());
        assertEquals("Your Image:" + f.getName() + " is stored in ProfileBorderPro Folder", ShadowToast.getTextOfLatestToast());
        // The saved file is added to MediaStore with its path in "_data", and a broadcast carries
        // its file URI.
        ContentValues v = shadowOf(app().getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(f.getPath(), v.getAsString("_data"));
        assertEquals(Uri.fromFile(f), shadowOf(app()).getBroadcastIntents().get(0).getData());
        assertTrue(e.isFinishing());
        PreviewActivity p = Robolectric.buildActivity(PreviewActivity.class, n).setup().get();
        Bitmap shown = ((BitmapDrawable) p.iv_preview.getDrawable()).getBitmap();
        assertEquals(b.getWidth(), shown.getWidth());
    }

    @Test
    public void failedSaveOpensNoPreview() throws Exception {
        ImageCreatorActivity e = editor();
        // A plain file named ProfileBorderPro takes the folder's place, so the save cannot write
        // into it.
        new File(Environment.getExternalStorageDirectory(), "ProfileBorderPro").createNewFile();
        e.iv_save.performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // Waits up to 2 seconds for the progress dialog to close, which shows the save task ended.
        for (int i = 0; i < 100 && progress.isShowing(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertFalse(progress.isShowing());
        // A failed save starts no preview and leaves the editor open.
        assertNull(shadowOf(e).getNextStartedActivity());
        assertFalse(e.isFinishing());
    }
}
