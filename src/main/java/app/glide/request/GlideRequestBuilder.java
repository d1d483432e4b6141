package app.glide.request;

import android.content.Context;

import c.b.a.c_2;
import c.b.a.g_2;
import c.b.a.h;
import c.b.a.l.i;
import c.b.a.l.o.k;
import c.b.a.p.a_2;
import c.b.a.p.d_2;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Subclass whose overrides narrow each builder call's result back to this type, so chained calls
 * keep returning GlideRequestBuilder.
 */
public class GlideRequestBuilder<TranscodeType> extends g_2
        implements Cloneable {

    public GlideRequestBuilder(c_2 glide, h requestManager,
                                     Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public g_2 C(Object url) {
        // Routes to D rather than a super call of the same name; the result is cast, so D must
        // return this builder type.
        return (GlideRequestBuilder) D(url);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> c_5() {
        return (GlideRequestBuilder) super.c_5();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> n(int drawableResId) {
        return (GlideRequestBuilder) super.n(drawableResId);
    }

    @Override
    public a_2 a(a_2 requestOptions) {
        // Forwards to x_3, not super.a, so both entry points share one path and one cast.
        return (GlideRequestBuilder) super.x_3(requestOptions);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Cloning goes through c_5, so a clone gets the same narrowing as c_5's result.
        return c_5();
    }

    @Override
    public a_2 d(Class resourceClass) {
        return (GlideRequestBuilder) super.d(resourceClass);
    }

    @Override
    public a_2 e(k diskCacheStrategy) {
        return (GlideRequestBuilder) super.e(diskCacheStrategy);
    }

    @Override
    public a_2 f(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestBuilder) super.f(downsampleStrategy);
    }

    @Override
    public a_2 h() {
        // Sets the inherited flag directly and returns this instead of delegating, so no copy is
        // made here.
        t = true;
        return this;
    }

    @Override
    public a_2 i() {
        return (GlideRequestBuilder) super.i();
    }

    @Override
    public a_2 j() {
        return (GlideRequestBuilder) super.j();
    }

    @Override
    public a_2 k() {
        return (GlideRequestBuilder) super.k();
    }

    @Override
    public a_2 m(int overrideWidth, int overrideHeight) {
        return (GlideRequestBuilder) super.m(overrideWidth,
                overrideHeight);
    }

    @Override
    public a_2 o(Priority priority) {
        return (GlideRequestBuilder) super.o(priority);
    }

    @Override
    public a_2 q(i option, Object value) {
        return (GlideRequestBuilder) super.q(option, value);
    }

    @Override
    public a_2 r(c.b.a.l.g_2 key) {
        return (GlideRequestBuilder) super.r(key);
    }

    @Override
    public a_2 s(boolean skipMemoryCache) {
        return (GlideRequestBuilder) super.s(skipMemoryCache);
    }

    @Override
    public a_2 v(boolean isLockedResource) {
        return (GlideRequestBuilder) super.v(isLockedResource);
    }

    @Override
    public g_2 w(d_2 thumbnailRequest) {
        return (GlideRequestBuilder) super.w(thumbnailRequest);
    }

    @Override
    public g_2 x_3(a_2 o) {
        return (GlideRequestBuilder) super.x_3(o);
    }

}
