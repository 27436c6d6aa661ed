// Stand-in for the Facebook Audience Network ad SDK (outside code no registry serves).
// A load reports "no fill" through onError, on the main thread after loadAd returns, unless a
// test called fillNext for the placement: then that one load reports onAdLoaded with its fields.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class NativeAd implements Ad {
    private static final Map<String, String[]> fills = new HashMap<>();
    private static int count;

    private final String placementId;
    private final String id;
    private AdListener listener;
    private View registeredView;
    private String[] fields = new String[5];

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
        this.id = placementId + "#" + (++count);
    }

    /** Makes the next load of the placement fill with these fields (a URL may be null). */
    public static synchronized void fillNext(String placementId, String title, String subtitle,
            String callToAction, String iconUrl, String coverUrl) {
        fills.put(placementId, new String[]{title, subtitle, callToAction, iconUrl, coverUrl});
    }

    public String getAdTitle() {
        return fields[0];
    }

    public String getAdSubtitle() {
        return fields[1];
    }

    public String getAdCallToAction() {
        return fields[2];
    }

    public NativeAd.Image getAdIcon() {
        return fields[3] == null ? null : new Image(fields[3]);
    }

    public NativeAd.Image getAdCoverImage() {
        return fields[4] == null ? null : new Image(fields[4]);
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd() {
        final String[] fill;
        synchronized (NativeAd.class) {
            fill = fills.remove(placementId);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fill != null) {
                    fields = fill;
                }
                if (listener == null) {
                    return;
                }
                if (fill != null) {
                    listener.onAdLoaded(NativeAd.this);
                } else {
                    listener.onError(NativeAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    /** A click on the registered view reports onAdClicked. */
    public void registerViewForInteraction(View view) {
        registeredView = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(NativeAd.this);
                }
            }
        });
    }

    public String getId() {
        return id;
    }

    public void destroy() {
        listener = null;
    }

    public void unregisterView() {
        if (registeredView != null) {
            registeredView.setOnClickListener(null);
            registeredView = null;
        }
    }

    public static class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
