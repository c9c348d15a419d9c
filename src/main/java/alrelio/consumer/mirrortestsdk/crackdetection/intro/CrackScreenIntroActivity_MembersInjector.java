/*
 * Sets the presenter field of CrackScreenIntroActivity. injectMembers fetches a
 * CrackDetectionIntroPresenter from the provider on each call and hands it to injectPresenter.
 */
package alrelio.consumer.mirrortestsdk.crackdetection.intro;

public final class CrackScreenIntroActivity_MembersInjector implements dagger.MembersInjector<CrackScreenIntroActivity> {
   private final javax.inject.Provider<CrackDetectionIntroPresenter> presenterProvider;

   public CrackScreenIntroActivity_MembersInjector(javax.inject.Provider<CrackDetectionIntroPresenter> presenterProvider) {
      this.presenterProvider = presenterProvider;
   }

   public static dagger.MembersInjector<CrackScreenIntroActivity> create(javax.inject.Provider<CrackDetectionIntroPresenter> presenterProvider) {
      return new CrackScreenIntroActivity_MembersInjector(presenterProvider);
   }

   @Override
   public void injectMembers(CrackScreenIntroActivity instance) {
      injectPresenter(instance, presenterProvider.get());
   }

   public static void injectPresenter(CrackScreenIntroActivity activity, CrackDetectionIntroPresenter presenter) {
      // The activity field is package-private, so this injector has to live in the same package to
      // assign it.
      activity.presenter = presenter;
   }
}
