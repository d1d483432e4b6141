package hd.videoplayer.powerful;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppConfig;
import app.data.dao.VideoDaoImpl;

import hd.videoplayer.powerful.app.App;
import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.modules.main.MainAct;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import hd.videoplayer.powerful.modules.ScreenKit;

/**
 * Shared steps of the list screens' tests: storage granted, the media-store stand-in, the app's
 * own scan into the database, the main screen and bounded waits on the main looper.
 */
public final class ListHarness {

    public final MediaStoreStandIn media;
    public final VideoDaoImpl dao = (VideoDaoImpl) App.getDatabase().videoDao();

    /**
     * Building a harness grants storage and registers MediaStoreStandIn under the media store
     * authority.
     */
    public ListHarness() {
        media = ScreenKit.mediaStore();
    }

    /** Runs on the app's io executor and waits for it, as the screens' tasks run. */
    public void io(Runnable runnable) {
        ScreenKit.write(runnable);
    }

    /** Stores what the media store holds, as a rescan does. */
    public void scan() {
        // Stores whatever loadVideos returns, so all videos added to media so far are stored, not
        // just the newest.
        io(() -> dao.insertVideos(AppConfig.loadVideos(dao)));
    }

    /** Adds a video to the media store and the database; returns its path. */
    public String video(String title, String folder, long durationMs, long size) {
        // A video added straight to media is missing from the screens until a scan like this one
        // stores it.
        String path = media.add(title, folder, durationMs, size).toString();
        scan();
        return path;
    }

    public static MainAct startMain() {
        return Robolectric.buildActivity(MainAct.class).setup().get();
    }

    /**
     * Returns the first attached fragment of that class. An AssertionError names the class when
     * the main screen has none.
     */
    public static <T extends Fragment> T tab(MainAct main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    public static void until(String what, BooleanSupplier condition) {
        ScreenKit.until(what, condition);
    }

    /** A row's child view (the row itself for id 0), laid out. */
    public static View child(RecyclerView list, int position, int id) {
        return ScreenKit.row(list, position, id);
    }

    /** A player start as "PlayAct type path". */
    public static String played(Intent intent) {
        // The class name is cut after its last dot. A missing "key_type" reads as -1.
        Video video = intent.getParcelableExtra("key_video");
        return intent.getComponent().getClassName().replaceAll(".*\\.", "") + " "
                + intent.getIntExtra("key_type", -1) + " " + video.path;
    }
}
