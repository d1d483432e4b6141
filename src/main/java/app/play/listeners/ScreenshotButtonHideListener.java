/*
 * Hides the screenshot button when its animation ends; the other animator callbacks are empty.
 */
package app.play.listeners;

import android.animation.Animator;
import android.view.View;

import hd.videoplayer.powerful.modules.play.PlayAct;

public class ScreenshotButtonHideListener implements Animator.AnimatorListener {
    public final PlayAct activity;

    public ScreenshotButtonHideListener(PlayAct playAct) {
        this.activity = playAct;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    /**
     * Animator also calls onAnimationEnd after a cancel, so the button is set to GONE in that case
     * too.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        this.activity.binding.screenshotButton.setVisibility(View.GONE);
    }
}
