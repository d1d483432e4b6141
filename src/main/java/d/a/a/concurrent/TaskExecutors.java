package d.a.a.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds a single-thread executor and a fixed pool of three threads.
 */
public class TaskExecutors {

    public final Executor io;
    public final Executor background;

    /**
     * io runs tasks one at a time in submission order, and background runs up to three at once.
     * Neither pool is shut down here.
     */
    public TaskExecutors() {
        ExecutorService single = Executors.newSingleThreadExecutor();
        ExecutorService pool = Executors.newFixedThreadPool(3);
        this.io = single;
        this.background = pool;
    }

}
