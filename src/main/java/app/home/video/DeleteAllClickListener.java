package app.home.video;

import android.content.DialogInterface;

import app.main.actions.DeleteVideosTask;

import hd.videoplayer.powerful.app.App;
import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.modules.main.MainVM;

import java.util.ArrayList;
import java.util.List;

/**
 * Confirm button of the batch delete dialog; deletes every selected video off the main thread.
 */
public final class DeleteAllClickListener implements DialogInterface.OnClickListener {
    public final AllVideosFragment fragment;

    public DeleteAllClickListener(AllVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainVM mainVm = (MainVM) fragment.viewModel;
        // The list itself is passed, not a copy; the fragment starts a new one, so later
        // selections do not reach the task.
        List<Video> videos = fragment.selectedVideos;
        App.executors.background.execute(new DeleteVideosTask(mainVm, videos, false));
        fragment.selectedVideos = new ArrayList<>();
    }
}
