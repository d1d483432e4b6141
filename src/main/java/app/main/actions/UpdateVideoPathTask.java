/*
 * Performs the same rename-and-flip as MoveVideosTask for a single video, but the caller supplies
 * the target path instead of it being taken from displayName.
 */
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
    /**
     * Passed to renameFile as the destination, after encodePath when encoded is true.
     */
    public final String targetPath;

    public UpdateVideoPathTask(MainVM viewModel, String path, boolean encoded, String targetPath) {
        this.viewModel = viewModel;
        this.path = path;
        this.encoded = encoded;
        this.targetPath = targetPath;
    }

    /**
     * Flips the DB flag before renaming, so a failed rename still leaves the flag flipped.
     */
    @Override
    public final void run() {
        VideoDao videoDao = viewModel.database.videoDao();
        ((VideoDaoImpl) videoDao).toggleEncrypt(path);
        String sourcePath = path;
        String destPath = targetPath;
        // encoded picks which side goes through encodePath: false means the source, true means the
        // destination.
        if (!encoded) {
            sourcePath = FileUtils.encodePath(sourcePath);
        }
        if (encoded) {
            destPath = FileUtils.encodePath(destPath);
        }
        FileUtils.renameFile(sourcePath, destPath);
    }

}
