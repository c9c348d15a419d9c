/*
 * Turns a backend Flowable into callback calls. Every public entry point ends in subscribeCall,
 * which moves the work to the IO scheduler, delivers results on the main thread and sorts each
 * outcome into one AlrelioCallback method. The five-argument request sorts its loose extra
 * argument into params or a CompositeDisposable. The subscription is returned to the caller, who
 * can dispose it or add it to a composite; this class only removes it from the composite once the
 * call ends. Every alias below the core methods forwards its arguments unchanged.
 */
package alrelio.android.consumer.util;

import java.util.HashMap;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.DisposableSubscriber;

import retrofit2.HttpException;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.webservice.AlrelioCallback;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

/**
 * Runs a tagged backend call: subscribes the Flowable on the IO scheduler, delivers on the main
 * thread and routes the result to the callback. A response with success=false goes to onFailure,
 * HTTP 401 to onSessionExpired, any other error to onError. Normal completion hands the
 * subscription back through deleteSubscriberOnComplete (and drops it from the CompositeDisposable
 * passed in, if any).
 *
 * The optional extra argument is either the params HashMap handed back to the callback, or the
 * CompositeDisposable that tracks the call (or null). The many names are the forms the callers use.
 */
public final class ApiRequests {

    /**
     * Only static methods; the class is never instantiated.
     */
    private ApiRequests() {
    }

    /** A callback where only onSuccess must be written; the other outcomes do nothing by default. */
    public abstract static class ApiResponseListener implements AlrelioCallback {

        /**
         * Re-declared abstract so that subclasses must implement the success path. The other four
         * methods get empty bodies.
         */
        @Override
        public abstract void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> params);

        /**
         * Empty by default, so a listener that overrides only onSuccess ignores success=false
         * responses as well as non-AlrelioResponse items.
         */
        @Override
        public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> params) {
        }

        @Override
        public void onSessionExpired() {
        }

        @Override
        public void onError(String tag, Throwable throwable, HashMap<String, Object> params) {
        }

        /**
         * Called only on normal completion, never after an error, with the subscriber itself as
         * the Disposable.
         */
        @Override
        public void deleteSubscriberOnComplete(String tag, Disposable serviceCall) {
        }
    }

    /**
     * The fully typed entry point: params are handed back to the callback, and the composite only
     * has this subscription removed from it when the call ends.
     */
    public static Disposable request(String tag, Flowable flowable, SchedulerProvider2 scheduler,
                                     AlrelioCallback callback, HashMap<String, Object> params,
                                     CompositeDisposable compositeDisposable) {
        return subscribeCall(tag, flowable, scheduler, callback, params, compositeDisposable);
    }

    /**
     * The cast is unchecked because a raw HashMap's key and value types cannot be verified at
     * runtime. A map with other types passes this cast and only fails where an entry is used.
     */
    @SuppressWarnings("unchecked")
    public static Disposable request(String tag, Flowable flowable, SchedulerProvider2 scheduler,
                                     AlrelioCallback callback, Object extra) {
        // Sorts extra by type. A HashMap becomes params and a CompositeDisposable becomes the
        // composite; null or any other type becomes neither, so the call runs untracked and
        // without params.
        HashMap<String, Object> params = extra instanceof HashMap ? (HashMap<String, Object>) extra : null;
        CompositeDisposable composite = extra instanceof CompositeDisposable ? (CompositeDisposable) extra : null;
        return subscribeCall(tag, flowable, scheduler, callback, params, composite);
    }

    public static Disposable request(String tag, Flowable flowable, SchedulerProvider2 scheduler,
                                     AlrelioCallback callback) {
        // Neither params nor a composite: the callback gets null params.
        return subscribeCall(tag, flowable, scheduler, callback, null, null);
    }

    /**
     * The single place where subscription happens; every overload and alias reaches it.
     */
    private static Disposable subscribeCall(final String tag, Flowable flowable, SchedulerProvider2 scheduler,
                                            final AlrelioCallback callback, final HashMap<String, Object> params,
                                            final CompositeDisposable compositeDisposable) {
        if (flowable == null) {
            // No call could be built (e.g. no data source offline): the caller hears of it as an error.
            if (callback != null) callback.onError(tag, new IllegalStateException("No request for " + tag), params);
            // An already disposed Disposable is returned instead of null, so callers can add or
            // dispose the result without checking. The error callback has already run
            // synchronously by this point.
            return io.reactivex.disposables.Disposables.disposed();
        }
        // A missing scheduler provider is replaced with a new SchedulerProvider2, so null is
        // accepted here.
        SchedulerProvider2 schedulers = scheduler != null ? scheduler : new SchedulerProvider2();
        // observeOn with delayError=true delivers items that arrived before an error first. The
        // cast is valid because subscribeWith returns the DisposableSubscriber it was given.
        return (Disposable) flowable.subscribeOn(schedulers.io()).observeOn(schedulers.mainThread(), true)
                .subscribeWith(new DisposableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // Without a callback, items are consumed and dropped, but completion still
                        // cleans up the composite.
                        if (callback == null) return;
                        // Any item that is not an AlrelioResponse becomes a null response. For
                        // example, a String item reaches onFailure with response=null, so
                        // onFailure implementations must accept null.
                        AlrelioResponse response = o instanceof AlrelioResponse ? (AlrelioResponse) o : null;
                        if (response != null && response.isSuccess()) {
                            callback.onSuccess(tag, response, params);
                        } else {
                            callback.onFailure(tag, response, params);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // delete removes the subscriber from the composite without disposing it,
                        // since the stream has already ended. This runs before the callback check
                        // so that cleanup happens even with no callback.
                        if (compositeDisposable != null) compositeDisposable.delete(this);
                        if (callback == null) return;
                        // Only an HTTP 401 from Retrofit is treated as an expired session, and
                        // that callback gets no tag or params. A 403, a 500 or an IOException goes
                        // to onError.
                        if (t instanceof HttpException && ((HttpException) t).code() == 401) {
                            callback.onSessionExpired();
                        } else {
                            callback.onError(tag, t, params);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Same cleanup as on error: the finished subscriber leaves the composite,
                        // which then no longer holds a reference to it.
                        if (compositeDisposable != null) compositeDisposable.delete(this);
                        // Only a completed call reaches deleteSubscriberOnComplete; a failed one
                        // does not.
                        if (callback != null) callback.deleteSubscriberOnComplete(tag, this);
                    }
                });
    }

    // The names the callers use for the same call.
    public static Disposable execute(String tag, Flowable f, SchedulerProvider2 s, AlrelioCallback c) { return request(tag, f, s, c); }
    /**
     * Each alias maps to request by parameter list alone; the name changes nothing. For example,
     * makeRequestWithoutDisposable still tracks a CompositeDisposable if one is passed as extra.
     */
    public static Disposable execute(String tag, Flowable f, SchedulerProvider2 s, AlrelioCallback c, Object extra) { return request(tag, f, s, c, extra); }
    public static Disposable execute(String tag, Flowable f, SchedulerProvider2 s, AlrelioCallback c, HashMap<String, Object> p, CompositeDisposable d) { return request(tag, f, s, c, p, d); }
    public static Disposable executeWithParams(String tag, Flowable f, SchedulerProvider2 s, AlrelioCallback c, HashMap<String, Object> p, CompositeDisposable d) { return request(tag, f, s, c, p, d); }
    public static Disposable executeWithQuery(String tag, Flowable f, SchedulerProvider2 s, AlrelioCallback c, HashMap<String, Object> p, CompositeDisposable d) { return request(tag, f, s, c, p, d); }
    public static Disposable makeRequest(String tag, Flowable f, SchedulerProvider2 s, AlrelioCallback c) { return request(tag, f, s, c); }
    public static Disposable makeRequest(String tag, Flowable f, SchedulerProvider2 s, AlrelioCallback c, Object extra) { return request(tag, f, s, c, extra); }
    public static Disposable makeRequest(String tag, Flowable f, SchedulerProvider2 s, AlrelioCallback c, HashMap<String, Object> p, CompositeDisposable d) { return request(tag, f, s, c, p, d); }
    public static Disposable makeRequestWithParams(String tag, Flowable f, SchedulerProvider2 s, AlrelioCallback c, Object extra) { return request(tag, f, s, c, extra); }
    public static Disposable makeRequestWithoutDisposable(String tag, Flowable f, SchedulerProvider2 s, AlrelioCallback c, Object extra) { return request(tag, f, s, c, extra); }
    public static Disposable makeTrackedRequest(String tag, Flowable f, SchedulerProvider2 s, AlrelioCallback c, Object extra) { return request(tag, f, s, c, extra); }
    public static Disposable makeApiCall(String tag, Flowable f, SchedulerProvider2 s, AlrelioCallback c, Object extra) { return request(tag, f, s, c, extra); }
    public static Disposable makeApiCall(String tag, Flowable f, SchedulerProvider2 s, AlrelioCallback c, HashMap<String, Object> p, CompositeDisposable d) { return request(tag, f, s, c, p, d); }
    public static Disposable subscribe(String tag, Flowable f, SchedulerProvider2 s, AlrelioCallback c) { return request(tag, f, s, c); }
    public static Disposable subscribe(String tag, Flowable f, SchedulerProvider2 s, AlrelioCallback c, Object extra) { return request(tag, f, s, c, extra); }
    public static Disposable subscribeWithDisposables(String tag, Flowable f, SchedulerProvider2 s, AlrelioCallback c, Object extra) { return request(tag, f, s, c, extra); }
    public static Disposable subscribeWithExtras(String tag, Flowable f, SchedulerProvider2 s, AlrelioCallback c, Object extra) { return request(tag, f, s, c, extra); }
    public static Disposable subscribeWithParams(String tag, Flowable f, SchedulerProvider2 s, AlrelioCallback c, HashMap<String, Object> p, CompositeDisposable d) { return request(tag, f, s, c, p, d); }
    public static Disposable requestWithExtras(String tag, Flowable f, SchedulerProvider2 s, AlrelioCallback c, Object extra) { return request(tag, f, s, c, extra); }
    public static Disposable requestWithExtras(String tag, Flowable f, SchedulerProvider2 s, AlrelioCallback c, HashMap<String, Object> p, CompositeDisposable d) { return request(tag, f, s, c, p, d); }
    public static Disposable requestWithoutExtras(String tag, Flowable f, SchedulerProvider2 s, AlrelioCallback c) { return request(tag, f, s, c); }
    public static Disposable simpleRequest(String tag, Flowable f, SchedulerProvider2 s, AlrelioCallback c) { return request(tag, f, s, c); }
    public static Disposable call(String tag, Flowable f, SchedulerProvider2 s, AlrelioCallback c) { return request(tag, f, s, c); }
    public static Disposable call(String tag, Flowable f, SchedulerProvider2 s, AlrelioCallback c, Object extra) { return request(tag, f, s, c, extra); }
    public static Disposable callApi(String tag, Flowable f, SchedulerProvider2 s, AlrelioCallback c, Object extra) { return request(tag, f, s, c, extra); }
    public static Disposable callApiWithDisposable(String tag, Flowable f, SchedulerProvider2 s, AlrelioCallback c, Object extra) { return request(tag, f, s, c, extra); }
    public static Disposable callWithDisposable(String tag, Flowable f, SchedulerProvider2 s, AlrelioCallback c, Object extra) { return request(tag, f, s, c, extra); }
    public static Disposable apiCall(String tag, Flowable f, SchedulerProvider2 s, AlrelioCallback c, Object extra) { return request(tag, f, s, c, extra); }
    public static Disposable createApiCall(String tag, Flowable f, SchedulerProvider2 s, AlrelioCallback c, Object extra) { return request(tag, f, s, c, extra); }
    public static Disposable createRequest(String tag, Flowable f, SchedulerProvider2 s, AlrelioCallback c) { return request(tag, f, s, c); }
    public static Disposable createRequest(String tag, Flowable f, SchedulerProvider2 s, AlrelioCallback c, Object extra) { return request(tag, f, s, c, extra); }
    public static Disposable createRequest(String tag, Flowable f, SchedulerProvider2 s, AlrelioCallback c, HashMap<String, Object> p, CompositeDisposable d) { return request(tag, f, s, c, p, d); }
    public static Disposable createTrackedRequest(String tag, Flowable f, SchedulerProvider2 s, AlrelioCallback c, Object extra) { return request(tag, f, s, c, extra); }
    public static Disposable trackedApiCall(String tag, Flowable f, SchedulerProvider2 s, AlrelioCallback c, HashMap<String, Object> p, CompositeDisposable d) { return request(tag, f, s, c, p, d); }
    public static Disposable enqueue(String tag, Flowable f, SchedulerProvider2 s, AlrelioCallback c) { return request(tag, f, s, c); }
    public static Disposable enqueue(String tag, Flowable f, SchedulerProvider2 s, AlrelioCallback c, Object extra) { return request(tag, f, s, c, extra); }
    public static Disposable enqueueRequest(String tag, Flowable f, SchedulerProvider2 s, AlrelioCallback c, Object extra) { return request(tag, f, s, c, extra); }
}
