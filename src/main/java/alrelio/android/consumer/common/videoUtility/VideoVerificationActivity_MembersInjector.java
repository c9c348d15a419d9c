package alrelio.android.consumer.common.videoUtility;

public final class VideoVerificationActivity_MembersInjector implements a.a_2<VideoVerificationActivity> {

    /**
     * Assigns the injected presenter. The activity must not read presenter before this runs.
     */
    public static void injectPresenter(VideoVerificationActivity instance, ImageUploadPresenter presenter) {
        instance.presenter = presenter;
    }
}
