package app.ads;

import app.video.core.base.player.PlaybackController;

/**
 * Holds the shared playback controller; its constructor argument is not used.
 */
public class PlayerManager {
    public PlaybackController controller;

    public PlayerManager(PlayerControlListener listener) {
    }

    public static class PlayerManagerHolder {
        public static final PlayerManager instance = new PlayerManager(null);
    }
}
