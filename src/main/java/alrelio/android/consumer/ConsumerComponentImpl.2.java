package alrelio.android.consumer;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import alrelio.android.consumer.addDevice.AddUnregisteredDeviceActivity;
import alrelio.android.consumer.addDevice.addDeviceDetails.AddDeviceDetailsActivity;
import alrelio.android.consumer.addDevice.warranty.SerialIMEIActivity;
import alrelio.android.consumer.addDevice.warranty.SerialIMEIFragment;
import alrelio.android.consumer.addDevice.selectModel.SelectModelActivity;
import alrelio.android.consumer.addDevice.selectSubcategory.SelectSubCategoryActivity;
import alrelio.android.consumer.base.activity.ActivityModule;
import alrelio.android.consumer.common.webView.WebFragment;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;
import alrelio.android.consumer.diagnosis.CaptureQRcodeActivity;
import alrelio.android.consumer.faqs.FAQActivity;
import alrelio.android.consumer.home.inbox.InboxActivity;
import alrelio.android.consumer.home.inbox.InboxFragment;
import alrelio.android.consumer.insurance.planActivation.DevicePurchaseDateActivity;
import alrelio.android.consumer.insurance.planActivation.PlanActivatedActivity;
import alrelio.android.consumer.insurance.planActivation.PlanActivationActivity;
import alrelio.android.consumer.insurance.planActivation.ScanActivationCodePresenter;
import alrelio.android.consumer.insurance.planPurchase.PlanDetailsActivity;
import alrelio.android.consumer.insurance.planPurchase.PlanDetailsFragment;
import alrelio.android.consumer.insurance.planPurchase.PlansEligibilityActivity;
import alrelio.android.consumer.insurance.planPurchase.PlansEligibilityPresenter;
import alrelio.android.consumer.insurance.planPurchase.PlansEligibilityPresenter_Factory;
import alrelio.android.consumer.insurance.planPurchase.PurchaseSuccessfulActivity;
import alrelio.android.consumer.insurance.planPurchase.SelectLocationFragment;
import alrelio.android.consumer.insurance.planPurchase.SelectLocationPresenter;
import alrelio.android.consumer.insurance.planPurchase.SelectLocationPresenter_Factory;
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
import alrelio.android.consumer.user.login.LoginPresenter_Factory;
import alrelio.android.consumer.user.loginOTP.OTPActivity;
import alrelio.android.consumer.user.profile.AboutUsActivity;
import alrelio.android.consumer.user.profile.about.ProfileFragmentAbout;
import alrelio.android.consumer.user.profile.documents.ProfileFragmentDocuments;
import alrelio.android.consumer.user.profile.general.EditProfileActivity;
import alrelio.android.consumer.user.profile.general.ProfileFragmentGeneral;
import alrelio.android.consumer.user.profile.places.EditPlaceActivity;
import alrelio.android.consumer.user.profile.places.ProfileFragmentPlaces;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.android.consumer.util.DeviceIdentifier;
import alrelio.android.consumer.warrantyregistration.warranty.WarrantyRegistrationActivity;

/**
 * Wires each screen's presenter providers together and routes every inject overload to
 * injectMembers. There is one ActivityModule per instance, so every presenter built here shares
 * the single BaseView that module provides.
 */
public final class ConsumerComponentImpl implements ConsumerComponent {
    /**
     * All provider fields are assigned only inside initialize and hold null until it has run. A
     * factory that captured one of them while it was still null would keep that null.
     */
    private Provider<alrelio.android.consumer.service.issues.issueImage.IssueImagesPresenter> issueImagesPresenterProvider;
    private Provider<alrelio.android.consumer.service.issues.speakIssue.SpeakIssuePresenter> speakIssuePresenterProvider;
    private Provider<alrelio.android.consumer.service.track.trackDetails.TrackDetailsPresenter> trackDetailsPresenterProvider;
    private Provider<alrelio.android.consumer.service.track.trackRequest.TrackRequestPresenter> trackRequestPresenterProvider;
    private Provider<alrelio.android.consumer.service.rateService.RateServicePresenter> rateServicePresenterProvider;
    private Provider<alrelio.android.consumer.service.track.document.DocumentUploadPresenter> documentUploadPresenterProvider;
    private Provider<alrelio.android.consumer.splash.SplashPresenter> splashPresenterProvider;
    private Provider<alrelio.android.consumer.home.inbox.InboxPresenter> inboxPresenterProvider;
    private Provider<alrelio.android.consumer.ownership.deviceDetails.deviceBills.DeviceBillsPresenter> deviceBillsPresenterProvider;
    private Provider<DeviceIdentifier> deviceIdentifierProvider;
    private Provider<alrelio.android.consumer.ownership.mydevices.MyDevicesPresenter> myDevicesPresenterProvider;
    private Provider<alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DeviceInfoPresenter> deviceInfoPresenterProvider;
    private Provider<alrelio.android.consumer.addDevice.warranty.SerialIMEIPresenter> serialIMEIPresenterProvider;
    private Provider<alrelio.android.consumer.common.webView.WebViewPresenter> webViewPresenterProvider;
    private Provider<alrelio.android.consumer.service.issues.addIssue.AddIssuePresenter> addIssuePresenterProvider;
    private Provider<alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimFormPresenter> claimFormPresenterProvider;
    private Provider<alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoicePresenter> uploadInvoicePresenterProvider;
    private Provider<alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments.PickupDocumentsPresenter> pickupDocumentsPresenterProvider;
    private Provider<alrelio.android.consumer.service.schedule.address.AddressPresenter> addressPresenterProvider;
    private Provider<alrelio.android.consumer.service.schedule.confirm.ConfirmRequestPresenter> confirmRequestPresenterProvider;
    private Provider<alrelio.android.consumer.service.schedule.timeslot.TimeSlotPresenter> timeSlotPresenterProvider;
    private Provider<alrelio.android.consumer.common.ImageUtility.ImageUtilityPresenter> imageUtilityPresenterProvider;
    private Provider<alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponsePresenter> raiseRequestResponsePresenterProvider;
    private Provider<alrelio.android.consumer.common.ImageUtility.ImageDocumentPresenter> imageDocumentPresenterProvider;
    private Provider<alrelio.android.consumer.user.login.LoginPresenter> loginPresenterProvider;
    private Provider<alrelio.android.consumer.payment.paymentLink.PaymentLinkPresenter> paymentLinkPresenterProvider;
    private Provider<alrelio.android.consumer.service.serviceCenters.ServiceCentersPresenter> serviceCentersPresenterProvider;
    private Provider<alrelio.android.consumer.diagnosis.tradeIn.TradeInAmountPresenter> tradeInAmountPresenterProvider;
    private Provider<alrelio.android.consumer.service.track.courierDetails.CourierDetailsPresenter> courierDetailsPresenterProvider;
    private Provider<AlrelioLocalDataSource> localDataSourceProvider;
    private Provider<alrelio.android.consumer.upgrade.chooseUpgrade.UpgradePresenter> upgradePresenterProvider;
    private Provider<alrelio.android.consumer.upgrade.deviceCondition.DeviceConditionPresenter> deviceConditionPresenterProvider;
    private Provider<alrelio.android.consumer.user.login.SelectCountryPresenter> selectCountryPresenterProvider;
    private Provider<alrelio.android.consumer.insurance.planPurchase.PlanPurchasePresenter> planPurchasePresenterProvider;
    private Provider<ScanActivationCodePresenter> scanActivationCodePresenterProvider;
    private Provider<alrelio.android.consumer.common.videoUtility.VideoVerificationPresenter> videoVerificationPresenterProvider;
    private Provider<alrelio.android.consumer.enrollmentplans.plans.EnrollmentPlansPresenter> enrollmentPlansPresenterProvider;
    private Provider<alrelio.android.consumer.enrollmentplans.devices.EnrollmentDevicesPresenter> enrollmentDevicesPresenterProvider;
    private Provider<alrelio.android.consumer.service.reimbursement.PayoutInputDetailsPresenter> payoutInputDetailsPresenterProvider;
    private Provider<alrelio.android.consumer.service.reimbursement.SelectPayoutModePresenter> selectPayoutModePresenterProvider;
    private Provider<alrelio.android.consumer.data.source.ConsumerDataSource> dataSourceProvider;
    private Provider<alrelio.android.consumer.base.view.BaseView> baseViewProvider;
    private Provider<alrelio.android.consumer.base.schedulers.SchedulerProvider> schedulerProvider;
    private Provider<alrelio.android.consumer.data.AlrelioPreferences> preferencesProvider;
    private Provider<Context> contextProvider;
    private Provider<alrelio.android.consumer.user.loginOTP.OTPPresenter> otpPresenterProvider;
    private Provider<alrelio.android.consumer.common.analytics.AnalyticsTracker> analyticsTrackerProvider;
    private Provider<alrelio.android.consumer.insurance.planActivation.PlanActivationPresenter> planActivationPresenterProvider;
    private Provider<alrelio.android.consumer.insurance.planActivation.PlanActivatedPresenter> planActivatedPresenterProvider;
    private Provider devicePurchaseDatePresenterProvider;
    private Provider<alrelio.android.consumer.insurance.planActivation.PlanDetailsPresenter> planDetailsPresenterProvider;
    private Provider<PlansEligibilityPresenter> plansEligibilityPresenterProvider;
    private Provider<SelectLocationPresenter> selectLocationPresenterProvider;
    private Provider<alrelio.android.consumer.payment.invoice.InvoicePresenter> invoicePresenterProvider;
    private Provider<alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsPresenter> deviceDetailsPresenterProvider;
    private Provider<alrelio.android.consumer.addDevice.addDeviceDetails.AddDeviceDetailsPresenter> addDeviceDetailsPresenterProvider;
    private Provider<alrelio.android.consumer.addDevice.selectSubcategory.SelectSubcategoryPresenter> selectSubcategoryPresenterProvider;
    private Provider<Picasso> picassoProvider;

    // Builds the scoped presenter providers from the activity module and the application component.
    private void initialize(ActivityModule activityModule,
            alrelio.android.consumer.base.activity.ApplicationComponent applicationComponent) {
        // This is assigned first because every presenter factory below takes it as its first
        // argument. The factory receives the field's value at create time, not the field itself.
        dataSourceProvider = new DataSourceGetter(applicationComponent);
        // This is the only provider taken from the activity module rather than the application
        // component. Every presenter in this component is therefore bound to the same BaseView.
        baseViewProvider = alrelio.android.consumer.base.activity.ActivityModule_ProvideBaseViewFactory.create(activityModule);
        // This and the other getters built from applicationComponent are not wrapped in
        // DoubleCheck here. Whether repeated get() calls share one object depends on what they
        // return.
        schedulerProvider = new SchedulerGetter(applicationComponent);
        preferencesProvider = new PreferencesGetter(applicationComponent);
        // The assignment expression yields the field's declared Provider<Context> type, so it is
        // cast back to ContextGetter. The local and contextProvider refer to the same object and
        // are used interchangeably below.
        ContextGetter contextGetter = (ContextGetter) (contextProvider = new ContextGetter(applicationComponent));
        otpPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.user.loginOTP.OTPPresenter_Factory.create(
                dataSourceProvider, baseViewProvider, schedulerProvider, preferencesProvider, contextGetter));
        AnalyticsGetter analyticsGetter = (AnalyticsGetter) (analyticsTrackerProvider = new AnalyticsGetter(applicationComponent));
        // The argument order follows this factory's own parameter list. Here scheduler comes
        // before baseView, the reverse of the OTP factory above. Copying an argument list from a
        // neighbouring call can therefore put providers in the wrong slots.
        planActivationPresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.insurance.planActivation.PlanActivationPresenter_Factory.create(dataSourceProvider,
                        schedulerProvider, baseViewProvider, contextProvider, analyticsGetter, preferencesProvider));
        planActivatedPresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.insurance.planActivation.PlanActivatedPresenter_Factory.create(dataSourceProvider,
                        schedulerProvider, baseViewProvider, contextProvider));
        // This field is declared as a raw Provider, so the presenter type is not checked at this
        // assignment.
        devicePurchaseDatePresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.insurance.planActivation.DevicePurchaseDatePresenter_Factory.create(
                        dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider,
                        analyticsTrackerProvider));
        // This presenter is built from the planPurchase factory even though the field's declared
        // type sits in the planActivation package.
        planDetailsPresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.insurance.planPurchase.PlanDetailsPresenter_Factory.create(dataSourceProvider,
                        schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider,
                        preferencesProvider));
        // Like every presenter below, this is wrapped in DoubleCheck. Two screens injected from
        // the same component instance receive the same presenter object and any state it holds.
        plansEligibilityPresenterProvider = DoubleCheck.provider(PlansEligibilityPresenter_Factory.create(dataSourceProvider,
                schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider, preferencesProvider));
        selectLocationPresenterProvider = DoubleCheck.provider(SelectLocationPresenter_Factory.create(dataSourceProvider,
                schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider));
        invoicePresenterProvider = DoubleCheck.provider(alrelio.android.consumer.payment.invoice.InvoicePresenter_Factory.create(
                dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider));
        deviceDetailsPresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsPresenter_Factory.create(dataSourceProvider,
                        schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider));
        addDeviceDetailsPresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.addDevice.addDeviceDetails.AddDeviceDetailsPresenter_Factory.create(
                        dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider,
                        analyticsTrackerProvider, preferencesProvider));
        selectSubcategoryPresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.addDevice.selectSubcategory.SelectSubcategoryPresenter_Factory.create(
                        dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider,
                        analyticsTrackerProvider));
        selectModelPresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.addDevice.selectModel.SelectModelPresenter_Factory.create(dataSourceProvider,
                        schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider));
        faqPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.faqs.FAQPresenter_Factory.create(
                dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider));
        captureQRcodePresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.diagnosis.CaptureQRcodePresenter_Factory.create(dataSourceProvider,
                        schedulerProvider, baseViewProvider, contextProvider));
        serviceEstimatorPresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.service.serviceEstimator.ServiceEstimatorPresenter_Factory.create(
                        dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider,
                        analyticsTrackerProvider));
        serviceModesPresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.service.servicemodes.ServiceModesPresenter_Factory.create(dataSourceProvider,
                        schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider));
        berPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.service.ber.BERPresenter_Factory.create(
                dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider));
        PicassoGetter picassoGetter = (PicassoGetter) (picassoProvider = new PicassoGetter(applicationComponent));
        issueImagesPresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.service.issues.issueImage.IssueImagesPresenter_Factory.create(
                        dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, preferencesProvider,
                        picassoGetter));
        speakIssuePresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.service.issues.speakIssue.SpeakIssuePresenter_Factory.create(
                        dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, picassoProvider));
        trackDetailsPresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.service.track.trackDetails.TrackDetailsPresenter_Factory.create(
                        dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider,
                        analyticsTrackerProvider));
        trackRequestPresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.service.track.trackRequest.TrackRequestPresenter_Factory.create(
                        dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider,
                        analyticsTrackerProvider));
        rateServicePresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.service.rateService.RateServicePresenter_Factory.create(dataSourceProvider,
                        schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider));
        documentUploadPresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.service.track.document.DocumentUploadPresenter_Factory.create(
                        dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider,
                        analyticsTrackerProvider, preferencesProvider, picassoProvider));
        splashPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.splash.SplashPresenter_Factory.create(
                dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, picassoProvider,
                preferencesProvider));
        inboxPresenterProvider = DoubleCheck.provider(alrelio.android.consumer.home.inbox.InboxPresenter_Factory.create(
                dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider));
        deviceBillsPresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.ownership.deviceDetails.deviceBills.DeviceBillsPresenter_Factory.create(
                        dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, preferencesProvider,
                        picassoProvider, analyticsTrackerProvider));
        DeviceIdentifierGetter deviceIdentifierGetter =
                (DeviceIdentifierGetter) (deviceIdentifierProvider = new DeviceIdentifierGetter(applicationComponent));
        // This is the only factory here that takes the device identifier. It is sixth of seven
        // arguments, between analytics and preferences.
        myDevicesPresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.ownership.mydevices.MyDevicesPresenter_Factory.create(dataSourceProvider,
                        schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider,
                        deviceIdentifierGetter, preferencesProvider));
        deviceInfoPresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DeviceInfoPresenter_Factory.create(
                        dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider));
        serialIMEIPresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.addDevice.warranty.SerialIMEIPresenter_Factory.create(dataSourceProvider,
                        schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider,
                        preferencesProvider));
        webViewPresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.common.webView.WebViewPresenter_Factory.create(dataSourceProvider,
                        schedulerProvider, baseViewProvider, contextProvider));
        addIssuePresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.service.issues.addIssue.AddIssuePresenter_Factory.create(dataSourceProvider,
                        schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider));
        claimFormPresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimFormPresenter_Factory.create(
                        dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider,
                        analyticsTrackerProvider, preferencesProvider));
        uploadInvoicePresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoicePresenter_Factory
                        .create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider,
                                analyticsTrackerProvider, preferencesProvider, picassoProvider));
        pickupDocumentsPresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments.PickupDocumentsPresenter_Factory
                        .create(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider));
        addressPresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.service.schedule.address.AddressPresenter_Factory.create(dataSourceProvider,
                        schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider));
        confirmRequestPresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.service.schedule.confirm.ConfirmRequestPresenter_Factory.create(
                        dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider,
                        analyticsTrackerProvider, preferencesProvider));
        timeSlotPresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.service.schedule.timeslot.TimeSlotPresenter_Factory.create(dataSourceProvider,
                        schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider));
        imageUtilityPresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.common.ImageUtility.ImageUtilityPresenter_Factory.create(dataSourceProvider,
                        schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider));
        // This factory takes preferences directly after context and no analytics. Its argument
        // count is five, not the six it would have with analytics.
        raiseRequestResponsePresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponsePresenter_Factory.create(
                        dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider,
                        preferencesProvider));
        imageDocumentPresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.common.ImageUtility.ImageDocumentPresenter_Factory.create(dataSourceProvider,
                        schedulerProvider, baseViewProvider, contextProvider));
        loginPresenterProvider = DoubleCheck.provider(LoginPresenter_Factory.create(dataSourceProvider, schedulerProvider,
                baseViewProvider, contextProvider, analyticsTrackerProvider));
        paymentLinkPresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.payment.paymentLink.PaymentLinkPresenter_Factory.create(dataSourceProvider,
                        schedulerProvider, baseViewProvider, contextProvider));
        serviceCentersPresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.service.serviceCenters.ServiceCentersPresenter_Factory.create(
                        dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider,
                        preferencesProvider));
        tradeInAmountPresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.diagnosis.tradeIn.TradeInAmountPresenter_Factory.create(dataSourceProvider,
                        schedulerProvider, baseViewProvider, contextProvider));
        courierDetailsPresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.service.track.courierDetails.CourierDetailsPresenter_Factory.create(
                        dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, picassoProvider));
        LocalDataSourceGetter localDataSourceGetter =
                (LocalDataSourceGetter) (localDataSourceProvider = new LocalDataSourceGetter(applicationComponent));
        // This factory puts the local data source second and base view before scheduler. That is
        // unlike most factories here, which take scheduler second.
        upgradePresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.upgrade.chooseUpgrade.UpgradePresenter_Factory.create(dataSourceProvider,
                        localDataSourceGetter, baseViewProvider, schedulerProvider, contextProvider,
                        analyticsTrackerProvider));
        deviceConditionPresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.upgrade.deviceCondition.DeviceConditionPresenter_Factory.create(
                        dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider));
        selectCountryPresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.user.login.SelectCountryPresenter_Factory.create(dataSourceProvider,
                        schedulerProvider, baseViewProvider, contextProvider, preferencesProvider));
        planPurchasePresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.insurance.planPurchase.PlanPurchasePresenter_Factory.create(dataSourceProvider,
                        schedulerProvider, baseViewProvider, contextProvider, analyticsTrackerProvider));
        scanActivationCodePresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.insurance.planActivation.ScanActivationCodePresenter_Factory.create(
                        dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider,
                        preferencesProvider));
        videoVerificationPresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.common.videoUtility.VideoVerificationPresenter_Factory.create(
                        dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider,
                        analyticsTrackerProvider, preferencesProvider, picassoProvider));
        enrollmentPlansPresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.enrollmentplans.plans.EnrollmentPlansPresenter_Factory.create(
                        dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider,
                        analyticsTrackerProvider));
        enrollmentDevicesPresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.enrollmentplans.devices.EnrollmentDevicesPresenter_Factory.create(
                        dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider,
                        analyticsTrackerProvider));
        payoutInputDetailsPresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.service.reimbursement.PayoutInputDetailsPresenter_Factory.create(
                        dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider,
                        analyticsTrackerProvider, preferencesProvider));
        selectPayoutModePresenterProvider = DoubleCheck.provider(
                alrelio.android.consumer.service.reimbursement.SelectPayoutModePresenter_Factory.create(
                        dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider,
                        analyticsTrackerProvider, preferencesProvider));
    }

    /**
     * Each overload only forwards to injectMembers. Java picks the overload from the argument's
     * static type, so a call through a supertype reference does not reach these methods.
     */
    @Override
    public void inject(SplashActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(OnboardingActivity activity) {
        injectMembers(activity);
    }

    /**
     * If a fragment and its host activity are injected from the same component instance, they
     * receive the same cached presenter instances from the DoubleCheck providers.
     */
    @Override
    public void inject(OnboardingFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(WarrantyRegistrationActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(LoginActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(OTPActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(DevicePurchaseDateActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(PlanActivatedActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(PlanActivationActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(SelectPlanFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(SelectPlanActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(PlanDetailsActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(PlanDetailsFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(PlansEligibilityActivity activity) {
        injectMembers(activity);
    }

    /**
     * The fragment overloads, like this one, take the same path as the activity overloads. Each
     * overload differs only in its parameter type.
     */
    @Override
    public void inject(SelectLocationFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(InboxActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(PurchaseSuccessfulActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(InvoiceActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(EditProfileActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(SearchAreaActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(EditPlaceActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(AboutUsActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(DeviceDetailsActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(AddDeviceDetailsActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(MyDevicesActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(AddUnregisteredDeviceActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(SelectSubCategoryActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(SelectModelActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(UploadInvoiceActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(FAQActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(CaptureQRcodeActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(ServiceEstimatorActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(ServiceModesActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(ServiceLocationsActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(ScheduleActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(BERActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(IssuesActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(IssueImagesActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(SpeakIssueActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(WriteIssueActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(ClaimRaiseActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(TrackDetailsActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(TrackRequestActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(RateUsActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(SerialIMEIActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(DocumentUploadActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(RaiseRequestResponseActivity activity) {
        injectMembers(activity);
    }

    @Override
    public void inject(SplashFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(InboxFragment fragment) {
        injectMembers(fragment);
    }

    /**
     * The parameter is named after the profile section rather than "fragment", but this overload
     * forwards to injectMembers like the rest.
     */
    @Override
    public void inject(ProfileFragmentAbout about) {
        injectMembers(about);
    }

    @Override
    public void inject(ProfileFragmentDocuments documents) {
        injectMembers(documents);
    }

    @Override
    public void inject(ProfileFragmentGeneral general) {
        injectMembers(general);
    }

    @Override
    public void inject(DeviceBillsFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(MyDevicesFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(DeviceInfoFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(SerialIMEIFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(WebFragment fragment) {
        injectMembers(fragment);
    }

    @Override
    public void inject(ProfileFragmentPlaces places) {
        injectMembers(places);
    }
}
