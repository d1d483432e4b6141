/*
 * Opens the audio track dialog when the current media has selectable tracks. A click first checks
 * the activity's trackDialogShowing flag, then looks for an audio, video or text renderer with
 * track groups. Only then does it set the flag, copy the selector's current audio settings into a
 * new dialog, and attach an apply listener that writes changes back to the same selector.
 */
package app.play.listeners;

import android.view.View;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import hd.videoplayer.powerful.modules.play.PlayAct;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class TrackSelectionClickListener implements View.OnClickListener {
    public final PlayAct activity;

    public TrackSelectionClickListener(PlayAct playAct) {
        this.activity = playAct;
    }

    @Override
    public final void onClick(View view) {
        // The flag is set below and never cleared by this class, so while it is true every further
        // click does nothing.
        if (!this.activity.trackDialogShowing) {
            PlayAct playAct = this.activity;
            MappingTrackSelector selector = playAct.playerManager.trackSelector;
            MappingTrackSelector.MappedTrackInfo currentInfo = selector.getCurrentMappedTrackInfo();
            // any audio, video or text renderer that has tracks
            boolean hasTracks = false;
            // Null mapped info, or renderers that are all empty or of other types, leave hasTracks
            // false, and nothing is shown.
            if (currentInfo != null) {
                for (int index = 0; index < currentInfo.getRendererCount(); index++) {
                    if (currentInfo.getTrackGroups(index).length != 0) {
                        int type = currentInfo.getRendererType(index);
                        if (type == 1 || type == 2 || type == 3) {
                            hasTracks = true;
                            break;
                        }
                    }
                }
            }
            if (hasTracks) {
                this.activity.trackDialogShowing = true;
                DefaultTrackSelector trackSelector = playAct.playerManager.trackSelector;
                TrackDialogDismissListener dismissListener = new TrackDialogDismissListener(playAct);
                MappingTrackSelector.MappedTrackInfo trackInfo = trackSelector.getCurrentMappedTrackInfo();
                // Cannot be null here, because hasTracks is only true when the same selector
                // returned non-null info above.
                Objects.requireNonNull(trackInfo);
                TrackSelectionDialog dialog = new TrackSelectionDialog();
                DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
                DefaultTrackSelector.ParametersBuilder builder = parameters.buildUpon();
                // Each audio renderer overwrites the dialog fields, so the last one wins; with
                // video, audio and audio renderers at 0, 1 and 2, the dialog targets index 2.
                for (int rendererIndex = 0; rendererIndex < trackInfo.getRendererCount(); rendererIndex++) {
                    int trackType = trackInfo.getRendererType(rendererIndex);
                    DefaultTrackSelector.SelectionOverride selectionOverride = parameters.getSelectionOverride(rendererIndex, trackInfo.getTrackGroups(rendererIndex));
                    // The list holds at most one override, which matches allowMultipleOverrides
                    // being false below.
                    List<DefaultTrackSelector.SelectionOverride> list = selectionOverride == null ? Collections.emptyList() : Collections.singletonList(selectionOverride);
                    if (trackType == 1) {
                        dialog.rendererIndex = rendererIndex;
                        dialog.selectionOverrides = list;
                        dialog.rendererDisabled = parameters.getRendererDisabled(rendererIndex);
                    }
                }
                dialog.positiveClickListener = new TrackSelectionApplyListener(trackInfo, builder, dialog, trackSelector);
                dialog.dismissListener = dismissListener;
                dialog.mappedTrackInfo = trackInfo;
                dialog.allowAdaptiveSelections = true;
                dialog.allowMultipleOverrides = false;
                dialog.show(playAct.getSupportFragmentManager(), null);
            }
        }
    }
}
