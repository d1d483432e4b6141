package app.home.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import b.b.a.g_2;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.ui.history.DismissDialogListener;
import app.ui.history.HistoryFragment;
import app.ui.history.HistoryItemActionListener;
import app.ui.history.RemoveHistoryDialogListener;

import hd.video.player.powerful.R;
import hd.videoplayer.powerful.bean.Video;

/**
 * Long press on a row asks whether to delete that history entry. It assumes the adapter's
 * long-click listener is a history listener.
 */
public final class VideoItemLongClickListener implements View.OnLongClickListener {
    public final VideoAdapter adapter;
    public final BaseViewHolder holder;

    public VideoItemLongClickListener(VideoAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        VideoAdapter videoAdapter = adapter;
        RecyclerView.a0 viewHolder = holder;

        VideoAdapter.OnVideoLongClickListener longClickListener = videoAdapter.longClickListener;
        // Read at press time so the index matches the row as it is laid out now.
        int layoutPosition = viewHolder.getLayoutPosition();
        HistoryFragment historyFragment = ((HistoryItemActionListener) longClickListener).fragment;

        Video video = historyFragment.adapter.a.g.get(layoutPosition);
        if (video != null) {

            g_2.a_2 alertDialogBuilder = new g_2.a_2(historyFragment.activity);

            String deleteString = historyFragment.F(R.string.delete);
            alertDialogBuilder.a.d = deleteString;
            String deleteAllRight = historyFragment.F(R.string.delete_history_right);
            alertDialogBuilder.a.f = deleteAllRight;

            alertDialogBuilder.c(historyFragment.F(R.string.ok), new RemoveHistoryDialogListener(historyFragment, video));
            alertDialogBuilder.b(historyFragment.F(R.string.cancel), DismissDialogListener.instance);
            alertDialogBuilder.d();
        }

        // Returning true uses up the long press so no normal click follows.
        return true;
    }
}
