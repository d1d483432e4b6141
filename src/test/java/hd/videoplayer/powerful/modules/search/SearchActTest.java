/*
 * Checks the search screen against a media store and a database filled in setUp. Of the four
 * videos, one is made private and one is shorter than the 5 s length filter, so only Holiday beach
 * and Work talk can ever be found. Each test types into the search box, waits with until for the
 * adapter's list to match, then acts on a row or its popup menu. Results are checked in the
 * database with column, in the media store with inStore, or in the intents the activity started.
 * Background work posts back to the main looper, so checks wait instead of reading at once.
 */
package hd.videoplayer.powerful.modules.search;

import static hd.videoplayer.powerful.modules.ScreenKit.column;
import static hd.videoplayer.powerful.modules.ScreenKit.row;
import static hd.videoplayer.powerful.modules.ScreenKit.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import app.ads.AppConfig;
import app.ads.SnackbarUtils;
import app.data.dao.VideoDaoImpl;
import app.dialogs.InputDialog;
import app.ui.binding.SearchBinding;

import hd.video.player.powerful.R;
import hd.videoplayer.powerful.MediaStoreStandIn;
import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.modules.ScreenKit;
import hd.videoplayer.powerful.modules.play.PlayAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The search screen finds public videos by title within the filters and acts on the rows found.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActTest {

    /**
     * The videos are added here, and it is also queried directly to see that renames and deletes
     * reach it; ids in its protectedIds make it refuse a rename and make a delete need approval.
     */
    private MediaStoreStandIn store;
    private VideoDaoImpl dao;
    /**
     * Content URIs of the beach and work videos as strings; the DAO methods, column and the play
     * intent all use them as the row's path.
     */
    private String beach, work;
    private SearchAct act;
    private SearchBinding binding;

    @Before
    public void setUp() {
        store = ScreenKit.mediaStore();
        beach = store.add("Holiday beach", "Clips", 60_000, 20 << 20).toString();
        // Two seconds long, below the 5 s filter set further down, so it never shows.
        store.add("Holiday clip", "Clips", 2_000, 1 << 20);
        // Made private below, so although its title matches holiday it must never appear in
        // results.
        String secret = store.add("Holiday secret", "Clips", 60_000, 1 << 20).toString();
        work = store.add("Work talk", "Docs", 120_000, 1 << 20).toString();
        dao = ScreenKit.scan();
        ScreenKit.write(() -> dao.toggleEncrypt(secret));
        // videos shorter than 5 s are filtered out from here on
        AppConfig.prefsEditor().putLong("filterTime", 5).commit();
        // Built last, once the videos and the filter are in place.
        act = Robolectric.buildActivity(SearchAct.class).setup().get();
        binding = (SearchBinding) act.binding;
    }

    /**
     * Titles of the list the adapter currently shows, in their order.
     */
    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (Video video : act.adapter.getCurrentList()) {
            titles.add(video.title);
        }
        return titles;
    }

    /**
     * Waits until the adapter shows exactly these titles in this order; called with no titles, it
     * waits for an empty list.
     */
    private void shows(String... titles) {
        until("results " + Arrays.toString(titles), () -> titles().equals(Arrays.asList(titles)));
    }

    /**
     * Opens the row's more menu, then clicks the given item in the popup's dialog, idling after
     * each click so the popup is shown and the action has run.
     */
    private void popup(int position, int action) {
        row(binding.recyclerView, position, R.id.iv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        act.popupMenu.getDialog().findViewById(action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts rows with this id in the media store: 1 while the video exists, 0 after it is
     * deleted.
     */
    private int inStore(long id) {
        try (Cursor c = store.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, "_id = " + id, null, null)) {
            return c.getCount();
        }
    }

    @Test
    public void typingFindsPublicTitlesWithinTheFilters() {
        binding.searchEdit.setText("holiday");
        // Three titles contain holiday in some case, but the private one and the 2 s clip are
        // filtered out, leaving one.
        shows("Holiday beach");
    }

    @Test
    public void emptyOrRepeatedQueryRunsNoSearch() {
        // Blank text, even followed by the search button, starts no query: the activity's last
        // query and the view model's source both stay null.
        binding.searchEdit.setText("   ");
        binding.searchButton.performClick();
        assertNull(act.lastQuery);
        assertNull(((SearchVM) act.viewModel).lastSource);

        binding.searchEdit.setText("work");
        LiveData<?> search = ((SearchVM) act.viewModel).lastSource;
        assertNotNull(search);
        // The search click, a trailing space, clearing the box and retyping the same word must all
        // keep the first source, so the trimmed query is compared with the last one and empty text
        // does not replace it.
        binding.searchButton.performClick();
        binding.searchEdit.setText("work ");
        binding.searchEdit.setText("");
        binding.searchEdit.setText("work");
        assertSame(search, ((SearchVM) act.viewModel).lastSource);
        shows("Work talk");
    }

    @Test
    public void noResultShowsTheSnackbarOnTheScreenShowingIt() {
        binding.searchEdit.setText("nothing");
        // The snackbar is a static field of SnackbarUtils shared across screens, so the wait
        // checks that it hangs under this activity's window, not only that it exists.
        until("snackbar on the first screen", () -> SnackbarUtils.snackbar != null
                && SnackbarUtils.snackbar.getView().getRootView() == act.getWindow().getDecorView());
        TextView text = SnackbarUtils.snackbar.getView().findViewById(R.id.snackbar_text);
        assertEquals(act.getString(R.string.no_search_video), text.getText().toString());
        assertTrue(titles().isEmpty());

        // a later screen gets its own snackbar, not the first screen's
        act.finish();
        SearchAct next = Robolectric.buildActivity(SearchAct.class).setup().get();
        ((SearchBinding) next.binding).searchEdit.setText("still nothing");
        until("snackbar on the later screen", () ->
                SnackbarUtils.snackbar.getView().getRootView() == next.getWindow().getDecorView());
    }

    @Test
    public void newerQueryReplacesOlderResultsAlsoAfterAWrite() {
        binding.searchEdit.setText("holiday");
        shows("Holiday beach");
        LiveData<?> older = ((SearchVM) act.viewModel).lastSource;
        binding.searchEdit.setText("work");
        shows("Work talk");
        // The older LiveData must lose its observers; otherwise its results could overwrite those
        // of the newer query.
        assertFalse("the older query still feeds the results", older.hasObservers());

        // A database write re-runs the current search, so the favourite flag shows up in the row
        // while the list still holds only the work video.
        ScreenKit.write(() -> dao.toggleFavorite(work));
        until("the write re-runs the search", () -> act.adapter.getCurrentList().get(0).favorite);
        assertEquals(Collections.singletonList("Work talk"), titles());
    }

    @Test
    public void rowsPlaySingleVideoAndToggleFavourite() {
        binding.searchEdit.setText("beach");
        shows("Holiday beach");

        row(binding.recyclerView, 0, R.id.constraintLayout).performClick();
        Intent play = shadowOf(act).getNextStartedActivity();
        assertEquals(PlayAct.class.getName(), play.getComponent().getClassName());
        // The player reads type 0 and the video's path from key_type and key_video.
        assertEquals(0, play.getIntExtra("key_type", -1));
        assertEquals(beach, ((Video) play.getParcelableExtra("key_video")).path);
        // The favourite is written to the database first; the list then re-runs and redraws the
        // heart.
        row(binding.recyclerView, 0, R.id.iv_favorite).performClick();
        until("favourite saved", () -> "1".equals(column(beach, "favorite")));
        until("heart redrawn", () -> act.adapter.getCurrentList().get(0).favorite);
    }

    @Test
    public void popupRenamesSharesShowsDetailsAndMakesPrivate() {
        binding.searchEdit.setText("holiday");
        shows("Holiday beach");

        // Rename changes the database row's title and its display name, keeping the .mp4
        // extension, then the media store's title and _display_name, after which the list shows
        // the new title.
        popup(0, R.id.tv_rename);
        InputDialog rename = (InputDialog) act.getSupportFragmentManager().findFragmentByTag("inputVideoDialog");
        rename.binding.editText.setText("Holiday sea");
        rename.binding.confirmView.performClick();
        until("renamed row", () -> "Holiday sea".equals(column(beach, "title")));
        assertEquals("Holiday sea.mp4", column(beach, "displayName"));
        until("renamed in the media store", () -> {
            try (Cursor cursor = store.query(Uri.parse(beach), new String[]{"title", "_display_name"}, null, null, null)) {
                return cursor.moveToFirst() && "Holiday sea|Holiday sea.mp4".equals(cursor.getString(0) + "|" + cursor.getString(1));
            }
        });
        shows("Holiday sea");

        popup(0, R.id.tv_share);
        Intent chooser = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        popup(0, R.id.tv_video_info);
        assertNotNull(act.getSupportFragmentManager().findFragmentByTag("videoDetailsDialog"));

        // Making it private sets encrypt to 1, and the search only finds public videos, so nothing
        // is left.
        popup(0, R.id.tv_encrypt);
        until("private row", () -> "1".equals(column(beach, "encrypt")));
        shows();
    }

    @Test
    public void aRenameTheMediaStoreRefusesKeepsTheOldName() {
        binding.searchEdit.setText("holiday");
        shows("Holiday beach");
        // With its id protected, the media store refuses the rename.
        store.protectedIds.add(ContentUris.parseId(Uri.parse(beach)));
        popup(0, R.id.tv_rename);
        InputDialog rename = (InputDialog) act.getSupportFragmentManager().findFragmentByTag("inputVideoDialog");
        rename.binding.editText.setText("Holiday sea");
        rename.binding.confirmView.performClick();

        // With no change to wait for, all background work is drained before checking that the
        // title is unchanged.
        ScreenKit.drainBackground();
        assertEquals("Holiday beach", column(beach, "title"));
    }

    @Test
    public void deleteOnAndroidQAsksApprovalAndKeepsTheVideoWhenRefused() {
        long id = ContentUris.parseId(Uri.parse(work));
        // With the id protected, the delete needs the user's approval, which the activity asks for
        // with an IntentSender request.
        store.protectedIds.add(id);
        binding.searchEdit.setText("work");
        shows("Work talk");
        ShadowActivity shadow = shadowOf(act);

        popup(0, R.id.tv_delete);
        until("approval asked", () -> shadow.getLastIntentSenderRequest() != null);
        ShadowActivity.IntentSenderRequest refused = shadow.getLastIntentSenderRequest();
        // The refusal is delivered as RESULT_CANCELED through the activity's result registry, and
        // the video stays in both the database and the media store.
        act.getActivityResultRegistry().dispatchResult(refused.requestCode, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Work talk", column(work, "title"));
        assertEquals(1, inStore(id));

        popup(0, R.id.tv_delete);
        // Waits for a new request object, because the refused one stays the last request until it
        // is replaced.
        until("approval asked again", () -> shadow.getLastIntentSenderRequest() != refused);
        // Unprotects the id before approving, so the retried delete goes through.
        store.protectedIds.clear();
        act.getActivityResultRegistry().dispatchResult(
                shadow.getLastIntentSenderRequest().requestCode, Activity.RESULT_OK, null);
        until("row deleted", () -> column(work, "title") == null);
        assertEquals(0, inStore(id));
        shows();
    }

    @Test
    public void backPassesTheInterstitial() {
        // Back goes through the interstitial and still finishes the screen.
        act.onBackPressed();
        assertTrue(act.isFinishing());
    }
}
