/*
 * Keeps track-selection parameters as snapshots. A ParametersBuilder collects per-renderer
 * overrides and disabled flags, and build copies them into Parameters. buildUpon copies them back
 * out, so later edits never change a snapshot already handed out.
 */
package com.google.android.exoplayer2.trackselection;

import android.content.Context;

import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for ExoPlayer 2.11.8's DefaultTrackSelector (not served): holds the selection
 * parameters, that is the overrides and the disabled flags of each renderer.
 */
public class DefaultTrackSelector extends MappingTrackSelector {

    private Parameters parameters;

    public DefaultTrackSelector(Context context) {
        parameters = new ParametersBuilder(context).build();
    }

    public Parameters getParameters() {
        return parameters;
    }

    public void setParameters(Parameters parameters) {
        // Only stores the parameters, where the library also invalidates the current selection so
        // tracks are chosen again.
        this.parameters = parameters;
    }

    public static final class Parameters {

        private final Map<Integer, Map<TrackGroupArray, SelectionOverride>> selectionOverrides;
        private final Set<Integer> rendererDisabledFlags;

        private Parameters(Map<Integer, Map<TrackGroupArray, SelectionOverride>> selectionOverrides,
                Set<Integer> rendererDisabledFlags) {
            this.selectionOverrides = selectionOverrides;
            this.rendererDisabledFlags = rendererDisabledFlags;
        }

        public boolean getRendererDisabled(int rendererIndex) {
            return rendererDisabledFlags.contains(rendererIndex);
        }

        public SelectionOverride getSelectionOverride(int rendererIndex, TrackGroupArray groups) {
            Map<TrackGroupArray, SelectionOverride> overrides = selectionOverrides.get(rendererIndex);
            return overrides == null ? null : overrides.get(groups);
        }

        public ParametersBuilder buildUpon() {
            return new ParametersBuilder(this);
        }
    }

    public static final class ParametersBuilder {

        private final Map<Integer, Map<TrackGroupArray, SelectionOverride>> selectionOverrides;
        private final Set<Integer> rendererDisabledFlags;

        public ParametersBuilder(Context context) {
            selectionOverrides = new HashMap<>();
            rendererDisabledFlags = new HashSet<>();
        }

        private ParametersBuilder(Parameters initialValues) {
            selectionOverrides = copy(initialValues.selectionOverrides);
            rendererDisabledFlags = new HashSet<>(initialValues.rendererDisabledFlags);
        }

        public ParametersBuilder setRendererDisabled(int rendererIndex, boolean disabled) {
            if (disabled) {
                rendererDisabledFlags.add(rendererIndex);
            } else {
                rendererDisabledFlags.remove(rendererIndex);
            }
            return this;
        }

        public ParametersBuilder setSelectionOverride(int rendererIndex, TrackGroupArray groups,
                SelectionOverride override) {
            Map<TrackGroupArray, SelectionOverride> overrides = selectionOverrides.get(rendererIndex);
            if (overrides == null) {
                overrides = new HashMap<>();
                selectionOverrides.put(rendererIndex, overrides);
            }
            overrides.put(groups, override);
            return this;
        }

        public ParametersBuilder clearSelectionOverrides(int rendererIndex) {
            selectionOverrides.remove(rendererIndex);
            return this;
        }

        public Parameters build() {
            return new Parameters(copy(selectionOverrides), new HashSet<>(rendererDisabledFlags));
        }

        private static Map<Integer, Map<TrackGroupArray, SelectionOverride>> copy(
                Map<Integer, Map<TrackGroupArray, SelectionOverride>> overrides) {
            Map<Integer, Map<TrackGroupArray, SelectionOverride>> copy = new HashMap<>();
            for (Map.Entry<Integer, Map<TrackGroupArray, SelectionOverride>> entry : overrides.entrySet()) {
                copy.put(entry.getKey(), new HashMap<>(entry.getValue()));
            }
            return copy;
        }
    }

    /** A choice of tracks within one track group. */
    public static final class SelectionOverride {

        public final int groupIndex;
        public final int[] tracks;

        public SelectionOverride(int groupIndex, int... tracks) {
            this.groupIndex = groupIndex;
            // Keeps the tracks in the given order, where the library sorts its copy.
            this.tracks = tracks.clone();
        }
    }
}
