package alrelio.android.consumer.service.rateService;

/**
 * Sets the presenter field directly, which needs the field to be package-visible.
 */
public final class RateUsActivityMembersInjector implements a.a_2<RateUsActivity> {

    public static void injectPresenter(RateUsActivity rateUsActivity, RatePresenter presenter) {
        rateUsActivity.presenter = presenter;
    }
}
