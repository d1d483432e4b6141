/*
 * Checks the favourites tab on the main screen with videos written through ListHarness: only
 * public favourites are listed, a tapped row starts the player, and tapping the heart takes a row
 * off the list.
 */
package app.favorite.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RecyclerBaseBinding;

import hd.video.player.powerful.R;
import hd.videoplayer.powerful.ListHarness;
import hd.videoplayer.powerful.modules.main.MainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The favourites tab of the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteFragmentTest {

    private final ListHarness harness = new ListHarness();

    private void favourite(String path) {
        // A single toggle on a fresh row marks it as a favourite.
        harness.io(() -> harness.dao.toggleFavorite(path));
    }

    @Test
    public void listsPublicFavouritesAndPlaysThemThenTheHeartRemovesOne() {
        String liked = harness.video("a", "Clips", 5000, 100);
        String alsoLiked = harness.video("b", "Clips", 5000, 100);
        harness.video("plain", "Clips", 5000, 100);
        String hidden = harness.video("hidden", "Clips", 5000, 100);
        favourite(liked);
        favourite(alsoLiked);
        favourite(hidden);
        // The hidden video is made private after it was marked, so the tab should leave it out and
        // list only "a" and "b".
        harness.io(() -> harness.dao.toggleEncrypt(hidden));
        MainAct main = ListHarness.startMain();
        FavoriteFragment favourites = ListHarness.tab(main, FavoriteFragment.class);
        RecyclerView list = ((RecyclerBaseBinding) favourites.binding).recyclerView;
        ListHarness.until("favourites listed", () -> favourites.adapter.getItemCount() == 2);
        assertEquals(liked, favourites.adapter.getVideo(0).path);
        // The more button is hidden on favourite rows.
        assertEquals(View.GONE, ListHarness.child(list, 0, R.id.iv_more).getVisibility());

        ListHarness.child(list, 1, R.id.constraintLayout).performClick();
        // ListHarness.played sums up the started intent; the expected text names PlayAct, a type
        // value and the second favourite's path.
        assertEquals("PlayAct 4 " + alsoLiked, ListHarness.played(shadowOf(main).getNextStartedActivity()));

        // The heart unmarks the first row, leaving only the second favourite.
        ListHarness.child(list, 0, R.id.iv_favorite).performClick();
        ListHarness.until("removed", () -> favourites.adapter.getItemCount() == 1);
        assertEquals(alsoLiked, favourites.adapter.getVideo(0).path);
    }
}
