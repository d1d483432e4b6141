package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.video.VideoListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for ExoPlayer 2.11.8's SimpleExoPlayer (not served). A plain player that decodes
 * nothing: it keeps its media items, the current window and position, play/pause, the repeat and
 * shuffle modes, the playback parameters and the volume, and tells its listeners of each change.
 */
public class SimpleExoPlayer implements Player {

    // what C.TIME_UNSET asks for: the default position of a window
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;
    // the track types of the video, audio and text renderers
    private static final int[] RENDERER_TRACK_TYPES = {2, 1, 3};

    private final DefaultTrackSelector trackSelector;
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<VideoListener> videoListeners = new CopyOnWriteArrayList<>();
    // the windows in shuffled play order, drawn when a source is prepared
    private final List<Integer> shuffleOrder = new ArrayList<>();
    private int windowCount;
    private int windowIndex;
    private long positionMs;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;
    private boolean shuffleModeEnabled;
    private PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;
    private float volume = 1f;

    private SimpleExoPlayer(DefaultTrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }

    public static final class Builder {

        private DefaultTrackSelector trackSelector;

        public Builder(Context context) {
            trackSelector = new DefaultTrackSelector(context);
        }

        public Builder setTrackSelector(DefaultTrackSelector trackSelector) {
            this.trackSelector = trackSelector;
            return this;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(trackSelector);
        }
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    public void prepare(MediaSource mediaSource) {
        windowCount = mediaSource instanceof ConcatenatingMediaSource
                ? ((ConcatenatingMediaSource) mediaSource).getSize() : 1;
        shuffleOrder.clear();
        for (int i = 0; i < windowCount; i++) {
            shuffleOrder.add(i);
        }
        Collections.shuffle(shuffleOrder);
        windowIndex = 0;
        positionMs = 0;
        // Nothing is decoded, so every renderer is mapped to no track groups.
        TrackGroupArray[] trackGroups = new TrackGroupArray[RENDERER_TRACK_TYPES.length];
        Arrays.fill(trackGroups, TrackGroupArray.EMPTY);
        trackSelector.onSelectionActivated(
                new MappingTrackSelector.MappedTrackInfo(RENDERER_TRACK_TYPES, trackGroups));
        // Goes straight to ready, or ended for an empty playlist; ExoPlayer passes through
        // STATE_BUFFERING while it loads.
        setPlaybackState(windowCount > 0 ? STATE_READY : STATE_ENDED);
    }

    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    public long getCurrentPosition() {
        return positionMs;
    }

    public void seekTo(int windowIndex, long positionMs) {
        // Any index is taken here; ExoPlayer throws IllegalSeekPositionException for a window past
        // a non-empty timeline.
        this.windowIndex = windowIndex;
        this.positionMs = positionMs == TIME_UNSET ? 0 : positionMs;
        for (EventListener listener : listeners) {
            listener.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK);
            listener.onSeekProcessed();
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            for (EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, playbackState);
            }
        }
    }

    /** Moves to the next window in play order; the last one wraps around only in repeat-all mode. */
    @Override
    public void next() {
        int index = windowInPlayOrder(1);
        if (index >= 0) {
            seekTo(index, TIME_UNSET);
        }
    }

    @Override
    public void previous() {
        int index = windowInPlayOrder(-1);
        if (index >= 0) {
            seekTo(index, TIME_UNSET);
        }
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public void setRepeatMode(int repeatMode) {
        if (this.repeatMode != repeatMode) {
            this.repeatMode = repeatMode;
            for (EventListener listener : listeners) {
                listener.onRepeatModeChanged(repeatMode);
            }
        }
    }

    public boolean getShuffleModeEnabled() {
        return shuffleModeEnabled;
    }

    public void setShuffleModeEnabled(boolean shuffleModeEnabled) {
        if (this.shuffleModeEnabled != shuffleModeEnabled) {
            this.shuffleModeEnabled = shuffleModeEnabled;
            for (EventListener listener : listeners) {
                listener.onShuffleModeEnabledChanged(shuffleModeEnabled);
            }
        }
    }

    public PlaybackParameters getPlaybackParameters() {
        return playbackParameters;
    }

    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        // Null is kept and listeners are told even when nothing changed; ExoPlayer turns null into
        // DEFAULT.
        this.playbackParameters = playbackParameters;
        for (EventListener listener : listeners) {
            listener.onPlaybackParametersChanged(playbackParameters);
        }
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        // Not clamped here; ExoPlayer limits the volume to 0 to 1.
        this.volume = volume;
    }

    /** No audio is rendered, so no audio session is opened: this is C.AUDIO_SESSION_ID_UNSET. */
    public int getAudioSessionId() {
        return 0;
    }

    public void stop(boolean reset) {
        if (reset) {
            windowCount = 0;
            windowIndex = 0;
            positionMs = 0;
        }
        setPlaybackState(STATE_IDLE);
    }

    public void release() {
        listeners.clear();
        videoListeners.clear();
        windowCount = 0;
        playbackState = STATE_IDLE;
    }

    private void setPlaybackState(int playbackState) {
        this.playbackState = playbackState;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    // The window `steps` away from the current one in play order, or -1 past either end. As in
    // ExoPlayer, repeat-one moves on like repeat-off when the user skips.
    private int windowInPlayOrder(int steps) {
        if (windowCount == 0) {
            return -1;
        }
        int position = (shuffleModeEnabled ? shuffleOrder.indexOf(windowIndex) : windowIndex) + steps;
        if (position < 0 || position >= windowCount) {
            if (repeatMode != REPEAT_MODE_ALL) {
                return -1;
            }
            position = (position + windowCount) % windowCount;
        }
        return shuffleModeEnabled ? shuffleOrder.get(position) : position;
    }
}
