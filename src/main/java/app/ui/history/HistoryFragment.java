/*
 * Shows recently played videos: a Room query feeds HistoryVM.videos through HistoryFilterObserver,
 * and HistoryListObserver pushes the filtered list into the adapter. Item clicks either start
 * playback or toggle a favorite through the io executor. The query is re-run when the video table
 * changes, so those writes refresh the list on screen.
 */
package app.ui.history;

import android.os.Bundle;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.ViewModel;
import androidx.room.RoomSQLiteQuery;

import app.ads.AppConfig;
import d.a.a.base.BaseVmFragment;
import app.data.dao.VideoDaoImpl;
import app.data.dao.VideoRowsTask;
import app.home.video.VideoAdapter;
import app.ui.binding.RecyclerOnlyBaseBinding;

import hd.video.player.powerful.R;
import hd.videoplayer.powerful.modules.history.HistoryVM;

public class HistoryFragment extends BaseVmFragment {

    /**
     * The click listener and the list observer both read this field, so it is assigned before
     * either is registered.
     */
    public VideoAdapter adapter;

    @Override
    public void onLayoutManagerChanged() {
        this.host.toggleLayoutManager(
                ((RecyclerOnlyBaseBinding) this.binding).recyclerView,
                this.adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((RecyclerOnlyBaseBinding) binding).setHandler(this);

        adapter = new VideoAdapter(host);
        adapter.hideMore = true;

        host.configureLayoutManager(AppConfig.getLayoutManager(),
                ((RecyclerOnlyBaseBinding) binding).recyclerView,
                adapter);

        ((RecyclerOnlyBaseBinding) binding).recyclerView.setHasFixedSize(true);
        ((RecyclerOnlyBaseBinding) binding).recyclerView.setAdapter(adapter);

        ((HistoryVM) viewModel).videos.observe(this,
                new HistoryListObserver(this));

        // 最近播放过的非加密视频，按播放时间倒序
        HistoryVM historyVM = (HistoryVM) viewModel;
        VideoDaoImpl dao = (VideoDaoImpl) historyVM.database.videoDao();
        // Returns only rows with a positive lastPlayDate that are not encrypted, newest first, at
        // most 100 (offset 0, count 100); the argument count is 0 because the query has no
        // placeholders.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM video Where lastPlayDate>0 AND encrypt =0 ORDER BY lastPlayDate DESC limit 0,100", 0);
        // The invalidation tracker re-runs VideoRowsTask whenever the video table is invalidated,
        // so favorite or play-date writes produce a fresh list.
        LiveData data = dao.database.getInvalidationTracker().createLiveData(new String[]{"video"}, false, new VideoRowsTask(dao, query));
        historyVM.videos.addSource(data, new HistoryFilterObserver(historyVM));

        adapter.clickListener = new HistoryItemClickListener(this);
        adapter.longClickListener = new HistoryItemLongClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    public ViewModel provideViewModel() {
        return obtainViewModel(HistoryVM.class);
    }
}
