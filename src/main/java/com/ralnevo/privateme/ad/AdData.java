/*
 * Holds one ad entry: a type (1 unless a constructor sets it), icon or banner resource ids, text,
 * optional bitmaps and the application context. Each of the three package-private constructors
 * takes the context from PrivateApp.getContext(). show in this base class only passes type to
 * AdManager.setAdDismissed, and subclasses may override show and onDismiss. Holder carries the
 * Activity, held weakly, and a HomeCard target for show.
 */
package com.ralnevo.privateme.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.business.home.HomeCard;

import java.lang.ref.WeakReference;

public class AdData {

    /**
     * The no-argument constructor sets nothing else, so records it builds keep type 1, zero
     * resource ids and null text.
     */
    protected int type = 1;
    protected int iconRes;
    protected String title;

    protected int bannerRes;

    protected String summary;
    protected Bitmap icon;
    protected Bitmap banner;
    protected Context context;

    AdData() {
        context = PrivateApp.getContext();
    }

    /**
     * Icon form of the record. bannerRes stays 0.
     */
    AdData(int type, int iconRes, String title) {
        this.type = type;
        this.iconRes = iconRes;
        this.title = title;

        context = PrivateApp.getContext();
    }

    /**
     * Banner form of the record. iconRes stays 0 and title stays null.
     */
    AdData(int type, int bannerRes) {
        this.type = type;
        this.bannerRes = bannerRes;

        context = PrivateApp.getContext();
    }

    public final int getType() {
        return type;
    }

    public final int getBannerRes() {
        return bannerRes;
    }

    public final int getIconRes() {
        return iconRes;
    }

    public final String getTitle() {
        return title;
    }

    public final String getSummary() {
        return summary;
    }

    public final Bitmap getIcon() {
        return icon;
    }

    public final Bitmap getBanner() {
        return banner;
    }

    /**
     * The holder is ignored here; only type is used.
     */
    public void show(Holder holder) {
        AdManager.setAdDismissed(type);
    }

    public void onDismiss() {
    }

    public static final class Holder {

        /**
         * Being weak, this does not keep the Activity alive, and get() can return null. The
         * no-argument Holder constructor leaves the reference itself null.
         */
        public WeakReference<Activity> activityRef;
        public HomeCard target;

        public Holder() {
        }

        public Holder(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }
    }
}
