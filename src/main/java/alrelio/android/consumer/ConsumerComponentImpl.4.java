package alrelio.android.consumer;

import com.squareup.picasso.Picasso;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import alrelio.android.consumer.addDevice.addDeviceDetails.AddDeviceDetailsActivity;
import alrelio.android.consumer.addDevice.addDeviceDetails.AddDeviceDetailsActivity_MembersInjector;
import alrelio.android.consumer.addDevice.addDeviceDetails.AddDeviceDetailsPresenter;
import alrelio.android.consumer.base.activity.ActivityComponent;
import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.base.fragment.BaseFragmentInjector;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;
import alrelio.android.consumer.home.inbox.InboxActivity;
import alrelio.android.consumer.insurance.planPurchase.PlanDetailsActivity;
import alrelio.android.consumer.insurance.planPurchase.PlanDetailsFragment;
import alrelio.android.consumer.insurance.planPurchase.PlanDetailsFragmentInjector;
import alrelio.android.consumer.insurance.planPurchase.PlanDocumentPresenter;
import alrelio.android.consumer.insurance.planPurchase.PlansEligibilityActivity;
import alrelio.android.consumer.insurance.planPurchase.PlansEligibilityActivityInjector;
import alrelio.android.consumer.insurance.planPurchase.PlansEligibilityPresenter;
import alrelio.android.consumer.insurance.planPurchase.PurchaseSuccessfulActivity;
import alrelio.android.consumer.insurance.planPurchase.PurchaseSuccessfulActivityInjector;
import alrelio.android.consumer.insurance.planPurchase.PurchaseSuccessfulPresenter;
import alrelio.android.consumer.insurance.planPurchase.SelectLocationFragment;
import alrelio.android.consumer.insurance.planPurchase.SelectLocationFragmentMembersInjector;
import alrelio.android.consumer.insurance.planPurchase.SelectPlanActivity;
import alrelio.android.consumer.insurance.planPurchase.SelectPlanFragment;
import alrelio.android.consumer.insurance.planPurchase.SelectPlanFragmentMembersInjector;
import alrelio.android.consumer.util.DeviceIdentifier;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity_MembersInjector;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsPresenter;
import alrelio.android.consumer.payment.invoice.InvoiceActivity;
import alrelio.android.consumer.payment.invoice.InvoiceActivity_MembersInjector;
import alrelio.android.consumer.payment.invoice.InvoicePresenter;
import alrelio.android.consumer.user.profile.AboutUsActivity;
import alrelio.android.consumer.user.profile.general.EditProfileActivity;
import alrelio.android.consumer.user.profile.general.EditProfileActivity_MembersInjector;
import alrelio.android.consumer.user.profile.places.EditPlaceActivity;
import alrelio.android.consumer.user.profile.places.EditPlaceActivity_MembersInjector;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivityMembersInjector;

// Injects the dependencies of activities and fragments from the activity component.
public final class ConsumerComponentImpl implements ScreenInjector {
    /**
     * This component is the source of every null-checked dependency in this class. Each inject
     * method reads it afresh on every call and stores nothing from it here, so a screen receives
     * whatever the component returns at that moment.
     */
    private final ActivityComponent activityComponent;

    /**
     * These providers supply the presenters, rather than the activity component. Each inject
     * method calls get() once per screen, and passes the result on without the null check used for
     * component getters.
     */
    private Provider<PlansEligibilityPresenter> eligibilityHelperProvider;

    private Provider<PurchaseSuccessfulPresenter> purchaseSuccessfulPresenterProvider;

    private Provider<PlanDocumentPresenter> planHelperProvider;

    private Provider<InvoicePresenter> invoiceComponentProvider;

    private Provider<DeviceDetailsPresenter> deviceDetailsHelperProvider;

    private Provider<AddDeviceDetailsPresenter> addDeviceDetailsPresenter;

    /**
     * Adapts the component's Picasso getter to javax.inject.Provider. Nothing is cached here:
     * every get() asks the component again. Whether callers share one Picasso instance depends
     * only on what the component returns.
     */
    private static class PicassoProvider implements Provider<Picasso> {
        private final ActivityComponent component;

        PicassoProvider(ActivityComponent component) {
            this.component = component;
        }

        /**
         * Returns the same result as getPicasso(); this is the Provider entry point and only
         * delegates.
         */
        @Override
        public Picasso get() {
            return getPicasso();
        }

        public Picasso getPicasso() {
            // If the component returns null, this throws a NullPointerException with the message.
            // The failure then shows up when the dependency is requested, not later inside the
            // object that received it. The same guard wraps every component getter in this class.
            return Preconditions.checkNotNull(this.component.getPicasso(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same adapter pattern as PicassoProvider, for ConsumerDataSource. Each get() goes back to the
     * component and null-checks the result.
     */
    private static class DataSourceProvider implements Provider<ConsumerDataSource> {
        private final ActivityComponent component;

        DataSourceProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public ConsumerDataSource get() {
            return getDataSource();
        }

        public ConsumerDataSource getDataSource() {
            return Preconditions.checkNotNull(this.component.getDataSource(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same adapter pattern for AlrelioLocalDataSource, with the same per-call lookup and null
     * check.
     */
    private static class LocalDataSourceProvider implements Provider<AlrelioLocalDataSource> {
        private final ActivityComponent component;

        LocalDataSourceProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public AlrelioLocalDataSource get() {
            return getLocalDataSource();
        }

        public AlrelioLocalDataSource getLocalDataSource() {
            return Preconditions.checkNotNull(this.component.getLocalDataSource(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Provider of DeviceIdentifier, backed by the component's getDeviceInfo().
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

        /**
         * Returns the component's getDeviceInfo(), null-checked, whatever this method's name
         * suggests.
         */
        public DeviceIdentifier getAppPreferences() {
            return Preconditions.checkNotNull(this.component.getDeviceInfo(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Fills the shared fragment fields through BaseFragmentInjector, then this fragment's own
     * Picasso field, and returns the same instance it was given. Calls run in order, so a null
     * from any getter leaves the fragment partly injected. Fields set before that getter stay set
     * and later ones stay untouched.
     */
    private SelectPlanFragment injectSelectPlanFragment(SelectPlanFragment selectPlanFragment) {
        BaseFragmentInjector.injectActivity(selectPlanFragment, Preconditions.checkNotNull(this.activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectHostContext(selectPlanFragment, Preconditions.checkNotNull(this.activityComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectContext(selectPlanFragment, Preconditions.checkNotNull(this.activityComponent.getHostContext(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectAnalytics(selectPlanFragment, Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectDataStore(selectPlanFragment, Preconditions.checkNotNull(this.activityComponent.getDataStore(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectAlertDialog(selectPlanFragment, Preconditions.checkNotNull(this.activityComponent.getAlertDialog(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectBottomSheet(selectPlanFragment, Preconditions.checkNotNull(this.activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectLoadingDialog(selectPlanFragment, Preconditions.checkNotNull(this.activityComponent.getLoadingDialog(), "Cannot return null from a non-@Nullable component method"));
        // Picasso is read from the component directly rather than through PicassoProvider. Either
        // way the component getter is called and null-checked on each injection.
        SelectPlanFragmentMembersInjector.injectPicasso(selectPlanFragment, Preconditions.checkNotNull(this.activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
        return selectPlanFragment;
    }

    /**
     * Sets only the seven base activity fields through ActivityInjector. The host activity is
     * injected last here, while the fragment methods set it first.
     */
    private SelectPlanActivity injectSelectPlanActivity(SelectPlanActivity instance) {
        ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(this.activityComponent.getDataStore(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(this.activityComponent.getAlertDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(this.activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(this.activityComponent.getLoadingDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(this.activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Base activity fields only, in the same order as the other activity methods; returns the
     * instance passed in.
     */
    private PlanDetailsActivity injectPlanDetailsActivity(PlanDetailsActivity planDetailsActivity) {
        ActivityInjector.injectAnalytics(planDetailsActivity, Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectContext(planDetailsActivity, Preconditions.checkNotNull(this.activityComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectDataStore(planDetailsActivity, Preconditions.checkNotNull(this.activityComponent.getDataStore(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAlertDialog(planDetailsActivity, Preconditions.checkNotNull(this.activityComponent.getAlertDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectBottomSheet(planDetailsActivity, Preconditions.checkNotNull(this.activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectLoadingDialog(planDetailsActivity, Preconditions.checkNotNull(this.activityComponent.getLoadingDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectActivity(planDetailsActivity, Preconditions.checkNotNull(this.activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
        return planDetailsActivity;
    }

    /**
     * Same shared fragment fields as injectSelectPlanFragment, plus Picasso and a presenter. Of
     * these, only the presenter is not taken from the activity component.
     */
    private PlanDetailsFragment injectPlanDetailsFragment(PlanDetailsFragment planDetailsFragment) {
        BaseFragmentInjector.injectActivity(planDetailsFragment, Preconditions.checkNotNull(this.activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectHostContext(planDetailsFragment, Preconditions.checkNotNull(this.activityComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectContext(planDetailsFragment, Preconditions.checkNotNull(this.activityComponent.getHostContext(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectAnalytics(planDetailsFragment, Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectDataStore(planDetailsFragment, Preconditions.checkNotNull(this.activityComponent.getDataStore(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectAlertDialog(planDetailsFragment, Preconditions.checkNotNull(this.activityComponent.getAlertDialog(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectBottomSheet(planDetailsFragment, Preconditions.checkNotNull(this.activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectLoadingDialog(planDetailsFragment, Preconditions.checkNotNull(this.activityComponent.getLoadingDialog(), "Cannot return null from a non-@Nullable component method"));
        PlanDetailsFragmentInjector.injectPicasso(planDetailsFragment, Preconditions.checkNotNull(this.activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
        // Unlike the component getters above, the provider's result is passed in without a null
        // check.
        PlanDetailsFragmentInjector.injectPresenter(planDetailsFragment, this.planHelperProvider.get());
        return planDetailsFragment;
    }

    /**
     * Base activity fields first, then the presenter, Picasso and device info. The presenter is
     * fetched from eligibilityHelperProvider once per call.
     */
    private PlansEligibilityActivity injectPlansEligibilityActivity(PlansEligibilityActivity instance) {
        ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(this.activityComponent.getDataStore(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(this.activityComponent.getAlertDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(this.activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(this.activityComponent.getLoadingDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(this.activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
        PlansEligibilityActivityInjector.injectPresenter(instance, this.eligibilityHelperProvider.get());
        PlansEligibilityActivityInjector.injectPicasso(instance, Preconditions.checkNotNull(this.activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
        // Device info is read straight from the component here, not through UtilProvider. Both
        // paths end in getDeviceInfo().
        PlansEligibilityActivityInjector.injectDeviceInfo(instance, Preconditions.checkNotNull(this.activityComponent.getDeviceInfo(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Unlike the other fragments, this one gets no BaseFragmentInjector fields. Only Picasso, a
     * data source, the bottom sheet and the loading dialog are set, so anything else the fragment
     * holds stays as the fragment left it.
     */
    private SelectLocationFragment injectSelectLocationFragment(SelectLocationFragment instance) {
        SelectLocationFragmentMembersInjector.injectPicasso(instance, Preconditions.checkNotNull(this.activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
        // The data source comes from planPurchaseComponent(), not from the activity component, and
        // is not null-checked here.
        SelectLocationFragmentMembersInjector.injectDataSource(instance, planPurchaseComponent());
        SelectLocationFragmentMembersInjector.injectBottomSheet(instance, Preconditions.checkNotNull(this.activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
        SelectLocationFragmentMembersInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(this.activityComponent.getLoadingDialog(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Base activity fields only; returns the instance passed in.
     */
    private InboxActivity injectInboxActivity(InboxActivity instance) {
        ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(this.activityComponent.getDataStore(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(this.activityComponent.getAlertDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(this.activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(this.activityComponent.getLoadingDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(this.activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Base fields, then presenter, Picasso and device info, in the same order as
     * injectPlansEligibilityActivity.
     */
    private PurchaseSuccessfulActivity injectPurchaseSuccessfulActivity(PurchaseSuccessfulActivity instance) {
        ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(this.activityComponent.getDataStore(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(this.activityComponent.getAlertDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(this.activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(this.activityComponent.getLoadingDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(this.activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
        // The presenter comes from purchaseSuccessfulPresenterProvider, one get() per injection,
        // and is not null-checked.
        PurchaseSuccessfulActivityInjector.injectPresenter(instance, this.purchaseSuccessfulPresenterProvider.get());
        PurchaseSuccessfulActivityInjector.injectPicasso(instance, Preconditions.checkNotNull(this.activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
        PurchaseSuccessfulActivityInjector.injectDeviceInfo(instance, Preconditions.checkNotNull(this.activityComponent.getDeviceInfo(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Base fields plus the presenter from invoiceComponentProvider, taken once per call.
     */
    private InvoiceActivity injectInvoiceActivity(InvoiceActivity instance) {
        ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(this.activityComponent.getDataStore(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(this.activityComponent.getAlertDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(this.activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(this.activityComponent.getLoadingDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(this.activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
        InvoiceActivity_MembersInjector.injectPresenter(instance, this.invoiceComponentProvider.get());
        return instance;
    }

    /**
     * Base fields, then Picasso, then the presenter returned by profileGeneralComponent().
     */
    private EditProfileActivity injectEditProfileActivity(EditProfileActivity instance) {
        ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(this.activityComponent.getDataStore(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(this.activityComponent.getAlertDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(this.activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(this.activityComponent.getLoadingDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(this.activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
        EditProfileActivity_MembersInjector.injectPicasso(instance, Preconditions.checkNotNull(this.activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
        EditProfileActivity_MembersInjector.injectPresenter(instance, profileGeneralComponent());

        return instance;
    }

    /**
     * The navigator and the presenter come from different places: the navigator from
     * searchAreaComponent(), the presenter from the activity component.
     */
    private SearchAreaActivity injectSearchAreaActivity(SearchAreaActivity instance) {
        ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(this.activityComponent.getDataStore(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(this.activityComponent.getAlertDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(this.activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(this.activityComponent.getLoadingDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(this.activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
        SearchAreaActivityMembersInjector.injectNavigator(instance, searchAreaComponent());
        // This is the only presenter fetched from the activity component and null-checked. The
        // other screens take theirs from providers or helper methods.
        SearchAreaActivityMembersInjector.injectPresenter(instance, Preconditions.checkNotNull(this.activityComponent.getSearchAreaPresenter(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Base fields plus the presenter returned by placesComponent().
     */
    private EditPlaceActivity injectEditPlaceActivity(EditPlaceActivity instance) {
        ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(this.activityComponent.getDataStore(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(this.activityComponent.getAlertDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(this.activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(this.activityComponent.getLoadingDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(this.activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
        EditPlaceActivity_MembersInjector.injectPresenter(instance, placesComponent());
        return instance;
    }

    /**
     * Base activity fields only, the same set as injectInboxActivity.
     */
    private AboutUsActivity injectAboutUsActivity(AboutUsActivity instance) {
        ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(this.activityComponent.getDataStore(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(this.activityComponent.getAlertDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(this.activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(this.activityComponent.getLoadingDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(this.activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Base fields, then the presenter, then Picasso. The presenter from
     * deviceDetailsHelperProvider is passed through without a null check.
     */
    private DeviceDetailsActivity injectDeviceDetailsActivity(DeviceDetailsActivity instance) {
        ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(this.activityComponent.getDataStore(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(this.activityComponent.getAlertDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(this.activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(this.activityComponent.getLoadingDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(this.activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
        DeviceDetailsActivity_MembersInjector.injectPresenter(instance, deviceDetailsHelperProvider.get());
        DeviceDetailsActivity_MembersInjector.injectPicasso(instance, Preconditions.checkNotNull(this.activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Base fields plus the presenter from addDeviceDetailsPresenter, fetched once per call and not
     * null-checked.
     */
    private AddDeviceDetailsActivity injectAddDeviceDetailsActivity(AddDeviceDetailsActivity instance) {
        ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectContext(instance, Preconditions.checkNotNull(this.activityComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(this.activityComponent.getDataStore(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(this.activityComponent.getAlertDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(this.activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(this.activityComponent.getLoadingDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectActivity(instance, Preconditions.checkNotNull(this.activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
        AddDeviceDetailsActivity_MembersInjector.injectPresenter(instance, addDeviceDetailsPresenter.get());
        return instance;
    }

}
