/*
 * Loads and updates a consumer's profile through ConsumerDataSource and pushes the results to the
 * profile view. loadProfile and updateProfile each hand a data-source call to ApiRequests under an
 * endpoint name, and the results come back through onSuccess, onFailure or onError, which switch
 * on that same name to reach the matching handler. A loaded profile is saved to the session
 * through AppUtils before the view is updated; a successful update writes selected fields to
 * preferences and sends the profile through commonHelper. The endpoint strings given to
 * ApiRequests must match the switch cases exactly, or the callback takes no action.
 */
package alrelio.android.consumer.user.profile.general;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.ValueOrDefault;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class ProfileGeneralPresenter extends ProfileGeneralContract2.ProfileGeneralBasePresenter {

    /**
     * Same object as the view given to the base class, cast once so contract calls need no cast;
     * construction throws ClassCastException if the view does not implement ProfileGeneralView.
     */
    private final ProfileGeneralContract2.ProfileGeneralView profileView;
    private final AlrelioPreferences preferences;

    ProfileGeneralPresenter(ConsumerDataSource consumerDataSource, BaseView2 view, SchedulerProvider2 schedulerProvider, Context context, AnalyticsTracker analytics, AlrelioPreferences preferences) {
        super(consumerDataSource, schedulerProvider, view, context, analytics);
        this.profileView = (ProfileGeneralContract2.ProfileGeneralView) view;
        this.preferences = preferences;
    }

    /**
     * Fetches consumer profile data from the server and updates view and datasource with it.
     * Displays the saved profile if no internet
     *
     * @param consumerID - the consumer id
     * @param showLoader - flag indicating if loader should be displayed
     */
    public void loadProfile(int consumerID, boolean showLoader){
        // When showLoader is false no loader is shown, yet the success, failure and error paths
        // still call hideLoading.
        if(showLoader)
            profileView.showLoading();
        final HashMap<String,Object> params = new HashMap<>();
        params.put("ConsumerID", consumerID);
        // The subscription is kept in compositeDisposable alongside the presenter's other
        // subscriptions; the endpoint name picks the branch in onSuccess, onFailure and onError.
        compositeDisposable.add(ApiRequests.subscribe("getConsumerProfile", dataSource.getConsumerProfile(params), schedulerProvider, this, compositeDisposable));
    }

    // Handle consumer profile data from server
    private void handleProfileResponse(AlrelioResponse<Consumer> alrelioResponse) {
        Consumer consumer = alrelioResponse.getData();
        // The session is saved from the response data before the offline check, so an offline copy
        // is saved as well.
        AppUtils.saveConsumerSession(consumer, preferences);
        // In the offline case only a log line is added; the same consumer object is displayed
        // either way.
        if(!alrelioResponse.isOffline()) {
            consumer = alrelioResponse.getData();
        }else Logger.i("Displaying local saved profile");
        if (profileView != null) {
            profileView.hideLoading();
            // The summary and the full profile are filled from the same consumer, summary first.
            profileView.showProfileSummary(consumer);
            profileView.showProfile(consumer);
        }
    }

    private void handleProfileFailure(AlrelioResponse<Consumer> alrelioResponse) {
        profileView.hideLoading();
        profileView.showMessage(alrelioResponse.getMsg(), true);
    }

    /**
     * Builds a nested request: the outer map carries ConsumerID, isNew set to false and updateObj,
     * and updateObj carries Name, AlternateMobileNo and exactly one contact field.
     */
    public void updateProfile(final int consumerID, String name, String email, String mobile, String alternateMobile) {
        final HashMap<String,Object> params = new HashMap<>();
        params.put("ConsumerID", consumerID);

        final HashMap<String,Object> updateObj = new HashMap<>();
        updateObj.put("Name", name);

        // With email login the mobile number is sent and the email argument is ignored; otherwise
        // the email is sent and the mobile argument is ignored.
        if (AppConfigHelper.isEmailLogin())
            updateObj.put("MobileNo",mobile);
        else updateObj.put("EmailID", email);

        updateObj.put("AlternateMobileNo", alternateMobile);

        params.put("updateObj", updateObj);
        params.put("isNew", false);

        // params travel with the request so the callbacks receive them back, which is how
        // handleUpdateResponse gets its first argument.
        ApiRequests.subscribeWithParams("updateConsumerProfile", dataSource.updateConsumerProfile(params), schedulerProvider, this, params, compositeDisposable);
    }

    private void handleUpdateResponse(HashMap<String,Object> params, AlrelioResponse response) {
        // A success with null data is still reported as an error to the user, with the generic
        // message.
        if (response.getData() != null) {
            Consumer responseConsumer = (Consumer)response.getData();
            // Stores the same contact field the request sent: the mobile number under email login,
            // the email otherwise; ValueOrDefault turns each null into an empty string before it
            // is stored.
            if(AppConfigHelper.isEmailLogin())
                preferences.putString("MobileNumber", ValueOrDefault.of(responseConsumer.getMobileNo(), "").get());
            else preferences.putString("ConsumerEmail", ValueOrDefault.of(responseConsumer.getEmailID(), "").get());
            preferences.putString("ConsumerName", ValueOrDefault.of(responseConsumer.getName(), "").get());
            preferences.putString("ConsumerAltMobile", ValueOrDefault.of(responseConsumer.getAlternateMobileNo(), "").get());
            // The profile is sent on before the view is told, and onProfileUpdated runs only after
            // the preferences are written.
            commonHelper.sendProfile((Consumer)response.getData());
            profileView.showMessage(context.getString(R.string.profile_updated_successfully), false);
            profileView.onProfileUpdated();
        } else {
            profileView.showMessage(context.getString(R.string.something_went_wrong), true);
        }
    }

    private void handleUpdateFailure(AlrelioResponse response) {
        // Falls back to the update-failed text when the server message is null or empty, since
        // TextUtils.isEmpty covers both.
        profileView.showMessage(TextUtils.isEmpty(response.getMsg()) ? context.getString(R.string.update_profile_failed) : response.getMsg(), true);
    }

    /**
     * Used only for load errors, so the loader shown by loadProfile is hidden before the generic
     * message appears.
     */
    private void showLoadError() {
        if(profileView != null) {
            profileView.hideLoading();
            showGenericError();
        }
    }

    private void showGenericError(){
        profileView.showMessage(context.getString(R.string.something_went_wrong), true);
    }

    @Override
    public void onSuccess(String endpoint, AlrelioResponse response, HashMap<String, Object> params) {
        // Any endpoint other than the two names used in this class falls through with no action.
        switch (endpoint) {
            case "getConsumerProfile":
                handleProfileResponse(response);
                break;
            case "updateConsumerProfile":
                handleUpdateResponse(params, response);
                break;
        }
    }

    @Override
    public void onFailure(String endpoint, AlrelioResponse response, HashMap<String, Object> params) {
        switch (endpoint) {
            case "getConsumerProfile":
                handleProfileFailure(response);
                break;
            case "updateConsumerProfile":
                handleUpdateFailure(response);
                break;
        }
    }

    @Override
    public void onError(String endpoint, Throwable throwable, HashMap<String, Object> params) {
        // Load errors also hide the loader; update errors only show the message, since
        // updateProfile never shows one. The base onError runs after the message.
        if (endpoint.equals("getConsumerProfile"))
            showLoadError();
        else
            showGenericError();
        super.onError(endpoint, throwable, params);
    }
}
