/*
 * Gives the settings screen the app database handle and holds no other state.
 */
package hd.videoplayer.powerful.modules.setting;

import hd.videoplayer.powerful.app.App;
import hd.videoplayer.powerful.common.BaseViewModel;
import hd.videoplayer.powerful.data.AppDatabase;

public class SettingsVM extends BaseViewModel {
    public final AppDatabase database = App.getDatabase();
}
