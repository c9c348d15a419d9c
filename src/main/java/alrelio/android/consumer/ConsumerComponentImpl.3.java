package alrelio.android.consumer;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import alrelio.android.consumer.base.activity.ActivityComponent;
import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.base.fragment.FragmentInjector;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.common.ImageUtility.ShowImageActivity;
import alrelio.android.consumer.common.bottomSheet.BottomSheetActivity;
import alrelio.android.consumer.common.instruction.InstructionsActivity;
import alrelio.android.consumer.common.videoUtility.RecordVideoActivity;
import alrelio.android.consumer.common.videoUtility.ShowVideoActivity;
import alrelio.android.consumer.common.videoUtility.VideoVerificationActivity;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;
import alrelio.android.consumer.diagnosis.tradeIn.TradeInDeviceAmountActivity;
import alrelio.android.consumer.enrollmentplans.EnrollmentPlanDetailsFragment;
import alrelio.android.consumer.enrollmentplans.devices.EnrollmentPlanDevicesFragment;
import alrelio.android.consumer.enrollmentplans.plans.EnrollmentPlanActivity;
import alrelio.android.consumer.insurance.planActivation.ActivationIntroActivity;
import alrelio.android.consumer.insurance.planActivation.DevicePurchaseDateActivity;
import alrelio.android.consumer.insurance.planActivation.DevicePurchaseDateMembersInjector;
import alrelio.android.consumer.insurance.planActivation.IBanNumberActivity;
import alrelio.android.consumer.insurance.planActivation.PlanActivatedActivity;
import alrelio.android.consumer.insurance.planActivation.PlanActivatedActivityMembersInjector;
import alrelio.android.consumer.insurance.planActivation.PlanActivatedPresenter;
import alrelio.android.consumer.insurance.planActivation.PlanActivationActivity;
import alrelio.android.consumer.insurance.planActivation.PlanActivationActivityMembersInjector;
import alrelio.android.consumer.insurance.planActivation.PlanDetailsPresenter;
import alrelio.android.consumer.insurance.planActivation.ScanActivationCodeActivity;
import alrelio.android.consumer.insurance.planCustomisation.PlanCustomizationActivity;
import alrelio.android.consumer.insurance.planPurchase.AddFullAddressDetailsActivity;
import alrelio.android.consumer.insurance.planPurchase.DeviceDetailPlanTabFragment;
import alrelio.android.consumer.insurance.planPurchase.PlansEligibilityPresenter;
import alrelio.android.consumer.insurance.planPurchase.StandardPlanSelectionFragment;
import alrelio.android.consumer.onboarding.OnboardingActivity;
import alrelio.android.consumer.onboarding.OnboardingFragment;
import alrelio.android.consumer.onboarding.PagerOnboardingActivity;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DynamicDeviceInfoFragment;
import alrelio.android.consumer.payment.common.CommonPaymentActivity;
import alrelio.android.consumer.payment.common.PaymentFlowController;
import alrelio.android.consumer.payment.paymentLink.PaymentLinkActivity;
import alrelio.android.consumer.payment.stripe.StripeActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimRaiseFragment;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.ClaimPlanSelectionActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.CoverageSelectionActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceFragment;
import alrelio.android.consumer.service.issues.addIssue.IssuesFragment;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseFragment;
import alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments.DownloadPickupDocumentsFragment;
import alrelio.android.consumer.service.reimbursement.PayoutInputDetailsFragment;
import alrelio.android.consumer.service.reimbursement.SelectPayoutModeFragment;
import alrelio.android.consumer.service.replacement.ChooseReplacementOptionFragment;
import alrelio.android.consumer.service.replacement.ReplacementActivity;
import alrelio.android.consumer.service.schedule.address.AddressFragment;
import alrelio.android.consumer.service.schedule.confirm.ConfirmRequestFragment;
import alrelio.android.consumer.service.schedule.instructions.PickupInstructionsFragment;
import alrelio.android.consumer.service.schedule.timeslot.TimeSlotFragment;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsFragment;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsListFragment;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsMapFragment;
import alrelio.android.consumer.service.services.ServicesFragment;
import alrelio.android.consumer.service.track.courierDetails.CourierDetailActivity;
import alrelio.android.consumer.splash.SplashActivity;
import alrelio.android.consumer.splash.SplashKotakFragment;
import alrelio.android.consumer.upgrade.chooseUpgrade.ChooseUpgradeActivity;
import alrelio.android.consumer.upgrade.chooseUpgrade.UpgradeFragment;
import alrelio.android.consumer.upgrade.chooseVarient.SelectVariantFragment;
import alrelio.android.consumer.upgrade.deviceCondition.DeviceConditionActivity;
import alrelio.android.consumer.user.login.LoginActivity;
import alrelio.android.consumer.user.login.LoginActivity_MembersInjector;
import alrelio.android.consumer.user.login.SSOAlrelioAuthorizeActivity;
import alrelio.android.consumer.user.login.SelectCountryActivity;
import alrelio.android.consumer.user.loginOTP.OTPActivity;
import alrelio.android.consumer.user.loginOTP.OTPActivity_MembersInjector;
import alrelio.android.consumer.user.loginOTP.OTPPresenterImpl;
import alrelio.android.consumer.user.profile.ProfileFragment;
import alrelio.android.consumer.user.profile.settings.ProfileFragmentSettings;
import alrelio.android.consumer.warrantyregistration.warranty.WarrantyRegistrationActivity;
import alrelio.android.consumer.warrantyregistration.warranty.WarrantyRegistrationActivityMembersInjector;

/**
 * Fills the injectable fields of each screen from the shared ActivityComponent. Every public
 * inject(...) comes from ScreenInjector and hands the target to a private injectMembers overload,
 * which sets fields on that same instance. The component keeps no reference to the screens it
 * injects.
 */
public final class ConsumerComponentImpl implements ScreenInjector {

    /**
     * Adapts ActivityComponent to a raw javax.inject.Provider so the local data source can be
     * passed where a Provider is expected. Because the type is raw, get() returns Object and
     * callers must cast.
     */
    private static class LocalDataSourceProvider implements Provider {
        private final ActivityComponent activityComponent;

        LocalDataSourceProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public Object get() {
            // Nothing is cached here, so each get() asks the component again. Whether callers
            // receive one shared instance or several depends on activityComponent.e().
            return getLocalDataSource();
        }

        public AlrelioLocalDataSource getLocalDataSource() {
            // Dagger's Preconditions.checkNotNull throws NullPointerException with this message
            // when the component returns null. A broken binding therefore fails here, at lookup
            // time, rather than later inside the screen.
            return Preconditions.checkNotNull(activityComponent.e(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The only source of the shared bindings used below. It is final, so every screen injected
     * through this instance draws from the same component.
     */
    private final ActivityComponent activityComponent;

    /**
     * The four Provider fields below are read with get() during injection and are never assigned
     * in the methods here. They must be set before any inject call reaches them, or that call
     * throws NullPointerException.
     */
    private Provider<ConsumerDataSource> dataSourceProvider;

    private Provider<OTPPresenterImpl> loginOtpProvider;

    private Provider<PlanDetailsPresenter> planActivationProvider;

    private Provider<PlanActivatedPresenter> planActivatedProvider;

    /**
     * Raw Provider. Its result is cast to PlansEligibilityPresenter at the single place it is
     * read, so a binding of any other type fails with ClassCastException during injection.
     */
    private Provider deferredProvider;

    /**
     * Base activity injection, repeated in every activity overload below in the same order: i, a,
     * j, k, m, l, b. It returns the same instance it was given, and the callers discard that
     * result.
     */
    private SplashActivity injectMembers(SplashActivity activity) {
        // injectA and injectB are overloaded, and Java picks the overload from the declared return
        // type of each component method at compile time. Changing one of those return types can
        // route a value to a different field, or leave a call that no longer compiles.
        ActivityInjector.injectA(activity, Preconditions.checkNotNull(activityComponent.i(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectA(activity, Preconditions.checkNotNull(activityComponent.a(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectA(activity, Preconditions.checkNotNull(activityComponent.j(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectB(activity, Preconditions.checkNotNull(activityComponent.k(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectA(activity, Preconditions.checkNotNull(activityComponent.m(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectA(activity, Preconditions.checkNotNull(activityComponent.l(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectB(activity, Preconditions.checkNotNull(activityComponent.b(), "Cannot return null from a non-@Nullable component method"));

        return activity;
    }

    /**
     * Same base sequence as SplashActivity with nothing screen-specific added. Keep the two in
     * step if the base sequence changes.
     */
    private OnboardingActivity injectMembers(OnboardingActivity activity) {
        ActivityInjector.injectA(activity, Preconditions.checkNotNull(activityComponent.i(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectA(activity, Preconditions.checkNotNull(activityComponent.a(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectA(activity, Preconditions.checkNotNull(activityComponent.j(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectB(activity, Preconditions.checkNotNull(activityComponent.k(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectA(activity, Preconditions.checkNotNull(activityComponent.m(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectA(activity, Preconditions.checkNotNull(activityComponent.l(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectB(activity, Preconditions.checkNotNull(activityComponent.b(), "Cannot return null from a non-@Nullable component method"));
        return activity;
    }

    /**
     * Fragments go through FragmentInjector instead of ActivityInjector. The set differs from
     * activities, adding c() and starting with b(), so the activity sequence cannot be copied over
     * unchanged.
     */
    private OnboardingFragment injectMembers(OnboardingFragment fragment) {
        FragmentInjector.injectA(fragment, Preconditions.checkNotNull(activityComponent.b(), "Cannot return null from a non-@Nullable component method"));
        FragmentInjector.injectB(fragment, Preconditions.checkNotNull(activityComponent.a(), "Cannot return null from a non-@Nullable component method"));
        FragmentInjector.injectA(fragment, Preconditions.checkNotNull(activityComponent.c(), "Cannot return null from a non-@Nullable component method"));
        FragmentInjector.injectA(fragment, Preconditions.checkNotNull(activityComponent.i(), "Cannot return null from a non-@Nullable component method"));
        FragmentInjector.injectA(fragment, Preconditions.checkNotNull(activityComponent.j(), "Cannot return null from a non-@Nullable component method"));
        FragmentInjector.injectB(fragment, Preconditions.checkNotNull(activityComponent.k(), "Cannot return null from a non-@Nullable component method"));
        FragmentInjector.injectA(fragment, Preconditions.checkNotNull(activityComponent.m(), "Cannot return null from a non-@Nullable component method"));
        FragmentInjector.injectA(fragment, Preconditions.checkNotNull(activityComponent.l(), "Cannot return null from a non-@Nullable component method"));
        return fragment;
    }

    /**
     * Each override in this class is a one-line delegation. The overload is chosen by the static
     * type of target, so the parameter type must match the screen class exactly.
     */
    @Override
    public void inject(SelectCountryActivity target) {
        injectMembers(target);
    }

    @Override
    public void inject(PagerOnboardingActivity target) {
        injectMembers(target);
    }

    /**
     * The base fields are injected first and the screen-specific ones after, the same layout used
     * by the other activity overloads that add their own fields.
     */
    private WarrantyRegistrationActivity injectMembers(WarrantyRegistrationActivity activity) {
        ActivityInjector.injectA(activity, Preconditions.checkNotNull(activityComponent.i(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectA(activity, Preconditions.checkNotNull(activityComponent.a(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectA(activity, Preconditions.checkNotNull(activityComponent.j(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectB(activity, Preconditions.checkNotNull(activityComponent.k(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectA(activity, Preconditions.checkNotNull(activityComponent.m(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectA(activity, Preconditions.checkNotNull(activityComponent.l(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectB(activity, Preconditions.checkNotNull(activityComponent.b(), "Cannot return null from a non-@Nullable component method"));
        // warrantyRegistrationComponent() is called once per injection, so each activity instance
        // gets whatever that call returns at that moment.
        WarrantyRegistrationActivityMembersInjector.injectPresenter(activity, warrantyRegistrationComponent());
        WarrantyRegistrationActivityMembersInjector.injectPicasso(activity, Preconditions.checkNotNull(activityComponent.g(), "Cannot return null from a non-@Nullable component method"));
        return activity;
    }

    private LoginActivity injectMembers(LoginActivity activity) {
        ActivityInjector.injectA(activity, Preconditions.checkNotNull(activityComponent.i(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectA(activity, Preconditions.checkNotNull(activityComponent.a(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectA(activity, Preconditions.checkNotNull(activityComponent.j(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectB(activity, Preconditions.checkNotNull(activityComponent.k(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectA(activity, Preconditions.checkNotNull(activityComponent.m(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectA(activity, Preconditions.checkNotNull(activityComponent.l(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectB(activity, Preconditions.checkNotNull(activityComponent.b(), "Cannot return null from a non-@Nullable component method"));

        // loginComponent() is evaluated on every injection rather than stored on this component.
        LoginActivity_MembersInjector.injectPresenter(activity, loginComponent());
        LoginActivity_MembersInjector.injectPicasso(activity, Preconditions.checkNotNull(activityComponent.m(), "Cannot return null from a non-@Nullable component method"));
        LoginActivity_MembersInjector.injectPicasso(activity, Preconditions.checkNotNull(activityComponent.g(), "Cannot return null from a non-@Nullable component method"));
        return activity;
    }

    private OTPActivity injectMembers(OTPActivity activity) {
        ActivityInjector.injectA(activity, Preconditions.checkNotNull(activityComponent.i(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectA(activity, Preconditions.checkNotNull(activityComponent.a(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectA(activity, Preconditions.checkNotNull(activityComponent.j(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectB(activity, Preconditions.checkNotNull(activityComponent.k(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectA(activity, Preconditions.checkNotNull(activityComponent.m(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectA(activity, Preconditions.checkNotNull(activityComponent.l(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectB(activity, Preconditions.checkNotNull(activityComponent.b(), "Cannot return null from a non-@Nullable component method"));
        // The presenter is obtained from loginOtpProvider at injection time, once per OTPActivity
        // instance injected.
        OTPActivity_MembersInjector.injectPresenter(activity, loginOtpProvider.get());
        // Every non-null check in this class fails during injection. No screen field is ever left
        // holding null from these component calls.
        OTPActivity_MembersInjector.injectPreferences(activity, Preconditions.checkNotNull(activityComponent.h(), "Cannot return null from a non-@Nullable component method"));
        return activity;
    }

    private DevicePurchaseDateActivity injectMembers(DevicePurchaseDateActivity activity) {
        ActivityInjector.injectA(activity, Preconditions.checkNotNull(activityComponent.i(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectA(activity, Preconditions.checkNotNull(activityComponent.a(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectA(activity, Preconditions.checkNotNull(activityComponent.j(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectB(activity, Preconditions.checkNotNull(activityComponent.k(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectA(activity, Preconditions.checkNotNull(activityComponent.m(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectA(activity, Preconditions.checkNotNull(activityComponent.l(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectB(activity, Preconditions.checkNotNull(activityComponent.b(), "Cannot return null from a non-@Nullable component method"));
        // All three calls below share the name injectA. Which field each one fills depends only on
        // the argument's declared type, so the three arguments need distinct types.
        DevicePurchaseDateMembersInjector.injectA(activity, Preconditions.checkNotNull(activityComponent.g(), "Cannot return null from a non-@Nullable component method"));
        // planActivationProvider is read here during injection. It must already be assigned, or
        // this line throws NullPointerException.
        DevicePurchaseDateMembersInjector.injectA(activity, planActivationProvider.get());
        DevicePurchaseDateMembersInjector.injectA(activity, Preconditions.checkNotNull(activityComponent.h(), "Cannot return null from a non-@Nullable component method"));
        return activity;
    }

    private PlanActivatedActivity injectMembers(PlanActivatedActivity activity) {
        ActivityInjector.injectA(activity, Preconditions.checkNotNull(activityComponent.i(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectA(activity, Preconditions.checkNotNull(activityComponent.a(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectA(activity, Preconditions.checkNotNull(activityComponent.j(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectB(activity, Preconditions.checkNotNull(activityComponent.k(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectA(activity, Preconditions.checkNotNull(activityComponent.m(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectA(activity, Preconditions.checkNotNull(activityComponent.l(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectB(activity, Preconditions.checkNotNull(activityComponent.b(), "Cannot return null from a non-@Nullable component method"));
        // planActivatedProvider is queried once per injection, the same as the other Provider
        // fields.
        PlanActivatedActivityMembersInjector.injectPresenter(activity, planActivatedProvider.get());
        return activity;
    }

    private PlanActivationActivity injectMembers(PlanActivationActivity activity) {
        ActivityInjector.injectA(activity, Preconditions.checkNotNull(activityComponent.i(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectA(activity, Preconditions.checkNotNull(activityComponent.a(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectA(activity, Preconditions.checkNotNull(activityComponent.j(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectB(activity, Preconditions.checkNotNull(activityComponent.k(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectA(activity, Preconditions.checkNotNull(activityComponent.m(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectA(activity, Preconditions.checkNotNull(activityComponent.l(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectB(activity, Preconditions.checkNotNull(activityComponent.b(), "Cannot return null from a non-@Nullable component method"));
        // The cast is checked only at runtime, so a mismatched deferredProvider binding surfaces
        // here with ClassCastException.
        PlanActivationActivityMembersInjector.injectPresenter(activity, (PlansEligibilityPresenter) deferredProvider.get());
        // Screen-specific fields come after the base ones, matching the other activity overloads.
        PlanActivationActivityMembersInjector.injectPicasso(activity, Preconditions.checkNotNull(activityComponent.g(), "Cannot return null from a non-@Nullable component method"));
        return activity;
    }

    /**
     * The fragment and activity overrides from here on follow the same pattern: delegate to the
     * injectMembers overload for the exact target type and discard the returned instance.
     */
    @Override
    public void inject(ClaimRaiseFragment target) {
        injectMembers(target);
    }

    @Override
    public void inject(UploadInvoiceFragment target) {
        injectMembers(target);
    }

    @Override
    public void inject(RaiseRequestResponseFragment target) {
        injectMembers(target);
    }

    @Override
    public void inject(PickupInstructionsFragment target) {
        injectMembers(target);
    }

    @Override
    public void inject(ProfileFragment target) {
        injectMembers(target);
    }

    @Override
    public void inject(ProfileFragmentSettings target) {
        injectMembers(target);
    }

    @Override
    public void inject(BottomSheetActivity target) {
        injectMembers(target);
    }

    @Override
    public void inject(CourierDetailActivity target) {
        injectMembers(target);
    }

    @Override
    public void inject(ShowImageActivity target) {
        injectMembers(target);
    }

    @Override
    public void inject(ImageUtilityActivity target) {
        injectMembers(target);
    }

    @Override
    public void inject(WebViewActivity target) {
        injectMembers(target);
    }

    @Override
    public void inject(IssuesFragment target) {
        injectMembers(target);
    }

    @Override
    public void inject(DownloadPickupDocumentsFragment target) {
        injectMembers(target);
    }

    @Override
    public void inject(ServicesFragment target) {
        injectMembers(target);
    }

    @Override
    public void inject(InstructionsActivity target) {
        injectMembers(target);
    }

    @Override
    public void inject(DynamicDeviceInfoFragment target) {
        injectMembers(target);
    }

    @Override
    public void inject(ServiceLocationsFragment target) {
        injectMembers(target);
    }

    @Override
    public void inject(ServiceLocationsMapFragment target) {
        injectMembers(target);
    }

    @Override
    public void inject(AddressFragment target) {
        injectMembers(target);
    }

    @Override
    public void inject(ConfirmRequestFragment target) {
        injectMembers(target);
    }

    @Override
    public void inject(TimeSlotFragment target) {
        injectMembers(target);
    }

    @Override
    public void inject(ServiceLocationsListFragment target) {
        injectMembers(target);
    }

    @Override
    public void inject(TradeInDeviceAmountActivity target) {
        injectMembers(target);
    }

    @Override
    public void inject(CoverageSelectionActivity target) {
        injectMembers(target);
    }

    @Override
    public void inject(ClaimPlanSelectionActivity target) {
        injectMembers(target);
    }

    @Override
    public void inject(UpgradeFragment target) {
        injectMembers(target);
    }

    @Override
    public void inject(SelectVariantFragment target) {
        injectMembers(target);
    }

    @Override
    public void inject(ChooseUpgradeActivity target) {
        injectMembers(target);
    }

    @Override
    public void inject(DeviceConditionActivity target) {
        injectMembers(target);
    }

    @Override
    public void inject(SplashKotakFragment target) {
        injectMembers(target);
    }

    @Override
    public void inject(PlanCustomizationActivity target) {
        injectMembers(target);
    }

    @Override
    public void inject(StandardPlanSelectionFragment target) {
        injectMembers(target);
    }

    @Override
    public void inject(AddFullAddressDetailsActivity target) {
        injectMembers(target);
    }

    @Override
    public void inject(SSOAlrelioAuthorizeActivity target) {
        injectMembers(target);
    }

    @Override
    public void inject(ScanActivationCodeActivity target) {
        injectMembers(target);
    }

    @Override
    public void inject(IBanNumberActivity target) {
        injectMembers(target);
    }

    @Override
    public void inject(ActivationIntroActivity target) {
        injectMembers(target);
    }

    @Override
    public void inject(StripeActivity target) {
        injectMembers(target);
    }

    @Override
    public void inject(CommonPaymentActivity target) {
        injectMembers(target);
    }

    @Override
    public void inject(PaymentFlowController target) {
        injectMembers(target);
    }

    @Override
    public void inject(PaymentLinkActivity target) {
        injectMembers(target);
    }

    @Override
    public void inject(ShowVideoActivity target) {
        injectMembers(target);
    }

    @Override
    public void inject(RecordVideoActivity target) {
        injectMembers(target);
    }

    @Override
    public void inject(VideoVerificationActivity target) {
        injectMembers(target);
    }

    @Override
    public void inject(EnrollmentPlanActivity target) {
        injectMembers(target);
    }

    @Override
    public void inject(EnrollmentPlanDetailsFragment target) {
        injectMembers(target);
    }

    @Override
    public void inject(EnrollmentPlanDevicesFragment target) {
        injectMembers(target);
    }

    @Override
    public void inject(ChooseReplacementOptionFragment target) {
        injectMembers(target);
    }

    @Override
    public void inject(DeviceDetailPlanTabFragment target) {
        injectMembers(target);
    }

    @Override
    public void inject(SelectPayoutModeFragment target) {
        injectMembers(target);
    }

    @Override
    public void inject(PayoutInputDetailsFragment target) {
        injectMembers(target);
    }

    @Override
    public void inject(ReplacementActivity target) {
        injectMembers(target);
    }

}
