/*
 * Narrows the return type of Glide's chainable RequestOptions methods to this subclass, so calls
 * can be chained without losing the type. Each override delegates to the base class and changes no
 * behaviour.
 */
package app.glide.request;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Each override calls super and casts the result to this type.
 */
public final class RoundedRequestOptions extends RequestOptions implements Cloneable {

    /**
     * The casts hold because the base methods return either this instance or a clone of it, and
     * cloning keeps the runtime class.
     */
    @Override
    public RoundedRequestOptions apply(BaseRequestOptions<?> options) {
        return (RoundedRequestOptions) super.apply(options);
    }

    /**
     * After lock, further changes throw unless autoClone was also called.
     */
    @Override
    public RoundedRequestOptions lock() {
        return (RoundedRequestOptions) super.lock();
    }

    /**
     * Gives an independent copy that can be changed without touching the original.
     */
    @Override
    public RoundedRequestOptions clone() {
        return (RoundedRequestOptions) super.clone();
    }

    @Override
    public RoundedRequestOptions decode(Class<?> clazz) {
        return (RoundedRequestOptions) super.decode(clazz);
    }

    @Override
    public RoundedRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (RoundedRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public RoundedRequestOptions downsample(DownsampleStrategy strategy) {
        return (RoundedRequestOptions) super.downsample(strategy);
    }

    @Override
    public RoundedRequestOptions skipMemoryCache(boolean flag) {
        return (RoundedRequestOptions) super.skipMemoryCache(flag);
    }

    @Override
    public RoundedRequestOptions priority(Priority priority) {
        return (RoundedRequestOptions) super.priority(priority);
    }

    @Override
    public RoundedRequestOptions placeholder(int resourceId) {
        return (RoundedRequestOptions) super.placeholder(resourceId);
    }

    @Override
    public RoundedRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (RoundedRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    /**
     * Fixes the target size the image is loaded at, instead of the view's measured size.
     */
    @Override
    public RoundedRequestOptions override(int width, int height) {
        return (RoundedRequestOptions) super.override(width, height);
    }

    /**
     * The key becomes part of the cache key, so changing it forces a fresh load instead of a
     * cached hit.
     */
    @Override
    public RoundedRequestOptions signature(Key key) {
        return (RoundedRequestOptions) super.signature(key);
    }

    /**
     * After this, changes to locked options act on a clone rather than throwing.
     */
    @Override
    public RoundedRequestOptions autoClone() {
        return (RoundedRequestOptions) super.autoClone();
    }

    /**
     * The generic value type must match the option's type, which the compiler checks through T.
     */
    @Override
    public <T> RoundedRequestOptions set(Option<T> option, T value) {
        return (RoundedRequestOptions) super.set(option, value);
    }

    /**
     * Same as apply(options), but with the return type narrowed for callers.
     */
    public RoundedRequestOptions applyOptions(BaseRequestOptions<?> options) {
        return (RoundedRequestOptions) super.apply(options);
    }

}
