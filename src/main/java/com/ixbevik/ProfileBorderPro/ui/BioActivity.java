/*
 * Lists every name in FrameResources.frameNames, in order, as a one-column RecyclerView and loads
 * an AdMob banner when the screen is created. The rows come from BioAdapter, which is given the
 * list, this activity and the system clipboard manager.
 */
package com.ixbevik.ProfileBorderPro.ui;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.BannerLoadListener;
import app.prefs.FrameResources;
import app.ui.BioAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixbevik.ProfileBorderPro.R;

import java.util.ArrayList;

public class BioActivity extends AppCompatActivity implements BioAdapter.BioActionListener{

    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public ArrayList<String> items = new ArrayList<>();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bio);

        // Clearing first keeps items a one-to-one copy of frameNames, even if onCreate runs again
        // on the same instance; for example, three names always give three rows.
        this.items.clear();
        int i = 0;
        while (i < FrameResources.frameNames.length) {
            this.items.add(FrameResources.frameNames[i]);
            i = i + 1;
        }

        AdView mAdView = (AdView) findViewById(R.id.ad_view);
        mAdView.loadAd(new AdRequest.Builder().build());
        mAdView.setAdListener(new BannerLoadListener(this));
        Log.e("TAG", "loadads: ");

        ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        this.progressBar = findViewById(R.id.progressBar_cyclic);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        Log.e("onError", "onError: ");
        // The bar is hidden at once because the items are already in memory and nothing is loaded
        // before the list appears.
        this.progressBar.setVisibility(View.GONE);
        BioAdapter bioAdapter = new BioAdapter(this, this.items, this,clip);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        // This replaces the LinearLayoutManager set above; a GridLayoutManager with span count 1
        // also places one row per line, top to bottom.
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.setAdapter(bioAdapter);
    }

}
