package alrelio.android.consumer.service.ber;

public final class BERActivity_MembersInjector implements a.a_2<BERActivity> {

    /**
     * Writes the package-private field directly, which is why that field is not private.
     */
    public static void injectPresenter(BERActivity instance, BERPresenter presenter) {
        instance.presenter = presenter;
    }
}
