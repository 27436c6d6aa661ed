// SKELETON: compile-only; replace with real code (issue 4)
package com.ralnevo.privateme.ad;

import java.io.IOException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class NotiCallback implements Callback {
    public NotiCallback(AdConfig adConfig) {
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
    }
}
