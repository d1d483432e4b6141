/*
 * Dialog button listener that removes a video from history by queuing ResetPlayDateTask on the io
 * executor; the play date becomes 0, so the lastPlayDate>0 history query no longer returns that
 * video.
 */
package app.ui.history;

import android.content.DialogInterface;

import hd.videoplayer.powerful.app.App;
import hd.videoplayer.powerful.bean.Video;
import hd.videoplayer.powerful.modules.history.HistoryVM;

public final class RemoveHistoryDialogListener implements DialogInterface.OnClickListener {
  public final HistoryFragment fragment;
  public final Video video;

  public RemoveHistoryDialogListener(HistoryFragment fragment, Video video) {
    this.fragment = fragment;
    this.video = video;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    HistoryVM historyVM = (HistoryVM) fragment.viewModel;
    App.executors.io.execute(new ResetPlayDateTask(historyVM, video.path));
  }
}
