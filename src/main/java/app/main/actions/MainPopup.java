/*
 * Main-screen overflow menu that inflates six text actions, sends every click to onClick, and
 * closes itself after each one. The actions reach the host screen through listener, which onClick
 * casts to MainMenuCallback to get the MainAct. Without a listener, a click only dismisses the
 * menu. Touching the root view also dismisses it, through MenuDismissListener.
 */
package app.main.actions;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.ads.AppConfig;
import app.dialogs.InputDialog;
import hd.video.player.powerful.R;
import hd.videoplayer.powerful.modules.main.MainAct;
import hd.videoplayer.powerful.modules.main.MainVM;
import hd.videoplayer.powerful.modules.setting.SettingsAct;

public class MainPopup extends PopupWindow implements View.OnClickListener {
    public View root;
    public TextView sortButton;
    public TextView batchButton;
    public TextView refreshButton;
    public TextView styleButton;
    public TextView networkButton;
    public TextView settingButton;
    /**
     * Once set, this must be a MainMenuCallback, because onClick casts it. While null, every item
     * only dismisses the menu.
     */
    public MenuListener listener;

    /**
     * Declares no methods; it only types the object stored in listener.
     */
    public interface MenuListener { }

    public MainPopup(Context context) {
        root = LayoutInflater.from(context).inflate(R.layout.popup_main, null);
        sortButton = root.findViewById(R.id.tv_sort);
        batchButton = root.findViewById(R.id.tv_batch);
        refreshButton = root.findViewById(R.id.tv_refresh);
        styleButton = root.findViewById(R.id.tv_style);
        networkButton = root.findViewById(R.id.tv_network);
        settingButton = root.findViewById(R.id.tv_setting);
        sortButton.setOnClickListener(this);
        batchButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        styleButton.setOnClickListener(this);
        networkButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        setOutsideTouchable(true);
        root.setOnTouchListener(new MenuDismissListener(this));
        setContentView(root);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Fixed width of 165 dp converted to pixels, while the height follows the content.
        setWidth(AppConfig.dp2px(context, 165.0F));
        setFocusable(true);
    }

    /**
     * Shows or hides only the sort and batch items. GONE removes their space, so the menu shrinks.
     * The null checks cover a layout that lacks either id.
     */
    public void setSortAndBatchVisible(boolean visible) {
        if (sortButton != null) {
            sortButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (batchButton != null) {
            batchButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            MainAct activity = ((MainMenuCallback) listener).activity;
            int id = v.getId();
            switch (id) {
                case R.id.tv_batch:
                    activity.enterBatchMode();
                    break;
                case R.id.tv_network:
                    // The dialog is shown before its listener is set, and the activity becomes
                    // that listener.
                    InputDialog dialog = InputDialog.newInstance(0, "");
                    dialog.show(activity.getSupportFragmentManager(), "inputUrlDialog");
                    dialog.listener = activity;
                    break;
                case R.id.tv_refresh:
                    // Requests a scan of the external storage root, then reloads the video list
                    // through the view model.
                    AppConfig.scanFile(activity, Environment.getExternalStorageDirectory().getPath());
                    ((MainVM) activity.viewModel).loadVideos();
                    break;
                case R.id.tv_setting:
                    activity.startActivity(new Intent(activity, SettingsAct.class));
                    break;
                case R.id.tv_sort:
                    activity.sortPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    break;
                case R.id.tv_style:
                    // Flips the stored layoutManager boolean, then broadcasts
                    // change_layout_manager so receivers can switch the list layout.
                    boolean isLinear = !AppConfig.getLayoutManager();
                    AppConfig.prefsEditor().putBoolean("layoutManager", isLinear).apply();
                    activity.broadcastIntent.putExtra("action_main", "change_layout_manager");
                    activity.sendBroadcast(activity.broadcastIntent);
                    break;
            }
        }
        // Runs for every click, whether or not an id matched and whether or not a listener is set.
        dismiss();
    }

}
