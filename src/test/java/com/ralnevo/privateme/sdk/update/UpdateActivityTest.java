/*
 * Drives the update flow end to end. A MockWebServer on localhost is named as the update server
 * through UpdateChecker.SERVER_PROPERTY, and the home screen's update button starts
 * UpdateActivity. The check helper polls the main looper until a dialog other than the checking
 * message shows. The tests then read that dialog's text and buttons for a dropped connection, an
 * equal version, an optional newer version and a forced one.
 */
package com.ralnevo.privateme.sdk.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralnevo.privateme.R;
import com.ralnevo.privateme.business.home.HomeTabActivity;
import com.ralnevo.update.UpdateChecker;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {
    private final MockWebServer server = new MockWebServer();
    private HomeTabActivity home;
    private UpdateActivity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; the URL set next carries it.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(UpdateChecker.SERVER_PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        // Clearing the property and stopping the server after each test keeps one test's server
        // address out of the next.
        System.clearProperty(UpdateChecker.SERVER_PROPERTY);
        server.shutdown();
    }

    /** Taps the home screen's update button, opens the screen it starts, waits for the answer's dialog. */
    private AlertDialog check(MockResponse... answers) throws Exception {
        for (MockResponse answer : answers) server.enqueue(answer);
        // UIHelper is fetched as a shared instance and ShadowDialog keeps the latest dialog, so
        // both are reset before each check; otherwise an earlier check's dialog could be taken as
        // this one's answer.
        UIHelper.getInstance(null).setListener(null);
        ShadowDialog.reset();
        home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        home.findViewById(R.id.home_update).performClick();
        // Under Robolectric the click only records the intent, so the activity is built from it by
        // hand.
        Intent started = shadowOf(home).getNextStartedActivity();
        activity = Robolectric.buildActivity(UpdateActivity.class, started).setup().get();
        String checking = activity.getString(R.string.checking_update_msg);
        // Idles the main looper every 20 ms for up to 20 seconds, because the server's answer is
        // not ready at once; a dialog still showing the checking message is skipped.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing() && !checking.equals(message((AlertDialog) d))) return (AlertDialog) d;
        }
        throw new AssertionError("no answer dialog");
    }

    private static String message(AlertDialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Builds the JSON body the update check reads; in these tests code 1 gives the up-to-date
     * message, code 2 with level 1 an optional dialog, and code 5 with level 3 a forced one.
     */
    private static MockResponse version(int code, int level) {
        return new MockResponse().setBody("{\"version_code\":" + code + ",\"version_name\":\"2.0\","
                + "\"message\":\"Faster\",\"level\":" + level + ",\"mode\":0,\"url\":\"http://127.0.0.1/a.apk\"}");
    }

    @Test
    public void networkErrorUpToDateAndOptionalDialogs() throws Exception {
        // DISCONNECT_AT_START drops the socket before any reply, which the app reports as having
        // no network.
        MockResponse cut = new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
        assertEquals("No network connection. Please try again later.", message(check(cut)));
        assertEquals("You have the latest version.", message(check(version(1, 1))));
        AlertDialog optional = check(version(2, 1));
        assertTrue(message(optional).contains("(2.0)"));
        assertEquals("Ignore", optional.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void forcedVersionWhoseBackKeyEndsTheApp() throws Exception {
        AlertDialog d = check(version(5, 3));
        assertEquals("Update now", d.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The negative button still exists on a forced dialog but is not visible, so its
        // visibility is what gets checked.
        assertFalse(d.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE);
        // Back on the forced dialog must finish both UpdateActivity and the home screen.
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertTrue(home.isFinishing());
    }
}
