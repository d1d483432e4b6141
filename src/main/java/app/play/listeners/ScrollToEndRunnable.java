package app.play.listeners;

import android.view.View;

import hd.videoplayer.powerful.modules.play.PlayAct;

/**
 * Shows the scroll view and scrolls it to the end.
 */
public final class ScrollToEndRunnable implements Runnable {
    public final PlayAct activity;

    public ScrollToEndRunnable(PlayAct playAct) {
        this.activity = playAct;
    }

    @Override public final void run() {
        PlayAct playAct = this.activity;
        playAct.actionScroll.setVisibility(View.VISIBLE);
        // 66 is View.FOCUS_RIGHT, so fullScroll jumps to the right edge.
        playAct.actionScroll.fullScroll(66);
    }
}
