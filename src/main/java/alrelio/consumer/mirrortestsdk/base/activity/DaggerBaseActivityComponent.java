/*
 * Dagger component for one activity, built through Builder from a BaseActivityModule and an
 * AlrelioAppComponent, both required. The constructor runs initialize once, which wraps the
 * Activity, ReadDeviceUtils and Dialog factories in DoubleCheck so each is created at most once
 * per component, and links ReadDeviceUtils to the app-wide AlrelioPref through a lazy provider.
 * Context, RemoteApi, SchedulerProvider, Glide and AlrelioPref are forwarded from the app
 * component and checked for null on every call. The activity context and the loading dialog are
 * not cached, so the module is asked again on each call.
 */
package alrelio.consumer.mirrortestsdk.base.activity;

import dagger.internal.Preconditions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.bumptech.glide.RequestManager;

import javax.inject.Provider;

import alrelio.consumer.mirrortestsdk.android.AlrelioAppComponent;
import alrelio.consumer.mirrortestsdk.base.schedulers.SchedulerProvider;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;
import alrelio.consumer.mirrortestsdk.data.remote.RemoteApi;
import alrelio.consumer.mirrortestsdk.util.ReadDeviceUtils;

/**
 * Activity-level component. Bindings come from BaseActivityModule; app-wide objects come from
 * AlrelioAppComponent.
 */
public final class DaggerBaseActivityComponent implements BaseActivityComponent {
  private final BaseActivityModule baseActivityModule;

  private final AlrelioAppComponent alrelioAppComponent;

  /**
   * Cached per component, so getActivity and loadindDialog both work with the same Activity.
   */
  private Provider<Activity> activityProvider;

  private Provider<AlrelioPref> getAlrelioPrefProvider;

  private Provider<ReadDeviceUtils> getReadDeviceUtilsProvider;

  private Provider<Dialog> getDialogProvider;

  private DaggerBaseActivityComponent(BaseActivityModule baseActivityModuleParam,
      AlrelioAppComponent alrelioAppComponentParam) {
    this.alrelioAppComponent = alrelioAppComponentParam;
    this.baseActivityModule = baseActivityModuleParam;
    initialize(baseActivityModuleParam, alrelioAppComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: getAlrelioPrefProvider must be assigned before it is passed to the
   * ReadDeviceUtils factory, otherwise that factory would hold null.
   */
  private void initialize(final BaseActivityModule baseActivityModuleParam,
      final AlrelioAppComponent alrelioAppComponentParam) {
    // DoubleCheck memoizes the factory with locking: the module's activity method runs on the
    // first get() and later calls return that result, even across threads.
    this.activityProvider = dagger.internal.DoubleCheck.provider(BaseActivityModule_ActivityFactory.create(baseActivityModuleParam));
    // Not wrapped in DoubleCheck, so AlrelioPref is fetched from the app component again on every
    // get().
    this.getAlrelioPrefProvider = new GetAlrelioPrefProvider(alrelioAppComponentParam);
    this.getReadDeviceUtilsProvider = dagger.internal.DoubleCheck.provider(BaseActivityModule_GetReadDeviceUtilsFactory.create(baseActivityModuleParam, getAlrelioPrefProvider));
    this.getDialogProvider = dagger.internal.DoubleCheck.provider(BaseActivityModule_GetDialogFactory.create(baseActivityModuleParam));
  }

  @Override
  public Context getContext() {
    return Preconditions.checkNotNull(alrelioAppComponent.getContext(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Context getActivityContext() {
    // Not cached: the module builds the activity context on each call.
    return BaseActivityModule_ActivityContextFactory.activityContext(baseActivityModule);
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public RemoteApi getRemoteDataSource() {
    return Preconditions.checkNotNull(alrelioAppComponent.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SchedulerProvider getSchedulerProvider() {
    return Preconditions.checkNotNull(alrelioAppComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RequestManager getGlide() {
    return Preconditions.checkNotNull(alrelioAppComponent.getGlide(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ReadDeviceUtils getReadDeviceUtils() {
    return getReadDeviceUtilsProvider.get();
  }

  @Override
  public Dialog loadindDialog() {
    // Only the Activity is cached here; the module's loadingDialog runs on every call and its
    // result is null-checked.
    return BaseActivityModule_LoadingDialogFactory.loadingDialog(baseActivityModule, activityProvider.get());
  }

  @Override
  public Dialog dialog() {
    return getDialogProvider.get();
  }

  @Override
  public AlrelioPref getAlrelioPref() {
    return Preconditions.checkNotNull(alrelioAppComponent.getAlrelioPref(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Both setters reject null at once with NullPointerException; build() throws
   * IllegalStateException if either one was never called.
   */
  public static final class Builder {
    private BaseActivityModule baseActivityModule;

    private AlrelioAppComponent alrelioAppComponent;

    private Builder() {
    }

    public Builder baseActivityModule(BaseActivityModule baseActivityModule) {
      this.baseActivityModule = Preconditions.checkNotNull(baseActivityModule);
      return this;
    }

    public Builder alrelioAppComponent(AlrelioAppComponent alrelioAppComponent) {
      this.alrelioAppComponent = Preconditions.checkNotNull(alrelioAppComponent);
      return this;
    }

    /**
     * Checks both requirements before constructing, so initialize never sees a missing module or
     * app component.
     */
    public BaseActivityComponent build() {
      Preconditions.checkBuilderRequirement(baseActivityModule, BaseActivityModule.class);
      Preconditions.checkBuilderRequirement(alrelioAppComponent, AlrelioAppComponent.class);
      return new DaggerBaseActivityComponent(baseActivityModule, alrelioAppComponent);
    }
  }

  /**
   * Looks up AlrelioPref from the app component on each get(), so nothing is fetched when the
   * component is built.
   */
  private static class GetAlrelioPrefProvider implements Provider<AlrelioPref> {
    private final AlrelioAppComponent alrelioAppComponent;

    GetAlrelioPrefProvider(AlrelioAppComponent alrelioAppComponent) {
      this.alrelioAppComponent = alrelioAppComponent;
    }

    @Override
    public AlrelioPref get() {
      return Preconditions.checkNotNull(alrelioAppComponent.getAlrelioPref(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
