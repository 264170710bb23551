package app.ui;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.ixbevik.ProfileBorderPro.R;

import java.util.List;

/**
 * Adapter for displaying a RecyclerView list of bio items.
 * Each item shows a bio text with copy and share buttons.
 */
public class BioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    // Reference to the containing Activity (for copy feedback)
    public Activity activity;

    /**
     * Static and shared by all BioAdapter instances. Each copy or share click replaces it with a
     * new ad.
     */
    public static InterstitialAd bioInterstitialAd;


    // List of bio strings to display
    public List<String> bios;
    // Callback interface for bio actions
    public BioActionListener listener;
    // Clipboard manager used by the copy button
    public ClipboardManager clipboard;

    /**
     * Constructor.
     * @param activity  Host activity context
     * @param bios      List of bio strings
     * @param listener  Bio action callback
     * @param clipboard Clipboard manager instance
     */
    public BioAdapter(Activity activity,
                      List<String> bios,
                      BioActionListener listener,
                      ClipboardManager clipboard) {
        super();
        this.bios      = bios;
        this.listener  = listener;
        this.activity  = activity;
        this.clipboard = clipboard;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // loadInterstitial and ShareBioClickListener read this field. It is set here before any
        // binding, so it is set before any button can be clicked.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item, parent, false);
        return new BioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // New listeners replace the old ones on every bind. Each listener keeps the position from
        // this bind only.
        BioViewHolder h = (BioViewHolder) holder;
        h.copyButton.setOnClickListener(new CopyBioClickListener(h, position));
        h.shareButton.setOnClickListener(new ShareBioClickListener(h, position));

        h.bioText.setText(bios.get(position));
    }


    /**
     * Created only in onCreateViewHolder, so adapter always refers to the adapter that inflated
     * this row.
     */
    public class BioViewHolder extends RecyclerView.ViewHolder {
        // Owning adapter, used by the item click listeners
        public final BioAdapter adapter = BioAdapter.this;
        public TextView  bioText;
        public ImageView copyButton, shareButton;

        public BioViewHolder(View itemView) {
            super(itemView);
            bioText = (TextView) itemView.findViewById(R.id.txt);
            bioText.setTextColor(Color.WHITE);
            copyButton = (ImageView) itemView.findViewById(R.id.copy_bio);
            shareButton = (ImageView) itemView.findViewById(R.id.share_bio);
        }
    }


    /**
     * Callback for bio item click events.
     */
    public interface BioActionListener {

    }

    @Override
    public int getItemCount() {
        return bios.size();
    }

    /**
     * Each position gets its own view type, so holders are never shared between positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * adapter.context must already be set by onCreateViewHolder, or this throws
     * NullPointerException.
     */
    public static void loadInterstitial(BioAdapter adapter) {
        bioInterstitialAd = new InterstitialAd(adapter.context,adapter.context.getResources().getString(R.string.fb_icon_share_copy_interistrial));
        InterstitialAdListener listener = new ShareAdListener(adapter);
        // Load a new interstitial ad
        bioInterstitialAd.loadAd(bioInterstitialAd.buildLoadAdConfig()
                .withAdListener(listener).build());
    }
}
