/*
 * Dagger members injector for the QR capture screen: injectPresenter assigns the presenter field
 * directly, while injectMembers sets nothing itself.
 */
package alrelio.android.consumer.diagnosis;

public final class CaptureQRcodeActivity_MembersInjector implements dagger.MembersInjector<CaptureQRcodeActivity> {

    public static void injectPresenter(CaptureQRcodeActivity instance, QrCodePresenter presenter) {
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(CaptureQRcodeActivity instance) {
        // Fields are set through the static inject methods.
    }
}
