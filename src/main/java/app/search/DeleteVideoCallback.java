/*
 * Handles the result of the system prompt for deleting a video from the search screen, using the
 * video the view model set aside in pendingDelete.
 */
package app.search;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import hd.videoplayer.powerful.app.App;
import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.modules.search.SearchAct;
import hd.videoplayer.powerful.modules.search.SearchVM;

public final class DeleteVideoCallback implements ActivityResultCallback<ActivityResult> {
    public final SearchAct activity;

    public DeleteVideoCallback(SearchAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        SearchVM viewModel = (SearchVM) activity.viewModel;
        Video video = viewModel.pendingDelete;
        if (video != null) {
            // Cleared before the result is checked, so a refused or cancelled prompt also drops
            // the pending video, and a repeated result does nothing.
            viewModel.pendingDelete = null;
            // Once the user allowed it, deletes the video and its row; a refusal keeps both.
            if (result.getResultCode() == Activity.RESULT_OK) {
                // Deletion runs on the background executor, off the main thread that delivers the
                // result.
                App.executors.background.execute(() -> viewModel.delete(video));
            }
        }
    }
}
