/*
 * One process-wide cached thread pool for background tasks: idle threads are reused, and new ones
 * are made when none is free.
 */
package cn.dalvotor.commonsdk.util.thread.pool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the SDK's background work on a shared thread pool.
 */
public class NetWorkThreadManager {

    private static final NetWorkThreadManager INSTANCE = new NetWorkThreadManager();
    /**
     * A cached pool has no thread limit; threads idle for sixty seconds end, so the pool shrinks
     * when work stops.
     */
    private final ExecutorService pool = Executors.newCachedThreadPool();

    public static NetWorkThreadManager getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        pool.execute(task);
    }
}
