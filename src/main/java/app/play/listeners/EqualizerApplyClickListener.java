package app.play.listeners;

import android.content.DialogInterface;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.util.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes the dialog's audio track choice into the selector parameters when the positive button is
 * pressed.
 */
public final class EqualizerApplyClickListener implements DialogInterface.OnClickListener {
    public final MappingTrackSelector.MappedTrackInfo mappedTrackInfo;
    public final DefaultTrackSelector.ParametersBuilder overrideBuilder;
    public final TrackSelectionDialog dialogFragment;
    public final DefaultTrackSelector trackSelector;

    public EqualizerApplyClickListener(MappingTrackSelector.MappedTrackInfo trackInfo, DefaultTrackSelector.ParametersBuilder builder,
                                       TrackSelectionDialog dialog, DefaultTrackSelector selector) {
        this.mappedTrackInfo = trackInfo;
        this.overrideBuilder = builder;
        this.dialogFragment = dialog;
        this.trackSelector = selector;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        MappingTrackSelector.MappedTrackInfo trackInfo = mappedTrackInfo;
        DefaultTrackSelector.ParametersBuilder builder = overrideBuilder;
        TrackSelectionDialog dialog = dialogFragment;
        DefaultTrackSelector selector = trackSelector;
        for (int rendererIndex = 0; rendererIndex < trackInfo.a; rendererIndex++) {
            // only audio renderers
            if (trackInfo.b[rendererIndex] == 1) {
                Map<TrackGroupArray, DefaultTrackSelector.SelectionOverride> map = builder.z.get(rendererIndex);
                // Existing overrides for the renderer are cleared first, so an empty selection
                // means automatic choice.
                if (map != null && !map.isEmpty()) {
                    builder.z.remove(rendererIndex);
                }
                boolean disabled = dialog.allowDisable;
                // The disabled flag is written only when it changes; false removes the entry
                // instead of storing false.
                if (builder.A.get(rendererIndex) != disabled) {
                    if (disabled) {
                        builder.A.put(rendererIndex, true);
                    } else {
                        builder.A.delete(rendererIndex);
                    }
                }
                if (!dialog.selectionOverrides.isEmpty()) {
                    TrackGroupArray trackGroupArray = trackInfo.c[rendererIndex];
                    // Only the first override is used, since the dialog allows one at most.
                    DefaultTrackSelector.SelectionOverride selectionOverride = dialog.selectionOverrides.get(0);
                    Map<TrackGroupArray, DefaultTrackSelector.SelectionOverride> map2 = builder.z.get(rendererIndex);
                    if (map2 == null) {
                        map2 = new HashMap<>();
                        builder.z.put(rendererIndex, map2);
                    }
                    // The override is put only when it is missing or different from the stored
                    // one.
                    if (!map2.containsKey(trackGroupArray) || !Util.areEqual(map2.get(trackGroupArray), selectionOverride)) {
                        map2.put(trackGroupArray, selectionOverride);
                    }
                }
            }
        }
        // Parameters are applied once after all renderers, so the selector sees a single change.
        selector.setParameters(builder.build());
    }
}
