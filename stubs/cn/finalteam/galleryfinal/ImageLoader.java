// Stand-in for the GalleryFinal library's image-loader interface: PhotoSelectActivity shows each
// thumbnail through it.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, Drawable placeholder, int width, int height);
}
