/*
 * Presenter for the image picker screen. It passes its repository, schedulers, view and context to
 * BasePresenter and ignores every success and failure callback; the activity shown only attaches
 * it and makes no calls through it.
 */
package alrelio.android.consumer.common.ImageUtility;

import android.content.Context;

import java.util.HashMap;

import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class ImageUtilityPresenter extends BasePresenter {

    public ImageUtilityPresenter(ConsumerDataSource repository, SchedulerProvider2 schedulers,
                                 BaseView2 baseView, Context context) {
        super(repository, schedulers, baseView, context);
    }

    //region Callbacks from presenter
    @Override public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> additionalParams) {

    }

    @Override public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> additionalParams) {

    }
    // endregion
}
