/*
 * Sends one content stream to another app through an ACTION_SEND chooser, reading the type, stream
 * and chooser title from public fields at the moment share() runs.
 */
package app.video.player.util.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Shares one stream through the system chooser: set contentType, stream and title, then
 * build().share().
 */
public class ShareBuilder {
    public final Context context;
    public String contentType;
    public Uri stream;
    public String title;

    public ShareBuilder(Context context) {
        this.context = context;
    }

    /**
     * Returns the same instance unchanged, so it only allows chaining.
     */
    public ShareBuilder build() {
        return this;
    }

    public void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(contentType);
        intent.putExtra(Intent.EXTRA_STREAM, stream);
        // Lets the app picked in the chooser read the stream Uri, which matters for content Uris
        // it has no permission of its own for.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, title));
    }
}
