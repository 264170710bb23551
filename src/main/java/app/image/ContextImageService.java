package app.image;

import android.content.Context;

/**
 * Image loading service for the slider; holds the context used to load images.
 */
public class ContextImageService implements h.a.a.b_2 {

    /**
     * SliderImageLoader casts the slider's service to this type to read this context.
     */
    public Context context;

    public ContextImageService(Context ctx) {
        super();
        this.context = ctx;
    }



}
