package app.glide.request;

import android.content.Context;
import android.widget.ImageView;

/**
 * The loader SharedRequestOptions hands out: thumbnails with rounded corners.
 */
public class ThumbnailLoader extends RoundedImageLoader {

    /**
     * Forwards the same arguments to loadRounded and adds nothing else.
     */
    public void loadThumbnail(Context context, String path, ImageView imageView, int placeholder) {
        loadRounded(context, path, imageView, placeholder);
    }
}
