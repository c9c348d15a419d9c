package alrelio.consumer.mirrortestsdk.crackdetection.camerax;

import com.bumptech.glide.i;

import alrelio.consumer.mirrortestsdk.crackdetection.CrackDetectionPresenter;

public final class CrackDetectionCameraXActivity_MembersInjector implements a.a_2<CrackDetectionCameraXActivity> {

   /**
    * Assigns the field directly, so presenter and requestManager must stay visible to this
    * package.
    */
   public static void injectPresenter(CrackDetectionCameraXActivity activity, CrackDetectionPresenter presenter) {
      activity.presenter = presenter;
   }

   public static void injectRequestManager(CrackDetectionCameraXActivity activity, i requestManager) {
      activity.requestManager = requestManager;
   }
}
