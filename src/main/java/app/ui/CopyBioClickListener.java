package app.ui;

import android.content.ClipData;
import android.view.View;
import android.widget.Toast;

/**
 * Listener for copy button in BioAdapter.
 * Copies the bio text to clipboard and shows a Toast.
 */
public class CopyBioClickListener implements View.OnClickListener {
    public final BioAdapter.BioViewHolder holder;
    public final int position;

    public CopyBioClickListener(BioAdapter.BioViewHolder holder, int position) {
        super();
        this.holder = holder;
        this.position = position;
    }

    /**
     * The ad load starts first and is not waited for. The copy and the toast happen right away.
     */
    @Override
    public void onClick(View v) {
        // Load an interstitial ad
        BioAdapter.loadInterstitial(holder.adapter);

        // Uses the position captured at bind time. If bios changes without a rebind, this copies
        // another entry or throws.
        ClipData clip = ClipData.newPlainText(
                "BIO",
                holder.adapter.bios.get(position)
        );
        holder.adapter.clipboard.setPrimaryClip(clip);

        Toast.makeText(
                holder.adapter.activity,
                "Bio copied to clipboard!",
                Toast.LENGTH_SHORT
        ).show();
    }
}
