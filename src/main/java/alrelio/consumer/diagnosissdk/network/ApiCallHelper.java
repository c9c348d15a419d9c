/*
 * Subscribes Retrofit RxJava2 Flowables and routes their outcome to an ApiCallbacks instance,
 * tagged with the API name and optional params. Every overload ends in the
 * four-argument-plus-params method. That method runs the call on the IO scheduler, delivers
 * results on the Android main thread, and classifies each item or error into success, failure,
 * error or session expiry.
 */
package alrelio.consumer.diagnosissdk.network;

import java.util.HashMap;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import retrofit2.HttpException;

import alrelio.consumer.mirrortestsdk.base.schedulers.SchedulerProvider;
import alrelio.consumer.mirrortestsdk.webservice.ApiCallbacks;
import alrelio.consumer.mirrortestsdk.webservice.model.AlrelioResponse;

public class ApiCallHelper {

  /**
   * Clearing the composite disposes every subscription added to it earlier, which cancels those
   * calls before this one starts. The new Disposable is returned but not added to the composite,
   * so the caller must add it to keep it cancellable.
   */
  public static Disposable subscribeApi(String apiName, Flowable flowable,
      SchedulerProvider scheduler, ApiCallbacks callbacks, HashMap<String, Object> params,
      CompositeDisposable compositeDisposable) {
    if (compositeDisposable != null) compositeDisposable.clear();
    return subscribeApi(apiName, flowable, scheduler, callbacks, params);
  }

  public static Disposable subscribeApi(String apiName, Flowable flowable,
      SchedulerProvider scheduler, ApiCallbacks callbacks, CompositeDisposable compositeDisposable) {
    return subscribeApi(apiName, flowable, scheduler, callbacks,
        (HashMap<String, Object>) null, compositeDisposable);
  }

  public static Disposable subscribeApi(String apiName, Flowable flowable,
      SchedulerProvider scheduler, ApiCallbacks callbacks) {
    return subscribeApi(apiName, flowable, scheduler, callbacks, (HashMap<String, Object>) null);
  }

  /**
   * observeOn with delayError true lets items already queued reach onNext before an upstream error
   * is delivered. The cast is needed because the Flowable is raw.
   */
  public static Disposable subscribeApi(String apiName, Flowable flowable,
      SchedulerProvider scheduler, ApiCallbacks callbacks, HashMap<String, Object> params) {

    Disposable disposableSubscriber = (Disposable)
        flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread(), true)
            .subscribeWith(new DisposableSubscriber<Object>() {

              @Override public void onNext(Object o) {
                // Every item must be a AlrelioResponse; anything else throws ClassCastException.
                AlrelioResponse resp = (AlrelioResponse) o;
                com.orhanobut.logger.Logger.i("I'M INSIDE ON NEXT : " + apiName);
                com.orhanobut.logger.Logger.i("I'M INSIDE ON NEXT RESP : " + resp);
                handleResponse(resp);
              }

              // A response counts as success only if isSuccess() is true and getData() is
              // non-null, so a successful response with no data is reported through onFailure.
              public void handleResponse(AlrelioResponse resp) {
                if (resp.isSuccess()) {
                  if (resp.getData() == null) {
                    callbacks.onFailure(apiName, resp, params);
                  } else {
                    callbacks.onSuccess(apiName, resp, params);
                  }
                } else {
                  callbacks.onFailure(apiName, resp, params);
                }
              }

              // An HTTP 401 goes to onSessionExpired, which receives neither the API name nor the
              // params. Every other HTTP status, and every non-HTTP throwable such as an
              // IOException, goes to onError.
              @Override public void onError(Throwable t) {
                com.orhanobut.logger.Logger.e("I'M INSIDE ON ERROR : " + apiName);
                com.orhanobut.logger.Logger.e(t, "I'M INSIDE ON ERROR err : " + t.getMessage());

                com.orhanobut.logger.Logger.e(t.getLocalizedMessage());

                if (t instanceof HttpException) {
                  if (((HttpException) t).code() == 401) {
                    callbacks.onSessionExpired();
                  } else {
                    callbacks.onError(apiName, t, params);
                  }
                } else {
                  callbacks.onError(apiName, t, params);
                }
              }

              // Runs only on normal completion, never after onError. It passes this subscriber
              // back so the callbacks can drop their reference to it.
              @Override public void onComplete() {
                com.orhanobut.logger.Logger.i("I'M INSIDE ON COMPLETE : " + apiName);
                callbacks.deleteSubscriberOnComplete(apiName, this);
              }
            });

    return disposableSubscriber;
  }
}
