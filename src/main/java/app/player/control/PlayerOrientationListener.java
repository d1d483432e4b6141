package app.player.control;

import c.c.b.a.l1.p;

public class PlayerOrientationListener implements p {

    public final PlaybackController controller;

    public PlayerOrientationListener(PlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public void F(int videoWidth, int videoHeight) {

    }

    @Override
    public void b() {

    }

    @Override
    public void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // Wider-than-tall frames want landscape, and square or taller ones want portrait. Toggling
        // only on a mismatch keeps repeated size callbacks from flipping the screen back and
        // forth.
        if(width > height) {
            if(controller.portrait) controller.toggleOrientation();
        } else {
            if(!controller.portrait) controller.toggleOrientation();
        }
    }
}
