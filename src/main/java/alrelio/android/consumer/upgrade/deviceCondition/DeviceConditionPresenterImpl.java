/*
 * Sends the user's device condition to the backend and routes the replies back to the view.
 * submitCondition puts the chosen condition into the request's extras map. When the
 * "saveDeviceCondition" reply arrives, onSuccess reads that condition back from the extras and
 * hands it to the view. A "getDeviceCondition" reply instead delivers a ConditionGroup for
 * display. Success, failure and error all hide the loading indicator through showResult.
 */
package alrelio.android.consumer.upgrade.deviceCondition;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.upgrade.deviceCondition.condition.ConditionGroup;
import alrelio.android.consumer.upgrade.deviceCondition.condition.DeviceCondition;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.ValueOrDefault;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class DeviceConditionPresenterImpl extends DeviceConditionContract.DeviceConditionPresenter {
    private final DeviceConditionContract.DeviceConditionView view;

    public DeviceConditionPresenterImpl(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context) {
        super(dataSource, schedulerProvider, view, context);
        // The view is cast once here, so it must implement DeviceConditionView or construction
        // fails with a ClassCastException.
        this.view = (DeviceConditionContract.DeviceConditionView) view;
    }

    @Override
    void submitCondition(long consumerProductId, DeviceCondition condition) {
        // A null condition is rejected before showLoading, so no request is sent and there is no
        // spinner to hide.
        if(condition==null)
        {
            view.showMessage(context.getString(R.string.something_went_wrong), true);
            return;
        }

        view.showLoading();

        HashMap<String, Object> params = new HashMap<>();
        // For example, product id 42 and condition id 7 give ConsumerProductID 42 and
        // deviceConditionIDs [7]; the single id is wrapped in a one-element list.
        params.put("ConsumerProductID",consumerProductId);
        params.put("deviceConditionIDs", Collections.singletonList(condition.getDeviceConditionId()));
        // onSuccess reads the condition from the extras it receives under this same key, so the
        // chosen item never has to be kept in a field.
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("DeviceCondition",condition);
        // The request's subscription joins compositeDisposable, the shared set of this presenter's
        // subscriptions, which ApiRequests also receives.
        compositeDisposable.add(
                ApiRequests.makeRequest("saveDeviceCondition",
                        dataSource.saveDeviceCondition(params),
                        schedulerProvider, this, extras, compositeDisposable));
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> extras) {
        showResult(false,"");
        // The tag given in submitCondition picks the branch; any other tag only hides loading.
        switch (tag){
            case "saveDeviceCondition":
                // Null or incomplete extras yield a null condition, which the view turns into an
                // error toast.
                notifyConditionSelected(extras!=null&&extras.containsKey("DeviceCondition") ? (DeviceCondition) extras.get("DeviceCondition"):null);
                break;
            case "getDeviceCondition":
                notifyConditionsLoaded(response != null ? (ConditionGroup) response.getData() : null);
                break;
        }
    }

    private void notifyConditionSelected(DeviceCondition condition) {
        if (view != null) {
            view.onConditionSelected(condition);
        }
    }

    private void notifyConditionsLoaded(ConditionGroup conditionGroup) {
        // A null group is dropped without a message, leaving the list as it was; unlike
        // notifyConditionSelected, this method does not check the view for null.
        if(conditionGroup!=null)
            view.showConditions(conditionGroup);
    }

    @Override
    public void onFailure(String tag, AlrelioResponse errorResponse, HashMap<String, Object> extras) {
        showResult(true,errorResponse.getMsg());
        try {
            throw new Exception("handle CarrierIntegration/getModelDetails onFailure");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String tag, Throwable t, HashMap<String, Object> extras) {
        // The base class handles the throwable first, then the generic error text is shown because
        // no message is passed.
        super.onError(tag, t, extras);
        showResult(true,null);
    }

    private void showResult(boolean error,String message) {
        // Loading is hidden on every outcome, and only an error also shows a toast.
        if (view != null) {
            view.hideLoading();
            if(error) {
                // Uses the server message unless String::isEmpty holds for it, in which case the
                // generic text is shown; an empty message gives "something went wrong" and
                // "Invalid id" is shown as is.
                String errorMessage = ValueOrDefault.orDefault(message,context.getString(R.string.something_went_wrong), String::isEmpty).get();
                view.showMessage(errorMessage, true);
            }
        }
    }
}
