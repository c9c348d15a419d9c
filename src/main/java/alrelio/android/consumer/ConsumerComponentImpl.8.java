package alrelio.android.consumer;

import dagger.internal.Preconditions;
import alrelio.android.consumer.base.activity.ActivityComponent;
import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.base.fragment.BaseFragmentInjector;
import alrelio.android.consumer.common.ImageUtility.ImageDocumentPresenter;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityMembersInjector;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityPresenter;
import alrelio.android.consumer.common.ImageUtility.ShowImageActivity;
import alrelio.android.consumer.common.ImageUtility.ShowImageActivityMembersInjector;
import alrelio.android.consumer.common.bottomSheet.BottomSheetActivity;
import alrelio.android.consumer.common.instruction.InstructionsActivity;
import alrelio.android.consumer.common.instruction.InstructionsActivity_MembersInjector;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;
import alrelio.android.consumer.diagnosis.tradeIn.TradeInAmountPresenter;
import alrelio.android.consumer.diagnosis.tradeIn.TradeInDeviceAmountActivity;
import alrelio.android.consumer.diagnosis.tradeIn.TradeInDeviceAmountActivity_MembersInjector;
import alrelio.android.consumer.insurance.planActivation.ActivationIntroActivity;
import alrelio.android.consumer.onboarding.PagerOnboardingActivity;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DeviceInfoFragment_MembersInjector2;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DeviceInfoPresenter;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DynamicDeviceInfoFragment;
import alrelio.android.consumer.payment.paymentLink.PaymentLinkActivity;
import alrelio.android.consumer.payment.paymentLink.PaymentLinkActivityMembersInjector;
import alrelio.android.consumer.payment.paymentLink.PaymentLinkPresenter;
import alrelio.android.consumer.service.raiseRequestResponse.EnrollmentPresenter;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseFragment;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseFragment_MembersInjector;
import alrelio.android.consumer.service.schedule.instructions.PickupInstructionsFragment;
import alrelio.android.consumer.service.schedule.instructions.PickupInstructionsFragmentInjector;
import alrelio.android.consumer.service.serviceCenters.ServiceCenterPresenter;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsFragment;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsFragment_MembersInjector;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsMapFragment;
import alrelio.android.consumer.user.login.SelectCountryActivity;
import alrelio.android.consumer.user.login.SelectCountryActivity_MembersInjector;
import alrelio.android.consumer.user.login.SelectCountryPresenter;

// Dagger component that supplies activities and fragments with their dependencies.
public final class ConsumerComponentImpl implements ConsumerComponent {

  /**
   * Every inject method reads its shared dependencies from this component at the moment of
   * injection rather than holding copies. Each call asks the component again, so whether two
   * screens end up with the same object is decided by the component's own bindings, not here.
   */
  private final ActivityComponent activityComponent;
  /**
   * Supplies the EnrollmentPresenter for RaiseRequestResponseFragment. As with the other provider
   * fields, get() is called once per injected instance. A provider that hands out new objects
   * therefore gives each screen its own presenter.
   */
  private javax.inject.Provider<EnrollmentPresenter> raiseRequestResponseProvider;
  /**
   * Supplies the DeviceInfoPresenter that DynamicDeviceInfoFragment receives through
   * DeviceInfoFragment_MembersInjector2.
   */
  private javax.inject.Provider<DeviceInfoPresenter> deviceInfoPresenter;
  /**
   * Supplies the ImageDocumentPresenter for ShowImageActivity.
   */
  private javax.inject.Provider<ImageDocumentPresenter> imagePresenter;
  /**
   * Supplies the SelectCountryPresenter for SelectCountryActivity.
   */
  private javax.inject.Provider<SelectCountryPresenter> loginPresenter;
  /**
   * Supplies the ServiceCenterPresenter for ServiceLocationsFragment. ServiceLocationsMapFragment
   * receives no presenter from it.
   */
  private javax.inject.Provider<ServiceCenterPresenter> serviceCentersProvider;
  /**
   * Supplies the ImageUtilityPresenter for ImageUtilityActivity.
   */
  private javax.inject.Provider<ImageUtilityPresenter> imageUtilityActivityProvider;
  /**
   * Supplies the PaymentLinkPresenter for PaymentLinkActivity.
   */
  private javax.inject.Provider<PaymentLinkPresenter> paymentLinkProvider;
  /**
   * Supplies the TradeInAmountPresenter for TradeInDeviceAmountActivity.
   */
  private javax.inject.Provider<TradeInAmountPresenter> tradeInPresenter;

  /**
   * Adapts the component's localDataSource() method to the Provider interface. It keeps no cached
   * value: each get() calls the component again, so repeated calls return whatever the component
   * hands out at that moment.
   */
  private static class LocalDataSourceProvider implements javax.inject.Provider<AlrelioLocalDataSource> {
    private final ActivityComponent activityComponent;

    /**
     * The component is stored as given and not checked. A null component fails only on the first
     * get(), not at construction.
     */
    LocalDataSourceProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public AlrelioLocalDataSource get() {
      // The component must never return null here. A null becomes a NullPointerException carrying
      // this message at the moment get() runs, rather than surfacing later wherever the data
      // source is first used.
      return Preconditions.checkNotNull(
          activityComponent.localDataSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Fills ShowImageActivity: first the seven values every activity here takes through
   * ActivityInjector, then its own presenter and Picasso. It returns the same instance it was
   * given, so a caller can inject and use it in one expression.
   */
  private ShowImageActivity injectShowImageActivity(ShowImageActivity instance) {
    // Each component value is checked before it is set. If one is null, the method throws at that
    // step and the fields set before it stay set, leaving the activity only partly injected. Such
    // an instance must not be used afterwards.
    ActivityInjector.injectPreferences(
        instance, Preconditions.checkNotNull(activityComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(
        instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDialogHelper(
        instance,
        Preconditions.checkNotNull(
            activityComponent.dialogHelper(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectEventBus(
        instance, Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAnalytics(
        instance, Preconditions.checkNotNull(activityComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectSessionManager(
        instance, Preconditions.checkNotNull(activityComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectApiService(
        instance, Preconditions.checkNotNull(activityComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    // The presenter comes from the provider and is set as it is. It does not get the null check
    // that every value taken from the component receives.
    ShowImageActivityMembersInjector.injectPresenter(instance, imagePresenter.get());
    ShowImageActivityMembersInjector.injectPicasso(
        instance, Preconditions.checkNotNull(activityComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * WebViewActivity takes only the seven shared activity values and has no screen-specific member.
   * Any activity added here needs all seven ActivityInjector calls, since leaving one out leaves
   * that base member uninjected.
   */
  private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
    ActivityInjector.injectPreferences(
        instance, Preconditions.checkNotNull(activityComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(
        instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDialogHelper(
        instance,
        Preconditions.checkNotNull(
            activityComponent.dialogHelper(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectEventBus(
        instance, Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAnalytics(
        instance, Preconditions.checkNotNull(activityComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectSessionManager(
        instance, Preconditions.checkNotNull(activityComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectApiService(
        instance, Preconditions.checkNotNull(activityComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * RaiseRequestResponseFragment takes the eight values shared by fragments through
   * BaseFragmentInjector, then its presenter and Picasso. Among the eight is fragmentHelper, which
   * no activity here receives.
   */
  private RaiseRequestResponseFragment injectRaiseRequestResponseFragment(
      RaiseRequestResponseFragment instance) {
    // Fragments follow the same partial-injection rule as activities. A null from the component
    // stops the method at that step, with earlier fields already set. Here apiService is set
    // first, whereas the activity methods set it last.
    BaseFragmentInjector.injectApiService(
        instance, Preconditions.checkNotNull(activityComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(
        instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectFragmentHelper(
        instance,
        Preconditions.checkNotNull(activityComponent.fragmentHelper(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectPreferences(
        instance, Preconditions.checkNotNull(activityComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDialogHelper(
        instance, Preconditions.checkNotNull(activityComponent.dialogHelper(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectEventBus(
        instance, Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAnalytics(
        instance, Preconditions.checkNotNull(activityComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectSessionManager(
        instance, Preconditions.checkNotNull(activityComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
    // The presenter comes from raiseRequestResponseProvider and is passed on without a null check.
    RaiseRequestResponseFragment_MembersInjector.injectPresenter(
        instance, raiseRequestResponseProvider.get());
    RaiseRequestResponseFragment_MembersInjector.injectPicasso(
        instance, Preconditions.checkNotNull(activityComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The map fragment receives only the eight shared fragment values. Unlike
   * ServiceLocationsFragment, it gets no ServiceCenterPresenter.
   */
  private ServiceLocationsMapFragment injectServiceLocationsMapFragment(
      ServiceLocationsMapFragment instance) {
    BaseFragmentInjector.injectApiService(
        instance, Preconditions.checkNotNull(activityComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(
        instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectFragmentHelper(
        instance,
        Preconditions.checkNotNull(activityComponent.fragmentHelper(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectPreferences(
        instance, Preconditions.checkNotNull(activityComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDialogHelper(
        instance, Preconditions.checkNotNull(activityComponent.dialogHelper(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectEventBus(
        instance, Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAnalytics(
        instance, Preconditions.checkNotNull(activityComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectSessionManager(
        instance, Preconditions.checkNotNull(activityComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * ImageUtilityActivity takes the seven shared activity values, then the presenter from
   * imageUtilityActivityProvider. It receives no Picasso.
   */
  private ImageUtilityActivity injectImageUtilityActivity(ImageUtilityActivity instance) {
    ActivityInjector.injectPreferences(
        instance, Preconditions.checkNotNull(activityComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(
        instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDialogHelper(
        instance,
        Preconditions.checkNotNull(
            activityComponent.dialogHelper(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectEventBus(
        instance, Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAnalytics(
        instance, Preconditions.checkNotNull(activityComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectSessionManager(
        instance, Preconditions.checkNotNull(activityComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectApiService(
        instance, Preconditions.checkNotNull(activityComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ImageUtilityMembersInjector.injectPresenter(instance, imageUtilityActivityProvider.get());
    return instance;
  }

  /**
   * PickupInstructionsFragment takes the eight shared fragment values plus Picasso from the
   * component. It receives no presenter, so every value it gets is null-checked.
   */
  private PickupInstructionsFragment injectPickupInstructionsFragment(
      PickupInstructionsFragment instance) {
    BaseFragmentInjector.injectApiService(
        instance, Preconditions.checkNotNull(activityComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(
        instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectFragmentHelper(
        instance,
        Preconditions.checkNotNull(activityComponent.fragmentHelper(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectPreferences(
        instance, Preconditions.checkNotNull(activityComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDialogHelper(
        instance, Preconditions.checkNotNull(activityComponent.dialogHelper(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectEventBus(
        instance, Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAnalytics(
        instance, Preconditions.checkNotNull(activityComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectSessionManager(
        instance, Preconditions.checkNotNull(activityComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
    PickupInstructionsFragmentInjector.injectPicasso(
        instance, Preconditions.checkNotNull(activityComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * ActivationIntroActivity takes only the seven shared activity values.
   */
  private ActivationIntroActivity injectActivationIntroActivity(ActivationIntroActivity instance) {
    ActivityInjector.injectPreferences(
        instance, Preconditions.checkNotNull(activityComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(
        instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDialogHelper(
        instance,
        Preconditions.checkNotNull(
            activityComponent.dialogHelper(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectEventBus(
        instance, Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAnalytics(
        instance, Preconditions.checkNotNull(activityComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectSessionManager(
        instance, Preconditions.checkNotNull(activityComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectApiService(
        instance, Preconditions.checkNotNull(activityComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * SelectCountryActivity takes the seven shared activity values, then Picasso, then the presenter
   * from loginPresenter. Picasso is set before the presenter here, the reverse of the order in
   * ShowImageActivity.
   */
  private SelectCountryActivity injectSelectCountryActivity(SelectCountryActivity instance) {
    ActivityInjector.injectPreferences(
        instance, Preconditions.checkNotNull(activityComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(
        instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDialogHelper(
        instance,
        Preconditions.checkNotNull(
            activityComponent.dialogHelper(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectEventBus(
        instance, Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAnalytics(
        instance, Preconditions.checkNotNull(activityComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectSessionManager(
        instance, Preconditions.checkNotNull(activityComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectApiService(
        instance, Preconditions.checkNotNull(activityComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    SelectCountryActivity_MembersInjector.injectPicasso(
        instance, Preconditions.checkNotNull(activityComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    SelectCountryActivity_MembersInjector.injectPresenter(instance, loginPresenter.get());
    return instance;
  }

  /**
   * PagerOnboardingActivity takes only the seven shared activity values.
   */
  private PagerOnboardingActivity injectPagerOnboardingActivity(PagerOnboardingActivity instance) {
    ActivityInjector.injectPreferences(
        instance, Preconditions.checkNotNull(activityComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(
        instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDialogHelper(
        instance,
        Preconditions.checkNotNull(
            activityComponent.dialogHelper(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectEventBus(
        instance, Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAnalytics(
        instance, Preconditions.checkNotNull(activityComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectSessionManager(
        instance, Preconditions.checkNotNull(activityComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectApiService(
        instance, Preconditions.checkNotNull(activityComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * PaymentLinkActivity takes the seven shared activity values, then its presenter from
   * paymentLinkProvider. It receives no Picasso.
   */
  private PaymentLinkActivity injectPaymentLinkActivity(PaymentLinkActivity instance) {
    ActivityInjector.injectPreferences(
        instance, Preconditions.checkNotNull(activityComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(
        instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDialogHelper(
        instance,
        Preconditions.checkNotNull(
            activityComponent.dialogHelper(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectEventBus(
        instance, Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAnalytics(
        instance, Preconditions.checkNotNull(activityComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectSessionManager(
        instance, Preconditions.checkNotNull(activityComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectApiService(
        instance, Preconditions.checkNotNull(activityComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    PaymentLinkActivityMembersInjector.injectPresenter(instance, paymentLinkProvider.get());
    return instance;
  }

  /**
   * InstructionsActivity takes the seven shared activity values plus Picasso and receives no
   * presenter. Every value it gets therefore comes from the component and is null-checked.
   */
  private InstructionsActivity injectInstructionsActivity(InstructionsActivity instance) {
    ActivityInjector.injectPreferences(
        instance, Preconditions.checkNotNull(activityComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(
        instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDialogHelper(
        instance,
        Preconditions.checkNotNull(
            activityComponent.dialogHelper(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectEventBus(
        instance, Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAnalytics(
        instance, Preconditions.checkNotNull(activityComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectSessionManager(
        instance, Preconditions.checkNotNull(activityComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectApiService(
        instance, Preconditions.checkNotNull(activityComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    InstructionsActivity_MembersInjector.injectPicasso(
        instance, Preconditions.checkNotNull(activityComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * ServiceLocationsFragment takes the eight shared fragment values, then its presenter.
   */
  private ServiceLocationsFragment injectServiceLocationsFragment(
      ServiceLocationsFragment instance) {
    BaseFragmentInjector.injectApiService(
        instance, Preconditions.checkNotNull(activityComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(
        instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectFragmentHelper(
        instance,
        Preconditions.checkNotNull(activityComponent.fragmentHelper(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectPreferences(
        instance, Preconditions.checkNotNull(activityComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDialogHelper(
        instance, Preconditions.checkNotNull(activityComponent.dialogHelper(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectEventBus(
        instance, Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAnalytics(
        instance, Preconditions.checkNotNull(activityComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectSessionManager(
        instance, Preconditions.checkNotNull(activityComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
    // Here injectMembers receives only the instance and the presenter. The eight shared values are
    // set by the separate calls above, so they are already in place when it runs.
    ServiceLocationsFragment_MembersInjector.injectMembers(instance, serviceCentersProvider.get());
    return instance;
  }

  /**
   * DynamicDeviceInfoFragment takes the eight shared fragment values, then the DeviceInfoPresenter
   * through DeviceInfoFragment_MembersInjector2.
   */
  private DynamicDeviceInfoFragment injectDynamicDeviceInfoFragment(
      DynamicDeviceInfoFragment instance) {
    BaseFragmentInjector.injectApiService(
        instance, Preconditions.checkNotNull(activityComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(
        instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectFragmentHelper(
        instance,
        Preconditions.checkNotNull(activityComponent.fragmentHelper(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectPreferences(
        instance, Preconditions.checkNotNull(activityComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDialogHelper(
        instance, Preconditions.checkNotNull(activityComponent.dialogHelper(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectEventBus(
        instance, Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAnalytics(
        instance, Preconditions.checkNotNull(activityComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectSessionManager(
        instance, Preconditions.checkNotNull(activityComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
    DeviceInfoFragment_MembersInjector2.injectPresenter(instance, deviceInfoPresenter.get());
    return instance;
  }

  /**
   * TradeInDeviceAmountActivity takes the seven shared activity values, then its presenter from
   * tradeInPresenter.
   */
  private TradeInDeviceAmountActivity injectTradeInDeviceAmountActivity(
      TradeInDeviceAmountActivity instance) {
    ActivityInjector.injectPreferences(
        instance, Preconditions.checkNotNull(activityComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(
        instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDialogHelper(
        instance,
        Preconditions.checkNotNull(
            activityComponent.dialogHelper(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectEventBus(
        instance, Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAnalytics(
        instance, Preconditions.checkNotNull(activityComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectSessionManager(
        instance, Preconditions.checkNotNull(activityComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectApiService(
        instance, Preconditions.checkNotNull(activityComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    TradeInDeviceAmountActivity_MembersInjector.injectPresenter(instance, tradeInPresenter.get());
    return instance;
  }

  /**
   * BottomSheetActivity takes only the seven shared activity values and no screen-specific member.
   */
  private BottomSheetActivity injectBottomSheetActivity(BottomSheetActivity instance) {
    ActivityInjector.injectPreferences(
        instance, Preconditions.checkNotNull(activityComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(
        instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDialogHelper(
        instance,
        Preconditions.checkNotNull(
            activityComponent.dialogHelper(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectEventBus(
        instance, Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAnalytics(
        instance, Preconditions.checkNotNull(activityComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectSessionManager(
        instance, Preconditions.checkNotNull(activityComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectApiService(
        instance, Preconditions.checkNotNull(activityComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

}
