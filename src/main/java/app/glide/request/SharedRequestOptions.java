package app.glide.request;

/**
 * Holds a shared marker object and a lazily built SharedInstance.
 */
public final class SharedRequestOptions {

    public static RequestOptionsMarker defaultOptions = new DefaultRequestOptions();
    public static volatile SharedInstance instance;

    public static SharedInstance getInstance() {
        // Double-checked locking; the field is volatile so a second thread never sees a half-built
        // instance.
        if (instance == null) {
            synchronized (SharedRequestOptions.class) {
                if (instance == null) {
                    instance = new SharedInstance();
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
