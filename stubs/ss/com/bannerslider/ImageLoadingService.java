// Stand-in for Banner Slider's ImageLoadingService: the marker type of the service kept by
// Slider.init; it declares no methods.
package ss.com.bannerslider;

/**
 * The real interface declares loadImage methods; this one declares none.
 */
public interface ImageLoadingService {
}
