/*
 * Checks the private-video screen against rows that the scan copied from a media store of three
 * videos. Two of those rows are flagged private through the DAO's toggle. Each test waits on the
 * adapter's current list, not on the views, because the list is filled asynchronously from the
 * database. The popup steps depend on the row being laid out and the main looper being idled
 * between the taps. Database reads and writes go through the app's io executor via ScreenKit.
 */
package hd.videoplayer.powerful.modules.encrypt;

import static hd.videoplayer.powerful.modules.ScreenKit.column;
import static hd.videoplayer.powerful.modules.ScreenKit.row;
import static hd.videoplayer.powerful.modules.ScreenKit.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import app.data.dao.VideoDaoImpl;
import app.dialogs.InputDialog;
import app.ui.binding.ToolbarRecyclerTextBinding;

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

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * The private list: its videos or the empty text, playing them, and the video popup's actions.
 */
@RunWith(RobolectricTestRunner.class)
public class EncryptActTest {

    /**
     * These fields are rebuilt for every test by setUp, so no test sees the private flags or
     * renames left by another.
     */
    private VideoDaoImpl dao;
    private String one, two;
    private EncryptAct act;
    private ToolbarRecyclerTextBinding binding;

    private MediaStoreStandIn store;

    @Before
    public void setUp() {
        store = ScreenKit.mediaStore();
        // Added but never toggled, so it stays public and must never appear on this screen.
        store.add("Public", "Clips", 60_000, 1 << 20);
        // The content Uri string of each added video doubles as the path key of its database row.
        one = store.add("Secret one", "Clips", 60_000, 1 << 20).toString();
        two = store.add("Secret two", "Clips", 60_000, 1 << 20).toString();
        dao = ScreenKit.scan();
        // Toggling happens only after the scan, because the rows must exist first; the activity is
        // built afterwards so its first query already sees two private videos.
        ScreenKit.write(() -> {
            dao.toggleEncrypt(one);
            dao.toggleEncrypt(two);
        });
        act = Robolectric.buildActivity(EncryptAct.class).setup().get();
        binding = (ToolbarRecyclerTextBinding) act.binding;
    }

    /**
     * A TreeSet sorts and de-duplicates the titles, so the result does not depend on the adapter's
     * order; an empty list gives the empty string, for example "Secret one,Secret two" for both
     * videos.
     */
    private String shown() {
        TreeSet<String> titles = new TreeSet<>();
        for (Video video : act.adapter.getCurrentList()) {
            titles.add(video.title);
        }
        return String.join(",", titles);
    }

    private void shows(String titles) {
        until("private list " + titles, () -> shown().equals(titles));
    }

    /**
     * Gives -1 when the path is not listed, which would make the row lookup fail rather than tap
     * the wrong video.
     */
    private int position(String path) {
        List<String> paths = new ArrayList<>();
        act.adapter.getCurrentList().forEach(video -> paths.add(video.path));
        return paths.indexOf(path);
    }

    /**
     * The first idle lets the popup dialog show before its action view is looked up, and the
     * second runs whatever the action posts to the main thread.
     */
    private void popup(String path, int action) {
        row(binding.recyclerView, position(path), R.id.iv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        act.popupMenu.getDialog().findViewById(action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsThePrivateVideosOrTheEmptyText() {
        shows("Secret one,Secret two");
        assertEquals(View.GONE, binding.emptyText.getVisibility());

        // Toggling both again makes them public, so the list must drain to "" and the empty text
        // must turn visible.
        ScreenKit.write(() -> {
            dao.toggleEncrypt(one);
            dao.toggleEncrypt(two);
        });
        shows("");
        assertEquals(View.VISIBLE, binding.emptyText.getVisibility());
    }

    @Test
    public void tapPlaysAPrivateVideo() {
        shows("Secret one,Secret two");
        row(binding.recyclerView, position(one), R.id.constraintLayout).performClick();
        Intent play = shadowOf(act).getNextStartedActivity();
        assertEquals(PlayAct.class.getName(), play.getComponent().getClassName());
        // The screen must send type 2 together with the tapped video as a parcelable extra.
        assertEquals(2, play.getIntExtra("key_type", -1));
        assertEquals(one, ((Video) play.getParcelableExtra("key_video")).path);
    }

    @Test
    public void popupRenamesSharesShowsDetailsMovesBackAndDeletes() {
        shows("Secret one,Secret two");

        popup(one, R.id.tv_rename);
        InputDialog rename = (InputDialog) act.getSupportFragmentManager().findFragmentByTag("inputVideoDialog");
        rename.binding.editText.setText("Secret three");
        rename.binding.confirmView.performClick();
        // The database title is polled because the rename finishes on a background thread; the
        // media store's own title is checked too.
        until("renamed row", () -> "Secret three".equals(column(one, "title")));
        try (Cursor media = store.query(Uri.parse(one), new String[]{"title"}, null, null, null)) {
            media.moveToFirst();
            assertEquals("Secret three", media.getString(0));
        }
        shows("Secret three,Secret two");

        popup(one, R.id.tv_share);
        // The started intent is a chooser, and the actual send intent sits inside it as
        // EXTRA_INTENT.
        Intent send = shadowOf(act).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        popup(one, R.id.tv_video_info);
        assertNotNull(act.getSupportFragmentManager().findFragmentByTag("videoDetailsDialog"));

        popup(one, R.id.tv_encrypt);
        // The encrypt column reads back as "0" once the video is public, and the row then leaves
        // the private list.
        until("public again", () -> "0".equals(column(one, "encrypt")));
        shows("Secret two");

        popup(two, R.id.tv_delete);
        // column returns null once no row has that path, which shows the delete also removed the
        // database row.
        until("row deleted", () -> column(two, "title") == null);
        shows("");
        assertEquals(View.VISIBLE, binding.emptyText.getVisibility());
    }
}
