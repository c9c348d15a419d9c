package alrelio.android.consumer.home;

import dagger.MembersInjector;

public final class HomeActivityInjector implements MembersInjector<HomeActivity> {

    public static void injectPresenter(HomeActivity instance, HomePresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * Does nothing. HomeComponentImpl sets the presenter through injectPresenter instead.
     */
    @Override
    public void injectMembers(HomeActivity instance) {
        // Fields are set through the static inject methods.
    }
}
