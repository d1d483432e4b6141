package app.ui.listdetails;

import app.ads.AdManager;

/**
 * Shared listener that does nothing when an ad closes.
 */
public final class ListDetailsAdCloseListener implements AdManager.AdCloseListener {
  /**
   * One shared instance serves every caller, since the listener keeps no state.
   */
  public final static ListDetailsAdCloseListener instance = new ListDetailsAdCloseListener();

  @Override
  public final void onAdClosed(int id) {
    // nothing to do once the ad is closed
  }
}
