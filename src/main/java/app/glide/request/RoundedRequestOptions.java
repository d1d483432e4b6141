package app.glide.request;

import c.b.a.l.g_2;
import c.b.a.l.i;
import c.b.a.l.o.k;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Each override calls super and casts the result to this type. Only h() and clone() behave
 * differently from the parent.
 */
public final class RoundedRequestOptions extends c.b.a.p.e_2 implements Cloneable {

    @Override
    public c.b.a.p.a_2 a(c.b.a.p.a_2<?> options) {
        return (RoundedRequestOptions) super.a(options);
    }

    @Override
    public c.b.a.p.a_2 h() {
        // Sets t and returns this without calling the parent's h().
        t = true;
        return this;
    }

    @Override
    public c.b.a.p.a_2 c_5() {
        return (RoundedRequestOptions) super.c_5();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to c_5() instead of Object.clone(), so this never throws
        // CloneNotSupportedException.
        return (RoundedRequestOptions) super.c_5();
    }

    @Override
    public c.b.a.p.a_2 d(Class<?> clazz) {
        return (RoundedRequestOptions) super.d(clazz);
    }

    @Override
    public c.b.a.p.a_2 e(k strategy) {
        return (RoundedRequestOptions) super.e(strategy);
    }

    @Override
    public c.b.a.p.a_2 f(DownsampleStrategy strategy) {
        return (RoundedRequestOptions) super.f(strategy);
    }

    @Override
    public c.b.a.p.a_2 s(boolean flag) {
        return (RoundedRequestOptions) super.s(flag);
    }

    @Override
    public c.b.a.p.a_2 o(Priority priority) {
        return (RoundedRequestOptions) super.o(priority);
    }

    @Override
    public c.b.a.p.a_2 n(int resourceId) {
        return (RoundedRequestOptions) super.n(resourceId);
    }

    @Override
    public c.b.a.p.a_2 v(boolean flag) {
        return (RoundedRequestOptions) super.v(flag);
    }

    @Override
    public c.b.a.p.a_2 m(int width, int height) {
        return (RoundedRequestOptions) super.m(width, height);
    }

    @Override
    public c.b.a.p.a_2 r(g_2 transformation) {
        return (RoundedRequestOptions) super.r(transformation);
    }

    @Override
    public c.b.a.p.a_2 b() {
        return (RoundedRequestOptions) super.b();
    }

    @Override
    public <T> c.b.a.p.a_2 q(i<T> option, T value) {
        return (RoundedRequestOptions) super.q(option, value);
    }

    /**
     * Same as a(options), but with the return type narrowed for callers.
     */
    public RoundedRequestOptions applyOptions(c.b.a.p.a_2<?> options) {
        return (RoundedRequestOptions) super.a(options);
    }

}
