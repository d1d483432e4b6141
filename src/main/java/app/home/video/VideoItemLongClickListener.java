/*
 * Handles a long press on a row by asking whether to remove that video from history. The adapter's
 * long-click listener must be a HistoryItemLongClickListener, whose fragment supplies the list,
 * the strings and the host for an AlertDialog. The dialog's OK button runs
 * RemoveHistoryDialogListener for the pressed video.
 */
package app.home.video;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.ui.history.DismissDialogListener;
import app.ui.history.HistoryFragment;
import app.ui.history.HistoryItemLongClickListener;
import app.ui.history.RemoveHistoryDialogListener;

import hd.video.player.powerful.R;
import hd.videoplayer.powerful.bean.Video;

public final class VideoItemLongClickListener implements View.OnLongClickListener {
    public final VideoAdapter adapter;
    public final BaseViewHolder holder;

    public VideoItemLongClickListener(VideoAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        VideoAdapter.OnVideoLongClickListener longClickListener = adapter.longClickListener;
        int layoutPosition = holder.getLayoutPosition();
        // Any other listener type makes this cast throw ClassCastException.
        HistoryFragment historyFragment = ((HistoryItemLongClickListener) longClickListener).fragment;

        // The holder's layout position indexes the history fragment's adapter list, not this
        // adapter's list.
        Video video = historyFragment.adapter.getCurrentList().get(layoutPosition);
        if (video != null) {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(historyFragment.host);

            String deleteString = historyFragment.getString(R.string.delete);
            alertDialogBuilder.setTitle(deleteString);
            String deleteAllRight = historyFragment.getString(R.string.delete_history_right);
            alertDialogBuilder.setMessage(deleteAllRight);

            alertDialogBuilder.setPositiveButton(historyFragment.getString(R.string.ok), new RemoveHistoryDialogListener(historyFragment, video));
            alertDialogBuilder.setNegativeButton(historyFragment.getString(R.string.cancel), DismissDialogListener.instance);
            alertDialogBuilder.show();
        }

        // Returning true consumes the long press, also when no video was found, so no click
        // follows it.
        return true;
    }
}
