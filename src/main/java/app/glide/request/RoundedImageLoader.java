package app.glide.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import c.b.a.l.h;
import c.b.a.l.m;
import c.b.a.l.q.c.i;
import c.b.a.r.j;

import hd.videoplayer.powerful.common.image.RoundedCornersTransformation;

import java.util.Objects;

public class RoundedImageLoader {

    public final RoundedCornersTransformation transformation;

    /*
    * for round image view
    * */
    public RoundedImageLoader() {
        // One transformation instance is shared by every image this loader requests.
        transformation = new RoundedCornersTransformation(10 , 0);
    }

    public void loadRounded(
            Context mContext, String imageUrl, ImageView mediaArt, int resource) {
        c.b.a.p.a_2 builder = (ImageRequest) ((ImageRequest) ((ImageRequestManager) c.b.a.c_2.d(mContext)).r()).D(imageUrl);
        // Order matters here. The rounding runs on the output of i, so the corners are cut after
        // i's change.
        m[] transformations = {new i(), transformation};
        ImageRequest request = ((ImageRequest) builder.t(new h<>(transformations), true)).n(resource);
        j.a();
        Objects.requireNonNull(mediaArt, "Argument must not be null");
        c.b.a.p.a_2 requestOptions;
        // adjust the options to the view's scale type
        if (!c.b.a.p.a_2.g(request.a, 2048) && request.n && mediaArt.getScaleType() != null) {
            // These options apply only when flag 2048 is unset and n is set. A null scale type
            // leaves the request options unchanged.
            switch (mediaArt.getScaleType()) {
                case CENTER_CROP:
                    requestOptions = request.c_5().i();
                    break;
                case CENTER_INSIDE:
                    requestOptions = request.c_5().j();
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    requestOptions = request.c_5().k();
                    break;
                // FIT_XY uses the same option as CENTER_INSIDE.
                case FIT_XY:
                    requestOptions = request.c_5().j();
                    break;
                default:
                    requestOptions = request;
                    break;
            }
        } else {
            requestOptions = request;
        }
        Class<?> transcodeClass = request.C;
        c.b.a.p.i.e_2 target;
        // Bitmap transcodes get a b_2 target, and Drawable ones get a d_2 target. Any other class
        // throws.
        if (Bitmap.class.equals(transcodeClass)) {
            target = new c.b.a.p.i.b_2(mediaArt);
        } else {
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                        + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            target = new c.b.a.p.i.d_2(mediaArt);
        }
        request.B(target, null, requestOptions, c.b.a.r.e_2.a);
    }


}
