/*
 * Floating button kept in its own window. Builder creates it, wraps the content view in the frame
 * and adds the window with the chosen type and gravity. Once the finger passes the touch slop, a
 * drag moves the window by updating its x and y through the window manager. Key events go to the
 * key listener first. The caller removes the window with detach.
 */
package com.ralnevo.privateme.business.pstep;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ralnevo.privateme.R;

/**
 * A button in its own overlay window. A drag moves the window with the finger; releasing a drag
 * tells the side-change listener, a plain tap is a click.
 */
public class FloatingActionButton extends FrameLayout {
    /** Window gravity of the positions 1..8, clockwise from top centre to top left. */
    private static final int[] POSITION_GRAVITY = {Gravity.CENTER, Gravity.TOP | Gravity.CENTER_HORIZONTAL,
            Gravity.TOP | Gravity.RIGHT, Gravity.RIGHT | Gravity.CENTER_VERTICAL, Gravity.BOTTOM | Gravity.RIGHT,
            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, Gravity.BOTTOM | Gravity.LEFT,
            Gravity.LEFT | Gravity.CENTER_VERTICAL, Gravity.TOP | Gravity.LEFT};

    private final WindowManager windowManager;
    private final View contentView;
    /**
     * The distance in pixels a finger must move before a press counts as a drag.
     */
    private final int touchSlop;
    private SideChangeListener sideChangeListener;
    private KeyEventListener keyEventListener;
    /**
     * Raw screen point of the touch-down, which each move is measured from.
     */
    private float downX, downY;
    /**
     * Window offset at touch-down; a drag adds the finger's movement to it.
     */
    private int startX, startY;
    private boolean dragging;

    FloatingActionButton(Context context, View contentView, FrameLayout.LayoutParams contentParams) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.contentView = contentView;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        addView(contentView, contentParams);
    }

    public void setSideChangeListener(SideChangeListener sideChangeListener) {
        this.sideChangeListener = sideChangeListener;
    }

    public void setKeyEventListener(KeyEventListener keyEventListener) {
        this.keyEventListener = keyEventListener;
    }

    /** Removes the button's window. */
    public void detach() {
        windowManager.removeView(this);
    }

    public View getContentView() {
        return contentView;
    }

    public void updateParamsAndLayout(WindowManager.LayoutParams layoutParams) {
        windowManager.updateViewLayout(this, layoutParams);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The listener may consume a key; only keys it leaves unhandled reach the default
        // dispatch.
        return (keyEventListener != null && keyEventListener.onKeyEvent(event)) || super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The view is the root of its own window, so these are the window's params; the cast fails
        // if it sits in an ordinary layout.
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) getLayoutParams();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because the view moves with the finger, so its local
                // coordinates would shift under it.
                downX = event.getRawX();
                downY = event.getRawY();
                startX = lp.x;
                startY = lp.y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Example: if the slop were 24 px, a move of dx 10, dy 10 (about 14 px) is still a
                // tap, while dx 20, dy 20 (about 28 px) starts a drag.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    setBackgroundResource(R.drawable.pstep_drag_bg);
                }
                if (dragging) {
                    // The offset is taken from the start point each time, not step by step, so
                    // rounding does not add up: start 100 plus dx 37.6 gives x 137.
                    lp.x = (int) (startX + dx);
                    lp.y = (int) (startY + dy);
                    updateParamsAndLayout(lp);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Cancelled rather than released, so the end of a drag is no click.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    // The default handling still runs so the view's pressed state and pending
                    // callbacks are cleared.
                    super.onTouchEvent(event);
                    if (sideChangeListener != null) {
                        sideChangeListener.onSideChange();
                    }
                    return true;
                }
                break;
        }
        // Down, short moves and tap releases reach View's handling, which turns a tap into a
        // click. Later events arrive only if it claims the down, which happens when the view is
        // clickable, for example once a click listener is set.
        return super.onTouchEvent(event);
    }

    public static class Builder {
        private final Context context;
        private boolean systemOverlay;
        private View contentView;
        private FrameLayout.LayoutParams contentParams;
        /**
         * Index into POSITION_GRAVITY, 0 to 8. 0, the default, centres the window; any value
         * outside that range makes build throw.
         */
        private int position;
        /**
         * Optional; null means the default overlay params.
         */
        private WindowManager.LayoutParams layoutParams;

        public Builder(Context context) {
            this.context = context;
        }

        /** An overlay window over other apps, not focusable, placed from the top left corner. */
        public static WindowManager.LayoutParams getDefaultLayoutParams(Context context) {
            // WRAP_CONTENT fits the window to the button. NOT_FOCUSABLE leaves key input with the
            // window beneath, and LAYOUT_NO_LIMITS lets the window extend past the screen edge.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    overlayType(), WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, PixelFormat.TRANSLUCENT);
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            return lp;
        }

        static int overlayType() {
            // From Android O on, TYPE_PHONE can't be used for overlays, so
            // TYPE_APPLICATION_OVERLAY takes its place.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        }

        public Builder setSystemOverlay(boolean systemOverlay) {
            this.systemOverlay = systemOverlay;
            return this;
        }

        public Builder setContentView(View contentView, FrameLayout.LayoutParams contentParams) {
            this.contentView = contentView;
            this.contentParams = contentParams;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setLayoutParams(WindowManager.LayoutParams layoutParams) {
            this.layoutParams = layoutParams;
            return this;
        }

        /** Makes the button and adds its window; throws when the window may not be added. */
        public FloatingActionButton build() {
            FloatingActionButton button = new FloatingActionButton(context, contentView, contentParams);
            WindowManager.LayoutParams lp = layoutParams != null ? layoutParams : getDefaultLayoutParams(context);
            // The type and the gravity set here override whatever the given params held. An
            // overlay type needs the permission to draw over other apps, or addView throws.
            lp.type = systemOverlay ? overlayType() : WindowManager.LayoutParams.TYPE_APPLICATION;
            lp.gravity = POSITION_GRAVITY[position];
            button.windowManager.addView(button, lp);
            return button;
        }
    }

    public interface KeyEventListener {
        /** Returns true when the key was handled. */
        boolean onKeyEvent(KeyEvent event);
    }

    public interface SideChangeListener {
        /** A drag ended: the button should go to its side. */
        void onSideChange();
    }
}
