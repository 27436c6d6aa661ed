/*
 * Decides per ad placement whether ads may be shown, using string values kept in the ad data file,
 * and refreshes those values from three remote endpoints. isEnabled reads a placement's stored
 * value, writes a default back when none is stored, and treats anything but "off" as enabled.
 * fetchRemoteConfig starts up to three asynchronous requests, each guarded by its own in-flight
 * flag and a six-hour gap from a stored timestamp. The callbacks receive this instance, clear
 * those package-private flags and write the timestamps. ConfigCallback stores the placement values
 * that isEnabled reads later.
 */
package com.ralnevo.privateme.ad;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.business.TaskRunner;
import com.ralnevo.privateme.business.dialog.StringUtils;
import com.ralnevo.privateme.business.dialog.NetworkUtils;
import com.ralnevo.privateme.client.local.DataManager;
import com.ralnevo.privateme.network.HttpManager;
import com.ralnevo.privateme.sdk.AnalyticsHelper;

import java.util.Locale;

import org.json.JSONObject;

public final class AdConfig {

    /**
     * Each placement's toString gives its storage key, used both as the key in the ad data file
     * and as the field name ConfigCallback reads from the response.
     */
    public static enum AdType {

        HOME_APP("apm1"),

        BOOST_BANNER("apm2"),

        SEARCH_BANNER("apm3"),

        APPLIST_BANNER("apm4"),

        CALCULATOR_COVER("apm5"),

        APP_LOADING_BANNER("apm6"),

        CHARGE_BANNER("apm7"),

        OPT_BANNER("apm8"),

        BROWSER_BANNER("apm9"),

        BROWSER_HISTORY_BANNER("apm10"),

        BROWSER_BROWSE_BANNER("apm11"),

        ALBUM_BANNER("apm12"),

        ALBUM_BROWSE_BANNER("apm13"),

        ALBUM_FOLDER_BANNER("apm14"),

        INTRUDER_BANNER("apm15"),

        INTRUDER_PIC_BANNER("apm16"),

        HOME_BANNER("apm17");

        private final String text;

        private AdType(final String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    // placements that default to "on" when no remote value is stored yet
    private static final String[] adTypeKeys = new String[] {
            AdType.HOME_APP.toString(),
            AdType.BOOST_BANNER.toString(),
            AdType.SEARCH_BANNER.toString(),
            AdType.APPLIST_BANNER.toString(),
            AdType.CALCULATOR_COVER.toString(),
            AdType.APP_LOADING_BANNER.toString(),
            AdType.CHARGE_BANNER.toString(),
            AdType.OPT_BANNER.toString(),
            AdType.BROWSER_BANNER.toString(),
            AdType.BROWSER_HISTORY_BANNER.toString(),
            AdType.BROWSER_BROWSE_BANNER.toString(),
            AdType.ALBUM_BANNER.toString(),
            AdType.ALBUM_BROWSE_BANNER.toString(),
            AdType.ALBUM_FOLDER_BANNER.toString(),
            AdType.INTRUDER_BANNER.toString(),
            AdType.INTRUDER_PIC_BANNER.toString(),
            AdType.HOME_BANNER.toString(),
    };

    private static AdConfig instance;

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public synchronized static AdConfig getInstance() {

        if (instance == null) instance = new AdConfig();
        return instance;
    }

    private boolean initDone = false;

    private AdConfig() {

    }

    /**
     * Held only in memory, so it starts at 0 in each process rather than being restored.
     */
    private long lastCheckTime = 0;

    public boolean isEnabled(AdType type) {

        long currentTime = System.currentTimeMillis();
        // The first call sets the reference time instead of refreshing at once; a first call at
        // time T means the refresh below fires only on a call after T plus 21600000 ms.
        if (lastCheckTime < 1) lastCheckTime = currentTime;

        // refresh the ad show rate once more than 6 hours have passed
        if (currentTime - lastCheckTime > 21600000L) {
            lastCheckTime = currentTime;
            AdManager2.getInstance().readShowRate();
        }

        DataManager dm = DataManager.getInstance();
        String key = type.toString();
        String value = dm.getString(key, DataManager.DATA_FILES.FILE_AD);
        // ConfigCallback stores "" for a field missing from the response, so such a placement also
        // takes this default path on its next read.
        if (value == null || value.isEmpty()) {
            for (String typekey : adTypeKeys) {
                if (typekey.equals(key)) {
                    dm.putString(key, "on", DataManager.DATA_FILES.FILE_AD);
                    return true;
                }
            }
            dm.putString(key, "off", DataManager.DATA_FILES.FILE_AD);
            return false;
        }
        // Only the exact text "off" disables; "on", "1" or any other stored value counts as
        // enabled.
        return !"off".equals(value);
    }

    /**
     * Opt-in: true only for the exact text "on", so null, "" or any other value gives false, the
     * reverse of isPromotionEnabled, where anything but "off" gives true.
     */
    public static boolean isFbEnabled() {

        DataManager dm = DataManager.getInstance();
        String value = dm.getString("fb", DataManager.DATA_FILES.FILE_AD);
        return "on".equals(value);
    }

    public static boolean isPromotionEnabled() {

        DataManager dm = DataManager.getInstance();
        String value = dm.getString("promotion", DataManager.DATA_FILES.FILE_AD);
        return !"off".equals(value);
    }

    /**
     * Set before a request starts and cleared by its callback, so a second call does not start a
     * duplicate request while one is still pending.
     */
    boolean fetchingConfig = false;
    boolean fetchingBusiness = false;
    boolean fetchingNoti = false;

    public void fetchRemoteConfig() {

        // The three blocks are checked independently, so one call may start anywhere from zero to
        // three requests.
        if (!fetchingConfig && NetworkUtils.isNetworkAvailable(PrivateApp.getContext())) {
            long lastFetch = DataManager.getInstance().getLong("last_fetch_time", DataManager.DATA_FILES.FILE_AD);
            // 21600000 ms is six hours; Math.abs makes a stored time lying in the future also
            // count once the gap exceeds that.
            if (Math.abs(System.currentTimeMillis() - lastFetch) > 21600000L) {
                fetchingConfig = true;
                String url = String.format(Locale.ENGLISH,
                        "https://api.backend.example/common/adctl/v1?ai=%s&lo=%s&mi=%s&vc=%d",
                        AnalyticsHelper.appTag,
                        StringUtils.getLocale(),
                        "YOUR_MEDIA_ID",
                        193);
                // The request completes asynchronously; fetchingConfig stays true until
                // ConfigCallback resets it.
                HttpManager.getInstance().request(url, new ConfigCallback(this));
            }
        }

        if (!fetchingBusiness && NetworkUtils.isNetworkAvailable(PrivateApp.getContext())) {
            long lastFetch = DataManager.getInstance().getLong("last_business_time", DataManager.DATA_FILES.FILE_AD);
            if (Math.abs(System.currentTimeMillis() - lastFetch) > 21600000L) {
                fetchingBusiness = true;
                // A missing key is sent as the literal text "null", the same fallback getNotiKey
                // uses.
                String businessKey = DataManager.getInstance().getString("business_key", DataManager.DATA_FILES.FILE_AD);
                String url = String.format(Locale.ENGLISH, "https://api.backend.example/common/promote/v1?ai=%s&lo=%s&mi=%s&vc=%d&lg=%s&key=%s",
                        AnalyticsHelper.appTag,
                        StringUtils.getLocale(),
                        "YOUR_MEDIA_ID",
                        193,
                        StringUtils.getLanguage(),
                        businessKey == null ? "null" : businessKey);
                HttpManager.getInstance().request(url, new BusinessCallback(this));
            }
        }

        if (!fetchingNoti && NetworkUtils.isNetworkAvailable(PrivateApp.getContext())) {
            long lastFetch = DataManager.getInstance().getLong("last_noti_time", DataManager.DATA_FILES.FILE_AD);
            if (Math.abs(System.currentTimeMillis() - lastFetch) > 21600000L) {
                fetchingNoti = true;
                String url = String.format(Locale.ENGLISH,
                        "https://api.backend.example/common/notification/v1?ai=%s&lo=%s&mi=%s&vc=%d&lg=%s&key=%s",
                        AnalyticsHelper.appTag,
                        StringUtils.getLocale(),
                        "YOUR_MEDIA_ID",
                        193,
                        StringUtils.getLanguage(),
                        getNotiKey());
                HttpManager.getInstance().request(url, new NotiCallback(this));
            }
        }
    }

    /**
     * Writes the timestamp that the second block of fetchRemoteConfig compares against; nothing
     * else in this class writes it.
     */
    void saveBusinessTime() {
        DataManager.getInstance().putLong("last_business_time", System.currentTimeMillis(), DataManager.DATA_FILES.FILE_AD);
    }

    // stores a changed notification key and hands the notification on to a task
    void updateNotification(JSONObject object) {
        String oldKey = getNotiKey();
        String newKey = object.optString("key", "null");
        // The new key is stored before the task is queued, so a later response with the same key
        // starts no second NotificationTask; a response without "key" yields "null", which matches
        // the fallback when nothing is stored, so no task runs.
        if (!newKey.equals(oldKey)) {
            DataManager.getInstance().putString("noti_key", newKey, DataManager.DATA_FILES.FILE_AD);
            TaskRunner.runInBackground(new NotificationTask(this, object));
        }
    }

    /**
     * Writes the timestamp that the third block of fetchRemoteConfig compares against.
     */
    void saveNotiTime() {
        DataManager.getInstance().putLong("last_noti_time", System.currentTimeMillis(), DataManager.DATA_FILES.FILE_AD);
    }

    /**
     * Returns the text "null" instead of null so the result can go straight into the URL and be
     * compared with equals.
     */
    static String getNotiKey() {
        String key = DataManager.getInstance().getString("noti_key", DataManager.DATA_FILES.FILE_AD);
        return key == null ? "null" : key;
    }
}
