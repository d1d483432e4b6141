/*
 * Applies the track dialog's audio choice to the player's track selector when the positive button
 * is pressed. It edits a parameters builder, taken from the selector when the dialog opened, for
 * each audio renderer, then gives the built parameters to the selector in one call.
 */
package app.play.listeners;

import android.content.DialogInterface;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

public final class TrackSelectionApplyListener implements DialogInterface.OnClickListener {
    public final MappingTrackSelector.MappedTrackInfo trackInfo;
    public final DefaultTrackSelector.ParametersBuilder builder;
    public final TrackSelectionDialog dialog;
    public final DefaultTrackSelector selector;

    public TrackSelectionApplyListener(MappingTrackSelector.MappedTrackInfo trackInfo, DefaultTrackSelector.ParametersBuilder builder,
                                       TrackSelectionDialog dialog, DefaultTrackSelector selector) {
        this.trackInfo = trackInfo;
        this.builder = builder;
        this.dialog = dialog;
        this.selector = selector;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        for (int rendererIndex = 0; rendererIndex < trackInfo.getRendererCount(); rendererIndex++) {
            // only audio renderers
            if (trackInfo.getRendererType(rendererIndex) == 1) {
                // Old overrides for this renderer are cleared first, so an empty override list
                // leaves it on default selection; the disabled flag is copied from the dialog in
                // either case.
                builder.clearSelectionOverrides(rendererIndex);
                boolean disabled = dialog.rendererDisabled;
                builder.setRendererDisabled(rendererIndex, disabled);
                if (!dialog.selectionOverrides.isEmpty()) {
                    TrackGroupArray trackGroupArray = trackInfo.getTrackGroups(rendererIndex);
                    // Only the first override is used, and every audio renderer gets that same
                    // one; the builder's settings for non-audio renderers are not changed.
                    DefaultTrackSelector.SelectionOverride selectionOverride = dialog.selectionOverrides.get(0);
                    builder.setSelectionOverride(rendererIndex, trackGroupArray, selectionOverride);
                }
            }
        }
        selector.setParameters(builder.build());
    }
}
