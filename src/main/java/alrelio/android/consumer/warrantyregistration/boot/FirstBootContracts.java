/*
 * Groups the two roles in the first-boot flow: the callback a view implements to learn whether the
 * boot tasks succeeded, and the presenter base that FirstBootService extends to get the data
 * source, scheduler, view and context.
 */
package alrelio.android.consumer.warrantyregistration.boot;

import android.content.Context;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.source.ConsumerDataSource;

interface FirstBootContracts {
    interface BootCallback extends BaseView2 {
        void onBootComplete(boolean success);
    }

    abstract class BaseBootService extends BasePresenter {
        BaseBootService(ConsumerDataSource dataSource,
                        SchedulerProvider2 schedulerProvider, BaseView2 view, Context context) {
            super(dataSource, schedulerProvider, view, context);
        }
    }
}
