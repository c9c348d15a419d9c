package alrelio.android.consumer;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import alrelio.android.consumer.base.activity.ActivityComponent;
import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.base.fragment.BaseFragmentInjector;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;
import alrelio.android.consumer.insurance.planActivation.ActivationCodePresenter;
import alrelio.android.consumer.insurance.planActivation.IBanNumberActivity;
import alrelio.android.consumer.insurance.planActivation.ScanActivationCodeActivity;
import alrelio.android.consumer.insurance.planActivation.ScanActivationCodeActivityMembersInjector;
import alrelio.android.consumer.insurance.planCustomisation.PlanCustomizationActivity;
import alrelio.android.consumer.insurance.planCustomisation.PlanCustomizationActivity_MembersInjector;
import alrelio.android.consumer.insurance.planPurchase.AddFullAddressDetailsActivity;
import alrelio.android.consumer.insurance.planPurchase.AddFullAddressDetailsActivity_MembersInjector;
import alrelio.android.consumer.insurance.planPurchase.LocationPresenter;
import alrelio.android.consumer.insurance.planPurchase.StandardPlanSelectionFragment;
import alrelio.android.consumer.insurance.planPurchase.StandardPlanSelectionFragmentMembersInjector;
import alrelio.android.consumer.payment.invoice.InvoicePresenter;
import alrelio.android.consumer.payment.stripe.StripeActivity;
import alrelio.android.consumer.payment.stripe.StripeActivityMembersInjector;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.ClaimPlanSelectionActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.ClaimPlanSelectionActivity_MembersInjector;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.CoverageSelectionActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.CoverageSelectionActivity_MembersInjector;
import alrelio.android.consumer.service.track.courierDetails.CourierDetailActivity;
import alrelio.android.consumer.service.track.courierDetails.CourierDetailActivity_MembersInjector;
import alrelio.android.consumer.service.track.courierDetails.CourierDetailsPresenter;
import alrelio.android.consumer.splash.SplashKotakFragment;
import alrelio.android.consumer.upgrade.chooseUpgrade.ChooseUpgradeActivity;
import alrelio.android.consumer.upgrade.chooseUpgrade.UpgradeFragment;
import alrelio.android.consumer.upgrade.chooseUpgrade.UpgradeFragment_MembersInjector;
import alrelio.android.consumer.upgrade.chooseUpgrade.UpgradePresenter;
import alrelio.android.consumer.upgrade.chooseVarient.SelectVariantFragment;
import alrelio.android.consumer.upgrade.chooseVarient.SelectVariantFragment_MembersInjector;
import alrelio.android.consumer.upgrade.deviceCondition.DeviceConditionActivity;
import alrelio.android.consumer.upgrade.deviceCondition.DeviceConditionActivity_MembersInjector;
import alrelio.android.consumer.upgrade.deviceCondition.DeviceConditionPresenterImpl;
import alrelio.android.consumer.user.login.SSOAlrelioAuthorizeActivity;
import alrelio.android.consumer.user.login.SSOAlrelioAuthorizeActivity_MembersInjector;
import alrelio.android.consumer.user.login.SSOAlrelioAuthorizePresenter;

/**
 * Fills the injectable fields of activities and fragments, taking shared objects such as context,
 * dialogs, data store and Picasso from activityComponent. Every value taken from activityComponent
 * goes through Preconditions.checkNotNull, so a null from any getter throws a NullPointerException
 * with the given message instead of leaving a null field behind.
 */
public final class ConsumerComponentImpl implements ConsumerComponent {
  /**
   * Each presenter comes from one of these providers, with one get() call per injection. Whether
   * two screens share a presenter therefore depends on the provider's binding, not on this class.
   */
  private Provider<CourierDetailsPresenter> courierDetailsPresenterProvider;

  private Provider<DeviceConditionPresenterImpl> deviceConditionPresenterProvider;

  private Provider<InvoicePresenter> invoicePresenterProvider;

  private Provider<SSOAlrelioAuthorizePresenter> ssoAlrelioAuthorizePresenterProvider;

  private Provider<UpgradePresenter> upgradePresenterProvider;

  private Provider<ActivationCodePresenter> planActivationPresenterProvider;

  /**
   * This is the single source of every non-presenter dependency below. All screens injected here
   * share whatever objects its getters return.
   */
  private final ActivityComponent activityComponent;

  private Provider<LocationPresenter> locationPresenterProvider;

  /**
   * Adapts activityComponent.getLocalDataSource() to the Provider interface. Nothing is cached, so
   * each get() asks activityComponent again and repeats the null check.
   */
  private static class LocalDataSourceProvider implements Provider<AlrelioLocalDataSource> {
    private final ActivityComponent activityComponent;

    LocalDataSourceProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    /**
     * Delegates to provideLocalDataSource() so the Provider contract and the direct call share the
     * same null rule.
     */
    @Override
    public AlrelioLocalDataSource get() {
      return provideLocalDataSource();
    }

    /**
     * Throws NullPointerException if activityComponent yields no local data source, rather than
     * handing null to the caller.
     */
    public AlrelioLocalDataSource provideLocalDataSource() {
      return Preconditions.checkNotNull(
          activityComponent.getLocalDataSource(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Injects the activity's base fields first, then the presenter and Picasso. The arguments are
   * evaluated and set one at a time in this order, so a null getter partway through throws and
   * leaves the earlier fields set and the later ones untouched.
   */
  private CourierDetailActivity injectCourierDetailActivity(
      CourierDetailActivity instance) {
    // The seven ActivityInjector calls set the fields every activity here shares. Unlike the
    // fragment path, they include no analytics object.
    ActivityInjector.injectContext(instance,
        Preconditions.checkNotNull(
            activityComponent.getContext(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectHostContext(instance,
        Preconditions.checkNotNull(
            activityComponent.getHostContext(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectBottomSheet(instance,
        Preconditions.checkNotNull(
            activityComponent.getBottomSheet(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlertDialog(instance,
        Preconditions.checkNotNull(
            activityComponent.getAlertDialog(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLoadingDialog(instance,
        Preconditions.checkNotNull(
            activityComponent.getLoadingDialog(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataStore(instance,
        Preconditions.checkNotNull(
            activityComponent.getDataStore(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectActivity(instance,
        Preconditions.checkNotNull(
            activityComponent.getActivity(),
            "Cannot return null from a non-@Nullable component method"));
    // The presenter is fetched from its provider at injection time, once per call of this method.
    CourierDetailActivity_MembersInjector.injectPresenter(instance,
        courierDetailsPresenterProvider.get());
    CourierDetailActivity_MembersInjector.injectPicasso(instance,
        Preconditions.checkNotNull(
            activityComponent.getPicasso(),
            "Cannot return null from a non-@Nullable component method"));
    // The same object that was passed in is returned, with its fields now set, so callers can
    // inject and use it in one expression.
    return instance;
  }

  /**
   * Only the shared base fields are set. This activity gets no presenter and no Picasso from this
   * method.
   */
  private ChooseUpgradeActivity injectChooseUpgradeActivity(ChooseUpgradeActivity instance) {
    ActivityInjector.injectContext(instance,
        Preconditions.checkNotNull(
            activityComponent.getContext(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectHostContext(instance,
        Preconditions.checkNotNull(
            activityComponent.getHostContext(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectBottomSheet(instance,
        Preconditions.checkNotNull(
            activityComponent.getBottomSheet(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlertDialog(instance,
        Preconditions.checkNotNull(
            activityComponent.getAlertDialog(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLoadingDialog(instance,
        Preconditions.checkNotNull(
            activityComponent.getLoadingDialog(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataStore(instance,
        Preconditions.checkNotNull(
            activityComponent.getDataStore(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectActivity(instance,
        Preconditions.checkNotNull(
            activityComponent.getActivity(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fragments go through BaseFragmentInjector, whose sequence starts with the activity and also
   * sets analytics, which the activity path does not do. A null from any getter stops injection at
   * that step.
   */
  private UpgradeFragment injectUpgradeFragment(UpgradeFragment instance) {
    BaseFragmentInjector.injectActivity(instance,
        Preconditions.checkNotNull(
            activityComponent.getActivity(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectHostContext(instance,
        Preconditions.checkNotNull(
            activityComponent.getHostContext(),
            "Cannot return null from a non-@Nullable component method"));
    // Analytics is injected only on the fragment path. A fragment relying on it will fail here
    // with NullPointerException if activityComponent returns null.
    BaseFragmentInjector.injectAnalytics(instance,
        Preconditions.checkNotNull(
            activityComponent.getAnalytics(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(instance,
        Preconditions.checkNotNull(
            activityComponent.getContext(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectBottomSheet(instance,
        Preconditions.checkNotNull(
            activityComponent.getBottomSheet(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAlertDialog(instance,
        Preconditions.checkNotNull(
            activityComponent.getAlertDialog(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectLoadingDialog(instance,
        Preconditions.checkNotNull(
            activityComponent.getLoadingDialog(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataStore(instance,
        Preconditions.checkNotNull(
            activityComponent.getDataStore(),
            "Cannot return null from a non-@Nullable component method"));
    // The presenter is set before Picasso in this fragment. In SelectVariantFragment the order is
    // reversed, which only matters for which field stays unset if a getter returns null.
    UpgradeFragment_MembersInjector.injectPresenter(instance,
        upgradePresenterProvider.get());
    UpgradeFragment_MembersInjector.injectPicasso(instance,
        Preconditions.checkNotNull(
            activityComponent.getPicasso(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the shared activity fields, then a presenter taken from deviceConditionPresenterProvider.
   * No Picasso is injected.
   */
  private DeviceConditionActivity injectDeviceConditionActivity(
      DeviceConditionActivity instance) {
    ActivityInjector.injectContext(instance,
        Preconditions.checkNotNull(
            activityComponent.getContext(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectHostContext(instance,
        Preconditions.checkNotNull(
            activityComponent.getHostContext(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectBottomSheet(instance,
        Preconditions.checkNotNull(
            activityComponent.getBottomSheet(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlertDialog(instance,
        Preconditions.checkNotNull(
            activityComponent.getAlertDialog(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLoadingDialog(instance,
        Preconditions.checkNotNull(
            activityComponent.getLoadingDialog(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataStore(instance,
        Preconditions.checkNotNull(
            activityComponent.getDataStore(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectActivity(instance,
        Preconditions.checkNotNull(
            activityComponent.getActivity(),
            "Cannot return null from a non-@Nullable component method"));
    // The provider's declared type is DeviceConditionPresenterImpl, so the activity receives that
    // concrete type through this provider.
    DeviceConditionActivity_MembersInjector.injectPresenter(instance,
        deviceConditionPresenterProvider.get());
    return instance;
  }

  /**
   * Sets the shared fragment fields, then Picasso, then a presenter. The presenter comes from a
   * method call rather than a provider field.
   */
  private SelectVariantFragment injectSelectVariantFragment(SelectVariantFragment instance) {
    BaseFragmentInjector.injectActivity(instance,
        Preconditions.checkNotNull(
            activityComponent.getActivity(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectHostContext(instance,
        Preconditions.checkNotNull(
            activityComponent.getHostContext(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAnalytics(instance,
        Preconditions.checkNotNull(
            activityComponent.getAnalytics(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(instance,
        Preconditions.checkNotNull(
            activityComponent.getContext(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectBottomSheet(instance,
        Preconditions.checkNotNull(
            activityComponent.getBottomSheet(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAlertDialog(instance,
        Preconditions.checkNotNull(
            activityComponent.getAlertDialog(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectLoadingDialog(instance,
        Preconditions.checkNotNull(
            activityComponent.getLoadingDialog(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataStore(instance,
        Preconditions.checkNotNull(
            activityComponent.getDataStore(),
            "Cannot return null from a non-@Nullable component method"));
    // Picasso is checked and set before the presenter is built. A null Picasso therefore throws
    // before chooseVariantComponent() is ever called.
    SelectVariantFragment_MembersInjector.injectPicasso(instance,
        Preconditions.checkNotNull(
            activityComponent.getPicasso(),
            "Cannot return null from a non-@Nullable component method"));
    // chooseVariantComponent() is called once per injection of this fragment. Its result is passed
    // as is, without a null check here.
    SelectVariantFragment_MembersInjector.injectPresenter(instance,
        chooseVariantComponent());
    return instance;
  }

  /**
   * Only the shared fragment fields are set. This fragment gets no presenter and no Picasso from
   * this method.
   */
  private SplashKotakFragment injectSplashKotakFragment(SplashKotakFragment instance) {
    BaseFragmentInjector.injectActivity(instance,
        Preconditions.checkNotNull(
            activityComponent.getActivity(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectHostContext(instance,
        Preconditions.checkNotNull(
            activityComponent.getHostContext(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAnalytics(instance,
        Preconditions.checkNotNull(
            activityComponent.getAnalytics(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(instance,
        Preconditions.checkNotNull(
            activityComponent.getContext(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectBottomSheet(instance,
        Preconditions.checkNotNull(
            activityComponent.getBottomSheet(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAlertDialog(instance,
        Preconditions.checkNotNull(
            activityComponent.getAlertDialog(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectLoadingDialog(instance,
        Preconditions.checkNotNull(
            activityComponent.getLoadingDialog(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataStore(instance,
        Preconditions.checkNotNull(
            activityComponent.getDataStore(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the shared activity fields, then a presenter from planCustomisationComponent(). No
   * Picasso is injected.
   */
  private PlanCustomizationActivity injectPlanCustomizationActivity(
      PlanCustomizationActivity instance) {
    ActivityInjector.injectContext(instance,
        Preconditions.checkNotNull(
            activityComponent.getContext(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectHostContext(instance,
        Preconditions.checkNotNull(
            activityComponent.getHostContext(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectBottomSheet(instance,
        Preconditions.checkNotNull(
            activityComponent.getBottomSheet(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlertDialog(instance,
        Preconditions.checkNotNull(
            activityComponent.getAlertDialog(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLoadingDialog(instance,
        Preconditions.checkNotNull(
            activityComponent.getLoadingDialog(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataStore(instance,
        Preconditions.checkNotNull(
            activityComponent.getDataStore(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectActivity(instance,
        Preconditions.checkNotNull(
            activityComponent.getActivity(),
            "Cannot return null from a non-@Nullable component method"));
    // The presenter is the result of planCustomisationComponent(), called once per injection and
    // not null-checked here.
    PlanCustomizationActivity_MembersInjector.injectPresenter(instance,
        planCustomisationComponent());
    return instance;
  }

  /**
   * Sets the shared fragment fields and Picasso. This fragment gets no presenter from this method.
   */
  private StandardPlanSelectionFragment injectStandardPlanSelectionFragment(
      StandardPlanSelectionFragment instance) {
    BaseFragmentInjector.injectActivity(instance,
        Preconditions.checkNotNull(
            activityComponent.getActivity(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectHostContext(instance,
        Preconditions.checkNotNull(
            activityComponent.getHostContext(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAnalytics(instance,
        Preconditions.checkNotNull(
            activityComponent.getAnalytics(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(instance,
        Preconditions.checkNotNull(
            activityComponent.getContext(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectBottomSheet(instance,
        Preconditions.checkNotNull(
            activityComponent.getBottomSheet(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAlertDialog(instance,
        Preconditions.checkNotNull(
            activityComponent.getAlertDialog(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectLoadingDialog(instance,
        Preconditions.checkNotNull(
            activityComponent.getLoadingDialog(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataStore(instance,
        Preconditions.checkNotNull(
            activityComponent.getDataStore(),
            "Cannot return null from a non-@Nullable component method"));
    // This is the only fragment-specific field set here, and it comes from the same Picasso getter
    // the other screens use.
    StandardPlanSelectionFragmentMembersInjector.injectPicasso(instance,
        Preconditions.checkNotNull(
            activityComponent.getPicasso(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the shared activity fields, then a presenter taken from
   * ssoAlrelioAuthorizePresenterProvider.
   */
  private SSOAlrelioAuthorizeActivity injectSSOAlrelioAuthorizeActivity(
      SSOAlrelioAuthorizeActivity instance) {
    ActivityInjector.injectContext(instance,
        Preconditions.checkNotNull(
            activityComponent.getContext(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectHostContext(instance,
        Preconditions.checkNotNull(
            activityComponent.getHostContext(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectBottomSheet(instance,
        Preconditions.checkNotNull(
            activityComponent.getBottomSheet(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlertDialog(instance,
        Preconditions.checkNotNull(
            activityComponent.getAlertDialog(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLoadingDialog(instance,
        Preconditions.checkNotNull(
            activityComponent.getLoadingDialog(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataStore(instance,
        Preconditions.checkNotNull(
            activityComponent.getDataStore(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectActivity(instance,
        Preconditions.checkNotNull(
            activityComponent.getActivity(),
            "Cannot return null from a non-@Nullable component method"));
    // The presenter is obtained after all base fields are set. A null base getter therefore means
    // the provider is never asked.
    SSOAlrelioAuthorizeActivity_MembersInjector.injectPresenter(instance,
        ssoAlrelioAuthorizePresenterProvider.get());
    return instance;
  }

  /**
   * Sets the shared activity fields, then one LocationPresenter through
   * injectFullAddressDependency.
   */
  private AddFullAddressDetailsActivity injectAddFullAddressDetailsActivity(
      AddFullAddressDetailsActivity instance) {
    ActivityInjector.injectContext(instance,
        Preconditions.checkNotNull(
            activityComponent.getContext(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectHostContext(instance,
        Preconditions.checkNotNull(
            activityComponent.getHostContext(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectBottomSheet(instance,
        Preconditions.checkNotNull(
            activityComponent.getBottomSheet(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlertDialog(instance,
        Preconditions.checkNotNull(
            activityComponent.getAlertDialog(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLoadingDialog(instance,
        Preconditions.checkNotNull(
            activityComponent.getLoadingDialog(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataStore(instance,
        Preconditions.checkNotNull(
            activityComponent.getDataStore(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectActivity(instance,
        Preconditions.checkNotNull(
            activityComponent.getActivity(),
            "Cannot return null from a non-@Nullable component method"));
    // This activity receives its LocationPresenter under the member name
    // injectFullAddressDependency, not injectPresenter. One get() is made per injection.
    AddFullAddressDetailsActivity_MembersInjector.injectFullAddressDependency(instance,
        locationPresenterProvider.get());
    return instance;
  }

  /**
   * Only the shared base fields are set. This activity gets no presenter, Picasso or other
   * specific member from this method.
   */
  private IBanNumberActivity injectIBanNumberActivity(IBanNumberActivity instance) {
    ActivityInjector.injectContext(instance,
        Preconditions.checkNotNull(
            activityComponent.getContext(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectHostContext(instance,
        Preconditions.checkNotNull(
            activityComponent.getHostContext(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectBottomSheet(instance,
        Preconditions.checkNotNull(
            activityComponent.getBottomSheet(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlertDialog(instance,
        Preconditions.checkNotNull(
            activityComponent.getAlertDialog(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLoadingDialog(instance,
        Preconditions.checkNotNull(
            activityComponent.getLoadingDialog(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataStore(instance,
        Preconditions.checkNotNull(
            activityComponent.getDataStore(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectActivity(instance,
        Preconditions.checkNotNull(
            activityComponent.getActivity(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the shared activity fields, then a presenter from planSelectionComponent(), then Picasso.
   */
  private ClaimPlanSelectionActivity injectClaimPlanSelectionActivity(
      ClaimPlanSelectionActivity instance) {
    ActivityInjector.injectContext(instance,
        Preconditions.checkNotNull(
            activityComponent.getContext(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectHostContext(instance,
        Preconditions.checkNotNull(
            activityComponent.getHostContext(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectBottomSheet(instance,
        Preconditions.checkNotNull(
            activityComponent.getBottomSheet(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlertDialog(instance,
        Preconditions.checkNotNull(
            activityComponent.getAlertDialog(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLoadingDialog(instance,
        Preconditions.checkNotNull(
            activityComponent.getLoadingDialog(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataStore(instance,
        Preconditions.checkNotNull(
            activityComponent.getDataStore(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectActivity(instance,
        Preconditions.checkNotNull(
            activityComponent.getActivity(),
            "Cannot return null from a non-@Nullable component method"));
    // planSelectionComponent() is called before Picasso is checked. A null Picasso still throws
    // after the presenter has been built and set.
    ClaimPlanSelectionActivity_MembersInjector.injectPresenter(instance, planSelectionComponent());
    ClaimPlanSelectionActivity_MembersInjector.injectPicasso(instance,
        Preconditions.checkNotNull(
            activityComponent.getPicasso(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the shared activity fields and Picasso. This activity gets no presenter from this method.
   */
  private CoverageSelectionActivity injectCoverageSelectionActivity(
      CoverageSelectionActivity instance) {
    ActivityInjector.injectContext(instance,
        Preconditions.checkNotNull(
            activityComponent.getContext(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectHostContext(instance,
        Preconditions.checkNotNull(
            activityComponent.getHostContext(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectBottomSheet(instance,
        Preconditions.checkNotNull(
            activityComponent.getBottomSheet(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlertDialog(instance,
        Preconditions.checkNotNull(
            activityComponent.getAlertDialog(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLoadingDialog(instance,
        Preconditions.checkNotNull(
            activityComponent.getLoadingDialog(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataStore(instance,
        Preconditions.checkNotNull(
            activityComponent.getDataStore(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectActivity(instance,
        Preconditions.checkNotNull(
            activityComponent.getActivity(),
            "Cannot return null from a non-@Nullable component method"));
    // Picasso is the last field set here, so a null from getPicasso() leaves all the base fields
    // already assigned.
    CoverageSelectionActivity_MembersInjector.injectPicasso(instance,
        Preconditions.checkNotNull(
            activityComponent.getPicasso(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the shared activity fields, then Picasso, the presenter and device utils, in that order.
   * Each null check runs just before its own field is set.
   */
  private ScanActivationCodeActivity injectScanActivationCodeActivity(
      ScanActivationCodeActivity instance) {
    ActivityInjector.injectContext(instance,
        Preconditions.checkNotNull(
            activityComponent.getContext(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectHostContext(instance,
        Preconditions.checkNotNull(
            activityComponent.getHostContext(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectBottomSheet(instance,
        Preconditions.checkNotNull(
            activityComponent.getBottomSheet(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlertDialog(instance,
        Preconditions.checkNotNull(
            activityComponent.getAlertDialog(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLoadingDialog(instance,
        Preconditions.checkNotNull(
            activityComponent.getLoadingDialog(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataStore(instance,
        Preconditions.checkNotNull(
            activityComponent.getDataStore(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectActivity(instance,
        Preconditions.checkNotNull(
            activityComponent.getActivity(),
            "Cannot return null from a non-@Nullable component method"));
    // Picasso is checked before the presenter provider is asked. A null here means
    // planActivationPresenterProvider.get() never runs.
    ScanActivationCodeActivityMembersInjector.injectPicasso(instance,
        Preconditions.checkNotNull(
            activityComponent.getPicasso(),
            "Cannot return null from a non-@Nullable component method"));
    // The presenter type is ActivationCodePresenter, although the provider field is named
    // planActivationPresenterProvider.
    ScanActivationCodeActivityMembersInjector.injectPresenter(instance,
        planActivationPresenterProvider.get());
    // getDeviceUtils() is read only on this path. It is checked last, so a null here throws after
    // Picasso and the presenter are already set.
    ScanActivationCodeActivityMembersInjector.injectDeviceUtils(instance,
        Preconditions.checkNotNull(
            activityComponent.getDeviceUtils(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the shared activity fields, then a presenter from stripePaymentComponent(). No Picasso is
   * injected.
   */
  private StripeActivity injectStripeActivity(StripeActivity instance) {
    ActivityInjector.injectContext(instance,
        Preconditions.checkNotNull(
            activityComponent.getContext(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectHostContext(instance,
        Preconditions.checkNotNull(
            activityComponent.getHostContext(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectBottomSheet(instance,
        Preconditions.checkNotNull(
            activityComponent.getBottomSheet(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlertDialog(instance,
        Preconditions.checkNotNull(
            activityComponent.getAlertDialog(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLoadingDialog(instance,
        Preconditions.checkNotNull(
            activityComponent.getLoadingDialog(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataStore(instance,
        Preconditions.checkNotNull(
            activityComponent.getDataStore(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectActivity(instance,
        Preconditions.checkNotNull(
            activityComponent.getActivity(),
            "Cannot return null from a non-@Nullable component method"));
    // stripePaymentComponent() is called once per injection. Its result is passed without a null
    // check here.
    StripeActivityMembersInjector.injectPresenter(instance, stripePaymentComponent());
    return instance;
  }
}
