/*
 * Builds the single Api instance lazily and rebuilds it whenever the config's base URL differs
 * from the one it was built with, so a switch of server takes effect on the next getApi call.
 * Every request passes through an interceptor that looks up the stored user at send time and adds
 * its token as a header. getUrl composes page addresses from the same base URL without going
 * through Retrofit.
 */
package com.peltavan.carloan.http;

import com.library.common.bean.UserInfoBean;
import com.peltavan.carloan.app.App;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The back end's client, at the base URL of the app's config; the logged-in user's token goes
 * with each request.
 */
public class HttpManager {
    /**
     * Cached implementation, paired with apiBaseUrl; both are written only inside the synchronized
     * getApi.
     */
    private static Api api;
    private static String apiBaseUrl;

    /**
     * Synchronized so two threads can't both see a stale api and build twice, or read api while
     * apiBaseUrl still names the old server.
     */
    public static synchronized Api getApi() {
        String baseUrl = App.getConfig().getBaseUrl();
        // Rebuilds on first use or when the URL changed, so a config moved to another server gets
        // a new client on the next call; Retrofit requires this URL to end in a slash.
        if (api == null || !baseUrl.equals(apiBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // The user is read on every request, not when the client is built, so
                            // logging in or out changes the header without a rebuild.
                            Request.Builder request = chain.request().newBuilder();
                            UserInfoBean user = App.getConfig().getUserInfo();
                            // With no user or no token the request goes out unchanged; header()
                            // replaces any token header already on it.
                            if (user != null && user.getToken() != null) {
                                request.header("token", user.getToken());
                            }
                            return chain.proceed(request.build());
                        }
                    })
                    .build();
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(Api.class);
            // Recorded only after the build, so the next call with the same URL reuses this
            // instance.
            apiBaseUrl = baseUrl;
        }
        return api;
    }

    /**
     * The full address of a page of the server.
     */
    public static String getUrl(String relative) {
        // Plain concatenation, so relative must not start with a slash when the base ends with
        // one: a base ending in api/ plus help gives .../api/help, but /help gives .../api//help.
        return App.getConfig().getBaseUrl() + relative;
    }
}
