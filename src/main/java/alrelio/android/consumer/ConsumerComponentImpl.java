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

// Dagger component that builds the screen presenters from the activity module
// and the dependencies exposed by the activity component.
public final class ConsumerComponentImpl implements ScreenInjector {
    /**
     * Adapts the component's dataSource() getter to the Provider interface so it can sit in a
     * Provider field such as dataSourceProvider. The other nested providers below follow the same
     * pattern for their own component getter.
     */
    private static class DataSourceProvider implements Provider<ConsumerDataSource> {
        private final ActivityComponent component;

        DataSourceProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public ConsumerDataSource get() {
            // No caching. Every get() calls the component again, so whether repeated calls return
            // the same instance is decided by the component, not by this wrapper.
            return getDataSource();
        }

        public ConsumerDataSource getDataSource() {
            // checkNotNull turns a null from the component into a NullPointerException with this
            // message at lookup time. A consumer of this provider therefore never receives a null
            // data source; it fails here instead of deep inside a presenter.
            return Preconditions.checkNotNull(
                    component.dataSource(), "Cannot return null from a non-@Nullable component method");
        }
    }
    /**
     * Same wrapper pattern for localDataSource(). A null from the component fails here with the
     * shared message.
     */
    private static class LocalDataSourceProvider implements Provider<AlrelioLocalDataSource> {
        private final ActivityComponent activityComponent;

        LocalDataSourceProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public AlrelioLocalDataSource get() {
            return getLocalDataSource();
        }

        public AlrelioLocalDataSource getLocalDataSource() {
            return Preconditions.checkNotNull(
                    activityComponent.localDataSource(), "Cannot return null from a non-@Nullable component method");
        }
    }
    /**
     * Wraps preferences(). Each get() asks the component again and rejects null.
     */
    private static class DataManagerProvider implements Provider<AlrelioPreferences> {
        private final ActivityComponent activityComponent;

        DataManagerProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public AlrelioPreferences get() {
            return provide();
        }

        public AlrelioPreferences provide() {
            return Preconditions.checkNotNull(
                    activityComponent.preferences(), "Cannot return null from a non-@Nullable component method");
        }
    }
    /**
     * Wraps deviceIdentifier(). get() goes through getAppPreferences, which rejects a null from
     * the component.
     */
    private static class UtilProvider implements Provider<DeviceIdentifier> {
        private final ActivityComponent component;

        UtilProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public DeviceIdentifier get() {
            return getAppPreferences();
        }

        public DeviceIdentifier getAppPreferences() {
            return Preconditions.checkNotNull(
                    component.deviceIdentifier(), "Cannot return null from a non-@Nullable component method");
        }
    }
    /**
     * Wraps schedulerProvider(). A null fails at lookup time, not when a presenter later schedules
     * work.
     */
    private static class BaseProvider implements Provider<SchedulerProvider2> {
        private final ActivityComponent activityComponent;

        BaseProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public SchedulerProvider2 get() {
            return provide();
        }

        public SchedulerProvider2 provide() {
            return Preconditions.checkNotNull(
                    activityComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }
    /**
     * Wraps picasso() with the same null check and no caching.
     */
    private static class PicassoProvider implements Provider<Picasso> {
        private final ActivityComponent component;

        PicassoProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public Picasso get() {
            return getPicasso();
        }

        public Picasso getPicasso() {
            return Preconditions.checkNotNull(
                    component.picasso(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Collects the two required inputs for ConsumerComponentImpl. build() returns it as
     * ScreenInjector, so callers depend only on that interface.
     */
    public static final class Builder {
        private ActivityModule activityModule;

        private ActivityComponent activityComponent;

        private Builder() {
        }

        public Builder setActivityModule(ActivityModule activityModule) {
            // A null argument is rejected here with a NullPointerException. The only way build()
            // can see null is a setter that was never called. Calling a setter twice keeps the
            // last value.
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder setActivityComponent(ActivityComponent activityComponent) {
            this.activityComponent = Preconditions.checkNotNull(activityComponent);
            return this;
        }

        /**
         * Both the module and the component are mandatory. checkBuilderRequirement throws
         * IllegalStateException naming the missing class when its setter was never called, so a
         * half-configured builder cannot produce an injector.
         */
        public ScreenInjector build() {
            Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
            Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
            return new ConsumerComponentImpl(activityModule, activityComponent);
        }
    }

    /**
     * Both are final and set once in the constructor. Every presenter built by this instance
     * therefore draws on the same module and component for its whole life.
     */
    private final ActivityModule activityModule;
    private final ActivityComponent activityComponent;
    /**
     * These provider fields are not final. Each must be assigned before its first get(); one left
     * unset reads as null and fails with a NullPointerException when used.
     */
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
    private Provider<ConsumerDataSource> dataSourceProvider;
    private Provider<BaseView2> baseViewProvider;
    private Provider<SchedulerProvider2> schedulerProvider;
    private Provider<AlrelioPreferences> preferencesProvider;
    private Provider<Context> contextProvider;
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
    private Provider<Picasso> picassoProvider;

    /**
     * The fields are assigned before initialize runs. Anything initialize reaches through
     * this.activityModule or this.activityComponent would see null if the two assignments were
     * moved after the call.
     */
    private ConsumerComponentImpl(ActivityModule activityModule, ActivityComponent activityComponent) {
        this.activityModule = activityModule;
        this.activityComponent = activityComponent;
        initialize(activityModule, activityComponent);
    }

    /**
     * This is the only way to obtain a Builder, and through it an instance, because both
     * constructors are private.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a new presenter on every call; nothing is stored. Each component value is read fresh
     * and null-checked before the factory runs, so a null throws before any presenter exists. The
     * argument order must match this factory's parameters: data source, scheduler, view, context,
     * preferences.
     */
    private WarrantyRegistrationPresenter warrantyRegistrationComponent() {
        // The view from ActivityModuleFactory.provideDependency is passed as returned. Unlike the
        // component values, it is not wrapped in a null check in this class.
        return WarrantyRegistrationPresenter_Factory.newInstance(Preconditions.checkNotNull(this.activityComponent.dataSource(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method"), ActivityModuleFactory.provideDependency(this.activityModule), Preconditions.checkNotNull(this.activityComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The order differs from warrantyRegistrationComponent: the view comes second and the
     * scheduler third. Context and application are also passed separately. Keep each call in step
     * with its own factory rather than copying another method's argument list.
     */
    private LoginPresenter loginComponent() {
        return LoginPresenter_Factory.newInstance(Preconditions.checkNotNull(this.activityComponent.dataSource(), "Cannot return null from a non-@Nullable component method"), ActivityModuleFactory.provideDependency(this.activityModule), Preconditions.checkNotNull(this.activityComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.application(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Returns a ZipcodePresenter. It uses the same argument order as
     * warrantyRegistrationComponent: data source, scheduler, view, context, preferences.
     */
    private ZipcodePresenter planPurchaseComponent() {
        return ZipcodePresenterFactory.newInstance(Preconditions.checkNotNull(this.activityComponent.dataSource(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method"), ActivityModuleFactory.provideDependency(this.activityModule), Preconditions.checkNotNull(this.activityComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Here preferences comes before context and application, unlike the other profile builders,
     * which pass context first and preferences last.
     */
    private ProfilePresenter profileGeneralComponent() {
        return ProfilePresenter_Factory.provideProfilePresenter(Preconditions.checkNotNull(this.activityComponent.dataSource(), "Cannot return null from a non-@Nullable component method"), ActivityModuleFactory.provideDependency(this.activityModule), Preconditions.checkNotNull(this.activityComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.preferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.application(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Five arguments: data source, view, scheduler, context, application. No preferences are
     * passed.
     */
    private SearchAreaPresenter searchAreaComponent() {
        return SearchAreaPresenter_Factory.newInstance(Preconditions.checkNotNull(this.activityComponent.dataSource(), "Cannot return null from a non-@Nullable component method"), ActivityModuleFactory.provideDependency(this.activityModule), Preconditions.checkNotNull(this.activityComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.application(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Returns an EditPlacePresenter. It uses the view-before-scheduler order and ends with
     * application then preferences.
     */
    private EditPlacePresenter placesComponent() {
        return EditPlacePresenter_Factory.newInstance(Preconditions.checkNotNull(this.activityComponent.dataSource(), "Cannot return null from a non-@Nullable component method"), ActivityModuleFactory.provideDependency(this.activityModule), Preconditions.checkNotNull(this.activityComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.application(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * This is the only builder here that needs Picasso. It reads Picasso straight from the
     * component rather than through picassoProvider, so it gets the same null check at call time.
     */
    private DocumentsPresenter documentsComponent() {
        return DocumentsPresenterFactory.newInstance(Preconditions.checkNotNull(this.activityComponent.dataSource(), "Cannot return null from a non-@Nullable component method"), ActivityModuleFactory.provideDependency(this.activityModule), Preconditions.checkNotNull(this.activityComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.preferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Returns a ProfileGeneralPresenter. It uses the same six-argument order as placesComponent
     * and settingsComponent.
     */
    private ProfileGeneralPresenter profileGeneralEditComponent() {
        return ProfileGeneralPresenter_Factory.newInstance(Preconditions.checkNotNull(this.activityComponent.dataSource(), "Cannot return null from a non-@Nullable component method"), ActivityModuleFactory.provideDependency(this.activityModule), Preconditions.checkNotNull(this.activityComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.application(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Returns a ProfilePlacesPresenter with only four arguments: data source, view, scheduler,
     * context. No application or preferences.
     */
    private ProfilePlacesPresenter placesEditComponent() {
        return ProfilePlacesPresenter_Factory.newInstance(Preconditions.checkNotNull(this.activityComponent.dataSource(), "Cannot return null from a non-@Nullable component method"), ActivityModuleFactory.provideDependency(this.activityModule), Preconditions.checkNotNull(this.activityComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Same six-argument order as placesComponent: data source, view, scheduler, context,
     * application, preferences.
     */
    private ProfileSettingsPresenter settingsComponent() {
        return ProfileSettingsPresenter_Factory.newInstance(Preconditions.checkNotNull(this.activityComponent.dataSource(), "Cannot return null from a non-@Nullable component method"), ActivityModuleFactory.provideDependency(this.activityModule), Preconditions.checkNotNull(this.activityComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.application(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Four arguments with the scheduler before the view, the reverse of the profile builders.
     */
    private ServicesPresenter servicesComponent() {
        return ServicesPresenterFactory.newInstance(Preconditions.checkNotNull(this.activityComponent.dataSource(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method"), ActivityModuleFactory.provideDependency(this.activityModule), Preconditions.checkNotNull(this.activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The presenter is constructed directly with new instead of through a factory. Its argument
     * order is data source, scheduler, view, context, the same as servicesComponent.
     */
    private ChooseVariantPresenter chooseVariantComponent() {
        return new ChooseVariantPresenter(Preconditions.checkNotNull(this.activityComponent.dataSource(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method"), ActivityModuleFactory.provideDependency(this.activityModule), Preconditions.checkNotNull(this.activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Five arguments ending in application; preferences are not passed.
     */
    private PlanCustomizationPresenter planCustomisationComponent() {
        return PlanCustomizationPresenter_Factory.providePresenter(Preconditions.checkNotNull(this.activityComponent.dataSource(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method"), ActivityModuleFactory.provideDependency(this.activityModule), Preconditions.checkNotNull(this.activityComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.application(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Constructed with new. It takes the same four arguments in the same order as
     * chooseVariantComponent.
     */
    private PlanSelectionPresenter planSelectionComponent() {
        return new PlanSelectionPresenter(Preconditions.checkNotNull(this.activityComponent.dataSource(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method"), ActivityModuleFactory.provideDependency(this.activityModule), Preconditions.checkNotNull(this.activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Constructed with new. Its six arguments run data source, scheduler, view, context,
     * application, preferences.
     */
    private StripePresenter stripePaymentComponent() {
        return new StripePresenter(Preconditions.checkNotNull(this.activityComponent.dataSource(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method"), ActivityModuleFactory.provideDependency(this.activityModule), Preconditions.checkNotNull(this.activityComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.application(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Same six-argument order as stripePaymentComponent. Each call yields a separate
     * PaymentPresenter.
     */
    private PaymentPresenter paymentCommonComponent() {
        return new PaymentPresenter(Preconditions.checkNotNull(this.activityComponent.dataSource(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method"), ActivityModuleFactory.provideDependency(this.activityModule), Preconditions.checkNotNull(this.activityComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.application(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Same six-argument order as stripePaymentComponent. It is a distinct presenter type from
     * PaymentPresenter even though the inputs match.
     */
    private CommonPaymentPresenter paymentFragmentComponent() {
        return new CommonPaymentPresenter(Preconditions.checkNotNull(this.activityComponent.dataSource(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method"), ActivityModuleFactory.provideDependency(this.activityModule), Preconditions.checkNotNull(this.activityComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.application(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Same six-argument order as the payment builders. A new instance is returned each time.
     */
    private ReplacementPresenter replacementComponent() {
        return new ReplacementPresenter(Preconditions.checkNotNull(this.activityComponent.dataSource(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method"), ActivityModuleFactory.provideDependency(this.activityModule), Preconditions.checkNotNull(this.activityComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.application(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.activityComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    }
}
