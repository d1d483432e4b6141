/*
 * Orders videos for updateList by the field behind the saved sort choice, which is a radio button
 * id. Dates sort newest first, while duration, resolution (width times height) and size sort
 * smallest first. Mime type and title use lower-cased string order, and any other id, zero
 * included, falls back to title order.
 */
package app.home.video;

import android.text.TextUtils;

import hd.video.player.powerful.R;
import hd.videoplayer.powerful.bean.Video;

import java.util.Comparator;

public final class VideoComparator implements Comparator {
    public final int sortOrder;

    public VideoComparator(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        Video leftVideo = (Video) o1;
        Video rightVideo = (Video) o2;

        int sort = AllVideosFragment.NO_VALUE;
        switch (sortOrder) {
            case R.id.radioDateAdded:
                // The reversed operands give descending order. For example, dateAdded 100 on the
                // left and 200 on the right returns 1, so the newer video comes first.
                sort = rightVideo.dateAdded == leftVideo.dateAdded ? 0 : rightVideo.dateAdded < leftVideo.dateAdded ? -1 : 1;
                break;
            case R.id.radioDateModified:
                sort = rightVideo.dateModified == leftVideo.dateModified ? 0 : rightVideo.dateModified < leftVideo.dateModified ? -1 : 1;
                break;
            case R.id.radioDuration:
                sort = leftVideo.duration == rightVideo.duration ? 0 : leftVideo.duration < rightVideo.duration ? -1 : 1;
                break;
            case R.id.radioResolution:
                // Example: 1920x1080 gives 2073600 pixels against 921600 for 1280x720, so the
                // larger video returns 1 and sorts after the smaller one.
                sort = leftVideo.width * leftVideo.height == rightVideo.width * rightVideo.height ? 0 : leftVideo.width * leftVideo.height < rightVideo.width * rightVideo.height ? -1 : 1;
                break;
            case R.id.radioSize:
                sort = leftVideo.size == rightVideo.size ? 0 : leftVideo.size < rightVideo.size ? -1 : 1;
                break;
            // Mime type and title compare case-insensitively. An empty value sorts first.
            case R.id.radioMimeType:
                if (!TextUtils.isEmpty(leftVideo.mimeType)) {
                    if (!TextUtils.isEmpty(rightVideo.mimeType)) {
                        sort = leftVideo.mimeType.toLowerCase().compareTo(rightVideo.mimeType.toLowerCase());
                        break;
                    }
                }
                // Reached when either value is empty. Empty against empty gives 0, an empty left
                // gives -1, and a filled left against an empty right gives 1.
                sort = TextUtils.isEmpty(leftVideo.mimeType) ? (TextUtils.isEmpty(rightVideo.mimeType) ? 0 : -1) : 1;
                break;
            default:
                if (!TextUtils.isEmpty(leftVideo.title)) {
                    if (!TextUtils.isEmpty(rightVideo.title)) {
                        // Lower-casing makes "apple" sort before "Banana", which plain compareTo
                        // would reverse.
                        sort = leftVideo.title.toLowerCase().compareTo(rightVideo.title.toLowerCase());
                        break;
                    }
                }
                sort = TextUtils.isEmpty(leftVideo.title) ? (TextUtils.isEmpty(rightVideo.title) ? 0 : -1) : 1;
                break;
        }
        return sort;
    }
}
