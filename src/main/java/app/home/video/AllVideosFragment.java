/*
 * Shows every video in a sortable list with a native ad row, and sends the user's actions on those
 * videos to MainVM. VideoListObserver delivers the view model's video list, which is kept unsorted
 * in allVideos. updateList copies that list, sorts it and adds the ad row before submitting it to
 * the adapter. Item taps set clickedPosition or fill selectedVideos, and the popup listener and
 * batch callbacks read that shared state to queue deletes, moves or path updates on a background
 * executor. When the view model posts a RecoverableSecurityException, the system consent prompt is
 * launched, and its result reaches DeleteResultCallback.
 */
package app.home.video;

import android.app.RecoverableSecurityException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModel;

import d.a.a.base.BaseVmFragment;
import app.ui.binding.BaseListBinding;
import app.dialogs.InputDialog;
import app.main.actions.DeleteVideosTask;
import app.main.actions.MoveVideosTask;
import app.main.actions.UpdateVideoPathTask;
import app.ads.AppConfig;
import app.ads.FileUtils;
import app.ads.AdManager;
import app.video.player.util.share.ShareBuilder;

import com.google.android.gms.ads.nativead.NativeAd;

import hd.video.player.powerful.R;
import hd.videoplayer.powerful.app.App;
import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.modules.main.MainVM;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class AllVideosFragment extends BaseVmFragment implements InputDialog.InputConfirmListener {

    /**
     * VideoComparator starts from this value before its switch picks the real result.
     */
    public static final int NO_VALUE = 0;
    public VideoAdapter adapter;
    /**
     * True while batch editing. Row taps then toggle selection instead of playing, and the popup's
     * delete acts on selectedVideos.
     */
    public boolean selectionMode;
    /**
     * Adapter position of the row whose more button was tapped last. The popup actions and
     * onInputConfirmed find the video by it, so it must still point at that row when they run.
     */
    public int clickedPosition;
    /**
     * The view model's latest list as received, before sorting or ad insertion, so onSortChanged
     * can re-sort without reloading.
     */
    public List<Video> allVideos = new ArrayList<>();
    /**
     * Videos picked in selection mode. Each batch action hands this list to its task and replaces
     * it with a new empty one.
     */
    public List<Video> selectedVideos = new ArrayList<>();
    /**
     * Launches the system consent screen for a RecoverableSecurityException; its result goes to
     * DeleteResultCallback.
     */
    public ActivityResultLauncher<IntentSenderRequest> intentSenderLauncher;
    /**
     * Handles the bottom-sheet actions for the video at clickedPosition and is passed to each
     * VideoPopupFragment.
     */
    public VideoPopupFragment.ActionListener popupListener;


    public AllVideosFragment() {
        ActivityResultContracts.StartIntentSenderForResult contract = new ActivityResultContracts.StartIntentSenderForResult();
        DeleteResultCallback callback = new DeleteResultCallback(this);

        // The activity result launcher must be registered before the fragment is created. Past
        // that state this throws.
        // If the fragment is already at or past state 0, registration runs now. Otherwise it
        // waits until the fragment reaches that state.
        this.intentSenderLauncher = registerForActivityResult(contract, callback);
        this.popupListener = new VideoPopupFragment.ActionListener() {
            @Override
            public final void onAction(View itemView) {
                // If no video is found at clickedPosition, no action runs.
                Video video = adapter.getVideo(clickedPosition);
                if (video == null) return;

                switch (itemView.getId()) {
                    case R.id.tv_delete:
                        // In selection mode, delete acts on the whole selection, not only the
                        // tapped video. The task gets the current list, and the field is replaced
                        // so that later taps start a new batch.
                        if (selectionMode) {
                            MainVM mainVm = (MainVM) viewModel;
                            List<Video> videos = selectedVideos;
                            App.executors.background.execute(new DeleteVideosTask(mainVm, videos, false));
                            selectedVideos = new ArrayList<>();
                            break;
                        } else {
                            MainVM mainVm = (MainVM) viewModel;
                            App.executors.background.execute(() -> mainVm.deleteVideo(video, false));
                            break;
                        }
                    case R.id.tv_encrypt:
                        MainVM mainVm = (MainVM) viewModel;
                        String path = video.path;
                        String displayName = video.displayName;
                        // The lock option moves the video between its path and display name;
                        // the true flag selects that direction.
                        App.executors.background.execute(new UpdateVideoPathTask(mainVm, path, true, displayName));
                        break;
                    case R.id.tv_rename:
                        // Confirmation reaches onInputConfirmed through the listener set below,
                        // which looks the video up again by clickedPosition.
                        InputDialog dialog = InputDialog.newInstance(1, video.title);
                        dialog.show(getChildFragmentManager(), "inputVideoDialog");
                        dialog.listener = AllVideosFragment.this;
                        break;
                    case R.id.tv_share:
                        ShareBuilder shareBuilder = new ShareBuilder(host);
                        shareBuilder.contentType = "video/*";
                        // From Q on the path is the video's content URI already.
                        shareBuilder.stream = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Uri.parse(video.path) : FileUtils.getUri(host, "video/*", new File(video.path));
                        shareBuilder.title = "Share Video";
                        shareBuilder.build().share();
                        return;
                    case R.id.tv_video_info:
                        VideoDetailsDialog detailsDialog = VideoDetailsDialog.newInstance(video);
                        detailsDialog.show(getChildFragmentManager(), "videoDetailsDialog");
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_video;
    }

    @Override
    public void onBatchEditChanged(boolean enable) {
        // Both the more button and the selection marks depend on this mode, so every row is
        // redrawn.
        selectionMode = enable;
        adapter.hideMore = enable;
        adapter.selectMode = enable;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLayoutManagerChanged() {
        host.toggleLayoutManager(((BaseListBinding) binding).recyclerView, adapter);
    }

    @Override
    public void onSortChanged() {
        // Re-sorts from the unsorted copy, and updateList reads the order from the saved
        // preferences each time.
        updateList(allVideos);
    }

    @Override
    public void onBatchDeleted() {
        // An empty selection only shows a hint toast, so nothing is confirmed or deleted.
        if (selectedVideos.size() == 0) {
            AppConfig.showToast(host, getString(R.string.delete_tips));
            return;
        }

        AlertDialog.Builder deleteDialog = new AlertDialog.Builder(requireContext());
        deleteDialog.setTitle(requireContext().getString(R.string.delete));
        deleteDialog.setMessage(requireContext().getString(R.string.delete_all_right));
        // The deletion itself runs in DeleteAllClickListener once the user confirms, and
        // cancelling leaves the selection as it is.
        deleteDialog.setPositiveButton(requireContext().getString(R.string.ok), new DeleteAllClickListener(this));
        deleteDialog.setNegativeButton(requireContext().getString(R.string.cancel), DismissClickListener.INSTANCE);
        deleteDialog.show();
    }

    @Override
    public void onBatchLocked() {
        // Uses the same empty-selection check and hint as batch delete.
        if (selectedVideos.size() == 0) {
            AppConfig.showToast(host, getString(R.string.delete_tips));
            return;
        }

        // The selection and the true flag go to MoveVideosTask, which runs on the background
        // executor.
        MainVM mainVm = (MainVM) viewModel;
        List<Video> videos = selectedVideos;
        App.executors.background.execute(new MoveVideosTask(mainVm, videos, true));
        // The task keeps its list; the next batch starts from an empty selection.
        selectedVideos = new ArrayList<>();
    }

    public final void requestWritePermission(RecoverableSecurityException securityException) {
        // RecoverableSecurityException and its user action exist from Q on, so earlier versions
        // launch nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            intentSenderLauncher.launch(
                    new IntentSenderRequest.Builder(securityException.getUserAction().getActionIntent().getIntentSender()).build(),
                    null);
    }

    /**
     * Builds the list shown on screen. Null or empty input gives an empty list with no ad row.
     */
    public final void updateList(List<Video> videoList) {
        // Only this new list is sorted, so the caller's list, such as allVideos, keeps its order.
        List<Video> items = new ArrayList<>();

        if (videoList != null && videoList.size() > 0) {
            items.addAll(videoList);

            // The saved sort is a radio button id. Zero means none was saved, which the comparator
            // treats as title order, and that choice is then stored as radioTitle.
            int sortOrder = AppConfig.getConfigPrefs().getInt("sort", 0);
            if (sortOrder == 0) {
                AppConfig.saveSort(R.id.radioTitle);
            }
            Collections.sort(items, new VideoComparator(sortOrder));

            // A placeholder video with itemType 1 marks the row where the adapter's native ad
            // appears.
            Video adLabel = new Video();
            adLabel.path = "AD_NATIVE_VIEW";
            adLabel.title = "AD_NATIVE_VIEW";
            adLabel.displayName = "AD_NATIVE_VIEW";
            adLabel.itemType = 1;

            // Example: five videos put the ad at index 2, between the second and third video,
            // giving six rows. Three videos append it as the fourth row.
            if (items.size() > 3) {
                items.add(2, adLabel);
            } else {
                items.add(adLabel);
            }
        }
        // This also runs for an empty list, which clears the rows shown before.
        adapter.submitList(items);
    }

    @Override
    public void onInputConfirmed(String arg) {
        // Looks the video up by the position saved when the popup opened, and does nothing if none
        // is found.
        Video video = adapter.getVideo(clickedPosition);
        if (video == null) return;
        video.title = arg;
        ((MainVM) viewModel).updateVideoInfo(video.id, arg, video.path, video.displayName, true);
        // The title was changed on the object already in the list, so the rows are redrawn
        // directly.
        adapter.notifyDataSetChanged();
    }

    @Override
    public ViewModel provideViewModel() {
        return obtainViewModel(MainVM.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((BaseListBinding) binding).setViewModel(this);

        // The adapter must exist before the observers below, because VideoListObserver calls
        // updateList, which submits to it.
        adapter = new VideoAdapter(host);
        host.configureLayoutManager(
                AppConfig.getLayoutManager(),
                ((BaseListBinding) binding).recyclerView,
                adapter);
        ((BaseListBinding) binding).recyclerView.setHasFixedSize(true);
        ((BaseListBinding) binding).recyclerView.setAdapter(adapter);

        ((MainVM) viewModel).videos.observe(getViewLifecycleOwner(), new VideoListObserver(this));
        ((MainVM) viewModel).loadVideos(false);

        ((MainVM) viewModel).securityException.observe(getViewLifecycleOwner(), this::requestWritePermission);
        // Set here for the ViewHolderClickListener classes, which read adapter.clickListener when
        // a row view is tapped.
        adapter.clickListener = new VideoItemClickListener(this);
        ((BaseListBinding) binding).refreshLayout.setOnRefreshListener(new RefreshListener(this));

        AdManager.AdManagerHolder.instance.loadNativeAd(host,
                "ca-app-pub-0000000000000000/0000000000",
                new AdManager.NativeAdListener() {
                    @Override
                    public void onNativeAdReady(NativeAd nativeAd) {
                        // Example: four videos give five rows with the ad at index 2, so a count
                        // of 5 picks 2. Three videos give four rows with the ad appended, so a
                        // count of 4 picks 3.
                        adapter.nativeAd = nativeAd;
                        // Redraws the ad row: index 2 with more than three videos, else the
                        // last row.
                        int count = adapter.getItemCount();
                        // With no rows yet, nothing is redrawn, and the stored ad stays on the
                        // adapter for a later list.
                        if (count > 0)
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
}
