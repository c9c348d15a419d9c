/*
 * Gives VideoVerificationActivity its presenter field. The instance keeps one provider of
 * ImageUploadPresenter, and each injectMembers call reads a value from that provider and hands it
 * to injectPresenter.
 */
package alrelio.android.consumer.common.videoUtility;

public final class VideoVerificationActivity_MembersInjector implements dagger.MembersInjector<VideoVerificationActivity> {
    private final javax.inject.Provider<ImageUploadPresenter> presenterProvider;

    public VideoVerificationActivity_MembersInjector(javax.inject.Provider<ImageUploadPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector<VideoVerificationActivity> create(javax.inject.Provider<ImageUploadPresenter> presenterProvider) {
        return new VideoVerificationActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(VideoVerificationActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Static, so a caller can set the field without a provider; the value is assigned exactly as
     * given, null included.
     */
    public static void injectPresenter(VideoVerificationActivity instance, ImageUploadPresenter presenter) {
        instance.presenter = presenter;
    }
}
