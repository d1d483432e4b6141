/*
 * Checks VideoComparator on Video objects built in memory, with no screen involved. Each of the
 * seven sort keys and NO_VALUE must order three videos whose fields were chosen to give known
 * orders. Empty and null titles and types must compare equal and before named ones, whichever
 * argument they are. A 100-video sort checks that this order holds up inside Collections.sort.
 */
package app.home.video;

import static org.junit.Assert.assertEquals;

import hd.video.player.powerful.R;
import hd.videoplayer.powerful.bean.Video;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The seven sort keys of the sort popup, and a consistent order for empty titles and types.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoComparatorTest {

    /**
     * Every numeric field comes from n: dateAdded and duration grow with n, while dateModified and
     * size shrink with it (10 - n), so for n = 1, 2, 3 durations run 1000, 2000, 3000 and sizes
     * run 9, 8, 7.
     */
    private static Video video(String title, String mimeType, long n, int width, int height) {
        Video video = new Video();
        video.title = title;
        video.mimeType = mimeType;
        video.dateAdded = n;
        video.dateModified = 10 - n;
        video.duration = n * 1000;
        video.size = 10 - n;
        video.width = width;
        video.height = height;
        return video;
    }

    private static List<String> sorted(int key, Video... videos) {
        List<Video> list = new ArrayList<>(Arrays.asList(videos));
        Collections.sort(list, new VideoComparator(key));
        List<String> titles = new ArrayList<>();
        for (Video video : list) {
            titles.add(video.title);
        }
        return titles;
    }

    @Test
    public void eachKeyOrdersTheVideos() {
        Video x = video("x", "video/mp4", 1, 1920, 1080);
        Video y = video("Y", "video/avi", 3, 640, 480);
        Video z = video("z", "video/MKV", 2, 1280, 720);

        // Titles sort without regard to case (x, Y, z rather than Y, x, z), and NO_VALUE gives the
        // same order as title.
        assertEquals(Arrays.asList("x", "Y", "z"), sorted(R.id.radioTitle, z, y, x));
        assertEquals(Arrays.asList("x", "Y", "z"), sorted(AllVideosFragment.NO_VALUE, z, y, x));
        // Dates sort newest first: Y, z, x by dateAdded 3, 2, 1, and x, z, Y by dateModified 9, 8,
        // 7; duration, resolution and size sort ascending, and type ignores case, giving avi, MKV,
        // mp4.
        assertEquals(Arrays.asList("Y", "z", "x"), sorted(R.id.radioDateAdded, x, y, z));
        assertEquals(Arrays.asList("x", "z", "Y"), sorted(R.id.radioDateModified, y, z, x));
        assertEquals(Arrays.asList("x", "z", "Y"), sorted(R.id.radioDuration, y, x, z));
        assertEquals(Arrays.asList("Y", "z", "x"), sorted(R.id.radioResolution, x, z, y));
        assertEquals(Arrays.asList("Y", "z", "x"), sorted(R.id.radioSize, x, y, z));
        assertEquals(Arrays.asList("Y", "z", "x"), sorted(R.id.radioMimeType, x, z, y));
    }

    @Test
    public void emptyTitlesAndTypesComeFirstWhicheverSideTheyAreOn() {
        Video named = video("a", "video/mp4", 1, 1, 1);
        Video empty = video("", "", 1, 1, 1);
        Video none = video(null, null, 1, 1, 1);
        for (int key : new int[]{R.id.radioTitle, R.id.radioMimeType}) {
            VideoComparator comparator = new VideoComparator(key);
            assertEquals(-1, comparator.compare(empty, named));
            assertEquals(1, comparator.compare(named, empty));
            assertEquals(0, comparator.compare(empty, none));
        }
        List<Video> many = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            // Indices that are multiples of 3 (34 of 0 to 99) get an empty title and type; the
            // others get t plus i*37 mod 100, so sorted positions 0 to 33 must be empty and
            // position 34 must hold t1, from i = 73 (73*37 = 2701).
            many.add(i % 3 == 0 ? video("", "", i, 1, 1) : video("t" + (i * 37 % 100), "video/mp4", i, 1, 1));
        }
        Collections.sort(many, new VideoComparator(R.id.radioTitle));
        assertEquals("", many.get(33).title);
        assertEquals("t1", many.get(34).title);
    }
}
