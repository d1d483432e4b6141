/*
 * Turns the screen to match the video's shape. It listens for video size changes and asks the
 * shared PlaybackController to toggle orientation whenever the video's shape disagrees with the
 * orientation the controller last requested.
 */
package app.player.control;

import com.google.android.exoplayer2.video.VideoListener;

public class PlayerOrientationListener implements VideoListener {

    public final PlaybackController controller;

    public PlayerOrientationListener(PlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public void onSurfaceSizeChanged(int videoWidth, int videoHeight) {

    }

    @Override
    public void onRenderedFirstFrame() {

    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // A 1920x1080 video is wider than tall, so it asks for landscape. Square or tall videos
        // ask for portrait. The toggle runs only on a mismatch, so repeated size events do not
        // flip the screen back and forth. If the controller has no activity, nothing changes.
        if(width > height) {
            if(controller.portrait) controller.toggleOrientation();
        } else {
            if(!controller.portrait) controller.toggleOrientation();
        }
    }
}
