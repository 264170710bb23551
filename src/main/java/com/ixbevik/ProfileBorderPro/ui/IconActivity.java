/*
 * Shows the icons in a three-column grid and passes itself to IconAdapter as its selection
 * listener. Using an icon decodes that drawable into MainActivity.currentBitmap and starts
 * ImageCreatorActivity. When a click first had to ask for permissions, a grant on request 101
 * repeats that step with selectedPosition.
 */
package com.ixbevik.ProfileBorderPro.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.IconAdapter;

import com.ixbevik.ProfileBorderPro.R;

/**
 * Grid of profile icons. A used icon goes to the border editor the way a picked photo does.
 */
public class IconActivity extends AppCompatActivity implements IconAdapter.IconSelectionListener {

    public int[] iconIds = {
            R.drawable.icon_1, R.drawable.icon_2, R.drawable.icon_3,
            R.drawable.icon_4, R.drawable.icon_5, R.drawable.icon_6
    };
    /**
     * Read only by the permission grant path. A click that has to ask for permissions leaves the
     * clicked position here, so the grant opens the editor on that same icon.
     */
    public int selectedPosition = 0;
    // Continues from the count IconAdapter saved under "count"
    public int clickCount;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_icon);
        // A missing key gives 0, so a first launch starts counting from no clicks.
        clickCount = getSharedPreferences("PREFS_FILE", MODE_PRIVATE).getInt("count", 0);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new IconAdapter(this, iconIds, this));
    }

    public void useIcon(int position) {
        // position indexes iconIds, 0 to 5. The bitmap is left in MainActivity.currentBitmap for
        // ImageCreatorActivity to show.
        MainActivity.currentBitmap = BitmapFactory.decodeResource(getResources(), iconIds[position]);
        startActivity(new Intent(getApplicationContext(), ImageCreatorActivity.class));
    }

    /**
     * Shows the interstitial that the last click started loading; one that has not loaded stays
     * hidden.
     */
    public void onCountLimitReached() {
        IconAdapter.interstitialAd.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 101 is handled. An empty result, which Android gives for an interrupted
        // request, does nothing.
        if (requestCode != 101 || grantResults.length == 0) {
            return;
        }
        // Any single denial returns, so the editor opens only when every requested permission was
        // granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        useIcon(selectedPosition);
    }
}
