/*
 * Gives dependencies to three existing objects, using values read from an AppComponent plus one
 * dependency from an ActivityModule. Both are required and are set through the Builder, which
 * checks them once in build(). Each public inject call hands its argument to a private helper. The
 * helper reads each value from appComponent at that moment and writes it in through the matching
 * MembersInjector static methods. Every component getter is wrapped in checkNotNull, so a null
 * from the component shows up as a NullPointerException during injection, not at build time.
 * Nothing built here is cached between calls.
 */
package alrelio.android.consumer;

import dagger.internal.Preconditions;
import alrelio.android.consumer.android.AppComponent;
import alrelio.android.consumer.android.fcm.MyFirebaseMessagingService;
import alrelio.android.consumer.android.fcm.MyFirebaseMessagingServiceMembersInjector;
import alrelio.android.consumer.base.activity.ActivityModule;
import alrelio.android.consumer.base.activity.ActivityModuleFactory;
import alrelio.android.consumer.localNotification.LocalNotificationWorker;
import alrelio.android.consumer.localNotification.LocalNotificationWorkerMembersInjector;
import alrelio.android.consumer.warrantyregistration.boot.FirstBootService;
import alrelio.android.consumer.warrantyregistration.boot.FirstBootServiceFactory;
import alrelio.android.consumer.warrantyregistration.boot.FirstBootWorker;
import alrelio.android.consumer.warrantyregistration.boot.FirstBootWorkerMembersInjector;

public final class ConsumerInjectorImpl implements ConsumerInjector {

    private final AppComponent appComponent;
    private final ActivityModule activityModule;

    private ConsumerInjectorImpl(ActivityModule activityModule,
                                 AppComponent appComponent) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Makes one factory call per injection with positional arguments: data manager, repository,
     * schedulers, the ActivityModule's provided dependency, then context. A change to the
     * factory's parameter order must be mirrored here. Each call reads the component again.
     */
    private FirstBootService createFirstBootService() {
        return FirstBootServiceFactory.newInstance(
                        Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.getSchedulers(), "Cannot return null from a non-@Nullable component method"),
                        ActivityModuleFactory.provideDependency(activityModule),
                        Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(FirstBootWorker worker) {
        injectFirstBootWorker(worker);
    }

    @Override
    public void inject(MyFirebaseMessagingService service) {
        injectFcmService(service);
    }

    @Override
    public void inject(LocalNotificationWorker worker) {
        injectLocalNotificationWorker(worker);
    }

    /**
     * Sets the context, then the data manager as preferences, then a new boot service. If a later
     * getter returns null, the NullPointerException comes after the earlier fields are already
     * set, so the worker can be left partly injected. The returned instance is ignored by inject.
     */
    private FirstBootWorker injectFirstBootWorker(FirstBootWorker instance) {
        FirstBootWorkerMembersInjector.injectContext(instance,
                Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
        FirstBootWorkerMembersInjector.injectPreferences(instance,
                Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
        FirstBootWorkerMembersInjector.injectBootService(instance, createFirstBootService());
        return instance;
    }

    /**
     * The messaging service receives just one value, the component's data manager, through its
     * repository setter.
     */
    private MyFirebaseMessagingService injectFcmService(MyFirebaseMessagingService instance) {
        MyFirebaseMessagingServiceMembersInjector.injectRepository(instance,
                Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Only the context is supplied to this worker. Like the other helpers, its return value goes
     * unused by the caller.
     */
    private LocalNotificationWorker injectLocalNotificationWorker(LocalNotificationWorker instance) {
        LocalNotificationWorkerMembersInjector.injectContext(instance,
                Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Both setters must be called before build(). Each setter rejects null at once with a
     * NullPointerException, and calling one again replaces the earlier value. build() throws an
     * IllegalStateException naming the first missing module, checking ActivityModule before
     * AppComponent.
     */
    public static final class Builder {
        private ActivityModule activityModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder setActivityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public ConsumerInjector build() {
            Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);

            return new ConsumerInjectorImpl(
                    activityModule, appComponent);
        }
    }

}
