/*
 * Wires the home activity and its two fragments from an ActivityComponent and a HomeModule. The
 * Builder must receive both before build(), which fails if either is missing. Each inject call
 * copies shared services from the activity component onto the target, checking every one for null.
 * It then adds screen-specific members: a HomePresenter for the activity, a HomePresenter from a
 * different factory for HomeFragment, and a HomeDataPresenter for HomeFragmentMedion. Both
 * fragments also get a new ActionsAdapter, and presenters are requested from their factories again
 * on every inject call.
 */
package alrelio.android.consumer.home;

import dagger.internal.Preconditions;

import alrelio.android.consumer.android.di.HomeInteractorFactory;
import alrelio.android.consumer.android.di.HomeModule;
import alrelio.android.consumer.android.di.HomePresenterFactory;
import alrelio.android.consumer.android.di.HomePresenterLocalFactory;
import alrelio.android.consumer.base.activity.ActivityComponent;
import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.base.fragment.BaseFragmentInjector;
import alrelio.android.consumer.util.DeviceIdentifier;

public final class HomeComponentImpl implements HomeComponent {
    /**
     * Source of every shared service. Each getter is called again on every injection, so nothing
     * is cached here.
     */
    private final ActivityComponent baseComponent;
    /**
     * Module passed as the first argument to every presenter factory.
     */
    private final HomeModule appComponent;

    /**
     * Private, so instances come only from Builder.build(), which has already checked both
     * arguments.
     */
    private HomeComponentImpl(HomeModule appComponent, ActivityComponent baseComponent) {
        this.baseComponent = baseComponent;
        this.appComponent = appComponent;
    }

    /**
     * Entry point for creating the component; see Builder for the two required inputs.
     */
    public static HomeComponentImpl.Builder builder() {
        return new HomeComponentImpl.Builder();
    }

    /**
     * Presenter for HomeActivity. Here analytics comes before user preferences, unlike the two
     * providers below, so keep each argument list matched to its own factory's parameter order.
     * Each checkNotNull throws NullPointerException with the given message if the component
     * returns null.
     */
    private HomePresenter providePlanPresenter() {

        return HomePresenterFactory.provideHomePresenter(appComponent, Preconditions.checkNotNull(baseComponent.getDataSource(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(baseComponent.getLocalDataSource(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(baseComponent.getSchedulers(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(baseComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(baseComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(baseComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Presenter for HomeFragment, from the local factory, with the same inputs as above but user
     * preferences before analytics.
     */
    private HomePresenter provideDiagnosisPresenter() {
        return HomePresenterLocalFactory.provideHomePresenterLocal(appComponent, Preconditions.checkNotNull(baseComponent.getDataSource(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(baseComponent.getLocalDataSource(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(baseComponent.getSchedulers(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(baseComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(baseComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(baseComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Creates a new adapter on every call, so HomeFragment and HomeFragmentMedion never share one.
     * It needs only the Picasso instance.
     */
    private ActionsAdapter provideActionsAdapter() {
        return new ActionsAdapter(Preconditions.checkNotNull(baseComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Presenter for HomeFragmentMedion. It is typed as HomeDataPresenter rather than HomePresenter
     * and is built by the interactor factory.
     */
    private HomeDataPresenter provideHomeDataPresenter() {
        return HomeInteractorFactory.provideHomeInteractor(appComponent, Preconditions.checkNotNull(baseComponent.getDataSource(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(baseComponent.getLocalDataSource(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(baseComponent.getSchedulers(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(baseComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(baseComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(baseComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void injectActivity(HomeActivity activity) {
        // The returned instance is ignored; injection works by side effect on the activity that
        // was passed in.
        this.injectActivityMembers(activity);

    }

    @Override
    public void injectFragment(HomeFragment fragment) {
        this.injectFragmentMembers(fragment);
    }

    @Override
    public void injectFragmentMedion(HomeFragmentMedion fragment) {
        this.injectFragmentMedionMembers(fragment);

    }

    /**
     * Sets the seven base activity members through ActivityInjector, then the presenter. A null
     * from any getter throws before the later fields are set, which leaves the activity partly
     * injected.
     */
    private HomeActivity injectActivityMembers(HomeActivity instance) {
        // Each base member is read from the component at injection time, so the activity holds
        // whatever instance the component returns at that moment.
        ActivityInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(baseComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(baseComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectDataStore(instance, Preconditions.checkNotNull(baseComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectHostContext(instance, Preconditions.checkNotNull(baseComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectBottomSheet(instance, Preconditions.checkNotNull(baseComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectContext(instance, Preconditions.checkNotNull(baseComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAlertDialog(instance, Preconditions.checkNotNull(baseComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
        // The presenter is set last, and the factory is asked for it again on each injection.
        HomeActivityInjector.injectPresenter(instance, this.providePlanPresenter());
        return instance;
    }

    /**
     * Sets the eight base fragment members, then HomeFragment's presenter, Picasso, adapter and
     * device identifier.
     */
    private HomeFragment injectFragmentMembers(HomeFragment instance) {
        BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(baseComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(baseComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(baseComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(baseComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(baseComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(baseComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(baseComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(baseComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
        HomeFragmentInjector.injectPresenter(instance, this.provideDiagnosisPresenter());
        HomeFragmentInjector.injectPicasso(instance, Preconditions.checkNotNull(baseComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
        HomeFragmentInjector.injectAdapter(instance, this.provideActionsAdapter());
        // getDeviceInfo is cast to DeviceIdentifier before the null check. A null passes the cast
        // and is caught by checkNotNull, while an object of any other type throws
        // ClassCastException.
        HomeFragmentInjector.injectDeviceInfo(instance, Preconditions.checkNotNull((DeviceIdentifier) baseComponent.getDeviceInfo(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Sets the same base members as for HomeFragment, but the presenter slot takes a
     * HomeDataPresenter and is filled through HomeFragmentMedionInjector.
     */
    private HomeFragmentMedion injectFragmentMedionMembers(HomeFragmentMedion instance) {

        BaseFragmentInjector.injectActivity(instance, Preconditions.checkNotNull(baseComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectHostContext(instance, Preconditions.checkNotNull(baseComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(baseComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(baseComponent.getDialog(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectDataStore(instance, Preconditions.checkNotNull(baseComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectAlertDialog(instance, Preconditions.checkNotNull(baseComponent.getBaseDialog(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectBottomSheet(instance, Preconditions.checkNotNull(baseComponent.getBottomSheet(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectContext(instance, Preconditions.checkNotNull(baseComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));


        HomeFragmentMedionInjector.injectHomePresenter(instance, this.provideHomeDataPresenter());
        HomeFragmentMedionInjector.injectPicasso(instance, Preconditions.checkNotNull(baseComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
        HomeFragmentMedionInjector.injectAdapter(instance, this.provideActionsAdapter());
        HomeFragmentMedionInjector.injectDeviceInfo(instance, Preconditions.checkNotNull((DeviceIdentifier) baseComponent.getDeviceInfo(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Collects the two required inputs. The setters reject null at once and return this for
     * chaining.
     */
    public static final class Builder {

        private HomeModule homeModule;

        private ActivityComponent activityComponent;

        private Builder() {
        }

        /**
         * Stores the HomeModule. A null argument throws NullPointerException here rather than at
         * build().
         */
        public Builder setActivityModule(HomeModule activityModule) {
            this.homeModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * Stores the component that supplies every shared service; a null argument throws at once.
         */
        public Builder setComponent(ActivityComponent activityComponent) {
            this.activityComponent = Preconditions.checkNotNull(activityComponent);
            return this;
        }

        /**
         * Returns the interface type. A missing module or component makes checkBuilderRequirement
         * throw IllegalStateException naming the missing class.
         */
        public HomeComponent build() {
            Preconditions.checkBuilderRequirement(this.homeModule, HomeModule.class);
            Preconditions.checkBuilderRequirement(this.activityComponent, ActivityComponent.class);
            return new HomeComponentImpl(this.homeModule, this.activityComponent);
        }
    }
}
