/*
 * Holds the construction steps for the app's network and data layer, from the OkHttp client and
 * its Retrofit adapters up to the repository that joins the API service with local storage. The
 * class has no fields, so each method depends only on its arguments. The factories in this package
 * call it on every get(), so methods that use new or a builder return a fresh object each time.
 */
package alrelio.android.consumer.android.di;

import android.content.Context;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.AlrelioRepository;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;
import alrelio.android.consumer.webservice.SensorValueAdapters;
import alrelio.android.consumer.webservice.consumer.ApiClientConfig;
import alrelio.android.consumer.webservice.consumer.ApiService;
import alrelio.android.consumer.webservice.consumer.ApiServiceClient;

public class NetworkModule {

    OkHttpClient provideOkHttpClient(Context context, ApiClientConfig apiClientConfig,
                                     HttpLoggingInterceptor loggingInterceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // All three timeouts are 90 seconds, so a stalled connect, read or write can take up to
        // that long before the call fails with an IOException.
        builder.connectTimeout(90, TimeUnit.SECONDS);
        builder.readTimeout(90, TimeUnit.SECONDS);
        builder.writeTimeout(90, TimeUnit.SECONDS);

        // Each domain-name string resource is paired with the key resource next to it. Connections
        // to those hosts fail with SSLPeerUnverifiedException when no certificate in the chain
        // matches the pin, and hosts not listed are not pinned.
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add(context.getString(R.string.alrelio_in_domain_name), context.getString(R.string.alrelio_in_ssl_key))
                .add(context.getString(R.string.alrelio_tech_domain_name), context.getString(R.string.alrelio_tech_ssl_key))
                .build();

        builder.certificatePinner(certificatePinner);
        // Application interceptors run in the order they are added, so the logging interceptor
        // sees the request before ApiClientConfig handles it and the response after.
        builder.addInterceptor(loggingInterceptor).addInterceptor(apiClientConfig);
        return builder.build();
    }

    HttpLoggingInterceptor provideLoggingInterceptor(HttpLoggingInterceptor.Level logLevel) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(logLevel);
        return interceptor;
    }

    HttpLoggingInterceptor.Level provideLogLevel() {
        return HttpLoggingInterceptor.Level.NONE;
    }

    /**
     * Both adapters must be registered on the builder before create(), because the built Gson no
     * longer reads the builder.
     */
    GsonConverterFactory provideGsonConverterFactory() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        SensorValueAdapters.registerSerializer(gsonBuilder);
        SensorValueAdapters.registerDeserializer(gsonBuilder);
        return GsonConverterFactory.create(gsonBuilder.create());
    }

    RxJava2CallAdapterFactory provideRxJava2CallAdapterFactory() {
        return RxJava2CallAdapterFactory.create();
    }

    ApiService provideApiService(ApiServiceClient apiServiceClient) {
        return apiServiceClient.createApiService();
    }

    public String provideBaseUrl(AlrelioPreferences alrelioPreferences){
        return alrelioPreferences.getBaseUrl();
    }

    public AlrelioLocalDataSource provideLocalDataSource(Context context, SchedulerProvider2 schedulerProvider) {
        return new AlrelioLocalDataSource(context,schedulerProvider);
    }

    public ConsumerDataSource provideDataSource(ApiService apiService, AlrelioLocalDataSource localDataSource){
        return new AlrelioRepository(apiService,localDataSource);
    }
}
