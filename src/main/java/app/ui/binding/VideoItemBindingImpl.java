/*
 * Fills a video list row from a Video and a selected flag. setVideo sets bit 1, setSelected sets
 * bit 2 and invalidateAll sets bit 4. executeBindings updates the thumbnail and both texts when
 * bit 1 or 4 is set, and updates the selected icon when bit 2 or 4 is set. Changing one input
 * therefore leaves the other input's views untouched.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ads.FileUtils;
import app.glide.request.SharedRequestOptions;
import androidx.databinding.DataBindingComponent;
import hd.video.player.powerful.R;
import hd.videoplayer.powerful.bean.Video;

public class VideoItemBindingImpl extends VideoItemBinding {

  public long dirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  public final ImageView selectedIcon;

  public VideoItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // No VIEW_IDS here: all five views are found by layout tags (root 0, thumbnail 1, selected
    // icon 2, name 3, duration 4), and every tag is cleared below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
  }

  private VideoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (ImageView) bindings[1],
        (TextView) bindings[4],
        (TextView) bindings[3]);
    this.thumbnail.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.selectedIcon = (ImageView) bindings[2];
    this.selectedIcon.setTag(null);
    this.durationText.setTag(null);
    this.nameText.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    this.invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    Video video = this.video;
    Boolean selected = this.selected;
    String videoThumbnail = null;

    String durationLabel = null;
    String videoName = null;
    // bit 1: video changed, bit 2: selected changed, bit 4: full rebind
    if ((dirtyFlags & 5L) != 0L) {
      long videoDuration = 0L;
      if (video != null) {
        videoName = video.title;
        videoThumbnail = video.path;
        videoDuration = video.duration;
      }

      durationLabel = FileUtils.formatDuration(videoDuration);
    }

    // For example, setSelected(true) alone leaves flags 2: 2 & 5 = 0, so the texts and thumbnail
    // are not touched, while 2 & 6 = 2, so the icon becomes VISIBLE.
    boolean isSelected = false;
    if ((dirtyFlags & 6L) != 0L) {
      // A null selected counts as false, which hides the icon with GONE.
      if (selected != null) {
        isSelected = selected.booleanValue();
      }

      if ((dirtyFlags & 6L) != 0L) {
        dirtyFlags = dirtyFlags | (isSelected ? 16L : 8L);
      }
    }

    int selectedVisibility = 0;
    if ((dirtyFlags & 6L) != 0L) {
      // The icon shows only when selected is true.
      selectedVisibility = isSelected ? View.VISIBLE : View.GONE;
    }

    if ((dirtyFlags & 5L) != 0L) {
      // The thumbnail is loaded from the video's path, with ic_default_video passed along; this
      // runs on every video change or full rebind.
      SharedRequestOptions.getInstance().loadThumbnail(thumbnail.getContext(), videoThumbnail,
          thumbnail, R.drawable.ic_default_video);

      TextViewBindingAdapter.setText(this.durationText, durationLabel);
      TextViewBindingAdapter.setText(this.nameText, videoName);
    }

    if ((dirtyFlags & 6L) != 0L) {
      this.selectedIcon.setVisibility(selectedVisibility);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 4L;
    }

    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0L;
    }
  }

  @Override
  public void setSelected(Boolean selected) {
    this.selected = selected;
    synchronized (this) {
      this.dirtyFlags |= 2L;
    }

    this.notifyPropertyChanged(7);
    this.requestRebind();
  }

  @Override
  public void setVideo(Video video) {
    this.video = video;
    synchronized (this) {
      this.dirtyFlags |= 1L;
    }

    this.notifyPropertyChanged(9);
    this.requestRebind();
  }
}
