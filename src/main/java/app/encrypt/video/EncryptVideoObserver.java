package app.encrypt.video;

import android.view.View;

import app.ui.binding.ToolbarRecyclerTextBinding;

import androidx.lifecycle.Observer;

import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.modules.encrypt.EncryptAct;

import java.util.List;

/**
 * Pushes the encrypted video list into the adapter and toggles the empty-state text.
 */
public final class EncryptVideoObserver implements Observer {

    public final EncryptAct activity;

    public EncryptVideoObserver(EncryptAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Object data) {
        final List<Video> videos = (List<Video>) data;
        // Handing a new list starts an async diff, so the empty text follows the new list itself.
        activity.adapter.submitList(videos);
        ((ToolbarRecyclerTextBinding) activity.binding).emptyText.setVisibility(videos.size() > 0 ? View.GONE : View.VISIBLE);
    }
}
