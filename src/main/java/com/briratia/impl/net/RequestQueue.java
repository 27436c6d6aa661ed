/*
 * Runs the SDK's network and thread work: send fires a GET on the shared cached thread pool and
 * only logs a failure, while open, get, runInBackground and runOnMainThread are static helpers
 * that callers combine themselves, such as fetching with get in the background and posting the
 * result to the main thread. Connections opened through open all get the same 15-second connect
 * and read timeouts. The single instance holds no state of its own; the pool and the main-thread
 * handler are shared statics.
 */
package com.briratia.impl.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's background work: tracking GETs whose failures are dropped, and the HTTP and thread
 * helpers the fetchers use.
 */
public class RequestQueue {
    private static final String TAG = "EtapRequests";
    private static final int TIMEOUT_MILLIS = 15000;
    private static final RequestQueue INSTANCE = new RequestQueue();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * The context is ignored; every caller gets the same instance.
     */
    public static RequestQueue getInstance(Context context) {
        return INSTANCE;
    }

    /** Sends a GET in the background; the answer is not read and a failure is dropped. */
    public void send(final String url) {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = open(url);
                    // Asking for the status code is what makes the request go out; the body is
                    // never read.
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (Exception e) {
                    Log.w(TAG, "dropped " + url + ": " + e);
                }
            }
        });
    }

    public static void runInBackground(Runnable task) {
        EXECUTOR.execute(task);
    }

    public static void runOnMainThread(Runnable task) {
        MAIN.post(task);
    }

    public static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        return connection;
    }

    /** The body of a 200 answer; another status throws HttpStatusException. */
    public static String get(String url) throws IOException {
        HttpURLConnection connection = open(url);
        try {
            int status = connection.getResponseCode();
            // Callers can tell a non-200 status from a network failure by catching
            // HttpStatusException and reading status; for example a 404 throws with status 404 and
            // the message "HTTP 404".
            if (status != HttpURLConnection.HTTP_OK) throw new HttpStatusException(status);
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Loops until read returns -1 at the end of the stream; a read of zero bytes would
            // also end the loop.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } finally {
            // Runs on every path, including the status exception, so the connection is released
            // either way.
            connection.disconnect();
        }
    }

    public static class HttpStatusException extends IOException {
        public final int status;

        HttpStatusException(int status) {
            super("HTTP " + status);
            this.status = status;
        }
    }
}
