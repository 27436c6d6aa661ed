package com.ralnevo.privateme.network;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Asynchronous GET requests on OkHttp. The system property "privateme.server" (scheme, host and
 * port, e.g. http://127.0.0.1:8080) sends every request to that server instead of the URL's own.
 */
public final class HttpManager {
    public static final String SERVER_PROPERTY = "privateme.server";
    private static final HttpManager INSTANCE = new HttpManager();
    private final OkHttpClient client = new OkHttpClient();

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    public void request(String url, Callback callback) {
        HttpUrl target = HttpUrl.get(url);
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null) {
            HttpUrl base = HttpUrl.get(server);
            target = target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
        }
        client.newCall(new Request.Builder().url(target).build()).enqueue(callback);
    }
}
