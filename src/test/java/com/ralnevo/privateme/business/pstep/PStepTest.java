/*
 * Tests the floating step button and its setting switch. The overlay permission is controlled
 * through ShadowSettings, and the attached windows are read back from the shadow window manager.
 * setUp clears PStepManager's cached pstepInterface, fixes the memory figures and stores
 * pstep_closed as true, so each test starts with the switch off. The tests cover the permission
 * path, attach and detach, the clipboard tips, the touch menu, hiding on a component stop, drag
 * snapping, and calls made when the provider returns no binder.
 */
package com.ralnevo.privateme.business.pstep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.R;
import com.ralnevo.privateme.client.local.DataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PStepTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The manager keeps the service of an earlier test's application: drop it.
        Field cached = PStepManager.class.getDeclaredField("pstepInterface");
        cached.setAccessible(true);
        cached.set(PStepManager.getInstance(), null);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // Total 4000 and available 1000 give 3000 / 4000 in use, the "75%" the button and the menu
        // are expected to show.
        info.totalMem = 4000;
        info.availMem = 1000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        // pstep_closed set to true is why tapSwitch can assert the switch starts unchecked.
        DataManager.getInstance().putBoolean("pstep_closed", true);
    }

    private static void idle(long millis) {
        // Advances the looper's virtual clock by the given time, running every task that falls due
        // in it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Returns the first attached window view of the given type, or null when none is attached.
     */
    private <T extends View> T window(Class<T> type) {
        ShadowWindowManagerImpl wm = (ShadowWindowManagerImpl) shadowOf((WindowManager) app.getSystemService(Context.WINDOW_SERVICE));
        for (View view : wm.getViews()) {
            if (type.isInstance(view)) {
                return type.cast(view);
            }
        }
        return null;
    }

    /**
     * The menu panel is found as the window containing pstep_menu_memory.
     */
    private View menuPanel() {
        for (View view : ((ShadowWindowManagerImpl) shadowOf((WindowManager) app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (view.findViewById(R.id.pstep_menu_memory) != null) {
                return view;
            }
        }
        return null;
    }

    private PStepSettingActivity tapSwitch() {
        PStepSettingActivity activity = Robolectric.buildActivity(PStepSettingActivity.class).setup().get();
        assertFalse(activity.switchBox.isChecked());
        activity.switchBox.performClick();
        // 600 ms lets the posted work after the switch change, including any window attach,
        // complete.
        idle(600);
        return activity;
    }

    private FloatingActionButton attachByTheSwitch() {
        // Granting the permission first lets the switch attach the button instead of sending the
        // user to settings.
        ShadowSettings.setCanDrawOverlays(true);
        tapSwitch();
        FloatingActionButton button = window(FloatingActionButton.class);
        assertNotNull(button);
        return button;
    }

    @Test
    public void switchWithoutOverlayPermissionOpensSettingsAndTurnsBackOff() {
        ShadowSettings.setCanDrawOverlays(false);
        PStepSettingActivity activity = tapSwitch();
        // Without the permission the switch turns itself back off.
        assertFalse(activity.switchBox.isChecked());
        // Newest first: the tip, posted after the settings screen.
        assertEquals(FloatingWindowTipActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The older of the two recorded intents is the app-details settings screen for this
        // package.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertNull(window(FloatingActionButton.class));
        assertTrue(PStepManager.isClosed());
    }

    @Test
    public void switchAttachesTheButtonWithTheMemoryFigureAndDetachesIt() {
        FloatingActionButton button = attachByTheSwitch();
        assertFalse(PStepManager.isClosed());
        assertTrue(button.getContentView() instanceof PStepContentView);
        assertEquals("75%", ((TextView) button.getContentView().findViewById(R.id.pstep_memory)).getText().toString());
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) button.getLayoutParams();
        // The button is attached as an application overlay window.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, lp.type);

        // A new settings screen reads the switch as on from the stored state, and clicking it
        // detaches the button.
        PStepSettingActivity activity = Robolectric.buildActivity(PStepSettingActivity.class).setup().get();
        assertTrue(activity.switchBox.isChecked());
        activity.switchBox.performClick();
        idle(100);
        assertNull(window(FloatingActionButton.class));
        assertTrue(PStepManager.isClosed());
    }

    @Test
    public void switchShowsOnOnlyWithThePermissionAndOffWhenNeverAttachedDoesNotFail() {
        // The stored state says on, but without the permission the switch shows off; with it, on.
        DataManager.getInstance().putBoolean("pstep_closed", false);
        ShadowSettings.setCanDrawOverlays(false);
        assertFalse(Robolectric.buildActivity(PStepSettingActivity.class).setup().get().switchBox.isChecked());
        ShadowSettings.setCanDrawOverlays(true);
        PStepSettingActivity activity = Robolectric.buildActivity(PStepSettingActivity.class).setup().get();
        assertTrue(activity.switchBox.isChecked());
        // Turning off a button that was never attached is expected to succeed and mark the step
        // closed.
        activity.switchBox.performClick();
        idle(100);
        assertTrue(PStepManager.isClosed());
    }

    @Test
    public void clipboardChangeShowsTheTipsAndFadesTheButtonForAWhile() {
        FloatingActionButton button = attachByTheSwitch();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("t", "secret"));
        idle(10);
        assertNotNull(window(ClipboardTipsView.class));
        assertTrue(button.getAlpha() < 1f);
        // After 3100 ms more the tips are gone and the alpha is back to exactly 1, with a delta of
        // 0.
        idle(3100);
        assertNull(window(ClipboardTipsView.class));
        assertEquals(1f, button.getAlpha(), 0f);
    }

    @Test
    public void tapShowsTheTouchMenuAndBackBringsTheButtonBack() {
        FloatingActionButton button = attachByTheSwitch();
        button.performClick();
        idle(500);
        View panel = menuPanel();
        assertNotNull(panel);
        assertEquals("Memory in use: 75%", ((TextView) panel.findViewById(R.id.pstep_menu_memory)).getText().toString());
        // While the menu is open the button's content is hidden but kept in layout, INVISIBLE
        // rather than GONE.
        assertEquals(View.INVISIBLE, button.getContentView().getVisibility());
        // A back key up dispatched to the panel closes it, and the button's content shows again.
        panel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(500);
        assertNull(menuPanel());
        assertEquals(View.VISIBLE, button.getContentView().getVisibility());
    }

    @Test
    public void hiddenAppResumeAfterStopShowsTheButtonAgain() {
        FloatingActionButton button = attachByTheSwitch();
        ComponentName component = new ComponentName("com.example.hidden", "com.example.hidden.Main");
        // A stop of a component, here with 42 as the second argument, hides the button entirely; a
        // resume of the same pair shows it again.
        PStepManager.getInstance().notifyComponentStop(component, 42);
        idle(10);
        assertEquals(View.GONE, button.getVisibility());
        PStepManager.getInstance().notifyComponentResume(component, 42);
        idle(10);
        assertEquals(View.VISIBLE, button.getVisibility());
    }

    @Test
    public void dragMovesTheButtonAndReleaseSnapsItToTheNearerEdge() {
        FloatingActionButton button = attachByTheSwitch();
        int width = PrivateApp.screenWidth;
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 510, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, width - 100, 700, 0));
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) button.getLayoutParams();
        // The window x ends at width − 110, the finger's x minus the 10 px at which it went down.
        assertEquals(width - 110, lp.x);
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, width - 100, 700, 0));
        idle(500);
        // Released right of centre, the button snaps to width − lp.width, flush with the right
        // edge, and no menu opens after a drag.
        assertEquals(width - lp.width, ((WindowManager.LayoutParams) button.getLayoutParams()).x);
        assertNull(menuPanel());
    }

    /** Answers a bundle without the binder, as when the step service can't be reached. */
    public static class NoBinderProvider extends PStepProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            return new Bundle();
        }
    }

    @Test
    public void callsWithoutTheServiceAreSkipped() {
        // Registering this provider under the step authority makes the manager's calls get a
        // bundle with no binder in it.
        Robolectric.buildContentProvider(NoBinderProvider.class).create("com.ralnevo.privateme.pstep");
        PStepManager manager = PStepManager.getInstance();
        // Each call must return without throwing when the service can't be reached, and
        // isOptimized reports false.
        manager.notifyComponentStop(new ComponentName("com.example.hidden", "com.example.hidden.Main"), 42);
        manager.attach();
        manager.detach();
        manager.hide();
        manager.resetState();
        assertFalse(manager.isOptimized());
        manager.optimizeMemory(30);
    }
}
