/*
 * Carries the MainAct that SortCheckListener reaches by casting the popup's listener to this type.
 */
package app.main.actions;

import hd.videoplayer.powerful.modules.main.MainAct;

/** 主页排序弹窗回调 */
public final class MainSortCallback implements SortPopup.SortListener {
    public final MainAct activity;

    public MainSortCallback(MainAct activity) {
        this.activity = activity;
    }

}
