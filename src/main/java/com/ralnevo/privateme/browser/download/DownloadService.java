/*
 * Creates download records and runs them as OkHttp calls on background threads. enqueue picks a
 * free file name, inserts the record and calls start on it. onStartCommand runs download for the
 * start action with a task's "_id", and treats any other action as a cancel of the call held under
 * that id. The calls map is the shared state: it holds one Call per running id, stops a second
 * start of that id from running twice, and once it empties after a task ends, the service stops
 * itself. Progress and outcome are written back to DownloadStore while the copy runs and when it
 * ends.
 */
package com.ralnevo.privateme.browser.download;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.ralnevo.privateme.R;
import com.ralnevo.privateme.browser.model.DownloadInfo;
import com.ralnevo.privateme.business.TaskRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs the download tasks of DownloadStore: START_TASK downloads the task's url into its file
 * with OkHttp, keeping state, sizes and errors in the record; STOP_TASK and DELETE_TASK cancel a
 * running one (DownloadInfo.delete removes the file and record itself). Tasks are named by "_id".
 */
public class DownloadService extends Service {
    /**
     * These are the values of DownloadInfo.state; download moves a task to RUNNING and then to
     * DONE, FAILED or STOPPED.
     */
    public static final int STATE_WAITING = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_STOPPED = 2;
    public static final int STATE_DONE = 3;
    public static final int STATE_FAILED = 4;
    /**
     * Any other action, or a null intent, is handled as a cancel request in onStartCommand.
     */
    static final String ACTION_START = "com.ralnevo.privateme.download.START_TASK";

    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * It is concurrent because onStartCommand reads it on the main thread while download threads
     * put and remove entries.
     */
    private final Map<Long, Call> calls = new ConcurrentHashMap<>();

    /** Records a new task for the url, in the app's download folder, and starts it. */
    public static void enqueue(final Context context, final String url, final String contentDisposition,
            final String mimeType, final String referrer) {
        // The toast shows on the caller's thread before any work; the record itself is created in
        // the background.
        Toast.makeText(context, R.string.download_started, Toast.LENGTH_SHORT).show();
        // The background task captures only this application context, not the context passed in.
        final Context appContext = context.getApplicationContext();
        TaskRunner.runInBackground(new Runnable() {
            @Override
            public void run() {
                DownloadInfo info = new DownloadInfo();
                info.url = url;
                info.referrer = referrer;
                info.title = URLUtil.guessFileName(url, contentDisposition, mimeType);
                File dir = appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                // getExternalFilesDir returns null when external storage is unavailable, and the
                // internal files folder is used instead.
                if (dir == null) {
                    dir = new File(appContext.getFilesDir(), "download");
                }
                File file = new File(dir, info.title);
                // Prefixes a counter until the name is free; for example, with a.pdf and 1-a.pdf
                // present, the file becomes 2-a.pdf.
                for (int i = 1; file.exists(); i++) {
                    file = new File(dir, i + "-" + info.title);
                }
                info.filePath = file.getPath();
                info.taskId = DownloadStore.getInstance().insert(info);
                info.start();
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // -1 means no id was given; a cancel carrying -1 finds no call.
        final long id = intent == null ? -1 : intent.getLongExtra("_id", -1);
        if (intent != null && ACTION_START.equals(intent.getAction())) {
            // A task already running under this id is not started a second time.
            if (!calls.containsKey(id)) {
                TaskRunner.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        download(id);
                    }
                });
            }
        } else {
            Call call = calls.get(id);
            if (call != null) {
                call.cancel();
            }
        }
        return START_NOT_STICKY;
    }

    final void download(long id) {
        DownloadStore store = DownloadStore.getInstance();
        DownloadInfo info = store.get(id);
        if (info == null) {
            return;
        }
        File file = new File(info.filePath);
        Call call = null;
        try {
            // Request.Builder.url throws IllegalArgumentException on a malformed url, which the
            // catch below turns into FAILED.
            call = CLIENT.newCall(new Request.Builder().url(info.url).build());
            // The call is registered before execute, so a stop request that arrives during the
            // request can cancel it.
            calls.put(id, call);
            info.state = STATE_RUNNING;
            info.errorCode = 0;
            info.downloadedBytes = 0;
            // Resetting errorCode and downloadedBytes lets a restarted task count from zero.
            store.update(info);
            try (Response response = call.execute()) {
                info.status = response.code();
                if (!response.isSuccessful()) {
                    info.state = STATE_FAILED;
                    // An HTTP error keeps its code; for example, 404 gives errorCode 404 and state
                    // FAILED.
                    info.errorCode = response.code();
                } else {
                    // contentLength is -1 when the server sends no length; after the copy,
                    // totalBytes is replaced by the number of bytes actually read.
                    info.totalBytes = response.body().contentLength();
                    // The parent folder may not exist yet, for example the internal download
                    // folder chosen in enqueue.
                    file.getParentFile().mkdirs();
                    copy(store, info, response.body().byteStream(), new FileOutputStream(file));
                    info.totalBytes = info.downloadedBytes;
                    info.state = STATE_DONE;
                }
            }
        } catch (IOException | IllegalArgumentException e) {
            // A cancel makes execute or the read throw IOException; isCanceled tells that stop
            // apart from a real failure, which gets errorCode -1.
            boolean stopped = call != null && call.isCanceled();
            info.state = stopped ? STATE_STOPPED : STATE_FAILED;
            info.errorCode = stopped ? 0 : -1;
        }
        // The id is removed before the emptiness check below, so that check counts only other
        // running tasks.
        calls.remove(id);
        // A task deleted meanwhile leaves no file behind.
        if (!store.update(info)) {
            file.delete();
        }
        // The service stops itself only when no task is left running.
        if (calls.isEmpty()) {
            stopSelf();
        }
    }

    /** Copies the body into the file, writing the progress to the record twice a second. */
    private static void copy(DownloadStore store, DownloadInfo info, InputStream in, OutputStream out)
            throws IOException {
        // Both streams close on every exit, including when a cancel throws in the middle of a
        // read.
        try (InputStream input = in; OutputStream output = out) {
            byte[] buffer = new byte[8192];
            long lastUpdate = System.currentTimeMillis();
            int n;
            while ((n = input.read(buffer)) != -1) {
                output.write(buffer, 0, n);
                info.downloadedBytes += n;
                // A write happens only when more than 500 ms have passed since the last one; for
                // example, reads at 300 and 600 ms after the start write only at 600.
                if (System.currentTimeMillis() - lastUpdate > 500) {
                    lastUpdate = System.currentTimeMillis();
                    store.update(info);
                }
            }
        }
    }
}
