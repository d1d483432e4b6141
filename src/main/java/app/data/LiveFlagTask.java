/*
 * Runnable that posts TRUE to the database's liveFlag; postValue lets any thread run it.
 */
package app.data;

import hd.videoplayer.powerful.data.AppDatabase;

public final class LiveFlagTask implements Runnable {
    public final AppDatabase database;


    public LiveFlagTask(AppDatabase appDatabase) {
        this.database = appDatabase;
    }

    @Override
    public final void run() {
        this.database.liveFlag.postValue(Boolean.TRUE);
    }
}
