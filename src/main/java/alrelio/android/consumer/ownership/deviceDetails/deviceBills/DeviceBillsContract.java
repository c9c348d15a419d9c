/*
 * Pairs the bills screen's view and presenter types. DeviceBillsView adds showBills to BaseView2,
 * and DeviceBillsBasePresenter only forwards its five dependencies to BasePresenter and adds no
 * behaviour of its own.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceBills;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.ownership.models.ConsumerProductDoc;

interface DeviceBillsContract {
    interface DeviceBillsView extends BaseView2 {
        /**
         * DeviceBillsFragment treats a null list as no data: it shows tvBillInfo but builds no
         * adapter.
         */
        void showBills(ArrayList<ConsumerProductDoc> consumerProductDocs);
    }

    abstract class DeviceBillsBasePresenter extends BasePresenter {

        DeviceBillsBasePresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context, AnalyticsTracker commonHelper) {
            super(dataSource, schedulerProvider, view, context, commonHelper);
        }

    }
}
