package alrelio.android.consumer.service.replacement;

public final class ReplacementFragmentInjector implements a.a_2<ChooseReplacementOptionFragment> {
    /**
     * Writes the package-private presenter field directly, so that field must not become private.
     */
    public static void injectPresenter(ChooseReplacementOptionFragment instance, ReplacementPresenter presenter) {
        instance.presenter = presenter;
    }
}
