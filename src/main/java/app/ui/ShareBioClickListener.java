/*
 * Requests an interstitial ad and opens the system share chooser, with the tapped bio as both the
 * subject and the plain-text body.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

/**
 * Listener for share button in BioAdapter.
 * Launches an Intent to share the bio text.
 */
public class ShareBioClickListener implements View.OnClickListener {
    public final BioAdapter.BioViewHolder holder;
    public final int position;

    public ShareBioClickListener(BioAdapter.BioViewHolder holder, int position) {
        super();
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        BioAdapter.loadInterstitial(holder.adapter);

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);

        String shareBody = holder.adapter.bios.get(position);

        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, holder.adapter.bios.get(position));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        // The adapter's context is set in onCreateViewHolder, so it is the RecyclerView's context.
        // createChooser lists the apps that can share, under the title "Share using".
        holder.adapter.context.startActivity(Intent.createChooser(sharingIntent, "Share using"));
    }
}
