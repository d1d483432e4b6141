/*
 * For each given video, renames its file to its displayName with encodePath applied to one side
 * chosen by encoded, then flips the row's flag through toggleEncrypt. Videos are handled one at a
 * time with no transaction, so a failure partway leaves the earlier videos already moved.
 */
package app.main.actions;

import app.ads.FileUtils;
import app.data.dao.VideoDao;
import app.data.dao.VideoDaoImpl;
import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.modules.main.MainVM;

import java.util.List;

/** 移动选中视频 */
public final class MoveVideosTask implements Runnable {
    public final MainVM viewModel;
    public final List videos;
    public final boolean encoded;

    public MoveVideosTask(MainVM viewModel, List videos, boolean encoded) {
        this.viewModel = viewModel;
        this.videos = videos;
        this.encoded = encoded;
    }

    @Override
    public final void run() {
        for (Video video: (List<Video>) videos) {
            String path = video.path;
            String targetPath = video.displayName;
            // When encoded is false, the source path is encoded. When it is true, the target name
            // is encoded instead, so the two directions mirror each other.
            if (!encoded) {
                path = FileUtils.encodePath(path);
            }
            if (encoded) {
                targetPath = FileUtils.encodePath(targetPath);
            }
            FileUtils.renameFile(path, targetPath);
            VideoDao videoDao = viewModel.database.videoDao();
            // The DB flag is flipped by the raw, unencoded path, not the possibly encoded value
            // used for the rename.
            path = video.path;
            ((VideoDaoImpl) videoDao).toggleEncrypt(path);
        }
    }

}
