/*
 * Handles the response to the ad-control request started by AdConfig.fetchRemoteConfig. On status
 * 200 it parses the body as JSON, copies each placement value plus "fb" and "promotion" into the
 * ad data file, stores "admob" and "facebook" rates from the "sps" array, and then has AdManager2
 * reread the show rate. Any non-null response stamps last_fetch_time, which holds off the next
 * request for six hours; failures do not. Both the failure path and the normal end of onResponse
 * clear config.fetchingConfig so a later fetch can run.
 */
package com.ralnevo.privateme.ad;

import com.ralnevo.privateme.ad.AdConfig.AdType;
import com.ralnevo.privateme.client.local.DataManager;
import com.ralnevo.privateme.helper.utils.LogUtils;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ConfigCallback implements okhttp3.Callback {

    /**
     * The AdConfig whose fetchingConfig flag this callback resets when it finishes.
     */
    final AdConfig config;

    ConfigCallback(AdConfig config) {
        this.config = config;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        // Clears the flag without writing last_fetch_time, so the next fetchRemoteConfig call can
        // retry at once.
        config.fetchingConfig = false;
    }

    @Override
    public void onResponse(okhttp3.Call call, Response response) throws IOException {

        String content = null;
        // A null response skips parsing and the timestamp; only the flag is cleared.
        if (response != null) {
            if (response.code() == 200) {
                try {
                    // Reads the whole body; an IOException here is routed to onFailure, which
                    // clears the flag and leaves the fetch time unsaved.
                    content = response.body().string();
                } catch (IOException e) {
                    // A body cut off mid-way is handled as a network failure.
                    onFailure(call, e);
                    return;
                }
                JSONObject jo = null;
                try {
                    jo = new JSONObject(content);
                    DataManager dm = DataManager.getInstance();
                    // A missing field is stored as "", which isEnabled treats as unset and
                    // replaces with its default on the next read.
                    String str = jo.optString(AdType.HOME_APP.toString(), "");
                    dm.putString(AdType.HOME_APP.toString(), str, DataManager.DATA_FILES.FILE_AD);
                    str = jo.optString(AdType.BOOST_BANNER.toString(), "");
                    dm.putString(AdType.BOOST_BANNER.toString(), str, DataManager.DATA_FILES.FILE_AD);
                    str = jo.optString(AdType.SEARCH_BANNER.toString(), "");
                    dm.putString(AdType.SEARCH_BANNER.toString(), str, DataManager.DATA_FILES.FILE_AD);
                    str = jo.optString(AdType.APPLIST_BANNER.toString(), "");
                    dm.putString(AdType.APPLIST_BANNER.toString(), str, DataManager.DATA_FILES.FILE_AD);
                    str = jo.optString(AdType.CALCULATOR_COVER.toString(), "");
                    dm.putString(AdType.CALCULATOR_COVER.toString(), str, DataManager.DATA_FILES.FILE_AD);
                    str = jo.optString(AdType.APP_LOADING_BANNER.toString(), "");
                    dm.putString(AdType.APP_LOADING_BANNER.toString(), str, DataManager.DATA_FILES.FILE_AD);
                    str = jo.optString(AdType.CHARGE_BANNER.toString(), "");
                    dm.putString(AdType.CHARGE_BANNER.toString(), str, DataManager.DATA_FILES.FILE_AD);
                    str = jo.optString(AdType.OPT_BANNER.toString(), "");
                    dm.putString(AdType.OPT_BANNER.toString(), str, DataManager.DATA_FILES.FILE_AD);
                    str = jo.optString(AdType.BROWSER_BANNER.toString(), "");
                    dm.putString(AdType.BROWSER_BANNER.toString(), str, DataManager.DATA_FILES.FILE_AD);
                    str = jo.optString(AdType.BROWSER_HISTORY_BANNER.toString(), "");
                    dm.putString(AdType.BROWSER_HISTORY_BANNER.toString(), str, DataManager.DATA_FILES.FILE_AD);
                    str = jo.optString(AdType.BROWSER_BROWSE_BANNER.toString(), "");
                    dm.putString(AdType.BROWSER_BROWSE_BANNER.toString(), str, DataManager.DATA_FILES.FILE_AD);
                    str = jo.optString(AdType.ALBUM_BANNER.toString(), "");
                    dm.putString(AdType.ALBUM_BANNER.toString(), str, DataManager.DATA_FILES.FILE_AD);
                    str = jo.optString(AdType.ALBUM_BROWSE_BANNER.toString(), "");
                    dm.putString(AdType.ALBUM_BROWSE_BANNER.toString(), str, DataManager.DATA_FILES.FILE_AD);
                    str = jo.optString(AdType.ALBUM_FOLDER_BANNER.toString(), "");
                    dm.putString(AdType.ALBUM_FOLDER_BANNER.toString(), str, DataManager.DATA_FILES.FILE_AD);
                    str = jo.optString(AdType.INTRUDER_BANNER.toString(), "");
                    dm.putString(AdType.INTRUDER_BANNER.toString(), str, DataManager.DATA_FILES.FILE_AD);
                    str = jo.optString(AdType.INTRUDER_PIC_BANNER.toString(), "");
                    dm.putString(AdType.INTRUDER_PIC_BANNER.toString(), str, DataManager.DATA_FILES.FILE_AD);
                    str = jo.optString(AdType.HOME_BANNER.toString(), "");
                    dm.putString(AdType.HOME_BANNER.toString(), str, DataManager.DATA_FILES.FILE_AD);
                    // With "" stored, isFbEnabled returns false while isPromotionEnabled returns
                    // true.
                    str = jo.optString("fb", "");
                    dm.putString("fb", str, DataManager.DATA_FILES.FILE_AD);
                    str = jo.optString("promotion", "");
                    dm.putString("promotion", str, DataManager.DATA_FILES.FILE_AD);
                    // Items are applied in order and the -1 default skips absent or negative
                    // values, so [{"admob":30},{"admob":50,"facebook":20}] stores admob 50 and
                    // facebook 20, while an item without "facebook" leaves the stored facebook
                    // rate unchanged.
                    JSONArray rates = jo.optJSONArray("sps");
                    if (rates != null) {
                        for (int i = 0; i < rates.length(); i++) {
                            JSONObject item = rates.optJSONObject(i);
                            if (item != null) {
                                int value = item.optInt("admob", -1);
                                if (value >= 0) dm.putInt("admob", value, DataManager.DATA_FILES.FILE_AD);
                                value = item.optInt("facebook", -1);
                                if (value >= 0) dm.putInt("facebook", value, DataManager.DATA_FILES.FILE_AD);
                            }
                        }
                    }

                    // Runs after the writes above so AdManager2 reads the rates just stored.
                    AdManager2.getInstance().readShowRate();

                } catch (JSONException e) {
                    // Only the JSONObject constructor can throw here, so an unparseable body
                    // stores nothing yet still reaches saveFetchTime, and the next attempt waits
                    // six hours.
                    LogUtils.debug("AdConfig", e.getLocalizedMessage());
                }
            } else {
                // Non-200 responses are closed without reading the body; on status 200 the body is
                // consumed by string().
                response.close();
            }

            // Reached for every non-null response whatever its status, so a server error also
            // delays the next request.
            saveFetchTime();
        }

        config.fetchingConfig = false;
    }

    /**
     * Writes the timestamp that the first block of AdConfig.fetchRemoteConfig compares against.
     */
    private void saveFetchTime() {
        DataManager dm = DataManager.getInstance();
        dm.putLong("last_fetch_time", System.currentTimeMillis(), DataManager.DATA_FILES.FILE_AD);
    }

}
