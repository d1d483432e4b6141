/*
 * Abstract data binding that only keeps the PlayerView given by a subclass; PlayerBinding and
 * PlayerOverlayBinding extend it without binding any variables.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class BasePlayerBinding extends ViewDataBinding {

    // views
    public final PlayerView playerView;

    public BasePlayerBinding(Object bindingComponent, View root, int localFieldCount, PlayerView playerView) {
        super(bindingComponent, root, localFieldCount);
        this.playerView = playerView;
    }
}
