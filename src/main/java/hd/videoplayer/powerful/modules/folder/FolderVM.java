/*
 * Holds the app database and two empty mediators, one for folder list items and one for folder
 * names. Neither gets a source here, so both stay silent until a caller adds one.
 */
package hd.videoplayer.powerful.modules.folder;

import androidx.lifecycle.MediatorLiveData;

import d.a.a.model.MultiTypeItem;

import hd.videoplayer.powerful.app.App;
import hd.videoplayer.powerful.common.BaseViewModel;
import hd.videoplayer.powerful.data.AppDatabase;

import java.util.List;

public class FolderVM extends BaseViewModel {

    //db
    public final AppDatabase database;

    public MediatorLiveData<List<MultiTypeItem>> folders = new MediatorLiveData<>();

    public MediatorLiveData<List<String>> folderNames = new MediatorLiveData<>();

    public FolderVM() {
        database = App.getDatabase();
    }
}
