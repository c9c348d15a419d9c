/*
 * Holds the recipes for the network stack, invoked through the matching factory classes: an OkHttp
 * client with 90-second timeouts, certificate pins for two domains and two interceptors; a Gson
 * converter and RxJava2 adapter for Retrofit; the ApiService taken from RetrofitClient; the
 * RemoteApi wrapping it; and the base URL from stored preferences. None of the methods cache; the
 * component's DoubleCheck providers make each result a single shared instance.
 */
package alrelio.consumer.mirrortestsdk.android.module;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import alrelio.consumer.mirrortestsdk.R;
import alrelio.consumer.mirrortestsdk.android.qualifiers.ApplicationContext;
import alrelio.consumer.mirrortestsdk.android.qualifiers.BaseUrl;
import alrelio.consumer.mirrortestsdk.android.qualifiers.AlrelioRepository;
import alrelio.consumer.mirrortestsdk.android.scopes.BaseApplicationScope;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;
import alrelio.consumer.mirrortestsdk.data.remote.RemoteApi;
import alrelio.consumer.mirrortestsdk.data.remote.RemoteApiImpl;
import alrelio.consumer.mirrortestsdk.webservice.consumer.ApiService;
import alrelio.consumer.mirrortestsdk.webservice.consumer.HeaderInterceptor;
import alrelio.consumer.mirrortestsdk.webservice.consumer.RetrofitClient;

public class NetworkModule {

    /**
     * Provides the okhttp client, which will be used to make network calls
     */
    @BaseApplicationScope
    OkHttpClient provideOkHttpClient(@ApplicationContext Context applicationContext,
                                     HeaderInterceptor headerInterceptor,
                                     HttpLoggingInterceptor loggingInterceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The same 90-second limit applies to connecting, reading and writing, so a stalled call
        // can wait up to that long in each phase before OkHttp fails it with a timeout.
        builder.connectTimeout(90L, TimeUnit.SECONDS)
                .readTimeout(90L, TimeUnit.SECONDS)
                .writeTimeout(90L, TimeUnit.SECONDS);

        // Pins each domain name to its key, both read from string resources; a connection to
        // either domain whose certificate chain matches no pin is refused, while other hosts are
        // not pinned.
        builder.certificatePinner(new CertificatePinner.Builder()
                .add(applicationContext.getString(R.string.alrelio_in_domain_name), applicationContext.getString(R.string.alrelio_in_ssl_key))
                .add(applicationContext.getString(R.string.alrelio_tech_domain_name), applicationContext.getString(R.string.alrelio_tech_ssl_key))
                .build());

        // Application interceptors run in the order added, so the logging interceptor sees each
        // request after the header interceptor has handled it.
        builder.addInterceptor(headerInterceptor)
                .addInterceptor(loggingInterceptor);
        return builder.build();
    }

    /**
     * Provides HttpLoggingInterceptor to log api calls
     */
    @BaseApplicationScope
    HttpLoggingInterceptor provideLoggingInterceptor(HttpLoggingInterceptor.Level logLevel) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(logLevel);
        return interceptor;
    }

    /**
     * Provides the log level, logging of api calls is turned off
     */
    @BaseApplicationScope
    HttpLoggingInterceptor.Level provideLogLevel() {
        // NONE keeps the logging interceptor in the chain but makes it log nothing.
        return HttpLoggingInterceptor.Level.NONE;
    }

    /**
     * Provides Gson converter
     */
    @BaseApplicationScope
    GsonConverterFactory provideGsonConverterFactory() {
        // A default GsonBuilder, so field names map as written and no custom type adapters apply.
        Gson gson = new GsonBuilder().create();
        return GsonConverterFactory.create(gson);
    }

    /**
     * Provides reference of ApiService, which is being referenced to make network calls
     */
    @BaseApplicationScope
    ApiService provideApiService(RetrofitClient retrofitClient) {
        return retrofitClient.getApiService();
    }

    /**
     * Provides the base url for the api calls
     */
    @BaseUrl
    @BaseApplicationScope
    public String provideBaseUrl(AlrelioPref pref) {
        return pref.getBaseUrl();
    }

    /**
     * Provides the reference of remote data source for making network calls
     */
    @AlrelioRepository
    @BaseApplicationScope
    public RemoteApi provideRemoteDataSource(ApiService apiService) {
        return new RemoteApiImpl(apiService);
    }


    /**
     * Provides the factory implementing RxJava functionality
     */
    @BaseApplicationScope
    RxJava2CallAdapterFactory provideRxAdapterFactory() {
        // create() gives synchronous adapters: a call runs on whatever thread subscribes, so
        // callers must choose a scheduler themselves.
        return RxJava2CallAdapterFactory.create();
    }

}
