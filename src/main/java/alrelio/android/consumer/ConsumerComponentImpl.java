/*
 * Builds the dependencies for the app's activities and fragments and injects them, using two
 * inputs: an ActivityModule that supplies the view, and an ActivityComponent that supplies the
 * data source, schedulers, preferences, context, analytics tracker, Picasso, dialogs and device
 * info. A Builder must receive both inputs before build(), which constructs the object and runs
 * initialize() to wire the Provider fields in dependency order. Each public inject overload
 * forwards to a private method that injects the shared base members in a fixed order and then any
 * screen-specific ones. Presenters come either from DoubleCheck-cached Provider fields, which give
 * one instance per component, or from get...Presenter() helpers that build a new one on every
 * call. Every value read from the activity component is null-checked as it is read, so the first
 * null throws a NullPointerException and leaves the target only partly injected.
 */
package alrelio.android.consumer;

import android.content.Context;
import com.squareup.picasso.Picasso;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import alrelio.android.consumer.addDevice.addDeviceDetails.AddDeviceDetailsPresenter;
import alrelio.android.consumer.addDevice.warranty.AddDevicePresenter;
import alrelio.android.consumer.addDevice.selectModel.SelectModelPresenter;
import alrelio.android.consumer.addDevice.selectSubcategory.SelectSubcategoryPresenter;
import alrelio.android.consumer.base.activity.ActivityComponent;
import alrelio.android.consumer.base.activity.ActivityModule;
import alrelio.android.consumer.base.activity.ActivityModuleFactory;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.ImageUtility.ImageDocumentPresenter;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityPresenter;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.common.videoUtility.ImageUploadPresenter;
import alrelio.android.consumer.common.webView.WebViewPresenter;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;
import alrelio.android.consumer.diagnosis.QrCodePresenter;
import alrelio.android.consumer.diagnosis.tradeIn.TradeInAmountPresenter;
import alrelio.android.consumer.enrollmentplans.devices.EnrollmentDevicesPresenterImpl;
import alrelio.android.consumer.enrollmentplans.plans.EnrollmentPlansPresenter;
import alrelio.android.consumer.faqs.FAQPresenter;
import alrelio.android.consumer.home.inbox.InboxPresenter;
import alrelio.android.consumer.insurance.planActivation.PlanActivatedPresenter;
import alrelio.android.consumer.insurance.planActivation.PlanActivationPresenter2;
import alrelio.android.consumer.insurance.planActivation.PlanDetailsPresenter;
import alrelio.android.consumer.insurance.planCustomisation.PlanCustomizationPresenter;
import alrelio.android.consumer.insurance.planCustomisation.PlanCustomizationPresenter_Factory;
import alrelio.android.consumer.insurance.planPurchase.EligiblePlansPresenter;
import alrelio.android.consumer.insurance.planPurchase.LocationPresenter;
import alrelio.android.consumer.insurance.planPurchase.PlanDocumentPresenter;
import alrelio.android.consumer.insurance.planPurchase.PlansEligibilityPresenter;
import alrelio.android.consumer.insurance.planPurchase.ZipcodePresenter;
import alrelio.android.consumer.insurance.planPurchase.ZipcodePresenterFactory;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsPresenter;
import alrelio.android.consumer.ownership.deviceDetails.deviceBills.DeviceBillsPresenter;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DeviceInfoPresenter;
import alrelio.android.consumer.ownership.mydevices.MyDevicesPresenter;
import alrelio.android.consumer.payment.common.CommonPaymentPresenter;
import alrelio.android.consumer.payment.common.PaymentPresenter;
import alrelio.android.consumer.payment.invoice.InvoicePresenter;
import alrelio.android.consumer.payment.paymentLink.PaymentLinkPresenter;
import alrelio.android.consumer.payment.stripe.StripePresenter;
import alrelio.android.consumer.service.ber.BERPresenter;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimRaisePresenter;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.PlanSelectionPresenter;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoicePresenter;
import alrelio.android.consumer.service.issues.addIssue.AddIssuePresenter;
import alrelio.android.consumer.service.issues.issueImage.IssueImageUploader;
import alrelio.android.consumer.service.issues.speakIssue.SpeakIssuePresenter;
import alrelio.android.consumer.service.raiseRequestResponse.EnrollmentPresenter;
import alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments.PickupDocumentsPresenter;
import alrelio.android.consumer.service.rateService.RatePresenter;
import alrelio.android.consumer.service.reimbursement.PayoutInputDetailsPresenter;
import alrelio.android.consumer.service.reimbursement.SelectPayoutModePresenter;
import alrelio.android.consumer.service.replacement.ReplacementPresenter;
import alrelio.android.consumer.service.schedule.address.AddressPresenter;
import alrelio.android.consumer.service.schedule.confirm.ConfirmRequestPresenter;
import alrelio.android.consumer.service.schedule.timeslot.TimeSlotPresenter;
import alrelio.android.consumer.service.serviceCenters.ServiceCenterPresenter;
import alrelio.android.consumer.service.serviceEstimator.ServiceEstimatorPresenter;
import alrelio.android.consumer.service.servicemodes.ServiceModesPresenter;
import alrelio.android.consumer.service.services.ServicesPresenter;
import alrelio.android.consumer.service.services.ServicesPresenterFactory;
import alrelio.android.consumer.service.track.courierDetails.CourierDetailsPresenter;
import alrelio.android.consumer.service.track.document.DocumentUploadPresenter;
import alrelio.android.consumer.service.track.trackDetails.TrackDetailsPresenter;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestPresenter;
import alrelio.android.consumer.splash.SplashPresenter;
import alrelio.android.consumer.upgrade.chooseUpgrade.UpgradePresenter;
import alrelio.android.consumer.upgrade.chooseVarient.ChooseVariantPresenter;
import alrelio.android.consumer.upgrade.deviceCondition.DeviceConditionPresenterImpl;
import alrelio.android.consumer.user.login.LoginPresenter;
import alrelio.android.consumer.user.login.LoginPresenter_Factory;
import alrelio.android.consumer.user.login.SSOAlrelioAuthorizePresenter;
import alrelio.android.consumer.user.login.SelectCountryPresenter;
import alrelio.android.consumer.user.loginOTP.OTPPresenterImpl;
import alrelio.android.consumer.user.profile.documents.DocumentsPresenter;
import alrelio.android.consumer.user.profile.documents.DocumentsPresenterFactory;
import alrelio.android.consumer.user.profile.general.ProfileGeneralPresenter;
import alrelio.android.consumer.user.profile.general.ProfileGeneralPresenter_Factory;
import alrelio.android.consumer.user.profile.general.ProfilePresenter;
import alrelio.android.consumer.user.profile.general.ProfilePresenter_Factory;
import alrelio.android.consumer.user.profile.places.EditPlacePresenter;
import alrelio.android.consumer.user.profile.places.EditPlacePresenter_Factory;
import alrelio.android.consumer.user.profile.places.ProfilePlacesPresenter;
import alrelio.android.consumer.user.profile.places.ProfilePlacesPresenter_Factory;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaPresenter;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaPresenter_Factory;
import alrelio.android.consumer.user.profile.settings.ProfileSettingsPresenter;
import alrelio.android.consumer.user.profile.settings.ProfileSettingsPresenter_Factory;
import alrelio.android.consumer.util.DeviceIdentifier;
import alrelio.android.consumer.warrantyregistration.warranty.WarrantyRegistrationPresenter;
import alrelio.android.consumer.warrantyregistration.warranty.WarrantyRegistrationPresenter_Factory;
import dagger.internal.DoubleCheck;
import alrelio.android.consumer.addDevice.AddUnregisteredDeviceActivity;
import alrelio.android.consumer.addDevice.addDeviceDetails.AddDeviceDetailsActivity;
import alrelio.android.consumer.addDevice.warranty.SerialIMEIActivity;
import alrelio.android.consumer.addDevice.warranty.SerialIMEIFragment;
import alrelio.android.consumer.addDevice.selectModel.SelectModelActivity;
import alrelio.android.consumer.addDevice.selectSubcategory.SelectSubCategoryActivity;
import alrelio.android.consumer.common.webView.WebFragment;
import alrelio.android.consumer.diagnosis.CaptureQRcodeActivity;
import alrelio.android.consumer.faqs.FAQActivity;
import alrelio.android.consumer.home.inbox.InboxActivity;
import alrelio.android.consumer.home.inbox.InboxFragment;
import alrelio.android.consumer.insurance.planActivation.DevicePurchaseDateActivity;
import alrelio.android.consumer.insurance.planActivation.PlanActivatedActivity;
import alrelio.android.consumer.insurance.planActivation.PlanActivationActivity;
import alrelio.android.consumer.insurance.planPurchase.PlanDetailsActivity;
import alrelio.android.consumer.insurance.planPurchase.PlanDetailsFragment;
import alrelio.android.consumer.insurance.planPurchase.PlansEligibilityActivity;
import alrelio.android.consumer.insurance.planPurchase.PurchaseSuccessfulActivity;
import alrelio.android.consumer.insurance.planPurchase.SelectLocationFragment;
import alrelio.android.consumer.insurance.planPurchase.SelectPlanActivity;
import alrelio.android.consumer.insurance.planPurchase.SelectPlanFragment;
import alrelio.android.consumer.onboarding.OnboardingActivity;
import alrelio.android.consumer.onboarding.OnboardingFragment;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.ownership.deviceDetails.deviceBills.DeviceBillsFragment;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DeviceInfoFragment;
import alrelio.android.consumer.ownership.mydevices.MyDevicesActivity;
import alrelio.android.consumer.ownership.mydevices.MyDevicesFragment;
import alrelio.android.consumer.payment.invoice.InvoiceActivity;
import alrelio.android.consumer.service.ber.BERActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimRaiseActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceActivity;
import alrelio.android.consumer.service.issues.addIssue.IssuesActivity;
import alrelio.android.consumer.service.issues.issueImage.IssueImagesActivity;
import alrelio.android.consumer.service.issues.speakIssue.SpeakIssueActivity;
import alrelio.android.consumer.service.issues.writeIssue.WriteIssueActivity;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.rateService.RateUsActivity;
import alrelio.android.consumer.service.schedule.ScheduleActivity;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsActivity;
import alrelio.android.consumer.service.serviceEstimator.ServiceEstimatorActivity;
import alrelio.android.consumer.service.servicemodes.ServiceModesActivity;
import alrelio.android.consumer.service.track.document.DocumentUploadActivity;
import alrelio.android.consumer.service.track.trackDetails.TrackDetailsActivity;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.splash.SplashActivity;
import alrelio.android.consumer.splash.SplashFragment;
import alrelio.android.consumer.user.login.LoginActivity;
import alrelio.android.consumer.user.loginOTP.OTPActivity;
import alrelio.android.consumer.user.profile.AboutUsActivity;
import alrelio.android.consumer.user.profile.about.ProfileFragmentAbout;
import alrelio.android.consumer.user.profile.documents.ProfileFragmentDocuments;
import alrelio.android.consumer.user.profile.general.EditProfileActivity;
import alrelio.android.consumer.user.profile.general.ProfileFragmentGeneral;
import alrelio.android.consumer.user.profile.places.EditPlaceActivity;
import alrelio.android.consumer.user.profile.places.ProfileFragmentPlaces;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.android.consumer.warrantyregistration.warranty.WarrantyRegistrationActivity;
import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.common.ImageUtility.ShowImageActivity;
import alrelio.android.consumer.common.bottomSheet.BottomSheetActivity;
import alrelio.android.consumer.common.instruction.InstructionsActivity;
import alrelio.android.consumer.common.videoUtility.RecordVideoActivity;
import alrelio.android.consumer.common.videoUtility.ShowVideoActivity;
import alrelio.android.consumer.common.videoUtility.VideoVerificationActivity;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.diagnosis.tradeIn.TradeInDeviceAmountActivity;
import alrelio.android.consumer.enrollmentplans.EnrollmentPlanDetailsFragment;
import alrelio.android.consumer.enrollmentplans.devices.EnrollmentPlanDevicesFragment;
import alrelio.android.consumer.enrollmentplans.plans.EnrollmentPlanActivity;
import alrelio.android.consumer.insurance.planActivation.ActivationIntroActivity;
import alrelio.android.consumer.insurance.planActivation.DevicePurchaseDateMembersInjector;
import alrelio.android.consumer.insurance.planActivation.IBanNumberActivity;
import alrelio.android.consumer.insurance.planActivation.PlanActivatedActivityMembersInjector;
import alrelio.android.consumer.insurance.planActivation.PlanActivationActivityMembersInjector;
import alrelio.android.consumer.insurance.planActivation.ScanActivationCodeActivity;
import alrelio.android.consumer.insurance.planCustomisation.PlanCustomizationActivity;
import alrelio.android.consumer.insurance.planPurchase.AddFullAddressDetailsActivity;
import alrelio.android.consumer.insurance.planPurchase.DeviceDetailPlanTabFragment;
import alrelio.android.consumer.insurance.planPurchase.StandardPlanSelectionFragment;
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
import alrelio.android.consumer.splash.SplashKotakFragment;
import alrelio.android.consumer.upgrade.chooseUpgrade.ChooseUpgradeActivity;
import alrelio.android.consumer.upgrade.chooseUpgrade.UpgradeFragment;
import alrelio.android.consumer.upgrade.chooseVarient.SelectVariantFragment;
import alrelio.android.consumer.upgrade.deviceCondition.DeviceConditionActivity;
import alrelio.android.consumer.user.login.LoginActivity_MembersInjector;
import alrelio.android.consumer.user.login.SSOAlrelioAuthorizeActivity;
import alrelio.android.consumer.user.login.SelectCountryActivity;
import alrelio.android.consumer.user.loginOTP.OTPActivity_MembersInjector;
import alrelio.android.consumer.user.profile.ProfileFragment;
import alrelio.android.consumer.user.profile.settings.ProfileFragmentSettings;
import alrelio.android.consumer.warrantyregistration.warranty.WarrantyRegistrationActivityMembersInjector;
import alrelio.android.consumer.addDevice.addDeviceDetails.AddDeviceDetailsActivity_MembersInjector;
import alrelio.android.consumer.base.fragment.BaseFragmentInjector;
import alrelio.android.consumer.insurance.planPurchase.PlanDetailsFragmentInjector;
import alrelio.android.consumer.insurance.planPurchase.PlansEligibilityActivityInjector;
import alrelio.android.consumer.insurance.planPurchase.PurchaseSuccessfulActivityInjector;
import alrelio.android.consumer.insurance.planPurchase.EligiblePlansPresenter;
import alrelio.android.consumer.insurance.planPurchase.SelectLocationFragmentMembersInjector;
import alrelio.android.consumer.insurance.planPurchase.SelectPlanFragmentMembersInjector;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity_MembersInjector;
import alrelio.android.consumer.payment.invoice.InvoiceActivity_MembersInjector;
import alrelio.android.consumer.user.profile.general.EditProfileActivity_MembersInjector;
import alrelio.android.consumer.user.profile.places.EditPlaceActivity_MembersInjector;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivityMembersInjector;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.home.inbox.InboxFragment_MembersInjector;
import alrelio.android.consumer.ownership.deviceDetails.deviceBills.DeviceBillsFragment_MembersInjector;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DeviceInfoFragment_MembersInjector;
import alrelio.android.consumer.ownership.mydevices.MyDevicesFragment_MembersInjector;
import alrelio.android.consumer.service.rateService.RateUsActivityMembersInjector;
import alrelio.android.consumer.service.track.document.DocumentUploadActivity_MembersInjector;
import alrelio.android.consumer.service.track.trackDetails.TrackDetailsActivity_MembersInjector;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivityMembersInjector;
import alrelio.android.consumer.splash.SplashFragment_MembersInjector;
import alrelio.android.consumer.user.profile.about.ProfileFragmentAboutPicassoInjector;
import alrelio.android.consumer.user.profile.documents.ProfileDocumentsInjector;
import alrelio.android.consumer.user.profile.general.ProfileFragmentGeneral_MembersInjector;
import alrelio.android.consumer.addDevice.warranty.SerialIMEIFragment_MembersInjector;
import alrelio.android.consumer.common.webView.WebFragmentMembersInjector;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimRaiseFragmentMembersInjector;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceFragmentInjector;
import alrelio.android.consumer.service.issues.addIssue.IssuesFragmentMembersInjector;
import alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments.DownloadPickupDocumentsFragment_MembersInjector;
import alrelio.android.consumer.service.schedule.address.AddressFragment_MembersInjector;
import alrelio.android.consumer.service.schedule.confirm.ConfirmRequestFragmentInjector;
import alrelio.android.consumer.service.schedule.timeslot.TimeSlotFragment_MembersInjector;
import alrelio.android.consumer.service.services.ServicesFragmentMembersInjector;
import alrelio.android.consumer.user.profile.places.ProfileFragmentPlaces_MembersInjector;
import alrelio.android.consumer.user.profile.settings.ProfileFragmentSettingsMembersInjector;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityMembersInjector;
import alrelio.android.consumer.common.ImageUtility.ShowImageActivityMembersInjector;
import alrelio.android.consumer.common.instruction.InstructionsActivity_MembersInjector;
import alrelio.android.consumer.diagnosis.tradeIn.TradeInDeviceAmountActivity_MembersInjector;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DeviceInfoFragment_MembersInjector2;
import alrelio.android.consumer.payment.paymentLink.PaymentLinkActivityMembersInjector;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseFragment_MembersInjector;
import alrelio.android.consumer.service.schedule.instructions.PickupInstructionsFragmentInjector;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsFragment_MembersInjector;
import alrelio.android.consumer.user.login.SelectCountryActivity_MembersInjector;
import alrelio.android.consumer.insurance.planActivation.ScanActivationCodeActivityMembersInjector;
import alrelio.android.consumer.insurance.planCustomisation.PlanCustomizationActivity_MembersInjector;
import alrelio.android.consumer.insurance.planPurchase.AddFullAddressDetailsActivity_MembersInjector;
import alrelio.android.consumer.insurance.planPurchase.StandardPlanSelectionFragmentMembersInjector;
import alrelio.android.consumer.payment.stripe.StripeActivityMembersInjector;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.ClaimPlanSelectionActivity_MembersInjector;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.CoverageSelectionActivity_MembersInjector;
import alrelio.android.consumer.service.track.courierDetails.CourierDetailActivity_MembersInjector;
import alrelio.android.consumer.upgrade.chooseUpgrade.UpgradeFragment_MembersInjector;
import alrelio.android.consumer.upgrade.chooseVarient.SelectVariantFragment_MembersInjector;
import alrelio.android.consumer.upgrade.deviceCondition.DeviceConditionActivity_MembersInjector;
import alrelio.android.consumer.user.login.SSOAlrelioAuthorizeActivity_MembersInjector;
import alrelio.android.consumer.common.videoUtility.VideoVerificationActivity_MembersInjector;
import alrelio.android.consumer.enrollmentplans.EnrollmentPlanDetailsFragmentInjector;
import alrelio.android.consumer.enrollmentplans.devices.EnrollmentPlanDevicesFragmentMembersInjector;
import alrelio.android.consumer.enrollmentplans.plans.EnrollmentPlanActivity_MembersInjector;
import alrelio.android.consumer.faqs.FAQPresenter;
import alrelio.android.consumer.insurance.planPurchase.DeviceDetailPlanTabFragmentInjector;
import alrelio.android.consumer.payment.common.HelperInjector;
import alrelio.android.consumer.payment.common.PresenterInjector;
import alrelio.android.consumer.service.ber.BERPresenter;
import alrelio.android.consumer.service.reimbursement.PayoutInputDetailsFragment_MembersInjector;
import alrelio.android.consumer.service.reimbursement.SelectPayoutModeFragment_MembersInjector;
import alrelio.android.consumer.service.replacement.ReplacementFragmentInjector;
// Dagger component that builds the screen presenters from the activity module
// and the dependencies exposed by the activity component.
public final class ConsumerComponentImpl implements ScreenInjector, ConsumerComponent {
    /**
     * Adapts the activity component's data source to the Provider type that the presenter
     * factories in initialize() accept. It caches nothing, so each get() asks the component again.
     * A factory therefore sees whatever the component returns when a presenter is first obtained,
     * not what it returned when this wrapper was created. The DoubleCheck wrappers obtain each
     * presenter once, so that moment is normally the first injection of the screen that needs the
     * presenter.
     */
    private static class DataSourceProvider implements Provider<ConsumerDataSource> {
        /**
         * The component that every get() reads from. It is set once in the constructor and is
         * final, so the wrapper can't be pointed at another component later.
         */
        private final ActivityComponent component;

        /**
         * Stores the reference without querying it, so creating the wrapper inside initialize()
         * can't fail even if the component would later return null. The Builder has already
         * rejected a null component, so the reference is non-null whenever this file creates the
         * wrapper.
         */
        DataSourceProvider(ActivityComponent component) {
            this.component = component;
        }

        /**
         * This is the Provider entry point the factories call. It forwards to getDataSource(), so
         * the null check there covers every presenter that takes a data source.
         */
        @Override
        public ConsumerDataSource get() {
            return getDataSource();
        }

        /**
         * Preconditions.checkNotNull returns the value unchanged when it is non-null and otherwise
         * throws a NullPointerException carrying the message. A factory calling get() therefore
         * fails at that call instead of passing null into a presenter, where the failure would
         * surface later and farther from its cause.
         */
        public ConsumerDataSource getDataSource() {
            return Preconditions.checkNotNull(
                    component.getDataSource(), "Cannot return null from a non-@Nullable component method");
        }
    }
    /**
     * Wraps the component's local data source as a Provider. In this class only the upgrade
     * presenter factory receives it. A null local data source is therefore reported the first time
     * an UpgradeFragment is injected, when that DoubleCheck first asks its factory for a
     * presenter.
     */
    private static class LocalDataSourceProvider implements Provider<AlrelioLocalDataSource> {
        private final ActivityComponent activityComponent;

        /**
         * Stores the component without calling it; the local data source is looked up again on
         * every get().
         */
        LocalDataSourceProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        /**
         * Forwards to getLocalDataSource(). Nothing is cached, so two get() calls ask the
         * component twice.
         */
        @Override
        public AlrelioLocalDataSource get() {
            return getLocalDataSource();
        }

        /**
         * Throws a NullPointerException with the message when the component returns null;
         * otherwise returns the value as is.
         */
        public AlrelioLocalDataSource getLocalDataSource() {
            return Preconditions.checkNotNull(
                    activityComponent.getLocalDataSource(), "Cannot return null from a non-@Nullable component method");
        }
    }
    /**
     * Supplies the user preferences, read through getUserPreferences(), despite the DataManager
     * name. initialize() stores this wrapper in preferencesProvider. Many factories take it, some
     * of them through a raw (Provider) cast.
     */
    private static class DataManagerProvider implements Provider<AlrelioPreferences> {
        private final ActivityComponent activityComponent;

        /**
         * Keeps the component for later lookups; nothing is read at construction, so building the
         * wrapper can't throw.
         */
        DataManagerProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        /**
         * Forwards to provide(), and every call reads the component afresh.
         */
        @Override
        public AlrelioPreferences get() {
            return provide();
        }

        /**
         * Null-checks the preferences returned by the component. A null surfaces as a
         * NullPointerException inside whichever presenter factory asked for preferences first,
         * during the injection that triggered that factory.
         */
        public AlrelioPreferences provide() {
            return Preconditions.checkNotNull(
                    activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method");
        }
    }
    /**
     * Supplies the component's device info as a DeviceIdentifier. In this class only the
     * my-devices presenter factory receives it, so any failure here shows up on the first
     * MyDevicesFragment injection.
     */
    private static class UtilProvider implements Provider<DeviceIdentifier> {
        private final ActivityComponent component;

        /**
         * Stores the component only; the device info is fetched on each get().
         */
        UtilProvider(ActivityComponent component) {
            this.component = component;
        }

        /**
         * Forwards to getAppPreferences(), which returns the device identifier despite its name.
         */
        @Override
        public DeviceIdentifier get() {
            return getAppPreferences();
        }

        /**
         * The cast runs before the null check. A null passes the cast and is then rejected by
         * checkNotNull with a NullPointerException, while a non-null object of another type throws
         * ClassCastException before the check is reached.
         */
        public DeviceIdentifier getAppPreferences() {
            return Preconditions.checkNotNull(
                    (DeviceIdentifier) component.getDeviceInfo(), "Cannot return null from a non-@Nullable component method");
        }
    }
    /**
     * Wraps the component's SchedulerProvider2 for the factories. initialize() stores this wrapper
     * in schedulerProvider, which almost every factory takes.
     */
    private static class BaseProvider implements Provider<SchedulerProvider2> {
        private final ActivityComponent activityComponent;

        /**
         * Stores the component; no lookup happens here.
         */
        BaseProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        /**
         * Forwards to provide(); no value is kept between calls.
         */
        @Override
        public SchedulerProvider2 get() {
            return provide();
        }

        /**
         * Throws a NullPointerException with the message if the component returns no schedulers;
         * otherwise returns them unchanged.
         */
        public SchedulerProvider2 provide() {
            return Preconditions.checkNotNull(
                    activityComponent.getSchedulers(), "Cannot return null from a non-@Nullable component method");
        }
    }
    /**
     * Wraps the component's Picasso instance as a Provider. Factories that take this wrapper read
     * Picasso when their presenter is first obtained. The inject methods read Picasso straight
     * from the component instead, so those two reads are separate getPicasso() calls.
     */
    private static class PicassoProvider implements Provider<Picasso> {
        private final ActivityComponent component;

        /**
         * Stores the component only; Picasso is fetched on each get().
         */
        PicassoProvider(ActivityComponent component) {
            this.component = component;
        }

        /**
         * Forwards to getPicasso(), asking the component again on every call.
         */
        @Override
        public Picasso get() {
            return getPicasso();
        }

        /**
         * Null-checks the Picasso instance and throws a NullPointerException with the message when
         * it is missing.
         */
        public Picasso getPicasso() {
            return Preconditions.checkNotNull(
                    component.getPicasso(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Collects the two inputs the component needs. Both setters reject null at once and build()
     * rejects any input that was never set, so a component is never constructed with a reference
     * missing. A Builder can be reused: each build() constructs a new component from the values
     * held at that moment.
     */
    public static final class Builder {
        /**
         * Null until a module setter is called; build() checks it before constructing anything.
         */
        private ActivityModule activityModule;

        /**
         * Null until a component setter is called; build() checks it after the module.
         */
        private ActivityComponent activityComponent;

        /**
         * Private, so a Builder can only be obtained through ConsumerComponentImpl.builder().
         */
        private Builder() {
        }

        /**
         * checkNotNull throws a NullPointerException for a null module here, at the setter, before
         * build() is reached. Calling the setter again replaces the earlier module. Returning this
         * allows calls to be chained.
         */
        public Builder setActivityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * Follows the same rule as the module setter: a null component throws immediately, and a
         * second call overwrites the first value.
         */
        public Builder setActivityComponent(ActivityComponent activityComponent) {
            this.activityComponent = Preconditions.checkNotNull(activityComponent);
            return this;
        }

        /**
         * Alias of setActivityModule with the same null check and the same chained return, so
         * either spelling may be used in a builder chain.
         */
        public Builder activityModule(ActivityModule activityModule) {
            return setActivityModule(activityModule);
        }

        /**
         * Alias of setActivityComponent. It delegates and returns the same Builder, keeping the
         * null check in one place.
         */
        public Builder activityComponent(ActivityComponent activityComponent) {
            return setActivityComponent(activityComponent);
        }

        /**
         * The result is typed as ScreenInjector. The object also implements ConsumerComponent, so
         * a caller that wants that interface must cast.
         */
        public ScreenInjector build() {
            // checkBuilderRequirement throws IllegalStateException while the value is still null.
            // The module is checked first, so if both inputs are missing, only the module is
            // reported.
            Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
            Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
            // Both references are non-null at this point. The constructor wires every Provider
            // field before the new component is returned.
            return new ConsumerComponentImpl(activityModule, activityComponent);
        }
    }

    /**
     * Read by each get...Presenter() helper, which passes it to
     * ActivityModuleFactory.provideDependency for every presenter it builds. The module is
     * therefore asked for the view once per helper call.
     */
    private final ActivityModule activityModule;
    /**
     * Source of every shared dependency. The inject methods call its getters once per member per
     * injection and keep nothing, so if a getter returns a new object each time, each screen
     * receives its own.
     */
    private final ActivityComponent activityComponent;
    private Provider<OTPPresenterImpl> loginOtpProvider;
    private Provider<FAQPresenter> faqsProvider;
    private Provider<PaymentLinkPresenter> paymentLinkProvider;
    private Provider<InboxPresenter> inboxPresenter;
    private Provider<IssueImageUploader> issueImageProvider;
    private Provider<SpeakIssuePresenter> speakIssueProvider;
    private Provider<TrackDetailsPresenter> trackDetailsProvider;
    private Provider<TrackRequestPresenter> trackRequestProvider;
    private Provider<RatePresenter> rateServiceProvider;
    private Provider<DocumentUploadPresenter> documentUploadProvider;
    private Provider<SplashPresenter> splashProvider;
    private Provider<DeviceBillsPresenter> deviceBillsProvider;
    /**
     * Holds the UtilProvider created in initialize(). It is passed to the my-devices presenter
     * factory, which is why it is assigned directly above that factory.
     */
    private Provider<DeviceIdentifier> deviceIdentifierProvider;
    private Provider<MyDevicesPresenter> myDevicesProvider;
    private Provider<DeviceInfoPresenter> deviceInfoProvider;
    private Provider<AddDevicePresenter> addDeviceProvider;
    private Provider<WebViewPresenter> webViewProvider;
    private Provider<AddIssuePresenter> addIssueProvider;
    private Provider<ClaimRaisePresenter> claimRaiseProvider;
    private Provider<UploadInvoicePresenter> uploadInvoiceProvider;
    private Provider<PickupDocumentsPresenter> pickupDocumentsProvider;
    private Provider<AddressPresenter> addressProvider;
    private Provider<ConfirmRequestPresenter> confirmRequestProvider;
    private Provider<TimeSlotPresenter> timeSlotProvider;
    private Provider<ImageUtilityPresenter> imageUtilityProvider;
    private Provider<EnrollmentPresenter> enrollmentProvider;
    private Provider<ImageDocumentPresenter> imageDocumentProvider;
    private Provider<SelectCountryPresenter> selectCountryProvider;
    private Provider<ServiceCenterPresenter> serviceCenterProvider;
    private Provider<TradeInAmountPresenter> tradeInAmountProvider;
    private Provider<CourierDetailsPresenter> courierDetailsProvider;
    /**
     * Holds the LocalDataSourceProvider. initialize() assigns it just before the upgrade presenter
     * factory, which is the only consumer.
     */
    private Provider<AlrelioLocalDataSource> localDataSourceProvider;
    private Provider<UpgradePresenter> upgradeProvider;
    private Provider<DeviceConditionPresenterImpl> deviceConditionProvider;
    private Provider<SSOAlrelioAuthorizePresenter> ssoAuthorizeProvider;
    private Provider<PlansEligibilityPresenter> plansEligibilityProvider;
    private Provider<PlanActivationPresenter2> planActivationProvider;
    private Provider<ImageUploadPresenter> imageUploadProvider;
    private Provider<EnrollmentPlansPresenter> enrollmentPlansProvider;
    private Provider<EnrollmentDevicesPresenterImpl> enrollmentDevicesProvider;
    private Provider<PayoutInputDetailsPresenter> payoutInputDetailsProvider;
    private Provider<SelectPayoutModePresenter> selectPayoutModeProvider;
    /**
     * Wraps the data source. It is assigned first in initialize() because nearly every factory
     * takes it as the first argument, and a factory receives the field's value at the moment of
     * its create() call.
     */
    private Provider<ConsumerDataSource> dataSourceProvider;
    /**
     * Comes from ActivityModuleFactory.create(activityModule) and is not wrapped in DoubleCheck.
     * Each cached presenter reads the view from it once, when that presenter is first obtained,
     * and keeps that view for the life of this component.
     */
    private Provider<BaseView2> baseViewProvider;
    /**
     * BaseProvider over the component's schedulers. It is assigned before the first factory that
     * takes it, or that factory would receive null.
     */
    private Provider<SchedulerProvider2> schedulerProvider;
    /**
     * DataManagerProvider over the user preferences. Several factories receive it through a raw
     * cast, which removes the compile-time check of its element type at those calls.
     */
    private Provider<AlrelioPreferences> preferencesProvider;
    /**
     * Declared as Provider<Context> but holds a ContextProvider, so factories receive the activity
     * context and not the application context.
     */
    private Provider<Context> contextProvider;
    /**
     * Cached presenter for ServiceModesActivity, passed there through injectAddressFormatter.
     * After the first get(), this component returns the same instance.
     */
    private Provider<alrelio.android.consumer.service.servicemodes.ServiceModesPresenter> serviceModesPresenterProvider;
    /**
     * Cached presenter for ServiceEstimatorActivity. It is obtained on the first injection and
     * reused for later injections on this component.
     */
    private Provider<alrelio.android.consumer.service.serviceEstimator.ServiceEstimatorPresenter> serviceEstimatorPresenterProvider;
    /**
     * Cached QR code presenter for CaptureQRcodeActivity. Its factory takes only the data source,
     * schedulers, view and context.
     */
    private Provider<alrelio.android.consumer.diagnosis.QrCodePresenter> captureQRcodePresenterProvider;
    /**
     * Cached presenter for FAQActivity. Its factory takes four providers and no analytics tracker.
     */
    private Provider<alrelio.android.consumer.faqs.FAQPresenter> faqPresenterProvider;
    /**
     * Cached presenter for SelectModelActivity, one instance per component after the first
     * injection.
     */
    private Provider<alrelio.android.consumer.addDevice.selectModel.SelectModelPresenter> selectModelPresenterProvider;
    /**
     * CommonProvider over the component's analytics tracker. It is assigned directly above the
     * plan activation factory, the first factory that takes it.
     */
    private Provider<AnalyticsTracker> analyticsTrackerProvider;
    private Provider<PlanDetailsPresenter> planDetailsProvider;
    private Provider<PlanActivatedPresenter> planActivatedProvider;
    private Provider rawProvider;
    private Provider<EligiblePlansPresenter> eligiblePlansProvider;
    private Provider<LocationPresenter> locationProvider;
    private Provider<PlanDocumentPresenter> planDocumentProvider;
    private Provider<InvoicePresenter> invoiceProvider;
    private Provider<DeviceDetailsPresenter> deviceDetailsProvider;
    private Provider<AddDeviceDetailsPresenter> addDeviceDetailsProvider;
    private Provider<SelectSubcategoryPresenter> selectSubcategoryProvider;
    private Provider<SelectModelPresenter> selectModelProvider;
    private Provider<QrCodePresenter> qrCodeProvider;
    private Provider<ServiceEstimatorPresenter> serviceEstimatorProvider;
    private Provider<ServiceModesPresenter> serviceModesProvider;
    private Provider<BERPresenter> berProvider;
    /**
     * PicassoProvider, assigned in initialize() just before the issue image uploader factory, the
     * first factory that needs it.
     */
    private Provider<Picasso> picassoProvider;

    /**
     * Keeps both inputs for the helpers and inject methods, then runs initialize(). Every Provider
     * field an inject method reads is therefore set before build() hands the component out.
     */
    private ConsumerComponentImpl(ActivityModule activityModule, ActivityComponent activityComponent) {
        this.activityModule = activityModule;
        this.activityComponent = activityComponent;
        // initialize() takes the two objects as parameters, but the login provider it creates
        // wraps getLoginPresenter(), which reads the fields. Those fields are already assigned at
        // this point, so that provider works as soon as initialize() returns.
        initialize(activityModule, activityComponent);
    }

    /**
     * The only way to get a Builder, since the Builder constructor is private.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a new presenter on every call, and only injectMembers(WarrantyRegistrationActivity)
     * calls it, so each such activity gets its own. Java evaluates the arguments left to right:
     * the data source and schedulers are null-checked, then the module is asked for the view, then
     * the context and preferences are checked. For example, if the context is null, the data
     * source, schedulers and view have already been fetched, but the factory never runs and no
     * presenter exists.
     */
    private WarrantyRegistrationPresenter getWarrantyRegistrationPresenter() {
        return WarrantyRegistrationPresenter_Factory.newInstance(Preconditions.checkNotNull(this.activityComponent.getDataSource(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.getSchedulers(), "Cannot return null from a non-@Nullable component method"), ActivityModuleFactory.provideDependency(this.activityModule), Preconditions.checkNotNull(this.activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The order differs from getWarrantyRegistrationPresenter: the view comes second and the
     * scheduler third. Context and application are also passed separately. Keep each call in step
     * with its own factory rather than copying another method's argument list.
     */
    private LoginPresenter getLoginPresenter() {
        // Each value except the view is null-checked as it is evaluated, so a missing one stops
        // the call before LoginPresenter_Factory runs. The LoginActivity injection calls this
        // method directly. initialize() also wraps it in loginPresenterProvider, whose DoubleCheck
        // calls it at most once.
        return LoginPresenter_Factory.newInstance(Preconditions.checkNotNull(this.activityComponent.getDataSource(), "Cannot return null from a non-@Nullable component method"), ActivityModuleFactory.provideDependency(this.activityModule), Preconditions.checkNotNull(this.activityComponent.getSchedulers(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Returns a ZipcodePresenter. It uses the same argument order as
     * getWarrantyRegistrationPresenter: data source, scheduler, view, context, preferences.
     */
    private ZipcodePresenter getZipcodePresenter() {
        // Only injectSelectLocationFragment calls this, once per injection, so each
        // SelectLocationFragment receives a newly obtained presenter. The data source and
        // schedulers are checked before the view is fetched from the module; the context and
        // preferences are checked last, in that order.
        return ZipcodePresenterFactory.newInstance(Preconditions.checkNotNull(this.activityComponent.getDataSource(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.getSchedulers(), "Cannot return null from a non-@Nullable component method"), ActivityModuleFactory.provideDependency(this.activityModule), Preconditions.checkNotNull(this.activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Uses ProfilePresenter_Factory.provideProfilePresenter rather than newInstance. The order is
     * data source, view, schedulers, preferences, context, analytics, so the preferences come
     * before the context here, unlike the edit place helper. The argument list must follow this
     * factory's own parameters. Called once for each EditProfileActivity injection.
     */
    private ProfilePresenter getProfilePresenter() {
        return ProfilePresenter_Factory.provideProfilePresenter(Preconditions.checkNotNull(this.activityComponent.getDataSource(), "Cannot return null from a non-@Nullable component method"), ActivityModuleFactory.provideDependency(this.activityModule), Preconditions.checkNotNull(this.activityComponent.getSchedulers(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Takes five arguments and no preferences: data source, view, schedulers, context, analytics.
     * Called once for each SearchAreaActivity injection, after the navigator member there has
     * already been injected.
     */
    private SearchAreaPresenter getSearchAreaPresenter() {
        return SearchAreaPresenter_Factory.newInstance(Preconditions.checkNotNull(this.activityComponent.getDataSource(), "Cannot return null from a non-@Nullable component method"), ActivityModuleFactory.provideDependency(this.activityModule), Preconditions.checkNotNull(this.activityComponent.getSchedulers(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Takes six arguments, ending with analytics and then preferences. Called once for each
     * EditPlaceActivity injection, after the seven shared activity members. A null analytics
     * tracker is reported before a null preferences object because it is evaluated first.
     */
    private EditPlacePresenter getEditPlacePresenter() {
        return EditPlacePresenter_Factory.newInstance(Preconditions.checkNotNull(this.activityComponent.getDataSource(), "Cannot return null from a non-@Nullable component method"), ActivityModuleFactory.provideDependency(this.activityModule), Preconditions.checkNotNull(this.activityComponent.getSchedulers(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The only helper that passes Picasso, as its last argument, after the preferences.
     * injectProfileFragmentDocuments reads Picasso again right after calling this, so the
     * component's getPicasso() is called twice for each injection of that fragment.
     */
    private DocumentsPresenter getDocumentsPresenter() {
        return DocumentsPresenterFactory.newInstance(Preconditions.checkNotNull(this.activityComponent.getDataSource(), "Cannot return null from a non-@Nullable component method"), ActivityModuleFactory.provideDependency(this.activityModule), Preconditions.checkNotNull(this.activityComponent.getSchedulers(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Returns a ProfileGeneralPresenter. It uses the same six-argument order as getEditPlacePresenter
     * and getProfileSettingsPresenter.
     */
    private ProfileGeneralPresenter getProfileGeneralPresenter() {
        // Called once for each ProfileFragmentGeneral injection. A null from any checked getter
        // throws before the factory runs, so that fragment's presenter member stays unset.
        return ProfileGeneralPresenter_Factory.newInstance(Preconditions.checkNotNull(this.activityComponent.getDataSource(), "Cannot return null from a non-@Nullable component method"), ActivityModuleFactory.provideDependency(this.activityModule), Preconditions.checkNotNull(this.activityComponent.getSchedulers(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    }

    private ProfilePlacesPresenter getProfilePlacesPresenter() {
        // Takes four arguments and no analytics tracker or preferences: data source, view,
        // schedulers, context. Called once for each ProfileFragmentPlaces injection.
        return ProfilePlacesPresenter_Factory.newInstance(Preconditions.checkNotNull(this.activityComponent.getDataSource(), "Cannot return null from a non-@Nullable component method"), ActivityModuleFactory.provideDependency(this.activityModule), Preconditions.checkNotNull(this.activityComponent.getSchedulers(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Same six-argument order as getEditPlacePresenter: data source, view, scheduler, context,
     * application, preferences.
     */
    private ProfileSettingsPresenter getProfileSettingsPresenter() {
        // Called once for each ProfileFragmentSettings injection. The analytics tracker is read
        // before the preferences, so if both are missing, only the tracker is reported.
        return ProfileSettingsPresenter_Factory.newInstance(Preconditions.checkNotNull(this.activityComponent.getDataSource(), "Cannot return null from a non-@Nullable component method"), ActivityModuleFactory.provideDependency(this.activityModule), Preconditions.checkNotNull(this.activityComponent.getSchedulers(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    }

    private ServicesPresenter getServicesPresenter() {
        // The schedulers come before the view here, the reverse of the profile helpers. The four
        // arguments are data source, schedulers, view and context. Called once for each
        // ServicesFragment injection.
        return ServicesPresenterFactory.newInstance(Preconditions.checkNotNull(this.activityComponent.getDataSource(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.getSchedulers(), "Cannot return null from a non-@Nullable component method"), ActivityModuleFactory.provideDependency(this.activityModule), Preconditions.checkNotNull(this.activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The presenter is constructed directly with new instead of through a factory. Its argument
     * order is data source, scheduler, view, context, the same as getServicesPresenter.
     */
    private ChooseVariantPresenter getChooseVariantPresenter() {
        // Uses new directly, so each call returns a distinct object. The SelectVariantFragment
        // injection calls it once per fragment, and two such fragments never share a presenter.
        return new ChooseVariantPresenter(Preconditions.checkNotNull(this.activityComponent.getDataSource(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.getSchedulers(), "Cannot return null from a non-@Nullable component method"), ActivityModuleFactory.provideDependency(this.activityModule), Preconditions.checkNotNull(this.activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    }

    private PlanCustomizationPresenter getPlanCustomizationPresenter() {
        // Uses PlanCustomizationPresenter_Factory.providePresenter with five arguments, ending
        // with the analytics tracker, and no preferences. Called once for each
        // PlanCustomizationActivity injection.
        return PlanCustomizationPresenter_Factory.providePresenter(Preconditions.checkNotNull(this.activityComponent.getDataSource(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.getSchedulers(), "Cannot return null from a non-@Nullable component method"), ActivityModuleFactory.provideDependency(this.activityModule), Preconditions.checkNotNull(this.activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Constructed with new. It takes the same four arguments in the same order as
     * getChooseVariantPresenter.
     */
    private PlanSelectionPresenter getPlanSelectionPresenter() {
        // Each call builds a distinct presenter with new. ClaimPlanSelectionActivity receives one
        // per injection, obtained before its Picasso member is checked.
        return new PlanSelectionPresenter(Preconditions.checkNotNull(this.activityComponent.getDataSource(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.getSchedulers(), "Cannot return null from a non-@Nullable component method"), ActivityModuleFactory.provideDependency(this.activityModule), Preconditions.checkNotNull(this.activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    }

    private StripePresenter getStripePresenter() {
        // Built with new from six arguments: data source, schedulers, view, context, analytics
        // tracker, preferences. Each StripeActivity injection gets a separate instance. The first
        // null among the five checked values throws before the constructor runs.
        return new StripePresenter(Preconditions.checkNotNull(this.activityComponent.getDataSource(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.getSchedulers(), "Cannot return null from a non-@Nullable component method"), ActivityModuleFactory.provideDependency(this.activityModule), Preconditions.checkNotNull(this.activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Same six-argument order as getStripePresenter. Each call yields a separate
     * PaymentPresenter.
     */
    private PaymentPresenter getPaymentPresenter() {
        // Used by the CommonPaymentActivity injection, not by PaymentFlowController, which
        // receives a CommonPaymentPresenter instead.
        return new PaymentPresenter(Preconditions.checkNotNull(this.activityComponent.getDataSource(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.getSchedulers(), "Cannot return null from a non-@Nullable component method"), ActivityModuleFactory.provideDependency(this.activityModule), Preconditions.checkNotNull(this.activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Same six-argument order as getStripePresenter. It is a distinct presenter type from
     * PaymentPresenter even though the inputs match.
     */
    private CommonPaymentPresenter getCommonPaymentPresenter() {
        // Used by the PaymentFlowController injection, which receives nothing else from this
        // component. A null among its five checked inputs throws before anything is injected into
        // that controller.
        return new CommonPaymentPresenter(Preconditions.checkNotNull(this.activityComponent.getDataSource(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.getSchedulers(), "Cannot return null from a non-@Nullable component method"), ActivityModuleFactory.provideDependency(this.activityModule), Preconditions.checkNotNull(this.activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    }

    private ReplacementPresenter getReplacementPresenter() {
        // Built with new from the same six inputs as getStripePresenter. Only the
        // ChooseReplacementOptionFragment injection uses it; ReplacementActivity receives just the
        // shared members.
        return new ReplacementPresenter(Preconditions.checkNotNull(this.activityComponent.getDataSource(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.getSchedulers(), "Cannot return null from a non-@Nullable component method"), ActivityModuleFactory.provideDependency(this.activityModule), Preconditions.checkNotNull(this.activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    }
    /**
     * Cached presenter for IssueImagesActivity. Its factory takes the preferences and Picasso, so
     * both are read from the component when the first such activity is injected.
     */
    private Provider<alrelio.android.consumer.service.issues.issueImage.IssueImageUploader> issueImagesPresenterProvider;
    /**
     * Cached presenter for SpeakIssueActivity. Its factory takes Picasso but no analytics tracker.
     */
    private Provider<alrelio.android.consumer.service.issues.speakIssue.SpeakIssuePresenter> speakIssuePresenterProvider;
    /**
     * Cached presenter for TrackDetailsActivity. After the first injection, every
     * TrackDetailsActivity injected through this component receives the same instance.
     */
    private Provider<alrelio.android.consumer.service.track.trackDetails.TrackDetailsPresenter> trackDetailsPresenterProvider;
    /**
     * Cached presenter for TrackRequestActivity, injected there through injectPresenter2. It is
     * obtained from TrackRequestPresenterFactory.newFactory.
     */
    private Provider<alrelio.android.consumer.service.track.trackRequest.TrackRequestPresenter> trackRequestPresenterProvider;
    /**
     * Holds the RatePresenter from RateServicePresenter_Factory. The RateUsActivity injection
     * reads it.
     */
    private Provider<alrelio.android.consumer.service.rateService.RatePresenter> rateServicePresenterProvider;
    /**
     * Cached presenter for DocumentUploadActivity. Its factory receives seven providers, including
     * the preferences and Picasso.
     */
    private Provider<alrelio.android.consumer.service.track.document.DocumentUploadPresenter> documentUploadPresenterProvider;
    /**
     * Cached presenter for SplashFragment. The other splash fragment type injected here receives
     * no presenter.
     */
    private Provider<alrelio.android.consumer.splash.SplashPresenter> splashPresenterProvider;
    /**
     * Cached presenter for InboxFragment. InboxActivity receives only the shared members.
     */
    private Provider<alrelio.android.consumer.home.inbox.InboxPresenter> inboxPresenterProvider;
    /**
     * Cached presenter for DeviceBillsFragment. After the context, its factory takes the
     * preferences, Picasso and the analytics tracker, in that order.
     */
    private Provider<alrelio.android.consumer.ownership.deviceDetails.deviceBills.DeviceBillsPresenter> deviceBillsPresenterProvider;
    /**
     * Cached presenter for MyDevicesFragment, the only one whose factory takes the device
     * identifier provider.
     */
    private Provider<alrelio.android.consumer.ownership.mydevices.MyDevicesPresenter> myDevicesPresenterProvider;
    /**
     * Read by both DeviceInfoFragment and DynamicDeviceInfoFragment. After the first get(), both
     * fragment types on this component receive the same presenter object.
     */
    private Provider<alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DeviceInfoPresenter> deviceInfoPresenterProvider;
    /**
     * Holds an AddDevicePresenter and feeds SerialIMEIFragment. SerialIMEIActivity receives only
     * the shared members.
     */
    private Provider<alrelio.android.consumer.addDevice.warranty.AddDevicePresenter> serialIMEIPresenterProvider;
    /**
     * Cached presenter for WebFragment. WebViewActivity receives only the shared members.
     */
    private Provider<alrelio.android.consumer.common.webView.WebViewPresenter> webViewPresenterProvider;
    /**
     * Cached presenter for IssuesFragment. IssuesActivity receives only the shared members.
     */
    private Provider<alrelio.android.consumer.service.issues.addIssue.AddIssuePresenter> addIssuePresenterProvider;
    /**
     * Holds the ClaimRaisePresenter from ClaimFormPresenterFactory, which ClaimRaiseFragment
     * receives.
     */
    private Provider<alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimRaisePresenter> claimFormPresenterProvider;
    /**
     * Cached presenter for UploadInvoiceFragment. UploadInvoiceActivity receives only the shared
     * members.
     */
    private Provider<alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoicePresenter> uploadInvoicePresenterProvider;
    /**
     * Cached presenter for DownloadPickupDocumentsFragment. Its factory takes four providers and
     * no analytics tracker.
     */
    private Provider<alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments.PickupDocumentsPresenter> pickupDocumentsPresenterProvider;
    /**
     * Cached presenter for AddressFragment, one per component after the first get().
     */
    private Provider<alrelio.android.consumer.service.schedule.address.AddressPresenter> addressPresenterProvider;
    /**
     * Cached presenter for ConfirmRequestFragment. Its factory takes the preferences after the
     * analytics tracker.
     */
    private Provider<alrelio.android.consumer.service.schedule.confirm.ConfirmRequestPresenter> confirmRequestPresenterProvider;
    /**
     * Cached presenter for TimeSlotFragment, one per component after the first get().
     */
    private Provider<alrelio.android.consumer.service.schedule.timeslot.TimeSlotPresenter> timeSlotPresenterProvider;
    /**
     * Cached presenter for ImageUtilityActivity. Its factory takes four providers.
     */
    private Provider<alrelio.android.consumer.common.ImageUtility.ImageUtilityPresenter> imageUtilityPresenterProvider;
    /**
     * Holds an EnrollmentPresenter for RaiseRequestResponseFragment, not for
     * RaiseRequestResponseActivity.
     */
    private Provider<alrelio.android.consumer.service.raiseRequestResponse.EnrollmentPresenter> raiseRequestResponsePresenterProvider;
    /**
     * Holds an ImageDocumentPresenter, which the ShowImageActivity injection reads.
     */
    private Provider<alrelio.android.consumer.common.ImageUtility.ImageDocumentPresenter> imageDocumentPresenterProvider;
    private Provider<alrelio.android.consumer.user.login.LoginPresenter> loginPresenterProvider;
    /**
     * Cached presenter for PaymentLinkActivity. Its factory takes four providers.
     */
    private Provider<alrelio.android.consumer.payment.paymentLink.PaymentLinkPresenter> paymentLinkPresenterProvider;
    /**
     * Cached presenter for ServiceLocationsFragment. The list and map fragments receive only the
     * shared members.
     */
    private Provider<alrelio.android.consumer.service.serviceCenters.ServiceCenterPresenter> serviceCentersPresenterProvider;
    /**
     * Cached presenter for TradeInDeviceAmountActivity, one per component after the first get().
     */
    private Provider<alrelio.android.consumer.diagnosis.tradeIn.TradeInAmountPresenter> tradeInAmountPresenterProvider;
    /**
     * Cached presenter for CourierDetailActivity. Its factory takes Picasso as the last provider.
     */
    private Provider<alrelio.android.consumer.service.track.courierDetails.CourierDetailsPresenter> courierDetailsPresenterProvider;
    /**
     * Cached presenter for UpgradeFragment. ChooseUpgradeActivity receives only the shared
     * members.
     */
    private Provider<alrelio.android.consumer.upgrade.chooseUpgrade.UpgradePresenter> upgradePresenterProvider;
    /**
     * Cached presenter for DeviceConditionActivity. Its factory puts the view before the
     * schedulers.
     */
    private Provider<alrelio.android.consumer.upgrade.deviceCondition.DeviceConditionPresenterImpl> deviceConditionPresenterProvider;
    /**
     * Cached presenter for SelectCountryActivity, one per component after the first get().
     */
    private Provider<alrelio.android.consumer.user.login.SelectCountryPresenter> selectCountryPresenterProvider;
    /**
     * Holds an EligiblePlansPresenter, which the PurchaseSuccessfulActivity injection reads.
     */
    private Provider<alrelio.android.consumer.insurance.planPurchase.EligiblePlansPresenter> planPurchasePresenterProvider;
    /**
     * Holds a PlanActivationPresenter2 for ScanActivationCodeActivity. PlanActivationActivity
     * reads a separate provider that has its own cache.
     */
    private Provider<alrelio.android.consumer.insurance.planActivation.PlanActivationPresenter2> scanActivationCodePresenterProvider;
    /**
     * Holds an ImageUploadPresenter for VideoVerificationActivity. Its factory takes seven
     * providers.
     */
    private Provider<alrelio.android.consumer.common.videoUtility.ImageUploadPresenter> videoVerificationPresenterProvider;
    /**
     * Cached presenter for EnrollmentPlanActivity, one per component after the first get().
     */
    private Provider<alrelio.android.consumer.enrollmentplans.plans.EnrollmentPlansPresenter> enrollmentPlansPresenterProvider;
    /**
     * Feeds EnrollmentPlanDevicesFragment through that fragment's injectDataManager method.
     */
    private Provider<alrelio.android.consumer.enrollmentplans.devices.EnrollmentDevicesPresenterImpl> enrollmentDevicesPresenterProvider;
    /**
     * Cached presenter for PayoutInputDetailsFragment. Its factory takes six providers, including
     * the preferences.
     */
    private Provider<alrelio.android.consumer.service.reimbursement.PayoutInputDetailsPresenter> payoutInputDetailsPresenterProvider;
    /**
     * Cached presenter for SelectPayoutModeFragment. Its factory takes six providers, including
     * the preferences.
     */
    private Provider<alrelio.android.consumer.service.reimbursement.SelectPayoutModePresenter> selectPayoutModePresenterProvider;
    /**
     * Cached presenter for OTPActivity. Its factory receives the providers in its own order, with
     * the view before the schedulers.
     */
    private Provider<alrelio.android.consumer.user.loginOTP.OTPPresenterImpl> otpPresenterProvider;
    /**
     * Holds the plan activation presenter for PlanActivationActivity. The field has no type
     * argument, so no element type is checked where it is read.
     */
    private Provider planActivationPresenterProvider;
    /**
     * Cached presenter for PlanActivatedActivity, obtained from four providers.
     */
    private Provider<alrelio.android.consumer.insurance.planActivation.PlanActivatedPresenter> planActivatedPresenterProvider;
    /**
     * Holds a PlanDetailsPresenter and feeds DevicePurchaseDateActivity through
     * injectEligibilityChecker.
     */
    private Provider<alrelio.android.consumer.insurance.planActivation.PlanDetailsPresenter> devicePurchaseDatePresenterProvider;
    /**
     * Holds a PlanDocumentPresenter despite the field name. PlanDetailsFragment receives it.
     */
    private Provider<alrelio.android.consumer.insurance.planPurchase.PlanDocumentPresenter> planDetailsPresenterProvider;
    /**
     * Cached presenter for PlansEligibilityActivity, obtained from six providers.
     */
    private Provider<alrelio.android.consumer.insurance.planPurchase.PlansEligibilityPresenter> plansEligibilityPresenterProvider;
    /**
     * Holds a LocationPresenter, which AddFullAddressDetailsActivity receives through
     * injectFullAddressDependency. SelectLocationFragment instead gets a zipcode presenter built
     * for each injection.
     */
    private Provider<alrelio.android.consumer.insurance.planPurchase.LocationPresenter> selectLocationPresenterProvider;
    /**
     * Cached presenter for InvoiceActivity, obtained from five providers.
     */
    private Provider<alrelio.android.consumer.payment.invoice.InvoicePresenter> invoicePresenterProvider;
    /**
     * Cached presenter for DeviceDetailsActivity, obtained from five providers.
     */
    private Provider<alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsPresenter> deviceDetailsPresenterProvider;
    /**
     * Cached presenter for AddDeviceDetailsActivity. Its factory takes six providers, including
     * the preferences.
     */
    private Provider<alrelio.android.consumer.addDevice.addDeviceDetails.AddDeviceDetailsPresenter> addDeviceDetailsPresenterProvider;
    /**
     * Cached presenter for SelectSubCategoryActivity, obtained from five providers.
     */
    private Provider<alrelio.android.consumer.addDevice.selectSubcategory.SelectSubcategoryPresenter> selectSubcategoryPresenterProvider;

    // Builds the scoped presenter providers from the activity module and the application component.
    private void initialize(ActivityModule activityModule,
            ActivityComponent activityComponent) {
        // The shared providers are assigned before any factory because create() receives each
        // field's current value. A factory placed above the line that fills one of its inputs
        // would be handed null and would fail only when its presenter was first requested. None of
        // these wrappers calls the component here, so initialize() itself doesn't throw when
        // dependencies are missing.
        dataSourceProvider = new DataSourceProvider(activityComponent);
        // The view provider comes from the activity module, not the component. Whatever it returns
        // when a cached presenter is first obtained stays inside that presenter for as long as
        // this component is used.
        baseViewProvider = ActivityModuleFactory.create(activityModule);
        // This and the other getters built from activityComponent are not wrapped in
        // DoubleCheck here. Whether repeated get() calls share one object depends on what they
        // return.
        schedulerProvider = new BaseProvider(activityComponent);
        // Preferences wrapper. The OTP factory just below, the first factory in the sequence,
        // needs it.
        preferencesProvider = new DataManagerProvider(activityComponent);
        // The assignment expression yields the field's declared Provider<Context> type, so it is
        // cast back to ContextProvider. The local and contextProvider refer to the same object and
        // are used interchangeably below.
        ContextProvider contextGetter = (ContextProvider) (contextProvider = new ContextProvider(activityComponent));
        // DoubleCheck.provider makes the first get() ask the factory and makes every later get()
        // return that same object. Its locking means two threads racing on the first call still
        // receive one instance. This factory's order is data source, view, schedulers,
        // preferences, context, while most factories below pass the schedulers before the view.
        otpPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.user.loginOTP.OTPPresenter_Factory.create(dataSourceProvider, baseViewProvider, schedulerProvider, preferencesProvider, contextProvider));
        // Assigns analyticsTrackerProvider in the same expression. This has to happen here, before
        // the plan activation factory, which is the first to take the tracker.
        CommonProvider analyticsGetter = (CommonProvider) (analyticsTrackerProvider = new CommonProvider(activityComponent));
        // Five providers, ending with the analytics tracker. The result goes into a raw Provider
        // field that the PlanActivationActivity injection reads.
        planActivationPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.insurance.planActivation.PlanActivationPresenterFactory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider));
        // Four providers, with no analytics tracker or preferences. Feeds PlanActivatedActivity.
        planActivatedPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.insurance.planActivation.PlanActivatedPresenterFactory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider));
        // Six providers, ending with the preferences. The PlanDetailsPresenter obtained here goes
        // to DevicePurchaseDateActivity.
        devicePurchaseDatePresenterProvider = DoubleCheck.provider(alrelio.android.consumer.insurance.planActivation.PlanDetailsPresenterFactory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider, preferencesProvider));
        // The raw (Provider) cast passes preferencesProvider without a compile-time check of its
        // element type against this factory parameter. The presenter obtained is a
        // PlanDocumentPresenter, which PlanDetailsFragment receives.
        planDetailsPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.insurance.planPurchase.PlanDocumentPresenterFactory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider, (Provider) preferencesProvider));
        // Same six providers and the same raw preferences cast as the plan document factory.
        // PlansEligibilityActivity receives this presenter.
        plansEligibilityPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.insurance.planPurchase.PlansEligibilityPresenterFactory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider, (Provider) preferencesProvider));
        // Five providers and no preferences. AddFullAddressDetailsActivity receives this
        // LocationPresenter.
        selectLocationPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.insurance.planPurchase.LocationPresenterFactory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider));
        // Five providers, ending with the analytics tracker. The InvoiceActivity injection reads
        // it.
        invoicePresenterProvider = DoubleCheck.provider(alrelio.android.consumer.payment.invoice.InvoicePresenterFactory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider));
        // Five providers. The DeviceDetailsActivity injection reads it, followed by Picasso.
        deviceDetailsPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsPresenter_Factory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider));
        // Six providers, including the preferences. The AddDeviceDetailsActivity injection reads
        // it.
        addDeviceDetailsPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.addDevice.addDeviceDetails.AddDeviceDetailsPresenter_Factory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider, preferencesProvider));
        // Five providers. The SelectSubCategoryActivity injection reads it.
        selectSubcategoryPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.addDevice.selectSubcategory.SelectSubcategoryPresenterFactory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider));
        // Five providers. The SelectModelActivity injection reads it.
        selectModelPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.addDevice.selectModel.SelectModelPresenter_Factory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider));
        // Four providers and no analytics tracker. The FAQActivity injection reads it.
        faqPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.faqs.FAQPresenterFactory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider));
        // Four providers. The CaptureQRcodeActivity injection reads it.
        captureQRcodePresenterProvider = DoubleCheck.provider(alrelio.android.consumer.diagnosis.QrCodePresenterFactory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider));
        // Five providers. The ServiceEstimatorActivity injection reads it.
        serviceEstimatorPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.service.serviceEstimator.ServiceEstimatorPresenter_Factory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider));
        // Five providers. The ServiceModesActivity injection passes it to injectAddressFormatter.
        serviceModesPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.service.servicemodes.ServiceModesPresenter_Factory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider));
        // Assigns a field declared near the end of the class. Java allows this because a field
        // declaration is visible throughout the class body, wherever it appears.
        berPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.service.ber.BERPresenter_Factory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider));
        // Picasso wrapper, assigned directly before the issue image uploader factory, the first
        // factory that needs it.
        PicassoProvider picassoGetter = (PicassoProvider) (picassoProvider = new PicassoProvider(activityComponent));
        // Six providers, with the preferences through a raw cast and Picasso last. Feeds
        // IssueImagesActivity.
        issueImagesPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.service.issues.issueImage.IssueImageUploader_Factory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, (Provider) preferencesProvider, picassoProvider));
        // Five providers, with Picasso last and no analytics tracker. Feeds SpeakIssueActivity.
        speakIssuePresenterProvider = DoubleCheck.provider(alrelio.android.consumer.service.issues.speakIssue.SpeakIssuePresenter_Factory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, picassoProvider));
        // Five providers. Feeds TrackDetailsActivity.
        trackDetailsPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.service.track.trackDetails.TrackDetailsPresenter_Factory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider));
        // Uses newFactory rather than create, with the same five providers. The result feeds
        // TrackRequestActivity.
        trackRequestPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.service.track.trackRequest.TrackRequestPresenterFactory.newFactory(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider));
        // Obtained from RateServicePresenter_Factory into a field declared for RatePresenter.
        // Feeds RateUsActivity.
        rateServicePresenterProvider = DoubleCheck.provider(alrelio.android.consumer.service.rateService.RateServicePresenter_Factory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider));
        // Seven providers: the usual five, then the preferences through a raw cast, then Picasso.
        // Feeds DocumentUploadActivity.
        documentUploadPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.service.track.document.DocumentUploadPresenter_Factory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider, (Provider) preferencesProvider, picassoProvider));
        // Six providers, with Picasso before the preferences. Feeds SplashFragment.
        splashPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.splash.SplashPresenter_Factory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, picassoProvider, preferencesProvider));
        // Four providers. Feeds InboxFragment.
        inboxPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.home.inbox.InboxPresenter_Factory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider));
        // Seven providers, with the preferences, Picasso and the analytics tracker after the
        // context. Feeds DeviceBillsFragment.
        deviceBillsPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.ownership.deviceDetails.deviceBills.DeviceBillsPresenterFactory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, preferencesProvider, picassoProvider, analyticsTrackerProvider));
        // Device identifier wrapper. It is assigned here because the my-devices factory right
        // after it is the only consumer.
        UtilProvider deviceIdentifierGetter =
                (UtilProvider) (deviceIdentifierProvider = new UtilProvider(activityComponent));
        // MyDevicesPresenter_Factory.newInstance is given providers here, not values: seven of
        // them, ending with the device identifier and the preferences. Feeds MyDevicesFragment.
        myDevicesPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.ownership.mydevices.MyDevicesPresenter_Factory.newInstance(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider, deviceIdentifierProvider, preferencesProvider));
        // Four providers. DeviceInfoFragment and DynamicDeviceInfoFragment both read this field,
        // so they share one presenter per component.
        deviceInfoPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DeviceInfoPresenterFactory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider));
        // AddDevicePresenter factory with six providers, including the preferences. Feeds
        // SerialIMEIFragment.
        serialIMEIPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.addDevice.warranty.AddDevicePresenter_Factory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider, preferencesProvider));
        // Four providers. Feeds WebFragment.
        webViewPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.common.webView.WebViewPresenter_Factory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider));
        // Five providers. Feeds IssuesFragment.
        addIssuePresenterProvider = DoubleCheck.provider(alrelio.android.consumer.service.issues.addIssue.AddIssuePresenterFactory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider));
        // Six providers, including the preferences. Feeds ClaimRaiseFragment.
        claimFormPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimFormPresenterFactory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider, preferencesProvider));
        // Seven providers, with the preferences through a raw cast and Picasso last. Feeds
        // UploadInvoiceFragment.
        uploadInvoicePresenterProvider = DoubleCheck.provider(alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoicePresenterFactory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider, (Provider) preferencesProvider, picassoProvider));
        // Four providers. Feeds DownloadPickupDocumentsFragment.
        pickupDocumentsPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments.PickupDocumentsPresenterFactory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider));
        // Five providers. Feeds AddressFragment.
        addressPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.service.schedule.address.AddressPresenter_Factory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider));
        // Six providers, including the preferences. Feeds ConfirmRequestFragment.
        confirmRequestPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.service.schedule.confirm.ConfirmRequestPresenterFactory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider, preferencesProvider));
        // Five providers. Feeds TimeSlotFragment.
        timeSlotPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.service.schedule.timeslot.TimeSlotPresenter_Factory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider));
        // Four providers. Feeds ImageUtilityActivity.
        imageUtilityPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.common.ImageUtility.ImageUtilityPresenterFactory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider));
        // Five providers, with the preferences but no analytics tracker. This EnrollmentPresenter
        // feeds RaiseRequestResponseFragment.
        raiseRequestResponsePresenterProvider = DoubleCheck.provider(alrelio.android.consumer.service.raiseRequestResponse.EnrollmentPresenterFactory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, preferencesProvider));
        // Five providers. Feeds ShowImageActivity.
        imageDocumentPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.common.ImageUtility.ImageDocumentPresenterFactory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider));
        // A method reference serves as the inner Provider, so DoubleCheck calls
        // getLoginPresenter() on the first get() only and caches that result. The helper reads
        // activityComponent and activityModule, which the constructor assigned before initialize()
        // ran, so the reference is valid from here on.
        loginPresenterProvider = DoubleCheck.provider(this::getLoginPresenter);
        // Four providers. Feeds PaymentLinkActivity.
        paymentLinkPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.payment.paymentLink.PaymentLinkPresenterFactory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider));
        // Five providers, with the preferences but no analytics tracker. Feeds
        // ServiceLocationsFragment.
        serviceCentersPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.service.serviceCenters.ServiceCenterPresenter_Factory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, preferencesProvider));
        // Four providers. Feeds TradeInDeviceAmountActivity.
        tradeInAmountPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.diagnosis.tradeIn.TradeInAmountPresenter_Factory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider));
        // Five providers, with Picasso last. Feeds CourierDetailActivity.
        courierDetailsPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.service.track.courierDetails.CourierDetailsPresenterFactory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, picassoProvider));
        // Local data source wrapper, needed only by the upgrade factory right after it.
        LocalDataSourceProvider localDataSourceGetter =
                (LocalDataSourceProvider) (localDataSourceProvider = new LocalDataSourceProvider(activityComponent));
        // The order is data source, local data source, view, schedulers, context, analytics
        // tracker: the view comes before the schedulers, and no other factory takes the local data
        // source. Feeds UpgradeFragment.
        upgradePresenterProvider = DoubleCheck.provider(alrelio.android.consumer.upgrade.chooseUpgrade.UpgradePresenter_Factory.create(dataSourceProvider, localDataSourceProvider, baseViewProvider, schedulerProvider, contextProvider, analyticsTrackerProvider));
        // Four providers, with the view before the schedulers and no analytics tracker. Feeds
        // DeviceConditionActivity.
        deviceConditionPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.upgrade.deviceCondition.DeviceConditionFactory.create(dataSourceProvider, baseViewProvider, schedulerProvider, contextProvider));
        // Five providers. Feeds SelectCountryActivity.
        selectCountryPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.user.login.SelectCountryPresenter_Factory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider));
        // Assigns a field declared further down. Five providers ending with the preferences,
        // feeding the SSO authorize activity.
        ssoAlrelioAuthorizePresenterProvider = DoubleCheck.provider(alrelio.android.consumer.user.login.SSOAlrelioAuthorizePresenter_Factory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, preferencesProvider));
        // EligiblePlansPresenterFactory.newInstance is given providers here. The cached presenter
        // feeds PurchaseSuccessfulActivity.
        planPurchasePresenterProvider = DoubleCheck.provider(alrelio.android.consumer.insurance.planPurchase.EligiblePlansPresenterFactory.newInstance(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider));
        // Five providers, ending with the preferences. The result is cached separately from
        // planActivationPresenterProvider, so ScanActivationCodeActivity and
        // PlanActivationActivity each read their own provider.
        scanActivationCodePresenterProvider = DoubleCheck.provider(alrelio.android.consumer.insurance.planActivation.ScanActivationCodePresenterFactory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, preferencesProvider));
        // Seven providers: the usual five, then the preferences, then Picasso. Feeds
        // VideoVerificationActivity.
        videoVerificationPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.common.videoUtility.VideoVerificationPresenter_Factory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider, preferencesProvider, picassoProvider));
        // Five providers. Feeds EnrollmentPlanActivity.
        enrollmentPlansPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.enrollmentplans.plans.EnrollmentPlanPresenter_Factory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider));
        // Five providers. The EnrollmentPlanDevicesFragment injection passes the result to
        // injectDataManager.
        enrollmentDevicesPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.enrollmentplans.devices.EnrollmentPlanDevicesPresenterFactory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider));
        // Six providers, including the preferences. Feeds PayoutInputDetailsFragment.
        payoutInputDetailsPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.service.reimbursement.PayoutInputPresenter_Factory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider, preferencesProvider));
        // Six providers, including the preferences. Feeds SelectPayoutModeFragment. This is the
        // last assignment, so every Provider field an inject method reads is set once initialize()
        // returns.
        selectPayoutModePresenterProvider = DoubleCheck.provider(alrelio.android.consumer.service.reimbursement.SelectPayoutModePresenter_Factory.create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider, preferencesProvider));
    }

    /**
     * Resolves at compile time to the injectMembers(SplashActivity) overload, which injects only
     * the seven shared activity members. The returned activity is discarded.
     */
    @Override
    public void inject(SplashActivity activity) {
        injectMembers(activity);
    }

    /**
     * Chooses the OnboardingActivity overload of injectMembers from the argument's static type.
     * Only the seven shared activity members are injected.
     */
    @Override
    public void inject(OnboardingActivity activity) {
        injectMembers(activity);
    }

    /**
     * Routes to injectMembers(OnboardingFragment), which injects the eight shared fragment members
     * and nothing else.
     */
    @Override
    public void inject(OnboardingFragment fragment) {
        injectMembers(fragment);
    }

    /**
     * Routes to injectMembers(WarrantyRegistrationActivity), which adds a newly built presenter
     * and Picasso after the shared members.
     */
    @Override
    public void inject(WarrantyRegistrationActivity activity) {
        injectMembers(activity);
    }

    /**
     * Routes to injectMembers(LoginActivity): the shared members, a newly built presenter,
     * Picasso, then the preferences store.
     */
    @Override
    public void inject(LoginActivity activity) {
        injectMembers(activity);
    }

    /**
     * Routes to injectMembers(OTPActivity). The presenter there comes from the cached
     * otpPresenterProvider, so repeated injections on this component share it.
     */
    @Override
    public void inject(OTPActivity activity) {
        injectMembers(activity);
    }

    /**
     * Routes to injectMembers(DevicePurchaseDateActivity): the shared members, Picasso, the cached
     * plan details presenter as eligibility checker, and the device identifier.
     */
    @Override
    public void inject(DevicePurchaseDateActivity activity) {
        injectMembers(activity);
    }

    /**
     * Routes to injectMembers(PlanActivatedActivity), which adds the cached plan activated
     * presenter.
     */
    @Override
    public void inject(PlanActivatedActivity activity) {
        injectMembers(activity);
    }

    /**
     * Routes to injectMembers(PlanActivationActivity), which adds the presenter from
     * planActivationPresenterProvider and then Picasso.
     */
    @Override
    public void inject(PlanActivationActivity activity) {
        injectMembers(activity);
    }

    /**
     * From here on, the overrides call distinctly named private methods instead of injectMembers
     * overloads. SelectPlanFragment receives the eight fragment members and Picasso, with no
     * presenter.
     */
    @Override
    public void inject(SelectPlanFragment fragment) {
        injectSelectPlanFragment(fragment);
    }

    /**
     * SelectPlanActivity receives only the seven shared activity members.
     */
    @Override
    public void inject(SelectPlanActivity activity) {
        injectSelectPlanActivity(activity);
    }

    /**
     * PlanDetailsActivity receives only the seven shared activity members; its fragment
     * counterpart receives the presenter.
     */
    @Override
    public void inject(PlanDetailsActivity activity) {
        injectPlanDetailsActivity(activity);
    }

    /**
     * PlanDetailsFragment receives the fragment members, Picasso and the cached
     * PlanDocumentPresenter.
     */
    @Override
    public void inject(PlanDetailsFragment fragment) {
        injectPlanDetailsFragment(fragment);
    }

    /**
     * PlansEligibilityActivity receives the shared members, the cached presenter, Picasso and the
     * device identifier.
     */
    @Override
    public void inject(PlansEligibilityActivity activity) {
        injectPlansEligibilityActivity(activity);
    }

    /**
     * SelectLocationFragment receives only Picasso, a newly built zipcode presenter, the
     * preferences and the analytics tracker. None of the eight shared fragment members are
     * injected by this path.
     */
    @Override
    public void inject(SelectLocationFragment fragment) {
        injectSelectLocationFragment(fragment);
    }

    /**
     * InboxActivity receives only the seven shared activity members.
     */
    @Override
    public void inject(InboxActivity activity) {
        injectInboxActivity(activity);
    }

    /**
     * PurchaseSuccessfulActivity receives the shared members, the cached EligiblePlansPresenter,
     * Picasso and the device identifier.
     */
    @Override
    public void inject(PurchaseSuccessfulActivity activity) {
        injectPurchaseSuccessfulActivity(activity);
    }

    /**
     * InvoiceActivity receives the shared members and the cached invoice presenter.
     */
    @Override
    public void inject(InvoiceActivity activity) {
        injectInvoiceActivity(activity);
    }

    /**
     * EditProfileActivity receives the shared members, Picasso, then a newly built profile
     * presenter.
     */
    @Override
    public void inject(EditProfileActivity activity) {
        injectEditProfileActivity(activity);
    }

    /**
     * SearchAreaActivity receives the shared members, the schedulers as its navigator, then a
     * newly built search area presenter.
     */
    @Override
    public void inject(SearchAreaActivity activity) {
        injectSearchAreaActivity(activity);
    }

    /**
     * EditPlaceActivity receives the shared members and a newly built edit place presenter.
     */
    @Override
    public void inject(EditPlaceActivity activity) {
        injectEditPlaceActivity(activity);
    }

    /**
     * AboutUsActivity receives only the seven shared activity members.
     */
    @Override
    public void inject(AboutUsActivity activity) {
        injectAboutUsActivity(activity);
    }

    /**
     * DeviceDetailsActivity receives the shared members, the cached presenter, then Picasso.
     */
    @Override
    public void inject(DeviceDetailsActivity activity) {
        injectDeviceDetailsActivity(activity);
    }

    /**
     * AddDeviceDetailsActivity receives the shared members and the cached presenter.
     */
    @Override
    public void inject(AddDeviceDetailsActivity activity) {
        injectAddDeviceDetailsActivity(activity);
    }

    /**
     * MyDevicesActivity receives only the shared members; the my-devices presenter goes to
     * MyDevicesFragment.
     */
    @Override
    public void inject(MyDevicesActivity activity) {
        injectMyDevicesActivity(activity);
    }

    /**
     * AddUnregisteredDeviceActivity receives only the seven shared activity members.
     */
    @Override
    public void inject(AddUnregisteredDeviceActivity activity) {
        injectAddUnregisteredDeviceActivity(activity);
    }

    /**
     * SelectSubCategoryActivity receives the shared members, the cached presenter, then Picasso.
     */
    @Override
    public void inject(SelectSubCategoryActivity activity) {
        injectSelectSubCategoryActivity(activity);
    }

    /**
     * SelectModelActivity receives the shared members, the cached presenter, then Picasso.
     */
    @Override
    public void inject(SelectModelActivity activity) {
        injectSelectModelActivity(activity);
    }

    /**
     * UploadInvoiceActivity receives only the shared members; UploadInvoiceFragment receives the
     * presenter.
     */
    @Override
    public void inject(UploadInvoiceActivity activity) {
        injectUploadInvoiceActivity(activity);
    }

    /**
     * FAQActivity receives the shared members, the cached presenter, then Picasso.
     */
    @Override
    public void inject(FAQActivity activity) {
        injectFAQActivity(activity);
    }

    /**
     * CaptureQRcodeActivity receives the shared members and the cached QR code presenter.
     */
    @Override
    public void inject(CaptureQRcodeActivity activity) {
        injectCaptureQRcodeActivity(activity);
    }

    /**
     * ServiceEstimatorActivity receives the shared members and the cached presenter.
     */
    @Override
    public void inject(ServiceEstimatorActivity activity) {
        injectServiceEstimatorActivity(activity);
    }

    /**
     * ServiceModesActivity receives the shared members and the cached presenter, through
     * injectAddressFormatter.
     */
    @Override
    public void inject(ServiceModesActivity activity) {
        injectServiceModesActivity(activity);
    }

    /**
     * ServiceLocationsActivity receives only the seven shared activity members.
     */
    @Override
    public void inject(ServiceLocationsActivity activity) {
        injectServiceLocationsActivity(activity);
    }

    /**
     * ScheduleActivity receives only the seven shared activity members.
     */
    @Override
    public void inject(ScheduleActivity activity) {
        injectScheduleActivity(activity);
    }

    /**
     * BERActivity receives the shared members and the cached presenter from berPresenterProvider.
     */
    @Override
    public void inject(BERActivity activity) {
        injectBERActivity(activity);
    }

    /**
     * IssuesActivity receives only the shared members; IssuesFragment receives the add issue
     * presenter.
     */
    @Override
    public void inject(IssuesActivity activity) {
        injectIssuesActivity(activity);
    }

    /**
     * IssueImagesActivity receives the shared members, Picasso, then the cached presenter.
     */
    @Override
    public void inject(IssueImagesActivity activity) {
        injectIssueImagesActivity(activity);
    }

    /**
     * SpeakIssueActivity receives the shared members and the cached presenter.
     */
    @Override
    public void inject(SpeakIssueActivity activity) {
        injectSpeakIssueActivity(activity);
    }

    /**
     * WriteIssueActivity receives only the seven shared activity members.
     */
    @Override
    public void inject(WriteIssueActivity activity) {
        injectWriteIssueActivity(activity);
    }

    /**
     * ClaimRaiseActivity receives only the shared members; ClaimRaiseFragment receives the
     * presenter.
     */
    @Override
    public void inject(ClaimRaiseActivity activity) {
        injectClaimRaiseActivity(activity);
    }

    /**
     * TrackDetailsActivity receives the shared members, the cached presenter, then Picasso.
     */
    @Override
    public void inject(TrackDetailsActivity activity) {
        injectTrackDetailsActivity(activity);
    }

    /**
     * TrackRequestActivity receives the shared members, Picasso, then the cached presenter.
     */
    @Override
    public void inject(TrackRequestActivity activity) {
        injectTrackRequestActivity(activity);
    }

    /**
     * RateUsActivity receives the shared members and the cached presenter.
     */
    @Override
    public void inject(RateUsActivity activity) {
        injectRateUsActivity(activity);
    }

    /**
     * SerialIMEIActivity receives only the shared members; SerialIMEIFragment receives the
     * presenter.
     */
    @Override
    public void inject(SerialIMEIActivity activity) {
        injectSerialIMEIActivity(activity);
    }

    /**
     * DocumentUploadActivity receives the shared members, Picasso, then the cached presenter.
     */
    @Override
    public void inject(DocumentUploadActivity activity) {
        injectDocumentUploadActivity(activity);
    }

    /**
     * RaiseRequestResponseActivity receives only the seven shared activity members.
     */
    @Override
    public void inject(RaiseRequestResponseActivity activity) {
        injectRaiseRequestResponseActivity(activity);
    }

    /**
     * SplashFragment receives the fragment members, the cached presenter, then Picasso.
     */
    @Override
    public void inject(SplashFragment fragment) {
        injectSplashFragment(fragment);
    }

    /**
     * InboxFragment receives the fragment members and the cached inbox presenter.
     */
    @Override
    public void inject(InboxFragment fragment) {
        injectInboxFragment(fragment);
    }

    /**
     * ProfileFragmentAbout receives the fragment members and Picasso.
     */
    @Override
    public void inject(ProfileFragmentAbout about) {
        injectProfileFragmentAbout(about);
    }

    /**
     * ProfileFragmentDocuments receives the fragment members, a newly built documents presenter,
     * then Picasso.
     */
    @Override
    public void inject(ProfileFragmentDocuments documents) {
        injectProfileFragmentDocuments(documents);
    }

    /**
     * ProfileFragmentGeneral receives the fragment members and a newly built presenter.
     */
    @Override
    public void inject(ProfileFragmentGeneral general) {
        injectProfileFragmentGeneral(general);
    }

    /**
     * DeviceBillsFragment receives the fragment members, the cached presenter, then Picasso.
     */
    @Override
    public void inject(DeviceBillsFragment fragment) {
        injectDeviceBillsFragment(fragment);
    }

    /**
     * MyDevicesFragment receives the fragment members, the cached presenter, then Picasso.
     */
    @Override
    public void inject(MyDevicesFragment fragment) {
        injectMyDevicesFragment(fragment);
    }

    /**
     * DeviceInfoFragment receives the fragment members and the device info presenter it shares
     * with DynamicDeviceInfoFragment.
     */
    @Override
    public void inject(DeviceInfoFragment fragment) {
        injectDeviceInfoFragment(fragment);
    }

    /**
     * SerialIMEIFragment receives the fragment members, the cached AddDevicePresenter, then
     * Picasso.
     */
    @Override
    public void inject(SerialIMEIFragment fragment) {
        injectSerialIMEIFragment(fragment);
    }

    /**
     * WebFragment receives the fragment members and the cached web view presenter.
     */
    @Override
    public void inject(WebFragment fragment) {
        injectWebFragment(fragment);
    }

    /**
     * ProfileFragmentPlaces receives the fragment members and a newly built places presenter.
     */
    @Override
    public void inject(ProfileFragmentPlaces places) {
        injectProfileFragmentPlaces(places);
    }

    private Provider deferredProvider;

    /**
     * Injects the seven members that every activity here receives, in a fixed order: analytics
     * tracker, activity context, user preferences as data store, base dialog, bottom sheet,
     * loading dialog, activity. Each value is fetched at its own step. For example, if
     * getBottomSheet() returns null, the analytics, context, data store and alert dialog have
     * already been injected, while the bottom sheet, loading dialog and activity have not.
     */
    private SplashActivity injectMembers(SplashActivity activity) {
        // Analytics is checked first, so a missing tracker stops the injection before any other
        // member of this activity is touched.
        ActivityInjector.injectAnalytics(activity, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectContext(activity, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectDataStore(activity, Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAlertDialog(activity, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectBottomSheet(activity, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectLoadingDialog(activity, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
        // For activities the activity reference is injected last, while fragments receive it
        // first.
        ActivityInjector.injectActivity(activity, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));

        return activity;
    }

    /**
     * The same seven members in the same order as the splash activity, with no screen-specific
     * member after them.
     */
    private OnboardingActivity injectMembers(OnboardingActivity activity) {
        ActivityInjector.injectAnalytics(activity, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectContext(activity, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectDataStore(activity, Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAlertDialog(activity, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectBottomSheet(activity, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectLoadingDialog(activity, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectActivity(activity, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
        return activity;
    }

    /**
     * Injects the eight shared fragment members in order: activity, application context as host
     * context, activity context, analytics tracker, preferences, base dialog, bottom sheet,
     * loading dialog. As with activities, the first null throws and the rest are skipped. For
     * example, a null analytics tracker leaves the preferences and all three dialog members unset.
     */
    private OnboardingFragment injectMembers(OnboardingFragment fragment) {
        BaseFragmentInjector.injectActivity(fragment, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
        // The host context is the application context from getAppContext(), while the next member
        // is the activity context, so a fragment holds both.
        BaseFragmentInjector.injectHostContext(fragment, Preconditions.checkNotNull(activityComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectContext(fragment, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectAnalytics(fragment, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectDataStore(fragment, Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectAlertDialog(fragment, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectBottomSheet(fragment, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectLoadingDialog(fragment, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
        return fragment;
    }

    @Override
    public void inject(SelectCountryActivity target) {
        injectSelectCountryActivity(target);
    }

    @Override
    public void inject(PagerOnboardingActivity target) {
        injectPagerOnboardingActivity(target);
    }

    /**
     * The seven shared activity members, then a presenter built on this call, then Picasso. If
     * getWarrantyRegistrationPresenter() throws because of a null dependency, Picasso is not
     * injected.
     */
    private WarrantyRegistrationActivity injectMembers(WarrantyRegistrationActivity activity) {
        ActivityInjector.injectAnalytics(activity, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectContext(activity, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectDataStore(activity, Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAlertDialog(activity, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectBottomSheet(activity, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectLoadingDialog(activity, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectActivity(activity, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
        // getWarrantyRegistrationPresenter() is called once per injection, so each activity instance
        // gets whatever that call returns at that moment.
        WarrantyRegistrationActivityMembersInjector.injectPresenter(activity, getWarrantyRegistrationPresenter());
        // Picasso is read from the component here, while factories elsewhere read it through
        // picassoProvider; these are two separate calls to getPicasso().
        WarrantyRegistrationActivityMembersInjector.injectPicasso(activity, Preconditions.checkNotNull(activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
        return activity;
    }

    /**
     * The seven shared members, then a newly built presenter, Picasso and the preferences store,
     * in that order.
     */
    private LoginActivity injectMembers(LoginActivity activity) {
        ActivityInjector.injectAnalytics(activity, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectContext(activity, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectDataStore(activity, Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAlertDialog(activity, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectBottomSheet(activity, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectLoadingDialog(activity, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectActivity(activity, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));

        // getLoginPresenter() is evaluated on every injection rather than stored on this component.
        LoginActivity_MembersInjector.injectPresenter(activity, getLoginPresenter());
        // Picasso is checked only after the presenter exists, so a missing Picasso throws with the
        // presenter already injected.
        LoginActivity_MembersInjector.injectPicasso(activity, Preconditions.checkNotNull(activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
        // The preferences are fetched again for the prefs store, separately from the data store
        // injected among the shared members. Each call must return non-null.
        LoginActivity_MembersInjector.injectPrefsStore(activity, Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
        return activity;
    }

    /**
     * The seven shared members, then the cached OTP presenter and the device identifier.
     */
    private OTPActivity injectMembers(OTPActivity activity) {
        ActivityInjector.injectAnalytics(activity, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectContext(activity, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectDataStore(activity, Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAlertDialog(activity, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectBottomSheet(activity, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectLoadingDialog(activity, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectActivity(activity, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
        // The presenter comes from the DoubleCheck provider. The first OTPActivity injected
        // through this component triggers the factory, and later ones receive the same object.
        OTPActivity_MembersInjector.injectPresenter(activity, otpPresenterProvider.get());
        // The device info is cast to DeviceIdentifier before the null check. This member is named
        // preferences but holds the device identifier.
        OTPActivity_MembersInjector.injectPreferences(activity, Preconditions.checkNotNull((DeviceIdentifier) activityComponent.getDeviceInfo(), "Cannot return null from a non-@Nullable component method"));
        return activity;
    }

    /**
     * The shared members, then Picasso, the cached PlanDetailsPresenter and the device identifier.
     */
    private DevicePurchaseDateActivity injectMembers(DevicePurchaseDateActivity activity) {
        ActivityInjector.injectAnalytics(activity, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectContext(activity, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectDataStore(activity, Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAlertDialog(activity, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectBottomSheet(activity, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectLoadingDialog(activity, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectActivity(activity, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
        // Picasso is injected before the presenter provider is called, so a null Picasso means the
        // presenter is never requested.
        DevicePurchaseDateMembersInjector.injectPicasso(activity, Preconditions.checkNotNull(activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
        // The eligibility checker slot receives the PlanDetailsPresenter from
        // devicePurchaseDatePresenterProvider, one instance per component.
        DevicePurchaseDateMembersInjector.injectEligibilityChecker(activity, devicePurchaseDatePresenterProvider.get());
        // The device info is cast to DeviceIdentifier and then null-checked; an object of a
        // different runtime type throws ClassCastException here.
        DevicePurchaseDateMembersInjector.injectPreferences(activity, Preconditions.checkNotNull((DeviceIdentifier) activityComponent.getDeviceInfo(), "Cannot return null from a non-@Nullable component method"));
        return activity;
    }

    /**
     * The shared members, then the cached plan activated presenter.
     */
    private PlanActivatedActivity injectMembers(PlanActivatedActivity activity) {
        ActivityInjector.injectAnalytics(activity, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectContext(activity, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectDataStore(activity, Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAlertDialog(activity, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectBottomSheet(activity, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectLoadingDialog(activity, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectActivity(activity, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
        // The first call obtains the presenter from the data source, schedulers, view and context;
        // later PlanActivatedActivity injections receive the same instance.
        PlanActivatedActivityMembersInjector.injectPresenter(activity, planActivatedPresenterProvider.get());
        return activity;
    }

    /**
     * The shared members, the plan activation presenter, then Picasso.
     */
    private PlanActivationActivity injectMembers(PlanActivationActivity activity) {
        ActivityInjector.injectAnalytics(activity, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectContext(activity, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectDataStore(activity, Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAlertDialog(activity, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectBottomSheet(activity, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectLoadingDialog(activity, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectActivity(activity, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
        // Read from planActivationPresenterProvider. The cached instance is reused by every
        // PlanActivationActivity injected through this component.
        PlanActivationActivityMembersInjector.injectPresenter(activity, planActivationPresenterProvider.get());
        // Picasso is checked after the presenter has been injected, so a null here leaves the
        // presenter in place.
        PlanActivationActivityMembersInjector.injectPicasso(activity, Preconditions.checkNotNull(activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
        return activity;
    }

    @Override
    public void inject(ClaimRaiseFragment target) {
        injectClaimRaiseFragment(target);
    }

    @Override
    public void inject(UploadInvoiceFragment target) {
        injectUploadInvoiceFragment(target);
    }

    @Override
    public void inject(RaiseRequestResponseFragment target) {
        injectRaiseRequestResponseFragment(target);
    }

    @Override
    public void inject(PickupInstructionsFragment target) {
        injectPickupInstructionsFragment(target);
    }

    @Override
    public void inject(ProfileFragment target) {
        injectProfileFragment(target);
    }

    @Override
    public void inject(ProfileFragmentSettings target) {
        injectProfileFragmentSettings(target);
    }

    @Override
    public void inject(BottomSheetActivity target) {
        injectBottomSheetActivity(target);
    }

    @Override
    public void inject(CourierDetailActivity target) {
        injectCourierDetailActivity(target);
    }

    @Override
    public void inject(ShowImageActivity target) {
        injectShowImageActivity(target);
    }

    @Override
    public void inject(ImageUtilityActivity target) {
        injectImageUtilityActivity(target);
    }

    @Override
    public void inject(WebViewActivity target) {
        injectWebViewActivity(target);
    }

    @Override
    public void inject(IssuesFragment target) {
        injectIssuesFragment(target);
    }

    @Override
    public void inject(DownloadPickupDocumentsFragment target) {
        injectDownloadPickupDocumentsFragment(target);
    }

    @Override
    public void inject(ServicesFragment target) {
        injectServicesFragment(target);
    }

    @Override
    public void inject(InstructionsActivity target) {
        injectInstructionsActivity(target);
    }

    @Override
    public void inject(DynamicDeviceInfoFragment target) {
        injectDynamicDeviceInfoFragment(target);
    }

    @Override
    public void inject(ServiceLocationsFragment target) {
        injectServiceLocationsFragment(target);
    }

    @Override
    public void inject(ServiceLocationsMapFragment target) {
        injectServiceLocationsMapFragment(target);
    }

    @Override
    public void inject(AddressFragment target) {
        injectAddressFragment(target);
    }

    @Override
    public void inject(ConfirmRequestFragment target) {
        injectConfirmRequestFragment(target);
    }

    @Override
    public void inject(TimeSlotFragment target) {
        injectTimeSlotFragment(target);
    }

    @Override
    public void inject(ServiceLocationsListFragment target) {
        injectServiceLocationsListFragment(target);
    }

    @Override
    public void inject(TradeInDeviceAmountActivity target) {
        injectTradeInDeviceAmountActivity(target);
    }

    @Override
    public void inject(CoverageSelectionActivity target) {
        injectCoverageSelectionActivity(target);
    }

    @Override
    public void inject(ClaimPlanSelectionActivity target) {
        injectClaimPlanSelectionActivity(target);
    }

    @Override
    public void inject(UpgradeFragment target) {
        injectUpgradeFragment(target);
    }

    @Override
    public void inject(SelectVariantFragment target) {
        injectSelectVariantFragment(target);
    }

    @Override
    public void inject(ChooseUpgradeActivity target) {
        injectChooseUpgradeActivity(target);
    }

    @Override
    public void inject(DeviceConditionActivity target) {
        injectDeviceConditionActivity(target);
    }

    @Override
    public void inject(SplashKotakFragment target) {
        injectSplashKotakFragment(target);
    }

    @Override
    public void inject(PlanCustomizationActivity target) {
        injectPlanCustomizationActivity(target);
    }

    @Override
    public void inject(StandardPlanSelectionFragment target) {
        injectStandardPlanSelectionFragment(target);
    }

    @Override
    public void inject(AddFullAddressDetailsActivity target) {
        injectAddFullAddressDetailsActivity(target);
    }

    @Override
    public void inject(SSOAlrelioAuthorizeActivity target) {
        injectSSOAlrelioAuthorizeActivity(target);
    }

    @Override
    public void inject(ScanActivationCodeActivity target) {
        injectScanActivationCodeActivity(target);
    }

    @Override
    public void inject(IBanNumberActivity target) {
        injectIBanNumberActivity(target);
    }

    @Override
    public void inject(ActivationIntroActivity target) {
        injectActivationIntroActivity(target);
    }

    @Override
    public void inject(StripeActivity target) {
        injectStripeActivity(target);
    }

    @Override
    public void inject(CommonPaymentActivity target) {
        injectCommonPaymentActivity(target);
    }

    @Override
    public void inject(PaymentFlowController target) {
        injectPaymentFragment(target);
    }

    @Override
    public void inject(PaymentLinkActivity target) {
        injectPaymentLinkActivity(target);
    }

    @Override
    public void inject(ShowVideoActivity target) {
        injectShowVideoActivity(target);
    }

    @Override
    public void inject(RecordVideoActivity target) {
        injectRecordVideoActivity(target);
    }

    @Override
    public void inject(VideoVerificationActivity target) {
        injectVideoVerificationActivity(target);
    }

    @Override
    public void inject(EnrollmentPlanActivity target) {
        injectEnrollmentPlanActivity(target);
    }

    @Override
    public void inject(EnrollmentPlanDetailsFragment target) {
        injectEnrollmentPlanDetailsFragment(target);
    }

    @Override
    public void inject(EnrollmentPlanDevicesFragment target) {
        injectEnrollmentPlanDevicesFragment(target);
    }

    @Override
    public void inject(ChooseReplacementOptionFragment target) {
        injectChooseReplacementOptionFragment(target);
    }

    @Override
    public void inject(DeviceDetailPlanTabFragment target) {
        injectDeviceDetailPlanTabFragment(target);
    }

    @Override
    public void inject(SelectPayoutModeFragment target) {
        injectSelectPayoutModeFragment(target);
    }

    @Override
    public void inject(PayoutInputDetailsFragment target) {
        injectPayoutInputDetailsFragment(target);
    }

    @Override
    public void inject(ReplacementActivity target) {
        injectReplacementActivity(target);
    }

    private Provider<PlansEligibilityPresenter> eligibilityHelperProvider;

    private Provider<EligiblePlansPresenter> purchaseSuccessfulPresenterProvider;

    private Provider<PlanDocumentPresenter> planHelperProvider;

    private Provider<InvoicePresenter> invoiceComponentProvider;

    private Provider<DeviceDetailsPresenter> deviceDetailsHelperProvider;

    private Provider<AddDeviceDetailsPresenter> addDeviceDetailsPresenter;

    /**
     * The eight fragment members and Picasso. No presenter is injected into this fragment here.
     */
    private SelectPlanFragment injectSelectPlanFragment(SelectPlanFragment selectPlanFragment) {
        BaseFragmentInjector.injectActivity(selectPlanFragment, Preconditions.checkNotNull(this.activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectHostContext(selectPlanFragment, Preconditions.checkNotNull(this.activityComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectContext(selectPlanFragment, Preconditions.checkNotNull(this.activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectAnalytics(selectPlanFragment, Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectDataStore(selectPlanFragment, Preconditions.checkNotNull(this.activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectAlertDialog(selectPlanFragment, Preconditions.checkNotNull(this.activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectBottomSheet(selectPlanFragment, Preconditions.checkNotNull(this.activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectLoadingDialog(selectPlanFragment, Preconditions.checkNotNull(this.activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
        // Picasso comes last, so it is injected only when all eight shared fragment members were
        // non-null.
        SelectPlanFragmentMembersInjector.injectPicasso(selectPlanFragment, Preconditions.checkNotNull(this.activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
        return selectPlanFragment;
    }

    /**
     * Only the seven shared activity members, the same base sequence as the other activities that
     * have no presenter.
     */
    private SelectPlanActivity injectSelectPlanActivity(SelectPlanActivity instance) {
        ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(this.activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(this.activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(this.activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(this.activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(this.activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Only the seven shared activity members; PlanDetailsFragment is the one that receives a
     * presenter.
     */
    private PlanDetailsActivity injectPlanDetailsActivity(PlanDetailsActivity planDetailsActivity) {
        ActivityInjector.injectAnalytics(planDetailsActivity, Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectContext(planDetailsActivity, Preconditions.checkNotNull(this.activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectDataStore(planDetailsActivity, Preconditions.checkNotNull(this.activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAlertDialog(planDetailsActivity, Preconditions.checkNotNull(this.activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectBottomSheet(planDetailsActivity, Preconditions.checkNotNull(this.activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectLoadingDialog(planDetailsActivity, Preconditions.checkNotNull(this.activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectActivity(planDetailsActivity, Preconditions.checkNotNull(this.activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
        return planDetailsActivity;
    }

    /**
     * The eight fragment members, Picasso, then the cached PlanDocumentPresenter.
     */
    private PlanDetailsFragment injectPlanDetailsFragment(PlanDetailsFragment planDetailsFragment) {
        BaseFragmentInjector.injectActivity(planDetailsFragment, Preconditions.checkNotNull(this.activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectHostContext(planDetailsFragment, Preconditions.checkNotNull(this.activityComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectContext(planDetailsFragment, Preconditions.checkNotNull(this.activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectAnalytics(planDetailsFragment, Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectDataStore(planDetailsFragment, Preconditions.checkNotNull(this.activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectAlertDialog(planDetailsFragment, Preconditions.checkNotNull(this.activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectBottomSheet(planDetailsFragment, Preconditions.checkNotNull(this.activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectLoadingDialog(planDetailsFragment, Preconditions.checkNotNull(this.activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
        PlanDetailsFragmentInjector.injectPicasso(planDetailsFragment, Preconditions.checkNotNull(this.activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
        // planDetailsPresenterProvider holds a PlanDocumentPresenter. The first fragment injected
        // triggers its factory, and later ones share the result.
        PlanDetailsFragmentInjector.injectPresenter(planDetailsFragment, this.planDetailsPresenterProvider.get());
        return planDetailsFragment;
    }

    /**
     * The shared members, then the cached eligibility presenter, Picasso and the device
     * identifier.
     */
    private PlansEligibilityActivity injectPlansEligibilityActivity(PlansEligibilityActivity instance) {
        ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(this.activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(this.activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(this.activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(this.activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(this.activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
        // The presenter is obtained on the first injection from six providers, including the
        // preferences, and reused afterwards.
        PlansEligibilityActivityInjector.injectPresenter(instance, this.plansEligibilityPresenterProvider.get());
        PlansEligibilityActivityInjector.injectPicasso(instance, Preconditions.checkNotNull(this.activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
        // Cast to DeviceIdentifier before the null check, as with the other device info members.
        PlansEligibilityActivityInjector.injectDeviceInfo(instance, Preconditions.checkNotNull((DeviceIdentifier) this.activityComponent.getDeviceInfo(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Injects four members and none of the eight shared fragment members, so this fragment's base
     * fields are not filled by this method.
     */
    private SelectLocationFragment injectSelectLocationFragment(SelectLocationFragment instance) {
        // Picasso is checked first; a null stops the method before the zipcode presenter is built.
        SelectLocationFragmentMembersInjector.injectPicasso(instance, Preconditions.checkNotNull(this.activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
        // The data source comes from getZipcodePresenter(), not from the activity component, and
        // is not null-checked here.
        SelectLocationFragmentMembersInjector.injectLocationPresenter(instance, getZipcodePresenter());
        // The data manager slot receives the user preferences.
        SelectLocationFragmentMembersInjector.injectDataManager(instance, Preconditions.checkNotNull(this.activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
        // The API manager slot receives the analytics tracker from getAnalytics().
        SelectLocationFragmentMembersInjector.injectApiManager(instance, Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Only the seven shared activity members; the inbox presenter goes to InboxFragment.
     */
    private InboxActivity injectInboxActivity(InboxActivity instance) {
        ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(this.activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(this.activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(this.activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(this.activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(this.activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The shared members, then the cached EligiblePlansPresenter, Picasso and the device
     * identifier.
     */
    private PurchaseSuccessfulActivity injectPurchaseSuccessfulActivity(PurchaseSuccessfulActivity instance) {
        ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(this.activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(this.activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(this.activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(this.activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(this.activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
        // planPurchasePresenterProvider holds an EligiblePlansPresenter; the first injection
        // triggers its factory.
        PurchaseSuccessfulActivityInjector.injectPresenter(instance, this.planPurchasePresenterProvider.get());
        PurchaseSuccessfulActivityInjector.injectPicasso(instance, Preconditions.checkNotNull(this.activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
        // The device info is cast to DeviceIdentifier and then null-checked.
        PurchaseSuccessfulActivityInjector.injectDeviceInfo(instance, Preconditions.checkNotNull((DeviceIdentifier) this.activityComponent.getDeviceInfo(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The shared members and the cached invoice presenter.
     */
    private InvoiceActivity injectInvoiceActivity(InvoiceActivity instance) {
        ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(this.activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(this.activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(this.activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(this.activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(this.activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
        // Obtained on first use from five providers and reused for later InvoiceActivity
        // injections.
        InvoiceActivity_MembersInjector.injectPresenter(instance, this.invoicePresenterProvider.get());
        return instance;
    }

    /**
     * Base fields, then Picasso, then the presenter returned by getProfilePresenter().
     */
    private EditProfileActivity injectEditProfileActivity(EditProfileActivity instance) {
        ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(this.activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(this.activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(this.activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(this.activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(this.activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
        EditProfileActivity_MembersInjector.injectPicasso(instance, Preconditions.checkNotNull(this.activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
        // getProfilePresenter() runs after Picasso is checked, so a missing Picasso prevents the
        // presenter from being built.
        EditProfileActivity_MembersInjector.injectPresenter(instance, getProfilePresenter());

        return instance;
    }

    /**
     * The navigator and the presenter come from different places: the navigator from
     * getSearchAreaPresenter(), the presenter from the activity component.
     */
    private SearchAreaActivity injectSearchAreaActivity(SearchAreaActivity instance) {
        ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(this.activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(this.activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(this.activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(this.activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(this.activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
        // The navigator slot receives the component's schedulers, fetched and null-checked here.
        SearchAreaActivityMembersInjector.injectNavigator(instance, Preconditions.checkNotNull(this.activityComponent.getSchedulers(), "Cannot return null from a non-@Nullable component method"));
        // A new presenter is built for each injection; its own arguments are null-checked inside
        // getSearchAreaPresenter().
        SearchAreaActivityMembersInjector.injectPresenter(instance, getSearchAreaPresenter());
        return instance;
    }

    /**
     * Base fields plus the presenter returned by getEditPlacePresenter().
     */
    private EditPlaceActivity injectEditPlaceActivity(EditPlaceActivity instance) {
        ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(this.activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(this.activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(this.activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(this.activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(this.activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
        // Built for each injection, after all seven shared members succeeded.
        EditPlaceActivity_MembersInjector.injectPresenter(instance, getEditPlacePresenter());
        return instance;
    }

    /**
     * Only the seven shared activity members.
     */
    private AboutUsActivity injectAboutUsActivity(AboutUsActivity instance) {
        ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(this.activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(this.activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(this.activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(this.activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(this.activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The shared members, the cached presenter, then Picasso.
     */
    private DeviceDetailsActivity injectDeviceDetailsActivity(DeviceDetailsActivity instance) {
        ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(this.activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(this.activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(this.activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(this.activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(this.activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
        // The first DeviceDetailsActivity injection triggers the factory; later ones on this
        // component share the presenter.
        DeviceDetailsActivity_MembersInjector.injectPresenter(instance, deviceDetailsPresenterProvider.get());
        DeviceDetailsActivity_MembersInjector.injectPicasso(instance, Preconditions.checkNotNull(this.activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The shared members and the cached add device details presenter.
     */
    private AddDeviceDetailsActivity injectAddDeviceDetailsActivity(AddDeviceDetailsActivity instance) {
        ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(this.activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(this.activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(this.activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(this.activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(this.activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
        // Obtained once from six providers, including the preferences, then reused.
        AddDeviceDetailsActivity_MembersInjector.injectPresenter(instance, addDeviceDetailsPresenterProvider.get());
        return instance;
    }

  private javax.inject.Provider<alrelio.android.consumer.addDevice.selectSubcategory.SelectSubcategoryPresenter> selectSubCategoryPresenter;

  private javax.inject.Provider<alrelio.android.consumer.diagnosis.QrCodePresenter> captureQRcodeProvider;

  /**
   * Only the seven shared activity members, written with fully qualified names; the effect is the
   * same as for the other activities without a presenter.
   */
  private MyDevicesActivity injectMyDevicesActivity(MyDevicesActivity instance) {
    alrelio.android.consumer.base.activity.ActivityInjector.injectAnalytics(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectContext(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectDataStore(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlertDialog(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectBottomSheet(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectLoadingDialog(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectActivity(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Only the seven shared activity members.
   */
  private AddUnregisteredDeviceActivity injectAddUnregisteredDeviceActivity(AddUnregisteredDeviceActivity instance) {
    alrelio.android.consumer.base.activity.ActivityInjector.injectAnalytics(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectContext(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectDataStore(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlertDialog(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectBottomSheet(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectLoadingDialog(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectActivity(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The shared members, the cached presenter, then Picasso.
   */
  private SelectSubCategoryActivity injectSelectSubCategoryActivity(
      SelectSubCategoryActivity instance) {
    alrelio.android.consumer.base.activity.ActivityInjector.injectAnalytics(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectContext(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectDataStore(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlertDialog(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectBottomSheet(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectLoadingDialog(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectActivity(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    // The presenter comes from selectSubcategoryPresenterProvider, so it is obtained once per
    // component.
    alrelio.android.consumer.addDevice.selectSubcategory.SelectSubCategoryActivity_MembersInjector.injectPresenter(instance, selectSubcategoryPresenterProvider.get());
    alrelio.android.consumer.addDevice.selectSubcategory.SelectSubCategoryActivity_MembersInjector.injectPicasso(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The shared members, the cached presenter, then Picasso.
   */
  private SelectModelActivity injectSelectModelActivity(SelectModelActivity instance) {
    alrelio.android.consumer.base.activity.ActivityInjector.injectAnalytics(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectContext(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectDataStore(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlertDialog(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectBottomSheet(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectLoadingDialog(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectActivity(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    // The cached presenter from selectModelPresenterProvider; Picasso follows and is checked only
    // after it.
    alrelio.android.consumer.addDevice.selectModel.SelectModelActivityInjector.injectPresenter(instance, selectModelPresenterProvider.get());
    alrelio.android.consumer.addDevice.selectModel.SelectModelActivityInjector.injectPicasso(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Only the seven shared activity members.
   */
  private UploadInvoiceActivity injectUploadInvoiceActivity(UploadInvoiceActivity instance) {
    alrelio.android.consumer.base.activity.ActivityInjector.injectAnalytics(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectContext(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectDataStore(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlertDialog(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectBottomSheet(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectLoadingDialog(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectActivity(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The shared members, the cached FAQ presenter, then Picasso.
   */
  private FAQActivity injectFAQActivity(FAQActivity instance) {
    alrelio.android.consumer.base.activity.ActivityInjector.injectAnalytics(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectContext(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectDataStore(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlertDialog(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectBottomSheet(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectLoadingDialog(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectActivity(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    // Obtained on the first FAQActivity injection from four providers, then shared.
    alrelio.android.consumer.faqs.FAQActivityMembersInjector.injectPresenter(instance, faqPresenterProvider.get());
    alrelio.android.consumer.faqs.FAQActivityMembersInjector.injectPicasso(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The shared members and the cached QR code presenter.
   */
  private CaptureQRcodeActivity injectCaptureQRcodeActivity(CaptureQRcodeActivity instance) {
    alrelio.android.consumer.base.activity.ActivityInjector.injectAnalytics(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectContext(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectDataStore(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlertDialog(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectBottomSheet(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectLoadingDialog(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectActivity(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    // The first get() triggers the factory; later injections reuse the presenter.
    alrelio.android.consumer.diagnosis.CaptureQRcodeActivity_MembersInjector.injectPresenter(instance, captureQRcodePresenterProvider.get());
    return instance;
  }

  /**
   * The shared members and the cached service estimator presenter.
   */
  private ServiceEstimatorActivity injectServiceEstimatorActivity(ServiceEstimatorActivity instance) {
    alrelio.android.consumer.base.activity.ActivityInjector.injectAnalytics(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectContext(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectDataStore(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlertDialog(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectBottomSheet(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectLoadingDialog(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectActivity(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    // Shared per component after the first get().
    alrelio.android.consumer.service.serviceEstimator.ServiceEstimatorActivity_MembersInjector.injectPresenter(instance, serviceEstimatorPresenterProvider.get());
    return instance;
  }

  /**
   * The shared members and the cached service modes presenter.
   */
  private ServiceModesActivity injectServiceModesActivity(ServiceModesActivity instance) {
    alrelio.android.consumer.base.activity.ActivityInjector.injectAnalytics(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectContext(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectDataStore(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlertDialog(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectBottomSheet(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectLoadingDialog(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectActivity(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    // The presenter is passed through injectAddressFormatter; the cached instance is reused on
    // later injections.
    alrelio.android.consumer.service.servicemodes.ServiceModesActivity_MembersInjector.injectAddressFormatter(instance, serviceModesPresenterProvider.get());
    return instance;
  }

  /**
   * Only the seven shared activity members; ServiceLocationsFragment receives the presenter.
   */
  private ServiceLocationsActivity injectServiceLocationsActivity(ServiceLocationsActivity instance) {
    alrelio.android.consumer.base.activity.ActivityInjector.injectAnalytics(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectContext(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectDataStore(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlertDialog(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectBottomSheet(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectLoadingDialog(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectActivity(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Only the seven shared activity members.
   */
  private ScheduleActivity injectScheduleActivity(ScheduleActivity instance) {
    alrelio.android.consumer.base.activity.ActivityInjector.injectAnalytics(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectContext(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectDataStore(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlertDialog(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectBottomSheet(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectLoadingDialog(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectActivity(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The shared members and the cached BER presenter.
   */
  private BERActivity injectBERActivity(BERActivity instance) {
    alrelio.android.consumer.base.activity.ActivityInjector.injectAnalytics(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectContext(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectDataStore(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlertDialog(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectBottomSheet(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectLoadingDialog(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectActivity(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    // berPresenterProvider is declared near the end of the class but was assigned in initialize(),
    // so it is non-null here.
    alrelio.android.consumer.service.ber.BERActivity_MembersInjector.injectPresenter(instance, berPresenterProvider.get());
    return instance;
  }

  /**
   * Only the seven shared activity members.
   */
  private IssuesActivity injectIssuesActivity(IssuesActivity instance) {
    alrelio.android.consumer.base.activity.ActivityInjector.injectAnalytics(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectContext(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectDataStore(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlertDialog(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectBottomSheet(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectLoadingDialog(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectActivity(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The shared members, Picasso, then the cached issue image presenter.
   */
  private IssueImagesActivity injectIssueImagesActivity(IssueImagesActivity instance) {
    alrelio.android.consumer.base.activity.ActivityInjector.injectAnalytics(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectContext(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectDataStore(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlertDialog(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectBottomSheet(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectLoadingDialog(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectActivity(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    // Null-checked before the presenter is fetched. If it throws, issueImagesPresenterProvider.get() is
    // never called.
    alrelio.android.consumer.service.issues.issueImage.IssueImagesActivity_MembersInjector.injectPicasso(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
    // The first injection triggers the factory, which reads the preferences and Picasso through
    // their providers; later injections reuse the presenter.
    alrelio.android.consumer.service.issues.issueImage.IssueImagesActivity_MembersInjector.injectPresenter(instance, issueImagesPresenterProvider.get());
    return instance;
  }

  /**
   * The shared members and the cached speak issue presenter.
   */
  private SpeakIssueActivity injectSpeakIssueActivity(SpeakIssueActivity instance) {
    alrelio.android.consumer.base.activity.ActivityInjector.injectAnalytics(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectContext(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectDataStore(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlertDialog(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectBottomSheet(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectLoadingDialog(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectActivity(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    // Obtained once per component from five providers, with Picasso last.
    alrelio.android.consumer.service.issues.speakIssue.SpeakIssueActivity_MembersInjector.injectPresenter(instance, speakIssuePresenterProvider.get());
    return instance;
  }

  /**
   * Only the seven shared activity members.
   */
  private WriteIssueActivity injectWriteIssueActivity(WriteIssueActivity instance) {
    alrelio.android.consumer.base.activity.ActivityInjector.injectAnalytics(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectContext(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectDataStore(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlertDialog(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectBottomSheet(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectLoadingDialog(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectActivity(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Only the seven shared activity members.
   */
  private ClaimRaiseActivity injectClaimRaiseActivity(ClaimRaiseActivity instance) {
    alrelio.android.consumer.base.activity.ActivityInjector.injectAnalytics(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectContext(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectDataStore(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlertDialog(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectBottomSheet(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectLoadingDialog(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectActivity(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  private Provider<TrackDetailsPresenter> trackDetailsPresenter;

  private Provider<TrackRequestPresenter> trackRequestPresenter;

  private Provider<RatePresenter> rateServicePresenter;

  private Provider<DocumentUploadPresenter> documentUploadPresenter;

  private Provider<SplashPresenter> splashPresenter;

  private Provider<DeviceBillsPresenter> deviceBillsPresenter;

  private Provider<MyDevicesPresenter> myDevicesPresenter;

  private Provider<DeviceInfoPresenter> deviceInfoPresenter;

  /**
   * The shared members, the cached presenter, then Picasso.
   */
  private TrackDetailsActivity injectTrackDetailsActivity(TrackDetailsActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    // The presenter comes first, so a missing Picasso throws after the presenter has been
    // injected.
    TrackDetailsActivity_MembersInjector.injectPresenter(instance, trackDetailsPresenterProvider.get());
    TrackDetailsActivity_MembersInjector.injectPicasso(instance, Preconditions.checkNotNull(activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The shared members, Picasso, then the cached presenter.
   */
  private TrackRequestActivity injectTrackRequestActivity(TrackRequestActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    // Picasso comes before the presenter, so a null Picasso throws before
    // trackRequestPresenterProvider is asked.
    TrackRequestActivityMembersInjector.injectPicasso(instance, Preconditions.checkNotNull(activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
    // Passed through injectPresenter2; the instance is cached per component.
    TrackRequestActivityMembersInjector.injectPresenter2(instance, trackRequestPresenterProvider.get());
    return instance;
  }

  /**
   * The shared members and the cached rate presenter.
   */
  private RateUsActivity injectRateUsActivity(RateUsActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    // rateServicePresenterProvider holds the presenter obtained from RateServicePresenter_Factory.
    RateUsActivityMembersInjector.injectPresenter(instance, rateServicePresenterProvider.get());
    return instance;
  }

  /**
   * Only the seven shared activity members.
   */
  private SerialIMEIActivity injectSerialIMEIActivity(SerialIMEIActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The shared members, Picasso, then the cached presenter.
   */
  private DocumentUploadActivity injectDocumentUploadActivity(DocumentUploadActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    // Picasso comes first; a null stops the method before the document upload presenter is
    // requested.
    DocumentUploadActivity_MembersInjector.injectPicasso(instance, Preconditions.checkNotNull(activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
    // The first call obtains the presenter from seven providers; later injections reuse it.
    DocumentUploadActivity_MembersInjector.injectPresenter(instance, documentUploadPresenterProvider.get());
    return instance;
  }

  /**
   * Only the seven shared activity members.
   */
  private RaiseRequestResponseActivity injectRaiseRequestResponseActivity(RaiseRequestResponseActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The eight fragment members, the cached presenter, then Picasso.
   */
  private SplashFragment injectSplashFragment(SplashFragment instance) {
    BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(activityComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    // Obtained once from six providers, including Picasso and the preferences; the fragment then
    // also receives Picasso directly.
    SplashFragment_MembersInjector.injectPresenter(instance, splashPresenterProvider.get());
    SplashFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNull(activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The eight fragment members and the cached inbox presenter.
   */
  private InboxFragment injectInboxFragment(InboxFragment instance) {
    BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(activityComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    // The first InboxFragment injection triggers the factory; later ones share the presenter.
    InboxFragment_MembersInjector.injectPresenter(instance, inboxPresenterProvider.get());
    return instance;
  }

  /**
   * The eight fragment members and Picasso.
   */
  private ProfileFragmentAbout injectProfileFragmentAbout(ProfileFragmentAbout instance) {
    BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(activityComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    // Picasso is injected last, after all eight shared members were non-null.
    ProfileFragmentAboutPicassoInjector.injectPicasso(instance, Preconditions.checkNotNull(activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The eight fragment members, a newly built documents presenter, then Picasso.
   */
  private ProfileFragmentDocuments injectProfileFragmentDocuments(ProfileFragmentDocuments instance) {
    BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(activityComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    // getDocumentsPresenter() is called on every injection, and the fragment keeps whatever it
    // returns at that moment. It runs before the Picasso lookup, so a failure here leaves Picasso
    // unset.
    ProfileDocumentsInjector.injectPresenter(instance, getDocumentsPresenter());
    // This is the second getPicasso() call of this injection; getDocumentsPresenter() already made
    // one.
    ProfileDocumentsInjector.injectPicasso(instance, Preconditions.checkNotNull(activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The eight fragment members, then a newly built general profile presenter.
   */
  private ProfileFragmentGeneral injectProfileFragmentGeneral(ProfileFragmentGeneral instance) {
    BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(activityComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    // getProfileGeneralPresenter() is likewise called per injection. This fragment gets neither a
    // presenter nor Picasso here.
    ProfileFragmentGeneral_MembersInjector.injectPresenter(instance, getProfileGeneralPresenter());
    return instance;
  }

  /**
   * The eight fragment members, the cached presenter, then Picasso.
   */
  private DeviceBillsFragment injectDeviceBillsFragment(DeviceBillsFragment instance) {
    BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(activityComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    // Obtained once from seven providers and shared by later DeviceBillsFragment injections.
    DeviceBillsFragment_MembersInjector.injectPresenter(instance, deviceBillsPresenterProvider.get());
    DeviceBillsFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNull(activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The eight fragment members, the cached presenter, then Picasso.
   */
  private MyDevicesFragment injectMyDevicesFragment(MyDevicesFragment instance) {
    BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(activityComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    // The my-devices presenter is the only one obtained with the device identifier provider.
    MyDevicesFragment_MembersInjector.injectPresenter(instance, myDevicesPresenterProvider.get());
    MyDevicesFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNull(activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The eight fragment members and the cached device info presenter.
   */
  private DeviceInfoFragment injectDeviceInfoFragment(DeviceInfoFragment instance) {
    BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(activityComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    // DynamicDeviceInfoFragment uses the same provider, so both fragment types share one presenter
    // on this component.
    DeviceInfoFragment_MembersInjector.injectPresenter(instance, deviceInfoPresenterProvider.get());
    return instance;
  }

    private Provider<AddDevicePresenter> gsxProvider;

    private Provider<WebViewPresenter> webPresenterProvider;

    private Provider<AddIssuePresenter> addIssuePresenter;

    private Provider<ClaimRaisePresenter> claimFormPresenter;

    private Provider<UploadInvoicePresenter> uploadInvoicePresenter;

    private Provider<PickupDocumentsPresenter> pickupDocumentsPresenter;

    private Provider<AddressPresenter> addressPresenter;

    private Provider<ConfirmRequestPresenter> confirmPresenter;

    private Provider servicesPresenterProvider;

    // Fragment member injection
    private SerialIMEIFragment injectSerialIMEIFragment(SerialIMEIFragment instance) {
	BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(activityComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
	// The cached AddDevicePresenter is injected before Picasso is checked.
	SerialIMEIFragment_MembersInjector.injectPresenter(instance, serialIMEIPresenterProvider.get());
	SerialIMEIFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNull(activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
	return instance;
    }

    /**
     * The eight fragment members and the cached web view presenter.
     */
    private WebFragment injectWebFragment(WebFragment instance) {
	BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(activityComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
	// Obtained once from four providers and shared by later WebFragment injections.
	WebFragmentMembersInjector.injectPresenter(instance, webViewPresenterProvider.get());
	return instance;
    }

    /**
     * Saved places screen: the base members, then the presenter from getProfilePlacesPresenter().
     */
    private ProfileFragmentPlaces injectProfileFragmentPlaces(ProfileFragmentPlaces instance) {
	BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(activityComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
	// The presenter comes from getProfilePlacesPresenter(), not from a Provider field. That method runs
	// once for every injection of this fragment.
	ProfileFragmentPlaces_MembersInjector.injectPresenter(instance, getProfilePlacesPresenter());
	return instance;
    }

    /**
     * Settings screen: the base members, then the presenter from getProfileSettingsPresenter().
     */
    private ProfileFragmentSettings injectProfileFragmentSettings(ProfileFragmentSettings instance) {
	BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(activityComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
	// Like the places screen, the presenter comes from getProfileSettingsPresenter(), called once for every
	// injection, rather than from a Provider field.
	ProfileFragmentSettingsMembersInjector.injectPresenter(instance, getProfileSettingsPresenter());
	return instance;
    }

    /**
     * Only the eight shared fragment members.
     */
    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
	BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(activityComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
	return instance;
    }

    /**
     * The eight fragment members and the cached add issue presenter.
     */
    private IssuesFragment injectIssuesFragment(IssuesFragment instance) {
	BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(activityComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
	// Obtained once per component from five providers.
	IssuesFragmentMembersInjector.injectPresenter(instance, addIssuePresenterProvider.get());
	return instance;
    }

    /**
     * The eight fragment members and the cached claim form presenter.
     */
    private ClaimRaiseFragment injectClaimRaiseFragment(ClaimRaiseFragment instance) {
	BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(activityComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
	// claimFormPresenterProvider holds the ClaimRaisePresenter; the first injection triggers its
	// factory.
	ClaimRaiseFragmentMembersInjector.injectPresenter(instance, claimFormPresenterProvider.get());
	return instance;
    }

    private UploadInvoiceFragment injectUploadInvoiceFragment(UploadInvoiceFragment instance) {
	BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(activityComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
	// Unlike SerialIMEIFragment, Picasso is set before the presenter. A null Picasso therefore
	// throws before uploadInvoicePresenterProvider.get() is ever called.
	UploadInvoiceFragmentInjector.injectPicasso(instance, Preconditions.checkNotNull(activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
	// Obtained once from seven providers, then shared.
	UploadInvoiceFragmentInjector.injectPresenter(instance, uploadInvoicePresenterProvider.get());
	return instance;
    }

    /**
     * The eight fragment members and the cached pickup documents presenter.
     */
    private DownloadPickupDocumentsFragment injectDownloadPickupDocumentsFragment(DownloadPickupDocumentsFragment instance) {
	BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(activityComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
	// Obtained once from four providers, then shared.
	DownloadPickupDocumentsFragment_MembersInjector.injectPresenter(instance, pickupDocumentsPresenterProvider.get());
	return instance;
    }

    /**
     * Only the eight shared fragment members.
     */
    private ServiceLocationsListFragment injectServiceLocationsListFragment(ServiceLocationsListFragment instance) {
	BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(activityComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
	return instance;
    }

    /**
     * Services screen: the base members, then the presenter from getServicesPresenter(), then Picasso
     * as the image loader.
     */
    private ServicesFragment injectServicesFragment(ServicesFragment instance) {
	BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(activityComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
	// The presenter comes from getServicesPresenter(), called for every injection. The
	// servicesPresenterProvider field is not read here.
	ServicesFragmentMembersInjector.injectPresenter(instance, getServicesPresenter());
	// Picasso is passed as the image loader and checked after the presenter was built.
	ServicesFragmentMembersInjector.injectImageLoader(instance, Preconditions.checkNotNull(activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
	return instance;
    }

    /**
     * The eight fragment members and the cached address presenter.
     */
    private AddressFragment injectAddressFragment(AddressFragment instance) {
	BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(activityComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
	// Obtained once from five providers, then shared.
	AddressFragment_MembersInjector.injectPresenter(instance, addressPresenterProvider.get());
	return instance;
    }

    /**
     * The eight fragment members, Picasso, then the cached presenter.
     */
    private ConfirmRequestFragment injectConfirmRequestFragment(ConfirmRequestFragment instance) {
	BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(activityComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
	// Picasso comes first; a null throws before confirmRequestPresenterProvider is asked.
	ConfirmRequestFragmentInjector.injectPicasso(instance, Preconditions.checkNotNull(activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
	// Obtained once from six providers, including the preferences.
	ConfirmRequestFragmentInjector.injectPresenter(instance, confirmRequestPresenterProvider.get());
	return instance;
    }

    /**
     * The eight fragment members and the cached time slot presenter.
     */
    private TimeSlotFragment injectTimeSlotFragment(TimeSlotFragment instance) {
	BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(activityComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
	// Obtained once per component from five providers.
	TimeSlotFragment_MembersInjector.injectPresenter(instance, timeSlotPresenterProvider.get());
	return instance;
    }
  private javax.inject.Provider<EnrollmentPresenter> raiseRequestResponseProvider;
  private javax.inject.Provider<ImageDocumentPresenter> imagePresenter;
  private javax.inject.Provider<SelectCountryPresenter> loginPresenter;
  private javax.inject.Provider<ServiceCenterPresenter> serviceCentersProvider;
  private javax.inject.Provider<ImageUtilityPresenter> imageUtilityActivityProvider;
  private javax.inject.Provider<TradeInAmountPresenter> tradeInPresenter;

  /**
   * The shared activity members, the cached ImageDocumentPresenter, then Picasso.
   */
  private ShowImageActivity injectShowImageActivity(ShowImageActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(
            activityComponent.getUserPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    // The presenter comes before Picasso, so a null Picasso throws after the presenter is
    // injected.
    ShowImageActivityMembersInjector.injectPresenter(instance, imageDocumentPresenterProvider.get());
    ShowImageActivityMembersInjector.injectPicasso(
        instance, Preconditions.checkNotNull(activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Only the seven shared activity members.
   */
  private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(
            activityComponent.getUserPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The eight fragment members, the cached EnrollmentPresenter, then Picasso.
   */
  private RaiseRequestResponseFragment injectRaiseRequestResponseFragment(
      RaiseRequestResponseFragment instance) {
    BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(activityComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    // raiseRequestResponsePresenterProvider holds an EnrollmentPresenter obtained from five
    // providers.
    RaiseRequestResponseFragment_MembersInjector.injectPresenter(
        instance, raiseRequestResponsePresenterProvider.get());
    RaiseRequestResponseFragment_MembersInjector.injectPicasso(
        instance, Preconditions.checkNotNull(activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Only the eight shared fragment members.
   */
  private ServiceLocationsMapFragment injectServiceLocationsMapFragment(
      ServiceLocationsMapFragment instance) {
    BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(activityComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The shared members and the cached image utility presenter.
   */
  private ImageUtilityActivity injectImageUtilityActivity(ImageUtilityActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(
            activityComponent.getUserPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    // Obtained once from four providers, then shared.
    ImageUtilityMembersInjector.injectPresenter(instance, imageUtilityPresenterProvider.get());
    return instance;
  }

  /**
   * The eight fragment members and Picasso.
   */
  private PickupInstructionsFragment injectPickupInstructionsFragment(
      PickupInstructionsFragment instance) {
    BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(activityComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    // Picasso is injected last, after all shared members succeeded.
    PickupInstructionsFragmentInjector.injectPicasso(
        instance, Preconditions.checkNotNull(activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Only the seven shared activity members.
   */
  private ActivationIntroActivity injectActivationIntroActivity(ActivationIntroActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(
            activityComponent.getUserPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The shared members, Picasso, then the cached country presenter.
   */
  private SelectCountryActivity injectSelectCountryActivity(SelectCountryActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(
            activityComponent.getUserPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    // Picasso comes first; a null stops the method before selectCountryPresenterProvider is asked.
    SelectCountryActivity_MembersInjector.injectPicasso(
        instance, Preconditions.checkNotNull(activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
    // Obtained once from five providers, then shared.
    SelectCountryActivity_MembersInjector.injectPresenter(instance, selectCountryPresenterProvider.get());
    return instance;
  }

  /**
   * Only the seven shared activity members.
   */
  private PagerOnboardingActivity injectPagerOnboardingActivity(PagerOnboardingActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(
            activityComponent.getUserPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The shared members and the cached payment link presenter.
   */
  private PaymentLinkActivity injectPaymentLinkActivity(PaymentLinkActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(
            activityComponent.getUserPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    // Obtained once from four providers.
    PaymentLinkActivityMembersInjector.injectPresenter(instance, paymentLinkPresenterProvider.get());
    return instance;
  }

  /**
   * The shared members and Picasso.
   */
  private InstructionsActivity injectInstructionsActivity(InstructionsActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(
            activityComponent.getUserPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    // Picasso is injected last, after the seven shared members.
    InstructionsActivity_MembersInjector.injectPicasso(
        instance, Preconditions.checkNotNull(activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The eight fragment members and the cached service centre presenter.
   */
  private ServiceLocationsFragment injectServiceLocationsFragment(
      ServiceLocationsFragment instance) {
    BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(activityComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    // Obtained once from five providers, including the preferences.
    ServiceLocationsFragment_MembersInjector.injectPresenter(instance, serviceCentersPresenterProvider.get());
    return instance;
  }

  /**
   * The eight fragment members and the shared device info presenter.
   */
  private DynamicDeviceInfoFragment injectDynamicDeviceInfoFragment(
      DynamicDeviceInfoFragment instance) {
    BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(activityComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    // This uses a different members injector class from DeviceInfoFragment, but the presenter
    // comes from the same cached provider, so both fragments receive one object.
    DeviceInfoFragment_MembersInjector2.injectPresenter(instance, deviceInfoPresenterProvider.get());
    return instance;
  }

  /**
   * The shared members and the cached trade-in presenter.
   */
  private TradeInDeviceAmountActivity injectTradeInDeviceAmountActivity(
      TradeInDeviceAmountActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(
            activityComponent.getUserPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    // Obtained once from four providers.
    TradeInDeviceAmountActivity_MembersInjector.injectPresenter(instance, tradeInAmountPresenterProvider.get());
    return instance;
  }

  /**
   * Only the seven shared activity members.
   */
  private BottomSheetActivity injectBottomSheetActivity(BottomSheetActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(
            activityComponent.getUserPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private Provider<SSOAlrelioAuthorizePresenter> ssoAlrelioAuthorizePresenterProvider;

  private Provider<LocationPresenter> locationPresenterProvider;

  /**
   * The shared members, the cached courier presenter, then Picasso.
   */
  private CourierDetailActivity injectCourierDetailActivity(
      CourierDetailActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(
            activityComponent.getAnalytics(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(instance, Preconditions.checkNotNull(
            activityComponent.getActivityContext(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(
            activityComponent.getUserPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(
            activityComponent.getBaseDialog(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(
            activityComponent.getBottomSheet(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(
            activityComponent.getDialog(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(
            activityComponent.getActivity(),
            "Cannot return null from a non-@Nullable component method"));
    // Obtained once from five providers, Picasso among them.
    CourierDetailActivity_MembersInjector.injectPresenter(instance,
        courierDetailsPresenterProvider.get());
    CourierDetailActivity_MembersInjector.injectPicasso(instance,
        Preconditions.checkNotNull(
            activityComponent.getPicasso(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Only the seven shared activity members.
   */
  private ChooseUpgradeActivity injectChooseUpgradeActivity(ChooseUpgradeActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(
            activityComponent.getAnalytics(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(instance, Preconditions.checkNotNull(
            activityComponent.getActivityContext(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(
            activityComponent.getUserPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(
            activityComponent.getBaseDialog(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(
            activityComponent.getBottomSheet(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(
            activityComponent.getDialog(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(
            activityComponent.getActivity(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The eight fragment members, the cached upgrade presenter, then Picasso.
   */
  private UpgradeFragment injectUpgradeFragment(UpgradeFragment instance) {
    BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(
            activityComponent.getActivity(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(
            activityComponent.getAppContext(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(
            activityComponent.getActivityContext(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(
            activityComponent.getAnalytics(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(
            activityComponent.getUserPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(
            activityComponent.getBaseDialog(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(
            activityComponent.getBottomSheet(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(
            activityComponent.getDialog(),
            "Cannot return null from a non-@Nullable component method"));
    // The only presenter whose factory took the local data source; the first injection triggers
    // that factory.
    UpgradeFragment_MembersInjector.injectPresenter(instance,
        upgradePresenterProvider.get());
    UpgradeFragment_MembersInjector.injectPicasso(instance,
        Preconditions.checkNotNull(
            activityComponent.getPicasso(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The shared members and the cached device condition presenter.
   */
  private DeviceConditionActivity injectDeviceConditionActivity(
      DeviceConditionActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(
            activityComponent.getAnalytics(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(instance, Preconditions.checkNotNull(
            activityComponent.getActivityContext(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(
            activityComponent.getUserPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(
            activityComponent.getBaseDialog(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(
            activityComponent.getBottomSheet(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(
            activityComponent.getDialog(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(
            activityComponent.getActivity(),
            "Cannot return null from a non-@Nullable component method"));
    // Obtained once from four providers, with the view before the schedulers.
    DeviceConditionActivity_MembersInjector.injectPresenter(instance,
        deviceConditionPresenterProvider.get());
    return instance;
  }

  /**
   * The eight fragment members, then Picasso, then a newly built variant presenter.
   */
  private SelectVariantFragment injectSelectVariantFragment(SelectVariantFragment instance) {
    BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(
            activityComponent.getActivity(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(
            activityComponent.getAppContext(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(
            activityComponent.getActivityContext(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(
            activityComponent.getAnalytics(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(
            activityComponent.getUserPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(
            activityComponent.getBaseDialog(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(
            activityComponent.getBottomSheet(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(
            activityComponent.getDialog(),
            "Cannot return null from a non-@Nullable component method"));
    // Picasso is checked and set before the presenter is built. A null Picasso therefore throws
    // before getChooseVariantPresenter() is ever called.
    SelectVariantFragment_MembersInjector.injectPicasso(instance,
        Preconditions.checkNotNull(
            activityComponent.getPicasso(),
            "Cannot return null from a non-@Nullable component method"));
    // getChooseVariantPresenter() is called once per injection of this fragment. Its result is passed
    // as is, without a null check here.
    SelectVariantFragment_MembersInjector.injectPresenter(instance,
        getChooseVariantPresenter());
    return instance;
  }

  /**
   * Injects only the eight shared fragment members. Unlike injectSplashFragment, neither a
   * presenter nor Picasso is injected.
   */
  private SplashKotakFragment injectSplashKotakFragment(SplashKotakFragment instance) {
    BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(
            activityComponent.getActivity(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(
            activityComponent.getAppContext(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(
            activityComponent.getActivityContext(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(
            activityComponent.getAnalytics(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(
            activityComponent.getUserPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(
            activityComponent.getBaseDialog(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(
            activityComponent.getBottomSheet(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(
            activityComponent.getDialog(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the shared activity fields, then a presenter from getPlanCustomizationPresenter(). No
   * Picasso is injected.
   */
  private PlanCustomizationActivity injectPlanCustomizationActivity(
      PlanCustomizationActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(
            activityComponent.getAnalytics(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(instance, Preconditions.checkNotNull(
            activityComponent.getActivityContext(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(
            activityComponent.getUserPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(
            activityComponent.getBaseDialog(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(
            activityComponent.getBottomSheet(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(
            activityComponent.getDialog(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(
            activityComponent.getActivity(),
            "Cannot return null from a non-@Nullable component method"));
    // The presenter is the result of getPlanCustomizationPresenter(), called once per injection and
    // not null-checked here.
    PlanCustomizationActivity_MembersInjector.injectPresenter(instance,
        getPlanCustomizationPresenter());
    return instance;
  }

  /**
   * The eight fragment members and Picasso.
   */
  private StandardPlanSelectionFragment injectStandardPlanSelectionFragment(
      StandardPlanSelectionFragment instance) {
    BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(
            activityComponent.getActivity(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(
            activityComponent.getAppContext(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(
            activityComponent.getActivityContext(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(
            activityComponent.getAnalytics(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(
            activityComponent.getUserPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(
            activityComponent.getBaseDialog(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(
            activityComponent.getBottomSheet(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(
            activityComponent.getDialog(),
            "Cannot return null from a non-@Nullable component method"));
    // Picasso is injected last, after all the shared fragment members.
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
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(
            activityComponent.getAnalytics(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(instance, Preconditions.checkNotNull(
            activityComponent.getActivityContext(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(
            activityComponent.getUserPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(
            activityComponent.getBaseDialog(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(
            activityComponent.getBottomSheet(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(
            activityComponent.getDialog(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(
            activityComponent.getActivity(),
            "Cannot return null from a non-@Nullable component method"));
    // The SSO presenter is cached; the first injection obtains it from five providers ending with
    // the preferences.
    SSOAlrelioAuthorizeActivity_MembersInjector.injectPresenter(instance,
        ssoAlrelioAuthorizePresenterProvider.get());
    return instance;
  }

  /**
   * The shared members and the cached LocationPresenter.
   */
  private AddFullAddressDetailsActivity injectAddFullAddressDetailsActivity(
      AddFullAddressDetailsActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(
            activityComponent.getAnalytics(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(instance, Preconditions.checkNotNull(
            activityComponent.getActivityContext(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(
            activityComponent.getUserPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(
            activityComponent.getBaseDialog(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(
            activityComponent.getBottomSheet(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(
            activityComponent.getDialog(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(
            activityComponent.getActivity(),
            "Cannot return null from a non-@Nullable component method"));
    // The full address dependency slot receives the LocationPresenter from
    // selectLocationPresenterProvider, cached per component.
    AddFullAddressDetailsActivity_MembersInjector.injectFullAddressDependency(instance,
        selectLocationPresenterProvider.get());
    return instance;
  }

  /**
   * Only the seven shared activity members.
   */
  private IBanNumberActivity injectIBanNumberActivity(IBanNumberActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(
            activityComponent.getAnalytics(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(instance, Preconditions.checkNotNull(
            activityComponent.getActivityContext(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(
            activityComponent.getUserPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(
            activityComponent.getBaseDialog(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(
            activityComponent.getBottomSheet(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(
            activityComponent.getDialog(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(
            activityComponent.getActivity(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the shared activity fields, then a presenter from getPlanSelectionPresenter(), then Picasso.
   */
  private ClaimPlanSelectionActivity injectClaimPlanSelectionActivity(
      ClaimPlanSelectionActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(
            activityComponent.getAnalytics(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(instance, Preconditions.checkNotNull(
            activityComponent.getActivityContext(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(
            activityComponent.getUserPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(
            activityComponent.getBaseDialog(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(
            activityComponent.getBottomSheet(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(
            activityComponent.getDialog(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(
            activityComponent.getActivity(),
            "Cannot return null from a non-@Nullable component method"));
    // getPlanSelectionPresenter() is called before Picasso is checked. A null Picasso still throws
    // after the presenter has been built and set.
    ClaimPlanSelectionActivity_MembersInjector.injectPresenter(instance, getPlanSelectionPresenter());
    ClaimPlanSelectionActivity_MembersInjector.injectPicasso(instance,
        Preconditions.checkNotNull(
            activityComponent.getPicasso(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The shared members and Picasso.
   */
  private CoverageSelectionActivity injectCoverageSelectionActivity(
      CoverageSelectionActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(
            activityComponent.getAnalytics(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(instance, Preconditions.checkNotNull(
            activityComponent.getActivityContext(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(
            activityComponent.getUserPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(
            activityComponent.getBaseDialog(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(
            activityComponent.getBottomSheet(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(
            activityComponent.getDialog(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(
            activityComponent.getActivity(),
            "Cannot return null from a non-@Nullable component method"));
    // Picasso is injected last, and no presenter follows.
    CoverageSelectionActivity_MembersInjector.injectPicasso(instance,
        Preconditions.checkNotNull(
            activityComponent.getPicasso(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The shared members, Picasso, the cached presenter, then the device identifier.
   */
  private ScanActivationCodeActivity injectScanActivationCodeActivity(
      ScanActivationCodeActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(
            activityComponent.getAnalytics(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(instance, Preconditions.checkNotNull(
            activityComponent.getActivityContext(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(
            activityComponent.getUserPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(
            activityComponent.getBaseDialog(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(
            activityComponent.getBottomSheet(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(
            activityComponent.getDialog(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(
            activityComponent.getActivity(),
            "Cannot return null from a non-@Nullable component method"));
    // Picasso is checked before the presenter provider is asked. A null here means
    // scanActivationCodePresenterProvider.get() never runs.
    ScanActivationCodeActivityMembersInjector.injectPicasso(instance,
        Preconditions.checkNotNull(
            activityComponent.getPicasso(),
            "Cannot return null from a non-@Nullable component method"));
    // Obtained once from five providers; later ScanActivationCodeActivity injections reuse it.
    ScanActivationCodeActivityMembersInjector.injectPresenter(instance,
        scanActivationCodePresenterProvider.get());
    // The device info is cast to DeviceIdentifier and then null-checked, after the presenter has
    // been injected.
    ScanActivationCodeActivityMembersInjector.injectDeviceUtils(instance,
        Preconditions.checkNotNull(
            (DeviceIdentifier) activityComponent.getDeviceInfo(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the shared activity fields, then a presenter from getStripePresenter(). No Picasso is
   * injected.
   */
  private StripeActivity injectStripeActivity(StripeActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(
            activityComponent.getAnalytics(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(instance, Preconditions.checkNotNull(
            activityComponent.getActivityContext(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(
            activityComponent.getUserPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(
            activityComponent.getBaseDialog(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(
            activityComponent.getBottomSheet(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(
            activityComponent.getDialog(),
            "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(
            activityComponent.getActivity(),
            "Cannot return null from a non-@Nullable component method"));
    // getStripePresenter() is called once per injection. Its result is passed without a null
    // check here.
    StripeActivityMembersInjector.injectPresenter(instance, getStripePresenter());
    return instance;
  }
  private Provider<ImageUploadPresenter> videoUtilityProvider;

  private Provider<EnrollmentDevicesPresenterImpl> enrollmentDevicesPresenter;

  private Provider<SelectPayoutModePresenter> reimbursementProvider;

  private Provider<PayoutInputDetailsPresenter> payoutProvider;

  private Provider<FAQPresenter> faqsPresenterProvider;

  private Provider<alrelio.android.consumer.service.ber.BERPresenter> berPresenterProvider;

  /**
   * The shared members, then a newly built PaymentPresenter.
   */
  private CommonPaymentActivity injectCommonPaymentActivity(CommonPaymentActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(this.activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(this.activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(this.activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(this.activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(this.activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    // The presenter is set last, so getPaymentPresenter() is reached only after all seven
    // shared members were found non-null.
    PresenterInjector.injectPresenter(instance, getPaymentPresenter());
    return instance;
  }

  /**
   * Injects only a helper, the CommonPaymentPresenter, into the PaymentFlowController. None of the
   * activity or fragment base members are injected here.
   */
  private PaymentFlowController injectPaymentFragment(PaymentFlowController instance) {
    // getCommonPaymentPresenter() builds a new presenter on every call, and the checked inputs are
    // null-checked before construction.
    HelperInjector.injectHelper(instance, getCommonPaymentPresenter());
    return instance;
  }

  /**
   * Only the seven shared activity members.
   */
  private ShowVideoActivity injectShowVideoActivity(ShowVideoActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(this.activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(this.activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(this.activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(this.activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(this.activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Only the seven shared activity members.
   */
  private RecordVideoActivity injectRecordVideoActivity(RecordVideoActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(this.activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(this.activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(this.activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(this.activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(this.activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The shared members and the cached video verification presenter.
   */
  private VideoVerificationActivity injectVideoVerificationActivity(VideoVerificationActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(this.activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(this.activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(this.activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(this.activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(this.activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    // Obtained once from seven providers, with the preferences and Picasso last.
    VideoVerificationActivity_MembersInjector.injectPresenter(instance, videoVerificationPresenterProvider.get());
    return instance;
  }

  /**
   * The shared members and the cached enrollment plans presenter.
   */
  private EnrollmentPlanActivity injectEnrollmentPlanActivity(EnrollmentPlanActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(this.activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(this.activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(this.activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(this.activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(this.activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    // Obtained once from five providers.
    EnrollmentPlanActivity_MembersInjector.injectPresenter(instance, enrollmentPlansPresenterProvider.get());
    return instance;
  }

  /**
   * The eight fragment members and Picasso.
   */
  private EnrollmentPlanDetailsFragment injectEnrollmentPlanDetailsFragment(EnrollmentPlanDetailsFragment instance) {
    BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(this.activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(this.activityComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(this.activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(this.activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(this.activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(this.activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    // Picasso is injected last, after all the shared members.
    EnrollmentPlanDetailsFragmentInjector.injectPicasso(instance, Preconditions.checkNotNull(this.activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The eight fragment members, the cached devices presenter, the preferences, then Picasso.
   */
  private EnrollmentPlanDevicesFragment injectEnrollmentPlanDevicesFragment(EnrollmentPlanDevicesFragment instance) {
    BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(this.activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(this.activityComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(this.activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(this.activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(this.activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(this.activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    // The data manager slot receives the cached EnrollmentDevicesPresenterImpl.
    EnrollmentPlanDevicesFragmentMembersInjector.injectDataManager(instance, enrollmentDevicesPresenterProvider.get());
    // AlrelioPreferences is set twice, once through the shared fragment members and once through
    // this screen's own injector. Each time the activity component is asked afresh, and both must
    // be non-null for injection to complete.
    EnrollmentPlanDevicesFragmentMembersInjector.injectPreferences(instance, Preconditions.checkNotNull(this.activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    // Picasso is the last member and is checked after the preferences.
    EnrollmentPlanDevicesFragmentMembersInjector.injectPicasso(instance, Preconditions.checkNotNull(this.activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The eight fragment members and Picasso.
   */
  private DeviceDetailPlanTabFragment injectDeviceDetailPlanTabFragment(DeviceDetailPlanTabFragment instance) {
    BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(this.activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(this.activityComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(this.activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(this.activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(this.activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(this.activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    // Picasso is injected last.
    DeviceDetailPlanTabFragmentInjector.injectPicasso(instance, Preconditions.checkNotNull(this.activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The eight fragment members and the cached select payout mode presenter.
   */
  private SelectPayoutModeFragment injectSelectPayoutModeFragment(SelectPayoutModeFragment instance) {
    BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(this.activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(this.activityComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(this.activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(this.activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(this.activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(this.activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    // Obtained once from six providers, including the preferences.
    SelectPayoutModeFragment_MembersInjector.injectPresenter(instance, selectPayoutModePresenterProvider.get());
    return instance;
  }

  /**
   * The eight fragment members and the cached payout input presenter.
   */
  private PayoutInputDetailsFragment injectPayoutInputDetailsFragment(PayoutInputDetailsFragment instance) {
    BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(this.activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(this.activityComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(this.activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(this.activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(this.activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(this.activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    // Obtained once from six providers, including the preferences.
    PayoutInputDetailsFragment_MembersInjector.injectPresenter(instance, payoutInputDetailsPresenterProvider.get());
    return instance;
  }

  /**
   * The presenter comes from getReplacementPresenter() rather than from a provider field, after the
   * eight shared fragment members are set.
   */
  private ChooseReplacementOptionFragment injectChooseReplacementOptionFragment(ChooseReplacementOptionFragment instance) {
    BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(this.activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(this.activityComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(this.activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(this.activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(this.activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(this.activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    // getReplacementPresenter() builds a new presenter with new on every call.
    ReplacementFragmentInjector.injectPresenter(instance, getReplacementPresenter());
    return instance;
  }

  /**
   * Only the seven shared activity members; the replacement presenter goes to
   * ChooseReplacementOptionFragment.
   */
  private ReplacementActivity injectReplacementActivity(ReplacementActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(this.activityComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(this.activityComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(this.activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(this.activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(this.activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Wraps the component's analytics tracker as a Provider for the factories. Each get() reads the
   * component afresh and null-checks the result.
   */
  private static class CommonProvider implements Provider<AnalyticsTracker> {
    /**
     * The component read on each get(); it is set once in the constructor.
     */
    private final ActivityComponent component;

    /**
     * Forwards to provideAnalyticsTracker(), with no caching.
     */
    @Override
    public AnalyticsTracker get() {
      return provideAnalyticsTracker();
    }

    /**
     * Stores the component; nothing is read here, so creating the wrapper in initialize() can't
     * fail.
     */
    CommonProvider(ActivityComponent component) {
      this.component = component;
    }

    /**
     * Throws a NullPointerException with the message when the component returns no analytics
     * tracker.
     */
    public AnalyticsTracker provideAnalyticsTracker() {
      return Preconditions.checkNotNull(component.getAnalytics(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps the component's activity context, not the application context, for the factories.
   */
  private static class ContextProvider implements Provider<Context> {
    /**
     * The component read on each get().
     */
    private final ActivityComponent component;

    /**
     * Forwards to provideContext(), asking the component again on each call.
     */
    @Override
    public Context get() {
      return provideContext();
    }

    /**
     * Stores the component only.
     */
    ContextProvider(ActivityComponent component) {
      this.component = component;
    }

    /**
     * Null-checks getActivityContext(); a null throws a NullPointerException with the message.
     */
    public Context provideContext() {
      return Preconditions.checkNotNull(component.getActivityContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
