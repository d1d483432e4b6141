/*
 * Wraps an ExoPlayer instance for a playlist of URLs and exposes play, seek, window selection,
 * orientation toggling and teardown. Callers assign player, dataSourceFactory, activity and
 * trackSelector directly, then call prepare. prepare turns the URLs into one concatenated source
 * in list order. It also reports player errors as toasts. Every method except prepare does nothing
 * once release has cleared player.
 */
package app.player.control;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;

import app.ads.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one player at a time. Its fields are public and set from outside, so player and
 * dataSourceFactory must be assigned before prepare is called.
 */
public class PlaybackController implements Player.EventListener {

    /**
     * The list is stored by reference, so later changes by the caller show up here.
     */
    public List<String> urls = new ArrayList<>();
    public PlayerView playerView;
    public boolean portrait = true;
    public Context context;
    public Activity activity;
    public SimpleExoPlayer player;
    public ConcatenatingMediaSource mediaSource;
    public DataSource.Factory dataSourceFactory;
    public float speed = 1f;
    public DefaultTrackSelector trackSelector;
    /**
     * Filled by release from trackSelector, so the track choices are still available after the
     * selector is dropped.
     */
    public DefaultTrackSelector.Parameters trackParameters;

    public PlaybackController(Context context, PlayerView playerView) {
        this.context = context;
        this.playerView = playerView;
    }

    /**
     * Returns 0 when there is no player, the same as a real start position, so a zero alone does
     * not prove a player exists.
     */
    public long getPosition() {
        return player == null? 0 : player.getCurrentPosition();
    }

    public int getCurrentIndex() {
        return player == null? 0 : player.getCurrentWindowIndex();
    }

    /**
     * player is used here without a null check, unlike the other methods. Each URL becomes one
     * source, in list order. An empty list still builds an empty ConcatenatingMediaSource, so the
     * player always receives some source.
     */
    public void prepare(List<String> urls) {
        this.urls = urls;
        ConcatenatingMediaSource mediaSource;
        if(this.urls.size() > 0) {
            MediaSource[] sources = new MediaSource[this.urls.size()];
            for(int i = 0; i < this.urls.size(); i++) {
                Uri uri = Uri.parse(this.urls.get(i));
                // Every source shares dataSourceFactory, so it must be set first or source
                // creation fails.
                sources[i] = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            }
            mediaSource = new ConcatenatingMediaSource(sources);
        } else {
            mediaSource = new ConcatenatingMediaSource();
        }

        this.mediaSource = mediaSource;

        // attach the new source to the player
        player.prepare(mediaSource);
    }

    public void play() {
        if(player != null) player.setPlayWhenReady(true);
    }

    /**
     * Does nothing when there is no player, so calling it twice is harmless.
     */
    public void release() {
        if(player != null) {
            // Track parameters are read before release, while the selector is still usable.
            if(trackSelector != null)
                trackParameters = trackSelector.getParameters();

            // The listener is removed first, so the stop below does not send state callbacks into
            // this object.
            player.removeListener(this);
            player.stop(false);

            // release the player and everything it holds
            player.release();
            // Clearing player is what makes play, seekTo and selectWindow do nothing afterwards.
            player = null;
            activity = null;
            trackSelector = null;
        }
    }

    public void seekTo(long millis) {
        if(player == null) return;
        // Seeks only within the current playlist item, never across items.
        player.seekTo(player.getCurrentWindowIndex(), millis);
    }

    public void selectWindow(int windowIndex) {
        if(player == null) return;

        // Picking the item that is already current toggles play and pause. Any other index jumps
        // to that item and starts it.
        if(getCurrentIndex() == windowIndex) {
            if(player != null) {
                player.setPlayWhenReady(!player.getPlayWhenReady());
            }
        } else {
            // start from the default position of the window
            player.seekTo(windowIndex, -9223372036854775807L);
            play();
        }
    }

    public void toggleOrientation() {
        if(activity == null) return;

        // portrait records the last orientation this method requested, not the device's real
        // orientation.
        if(portrait) {
            portrait = false;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            portrait = true;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Types 0, 1 and 2 are ExoPlayer's source, renderer and unexpected errors. Any other type
        // shows no toast.
        int type = error.type;
        if (type == 0) {
            AppConfig.showToast(context, "Loading resources error");
        } else if (type == 1) {
            AppConfig.showToast(context, "Video rendering error");
        } else if (type == 2) {
            AppConfig.showToast(context, "Unknown error");
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
    }
}
