package com.ralnevo.privateme.ad;

import com.ralnevo.privateme.business.TaskRunner;
import com.ralnevo.privateme.client.local.DataManager;
import com.ralnevo.privateme.helper.utils.LogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the promote answer: stores the business data and its key, rebuilds the business ads from
 * it, and always clears AdConfig.fetchingBusiness so fetchRemoteConfig can fetch again.
 */
final class BusinessCallback implements okhttp3.Callback {

    final AdConfig config;

    BusinessCallback(AdConfig config) {
        this.config = config;
    }

    /** A failure leaves last_business_time unchanged: the next fetchRemoteConfig retries. */
    @Override
    public void onFailure(Call call, IOException e) {
        config.fetchingBusiness = false;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.code() == 200) {
            String content;
            try {
                content = response.body().string();
            } catch (IOException e) {
                // A body cut off mid-way is handled as a network failure.
                onFailure(call, e);
                return;
            }
            try {
                JSONObject jo = new JSONObject(content);
                DataManager dm = DataManager.getInstance();
                dm.putString("business_data", content, DataManager.DATA_FILES.FILE_AD);
                dm.putString("business_key", jo.optString("key"), DataManager.DATA_FILES.FILE_AD);
                AdManager.isLoading = true;
                TaskRunner.runInBackground(new AdConfigLoader(jo));
            } catch (JSONException e) {
                LogUtils.debug("AdConfig", e.getLocalizedMessage());
            }
        } else {
            response.close();
        }
        config.saveBusinessTime();
        config.fetchingBusiness = false;
    }
}
