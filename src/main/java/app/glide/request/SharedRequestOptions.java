/*
 * defaultOptions is created at class load; the ThumbnailLoader is made on the first getInstance
 * call.
 */
package app.glide.request;

/**
 * Holds a shared marker object and a lazily built ThumbnailLoader.
 */
public final class SharedRequestOptions {

    public static RequestOptionsMarker defaultOptions = new DefaultRequestOptions();
    public static volatile ThumbnailLoader instance;

    public static ThumbnailLoader getInstance() {
        // volatile lets the unlocked check see only a fully built loader; the locked recheck stops
        // two threads each creating one.
        if (instance == null) {
            synchronized (SharedRequestOptions.class) {
                if (instance == null) {
                    instance = new ThumbnailLoader();
                }
            }
        }
        return instance;
    }

    public interface RequestOptionsMarker {
    }

    public static class DefaultRequestOptions implements RequestOptionsMarker {
    }
}
