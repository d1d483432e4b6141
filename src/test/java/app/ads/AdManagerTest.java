/*
 * Checks the AdManager singleton against real screens in Robolectric. Interstitials are throttled
 * by lastShowTime, counted in wall-clock seconds, and the show callback reports each attempt as a
 * code. The main screen's video and folder lists are also checked for a loaded native ad. Each
 * test starts with an interstitial loaded and ends with lastShowTime back at zero, because the
 * singleton keeps its state from one test to the next.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.folder.ui.FolderFragment;
import app.home.video.AllVideosFragment;
import app.ui.binding.BaseListBinding;
import app.ui.binding.SwipeRecyclerBaseBinding;
import hd.video.player.powerful.R;
import hd.videoplayer.powerful.MediaStoreStandIn;
import hd.videoplayer.powerful.modules.ScreenKit;
import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.modules.listdetails.ListDetailsAct;
import hd.videoplayer.powerful.modules.main.MainAct;
import hd.videoplayer.powerful.modules.play.PlayAct;
import hd.videoplayer.powerful.modules.search.SearchAct;
import hd.videoplayer.powerful.modules.setting.SettingsAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Interstitials when leaving a screen, at most once a minute, and native ads in the lists. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    /**
     * One shared instance for every test, which is why forgetTheLastShow resets it after each one.
     */
    final AdManager ads = AdManager.AdManagerHolder.instance;
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void loadAsTheLaunchScreenDoes() {
        ads.loadInterstitial(app, "ca-app-pub-0000000000000000/0000000000");
    }

    @After
    public void forgetTheLastShow() {
        // Zero lies far more than a minute in the past, so the next test is never held back by
        // this one's show.
        ads.lastShowTime = 0;
    }

    static long now() {
        // Seconds, the unit the tests use for lastShowTime, as in now() - 61.
        return System.currentTimeMillis() / 1000;
    }

    static void idle() {
        // Runs the tasks posted to the main looper so that ad callbacks and list updates take
        // effect before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * One intent carries the extras any of the four screens may read: a type of 0, a video with a
     * media-store path and a play list name.
     */
    Activity open(Class<? extends Activity> screen) {
        Video video = new Video();
        video.path = "content://media/external/video/media/1";
        video.title = "clip";
        Intent intent = new Intent(app, screen).putExtra("key_type", 0).putExtra("key_video", video)
                .putExtra("play_list_name", "Movies/Clips");
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Leaves the screen by Back; true when an interstitial was shown (and closed) meanwhile. */
    boolean leave(Activity screen) {
        // The instance loaded before leaving; a different instance afterwards means the old ad was
        // used up.
        InterstitialAd loaded = ads.interstitialAd;
        screen.onBackPressed();
        idle();
        // Back must finish the screen whether or not an ad was shown.
        assertTrue(screen.isFinishing());
        // a shown interstitial is used up and the next one is loaded
        return loaded != ads.interstitialAd;
    }

    @Test
    public void leavingThePlayerSettingsSearchOrFolderDetailsShowsTheInterstitialAtMostOnceAMinute() {
        Class<?>[] screens = {PlayAct.class, SettingsAct.class, SearchAct.class, ListDetailsAct.class};
        for (Class<?> screen : screens) {
            // 61 seconds ago is just past the minute, so the first leave is allowed to show.
            ads.lastShowTime = now() - 61;
            assertTrue(screen.getSimpleName(), leave(open(screen.asSubclass(Activity.class))));
            // The show stamps lastShowTime with the current second; a 2-second margin absorbs a
            // tick.
            assertTrue(now() - ads.lastShowTime < 2);
            // Leaving right after falls inside the minute, so no ad is used up.
            assertFalse(screen.getSimpleName(), leave(open(screen.asSubclass(Activity.class))));
        }
    }

    @Test
    public void closeCodesTellShownFromSkipped() {
        List<Integer> codes = new ArrayList<>();
        // A bare Activity is enough to host the show call.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        // wall-clock seconds: kept clear of the 60 s edge so a tick cannot flip the outcome
        ads.lastShowTime = now() - 50;
        // 50 seconds ago is inside the minute, so this attempt is skipped and reports 10001.
        ads.showInterstitial(screen, false, codes::add);
        // 70 seconds ago is past the minute, so this attempt shows and reports 10000.
        ads.lastShowTime = now() - 70;
        ads.showInterstitial(screen, false, codes::add);
        // at once again: still in the minute, unless forced
        ads.showInterstitial(screen, false, codes::add);
        // Forcing ignores the minute and reports 10000.
        ads.showInterstitial(screen, true, codes::add);
        // With no ad loaded, even lastShowTime 0 cannot show, so this reports 10001.
        ads.interstitialAd = null;
        ads.lastShowTime = 0;
        ads.showInterstitial(screen, false, codes::add);

        // Trace: skipped, shown, skipped, forced, no ad.
        assertEquals(List.of(10001, 10000, 10001, 10000, 10001), codes);
    }

    static <T extends Fragment> T fragment(MainAct main, Class<T> type) {
        // The first fragment of the requested type; get() throws when the main screen holds none.
        return type.cast(main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    static View await(RecyclerView list, int position) throws InterruptedException {
        // Polls for up to about five seconds (500 rounds of 10 ms) until the row at the position
        // is bound.
        for (int i = 0; i < 500 && list.findViewHolderForAdapterPosition(position) == null; i++) {
            idle();
            Thread.sleep(10);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void nativeAdsLoadIntoTheVideoAndFolderLists() throws Exception {
        // Storage permissions are granted first so the main screen's scan can read the media
        // store.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Four videos in four different folders give both lists enough rows to reach the ad
        // position.
        MediaStoreStandIn store = ScreenKit.install();
        for (int i = 0; i < 4; i++) {
            store.add("clip" + i, "Folder" + i, 60_000, 2_000_000);
        }
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();

        AllVideosFragment videos = fragment(main, AllVideosFragment.class);
        assertNotNull(videos.adapter.nativeAd);
        // Position 2 is the ad row in the video list; the folder list places its ad there as well
        // once it has more than three folders.
        View videoAd = await(((BaseListBinding) videos.binding).recyclerView, 2);
        assertEquals(View.VISIBLE, videoAd.findViewById(R.id.adView).getVisibility());

        FolderFragment folders = fragment(main, FolderFragment.class);
        assertNotNull(folders.adapter.nativeAd);
        View folderAd = await(((SwipeRecyclerBaseBinding) folders.binding).recyclerView, 2);
        assertEquals(View.VISIBLE, folderAd.findViewById(R.id.adView).getVisibility());
    }
}
