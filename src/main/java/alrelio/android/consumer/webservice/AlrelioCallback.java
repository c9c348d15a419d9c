/*
 * Callback interface for tagged web service calls: success and failure hand over the
 * AlrelioResponse, and error hands over the Throwable, each with the caller's params.
 * onSessionExpired takes no arguments, and deleteSubscriberOnComplete receives the call's
 * Disposable under its tag.
 */
package alrelio.android.consumer.webservice;

import java.util.HashMap;

import alrelio.android.consumer.webservice.model.AlrelioResponse;

public interface AlrelioCallback {
    void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> params);

    void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> params);

    void onSessionExpired();

    void onError(String tag, Throwable throwable, HashMap<String, Object> params);

    void deleteSubscriberOnComplete(String tag, io.reactivex.disposables.Disposable serviceCall);

}
