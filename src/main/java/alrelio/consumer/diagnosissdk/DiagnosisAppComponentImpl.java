/*
 * Builds the diagnosis app-level dependency graph on top of a base AlrelioAppComponent. Context,
 * preferences, the Gson converter factory, the RxJava2 call adapter factory, scheduler and Glide
 * come from the base component through null-checked delegation. The networking chain is assembled
 * here: header interceptor, log level, logging interceptor, OkHttp client, Retrofit service
 * provider, API service and repository. Each link in that chain is wrapped so it is created once
 * per instance of this class. Callers obtain an instance through builder(), set the base
 * component, then call build().
 */
package alrelio.consumer.diagnosissdk;

import android.content.Context;

import com.bumptech.glide.RequestManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import alrelio.consumer.diagnosissdk.diagnosis.activity.Alrelio;
import alrelio.consumer.diagnosissdk.diagnosis.activity.AlrelioInjector;
import alrelio.consumer.diagnosissdk.network.ApiServiceDiagnosis;
import alrelio.consumer.diagnosissdk.network.ApiServiceDiagnosisFactory;
import alrelio.consumer.diagnosissdk.network.ApiServiceProvider;
import alrelio.consumer.diagnosissdk.network.DiagnosisRepositoryFactory;
import alrelio.consumer.diagnosissdk.network.DiagnosisServiceWrapper;
import alrelio.consumer.diagnosissdk.network.HeaderInterceptor;
import alrelio.consumer.diagnosissdk.network.HeaderInterceptorFactory;
import alrelio.consumer.diagnosissdk.network.LogLevelFactory;
import alrelio.consumer.diagnosissdk.network.LoggingInterceptorFactory;
import alrelio.consumer.diagnosissdk.network.NetworkModule;
import alrelio.consumer.diagnosissdk.network.OkHttpClientFactory;
import alrelio.consumer.diagnosissdk.network.RetrofitApiServiceFactory;
import alrelio.consumer.mirrortestsdk.base.schedulers.SchedulerProvider;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;

/**
 * Implements the AlrelioAppComponent of this package. The base type of the same simple name from
 * the mirrortestsdk package is always written fully qualified to keep the two apart.
 */
public final class DiagnosisAppComponentImpl implements AlrelioAppComponent {

  /**
   * The base component is kept so the pass-through getters can call it on every request instead of
   * caching its results.
   */
  private final alrelio.consumer.mirrortestsdk.android.AlrelioAppComponent baseComponent;
  private Provider<Context> contextProvider;
  private Provider<AlrelioPref> alrelioPrefProvider;
  /**
   * Supplies the HeaderInterceptor, which is built from the context and preference providers.
   */
  private Provider<HeaderInterceptor> networkProvider;
  private Provider<HttpLoggingInterceptor.Level> loggingLevel;
  private Provider<HttpLoggingInterceptor> loggingInterceptor;
  private Provider<OkHttpClient> okHttpClient;
  private Provider<GsonConverterFactory> gsonConverterFactoryProvider;
  private Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider;
  private Provider<ApiServiceProvider> serviceProvider;
  private Provider<ApiServiceDiagnosis> apiService;
  private Provider<DiagnosisServiceWrapper> alrelioRepositoryProvider;

  /**
   * The constructor is private, so the builder is the only way in, and it guarantees both
   * arguments are non-null.
   */
  private DiagnosisAppComponentImpl(NetworkModule networkModuleParam,
      alrelio.consumer.mirrortestsdk.android.AlrelioAppComponent baseComponentParam) {
    this.baseComponent = baseComponentParam;

    initialize(networkModuleParam, baseComponentParam);
  }

  public static DiagnosisAppComponentBuilder builder() {
    return new DiagnosisAppComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final NetworkModule networkModuleParam,
      final alrelio.consumer.mirrortestsdk.android.AlrelioAppComponent baseComponentParam) {
    // Context and preferences are not wrapped in DoubleCheck, so each get() on these providers
    // calls the base getter again.
    this.contextProvider = new ContextProvider(baseComponentParam);
    this.alrelioPrefProvider = new AlrelioPrefProvider(baseComponentParam);
    // DoubleCheck creates the instance on the first get() and returns that same instance
    // afterwards. Nothing is constructed while initialize runs.
    this.networkProvider = DoubleCheck
        .provider(HeaderInterceptorFactory.create(contextProvider, alrelioPrefProvider));
    this.loggingLevel = DoubleCheck.provider(LogLevelFactory.create(networkModuleParam));
    this.loggingInterceptor = DoubleCheck.provider(
        LoggingInterceptorFactory.create(networkModuleParam, loggingLevel));
    // Each factory receives providers assigned on earlier lines, so this order must be kept. A
    // field read before its assignment would still be null and would be stored inside the factory.
    this.okHttpClient = DoubleCheck
        .provider(OkHttpClientFactory.create(networkModuleParam, contextProvider, networkProvider,
            loggingInterceptor));
    // The Gson and RxJava2 factories are supplied by the base component rather than built here.
    this.gsonConverterFactoryProvider = new GsonConverterFactoryProvider(baseComponentParam);
    this.rxJava2CallAdapterFactoryProvider =
        new RxJava2CallAdapterFactoryProvider(baseComponentParam);
    // For example, the first getAlrelioRepository() call pulls apiService, which pulls
    // serviceProvider, which pulls okHttpClient, which pulls the header interceptor and the
    // logging interceptor, which in turn pulls loggingLevel.
    this.serviceProvider =
        DoubleCheck.provider(RetrofitApiServiceFactory
            .create(okHttpClient, gsonConverterFactoryProvider, rxJava2CallAdapterFactoryProvider));
    this.apiService = DoubleCheck
        .provider(ApiServiceDiagnosisFactory.create(networkModuleParam, serviceProvider));
    this.alrelioRepositoryProvider = DoubleCheck
        .provider(DiagnosisRepositoryFactory.create(networkModuleParam, apiService));
  }

  @Override
  public Context getContext() {
    // checkNotNull throws a NullPointerException carrying this message if the base component
    // returns null.
    return Preconditions.checkNotNull(baseComponent.getContext(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DiagnosisServiceWrapper getAlrelioRepository() {
    // The first call builds the whole networking chain. Later calls return the cached wrapper.
    return alrelioRepositoryProvider.get();
  }

  @Override
  public SchedulerProvider getSchedulerProvider() {
    return Preconditions.checkNotNull(baseComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RequestManager getGlide() {
    return Preconditions.checkNotNull(baseComponent.getGlide(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AlrelioPref getAlrelioPref() {
    return Preconditions.checkNotNull(baseComponent.getAlrelioPref(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void injectDependencies(Alrelio app) {
    // The Alrelio returned by injectAlrelio is not needed here, because injection mutates the
    // instance in place.
    injectAlrelio(app);
  }

  private Alrelio injectAlrelio(Alrelio instance) {
    // Reads the preference from the base component at injection time, not through
    // alrelioPrefProvider. Both end at the same base getter.
    AlrelioInjector.injectAlrelioPref(instance, Preconditions.checkNotNull(baseComponent.getAlrelioPref(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Each nested provider adapts one base-component getter into a Provider, so the generated
   * factories can accept it. Each get() delegates and null-checks the result.
   */
  private static class ContextProvider implements Provider<Context> {
    private final alrelio.consumer.mirrortestsdk.android.AlrelioAppComponent component;

    ContextProvider(alrelio.consumer.mirrortestsdk.android.AlrelioAppComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AlrelioPrefProvider implements Provider<AlrelioPref> {
    private final alrelio.consumer.mirrortestsdk.android.AlrelioAppComponent component;

    AlrelioPrefProvider(alrelio.consumer.mirrortestsdk.android.AlrelioAppComponent component) {
      this.component = component;
    }

    @Override
    public AlrelioPref get() {
      return Preconditions.checkNotNull(component.getAlrelioPref(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonConverterFactoryProvider implements Provider<GsonConverterFactory> {
    private final alrelio.consumer.mirrortestsdk.android.AlrelioAppComponent component;

    GsonConverterFactoryProvider(alrelio.consumer.mirrortestsdk.android.AlrelioAppComponent component) {
      this.component = component;
    }

    @Override
    public GsonConverterFactory get() {
      return Preconditions.checkNotNull(component.gsonConverterFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxJava2CallAdapterFactoryProvider implements Provider<RxJava2CallAdapterFactory> {
    private final alrelio.consumer.mirrortestsdk.android.AlrelioAppComponent component;

    RxJava2CallAdapterFactoryProvider(alrelio.consumer.mirrortestsdk.android.AlrelioAppComponent component) {
      this.component = component;
    }

    @Override
    public RxJava2CallAdapterFactory get() {
      return Preconditions.checkNotNull(component.rxJava2CallAdapterFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only the base component can be set. build() supplies a default NetworkModule whenever none has
   * been assigned.
   */
  public static final class DiagnosisAppComponentBuilder {
    private NetworkModule networkModule;

    private alrelio.consumer.mirrortestsdk.android.AlrelioAppComponent appComponent;

    private DiagnosisAppComponentBuilder() {
    }

    public DiagnosisAppComponentBuilder setAppComponent(alrelio.consumer.mirrortestsdk.android.AlrelioAppComponent appComponent) {
      // A null argument fails here, at the call site, rather than later in build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AlrelioAppComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // Throws IllegalStateException naming the base component class if setAppComponent was never
      // called.
      Preconditions.checkBuilderRequirement(appComponent, alrelio.consumer.mirrortestsdk.android.AlrelioAppComponent.class);
      return new DiagnosisAppComponentImpl(networkModule, appComponent);
    }
  }
}
