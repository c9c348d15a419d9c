/*
 * Fills the injected fields of CrackDetectionCameraXActivity. injectMembers takes one presenter
 * and one Glide RequestManager from their providers and writes them into the activity. The static
 * inject methods each set a single field and can be called with values obtained elsewhere.
 */
package alrelio.consumer.mirrortestsdk.crackdetection.camerax;

import com.bumptech.glide.RequestManager;

import alrelio.consumer.mirrortestsdk.crackdetection.CrackDetectionPresenter;

public final class CrackDetectionCameraXActivity_MembersInjector implements dagger.MembersInjector<CrackDetectionCameraXActivity> {
   private final javax.inject.Provider<CrackDetectionPresenter> presenterProvider;

   private final javax.inject.Provider<RequestManager> requestManagerProvider;

   public CrackDetectionCameraXActivity_MembersInjector(javax.inject.Provider<CrackDetectionPresenter> presenterProvider, javax.inject.Provider<RequestManager> requestManagerProvider) {
      this.presenterProvider = presenterProvider;
      this.requestManagerProvider = requestManagerProvider;
   }

   public static dagger.MembersInjector<CrackDetectionCameraXActivity> create(javax.inject.Provider<CrackDetectionPresenter> presenterProvider, javax.inject.Provider<RequestManager> requestManagerProvider) {
      return new CrackDetectionCameraXActivity_MembersInjector(presenterProvider, requestManagerProvider);
   }

   @Override
   public void injectMembers(CrackDetectionCameraXActivity instance) {
      // The presenter is set before the request manager, and both providers are queried on every
      // call, so injecting twice replaces both fields.
      injectPresenter(instance, presenterProvider.get());
      injectRequestManager(instance, requestManagerProvider.get());
   }

   public static void injectPresenter(CrackDetectionCameraXActivity activity, CrackDetectionPresenter presenter) {
      activity.presenter = presenter;
   }

   public static void injectRequestManager(CrackDetectionCameraXActivity activity, RequestManager requestManager) {
      activity.requestManager = requestManager;
   }
}
