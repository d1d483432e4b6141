/*
 * Tests the main activity's jobs against a media store provider that each test fills before
 * opening the screen. Covered are the scan into the video table, the duration and size filter,
 * pull-to-refresh and the popup refresh, sorting, list or grid style, batch delete and lock, the
 * online link, and the toolbar entries. MainScreen opens the activity and offers waits on the
 * all-videos list's titles and on raw database queries. Expected title lists end with the
 * AD_NATIVE_VIEW entry whenever the list has videos. Popup actions are reached by clicking the
 * more menu item and then a button of the main popup.
 */
package hd.videoplayer.powerful.modules.main;

import static hd.videoplayer.powerful.MainScreen.allVideos;
import static hd.videoplayer.powerful.MainScreen.await;
import static hd.videoplayer.powerful.MainScreen.awaitTitles;
import static hd.videoplayer.powerful.MainScreen.db;
import static hd.videoplayer.powerful.MainScreen.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.AppConfig;
import app.dialogs.InputDialog;
import app.home.video.AllVideosFragment;
import app.ui.binding.BaseListBinding;
import app.ui.binding.MainActBaseBinding;

import hd.video.player.powerful.R;
import hd.videoplayer.powerful.MainScreen;
import hd.videoplayer.powerful.MediaStoreStandIn;
import hd.videoplayer.powerful.modules.ScreenKit;
import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.modules.password.PasswordAct;
import hd.videoplayer.powerful.modules.play.PlayAct;
import hd.videoplayer.powerful.modules.search.SearchAct;
import hd.videoplayer.powerful.modules.setting.SettingsAct;

import org.junit.Before;
import app.settings.InsertFilterTask;
import hd.videoplayer.powerful.app.App;
import hd.videoplayer.powerful.modules.setting.SettingsVM;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * The main screen's jobs: the scan into the database, the refreshes, the main popup and the
 * toolbar entries.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActTest {

    private MediaStoreStandIn store;

    @Before
    public void setUp() {
        // Only registers the provider; each test adds its videos before MainScreen.open so the
        // first scan finds them.
        store = ScreenKit.install();
        // The static toast field survives from one test to the next, so it is cleared before each
        // one.
        AppConfig.toast = null;
    }

    /**
     * The menu click shows the main popup, and idling after the button's click lets its work on
     * the main thread finish.
     */
    private static void popup(MainAct main, View button) {
        shadowOf(main).clickMenuItem(R.id.action_more);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for the next started intent and fails unless it targets the given activity; each call
     * consumes one intent from the shadow's queue.
     */
    private static Intent awaitStarted(MainAct main, Class<?> activity) {
        Intent[] next = new Intent[1];
        await(activity.getSimpleName(), () -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(activity.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    @Test
    public void theScanStoresTheMediaStoreVideosAndTheListShowsThemByTitle() {
        store.add("b", "Clips", 5000, 100);
        store.add("a", "Clips", 5000, 100);
        MainAct main = MainScreen.open();
        AllVideosFragment fragment = allVideos(main);

        // The media store gets b before a, so the a-then-b order on screen comes from sorting by
        // title, not from insertion.
        awaitTitles(fragment, Arrays.asList("a", "b", "AD_NATIVE_VIEW"));
        assertEquals(Arrays.asList("a", "b"), db("SELECT title FROM video ORDER BY title"));
        // A video added under "Clips" is stored with the folder "Movies/Clips".
        assertEquals(Arrays.asList("Movies/Clips"), db("SELECT DISTINCT folder FROM video"));
        await("scan finished", () -> Boolean.TRUE.equals(((MainVM) fragment.viewModel).scanFinished.getValue()));
    }

    @Test
    public void theScanKeepsOnlyVideosAtTheSavedMinimumLengthAndSize() {
        // With a bound of 3 and 1, kept (3000 ms, 1024*1024 bytes) passes, short (2999 ms) fails
        // on length and small (one byte under 1024*1024) fails on size, so the time bound acts in
        // seconds and the size bound in megabytes.
        AppConfig.prefsEditor().putLong("filterTime", 3).putLong("filterSize", 1).commit();
        store.add("kept", "Clips", 3000, 1024 * 1024);
        store.add("short", "Clips", 2999, 4 * 1024 * 1024);
        store.add("small", "Clips", 9000, 1024 * 1024 - 1);
        AllVideosFragment fragment = allVideos(MainScreen.open());

        awaitTitles(fragment, Arrays.asList("kept", "AD_NATIVE_VIEW"));
        assertEquals(Arrays.asList("kept"), db("SELECT title FROM video"));
    }

    @Test
    public void aLoweredFilterBringsStoredVideosBackToTheList() {
        store.add("long", "Clips", 9000, 100);
        store.add("short", "Clips", 2000, 100);
        // The first open uses no filter, so both videos are scanned into the table.
        awaitTitles(allVideos(MainScreen.open()), Arrays.asList("long", "short", "AD_NATIVE_VIEW"));

        // A screen opened under a raised filter, which is then lowered as the settings screen does
        // it: the preference, then the marker row.
        AppConfig.prefsEditor().putLong("filterTime", 5).commit();
        AllVideosFragment fragment = allVideos(MainScreen.open());
        awaitTitles(fragment, Arrays.asList("long", "AD_NATIVE_VIEW"));
        // With the bound lowered to 1 s, short at 2000 ms passes again; the list picks this up
        // only after InsertFilterTask runs on the background executor.
        AppConfig.prefsEditor().putLong("filterTime", 1).commit();
        App.executors.background.execute(new InsertFilterTask(new SettingsVM()));
        awaitTitles(fragment, Arrays.asList("long", "short", "AD_NATIVE_VIEW"));
    }

    @Test
    public void swipeAndThePopupsRefreshRescanAndDropVideosThatAreGone() throws Exception {
        // The returned Uri is kept so that this video can be deleted from the media store later.
        Uri gone = store.add("a", "Clips", 5000, 100);
        store.add("b", "Clips", 5000, 100);
        MainAct main = MainScreen.open();
        AllVideosFragment fragment = allVideos(main);
        awaitTitles(fragment, Arrays.asList("a", "b", "AD_NATIVE_VIEW"));

        store.delete(gone, null, null);
        store.add("c", "Clips", 5000, 100);
        SwipeRefreshLayout refresh = ((BaseListBinding) fragment.binding).refreshLayout;
        // SwipeRefreshLayout keeps its listener in a private field; calling onRefresh on it
        // directly stands for the swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The refresh must drop a, which has gone from the media store, and add c, in the list and
        // in the table alike.
        awaitTitles(fragment, Arrays.asList("b", "c", "AD_NATIVE_VIEW"));
        assertEquals(Arrays.asList("b", "c"), db("SELECT title FROM video ORDER BY title"));

        store.add("d", "Clips", 5000, 100);
        popup(main, main.mainPopup.refreshButton);
        awaitTitles(fragment, Arrays.asList("b", "c", "d", "AD_NATIVE_VIEW"));
        // Choosing refresh from the popup must also close the popup.
        assertFalse(main.mainPopup.isShowing());
    }

    @Test
    public void sortSavesTheChosenKeyAndTheListResorts() {
        // Durations of 9 s, 3 s and 6 s give b, c, a in duration order, against a, b, c by title.
        store.add("a", "Clips", 9000, 100);
        store.add("b", "Clips", 3000, 100);
        store.add("c", "Clips", 6000, 100);
        MainAct main = MainScreen.open();
        AllVideosFragment fragment = allVideos(main);
        awaitTitles(fragment, Arrays.asList("a", "b", "c", "AD_NATIVE_VIEW"));

        popup(main, main.mainPopup.sortButton);
        assertTrue(main.sortPopup.isShowing());
        RadioGroup keys = main.sortPopup.getContentView().findViewById(R.id.radioGroup);
        // The sort popup offers seven keys, and title is the one checked while nothing has been
        // saved.
        assertEquals(7, keys.getChildCount());
        assertEquals(R.id.radioTitle, keys.getCheckedRadioButtonId());
        ((RadioButton) keys.findViewById(R.id.radioDuration)).performClick();

        awaitTitles(fragment, Arrays.asList("b", "c", "a", "AD_NATIVE_VIEW"));
        assertEquals(R.id.radioDuration, AppConfig.getConfigPrefs().getInt("sort", 0));
        assertFalse(main.sortPopup.isShowing());

        ((MainActBaseBinding) main.binding).viewPager.setCurrentItem(1);
        shadowOf(main).clickMenuItem(R.id.action_more);
        assertEquals(View.GONE, main.mainPopup.sortButton.getVisibility());
        assertEquals(View.GONE, main.mainPopup.batchButton.getVisibility());
    }

    /**
     * Expects exactly four tab fragments; a tab counts as a grid only when its list's layout
     * manager is a GridLayoutManager, and the fragment's name is part of the failure message.
     */
    private static void assertGrids(MainAct main, boolean grid) {
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            RecyclerView list = tab.requireView().findViewById(R.id.recyclerView);
            assertEquals(tab.toString(), grid, list.getLayoutManager() instanceof GridLayoutManager);
        }
    }

    @Test
    public void styleFlipsTheSavedLayoutAndEveryTabBetweenListAndGrid() {
        MainAct main = MainScreen.open();
        assertGrids(main, false);

        popup(main, main.mainPopup.styleButton);
        // The saved layout flag is true for list and false for grid, so each tap flips it along
        // with every tab.
        assertFalse(AppConfig.getLayoutManager());
        assertGrids(main, true);

        popup(main, main.mainPopup.styleButton);
        assertTrue(AppConfig.getLayoutManager());
        assertGrids(main, false);
    }

    @Test
    public void batchModeDeletesAfterTheConfirmAndLocksTheSelection() {
        store.add("a", "Clips", 5000, 100);
        Uri b = store.add("b", "Clips", 5000, 100);
        store.add("c", "Clips", 5000, 100);
        MainAct main = MainScreen.open();
        AllVideosFragment fragment = allVideos(main);
        awaitTitles(fragment, Arrays.asList("a", "b", "c", "AD_NATIVE_VIEW"));

        popup(main, main.mainPopup.batchButton);
        assertTrue(fragment.selectionMode);
        // Deleting with nothing selected only shows the delete_tips toast and opens no
        // confirmation.
        shadowOf(main).clickMenuItem(R.id.action_delete);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.delete_tips), ShadowToast.getTextOfLatestToast());

        // Row 1 is b, so confirming the delete removes b from the list and from the media store.
        view(fragment, 1, R.id.constraintLayout).performClick();
        shadowOf(main).clickMenuItem(R.id.action_delete);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitTitles(fragment, Arrays.asList("a", "c", "AD_NATIVE_VIEW"));
        await("b deleted from the media store", () -> store.query(b, null, null, null, null).getCount() == 0);

        // After the delete, a is at row 0; locking it removes it from the list but keeps its row
        // in the table, now with encrypt = 1.
        view(fragment, 0, R.id.constraintLayout).performClick();
        shadowOf(main).clickMenuItem(R.id.action_lock);
        awaitTitles(fragment, Arrays.asList("c", "AD_NATIVE_VIEW"));
        assertEquals(Arrays.asList("a"), db("SELECT title FROM video WHERE encrypt = 1"));
        assertEquals(Arrays.asList("a", "c"), db("SELECT title FROM video ORDER BY title"));
    }

    @Test
    public void eachBatchActsOnlyOnTheVideosSelectedSinceTheLastOne() {
        store.add("a", "Clips", 5000, 100);
        store.add("b", "Clips", 5000, 100);
        store.add("c", "Clips", 5000, 100);
        MainAct main = MainScreen.open();
        AllVideosFragment fragment = allVideos(main);
        awaitTitles(fragment, Arrays.asList("a", "b", "c", "AD_NATIVE_VIEW"));
        popup(main, main.mainPopup.batchButton);

        // Each lock leaves the next video at row 0, so a is selected first and then b.
        view(fragment, 0, R.id.constraintLayout).performClick();
        shadowOf(main).clickMenuItem(R.id.action_lock);
        awaitTitles(fragment, Arrays.asList("b", "c", "AD_NATIVE_VIEW"));
        view(fragment, 0, R.id.constraintLayout).performClick();
        shadowOf(main).clickMenuItem(R.id.action_lock);
        awaitTitles(fragment, Arrays.asList("c", "AD_NATIVE_VIEW"));
        assertEquals(Arrays.asList("a", "b"), db("SELECT title FROM video WHERE encrypt = 1 ORDER BY title"));

        view(fragment, 0, R.id.constraintLayout).performClick();
        shadowOf(main).clickMenuItem(R.id.action_delete);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only c is selected for the delete, so the list ends with no entries at all, while a and
        // b stay in the table as private rows.
        awaitTitles(fragment, Arrays.asList());
        assertEquals(Arrays.asList("a", "b"), db("SELECT title FROM video ORDER BY title"));
    }

    @Test
    public void networkPlaysTheTypedLinkAsAnOnlineVideo() {
        MainAct main = MainScreen.open();
        popup(main, main.mainPopup.networkButton);
        InputDialog input = (InputDialog) main.getSupportFragmentManager().findFragmentByTag("inputUrlDialog");
        input.binding.editText.setText("http://example.com/clip.mp4");
        input.binding.confirmView.performClick();

        Intent play = awaitStarted(main, PlayAct.class);
        // A typed link is played with type 0, and the link itself is the video's path.
        assertEquals(0, play.getIntExtra("key_type", -1));
        Video video = play.getParcelableExtra("key_video");
        assertEquals("http://example.com/clip.mp4", video.path);
        assertEquals(main.getString(R.string.online_play), video.title);
    }

    @Test
    public void settingsOpensTheSettingsScreen() {
        MainAct main = MainScreen.open();
        popup(main, main.mainPopup.settingButton);
        awaitStarted(main, SettingsAct.class);
    }

    @Test
    public void searchAndPrivateVideosOpenTheirScreensPastTheInterstitial() {
        MainAct main = MainScreen.open();
        shadowOf(main).clickMenuItem(R.id.action_search);
        awaitStarted(main, SearchAct.class);

        shadowOf(main).clickMenuItem(R.id.action_private);
        Intent setUp = awaitStarted(main, PasswordAct.class);
        // The default value passed to each getBooleanExtra is the opposite of the expected one, so
        // a missing extra makes the assertion fail.
        assertFalse(setUp.getBooleanExtra("fromEncrypt", true));
        assertEquals(main.getString(R.string.first_set_password), ShadowToast.getTextOfLatestToast());

        // Once a password is saved, the private entry opens the password screen with fromEncrypt
        // set to true.
        AppConfig.prefsEditor().putString("passwordSet", "1234").commit();
        shadowOf(main).clickMenuItem(R.id.action_private);
        assertTrue(awaitStarted(main, PasswordAct.class).getBooleanExtra("fromEncrypt", false));
    }
}
