/*
 * Robolectric tests that drive the PIN screen only through its keypad rows and buttons. The screen
 * covers three cases: setting a new PIN and confirming it, checking the saved PIN before the
 * private list opens, and changing a saved PIN. `open` seeds the saved PIN in preferences and
 * passes the `fromEncrypt` flag before the activity is built. `type` turns each digit into a key
 * position that `press` clicks. `refused` waits for the snackbar on this screen's own window. The
 * tests then read the title prompt, the activity's `step` field, the stored password and whether
 * the activity is finishing.
 */
package hd.videoplayer.powerful.modules.password;

import static hd.videoplayer.powerful.modules.ScreenKit.row;
import static hd.videoplayer.powerful.modules.ScreenKit.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import app.ads.AppConfig;
import app.ads.SnackbarUtils;

import hd.video.player.powerful.R;
import hd.videoplayer.powerful.modules.encrypt.EncryptAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The PIN pad: setting a PIN twice, checking it before the private list, changing it.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordActTest {

    /**
     * Adapter positions of the non-digit keys. Digits 1 to 9 sit at positions 0 to 8. Position 9
     * empties the entry, 10 is the digit 0 and 11 removes the last digit: "12" then BACK and ZERO
     * gives "10".
     */
    private static final int CLEAR = 9, ZERO = 10, BACK = 11;

    private PasswordAct open(String saved, boolean fromEncrypt) {
        // `commit` writes synchronously, so the PIN is in place before the activity reads it
        // during setup. With an empty saved PIN the tests expect the new-PIN prompt.
        AppConfig.prefsEditor().putString("passwordSet", saved).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PasswordAct.class)
                .putExtra("fromEncrypt", fromEncrypt);
        // `setup()` takes the activity through create, start and resume, so the keypad rows exist
        // before any press.
        return Robolectric.buildActivity(PasswordAct.class, intent).setup().get();
    }

    /** Presses the pad's keys; digit d is key d - 1, 0 is key 10. */
    private void press(PasswordAct act, int... keys) {
        for (int key : keys) {
            row(act.binding.recyclerView, key, 0).performClick();
        }
    }

    private void type(PasswordAct act, String pin) {
        for (char c : pin.toCharArray()) {
            // '1' to '9' map to positions 0 to 8 and '0' maps to ZERO. For example, "1204" presses
            // keys 0, 1, 10, 3.
            press(act, c == '0' ? ZERO : c - '1');
        }
    }

    private String title(PasswordAct act) {
        return act.binding.titleText.getText().toString();
    }

    private void refused(PasswordAct act, int message) {
        // `SnackbarUtils.snackbar` is a static field, so the root-view check makes sure the
        // snackbar belongs to this activity's window rather than another one.
        until("snackbar on the PIN screen", () -> SnackbarUtils.snackbar != null
                && SnackbarUtils.snackbar.getView().getRootView() == act.getWindow().getDecorView());
        TextView text = SnackbarUtils.snackbar.getView().findViewById(R.id.snackbar_text);
        assertEquals(act.getString(message), text.getText().toString());
        // A refusal must leave the screen open for another try.
        assertFalse(act.isFinishing());
    }

    @Test
    public void newPinIsEnteredTwiceAndSaved() {
        PasswordAct act = open("", false);
        assertEquals(act.getString(R.string.input_new_password), title(act));
        type(act, "1204");
        // After four digits the prompt moves on to the confirmation step.
        assertEquals(act.getString(R.string.input_new_password_again), title(act));
        type(act, "1204");
        assertEquals("1204", AppConfig.getPassword());
        assertEquals(act.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        assertTrue(act.isFinishing());
    }

    @Test
    public void mismatchedSecondEntryIsRefused() {
        PasswordAct act = open("", false);
        type(act, "1234");
        type(act, "4321");
        refused(act, R.string.input_password_error);
        assertEquals("", AppConfig.getPassword());
        // After the mismatch the step stays at 1 instead of going back to the first entry.
        assertEquals(1, act.step);
    }

    @Test
    public void rightPinOpensThePrivateList() {
        // A saved PIN together with `fromEncrypt` makes the screen a check that guards EncryptAct.
        PasswordAct act = open("1234", true);
        assertEquals(act.getString(R.string.input_password), title(act));
        type(act, "1234");
        assertEquals(EncryptAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertTrue(act.isFinishing());
    }

    @Test
    public void wrongPinIsRefusedWithItsMessage() {
        PasswordAct act = open("1234", true);
        type(act, "9999");
        refused(act, R.string.input_password_error);
        assertNull(shadowOf(act).getNextStartedActivity());
        assertEquals(0, act.step);
    }

    @Test
    public void changeChecksTheOldPinFirst() {
        // A saved PIN without `fromEncrypt` starts the change flow, which asks for the old PIN,
        // then a new one twice.
        PasswordAct act = open("1234", false);
        type(act, "5555");
        refused(act, R.string.old_password_error);
        assertEquals(0, act.step);

        // The entry is emptied before retyping, so the next four digits are read alone.
        press(act, CLEAR);
        type(act, "1234");
        assertEquals(act.getString(R.string.input_new_password), title(act));
        type(act, "5678");
        assertEquals(act.getString(R.string.input_new_password_again), title(act));
        type(act, "5678");
        assertEquals("5678", AppConfig.getPassword());
        assertTrue(act.isFinishing());
    }

    @Test
    public void keysEditTheEntryAndResetStartsAgain() {
        PasswordAct act = open("", false);
        type(act, "12");
        press(act, BACK, ZERO);
        assertEquals("10", act.viewModel.newPassword.get());
        press(act, CLEAR);
        assertEquals("", act.viewModel.newPassword.get());

        type(act, "1234");
        type(act, "12");
        // Reset is pressed in the middle of the confirmation. Step, both entries and the title
        // must all return to the first state.
        act.binding.resetButton.performClick();
        assertEquals(0, act.step);
        assertEquals("", act.viewModel.newPassword.get());
        assertEquals("", act.viewModel.confirmPassword.get());
        assertEquals(act.getString(R.string.input_new_password), title(act));
    }
}
