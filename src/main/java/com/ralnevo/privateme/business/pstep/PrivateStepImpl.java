/*
 * The binder methods turn component events and attach, detach and hide into runnables queued
 * through TaskRunner. The optimized flag is the one piece of state read and written directly on
 * binder threads. Taps, drag ends, key events and clipboard changes arrive as listener callbacks.
 * A tap fades the face out, and a drag end animates the button toward the nearer edge. The
 * clipboard tips' dismissal runs through refreshMemoryHandler on the main looper. TouchMenu is
 * built lazily and is rebuilt when the locale changes.
 */
package com.ralnevo.privateme.business.pstep;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.R;
import com.ralnevo.privateme.battery.memory.MemoryUsage;
import com.ralnevo.privateme.business.TaskRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The step service: the floating button with the memory figure, its touch menu and the clipboard
 * tips. Binder calls may come from any thread; the window work is posted to the main thread.
 */
public class PrivateStepImpl extends PStepInterface.Stub implements View.OnClickListener,
        ClipboardManager.OnPrimaryClipChangedListener, FloatingActionButton.SideChangeListener,
        FloatingActionButton.KeyEventListener {
    static final String TAG = "PrivateStep";

    /**
     * The application context, so the service, which lives as long as the process, holds no
     * shorter-lived context.
     */
    final Context context;
    FloatingActionButton touchAction;
    /**
     * Read once at construction from the button size dimension, in pixels.
     */
    final int touchActionSize;
    ClipboardTipsView clipboardTipsView;
    PStepContentView touchContentView;
    /**
     * Set in onSideChange from which half of the screen the button's centre lies in.
     */
    boolean touchActionOnLeftSide;
    final BroadcastReceiver changeReceiver = new ChangeReceiver();
    TouchMenu touchMenu;
    final List<Object> lastModelList = new ArrayList<>();
    /**
     * Bound to the main looper, so delayed posts such as the tips dismissal run on the UI thread
     * whatever thread posts them.
     */
    final Handler refreshMemoryHandler = new MemoryRefreshHandler(this, Looper.getMainLooper());
    /**
     * Written by optMemoryPercent and resetState and read by isOptimized, possibly on different
     * binder threads, so volatile keeps the latest write visible.
     */
    volatile boolean isOptimized;
    /**
     * Distance in pixels from the button's x to its snap edge, computed in onSideChange.
     */
    float touchTransX;
    float touchTransY;
    private final DismissTipsRunnable dismissTips = new DismissTipsRunnable(this);

    PrivateStepImpl(Context context) {
        this.context = context.getApplicationContext();
        touchActionSize = context.getResources().getDimensionPixelSize(R.dimen.pstep_button_size);
    }

    /**
     * Builds a menu only when none exists; the locale receiver sets the field to null first, so
     * this call inflates a new panel with the new strings.
     */
    void initTouchMenuIfNeed() {
        if (touchMenu == null) {
            touchMenu = new TouchMenu();
        }
    }

    /**
     * The component name and pid are not used; each event only queues a runnable on the main
     * thread.
     */
    @Override
    public void onComponentStart(ComponentName componentName, int pid) {
        TaskRunner.runOnMainThread(new ShowActionRunnable(this));
    }

    @Override
    public void onComponentResume(ComponentName componentName, int pid) {
        TaskRunner.runOnMainThread(new ResumeActionRunnable(this));
    }

    /**
     * Pause and stop are handled alike, both queuing a StopActionRunnable.
     */
    @Override
    public void onComponentPause(ComponentName componentName, int pid) {
        TaskRunner.runOnMainThread(new StopActionRunnable(this));
    }

    @Override
    public void onComponentStop(ComponentName componentName, int pid) {
        TaskRunner.runOnMainThread(new StopActionRunnable(this));
    }

    /** Adds the button, then starts its memory refresh. */
    @Override
    public void attach() {
        TaskRunner.runOnMainThread(new AttachActionRunnable(this));
        TaskRunner.runOnMainThread(new ResumeActionRunnable(this));
    }

    @Override
    public void detach() {
        TaskRunner.runOnMainThread(new DetachActionRunnable(this));
    }

    @Override
    public void hide() {
        TaskRunner.runOnMainThread(new HideActionRunnable(this));
    }

    @Override
    public void resetState() {
        // Only clears the flag; the face's text is not touched here.
        isOptimized = false;
    }

    @Override
    public boolean isOptimized() {
        return isOptimized;
    }

    /** Shows the figure after an optimization and keeps it until resetState. */
    @Override
    public void optMemoryPercent(final int percent) {
        // The flag is set at once on the calling thread, before the posted text update runs, so
        // isOptimized answers true straight after this call.
        isOptimized = true;
        TaskRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The face may not have been created yet; the percent is then dropped, though the
                // flag stays set.
                if (touchContentView != null) {
                    touchContentView.setMemoryUsed(percent);
                }
            }
        });
    }

    /** A tap on the button: its face fades out, then the menu shows. */
    @Override
    public void onClick(View view) {
        // Ignores taps before the button or the menu exists and while the menu is open, so a
        // second tap cannot start another fade.
        if (touchAction == null || touchMenu == null || touchMenu.isShowing()) {
            return;
        }
        // Only the face fades, over 150 ms; the listener added below receives the end of the
        // animation.
        ObjectAnimator animator = ObjectAnimator.ofFloat(touchAction.getContentView(), View.ALPHA, 1f, 0f);
        animator.setDuration(150L);
        animator.addListener(new HideAnimatorListener(this));
        animator.start();
    }

    /** Something was copied: the tips show and the button fades for three seconds. */
    @Override
    public void onPrimaryClipChanged() {
        if (touchAction == null) {
            return;
        }
        clipboardTipsView.show();
        touchAction.setAlpha(0.4f);
        // Removing the pending dismissal first restarts the three-second wait on each copy, so
        // rapid copies keep the tips up until three seconds after the last one.
        refreshMemoryHandler.removeCallbacks(dismissTips);
        refreshMemoryHandler.postDelayed(dismissTips, 3000L);
    }

    /** A drag ended: the button slides to the nearer edge and snaps there. */
    @Override
    public void onSideChange() {
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) touchAction.getLayoutParams();
        // Compares the button's centre with the screen's middle: on a 1080-pixel screen, a
        // 150-pixel button at x 400 has its centre at 475, which is below 540, so it goes left.
        touchActionOnLeftSide = lp.x + lp.width / 2 < PrivateApp.screenWidth / 2;
        // On the left side the distance is lp.x itself; on the right it is measured from
        // screenWidth minus width. For example, x 800, width 150 and screen 1080 give 800 minus
        // 930, which is -130.
        touchTransX = lp.x - (touchActionOnLeftSide ? 0 : PrivateApp.screenWidth - lp.width);
        touchTransY = 0f;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(200L);
        // The listener gets the start position, while the animator supplies a fraction running
        // from 0 to 1 over 200 ms.
        animator.addUpdateListener(new TouchMoveUpdateListener(this, lp.x, lp.y));
        animator.addListener(new SnapToSideListener(this));
        animator.start();
    }

    /** Back hides a shown menu. */
    @Override
    public boolean onKeyEvent(KeyEvent event) {
        // While the menu shows, back is consumed on both down and up so no other handler sees it,
        // but the menu closes only on the up.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && touchMenu != null && touchMenu.isShowing()) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                touchMenu.hide(true);
            }
            return true;
        }
        return false;
    }

    /** Closing the system dialogs (home, recents) hides the menu; a new locale rebuilds it. */
    private final class ChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any received broadcast closes a shown menu at once, without animation.
            if (touchMenu != null && touchMenu.isShowing()) {
                touchMenu.hide(false);
            }
            // Only an existing menu is rebuilt; it was hidden just above, so its panel is out of
            // the window before the object is dropped.
            if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction()) && touchMenu != null) {
                touchMenu = null;
                initTouchMenuIfNeed();
            }
        }
    }

    /**
     * A small focusable overlay panel with the memory figure. A tap outside it or back hides it and
     * brings the button's face back.
     */
    final class TouchMenu implements View.OnTouchListener, View.OnKeyListener {
        private final View panel;
        private final TextView memoryText;
        /**
         * True only between a successful addView and removeView, so show and hide each act once
         * and removeView is never called on a panel that was not added.
         */
        private boolean showing;

        TouchMenu() {
            panel = LayoutInflater.from(context).inflate(R.layout.pstep_touch_menu, null);
            memoryText = (TextView) panel.findViewById(R.id.pstep_menu_memory);
            panel.setFocusableInTouchMode(true);
            panel.setOnTouchListener(this);
            panel.setOnKeyListener(this);
        }

        boolean isShowing() {
            return showing;
        }

        void show(boolean animate) {
            if (showing) {
                return;
            }
            // The memory figure is read fresh each time the panel is shown.
            memoryText.setText(context.getString(R.string.pstep_menu_memory, MemoryUsage.getMemoryUsed()));
            WindowManager.LayoutParams lp = FloatingActionButton.Builder.getDefaultLayoutParams(context);
            // Not touch modal lets touches outside the panel reach other windows, and watch
            // outside delivers ACTION_OUTSIDE so onTouch can close the menu.
            lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
            lp.gravity = Gravity.CENTER;
            // When animated, the panel starts fully transparent so the fade in begins from zero.
            panel.setAlpha(animate ? 0f : 1f);
            windowManager().addView(panel, lp);
            // The panel needs focus for its key listener to receive back presses.
            panel.requestFocus();
            if (animate) {
                panel.animate().alpha(1f).setDuration(150L);
            }
            showing = true;
        }

        void hide(boolean animate) {
            if (!showing) {
                return;
            }
            // The panel is removed first; the face is then made visible in case it had been
            // hidden, and faded back in when animated.
            windowManager().removeView(panel);
            showing = false;
            if (touchAction != null) {
                View face = touchAction.getContentView();
                face.setVisibility(View.VISIBLE);
                face.setAlpha(animate ? 0f : 1f);
                if (animate) {
                    ObjectAnimator.ofFloat(face, View.ALPHA, 0f, 1f).setDuration(150L).start();
                }
            }
        }

        private WindowManager windowManager() {
            return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_OUTSIDE) {
                hide(true);
                return true;
            }
            return false;
        }

        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            // Back presses on the focused panel go through the same handling as the button's key
            // events.
            return onKeyEvent(event);
        }
    }
}
