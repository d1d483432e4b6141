/*
 * Clips a bitmap so that only the chosen corners are rounded, as a Glide transformation whose
 * settings come from RoundedCornersTransformation. transform reads margin, radius, diameter and
 * cornerType from that subclass, takes a same-sized ARGB_8888 bitmap from Glide's pool and paints
 * the source into it through a shader. For each corner type it draws rounded rectangles over the
 * curved parts and plain rectangles over the rest. Pixels outside those shapes stay transparent.
 */
package app.glide.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

import hd.videoplayer.powerful.common.image.RoundedCornersTransformation;

/**
 * transform() casts this to RoundedCornersTransformation, so any other subclass fails there with a
 * ClassCastException.
 */
public abstract class CornerRoundTransform implements Transformation<Bitmap> {

    /**
     * The whole draw happens in one call. A bitmap taken from the pool is handed back wrapped in a
     * pooled resource, and the input resource is returned as is only when the two bitmaps are
     * equal.
     */
    @Override
    public final Resource<Bitmap> transform(Context context, Resource<Bitmap> resource,
                             int outWidth, int outHeight) {
        // Glide's check passes when each size is positive or equals Target.SIZE_ORIGINAL, so zero
        // or negative sizes fail here before any bitmap is taken from the pool.
        if (!Util.isValidDimensions(outWidth, outHeight))
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or height: " + outHeight + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        else {
            BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
            Bitmap toTransform = resource.get();
            // Integer.MIN_VALUE is Target.SIZE_ORIGINAL, which means "keep the source size", so
            // the source dimensions are used in that case.
            int targetWidth = outWidth == Integer.MIN_VALUE ? toTransform.getWidth() : outWidth;
            int targetHeight = outHeight == Integer.MIN_VALUE ? toTransform.getHeight() : outHeight;
            RoundedCornersTransformation transformation = (RoundedCornersTransformation) this;
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            // The output takes the source's size, not outWidth and outHeight, so the shader maps
            // every source pixel onto the same coordinates in the output.
            Bitmap transformed = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
            // Alpha must be on, or the clipped corners and margin would not show as transparent.
            transformed.setHasAlpha(true);
            Canvas canvas = new Canvas(transformed);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // Each shape drawn with this paint is filled with the source pixels under it, so the
            // shapes together act as a mask over the image.
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            int margin = transformation.margin;
            int radius = transformation.radius;
            int diameter = transformation.diameter;
            // The margin is taken off all four sides, which leaves an unpainted border margin
            // pixels wide around the image.
            float right = width - margin;
            float bottom = height - margin;
            // rounded parts and square fills depend on the corner type
            switch (transformation.cornerType.ordinal()) {
                // All four corners get the radius, because one rounded rectangle covers the whole
                // inset area.
                case 0:
                    canvas.drawRoundRect(new RectF(margin, margin, right, bottom), radius, radius, paint);
                    break;
                // Only the top-left corner is rounded. With margin 0, radius 10 and diameter 20 on
                // a 100x80 bitmap, the rounded square (0,0,20,20) makes the curve, (0,10,10,80)
                // fills the left strip below it and (10,0,100,80) fills everything to the right,
                // so no other corner is cut.
                case 1:
                    canvas.drawRoundRect(new RectF(margin, margin, margin + diameter, margin + diameter), radius, radius, paint);
                    canvas.drawRect(new RectF(margin, margin + radius, margin + radius, bottom), paint);
                    canvas.drawRect(new RectF(margin + radius, margin, right, bottom), paint);
                    break;
                // The single-corner cases 1 to 4 follow one pattern: a diameter-sized rounded
                // square sits in one corner and two rectangles cover the rest. They differ only in
                // which corner the square is placed in.
                case 2:
                    canvas.drawRoundRect(new RectF(right - diameter, margin, right, margin + diameter), radius, radius, paint);
                    canvas.drawRect(new RectF(margin, margin, right - radius, bottom), paint);
                    canvas.drawRect(new RectF(right - radius, margin + radius, right, bottom), paint);
                    break;
                case 3:
                    canvas.drawRoundRect(new RectF(margin, bottom - diameter, margin + diameter, bottom), radius, radius, paint);
                    canvas.drawRect(new RectF(margin, margin, margin + diameter, bottom - radius), paint);
                    canvas.drawRect(new RectF(margin + radius, margin, right, bottom), paint);
                    break;
                case 4:
                    canvas.drawRoundRect(new RectF(right - diameter, bottom - diameter, right, bottom), radius, radius, paint);
                    canvas.drawRect(new RectF(margin, margin, right - radius, bottom), paint);
                    canvas.drawRect(new RectF(right - radius, margin, right, bottom - radius), paint);
                    break;
                // Cases 5 to 8 round one whole edge. A rounded strip one diameter deep runs along
                // that edge, and a rectangle starting radius pixels in squares off its far
                // corners.
                case 5:
                    canvas.drawRoundRect(new RectF(margin, margin, right, margin + diameter), radius, radius, paint);
                    canvas.drawRect(new RectF(margin, margin + radius, right, bottom), paint);
                    break;
                case 6:
                    canvas.drawRoundRect(new RectF(margin, bottom - diameter, right, bottom), radius, radius, paint);
                    canvas.drawRect(new RectF(margin, margin, right, bottom - radius), paint);
                    break;
                case 7:
                    canvas.drawRoundRect(new RectF(margin, margin, margin + diameter, bottom), radius, radius, paint);
                    canvas.drawRect(new RectF(margin + radius, margin, right, bottom), paint);
                    break;
                case 8:
                    canvas.drawRoundRect(new RectF(right - diameter, margin, right, bottom), radius, radius, paint);
                    canvas.drawRect(new RectF(margin, margin, right - radius, bottom), paint);
                    break;
                // Cases 9 to 14 overlap two rounded shapes and then fill the area between them
                // with rectangles, so that exactly the curves of the chosen corners stay visible.
                case 9:
                    canvas.drawRoundRect(new RectF(margin, bottom - diameter, right, bottom), radius, radius, paint);
                    canvas.drawRoundRect(new RectF(right - diameter, margin, right, bottom), radius, radius, paint);
                    canvas.drawRect(new RectF(margin, margin, right - radius, bottom - radius), paint);
                    break;
                case 10:
                    canvas.drawRoundRect(new RectF(margin, margin, margin + diameter, bottom), radius, radius, paint);
                    canvas.drawRoundRect(new RectF(margin, bottom - diameter, right, bottom), radius, radius, paint);
                    canvas.drawRect(new RectF(margin + radius, margin, right, bottom - radius), paint);
                    break;
                case 11:
                    canvas.drawRoundRect(new RectF(margin, margin, right, margin + diameter), radius, radius, paint);
                    canvas.drawRoundRect(new RectF(right - diameter, margin, right, bottom), radius, radius, paint);
                    canvas.drawRect(new RectF(margin, margin + radius, right - radius, bottom), paint);
                    break;
                case 12:
                    canvas.drawRoundRect(new RectF(margin, margin, right, margin + diameter), radius, radius, paint);
                    canvas.drawRoundRect(new RectF(margin, margin, margin + diameter, bottom), radius, radius, paint);
                    canvas.drawRect(new RectF(margin + radius, margin + radius, right, bottom), paint);
                    break;
                case 13:
                    canvas.drawRoundRect(new RectF(margin, margin, margin + diameter, margin + diameter), radius, radius, paint);
                    canvas.drawRoundRect(new RectF(right - diameter, bottom - diameter, right, bottom), radius, radius, paint);
                    canvas.drawRect(new RectF(margin, margin + radius, right - diameter, bottom), paint);
                    canvas.drawRect(new RectF(margin + diameter, margin, right, bottom - radius), paint);
                    break;
                case 14:
                    canvas.drawRoundRect(new RectF(right - diameter, margin, right, margin + diameter), radius, radius, paint);
                    canvas.drawRoundRect(new RectF(margin, bottom - diameter, margin + diameter, bottom), radius, radius, paint);
                    canvas.drawRect(new RectF(margin, margin, right - radius, bottom - radius), paint);
                    canvas.drawRect(new RectF(margin + radius, margin + radius, right, bottom), paint);
                    break;
                // Any corner type past the listed ordinals falls back to rounding all four
                // corners.
                default:
                    canvas.drawRoundRect(new RectF(margin, margin, right, bottom), radius, radius, paint);
                    break;
            }

            // BitmapResource.obtain returns the bitmap to the pool when Glide releases the
            // resource.
            return toTransform.equals(transformed) ? resource : BitmapResource.obtain(transformed, bitmapPool);
        }
    }
}
