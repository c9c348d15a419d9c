package alrelio.consumer.mirrortestsdk.crackdetection.intro;

public final class CrackScreenIntroActivity_MembersInjector implements a.a_2<CrackScreenIntroActivity> {

   /**
    * Assigns the field directly, so presenter must stay package-visible.
    */
   public static void injectPresenter(CrackScreenIntroActivity activity, CrackDetectionIntroPresenter presenter) {
      activity.presenter = presenter;
   }
}
