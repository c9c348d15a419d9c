/*
 * Builds an activity-level object graph. The Builder collects an ActivityProvidersModule and an
 * AppComponent, and the constructor wires the per-activity providers once. Each getter either
 * reads a provider or delegates to the AppComponent behind a null check. The activity, device
 * info, bottom sheet, dialog and analytics providers are wrapped in DoubleCheck, so each object is
 * created on its first get and reused for the life of this component. The activity context and the
 * base dialog come from static module methods on every call, with no cached provider.
 */
package alrelio.android.consumer.base.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import alrelio.android.consumer.android.AppComponent;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.common.analytics.AnalyticsTrackerFactory;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;
import alrelio.android.consumer.util.DeviceInfo2;

@SuppressWarnings("unchecked")
public final class ActivityComponentImpl implements ActivityComponent {

  /**
   * getActivity, getBaseDialog and the analytics factory all read this one provider, so they all
   * see the same Activity instance.
   */
  private Provider<Activity> activityProvider;
  private final AppComponent androidModule;
  private final ActivityProvidersModule activityModule;
  private Provider<Dialog> dialogProvider;
  private Provider<BottomSheetLayout> bottomSheetProvider;
  private Provider<DeviceInfo2> settingsProvider;
  private Provider<AnalyticsTracker> commonProvider;
  /**
   * This provider is not wrapped in DoubleCheck, so each get asks the AppComponent for preferences
   * again.
   */
  private Provider<AlrelioPreferences> dataSourceProvider;

  private ActivityComponentImpl(
          ActivityProvidersModule activityModuleParam,
          AppComponent androidModuleParam) {

    this.androidModule = androidModuleParam;
    activityModule = activityModuleParam;
    // initialize only assigns the provider fields. The two module fields are set first, so the
    // getters that delegate to them work once the constructor returns.
    initialize(activityModuleParam, androidModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final ActivityProvidersModule activityModuleParam, final AppComponent androidModuleParam) {
    this.activityProvider = DoubleCheck.provider(AlrelioActivityModule_ProvidesActivityFactory.create(activityModuleParam));

    this.settingsProvider =
        DoubleCheck.provider(
            ActivityProvidersModule_DeviceInfoFactory.create(activityModuleParam));

    this.bottomSheetProvider =
            DoubleCheck.provider(ActivityProvidersModule_BottomSheetFactory.create(activityModuleParam));

    this.dialogProvider =
            DoubleCheck.provider(ActivityProvidersModule_DialogFactory.create(activityModuleParam));


    this.dataSourceProvider = new DataSourceProvider(androidModuleParam);

    // Assigned last because the factory takes activityProvider and dataSourceProvider as inputs,
    // and both are already set at this point.
    this.commonProvider = DoubleCheck.provider(AnalyticsTrackerFactory.create(activityProvider,dataSourceProvider));
  }

  @Override
  public Context getAppContext() {
    // If the AppComponent returns null, checkNotNull throws a NullPointerException with this
    // message instead of passing the null on.
    return Preconditions.checkNotNull(androidModule.getContext(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Context getActivityContext() {
    return ActivityProvidersModule_ContextFactory.provideContext(activityModule);
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public ConsumerDataSource getDataSource() {
    return Preconditions.checkNotNull(androidModule.getRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AlrelioLocalDataSource getLocalDataSource() {
    return Preconditions.checkNotNull(androidModule.getLocalDataSource(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SchedulerProvider2 getSchedulers() {
    return Preconditions.checkNotNull(androidModule.getSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Picasso getPicasso() {
    return Preconditions.checkNotNull(androidModule.getPicasso(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeviceInfo2 getDeviceInfo() {
    return settingsProvider.get();
  }

  @Override
  public Dialog getBaseDialog() {
    // Each call builds the dialog through the static module method, using the cached Activity
    // rather than a fresh one.
    return ActivityProvidersModule_BaseDialogFactory.provideBaseDialog(activityModule, activityProvider.get());
  }

  @Override
  public BottomSheetLayout getBottomSheet() {
    return bottomSheetProvider.get();
  }

  @Override
  public Dialog getDialog() {
    return dialogProvider.get();
  }

  @Override
  public AnalyticsTracker getAnalytics() {
    return commonProvider.get();
  }

  @Override
  public AlrelioPreferences getUserPreferences() {
    return Preconditions.checkNotNull(androidModule.getDataManager(), "Cannot return null from a non-@Nullable component method");
  }

  public static final class Builder {
    private AppComponent androidModule;

    private ActivityProvidersModule activityModule;

    private Builder() {
    }

    /**
     * Throws IllegalStateException if either module was never set. The setters already reject a
     * null argument with checkNotNull.
     */
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityProvidersModule.class);
      Preconditions.checkBuilderRequirement(androidModule, AppComponent.class);
      return new ActivityComponentImpl(activityModule, androidModule);
    }

    public Builder setActivityModule(ActivityProvidersModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder setAndroidModule(AppComponent androidModule) {
      this.androidModule = Preconditions.checkNotNull(androidModule);
      return this;
    }
  }

  /**
   * Adapts AppComponent.getDataManager to the Provider interface so the analytics factory can take
   * it. get and provideData give the same null-checked result.
   */
  private static class DataSourceProvider implements Provider<AlrelioPreferences> {
    private final AppComponent androidModule;

    DataSourceProvider(AppComponent module) {
      this.androidModule = module;
    }

    @Override
    public AlrelioPreferences get() {
      return provideData();
    }

    public AlrelioPreferences provideData() {
      return  Preconditions.checkNotNull(
              androidModule.getDataManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
