package app.main.actions;

import app.ads.FileUtils;
import app.data.dao.VideoDao;
import app.data.dao.VideoDaoImpl;
import hd.videoplayer.powerful.modules.main.MainVM;

/** 更新视频位置 */
public final class UpdateVideoPathTask implements Runnable {
    public final MainVM viewModel;
    public final String path;
    public final boolean encoded;
    public final String targetPath;

    public UpdateVideoPathTask(MainVM viewModel, String path, boolean encoded, String targetPath) {
        this.viewModel = viewModel;
        this.path = path;
        this.encoded = encoded;
        this.targetPath = targetPath;
    }

    /**
     * Removes the DB row before renaming, so a failed rename still leaves the record deleted.
     */
    @Override
    public final void run() {
        MainVM viewModel = this.viewModel;
        String path = this.path;
        boolean encoded = this.encoded;
        String targetPath = this.targetPath;
        VideoDao videoDao = viewModel.database.videoDao();
        ((VideoDaoImpl) videoDao).toggleEncrypt(path);
        String _path = path;
        String _targetPath = targetPath;
        // Exactly one side is encoded: the source when encoded is false, the target when it is
        // true.
        if (!encoded) {
            _path = FileUtils.encodePath(_path);
        }
        if (encoded) {
            _targetPath = FileUtils.encodePath(_targetPath);
        }
        FileUtils.renameFile(_path, _targetPath);
    }

}
