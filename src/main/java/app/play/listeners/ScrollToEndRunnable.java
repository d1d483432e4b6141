/*
 * When run, makes the action scroll strip visible and scrolls it to its far end; it keeps nothing
 * but the activity reference.
 */
package app.play.listeners;

import android.view.View;

import hd.videoplayer.powerful.modules.play.PlayAct;

public final class ScrollToEndRunnable implements Runnable {
    public final PlayAct activity;

    public ScrollToEndRunnable(PlayAct playAct) {
        this.activity = playAct;
    }

    @Override public final void run() {
        PlayAct playAct = this.activity;
        playAct.actionScroll.setVisibility(View.VISIBLE);
        // FOCUS_RIGHT scrolls a horizontal scroll view to its end.
        playAct.actionScroll.fullScroll(View.FOCUS_RIGHT);
    }
}
