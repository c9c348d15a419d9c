/*
 * Drives single sign-on with the external access token stored in the session preferences.
 * onFetchUserInfo sends "fetchExternalUserInfo". On success it saves the external details. If the
 * account is externally linked but lacks an AccessToken or a consumer id, it chains
 * onFetchAccessToken, and otherwise it shows the user info. A successful token response is saved
 * as the consumer session before finishSso. Any failure or error of either request hides loading
 * and shows a toast through showSsoError.
 */
package alrelio.android.consumer.user.login;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.ValueOrDefault;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class SSOAlrelioAuthorizePresenter extends SsoContract.SsoPresenterBase {
    private final SsoContract.SsoView view;
    private final AlrelioPreferences session;

    SSOAlrelioAuthorizePresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider,
                                 BaseView2 view, Context context, AlrelioPreferences session) {
        super(dataSource, schedulerProvider, view, context);
        this.view = (SsoContract.SsoView) view;
        this.session = session;
    }

    @Override
    public void onSuccess(String requestName, AlrelioResponse response, HashMap<String, Object> requestMap) {
        switch (requestName) {
            case "fetchExternalUserInfo":
                onExternalUserInfo(response);
                break;
            case "fetchConsumerAccessToken":
                onAccessToken(response);
                break;
        }
    }

    @Override
    public void onFailure(String requestName, AlrelioResponse response, HashMap<String, Object> requestMap) {
        // Applies to every request name. The server message is shown, or the generic string when
        // that message is empty.
        showSsoError(response.getMsg(),true);
    }


    @Override
    public void onError(String requestName, Throwable throwable, HashMap<String, Object> requestMap) {
        // The base handling runs first, then loading is hidden and the generic message is shown.
        super.onError(requestName, throwable, requestMap);
        showSsoError(null,true);
    }

    @Override
    void onFetchUserInfo() {
        // Loading is shown only here. The chained token request runs while it is still visible,
        // and onAccessToken hides it.
        view.showLoading();
        HashMap<String, Object> map = new HashMap<>();
        // Both requests read the same "ssoAccessToken" preference.
        map.put("token", session.getString("ssoAccessToken"));
        map.put("packageName","example.consumer.android");
        compositeDisposable.add(ApiRequests.execute("fetchExternalUserInfo",
                dataSource.getExternalConsumer(map), schedulerProvider, this, compositeDisposable));

    }

    @Override
    void onFetchAccessToken() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ExternalAccessToken", session.getString("ssoAccessToken"));
        compositeDisposable.add(ApiRequests.execute("fetchConsumerAccessToken",
                dataSource.getAlrelioTokenFromExternalAccessToken(map), schedulerProvider, this, compositeDisposable));
    }

    private void onExternalUserInfo(AlrelioResponse<Consumer> response) {
        AppUtils.saveExternalConsumerDetails(response.getData(), session);
        // For example, a linked account with an empty AccessToken, or with consumer id 0, fetches
        // a token. A linked account with a token and id 5 shows the info, and so does an account
        // that is not linked.
        if (AppUtils.isExternallyLinked(session) &&
                   (TextUtils.isEmpty(session.getString("AccessToken")) || session.getConsumerId() == 0)) {
            onFetchAccessToken();
        } else {
            // With showToast false this only hides loading.
            showSsoError(response.getMsg(),false);
            view.showUserInfo(response.getData().getExternalConsumerDetails());
        }
    }

    private void onAccessToken(AlrelioResponse<Consumer> response) {
        // Loading is hidden first in every case. Without data or a success flag the screen stays
        // open and shows no message.
        showSsoError(response.getMsg(),false);
        if (response.getData() != null && response.isSuccess()) {
            AppUtils.saveConsumerSession(response.getData(), session);
            view.finishSso();
        }
    }

    /**
     * A null view makes this a no-op. An empty message is replaced by something_went_wrong before
     * it is shown.
     */
    private void showSsoError(String errorMsg, boolean showToast) {
        if(view != null) {
            view.hideLoading();
            if (showToast) {
                view.showMessage(ValueOrDefault.orDefaultIf(errorMsg, context.getString(R.string.something_went_wrong),
                        String::isEmpty).value(),true);
            }
        }

    }
}
