package com.ralnevo.privateme.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.business.home.HomeCard;

import java.lang.ref.WeakReference;

/**
 * Base ad record. type defaults to 1, and context is always the application context.
 */
public class AdData {

    protected int type = 1;
    protected int priority;
    protected String placementId;

    protected int count;

    protected String title;
    protected Bitmap icon;
    protected Bitmap banner;
    protected Context context;

    AdData() {
        context = PrivateApp.getContext();
    }

    /**
     * Placement form of the record. count stays 0.
     */
    AdData(int type, int priority, String placementId) {
        this.type = type;
        this.priority = priority;
        this.placementId = placementId;

        context = PrivateApp.getContext();
    }

    /**
     * Count form of the record. priority stays 0 and placementId stays null.
     */
    AdData(int type, int count) {
        this.type = type;
        this.count = count;

        context = PrivateApp.getContext();
    }

    public final int getType() {
        return type;
    }

    public final int getCount() {
        return count;
    }

    public final int getPriority() {
        return priority;
    }

    public final String getPlacementId() {
        return placementId;
    }

    public final String getTitle() {
        return title;
    }

    public final Bitmap getIcon() {
        return icon;
    }

    public final Bitmap getBanner() {
        return banner;
    }

    /**
     * Marks this type dismissed in AdManager. Overrides need to call super to keep that.
     */
    public void show(Holder holder) {
        AdManager.setAdDismissed(type);
    }

    public void onDismiss() {
    }

    public static final class Holder {

        /**
         * Held weakly so the holder does not keep the activity alive. The field is null when the
         * no-argument constructor is used.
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
