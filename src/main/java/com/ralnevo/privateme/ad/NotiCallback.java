package com.ralnevo.privateme.ad;

import com.ralnevo.privateme.helper.utils.LogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the notification answer: a notification with a new key is posted, and
 * AdConfig.fetchingNoti is always cleared so fetchRemoteConfig can fetch again.
 */
final class NotiCallback implements okhttp3.Callback {

    final AdConfig config;

    NotiCallback(AdConfig config) {
        this.config = config;
    }

    /** A failure leaves last_noti_time unchanged: the next fetchRemoteConfig retries. */
    @Override
    public void onFailure(Call call, IOException e) {
        config.fetchingNoti = false;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.code() == 200) {
            try {
                config.updateNotification(new JSONObject(response.body().string()));
            } catch (IOException e) {
                // A body cut off mid-way is handled as a network failure.
                onFailure(call, e);
                return;
            } catch (JSONException e) {
                LogUtils.debug("AdConfig", e.getLocalizedMessage());
            }
        } else {
            response.close();
        }
        config.saveNotiTime();
        config.fetchingNoti = false;
    }
}
