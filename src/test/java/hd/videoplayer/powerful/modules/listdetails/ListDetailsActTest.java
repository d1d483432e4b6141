/*
 * Opens the folder-details activity with the extra the folders tab would send, and checks what it
 * does for one folder. It lists only that folder's videos in the chosen sort order with a count in
 * the title, plays them, toggles favourites, and runs the popup actions against both the database
 * and the media store. The ListHarness fields are initialised per test instance, so every test
 * starts with a and b in Clips. open() adds c in another folder just before the activity is built.
 * Waits go through ListHarness.until on the adapter's current list, because rows arrive
 * asynchronously.
 */
package hd.videoplayer.powerful.modules.listdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.ads.AppConfig;
import app.dialogs.InputDialog;
import app.home.video.VideoDetailsDialog;
import app.ui.binding.ToolbarRecyclerBaseBinding;

import hd.video.player.powerful.R;
import hd.videoplayer.powerful.ListHarness;
import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.modules.ScreenKit;
import hd.videoplayer.powerful.modules.main.MainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The videos of one folder, opened as the folders tab opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ListDetailsActTest {

    private final ListHarness harness = new ListHarness();
    private final String first = harness.video("a", "Clips", 5000, 100);
    private final String second = harness.video("b", "Clips", 5000, 100);

    private ListDetailsAct open() {
        // Added to Trips so that a folder filter that leaked would show three rows instead of the
        // two awaited below.
        harness.video("c", "Trips", 5000, 100);
        // The folder is named by its stored form "Movies/Clips", the same value the scan writes
        // into the folder column.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListDetailsAct.class)
                .putExtra("play_list_name", "Movies/Clips");
        ListDetailsAct act = Robolectric.buildActivity(ListDetailsAct.class, intent).setup().get();
        ListHarness.until("folder listed", () -> act.adapter.getCurrentList().size() == 2);
        return act;
    }

    private static RecyclerView list(ListDetailsAct act) {
        return ((ToolbarRecyclerBaseBinding) act.binding).recyclerView;
    }

    /** Opens the video popup of a row and taps one of its actions. */
    private static void popup(ListDetailsAct act, int position, int action) {
        // Idles after opening the popup so the dialog exists before the action view is looked up,
        // and again afterwards so the action's main-thread work runs.
        ListHarness.child(list(act), position, R.id.iv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        act.popupMenu.getDialog().findViewById(action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Joins the media store's title and display name with "|", for example "a|a.mp4", and gives
     * null when the Uri no longer has a row.
     */
    private String mediaName(String path) {
        try (Cursor cursor = harness.media.query(Uri.parse(path), null, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex("title")) + "|"
                    + cursor.getString(cursor.getColumnIndex("_display_name")) : null;
        }
    }

    @Test
    public void showsTheFolderWithItsCountAndPlaysIt() {
        ListDetailsAct act = open();
        // The title is the folder name followed by its row count in parentheses.
        assertEquals("Movies/Clips(2)", act.getSupportActionBar().getTitle().toString());

        // The list is in title order, so row 1 is b, the second video.
        ListHarness.child(list(act), 1, R.id.constraintLayout).performClick();
        assertEquals("PlayAct 3 " + second, ListHarness.played(shadowOf(act).getNextStartedActivity()));
    }

    @Test
    public void listsTheFolderInTheSortChosenOnTheMainScreen() {
        // Durations of 90 s, 1 s and 30 s make ascending duration order y, z, x, which differs
        // from title order.
        harness.video("x", "Shows", 90000, 100);
        harness.video("y", "Shows", 1000, 100);
        harness.video("z", "Shows", 30000, 100);
        MainAct main = ListHarness.startMain();
        main.sortPopup.getContentView().findViewById(R.id.radioDuration).performClick();
        // The choice is stored in shared preferences under "sort" as the radio button's id, and
        // the details screen is opened only once it has been saved.
        ListHarness.until("sort saved", () -> AppConfig.getConfigPrefs().getInt("sort", 0) == R.id.radioDuration);

        Intent intent = new Intent(main, ListDetailsAct.class).putExtra("play_list_name", "Movies/Shows");
        ListDetailsAct act = Robolectric.buildActivity(ListDetailsAct.class, intent).setup().get();
        ListHarness.until("folder listed", () -> act.adapter.getCurrentList().size() == 3);
        StringBuilder titles = new StringBuilder();
        for (Video video : act.adapter.getCurrentList()) {
            titles.append(video.title);
        }
        assertEquals("yzx", titles.toString());
    }

    @Test
    public void heartTogglesFavourite() {
        ListDetailsAct act = open();
        ListHarness.child(list(act), 0, R.id.iv_favorite).performClick();
        // Each tap must flip the flag on the adapter's video, and the second tap must clear it
        // again.
        ListHarness.until("favourite", () -> act.adapter.getVideo(0).favorite);
        ListHarness.child(list(act), 0, R.id.iv_favorite).performClick();
        ListHarness.until("no longer favourite", () -> !act.adapter.getVideo(0).favorite);
    }

    @Test
    public void renameKeepsTheVideoAndRenamesItInTheMediaStore() {
        ListDetailsAct act = open();
        popup(act, 0, R.id.tv_rename);
        InputDialog input = (InputDialog) act.getSupportFragmentManager().findFragmentByTag("inputVideoDialog");
        input.binding.editText.setText("renamed");
        // Calls the dialog's confirm handler directly instead of tapping the confirm view.
        input.onConfirm();

        // In title order the renamed video now follows b.
        ListHarness.until("renamed", () -> "renamed.mp4".equals(act.adapter.getVideo(1).displayName));
        Video video = act.adapter.getVideo(1);
        // The path stays the same and only the title changes, so the database row is updated in
        // place rather than replaced.
        assertEquals(first + " renamed", video.path + " " + video.title);
        assertEquals("renamed", ((TextView) ListHarness.child(list(act), 1, R.id.tv_title)).getText().toString());
        assertEquals("renamed|renamed.mp4", mediaName(first));
    }

    @Test
    public void aRenameTheMediaStoreRefusesKeepsTheOldName() {
        ListDetailsAct act = open();
        // Marking the first video's id as protected makes the media store refuse the rename.
        harness.media.protectedIds.add(ContentUris.parseId(Uri.parse(first)));
        popup(act, 0, R.id.tv_rename);
        InputDialog input = (InputDialog) act.getSupportFragmentManager().findFragmentByTag("inputVideoDialog");
        input.binding.editText.setText("renamed");
        input.onConfirm();

        // Waits on an empty io task before the checks, and then expects the old name in both the
        // database and the media store.
        harness.io(() -> { });
        assertEquals("a", ScreenKit.column(first, "title"));
        assertEquals("a|a.mp4", mediaName(first));
    }

    @Test
    public void shareSendsTheVideoAndDetailsShowIt() {
        ListDetailsAct act = open();
        popup(act, 1, R.id.tv_share);
        Intent chooser = shadowOf(act).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Action and MIME type are joined into one string so that a single assertion covers both.
        assertEquals(Intent.ACTION_SEND + " video/*", send.getAction() + " " + send.getType());
        assertEquals(Uri.parse(second), send.getParcelableExtra(Intent.EXTRA_STREAM));

        popup(act, 1, R.id.tv_video_info);
        VideoDetailsDialog details = (VideoDetailsDialog) act.getSupportFragmentManager().findFragmentByTag("videoDetailsDialog");
        // The details dialog must hold the video whose row was tapped, and it must actually be
        // showing.
        assertEquals(second, details.video.path);
        assertTrue(details.getDialog().isShowing());
    }

    @Test
    public void makePrivateAndDeleteTakeVideosOutOfTheFolder() {
        ListDetailsAct act = open();
        // Making a video private removes it from the folder, drops the count in the title, and
        // sets its encrypt column to 1.
        popup(act, 0, R.id.tv_encrypt);
        ListHarness.until("made private", () -> act.adapter.getCurrentList().size() == 1);
        assertEquals(second, act.adapter.getVideo(0).path);
        assertEquals("Movies/Clips(1)", act.getSupportActionBar().getTitle().toString());
        try (Cursor cursor = harness.dao.database.query("SELECT encrypt FROM video WHERE path = ?", new Object[]{first})) {
            assertTrue(cursor.moveToFirst() && cursor.getInt(0) == 1);
        }

        // After the first video leaves, b is at row 0, and deleting it removes its media store
        // entry as well.
        popup(act, 0, R.id.tv_delete);
        ListHarness.until("deleted", () -> act.adapter.getCurrentList().isEmpty());
        assertEquals("Movies/Clips(0)", act.getSupportActionBar().getTitle().toString());
        assertEquals(null, mediaName(second));
    }

    @Test
    public void backPassesTheInterstitialAndLeaves() {
        ListDetailsAct act = open();
        AdManager ads = AdManager.AdManagerHolder.instance;
        // Reset to 0 so that a positive value after back proves an interstitial was shown during
        // this test.
        ads.lastShowTime = 0;
        ads.loadInterstitial(act, "");

        act.onBackPressed();
        assertTrue(ads.lastShowTime > 0);
        assertTrue(act.isFinishing());
    }
}
