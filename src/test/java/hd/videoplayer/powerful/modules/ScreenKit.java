package hd.videoplayer.powerful.modules;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppConfig;
import app.data.dao.VideoDaoImpl;

import hd.videoplayer.powerful.MediaStoreStandIn;
import hd.videoplayer.powerful.app.App;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/** Shared steps of the screen tests: media store, database rows, bounded waits, row views. */
public final class ScreenKit {

    /** Registers the media-store stand-in as the phone's media store. */
    public static MediaStoreStandIn install() {
        // Registered under MediaStore.AUTHORITY, so the app's media queries reach
        // MediaStoreStandIn.
        return Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    /** Grants storage access and installs the media-store stand-in. */
    public static MediaStoreStandIn mediaStore() {
        // Storage is granted before installing, matching what the screens check before they scan.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return install();
    }

    /** Runs a database write on the app's io executor and waits for it. */
    public static void write(Runnable runnable) {
        // join() waits, and a failure in the runnable is rethrown wrapped in a
        // CompletionException.
        CompletableFuture.runAsync(runnable, App.executors.io).join();
    }

    /** Waits until the app's background pool has run every task handed to it so far. */
    public static void drainBackground() {
        // The task count is taken once. Tasks handed over after this call are not waited for, and
        // both counts are approximate by ThreadPoolExecutor's contract.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) App.executors.background;
        long handed = pool.getTaskCount();
        until("background tasks run", () -> pool.getCompletedTaskCount() >= handed);
    }

    /** Copies the media store's videos into the video table, as the app's scan does. */
    public static VideoDaoImpl scan() {
        VideoDaoImpl dao = (VideoDaoImpl) App.getDatabase().videoDao();
        write(() -> dao.insertVideos(AppConfig.loadVideos(dao)));
        return dao;
    }

    /** One column of the row at path, or null when there is no such row. */
    public static String column(String path, String column) {
        // The column name goes into the SQL text as given, while the path is a bound argument.
        // Only the first matching row is read.
        return CompletableFuture.supplyAsync(() -> {
            try (Cursor c = App.getDatabase().query("SELECT " + column + " FROM video WHERE path=?",
                    new Object[]{path})) {
                return c.moveToFirst() ? c.getString(0) : null;
            }
        }, App.executors.io).join();
    }

    /** Idles the main looper until the condition holds, failing after a bound. */
    public static void until(String what, BooleanSupplier condition) {
        // A bound of 2000 tries with 10 ms sleeps gives at least about 20 s before failing. Each
        // try idles the main looper first, so results posted by background work get applied.
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // Sleeping gives the io and background threads time to post their results.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The child view with the id (0: the row itself) in the row at position, laid out first. */
    public static View row(RecyclerView list, int position, int id) {
        // The list is measured and laid out at 1080 x 1920 so view holders exist. Only positions
        // laid out within that height have a holder; otherwise the lookup returns null.
        int exactly = View.MeasureSpec.EXACTLY;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(1920, exactly));
        list.layout(0, 0, 1080, 1920);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? item : item.findViewById(id);
    }
}
