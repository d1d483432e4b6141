/*
 * Wires up the floating player's layout when the floating window inflates it. It attaches the
 * controller's player to the PlayerView and starts playback. It binds the close and open buttons
 * to the dismiss and full-screen handlers. It also registers a size listener, so the window's
 * width follows the video's orientation.
 */
package app.ads;

import android.app.Activity;
import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import app.player.control.PlaybackController;

import hd.video.player.powerful.R;

import java.util.List;

public final class PlayerViewSetup implements OnInvokeView {

    public final PlayerManager manager;
    public final PlaybackController controller;
    public final Activity activity;
    public final List videos;
    public final int index;
    public final int maxWidth;

    public PlayerViewSetup(PlayerManager manager, PlaybackController controller, Activity activity, List videos, int index, int maxWidth) {
        this.manager = manager;
        this.controller = controller;
        this.activity = activity;
        this.videos = videos;
        this.index = index;
        this.maxWidth = maxWidth;
    }

    @Override
    public final void invoke(View v) {
        PlayerView playerView = v.findViewById(R.id.video_view);
        // The close and open buttons are looked up inside this controller view, not the root view.
        View controllerView = playerView.findViewById(R.id.exo_controller);
        playerView.setPlayer(controller.player);
        // The controls start hidden, so the small window shows only the video.
        playerView.hideController();
        controller.play();
        controllerView.findViewById(R.id.iv_close).setOnClickListener(new DismissClickListener(controller, activity));
        controllerView.findViewById(R.id.iv_open).setOnClickListener(new PlayVideoClickListener(controller, videos, activity, index));
        SimpleExoPlayer player = controller.player;
        PlayerSizeListener sizeListener = new PlayerSizeListener(manager, playerView, maxWidth);
        player.addVideoListener(sizeListener);
    }
}
