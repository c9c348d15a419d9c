package alrelio.android.consumer;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import alrelio.android.consumer.addDevice.warranty.AddDevicePresenter;
import alrelio.android.consumer.addDevice.warranty.SerialIMEIFragment;
import alrelio.android.consumer.addDevice.warranty.SerialIMEIFragment_MembersInjector;
import alrelio.android.consumer.base.activity.ActivityComponent;
import alrelio.android.consumer.base.fragment.BaseFragmentInjector;
import alrelio.android.consumer.common.webView.WebFragment;
import alrelio.android.consumer.common.webView.WebFragmentMembersInjector;
import alrelio.android.consumer.common.webView.WebViewPresenter;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimRaiseFragment;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimRaiseFragmentMembersInjector;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimRaisePresenter;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceFragment;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceFragmentInjector;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoicePresenter;
import alrelio.android.consumer.service.issues.addIssue.AddIssuePresenter;
import alrelio.android.consumer.service.issues.addIssue.IssuesFragment;
import alrelio.android.consumer.service.issues.addIssue.IssuesFragmentMembersInjector;
import alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments.DownloadPickupDocumentsFragment;
import alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments.DownloadPickupDocumentsFragment_MembersInjector;
import alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments.PickupDocumentsPresenter;
import alrelio.android.consumer.service.schedule.address.AddressFragment;
import alrelio.android.consumer.service.schedule.address.AddressFragment_MembersInjector;
import alrelio.android.consumer.service.schedule.address.AddressPresenter;
import alrelio.android.consumer.service.schedule.confirm.ConfirmRequestFragment;
import alrelio.android.consumer.service.schedule.confirm.ConfirmRequestFragmentInjector;
import alrelio.android.consumer.service.schedule.confirm.ConfirmRequestPresenter;
import alrelio.android.consumer.service.schedule.timeslot.TimeSlotFragment;
import alrelio.android.consumer.service.schedule.timeslot.TimeSlotFragment_MembersInjector;
import alrelio.android.consumer.service.schedule.timeslot.TimeSlotPresenter;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsListFragment;
import alrelio.android.consumer.service.services.ServicesFragment;
import alrelio.android.consumer.service.services.ServicesFragmentMembersInjector;
import alrelio.android.consumer.user.profile.ProfileFragment;
import alrelio.android.consumer.user.profile.places.ProfileFragmentPlaces;
import alrelio.android.consumer.user.profile.places.ProfileFragmentPlaces_MembersInjector;
import alrelio.android.consumer.user.profile.settings.ProfileFragmentSettings;
import alrelio.android.consumer.user.profile.settings.ProfileFragmentSettingsMembersInjector;

/**
 * Fills the fields of each screen fragment by hand. Every fragment first receives the eight base
 * members from activityComponent, then its own presenter and, for some screens, Picasso. Each
 * private inject method returns the same instance it was given, so a caller can inject and keep
 * using the fragment in one expression.
 */
public final class ConsumerComponentImpl implements ScreenInjector {

    /**
     * The single source of the activity-level objects, Picasso and the local data source. Its
     * getters are called afresh on every injection, so a fragment gets whatever the component
     * returns at that moment.
     */
    private final ActivityComponent activityComponent;

    /**
     * Supplies the SerialIMEIFragment presenter. It is read only after the base members are set,
     * so it must be assigned before any such fragment is injected.
     */
    private Provider<AddDevicePresenter> gsxProvider;

    private Provider<WebViewPresenter> webPresenterProvider;

    /**
     * Each presenter provider below is read with get() inside exactly one inject method. A
     * provider still null at that point throws NullPointerException, after the base members have
     * been set.
     */
    private Provider<AddIssuePresenter> addIssuePresenter;

    private Provider<ClaimRaisePresenter> claimFormPresenter;

    private Provider<UploadInvoicePresenter> uploadInvoicePresenter;

    private Provider<PickupDocumentsPresenter> pickupDocumentsPresenter;

    private Provider<AddressPresenter> addressPresenter;

    private Provider<ConfirmRequestPresenter> confirmPresenter;

    private Provider<TimeSlotPresenter> timeSlotPresenterProvider;

    /**
     * Raw Provider with no type argument; a get() through it yields Object.
     */
    private Provider servicesPresenterProvider;

    // Fragment member injection
    private SerialIMEIFragment injectSerialIMEIFragment(SerialIMEIFragment instance) {
	// The shared base members go first, in the same order in every inject method. Each getter
	// result passes through Preconditions.checkNotNull, which throws NullPointerException with the
	// given message when the component returns null. Injection then stops at that line, so fields
	// set above it stay set and the fields below it stay unset.
	BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(activityComponent.getHostContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getLoadingDialog(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getAlertDialog(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getDataStore(), "Cannot return null from a non-@Nullable component method"));
	// One get() call per injection. Whether two fragments share a presenter depends on how
	// gsxProvider was bound, not on this method.
	SerialIMEIFragment_MembersInjector.injectPresenter(instance, gsxProvider.get());
	// Picasso is set after the presenter here. A null Picasso therefore leaves a fragment that has
	// a presenter but no image loader.
	SerialIMEIFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNull(activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
	return instance;
    }

    /**
     * Web screen: the base members, then a presenter taken from webPresenterProvider, with no
     * image loader.
     */
    private WebFragment injectWebFragment(WebFragment instance) {
	BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(activityComponent.getHostContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getLoadingDialog(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getAlertDialog(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getDataStore(), "Cannot return null from a non-@Nullable component method"));
	// One get() call per injection, made only after all eight base checks have passed.
	WebFragmentMembersInjector.injectPresenter(instance, webPresenterProvider.get());
	return instance;
    }

    /**
     * Saved places screen: the base members, then the presenter from placesEditComponent().
     */
    private ProfileFragmentPlaces injectProfileFragmentPlaces(ProfileFragmentPlaces instance) {
	BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(activityComponent.getHostContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getLoadingDialog(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getAlertDialog(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getDataStore(), "Cannot return null from a non-@Nullable component method"));
	// The presenter comes from placesEditComponent(), not from a Provider field. That method runs
	// once for every injection of this fragment.
	ProfileFragmentPlaces_MembersInjector.injectPresenter(instance, placesEditComponent());
	return instance;
    }

    /**
     * Settings screen: the base members, then the presenter from settingsComponent().
     */
    private ProfileFragmentSettings injectProfileFragmentSettings(ProfileFragmentSettings instance) {
	BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(activityComponent.getHostContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getLoadingDialog(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getAlertDialog(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getDataStore(), "Cannot return null from a non-@Nullable component method"));
	// Like the places screen, the presenter comes from settingsComponent(), called once for every
	// injection, rather than from a Provider field.
	ProfileFragmentSettingsMembersInjector.injectPresenter(instance, settingsComponent());
	return instance;
    }

    /**
     * This fragment takes only the base members; no presenter or image loader is set for it here.
     */
    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
	BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(activityComponent.getHostContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getLoadingDialog(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getAlertDialog(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getDataStore(), "Cannot return null from a non-@Nullable component method"));
	return instance;
    }

    /**
     * Issue screen: the base members, then the presenter from addIssuePresenter.
     */
    private IssuesFragment injectIssuesFragment(IssuesFragment instance) {
	BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(activityComponent.getHostContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getLoadingDialog(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getAlertDialog(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getDataStore(), "Cannot return null from a non-@Nullable component method"));
	IssuesFragmentMembersInjector.injectPresenter(instance, addIssuePresenter.get());
	return instance;
    }

    /**
     * Claim form screen: the base members, then the presenter from claimFormPresenter.
     */
    private ClaimRaiseFragment injectClaimRaiseFragment(ClaimRaiseFragment instance) {
	BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(activityComponent.getHostContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getLoadingDialog(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getAlertDialog(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getDataStore(), "Cannot return null from a non-@Nullable component method"));
	ClaimRaiseFragmentMembersInjector.injectPresenter(instance, claimFormPresenter.get());
	return instance;
    }

    /**
     * Invoice upload screen: the base members, then Picasso, then the presenter.
     */
    private UploadInvoiceFragment injectUploadInvoiceFragment(UploadInvoiceFragment instance) {
	BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(activityComponent.getHostContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getLoadingDialog(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getAlertDialog(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getDataStore(), "Cannot return null from a non-@Nullable component method"));
	// Unlike SerialIMEIFragment, Picasso is set before the presenter. A null Picasso therefore
	// throws before uploadInvoicePresenter.get() is ever called.
	UploadInvoiceFragmentInjector.injectPicasso(instance, Preconditions.checkNotNull(activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
	UploadInvoiceFragmentInjector.injectPresenter(instance, uploadInvoicePresenter.get());
	return instance;
    }

    /**
     * Pickup documents screen: the base members, then the presenter from pickupDocumentsPresenter.
     */
    private DownloadPickupDocumentsFragment injectDownloadPickupDocumentsFragment(DownloadPickupDocumentsFragment instance) {
	BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(activityComponent.getHostContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getLoadingDialog(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getAlertDialog(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getDataStore(), "Cannot return null from a non-@Nullable component method"));
	DownloadPickupDocumentsFragment_MembersInjector.injectPresenter(instance, pickupDocumentsPresenter.get());
	return instance;
    }

    /**
     * Only the base members are set; this screen gets no presenter or Picasso from this class.
     */
    private ServiceLocationsListFragment injectServiceLocationsListFragment(ServiceLocationsListFragment instance) {
	BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(activityComponent.getHostContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getLoadingDialog(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getAlertDialog(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getDataStore(), "Cannot return null from a non-@Nullable component method"));
	return instance;
    }

    /**
     * Services screen: the base members, then the presenter from servicesComponent(), then Picasso
     * as the image loader.
     */
    private ServicesFragment injectServicesFragment(ServicesFragment instance) {
	BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(activityComponent.getHostContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getLoadingDialog(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getAlertDialog(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getDataStore(), "Cannot return null from a non-@Nullable component method"));
	// The presenter comes from servicesComponent(), called for every injection. The
	// servicesPresenterProvider field is not read here.
	ServicesFragmentMembersInjector.injectPresenter(instance, servicesComponent());
	// The image loader slot receives the Picasso instance from the component. A null result throws
	// before the method returns, after the presenter has already been set.
	ServicesFragmentMembersInjector.injectImageLoader(instance, Preconditions.checkNotNull(activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
	return instance;
    }

    /**
     * Address screen: the base members, then the presenter from addressPresenter.
     */
    private AddressFragment injectAddressFragment(AddressFragment instance) {
	BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(activityComponent.getHostContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getLoadingDialog(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getAlertDialog(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getDataStore(), "Cannot return null from a non-@Nullable component method"));
	AddressFragment_MembersInjector.injectPresenter(instance, addressPresenter.get());
	return instance;
    }

    /**
     * Confirmation screen: the base members, then Picasso, then the presenter.
     */
    private ConfirmRequestFragment injectConfirmRequestFragment(ConfirmRequestFragment instance) {
	BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(activityComponent.getHostContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getLoadingDialog(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getAlertDialog(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getDataStore(), "Cannot return null from a non-@Nullable component method"));
	// Picasso is set before the presenter, as on the upload invoice screen. A null from
	// getPicasso() leaves the presenter unset.
	ConfirmRequestFragmentInjector.injectPicasso(instance, Preconditions.checkNotNull(activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
	ConfirmRequestFragmentInjector.injectPresenter(instance, confirmPresenter.get());
	return instance;
    }

    /**
     * Time slot screen: the base members, then the presenter from timeSlotPresenterProvider.
     */
    private TimeSlotFragment injectTimeSlotFragment(TimeSlotFragment instance) {
	BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(activityComponent.getHostContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(activityComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent.getLoadingDialog(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(activityComponent.getAlertDialog(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(activityComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
	BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(activityComponent.getDataStore(), "Cannot return null from a non-@Nullable component method"));
	TimeSlotFragment_MembersInjector.injectPresenter(instance, timeSlotPresenterProvider.get());
	return instance;
    }

    /**
     * Adapts activityComponent.getLocalDataSource() to the raw Provider interface. get() therefore
     * returns Object, and a caller holding it as a Provider must cast the result to
     * AlrelioLocalDataSource.
     */
    private static class LocalDataSourceProvider implements Provider {
	private final ActivityComponent activityComponent;

	/**
	 * Keeps the component reference and calls it lazily. Building this provider never touches the
	 * local data source itself.
	 */
	LocalDataSourceProvider(ActivityComponent activityComponent) {
	    this.activityComponent = activityComponent;
	}

	@Override
	public Object get() {
	    // Delegates to the typed method so both paths apply the same null check. Nothing is cached
	    // here: every get() asks the component again.
	    return getLocalDataSource();
	}

	public AlrelioLocalDataSource getLocalDataSource() {
	    // Throws NullPointerException instead of handing out null when the component has no local
	    // data source.
	    return Preconditions.checkNotNull(activityComponent.getLocalDataSource(), "Cannot return null from a non-@Nullable component method");
	}
    }
}
