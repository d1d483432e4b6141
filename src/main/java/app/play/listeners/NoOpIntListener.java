package app.play.listeners;

import app.ads.AdManager;

/**
 * Ad close listener that ignores the close value; one shared instance is enough.
 */
public final class NoOpIntListener implements AdManager.AdCloseListener {
    public final static NoOpIntListener instance = new NoOpIntListener();

    @Override
    public final void onAdClosed(int value) {
    }
}
