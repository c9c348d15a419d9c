/*
 * Drives OTP login: requestOtp asks the server to send a code by SMS or voice call, and verifyOtp
 * submits the entered code with contact details and optional consent data to create or log in the
 * consumer. Each request goes through ApiRequests with a string tag, and onSuccess, onFailure and
 * onError dispatch on that tag to private handlers. A createConsumer success stores its
 * ConsumerAuth and starts an app-config load. A later getAppConfig success uses that stored auth
 * to save the session, fetch the profile and register the push token.
 */
package alrelio.android.consumer.user.loginOTP;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.clevertap.android.sdk.CleverTapAPI;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.AppConfigPresenter;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.models.Attributes;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerAuth;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.user.profile.places.AddressManager;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.DeviceIdentifier;
import alrelio.android.consumer.util.LegalTermsKt;
import alrelio.android.consumer.util.NoOpHelpers;
import alrelio.android.consumer.util.ValueOrDefault;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class OTPPresenterImpl extends OTPContract.OTPPresenter {


    /**
     * Cast of the injected BaseView2, so construction throws ClassCastException if the view does
     * not implement OTPView.
     */
    private final OTPContract.OTPView view;
    private final AlrelioPreferences consumerStore;
    /**
     * Null until a createConsumer success; handleAppConfig and handlePushToken read it.
     */
    private ConsumerAuth consumerAuth;

    OTPPresenterImpl(ConsumerDataSource dataSource, BaseView2 consumerView, SchedulerProvider2 schedulerProvider, AlrelioPreferences consumerStore, Context context) {
        super(dataSource, schedulerProvider, consumerView, context);

        this.view = (OTPContract.OTPView) consumerView;
        this.consumerStore = consumerStore;
    }

    /**
     * Returns silently when there is no view. Codes shorter than four characters are rejected
     * before any network call: length 3 shows an error, length 4 or more is sent.
     */
    public void verifyOtp(String countryCode, String mobileNumber, String otp, Activity activity) {
        if (view == null) return;

        if (otp.length() < 4) {
            view.showMessage(context.getString(R.string.otp_notValid), true);
            return;
        }

        view.showLoading();
        HashMap<String, Object> otpRequest = new HashMap<>();

        // Contact fields come from stored preferences; CountryCode is added only when the login is
        // not by email.
        AppConfigHelper.putContactInfo(otpRequest, consumerStore);
        if (!AppConfigHelper.isEmailLogin()){
            otpRequest.put("CountryCode", countryCode);
        }
        otpRequest.put("Otp", otp);
        // The result of canReadDeviceFor marks an existing-user login, in which case the stored
        // external consumer ID and link flag are sent as well.
        boolean loginExistingUser = NoOpHelpers.noOpCallbacks.canReadDeviceFor(DeviceIdentifier.getInstance(activity), (String) com.orhanobut.hawk.Hawk.get("currentCountryCode"), activity);
        if (loginExistingUser) {
            otpRequest.put("ConsumerID", consumerStore.getString("ExternalConsumerID"));
            otpRequest.put("IsConsumerLinked", consumerStore.getBoolean("IsConsumerLinked"));
        }


        // The OTP attribute is always added, and each legal link is added only when its flag is
        // set and its URL is non-empty; for example, hasPP true with an empty privacy URL adds no
        // privacy entry.
        if (LegalTermsKt.isOTPRequired()) {
            ArrayList<Attributes> attributes = new ArrayList<>();
            attributes.add(new Attributes("OTP",otp));
            if(LegalTermsKt.getHasPP()){
                if(!TextUtils.isEmpty(AppConfigHelper.getPrivacyPolicy())){
                    attributes.add(new Attributes("PrivacyPolicyLink",AppConfigHelper.getPrivacyPolicy()));
                }
            }
            if(LegalTermsKt.getHasTnC()){
                if(!TextUtils.isEmpty(AppConfigHelper.getTerms())){
                    attributes.add(new Attributes("TermsAndConditionsLink",AppConfigHelper.getTerms()));
                }
            }
            if(LegalTermsKt.getHasData()){
                if(!TextUtils.isEmpty(AppConfigHelper.getConsentUrl())){
                    attributes.add(new Attributes("ConsentURL",AppConfigHelper.getConsentUrl()));
                }
            }
            String message = LegalTermsKt.termsText(context);
            otpRequest.putAll(LegalTermsKt.buildConsentRequest(mobileNumber,message,attributes,LegalTermsKt.findOtpConsent()));
        }

        // Tagged createConsumer, so the outcome lands in the createConsumer cases of the three
        // callbacks below.
        compositeDisposable.add(ApiRequests.request("createConsumer",
                dataSource.createNewUser(otpRequest),
                schedulerProvider, this, compositeDisposable));
    }

    /**
     * Handles transport errors on createConsumer by reporting failure with consumer id 0 and a
     * generic message.
     */
    private void showCreateError() {
        view.showOtpResult(0, false, context.getString(R.string.something_went_wrong));
        view.hideLoading();
    }

    /**
     * Stores the auth and reports success, then starts the app-config load; profile fetch and push
     * registration wait for the getAppConfig success, while navigateToPlaces runs at once.
     */
    private void handleCreateSuccess(AlrelioResponse<ConsumerAuth> response) {
        com.orhanobut.logger.Logger.i("onNext: " + response.isSuccess(), new Object[0]);
        consumerAuth = response.getData();
        view.showOtpResult(consumerAuth.getConsumerID(), true, "");

        new AppConfigPresenter(context, this).loadAppConfig();

        navigateToPlaces();
    }

    /**
     * Shared by createConsumer and getAppConfig failures. The response's own isSuccess is passed
     * through, and its message is preferred over the generic text when non-empty. The resend and
     * redirect flags are read only when the response carries data.
     */
    private void handleCreateFailure(AlrelioResponse<ConsumerAuth> response) {
        view.showOtpResult(0, response.isSuccess(), !TextUtils.isEmpty(response.getMsg()) ? response.getMsg() : context.getString(R.string.something_went_wrong));
        view.hideLoading();
        view.showRetryOptions();

        if (response.getData() != null) {
            view.setResendAllowed(response.getData().getAllowResend());

            String msg = ValueOrDefault.of(response.getMsg(), context.getString(R.string.something_went_wrong)).get();
            view.showMessage(msg, true);
            if (response.getData().getRedirect()) {
                view.redirectToLogin2();
            }
        }
    }

    public void requestOtp(String mobileNo, boolean isCallRequested) {
        view.showLoading();
        final HashMap<String, Object> otpRequest = new HashMap<>();

        AppConfigHelper.putContactInfo(otpRequest, consumerStore);

        // voiceOtp goes into the request body only when a call is wanted.
        if (isCallRequested) otpRequest.put("voiceOtp", isCallRequested);

        if (!TextUtils.isEmpty(AppConfigHelper.getLanguageCode()))
            otpRequest.put("PreferredLanguageCode", AppConfigHelper.getLanguageCode());

        // CountryID is the value stored in Hawk under currentCountryData, sent unchanged.
        otpRequest.put("CountryID", com.orhanobut.hawk.Hawk.get("currentCountryData"));

        // The callback map always carries voiceOtp, true or false, so onSuccess can unbox it
        // without a null.
        final HashMap<String, Object> map = new HashMap<>();
        map.put("voiceOtp", isCallRequested);
        compositeDisposable.add(ApiRequests.request("getOTP", dataSource.getOTP(otpRequest), schedulerProvider, this, map));
    }

    /**
     * Error path for getOTP, getConsumerProfile and getAppConfig.
     */
    private void handleGenericError() {
        if (view == null) return;
        view.hideLoading();
        view.showMessage(context.getString(R.string.something_went_wrong), true);
    }

    /**
     * Switches the view to call or SMS mode and says what to wait for; the message passes false
     * where the error paths pass true.
     */
    private void handleOtpRequested(boolean isCallRequested) {
        if (view == null) return;

        view.hideLoading();
        view.setCallMode(isCallRequested);
        view.showMessage(isCallRequested ? context.getString(R.string.wait_for_call)
                : context.getString(R.string.wait_for_sms), false);
    }

    /**
     * Server-side failure for getOTP shows a connection message rather than the server's own text.
     */
    private void showOtpRequestError() {
        if (view == null) return;

        view.hideLoading();
        view.showMessage(context.getString(R.string.failed_to_connect_to_server), true);
    }


    /**
     * IsNew is not sent to the server; it travels in the callback params and is read back in
     * onSuccess.
     */
    private void fetchConsumerProfile(int consumerID, boolean isNew) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ConsumerID", consumerID);

        HashMap<String, Object> success = new HashMap<>();
        success.put("IsNew", isNew);
        compositeDisposable.add(ApiRequests.request("getConsumerProfile",
                dataSource.getConsumerProfile(map),
                schedulerProvider,
                this, success));
    }

    /**
     * Offline responses are ignored and the loader stays as it is. Profile data, when present, is
     * saved to the session before the view gets it.
     */
    private void handleConsumerProfile(AlrelioResponse<Consumer> response, boolean isNew) {
        if (view == null || response.isOffline()) return;

        view.hideLoading();

        if (response.getData() != null) {
            Consumer consumer = response.getData();
            AppUtils.saveConsumerSession(consumer, consumerStore);
            view.showConsumer(consumer);
        }
    }

    /**
     * Starts a country fetch on a fresh AddressManager with no insurance handler and no callback,
     * so its result is not observed here.
     */
    private void navigateToPlaces() {
        AddressManager manager = new AddressManager(context, consumerStore);
        manager.setInsuranceHandler(null);
        manager.fetchCountries(null);
    }

    private void showProfileError() {
        if (view == null) return;
        view.hideLoading();
        view.showRetryOptions();
    }


    @Override
    void updatePushToken(String pushToken, int consumerId) {
        // Sends nothing for an empty token or a non-positive id; for example, consumerId 0 returns
        // at once.
        if (TextUtils.isEmpty(pushToken) || consumerId <= 0) return;

        HashMap<String, Object> params = new HashMap<>();
        params.put("DeviceToken", pushToken);
        params.put("DeviceType", "android");
        params.put("ConsumerID", consumerId);

        // Uses the overload without params, and only onError has an updatePushToken case, so a
        // success or server-side failure has no visible effect.
        compositeDisposable.add(ApiRequests.request("updatePushToken",
                dataSource.updatePushToken(params),
                schedulerProvider, this));
    }

    private void showPushTokenError() {
        view.showMessage(context.getString(R.string.something_went_wrong), true);
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> params) {
        switch (tag) {
            case "getOTP":
                handleOtpRequested((Boolean) params.get("voiceOtp"));
                break;

            case "createConsumer":
                handleCreateSuccess(response);
                break;

            case "getConsumerProfile":
                // Defaults to false when IsNew is absent from the params.
                boolean isNew = params.containsKey("IsNew") && (boolean) params.get("IsNew");
                handleConsumerProfile(response, isNew);
                break;

            // A getAppConfig success carries the login forward from the stored consumerAuth.
            case "getAppConfig":
                handleAppConfig(response);
                break;
        }
    }


    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> params) {
        switch (tag) {
            case "getOTP":
                showOtpRequestError();
                break;

            case "createConsumer":
            // A failed app-config load is reported the same way as a failed createConsumer.
            case "getAppConfig":
                handleCreateFailure(response);
                break;


            case "getConsumerProfile":
                showProfileError();
                break;
        }
    }

    @Override
    public void onError(String tag, Throwable t, HashMap<String, Object> params) {
        switch (tag) {

            case "getOTP":
            case "getConsumerProfile":
            case "getAppConfig":
                handleGenericError();
                break;

            case "createConsumer":
                showCreateError();
                break;

            case "updatePushToken":
                showPushTokenError();
                break;


        }

        // Base handling runs after the tag-specific step for every tag, including tags with no
        // case here.
        super.onError(tag, t, params);
    }

    /**
     * Does nothing unless a createConsumer success has stored an auth. Otherwise the auth session
     * is saved before the profile fetch starts.
     */
    private void handleAppConfig(AlrelioResponse response) {
        if (consumerAuth != null) {
            AppUtils.saveAuthSession(consumerStore, consumerAuth);
            com.orhanobut.logger.Logger.d("###########consumerLogin", new Gson().toJson(consumerAuth));
            fetchConsumerProfile(consumerAuth.getConsumerID(), consumerAuth.isNew());

            // Token retrieval is asynchronous and only a success listener is added, so
            // handlePushToken runs only when a token is obtained.
            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this::handlePushToken);
        }
    }

    private void handlePushToken(InstanceIdResult pushToken) {
        String token = pushToken.getToken();
        com.orhanobut.logger.Logger.d("PUSH TOKEN : " + pushToken.getToken());

        // The token goes to CleverTap when a default instance exists, and to the server only when
        // it is non-empty.
        CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(context);
        if (cleverTapAPI != null) cleverTapAPI.pushFcmRegistrationId(token, true);

        if (!TextUtils.isEmpty(token))
            updatePushToken(token, consumerAuth.getConsumerID());
    }
}
