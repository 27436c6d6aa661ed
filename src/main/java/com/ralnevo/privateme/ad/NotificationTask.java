/*
 * Builds and posts one notification from a JSON answer when it runs. The tap target comes from
 * parsing the "link" field as an intent URI, and if that parse fails nothing is posted. On Android
 * 8 and later the "news" channel is created first. Every post uses the same tag and id, so a newer
 * notification replaces one still on screen.
 */
package com.ralnevo.privateme.ad;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.ralnevo.privateme.PrivateApp;

import java.net.URISyntaxException;

import org.json.JSONObject;

/**
 * Posts the notification the answer describes ("title", "body"); its tap opens the answer's
 * "link" (a web address or an intent URI).
 */
final class NotificationTask implements Runnable {
    private static final String CHANNEL = "news";
    final JSONObject object;

    NotificationTask(AdConfig config, JSONObject object) {
        this.object = object;
    }

    @Override
    public void run() {
        Context context = PrivateApp.getContext();
        Intent open;
        try {
            // A link that is not a valid URI ends the run quietly, with no notification shown.
            open = Intent.parseUri(object.optString("link"), 0);
        } catch (URISyntaxException e) {
            return;
        }
        // The intent is started from a notification, outside any activity's task, so it must ask
        // for a new task.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an id that already exists does not reset it, so this runs
            // safely on every post.
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "News", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Tag "news" with id 1 is fixed, so each post replaces the last one. Request code 0 with
        // FLAG_UPDATE_CURRENT makes the one PendingIntent carry this run's link.
        nm.notify(CHANNEL, 1, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(object.optString("title")).setContentText(object.optString("body"))
                .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT))
                .setAutoCancel(true).build());
    }
}
