/*
 * Feeds the banner slider from the static FrameConfig.sliderImages array. The slide count is the
 * run of non-zero resource IDs from the start of the array, and each slide loads its resource with
 * Glide.
 */
package app.ui;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import ss.com.bannerslider.ImageLoadingService;
import ss.com.bannerslider.Slider;
import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

import app.image.ContextImageService;
import app.prefs.FrameConfig;

/**
 * Loads frame images into the slider.
 */
public class SliderImageLoader extends SliderAdapter {

    /**
     * The ctx argument is not kept; image loading uses the slider's global service instead.
     */
    public SliderImageLoader(Context ctx) {
        super();
    }

    /**
     * One slide for each frame that MainActivity picked; the slots it leaves empty hold 0.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        // Counting stops at the first 0, even if later slots are filled. For example, {a, b, 0, c}
        // gives 2 slides, while an array with no zeros gives its full length.
        while (count < FrameConfig.sliderImages.length && FrameConfig.sliderImages[count] != 0) {
            count++;
        }
        return count;
    }

    @Override
    public void onBindImageSlide(int index, ImageSlideViewHolder holder) {
        int imageRes = FrameConfig.sliderImages[index];
        ImageLoadingService imageLoadingService = Slider.getImageLoadingService();
        ImageView imageView = holder.imageView;
        // The slider's global loading service must be a ContextImageService, or the cast fails;
        // Glide loads with that service's context.
        Glide.with(((ContextImageService) imageLoadingService).context).load(imageRes).into(imageView);
    }

}
