/*
 * Close button of the floating player: releases the playback controller, then removes the
 * activity's app-level floating window.
 */
package app.ads;

import android.app.Activity;
import android.view.View;

import com.lzf.easyfloat.EasyFloat;

import app.player.control.PlaybackController;

public final class DismissClickListener implements View.OnClickListener {

    public final PlaybackController controller;
    public final Activity activity;

    public DismissClickListener(PlaybackController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Release comes first, so playback stops before its window is removed.
        controller.release();
        EasyFloat.dismissAppFloat(activity);
    }
}
