package hd.videoplayer.powerful.common;

import androidx.lifecycle.ViewModel;

/**
 * Common parent of the screens' view models.
 */
public class BaseViewModel extends ViewModel {
}
