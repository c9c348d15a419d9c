/*
 * Declares a contract for handing objects, mostly of types whose names end in Activity or
 * Fragment, to an implementation, each through the void inject overload for its own class. There
 * are 112 overloads, one for each imported type. Java picks an overload at compile time from the
 * argument's static type, so a caller must hold the object as one of these exact types or a
 * subtype of one. Every overload returns nothing, so any effect of a call lands on the argument
 * passed in. Supporting another type means adding its import and an overload here, and every
 * implementing class must then supply that overload too.
 */
package alrelio.android.consumer;

import alrelio.android.consumer.addDevice.AddUnregisteredDeviceActivity;
import alrelio.android.consumer.addDevice.addDeviceDetails.AddDeviceDetailsActivity;
import alrelio.android.consumer.addDevice.warranty.SerialIMEIActivity;
import alrelio.android.consumer.addDevice.warranty.SerialIMEIFragment;
import alrelio.android.consumer.addDevice.selectModel.SelectModelActivity;
import alrelio.android.consumer.addDevice.selectSubcategory.SelectSubCategoryActivity;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.common.ImageUtility.ShowImageActivity;
import alrelio.android.consumer.common.bottomSheet.BottomSheetActivity;
import alrelio.android.consumer.common.instruction.InstructionsActivity;
import alrelio.android.consumer.common.videoUtility.RecordVideoActivity;
import alrelio.android.consumer.common.videoUtility.ShowVideoActivity;
import alrelio.android.consumer.common.videoUtility.VideoVerificationActivity;
import alrelio.android.consumer.common.webView.WebFragment;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.diagnosis.CaptureQRcodeActivity;
import alrelio.android.consumer.diagnosis.tradeIn.TradeInDeviceAmountActivity;
import alrelio.android.consumer.enrollmentplans.EnrollmentPlanDetailsFragment;
import alrelio.android.consumer.enrollmentplans.devices.EnrollmentPlanDevicesFragment;
import alrelio.android.consumer.enrollmentplans.plans.EnrollmentPlanActivity;
import alrelio.android.consumer.faqs.FAQActivity;
import alrelio.android.consumer.home.inbox.InboxActivity;
import alrelio.android.consumer.home.inbox.InboxFragment;
import alrelio.android.consumer.insurance.planActivation.ActivationIntroActivity;
import alrelio.android.consumer.insurance.planActivation.DevicePurchaseDateActivity;
import alrelio.android.consumer.insurance.planActivation.IBanNumberActivity;
import alrelio.android.consumer.insurance.planActivation.PlanActivatedActivity;
import alrelio.android.consumer.insurance.planActivation.PlanActivationActivity;
import alrelio.android.consumer.insurance.planActivation.ScanActivationCodeActivity;
import alrelio.android.consumer.insurance.planCustomisation.PlanCustomizationActivity;
import alrelio.android.consumer.insurance.planPurchase.AddFullAddressDetailsActivity;
import alrelio.android.consumer.insurance.planPurchase.DeviceDetailPlanTabFragment;
import alrelio.android.consumer.insurance.planPurchase.PlanDetailsActivity;
import alrelio.android.consumer.insurance.planPurchase.PlanDetailsFragment;
import alrelio.android.consumer.insurance.planPurchase.PlansEligibilityActivity;
import alrelio.android.consumer.insurance.planPurchase.PurchaseSuccessfulActivity;
import alrelio.android.consumer.insurance.planPurchase.SelectLocationFragment;
import alrelio.android.consumer.insurance.planPurchase.SelectPlanActivity;
import alrelio.android.consumer.insurance.planPurchase.SelectPlanFragment;
import alrelio.android.consumer.insurance.planPurchase.StandardPlanSelectionFragment;
import alrelio.android.consumer.onboarding.OnboardingActivity;
import alrelio.android.consumer.onboarding.OnboardingFragment;
import alrelio.android.consumer.onboarding.PagerOnboardingActivity;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.ownership.deviceDetails.deviceBills.DeviceBillsFragment;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DeviceInfoFragment;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DynamicDeviceInfoFragment;
import alrelio.android.consumer.ownership.mydevices.MyDevicesActivity;
import alrelio.android.consumer.ownership.mydevices.MyDevicesFragment;
import alrelio.android.consumer.payment.common.CommonPaymentActivity;
import alrelio.android.consumer.payment.common.PaymentFlowController;
import alrelio.android.consumer.payment.invoice.InvoiceActivity;
import alrelio.android.consumer.payment.paymentLink.PaymentLinkActivity;
import alrelio.android.consumer.payment.stripe.StripeActivity;
import alrelio.android.consumer.service.ber.BERActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimRaiseActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimRaiseFragment;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.ClaimPlanSelectionActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.CoverageSelectionActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceFragment;
import alrelio.android.consumer.service.issues.addIssue.IssuesActivity;
import alrelio.android.consumer.service.issues.addIssue.IssuesFragment;
import alrelio.android.consumer.service.issues.issueImage.IssueImagesActivity;
import alrelio.android.consumer.service.issues.speakIssue.SpeakIssueActivity;
import alrelio.android.consumer.service.issues.writeIssue.WriteIssueActivity;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseFragment;
import alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments.DownloadPickupDocumentsFragment;
import alrelio.android.consumer.service.rateService.RateUsActivity;
import alrelio.android.consumer.service.reimbursement.PayoutInputDetailsFragment;
import alrelio.android.consumer.service.reimbursement.SelectPayoutModeFragment;
import alrelio.android.consumer.service.replacement.ChooseReplacementOptionFragment;
import alrelio.android.consumer.service.replacement.ReplacementActivity;
import alrelio.android.consumer.service.schedule.ScheduleActivity;
import alrelio.android.consumer.service.schedule.address.AddressFragment;
import alrelio.android.consumer.service.schedule.confirm.ConfirmRequestFragment;
import alrelio.android.consumer.service.schedule.instructions.PickupInstructionsFragment;
import alrelio.android.consumer.service.schedule.timeslot.TimeSlotFragment;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsActivity;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsFragment;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsListFragment;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsMapFragment;
import alrelio.android.consumer.service.serviceEstimator.ServiceEstimatorActivity;
import alrelio.android.consumer.service.servicemodes.ServiceModesActivity;
import alrelio.android.consumer.service.services.ServicesFragment;
import alrelio.android.consumer.service.track.courierDetails.CourierDetailActivity;
import alrelio.android.consumer.service.track.document.DocumentUploadActivity;
import alrelio.android.consumer.service.track.trackDetails.TrackDetailsActivity;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.splash.SplashActivity;
import alrelio.android.consumer.splash.SplashFragment;
import alrelio.android.consumer.splash.SplashKotakFragment;
import alrelio.android.consumer.upgrade.chooseUpgrade.ChooseUpgradeActivity;
import alrelio.android.consumer.upgrade.chooseUpgrade.UpgradeFragment;
import alrelio.android.consumer.upgrade.chooseVarient.SelectVariantFragment;
import alrelio.android.consumer.upgrade.deviceCondition.DeviceConditionActivity;
import alrelio.android.consumer.user.login.LoginActivity;
import alrelio.android.consumer.user.login.SSOAlrelioAuthorizeActivity;
import alrelio.android.consumer.user.login.SelectCountryActivity;
import alrelio.android.consumer.user.loginOTP.OTPActivity;
import alrelio.android.consumer.user.profile.AboutUsActivity;
import alrelio.android.consumer.user.profile.ProfileFragment;
import alrelio.android.consumer.user.profile.about.ProfileFragmentAbout;
import alrelio.android.consumer.user.profile.documents.ProfileFragmentDocuments;
import alrelio.android.consumer.user.profile.general.EditProfileActivity;
import alrelio.android.consumer.user.profile.general.ProfileFragmentGeneral;
import alrelio.android.consumer.user.profile.places.EditPlaceActivity;
import alrelio.android.consumer.user.profile.places.ProfileFragmentPlaces;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.android.consumer.user.profile.settings.ProfileFragmentSettings;
import alrelio.android.consumer.warrantyregistration.warranty.WarrantyRegistrationActivity;

/**
 * Every method is abstract, with no default or static bodies. A class that implements this
 * interface must therefore define all 112 overloads or it will not compile. Because it has more
 * than one abstract method, it is not a functional interface, so a lambda or method reference
 * cannot stand in for it.
 */
public interface ScreenInjector {

    /**
     * Overloads are matched on the argument's static type, not its runtime type. Inside one of
     * these classes, inject(this) resolves to that class's own overload. Passing the same object
     * through a variable typed as a supertype that has no overload here does not compile.
     */
    void inject(AddUnregisteredDeviceActivity addUnregisteredDeviceActivity);
    void inject(AddDeviceDetailsActivity addDeviceDetailsActivity);
    /**
     * A subclass of a listed type that has no overload of its own binds to its parent's overload
     * at compile time. That overload's parameter type fixes what the implementation sees. Removing
     * an overload can therefore redirect calls to a parent's overload without any compile error,
     * or break every call site that passes that type.
     */
    void inject(SerialIMEIActivity serialIMEIActivity);
    void inject(SerialIMEIFragment serialIMEIFragment);
    /**
     * A bare null argument matches every overload. It compiles only if one parameter type is more
     * specific than all the others, so a typed variable or a cast is needed to choose the
     * overload.
     */
    void inject(SelectModelActivity selectModelActivity);
    void inject(SelectSubCategoryActivity selectSubCategoryActivity);
    /**
     * Declaration order has no effect on overload resolution. These follow the import order,
     * grouped by package, here the common package with its image, video, bottom sheet, instruction
     * and web view types. Placing a new overload beside its package's others is only for
     * readability.
     */
    void inject(ImageUtilityActivity imageUtilityActivity);
    void inject(ShowImageActivity showImageActivity);
    void inject(BottomSheetActivity bottomSheetActivity);
    void inject(InstructionsActivity instructionsActivity);
    void inject(RecordVideoActivity recordVideoActivity);
    void inject(ShowVideoActivity showVideoActivity);
    void inject(VideoVerificationActivity videoVerificationActivity);
    /**
     * A fragment type and the activity type from the same package each get their own overload. A
     * call made from inside one of them binds to that class's own entry, not to the other's.
     */
    void inject(WebFragment webFragment);
    void inject(WebViewActivity webViewActivity);
    /**
     * Both overloads here take types from the diagnosis package and its tradeIn subpackage. They
     * follow the same compile-time matching as every other entry.
     */
    void inject(CaptureQRcodeActivity captureQRcodeActivity);
    void inject(TradeInDeviceAmountActivity tradeInDeviceAmountActivity);
    /**
     * The enrollmentplans types span three packages: the package itself, its devices subpackage
     * and its plans subpackage. Each still needs its own entry, because an overload for one type
     * does not cover classes in neighbouring packages.
     */
    void inject(EnrollmentPlanDetailsFragment enrollmentPlanDetailsFragment);
    void inject(EnrollmentPlanDevicesFragment enrollmentPlanDevicesFragment);
    void inject(EnrollmentPlanActivity enrollmentPlanActivity);
    void inject(FAQActivity faqActivity);
    void inject(InboxActivity inboxActivity);
    void inject(InboxFragment inboxFragment);
    /**
     * The insurance types span the planActivation, planCustomisation and planPurchase subpackages,
     * with 17 overloads in total. Two classes with the same simple name in different packages
     * could not both be imported by that name. One of them would need a fully qualified parameter
     * type in its overload.
     */
    void inject(ActivationIntroActivity activationIntroActivity);
    void inject(DevicePurchaseDateActivity devicePurchaseDateActivity);
    void inject(IBanNumberActivity iBanNumberActivity);
    void inject(PlanActivatedActivity planActivatedActivity);
    void inject(PlanActivationActivity planActivationActivity);
    void inject(ScanActivationCodeActivity scanActivationCodeActivity);
    void inject(PlanCustomizationActivity planCustomizationActivity);
    void inject(AddFullAddressDetailsActivity addFullAddressDetailsActivity);
    void inject(DeviceDetailPlanTabFragment deviceDetailPlanTabFragment);
    void inject(PlanDetailsActivity planDetailsActivity);
    void inject(PlanDetailsFragment planDetailsFragment);
    void inject(PlansEligibilityActivity plansEligibilityActivity);
    void inject(PurchaseSuccessfulActivity purchaseSuccessfulActivity);
    void inject(SelectLocationFragment selectLocationFragment);
    void inject(SelectPlanActivity selectPlanActivity);
    void inject(SelectPlanFragment selectPlanFragment);
    void inject(StandardPlanSelectionFragment standardPlanSelectionFragment);
    /**
     * If two listed types were related by inheritance, a call passing the subclass would resolve
     * to the subclass's own overload as the most specific match. The parent's overload would still
     * serve objects held as the parent type.
     */
    void inject(OnboardingActivity onboardingActivity);
    void inject(OnboardingFragment onboardingFragment);
    void inject(PagerOnboardingActivity pagerOnboardingActivity);
    /**
     * The ownership block covers deviceDetails, with its deviceBills and deviceInfo subpackages,
     * and mydevices.
     */
    void inject(DeviceDetailsActivity deviceDetailsActivity);
    void inject(DeviceBillsFragment deviceBillsFragment);
    void inject(DeviceInfoFragment deviceInfoFragment);
    void inject(DynamicDeviceInfoFragment dynamicDeviceInfoFragment);
    void inject(MyDevicesActivity myDevicesActivity);
    void inject(MyDevicesFragment myDevicesFragment);
    /**
     * The payment types come from the common, invoice, paymentLink and stripe subpackages.
     */
    void inject(CommonPaymentActivity commonPaymentActivity);
    /**
     * Unlike its neighbours, this parameter type's name ends in neither Activity nor Fragment.
     * Nothing in the interface restricts what can be passed, so the overload is matched exactly
     * like the others.
     */
    void inject(PaymentFlowController paymentFlowController);
    void inject(InvoiceActivity invoiceActivity);
    void inject(PaymentLinkActivity paymentLinkActivity);
    void inject(StripeActivity stripeActivity);
    /**
     * The service package and its subpackages supply the largest block, 36 overloads from this one
     * to the track entries. It covers claims, issues, scheduling, service centres and tracking.
     */
    void inject(BERActivity berActivity);
    void inject(ClaimRaiseActivity claimRaiseActivity);
    void inject(ClaimRaiseFragment claimRaiseFragment);
    void inject(ClaimPlanSelectionActivity claimPlanSelectionActivity);
    void inject(CoverageSelectionActivity coverageSelectionActivity);
    void inject(UploadInvoiceActivity uploadInvoiceActivity);
    void inject(UploadInvoiceFragment uploadInvoiceFragment);
    /**
     * Each issues subpackage, addIssue, issueImage, speakIssue and writeIssue, contributes its own
     * type. Sharing a package gives no type an overload it lacks.
     */
    void inject(IssuesActivity issuesActivity);
    void inject(IssuesFragment issuesFragment);
    void inject(IssueImagesActivity issueImagesActivity);
    void inject(SpeakIssueActivity speakIssueActivity);
    void inject(WriteIssueActivity writeIssueActivity);
    void inject(RaiseRequestResponseActivity raiseRequestResponseActivity);
    void inject(RaiseRequestResponseFragment raiseRequestResponseFragment);
    void inject(DownloadPickupDocumentsFragment downloadPickupDocumentsFragment);
    void inject(RateUsActivity rateUsActivity);
    void inject(PayoutInputDetailsFragment payoutInputDetailsFragment);
    void inject(SelectPayoutModeFragment selectPayoutModeFragment);
    void inject(ChooseReplacementOptionFragment chooseReplacementOptionFragment);
    void inject(ReplacementActivity replacementActivity);
    /**
     * The schedule block takes ScheduleActivity plus four fragment types from its address,
     * confirm, instructions and timeslot subpackages.
     */
    void inject(ScheduleActivity scheduleActivity);
    void inject(AddressFragment addressFragment);
    void inject(ConfirmRequestFragment confirmRequestFragment);
    void inject(PickupInstructionsFragment pickupInstructionsFragment);
    void inject(TimeSlotFragment timeSlotFragment);
    /**
     * The four serviceCenters types are independent overloads. A call from the list or map
     * fragment binds to its own entry, not to ServiceLocationsFragment, unless the list or map
     * fragment is declared as a subclass of it.
     */
    void inject(ServiceLocationsActivity serviceLocationsActivity);
    void inject(ServiceLocationsFragment serviceLocationsFragment);
    void inject(ServiceLocationsListFragment serviceLocationsListFragment);
    void inject(ServiceLocationsMapFragment serviceLocationsMapFragment);
    void inject(ServiceEstimatorActivity serviceEstimatorActivity);
    void inject(ServiceModesActivity serviceModesActivity);
    void inject(ServicesFragment servicesFragment);
    /**
     * The track types come from four subpackages: courierDetails, document, trackDetails and
     * trackRequest.
     */
    void inject(CourierDetailActivity courierDetailActivity);
    void inject(DocumentUploadActivity documentUploadActivity);
    void inject(TrackDetailsActivity trackDetailsActivity);
    void inject(TrackRequestActivity trackRequestActivity);
    /**
     * The splash package contributes one activity and two fragment types.
     */
    void inject(SplashActivity splashActivity);
    void inject(SplashFragment splashFragment);
    void inject(SplashKotakFragment splashKotakFragment);
    /**
     * The upgrade block draws on the chooseUpgrade, chooseVarient and deviceCondition subpackages.
     * Import paths must keep the package names exactly as they are spelled.
     */
    void inject(ChooseUpgradeActivity chooseUpgradeActivity);
    void inject(UpgradeFragment upgradeFragment);
    void inject(SelectVariantFragment selectVariantFragment);
    void inject(DeviceConditionActivity deviceConditionActivity);
    /**
     * The user block covers login, loginOTP and the profile package with its about, documents,
     * general, places and settings subpackages. It adds 14 overloads.
     */
    void inject(LoginActivity loginActivity);
    void inject(SSOAlrelioAuthorizeActivity ssoAlrelioAuthorizeActivity);
    void inject(SelectCountryActivity selectCountryActivity);
    void inject(OTPActivity otpActivity);
    void inject(AboutUsActivity aboutUsActivity);
    void inject(ProfileFragment profileFragment);
    void inject(ProfileFragmentAbout profileFragmentAbout);
    void inject(ProfileFragmentDocuments profileFragmentDocuments);
    void inject(EditProfileActivity editProfileActivity);
    void inject(ProfileFragmentGeneral profileFragmentGeneral);
    /**
     * EditPlaceActivity and ProfileFragmentPlaces share the places package, and SearchAreaActivity
     * lives in its searchArea subpackage. All three need separate overloads.
     */
    void inject(EditPlaceActivity editPlaceActivity);
    void inject(ProfileFragmentPlaces profileFragmentPlaces);
    void inject(SearchAreaActivity searchAreaActivity);
    void inject(ProfileFragmentSettings profileFragmentSettings);
    /**
     * This is the last overload. A new entry can go anywhere in the body, but each one needs a
     * parameter type distinct from every other, or the interface will not compile.
     */
    void inject(WarrantyRegistrationActivity warrantyRegistrationActivity);
}
