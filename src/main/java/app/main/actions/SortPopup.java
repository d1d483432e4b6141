/*
 * Sort popup built around a radio group. On creation it checks the stored sort choice, and it
 * hands later changes to SortCheckListener.
 */
package app.main.actions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import app.ads.AppConfig;
import hd.video.player.powerful.R;

public class SortPopup extends PopupWindow {
    public SortListener listener;

    public interface SortListener { }

    /**
     * Width is 300 converted through AppConfig.dp2px. Focusable lets the popup take touch input.
     */
    public SortPopup(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.popup_sort, null);
        RadioGroup radioGroup = root.findViewById(R.id.radioGroup);
        if (radioGroup != null) {
            // The stored value is a radio button view id. A value of 0 means nothing has been
            // saved yet, so Title is checked and saved as the default.
            int checkId = AppConfig.getConfigPrefs().getInt("sort", 0);
            if (checkId == 0) {
                radioGroup.check(R.id.radioTitle);
                AppConfig.saveSort(R.id.radioTitle);
            }
            else {
                radioGroup.check(checkId);
            }
            // Attached after the initial check, so restoring the saved choice neither saves it
            // again nor broadcasts.
            radioGroup.setOnCheckedChangeListener(new SortCheckListener(this));
        }
        root.setOnTouchListener(new SortDismissListener(this));
        setContentView(root);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(AppConfig.dp2px(context, 300.0F));
        setFocusable(true);
    }

}
