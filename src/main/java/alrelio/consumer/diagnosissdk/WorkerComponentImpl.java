/*
 * Hand-wired dependency graph that fills DiagnosisWorker and SyncLocalDataWorker. A Builder
 * collects a BaseViewModule and an AlrelioAppComponent. The constructor stores both, then
 * initialize() builds providers that delegate to the component. Injecting a DiagnosisWorker sets
 * its context, its preferences and a DiagnosisPresenter. Injecting a SyncLocalDataWorker gives it
 * a freshly built SyncPresenter. The DiagnosisPresenter is cached per WorkerComponentImpl, so
 * every DiagnosisWorker injected through one instance shares it.
 */
package alrelio.consumer.diagnosissdk;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import alrelio.consumer.diagnosissdk.diagnosis.check.DiagnosisPresenter;
import alrelio.consumer.diagnosissdk.diagnosis.check.DiagnosisPresenterFactory;
import alrelio.consumer.diagnosissdk.diagnosis.services.DiagnosisWorker;
import alrelio.consumer.diagnosissdk.diagnosis.services.DiagnosisWorker_MembersInjector;
import alrelio.consumer.diagnosissdk.diagnosis.services.SyncLocalDataWorker;
import alrelio.consumer.diagnosissdk.diagnosis.services.SyncLocalDataWorker_MembersInjector;
import alrelio.consumer.diagnosissdk.diagnosis.services.SyncPresenter;
import alrelio.consumer.diagnosissdk.network.DiagnosisServiceWrapper;
import alrelio.consumer.mirrortestsdk.base.activity.BaseViewModule;
import alrelio.consumer.mirrortestsdk.base.activity.BaseViewModule_GetBaseViewFactory;
import alrelio.consumer.mirrortestsdk.base.contract.BaseView;
import alrelio.consumer.mirrortestsdk.base.schedulers.SchedulerProvider;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;

/**
 * Wires the two workers from a AlrelioAppComponent and a BaseViewModule. App-level values are
 * fetched from the component at each use. A null from it throws NullPointerException then, not at
 * build time.
 */
public final class WorkerComponentImpl implements WorkerComponent {
  /**
   * These provider fields are assigned only in initialize() and are read only to build
   * diagnosisPresenterProvider.
   */
  private Provider<AlrelioPref> prefProvider;

  private Provider<Context> contextProvider;

  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<DiagnosisServiceWrapper> repositoryProvider;

  private Provider<BaseView> baseViewProvider;

  /**
   * DoubleCheck makes the first get() build one DiagnosisPresenter. Later calls, from any thread,
   * return that same instance.
   */
  private Provider<DiagnosisPresenter> diagnosisPresenterProvider;

  /**
   * Kept as fields because the inject paths and createSyncLocalDataService() query them directly
   * rather than through the providers.
   */
  private final AlrelioAppComponent component;

  private final BaseViewModule module;

  /**
   * Private: instances come only from Builder.build(), which has already checked that both
   * arguments are set.
   */
  private WorkerComponentImpl(BaseViewModule module, AlrelioAppComponent component) {
    this.component = component;
    this.module = module;
    initialize(module, component);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Builds a new SyncPresenter on every call, unlike the cached DiagnosisPresenter, and reads the
   * four app-level values from the component at call time. The arguments are positional in this
   * order: repository, schedulers, base view, preferences, context.
   */
  private SyncPresenter createSyncLocalDataService() {
    return new SyncPresenter(
        Preconditions.checkNotNull(
            component.getAlrelioRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            component.getSchedulerProvider(),
            "Cannot return null from a non-@Nullable component method"),
        BaseViewModule_GetBaseViewFactory.getBaseView(module),
        Preconditions.checkNotNull(
            component.getAlrelioPref(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The five input providers must be assigned before the DoubleCheck line, because their current
   * values are passed to DiagnosisPresenterFactory.create. Moving that line earlier would hand it
   * null providers. DoubleCheck defers building the presenter until its first get().
   */
  private void initialize(final BaseViewModule module, final AlrelioAppComponent component) {
    this.repositoryProvider = new RepositoryProvider(component);
    this.schedulerProvider = new SchedulerProviderProvider(component);
    this.baseViewProvider = BaseViewModule_GetBaseViewFactory.create(module);
    this.prefProvider = new PrefProvider(component);
    this.contextProvider = new ContextProvider(component);
    this.diagnosisPresenterProvider =
        DoubleCheck.provider(
            DiagnosisPresenterFactory.create(
                repositoryProvider,
                schedulerProvider,
                baseViewProvider,
                prefProvider,
                contextProvider));
  }

  @Override
  public void inject(DiagnosisWorker worker) {
    injectDiagnosisWorker(worker);
  }

  @Override
  public void inject(SyncLocalDataWorker worker) {
    injectSyncLocalDataWorker(worker);
  }

  /**
   * Sets the context, then the preferences, then the repository member to the shared
   * DiagnosisPresenter. If the component returns null for the preferences, the context has already
   * been set, so the worker is left partly injected.
   */
  private DiagnosisWorker injectDiagnosisWorker(DiagnosisWorker instance) {
    DiagnosisWorker_MembersInjector.injectAppContext(
        instance,
        Preconditions.checkNotNull(
            component.getContext(), "Cannot return null from a non-@Nullable component method"));
    DiagnosisWorker_MembersInjector.injectPrefs(
        instance,
        Preconditions.checkNotNull(
            component.getAlrelioPref(), "Cannot return null from a non-@Nullable component method"));
    DiagnosisWorker_MembersInjector.injectRepository(
        instance, diagnosisPresenterProvider.get());
    return instance;
  }

  /**
   * Each injection gets its own SyncPresenter, so two workers injected through the same component
   * never share one.
   */
  private SyncLocalDataWorker injectSyncLocalDataWorker(SyncLocalDataWorker instance) {
    SyncLocalDataWorker_MembersInjector.injectSyncHelper(instance, createSyncLocalDataService());
    return instance;
  }

  /**
   * Both setters must be called before build(). Their order does not matter, and calling one again
   * replaces the earlier value.
   */
  public static final class Builder {
    private BaseViewModule module;

    private AlrelioAppComponent component;

    private Builder() {}

    public Builder setViewModule(BaseViewModule module) {
      // A null argument fails here with NullPointerException, not later at build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setComponent(AlrelioAppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Throws IllegalStateException if either value was never set. Each call returns a new
     * WorkerComponentImpl with its own cached DiagnosisPresenter.
     */
    public WorkerComponent build() {
      Preconditions.checkBuilderRequirement(module, BaseViewModule.class);
      Preconditions.checkBuilderRequirement(component, AlrelioAppComponent.class);
      return new WorkerComponentImpl(module, component);
    }
  }

  /**
   * Each of the four nested providers adapts one component getter to Provider. Every get() calls
   * the component again, with no caching.
   */
  private static class PrefProvider implements Provider<AlrelioPref> {
    private final AlrelioAppComponent component;

    PrefProvider(AlrelioAppComponent component) {
      this.component = component;
    }

    @Override
    public AlrelioPref get() {
      return providePref();
    }

    public AlrelioPref providePref() {
      return Preconditions.checkNotNull(
          component.getAlrelioPref(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ContextProvider implements Provider<Context> {
    private final AlrelioAppComponent component;

    ContextProvider(AlrelioAppComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      return provideContext();
    }

    public Context provideContext() {
      return Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SchedulerProviderProvider implements Provider<SchedulerProvider> {
    private final AlrelioAppComponent component;

    SchedulerProviderProvider(AlrelioAppComponent component) {
      this.component = component;
    }

    @Override
    public SchedulerProvider get() {
      return provideSchedulerProvider();
    }

    public SchedulerProvider provideSchedulerProvider() {
      return Preconditions.checkNotNull(
          component.getSchedulerProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryProvider implements Provider<DiagnosisServiceWrapper> {
    private final AlrelioAppComponent component;

    RepositoryProvider(AlrelioAppComponent component) {
      this.component = component;
    }

    @Override
    public DiagnosisServiceWrapper get() {
      return provideRepository();
    }

    public DiagnosisServiceWrapper provideRepository() {
      return Preconditions.checkNotNull(
          component.getAlrelioRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
