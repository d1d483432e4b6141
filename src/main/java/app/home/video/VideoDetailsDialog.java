/*
 * Shows one video's details in a cancelable dialog through data binding. newInstance stores the
 * Parcelable video under "param1" so it survives fragment recreation. onCreate reads it back, and
 * onViewCreated hands it to the binding. Creating the dialog without newInstance leaves video null
 * when it is bound.
 */
package app.home.video;

import android.os.Bundle;
import android.view.View;

import d.a.a.base.BaseDialogFragment;
import app.ui.binding.VideoDetailsBinding;

import hd.video.player.powerful.R;
import hd.videoplayer.powerful.bean.Video;

public class VideoDetailsDialog extends BaseDialogFragment<VideoDetailsBinding> {
    public Video video;

    public static VideoDetailsDialog newInstance(Video video) {
        VideoDetailsDialog fragment = new VideoDetailsDialog();
        Bundle args = new Bundle();
        args.putParcelable("param1", video);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Read in onCreate, which runs before onViewCreated, so the video is set by the time
            // it is bound.
            video = arguments.getParcelable("param1");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setVideo(video);
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_video_details;
    }

}
