/*
 * Robolectric tests for the player's equalizer panel. Each test starts a player on one clip, opens
 * the panel with the `iv_eq` button and works its preset rows, five band bars, bass and
 * virtualizer bars and on/off switch. The results are read back in three places: the activity's
 * `equalizer`, `bassBoost` and `virtualizer` objects, the settings saved in AppConfig, and a
 * second player start that must restore those settings. A preset counts as marked when its title
 * text is white.
 */
package hd.videoplayer.powerful.modules.play;

import static hd.videoplayer.powerful.modules.play.PlayExtrasSupport.frame;
import static hd.videoplayer.powerful.modules.play.PlayExtrasSupport.idle;
import static hd.videoplayer.powerful.modules.play.PlayExtrasSupport.playIntent;
import static hd.videoplayer.powerful.modules.play.PlayExtrasSupport.start;
import static hd.videoplayer.powerful.modules.play.PlayExtrasSupport.touch;
import static hd.videoplayer.powerful.modules.play.PlayExtrasSupport.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import app.ads.AppConfig;
import app.ui.binding.EqualizerBinding;
import hd.video.player.powerful.R;
import hd.videoplayer.powerful.widget.EqualizerSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The equalizer panel of the player, with Robolectric's audio effects standing for the device's. */
@RunWith(RobolectricTestRunner.class)
public class EqualizerTest {

    /**
     * Expected preset names in row order. Index i matches row position i and `BANDS[i]`.
     */
    static final String[] NAMES = {"User", "Pop", "Rock", "Party", "Class", "Bass", "Live"};
    /**
     * Levels in dB for the five bands of each preset. The equalizer receives them times 100, so
     * Pop's first band of 9 dB reads 900.
     */
    static final int[][] BANDS = {{0, 0, 0, 0, 0}, {9, 6, 0, 3, 6}, {9, 6, -1, 6, 9},
            {10, 0, 3, 6, 1}, {8, 7, -3, 6, 6}, {9, 3, -4, 1, 12}, {-1, 3, 8, 1, -3}};

    static PlayAct startPlayer() {
        return start(playIntent(0, video("clip", 0)));
    }

    static EqualizerBinding openPanel(PlayAct act) {
        // `idle()` runs the queued work so the card is shown before its visibility is asserted.
        act.findViewById(R.id.iv_eq).performClick();
        idle();
        EqualizerBinding eq = act.binding.equalizerBinding;
        assertEquals(View.VISIBLE, eq.cardView.getVisibility());
        return eq;
    }

    static EqualizerSeekBar[] bars(EqualizerBinding eq) {
        return new EqualizerSeekBar[]{eq.bandBar1, eq.bandBar2, eq.bandBar3, eq.bandBar4, eq.bandBar5};
    }

    static ViewGroup preset(EqualizerBinding eq, int position) {
        // `findViewByPosition` returns a view only for laid-out rows, so every test relies on all
        // seven presets being on screen.
        return (ViewGroup) eq.presetList.getLayoutManager().findViewByPosition(position);
    }

    static TextView title(EqualizerBinding eq, int position) {
        // The title TextView is the row's first child.
        return (TextView) preset(eq, position).getChildAt(0);
    }

    static void assertMarked(EqualizerBinding eq, int marked) {
        for (int i = 0; i < NAMES.length; i++) {
            // Only the row at `marked` may be white. With -1, no row may be white.
            assertEquals(NAMES[i], i == marked, title(eq, i).getCurrentTextColor() == Color.WHITE);
        }
    }

    /** Moves the bar by key presses, as a user can; returns its new progress. */
    static int pressRight(SeekBar bar, int times) {
        for (int i = 0; i < times; i++) {
            // Each DPAD_RIGHT press moves the bar by its own key increment. For that reason the
            // tests compare the returned progress rather than a fixed step.
            bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        return bar.getProgress();
    }

    @Test
    public void aDraggedBandSetsItsLevelBecomesTheUserPresetAndIsBackOnTheNextStart() {
        PlayAct act = startPlayer();
        EqualizerBinding eq = openPanel(act);
        // Pop is chosen first, so the drag starts from a named preset. Its third band is at 0 dB.
        preset(eq, 1).performClick();
        idle();
        EqualizerSeekBar bar = eq.bandBar3;
        frame(bar);
        // the thumb dragged 5 dB up and lifted there, then pressed again where it rests
        float y = bar.thumbBounds.top;
        touch(bar, MotionEvent.ACTION_DOWN, y);
        // Screen y grows downward, and `dbScale` is pixels per dB. Moving up by `5 * dbScale`
        // takes Pop's third band from 0 to 5 dB, which is 500 millibels.
        touch(bar, MotionEvent.ACTION_MOVE, y - 5 * bar.dbScale);
        touch(bar, MotionEvent.ACTION_UP, y - 5 * bar.dbScale);
        idle();
        assertEquals(500, act.equalizer.getBandLevel((short) 2));
        // Pressing and lifting again at the resting spot must not move the level away from 500.
        touch(bar, MotionEvent.ACTION_DOWN, y - 5 * bar.dbScale);
        touch(bar, MotionEvent.ACTION_UP, y - 5 * bar.dbScale);
        idle();

        assertEquals(500, act.equalizer.getBandLevel((short) 2));
        // The user bands are saved in dB. The saved default 0 is the User row, which becomes the
        // marked one.
        assertEquals(5, AppConfig.getUserBands()[2]);
        assertEquals(0, AppConfig.getEqualizerDefault());
        assertMarked(eq, 0);

        // The next player reads these values back from AppConfig and applies them to its new
        // equalizer.
        act.finish();
        PlayAct next = startPlayer();
        EqualizerBinding nextEq = openPanel(next);
        assertEquals(5, nextEq.bandBar3.currentDb);
        assertEquals(500, next.equalizer.getBandLevel((short) 2));
        assertMarked(nextEq, 0);
    }

    @Test
    public void eachPresetIsMarkedAndSetsItsBandValues() {
        PlayAct act = startPlayer();
        EqualizerBinding eq = openPanel(act);
        assertEquals(NAMES.length, eq.presetList.getAdapter().getItemCount());
        for (int i = 0; i < NAMES.length; i++) {
            assertEquals(NAMES[i], title(eq, i).getText().toString());
            preset(eq, i).performClick();
            idle();
            assertMarked(eq, i);
            assertEquals(i, AppConfig.getEqualizerDefault());
            for (int band = 0; band < 5; band++) {
                // presets are in dB; the equalizer takes millibels
                assertEquals(NAMES[i], BANDS[i][band] * 100, act.equalizer.getBandLevel((short) band));
                // The bar shows the same level in dB.
                assertEquals(NAMES[i], BANDS[i][band], bars(eq)[band].currentDb);
            }
        }
    }

    @Test
    public void presetBassAndVirtualizerAreAppliedAndBackOnTheNextStart() {
        PlayAct act = startPlayer();
        EqualizerBinding eq = openPanel(act);
        // The Rock preset is row 2.
        preset(eq, 2).performClick();
        int bass = pressRight(eq.bassBoostBar, 2);
        int virtualizer = pressRight(eq.virtualizerBar, 3);
        idle();
        // Two and three key presses give two different non-zero strengths, so restoring one in
        // place of the other would fail the checks below.
        assertTrue(bass > 0 && virtualizer > bass);
        assertEquals(bass, act.bassBoost.getRoundedStrength());
        assertEquals(virtualizer, act.virtualizer.getRoundedStrength());

        act.finish();
        PlayAct next = startPlayer();
        EqualizerBinding nextEq = openPanel(next);
        // The switch comes back on, and the Rock bands and both strengths come back with it.
        assertTrue(nextEq.eqSwitch.isChecked());
        assertMarked(nextEq, 2);
        for (int band = 0; band < 5; band++) {
            assertEquals(BANDS[2][band] * 100, next.equalizer.getBandLevel((short) band));
        }
        assertEquals(bass, nextEq.bassBoostBar.getProgress());
        assertEquals(bass, next.bassBoost.getRoundedStrength());
        assertEquals(virtualizer, nextEq.virtualizerBar.getProgress());
        assertEquals(virtualizer, next.virtualizer.getRoundedStrength());
    }

    @Test
    public void switchedOffTheEffectsAreReleasedAndTheControlsIdleUntilSwitchedOnAgain() {
        PlayAct act = startPlayer();
        EqualizerBinding eq = openPanel(act);
        // The Party preset is row 3, and bass is set one step above 0 before the switch is turned
        // off.
        preset(eq, 3).performClick();
        int bass = pressRight(eq.bassBoostBar, 1);
        eq.eqSwitch.performClick();
        idle();

        // Switching off releases all three effects and clears the fields that hold them.
        assertNull(act.equalizer);
        assertNull(act.bassBoost);
        assertNull(act.virtualizer);
        assertFalse(eq.bandBar1.enabled);
        assertFalse(eq.bassBoostBar.isEnabled());
        assertEquals(0, eq.bassBoostBar.getProgress());
        // While switched off, no preset is marked. A tap on Bass (row 5) leaves the saved default
        // at 3.
        assertMarked(eq, -1);
        preset(eq, 5).performClick();
        assertEquals(3, AppConfig.getEqualizerDefault());

        // Switching on again rebuilds the effects from the saved Party preset and bass strength.
        // For example, band 0 at 10 dB reads 1000.
        eq.eqSwitch.performClick();
        idle();
        assertMarked(eq, 3);
        assertEquals(BANDS[3][0] * 100, act.equalizer.getBandLevel((short) 0));
        assertEquals(bass, act.bassBoost.getRoundedStrength());
        assertEquals(bass, eq.bassBoostBar.getProgress());
    }
}
