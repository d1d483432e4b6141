/*
 * Implements the search screen. A trimmed query from typing or from the search button goes to
 * SearchVM.search, and the results observed on searchResults fill a VideoAdapter. The popup menu
 * works on the video at selectedIndex and offers rename, encrypt, delete, details and share, and a
 * rename comes back through onInputConfirmed. Deletion runs on a background executor; on Android
 * 10 and later, a RecoverableSecurityException posted by the view model becomes a system consent
 * prompt through intentSenderLauncher, whose result goes to DeleteVideoCallback.
 */
package hd.videoplayer.powerful.modules.search;

import android.app.RecoverableSecurityException;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import d.a.a.base.BaseVmActivity;
import app.ui.binding.SearchBinding;
import app.dialogs.InputDialog;
import app.search.DeleteVideoCallback;
import app.search.EncryptVideoTask;
import app.search.UpdateHistoryTask;
import app.search.SearchDismissCallback;
import app.search.SearchItemClickListener;
import app.search.SearchResultObserver;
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

/**
 * 搜索页面
 */
public class SearchAct extends BaseVmActivity<SearchBinding, SearchVM> implements InputDialog.InputConfirmListener {
    public VideoAdapter adapter;
    public VideoPopupFragment popupMenu;
    public int selectedIndex;
    /**
     * Both the text watcher and clickSearch skip a query equal to this one, so the same search is
     * not run twice in a row.
     */
    public String lastQuery;

    public ActivityResultLauncher<IntentSenderRequest> intentSenderLauncher;

    {
        // Registration happens in an instance initializer, during construction, because
        // registerForActivityResult must be called before the activity is started.
        ActivityResultContracts.StartIntentSenderForResult contract = new ActivityResultContracts.StartIntentSenderForResult();
        DeleteVideoCallback callback = new DeleteVideoCallback(SearchAct.this);
        intentSenderLauncher = registerForActivityResult(contract, callback);
    }


    @Override
    public void initViews() {
        binding.setActivity(this);
        setSupportActionBar(binding.toolbar);

        adapter = new VideoAdapter(this);
        // The kind of layout manager comes from the saved config, and the adapter is passed in
        // along with the recycler view.
        configureLayoutManager(AppConfig.getLayoutManager(), binding.recyclerView, adapter);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);

        viewModel.searchResults.observe(this, new SearchResultObserver(this));
        // Receives the exception posted when a delete needs the user's consent, which leads to the
        // system prompt below.
        viewModel.permissionRequest.observe(SearchAct.this, this::onDeletePermissionNeeded);
        // 点击事件
        adapter.clickListener = new SearchItemClickListener(this);

        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String newQuery = charSequence.toString().trim();
                // Empty and repeated queries are ignored. For example, typing "cat " after "cat"
                // trims to "cat", which equals lastQuery, so no new search starts; clearing the
                // field keeps the old results on screen.
                if (!TextUtils.isEmpty(newQuery) && !newQuery.equals(lastQuery)) {
                    lastQuery = newQuery;
                    viewModel.search(newQuery);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * The check guards getUserAction, which exists only from Android 10. On older versions nothing
     * is launched.
     */
    public final void onDeletePermissionNeeded(RecoverableSecurityException exception) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            IntentSender intentSender = exception.getUserAction().getActionIntent().getIntentSender();
            IntentSenderRequest senderRequest = new IntentSenderRequest.Builder(intentSender).build();
            intentSenderLauncher.launch(senderRequest);
        }
    }


    public void clickFinish(View view) {
        finish();
    }

    /**
     * Applies the same empty and duplicate rule as the text watcher, so pressing the button again
     * for the text already searched does nothing.
     */
    public void clickSearch(View view) {
        String newQuery = binding.searchEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(newQuery) && !newQuery.equals(lastQuery)) {
            lastQuery = newQuery;
            viewModel.search(newQuery);
        }
    }


    @Override
    public void onInputConfirmed(String inputString) {
        // selectedIndex must point at the item whose popup was used, and a null video ends the
        // rename.
        Video video = adapter.getVideo(selectedIndex);
        if (video == null) return;

        // The title changes in memory at once so the list can show it. The background task then
        // persists the new name using displayName and path.
        video.title = inputString;

        // 重命名
        App.executors.background.execute(new UpdateHistoryTask(viewModel, inputString, video.displayName, video.path, true));
    }


    public VideoPopupFragment.ActionListener popupItemListener = new VideoPopupFragment.ActionListener() {
        @Override
        public void onAction(View view) {
            // The action applies to the video at selectedIndex, and nothing happens when that
            // lookup gives null.
            Video video = adapter.getVideo(selectedIndex);
            if (video == null) return;

            int id = view.getId();
            if (id == R.id.tv_rename) {
                // 重命名
                InputDialog inputDialog = InputDialog.newInstance(1, video.title);
                inputDialog.show(getSupportFragmentManager(), "inputVideoDialog");
                // The dialog sends the confirmed text to onInputConfirmed, which performs the
                // rename.
                inputDialog.listener = SearchAct.this;

            } else if (id == R.id.tv_encrypt) {
                // 加密
                App.executors.background.execute(new EncryptVideoTask(viewModel, video.path, video.displayName));
            } else if (id == R.id.tv_delete) {
                // 删除
                // Runs off the main thread. A permission failure comes back through
                // permissionRequest, not as a return value.
                App.executors.background.execute(() -> viewModel.delete(video));
            } else if (id == R.id.tv_video_info) {
                // 播放信息
                VideoDetailsDialog detailsDialog = VideoDetailsDialog.newInstance(video);
                detailsDialog.show(getSupportFragmentManager(), "videoDetailsDialog");

            } else if (id == R.id.tv_share) {
                // 分享
                ShareBuilder builder = new ShareBuilder(SearchAct.this);
                builder.contentType = "video/*";
                // On Android 10 and later video.path is used directly as a content URI; on older
                // versions it is a file path that FileUtils.getUri turns into a shareable URI.
                builder.stream = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Uri.parse(video.path)
                            : FileUtils.getUri(SearchAct.this, "video/*", new File(video.path));
                builder.title = "Share Video";
                builder.build().share();
            }
        }
    };

    @Override
    public SearchVM provideViewModel() {
        return obtainViewModel(SearchVM.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void onBackPressed() {
        // The interstitial is requested before super.onBackPressed, which finishes the activity.
        AdManager.AdManagerHolder.instance.showInterstitial(this, false, SearchDismissCallback.instance);
        super.onBackPressed();
    }
}
