package alrelio.android.consumer.service.schedule.timeslot;

public final class TimeSlotFragment_MembersInjector implements a.a_2<TimeSlotFragment> {

    /**
     * Sets the package-visible presenter field directly on an already constructed fragment.
     */
    public static void injectPresenter(TimeSlotFragment instance, TimeSlotPresenter presenter) {
        instance.presenter = presenter;
    }
}
