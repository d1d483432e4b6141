/*
 * Exercises the video table through the database App builds, doing each write on App.executors.io.
 * Reads go through the DAO's LiveData queries, and await observes a query until its value passes a
 * check. The covered paths are folder and filter queries, insert of an already stored path, the
 * favourite and private toggles, rename by old path, the last play date and delete.
 */
package app.data.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import hd.videoplayer.powerful.app.App;
import hd.videoplayer.powerful.bean.Video;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

/**
 * The video table through the database that App builds, written on App's executor as the app
 * writes it.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDaoImplTest {

    private VideoDaoImpl dao;

    @Before
    public void setUp() {
        dao = (VideoDaoImpl) App.getDatabase().videoDao();
    }

    /**
     * The title is the last path segment and the display name adds ".mp4", so "/m/A/long" gives
     * "long" and "long.mp4".
     */
    static Video video(String path, String folder, long duration, long size) {
        Video video = new Video();
        video.path = path;
        video.title = path.substring(path.lastIndexOf('/') + 1);
        video.displayName = video.title + ".mp4";
        video.folder = folder;
        video.duration = duration;
        video.size = size;
        return video;
    }

    private void write(Runnable runnable) throws Exception {
        // Runs the write on the io executor and blocks until it ends; get rethrows a failure
        // wrapped in an ExecutionException, which fails the test.
        CompletableFuture.runAsync(runnable, App.executors.io).get();
    }

    /** Observes the live query until its value passes the check, idling the main looper. */
    static List<Video> await(LiveData<List<Video>> data, Predicate<List<Video>> check) {
        // Holds the latest value posted to the observer; it stays null until the query first
        // delivers.
        AtomicReference<List<Video>> last = new AtomicReference<>();
        Observer<List<Video>> observer = last::set;
        data.observeForever(observer);
        try {
            // Up to 500 rounds of idling plus 10 ms sleeps, about five seconds, for the query to
            // deliver a matching value.
            for (int i = 0; i < 500; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                List<Video> value = last.get();
                if (value != null && check.test(value)) {
                    return value;
                }
                Thread.sleep(10);
            }
            throw new AssertionError("live query never matched; last value " + last.get());
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        } finally {
            // The observer is always removed, so a query is never left observed by a finished
            // await.
            data.removeObserver(observer);
        }
    }

    static List<Video> await(LiveData<List<Video>> data) {
        // Accepts the first value delivered, even an empty list.
        return await(data, value -> true);
    }

    private Video only(List<Video> videos) {
        // Fails unless exactly one row came back.
        assertEquals(1, videos.size());
        return videos.get(0);
    }

    @Test
    public void scannedVideosAreReadBackByFolderAndFilter() throws Exception {
        // Of the four rows only "long" is in folder A and passes a duration of 1000 and a size of
        // 1_000_000: "short" fails the duration, "small" fails the size, and "other" lies in
        // folder B.
        Video kept = video("/m/A/long", "A", 5000, 3_000_000);
        write(() -> dao.insertVideos(Arrays.asList(kept, video("/m/A/short", "A", 500, 3_000_000),
                video("/m/A/small", "A", 5000, 10), video("/m/B/other", "B", 5000, 3_000_000))));

        Video read = only(await(dao.getVideosByFolder("A", 1000, 1_000_000)));
        assertEquals("/m/A/long", read.path);
        assertEquals("long", read.title);
        assertEquals("long.mp4", read.displayName);
        // Zero for both filters lets every public row through, so all four are counted.
        assertEquals(4, await(dao.getEncryptedVideos(false, 0, 0)).size());
        // With the filters on, "long" and "other" pass, giving 2 across both folders.
        assertEquals(2, await(dao.getEncryptedVideos(false, 1000, 1_000_000)).size());

        // A second scan of the same path keeps the stored row.
        Video again = video("/m/A/long", "A", 5000, 3_000_000);
        again.title = "renamed elsewhere";
        write(() -> dao.insertVideos(Arrays.asList(again)));
        // Had the insert replaced the row, the title would read "renamed elsewhere".
        assertEquals("long", only(await(dao.getVideosByFolder("A", 1000, 1_000_000))).title);
    }

    @Test
    public void favouriteAndPrivateFlagsToggle() throws Exception {
        write(() -> dao.insertVideos(Arrays.asList(video("/m/A/v", "A", 5000, 10))));

        // Each toggle flips the flag, so two calls bring it back.
        write(() -> dao.toggleFavorite("/m/A/v"));
        assertTrue(only(await(dao.getVideosByFolder("A", 0, 0))).favorite);
        write(() -> dao.toggleFavorite("/m/A/v"));
        assertFalse(only(await(dao.getVideosByFolder("A", 0, 0))).favorite);

        write(() -> dao.toggleEncrypt("/m/A/v"));
        // A private row drops out of the folder query, which lists only public rows.
        assertTrue(await(dao.getVideosByFolder("A", 0, 0)).isEmpty());
        assertTrue(only(await(dao.getEncryptedVideos(true, 0, 0))).encrypt);
        write(() -> dao.toggleEncrypt("/m/A/v"));
        assertEquals(1, await(dao.getVideosByFolder("A", 0, 0)).size());
    }

    @Test
    public void renameMovesTheRowToItsNewPath() throws Exception {
        write(() -> dao.insertVideos(Arrays.asList(video("/m/A/old", "A", 5000, 10))));

        // Arguments are the new title, new display name and new path, with the old path last to
        // find the row.
        write(() -> dao.updateVideoInfo("new", "new.mp4", "/m/A/new.mp4", "/m/A/old"));

        Video read = only(await(dao.getVideosByFolder("A", 0, 0)));
        assertEquals("/m/A/new.mp4", read.path);
        assertEquals("new", read.title);
        assertEquals("new.mp4", read.displayName);
    }

    @Test
    public void historyDateIsSetAndClearedAndRowsDeleted() throws Exception {
        Video video = video("/m/A/v", "A", 5000, 10);
        write(() -> dao.insertVideos(Arrays.asList(video)));

        // Setting 1234 and then 0 shows the date can be stored and cleared again.
        write(() -> dao.updateLastPlayDate(1234L, "/m/A/v"));
        assertEquals(1234L, only(await(dao.getVideosByFolder("A", 0, 0))).lastPlayDate);
        write(() -> dao.updateLastPlayDate(0L, "/m/A/v"));
        assertEquals(0L, only(await(dao.getVideosByFolder("A", 0, 0))).lastPlayDate);

        // Deleted through the same Video object that was inserted.
        write(() -> dao.deleteVideo(video));
        assertTrue(await(dao.getVideosByFolder("A", 0, 0)).isEmpty());
    }

    @Test
    public void liveQueryRefreshesAfterAWrite() throws Exception {
        LiveData<List<Video>> folder = dao.getVideosByFolder("A", 0, 0);
        AtomicReference<List<Video>> last = new AtomicReference<>();
        // This observer stays attached across both awaits, which keep adding and removing their
        // own, so the query stays active and the insert reaches it as a change.
        folder.observeForever(last::set);
        assertTrue(await(folder).isEmpty());

        write(() -> dao.insertVideos(Arrays.asList(video("/m/A/v", "A", 5000, 10))));

        // Waits past the earlier empty value for the first non-empty one.
        assertEquals("/m/A/v", only(await(folder, value -> !value.isEmpty())).path);
    }
}
