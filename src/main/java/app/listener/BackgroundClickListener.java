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
     * index is 1-based. For example, index 1 selects backgrounds[0]. Index 0 would throw
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public void onClick(View v) {
        // Remember the selection
        FrameConfig.selectedBackground = index;
        // Refresh visuals
        activity.frameImage.setBackground(
                Drawable.createFromPath("")
        );
        // The background is taken from the same index that was just stored in
        // FrameConfig.selectedBackground.
        activity.backgroundImage.setBackgroundResource(
                FrameResources.backgrounds[index - 1]
        );
    }
}
