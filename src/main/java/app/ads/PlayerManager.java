/*
 * Holds the playback controller for the floating player in one lazily created shared instance; the
 * constructor's argument is ignored.
 */
package app.ads;

import app.player.control.PlaybackController;

public class PlayerManager {
    public PlaybackController controller;

    public PlayerManager(PlayerControlListener listener) {
    }

    public static class PlayerManagerHolder {
        public static final PlayerManager instance = new PlayerManager(null);
    }
}
