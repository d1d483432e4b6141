package hd.videoplayer.powerful;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.home.video.AllVideosFragment;
import app.ui.binding.BaseListBinding;

import hd.videoplayer.powerful.app.App;
import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.modules.main.MainAct;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;

import hd.videoplayer.powerful.modules.ScreenKit;

/**
 * Test helper for the main screen: opens it with storage granted and waits, with a bound, for the
 * background scan, the database and the list to settle.
 */
public final class MainScreen {

    public static void await(String what, BooleanSupplier condition) {
        ScreenKit.until(what, condition);
    }

    public static MainAct open() {
        // Storage is granted before the activity is built, so the main screen starts with access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(MainAct.class).setup().get();
    }

    public static AllVideosFragment allVideos(MainAct main) {
        // Fragment 0 must be the all-videos list; any other first fragment fails the cast.
        return (AllVideosFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    public static RecyclerView list(AllVideosFragment fragment) {
        return ((BaseListBinding) fragment.binding).recyclerView;
    }

    /** Waits until the rows shown, the ad row included, have these titles. */
    public static void awaitTitles(AllVideosFragment fragment, List<String> titles) {
        // Exact order and length must match, with ad rows counted by their titles.
        await("rows " + titles, () -> {
            List<String> shown = new ArrayList<>();
            for (Video video : fragment.adapter.getCurrentList()) {
                shown.add(video.title);
            }
            return titles.equals(shown);
        });
    }

    /** The first column of a query on the app's database, read off the main thread. */
    public static List<String> db(String sql) {
        try {
            // The query runs on the io executor and get() waits. Any failure, including an SQL
            // error, becomes an AssertionError carrying the cause.
            return CompletableFuture.supplyAsync(() -> {
                List<String> values = new ArrayList<>();
                try (Cursor cursor = App.getDatabase().query(sql, null)) {
                    while (cursor.moveToNext()) {
                        // Only column 0 is read, as text; a COUNT(*) of 3 comes back as "3".
                        values.add(cursor.getString(0));
                    }
                }
                return values;
            }, App.executors.io).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The view of the given id in a laid-out row. */
    public static View view(AllVideosFragment fragment, int position, int id) {
        // Pending main-thread work runs first, so the list reflects its latest submitted rows
        // before the layout.
        shadowOf(Looper.getMainLooper()).idle();
        return ScreenKit.row(list(fragment), position, id);
    }
}
