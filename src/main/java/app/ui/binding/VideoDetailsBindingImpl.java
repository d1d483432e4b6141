/*
 * setVideo stores a Video and sets bit 0x1. When 0x1 or the invalidateAll bit 0x2 is set,
 * executeBindings reads path, title, duration and size. It turns the size into a unit string and
 * the duration into text via FileUtils, then hands the path to the thumbnail loader and sets the
 * four text views. The dirty flags are snapshotted and cleared under the object lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.glide.request.SharedRequestOptions;
import app.ads.FileUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;
import hd.video.player.powerful.R;
import hd.videoplayer.powerful.bean.Video;

import java.text.DecimalFormat;

/**
 * Binding for a details dialog: loads the thumbnail and fills the texts from the Video.
 */
public class VideoDetailsBindingImpl extends VideoDetailsBinding {

    /**
     * The three label views are found by id into slots 6 to 8; slots 0 to 5 hold the card,
     * thumbnail, title, path, duration and size.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.tv_path_op, 6);
        viewIdMap.put(R.id.tv_time_op, 7);
        viewIdMap.put(R.id.tv_size_op, 8);
    }

    // views
    public final MaterialCardView card;

    public long mDirtyFlags = -1L;

    public VideoDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    private VideoDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers; the label views in slots 6, 8 and 7 are passed to the
        // base, which does not keep them.
        super(bindingComponent, root,
                0,
                (ImageView) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[6],
                (TextView) bindings[5],
                (TextView) bindings[8],
                (TextView) bindings[4],
                (TextView) bindings[7],
                (TextView) bindings[2]
        );

        this.thumbnail.setTag(null);
        this.card = (MaterialCardView) bindings[0];
        this.card.setTag(null);
        this.path.setTag(null);
        this.size.setTag(null);
        this.duration.setTag(null);
        this.title.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setVideo(Video video) {
        this.video = video;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String videoThumbnail = null;
        String videoTitle = null;
        String videoFormatSize = null;
        String videoFormatDuration = null;
        String videoPath = null;

        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Video video = this.video;
        // With a null video the path and title stay null and size and duration are 0, giving the
        // size text "0" and whatever FileUtils returns for a duration of 0.
        if ((dirtyFlags & 0x3L) != 0L) {
            long videoDuration = 0L;
            long videoSize = 0L;

            if (video != null) {
                // The path and thumbnail both take video.path, and the title text takes
                // video.title.
                videoThumbnail = video.path;
                videoPath = video.path;
                videoTitle = video.title;
                videoDuration = video.duration;
                videoSize = video.size;
            }

            // human-readable size in steps of 1024
            if (videoSize <= 0L) {
                videoFormatSize = "0";
            } else {
                String[] units = {"b", "kb", "M", "G", "T"};
                double sizeValue = videoSize;
                // unitIndex is the whole part of the base-1024 logarithm of the size. For example,
                // 5,000,000 bytes gives about 2.23, so index 2 ("M"), and 5,000,000 / 1,048,576
                // formats as "4.77 M"; 1,536 bytes gives "1.5 kb".
                int unitIndex = (int) (Math.log10(sizeValue) / Math.log10(1024.0));
                // The pattern groups thousands and keeps at most two decimals.
                DecimalFormat format = new DecimalFormat("#,##0.##");
                double pow = Math.pow(1024.0, unitIndex);
                videoFormatSize = format.format(sizeValue / pow) + " " + units[unitIndex];
            }
            videoFormatDuration = FileUtils.formatDuration(videoDuration);
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            // loadThumbnail gets the view's context, the video path (null with no video), the
            // target view and the ic_default_video drawable id.
            SharedRequestOptions.getInstance().loadThumbnail(this.thumbnail.getContext(), videoThumbnail, this.thumbnail, R.drawable.ic_default_video);
            TextViewBindingAdapter.setText(this.path, videoPath);
            TextViewBindingAdapter.setText(this.size, videoFormatSize);
            TextViewBindingAdapter.setText(this.duration, videoFormatDuration);
            TextViewBindingAdapter.setText(this.title, videoTitle);
        }
    }
}
