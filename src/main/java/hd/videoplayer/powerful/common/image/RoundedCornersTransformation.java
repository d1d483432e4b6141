/*
 * Glide transformation holding the radius, margin and corner choice that CornerRoundTransform
 * uses, plus the cache key, equals and hashCode by which Glide tells transformations apart.
 */
package hd.videoplayer.powerful.common.image;

import java.security.MessageDigest;

import app.glide.request.CornerRoundTransform;

/**
 * Rounds the corners chosen by cornerType; CornerRoundTransform draws the result.
 */
public class RoundedCornersTransformation extends CornerRoundTransform {

    /**
     * Fixed prefix of the disk cache key and the hash, so keys differ from other transformations
     * with the same numbers.
     */
    private static final String ID = "hd.videoplayer.powerful.common.image.RoundedCornersTransformation";

    // order matters: CornerRoundTransform switches on the ordinal
    public enum CornerType {
        ALL, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, TOP, BOTTOM, LEFT, RIGHT,
        OTHER_TOP_LEFT, OTHER_TOP_RIGHT, OTHER_BOTTOM_LEFT, OTHER_BOTTOM_RIGHT,
        DIAGONAL_FROM_TOP_LEFT, DIAGONAL_FROM_TOP_RIGHT
    }

    public final int radius;
    public final int diameter;
    public final int margin;
    public final CornerType cornerType;

    /**
     * The only constructor, so cornerType is always ALL; radius 8 gives diameter 16.
     */
    public RoundedCornersTransformation(int radius, int margin) {
        this.radius = radius;
        this.diameter = radius * 2;
        this.margin = margin;
        this.cornerType = CornerType.ALL;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Radius 8 and margin 0 give ID + "8160ALL"; changing any field changes the key, so cached
        // results for other settings are not reused.
        messageDigest.update((ID + radius + diameter + margin + cornerType).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransformation)) {
            return false;
        }
        RoundedCornersTransformation other = (RoundedCornersTransformation) o;
        return other.radius == radius && other.diameter == diameter && other.margin == margin
                && other.cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Built from the same fields equals compares, so equal objects give equal hashes.
        return ID.hashCode() + radius * 10000 + diameter * 1000 + margin * 100 + cornerType.ordinal() * 10;
    }
}
