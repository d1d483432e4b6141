/*
 * Carries the MainAct that MainPopup.onClick reaches by casting its listener to this type.
 */
package app.main.actions;

import hd.videoplayer.powerful.modules.main.MainAct;

/** 主页弹出菜单 */
public final class MainMenuCallback implements MainPopup.MenuListener {
    public final MainAct activity;

    public MainMenuCallback(MainAct activity) {
        this.activity = activity;
    }

}
