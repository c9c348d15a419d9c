/*
 * Defines the two sides of the device-condition screen. The view shows a ConditionGroup and
 * receives the saved condition. The presenter adds one abstract operation, submitCondition, on top
 * of BasePresenter.
 */
package alrelio.android.consumer.upgrade.deviceCondition;

import android.content.Context;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.upgrade.deviceCondition.condition.ConditionGroup;
import alrelio.android.consumer.upgrade.deviceCondition.condition.DeviceCondition;

public interface DeviceConditionContract {
    interface DeviceConditionView extends BaseView2 {
        void showConditions(ConditionGroup conditionGroup);
        void onConditionSelected(DeviceCondition condition);
    }

    abstract class DeviceConditionPresenter extends BasePresenter {

        public DeviceConditionPresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context) {
            super(dataSource, schedulerProvider, view, context);
        }

        /**
         * Package-private, so only classes in this package can implement or call it; the
         * implementation reports the outcome through the view's onConditionSelected.
         */
        abstract void submitCondition(long consumerProductId, DeviceCondition condition);
    }
}
