/*
 * Lists the videos from the view model's encryptedVideos LiveData, shown without the favorite
 * control, and offers rename, share, a path update, delete and details through a popup. Every
 * popup action and the rename confirmation act on the adapter item at selectedIndex, and each does
 * nothing when the adapter returns null for that position. Renaming is a two-step path: the popup
 * opens an InputDialog, and its confirmation calls onInputConfirmed, which persists the new title.
 */
package hd.videoplayer.powerful.modules.encrypt;

import android.net.Uri;
import android.os.Build;
import android.view.View;

import d.a.a.base.BaseVmActivity;
import app.ui.binding.ToolbarRecyclerTextBinding;
import app.dialogs.InputDialog;
import app.encrypt.video.EncryptVideoClickListener;
import app.encrypt.video.EncryptVideoObserver;
import app.main.actions.UpdateVideoPathTask;
import app.home.video.VideoAdapter;
import app.home.video.VideoDetailsDialog;
import app.home.video.VideoPopupFragment;
import app.ads.AppConfig;
import app.ads.FileUtils;
import app.video.player.util.share.ShareBuilder;

import hd.video.player.powerful.R;
import hd.videoplayer.powerful.app.App;
import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.modules.main.MainVM;

import java.io.File;

public class EncryptAct extends BaseVmActivity<ToolbarRecyclerTextBinding, MainVM> implements InputDialog.InputConfirmListener {
    public VideoAdapter adapter;
    /**
     * Position in the adapter that both the popup listener and onInputConfirmed read back, so it
     * must still point at the same video when the rename dialog is confirmed.
     */
    public int selectedIndex;

    public VideoPopupFragment popupMenu;

    @Override
    public int getLayoutId() {
        return R.layout.activity_encrypt;
    }

    @Override
    public void initViews() {
        binding.setHandler(this);
        setupToolbar(binding.toolbar, getString(R.string.private_video));

        adapter = new VideoAdapter(this);
        // Set before the adapter is attached to the RecyclerView, so rows are bound with the
        // favorite control hidden.
        adapter.hideFavorite = true;
        configureLayoutManager(AppConfig.getLayoutManager(), binding.recyclerView, adapter);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);

        // The observer is registered before loading is requested with true, and it stays bound to
        // this activity's lifecycle.
        viewModel.encryptedVideos.observe(this, new EncryptVideoObserver(this));
        viewModel.loadEncryptedVideos(true);

        adapter.clickListener = new EncryptVideoClickListener(this);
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
                    // The listener is assigned after show but before the user can confirm, so
                    // confirming routes the typed text to onInputConfirmed.
                    inputDialog.listener = EncryptAct.this;
                    break;
                case R.id.tv_share:
                    ShareBuilder builder = new ShareBuilder(EncryptAct.this);
                    builder.contentType = "video/*";
                    // From Android 10 on, the stored path is parsed directly as a URI; on older
                    // versions the file is wrapped into a shareable URI through FileUtils.
                    builder.stream = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Uri.parse(video.path)
                            : FileUtils.getUri(EncryptAct.this, "video/*", new File(video.path));
                    builder.title = "Share Video";
                    builder.build().share();
                    break;
                case R.id.tv_encrypt:
                    // UpdateVideoPathTask gets the view model, the video's path, false and its
                    // display name, and runs on the io executor rather than the main thread.
                    App.executors.io.execute(new UpdateVideoPathTask(viewModel, video.path, false, video.displayName));
                    break;
                case R.id.tv_delete:
                    // Deletion runs on the io executor, with true passed alongside the video.
                    App.executors.io.execute(() -> viewModel.deleteVideo(video, true));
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

        // The title is changed on the adapter's own object first, so the row can show it before
        // the database update finishes.
        video.title = value;
        // Only the title changes: id, path and display name are passed through unchanged, with
        // false as the last flag.
        viewModel.updateVideoInfo(video.id, value, video.path, video.displayName, false);

    }

    @Override
    public MainVM provideViewModel() {
        return obtainViewModel(MainVM.class);
    }
}
