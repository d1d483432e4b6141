package app.play.listeners;

import android.view.View;

import com.google.android.exoplayer2.ui.PlayerControlView;

import hd.videoplayer.powerful.modules.play.PlayAct;

/**
 * Keeps the system bars and the extra panels in step with the player controller.
 */
public final class ControllerVisibilityListener implements PlayerControlView.VisibilityListener {
    public final PlayAct activity;

    public ControllerVisibilityListener(PlayAct playAct) {
        this.activity = playAct;
    }

    @Override
    public final void onVisibilityChange(int visibility) {
        PlayAct playAct = this.activity;
        // 1792 keeps the system bars shown, 5894 hides them in immersive mode
        if (playAct.bottomHeight > 0) {
            // Bars are shown only with the controller (0 is VISIBLE) and only when bottomHeight is
            // above 0; otherwise the screen stays immersive.
            playAct.getWindow().getDecorView().setSystemUiVisibility(visibility == View.VISIBLE ? 1792 : 5894);
        } else {
            playAct.getWindow().getDecorView().setSystemUiVisibility(5894);
        }
        // 8 is GONE: when the controller hides, the panels hide too and the timeout goes back to
        // 5000 ms.
        if (visibility == View.GONE) {
            playAct.playListView.setVisibility(View.GONE);
            this.activity.binding.speedBinding.cardView.setVisibility(View.GONE);
            this.activity.binding.playViewBinding.playerView.setControllerShowTimeoutMs(5000);
        }
    }
}
