/*
 * Shows the videos of one playlist whose name comes from the intent extra "play_list_name". The
 * name titles the toolbar and keys a DAO query sorted by the app's saved sort key and order. That
 * query's LiveData becomes a source of the view model's videos mediator through
 * ListDetailsRefreshObserver, while ListDetailsObserver renders what the mediator holds. Popup
 * actions and the rename confirmation act on the adapter item at selectedIndex, and disk work runs
 * on the io executor.
 */
package hd.videoplayer.powerful.modules.listdetails;

import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.lifecycle.LiveData;

import d.a.a.base.BaseVmActivity;
import app.data.dao.VideoDao;
import app.data.dao.VideoDaoImpl;
import app.ui.binding.ToolbarRecyclerBaseBinding;
import app.dialogs.InputDialog;
import app.ui.listdetails.EncryptVideoTask;
import app.ui.listdetails.ListDetailsItemClickListener;
import app.ui.listdetails.ListDetailsObserver;
import app.ui.listdetails.ListDetailsRefreshObserver;
import app.ui.listdetails.ListDetailsAdCloseListener;
import app.ui.listdetails.RenameVideoTask;
import app.home.video.VideoAdapter;
import app.home.video.VideoDetailsDialog;
import app.home.video.VideoPopupFragment;
import app.ads.AdManager;
import app.ads.AppConfig;
import app.ads.FileUtils;
import app.video.player.util.share.ShareBuilder;

import hd.video.player.powerful.R;
import hd.videoplayer.powerful.app.App;
import hd.videoplayer.powerful.bean.Video;

import java.io.File;

public class ListDetailsAct extends BaseVmActivity<ToolbarRecyclerBaseBinding, ListDetailsVM> implements InputDialog.InputConfirmListener {

    public String playListName;
    public VideoAdapter adapter;

    public VideoPopupFragment popupMenu;

    /**
     * Adapter position that the popup listener and onInputConfirmed both read; each returns early
     * when the adapter has no video there.
     */
    public int selectedIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_details;
    }

    @Override
    public void initViews() {
        // getStringExtra yields null when the extra is absent, and that null is then used both as
        // the toolbar title and as the query's playlist name.
        playListName = getIntent().getStringExtra("play_list_name");
        setupToolbar(binding.toolbar, playListName);

        adapter = new VideoAdapter(this);
        configureLayoutManager(AppConfig.getLayoutManager(), binding.recyclerView, adapter);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);

        // The mediator only pulls from its sources while it has an active observer, so this
        // observe call is what makes the query run into the list.
        viewModel.videos.observe(this, new ListDetailsObserver(this));
        VideoDao videoDao = viewModel.database.videoDao();
        // The DAO is cast to VideoDaoImpl to reach getPlayListVideos, so the database must return
        // that implementation or the cast throws ClassCastException. The sort key and order are
        // read once here, so a later change in settings does not re-sort this screen.
        LiveData data = ((VideoDaoImpl) videoDao).getPlayListVideos(playListName, AppConfig.getSortKey(), AppConfig.getSortOrder());
        // Each query emission goes to ListDetailsRefreshObserver with the view model, and the
        // mediator does not forward the value by itself.
        viewModel.videos.addSource(data, new ListDetailsRefreshObserver(viewModel));

        adapter.clickListener = new ListDetailsItemClickListener(this);

    }

    public VideoPopupFragment.ActionListener popupItemListener = new VideoPopupFragment.ActionListener() {
        @Override
        public void onAction(View view) {
            Video video = adapter.getVideo(selectedIndex);
            if (video == null) return;

            switch (view.getId()) {
                case R.id.tv_rename:
                    InputDialog inputDialog = InputDialog.newInstance(1, video.title);
                    inputDialog.show(getSupportFragmentManager(), "inputVideoDialog");
                    inputDialog.listener = ListDetailsAct.this;
                    break;
                case R.id.tv_share:
                    ShareBuilder builder = new ShareBuilder(ListDetailsAct.this);
                    builder.contentType = "video/*";
                    // From Android 10 on the path already is the video's content URI.
                    builder.stream = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Uri.parse(video.path)
                            : FileUtils.getUri(ListDetailsAct.this, "video/*", new File(video.path));
                    builder.title = "Share Video";
                    builder.build().share();
                    break;
                case R.id.tv_encrypt:
                    // In a playlist tv_encrypt flips the video's flag via
                    // EncryptVideoTask on the disk executor.
                    App.executors.io.execute(new EncryptVideoTask(viewModel, video.path, video.displayName));
                    break;
                case R.id.tv_delete:
                    // Returns at once; the view model queues the delete on the io executor.
                    viewModel.deleteVideo(video);
                    break;
                case R.id.tv_video_info:
                    VideoDetailsDialog.newInstance(video).show(getSupportFragmentManager(), "videoDetailsDialog");
                    break;
            }

        }
    };

    @Override
    public void onInputConfirmed(String value) {
        Video video = adapter.getVideo(selectedIndex);
        if (video == null) return;
        // The title is updated on the adapter's object first, so the row can reflect it before the
        // background rename completes.
        video.title = value;
        // RenameVideoTask receives the new title, display name, path and true, and runs on the io
        // executor.
        App.executors.io.execute(new RenameVideoTask(viewModel, value, video.displayName, video.path, true));
    }

    @Override
    public ListDetailsVM provideViewModel() {
        return obtainViewModel(ListDetailsVM.class);
    }

    @Override
    public void onBackPressed() {
        // shows the interstitial ad and then leaves the screen
        AdManager.AdManagerHolder.instance.showInterstitial(this, false, ListDetailsAdCloseListener.instance);
        // The activity is left in this same call, right after showInterstitial returns.
        super.onBackPressed();
    }
}
