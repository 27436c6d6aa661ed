/*
 * Runs an alarm-driven cycle with two passes over the apps listed by TAppManagerService. A start
 * pass preloads planned apps and processes, and a kill pass stops every listed app that is not in
 * the foreground. Each pass ends by setting an RTC_WAKEUP alarm to DaemonService whose "key_type"
 * extra names the other pass. process() turns that intent back into a StartTask or KillTask, so
 * the two passes keep handing off to each other. The "key_interval" extra travels through the
 * cycle and sets the delay before each start pass.
 */
package com.ralnevo.privateme.business;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;

import com.ralnevo.privateme.DaemonService;
import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.client.local.LocalProcessManager;
import com.ralnevo.privateme.helper.proto.AppSetting;
import com.ralnevo.privateme.helper.utils.LogUtils;
import com.ralnevo.privateme.server.am.PreloadPlanner;
import com.ralnevo.privateme.server.am.TActivityManagerService;
import com.ralnevo.privateme.server.pm.TAppManagerService;

import java.util.Calendar;
import java.util.List;

public class AlignWakeUp {

	private static final String TAG = AlignWakeUp.class.getSimpleName();

	/**
	 * When true, each kill pass adds 60 seconds to the wait before the next start pass, as long as
	 * the interval is below 600.
	 */
	private static boolean extendInterval = false;

	private AlignTask task;

	private AlignWakeUp(Intent intent) {
		String key = intent.getStringExtra("key_type");
		LogUtils.log(TAG, "AlignWakeUp, key: " + key);
		// A missing interval defaults to 60 seconds. A missing "key_type" makes the equals call
		// below throw NullPointerException, and any value other than "type_start" selects the kill
		// pass.
		int interval = intent.getIntExtra("key_interval", 60);
		if (intent.getStringExtra("key_type").equals("type_start")) {
			task = new StartTask(interval);
		} else {
			task = new KillTask(interval);
		} 
	}
	
	public static void process(Intent intent) {
		LogUtils.log(TAG, "processAlignWakeUp...");
		AlignWakeUp wakeUp = new AlignWakeUp(intent);
		wakeUp.task.run();
	}

	/**
	 * Pre-starts the main process of each planned target that is not running for user 0, then each
	 * named extra process that is not running. An exception skips the remaining targets and is
	 * only printed.
	 */
	public static void preloadApps() {
		try {
			PrivateApp app = PrivateApp.getInstance();
			PowerManager pm = (PowerManager) app
					.getSystemService(Context.POWER_SERVICE);
			LogUtils.log(TAG, "preloadAppProcess.....isScreenOn: %s", Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? pm.isScreenOn() : pm.isInteractive());
			TActivityManagerService ams = TActivityManagerService.get();
			List<AppSetting> appList = TAppManagerService.get()
					.getAllApps();
			PreloadPlanner planner = PreloadPlanner.get();
			for (PreloadPlanner.PreloadTarget target : planner
					.plan(appList)) {
				if (!ams.isAppRunning(target.packageName, 0)) {
					ams.preStartApp(target.packageName, null);
				}

				if (target.processNames != null) {
					for (String pname : target.processNames) {
						if (!ams.isAppProcRunning(target.packageName,
								pname, 0)) {
							ams.preStartApp(
									target.packageName,
									pname);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static interface AlignTask {
		void run();
	}

	private final static class StartTask implements AlignTask {
		private String type = "type_start";
		private int interval;

		public StartTask(int interval) {
			this.interval = interval;
		}

		@Override
		public final void run() {
			preloadApps();
			PrivateApp app = PrivateApp.getInstance();
			Intent intent = new Intent(app, DaemonService.class);
			intent.putExtra("key_type", "type_kill");
			intent.putExtra("key_interval", interval);
			intent.putExtra("alarm_manager", true);
			Context context = PrivateApp.getContext();
			AlarmManager alarmManager = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
			// PendingIntent identity ignores extras, so this alarm and the kill pass's alarm share
			// one PendingIntent. Cancelling first and using FLAG_UPDATE_CURRENT make the new alarm
			// and extras replace any pending one, so the cycle keeps a single alarm.
			PendingIntent pintent = PendingIntent.getService(context, 0,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);
			try {
				alarmManager.cancel(pintent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());
			// The kill pass always comes 30 seconds after a start pass, and the received interval
			// is passed on unchanged for the later start.
			calendar.add(Calendar.SECOND, 30); // next wake
			alarmManager.set(AlarmManager.RTC_WAKEUP,
					calendar.getTimeInMillis(), pintent);
			LogUtils.log(TAG, "process finish, type: %s, nextWake: %s, nextInterval: %d", type, "type_kill", 30);
		}
	}

	private final static class KillTask implements AlignTask {
		private String type = "type_kill";
		private int interval;

		public KillTask(int interval) {
			this.interval = interval;	
		}
		
		@Override
		public final void run() {
			LocalProcessManager pm = LocalProcessManager.get();
			List<AppSetting> appList = TAppManagerService.get().getAllApps();
			StringBuilder sb = new StringBuilder("[");
			for (AppSetting setting : appList) {
				if (!pm.isForeground(setting.packageName, 0)) {
					sb.append(setting.packageName).append(",");
					pm.killAppProcess(setting.packageName, 0);
				}
			}
			sb.append("]");
			LogUtils.log(TAG, "killAppProcess....%s", sb.toString());
			
			int nextInterval = interval;
			// Example with extension on: 540 becomes 600, and 600 then stays because it is no
			// longer below the limit. 570 becomes 630, so the limit can be exceeded by up to 59
			// seconds.
			if (extendInterval && nextInterval < 600) {
				nextInterval = nextInterval + 60;
			}
			PrivateApp app = PrivateApp.getInstance();
			Intent intent = new Intent(app, DaemonService.class);
			intent.putExtra("key_type", "type_start");
			intent.putExtra("key_interval", nextInterval);
			intent.putExtra("alarm_manager", true);
			Context context = PrivateApp.getContext();
			AlarmManager alarmManager = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
			PendingIntent pintent = PendingIntent.getService(context, 0,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);
			try {
				alarmManager.cancel(pintent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());
			calendar.add(Calendar.SECOND, nextInterval);
			alarmManager.set(AlarmManager.RTC_WAKEUP,
					calendar.getTimeInMillis(), pintent);
			LogUtils.log(TAG, "process finish, type: %s, nextWake: %s, nextInterval: %d", type, "type_start", nextInterval);
		}

	}

}
