/*
 * Holds the bound Video and the five views a subclass fills from it; setVideo is abstract, so the
 * subclass decides how a new Video triggers a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import hd.videoplayer.powerful.bean.Video;

/**
 * Base for the video details dialog showing thumbnail, title, size, duration and path from a Video.
 */
public abstract class VideoDetailsBinding extends ViewDataBinding {

    public Video video;

    // views
    public final ImageView thumbnail;
    public final TextView path;

    public final TextView size;

    public final TextView duration;
    public final TextView title;

    /**
     * pathOpView, sizeOpView and timeOpView are taken but not stored, so only thumbnail, path,
     * size, duration and title are reachable through this type.
     */
    public VideoDetailsBinding(Object bindingComponent, View root, int localFieldCount, ImageView thumbnail, TextView path, TextView pathOpView, TextView size, TextView sizeOpView, TextView duration, TextView timeOpView, TextView title) {
        super(bindingComponent, root, localFieldCount);

        this.thumbnail = thumbnail;
        this.path = path;

        this.size = size;

        this.duration = duration;
        this.title = title;
    }

    public abstract void setVideo(Video video);
}
