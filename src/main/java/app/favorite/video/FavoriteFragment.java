/*
 * Builds the favorites screen. Room's invalidation tracker drives a query for favorite,
 * non-encrypted rows. Each result passes through FavoriteFilterObserver into FavoriteVM.videos,
 * which FavoriteVideoObserver feeds to the adapter. Taps go to FavoriteVideoClickListener.
 */
package app.favorite.video;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.ViewModel;
import androidx.room.RoomSQLiteQuery;

import app.ads.AppConfig;
import d.a.a.base.BaseVmFragment;
import app.data.dao.VideoDaoImpl;
import app.data.dao.VideoQueryTask;
import app.home.video.VideoAdapter;
import app.ui.binding.RecyclerBaseBinding;

import hd.video.player.powerful.R;
import hd.videoplayer.powerful.modules.favorite.FavoriteVM;

public class FavoriteFragment extends BaseVmFragment {

    public VideoAdapter adapter;

    @Override
    public void onLayoutManagerChanged() {
        host.toggleLayoutManager(((RecyclerBaseBinding) binding).recyclerView, adapter);
    }

    @Override
    public ViewModel provideViewModel() {
        return obtainViewModel(FavoriteVM.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        (adapter = new VideoAdapter(host)).hideMore = true;
        host.configureLayoutManager(AppConfig.getLayoutManager(), ((RecyclerBaseBinding) binding).recyclerView, adapter);
        ((RecyclerBaseBinding) binding).recyclerView.setHasFixedSize(true);
        ((RecyclerBaseBinding) binding).recyclerView.setAdapter(adapter);
        ((FavoriteVM) viewModel).videos.observe(getViewLifecycleOwner(), new FavoriteVideoObserver(this));
        FavoriteVM favoriteVM = (FavoriteVM) viewModel;
        VideoDaoImpl dao = (VideoDaoImpl) favoriteVM.database.videoDao();
        // The argument count 1 matches the single placeholder; encrypt = 0 is written into the
        // SQL.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM video Where favorite = ? AND encrypt =0", 1);
        // Placeholder indexes are 1-based, so this binds favorite = 1.
        query.bindLong(1, 1);
        // The LiveData reruns VideoQueryTask whenever the video table is invalidated, so database
        // writes refresh the list.
        LiveData data = dao.database.getInvalidationTracker().createLiveData(new String[]{"video"}, false, new VideoQueryTask(dao, query));
        favoriteVM.videos.addSource(data, new FavoriteFilterObserver(favoriteVM));
        // The adapter reads clickListener at bind time, so rows bound before this line get no
        // click handlers.
        adapter.clickListener = new FavoriteVideoClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_favorite;
    }
}
