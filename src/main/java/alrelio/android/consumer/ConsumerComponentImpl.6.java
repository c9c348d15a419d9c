package alrelio.android.consumer;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import alrelio.android.consumer.addDevice.warranty.SerialIMEIActivity;
import alrelio.android.consumer.base.activity.ActivityComponent;
import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.base.fragment.BaseFragmentInjector;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;
import alrelio.android.consumer.home.inbox.InboxFragment;
import alrelio.android.consumer.home.inbox.InboxFragment_MembersInjector;
import alrelio.android.consumer.home.inbox.InboxPresenter;
import alrelio.android.consumer.ownership.deviceDetails.deviceBills.DeviceBillsFragment;
import alrelio.android.consumer.ownership.deviceDetails.deviceBills.DeviceBillsFragment_MembersInjector;
import alrelio.android.consumer.ownership.deviceDetails.deviceBills.DeviceBillsPresenter;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DeviceInfoFragment;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DeviceInfoFragment_MembersInjector;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DeviceInfoPresenter;
import alrelio.android.consumer.ownership.mydevices.MyDevicesFragment;
import alrelio.android.consumer.ownership.mydevices.MyDevicesFragment_MembersInjector;
import alrelio.android.consumer.ownership.mydevices.MyDevicesPresenter;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.rateService.RatePresenter;
import alrelio.android.consumer.service.rateService.RateUsActivity;
import alrelio.android.consumer.service.rateService.RateUsActivityMembersInjector;
import alrelio.android.consumer.service.track.document.DocumentUploadActivity;
import alrelio.android.consumer.service.track.document.DocumentUploadActivityMembersInjector;
import alrelio.android.consumer.service.track.document.DocumentUploadPresenter;
import alrelio.android.consumer.service.track.trackDetails.TrackDetailsActivity;
import alrelio.android.consumer.service.track.trackDetails.TrackDetailsActivityMembersInjector;
import alrelio.android.consumer.service.track.trackDetails.TrackDetailsPresenter;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivityMembersInjector;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestPresenter;
import alrelio.android.consumer.splash.SplashFragment;
import alrelio.android.consumer.splash.SplashFragment_MembersInjector;
import alrelio.android.consumer.splash.SplashPresenter;
import alrelio.android.consumer.user.profile.about.ProfileFragmentAbout;
import alrelio.android.consumer.user.profile.about.ProfileFragmentAboutPicassoInjector;
import alrelio.android.consumer.user.profile.documents.ProfileDocumentsInjector;
import alrelio.android.consumer.user.profile.documents.ProfileFragmentDocuments;
import alrelio.android.consumer.user.profile.general.ProfileFragmentGeneral;
import alrelio.android.consumer.user.profile.general.ProfileFragmentGeneral_MembersInjector;

/**
 * Fills the injectable fields of the consumer screens. Shared objects are fetched from
 * activityComponent on every call, and presenters come from the per-screen Provider fields.
 * Nothing here caches a value, so whether two screens share an object is decided by
 * activityComponent and by how each Provider was built.
 */
public final class ConsumerComponentImpl implements ConsumerComponent {
  /**
   * Read only by get() inside the matching inject method. If this field is still null when that
   * method runs, the call throws NullPointerException after all base fields have already been set.
   */
  private Provider<TrackDetailsPresenter> trackDetailsPresenter;

  private Provider<TrackRequestPresenter> trackRequestPresenter;

  private Provider<RatePresenter> rateServicePresenter;

  private Provider<DocumentUploadPresenter> documentUploadPresenter;

  private Provider<SplashPresenter> splashPresenter;

  private Provider<InboxPresenter> inboxPresenter;

  private Provider<DeviceBillsPresenter> deviceBillsPresenter;

  private Provider<MyDevicesPresenter> myDevicesPresenter;

  private Provider<DeviceInfoPresenter> deviceInfoPresenter;

  /**
   * The single source for every non-presenter dependency below. Each inject method asks it again
   * for each field, so an unscoped binding there gives each screen its own object.
   */
  private final ActivityComponent activityComponent;

  private TrackDetailsActivity injectTrackDetailsActivity(TrackDetailsActivity instance) {
    // Every method follows the same order: fields declared on the shared base type are set through
    // ActivityInjector first, and the screen's own fields follow. Keep that order when adding a
    // field. If a component method returns null, checkNotNull throws NullPointerException with
    // this message. The fields set before it stay set, so the instance is left partly filled and
    // the rest are never reached.
    ActivityInjector.injectApplication(instance, Preconditions.checkNotNull(activityComponent.application(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppPreferences(instance, Preconditions.checkNotNull(activityComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectGson(instance, Preconditions.checkNotNull(activityComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLenientGson(instance, Preconditions.checkNotNull(activityComponent.lenientGson(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataManager(instance, Preconditions.checkNotNull(activityComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectEventBus(instance, Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectUserPreferences(instance, Preconditions.checkNotNull(activityComponent.userPreferences(), "Cannot return null from a non-@Nullable component method"));
    // get() runs on each injection, so a recreated activity asks the provider again. It receives
    // the same presenter only if the provider returns the same one.
    TrackDetailsActivityMembersInjector.injectPresenter(instance, trackDetailsPresenter.get());
    TrackDetailsActivityMembersInjector.injectPicasso(instance, Preconditions.checkNotNull(activityComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private TrackRequestActivity injectTrackRequestActivity(TrackRequestActivity instance) {
    ActivityInjector.injectApplication(instance, Preconditions.checkNotNull(activityComponent.application(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppPreferences(instance, Preconditions.checkNotNull(activityComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectGson(instance, Preconditions.checkNotNull(activityComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLenientGson(instance, Preconditions.checkNotNull(activityComponent.lenientGson(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataManager(instance, Preconditions.checkNotNull(activityComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectEventBus(instance, Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectUserPreferences(instance, Preconditions.checkNotNull(activityComponent.userPreferences(), "Cannot return null from a non-@Nullable component method"));
    // Picasso is set before the presenter here, the reverse of TrackDetailsActivity. If either
    // step throws, this order decides which of the two fields is left unset.
    TrackRequestActivityMembersInjector.injectPicasso(instance, Preconditions.checkNotNull(activityComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    TrackRequestActivityMembersInjector.injectPresenter(instance, trackRequestPresenter.get());
    return instance;
  }

  private RateUsActivity injectRateUsActivity(RateUsActivity instance) {
    ActivityInjector.injectApplication(instance, Preconditions.checkNotNull(activityComponent.application(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppPreferences(instance, Preconditions.checkNotNull(activityComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectGson(instance, Preconditions.checkNotNull(activityComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLenientGson(instance, Preconditions.checkNotNull(activityComponent.lenientGson(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataManager(instance, Preconditions.checkNotNull(activityComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectEventBus(instance, Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectUserPreferences(instance, Preconditions.checkNotNull(activityComponent.userPreferences(), "Cannot return null from a non-@Nullable component method"));
    // This screen gets a presenter but no Picasso.
    RateUsActivityMembersInjector.injectPresenter(instance, rateServicePresenter.get());
    return instance;
  }

  /**
   * Only the seven shared activity fields. No presenter or Picasso is set for this screen.
   */
  private SerialIMEIActivity injectSerialIMEIActivity(SerialIMEIActivity instance) {
    ActivityInjector.injectApplication(instance, Preconditions.checkNotNull(activityComponent.application(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppPreferences(instance, Preconditions.checkNotNull(activityComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectGson(instance, Preconditions.checkNotNull(activityComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLenientGson(instance, Preconditions.checkNotNull(activityComponent.lenientGson(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataManager(instance, Preconditions.checkNotNull(activityComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectEventBus(instance, Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectUserPreferences(instance, Preconditions.checkNotNull(activityComponent.userPreferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private DocumentUploadActivity injectDocumentUploadActivity(DocumentUploadActivity instance) {
    ActivityInjector.injectApplication(instance, Preconditions.checkNotNull(activityComponent.application(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppPreferences(instance, Preconditions.checkNotNull(activityComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectGson(instance, Preconditions.checkNotNull(activityComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLenientGson(instance, Preconditions.checkNotNull(activityComponent.lenientGson(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataManager(instance, Preconditions.checkNotNull(activityComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectEventBus(instance, Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectUserPreferences(instance, Preconditions.checkNotNull(activityComponent.userPreferences(), "Cannot return null from a non-@Nullable component method"));
    DocumentUploadActivityMembersInjector.injectPicasso(instance, Preconditions.checkNotNull(activityComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    DocumentUploadActivityMembersInjector.injectPresenter(instance, documentUploadPresenter.get());
    return instance;
  }

  /**
   * As with SerialIMEIActivity, only the seven shared activity fields are set.
   */
  private RaiseRequestResponseActivity injectRaiseRequestResponseActivity(RaiseRequestResponseActivity instance) {
    ActivityInjector.injectApplication(instance, Preconditions.checkNotNull(activityComponent.application(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppPreferences(instance, Preconditions.checkNotNull(activityComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectGson(instance, Preconditions.checkNotNull(activityComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLenientGson(instance, Preconditions.checkNotNull(activityComponent.lenientGson(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDataManager(instance, Preconditions.checkNotNull(activityComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectEventBus(instance, Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectUserPreferences(instance, Preconditions.checkNotNull(activityComponent.userPreferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fragments differ from activities in two ways: they go through BaseFragmentInjector, and they
   * also receive context(). Their base fields start with user preferences rather than application.
   * Every fragment method below repeats these same eight lines in this order.
   */
  private SplashFragment injectSplashFragment(SplashFragment instance) {
    BaseFragmentInjector.injectUserPreferences(instance, Preconditions.checkNotNull(activityComponent.userPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAppPreferences(instance, Preconditions.checkNotNull(activityComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectApplication(instance, Preconditions.checkNotNull(activityComponent.application(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectGson(instance, Preconditions.checkNotNull(activityComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectLenientGson(instance, Preconditions.checkNotNull(activityComponent.lenientGson(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataManager(instance, Preconditions.checkNotNull(activityComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectEventBus(instance, Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    // The presenter is set before Picasso, so a failing presenter provider leaves Picasso unset.
    SplashFragment_MembersInjector.injectPresenter(instance, splashPresenter.get());
    SplashFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNull(activityComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private InboxFragment injectInboxFragment(InboxFragment instance) {
    BaseFragmentInjector.injectUserPreferences(instance, Preconditions.checkNotNull(activityComponent.userPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAppPreferences(instance, Preconditions.checkNotNull(activityComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectApplication(instance, Preconditions.checkNotNull(activityComponent.application(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectGson(instance, Preconditions.checkNotNull(activityComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectLenientGson(instance, Preconditions.checkNotNull(activityComponent.lenientGson(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataManager(instance, Preconditions.checkNotNull(activityComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectEventBus(instance, Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    // This fragment gets a presenter but no Picasso.
    InboxFragment_MembersInjector.injectPresenter(instance, inboxPresenter.get());
    return instance;
  }

  /**
   * Only Picasso is added beyond the base fields. This fragment gets no presenter here.
   */
  private ProfileFragmentAbout injectProfileFragmentAbout(ProfileFragmentAbout instance) {
    BaseFragmentInjector.injectUserPreferences(instance, Preconditions.checkNotNull(activityComponent.userPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAppPreferences(instance, Preconditions.checkNotNull(activityComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectApplication(instance, Preconditions.checkNotNull(activityComponent.application(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectGson(instance, Preconditions.checkNotNull(activityComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectLenientGson(instance, Preconditions.checkNotNull(activityComponent.lenientGson(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataManager(instance, Preconditions.checkNotNull(activityComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectEventBus(instance, Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    ProfileFragmentAboutPicassoInjector.injectPicasso(instance, Preconditions.checkNotNull(activityComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ProfileFragmentDocuments injectProfileFragmentDocuments(ProfileFragmentDocuments instance) {
    BaseFragmentInjector.injectUserPreferences(instance, Preconditions.checkNotNull(activityComponent.userPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAppPreferences(instance, Preconditions.checkNotNull(activityComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectApplication(instance, Preconditions.checkNotNull(activityComponent.application(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectGson(instance, Preconditions.checkNotNull(activityComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectLenientGson(instance, Preconditions.checkNotNull(activityComponent.lenientGson(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataManager(instance, Preconditions.checkNotNull(activityComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectEventBus(instance, Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    // documentsComponent() is called on every injection, and the fragment keeps whatever it
    // returns at that moment. It runs before the Picasso lookup, so a failure here leaves Picasso
    // unset.
    ProfileDocumentsInjector.injectComponent(instance, documentsComponent());
    ProfileDocumentsInjector.injectPicasso(instance, Preconditions.checkNotNull(activityComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ProfileFragmentGeneral injectProfileFragmentGeneral(ProfileFragmentGeneral instance) {
    BaseFragmentInjector.injectUserPreferences(instance, Preconditions.checkNotNull(activityComponent.userPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAppPreferences(instance, Preconditions.checkNotNull(activityComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectApplication(instance, Preconditions.checkNotNull(activityComponent.application(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectGson(instance, Preconditions.checkNotNull(activityComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectLenientGson(instance, Preconditions.checkNotNull(activityComponent.lenientGson(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataManager(instance, Preconditions.checkNotNull(activityComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectEventBus(instance, Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    // profileGeneralEditComponent() is likewise called per injection. This fragment gets neither a
    // presenter nor Picasso here.
    ProfileFragmentGeneral_MembersInjector.injectComponent(instance, profileGeneralEditComponent());
    return instance;
  }

  private DeviceBillsFragment injectDeviceBillsFragment(DeviceBillsFragment instance) {
    BaseFragmentInjector.injectUserPreferences(instance, Preconditions.checkNotNull(activityComponent.userPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAppPreferences(instance, Preconditions.checkNotNull(activityComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectApplication(instance, Preconditions.checkNotNull(activityComponent.application(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectGson(instance, Preconditions.checkNotNull(activityComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectLenientGson(instance, Preconditions.checkNotNull(activityComponent.lenientGson(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataManager(instance, Preconditions.checkNotNull(activityComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectEventBus(instance, Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    // The presenter is set before Picasso, matching the other fragments that take both.
    DeviceBillsFragment_MembersInjector.injectPresenter(instance, deviceBillsPresenter.get());
    DeviceBillsFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNull(activityComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private MyDevicesFragment injectMyDevicesFragment(MyDevicesFragment instance) {
    BaseFragmentInjector.injectUserPreferences(instance, Preconditions.checkNotNull(activityComponent.userPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAppPreferences(instance, Preconditions.checkNotNull(activityComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectApplication(instance, Preconditions.checkNotNull(activityComponent.application(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectGson(instance, Preconditions.checkNotNull(activityComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectLenientGson(instance, Preconditions.checkNotNull(activityComponent.lenientGson(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataManager(instance, Preconditions.checkNotNull(activityComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectEventBus(instance, Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    // The presenter is set before Picasso, so a failing provider leaves Picasso unset.
    MyDevicesFragment_MembersInjector.injectPresenter(instance, myDevicesPresenter.get());
    MyDevicesFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNull(activityComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private DeviceInfoFragment injectDeviceInfoFragment(DeviceInfoFragment instance) {
    BaseFragmentInjector.injectUserPreferences(instance, Preconditions.checkNotNull(activityComponent.userPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectAppPreferences(instance, Preconditions.checkNotNull(activityComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectApplication(instance, Preconditions.checkNotNull(activityComponent.application(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectGson(instance, Preconditions.checkNotNull(activityComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectLenientGson(instance, Preconditions.checkNotNull(activityComponent.lenientGson(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectDataManager(instance, Preconditions.checkNotNull(activityComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentInjector.injectEventBus(instance, Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    // This fragment gets a presenter but no Picasso.
    DeviceInfoFragment_MembersInjector.injectPresenter(instance, deviceInfoPresenter.get());
    return instance;
  }

  // Exposes the activity component's scheduler provider as a provider.
  private static class BaseProvider implements Provider {
    /**
     * Held as given. A null value is not checked here; it only fails, with NullPointerException,
     * at the first get().
     */
    private final ActivityComponent activityModule;

    /**
     * Only stores the component. No component method runs until get(), so constructing this
     * provider never fails on a component that returns null.
     */
    BaseProvider(ActivityComponent activityModule) {
      this.activityModule = activityModule;
    }

    /**
     * The raw Provider type makes get() return Object, so a caller needs a cast to
     * SchedulerProvider2. schedulerProvider() returns the same value already typed.
     */
    @Override
    public Object get() {
      // Nothing is cached. Every get() asks activityModule again, so repeated calls return the
      // same object only if the component does.
      return schedulerProvider();
    }

    public SchedulerProvider2 schedulerProvider() {
      // Throws NullPointerException with this message rather than returning null, so get() never
      // hands out null.
      return Preconditions.checkNotNull(activityModule.schedulerProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Exposes the activity component's local data source as a provider.
  private static class LocalDataSourceProvider implements Provider {
    /**
     * Held as given. A null value surfaces only at the first get().
     */
    private final ActivityComponent activityModule;

    LocalDataSourceProvider(ActivityComponent activityModule) {
      this.activityModule = activityModule;
    }

    /**
     * Returns Object because Provider is raw. Use localDataSource() for the typed
     * AlrelioLocalDataSource.
     */
    @Override
    public Object get() {
      // Not cached. Each call goes back to activityModule.
      return localDataSource();
    }

    public AlrelioLocalDataSource localDataSource() {
      // A null from the component becomes NullPointerException here, so this provider never yields
      // null.
      return Preconditions.checkNotNull(activityModule.localDataSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Exposes the activity component's data manager as a provider.
  private static class DataManagerProvider implements Provider {
    /**
     * Held as given. A null value surfaces only at the first get().
     */
    private final ActivityComponent activityModule;

    DataManagerProvider(ActivityComponent activityModule) {
      this.activityModule = activityModule;
    }

    /**
     * Returns Object because Provider is raw. Use dataManager() for the typed DataManager.
     */
    @Override
    public Object get() {
      // Not cached. Each call goes back to activityModule, the same source the inject methods
      // above read for their DataManager field.
      return dataManager();
    }

    public DataManager dataManager() {
      // A null from the component becomes NullPointerException with this message, so this provider
      // never yields null.
      return Preconditions.checkNotNull(activityModule.dataManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
