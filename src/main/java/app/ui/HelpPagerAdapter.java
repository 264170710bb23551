/*
 * Supplies a ViewPager with one ImageView page for each entry of imageIds. Each page sits on the
 * background colour from helpColors at the same position. Pages are built when the pager asks for
 * them and removed when it discards them.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.ixbevik.ProfileBorderPro.R;

/**
 * Adapter for the help pages.
 */
public class HelpPagerAdapter extends PagerAdapter {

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

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page object is the view itself, so an identity comparison is enough.
        return view == object;
    }

    /**
     * Each page shows its help image on its own colour.
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView page = new ImageView(context);
        page.setImageResource(imageIds[position]);
        // helpColors is indexed by page position, so imageIds may have no more entries than
        // helpColors, which lists two; a third image would index past its end.
        page.setBackgroundColor(ContextCompat.getColor(context, helpColors[position]));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the ImageView returned by instantiateItem, so removing it undoes the
        // addView there.
        container.removeView((View) object);
    }
}
