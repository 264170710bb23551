/*
 * Lets the user place a border effect over a picked photo and save the result as a JPEG. onCreate
 * sizes a square overlay to the screen width and a smaller base image inside it, loads
 * MainActivity.currentBitmap, and gives one StyleHolder to the overlay view. It then hands this
 * activity to the listeners for seek bars, colour swatches and ring-count buttons. The public
 * View-taking methods swap between the main bottom menu and three editors (border, dotted, ring).
 * Each editor switch sets effect.styleIndex and refreshes effectParams, so later colour edits and
 * listeners act on the selected style. SaveImageTask snapshots the editing layout, writes and
 * registers the file, then opens PreviewActivity.
 */
package com.ixbevik.ProfileBorderPro.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.style.StyleHolder;
import app.listener.BorderColorClickListener;
import app.listener.BorderWidthSeekListener;
import app.listener.DottedColorClickListener;
import app.listener.DottedGapSeekListener;
import app.listener.DottedOffsetSeekListener;
import app.listener.DottedWidthSeekListener;
import app.listener.ImageCreatorAdListener;
import app.listener.RingColorClickListener;
import app.listener.RingCountClickListener;
import app.listener.RingSeekBarListener;
import app.listener.SizeSeekBarListener;
import app.prefs.FrameConfig;
import app.border.BorderStyle;
import app.border.GlowStyle;
import app.border.SolidStyle;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.otaliastudios.zoom.ZoomImageView;
import com.ixbevik.ProfileBorderPro.R;
import com.ixbevik.ProfileBorderPro.views.CustomImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class ImageCreatorActivity extends AppCompatActivity {
    @BindView(R.id.iv_baseimage)
    public ZoomImageView iv_baseimage;
    @BindView(R.id.iv_editingimageview)
    public CustomImageView iv_editingimageview;
    /**
     * Index order is relied on elsewhere: 0 is the main menu and 1, 2 and 3 are the border, dotted
     * and ring menus; resetBottomMenuBackgrounds and onBackPressed use these positions.
     */
    @BindViews({R.id.ll_btm_main_btm, R.id.ll_btm_mainmenu_border, R.id.ll_btm_mainmenu_dotted, R.id.ll_btm_mainmenu_ring})
    public LinearLayout[] ll_bmtmenu;
    /**
     * Entry i is the panel area for menu i + 1 in ll_bmtmenu, so ll_eop[0] is shown with
     * ll_bmtmenu[1] by ShowBordeEditor.
     */
    @BindViews({R.id.ll_sec_border, R.id.ll_sec_dotted, R.id.ll_sec_ring})
    public LinearLayout[] ll_eop;
    /**
     * Positions 0 size, 1 colour and 2 shadow match the buttons in ll_btn_btm_borderedit; the
     * BorderEffect_* methods index both arrays with the same number.
     */
    @BindViews({R.id.ll_border_size, R.id.ll_border_borrderColor, R.id.ll_border_shadow})
    public LinearLayout[] ll_eoplayouts_border;
    /**
     * Positions 0 spacing, 1 size, 2 colour and 3 shadow pair with the same positions in
     * ll_btn_btm_dot.
     */
    @BindViews({R.id.ll_dotted_borderSpacing, R.id.ll_dotted_size, R.id.ll_dotted_color, R.id.ll_dotted_shadow})
    public LinearLayout[] ll_eoplayouts_dotted;
    /**
     * Positions 0 count, 1 size and 2 colour pair with the same positions in ll_btn_btm_ring.
     */
    @BindViews({R.id.ll_ring_roundcount, R.id.ll_ring_size, R.id.ll_ring_color})
    public LinearLayout[] ll_eoplayouts_ring;
    @BindView(R.id.ll_ad)
    public LinearLayout ll_ad;
    @BindView(R.id.ll_editinglayout)
    public RelativeLayout ll_editinglayout;
    /**
     * Swatch 0 shows the border's first colour and swatch 1 the second; the BorderColor_* methods
     * repaint them after copying a colour.
     */
    @BindViews({R.id.ll_border_borderColorOne, R.id.ll_border_borderColorTwo})
    public LinearLayout[] ll_bordercolors;
    @BindViews({R.id.ll_dotted_borderColorOne, R.id.ll_dotted_borderColorTwo})
    public LinearLayout[] ll_dottedcolors;
    @BindViews({R.id.ll_ringcountone, R.id.ll_ringcounttwo, R.id.ll_ringcountthree})
    public Button[] btn_ringcount;
    @BindViews({R.id.btn_ringcolorone, R.id.btn_ringcolortwo, R.id.btn_ringcolorthree})
    public LinearLayout[] ll_ringcolors;
    @BindViews({R.id.ll_btn_btm_borderedit_size, R.id.ll_btn_btm_borderedit_color, R.id.ll_btn_btm_borderedit_shadow})
    public LinearLayout[] ll_btn_btm_borderedit;
    @BindViews({R.id.ll_btn_btm_dot_spacing, R.id.ll_btn_btm_dot_size, R.id.ll_btn_btm_dot_color, R.id.ll_btn_btm_dot_shadow})
    public LinearLayout[] ll_btn_btm_dot;
    @BindViews({R.id.ll_btn_btm_ring_count, R.id.ll_btn_btm_ring_size, R.id.ll_btn_btm_ring_color})
    public LinearLayout[] ll_btn_btm_ring;
    @BindView(R.id.iv_save)
    public ImageView iv_save;
    @BindView(R.id.sb_bordersize)
    public SeekBar sb_bordersize;
    @BindView(R.id.sb_bordersahdow)
    public SeekBar sb_bordersahdow;
    @BindView(R.id.sb_dottedSpacing)
    public SeekBar sb_dottedSpacing;
    @BindView(R.id.sb_dottedsize)
    public SeekBar sb_dottedsize;
    @BindView(R.id.sb_dottedshadow)
    public SeekBar sb_dottedshadow;
    @BindView(R.id.sb_ringsize)
    public SeekBar sb_ringsize;
    /**
     * The same holder is given to iv_editingimageview in onCreate, so changing its styleIndex or
     * the style it returns shows on the overlay after invalidate().
     */
    public StyleHolder effect;
    /**
     * A cached result of effect.currentStyle(); it must be refreshed through refreshEffectParams
     * whenever styleIndex changes, or colour edits would land on the previously selected style.
     */
    public BorderStyle effectParams;
    public AdView adView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_imagecreator);
        ButterKnife.bind(this);
        // The banner is created in code and added to ll_ad, then loaded with a listener that is
        // given this activity.
        this.adView = new AdView(this, getResources().getString(R.string.fb_editing_banner), AdSize.BANNER_HEIGHT_50);
        this.ll_ad.addView(this.adView);
        ImageCreatorAdListener bannerAdListener = new ImageCreatorAdListener(ImageCreatorActivity.this);
        this.adView.loadAd(this.adView.buildLoadAdConfig().withAdListener(bannerAdListener).build());
        // The frame is a square as wide as the screen in pixels; both values go into the static
        // FrameConfig fields before the layout parameters below read frameSize.
        FrameConfig.screenWidth = getResources().getDisplayMetrics().widthPixels;
        FrameConfig.frameSize = FrameConfig.screenWidth;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(FrameConfig.frameSize, FrameConfig.frameSize);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        this.iv_editingimageview.setLayoutParams(params);
        // The base image is shrunk by a seventh of the frame and centred, which leaves half of
        // that as a margin on each side for the overlay. For example, a 1080 px wide screen gives
        // inset = 154 and side = 926, so the margin is 77 px per side. Integer division drops any
        // remainder.
        int inset = FrameConfig.frameSize / 7;
        int side = FrameConfig.frameSize - inset;
        params = new RelativeLayout.LayoutParams(side, side);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        this.iv_baseimage.setLayoutParams(params);
        // The bitmap comes from a static field of MainActivity; when it is null the base view
        // keeps no image and no background colour.
        if (MainActivity.currentBitmap != null) {
            iv_baseimage.setImageBitmap(MainActivity.currentBitmap);
            iv_baseimage.setBackground(new ColorDrawable(getResources().getColor(R.color.previeback_card)));
        }
        // Style 1 is selected at start, the same index ShowBordeEditor uses, and effectParams is
        // read only after that so it matches.
        effect = new StyleHolder();
        effect.styleIndex = 1;
        effectParams = effect.currentStyle();
        iv_editingimageview.setCurrentEffect(effect);
        // Each listener is constructed with this activity; the colour and ring-count listeners
        // also get the view they are attached to.
        sb_bordersize.setOnSeekBarChangeListener(new SizeSeekBarListener(ImageCreatorActivity.this));
        sb_bordersahdow.setOnSeekBarChangeListener(new BorderWidthSeekListener(ImageCreatorActivity.this));
        for (LinearLayout view : ll_bordercolors) {
            view.setOnClickListener(new BorderColorClickListener(ImageCreatorActivity.this, view));
        }
        sb_dottedSpacing.setOnSeekBarChangeListener(new DottedWidthSeekListener(ImageCreatorActivity.this));
        sb_dottedsize.setOnSeekBarChangeListener(new DottedGapSeekListener(ImageCreatorActivity.this));
        sb_dottedshadow.setOnSeekBarChangeListener(new DottedOffsetSeekListener(ImageCreatorActivity.this));
        for (LinearLayout view : ll_dottedcolors) {
            view.setOnClickListener(new DottedColorClickListener(ImageCreatorActivity.this, view));
        }
        sb_ringsize.setOnSeekBarChangeListener(new RingSeekBarListener(ImageCreatorActivity.this));
        for (LinearLayout view : ll_ringcolors) {
            view.setOnClickListener(new RingColorClickListener(ImageCreatorActivity.this, view));
        }
        for (Button button : btn_ringcount) {
            button.setOnClickListener(new RingCountClickListener(ImageCreatorActivity.this, button));
        }
        // A new task is created on each tap, since an AsyncTask instance can be executed only
        // once.
        iv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SaveImageTask().execute();
            }
        });
    }

    /**
     * The cast needs effectParams to be a SolidStyle at the time of the click, or a
     * ClassCastException is thrown. The swatch is repainted and the overlay invalidated so both
     * show the copied colour.
     */
    public void BorderColor_1_As_BorderColor_2(View view) {
        ((SolidStyle) this.effectParams).firstColor = ((SolidStyle) this.effectParams).secondColor;
        this.ll_bordercolors[0].setBackground(new ColorDrawable(((SolidStyle) this.effectParams).firstColor));
        iv_editingimageview.invalidate();
    }

    public void BorderColor_2_As_BorderColor_1(View view) {
        ((SolidStyle) this.effectParams).secondColor = ((SolidStyle) this.effectParams).firstColor;
        this.ll_bordercolors[1].setBackground(new ColorDrawable(((SolidStyle) this.effectParams).secondColor));
        iv_editingimageview.invalidate();
    }

    /**
     * Hides all border panels, shows the colour panel, then resets button backgrounds before
     * highlighting one; reversing those last two steps would clear the new highlight.
     */
    public void BorderEffect_BorderColor(View view) {
        hideBorderOptions();
        ll_eoplayouts_border[1].setVisibility(View.VISIBLE);
        resetBottomMenuBackgrounds();
        ll_btn_btm_borderedit[1].setBackground(getResources().getDrawable(R.drawable.img_btnbackground_selected));
    }

    public void BorderEffect_BorderShadow(View view) {
        hideBorderOptions();
        ll_eoplayouts_border[2].setVisibility(View.VISIBLE);
        resetBottomMenuBackgrounds();
        ll_btn_btm_borderedit[2].setBackground(getResources().getDrawable(R.drawable.img_btnbackground_selected));
    }

    public void BorderEffect_BorderSize(View view) {
        hideBorderOptions();
        ll_eoplayouts_border[0].setVisibility(View.VISIBLE);
        resetBottomMenuBackgrounds();
        ll_btn_btm_borderedit[0].setBackground(getResources().getDrawable(R.drawable.img_btnbackground_selected));
    }

    /**
     * Dotted effect COlor-1 as Color-2
     */
    public void DottedColor_1_As_DottedColor_2(View view) {
        ((GlowStyle) this.effectParams).firstColor = ((GlowStyle) this.effectParams).secondColor;
        this.ll_dottedcolors[0].setBackground(new ColorDrawable(((GlowStyle) this.effectParams).firstColor));
        iv_editingimageview.invalidate();
    }

    /**
     * Dotted effect COlor-2 as Color-1
     */
    public void DottedColor_2_As_DottedColor_1(View view) {
        ((GlowStyle) this.effectParams).secondColor = ((GlowStyle) this.effectParams).firstColor;
        this.ll_dottedcolors[1].setBackground(new ColorDrawable(((GlowStyle) this.effectParams).secondColor));
        iv_editingimageview.invalidate();
    }

    /**
     * Same steps as the border panel switches: hide all dotted panels, show one, reset, then
     * highlight the matching button at the same index.
     */
    public void DottedEffect_DotSpacing(View view) {
        hideDottedOptions();
        ll_eoplayouts_dotted[0].setVisibility(View.VISIBLE);
        resetBottomMenuBackgrounds();
        ll_btn_btm_dot[0].setBackground(getResources().getDrawable(R.drawable.img_btnbackground_selected));
    }

    public void DottedEffect_DottedBorderColor(View view) {
        hideDottedOptions();
        ll_eoplayouts_dotted[2].setVisibility(View.VISIBLE);
        resetBottomMenuBackgrounds();
        ll_btn_btm_dot[2].setBackground(getResources().getDrawable(R.drawable.img_btnbackground_selected));
    }

    public void DottedEffect_DottedBorderShadow(View view) {
        hideDottedOptions();
        ll_eoplayouts_dotted[3].setVisibility(View.VISIBLE);
        resetBottomMenuBackgrounds();
        ll_btn_btm_dot[3].setBackground(getResources().getDrawable(R.drawable.img_btnbackground_selected));
    }

    public void DottedEffect_DottedBorderSize(View view) {
        hideDottedOptions();
        ll_eoplayouts_dotted[1].setVisibility(View.VISIBLE);
        resetBottomMenuBackgrounds();
        ll_btn_btm_dot[1].setBackground(getResources().getDrawable(R.drawable.img_btnbackground_selected));
    }

    /**
     * Shows ring panel 2 (colour) and highlights ring button 2, using the shared index order of
     * the two ring arrays.
     */
    public void RingEffect_RingColor(View view) {
        hideRingOptions();
        ll_eoplayouts_ring[2].setVisibility(View.VISIBLE);
        resetBottomMenuBackgrounds();
        ll_btn_btm_ring[2].setBackground(getResources().getDrawable(R.drawable.img_btnbackground_selected));
    }

    public void RingEffect_RingCount(View view) {
        hideRingOptions();
        ll_eoplayouts_ring[0].setVisibility(View.VISIBLE);
        resetBottomMenuBackgrounds();
        ll_btn_btm_ring[0].setBackground(getResources().getDrawable(R.drawable.img_btnbackground_selected));
    }

    public void RingEffect_RingSize(View view) {
        hideRingOptions();
        ll_eoplayouts_ring[1].setVisibility(View.VISIBLE);
        resetBottomMenuBackgrounds();
        ll_btn_btm_ring[1].setBackground(getResources().getDrawable(R.drawable.img_btnbackground_selected));
    }

    /**
     * Hiding every menu first matters: resetBottomMenuBackgrounds then finds only the border menu
     * visible and resets just its buttons. The size panel opens by default; the view argument
     * passed to BorderEffect_BorderSize is not read, so getCurrentFocus() returning null does no
     * harm.
     */
    public void ShowBordeEditor(View view) {
        hideBottomMenus();
        ll_bmtmenu[1].setVisibility(View.VISIBLE);
        ll_eop[0].setVisibility(View.VISIBLE);
        effect.styleIndex = 1;
        refreshEffectParams();
        iv_editingimageview.invalidate();
        BorderEffect_BorderSize(getCurrentFocus());
    }

    /**
     * Selects style 2, refreshes effectParams before redrawing, and opens the spacing panel by
     * default.
     */
    public void ShowDottedEditor(View view) {
        hideBottomMenus();
        ll_bmtmenu[2].setVisibility(View.VISIBLE);
        ll_eop[1].setVisibility(View.VISIBLE);
        effect.styleIndex = 2;
        refreshEffectParams();
        iv_editingimageview.invalidate();
        DottedEffect_DotSpacing(getCurrentFocus());
    }

    /**
     * Selects style 3 and opens the ring-count panel by default.
     */
    public void ShowRingEditor(View view) {
        hideBottomMenus();
        ll_bmtmenu[3].setVisibility(View.VISIBLE);
        ll_eop[2].setVisibility(View.VISIBLE);
        effect.styleIndex = 3;
        refreshEffectParams();
        iv_editingimageview.invalidate();
        RingEffect_RingCount(getCurrentFocus());
    }

    /**
     * Resets the buttons of each visible editor menu to the plain background. Index 0, the main
     * menu, has no buttons handled here; normally only one menu is visible, so one group is reset.
     */
    public final void resetBottomMenuBackgrounds() {
        for (int i = 0; i < ll_bmtmenu.length; i++) {
            if (ll_bmtmenu[i].getVisibility() == View.VISIBLE) {
                if (i == 1)
                    for (LinearLayout button : ll_btn_btm_borderedit) {
                        button.setBackground(getResources().getDrawable(R.drawable.img_btnbackground));
                    }
                else if (i == 2)
                    for (LinearLayout button : ll_btn_btm_dot) {
                        button.setBackground(getResources().getDrawable(R.drawable.img_btnbackground));
                    }
                else if (i == 3)
                    for (LinearLayout button : ll_btn_btm_ring) {
                        button.setBackground(getResources().getDrawable(R.drawable.img_btnbackground));
                    }
            }
        }
    }

    public void Back(View view) {
        onBackPressed();
    }

    /**
     * From the main menu this asks before finishing; from an editor it returns to the main menu
     * and hides every panel area. effect.styleIndex is left unchanged, so the overlay keeps the
     * last chosen style.
     */
    @Override
    public void onBackPressed() {
        if (this.ll_bmtmenu[0].getVisibility() == View.VISIBLE) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Home Page?");
            builder.setMessage("Are you sure you goto Home Page?");
            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.show();
            return;
        }
        hideBottomMenus();
        for (LinearLayout layout : ll_eop) {
            layout.setVisibility(View.GONE);
        }
        this.ll_bmtmenu[0].setVisibility(View.VISIBLE);
    }

    /**
     * Call after every change to effect.styleIndex so effectParams follows the selected style.
     */
    public final void refreshEffectParams() {
        effectParams = effect.currentStyle();
    }

    public final void hideBottomMenus() {
        for (LinearLayout layout : ll_bmtmenu) {
            layout.setVisibility(View.GONE);
        }
    }

    public final void hideBorderOptions() {
        for (LinearLayout layout : ll_eoplayouts_border) {
            layout.setVisibility(View.GONE);
        }
    }

    public final void hideDottedOptions() {
        for (LinearLayout ll : ll_eoplayouts_dotted) {
            ll.setVisibility(View.GONE);
        }
    }

    public final void hideRingOptions() {
        for (LinearLayout layout : ll_eoplayouts_ring) {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Run with no arguments. It shows a non-cancelable progress dialog, writes the JPEG in the
     * background, then opens PreviewActivity and finishes this screen; a failed write opens
     * nothing and leaves this screen open.
     */
    public class SaveImageTask extends AsyncTask<byte[], Void, Void> {
        /**
         * Created in onPreExecute and dismissed in onPostExecute, both on the UI thread.
         */
        public ProgressDialog progressDialog;
        /**
         * Holds the output file; it is set to null when writing fails, which tells onPostExecute
         * to open nothing.
         */
        public File savedFile;

        public SaveImageTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ImageCreatorActivity.this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Save your Image...");
            progressDialog.show();
        }

        @Override
        public Void doInBackground(byte[]... params) {
            // The folder sits under the external storage root, named by the save_name string
            // resource; mkdirs creates any missing parents and its result is not checked.
            String savePath = Environment.getExternalStorageDirectory().toString();
            File dir = new File(savePath + "/" + ImageCreatorActivity.this.getResources().getString(R.string.save_name));
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The name has twelve digits: month, day, year, then hour, minute and second, with HH
            // on a 24-hour clock. Two saves in the same second give the same name, and the delete
            // below makes the newer save replace the older file.
            final String imageName = "Image-" + DateFormat.format("MMddyyHHmmss", new Date().getTime()) + ".jpg";
            savedFile = new File(dir, imageName);
            if (savedFile.exists()) {
                savedFile.delete();
            }
            try {
                // The snapshot covers the whole editing layout, so the base image and the border
                // overlay end up in one bitmap. The UI thread draws that layout, so its drawing
                // cache is built and copied there too; this task waits for the copy.
                FutureTask<Bitmap> snapshot = new FutureTask<>(new Callable<Bitmap>() {
                    @Override
                    public Bitmap call() {
                        ll_editinglayout.setDrawingCacheEnabled(true);
                        ll_editinglayout.refreshDrawableState();
                        ll_editinglayout.buildDrawingCache();
                        Bitmap.createBitmap(ll_editinglayout.getWidth(), ll_editinglayout.getHeight(), Bitmap.Config.RGB_565);
                        Bitmap bitmap = Bitmap.createBitmap
                                (ll_editinglayout.getDrawingCache());
                        ll_editinglayout.setDrawingCacheEnabled(false);
                        return bitmap;
                    }
                });
                // doInBackground runs on a worker thread, so this posts the snapshot to the UI
                // thread; get() blocks until it has run, and an exception thrown there comes back
                // as an ExecutionException that the catch below handles.
                runOnUiThread(snapshot);
                Bitmap bitmap = snapshot.get();

                // A stream that fails to open, or a failed get(), jumps to the catch below before
                // anything is compressed.
                FileOutputStream fout = new FileOutputStream(savedFile);
                // Quality 100 is the highest JPEG quality setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);

                // Toasts need a looper, so show it on the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "Your Image:" + imageName + " is stored in " + getResources().getString(R.string.save_name) + " Folder", Toast.LENGTH_LONG).show();
                    }
                });

                // The stream is closed only on this path; an exception before these lines skips
                // the close.
                fout.flush();
                fout.close();
                // The MediaStore entry is added only once the file has been written. If anything
                // above throws, this step and the broadcast below are skipped.
                notifyMediaScanner(savedFile);
            } catch (Exception e) {
                e.printStackTrace();
                // Nothing usable was written, so onPostExecute opens no preview.
                savedFile = null;
                return null;
            }
            // Failures in this broadcast are only logged; the save still counts as done and the
            // preview still opens. Before KitKat the whole save folder is announced as mounted,
            // from KitKat on only the new file is scanned.
            try {
                Intent intent;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    intent = new Intent("android.intent.action.MEDIA_MOUNTED");
                    intent.setData(Uri.parse("file://" + Environment.getExternalStorageDirectory() + "/" + ImageCreatorActivity.this.getResources().getString(R.string.save_name)));
                } else {
                    intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    intent.setData(Uri.fromFile(savedFile));
                }
                ImageCreatorActivity.this.sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // savedFile is null when the save failed; this screen then stays open.
            if (savedFile == null) {
                return;
            }
            // The preview receives the saved file's absolute path under the "IMG" extra, and
            // finishing afterwards removes this editor from the back stack.
            Intent n = new Intent(getApplicationContext(), PreviewActivity.class);
            n.putExtra("IMG", savedFile.getAbsolutePath());
            startActivity(n);
            finish();
        }

        /**
         * Inserts a MediaStore row with the file path and JPEG type; an insert failure is only
         * logged, and the version-dependent broadcasts below still run. On KitKat itself the scan
         * broadcast is sent, while on older versions the same broadcast is wrapped so a
         * NullPointerException is ignored.
         */
        public final void notifyMediaScanner(File imageFile) {
            try {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                // The row inserted above is the only one; the scans below are for older versions.
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                final Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                final Uri contentUri = Uri.fromFile(imageFile);
                scanIntent.setData(contentUri);
                ImageCreatorActivity.this.sendBroadcast(scanIntent);
            } else {
                try {
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));
                } catch (NullPointerException unused) {
                }
            }
        }
    }
}
