/*
 * Copies each observed playlist into the view model's videos LiveData; postValue accepts the
 * update from any thread and delivers it to observers on the main thread.
 */
package app.play.listeners;

import androidx.lifecycle.Observer;

import hd.videoplayer.powerful.modules.play.PlayVM;

import java.util.List;

public final class PlaylistObserver implements Observer {
    public final PlayVM viewModel;

    public PlaylistObserver(PlayVM playVM) {
        this.viewModel = playVM;
    }

    @Override
    public final void onChanged(Object obj) {
        PlayVM playVM = this.viewModel;
        List list = (List) obj;
        playVM.videos.postValue(list);
    }
}
