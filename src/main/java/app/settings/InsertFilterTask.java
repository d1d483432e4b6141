package app.settings;

import app.data.dao.VideoDaoImpl;

import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.modules.setting.SettingsVM;

/**
 * Inserts a placeholder video row whose path is "filter", inside one transaction.
 */
public final class InsertFilterTask implements Runnable {

    public final SettingsVM viewModel;

    public InsertFilterTask(SettingsVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        Video video = new Video();
        video.path = "filter";
        VideoDaoImpl dao = (VideoDaoImpl) viewModel.database.videoDao();
        // Insert the "filter" row inside a database transaction
        dao.database.assertNotSuspendingTransaction();
        dao.database.beginTransaction();
        try {
            // Replaced, not ignored, so every change writes the table and the live lists re-query.
            dao.replaceAdapter.insert(video);
            // Marks success before the finally ends the transaction; if insert throws, it rolls
            // back.
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
    }
}
