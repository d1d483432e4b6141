/*
 * Robolectric tests for the video player, opened the way the app opens it. `PlayAct.startPlay`
 * runs from a plain host activity, and the intent it records is built into the activity under
 * test. Rows are first inserted into the app database on its io executor, and `playedAt` reads
 * them back on that same executor. The tests check the player manager's queue, index and position,
 * the ExoPlayer state, the on-screen controls and the values saved in AppConfig's preferences.
 * Several tests start the player a second time to show that saved settings are read back.
 * `controller` always refers to the most recent start, for pause and configuration changes.
 */
package hd.videoplayer.powerful.modules.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import app.ads.AdManager;
import app.ads.AppConfig;
import app.ads.FileUtils;
import app.data.dao.VideoDaoImpl;
import app.ui.binding.PlayBinding;
import app.ui.binding.VideoItemBindingImpl;
import hd.video.player.powerful.R;
import hd.videoplayer.powerful.app.App;
import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.common.BaseBindingViewHolder;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import hd.videoplayer.powerful.modules.ScreenKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;

/**
 * The player as the app opens it (PlayAct.startPlay), on the ExoPlayer stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayActTest {

    /**
     * Overwritten by each `start`, so `pause` and `configurationChange` act on the latest player.
     */
    private ActivityController<PlayAct> controller;

    static Video video(String title, String folder, long duration) {
        Video video = new Video();
        // The path is built from folder and title, so for example "a" in "A" is "/m/A/a.mp4". That
        // keeps every test video distinct.
        video.path = "/m/" + folder + "/" + title + ".mp4";
        video.title = title;
        video.folder = folder;
        video.duration = duration;
        return video;
    }

    static void insert(Video... videos) throws Exception {
        VideoDaoImpl dao = (VideoDaoImpl) App.getDatabase().videoDao();
        // `get()` blocks the test thread until the insert has finished on the io executor, and
        // rethrows any failure wrapped in an ExecutionException.
        CompletableFuture.runAsync(() -> dao.insertVideos(Arrays.asList(videos)), App.executors.io).get();
    }

    /** The row's last play date, read on the io executor after the writes queued before it. */
    static long playedAt(Video video) throws Exception {
        return CompletableFuture.supplyAsync(() -> {
            try (Cursor c = App.getDatabase().query("SELECT lastPlayDate FROM video WHERE path=?",
                    new Object[] {video.path})) {
                // Returns -1 when the row is absent. That keeps it apart from 0, the value of an
                // inserted video that has not been played.
                return c.moveToFirst() ? c.getLong(0) : -1L;
            }
        }, App.executors.io).get();
    }

    static void waitUntil(BooleanSupplier condition) {
        ScreenKit.until("the condition", condition);
    }

    /** Opens the player the way the app does and waits until its playlist is playing. */
    PlayAct start(int type, Video video) throws Exception {
        // The host is a real Robolectric activity, so its shadow records the intent that
        // `startPlay` sends.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PlayAct.startPlay(host, type, video);
        // The recorded intent carries the type and video. Building PlayAct from it reproduces an
        // app launch.
        Intent intent = shadowOf(host).getNextStartedActivity();
        controller = Robolectric.buildActivity(PlayAct.class, intent).setup();
        PlayAct act = controller.get();
        // The playlist types fill their queue asynchronously. Only after `restoreOnLoad` clears do
        // the tests read the queue, while `TYPE_SINGLE` does not wait.
        if (type != PlayAct.TYPE_SINGLE) waitUntil(() -> !act.restoreOnLoad);
        // lets the gesture holder read the laid-out width
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return act;
    }

    static PlayBinding binding(PlayAct act) {
        return act.binding;
    }

    static PlayerView playerView(PlayAct act) {
        return binding(act).playViewBinding.playerView;
    }

    static View view(PlayAct act, int id) {
        return playerView(act).findViewById(id);
    }

    static SimpleExoPlayer player(PlayAct act) {
        return act.playerManager.player;
    }

    static List<String> titles(List<?> videos) {
        List<String> titles = new ArrayList<>();
        for (Object video : videos) titles.add(((Video) video).title);
        return titles;
    }

    static boolean marked(PlayAct act, int position) {
        BaseBindingViewHolder row =
                (BaseBindingViewHolder) act.playListView.findViewHolderForAdapterPosition(position);
        // A visible selected icon means the row is the current video. The row must be laid out for
        // its holder to be found.
        return ((VideoItemBindingImpl) row.getBinding()).selectedIcon.getVisibility() == View.VISIBLE;
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same, and each call sends one separate event. A swipe
        // is a run of these calls.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Presses at (x, y) and moves by (dx, dy) `steps` times, without lifting. */
    static void swipe(View view, float x, float y, float dx, float dy, int steps) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        // For example, `swipe(view, 100, 200, 30, 0, 2)` sends DOWN at (100, 200), then MOVEs at
        // (130, 200) and (160, 200).
        for (int i = 1; i <= steps; i++) touch(view, MotionEvent.ACTION_MOVE, x + dx * i, y + dy * i);
    }

    @Test
    public void folderPlaysFromTheTappedVideoWhereItStopped() throws Exception {
        Video a = video("a", "A", 5000), b = video("b", "A", 5000);
        insert(a, b, video("c", "B", 5000));
        // Set after the insert, so the 1200 ms reaches the player only through the Video passed to
        // start.
        b.playPosition = 1200;

        PlayAct act = start(3, b);

        // Type 3 queues folder A only, so "c" in folder B is left out. The tapped "b" is at index
        // 1.
        assertEquals(Arrays.asList("a", "b"), titles(act.videoList));
        assertEquals(Arrays.asList(a.path, b.path), act.playerManager.urls);
        assertEquals(1, act.playerManager.getCurrentIndex());
        assertEquals(1200, act.playerManager.getPosition());
        assertTrue(player(act).getPlayWhenReady());
        assertEquals("b", act.titleText.getText().toString());
        // Starting b stamps its last play date, while a, which was queued but not played, keeps 0.
        assertTrue(playedAt(b) > 0);
        assertEquals(0, playedAt(a));
    }

    @Test
    public void eachTypeQueuesItsOwnVideos() throws Exception {
        Video a = video("a", "A", 5000), b = video("b", "A", 5000), c = video("c", "B", 5000);
        Video shortOne = video("short", "A", 500), secret = video("secret", "P", 5000);
        a.lastPlayDate = 100;
        b.favorite = true;
        c.favorite = true;
        c.lastPlayDate = 300;
        secret.encrypt = true;
        secret.path = "content://media/external/video/media/9";
        secret.favorite = true;
        insert(a, b, c, shortOne, secret);

        // history first: every start below stamps its video as played
        PlayAct act = start(5, a);
        // History is ordered by last play date: c at 300 comes before a at 100, and a is current
        // at index 1.
        assertEquals(Arrays.asList("c", "a"), titles(act.videoList));
        assertEquals(1, act.playerManager.getCurrentIndex());
        act = start(1, b);
        // Type 1 leaves out the 500 ms clip and the encrypted video and queues a, b and c.
        assertEquals(Arrays.asList("a", "b", "c"), titles(act.videoList));
        assertEquals(1, act.playerManager.getCurrentIndex());
        act = start(2, secret);
        // Type 2 plays the encrypted video's content URI as its only entry.
        assertEquals(Arrays.asList(secret.path), act.playerManager.urls);
        assertEquals("secret", act.titleText.getText().toString());
        act = start(3, a);
        assertEquals(Arrays.asList("a", "b"), titles(act.videoList));
        act = start(4, c);
        // Type 4 queues the favorites b and c but not the encrypted favorite, and plays c at index
        // 1.
        assertEquals(Arrays.asList("b", "c"), titles(act.videoList));
        assertEquals(Arrays.asList(b.path, c.path), act.playerManager.urls);
        assertEquals("c", act.titleText.getText().toString());
    }

    @Test
    public void singleVideoOrOnlineUrlPlaysAloneAndSwipeSeeksWithinItsLength() throws Exception {
        Video found = video("found", "A", 3000);
        found.playPosition = 1000;
        // The video is never inserted, so the single type plays it without a database row.
        PlayAct act = start(PlayAct.TYPE_SINGLE, found);
        assertEquals(Arrays.asList(found.path), act.playerManager.urls);
        assertEquals(1000, act.playerManager.getPosition());
        assertTrue(player(act).getPlayWhenReady());
        // The single type shows the generic `video_play` string as its title, not the video's own
        // title.
        assertEquals(act.getString(R.string.video_play), act.titleText.getText().toString());

        // each move of a horizontal swipe seeks 500 ms, within 0 .. the video's length
        TextView positionText = binding(act).positionText;
        // Two moves from 1000 ms add 2 × 500 ms, which gives 2000.
        swipe(playerView(act), 100, 200, 30, 0, 2);
        assertEquals(2000, act.playerManager.getPosition());
        assertEquals(View.VISIBLE, positionText.getVisibility());
        assertEquals(FileUtils.formatDuration(2000), positionText.getText().toString());
        swipe(playerView(act), 100, 200, 30, 0, 6);
        // Six more moves would reach 5000 ms, but the result is clamped to the 3000 ms length.
        assertEquals(3000, act.playerManager.getPosition());
        swipe(playerView(act), 200, 200, -30, 0, 8);
        // Eight moves left from 3000 would reach -1000, which is clamped to 0.
        assertEquals(0, act.playerManager.getPosition());
        // Lifting the finger ends the seek and hides the position text.
        touch(playerView(act), MotionEvent.ACTION_UP, 0, 200);
        assertEquals(View.GONE, positionText.getVisibility());

        // An online video has only a path and a title and no duration. It is still queued alone
        // and plays.
        Video online = new Video();
        online.path = "https://example.com/v.mp4";
        online.title = act.getString(R.string.online_play);
        act = start(PlayAct.TYPE_SINGLE, online);
        assertEquals(Arrays.asList(online.path), act.playerManager.urls);
        assertTrue(player(act).getPlayWhenReady());
    }

    @Test
    public void playlistPanelMarksTheCurrentVideoAndATapPlaysAnother() throws Exception {
        Video a = video("a", "A", 5000), b = video("b", "A", 7000);
        insert(a, b);
        PlayAct act = start(3, b);
        // shown, hidden (which closes the panel) and shown again
        for (int i = 0; i < 3; i++) playerView(act).performClick();
        view(act, R.id.iv_play_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(act.playListView.isShown());
        // The panel lists folder A's two videos, with b at row 1 marked.
        assertEquals(2, act.playListView.getAdapter().getItemCount());
        assertTrue(marked(act, 1));
        assertFalse(marked(act, 0));

        // A tap on row 0 plays a from 0, closes the panel and stamps a as played.
        act.playListView.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, act.playerManager.getCurrentIndex());
        assertEquals(0, act.playerManager.getPosition());
        assertTrue(player(act).getPlayWhenReady());
        assertEquals("a", act.titleText.getText().toString());
        assertEquals(View.GONE, act.playListView.getVisibility());
        assertTrue(playedAt(a) > 0);
        // The panel is reopened so the moved mark can be read from freshly bound rows.
        view(act, R.id.iv_play_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(marked(act, 0));
        assertFalse(marked(act, 1));
    }

    @Test
    public void nextAndPreviousUpdateTitleMarkAndHistoryAndPauseSavesThePosition() throws Exception {
        Video a = video("a", "A", 5000), b = video("b", "A", 5000), c = video("c", "A", 9000);
        insert(a, b, c);
        PlayAct act = start(3, b);

        // Next from b at index 1 goes to c and moves the adapter's selection with it.
        view(act, R.id.exo_next).performClick();
        assertEquals(2, act.playerManager.getCurrentIndex());
        assertEquals("c", act.titleText.getText().toString());
        assertEquals(2, act.playVideoAdapter.selectedPosition);
        assertTrue(playedAt(c) > 0);
        // the swipe now seeks within c's length
        swipe(playerView(act), 100, 200, 30, 0, 20);
        assertEquals(9000, act.playerManager.getPosition());

        // Two steps back from c at index 2 reach a at index 0.
        view(act, R.id.exo_prev).performClick();
        view(act, R.id.exo_prev).performClick();
        assertEquals("a", act.titleText.getText().toString());
        assertEquals(0, act.playVideoAdapter.selectedPosition);
        assertTrue(playedAt(a) > 0);

        // Three moves add 3 × 500 = 1500 ms from a's start. Pausing stores that position in
        // `currentVideo`.
        swipe(playerView(act), 100, 200, 30, 0, 3);
        controller.pause();
        assertEquals(1500, act.currentVideo.playPosition);
        assertEquals("a", act.currentVideo.title);
    }

    @Test
    public void historyQueueKeepsThePlayersOrderAfterThePlayIsRecorded() throws Exception {
        Video a = video("a", "A", 5000), c = video("c", "A", 5000);
        a.lastPlayDate = 100;
        c.lastPlayDate = 300;
        insert(a, c);
        PlayAct act = start(5, a);
        // playing a puts it first in the history table; the queue being played stays as loaded
        waitUntil(() -> {
            List<Video> list = act.viewModel.videos.getValue();
            return list != null && list.get(0).title.equals("a");
        });

        // The adapter keeps c, a even though the reloaded list now begins with a.
        assertEquals(Arrays.asList("c", "a"), titles(act.playVideoAdapter.getData()));
        // Previous from a at index 1 goes to c at index 0 in the queue as it was first loaded.
        view(act, R.id.exo_prev).performClick();
        assertEquals("c", act.titleText.getText().toString());
        assertEquals(0, act.playVideoAdapter.selectedPosition);
    }

    @Test
    public void controlsCycleAndSaveAndTheNextStartReadsThemBack() throws Exception {
        Video a = video("a", "A", 5000);
        insert(a);
        PlayAct act = start(3, a);
        // 0.7 is the starting volume expected before any setting is saved.
        assertEquals(0.7f, player(act).getVolume(), 0f);

        // The sound button mutes the player by setting its volume to 0.
        view(act, R.id.iv_sound).performClick();
        assertEquals(0f, player(act).getVolume(), 0f);
        view(act, R.id.iv_shuffle).performClick();
        assertTrue(player(act).getShuffleModeEnabled());
        int[] repeats = new int[3], resizes = new int[3];
        for (int i = 0; i < 3; i++) {
            view(act, R.id.iv_singe).performClick();
            repeats[i] = player(act).getRepeatMode();
            view(act, R.id.iv_resize_mode).performClick();
            resizes[i] = playerView(act).getResizeMode();
        }
        // repeat off -> all -> one -> off; resize fit -> zoom -> fill -> fit
        assertEquals("[2, 1, 0]", Arrays.toString(repeats));
        assertEquals("[3, 4, 0]", Arrays.toString(resizes));
        // After three clicks each mode is back at 0. A fourth click sets repeat to 2 and resize to
        // 3, the values the next start must restore.
        view(act, R.id.iv_singe).performClick();
        view(act, R.id.iv_resize_mode).performClick();
        // Tapping the first-play hint hides it, and it must stay hidden on the next start.
        binding(act).firstPlayView.performClick();
        assertEquals(View.GONE, binding(act).firstPlayView.getVisibility());

        act = start(3, a);
        assertEquals(0f, player(act).getVolume(), 0f);
        assertTrue(player(act).getShuffleModeEnabled());
        assertEquals(2, player(act).getRepeatMode());
        assertEquals(3, playerView(act).getResizeMode());
        assertEquals(View.GONE, binding(act).firstPlayView.getVisibility());
        // Unmuting restores 0.7. Reading "mute" with a default of true proves that false was
        // actually written.
        view(act, R.id.iv_sound).performClick();
        assertEquals(0.7f, player(act).getVolume(), 0f);
        assertFalse(AppConfig.getConfigPrefs().getBoolean("mute", true));
    }

    @Test
    public void rotateTurnsTheScreenAndBack() throws Exception {
        PlayAct act = start(PlayAct.TYPE_SINGLE, video("a", "A", 5000));
        view(act, R.id.iv_rotate).performClick();
        // Each tap on `iv_rotate` switches the requested orientation: landscape first, then
        // portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, act.getRequestedOrientation());
        view(act, R.id.iv_rotate).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, act.getRequestedOrientation());
    }

    @Test
    public void theNavigationBarSpacerIsBelowInPortraitAndBesideInLandscape() throws Exception {
        // a 48 px navigation bar below the usable screen
        Display display = ShadowDisplay.getDefaultDisplay();
        shadowOf(display).setRealHeight(display.getHeight() + 48);
        PlayAct act = start(PlayAct.TYPE_SINGLE, video("a", "A", 5000));
        View below = view(act, R.id.navigation_holder), beside = view(act, R.id.navigation_land_holder);
        // The spacer below is 48 px tall, the real height minus the usable display height.
        assertEquals(48, below.getLayoutParams().height);
        assertEquals(View.GONE, beside.getVisibility());
        view(act, R.id.iv_rotate).performClick();
        // The qualifier change and `configurationChange` deliver the landscape configuration to
        // the same activity instance.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        // In landscape the spacer below shrinks to 1 px, and the spacer beside takes the 48 px as
        // its width.
        assertEquals(1, below.getLayoutParams().height);
        assertEquals(48, beside.getLayoutParams().width);
        assertEquals(View.VISIBLE, beside.getVisibility());
        // back in portrait the equalizer panel fits the screen again
        view(act, R.id.iv_rotate).performClick();
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        assertEquals(48, below.getLayoutParams().height);
        // The card width is 90% of the screen width, truncated to an int.
        assertEquals((int) (act.getScreenWidth() * 0.9f), binding(act).equalizerBinding.cardView.getLayoutParams().width);
    }

    @Test
    public void lockHidesTheControlsUntilTheLockButtonIsTapped() throws Exception {
        PlayAct act = start(PlayAct.TYPE_SINGLE, video("a", "A", 5000));
        View controls = view(act, R.id.exo_controller);
        // A tap on the unlocked player shows the controller.
        playerView(act).performClick();
        assertEquals(View.VISIBLE, controls.getVisibility());

        view(act, R.id.iv_lock).performClick();
        assertEquals(View.GONE, controls.getVisibility());
        assertEquals(View.VISIBLE, binding(act).lockButton.getVisibility());
        // While locked, a tap on the player does not bring the controller back.
        touch(playerView(act), MotionEvent.ACTION_DOWN, 100, 200);
        touch(playerView(act), MotionEvent.ACTION_UP, 100, 200);
        assertEquals(View.GONE, controls.getVisibility());

        // The lock button both unlocks and restores the controller, and then hides itself.
        binding(act).lockButton.performClick();
        assertEquals(View.VISIBLE, controls.getVisibility());
        assertEquals(View.GONE, binding(act).lockButton.getVisibility());
    }

    @Test
    public void hintClosesOnTapAndTheControllerHidesWithItsPanels() throws Exception {
        Video a = video("a", "A", 5000);
        insert(a);
        PlayAct act = start(3, a);
        View hint = binding(act).firstPlayView, controls = view(act, R.id.exo_controller);
        View speedCard = binding(act).speedBinding.cardView;
        assertEquals(View.VISIBLE, hint.getVisibility());
        hint.performClick();
        assertEquals(View.GONE, hint.getVisibility());
        // Reading "firstPlay" with a default of true proves that the tap wrote false.
        assertFalse(AppConfig.getConfigPrefs().getBoolean("firstPlay", true));

        // The controller starts hidden, and each tap on the player toggles it.
        assertEquals(View.GONE, controls.getVisibility());
        playerView(act).performClick();
        assertEquals(View.VISIBLE, controls.getVisibility());
        playerView(act).performClick();
        assertEquals(View.GONE, controls.getVisibility());
        playerView(act).performClick();
        assertFalse(act.playListView.isShown());
        view(act, R.id.iv_play_list).performClick();
        // Both the playlist and the speed card are opened while the controller is shown.
        act.speedText.performClick();
        assertTrue(act.playListView.isShown());
        assertTrue(speedCard.isShown());
        // Hiding the controller closes both panels as well.
        playerView(act).performClick();
        assertEquals(View.GONE, controls.getVisibility());
        assertEquals(View.GONE, act.playListView.getVisibility());
        assertEquals(View.GONE, speedCard.getVisibility());

        // shown again, the controller hides by itself after 5 s
        playerView(act).performClick();
        // At 4900 ms the controller is still up. At 5100 ms, after the next 200 ms, it has hidden
        // itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals(View.VISIBLE, controls.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, controls.getVisibility());
    }

    @Test
    public void backShowsTheInterstitialThenClosesThePlayer() throws Exception {
        PlayAct act = start(PlayAct.TYPE_SINGLE, video("a", "A", 5000));
        AdManager ads = AdManager.AdManagerHolder.instance;
        ads.loadInterstitial(act, null);
        // With `lastShowTime` reset to 0, a positive value afterwards proves the ad was shown and
        // dismissed.
        ads.lastShowTime = 0;

        view(act, R.id.iv_back).performClick();

        // the stand-in ad is dismissed at once, which starts the cooldown
        assertTrue(ads.lastShowTime > 0);
        assertTrue(act.isFinishing());
    }

    @Test
    public void verticalSwipesSetVolumeOnTheRightAndBrightnessOnTheLeft() throws Exception {
        PlayAct act = start(PlayAct.TYPE_SINGLE, video("a", "A", 5000));
        AudioManager audio = (AudioManager) act.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The laid-out width places the volume swipe 20 px from the right edge. The brightness
        // swipe runs 20 px from the left edge.
        int width = playerView(act).getWidth();
        assertTrue(width > 0);

        // Three upward moves of 30 px raise the music stream by three steps.
        swipe(playerView(act), width - 20, 300, 0, -30, 3);
        assertEquals(volume + 3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        TextView volumeText = binding(act).volumeText;
        assertEquals(View.VISIBLE, volumeText.getVisibility());
        // The text shows the new volume as a truncated percent of max. For example, 10 of 15 shows
        // "66%".
        assertEquals((int) ((volume + 3) * 100f / max) + "%", volumeText.getText().toString());
        touch(playerView(act), MotionEvent.ACTION_UP, width - 20, 210);
        assertEquals(View.GONE, volumeText.getVisibility());
        // The saved volume is the stream level as a fraction of its maximum.
        assertEquals((volume + 3) / (float) max, AppConfig.getConfigPrefs().getFloat("volume", 0), 1e-6);

        // brightness starts at the saved 0.5 and each move up adds 10/512
        swipe(playerView(act), 20, 300, 0, -30, 5);
        float bright = act.getWindow().getAttributes().screenBrightness;
        assertEquals(0.5f + 50f / 512, bright, 1e-6);
        TextView lightText = binding(act).lightText;
        assertEquals(View.VISIBLE, lightText.getVisibility());
        // With 0.5 + 50/512 = 0.59765625, the text reads "59%".
        assertEquals((int) (bright * 100) + "%", lightText.getText().toString());
        touch(playerView(act), MotionEvent.ACTION_UP, 20, 150);
        assertEquals(View.GONE, lightText.getVisibility());
        assertEquals(bright, AppConfig.getConfigPrefs().getFloat("bright", 0), 0f);
        // and the swipe the other way clamps at 0
        swipe(playerView(act), 20, 100, 0, 30, 40);
        // Forty downward moves subtract 400/512, more than the 0.598 available, so brightness
        // stops at 0.
        assertEquals(0f, act.getWindow().getAttributes().screenBrightness, 0f);

        act = start(PlayAct.TYPE_SINGLE, video("a", "A", 5000));
        // The clamping swipe was never lifted, so the next start restores the saved `bright`
        // rather than 0.
        assertEquals(bright, act.getWindow().getAttributes().screenBrightness, 0f);
        // The new player's volume is the saved fraction.
        assertEquals((volume + 3) / (float) max, player(act).getVolume(), 1e-6);
    }

    @Test
    public void speedPanelSetsQuarterToFourTimesAndShowsIt() throws Exception {
        PlayAct act = start(PlayAct.TYPE_SINGLE, video("a", "A", 5000));
        act.speedText.performClick();
        assertTrue(binding(act).speedBinding.cardView.isShown());
        SeekBar bar = binding(act).speedBinding.speedSeekBar;
        TextView content = binding(act).speedBinding.speedContentText;
        // Progress 20 gives 20 / 100 × 3.75 + 0.25 = 1.0, the default speed.
        assertEquals(20, bar.getProgress());
        assertEquals("1.0x", act.speedText.getText().toString());

        // progress p of 100 gives p / 100 * 3.75 + 0.25, and the bar follows every key step
        float[] speeds = new float[3];
        int[] targets = {0, 50, 100};
        for (int i = 0; i < targets.length; i++) {
            // The key direction is chosen from where the bar stands. The count of 200 bounds the
            // loop if a target were never reached.
            int key = bar.getProgress() > targets[i] ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
            for (int n = 0; n < 200 && bar.getProgress() != targets[i]; n++) {
                bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            }
            speeds[i] = player(act).getPlaybackParameters().speed;
        }
        // 0 gives 0.25, 50 gives 1.875 + 0.25 = 2.125, and 100 gives 4.0.
        assertEquals("[0.25, 2.125, 4.0]", Arrays.toString(speeds));
        assertEquals(100, bar.getProgress());
        assertEquals("4.0x", content.getText().toString());
        assertEquals("4.0x", act.speedText.getText().toString());
        assertEquals(4.0f, AppConfig.getConfigPrefs().getFloat("speed", 0), 0f);

        // The next start reads the saved 4.0 and sets both the player's speed and the bar's
        // progress to match.
        act = start(PlayAct.TYPE_SINGLE, video("a", "A", 5000));
        assertEquals(4.0f, player(act).getPlaybackParameters().speed, 0f);
        assertEquals(100, binding(act).speedBinding.speedSeekBar.getProgress());
    }
}
