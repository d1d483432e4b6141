/*
 * One shared, stateless ad-close listener whose callback ignores the value it gets.
 */
package app.play.listeners;

import app.ads.AdManager;

public final class NoOpAdCloseListener implements AdManager.AdCloseListener {
    public final static NoOpAdCloseListener instance = new NoOpAdCloseListener();

    @Override
    public final void onAdClosed(int value) {
    }
}
