/*
 * Runs the whole app once on the rows of a CSV file and reports what its screens show. Each data
 * row with exactly four cells becomes a video in the media store, and MainAct is started from the
 * intent FirstAct launches. The test waits until the database holds every video and the listing of
 * the four tabs has stayed the same for 50 checks, then prints that listing. It then draws each
 * tab of the view pager into a PNG. listing reads the adapters' current lists, so it needs all
 * four tab fragments attached to the activity.
 */
package hd.videoplayer.powerful;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.favorite.video.FavoriteFragment;
import app.folder.ui.FolderFragment;
import app.home.video.AllVideosFragment;
import app.ui.binding.MainActBaseBinding;
import app.ui.history.HistoryFragment;

import d.a.a.model.MultiTypeItem;

import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.modules.FirstAct;
import hd.videoplayer.powerful.modules.ScreenKit;
import hd.videoplayer.powerful.modules.main.MainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app in its host, Robolectric, on the videos of a CSV file (title, folder, duration in
 * ms, size in bytes; first line a header), as a user who allows storage access would:
 * {@code mvn -B test -Dtest=StartApp -Dvideos=stubs/videos.csv}. Prints what each of the main
 * screen's four tabs lists and saves a PNG of each under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MediaStoreStandIn media = ScreenKit.mediaStore();
        List<String> lines = Files.readAllLines(Paths.get(System.getProperty("videos", "stubs/videos.csv")));
        int videos = 0;
        // subList(1, ...) skips the header; a line that does not split into four cells, such as a
        // blank line or a title with a comma, is skipped and not counted.
        for (String line : lines.subList(1, lines.size())) {
            String[] cells = line.split(",");
            if (cells.length == 4) {
                media.add(cells[0].trim(), cells[1].trim(), Long.parseLong(cells[2].trim()), Long.parseLong(cells[3].trim()));
                videos++;
            }
        }

        FirstAct first = Robolectric.buildActivity(FirstAct.class).setup().get();
        // MainAct is built from the intent FirstAct started, so it gets the same extras as in the
        // app's own launch flow.
        MainAct main = Robolectric.buildActivity(MainAct.class,
                shadowOf(first).getNextStartedActivity()).setup().get();
        int expected = videos;
        // COUNT(*) comes back as a string, so the expected count is turned into text before
        // comparing.
        ScreenKit.until("the scan", () -> MainScreen.db("SELECT COUNT(*) FROM video").get(0).equals("" + expected));
        String[] last = {""};
        int[] unchanged = {0};
        // The tabs count as settled only when the listing is unchanged for 50 checks in a row; any
        // change resets the counter to 0.
        ScreenKit.until("the tabs to settle", () -> {
            String now = listing(main);
            unchanged[0] = now.equals(last[0]) ? unchanged[0] + 1 : 0;
            last[0] = now;
            return unchanged[0] >= 50;
        });
        System.out.println(last[0]);

        ViewPager pager = ((MainActBaseBinding) main.binding).viewPager;
        File screens = new File("target/screens");
        screens.mkdirs();
        // Each page is made current and the looper idled before drawing, so the decor view shows
        // that tab; a title such as My Files becomes the file 1-my-files.png.
        for (int tab = 0; tab < 4; tab++) {
            pager.setCurrentItem(tab, false);
            shadowOf(Looper.getMainLooper()).idle();
            View root = main.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(screens, (tab + 1) + "-" + pager.getAdapter().getPageTitle(tab).toString()
                    .toLowerCase().replaceAll("\\W+", "-") + ".png");
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved " + png.getPath());
        }
    }

    /** What the four tabs list: video titles, or folders with their counts; "(ad)" for ad rows. */
    private static String listing(MainAct main) {
        ViewPager pager = ((MainActBaseBinding) main.binding).viewPager;
        List<Object> rows = new ArrayList<>();
        rows.add(ListHarness.tab(main, AllVideosFragment.class).adapter.getCurrentList());
        rows.add(ListHarness.tab(main, FolderFragment.class).adapter.getCurrentList());
        rows.add(ListHarness.tab(main, HistoryFragment.class).adapter.getCurrentList());
        rows.add(ListHarness.tab(main, FavoriteFragment.class).adapter.getCurrentList());
        StringBuilder text = new StringBuilder();
        for (int tab = 0; tab < 4; tab++) {
            text.append(pager.getAdapter().getPageTitle(tab)).append(':');
            List<?> items = (List<?>) rows.get(tab);
            for (Object item : items) {
                // A folder row whose itemType is 1 is printed as (ad), and any other folder row as
                // its title with spanCount; a Video row is printed as (ad) when getItemType is not
                // 0.
                if (item instanceof MultiTypeItem) {
                    MultiTypeItem folder = (MultiTypeItem) item;
                    text.append("\n  ").append(folder.itemType == 1 ? "(ad)" : folder.title + " (" + folder.spanCount + ")");
                } else {
                    Video video = (Video) item;
                    text.append("\n  ").append(video.getItemType() != 0 ? "(ad)" : video.title);
                }
            }
            // A tab with no rows gets (empty) after its title.
            text.append(items.isEmpty() ? " (empty)\n" : "\n");
        }
        return text.toString();
    }
}
