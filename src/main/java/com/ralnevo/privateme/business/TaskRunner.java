/*
 * Offers two static entry points. runInBackground queues work on a shared cached thread pool,
 * which reuses idle threads and creates new ones as needed. runOnMainThread posts work to a
 * Handler on the main looper.
 */
package com.ralnevo.privateme.business;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work off the main thread, and hands results back to it. */
public final class TaskRunner {
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();
    private static Handler mainHandler;

    public static void runInBackground(Runnable task) {
        BACKGROUND.execute(task);
    }

    public static void runOnMainThread(Runnable task) {
        getMainHandler().post(task);
    }

    /**
     * Synchronized so that concurrent first calls from pool threads create only one Handler, and
     * later calls return that same Handler.
     */
    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
