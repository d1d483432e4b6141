package app.play.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.TrackSelectionView;

import hd.video.player.powerful.R;

import java.util.Collections;
import java.util.List;

/** Track selection dialog. */
public final class TrackSelectionDialog extends DialogFragment implements TrackSelectionView.TrackSelectionListener {

  public static final int INITIAL_INDEX = 0;

  public MappingTrackSelector.MappedTrackInfo mappedTrackInfo;
  public int rendererIndex;
  public boolean allowAdaptiveSelections;
  public boolean allowMultipleOverrides;
  public boolean rendererDisabled;
  public DialogInterface.OnClickListener positiveClickListener;
  public DialogInterface.OnDismissListener dismissListener;
  public TrackSelectionView trackSelectionView;
  public List<DefaultTrackSelector.SelectionOverride> selectionOverrides;

  /**
   * Starts with an empty, immutable override list, so selectionOverrides must be replaced, not
   * appended to, before onViewCreated.
   */
  public TrackSelectionDialog() {
    selectionOverrides = Collections.emptyList();
    // Kept across the activity's re-creation, so its settings and listeners are not lost.
    setRetainInstance(true);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AppCompatDialog dialog =
        new AppCompatDialog(getContext(), R.style.TrackSelectionDialogThemeOverlay);
    dialog.setTitle("Select Tracks");
    return dialog;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View dialogView = inflater.inflate(R.layout.track_selection_dialog, container, false);
    trackSelectionView = dialogView.findViewById(R.id.exo_track_selection_view);
    dialogView.findViewById(R.id.track_selection_dialog_cancel_button).setOnClickListener(v -> dismiss());
    dialogView.findViewById(R.id.track_selection_dialog_ok_button).setOnClickListener(v -> {
      positiveClickListener.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
      dismiss();
    });
    return dialogView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Without the track info the view is left unconfigured and shows none of the settings held by
    // this fragment.
    if (mappedTrackInfo != null) {
      // The disable option is always shown, whatever rendererDisabled says; rendererDisabled is handed to
      // the view separately below.
      trackSelectionView.setShowDisableOption(true);
      trackSelectionView.setAllowMultipleOverrides(allowMultipleOverrides);
      trackSelectionView.setAllowAdaptiveSelections(allowAdaptiveSelections);
      // Hand the track info, renderer, disabled state, overrides and listener to the view
      trackSelectionView.init(mappedTrackInfo, rendererIndex, rendererDisabled, selectionOverrides, this);
    }
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // dismissListener has no null check here, so it must be assigned before the dialog is shown
    // and dismissed.
    dismissListener.onDismiss(dialog);
  }

  @Override
  public void onTrackSelectionChanged(boolean isDisabled, List<DefaultTrackSelector.SelectionOverride> overrides) {
    rendererDisabled = isDisabled;
    selectionOverrides = overrides;
  }
}
