/*
 * Checks the folders tab on the main screen, with videos added through ListHarness either to its
 * media store before the scan or straight into the table. rows turns the adapter's current list
 * into text, so a single string captures both folder order and where the ad sits. The cases
 * covered are counts and the ad, a recreated screen, the ad moving to third place,
 * swipe-to-refresh, the filters and the private flag, and the broadcast that switches the layout.
 */
package app.folder.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.AppConfig;
import app.favorite.video.FavoriteFragment;
import app.ui.binding.RecyclerBaseBinding;
import app.ui.binding.RecyclerOnlyBaseBinding;
import app.ui.binding.SwipeRecyclerBaseBinding;
import app.ui.history.HistoryFragment;

import com.google.android.gms.ads.nativead.NativeAd;

import d.a.a.model.MultiTypeItem;

import hd.video.player.powerful.R;
import hd.videoplayer.powerful.ListHarness;
import hd.videoplayer.powerful.app.App;
import hd.videoplayer.powerful.modules.listdetails.ListDetailsAct;
import hd.videoplayer.powerful.modules.main.MainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * The folders tab of the main screen, fed by the media-store stand-in through the app's scan.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderFragmentTest {

    private final ListHarness harness = new ListHarness();

    private static List<String> rows(FolderFragment folders) {
        List<String> rows = new ArrayList<>();
        for (MultiTypeItem item : folders.adapter.getCurrentList()) {
            // Item type 1 is the ad row; for a folder, the expected strings show spanCount holding
            // its video count.
            rows.add(item.itemType == 1 ? "ad" : item.title + "=" + item.spanCount);
        }
        return rows;
    }

    private static RecyclerView list(FolderFragment folders) {
        return ((SwipeRecyclerBaseBinding) folders.binding).recyclerView;
    }

    @Test
    public void listsEachFolderWithItsCountAndTheAdAndOpensTheTappedFolder() {
        // Folders are listed under a "Movies/" prefix, as the expected rows show.
        harness.media.add("a", "Clips", 5000, 100);
        harness.media.add("b", "Clips", 5000, 100);
        harness.media.add("c", "Trips", 5000, 100);
        MainAct main = ListHarness.startMain();
        FolderFragment folders = ListHarness.tab(main, FolderFragment.class);
        ListHarness.until("folders listed", () -> rows(folders).size() == 3);

        // With up to three folders the ad comes last.
        assertEquals("[Movies/Clips=2, Movies/Trips=1, ad]", rows(folders).toString());
        assertEquals("2 videos", ((TextView) ListHarness.child(list(folders), 0, R.id.tv_count)).getText().toString());
        assertEquals(View.VISIBLE, ListHarness.child(list(folders), 2, R.id.adView).getVisibility());
        // With no saved layout choice the list is linear, not a grid.
        assertFalse(list(folders).getLayoutManager() instanceof GridLayoutManager);

        ListHarness.child(list(folders), 0, R.id.parent_view).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ListDetailsAct.class.getName(), next.getComponent().getClassName());
        // The tapped folder's full name is passed in the play_list_name extra.
        assertEquals("Movies/Clips", next.getStringExtra("play_list_name"));
    }

    @Test
    public void aRecreatedScreenListsTheKeptFoldersWithOneAd() throws Exception {
        harness.media.add("a", "Clips", 5000, 100);
        ActivityController<MainAct> controller = Robolectric.buildActivity(MainAct.class).setup();
        // Two rows means the folder and its ad.
        ListHarness.until("folder listed", () -> rows(ListHarness.tab(controller.get(), FolderFragment.class)).size() == 2);

        // The io thread, which counts the folders again, is held: the new view gets the kept list.
        CountDownLatch hold = new CountDownLatch(1);
        // The task waits on the latch, so anything queued after it on this executor waits too
        // until countDown runs.
        App.executors.io.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException ignored) {
            }
        });
        try {
            controller.recreate();
            // The recreated view shows the list it kept, with the ad once and not repeated.
            assertEquals("[Movies/Clips=1, ad]", rows(ListHarness.tab(controller.get(), FolderFragment.class)).toString());
        } finally {
            // Released even when the check fails, so later io work is not left stuck.
            hold.countDown();
        }
    }

    @Test
    public void withMoreThanThreeFoldersTheAdIsThirdAndShowsItsCallToAction() {
        for (String folder : new String[]{"A", "B", "C", "D"}) {
            harness.media.add(folder, folder, 5000, 100);
        }
        MainAct main = ListHarness.startMain();
        FolderFragment folders = ListHarness.tab(main, FolderFragment.class);
        ListHarness.until("folders listed", () -> rows(folders).size() == 5);
        // With more than three folders the ad moves to index 2, between the second and third
        // folders.
        assertEquals("[Movies/A=1, Movies/B=1, ad, Movies/C=1, Movies/D=1]", rows(folders).toString());

        // A NativeAd whose call to action reads "Install"; notifyItemChanged(2) rebinds the ad row
        // so the button picks it up.
        folders.adapter.nativeAd = new NativeAd() {
            @Override
            public String getCallToAction() {
                return "Install";
            }
        };
        folders.adapter.notifyItemChanged(2);
        assertEquals("Install", ((Button) ListHarness.child(list(folders), 2, R.id.ad_call_to_action)).getText().toString());
    }

    @Test
    public void swipeToRefreshRescansAndTheNewFolderAppears() throws Exception {
        harness.media.add("a", "Clips", 5000, 100);
        MainAct main = ListHarness.startMain();
        FolderFragment folders = ListHarness.tab(main, FolderFragment.class);
        ListHarness.until("folder listed", () -> rows(folders).size() == 2);

        harness.media.add("n", "New", 5000, 100);
        SwipeRefreshLayout swipe = ((SwipeRecyclerBaseBinding) folders.binding).swipeRefresh;
        // The private listener field is read by reflection so onRefresh can be called directly, as
        // a swipe would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Refreshing is turned on first so the final check proves the rescan turned it off.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();

        ListHarness.until("rescanned", () -> rows(folders).toString().equals("[Movies/Clips=1, Movies/New=1, ad]"));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void countsOnlyPublicVideosPassingTheFiltersAndDropsFoldersLeftEmpty() {
        // 2 << 20 is 2,097,152. With the filters set below, only "long" among the public videos
        // passes both, so Clips counts 1 and Trips, whose only video is "short", is left out.
        String clipsLong = harness.video("long", "Clips", 20000, 2 << 20);
        String clipsSmall = harness.video("small", "Clips", 20000, 100);
        String tripsShort = harness.video("short", "Trips", 5000, 2 << 20);
        String privateClip = harness.video("hidden", "Clips", 20000, 2 << 20);
        // A folder whose only video is private should not appear at all.
        String privateFolder = harness.video("secret", "Secret", 20000, 2 << 20);
        harness.io(() -> harness.dao.toggleEncrypt(privateClip));
        harness.io(() -> harness.dao.toggleEncrypt(privateFolder));
        AppConfig.prefsEditor().putLong("filterTime", 10).putLong("filterSize", 1).apply();

        MainAct main = ListHarness.startMain();
        FolderFragment folders = ListHarness.tab(main, FolderFragment.class);
        ListHarness.until("folders listed", () -> rows(folders).size() == 2);
        assertEquals("[Movies/Clips=1, ad]", rows(folders).toString());

        // The last public videos go private: no folder is left.
        for (String path : new String[]{clipsLong, clipsSmall, tripsShort}) {
            // Each pass captures its own path, so all three rows are toggled.
            harness.io(() -> harness.dao.toggleEncrypt(path));
        }
        // With no folders left, the ad row goes too and the list is empty.
        ListHarness.until("folder gone", () -> rows(folders).isEmpty());
    }

    @Test
    public void layoutBroadcastSwitchesTheFolderHistoryAndFavouriteTabs() {
        harness.video("a", "Clips", 5000, 100);
        // A saved false starts all three tabs in grid layout.
        AppConfig.prefsEditor().putBoolean("layoutManager", false).apply();
        MainAct main = ListHarness.startMain();
        FolderFragment folders = ListHarness.tab(main, FolderFragment.class);
        RecyclerView history = ((RecyclerOnlyBaseBinding) ListHarness.tab(main, HistoryFragment.class).binding).recyclerView;
        RecyclerView favourites = ((RecyclerBaseBinding) ListHarness.tab(main, FavoriteFragment.class).binding).recyclerView;
        assertTrue(list(folders).getLayoutManager() instanceof GridLayoutManager);
        assertTrue(history.getLayoutManager() instanceof GridLayoutManager);
        assertTrue(favourites.getLayoutManager() instanceof GridLayoutManager);

        // The style entry of the main popup saves the opposite layout and switches all three tabs
        // to a linear list.
        main.mainPopup.getContentView().findViewById(R.id.tv_style).performClick();
        ListHarness.until("layout switched", () -> !(list(folders).getLayoutManager() instanceof GridLayoutManager));
        assertTrue(AppConfig.getLayoutManager());
        assertFalse(history.getLayoutManager() instanceof GridLayoutManager);
        assertFalse(favourites.getLayoutManager() instanceof GridLayoutManager);
    }
}
