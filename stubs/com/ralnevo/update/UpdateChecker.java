// Stand-in for the maker's update library (outside code no registry serves): asks the update
// server for the newest version, compares it with the app's and reports the state. The server's
// address comes from the system property "ralnevo.update.server" (scheme, host and port).
package com.ralnevo.update;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateChecker {
    public static final String SERVER_PROPERTY = "ralnevo.update.server";
    private static volatile String newVersion;
    private static volatile Spanned updateMessage;
    private final Context context;
    private final String appKey;
    private final String appTag;
    private final OkHttpClient client = new OkHttpClient();
    private Call call;
    private volatile int updateMode;
    private volatile String url;

    UpdateChecker(Context context, String appKey, String appTag) {
        this.context = context;
        this.appKey = appKey;
        this.appTag = appTag;
    }

    public static String getNewVersion() {
        return newVersion;
    }

    public static Spanned getUpdateMessage() {
        return updateMessage;
    }

    /** The user put the offered version off: the update screen closes (state 100). */
    public static void dismissUpdate() {
        UpdateNotifier.report(100, 0);
    }

    /** 0: update through a download notification, 1: open the download link, 2: Google Play offered too. */
    public int getUpdateMode() {
        return updateMode;
    }

    /**
     * States: 0 checking, then 2 up to date, 3 newer version (param 1 or 2 optional, 3 forced),
     * 4 a server answer it cannot use, 5 network error.
     */
    public synchronized void check() {
        if (call != null) call.cancel();
        UpdateNotifier.report(0, 0);
        HttpUrl target = HttpUrl.get(System.getProperty(SERVER_PROPERTY, "https://update.vendor.example"))
                .newBuilder().addPathSegments("update/check").addQueryParameter("app", appTag)
                .addQueryParameter("key", appKey).build();
        call = client.newCall(new Request.Builder().url(target).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (!c.isCanceled()) UpdateNotifier.report(5, 0);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                String body = response.body().string();
                if (c.isCanceled()) return;
                if (!response.isSuccessful()) {
                    UpdateNotifier.report(4, 0);
                    return;
                }
                try {
                    JSONObject answer = new JSONObject(body);
                    int current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                    if (answer.getInt("version_code") <= current) {
                        UpdateNotifier.report(2, 0);
                        return;
                    }
                    newVersion = answer.optString("version_name");
                    updateMessage = Html.fromHtml(answer.optString("message"));
                    updateMode = answer.optInt("mode");
                    url = answer.optString("url");
                    UpdateNotifier.report(3, answer.optInt("level", 1));
                } catch (JSONException | PackageManager.NameNotFoundException e) {
                    UpdateNotifier.report(4, 0);
                }
            }
        });
    }

    public synchronized void cancelCheck() {
        if (call != null) call.cancel();
        UpdateNotifier.report(100, 0);
    }

    /** Mode 0 downloads through a notification; any other mode opens the link. */
    public void startUpdate(int mode) {
        if (mode == 0) {
            UpdateNotifier.notifyUpdate(context.getPackageName(), url, UpdateNotifier.title, UpdateNotifier.description);
        } else {
            open(Uri.parse(url));
        }
    }

    public void openMarket() {
        try {
            open(Uri.parse("market://details?id=" + context.getPackageName()));
        } catch (ActivityNotFoundException e) {
            open(Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
        }
    }

    private void open(Uri uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
