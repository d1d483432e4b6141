package app.play.listeners;

import hd.videoplayer.powerful.modules.play.PlayVM;

/**
 * Sets the screenshot path back to empty when called.
 */
public abstract class ScreenshotFailureListener implements c.e.a.e_2.b_2 {
    public final PlayVM viewModel;

    public ScreenshotFailureListener(PlayVM playVM) {
        this.viewModel = playVM;
    }

    @Override
    public void a() {
        // postValue can be called from a background thread. The empty string marks the failure.
        this.viewModel.screenshotPath.postValue("");
    }
}
