package app.ui.listdetails;

import app.ads.AdManager;

/**
 * Shared listener that does nothing when an ad closes.
 */
public final class ListDetailsStateListener implements AdManager.AdCloseListener {
  public final static ListDetailsStateListener instance = new ListDetailsStateListener();

  @Override
  public final void onAdClosed(int id) {
    // nothing to do once the ad is closed
  }
}
