package app.play.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.TrackSelectionView;

import c.c.b.a.h1.d_2.a_2;
import hd.video.player.powerful.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Track selection dialog. */
public final class TrackSelectionDialog extends DialogFragment implements TrackSelectionView.c_2 {

  public static final int INITIAL_INDEX = 0;

  public a_2 trackNameProvider;
  public int rendererIndex;
  public boolean allowAdaptiveSelections;
  public boolean allowMultipleOverrides;
  public boolean allowDisable;
  public DialogInterface.OnClickListener positiveClickListener;
  public DialogInterface.OnDismissListener dismissListener;
  public TrackSelectionView trackSelectionView;
  public List<DefaultTrackSelector.SelectionOverride> selectionOverrides;

  /**
   * Starts with an empty, immutable override list, so selectionOverrides must be replaced, not
   * appended to, before onViewCreated.
   */
  public TrackSelectionDialog() {
    new ArrayList<>();
    selectionOverrides = Collections.emptyList();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    b.b.a.r dialog =
        new b.b.a.r(getContext(), R.style.TrackSelectionDialogThemeOverlay);
    dialog.setTitle("Select Tracks");
    return dialog;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View dialogView = inflater.inflate(R.layout.track_selection_dialog, container, false);
    trackSelectionView = dialogView.findViewById(R.id.exo_track_selection_view);
    return dialogView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Without a name provider the view is left unconfigured and shows none of the settings held by
    // this fragment.
    if (trackNameProvider != null) {
      // The disable option is always shown, whatever allowDisable says; allowDisable is handed to
      // the view separately below.
      trackSelectionView.setShowDisableOption(true);
      trackSelectionView.setAllowMultipleOverrides(allowMultipleOverrides);
      trackSelectionView.setAllowAdaptiveSelections(allowAdaptiveSelections);
      // Hand the track info, renderer, disabled state and listener to the view
      trackSelectionView.k = trackNameProvider;
      trackSelectionView.l = rendererIndex;
      trackSelectionView.n = allowDisable;
      trackSelectionView.o = this;
      // Only the first override is applied unless the view allows several
      int count = trackSelectionView.h
          ? selectionOverrides.size()
          : Math.min(selectionOverrides.size(), 1);
      for (int i = 0; i < count; i++) {
        DefaultTrackSelector.SelectionOverride override = selectionOverrides.get(i);
        trackSelectionView.f.put(override.a, override);
      }
      // Runs only after every field and override is in place, so the view is rebuilt from the full
      // configuration.
      trackSelectionView.c();
    }
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // dismissListener has no null check here, so it must be assigned before the dialog is shown
    // and dismissed.
    dismissListener.onDismiss(dialog);
  }
}
