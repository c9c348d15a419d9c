/*
 * Sends address saves and service-mode lookups to the data source and routes the results back to
 * the address view. Each request first shows the loading state. It is then subscribed through
 * ApiRequests under a string tag and tracked in the shared composite disposable. onSuccess,
 * onFailure and onError each hide the loader; onSuccess then switches on the tag to choose the
 * view callback. An address whose location id is 0 is added, and any other address is updated.
 */
package alrelio.android.consumer.service.schedule.address;

import android.content.Context;

import com.orhanobut.logger.Logger;

import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.service.models.serviceMode.ServiceModesResponse;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

/**
 * Saves consumer addresses and fetches service modes, and updates
 * the UI with the results.
 */
public class AddressPresenter extends AddressContract.AbstractAddressPresenter {

    /**
     * The same object given to the base presenter, kept under the narrower contract type so the
     * two address callbacks can be called on it.
     */
    private final AddressContract.AddressView addressView;

    AddressPresenter(ConsumerDataSource dataSource,
                     SchedulerProvider2 schedulerProvider,
                     BaseView2 mAddressView,
                     Context context,
                     AnalyticsTracker commonCallbacks) {
        super(dataSource, schedulerProvider, mAddressView, context, commonCallbacks);
        // If the injected view does not implement AddressView, this cast throws at construction.
        addressView = (AddressContract.AddressView)mAddressView;
    }

    /**
     * Fetch service modes for the given address
     *
     * @param consumerProduct consumer product
     * @param consumerAddress  consumer address
     * @param brand passed on with the location params
     * @param soldPlanId sold plan id, sent only when positive
     * @param sumInsured sum insured, sent only when positive
     */

    public void fetchServiceModes(ConsumerProduct consumerProduct, ConsumerAddress consumerAddress, String brand, int soldPlanId, double sumInsured) {

        Logger.d("getServiceModesWithLocation called");

        addressView.showLoading();
        // AppUtils fills the location params first, and the two optional keys are added after
        // that. For example, soldPlanId 0 with sumInsured 2500.0 adds only SumInsured, and -1 with
        // 0.0 adds neither.
        HashMap<String, Object> params = new HashMap<>();
        AppUtils.putLocationParams(consumerProduct,consumerAddress, brand,params);
        if (soldPlanId > 0) params.put("SoldPlanID", soldPlanId);
        if (sumInsured > 0.0) params.put("SumInsured", sumInsured);

        // The tag must equal a case label in onSuccess for a successful payload to reach the view.
        compositeDisposable.add(ApiRequests.subscribe("getServiceModesWithLocation",
                dataSource.getServiceModesWithLocation(params),
                schedulerProvider,
                this,
                compositeDisposable));
    }

    @Override
    void saveAddress(ConsumerAddress consumerAddress) {
        // An id of 0 means the address has not been stored yet. For example, id 0 calls
        // addLocation and id 42 calls updateLocation.
        if (consumerAddress.getConsumerFavouriteLocationID() == 0) {
            addAddress(consumerAddress);
            return;
        }
        updateAddress(consumerAddress);
    }

    private void addAddress(ConsumerAddress consumerAddress) {
        addressView.showLoading();

        compositeDisposable.add(ApiRequests.subscribe("addLocation",
                dataSource.addLocation(consumerAddress),
                schedulerProvider,
                this,
                compositeDisposable));
    }

    private void updateAddress(ConsumerAddress consumerAddress) {
        addressView.showLoading();

        compositeDisposable.add(ApiRequests.subscribe("updateLocation",
                dataSource.updateLocation(consumerAddress),
                schedulerProvider,
                this,
                compositeDisposable));
    }

    /**
     * Get called on Api Success
     *
     * @param name     tag of the api
     * @param response api request that return mixed type response
     */
    @Override
    public void onSuccess(String name, AlrelioResponse response,HashMap<String, Object> params){

        if (addressView != null) {
            addressView.hideLoading();

            // A null payload is reported as an error even on success, and this happens before any
            // cast is tried.
            if (response.getData() == null) {
                addressView.showMessage(context.getString(R.string.something_went_wrong), true);
                return;
            }

            // A tag matching no case just leaves the loader hidden, and nothing else is shown.
            switch (name) {
                case "updateLocation":
                case "addLocation":
                    // Add and update share one callback, and the payload must be a ConsumerAddress
                    // or this cast throws.
                    addressView.onAddressSaved((ConsumerAddress) response.getData());
                    break;
                case "getServiceModesWithLocation":
                    addressView.showServiceModes((ServiceModesResponse) response.getData());
                    break;
            }
        }
    }

    @Override
    public void onFailure(String name, AlrelioResponse response,HashMap<String, Object> params){

        if (addressView != null) {
            addressView.hideLoading();
            // Unlike onError, a failure shows the response's own message instead of the generic
            // string.
            addressView.showMessage(response.getMsg(),true);
        }
    }

    /**
     * Get called on Api Error
     * @param name api name
     * @param throwable throwable
     * @param params params
     */
    @Override
    public void onError(String name, Throwable throwable, HashMap<String, Object> params) {
        // The base handling runs first; the loader is then hidden and a generic message shown.
        super.onError(name, throwable, params);
        if (addressView != null) {
            addressView.hideLoading();
            addressView.showMessage(context.getString(R.string.something_went_wrong), true);
        }
    }

}
