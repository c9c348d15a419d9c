/*
 * Callback contract for web service calls: success and failure receive the URL, an AlrelioResponse
 * and the request params, errors receive a Throwable, plus session-expiry and subscriber-deletion
 * notifications.
 */
package alrelio.consumer.mirrortestsdk.webservice;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import alrelio.consumer.mirrortestsdk.webservice.model.AlrelioResponse;

public interface ApiCallbacks {
    void onSuccess(String url, AlrelioResponse response, HashMap<String, Object> params);

    void onFailure(String url, AlrelioResponse error, HashMap<String, Object> params);

    void onError(String url, Throwable error, HashMap<String, Object> params);

    void onSessionExpired();

    void deleteSubscriberOnComplete(String message, Disposable requestType);
}
