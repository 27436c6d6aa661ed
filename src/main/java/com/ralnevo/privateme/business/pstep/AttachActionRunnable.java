/*
 * Builds and shows the floating touch button for a PrivateStepImpl, then wires that owner in as
 * listener for side changes, clicks, key events, clipboard changes and two system broadcasts. It
 * writes its results into the owner's shared fields (touchAction, touchContentView,
 * clipboardTipsView, touchActionOnLeftSide). The detach, show, hide and animation classes in this
 * package later read those fields.
 */
package com.ralnevo.privateme.business.pstep;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ralnevo.privateme.battery.memory.MemoryUsage;
import com.ralnevo.privateme.helper.utils.LogUtils;

final class AttachActionRunnable implements Runnable {

    final PrivateStepImpl owner;

    AttachActionRunnable(PrivateStepImpl server) {
        owner = server;
    }

    @Override
    public final void run() {
        // touchAction doubles as the attached flag: a run while already attached does nothing, so
        // receivers and listeners are not registered a second time.
        if (owner.touchAction == null) {
            LogUtils.log(PrivateStepImpl.TAG, "do attach...");
            WindowManager.LayoutParams lp = FloatingActionButton.Builder.getDefaultLayoutParams(owner.context);
            lp.width = owner.touchActionSize;
            lp.height = owner.touchActionSize;
            lp.y = 500;

            owner.clipboardTipsView = new ClipboardTipsView(owner.context);
            owner.touchContentView = new PStepContentView(owner.context);
            owner.touchContentView.setMemoryUsed(MemoryUsage.getMemoryUsed());
            FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            try {
                owner.touchAction = (new FloatingActionButton.Builder(owner.context)).
                        setSystemOverlay(true)
                        .setContentView(
                                owner.touchContentView,
                                contentParams)
                        .setPosition(8)
                        .setLayoutParams(lp).build();
            } catch (Exception e) {
                // On a build failure touchAction stays null, so no listener or receiver is
                // registered and a later run will try the whole setup again.
                e.printStackTrace();
                return;
            }
            owner.touchAction.setSideChangeListener(owner);
            owner.touchAction.setOnClickListener(owner);
            owner.touchAction.setKeyEventListener(owner);
            owner.touchActionOnLeftSide = true;
            // changeReceiver is registered once per filter, so it receives both the
            // close-system-dialogs and the locale-changed broadcasts.
            owner.context.registerReceiver(owner.changeReceiver, new IntentFilter(
                    Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_LOCALE_CHANGED);
            owner.context.registerReceiver(owner.changeReceiver, filter);

            owner.initTouchMenuIfNeed();
            ((ClipboardManager) owner.context.getSystemService(Context.CLIPBOARD_SERVICE))
                    .addPrimaryClipChangedListener(owner);
        }
    }

}
