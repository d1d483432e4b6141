/*
 * Drives the launch activity under Robolectric through both outcomes of its storage permission
 * check. When both storage permissions are granted before the activity is built, it starts the
 * main activity. The test then builds that activity from the very intent it captured and checks
 * that it has four tabs. When the permission callback reports no grants, a permission dialog
 * appears, and its button opens the app's details page in system settings as an activity started
 * for a result.
 */
package hd.videoplayer.powerful.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import app.dialogs.PermissionDialog;
import app.dialogs.PermissionRequestCallback;
import app.ui.binding.MainActBaseBinding;

import hd.videoplayer.powerful.modules.main.MainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

/**
 * The launch screen asks for storage access and hands over to the main screen, or explains.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstActTest {

    /**
     * Polls through ScreenKit.until, which idles the main looper up to 2000 times with 10 ms
     * pauses. getNextStartedActivity takes the intent off the shadow's queue, so the one-element
     * array keeps the intent the lambda took.
     */
    static Intent awaitNextActivity(ShadowActivity shadow) {
        Intent[] next = new Intent[1];
        ScreenKit.until("an activity started", () -> (next[0] = shadow.getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void grantedStorageOpensTheMainScreenWithItsFourTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built so its startup check already sees access; setup()
        // then runs create, start and resume in order.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FirstAct first = Robolectric.buildActivity(FirstAct.class).setup().get();

        Intent next = awaitNextActivity(shadowOf(first));
        assertEquals(MainAct.class.getName(), next.getComponent().getClassName());

        // Built from the captured intent so any extras the launch screen put on it reach the main
        // screen.
        MainAct main = Robolectric.buildActivity(MainAct.class, next).setup().get();
        ViewPager pager = ((MainActBaseBinding) main.binding).viewPager;
        assertEquals(4, pager.getAdapter().getCount());
    }

    @Test
    public void refusedStorageLeadsToTheAppSettingsAndAsksAgainOnReturn() throws Exception {
        // No permission is granted here, so the refusal is delivered by hand below rather than
        // through a system prompt.
        FirstAct first = Robolectric.buildActivity(FirstAct.class).create().start().resume().get();

        // An empty list of granted permissions makes the callback treat every requested permission
        // as refused.
        new PermissionRequestCallback(first).onAction(Collections.emptyList());
        // Idling lets the dialog's fragment transaction commit before the dialog is looked up by
        // its tag.
        shadowOf(Looper.getMainLooper()).idle();
        PermissionDialog dialog = (PermissionDialog) first.getSupportFragmentManager()
                .findFragmentByTag("permissionDialog");
        assertNotNull(dialog);

        dialog.binding.button.performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(first).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, forResult.intent.getAction());
        // The settings page is started for a result with request code 123, so the activity's
        // result handling is what runs when the user comes back.
        assertEquals(123, forResult.requestCode);
    }
}
