/*
 * Turns taps on a twelve-key pad into a four-digit code kept in the view model, and moves the
 * entry flow forward. Each tap reads the field for the current step, edits it, writes it back and
 * redraws the indicator; it checks or advances only when the text reaches four digits. With
 * needOldPassword set, step 0 is the old code, 1 the new one and 2 the confirmation; otherwise 0
 * is the new code and 1 the confirmation. When fromEncrypt is set, a correct old code leaves for
 * the encrypt screen instead of advancing.
 */
package app.password.listeners;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.ads.AppConfig;
import app.ads.SnackbarUtils;
import app.ui.binding.PasswordBinding;

import hd.video.player.powerful.R;
import hd.videoplayer.powerful.modules.encrypt.EncryptAct;
import hd.videoplayer.powerful.modules.password.PasswordAct;
import hd.videoplayer.powerful.modules.password.PasswordVM;

public final class PasswordPadClickListener implements OnItemClickListener {
    public final PasswordAct activity;

    public PasswordPadClickListener(PasswordAct passwordAct) {
        this.activity = passwordAct;
    }

    @Override public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        String passwordText;
        // Every tap vibrates for 100 ms, even a key that changes nothing.
        activity.vibrator.vibrate(100L);
        // Picks the field for the current step; the same mapping is repeated below when writing
        // back, so the two must change together.
        if (((PasswordVM) activity.viewModel).needOldPassword.get()) {
            int step = activity.step;
            if (step == 0) {
               passwordText = ((PasswordVM) activity.viewModel).oldPassword.get();
            } else if (step == 1) {
               passwordText = ((PasswordVM) activity.viewModel).newPassword.get();
            } else {
               passwordText = ((PasswordVM) activity.viewModel).confirmPassword.get();
            }
        } else if (activity.step == 0) {
            passwordText = ((PasswordVM) activity.viewModel).newPassword.get();
        } else {
            passwordText = ((PasswordVM) activity.viewModel).confirmPassword.get();
        }
        // A field that was never set reads as null, and treating it as empty lets the first digit
        // be appended.
        if (passwordText == null) {
            passwordText = "";
        }
        // keys 0-8 enter the digits 1-9, key 10 enters 0, key 9 clears and key 11 deletes the last digit
        if (passwordText.length() < 4) {
            // Digits are appended only below four digits, so a fifth press is dropped; for example
            // "12" with key 4 becomes "125", and "123" with key 10 becomes "1230".
            if (position < 9) {
                passwordText = passwordText + (position + 1);
            } else if (position == 10) {
                passwordText = passwordText + 0;
            }
        }
        String updatedText = passwordText;
        // Clear and delete work at any length; delete on empty text leaves it empty, and positions
        // above 11 change nothing.
        if (position == 9) { // clear
           updatedText = "";
        } else if (position == 11) {
            if (passwordText.length() > 0) {
                updatedText = passwordText.substring(0, passwordText.length() - 1);
            } else {
                updatedText = passwordText;
            }
        }
        if (((PasswordVM) activity.viewModel).needOldPassword.get()) {
            int step = activity.step;
            if (step == 0) {
                ((PasswordVM) activity.viewModel).oldPassword.set(updatedText);
            } else if (step == 1) {
                 ((PasswordVM) activity.viewModel).newPassword.set(updatedText);
            } else {
                 ((PasswordVM) activity.viewModel).confirmPassword.set(updatedText);
            }
        } else if (activity.step == 0) {
             ((PasswordVM) activity.viewModel).newPassword.set(updatedText);
        } else {
             ((PasswordVM) activity.viewModel).confirmPassword.set(updatedText);
        }
        // The indicator gets the length after the edit and before any step change resets it.
        activity.updateIndicator(updatedText.length());
        // A digit pressed at four digits leaves the text unchanged, so this check runs again on
        // that tap.
        if (updatedText.length() == 4) {
            if (((PasswordVM) activity.viewModel).needOldPassword.get()) {
                 int step = activity.step;
                if (step == 0) {
                    // From the encrypt screen, a wrong old code only shows an error and keeps the
                    // four digits, while a correct one opens the encrypt screen and closes this
                    // one without touching step.
                    if (activity.fromEncrypt) {
                        if (!AppConfig.getPassword().equals(((PasswordVM) activity.viewModel).oldPassword.get())) {
                            SnackbarUtils.showSnackbar(((PasswordBinding) activity.binding).recyclerView, activity.getString(R.string.input_password_error));
                            return ;
                        }
                        activity.startActivity(new Intent(activity, EncryptAct.class));
                        activity.finish();
                        return ;
                    } else if (!AppConfig.getPassword().equals(((PasswordVM) activity.viewModel).oldPassword.get())) {
                        SnackbarUtils.showSnackbar(((PasswordBinding) activity.binding).recyclerView, activity.getString(R.string.old_password_error));
                        return ;
                    }
                } else if (step == 2 && activity.confirmationFails()) {
                    // confirmationFails decides the confirmation step, and on failure this returns
                    // before step changes.
                    return ;
                }
            } else if (activity.step == 1 && activity.confirmationFails()) {
                return ;
            }
            // next step
            activity.step++;
            // The next step's field keeps whatever it already holds; only the indicator goes back
            // to 0.
            activity.updateIndicator(0);
            // Only the title changes here; once the last step passes, step moves past every case
            // below and the title stays as it was.
            if (((PasswordVM) activity.viewModel).needOldPassword.get()) {
                int step = activity.step;
                if (step == 1) {
                    ((PasswordBinding) activity.binding).titleText.setText(activity.getString(R.string.input_new_password));
                } else if (step == 2) {
                    ((PasswordBinding) activity.binding).titleText.setText(activity.getString(R.string.input_new_password_again));
                }
            } else if (activity.step == 1) {
                ((PasswordBinding) activity.binding).titleText.setText(activity.getString(R.string.input_new_password_again));
            }
        }
    }
}
