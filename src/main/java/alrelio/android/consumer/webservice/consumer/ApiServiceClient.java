/*
 * Wraps one Retrofit instance, built from the injected OkHttp client, Gson converter and RxJava2
 * adapter, and hands out ApiService proxies from it.
 */
package alrelio.android.consumer.webservice.consumer;

import android.text.TextUtils;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiServiceClient {

    private final Retrofit retrofit;
    public static String baseUrl = "https://classify.example/classify_v9/";

    ApiServiceClient(OkHttpClient okhttpClient,
                     GsonConverterFactory gsonConverterFactory,
                     RxJava2CallAdapterFactory rxAdapter, String baseUrl) {
        // A null or empty baseUrl argument falls back to a fixed default core address.
        retrofit = new Retrofit.Builder()
                .client(okhttpClient)
                .baseUrl(TextUtils.isEmpty(baseUrl) ? "https://core.example/coreapiv5/v5/" : baseUrl)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxAdapter)
                .build();
    }

    /**
     * Each call creates a new proxy over the same Retrofit instance.
     */
    public ApiService createApiService() {
        return retrofit.create(ApiService.class);
    }
}
