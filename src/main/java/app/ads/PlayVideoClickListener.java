/*
 * Open button of the floating player: moves playback into the full play screen at the current
 * position, then tears down the floating player.
 */
package app.ads;

import android.app.Activity;
import android.view.View;

import com.lzf.easyfloat.EasyFloat;

import app.player.control.PlaybackController;

import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.modules.play.PlayAct;

import java.util.List;

public final class PlayVideoClickListener implements View.OnClickListener {

    public final PlaybackController controller;
    public final List videos;
    public final Activity activity;
    public final int index;

    public PlayVideoClickListener(PlaybackController controller, List videos, Activity activity, int index) {
        this.controller = controller;
        this.videos = videos;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        // The position is read before release, because the controller is released further down.
        long position = controller.getPosition();
        // The video is chosen by the controller's current index, while startPlay receives the
        // index captured at construction; the two differ once playback has moved to another item.
        Video video = (Video) videos.get(controller.getCurrentIndex());
        video.playPosition = position;
        PlayAct.startPlay(activity, index, video);
        controller.release();
        EasyFloat.dismissAppFloat(activity);
    }
}
