package app.image;

import android.content.Context;

import ss.com.bannerslider.ImageLoadingService;

/**
 * Image loading service for the slider; holds the context used to load images.
 */
public class ContextImageService implements ImageLoadingService {

    /**
     * SliderImageLoader casts the slider's service to this type to read this context.
     */
    public Context context;

    public ContextImageService(Context ctx) {
        super();
        this.context = ctx;
    }



}
