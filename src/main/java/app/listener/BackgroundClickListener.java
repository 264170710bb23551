package app.listener;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.ixbevik.ProfileBorderPro.ui.EditingPageActivity;

import app.prefs.FrameConfig;
import app.prefs.FrameResources;

/**
 * Listener for background image thumbnails.
 * Updates the selected background image in the editor.
 */
public class BackgroundClickListener implements View.OnClickListener {
    public final EditingPageActivity activity;
    public final int index;

    public BackgroundClickListener(EditingPageActivity activity, int index) {
        super();
        this.activity = activity;
        this.index = index;
    }

    /**
     * index is 1-based: index 1 selects backgrounds[0], and FrameConfig.selectedBackground
     * keeps the 0-based index 0 that EditingPageActivity reads.
     */
    @Override
    public void onClick(View v) {
        // Remember the selection
        FrameConfig.selectedBackground = index - 1;
        // Refresh visuals
        activity.frameImage.setBackground(
                Drawable.createFromPath("")
        );
        // The background is taken from the 0-based index that was just stored in
        // FrameConfig.selectedBackground.
        activity.backgroundImage.setBackgroundResource(
                FrameResources.backgrounds[index - 1]
        );
    }
}
