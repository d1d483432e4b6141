/*
 * Holds a MediaMetadataRetriever created with each instance; the static instance field starts out
 * null.
 */
package app.ads;

import android.media.MediaMetadataRetriever;

public class MetadataRetrieverHolder {
    public static MetadataRetrieverHolder instance;
    public MediaMetadataRetriever retriever = new MediaMetadataRetriever();
}
