package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import hd.videoplayer.powerful.bean.Video;

/**
 * Base for a video list row showing thumbnail, title, size, duration and path from a Video.
 */
public abstract class BaseVideoItemBinding extends ViewDataBinding {

    public Video video;

    // views
    public final ImageView thumbnail;
    public final TextView title;

    public final TextView size;

    public final TextView duration;
    public final TextView path;

    /**
     * The op views are taken for slot order only and are not stored.
     */
    public BaseVideoItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView thumbnail, TextView title, TextView pathOpView, TextView size, TextView sizeOpView, TextView duration, TextView timeOpView, TextView path) {
        super(bindingComponent, root, localFieldCount);

        this.thumbnail = thumbnail;
        this.title = title;

        this.size = size;

        this.duration = duration;
        this.path = path;
    }

    public abstract void setVideo(Video video);
}
