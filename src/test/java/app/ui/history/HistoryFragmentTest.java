/*
 * Checks the history tab on videos added through ListHarness. Each test puts videos into the media
 * store and the database, sets last play dates on the io executor, starts the main activity and
 * waits until the history adapter holds the expected count. The tests cover newest-first order,
 * which must not change when the sort popup is used, and playing from history. They also cover the
 * heart, removal after a confirmed long press, and a cap of 100 rows that leaves out encrypted
 * videos.
 */
package app.ui.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppConfig;
import app.ui.binding.RecyclerOnlyBaseBinding;

import hd.video.player.powerful.R;
import hd.videoplayer.powerful.ListHarness;
import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.modules.main.MainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The history tab of the main screen: the videos the player has marked as played.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {

    /**
     * A new harness for each test instance; its dao writes play dates and the encrypt flag into
     * the database the tab reads.
     */
    private final ListHarness harness = new ListHarness();

    private void played(String path, long when) {
        // Runs on the io executor and waits for it, so the date is stored before the activity
        // starts.
        harness.io(() -> harness.dao.updateLastPlayDate(when, path));
    }

    private static List<String> paths(HistoryFragment history) {
        List<String> paths = new ArrayList<>();
        for (Video video : history.adapter.getCurrentList()) {
            paths.add(video.path);
        }
        return paths;
    }

    private static RecyclerView list(HistoryFragment history) {
        return ((RecyclerOnlyBaseBinding) history.binding).recyclerView;
    }

    @Test
    public void listsPlayedVideosNewestFirstEvenAfterASortAndPlaysTheHistory() {
        String longest = harness.video("a", "Clips", 90000, 100);
        String shortest = harness.video("b", "Clips", 5000, 100);
        String middle = harness.video("c", "Trips", 30000, 100);
        harness.video("never played", "Trips", 5000, 100);
        // Play dates 3000, 2000, 1000 give the order b (shortest), a (longest), c (middle); the
        // video never played is left out, leaving three rows.
        played(longest, 2000);
        played(shortest, 3000);
        played(middle, 1000);
        MainAct main = ListHarness.startMain();
        HistoryFragment history = ListHarness.tab(main, HistoryFragment.class);
        ListHarness.until("history listed", () -> history.adapter.getItemCount() == 3);
        assertEquals(List.of(shortest, longest, middle), paths(history));

        // A duration sort would give b, c, a, but history must stay ordered by play date.
        main.sortPopup.getContentView().findViewById(R.id.radioDuration).performClick();
        ListHarness.until("sorted", () -> AppConfig.getConfigPrefs().getInt("sort", 0) == R.id.radioDuration);
        assertEquals(List.of(shortest, longest, middle), paths(history));

        ListHarness.child(list(history), 1, R.id.constraintLayout).performClick();
        // Row 1 is the longest video, and the player must be started with type 5 on its path.
        assertEquals("PlayAct 5 " + longest, ListHarness.played(shadowOf(main).getNextStartedActivity()));
    }

    @Test
    public void heartTogglesFavourite() {
        String path = harness.video("a", "Clips", 5000, 100);
        played(path, 1000);
        HistoryFragment history = ListHarness.tab(ListHarness.startMain(), HistoryFragment.class);
        ListHarness.until("history listed", () -> history.adapter.getItemCount() == 1);

        // The heart is clicked twice, each time waiting on the adapter's list, because the write
        // happens off the main thread.
        ListHarness.child(list(history), 0, R.id.iv_favorite).performClick();
        ListHarness.until("favourite", () -> history.adapter.getCurrentList().get(0).favorite);
        ListHarness.child(list(history), 0, R.id.iv_favorite).performClick();
        ListHarness.until("no longer favourite", () -> !history.adapter.getCurrentList().get(0).favorite);
    }

    @Test
    public void longPressAsksThenRemovesTheVideoFromHistory() {
        String kept = harness.video("a", "Clips", 5000, 100);
        String removed = harness.video("b", "Clips", 5000, 100);
        played(kept, 1000);
        played(removed, 2000);
        HistoryFragment history = ListHarness.tab(ListHarness.startMain(), HistoryFragment.class);
        ListHarness.until("history listed", () -> history.adapter.getItemCount() == 2);

        ListHarness.child(list(history), 0, R.id.constraintLayout).performLongClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling closes the dialog and keeps both rows.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ListHarness.until("asked", () -> !ask.isShowing());
        assertEquals(2, history.adapter.getItemCount());

        // Row 0 is b, played last at 2000; confirming removes it and leaves only a.
        ListHarness.child(list(history), 0, R.id.constraintLayout).performLongClick();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(history.getString(R.string.delete_history_right), ((TextView) again.findViewById(android.R.id.message)).getText().toString());
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ListHarness.until("removed", () -> history.adapter.getItemCount() == 1);
        assertEquals(List.of(kept), paths(history));
    }

    @Test
    public void keepsTheHundredNewestPublicVideos() {
        List<String> paths = new ArrayList<>();
        // Inserting at index 0 reverses the order, so paths holds v104 first and v0 last; the
        // dates below then run from 105000 down to 1000, and the newest 100 are v104 to v5.
        for (int i = 0; i < 105; i++) {
            paths.add(0, harness.media.add("v" + i, "Clips", 5000, 100).toString());
        }
        // harness.video scans, which also stores the 105 videos added only to the media store
        // above, so their play dates can be set afterwards.
        String hidden = harness.video("hidden", "Clips", 5000, 100);
        for (int i = 0; i < 105; i++) {
            played(paths.get(i), (105 - i) * 1000L);
        }
        // hidden has the newest date (999000) but is then made encrypted, so it must be left out
        // without taking the place of a public video.
        played(hidden, 999000);
        harness.io(() -> harness.dao.toggleEncrypt(hidden));

        HistoryFragment history = ListHarness.tab(ListHarness.startMain(), HistoryFragment.class);
        ListHarness.until("history listed", () -> history.adapter.getItemCount() == 100);
        assertEquals(paths.subList(0, 100), paths(history));
        assertFalse(paths(history).contains(hidden));
    }
}
