/*
 * Tests the gesture lock screen. launchLock turns the lock on, stores a pattern under the given
 * key, sets lock state 1 and starts HomeTabActivity, which is expected to start
 * GestureLockActivity; the test then builds that lock screen from the recorded intent. draw feeds
 * synthetic touches at cell centres to LockPatternView and then advances the clock. Patterns are
 * given as cell numbers, row × 3 + column, and the stored value in both tests is made of the drawn
 * cells' digits, hashed in one test and plain in the other.
 */
package com.ralnevo.privateme.business.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.ralnevo.privateme.R;
import com.ralnevo.privateme.business.home.HomeTabActivity;
import com.ralnevo.privateme.client.local.DataManager;
import com.ralnevo.privateme.security.Hasher;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {

    /** Starts a BaseActivity screen with the lock on, as the app does, and opens the lock it starts. */
    private GestureLockActivity launchLock(String key, String stored) {
        DataManager data = DataManager.getInstance();
        data.putBoolean("key_lock_switch", true);
        data.putString(key, stored);
        // Lock state 1 is what makes the home screen start the lock; the first test expects 0
        // after a successful unlock.
        data.setLockState(1);
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(GestureLockActivity.class.getName(), started.getComponent().getClassName());
        GestureLockActivity lock = Robolectric.buildActivity(GestureLockActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return lock;
    }

    /** Draws the cells (row * 3 + column) with the finger, then waits past the check's delay. */
    private void draw(GestureLockActivity lock, int... cells) {
        LockPatternView view = (LockPatternView) lock.findViewById(R.id.lock_view);
        // The view must already be laid out; with zero size every touch would land at 0,0.
        assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            // The first point is a DOWN, the last an UP and the ones in between MOVEs; a single
            // cell would give only a DOWN and no UP.
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == cells.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // For example, cell 5 is in row 1, column 2, so x = 2.5 × width / 3 and y = 1.5 ×
            // height / 3, its centre.
            float x = (cells[i] % 3 + 0.5f) * view.getWidth() / 3;
            float y = (cells[i] / 3 + 0.5f) * view.getHeight() / 3;
            // All events share the down time t, and their event times are 10 ms apart.
            MotionEvent event = MotionEvent.obtain(t, t + i * 10, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        // 350 ms of looper time passes after the UP.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
    }

    private String tip(GestureLockActivity lock) {
        return ((TextView) lock.findViewById(R.id.lock_tip)).getText().toString();
    }

    @Test
    public void lockOpensOnStartAndTheRightPatternUnlocks() throws Exception {
        // Drawing 0, 1, 2, 5, 8 (the top row, then down the right column) spells "01258", whose
        // MD5 is stored under key_lock_password_md5.
        GestureLockActivity lock = launchLock("key_lock_password_md5", Hasher.md5("01258"));
        draw(lock, 0, 1, 2, 5, 8);
        assertTrue(lock.isFinishing());
        assertEquals(0, DataManager.getInstance().getLockState());
    }

    @Test
    public void shortOrWrongPatternShowsTheTipAndStaysLocked() {
        GestureLockActivity lock = launchLock("key_lock_password", "3678");
        assertEquals("Draw your pattern to unlock", tip(lock));
        // Three cells against a stored four-cell pattern give the wrong-pattern tip.
        draw(lock, 3, 6, 7);
        assertEquals("Wrong pattern, try again", tip(lock));
        // Resetting the tip makes the next assertion show the result of the second attempt alone.
        lock.showTip(R.string.lock_input_pass_tip);
        // Four cells with 5 in place of 8 still fail, and the lock state stays at 1.
        draw(lock, 3, 6, 7, 5);
        assertEquals("Wrong pattern, try again", tip(lock));
        assertFalse(lock.isFinishing());
        assertEquals(1, DataManager.getInstance().getLockState());
        // 3, 6, 7, 8 matches the plain "3678" and finishes the screen.
        draw(lock, 3, 6, 7, 8);
        assertTrue(lock.isFinishing());
    }
}
