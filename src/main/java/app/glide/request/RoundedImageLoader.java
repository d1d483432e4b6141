/*
 * Loads an image URL into an ImageView through Glide, cropping it to the view and then rounding
 * its corners with one shared transformation.
 */
package app.glide.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import hd.videoplayer.powerful.common.image.RoundedCornersTransformation;

public class RoundedImageLoader {

    /**
     * One instance is built in the constructor and used for every load through this loader.
     */
    public final RoundedCornersTransformation transformation;

    /*
    * for round image view
    * */
    public RoundedImageLoader() {
        transformation = new RoundedCornersTransformation(10 , 0);
    }

    public void loadRounded(
            Context context, String imageUrl, ImageView imageView, int placeholder) {
        // Glide.with(context) ties the request to the lifecycle of that context.
        RequestBuilder<Drawable> builder = Glide.with(context).load(imageUrl);
        // Order matters here. The rounding runs on the output of CenterCrop, so the corners are cut
        // after the crop.
        Transformation[] transformations = {new CenterCrop(), transformation};
        // The placeholder is a drawable resource id, shown in the view until the transformed image
        // arrives.
        RequestBuilder<Drawable> request = builder.transform(new MultiTransformation<Bitmap>(transformations)).placeholder(placeholder);
        request.into(imageView);
    }


}
