package app.play.listeners;

import hd.videoplayer.powerful.modules.play.PlayVM;

/**
 * Passes the saved screenshot's path to the view model's screenshotPath; a failure sets it empty.
 */
public class ScreenshotResultListener extends ScreenshotFailureListener {

    public ScreenshotResultListener(PlayVM playVM) {
        super(playVM);
    }

    @Override
    public void b(String path) {
        // postValue delivers on the main thread, and only the latest value posted before delivery
        // is seen.
        this.viewModel.screenshotPath.postValue(path);
    }
}
