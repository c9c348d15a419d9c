/*
 * Builds and holds the application-wide object graph: the Builder collects the modules, initialize
 * wires one provider per binding, and each public getter returns that provider's value. Every
 * provider is wrapped in DoubleCheck, so each object is created on its first request, then cached
 * and shared by every later getter call and by every binding that depends on it. Creation is lazy
 * and cascades: asking for the remote data source first builds the API service, the Retrofit
 * client, the OkHttp client and its two interceptors, and so on back to the application context.
 * Instances live as long as this component.
 */
package alrelio.consumer.mirrortestsdk.android;

import android.content.Context;

import com.bumptech.glide.RequestManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import alrelio.consumer.mirrortestsdk.android.module.ApiServiceFactory;
import alrelio.consumer.mirrortestsdk.android.module.AppModule;
import alrelio.consumer.mirrortestsdk.android.module.ApplicationContextFactory;
import alrelio.consumer.mirrortestsdk.android.module.BaseUrlFactory;
import alrelio.consumer.mirrortestsdk.android.module.GlideFactory;
import alrelio.consumer.mirrortestsdk.android.module.GlideModule;
import alrelio.consumer.mirrortestsdk.android.module.GsonFactory;
import alrelio.consumer.mirrortestsdk.android.module.LogLevelFactory;
import alrelio.consumer.mirrortestsdk.android.module.LoggingInterceptorFactory;
import alrelio.consumer.mirrortestsdk.android.module.NetworkModule;
import alrelio.consumer.mirrortestsdk.android.module.OkHttpClientFactory;
import alrelio.consumer.mirrortestsdk.android.module.RemoteDataSourceFactory;
import alrelio.consumer.mirrortestsdk.android.module.RxAdapterFactory;
import alrelio.consumer.mirrortestsdk.base.activity.Alrelio;
import alrelio.consumer.mirrortestsdk.base.activity.Alrelio_MembersInjector;
import alrelio.consumer.mirrortestsdk.base.schedulers.SchedulerProvider;
import alrelio.consumer.mirrortestsdk.base.schedulers.SchedulerProvider_Factory;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;
import alrelio.consumer.mirrortestsdk.data.AlrelioPrefFactory;
import alrelio.consumer.mirrortestsdk.data.remote.RemoteApi;
import alrelio.consumer.mirrortestsdk.webservice.consumer.ApiService;
import alrelio.consumer.mirrortestsdk.webservice.consumer.HeaderInterceptor;
import alrelio.consumer.mirrortestsdk.webservice.consumer.HeaderInterceptorFactory;
import alrelio.consumer.mirrortestsdk.webservice.consumer.RetrofitClient;
import alrelio.consumer.mirrortestsdk.webservice.consumer.RetrofitServiceFactory;

public final class AlrelioAppComponentImpl implements AlrelioAppComponent {
    /**
     * One memoised provider per binding; each is assigned once in initialize and read afterwards
     * by the getters and by downstream factories.
     */
    private Provider<Context> contextProvider;
    private Provider<AlrelioPref> alrelioPrefProvider;
    private Provider<HeaderInterceptor> headerInterceptorProvider;
    private Provider<HttpLoggingInterceptor.Level> logLevelProvider;
    private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<GsonConverterFactory> gsonConverterFactoryProvider;
    private Provider<RxJava2CallAdapterFactory> rxAdapterFactoryProvider;
    private Provider<RetrofitClient> retrofitClientProvider;
    private Provider<ApiService> apiServiceProvider;
    private Provider<RemoteApi> remoteDataSourceProvider;
    private Provider<SchedulerProvider> schedulerProviderProvider;
    private Provider<RequestManager> glideProvider;
    private Provider<String> baseUrlProvider;

    /**
     * Private so instances come only from Builder.build, which ensures all three modules are
     * non-null.
     */
    private AlrelioAppComponentImpl(AppModule appModuleParam, NetworkModule networkModuleParam, GlideModule
            glideModuleParam) {
        initialize(appModuleParam, networkModuleParam, glideModuleParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters. Each factory receives the provider field's value when it is created, so a
     * provider must be assigned before any factory that takes it. For example, alrelioPrefProvider
     * needs contextProvider, and the OkHttp client needs the header and logging interceptors.
     * Moving a line earlier would pass null.
     */
    private void initialize(final AppModule appModuleParam, final NetworkModule networkModuleParam, final GlideModule
            glideModuleParam) {
        // The root of the graph: the application context from AppModule feeds AlrelioPref, the
        // header interceptor, the OkHttp client's resource lookups and Glide.
        this.contextProvider = DoubleCheck.provider(ApplicationContextFactory.create(appModuleParam));
        this.alrelioPrefProvider = DoubleCheck.provider(AlrelioPrefFactory.create(this.contextProvider));
        this.headerInterceptorProvider = DoubleCheck.provider(HeaderInterceptorFactory.create(this.contextProvider, this.alrelioPrefProvider));
        this.logLevelProvider = DoubleCheck.provider(LogLevelFactory.create(networkModuleParam));
        this.loggingInterceptorProvider = DoubleCheck.provider(LoggingInterceptorFactory.create(networkModuleParam, this.logLevelProvider));
        // The client takes the interceptor providers rather than instances, so building it forces
        // the header interceptor, AlrelioPref and the logging interceptor to be created first.
        this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(networkModuleParam, this.contextProvider, this.headerInterceptorProvider, this.loggingInterceptorProvider));
        this.gsonConverterFactoryProvider = DoubleCheck.provider(GsonFactory.create(networkModuleParam));
        this.rxAdapterFactoryProvider = DoubleCheck.provider(RxAdapterFactory.create(networkModuleParam));
        // Retrofit is assembled from the OkHttp client plus the Gson and RxJava2 factories; the
        // same cached client and factories are also returned by okHttpClient(),
        // gsonConverterFactory() and rxJava2CallAdapterFactory().
        this.retrofitClientProvider = DoubleCheck.provider(RetrofitServiceFactory.create(this.okHttpClientProvider, this.gsonConverterFactoryProvider, this.rxAdapterFactoryProvider));
        this.apiServiceProvider = DoubleCheck.provider(ApiServiceFactory.create(networkModuleParam, this.retrofitClientProvider));
        // RemoteApi sits at the end of the chain client, Retrofit, ApiService, RemoteApi, so its
        // first get() triggers the whole network stack.
        this.remoteDataSourceProvider = DoubleCheck.provider(RemoteDataSourceFactory.create(networkModuleParam, this.apiServiceProvider));
        // SchedulerProvider has no module; its factory needs no inputs.
        this.schedulerProviderProvider = DoubleCheck.provider(SchedulerProvider_Factory.create());
        this.glideProvider = DoubleCheck.provider(GlideFactory.create(glideModuleParam, this.contextProvider));
        // The base URL is read from AlrelioPref once and then cached. A later change to the stored
        // URL is not seen through this binding while this component lives.
        this.baseUrlProvider = DoubleCheck.provider(BaseUrlFactory.create(networkModuleParam, this.alrelioPrefProvider));
    }

    @Override
    public Context getContext() {
        // DoubleCheck returns the cached value after the first call; every getter below behaves
        // the same way.
        return this.contextProvider.get();
    }

    @Override
    public RemoteApi getRemoteDataSource() {
        return this.remoteDataSourceProvider.get();
    }

    @Override
    public SchedulerProvider getSchedulerProvider() {
        return this.schedulerProviderProvider.get();
    }

    @Override
    public RequestManager getGlide() {
        return this.glideProvider.get();
    }

    @Override
    public AlrelioPref getAlrelioPref() {
        return this.alrelioPrefProvider.get();
    }

    @Override
    public OkHttpClient okHttpClient() {
        return this.okHttpClientProvider.get();
    }

    @Override
    public GsonConverterFactory gsonConverterFactory() {
        return this.gsonConverterFactoryProvider.get();
    }

    @Override
    public String getBaseUrl() {
        return this.baseUrlProvider.get();
    }

    @Override
    public RxJava2CallAdapterFactory rxJava2CallAdapterFactory() {
        return this.rxAdapterFactoryProvider.get();
    }

    @Override
    public void injectDependencies(final Alrelio alrelio) {
        injectAlrelio(alrelio);
    }

    /**
     * Sets only the AlrelioPref member. The same instance the component caches is handed over.
     */
    private Alrelio injectAlrelio(final Alrelio instance) {
        // AlrelioPref is built here on first use if nothing asked for it earlier, which also
        // builds the application context.
        Alrelio_MembersInjector.injectSetAlrelioPref(instance, this.alrelioPrefProvider.get());
        return instance;
    }

    /**
     * Collects modules for the component; only AppModule must be set, since NetworkModule and
     * GlideModule can be built with no arguments but AppModule needs an Application.
     */
    public static final class Builder {
        private AppModule appModule;
        private NetworkModule networkModule;
        private GlideModule glideModule;

        private Builder() {
        }

        public Builder setAppModule(final AppModule module) {
            // checkNotNull throws NullPointerException at once for a null module rather than
            // failing later in build.
            this.appModule = Preconditions.checkNotNull(module);
            return this;
        }

        public AlrelioAppComponent build() {
            // Throws IllegalStateException if setAppModule was never called.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            // Missing network and Glide modules are replaced with new default instances, so a
            // build with only AppModule set still gets the 90-second pinned OkHttp setup and
            // Glide.
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (glideModule == null) {
                this.glideModule = new GlideModule();
            }
            return new AlrelioAppComponentImpl(appModule, networkModule, glideModule);
        }
    }
}
