/*
 * Finishes a delete that needed the user's consent. When the system prompt launched by
 * AllVideosFragment returns OK, the video that the view model held in pendingDelete is deleted on
 * a background thread.
 */
package app.home.video;

import android.app.Activity;
import android.net.Uri;

import androidx.activity.result.ActivityResult;

import androidx.activity.result.ActivityResultCallback;

import hd.videoplayer.powerful.app.App;
import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.modules.main.MainVM;

public final class DeleteResultCallback implements ActivityResultCallback {
    public final AllVideosFragment fragment;

    public DeleteResultCallback(AllVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object arg) {
        ActivityResult activityResult = (ActivityResult) arg;
        MainVM mainVm = (MainVM) fragment.viewModel;

        Video video = mainVm.pendingDelete;
        // A cancelled prompt leaves pendingDelete untouched. On success it is cleared before the
        // delete is queued.
        if (activityResult.getResultCode() == Activity.RESULT_OK && video != null) {
            mainVm.pendingDelete = null;
            // Allowed now: deletes the media-store entry and the video's row.
            App.executors.background.execute(() -> mainVm.deleteVideo(video, false));
        }

    }
}
