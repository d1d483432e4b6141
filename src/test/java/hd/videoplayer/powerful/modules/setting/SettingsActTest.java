/*
 * Checks the settings list: rows 0 and 1 open an input dialog for the size and length filters, row
 * 2 is the PIN checkbox and row 3 is feedback. The enter helper clicks a filter row, checks the
 * value the dialog shows and confirms new text. Tests then read AppConfig, the latest toast, or a
 * LiveData query from the video DAO that must re-run whenever a filter changes.
 */
package hd.videoplayer.powerful.modules.setting;

import static hd.videoplayer.powerful.modules.ScreenKit.row;
import static hd.videoplayer.powerful.modules.ScreenKit.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppConfig;
import app.data.dao.VideoDaoImpl;
import app.dialogs.InputDialog;
import app.home.video.AllVideosFragment;
import app.ui.binding.SettingsBinding;

import hd.video.player.powerful.R;
import hd.videoplayer.powerful.MainScreen;
import hd.videoplayer.powerful.app.App;
import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.modules.ScreenKit;
import hd.videoplayer.powerful.modules.password.PasswordAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Settings: the size and length filters through the input dialog, the PIN row and feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActTest {

    private SettingsAct act;
    private RecyclerView rows;

    @Before
    public void setUp() {
        act = Robolectric.buildActivity(SettingsAct.class).setup().get();
        rows = ((SettingsBinding) act.binding).recyclerView;
    }

    /** Opens the filter row's dialog, checks the value it shows, and confirms the text. */
    private void enter(int position, String shown, String text) {
        row(rows, position, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Both filter rows open a dialog under the same tag, inputDialogStr.
        InputDialog dialog = (InputDialog) act.getSupportFragmentManager().findFragmentByTag("inputDialogStr");
        assertEquals(shown, dialog.binding.editText.getText().toString());
        dialog.binding.editText.setText(text);
        dialog.binding.confirmView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sizeAndLengthFiltersAreSavedAndTheListsRequery() {
        // Observed forever and counted in runs; each saved filter must make this query run once
        // more.
        LiveData<List<Video>> list = ((VideoDaoImpl) App.getDatabase().videoDao()).getEncryptedVideos(false, 0, 0);
        AtomicInteger runs = new AtomicInteger();
        list.observeForever(videos -> runs.incrementAndGet());
        until("the list's first run", () -> runs.get() == 1);

        // The size dialog takes megabytes: 10 is stored as 10 × 1024 × 1024 = 10485760 bytes.
        enter(0, "0", "10");
        assertEquals(10L * 1024 * 1024, AppConfig.getFilterSize());
        assertEquals(act.getString(R.string.set_size_success), ShadowToast.getTextOfLatestToast());
        until("the list re-queried", () -> runs.get() == 2);

        // The length dialog takes seconds: 30 is stored as 30000 ms.
        enter(1, "1", "30");
        assertEquals(30_000L, AppConfig.getFilterTime());
        assertEquals(act.getString(R.string.set_time_success), ShadowToast.getTextOfLatestToast());
        until("the list re-queried again", () -> runs.get() == 3);
    }

    @Test
    public void atZeroSecondsAndZeroMegabytesTheFilterRowIsNoVideo() {
        // A 5000 ms, 100-byte video that passes filters of 0 s and 0 MB.
        ScreenKit.mediaStore().add("a", "Clips", 5000, 100);
        enter(1, "1", "0");
        // Saving the filter writes a row with the path filter to the database; the main screen
        // must still list only the real video and its ad slot, never that row.
        until("the filter row written", () -> ScreenKit.column("filter", "path") != null);

        AllVideosFragment all = MainScreen.allVideos(MainScreen.open());
        MainScreen.awaitTitles(all, Arrays.asList("a", "AD_NATIVE_VIEW"));
    }

    @Test
    public void textThatIsNotANumberSavesNothing() {
        // Non-numeric and empty text each give the input_number toast and leave both preference
        // keys unset.
        enter(0, "0", "ten");
        assertEquals(act.getString(R.string.input_number), ShadowToast.getTextOfLatestToast());
        enter(1, "1", "");
        assertEquals(act.getString(R.string.input_number), ShadowToast.getTextOfLatestToast());
        assertFalse(AppConfig.getConfigPrefs().contains("filterSize"));
        assertFalse(AppConfig.getConfigPrefs().contains("filterTime"));
    }

    @Test
    public void passwordCheckboxOpensThePinScreenToChangeIt() {
        row(rows, 2, R.id.checkBox).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(PasswordAct.class.getName(), next.getComponent().getClassName());
        // The check defaults to true, so it passes only if the extra is present and false.
        assertFalse(next.getBooleanExtra("fromEncrypt", true));
    }

    @Test
    public void feedbackOpensAnEmailChooserWithTheDeviceDetails() {
        row(rows, 3, 0).performClick();
        Intent chooser = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The mail body must contain the device model and the Android release.
        assertTrue(text, text.contains(Build.MODEL) && text.contains(Build.VERSION.RELEASE));
    }
}
