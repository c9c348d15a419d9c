/*
 * Declares the two roles of the time slot screen. The presenter base passes its five dependencies
 * straight to BasePresenter and requires a way to change service locations from a
 * RescheduleRequest. The view adds four callbacks to BaseView2: render the returned schedule
 * dates, persist the current request, track a reschedule, and show a message with a success flag
 * that the presenter sets.
 */
package alrelio.android.consumer.service.schedule.timeslot;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.service.models.schedule.ScheduleDate;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.RescheduleRequest;

interface TimeSlotContract {

    abstract class TimeSlotPresenterBase extends BasePresenter {


        /**
         * Package-private, so only code in this package can subclass it or build it.
         */
        TimeSlotPresenterBase(ConsumerDataSource dataSource, SchedulerProvider2 helper, BaseView2 view, Context context, AnalyticsTracker common) {
            super(dataSource, helper, view, context, common);
        }

        abstract void changeServiceLocations(RescheduleRequest request);

    }

    interface TimeSlotView extends BaseView2 {

        void showScheduleDates(ArrayList<ScheduleDate> scheduleDates);


        void persistRequest();
        void trackRescheduleEvent(ConsumerServiceRequest consumerServiceRequest);
        /**
         * success is true when a call succeeded and false when it failed, which lets one method
         * serve both outcomes.
         */
        void showMessageWithRetry(String msg, boolean success);
    }

}
