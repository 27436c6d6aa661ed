package com.briratia.impl.fetch;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.briratia.impl.model.ClickTarget;
import com.briratia.impl.net.RequestQueue;

import java.net.HttpURLConnection;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Resolves a click's link in the background by following its redirects until they end or leave
 * http(s) (e.g. at a market:// link). Results are kept per campaign.
 */
public class ClickHandler {
    private static final String TAG = "EtapClick";
    private static final int MAX_REDIRECTS = 10;
    private static final Map<String, ClickTarget> results = new ConcurrentHashMap<String, ClickTarget>();

    /**
     * The callback, if any, gets the resolved target on the main thread, or the given one when
     * the link cannot be resolved. Unless refresh, a kept result is used without a request.
     */
    public static void handle(Context context, final ClickTarget target, final ClickHandler.Callback callback, boolean refresh) {
        final ClickTarget kept = refresh ? null : getResult(context, target);
        RequestQueue.runInBackground(new Runnable() {
            @Override
            public void run() {
                ClickTarget result = kept != null ? kept : resolve(target);
                if (result != null) results.put(target.campId, result);
                final ClickTarget delivered = result != null ? result : target;
                if (callback != null) RequestQueue.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAdFinished(delivered);
                    }
                });
            }
        });
    }

    /** The kept result for the target's campaign, or null. */
    public static ClickTarget getResult(Context context, ClickTarget target) {
        return target.campId == null ? null : results.get(target.campId);
    }

    private static ClickTarget resolve(ClickTarget target) {
        if (TextUtils.isEmpty(target.link) || target.campId == null) return null;
        String link = target.link;
        try {
            for (int i = 0; i < MAX_REDIRECTS && link.startsWith("http"); i++) {
                HttpURLConnection connection = RequestQueue.open(link);
                connection.setInstanceFollowRedirects(false);
                int status = connection.getResponseCode();
                String location = connection.getHeaderField("Location");
                connection.disconnect();
                if (status / 100 != 3 || location == null) break;
                link = URI.create(link).resolve(location).toString();
            }
        } catch (Exception e) {
            Log.w(TAG, "cannot resolve " + link + ": " + e);
            return null;
        }
        ClickTarget result = new ClickTarget(target.campId, target.packageName, link, ClickTarget.STATE_RESOLVED, target.tag);
        result.extra = target.extra;
        return result;
    }

    public interface Callback {
        void onAdFinished(ClickTarget target);
    }
}
