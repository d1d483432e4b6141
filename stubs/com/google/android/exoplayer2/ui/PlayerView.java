/*
 * Unlike the library view, this stub attaches no video surface to the player, applies the resize
 * mode nowhere and never shows the controller by itself when playback pauses or ends.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

/**
 * Stand-in for ExoPlayer 2.11.8's PlayerView (not served): a black video surface (nothing is
 * rendered into it) under the controller, a PlayerControlView with the id exo_controller built
 * from the `controller_layout_id` attribute. It keeps its player and resize mode, and shows and
 * hides the controller on request or on a tap.
 */
public class PlayerView extends FrameLayout {

    private final View surfaceView;
    private final PlayerControlView controller;
    private Player player;
    private boolean useController;
    private int resizeMode;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PlayerView);
        useController = a.getBoolean(R.styleable.PlayerView_use_controller, true);
        resizeMode = a.getInt(R.styleable.PlayerView_resize_mode, 0);
        a.recycle();
        surfaceView = new View(context);
        surfaceView.setBackgroundColor(Color.BLACK);
        addView(surfaceView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        controller = new PlayerControlView(context, null, 0, attrs);
        controller.setId(R.id.exo_controller);
        addView(controller, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        controller.hide();
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
        if (useController) {
            controller.setPlayer(player);
        }
    }

    public int getResizeMode() {
        return resizeMode;
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public boolean getUseController() {
        return useController;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
        if (useController) {
            controller.setPlayer(player);
        } else {
            controller.hide();
            controller.setPlayer(null);
        }
    }

    /**
     * Returns a plain View here, where the library gives a SurfaceView or TextureView.
     */
    public View getVideoSurfaceView() {
        return surfaceView;
    }

    public void showController() {
        if (useController) {
            controller.show();
        }
    }

    public void hideController() {
        controller.hide();
    }

    public void setControllerShowTimeoutMs(int controllerShowTimeoutMs) {
        controller.setShowTimeoutMs(controllerShowTimeoutMs);
    }

    public void setControllerVisibilityListener(PlayerControlView.VisibilityListener listener) {
        controller.setVisibilityListener(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!useController || player == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (controller.isVisible()) {
            controller.hide();
        } else {
            showController();
        }
        return true;
    }
}
