package app.glide.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import c.b.a.c_2;
import c.b.a.g_2;
import c.b.a.h;
import c.b.a.m.l;
import c.b.a.m.q;
import c.b.a.p.e_2;

/**
 * Request manager that hands out GlideRequestBuilder instances and wraps any foreign options in
 * AppRequestOptions.
 */
public class GlideRequests extends h {

    public GlideRequests(c_2 glide,
                         l connectivityMonitor,
                         q requestTracker,
                         Context context) {
        super(glide, connectivityMonitor, requestTracker, context);
    }

    @Override
    public void p(e_2 requestOptions) {
        // Options already of the app type are passed through untouched; any other kind is merged
        // into a fresh AppRequestOptions first.
        if (requestOptions instanceof AppRequestOptions) {
            super.p(requestOptions);
        } else {
            super.p(new AppRequestOptions().w(requestOptions));
        }
    }

    @Override
    public g_2 k(Class resourceClass) {
        // Every typed builder made by this manager is a GlideRequestBuilder, which the casts in l
        // and asDrawable rely on.
        return new GlideRequestBuilder<>(b_4, this, resourceClass, c_4);
    }

    @Override
    public g_2 l() {
        // A Bitmap builder with the shared options in h.a applied on top.
        return (GlideRequestBuilder) k(Bitmap.class).x_3(h.a);
    }


    public g_2 asDrawable() {
        return (GlideRequestBuilder) k(Drawable.class);
    }
}
