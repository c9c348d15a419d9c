/*
 * Fills the presenter field of a TimeSlotFragment for Dagger. Each injectMembers call takes a
 * fresh value from the provider and writes it through injectPresenter. Because the field is
 * written directly, the fragment's presenter field must stay visible to this package.
 */
package alrelio.android.consumer.service.schedule.timeslot;

public final class TimeSlotFragment_MembersInjector implements dagger.MembersInjector<TimeSlotFragment> {
    private final javax.inject.Provider<TimeSlotPresenter> presenterProvider;

    public TimeSlotFragment_MembersInjector(javax.inject.Provider<TimeSlotPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector<TimeSlotFragment> create(javax.inject.Provider<TimeSlotPresenter> presenterProvider) {
        return new TimeSlotFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(TimeSlotFragment instance) {
        // The provider is asked again on every call, so injecting twice may assign a different
        // presenter instance.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(TimeSlotFragment instance, TimeSlotPresenter presenter) {
        instance.presenter = presenter;
    }
}
