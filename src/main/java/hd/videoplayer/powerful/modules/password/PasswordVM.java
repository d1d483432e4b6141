package hd.videoplayer.powerful.modules.password;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import hd.videoplayer.powerful.common.BaseViewModel;

/**
 * The PIN being typed at each step; needOldPassword is set when a PIN is already saved.
 */
public class PasswordVM extends BaseViewModel {
    /**
     * Set when a PIN is already saved, so the old PIN must be typed before a new one is taken.
     */
    public final ObservableBoolean needOldPassword = new ObservableBoolean();
    public final ObservableField<String> oldPassword = new ObservableField<>();
    /**
     * newPassword and confirmPassword hold the two entries of the new PIN; each holds null until a
     * value is set.
     */
    public final ObservableField<String> newPassword = new ObservableField<>();
    public final ObservableField<String> confirmPassword = new ObservableField<>();
}
