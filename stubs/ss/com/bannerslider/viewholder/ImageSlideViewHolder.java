// Stand-in for Banner Slider's ImageSlideViewHolder: holds one slide's ImageView.
package ss.com.bannerslider.viewholder;

import android.widget.ImageView;

public class ImageSlideViewHolder {
    public ImageView imageView;

    public ImageSlideViewHolder(ImageView imageView) {
        this.imageView = imageView;
    }
}
