package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for ExoPlayer 2.11.8's TrackSelectionView (not served): the "None" (disable) and
 * "Auto" rows of one renderer, and a row per track of its track groups, of which the stand-in
 * player finds none. A tap on a row tells the listener the new choice.
 */
public class TrackSelectionView extends LinearLayout {

    public interface TrackSelectionListener {
        void onTrackSelectionChanged(boolean isDisabled, List<SelectionOverride> overrides);
    }

    private final CheckedTextView disableView;
    private final CheckedTextView defaultView;
    private final SparseArray<SelectionOverride> overrides = new SparseArray<>();
    private boolean allowAdaptiveSelections;
    private boolean allowMultipleOverrides;
    private boolean isDisabled;
    private TrackSelectionListener listener;

    public TrackSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        disableView = addRow(context, R.string.exo_track_selection_none, true);
        disableView.setVisibility(GONE);
        defaultView = addRow(context, R.string.exo_track_selection_auto, false);
    }

    public void setShowDisableOption(boolean showDisableOption) {
        disableView.setVisibility(showDisableOption ? VISIBLE : GONE);
    }

    /**
     * Only stored; the library's view uses it for rows of adaptive track groups, which this one
     * never shows.
     */
    public void setAllowAdaptiveSelections(boolean allowAdaptiveSelections) {
        this.allowAdaptiveSelections = allowAdaptiveSelections;
    }

    public void setAllowMultipleOverrides(boolean allowMultipleOverrides) {
        this.allowMultipleOverrides = allowMultipleOverrides;
    }

    /**
     * Shows the choice for one renderer of the mapped track info. Only the first override is kept
     * unless several are allowed. The renderer's track groups would add rows; none are shown.
     */
    public void init(MappedTrackInfo mappedTrackInfo, int rendererIndex, boolean isDisabled,
            List<SelectionOverride> overrides, TrackSelectionListener listener) {
        this.isDisabled = isDisabled;
        this.listener = listener;
        this.overrides.clear();
        int count = allowMultipleOverrides ? overrides.size() : Math.min(overrides.size(), 1);
        for (int i = 0; i < count; i++) {
            this.overrides.put(overrides.get(i).groupIndex, overrides.get(i));
        }
        updateViews();
    }

    private CheckedTextView addRow(Context context, int textId, boolean disable) {
        CheckedTextView row = (CheckedTextView) LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_single_choice, this, false);
        row.setText(textId);
        row.setOnClickListener(v -> onRowClick(disable));
        addView(row);
        return row;
    }

    private void onRowClick(boolean disable) {
        isDisabled = disable;
        overrides.clear();
        updateViews();
        if (listener != null) {
            listener.onTrackSelectionChanged(isDisabled, Collections.emptyList());
        }
    }

    private void updateViews() {
        disableView.setChecked(isDisabled);
        defaultView.setChecked(!isDisabled && overrides.size() == 0);
    }
}
