/*
 * Runs the add, update and delete requests of the place editor and turns their outcomes into view
 * calls. Each public action shows the loader and starts a request through ApiRequests. The request
 * is tagged with a string code and registered in the shared compositeDisposable. The result comes
 * back through onSuccess, onFailure or onError, with onSuccess switching on that same code.
 * Successes show a message and tell the parent to refresh, while failures hide the loader,
 * re-enable saving and show an error.
 */
package alrelio.android.consumer.user.profile.places;

import android.content.Context;

import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class EditPlacePresenter extends EditPlaceContract.Presenter{

    private final EditPlaceContract.View2 view;
    private final AlrelioPreferences addressRepository;
    private final Context context;

    /**
     *Injected constructor
     */
    EditPlacePresenter(ConsumerDataSource dataSource, BaseView2 view, SchedulerProvider2 schedulerProvider,
                       Context context, AnalyticsTracker analyticsTracker, AlrelioPreferences addressRepository) {
        super(dataSource, schedulerProvider, view, context, analyticsTracker);
        // The cast expects the injected view to implement EditPlaceContract.View2; any other
        // BaseView2 fails here with a ClassCastException.
        this.view = (EditPlaceContract.View2) view;
        this.addressRepository = addressRepository;
        this.context = context;
    }

    @Override
    public void dispose() {
        // Clearing, unlike disposing, leaves the container usable, so requests started later can
        // still be added to it.
        compositeDisposable.clear();
    }

    public void saveNewAddress(ConsumerAddress addressObject) {
        view.showLoading();
        // Only showError turns saving back on; on the success paths the button stays disabled.
        view.setSaveEnabled(false);
        // The "addLocation" code must match a case in onSuccess, since a code with no matching
        // case is ignored there.
        compositeDisposable.add(ApiRequests.execute("addLocation", dataSource.addLocation(addressObject), schedulerProvider, this, compositeDisposable));
    }

    /**
     * The response body is not read; a fixed string is shown, then the form is cleared so another
     * place can be entered without leaving the screen.
     */
    private void onAddSuccess(AlrelioResponse<ConsumerAddress> response) {
        String message = context.getString(R.string.address_added_successfully);
        view.showMessage(message, false);
        view.clearForm();
        view.notifyParent();
    }

    public void updateAddress(ConsumerAddress mConsumerAddress) {
        view.showLoading();
        view.setSaveEnabled(false);
        compositeDisposable.add(ApiRequests.execute("updateLocation", dataSource.updateLocation(mConsumerAddress), schedulerProvider, this, compositeDisposable));
    }

    /**
     * Shows the same success string as the add path, then closes the screen before notifying the
     * parent.
     */
    private void onUpdateSuccess(AlrelioResponse<ConsumerAddress> response) {
        String message = context.getString(R.string.address_added_successfully);

        view.showMessage(message, false);

        view.exitActivity();
        view.notifyParent();
    }

    /**
     * Deletes selected address
     */
    public void deleteAddress(int consumerID, ConsumerAddress addressObject) {
        view.showLoading();
        // The delete request carries the consumer id and the place's ConsumerFavouriteLocationID
        // as query values, and the same map is handed back with the result callbacks.
        HashMap<String, Object> queryMap = new HashMap<>();
        queryMap.put("ConsumerID", consumerID);
        queryMap.put("ConsumerFavouriteLocationID", addressObject.getConsumerFavouriteLocationID());

        compositeDisposable.add(ApiRequests.executeWithQuery("deleteAddress", dataSource.deleteAddress(queryMap), schedulerProvider, this, queryMap, compositeDisposable));
    }

    /**
     * Hides the loader itself, because the delete case in onSuccess does not hide it first.
     */
    private void onDeleteSuccess() {
        view.showMessage(context.getString(R.string.address_deleted), false);
        view.notifyParent();
        view.hideLoading();
        view.exitActivity();
    }

    @Override
    public void onSuccess(String requestCode, AlrelioResponse response, HashMap<String, Object> queryMap) {
        // The switch has no default, so an unmatched code does nothing and the loader stays
        // visible.
        switch (requestCode) {
            case "addLocation":
                view.hideLoading();
                onAddSuccess(response);
                break;
            case "updateLocation":
                view.hideLoading();
                onUpdateSuccess(response);
                break;
            case "deleteAddress":
                onDeleteSuccess();
                break;
        }
    }

    @Override
    public void onFailure(String code, AlrelioResponse response, HashMap<String, Object> queryMap) {
        // Shows the message carried in the server response.
        showError(response.getMsg());
    }

    @Override
    public void onError(String code, Throwable t, HashMap<String, Object> queryMap) {
        // Runs the base error handling first, then shows a generic error string.
        super.onError(code, t, queryMap);
        showError(context.getString(R.string.something_went_wrong));
    }

    /**
     * Shared by both failure paths. It hides the loader and re-enables saving so the user can
     * retry, even after a failed delete, which never disabled saving.
     */
    private void showError(String msg) {
        view.hideLoading();
        view.setSaveEnabled(true);
        view.showMessage(msg, true);
    }

}
