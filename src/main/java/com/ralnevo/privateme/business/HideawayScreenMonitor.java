/*
 * Reacts to screen-on and screen-off broadcasts through one shared receiver instance. On screen
 * off, when the profile is enabled and the stored "key_close_when_screen_off" flag is set, it
 * closes the hidden apps. Screen on is only logged.
 */
package com.ralnevo.privateme.business;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.ralnevo.privateme.business.profile.ProfileUtils;
import com.ralnevo.privateme.client.AppInterface;
import com.ralnevo.privateme.client.ClientController;
import com.ralnevo.privateme.client.local.DataManager;
import com.ralnevo.privateme.client.local.LocalProcessManager;
import com.ralnevo.privateme.helper.proto.AppSetting;
import com.ralnevo.privateme.helper.utils.LogUtils;

public class HideawayScreenMonitor extends BroadcastReceiver {

	private static HideawayScreenMonitor INSTANCE = new HideawayScreenMonitor();
	
	public static HideawayScreenMonitor getInstance(){
		return INSTANCE;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		LogUtils.log("HideawayScreenMonitor", "onReceive, action: %s", action);
		if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			LogUtils.log("HideawayScreenMonitor", "on screen off, isForeground: %s",
					LocalProcessManager.get().isForeground(context.getPackageName(), 0));
			if (ProfileUtils.isEnabled() && isCloseOnScreenOff()) {
				// Global mode closes everything at once through ClientController. Otherwise each
				// app from AppInterface that is running for user 0 is stopped in turn, and a
				// RemoteException for one app is printed without stopping the loop.
				if (AppInterface.get().isGlobalMode()) {
					ClientController.get().closeAll();
				} else {
					for (AppSetting setting : AppInterface.get()
							.getApps()) {
						if (LocalProcessManager.get()
								.isAppRunning(setting.packageName, 0)) {
							try {
								LocalProcessManager.get().stopApp(
										setting.packageName);
							} catch (RemoteException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}else if (Intent.ACTION_SCREEN_ON.equals(action)){
			LogUtils.log("HideawayScreenMonitor", "on screen on, isForeground: %s",
					LocalProcessManager.get().isForeground(context.getPackageName(), 0));
		}
	}
	
	/**
	 * Reads the choice from DataManager on each broadcast, so a change takes effect at the next
	 * screen off.
	 */
	public static boolean isCloseOnScreenOff(){
		return DataManager.getInstance().getBoolean("key_close_when_screen_off");
	}
}
