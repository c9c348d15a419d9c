/*
 * Runs the login screen. It checks the contact, sends OTP and legal-config requests through
 * ApiRequests, and turns each outcome into view updates and analytics events. Each request is
 * started with this presenter as the callback, and its disposable joins compositeDisposable. The
 * result arrives in onSuccess, onFailure or onError, which switch on the request-name string.
 * getOTP is sent with its request map, so the callbacks can hand that map to extractContact for
 * the analytics event. The consumer is saved to the session preferences after createConsumer, and
 * the legal configs are written to Hawk before the view shows them.
 */
package alrelio.android.consumer.user.login;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.LegalConfigWrapperList;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class LoginPresenter extends LoginContract.LoginPresenterBase {
    /**
     * The view is cast from BaseView2 in the constructor. A view that does not implement LoginView
     * fails there with ClassCastException.
     */
    private final LoginContract.LoginView view;
    /**
     * Used only to save the consumer session once createConsumer returns a consumer.
     */
    private AlrelioPreferences session;

    LoginPresenter(ConsumerDataSource dataSource, BaseView2 view, SchedulerProvider2
            schedulerProvider, Context context, AnalyticsTracker analyticsTracker, AlrelioPreferences session) {
        super(dataSource, schedulerProvider, view, context,analyticsTracker);
        this.view = (LoginContract.LoginView) view;
        this.session=session;
    }

    @Override
    void onLoginResult(boolean success,String contact) {
        // The event carries the contact together with the country code and phone code that
        // AppConfigHelper holds at the time of the call.
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("Phone Number", contact);
        parameter.put("Country Code", AppConfigHelper.getCountryCode());
        parameter.put("Phone Code",AppConfigHelper.getPhoneCode());
        commonHelper.trackEvent("Log In / Sign Up",parameter);
    }



    public void requestOtp(String contact,String captcha) {

        // The config is read on each call. It picks both the check that is applied and the key the
        // contact is sent under.
        boolean emailLogin=AppConfigHelper.isEmailLogin();

        if(view != null) {

            // In email mode only emptiness is checked. In mobile mode only the length goes to
            // isMobileLengthAllowed, so the characters themselves are not checked here.
            if(emailLogin && TextUtils.isEmpty(contact)){
                view.showMessage(R.string.email_notValid);

            }else if(!emailLogin && !AppConfigHelper.isMobileLengthAllowed(contact.length())) {
                view.showMessage(R.string.mobile_notValid);

            }else {
                HashMap<String, Object> map = new HashMap<>();
                // extractContact reads back this same key, chosen by the same flag, so the two key
                // names must stay in step.
                map.put(emailLogin ? "EmailID" : "MobileNo", contact);
                // An empty or null captcha leaves the key out of the request entirely.
                if (!TextUtils.isEmpty(captcha)) {
                    map.put("captcha", captcha);
                }
                // Each getOTP outcome path (onOtpSuccess, onOtpFailure, onOtpError) hides this
                // loading state again.
                view.showLoading();
                // executeWithParams is used so the request map reaches the callbacks and the
                // contact can be recovered from it.
                compositeDisposable.add(ApiRequests.executeWithParams("getOTP",
                        dataSource.getOTP(map),schedulerProvider,this,map,compositeDisposable));
            }
        }

    }


    @Override
    void loginWithCountry(String countryCode, String app) {

        // Loading is hidden in each of the three callbacks for "getApplicationLegalConfigs".
        view.showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("CountryCode", countryCode);
        map.put("app", app);

        compositeDisposable.add(ApiRequests.execute("getApplicationLegalConfigs",
                dataSource.getApplicationLegalConfigs(map),schedulerProvider,this, compositeDisposable));
    }

    /**
     * A successful OTP request shows no message. It hides both the loading and the progress
     * indicators and tracks the attempt.
     */
    private void onOtpSuccess(String phoneNo) {
        view.hideLoading();
        onLoginResult(true,phoneNo);
        view.hideProgress();
    }

    /**
     * Shows the server's message as given. An empty message is not replaced here, unlike in
     * showError.
     */
    private void onOtpFailure(String phoneNo, String errorMsg) {
        view.hideLoading();
        view.showMessage(errorMsg,true);
        onLoginResult(false,phoneNo);
    }

    /**
     * A transport error shows the generic string, because no server message exists.
     */
    private void onOtpError(String phoneNo) {
        view.hideLoading();
        onLoginResult(false,phoneNo);
        view.showMessage(context.getString(R.string.something_went_wrong),true);
    }

    /**
     * A null consumer counts as a failure. A non-null consumer is saved to the session before
     * showConsumer, so the view can read the session at once.
     */
    private void onConsumerCreated(Consumer consumer) {
        if(view != null) {
            view.hideLoading();
            if (consumer != null) {
                AppUtils.saveConsumerSession(consumer, session);
                view.showConsumer(consumer);
            } else {
                view.showMessage(context.getString(R.string.something_went_wrong), true);
            }
        }
    }

    private void onCreateFailed() {
        if(view != null) {
            view.hideLoading();
            view.showMessage(context.getString(R.string.something_went_wrong), true);
        }
    }

    /**
     * Every call in this class passes false, so here it only hides loading. With true, an empty
     * message would become sorry_something_went_wrong.
     */
    private void showError(boolean showToast, String errorMsg) {
        view.hideLoading();
        if (showToast) {
            view.showMessage(TextUtils.isEmpty(errorMsg) ?
                    context.getString(R.string.sorry_something_went_wrong) : errorMsg, true);
        }
    }

    /**
     * Returns "" when the map is null or lacks the key. For example, in mobile mode the map
     * {MobileNo: "5551234"} yields "5551234".
     */
    private String extractContact(HashMap<String, Object> requestMap) {
        boolean emailLogin=AppConfigHelper.isEmailLogin();
        if (emailLogin) {
            return requestMap != null && requestMap.containsKey("EmailID") ?
                    requestMap.get("EmailID").toString() : "";
        } else {
            return requestMap != null && requestMap.containsKey("MobileNo") ?
                    requestMap.get("MobileNo").toString() : "";
        }
    }

    @Override
    public void onSuccess(String requestName, AlrelioResponse response, HashMap<String, Object> requestMap) {

        // Request names with no case here are ignored.
        switch (requestName) {
            case "getOTP":
                onOtpSuccess(extractContact(requestMap));
                break;

            case "getDevicesUnderRepair":
                // Offline responses leave the view untouched, loading included.
                if (view != null && !response.isOffline()) {
                    showError(false, "");
                    // The cast is unchecked, so the data must really be an ArrayList of
                    // ConsumerProduct.
                    view.showProducts((ArrayList<ConsumerProduct>) response.getData());
                }
                break;

            case "createConsumer":
                onConsumerCreated((Consumer) response.getData());
                break;

            case "getApplicationLegalConfigs":
                onLegalConfigs(response);

                break;

        }
    }

    /**
     * The configs are stored in Hawk under "LegalConfigs" before showLegalConfigs, so the view can
     * read them back. The response data must be non-null here.
     */
    private void onLegalConfigs(AlrelioResponse<LegalConfigWrapperList> response) {
        if(view != null) {
            view.hideLoading();
            com.orhanobut.hawk.Hawk.put("LegalConfigs", response.getData().getLegalConfigs());
            view.showLegalConfigs();
        }
    }

    @Override
    public void onFailure(String requestName, AlrelioResponse response, HashMap<String, Object> requestMap) {

        // onFailure covers a response that was received but not successful, and it has its own
        // handling per request name.
        switch (requestName) {
            case "getOTP":
                onOtpFailure(extractContact(requestMap), response.getMsg());
                break;
            case "getDevicesUnderRepair":
                if (view != null && !response.isOffline()) {
                    showError(false, "");
                    view.showProducts(new ArrayList<>());
                }
                break;

            case "createConsumer":
                onCreateFailed();
                break;

            case "getApplicationLegalConfigs":
                if(view != null) {
                    view.hideLoading();
                    view.showMessage(context.getString(R.string.something_went_wrong),true);
                    // showLegalConfigs runs even after the error message, so the screen still
                    // continues.
                    view.showLegalConfigs();
                }
        }

    }



    @Override
    public void onError(String requestName, Throwable throwable, HashMap<String, Object> requestMap) {

        // onError covers transport failures. For legal configs it shows no message, unlike
        // onFailure.
        switch (requestName) {
            case "getOTP":
                onOtpError(extractContact(requestMap));
                break;

            case "getDevicesUnderRepair":
                if (view != null) {
                    showError(false, "");
                    view.showProducts(new ArrayList<>());
                }
                break;

            case "createConsumer":
                onCreateFailed();
                break;

            case "getApplicationLegalConfigs":
                view.hideLoading();
                view.showLegalConfigs();
                break;


        }
        // The base handling runs for every request name, after the case-specific view updates
        // above.
        super.onError(requestName, throwable, requestMap);
    }

}
