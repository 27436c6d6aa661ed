// Stand-in for the maker's update library (outside code no registry serves): holds the update
// checker, passes its states on, and posts the update notifications.
package com.ralnevo.update;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.ralnevo.privateme.sdk.update.UpdateListener;

public class UpdateNotifier {
    private static final String CHANNEL = "updates";
    private static Context context;
    private static UpdateChecker checker;
    private static UpdateListener callback;
    private static UpdateListener ui;
    static String title;
    static String description;

    /** checkHours: the real library's background check interval; this stand-in checks only when asked. */
    public static void init(Context c, String appKey, String appTag, int checkHours, UpdateListener updateCallback) {
        context = c.getApplicationContext();
        checker = new UpdateChecker(context, appKey, appTag);
        callback = updateCallback;
    }

    /** The screen side that gets every state, and the texts of the app's own update notification. */
    public static void setNotification(UpdateListener uiHelper, String notifyTitle, String notifyDescription) {
        ui = uiHelper;
        title = notifyTitle;
        description = notifyDescription;
    }

    public static UpdateChecker getChecker() {
        return checker;
    }

    static void report(int type, int param) {
        if (callback != null) callback.onUpdateStateChanged(type, param);
        if (ui != null) ui.onUpdateStateChanged(type, param);
    }

    /** Posts a notification for the package whose tap opens (or, for a file, downloads) the link. */
    public static void notifyUpdate(String packageName, String url, String notifyTitle, String text) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "Updates", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent tap = PendingIntent.getActivity(context, packageName.hashCode(), open, PendingIntent.FLAG_UPDATE_CURRENT);
        nm.notify(packageName, 1, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_sys_download).setContentTitle(notifyTitle)
                .setContentText(text).setContentIntent(tap).setAutoCancel(true).build());
    }
}
