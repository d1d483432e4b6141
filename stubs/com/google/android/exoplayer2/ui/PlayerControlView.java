/*
 * Unlike the library view, which falls back to its default control layout and also wires seek,
 * fast-forward, rewind, repeat and shuffle controls and a progress bar, this stub inflates nothing
 * when controller_layout_id is absent and hooks up only the four buttons it finds.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

/**
 * Stand-in for ExoPlayer 2.11.8's PlayerControlView (not served): inflates the controller layout
 * that `controller_layout_id` names, wires its standard buttons (exo_play, exo_pause, exo_prev,
 * exo_next) to the player, shows the play or the pause button as the player is paused or playing,
 * and hides itself after the show timeout, telling its visibility listener.
 */
public class PlayerControlView extends FrameLayout {

    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }

    private final View playButton;
    private final View pauseButton;
    private final Runnable hideAction = this::hide;
    private final Player.EventListener playerListener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            updatePlayPauseButton();
        }
    };
    private Player player;
    private VisibilityListener visibilityListener;
    private int showTimeoutMs = 5000;

    public PlayerControlView(Context context, AttributeSet attrs, int defStyleAttr,
            AttributeSet playbackAttrs) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(playbackAttrs, R.styleable.PlayerView);
        int controllerLayoutId = a.getResourceId(R.styleable.PlayerView_controller_layout_id, 0);
        a.recycle();
        if (controllerLayoutId != 0) {
            LayoutInflater.from(context).inflate(controllerLayoutId, this);
        }
        playButton = findViewById(R.id.exo_play);
        pauseButton = findViewById(R.id.exo_pause);
        View previousButton = findViewById(R.id.exo_prev);
        View nextButton = findViewById(R.id.exo_next);
        OnClickListener buttonListener = this::onButtonClick;
        for (View button : new View[] {playButton, pauseButton, previousButton, nextButton}) {
            if (button != null) {
                button.setOnClickListener(buttonListener);
            }
        }
    }

    public void setPlayer(Player player) {
        if (this.player != null) {
            this.player.removeListener(playerListener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(playerListener);
        }
        updatePlayPauseButton();
    }

    public void setVisibilityListener(VisibilityListener listener) {
        visibilityListener = listener;
    }

    public void setShowTimeoutMs(int showTimeoutMs) {
        this.showTimeoutMs = showTimeoutMs;
        if (isVisible()) {
            hideAfterTimeout();
        }
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        if (!isVisible()) {
            setVisibility(VISIBLE);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(VISIBLE);
            }
            updatePlayPauseButton();
        }
        hideAfterTimeout();
    }

    public void hide() {
        if (isVisible()) {
            setVisibility(GONE);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(GONE);
            }
            removeCallbacks(hideAction);
        }
    }

    private void hideAfterTimeout() {
        removeCallbacks(hideAction);
        if (showTimeoutMs > 0) {
            postDelayed(hideAction, showTimeoutMs);
        }
    }

    private void onButtonClick(View button) {
        if (player == null) {
            return;
        }
        // The library also prepares an idle player or seeks an ended one back to its start before
        // playing; this stub only sets play-when-ready.
        if (button == playButton) {
            player.setPlayWhenReady(true);
        } else if (button == pauseButton) {
            player.setPlayWhenReady(false);
        } else if (button.getId() == R.id.exo_prev) {
            player.previous();
        } else {
            player.next();
        }
        hideAfterTimeout();
    }

    private void updatePlayPauseButton() {
        boolean playing = player != null && player.getPlayWhenReady();
        if (playButton != null) {
            playButton.setVisibility(playing ? GONE : VISIBLE);
        }
        if (pauseButton != null) {
            pauseButton.setVisibility(playing ? VISIBLE : GONE);
        }
    }
}
