package app.search;

import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import hd.videoplayer.powerful.app.App;
import hd.videoplayer.powerful.modules.search.SearchAct;
import hd.videoplayer.powerful.modules.search.SearchVM;

/**
 * Completes a pending delete once the system delete-request activity returns.
 */
public final class DeleteVideoCallback implements ActivityResultCallback<ActivityResult> {
    public final SearchAct activity;

    public DeleteVideoCallback(SearchAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        SearchVM viewModel = (SearchVM) activity.viewModel;
        // Runs only when a delete was staged; a second result with nothing staged does nothing.
        if (viewModel.pendingVideo != null) {
            // Deletes the row by its id at the stored path, whatever the result code was.
            App.instance.getContentResolver()
                    .delete(Uri.parse(viewModel.pendingVideo.path), "_id = ?", new String[]{"" + viewModel.pendingVideo.id});
            // Clears the staged video so the same row is not deleted twice.
            viewModel.pendingVideo = null;
        }
    }
}
