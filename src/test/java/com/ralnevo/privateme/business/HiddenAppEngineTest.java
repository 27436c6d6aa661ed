/*
 * Exercises the hidden-app engine under Robolectric: before each test two package names are
 * registered as hidden apps, and the tests then drive the screen-off broadcast, the daemon
 * service's start and kill passes with the alarms they schedule, the content-provider proxy's URI
 * routing, and the parceling of an app model. State lives in singletons: the activity manager
 * service, the app manager service, the data manager and the client controller. Each test
 * therefore starts by resetting the client controller. The two proxy tests install a shadow so
 * that a ContentProviderClient keeps the provider it was built with.
 */
package com.ralnevo.privateme.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IContentProvider;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;

import com.ralnevo.privateme.DaemonService;
import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.browser.data.BrowserDataManager;
import com.ralnevo.privateme.browser.db.BookmarkUris;
import com.ralnevo.privateme.browser.model.BookmarkInfo;
import com.ralnevo.privateme.business.pstep.PStepProvider;
import com.ralnevo.privateme.client.ClientController;
import com.ralnevo.privateme.client.local.DataManager;
import com.ralnevo.privateme.server.ContentProviderProxy;
import com.ralnevo.privateme.server.am.TActivityManagerService;
import com.ralnevo.privateme.server.pm.TAppManagerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowContentProviderClient;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HiddenAppEngineTest {
    /**
     * The application context comes from PrivateApp's static accessor, and the tests share it with
     * the code under test.
     */
    private final Context context = PrivateApp.getContext();
    /**
     * One activity manager service instance is shared by the app code and the assertions, so its
     * running and foreground state is what the tests observe.
     */
    private final TActivityManagerService ams = TActivityManagerService.get();

    /**
     * Runs before every test: closeAll resets the client controller, and then both packages are
     * registered, which every test relies on.
     */
    @Before
    public void twoHiddenApps() {
        ClientController.get().closeAll();
        TAppManagerService.get().addApp("com.example.chat");
        TAppManagerService.get().addApp("com.example.game");
    }

    @Test
    public void screenOffClosesTheRunningHiddenAppsOnlyWhenSwitchedOn() {
        // A lock password is stored before the first screen-off; with it set and the close switch
        // still unset, the chat app is expected to keep running.
        DataManager.getInstance().putString("key_lock_password", "0124");
        ams.preStartApp("com.example.chat", null);
        ams.preStartApp("com.example.game", null);
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Idling the main looper lets the broadcast receivers run before the assertion reads the
        // state.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ams.isAppRunning("com.example.chat", 0));

        // Turning on key_close_when_screen_off is what makes the next screen-off stop both apps.
        DataManager.getInstance().putBoolean("key_close_when_screen_off", true);
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ams.isAppRunning("com.example.chat", 0));
        assertFalse(ams.isAppRunning("com.example.game", 0));
    }

    @Test
    public void startPassPreloadsAndKillPassClearsTheBackground() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // The time is taken before the service runs, so alarm trigger times can be checked as
        // offsets from it within a 1000 ms tolerance.
        long before = System.currentTimeMillis();
        // the application's start sends the first start pass
        Intent start = shadowOf(PrivateApp.getInstance()).getNextStartedService();
        assertEquals(DaemonService.class.getName(), start.getComponent().getClassName());
        assertEquals("type_start", start.getStringExtra("key_type"));
        // The service gets the start intent with startId 1; this start pass is expected to preload
        // both hidden apps.
        Robolectric.buildService(DaemonService.class, start).create().startCommand(0, 1);
        assertTrue(ams.isAppRunning("com.example.chat", 0));
        assertTrue(ams.isAppRunning("com.example.game", 0));
        ShadowAlarmManager.ScheduledAlarm kill = alarms.getNextScheduledAlarm();
        // The kill alarm must fall about 30000 ms after the start, and the delta of 1000 accepts
        // anything from 29000 to 31000.
        assertEquals(30000, kill.triggerAtTime - before, 1000);
        assertEquals("type_kill", shadowOf(kill.operation).getSavedIntent().getStringExtra("key_type"));

        // With chat in the foreground, the kill pass is expected to keep it running and stop only
        // the background game.
        ams.setForeground("com.example.chat");
        // The saved kill intent gets key_interval 120, and the next start alarm is expected 120000
        // ms out, so the interval is read as seconds.
        Intent killPass = shadowOf(kill.operation).getSavedIntent().putExtra("key_interval", 120);
        Robolectric.buildService(DaemonService.class, killPass).create().startCommand(0, 2);
        assertTrue(ams.isAppRunning("com.example.chat", 0));
        assertFalse(ams.isAppRunning("com.example.game", 0));
        ShadowAlarmManager.ScheduledAlarm next = alarms.getNextScheduledAlarm();
        assertEquals(120000, next.triggerAtTime - before, 1000);
        assertEquals("type_start", shadowOf(next.operation).getSavedIntent().getStringExtra("key_type"));
    }

    /** Robolectric's ContentProviderClient forgets the provider its constructor is given. */
    @Implements(ContentProviderClient.class)
    public static class ConstructedClientShadow extends ShadowContentProviderClient {
        /**
         * Robolectric runs this in place of the constructor body. It unwraps the binder-side
         * provider with coerceToLocalContentProvider and passes it, through reflection, to the
         * shadow's non-public setContentProvider.
         */
        @Implementation
        protected void __constructor__(ContentResolver resolver, IContentProvider provider, boolean stable) {
            ReflectionHelpers.callInstanceMethod(ShadowContentProviderClient.class, this, "setContentProvider",
                    ReflectionHelpers.ClassParameter.from(ContentProvider.class,
                            ContentProvider.coerceToLocalContentProvider(provider)));
        }
    }

    /**
     * The Config annotation applies the client shadow to this test only.
     */
    @Test
    @Config(shadows = ConstructedClientShadow.class)
    public void proxyUriReachesTheProviderOfItsAuthorityOnly() {
        // The bookmark gives the browser provider one row for the proxied query to return.
        BrowserDataManager.getInstance().addBookmark(new BookmarkInfo("https://example.com/", "Example"));
        // The proxy URI wraps the target URI with an authority and a leading number; here 0
        // reaches the browser provider.
        try (Cursor cursor = context.getContentResolver().query(ContentProviderProxy.buildProxyUri(0,
                "com.ralnevo.privateme.browser", BookmarkUris.CONTENT_URI), null, null, null, null)) {
            assertNotNull(cursor);
            assertTrue(cursor.moveToFirst());
            assertEquals("Example", cursor.getString(cursor.getColumnIndexOrThrow("title")));
        }
        // An authority with no provider yields a null cursor rather than an exception.
        assertNull(context.getContentResolver().query(ContentProviderProxy.buildProxyUri(0,
                "com.example.unknown", BookmarkUris.CONTENT_URI), null, null, null, null));
        // The same browser authority with 7 as the leading number is also refused, with null.
        assertNull(context.getContentResolver().query(ContentProviderProxy.buildProxyUri(7,
                "com.ralnevo.privateme.browser", BookmarkUris.CONTENT_URI), null, null, null, null));
    }

    /** Answers the URI it is asked about as its type. */
    public static class EchoProvider extends PStepProvider {
        @Override
        public String getType(Uri uri) {
            return uri.toString();
        }
    }

    @Test
    @Config(shadows = ConstructedClientShadow.class)
    public void proxyUriKeepsTheEscapesOfItsTarget() {
        // The authority is registered with the package manager and bound to an EchoProvider
        // instance, so the resolver can route the unwrapped target to it.
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.example.files";
        info.packageName = context.getPackageName();
        info.name = EchoProvider.class.getName();
        shadowOf(context.getPackageManager()).addOrUpdateProvider(info);
        Robolectric.buildContentProvider(EchoProvider.class).create(info);
        // The path holds an escaped space, %20.
        Uri target = Uri.parse("content://com.example.files/files/my%20file.txt");
        // The echoed type must equal the target string exactly, so the proxy has to pass the
        // encoded path on rather than the decoded "my file.txt".
        assertEquals(target.toString(), context.getContentResolver().getType(
                ContentProviderProxy.buildProxyUri(0, "com.example.files", target)));
    }

    @Test
    public void appModelLoadsItsLabelLazilyAndSurvivesAParcel() throws Exception {
        // The model is built from this app's own PackageInfo with flags 0, so the label and icon
        // come from the app's manifest.
        AppModel model = new AppModel(context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        assertEquals("PrivateMe", model.getLabel());
        assertNotNull(model.getIcon());
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        // Reading starts at the current data position, so it is rewound to 0 after writing;
        // otherwise the read would begin past the written data.
        parcel.setDataPosition(0);
        AppModel copy = AppModel.CREATOR.createFromParcel(parcel);
        // The copy must carry both the package name and a label that can still be loaded.
        assertEquals(context.getPackageName(), copy.packageName);
        assertEquals("PrivateMe", copy.getLabel());
    }
}
