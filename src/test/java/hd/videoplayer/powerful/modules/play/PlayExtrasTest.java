/*
 * Drives the player screen under Robolectric to check three extras: the track selection dialog,
 * the screenshot button and the floating window. Each test starts PlayAct with the intent built by
 * PlayExtrasSupport, clicks the screen's buttons and idles the main looper so posted work runs. It
 * then checks the DefaultTrackSelector's parameters, the latest toast, or the views held by the
 * shadow window manager. The float tests share PlayerManager's holder singleton and the app-wide
 * float, so closeFloat clears both after every test. The track tests all go through openTracks,
 * which sets up the track mapping and a saved choice before the dialog opens.
 */
package hd.videoplayer.powerful.modules.play;

import static hd.videoplayer.powerful.modules.play.PlayExtrasSupport.await;
import static hd.videoplayer.powerful.modules.play.PlayExtrasSupport.idle;
import static hd.videoplayer.powerful.modules.play.PlayExtrasSupport.playIntent;
import static hd.videoplayer.powerful.modules.play.PlayExtrasSupport.start;
import static hd.videoplayer.powerful.modules.play.PlayExtrasSupport.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;
import com.google.android.exoplayer2.ui.PlayerView;
import com.lzf.easyfloat.EasyFloat;

import app.ads.PlayerManager;
import app.ads.PlayerSizeListener;
import app.play.listeners.TrackSelectionDialog;
import app.player.control.PlaybackController;
import hd.video.player.powerful.R;
import hd.videoplayer.powerful.bean.Video;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

/** The player's track dialog, screenshot and floating window. */
@RunWith(RobolectricTestRunner.class)
public class PlayExtrasTest {

    // one audio track, on the audio renderer (type 1) of the video, audio and text renderers
    final TrackGroupArray audio = new TrackGroupArray(new TrackGroup(Format.createSampleFormat("en", "audio/mp4a-latm", 0)));

    /**
     * Runs after each test because the float window and the holder's controller can outlive the
     * activity; without clearing them, a later test could find an earlier test's PlayerView in the
     * window manager or its controller in the holder.
     */
    @After
    public void closeFloat() {
        EasyFloat.dismissAppFloat(RuntimeEnvironment.getApplication());
        PlayerManager.PlayerManagerHolder.instance.controller = null;
    }

    /**
     * Looks the dialog up among the activity's fragments by type and returns null when none is
     * attached; tests rely on that null to check the dialog was dismissed or never opened.
     */
    static TrackSelectionDialog trackDialog(PlayAct act) {
        return (TrackSelectionDialog) act.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof TrackSelectionDialog).findFirst().orElse(null);
    }

    /**
     * Gives the selector a mapping with one audio group, as the player would after preparing, and
     * stores that track as an override so the dialog opens with an earlier choice. It then clicks
     * the track button and checks the dialog opened on renderer 1. Clicking None afterwards makes
     * the pending choice differ from the saved one, so the caller's OK or Cancel decides which one
     * survives.
     */
    TrackSelectionDialog openTracks(PlayAct act, DefaultTrackSelector selector) {
        selector.onSelectionActivated(new MappedTrackInfo(new int[]{2, 1, 3},
                new TrackGroupArray[]{TrackGroupArray.EMPTY, audio, TrackGroupArray.EMPTY}));
        // the user had picked the track before
        selector.setParameters(selector.getParameters().buildUpon()
                .setSelectionOverride(1, audio, new DefaultTrackSelector.SelectionOverride(0, 0)).build());
        act.findViewById(R.id.select_track).performClick();
        idle();
        TrackSelectionDialog dialog = trackDialog(act);
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(1, dialog.rendererIndex);
        // the first row of the track view is "None": the audio renderer is turned off
        dialog.trackSelectionView.getChildAt(0).performClick();
        return dialog;
    }

    @Test
    public void okAppliesTheTrackChoiceThroughTheSelectorsParameters() {
        PlayAct act = start(playIntent(0, video("clip", 0)));
        DefaultTrackSelector selector = act.playerManager.trackSelector;
        TrackSelectionDialog dialog = openTracks(act, selector);
        dialog.getDialog().findViewById(R.id.track_selection_dialog_ok_button).performClick();
        idle();

        // OK turns the None row into a disabled renderer 1 and removes the saved override; both
        // parameters change together.
        assertTrue(selector.getParameters().getRendererDisabled(1));
        assertNull(selector.getParameters().getSelectionOverride(1, audio));
        assertNull(trackDialog(act));
        // The activity's own flag must also be reset once the dialog is gone.
        assertFalse(act.trackDialogShowing);
    }

    /**
     * Recreates the activity while the dialog is open: the fragment manager restores the dialog,
     * which must still hold the None choice (rendererDisabled) rather than the saved override.
     */
    @Test
    public void theTrackDialogKeepsItsChoiceAndClosesAfterTheScreenIsRecreated() {
        ActivityController<PlayAct> screen = Robolectric.buildActivity(PlayAct.class, playIntent(0, video("clip", 0))).setup();
        idle();
        openTracks(screen.get(), screen.get().playerManager.trackSelector);
        // recreate yields a new PlayAct, so the earlier dialog reference is stale and the dialog
        // is looked up again on the new activity.
        PlayAct act = screen.recreate().get();
        idle();
        TrackSelectionDialog dialog = trackDialog(act);
        assertTrue(dialog.rendererDisabled);
        dialog.getDialog().findViewById(R.id.track_selection_dialog_cancel_button).performClick();
        idle();
        assertNull(trackDialog(act));
    }

    @Test
    public void cancelLeavesTheTracksAndNothingOpensWithoutTracks() {
        PlayAct act = start(playIntent(0, video("clip", 0)));
        DefaultTrackSelector selector = act.playerManager.trackSelector;
        TrackSelectionDialog dialog = openTracks(act, selector);
        dialog.getDialog().findViewById(R.id.track_selection_dialog_cancel_button).performClick();
        idle();
        // Cancel leaves both the enabled renderer and the override set in openTracks untouched.
        assertFalse(selector.getParameters().getRendererDisabled(1));
        assertNotNull(selector.getParameters().getSelectionOverride(1, audio));
        assertNull(trackDialog(act));

        // the stand-in player maps its renderers to no tracks
        act.playerManager.prepare(act.playPaths);
        // After prepare there are no track groups, so the button must open nothing and leave the
        // activity's flag unset.
        act.findViewById(R.id.select_track).performClick();
        idle();
        assertNull(trackDialog(act));
        assertFalse(act.trackDialogShowing);
    }

    @Test
    public void screenshotWritesThePlayerViewAsAnImageAndTheToastSaysWhere() throws Exception {
        // Permission and mounted storage are both set before the click; the next test shows that
        // either one missing gives the failure toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PlayAct act = start(playIntent(0, video("clip", 0)));
        act.findViewById(R.id.iv_screenshot).performClick();
        // The image is saved off the main thread and the toast is posted back, so the test idles
        // until exactly one toast exists rather than idling once.
        await(() -> ShadowToast.shownToastCount() == 1);

        // The toast reads the save_success text, a colon and then the file path, so cutting off
        // the prefix leaves a path that BitmapFactory can open; decodeFile gives null for a
        // missing file, which would fail at getWidth.
        String prefix = act.getString(R.string.save_success) + ":";
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith(prefix));
        Bitmap image = BitmapFactory.decodeFile(toast.substring(prefix.length()));
        View videoView = act.binding.playViewBinding.playerView.getVideoSurfaceView();
        // The saved image has the size of the video surface, not of the whole screen.
        assertEquals(videoView.getWidth(), image.getWidth());
        assertEquals(videoView.getHeight(), image.getHeight());
    }

    /**
     * Tries two failures in turn on the same activity: unmounted storage with permission, then
     * mounted storage without it.
     */
    @Test
    public void aScreenshotWithoutStorageOrItsPermissionIsReportedAsFailed() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PlayAct act = start(playIntent(0, video("clip", 0)));
        act.findViewById(R.id.iv_screenshot).performClick();
        await(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(act.getString(R.string.get_bitmap_fail), ShadowToast.getTextOfLatestToast());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        act.findViewById(R.id.iv_screenshot).performClick();
        // shownToastCount counts every toast shown during the test, so the second wait is for two.
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(act.getString(R.string.get_bitmap_fail), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Searches every view held by the shadow window manager, which includes float windows added
     * outside the activity's layout, for one containing video_view; returns null when no float is
     * shown.
     */
    static PlayerView floatPlayer(Activity act) {
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(act.getWindowManager())).getViews()) {
            if (view.findViewById(R.id.video_view) != null) {
                return view.findViewById(R.id.video_view);
            }
        }
        return null;
    }

    @Test
    public void withOverlayPermissionTheVideoGoesOnInTheFloatWhoseOpenReturnsToTheSamePlace() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        // Overlay permission is already granted, so the window button finishes the activity at
        // once. The activity is then driven through pause, stop and destroy to check that this
        // teardown leaves the float playing the same player.
        ActivityController<PlayAct> screen = Robolectric.buildActivity(PlayAct.class, playIntent(0, video("clip", 0))).setup();
        PlayAct act = screen.get();
        PlaybackController controller = act.playerManager;
        // The position set here has to survive the trip through the float and come back in the
        // reopening intent.
        controller.seekTo(4000);
        act.findViewById(R.id.iv_window).performClick();
        idle();
        assertTrue(act.isFinishing());
        screen.pause().stop().destroy();

        PlayerView player = floatPlayer(act);
        assertSame(controller.player, player.getPlayer());
        assertTrue(controller.player.getPlayWhenReady());
        // Opening from the float releases the player, removes the float and starts PlayAct with
        // the video's title and position 4000; starting that intent resumes at 4000 and plays.
        player.findViewById(R.id.iv_open).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertNull(controller.player);
        assertNull(floatPlayer(act));

        assertEquals(PlayAct.class.getName(), next.getComponent().getClassName());
        Video video = next.getParcelableExtra("key_video");
        assertEquals("clip", video.title);
        assertEquals(4000, video.playPosition);
        PlayAct back = start(next);
        assertEquals(4000, back.playerManager.getPosition());
        assertTrue(back.playerManager.player.getPlayWhenReady());
    }

    @Test
    public void theFloatsCloseStopsThePlayerAndTheFloatTakesItsWidthFromTheVideo() {
        ShadowSettings.setCanDrawOverlays(true);
        PlayAct act = start(playIntent(0, video("clip", 0)));
        PlaybackController controller = act.playerManager;
        act.findViewById(R.id.iv_window).performClick();
        idle();
        PlayerView player = floatPlayer(act);

        // wide video: 60% of the screen width; tall video: 40%
        PlayerSizeListener size = new PlayerSizeListener(PlayerManager.PlayerManagerHolder.instance, player, act.getScreenWidth());
        // Calls the size listener directly with width and height, as the player does when the
        // video size changes.
        size.onVideoSizeChanged(1280, 720, 0, 1f);
        idle();
        // For example, on a 1080-pixel-wide screen the float becomes (int)(1080 × 0.6) = 648
        // pixels wide for 1280×720, then (int)(1080 × 0.4) = 432 for 720×1280.
        assertEquals((int) (act.getScreenWidth() * 0.6f), player.getWidth());
        size.onVideoSizeChanged(720, 1280, 0, 1f);
        idle();
        assertEquals((int) (act.getScreenWidth() * 0.4f), player.getWidth());

        // Close releases the controller's player and removes the float without starting any
        // screen.
        player.findViewById(R.id.iv_close).performClick();
        assertNull(controller.player);
        assertNull(floatPlayer(act));
    }

    /**
     * Without overlay permission, the window button shows an AlertDialog whose message must be
     * window_tip; the dialog is returned so callers can pick a button.
     */
    static AlertDialog askForTheWindow(PlayAct act) {
        act.findViewById(R.id.iv_window).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(act.getString(R.string.window_tip), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    /** Goes from the dialog to the overlay permission screen and back with the user's answer. */
    static void requestTheWindow(PlayAct act, boolean allowed) {
        // The positive button starts the overlay settings screen for a result.
        askForTheWindow(act).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.IntentForResult request = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        // The permission is set before the result arrives, and the result code is RESULT_CANCELED
        // either way, so the activity must decide from the permission itself, not from the code.
        ShadowSettings.setCanDrawOverlays(allowed);
        shadowOf(act).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        idle();
    }

    @Test
    public void withoutOverlayPermissionTheDialogAsksAndOnlyAGrantOpensTheFloat() {
        ShadowSettings.setCanDrawOverlays(false);
        PlayAct act = start(playIntent(0, video("clip", 0)));
        // The negative button must not start the settings screen.
        askForTheWindow(act).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(shadowOf(act).getNextStartedActivityForResult());

        // Denied: the activity stays open and no float appears.
        requestTheWindow(act, false);
        assertFalse(act.isFinishing());
        assertNull(floatPlayer(act));

        // Granted: the activity finishes and the float takes over the activity's player.
        requestTheWindow(act, true);
        assertTrue(act.isFinishing());
        assertSame(act.playerManager.player, floatPlayer(act).getPlayer());
    }
}
