package alrelio.android.consumer;

import alrelio.android.consumer.addDevice.AddUnregisteredDeviceActivity;
import alrelio.android.consumer.addDevice.selectModel.SelectModelActivity;
import alrelio.android.consumer.addDevice.selectSubcategory.SelectSubCategoryActivity;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;
import alrelio.android.consumer.diagnosis.CaptureQRcodeActivity;
import alrelio.android.consumer.faqs.FAQActivity;
import alrelio.android.consumer.ownership.mydevices.MyDevicesActivity;
import alrelio.android.consumer.service.ber.BERActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimRaiseActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceActivity;
import alrelio.android.consumer.service.issues.addIssue.IssuesActivity;
import alrelio.android.consumer.service.issues.issueImage.IssueImagesActivity;
import alrelio.android.consumer.service.issues.speakIssue.SpeakIssueActivity;
import alrelio.android.consumer.service.issues.writeIssue.WriteIssueActivity;
import alrelio.android.consumer.service.schedule.ScheduleActivity;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsActivity;
import alrelio.android.consumer.service.serviceEstimator.ServiceEstimatorActivity;
import alrelio.android.consumer.service.servicemodes.ServiceModesActivity;

/**
 * Fills the fields of each screen from the shared activity component and from per-screen presenter
 * providers. Every shared dependency is checked for null as it is read, so a missing binding fails
 * during injection with a NullPointerException carrying the quoted message, not later when the
 * screen first uses it.
 */
public final class ConsumerComponentImpl implements ScreenInjector {
  /**
   * Presenter providers, one per screen that takes a presenter. get() is called once per
   * injection, so a screen holds whatever that single call returned.
   */
  private javax.inject.Provider<alrelio.android.consumer.service.issues.issueImage.IssueImageUploader> issueImageProvider;

  private javax.inject.Provider<alrelio.android.consumer.service.issues.speakIssue.SpeakIssuePresenter> speakIssueProvider;

  private javax.inject.Provider<alrelio.android.consumer.addDevice.selectSubcategory.SelectSubcategoryPresenter> selectSubCategoryPresenter;

  private javax.inject.Provider<alrelio.android.consumer.addDevice.selectModel.SelectModelPresenter> selectModelProvider;

  private javax.inject.Provider<alrelio.android.consumer.faqs.FAQPresenter> faqsProvider;

  private javax.inject.Provider<alrelio.android.consumer.diagnosis.QrCodePresenter> captureQRcodeProvider;

  private javax.inject.Provider<alrelio.android.consumer.service.serviceEstimator.ServiceEstimatorPresenter> serviceEstimatorProvider;

  private javax.inject.Provider<alrelio.android.consumer.service.servicemodes.ServiceModesPresenter> serviceModesProvider;

  private javax.inject.Provider<alrelio.android.consumer.service.ber.BERPresenter> berProvider;

  /**
   * Source of every shared dependency. It is asked again on each injection rather than cached
   * here, so each screen gets what the component returns at that moment.
   */
  private final alrelio.android.consumer.base.activity.ActivityComponent activityComponent;

  // Supplies the local data source exposed by the activity component.
  private static class LocalDataSourceProvider implements javax.inject.Provider {
    private final alrelio.android.consumer.base.activity.ActivityComponent activityComponent;

    /**
     * The interface is used raw, so callers get an Object and must cast it to
     * AlrelioLocalDataSource themselves.
     */
    @Override
    public Object get() {
      return getLocalDataSource();
    }

    LocalDataSourceProvider(alrelio.android.consumer.base.activity.ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    /**
     * Throws NullPointerException with the quoted message if the component yields null, so this
     * provider never hands out null.
     */
    public AlrelioLocalDataSource getLocalDataSource() {
      return dagger.internal.Preconditions.checkNotNull(activityComponent.localDataSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared sequence used by every screen below, always in this order: context, preferences, gson,
   * data repository, event bus, analytics, API service. If one null check throws, the later fields
   * stay unset. This screen needs nothing beyond it.
   */
  private MyDevicesActivity injectMyDevicesActivity(MyDevicesActivity instance) {
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.applicationContext(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    // The data repository and the API service always go through injectAlternate, never inject. New
    // screens should use the same method per dependency as the rest of this file.
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlternate(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.dataRepository(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlternate(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    // Returns the same instance it was given, so the call can be used inline.
    return instance;
  }

  /**
   * Shared dependencies only; no presenter or image loader.
   */
  private AddUnregisteredDeviceActivity injectAddUnregisteredDeviceActivity(AddUnregisteredDeviceActivity instance) {
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.applicationContext(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlternate(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.dataRepository(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlternate(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Shared dependencies first, then the presenter and Picasso. The screen-specific steps run only
   * if all seven shared null checks passed.
   */
  private SelectSubCategoryActivity injectSelectSubCategoryActivity(
      SelectSubCategoryActivity instance) {
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.applicationContext(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlternate(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.dataRepository(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlternate(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    // The presenter is not null-checked here, unlike the component-supplied values.
    alrelio.android.consumer.addDevice.selectSubcategory.SelectSubCategoryActivity_MembersInjector.injectPresenter(instance, selectSubCategoryPresenter.get());
    // Picasso comes from the component and is null-checked like the shared dependencies.
    alrelio.android.consumer.addDevice.selectSubcategory.SelectSubCategoryActivity_MembersInjector.injectPicasso(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same shape as the subcategory screen, but its members are set through
   * SelectModelActivityInjector rather than a _MembersInjector class.
   */
  private SelectModelActivity injectSelectModelActivity(SelectModelActivity instance) {
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.applicationContext(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlternate(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.dataRepository(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlternate(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    // A fresh get() on each injection. Two instances of this screen each receive the result of
    // their own call.
    alrelio.android.consumer.addDevice.selectModel.SelectModelActivityInjector.injectPresenter(instance, selectModelProvider.get());
    alrelio.android.consumer.addDevice.selectModel.SelectModelActivityInjector.injectPicasso(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Shared dependencies only.
   */
  private UploadInvoiceActivity injectUploadInvoiceActivity(UploadInvoiceActivity instance) {
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.applicationContext(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlternate(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.dataRepository(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlternate(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Shared dependencies, then the presenter, then Picasso. The presenter is set first, so it is
   * already in place even if the Picasso null check throws.
   */
  private FAQActivity injectFAQActivity(FAQActivity instance) {
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.applicationContext(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlternate(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.dataRepository(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlternate(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.faqs.FAQActivityMembersInjector.injectPresenter(instance, faqsProvider.get());
    alrelio.android.consumer.faqs.FAQActivityMembersInjector.injectPicasso(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Shared dependencies plus a presenter; no Picasso for this screen.
   */
  private CaptureQRcodeActivity injectCaptureQRcodeActivity(CaptureQRcodeActivity instance) {
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.applicationContext(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlternate(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.dataRepository(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlternate(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    // Only step beyond the shared sequence. It runs after all seven shared null checks have
    // passed.
    alrelio.android.consumer.diagnosis.CaptureQRcodeActivity_MembersInjector.injectPresenter(instance, captureQRcodeProvider.get());
    return instance;
  }

  /**
   * Shared dependencies plus a presenter.
   */
  private ServiceEstimatorActivity injectServiceEstimatorActivity(ServiceEstimatorActivity instance) {
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.applicationContext(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlternate(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.dataRepository(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlternate(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.service.serviceEstimator.ServiceEstimatorActivity_MembersInjector.injectPresenter(instance, serviceEstimatorProvider.get());
    return instance;
  }

  /**
   * Shared dependencies plus a presenter.
   */
  private ServiceModesActivity injectServiceModesActivity(ServiceModesActivity instance) {
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.applicationContext(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlternate(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.dataRepository(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlternate(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    // The presenter is passed through injectMembers here, not injectPresenter as on the other
    // screens.
    alrelio.android.consumer.service.servicemodes.ServiceModesActivity_MembersInjector.injectMembers(instance, serviceModesProvider.get());
    return instance;
  }

  /**
   * Shared dependencies only. It uses no presenter provider, unlike the service modes and
   * estimator screens.
   */
  private ServiceLocationsActivity injectServiceLocationsActivity(ServiceLocationsActivity instance) {
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.applicationContext(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlternate(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.dataRepository(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlternate(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Shared dependencies only.
   */
  private ScheduleActivity injectScheduleActivity(ScheduleActivity instance) {
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.applicationContext(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlternate(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.dataRepository(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlternate(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Shared dependencies plus a presenter.
   */
  private BERActivity injectBERActivity(BERActivity instance) {
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.applicationContext(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlternate(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.dataRepository(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlternate(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.service.ber.BERActivity_MembersInjector.injectPresenter(instance, berProvider.get());
    return instance;
  }

  /**
   * Shared dependencies only. The related issue screens for images and speech each take their own
   * presenter.
   */
  private IssuesActivity injectIssuesActivity(IssuesActivity instance) {
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.applicationContext(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlternate(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.dataRepository(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlternate(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Shared dependencies, then Picasso, then the presenter. This is the reverse of the FAQ and
   * selection screens, so here a null Picasso leaves the presenter unset.
   */
  private IssueImagesActivity injectIssueImagesActivity(IssueImagesActivity instance) {
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.applicationContext(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlternate(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.dataRepository(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlternate(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    // Null-checked before the presenter is fetched. If it throws, issueImageProvider.get() is
    // never called.
    alrelio.android.consumer.service.issues.issueImage.IssueImagesActivity_MembersInjector.injectPicasso(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.service.issues.issueImage.IssueImagesActivity_MembersInjector.injectPresenter(instance, issueImageProvider.get());
    return instance;
  }

  /**
   * Shared dependencies plus a presenter.
   */
  private SpeakIssueActivity injectSpeakIssueActivity(SpeakIssueActivity instance) {
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.applicationContext(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlternate(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.dataRepository(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlternate(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.service.issues.speakIssue.SpeakIssueActivity_MembersInjector.injectPresenter(instance, speakIssueProvider.get());
    return instance;
  }

  /**
   * Shared dependencies only; no presenter.
   */
  private WriteIssueActivity injectWriteIssueActivity(WriteIssueActivity instance) {
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.applicationContext(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlternate(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.dataRepository(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlternate(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Shared dependencies only, same as UploadInvoiceActivity in the same claim flow.
   */
  private ClaimRaiseActivity injectClaimRaiseActivity(ClaimRaiseActivity instance) {
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.applicationContext(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.preferences(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlternate(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.dataRepository(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.inject(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    alrelio.android.consumer.base.activity.ActivityInjector.injectAlternate(instance, dagger.internal.Preconditions.checkNotNull(activityComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
}
