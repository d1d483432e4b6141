/*
 * Resizes the floating player view once the video size is known, giving landscape video a wider
 * share of the maximum width.
 */
package app.ads;

import android.view.ViewGroup;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.video.VideoListener;

public class PlayerSizeListener implements VideoListener {
    public final PlayerView playerView;
    public final int maxWidth;

    public PlayerSizeListener(PlayerManager manager, PlayerView view, int width) {
        this.playerView = view;
        this.maxWidth = width;
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // Example: with maxWidth 1000, a 1920x1080 video gets width 600, while a 1080x1920 or
        // 1080x1080 video gets 400. Only the width changes; the height stays as it was.
        ViewGroup.LayoutParams params = this.playerView.getLayoutParams();
        // Square video counts as portrait.
        if (width > height) params.width = (int) (this.maxWidth * 0.6f);
        else params.width = (int) (this.maxWidth * 0.4f);
        this.playerView.setLayoutParams(params);
    }
}
