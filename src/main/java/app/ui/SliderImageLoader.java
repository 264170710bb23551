package app.ui;

import android.content.Context;
import android.widget.ImageView;

import ss.com.bannerslider.Slider;

import app.image.ContextImageService;
import app.prefs.FrameConfig;

/**
 * Loads frame images into the slider.
 */
public class SliderImageLoader extends h.a.a.h.b_2 {

    /**
     * The context argument is not stored; images load through the slider's service context
     * instead.
     */
    public SliderImageLoader(Context ctx) {
        super();
    }

    @Override
    public void a(int index, h.a.a.k.a holder) {
        // index must be within FrameConfig.sliderImages.
        int imageRes = FrameConfig.sliderImages[index];
        h.a.a.b_2 imageLoadingService = Slider.getImageLoadingService();
        ImageView imageView = holder.t;
        // The slider's loading service must be a ContextImageService, or this cast throws.
        b.d.a.b_2.e(((ContextImageService) imageLoadingService).context).j(imageRes).t(imageView);
    }

}
