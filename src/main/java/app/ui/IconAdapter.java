package app.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.ixbevik.ProfileBorderPro.R;
import com.ixbevik.ProfileBorderPro.ui.IconActivity;

import app.prefs.PrefsHelper;

/**
 * RecyclerView adapter for a list of profile icons.
 * Clicking an icon loads an interstitial ad and hands the selection to the IconActivity.
 */
public class IconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;

    public Activity activity;

    /**
     * Static and shared by every adapter instance. Each icon click replaces it, and
     * IconActivity.onCountLimitReached shows whatever this field holds.
     */
    public static InterstitialAd interstitialAd;
    // Array of drawable resource IDs for the icon images
    public int[] iconIds;

    // Listener for icon selection events
    public IconSelectionListener listener;

    /**
     * Callback interface for icon selection.
     */
    public interface IconSelectionListener {

    }

    /**
     * ViewHolder for an icon image.
     */
    public class IconViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconImage;

        public IconViewHolder(View itemView) {
            super(itemView);
            iconImage = (ImageView) itemView.findViewById(R.id.icon_image);
        }
    }

    /**
     * Constructor.
     * @param iconIds   Drawable resource IDs for icon images
     * @param listener  Callback for icon selection
     */
    public IconAdapter(Activity activity,int[] iconIds, IconSelectionListener listener) {
        this.activity = activity;
        this.iconIds = iconIds;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Click handlers read this field. It is set here, before any binding, so it is always set
        // by the time an icon can be clicked.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_icon_item, parent, false);
        return new IconViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        IconViewHolder iconViewHolder = (IconViewHolder) holder;
        Glide.with(activity).load(iconIds[position]).into(iconViewHolder.iconImage);
        iconViewHolder.iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                interstitialAd = new InterstitialAd(context, context.getResources().getString(R.string.fb_icon_share_copy_interistrial));
                // Create listeners for the Interstitial Ad
                InterstitialAdListener interstitialAdListener = new InterstitialLoadListener(IconAdapter.this);


                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener).build());

                // The listener must be an IconActivity, or this cast throws ClassCastException.
                IconActivity iconActivity = (IconActivity) listener;
                // Stored before the permission branch so that the granted path below reads the
                // same position back from the activity.
                iconActivity.selectedPosition = position;
                // Runtime permissions do not exist below API 23, so the icon is used directly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    iconActivity.useIcon(position);
                } else if (ContextCompat.checkSelfPermission(iconActivity.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(iconActivity.getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(iconActivity.getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    iconActivity.useIcon(iconActivity.selectedPosition);
                } else {
                    // Requests all three permissions even if only one is missing. Request code 101
                    // is also used by PickImageDialogListener.
                    ActivityCompat.requestPermissions(iconActivity,
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
                }

                // Every sixth click triggers the activity's count handler and restarts the count
                int count = iconActivity.clickCount;
                // Counts 0 to 4 are incremented. At 5 the handler runs and the count returns to 0.
                // For example, six clicks starting from 0 give 1, 2, 3, 4, 5, then 0.
                if (count == 5) {
                    Log.e("mcount", String.valueOf(count));
                    iconActivity.onCountLimitReached();
                    iconActivity.clickCount = 0;
                } else {
                    Log.e("mcount", String.valueOf(count));
                    iconActivity.clickCount++;
                }
                // Saved under "count" after every click, including the reset to 0.
                PrefsHelper.saveInt(iconActivity.getApplicationContext(), "count", iconActivity.clickCount);
            }
        });
    }

    @Override
    public int getItemCount() {
        return iconIds.length;
    }


    /**
     * Each position has its own view type, so holders are never reused between different
     * positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
