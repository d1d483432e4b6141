/*
 * Drives PIN entry in one of three flows: setting a new PIN typed twice, changing a saved one by
 * giving the old PIN first, or checking it before the private videos when fromEncrypt is set.
 * initViews reads the launch extra, marks whether a PIN is already saved, resets the flow and
 * builds a three-column keypad whose clicks go to a PasswordPadClickListener built on this
 * activity. From there the flow moves through step, the three PIN fields of PasswordVM and the
 * four indicator dots. confirmationFails ends a successful setup by saving the PIN and closing the
 * screen.
 */
package hd.videoplayer.powerful.modules.password;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import d.a.a.base.BaseVmActivity;
import app.ads.AppConfig;
import app.ads.SnackbarUtils;
import app.password.listeners.PasswordPadClickListener;
import app.ui.binding.PasswordBinding;

import hd.video.player.powerful.R;

import java.util.Arrays;

/**
 * 密码页面: sets a new PIN (entered twice), changes it (old PIN first) or checks it before the
 * private videos (fromEncrypt).
 */
public class PasswordAct extends BaseVmActivity<PasswordBinding, PasswordVM> {
    public Vibrator vibrator;
    // 0 is the first field of the flow; see PasswordPadClickListener
    public int step;
    /**
     * Read back from the launch intent in initViews; false when the extra is absent.
     */
    public boolean fromEncrypt;

    /**
     * Launch helper; the boolean travels in the "fromEncrypt" extra that initViews reads back
     * under the same key.
     */
    public static void start(Context context, boolean fromEncrypt) {
        Intent intent = new Intent(context, PasswordAct.class);
        intent.putExtra("fromEncrypt", fromEncrypt);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_password;
    }

    @Override
    public PasswordVM provideViewModel() {
        return obtainViewModel(PasswordVM.class);
    }

    @Override
    public void initViews() {
        fromEncrypt = getIntent().getBooleanExtra("fromEncrypt", false);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        binding.setActivity(this);
        binding.setViewModel(viewModel);
        setupToolbar(binding.toolbar, getString(R.string.private_video_password));
        // A non-empty saved PIN means the flow must begin by asking for the old one;
        // TextUtils.isEmpty treats null as empty, so with no saved PIN this is false.
        viewModel.needOldPassword.set(!TextUtils.isEmpty(AppConfig.getPassword()));
        // Must run after needOldPassword is set, because clickReset picks the title from it; the
        // view argument is unused there, so null is passed.
        clickReset(null);

        // Labels in reading order for three columns: 1-2-3, 4-5-6, 7-8-9, then C, 0 and ←.
        PasswordAdapt adapter = new PasswordAdapt(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "C", "0", "←"));
        adapter.setOnItemClickListener(new PasswordPadClickListener(this));
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Fills the first count dots.
     */
    public void updateIndicator(int count) {
        // Four dots, so count 0 clears them all and 4 or more fills them all; for count 2, dots 0
        // and 1 are filled and dots 2 and 3 are not.
        View[] ovals = {binding.ovalView1, binding.ovalView2, binding.ovalView3, binding.ovalView4};
        for (int i = 0; i < ovals.length; i++) {
            ovals[i].setBackgroundResource(i < count ? R.drawable.checked : R.drawable.check);
        }
    }

    /**
     * Checks the confirmation: a mismatch keeps this step, a match saves the PIN and closes.
     */
    public boolean confirmationFails() {
        String password = viewModel.newPassword.get();
        // On a mismatch it returns true, so the caller stays on the confirmation step and nothing
        // is saved.
        if (!password.equals(viewModel.confirmPassword.get())) {
            SnackbarUtils.showSnackbar(binding.recyclerView, getString(R.string.input_password_error));
            return true;
        }
        // apply writes in the background, so the activity can finish straight away.
        AppConfig.prefsEditor().putString("passwordSet", password).apply();
        AppConfig.showToast(this, getString(R.string.save_success));
        finish();
        return false;
    }

    /**
     * Starts the flow again from its first step.
     */
    public void clickReset(View view) {
        // The step and all three PIN fields are cleared together, so no digits from an earlier
        // attempt carry into the new one.
        step = 0;
        viewModel.oldPassword.set("");
        viewModel.newPassword.set("");
        viewModel.confirmPassword.set("");
        updateIndicator(0);
        binding.titleText.setText(viewModel.needOldPassword.get() ? R.string.input_password : R.string.input_new_password);
    }
}
