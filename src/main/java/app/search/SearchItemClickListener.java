/*
 * Handles clicks inside a search result row by the clicked view's id. The row body opens the
 * player, and the favorite icon toggles the favorite flag on the io executor. The more icon opens
 * a bottom popup menu for that video.
 */
package app.search;

import android.view.View;

import androidx.recyclerview.widget.ListAdapter;

import app.home.video.VideoAdapter;
import app.home.video.VideoPopupFragment;

import hd.video.player.powerful.R;
import hd.videoplayer.powerful.app.App;
import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.modules.play.PlayAct;
import hd.videoplayer.powerful.modules.search.SearchAct;
import hd.videoplayer.powerful.modules.search.SearchVM;

public final class SearchItemClickListener implements VideoAdapter.OnVideoClickListener {
    public final SearchAct activity;

    public SearchItemClickListener(SearchAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(ListAdapter adapter, View view, int position) {
        // Reads the adapter's current list at the clicked position; a null entry is ignored.
        Video video = activity.adapter.getCurrentList().get(position);
        if (video != null) {
            int id = view.getId();
            if (id == R.id.constraintLayout) {
                // Index 0 is passed to the play screen whatever the row's position.
                PlayAct.startPlay(activity, 0, video);
            } else if (id == R.id.iv_favorite) {
                SearchVM viewModel = (SearchVM) activity.viewModel;
                String path = video.path;
                App.executors.io.execute(new ToggleFavoriteTask(viewModel, path));
            } else if (id == R.id.iv_more) {
                // The position and the popup are stored on the activity before showing, since the
                // popup reports back through the activity's own popupItemListener.
                activity.selectedIndex = position;
                VideoPopupFragment popup = new VideoPopupFragment();
                activity.popupMenu = popup;
                popup.videoTitle = video.title;
                // Search results always open the popup in the non-encrypted state.
                popup.isEncrypted = false;
                popup.popupListener = activity.popupItemListener;
                popup.show(activity.getSupportFragmentManager(), "BottomPopup");
            }
        }
    }
}
