/*
 * Drives the all videos tab of the main screen through Robolectric. Each test seeds the installed
 * media store with videos, opens the main activity and waits for the tab's rows. It then clicks a
 * row, a view in a row, a popup action or the batch menu, and checks the started intents, the
 * app's database and the media store. The helpers share the fields that open sets, so a test calls
 * open before any other helper. Rows are compared by title, with the ad row's title AD_NATIVE_VIEW
 * last, and the waits go through MainScreen, which polls with a bound.
 */
package app.home.video;

import static hd.videoplayer.powerful.MainScreen.allVideos;
import static hd.videoplayer.powerful.MainScreen.await;
import static hd.videoplayer.powerful.MainScreen.awaitTitles;
import static hd.videoplayer.powerful.MainScreen.db;
import static hd.videoplayer.powerful.MainScreen.list;
import static hd.videoplayer.powerful.MainScreen.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import app.ads.AppConfig;
import app.dialogs.InputDialog;
import app.ui.binding.VideoDetailsBinding;

import hd.video.player.powerful.R;
import hd.videoplayer.powerful.MainScreen;
import hd.videoplayer.powerful.MediaStoreStandIn;
import hd.videoplayer.powerful.modules.ScreenKit;
import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.modules.main.MainAct;
import hd.videoplayer.powerful.modules.play.PlayAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * The all videos tab: how it lists the videos, and what a row, its heart and its popup do.
 */
@RunWith(RobolectricTestRunner.class)
public class AllVideosFragmentTest {

    /**
     * Installed anew in setUp, so each test starts from its own store; open adds to it, and tests
     * put ids in protectedIds for changes that must need the user's consent.
     */
    private MediaStoreStandIn store;
    /**
     * Content URIs of the two seeded videos, set by open; tests compare them with intent extras,
     * details text and store queries.
     */
    private Uri a;
    private Uri b;
    private MainAct main;
    private AllVideosFragment fragment;

    @Before
    public void setUp() {
        // Runs before each test, so no store rows or protected ids carry over from an earlier
        // test.
        store = ScreenKit.install();
    }

    /** Opens the tab over videos a (65 s, 300 bytes) and b (5 s, 100 bytes). */
    private void open(String... rows) {
        // a has 65000 ms, shown as 01:05 (65 s = 1 min 5 s), and 300 bytes, shown in the details
        // as 300 b; b is smaller on both counts.
        a = store.add("a", "Clips", 65000, 300);
        b = store.add("b", "Clips", 5000, 100);
        main = MainScreen.open();
        fragment = allVideos(main);
        // With no titles given, the rows expected are a, b, then the ad row; a test that saves a
        // sort first passes its own order.
        awaitTitles(fragment, Arrays.asList(rows.length > 0 ? rows : new String[]{"a", "b", "AD_NATIVE_VIEW"}));
    }

    /**
     * Opens the row's popup from its more button and clicks the action's view in the popup's
     * dialog; idling the looper after each click lets the sheet appear and the action's posted
     * work run before the test goes on.
     */
    private void popupAction(int row, int action) {
        view(fragment, row, R.id.iv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VideoPopupFragment popup = (VideoPopupFragment) fragment.getChildFragmentManager().findFragmentByTag("BottomPopup");
        popup.getDialog().findViewById(action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * 1 while the video is in the store, 0 once it has been deleted.
     */
    private int storeCount(Uri uri) {
        try (Cursor cursor = store.query(uri, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void theListFollowsTheSavedLayoutAndSortWithPlaceholderThumbnailsAndAnAdRow() {
        // Saves a grid layout (the flag false) and the size sort before opening, so the tab must
        // read both at start: b at 100 bytes comes before a at 300.
        AppConfig.prefsEditor().putBoolean("layoutManager", false).putInt("sort", R.id.radioSize).commit();
        open("b", "a", "AD_NATIVE_VIEW");

        assertTrue(list(fragment).getLayoutManager() instanceof GridLayoutManager);
        // Row 0 is b; its thumbnail is expected to stay the default video drawable.
        ImageView thumb = (ImageView) view(fragment, 0, R.id.iv_thumb);
        assertEquals(R.drawable.ic_default_video, shadowOf(thumb.getDrawable()).getCreatedFromResId());
        // Row 1 is a, whose 65000 ms read as minutes and seconds 01:05; row 2 is the ad row, whose
        // ad view must be visible.
        assertEquals("01:05", ((TextView) view(fragment, 1, R.id.tv_time)).getText().toString());
        assertEquals(View.VISIBLE, view(fragment, 2, R.id.adView).getVisibility());
    }

    @Test
    public void tappingARowPlaysAllVideosFromThatOne() {
        open();
        // Row 1 is b, so the play intent must carry type 1 and b's URI as the video path.
        view(fragment, 1, R.id.constraintLayout).performClick();

        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayAct.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("key_type", -1));
        assertEquals(b.toString(), ((Video) play.getParcelableExtra("key_video")).path);
    }

    @Test
    public void theHeartTogglesTheFavourite() {
        open();
        // The favourite is written off the main thread, so the test waits on the adapter's copy
        // before reading the database, which must then list only a.
        view(fragment, 0, R.id.iv_favorite).performClick();
        await("a favourite", () -> fragment.adapter.getVideo(0).favorite);
        assertEquals(Arrays.asList("a"), db("SELECT title FROM video WHERE favorite = 1"));
        ImageView heart = (ImageView) view(fragment, 0, R.id.iv_favorite);
        assertEquals(R.drawable.ic_play_favorite_pre, shadowOf(heart.getDrawable()).getCreatedFromResId());

        // A second click on the same heart clears the flag, leaving no favourite rows.
        view(fragment, 0, R.id.iv_favorite).performClick();
        await("a no favourite", () -> !fragment.adapter.getVideo(0).favorite);
        assertEquals(Arrays.asList(), db("SELECT title FROM video WHERE favorite = 1"));
    }

    @Test
    public void renameStoresTheNewNameInTheMediaStoreAndTheDatabase() {
        open();
        // Row 0 is a; the rename dialog must open with the current title filled in.
        popupAction(0, R.id.tv_rename);
        InputDialog input = (InputDialog) fragment.getChildFragmentManager().findFragmentByTag("inputVideoDialog");
        assertEquals("a", input.binding.editText.getText().toString());
        input.binding.editText.setText("z");
        input.binding.confirmView.performClick();

        // Once the title is z, the display name must end in .mp4 and the store's title column for
        // a must read z as well.
        await("renamed in the database", () -> db("SELECT title FROM video").contains("z"));
        assertEquals(Arrays.asList("z.mp4"), db("SELECT displayName FROM video WHERE title = 'z'"));
        try (Cursor cursor = store.query(a, new String[]{"title"}, null, null, null)) {
            cursor.moveToFirst();
            assertEquals("z", cursor.getString(0));
        }
    }

    @Test
    public void aRenameTheMediaStoreRefusesKeepsTheStoredName() {
        open();
        // With a's id protected the store refuses the change, so the title must stay a.
        store.protectedIds.add(ContentUris.parseId(a));
        popupAction(0, R.id.tv_rename);
        InputDialog input = (InputDialog) fragment.getChildFragmentManager().findFragmentByTag("inputVideoDialog");
        input.binding.editText.setText("z");
        input.binding.confirmView.performClick();

        // There is no new state to wait for, so the background work is drained before the titles
        // are checked.
        ScreenKit.drainBackground();
        assertEquals(Arrays.asList("a", "b"), db("SELECT title FROM video ORDER BY title"));
    }

    @Test
    public void shareOffersTheVideosContentUriThroughAChooser() {
        open();
        // Row 1 is b: the chooser wraps an ACTION_SEND whose stream extra is b's content URI.
        popupAction(1, R.id.tv_share);

        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(b, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void makePrivateMovesTheVideoOutOfTheList() {
        open();
        // Making a private sets encrypt = 1 on it, and the list then drops it, leaving b and the
        // ad row.
        popupAction(0, R.id.tv_encrypt);

        awaitTitles(fragment, Arrays.asList("b", "AD_NATIVE_VIEW"));
        assertEquals(Arrays.asList("a"), db("SELECT title FROM video WHERE encrypt = 1"));
    }

    @Test
    public void deleteRemovesTheVideoFromTheMediaStoreAndTheList() {
        open();
        // With no protection the delete goes straight through: a leaves the store and the
        // database, and the list updates.
        popupAction(0, R.id.tv_delete);

        awaitTitles(fragment, Arrays.asList("b", "AD_NATIVE_VIEW"));
        assertEquals(0, storeCount(a));
        assertEquals(Arrays.asList("b"), db("SELECT title FROM video"));
    }

    @Test
    public void aProtectedDeleteAsksAndDeletesOnlyWhenTheUserAllows() {
        open();
        // Both ids protected, so each delete has to ask the user through an intent sender request.
        store.protectedIds.add(ContentUris.parseId(a));
        store.protectedIds.add(ContentUris.parseId(b));
        ShadowActivity shadow = shadowOf(main);

        popupAction(0, R.id.tv_delete);
        await("the prompt for a", () -> shadow.getLastIntentSenderRequest() != null);
        ShadowActivity.IntentSenderRequest prompt = shadow.getLastIntentSenderRequest();
        // Cancelling the prompt must leave a in the store and both titles in the database.
        main.getActivityResultRegistry().dispatchResult(prompt.requestCode, Activity.RESULT_CANCELED, new Intent());
        assertEquals(1, storeCount(a));
        assertEquals(Arrays.asList("a", "b"), db("SELECT title FROM video ORDER BY title"));

        popupAction(1, R.id.tv_delete);
        // Waits for a new request object, because the one for a stays recorded as the last
        // request.
        await("the prompt for b", () -> shadow.getLastIntentSenderRequest() != prompt);
        // Clearing protection before answering lets the store carry out the allowed delete; the
        // answer uses the first prompt's request code, so the test expects both prompts to share
        // it.
        store.protectedIds.clear();
        main.getActivityResultRegistry().dispatchResult(prompt.requestCode, Activity.RESULT_OK, new Intent());
        awaitTitles(fragment, Arrays.asList("a", "AD_NATIVE_VIEW"));
        assertEquals(0, storeCount(b));
        assertEquals(1, storeCount(a));
    }

    @Test
    public void aBatchDeleteWithAnotherAppsVideoDeletesTheRestAndAsksForThatOne() {
        open();
        // Only a is protected: selecting both rows and confirming the batch delete must remove b
        // at once and prompt for a.
        store.protectedIds.add(ContentUris.parseId(a));
        main.enterBatchMode();
        view(fragment, 0, R.id.constraintLayout).performClick();
        view(fragment, 1, R.id.constraintLayout).performClick();
        shadowOf(main).clickMenuItem(R.id.action_delete);
        // Idling shows the confirmation dialog opened from the menu before its positive button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        ShadowActivity shadow = shadowOf(main);
        await("the prompt for a", () -> shadow.getLastIntentSenderRequest() != null);
        // b is already gone while the prompt for a is still open.
        assertEquals(0, storeCount(b));
        store.protectedIds.clear();
        main.getActivityResultRegistry().dispatchResult(shadow.getLastIntentSenderRequest().requestCode,
                Activity.RESULT_OK, new Intent());
        // a leaves the store only after the prompt is answered with RESULT_OK.
        await("a deleted once allowed", () -> storeCount(a) == 0);
    }

    @Test
    public void detailsShowNamePathDurationAndSize() {
        open();
        // Details for a show its content URI as the path, 65000 ms as 01:05 and 300 bytes as 300
        // b.
        popupAction(0, R.id.tv_video_info);

        VideoDetailsDialog details = (VideoDetailsDialog) fragment.getChildFragmentManager().findFragmentByTag("videoDetailsDialog");
        VideoDetailsBinding binding = details.binding;
        assertEquals("a", binding.title.getText().toString());
        assertEquals(a.toString(), binding.path.getText().toString());
        assertEquals("01:05", binding.duration.getText().toString());
        assertEquals("300 b", binding.size.getText().toString());
    }

    @Test
    public void inBatchModeATapSelectsTheRowAndDrawsTheCheckMark() {
        open();
        // Switches batch edit on directly on the fragment, and the idle lets the rows rebind with
        // an empty check mark.
        fragment.onBatchEditChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        ImageView check = (ImageView) view(fragment, 1, R.id.iv_checked);
        assertEquals(View.VISIBLE, check.getVisibility());
        assertEquals(R.drawable.check, shadowOf(check.getDrawable()).getCreatedFromResId());

        // In batch mode a tap toggles selection instead of starting the player, so selectedVideos
        // holds only b's Video and no activity is started.
        view(fragment, 1, R.id.constraintLayout).performClick();
        check = (ImageView) view(fragment, 1, R.id.iv_checked);
        assertEquals(R.drawable.checked, shadowOf(check.getDrawable()).getCreatedFromResId());
        assertEquals(Arrays.asList(fragment.adapter.getVideo(1)), fragment.selectedVideos);
        assertNull(shadowOf(main).getNextStartedActivity());

        // A second tap on the same row unselects it, restoring the empty mark and an empty
        // selection.
        view(fragment, 1, R.id.constraintLayout).performClick();
        check = (ImageView) view(fragment, 1, R.id.iv_checked);
        assertEquals(R.drawable.check, shadowOf(check.getDrawable()).getCreatedFromResId());
        assertTrue(fragment.selectedVideos.isEmpty());
    }
}
