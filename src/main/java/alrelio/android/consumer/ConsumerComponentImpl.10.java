package alrelio.android.consumer;

import android.content.Context;

import com.squareup.picasso.Picasso;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import alrelio.android.consumer.addDevice.selectSubcategory.SelectSubcategoryPresenter;
import alrelio.android.consumer.base.activity.ActivityComponent;
import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.base.activity.ActivityModule;
import alrelio.android.consumer.base.fragment.BaseFragmentInjector;
import alrelio.android.consumer.base.scheduler.SchedulerProvider;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.common.videoUtility.ImageUploadPresenter;
import alrelio.android.consumer.common.videoUtility.RecordVideoActivity;
import alrelio.android.consumer.common.videoUtility.ShowVideoActivity;
import alrelio.android.consumer.common.videoUtility.VideoVerificationActivity;
import alrelio.android.consumer.common.videoUtility.VideoVerificationActivity_MembersInjector;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;
import alrelio.android.consumer.enrollmentplans.EnrollmentPlanDetailsFragment;
import alrelio.android.consumer.enrollmentplans.EnrollmentPlanDetailsFragmentInjector;
import alrelio.android.consumer.enrollmentplans.devices.EnrollmentDevicesPresenterImpl;
import alrelio.android.consumer.enrollmentplans.devices.EnrollmentPlanDevicesFragment;
import alrelio.android.consumer.enrollmentplans.devices.EnrollmentPlanDevicesFragmentMembersInjector;
import alrelio.android.consumer.enrollmentplans.plans.EnrollmentPlanActivity;
import alrelio.android.consumer.enrollmentplans.plans.EnrollmentPlanActivity_MembersInjector;
import alrelio.android.consumer.enrollmentplans.plans.EnrollmentPlansPresenter;
import alrelio.android.consumer.faqs.FaqsPresenter;
import alrelio.android.consumer.insurance.planPurchase.DeviceDetailPlanTabFragment;
import alrelio.android.consumer.insurance.planPurchase.DeviceDetailPlanTabFragmentInjector;
import alrelio.android.consumer.payment.common.CommonPaymentActivity;
import alrelio.android.consumer.payment.common.HelperInjector;
import alrelio.android.consumer.payment.common.PaymentFlowController;
import alrelio.android.consumer.payment.common.PresenterInjector;
import alrelio.android.consumer.service.ber.BerPresenter;
import alrelio.android.consumer.service.reimbursement.PayoutInputDetailsFragment;
import alrelio.android.consumer.service.reimbursement.PayoutInputDetailsFragment_MembersInjector;
import alrelio.android.consumer.service.reimbursement.PayoutInputDetailsPresenter;
import alrelio.android.consumer.service.reimbursement.SelectPayoutModeFragment;
import alrelio.android.consumer.service.reimbursement.SelectPayoutModeFragment_MembersInjector;
import alrelio.android.consumer.service.reimbursement.SelectPayoutModePresenter;
import alrelio.android.consumer.service.replacement.ChooseReplacementOptionFragment;
import alrelio.android.consumer.service.replacement.ReplacementActivity;
import alrelio.android.consumer.service.replacement.ReplacementFragmentInjector;
import alrelio.android.consumer.util.DeviceIdentifier;

/**
 * Dagger component that injects screens with dependencies taken from the activity component.
 */
public final class ConsumerComponentImpl implements ScreenInjector {
  /**
   * Each presenter provider is read with get() inside the inject methods below, so it must be
   * assigned before the first screen that uses it is injected. Whether two screens share one
   * presenter depends on the binding behind the provider, not on this class.
   */
  private Provider<ImageUploadPresenter> videoUtilityProvider;

  private Provider<EnrollmentPlansPresenter> enrollmentPlansProvider;

  private Provider<EnrollmentDevicesPresenterImpl> enrollmentDevicesPresenter;

  private Provider<SelectPayoutModePresenter> reimbursementProvider;

  private Provider<PayoutInputDetailsPresenter> payoutProvider;

  private Provider deferredProvider;

  private Provider<SelectSubcategoryPresenter> selectSubcategoryPresenterProvider;

  private Provider<FaqsPresenter> faqsPresenterProvider;

  private Provider<BerPresenter> berPresenterProvider;

  /**
   * Comes from the builder, which rejects a null module and will not build without one.
   */
  private final ActivityModule activityModule;

  /**
   * Every non-presenter dependency here is read from this component at the moment of injection,
   * not cached, so a screen gets whatever the component returns at that time.
   */
  private final ActivityComponent activityComponent;

  /**
   * Fills the shared activity members in the same order as the other activity screens, then sets
   * the presenter. A null from the activity component aborts injection with a
   * NullPointerException, leaving the activity partly injected and without a presenter.
   */
  private CommonPaymentActivity injectCommonPaymentActivity(CommonPaymentActivity instance) {
    // Each accessor is declared non-null. checkNotNull turns a null into a NullPointerException
    // carrying this message, so the failure points at the component rather than at a later use
    // inside the screen.
    ActivityInjector.injectSessionManager(instance, Preconditions.checkNotNull(this.activityComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectNetworkMonitor(instance, Preconditions.checkNotNull(this.activityComponent.getNetworkMonitor(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDialogHelper(instance, Preconditions.checkNotNull(this.activityComponent.getDialogHelper(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlrelioPreferences(instance, Preconditions.checkNotNull(this.activityComponent.getAlrelioPreferences(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNull(this.activityComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectEventBus(instance, Preconditions.checkNotNull(this.activityComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"));
    // The presenter is set last, so paymentCommonComponent() is reached only after all seven
    // shared members were found non-null.
    PresenterInjector.injectPresenter(instance, paymentCommonComponent());
    return instance;
  }

  /**
   * Sets only the helper. A PaymentFlowController gets none of the shared activity or fragment
   * members here.
   */
  private PaymentFlowController injectPaymentFragment(PaymentFlowController instance) {
    HelperInjector.injectHelper(instance, paymentFragmentComponent());
    return instance;
  }

  /**
   * Gets only the seven shared activity members and no presenter. RecordVideoActivity and
   * ReplacementActivity below follow the same pattern.
   */
  private ShowVideoActivity injectShowVideoActivity(ShowVideoActivity instance) {
    ActivityInjector.injectSessionManager(instance, Preconditions.checkNotNull(this.activityComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectNetworkMonitor(instance, Preconditions.checkNotNull(this.activityComponent.getNetworkMonitor(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDialogHelper(instance, Preconditions.checkNotNull(this.activityComponent.getDialogHelper(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlrelioPreferences(instance, Preconditions.checkNotNull(this.activityComponent.getAlrelioPreferences(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNull(this.activityComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectEventBus(instance, Preconditions.checkNotNull(this.activityComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private RecordVideoActivity injectRecordVideoActivity(RecordVideoActivity instance) {
    ActivityInjector.injectSessionManager(instance, Preconditions.checkNotNull(this.activityComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectNetworkMonitor(instance, Preconditions.checkNotNull(this.activityComponent.getNetworkMonitor(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDialogHelper(instance, Preconditions.checkNotNull(this.activityComponent.getDialogHelper(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlrelioPreferences(instance, Preconditions.checkNotNull(this.activityComponent.getAlrelioPreferences(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNull(this.activityComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectEventBus(instance, Preconditions.checkNotNull(this.activityComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The shared activity members come first and the presenter last. A null from the activity
   * component throws before videoUtilityProvider is asked for anything.
   */
  private VideoVerificationActivity injectVideoVerificationActivity(VideoVerificationActivity instance) {
    ActivityInjector.injectSessionManager(instance, Preconditions.checkNotNull(this.activityComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectNetworkMonitor(instance, Preconditions.checkNotNull(this.activityComponent.getNetworkMonitor(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDialogHelper(instance, Preconditions.checkNotNull(this.activityComponent.getDialogHelper(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlrelioPreferences(instance, Preconditions.checkNotNull(this.activityComponent.getAlrelioPreferences(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNull(this.activityComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectEventBus(instance, Preconditions.checkNotNull(this.activityComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"));
    // The presenter comes from videoUtilityProvider, typed as ImageUploadPresenter. Changing that
    // field's type changes what this activity receives.
    VideoVerificationActivity_MembersInjector.injectPresenter(instance, videoUtilityProvider.get());
    return instance;
  }

  /**
   * Same shape as the video verification screen, with the presenter taken from
   * enrollmentPlansProvider.
   */
  private EnrollmentPlanActivity injectEnrollmentPlanActivity(EnrollmentPlanActivity instance) {
    ActivityInjector.injectSessionManager(instance, Preconditions.checkNotNull(this.activityComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectNetworkMonitor(instance, Preconditions.checkNotNull(this.activityComponent.getNetworkMonitor(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDialogHelper(instance, Preconditions.checkNotNull(this.activityComponent.getDialogHelper(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlrelioPreferences(instance, Preconditions.checkNotNull(this.activityComponent.getAlrelioPreferences(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNull(this.activityComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectEventBus(instance, Preconditions.checkNotNull(this.activityComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"));
    EnrollmentPlanActivity_MembersInjector.injectPresenter(instance, enrollmentPlansProvider.get());
    return instance;
  }

  /**
   * Fragments get eight shared members, one more than activities: the app preferences. This screen
   * then adds a Picasso instance and no presenter.
   */
  private EnrollmentPlanDetailsFragment injectEnrollmentPlanDetailsFragment(EnrollmentPlanDetailsFragment instance) {
    BaseFragmentInjector.injectEventBus(instance, Preconditions.checkNotNull(this.activityComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAppPreferences(instance, Preconditions.checkNotNull(this.activityComponent.getAppPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectSessionManager(instance, Preconditions.checkNotNull(this.activityComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectNetworkMonitor(instance, Preconditions.checkNotNull(this.activityComponent.getNetworkMonitor(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDialogHelper(instance, Preconditions.checkNotNull(this.activityComponent.getDialogHelper(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAlrelioPreferences(instance, Preconditions.checkNotNull(this.activityComponent.getAlrelioPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNull(this.activityComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
    EnrollmentPlanDetailsFragmentInjector.injectPicasso(instance, Preconditions.checkNotNull(this.activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The only screen here that receives three members of its own after the shared fragment members:
   * a presenter, preferences and Picasso.
   */
  private EnrollmentPlanDevicesFragment injectEnrollmentPlanDevicesFragment(EnrollmentPlanDevicesFragment instance) {
    BaseFragmentInjector.injectEventBus(instance, Preconditions.checkNotNull(this.activityComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAppPreferences(instance, Preconditions.checkNotNull(this.activityComponent.getAppPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectSessionManager(instance, Preconditions.checkNotNull(this.activityComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectNetworkMonitor(instance, Preconditions.checkNotNull(this.activityComponent.getNetworkMonitor(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDialogHelper(instance, Preconditions.checkNotNull(this.activityComponent.getDialogHelper(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAlrelioPreferences(instance, Preconditions.checkNotNull(this.activityComponent.getAlrelioPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNull(this.activityComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
    // Asked for after the eight shared members succeed, so a null shared member stops injection
    // before the presenter provider is used.
    EnrollmentPlanDevicesFragmentMembersInjector.injectPresenter(instance, enrollmentDevicesPresenter.get());
    // AlrelioPreferences is set twice, once through the shared fragment members and once through
    // this screen's own injector. Each time the activity component is asked afresh, and both must
    // be non-null for injection to complete.
    EnrollmentPlanDevicesFragmentMembersInjector.injectAlrelioPreferences(instance, Preconditions.checkNotNull(this.activityComponent.getAlrelioPreferences(), "Cannot return null from a non-@Nullable component method"));
    EnrollmentPlanDevicesFragmentMembersInjector.injectPicasso(instance, Preconditions.checkNotNull(this.activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Shared fragment members plus Picasso, with no presenter, the same as the plan details
   * fragment.
   */
  private DeviceDetailPlanTabFragment injectDeviceDetailPlanTabFragment(DeviceDetailPlanTabFragment instance) {
    BaseFragmentInjector.injectEventBus(instance, Preconditions.checkNotNull(this.activityComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAppPreferences(instance, Preconditions.checkNotNull(this.activityComponent.getAppPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectSessionManager(instance, Preconditions.checkNotNull(this.activityComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectNetworkMonitor(instance, Preconditions.checkNotNull(this.activityComponent.getNetworkMonitor(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDialogHelper(instance, Preconditions.checkNotNull(this.activityComponent.getDialogHelper(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAlrelioPreferences(instance, Preconditions.checkNotNull(this.activityComponent.getAlrelioPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNull(this.activityComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
    DeviceDetailPlanTabFragmentInjector.injectPicasso(instance, Preconditions.checkNotNull(this.activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The presenter comes from reimbursementProvider, typed SelectPayoutModePresenter.
   */
  private SelectPayoutModeFragment injectSelectPayoutModeFragment(SelectPayoutModeFragment instance) {
    BaseFragmentInjector.injectEventBus(instance, Preconditions.checkNotNull(this.activityComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAppPreferences(instance, Preconditions.checkNotNull(this.activityComponent.getAppPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectSessionManager(instance, Preconditions.checkNotNull(this.activityComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectNetworkMonitor(instance, Preconditions.checkNotNull(this.activityComponent.getNetworkMonitor(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDialogHelper(instance, Preconditions.checkNotNull(this.activityComponent.getDialogHelper(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAlrelioPreferences(instance, Preconditions.checkNotNull(this.activityComponent.getAlrelioPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNull(this.activityComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
    SelectPayoutModeFragment_MembersInjector.injectPresenter(instance, reimbursementProvider.get());
    return instance;
  }

  /**
   * The presenter comes from payoutProvider. The two payout screens draw their presenters from
   * separate providers.
   */
  private PayoutInputDetailsFragment injectPayoutInputDetailsFragment(PayoutInputDetailsFragment instance) {
    BaseFragmentInjector.injectEventBus(instance, Preconditions.checkNotNull(this.activityComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAppPreferences(instance, Preconditions.checkNotNull(this.activityComponent.getAppPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectSessionManager(instance, Preconditions.checkNotNull(this.activityComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectNetworkMonitor(instance, Preconditions.checkNotNull(this.activityComponent.getNetworkMonitor(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDialogHelper(instance, Preconditions.checkNotNull(this.activityComponent.getDialogHelper(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAlrelioPreferences(instance, Preconditions.checkNotNull(this.activityComponent.getAlrelioPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNull(this.activityComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
    PayoutInputDetailsFragment_MembersInjector.injectPresenter(instance, payoutProvider.get());
    return instance;
  }

  /**
   * The presenter comes from replacementComponent() rather than from a provider field, after the
   * eight shared fragment members are set.
   */
  private ChooseReplacementOptionFragment injectChooseReplacementOptionFragment(ChooseReplacementOptionFragment instance) {
    BaseFragmentInjector.injectEventBus(instance, Preconditions.checkNotNull(this.activityComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAppPreferences(instance, Preconditions.checkNotNull(this.activityComponent.getAppPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectSessionManager(instance, Preconditions.checkNotNull(this.activityComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectNetworkMonitor(instance, Preconditions.checkNotNull(this.activityComponent.getNetworkMonitor(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDialogHelper(instance, Preconditions.checkNotNull(this.activityComponent.getDialogHelper(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAlrelioPreferences(instance, Preconditions.checkNotNull(this.activityComponent.getAlrelioPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNull(this.activityComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
    ReplacementFragmentInjector.injectPresenter(instance, replacementComponent());
    return instance;
  }

  /**
   * The replacement activity gets only the shared activity members. Its fragment above is the one
   * that receives a presenter.
   */
  private ReplacementActivity injectReplacementActivity(ReplacementActivity instance) {
    ActivityInjector.injectSessionManager(instance, Preconditions.checkNotNull(this.activityComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectNetworkMonitor(instance, Preconditions.checkNotNull(this.activityComponent.getNetworkMonitor(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDialogHelper(instance, Preconditions.checkNotNull(this.activityComponent.getDialogHelper(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlrelioPreferences(instance, Preconditions.checkNotNull(this.activityComponent.getAlrelioPreferences(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNull(this.activityComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectEventBus(instance, Preconditions.checkNotNull(this.activityComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Each nested provider wraps one activity component accessor and calls it on every get().
   * Nothing is cached, so a null result throws on every call, not just the first. They are static
   * and hold only the component, not this injector.
   */
  private static class LocalDataSourceProvider implements Provider<AlrelioLocalDataSource> {
    private final ActivityComponent activityComponent;

    @Override
    public AlrelioLocalDataSource get() {
      return provideLocalDataSource();
    }

    LocalDataSourceProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    public AlrelioLocalDataSource provideLocalDataSource() {
      return Preconditions.checkNotNull(activityComponent.getLocalDataSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns the component's DeviceIdentifier, checked for null on each get().
   */
  private static class UtilProvider implements Provider<DeviceIdentifier> {
    private final ActivityComponent component;

    @Override
    public DeviceIdentifier get() {
      return provideDeviceIdentifier();
    }

    UtilProvider(ActivityComponent component) {
      this.component = component;
    }

    public DeviceIdentifier provideDeviceIdentifier() {
      return Preconditions.checkNotNull(component.getDeviceIdentifier(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns the component's Picasso, checked for null on each get().
   */
  private static class PicassoProvider implements Provider<Picasso> {
    private final ActivityComponent component;

    @Override
    public Picasso get() {
      return providePicasso();
    }

    PicassoProvider(ActivityComponent component) {
      this.component = component;
    }

    public Picasso providePicasso() {
      return Preconditions.checkNotNull(component.getPicasso(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns the component's AnalyticsTracker, checked for null on each get().
   */
  private static class CommonProvider implements Provider<AnalyticsTracker> {
    private final ActivityComponent component;

    @Override
    public AnalyticsTracker get() {
      return provideAnalyticsTracker();
    }

    CommonProvider(ActivityComponent component) {
      this.component = component;
    }

    public AnalyticsTracker provideAnalyticsTracker() {
      return Preconditions.checkNotNull(component.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns the component's Context, checked for null on each get(). No copy is kept here, so the
   * context's lifetime is governed by the component.
   */
  private static class ContextProvider implements Provider<Context> {
    private final ActivityComponent component;

    @Override
    public Context get() {
      return provideContext();
    }

    ContextProvider(ActivityComponent component) {
      this.component = component;
    }

    public Context provideContext() {
      return Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns the component's AlrelioPreferences, checked for null on each get().
   */
  private static class DataManagerProvider implements Provider<AlrelioPreferences> {
    private final ActivityComponent activityComponent;

    @Override
    public AlrelioPreferences get() {
      return provideAlrelioPreferences();
    }

    DataManagerProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    public AlrelioPreferences provideAlrelioPreferences() {
      return Preconditions.checkNotNull(activityComponent.getAlrelioPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns the component's SchedulerProvider, checked for null on each get().
   */
  private static class BaseProvider implements Provider<SchedulerProvider> {
    private final ActivityComponent activityComponent;

    @Override
    public SchedulerProvider get() {
      return provideSchedulerProvider();
    }

    BaseProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    public SchedulerProvider provideSchedulerProvider() {
      return Preconditions.checkNotNull(activityComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns the component's ConsumerDataSource from getDataSource(), checked for null on each
   * get().
   */
  private static class DataSourceProvider implements Provider<ConsumerDataSource> {
    private final ActivityComponent component;

    @Override
    public ConsumerDataSource get() {
      return provideDataSource();
    }

    DataSourceProvider(ActivityComponent component) {
      this.component = component;
    }

    public ConsumerDataSource provideDataSource() {
      return Preconditions.checkNotNull(component.getDataSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Both the module and the activity component are required. Each setter rejects null at once with
   * a NullPointerException, and calling a setter again replaces the earlier value.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder setActivityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder setActivityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public ScreenInjector build() {
      // checkBuilderRequirement throws IllegalStateException naming the class if its setter was
      // never called, so a half-configured builder cannot produce an injector. The module is
      // checked first, so when both are missing the error names ActivityModule.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      // The result is typed as ScreenInjector, so callers see only that interface and not this
      // class.
      return new ConsumerComponentImpl(activityModule, activityComponent);
    }
  }
}
