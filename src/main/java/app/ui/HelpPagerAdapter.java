package app.ui;

import android.content.Context;

import com.ixbevik.ProfileBorderPro.R;

/**
 * Adapter for the help pages.
 */
public class HelpPagerAdapter extends e.y.a.a {

    public Context context;

    public int[] imageIds;

    // Colors of the help pages
    public int[] helpColors = {
            R.color.help_1,
            R.color.help_2
    };

    public HelpPagerAdapter(Context ctx, int[] ids) {
        context = ctx;
        imageIds = ids;
    }

}
