/*
 * A shared scan-completion callback that ignores the path and URI, for media scans whose result
 * the caller does not use.
 */
package app.ads;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class NoopMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public static final NoopMediaScanListener instance = new NoopMediaScanListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
