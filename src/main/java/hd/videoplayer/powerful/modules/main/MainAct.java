/*
 * Home activity: a ViewPager with four tab fragments, a toolbar whose menu groups swap when batch
 * mode toggles, and two popups for more options and sorting. What the tabs must react to goes out
 * as a broadcast of the shared broadcastIntent, whose "action_main" extra names the action. It
 * also receives InputDialog's text and turns it into an online video to play.
 */
package hd.videoplayer.powerful.modules.main;

import android.content.Intent;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ads.AdManager;
import app.dialogs.InputDialog;
import app.favorite.video.FavoriteFragment;
import app.folder.ui.FolderFragment;
import app.home.video.AllVideosFragment;
import app.main.actions.MainClickListener;
import app.main.actions.MainMenuCallback;
import app.main.actions.MainPopup;
import app.main.actions.MainSortCallback;
import app.main.actions.PasswordAction;
import app.main.actions.SearchAction;
import app.main.actions.SortPopup;
import app.ui.binding.MainActBaseBinding;
import app.ui.history.HistoryFragment;
import d.a.a.base.BaseVmActivity;

import hd.video.player.powerful.R;
import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.modules.play.PlayAct;

/**
 * Home screen: the four video tabs, the toolbar menu with its popups, and batch mode. Changes
 * reach the tabs as "action_main" broadcasts.
 */
public class MainAct extends BaseVmActivity<MainActBaseBinding, MainVM> implements InputDialog.InputConfirmListener {

    /**
     * One Intent is reused for every broadcast, so extras accumulate: after batch mode has been
     * toggled, delete and lock broadcasts still carry the last "change_edit_batch" value.
     */
    public Intent broadcastIntent = new Intent("action_main");
    public MainPopup mainPopup;
    public SortPopup sortPopup;
    /**
     * False at start; flipped only by enterBatchMode and read by onPrepareOptionsMenu to pick the
     * visible menu group.
     */
    public boolean batchMode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public MainVM provideViewModel() {
        return obtainViewModel(MainVM.class);
    }

    @Override
    public void initViews() {
        binding.setHandler(this);
        setupToolbar(binding.toolbar, getString(R.string.app_name));
        // No back arrow here; in batch mode the close icon leaves it.
        binding.toolbar.setNavigationIcon(null);
        // The listener is installed even while no icon is shown.
        binding.toolbar.setNavigationOnClickListener(new MainClickListener(this));

        // pages and titles are parallel arrays: index i gives both the fragment and its tab title.
        final Fragment[] pages = {new AllVideosFragment(), new FolderFragment(), new HistoryFragment(), new FavoriteFragment()};
        final int[] titles = {R.string.all_videos, R.string.folders, R.string.history, R.string.favorites};
        // With four pages, a limit of 3 keeps every page attached once created, while
        // RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible one.
        binding.viewPager.setOffscreenPageLimit(pages.length - 1);
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        // Each popup gets its callback right after it is created, before the menu can open it.
        mainPopup = new MainPopup(this);
        mainPopup.listener = new MainMenuCallback(this);
        sortPopup = new SortPopup(this);
        sortPopup.listener = new MainSortCallback(this);
    }

    /**
     * Switches batch selection on or off in the tabs; the toolbar then offers the batch actions.
     */
    public void enterBatchMode() {
        // A toggle, so a second call restores normal mode; the broadcast carries the new state,
        // true on the first call.
        batchMode = !batchMode;
        broadcastIntent.putExtra("action_main", "change_edit_batch");
        broadcastIntent.putExtra("change_edit_batch", batchMode);
        sendBroadcast(broadcastIntent);
        binding.toolbar.setNavigationIcon(batchMode ? ContextCompat.getDrawable(this, R.drawable.ic_close) : null);
        // Makes the system call onPrepareOptionsMenu again, which swaps group_main and group_batch
        // to match batchMode.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.setGroupVisible(R.id.group_main, !batchMode);
        menu.setGroupVisible(R.id.group_batch, batchMode);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Search and private pass their action to the ad manager's showInterstitial; more opens
        // the popup under the toolbar at its end edge; delete and lock broadcast the batch
        // operation to the tabs.
        int id = item.getItemId();
        if (id == R.id.action_search) {
            AdManager.AdManagerHolder.instance.showInterstitial(this, false, new SearchAction(this));
        } else if (id == R.id.action_private) {
            AdManager.AdManagerHolder.instance.showInterstitial(this, false, new PasswordAction(this));
        } else if (id == R.id.action_more) {
            // Sort and batch only act on the all videos tab.
            mainPopup.setSortAndBatchVisible(binding.viewPager.getCurrentItem() == 0);
            mainPopup.showAsDropDown(binding.toolbar, 0, 0, Gravity.END);
        } else if (id == R.id.action_delete || id == R.id.action_lock) {
            broadcastIntent.putExtra("action_main", id == R.id.action_delete ? "delete_batch" : "lock_batch");
            sendBroadcast(broadcastIntent);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Plays the link typed into the network dialog as a single online video.
     */
    @Override
    public void onInputConfirmed(String value) {
        // Only path and title are set, so the other fields keep their defaults, such as zero
        // duration, size and position; the typed text becomes the path as it stands, even when
        // empty.
        Video video = new Video();
        video.path = value;
        video.title = getString(R.string.online_play);
        PlayAct.startPlay(this, PlayAct.TYPE_SINGLE, video);
    }
}
