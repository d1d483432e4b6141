package app.play.listeners;

import hd.videoplayer.powerful.modules.play.PlayVM;

/**
 * Sets the search keyword back to empty when called.
 */
public abstract class EmptyTitleResetListener implements c.e.a.e_2.b_2 {
    public final PlayVM viewModel;

    public EmptyTitleResetListener(PlayVM playVM) {
        this.viewModel = playVM;
    }

    @Override
    public void a() {
        this.viewModel.keyword.postValue("");
    }
}
