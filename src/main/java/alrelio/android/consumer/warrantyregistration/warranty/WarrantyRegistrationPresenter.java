/*
 * registerWarranty records the request and returns early when the server has already confirmed it
 * or the network is down. Otherwise it posts the parameter map through ApiRequests.makeRequest,
 * with this presenter as the callback. Each of onSuccess, onFailure and onError hides the loading
 * indicator shown before the request and then reports to the view. State is shared through
 * preference flags and Hawk keys, so once registration is confirmed, every later call finishes
 * without a request.
 */
package alrelio.android.consumer.warrantyregistration.warranty;

import android.content.Context;
import android.os.Build;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DeviceIdentifier;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

/**
 * Registers the device's warranty: records that the user asked for it ("WarrantyRegistration")
 * and posts the first-boot data (the same "FirstBoot" params the boot worker sends) to
 * ConsumerProduct/captureBootData. A successful answer sets "WarrantyRegisteredOnServer".
 */
public class WarrantyRegistrationPresenter extends BasePresenter {

    interface WarrantyRegistrationView extends BaseView2 {
        void onWarrantyRegistered();
    }

    private final WarrantyRegistrationView registrationView;
    private final AlrelioPreferences preferences;

    WarrantyRegistrationPresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider,
                                  BaseView2 view, Context context, AlrelioPreferences preferences) {
        super(dataSource, schedulerProvider, view, context);
        // The view passed in must also implement WarrantyRegistrationView, or this cast throws
        // ClassCastException.
        this.registrationView = (WarrantyRegistrationView) view;
        this.preferences = preferences;
    }

    void registerWarranty() {
        // Set before any check, so the request is recorded even when the attempt stops offline or
        // fails.
        preferences.putBoolean("WarrantyRegistration", true);
        if (preferences.getBoolean("WarrantyRegisteredOnServer")) {
            registrationView.onWarrantyRegistered();
            return;
        }
        if (!AppUtils.isNetworkAvailable(context)) {
            registrationView.showMessage(context.getString(R.string.please_connect_to_internet), true);
            return;
        }
        // With no stored map the default null comes back; the new map is saved so later attempts
        // reuse the same ActivationDate.
        HashMap<String, Object> params = Hawk.get("FirstBoot", null);
        if (params == null) {
            params = new HashMap<>();
            // Milliseconds become whole seconds by integer division, for example 1234567 ms gives
            // 1234.
            params.put("ActivationDate", System.currentTimeMillis() / 1000);
            params.put("Manufacturer", Build.MANUFACTURER);
            params.put("Product", Build.PRODUCT);
            params.put("Device", Build.DEVICE);
            params.put("Model", Build.MODEL);
            params.put("DeviceID", DeviceIdentifier.getAndroidId(context));
            Hawk.put("FirstBoot", params);
        }
        // These identifiers are added on every attempt, outside the first-creation block, so each
        // request carries fresh values.
        params.put("Serial", DeviceIdentifier.readSerial(context));
        params.put("ProductUniqueID", DeviceIdentifier.resolveImei(context));
        params.put("AlternateUniqueKey", DeviceIdentifier.resolveAlternateImei(context));
        // 0 when no total boot time has been stored.
        params.put("TimeSinceBoot", Hawk.get("TotalBootTime", 0));
        registrationView.showLoading();
        // The tag "submitActivationData" and the same params come back to the callbacks, which
        // here ignore both.
        compositeDisposable.add(ApiRequests.makeRequest("submitActivationData",
                dataSource.submitActivationData(params), schedulerProvider, this, params));
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> params) {
        registrationView.hideLoading();
        // With this flag set, the next registerWarranty calls onWarrantyRegistered without a
        // request.
        preferences.putBoolean("WarrantyRegisteredOnServer", true);
        Logger.d("Warranty registered on server");
        registrationView.onWarrantyRegistered();
    }

    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> params) {
        registrationView.hideLoading();
        // Shows the server's msg when present, else the generic error string, which also covers a
        // null response.
        registrationView.showMessage(response != null && response.getMsg() != null
                ? response.getMsg() : context.getString(R.string.something_went_wrong), true);
    }

    @Override
    public void onError(String tag, Throwable throwable, HashMap<String, Object> params) {
        // Base handling runs first, then the view is updated.
        super.onError(tag, throwable, params);
        registrationView.hideLoading();
        registrationView.showMessage(context.getString(R.string.something_went_wrong), true);
    }
}
