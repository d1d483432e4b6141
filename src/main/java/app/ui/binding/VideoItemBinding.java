/*
 * Holds a video list row's thumbnail, duration and name views. It also holds the Video and the
 * selected state last given to the setters, which the subclass turns into text, a thumbnail and
 * the selected icon's visibility.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import hd.videoplayer.powerful.bean.Video;

public abstract class VideoItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView nameText;

  /**
   * A Boolean, so it may be null; the subclass treats null as not selected.
   */
  public Boolean selected;

  public Video video;

  public VideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnail, TextView durationText, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.durationText = durationText;
    this.nameText = nameText;
  }

  public abstract void setSelected(Boolean selected);

  public abstract void setVideo(Video video);
}
