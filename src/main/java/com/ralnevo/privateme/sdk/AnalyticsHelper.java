/*
 * Initialises optional update notifications, Baidu statistics, AWS Mobile Analytics and the ad
 * SDK. It then sends events and activity resume and pause to Baidu and AWS. Call init first: until
 * it runs, or when the AWS manager cannot be created, analyticsManager stays null. While it is
 * null every AWS branch is skipped, but the Baidu calls still go out.
 */
package com.ralnevo.privateme.sdk;

import android.app.Activity;
import android.content.Context;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.AnalyticsEvent;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.InitializationException;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.baidu.mobstat.StatService;
import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.R;
import com.ralnevo.privateme.ad.AdManager2;
import com.ralnevo.privateme.client.AppInterface;
import com.ralnevo.privateme.sdk.update.UIHelper;
import com.ralnevo.update.UpdateNotifier;

/**
 * Sets up update checking and sends events and sessions to Baidu and AWS Mobile Analytics.
 */
public final class AnalyticsHelper {
	/**
	 * Shared by every method; null means AWS reporting is off.
	 */
	private static MobileAnalyticsManager analyticsManager;

	public static String appTag = "apm";

	public static void init(Context context) {
		if (AppInterface.get().isUpdateEnabled()) {
			UpdateNotifier.init(context, "YOUR_APP_KEY", appTag, 6, new UpdateCallback());
			UpdateNotifier.setNotification(UIHelper.getInstance(context), context.getString(R.string.update_notify_title), context.getString(R.string.update_notify_des));
		}

		// init baidu
		StatService.setSessionTimeOut(5);
		
		//init AWS Mobile Analytics
		try {
			analyticsManager = MobileAnalyticsManager.getOrCreateInstance(context,
					"YOUR_AWS_APP_ID","YOUR_COGNITO_IDENTITY_POOL_ID");
			analyticsManager.getEventClient().addGlobalAttribute("channel", "YOUR_APP_KEY");
		} catch (InitializationException e) {
			// AWS logging stays off
		}

		AdManager2.getInstance().initSdk();
	}

	/**
	 * Only types[0] is read. Example: {5} gives 5&1=1 and 5&4=4, so both services get the event;
	 * {4} gives AWS only; {2} gives neither.
	 */
	public static void logEvent(Context context, String eventId, String label, int... types) {
		boolean logService = false;
		boolean logAnalytics = false;
		// no flags logs to both; bit 1 logs to Baidu, bit 4 to AWS
		if(types.length == 0 || types[0] == 0) {
			logService = true;
			logAnalytics = true;
		}
		// When types is empty both flags are already true, so the conditional never reads types[0]
		// and no index error can occur.
		logService = logService ? logService : (types[0]&1) == 1;
		logAnalytics = logAnalytics ? logAnalytics : (types[0]&4) == 4;
		// A null context falls back to the application instance.
		if(context == null){
			context = PrivateApp.getInstance();
		}
		//Log for baidu
		if(logService){
			StatService.onEvent(context, eventId, label);
		}
		//Log for AWS Mobile Analytics
		if(logAnalytics && analyticsManager != null){
			// The label is sent to AWS under the packageName attribute.
			final AnalyticsEvent event =
					analyticsManager.getEventClient().createEvent(eventId).
							withAttribute("packageName", label);
			analyticsManager.getEventClient().recordEvent(event);
		}
	}

	public static void onActivityResume(Activity activity, boolean logAws) {
		StatService.onResume(activity);

		if (logAws && analyticsManager != null) {
			//Log for AWS Mobile Analytics
			analyticsManager.getSessionClient().resumeSession();
		}
	}
	
	public static void onActivityPause(Activity activity, boolean logAws) {
		StatService.onPause(activity);

		// Queued AWS events are submitted on every pause, after the session is paused.
		if (logAws && analyticsManager != null) {
			//Log for AWS Mobile Analytics
			analyticsManager.getSessionClient().pauseSession();
			analyticsManager.getEventClient().submitEvents();
		}
	}
}
