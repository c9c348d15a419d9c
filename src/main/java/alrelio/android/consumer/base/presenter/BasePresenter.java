/*
 * Base class for presenters that run API calls through ApiRequests and keep the resulting
 * subscriptions in one CompositeDisposable. Subclasses get the data source, schedulers, view,
 * context and an optional analytics tracker. As the AlrelioCallback, it receives subscription
 * clean-up, session-expiry and error callbacks. dispose cancels every tracked subscription,
 * including both of those started by fetchAppConfig.
 */
package alrelio.android.consumer.base.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.concurrent.Callable;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.RxBus2;
import alrelio.android.consumer.webservice.AlrelioCallback;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public abstract class BasePresenter implements AlrelioCallback {
    protected final BaseView2 view;
    protected final Context context;
    protected ConsumerDataSource dataSource;
    protected SchedulerProvider2 schedulerProvider;
    /**
     * Holds the subscriptions that dispose cancels; completed requests are removed through
     * deleteSubscriberOnComplete.
     */
    protected final CompositeDisposable compositeDisposable;

    /**
     * Only the five-argument constructor sets this, so it stays null when the four-argument one is
     * used.
     */
    protected AnalyticsTracker commonHelper;

    public BasePresenter(ConsumerDataSource mDataRepository, SchedulerProvider2 mSchedulerProvider, BaseView2 baseView2, Context context) {
        this.dataSource = mDataRepository;
        this.schedulerProvider = mSchedulerProvider;
        this.compositeDisposable = new CompositeDisposable();
        this.view = baseView2;
        this.context = context;
    }
    public BasePresenter(ConsumerDataSource mDataRepository, SchedulerProvider2 mSchedulerProvider, BaseView2 baseView2, Context context, AnalyticsTracker commonHelper){
        this.dataSource = mDataRepository;
        this.schedulerProvider = mSchedulerProvider;
        this.compositeDisposable = new CompositeDisposable();
        this.view = baseView2;
        this.context = context;
        this.commonHelper = commonHelper;
    }

    /**
     * clear disposes all tracked subscriptions yet leaves the container usable, so the presenter
     * can start new requests afterwards.
     */
    public void dispose() {
        compositeDisposable.clear();

    }

    /**
     * Called once a tagged request completes; in RxJava 2 remove also disposes the subscriber, so
     * finished requests don't pile up in the container.
     */
    @Override
    public void deleteSubscriberOnComplete(String taskTag, Disposable subscriber) {
        compositeDisposable.remove(subscriber);
    }

    /**
     * With no view, session expiry is ignored; otherwise the loader is hidden before the view goes
     * to login.
     */
    @Override
    public void onSessionExpired() {
        if (view != null) {
            view.hideLoading();
            view.navigateToLogin();
        }
    }

    /**
     * Only logs the tag and error message; the result map is not used here.
     */
    @Override
    public void onError(String taskTag, Throwable error, HashMap<String, Object> result) {
        Logger.d(taskTag, "onNext: Failed -- " + taskTag+ " : " + error.getMessage());
    }

    /**
     * On a successful response with data, the config is cached in Hawk under "appConfig" and
     * posted on the "checkVersion" topic. The default country is then resolved and selected on the
     * computation scheduler, off the caller's thread. An unsuccessful or empty response changes
     * nothing.
     */
    public void fetchAppConfig() {
        compositeDisposable.add(ApiRequests.request("getAppConfig", dataSource.getAppConfig(), schedulerProvider, new ApiRequests.ApiResponseListener() {
            @Override
            public void onSuccess(String apiType, AlrelioResponse response, HashMap<String, Object> result) {
                if (response != null && response.isSuccess() && response.getData() != null) {
                    Hawk.put("appConfig", response.getData());
                    RxBus2.post("checkVersion", response.getData());
                    // A failure while selecting the country is only logged, and the cached config
                    // and version post stay in place.
                    compositeDisposable.add(Flowable.fromCallable((Callable<Boolean>) () -> selectDefaultCountry())
                            .subscribeOn(schedulerProvider.computation())
                            .subscribe(updated -> logCountryUpdated(updated),
                                    throwable -> Logger.e("Current Country Update Failed: " + throwable.getMessage(), new Object[0])));
                }
            }

            private Boolean selectDefaultCountry() throws Exception {
                AppConfigHelper.selectCountry(AppConfigHelper.resolveCountryCode(false), false);
                return true;
            }

            private void logCountryUpdated(Boolean updated) throws Exception {
                Logger.i("Current Country Updated", new Object[0]);
            }
        }));
    }

    /**
     * Example: a null response or an empty msg gives the something_went_wrong string, while a msg
     * of "Timeout" is returned as is.
     */
    public String getErrorMessage(AlrelioResponse response) {
        return response == null || TextUtils.isEmpty(response.getMsg()) ? context.getString(R.string.something_went_wrong):response.getMsg();
    }
}
