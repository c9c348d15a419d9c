/*
 * Dagger component that wires the application graph: initialize builds one provider per
 * dependency, each wrapped in DoubleCheck so it creates its value once per component and then
 * returns that same object. Providers are created in dependency order, from context and
 * preferences through the HTTP client, Retrofit client and API service to the repository, with a
 * separate chain for Picasso image loading. Nothing is constructed until a getter or inject first
 * asks for it, and each component made by the Builder holds its own new set of singletons.
 */
package alrelio.android.consumer.android;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import alrelio.android.consumer.android.di.AppContextProvider;
import alrelio.android.consumer.android.di.ApiServiceFactory;
import alrelio.android.consumer.android.di.BaseUrlFactory;
import alrelio.android.consumer.android.di.CacheFactory;
import alrelio.android.consumer.android.di.ContextFactory;
import alrelio.android.consumer.android.di.DataSourceFactory;
import alrelio.android.consumer.android.di.GsonConverterFactoryProvider;
import alrelio.android.consumer.android.di.LocalDataSourceFactory;
import alrelio.android.consumer.android.di.LogLevelFactory;
import alrelio.android.consumer.android.di.LoggingInterceptorFactory;
import alrelio.android.consumer.android.di.NetworkModule;
import alrelio.android.consumer.android.di.OkHttpClientFactory;
import alrelio.android.consumer.android.di.PicassoFactory;
import alrelio.android.consumer.android.di.PicassoModule;
import alrelio.android.consumer.android.di.RxAdapterFactoryProvider;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.network.SchedulerProviderFactory;
import alrelio.android.consumer.data.RepositoryFactory;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;
import alrelio.android.consumer.webservice.PicassoDiskCacheDownloader;
import alrelio.android.consumer.webservice.consumer.ApiClientConfig;
import alrelio.android.consumer.webservice.consumer.ApiService;
import alrelio.android.consumer.webservice.consumer.ApiServiceClient;
import alrelio.android.consumer.webservice.consumer.ApiServiceClientFactory;

public final class DaggerAppComponent implements AppComponent {
    private Provider<Context> contextProvider;
    private Provider<AlrelioPreferences> dataManagerProvider;
    private Provider<ApiClientConfig> apiClientConfigProvider;
    private Provider<HttpLoggingInterceptor.Level> loggingLevelProvider;
    private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<GsonConverterFactory> gsonFactoryProvider;
    private Provider<RxJava2CallAdapterFactory> rxFactoryProvider;
    private Provider<String> baseUrlProvider;
    private Provider<ApiServiceClient> apiServiceClientProvider;
    private Provider<ApiService> apiServiceProvider;
    private Provider<SchedulerProvider2> schedulersProvider;
    private Provider<AlrelioLocalDataSource> localDataSourceProvider;
    private Provider<ConsumerDataSource> repositoryProvider;
    private Provider<PicassoDiskCacheDownloader> cacheProvider;
    private Provider<Picasso> picassoProvider;

    private DaggerAppComponent(AppContextProvider appModule, NetworkModule networkModule, PicassoModule picassoModule) {
        initialize(appModule, networkModule, picassoModule);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(AppContextProvider appModule, NetworkModule networkModule, PicassoModule picassoModule) {
        // Every other chain starts from this context provider, so it is created first.
        this.contextProvider = DoubleCheck.provider(ContextFactory.create(appModule));
        this.dataManagerProvider = DoubleCheck.provider(RepositoryFactory.create(contextProvider));
        // The API client config reads the preferences, so it must follow dataManagerProvider.
        this.apiClientConfigProvider = DoubleCheck.provider(alrelio.android.consumer.webservice.consumer.ApiServiceFactory.create(contextProvider, dataManagerProvider));
        this.loggingLevelProvider = DoubleCheck.provider(LogLevelFactory.create(networkModule));
        this.loggingInterceptorProvider = DoubleCheck.provider(LoggingInterceptorFactory.create(networkModule, loggingLevelProvider));
        // The HTTP client depends on the API client config and the logging interceptor, so both
        // providers exist before this one.
        this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(networkModule, contextProvider, apiClientConfigProvider, loggingInterceptorProvider));
        this.gsonFactoryProvider = DoubleCheck.provider(GsonConverterFactoryProvider.create(networkModule));
        this.rxFactoryProvider = DoubleCheck.provider(RxAdapterFactoryProvider.create(networkModule));
        // The base URL is read from the preferences and then cached by DoubleCheck, so a changed
        // URL is seen only by a newly built component.
        this.baseUrlProvider = DoubleCheck.provider(BaseUrlFactory.create(networkModule, dataManagerProvider));
        this.apiServiceClientProvider = DoubleCheck.provider(ApiServiceClientFactory.create(okHttpClientProvider, gsonFactoryProvider, rxFactoryProvider, baseUrlProvider));
        this.apiServiceProvider = DoubleCheck.provider(ApiServiceFactory.create(networkModule, apiServiceClientProvider));
        // The scheduler provider comes from a shared factory instance instead of a module.
        this.schedulersProvider = DoubleCheck.provider(SchedulerProviderFactory.getInstance());
        this.localDataSourceProvider = DoubleCheck.provider(LocalDataSourceFactory.create(networkModule, contextProvider, schedulersProvider));
        // The repository combines the remote API service with the local data source.
        this.repositoryProvider = DoubleCheck.provider(DataSourceFactory.create(networkModule, apiServiceProvider, localDataSourceProvider));
        this.cacheProvider = DoubleCheck.provider(CacheFactory.create(picassoModule, contextProvider));
        // Picasso is built with the disk cache downloader from cacheProvider.
        this.picassoProvider = DoubleCheck.provider(PicassoFactory.create(picassoModule, cacheProvider, contextProvider));
    }

    @Override
    public Context getContext() {
        return contextProvider.get();
    }

    @Override
    public ConsumerDataSource getRepository() {
        return repositoryProvider.get();
    }

    @Override
    public AlrelioLocalDataSource getLocalDataSource() {
        return localDataSourceProvider.get();
    }

    @Override
    public SchedulerProvider2 getSchedulers() {
        return schedulersProvider.get();
    }

    @Override
    public Picasso getPicasso() {
        return picassoProvider.get();
    }

    @Override
    public AlrelioPreferences getDataManager() {
        return dataManagerProvider.get();
    }

    @Override
    public void inject(AlrelioApp alrelioApp) {
        injectApp(alrelioApp);
    }

    private AlrelioApp injectApp(AlrelioApp instance) {
        // Uses the same cached provider as getDataManager, so the app field and that getter return
        // one object.
        AlrelioAppMembersInjector.injectDataManager(instance, dataManagerProvider.get());
        return instance;
    }

    public static final class Builder {
        private NetworkModule networkModule;
        private AppContextProvider appModule;
        private PicassoModule picassoModule;

        private Builder() {
        }

        public AppComponent build() {
            // appModule is the only required module; build throws if it was never set.
            Preconditions.checkBuilderRequirement(appModule, AppContextProvider.class);
            // This builder has no setters for the network and Picasso modules, so default
            // instances are always created.
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (picassoModule == null) {
                this.picassoModule = new PicassoModule();
            }
            return new DaggerAppComponent(appModule, networkModule, picassoModule);
        }

        public Builder appModule(AppContextProvider appModule) {
            // Rejects null when the module is set, rather than at build time.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

    }
}
