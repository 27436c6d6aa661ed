// SKELETON: compile-only; replace with real code (issue 12)
package com.ralnevo.privateme.business.pstep;

import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import java.util.List;

public class PrivateStepImpl implements View.OnClickListener, ClipboardManager.OnPrimaryClipChangedListener, FloatingActionButton.SideChangeListener, FloatingActionButton.KeyEventListener {
    public static String TAG;

    public Context context;

    public FloatingActionButton touchAction;

    public int touchActionSize;

    public ClipboardTipsView clipboardTipsView;

    public PStepContentView touchContentView;

    public boolean touchActionOnLeftSide;

    public BroadcastReceiver changeReceiver;

    public PrivateStepImpl.TouchMenu touchMenu;

    public List<Object> lastModelList;

    public Handler refreshMemoryHandler;

    public boolean isOptimized;

    public float touchTransX;

    public float touchTransY;

    public void initTouchMenuIfNeed() {
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onPrimaryClipChanged() {
    }

    public static class TouchMenu {
        public boolean isShowing() {
            return false;
        }

        public void hide(boolean b) {
        }

        public void show(boolean b) {
        }
    }
}
