/*
 * Builds the folder screen from a RecyclerView with FolderAdapter, a Room query for distinct
 * folder names, and a native ad. Folder names flow from the database through FolderVideosObserver
 * into folderNames. FolderListObserver turns each name list into counted folder items on the io
 * executor, and AdInsertObserver puts those items, plus the ad row, into the adapter.
 * Pull-to-refresh rescans storage and reloads videos, and the ad callback rebinds the ad row once
 * the ad arrives.
 */
package app.folder.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.room.RoomSQLiteQuery;

import app.ads.AppConfig;
import app.ads.AdManager;
import d.a.a.base.BaseVmFragment;
import app.data.dao.PathListQuery;
import app.data.dao.VideoDaoImpl;
import app.ui.binding.SwipeRecyclerBaseBinding;

import com.google.android.gms.ads.nativead.NativeAd;

import hd.video.player.powerful.R;
import hd.videoplayer.powerful.modules.folder.FolderVM;

public class FolderFragment extends BaseVmFragment {


    /**
     * Created in onViewCreated and read by the observers, the click path and onDestroyView.
     */
    public FolderAdapter adapter;

    @Override
    public void onLayoutManagerChanged() {
        host.toggleLayoutManager(((SwipeRecyclerBaseBinding)binding).recyclerView, adapter);
    }

    @Override
    public ViewModel provideViewModel() {
        return obtainViewModel(FolderVM.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is made before any observer is registered, because AdInsertObserver reads
        // fragment.adapter on every delivery.
        adapter = new FolderAdapter(host);

        host.configureLayoutManager(AppConfig.getLayoutManager(),((SwipeRecyclerBaseBinding)binding).recyclerView, adapter);
        ((SwipeRecyclerBaseBinding)binding).recyclerView.setHasFixedSize(true);
        ((SwipeRecyclerBaseBinding)binding).recyclerView.setAdapter(adapter);

        // observe all folder names
        ((FolderVM)viewModel).folderNames.observe(getViewLifecycleOwner(), new FolderListObserver(this));

        // add ad to proper position
        ((FolderVM)viewModel).folders.observe(getViewLifecycleOwner(),  new AdInsertObserver(this));

        // load all folder names
        FolderVM folderVM = (FolderVM) viewModel;
        VideoDaoImpl dao = (VideoDaoImpl) folderVM.database.videoDao();
        // The query has no placeholders, so it is acquired with zero arguments; encrypt=0 keeps
        // only rows whose encrypt column is 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT DISTINCT folder FROM video Where encrypt=0", 0);
        // The LiveData reruns PathListQuery whenever Room's invalidation tracker reports a change
        // to the video table; false means the query is not run in a transaction.
        LiveData data = dao.database.getInvalidationTracker().createLiveData(new String[]{"video"}, false, new PathListQuery(dao, query));
        // Each result is reposted into folderNames by FolderVideosObserver, and that triggers
        // FolderListObserver.
        folderVM.folderNames.addSource(data, new FolderVideosObserver(folderVM));


        // register click listener
        adapter.clickListener = new FolderClickDispatcher(this);


        ((SwipeRecyclerBaseBinding)binding).swipeRefresh.setOnRefreshListener(new FolderRefreshListener(this));

        // load native ad
        AdManager.AdManagerHolder.instance.loadNativeAd(host, "YOUR_NATIVE_AD_UNIT_ID",
                new AdManager.NativeAdListener(){
                    @Override
                    public void onNativeAdReady(NativeAd nativeAd  ){
                        // The ad is stored before the notify call so that the rebind finds it.
                        adapter.nativeAd = nativeAd;
                        // Rebinds the ad row: index 2 once there are more than three folders,
                        // else the last row.
                        int count = adapter.getItemCount();
                        // With no rows there is nothing to rebind; an ad row inserted later is
                        // bound with nativeAd already set.
                        if(count > 0)
                            adapter.notifyItemChanged(count > 4 ? 2 : count - 1);
                    }

                    @Override
                    public void onAdOpened() {


                    }
        });
    }

    @Override
    public void onDestroyView() {
        // The view's native ad goes with it; a new view loads its own.
        if (adapter.nativeAd != null) adapter.nativeAd.destroy();
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_folder;
    }
}
