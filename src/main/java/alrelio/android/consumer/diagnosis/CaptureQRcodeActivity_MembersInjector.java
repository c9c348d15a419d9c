package alrelio.android.consumer.diagnosis;

/**
 * Sets the presenter on CaptureQRcodeActivity by direct field assignment.
 */
public final class CaptureQRcodeActivity_MembersInjector implements a.a_2<CaptureQRcodeActivity> {

    public static void injectPresenter(CaptureQRcodeActivity instance, QrCodePresenter presenter) {
        // The presenter field must stay non-private for this assignment to compile.
        instance.presenter = presenter;
    }
}
