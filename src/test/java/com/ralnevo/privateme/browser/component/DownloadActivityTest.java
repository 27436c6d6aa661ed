/*
 * An end-to-end Robolectric test of downloads: a local MockWebServer serves a file, the page's
 * download listener hands the URL on, and the DownloadService intents that follow are run by
 * runStartedServices. DownloadStore is then polled until the entry is done, the file on disk is
 * checked, and DownloadActivity is built to show, long-press and delete that entry. The same
 * helper runs again during the delete, so the service's work on removal is also driven by the
 * test.
 */
package com.ralnevo.privateme.browser.component;

import static com.ralnevo.privateme.browser.component.BrowserDetailsActivityTest.launch;
import static com.ralnevo.privateme.browser.component.BrowserDetailsActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralnevo.privateme.R;
import com.ralnevo.privateme.browser.download.DownloadService;
import com.ralnevo.privateme.browser.download.DownloadStore;
import com.ralnevo.privateme.browser.model.DownloadInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {
    /**
     * A fresh server for each test instance, shut down in tearDown.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Runs the service intents the app sent, as Android would. */
    static void runStartedServices() {
        // Robolectric records startService intents without running them, so this drains each one
        // and runs it through create and startCommand on a new DownloadService.
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
        }
    }

    @Test
    public void aPageDownloadCompletesShowsAndIsDeleted() throws Exception {
        // "file body" is 9 bytes, matching the content length of 9 passed to onDownloadStart.
        server.enqueue(new MockResponse().setBody("file body"));
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        String url = server.url("/files/report.txt").toString();
        BrowserDetailsActivity page = launch("http://example.com");
        // With an empty content disposition, the title is taken from the last path segment,
        // "report.txt".
        shadowOf(page.webView).getDownloadListener().onDownloadStart(url, "", null, "text/plain", 9);

        final DownloadStore store = DownloadStore.getInstance();
        waitFor(() -> {
            // Services are run inside the condition, so intents sent while the download is in
            // progress are handled on later rounds.
            runStartedServices();
            return !store.getAll().isEmpty() && store.getAll().get(0).state == DownloadService.STATE_DONE;
        });
        DownloadInfo info = store.getAll().get(0);
        assertEquals("report.txt", info.title);
        assertEquals(9, info.totalBytes);
        final File file = new File(info.filePath);
        assertEquals(9, file.length());

        final DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.download_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // measure(0, 0) passes an unspecified size and layout gives a 480x800 frame, so the
        // RecyclerView binds its first row and getChildAt(0) is not null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        TextView title = (TextView) list.getChildAt(0).findViewById(R.id.download_item_title);
        assertEquals("report.txt", title.getText().toString());

        // A long press opens a confirm dialog, and its positive button starts the delete.
        list.getChildAt(0).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> {
            runStartedServices();
            return store.getAll().isEmpty() && list.getAdapter().getItemCount() == 0;
        });
        // Deleting the entry also removes the downloaded file, and the empty-state view is then
        // shown.
        assertFalse(file.exists());
        assertTrue(activity.findViewById(R.id.download_empty).isShown());
    }
}
