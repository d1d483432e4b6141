package app.glide.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request manager that hands out GlideRequestBuilder instances and wraps any foreign options in
 * RoundedRequestOptions.
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(Glide glide,
                         Lifecycle lifecycle,
                         RequestManagerTreeNode treeNode,
                         Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public void setRequestOptions(RequestOptions requestOptions) {
        // Options already of the app type are passed through untouched; any other kind is merged
        // into a fresh RoundedRequestOptions first.
        if (requestOptions instanceof RoundedRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new RoundedRequestOptions().apply(requestOptions));
        }
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Every typed builder made by this manager is a GlideRequestBuilder, which the casts in
        // asBitmap and asDrawable rely on.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        // A Bitmap builder with Glide's bitmap decode options applied on top.
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }


    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) as(Drawable.class);
    }
}
