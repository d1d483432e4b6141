/*
 * Runs the settings screen: four fixed rows for size filter, duration filter, private password and
 * feedback, where a row's position decides its action in onSettingClick. The two filter rows open
 * an InputDialog and record in pendingType which value is being edited. onInputConfirmed reads
 * that type back, parses the number, saves it to preferences and starts an InsertFilterTask in the
 * background. The password row opens PasswordAct, and the feedback row builds an email with device
 * details.
 */
package hd.videoplayer.powerful.modules.setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;

import androidx.recyclerview.widget.LinearLayoutManager;

import d.a.a.base.BaseVmActivity;
import app.ui.binding.SettingsBinding;
import d.a.a.model.NameValuePair;
import app.dialogs.InputDialog;
import app.settings.InsertFilterTask;
import app.settings.SettingsDismissCallback;
import app.settings.SettingsItemChildClickListener;
import app.settings.SettingsItemClickListener;
import app.ads.AdManager;
import app.ads.AppConfig;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import hd.video.player.powerful.R;
import hd.videoplayer.powerful.app.App;
import hd.videoplayer.powerful.modules.password.PasswordAct;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SettingsAct extends BaseVmActivity<SettingsBinding, SettingsVM> implements InputDialog.InputConfirmListener {

    // 输入类型
    public int pendingType;

    public SettingsAdapt adapter;

    @Override
    public void initViews() {
        binding.setActivity(this);
        setupToolbar(binding.toolbar, getString(R.string.settings));

        // The order of these rows must match the case numbers in onSettingClick.
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new NameValuePair(getString(R.string.video_size_filter), getString(R.string.filter_video_size_min)));
        pairs.add(new NameValuePair(getString(R.string.video_time_filter), getString(R.string.filter_video_time_min)));
        pairs.add(new NameValuePair(getString(R.string.private_video_password), getString(R.string.private_video_password_tip)));
        pairs.add(new NameValuePair(getString(R.string.feedback), getString(R.string.feedback_tip)));

        adapter = new SettingsAdapt(pairs);
        // Clicks on a row's checkBox go to the child click listener, separately from whole-row
        // clicks.
        adapter.addChildClickViewIds(R.id.checkBox);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        binding.recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new SettingsItemClickListener(this));
        adapter.setOnItemChildClickListener(new SettingsItemChildClickListener(this));
     }

    public final void onSettingClick(int position) {
        NameValuePair nameValuePair = (NameValuePair) adapter.getItem(position);
        if (nameValuePair == null) return;

        switch (position) {
            case 0: {
                // 文件大小过滤
                pendingType = 3;
                // The stored size is shown divided by 1024 twice with integer division, so
                // 5,242,880 shows as "5" and 1,000,000 shows as "0".
                String value = String.valueOf(AppConfig.getFilterSize() / 1024 / 1024);
                InputDialog inputDialog = InputDialog.newInstance(pendingType, value);
                inputDialog.show(getSupportFragmentManager(), "inputDialogStr");
                inputDialog.listener = this;
                break;
            }
            case 1: {
                // 文件时长过滤
                pendingType = 4;
                // The stored duration is shown divided by 1000, so 30,000 shows as "30".
                String value = String.valueOf(AppConfig.getFilterTime() / 1000);
                InputDialog inputDialog = InputDialog.newInstance(pendingType, value);
                inputDialog.show(getSupportFragmentManager(), "inputDialogStr");
                inputDialog.listener = this;
                break;
            }
            case 2: {
                // 隐私密码
                PasswordAct.start(this, false);
                break;
            }
            case 3: {
                // 邮件反馈
                Uri uri = Uri.parse("mailto:feedback@mail.example");
                // ACTION_SENDTO with a mailto URI limits handlers to email apps.
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback));

                // The device details are appended on one line so the user can include them in the
                // report.
                StringBuilder text = new StringBuilder("---- Information below is helpful for us to fix bugs ----");
                text.append(" Model: ").append(Build.MODEL);
                text.append(" Band: ").append(Build.BRAND);
                text.append(" Android version: ").append(Build.VERSION.RELEASE);
                text.append(" Country: ").append(Locale.getDefault().getCountry());
                intent.putExtra(Intent.EXTRA_TEXT, text.toString());

                startActivity(Intent.createChooser(intent, getString(R.string.check_email_app)));
                break;
            }
        }
    }


    @Override
    public void onInputConfirmed(String inputString) {
        try {
            long value;
            if (pendingType == 3) {
                // 文件 - 最小大小
                value = Long.parseLong(inputString);

                SharedPreferences.Editor editor = AppConfig.prefsEditor();
                editor.putLong("filterSize", value);
                // apply writes the preference asynchronously, and AppConfig's getters read it
                // back.
                editor.apply();
                AppConfig.showToast(SettingsAct.this, getString(R.string.set_size_success));

            } else {
                // 视频 - 最小时长
                value = Long.parseLong(inputString);

                SharedPreferences.Editor editor = AppConfig.prefsEditor();
                editor.putLong("filterTime", value);
                editor.apply();
                AppConfig.showToast(SettingsAct.this, getString(R.string.set_time_success));
            }

            // Runs after either branch saves successfully.
            App.executors.background.execute(new InsertFilterTask(viewModel));
        } catch (NumberFormatException e) {
            // Reached only on a parse failure; the earlier preference writes are skipped.
            AppConfig.showToast(SettingsAct.this, getString(R.string.input_number));
        }
    }

    @Override
    public SettingsVM provideViewModel() {
        return obtainViewModel(SettingsVM.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onBackPressed() {
        AdManager.AdManagerHolder.instance.showInterstitial(this, false, SettingsDismissCallback.instance);

        super.onBackPressed();
    }
}
