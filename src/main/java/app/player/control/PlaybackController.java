package app.player.control;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;

import c.c.b.a.a1.f_2;
import c.c.b.a.b0;
import c.c.b.a.c0;
import c.c.b.a.d0;
import c.c.b.a.f1.a0;
import c.c.b.a.f1.q;
import c.c.b.a.f1.x;
import c.c.b.a.h1.g_2;
import c.c.b.a.i0;
import c.c.b.a.j0;
import c.c.b.a.j1.i;
import c.c.b.a.l0;
import c.c.b.a.m0;
import c.c.b.a.r;
import c.c.b.a.s;
import c.c.b.a.s0;
import c.c.b.a.t0;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;

import app.util.MessageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Holds one player at a time. Its fields are public and set from outside, so player and
 * mediaSourceFactory must be assigned before prepare is called.
 */
public class PlaybackController implements m0.a_2 {

    public List<String> urls = new ArrayList<>();
    public PlayerView playerView;
    public boolean portrait = true;
    public Context context;
    public Activity activity;
    public s0 player;
    public q mediaSource;
    public i.a_2 mediaSourceFactory;
    public float speed = 1f;
    public DefaultTrackSelector trackSelector;
    public DefaultTrackSelector.Parameters trackParameters;

    public PlaybackController(Context context, PlayerView playerView) {
        this.context = context;
        this.playerView = playerView;
    }

    public long getPosition() {
        return player == null? 0 : player.I();
    }

    public int getPlaybackState() {
        return player == null? 0 : player.F();
    }

    /**
     * player is used here without a null check, unlike the other methods. Each URL becomes one
     * source, in list order. An empty list still builds an empty q, so the player always receives
     * some source.
     */
    public void prepare(List<String> urls) {
        // The list is kept as given, not copied, so later changes by the caller are seen by this
        // controller.
        this.urls = urls;
        q mediaSource;
        if(this.urls.size() > 0) {
            x[] sources = new x[this.urls.size()];
            for(int i = 0; i < this.urls.size(); i++) {
                Uri uri = Uri.parse(this.urls.get(i));
                sources[i] = new a0(uri, mediaSourceFactory, new f_2(), c.c.b.a.z0.b_2.a, new c.c.b.a.j1.q(),
                        null, 1048576, null);
            }
            mediaSource = new q(sources);
        } else {
            mediaSource = new q();
        }

        this.mediaSource = mediaSource;

        // attach the new source to the player
        player.T();
        // The earlier source is handled while player.z still refers to it. After the next
        // assignment it can no longer be reached from the player.
        x previousSource = player.z;
        if (previousSource != null) {
            previousSource.i(player.m_2);
            player.m_2.R();
        }
        player.z = mediaSource;
        mediaSource.h(player.d, player.m_2);
        boolean playWhenReady = player.l();
        player.S(playWhenReady, player.o.d(playWhenReady, 2));
        b0 playerImpl = player.c_4;
        i0 playbackInfo = playerImpl.b(true, true, true, 2);
        playerImpl.p = true;
        playerImpl.o++;
        playerImpl.f.g.a.obtainMessage(0, 1, 1, mediaSource).sendToTarget();
        playerImpl.Q(playbackInfo, false, 4, 1, false);
    }

    public void play() {
        if(player != null) player.e(true);
    }

    public void release() {
        if(player != null) {
            // Read before the selector is cleared at the end of this method. trackParameters
            // outlives the release so a later player can start from the same selection.
            if(trackSelector != null)
                trackParameters = trackSelector.f.get();

            player.T();
            player.c_4.D(this);
            player.R(false);

            // release the player and everything it holds
            player.T();
            r receiver = player.n;
            // Android throws if a receiver is unregistered twice, so this runs only while the flag
            // is set and clears the flag at once.
            if (receiver.c) {
                receiver.a.unregisterReceiver(receiver.b);
                receiver.c = false;
            }
            player.p.a = false;
            player.q.a = false;
            s audioManager = player.o;
            audioManager.c_4 = null;
            audioManager.a();
            b0 playerImpl = player.c_4;
            StringBuilder message = new StringBuilder().append("Release ")
                    .append(Integer.toHexString(System.identityHashCode(playerImpl))).append(" [")
                    .append("ExoPlayerLib/2.11.8").append("] [").append(c.c.b.a.k1.a0.e).append("] [");
            HashSet<String> moduleSet = d0.a;
            String modules;
            synchronized (d0.class) {
                modules = d0.b;
            }
            // Logs a line of the form "Release 1a2b3c [ExoPlayerLib/2.11.8] [...] [modules]".
            Log.i("ExoPlayerImpl", message.append(modules).append("]").toString());
            c0 internalPlayer = playerImpl.f;
            // Blocks the caller on internalPlayer's monitor until w turns true. This is skipped
            // when w is already set or thread h is no longer alive, because then the wait could
            // never end.
            synchronized (internalPlayer) {
                if (!internalPlayer.w && internalPlayer.h.isAlive()) {
                    internalPlayer.g.c(7);
                    boolean interrupted = false;
                    // An interrupt does not end the wait. It is recorded and raised again
                    // afterwards, so the caller's interrupt status is kept.
                    while (!internalPlayer.w) {
                        try {
                            internalPlayer.wait();
                        } catch (InterruptedException e) {
                            interrupted = true;
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            playerImpl.e.removeCallbacksAndMessages(null);
            playerImpl.t = playerImpl.b(false, false, false, 1);
            player.K();
            Surface surface = player.r;
            // The Surface is released only when s is set, but the reference is dropped either way.
            if (surface != null) {
                if (player.s) {
                    surface.release();
                }
                player.r = null;
            }
            x source = player.z;
            if (source != null) {
                source.i(player.m_2);
                player.z = null;
            }
            if (player.E) {
                // not expected to be set
                throw new NullPointerException();
            }
            player.l_2.b(player.m_2);
            player.A = Collections.emptyList();
            // With player null, a second release and the guarded methods do nothing. With activity
            // null, toggleOrientation does nothing.
            player = null;
            activity = null;
            trackSelector = null;
        }
    }

    public void seekTo(long millis) {
        if(player == null) return;
        player.j(player.F(), millis);
    }

    public void selectWindow(int windowIndex) {
        if(player == null) return;

        if(getPlaybackState() == windowIndex) {
            if(player != null) {
                player.e(!player.l());
                boolean isPlaying = player.l();
            }
        } else {
            // start from the default position of the window
            player.j(windowIndex, -9223372036854775807L);
            play();
        }
    }

    /**
     * The flag changes only when an activity is present, so portrait always matches the last
     * orientation requested.
     */
    public void toggleOrientation() {
        if(activity == null) return;

        if(portrait) {
            portrait = false;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            portrait = true;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void o(ExoPlaybackException error) {
        // Error types other than 0, 1 and 2 show no message.
        int type = error.type;
        if (type == 0) {
            MessageUtils.showMessage(context, "Loading resources error");
        } else if (type == 1) {
            MessageUtils.showMessage(context, "Video rendering error");
        } else if (type == 2) {
            MessageUtils.showMessage(context, "Unknown error");
        }
    }

    /**
     * These callbacks pass this listener and their arguments unchanged to l0. Only f is left
     * empty.
     */
    @Override
    public void B(TrackGroupArray trackGroups, g_2 selections) {
        l0.l(this, trackGroups, selections);
    }

    @Override
    public void E(boolean value) {
        l0.j(this, value);
    }

    @Override
    public void G(j0 parameters) {
        l0.c(this, parameters);
    }

    @Override
    public void K(boolean value) {
        l0.a(this, value);
    }

    @Override
    public void c() {
        l0.i(this);
    }

    @Override
    public void e(int value) {
        l0.d(this, value);
    }

    @Override
    public void f(boolean playWhenReady, int state) {
    }

    @Override
    public void g(boolean value) {
        l0.b(this, value);
    }

    @Override
    public void h(int value) {
        l0.g(this, value);
    }

    @Override
    public void n(int value) {
        l0.h(this, value);
    }

    @Override
    public void s(t0 timeline, int reason) {
        l0.k(this, timeline, reason);
    }
}
