/*
 * Declares the application-wide objects other code can pull from the graph: the application
 * context, the remote data source, schedulers, the Glide request manager, stored preferences, and
 * the networking pieces (OkHttp client, Gson and RxJava2 factories, base URL).
 * AlrelioAppComponentImpl implements each getter by returning a cached instance, so repeated calls
 * give the same object.
 */
package alrelio.consumer.mirrortestsdk.android;

import android.content.Context;

import com.bumptech.glide.RequestManager;

import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import alrelio.consumer.mirrortestsdk.android.qualifiers.ApplicationContext;
import alrelio.consumer.mirrortestsdk.android.qualifiers.BaseUrl;
import alrelio.consumer.mirrortestsdk.android.qualifiers.AlrelioRepository;
import alrelio.consumer.mirrortestsdk.android.scopes.BaseApplicationScope;
import alrelio.consumer.mirrortestsdk.base.activity.Alrelio;
import alrelio.consumer.mirrortestsdk.base.schedulers.SchedulerProvider;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;
import alrelio.consumer.mirrortestsdk.data.remote.RemoteApi;

@BaseApplicationScope
public interface AlrelioAppComponent {

    //expose Application Context
    @ApplicationContext
    Context getContext();

    /**
     * The qualifier must match the one on NetworkModule.provideRemoteDataSource for this binding
     * to resolve.
     */
    @AlrelioRepository
    RemoteApi getRemoteDataSource();

    // Exposing SchedulerProvider as part of the dependency graph
    SchedulerProvider getSchedulerProvider();

    RequestManager getGlide();

    AlrelioPref getAlrelioPref();

    OkHttpClient okHttpClient();

    GsonConverterFactory gsonConverterFactory();

    /**
     * A qualified String read from AlrelioPref when it is first requested.
     */
    @BaseUrl
    String getBaseUrl();

    RxJava2CallAdapterFactory rxJava2CallAdapterFactory();

    /**
     * Fills the injectable members of an existing Alrelio; it does not create one.
     */
    void injectDependencies(Alrelio alrelio);
}
