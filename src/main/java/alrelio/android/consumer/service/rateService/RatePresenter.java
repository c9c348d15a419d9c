/*
 * Sends a service rating to the backend and routes each result to RateView. submitRating builds a
 * RateRequest and subscribes under "rateService". The callbacks switch on the API name and also
 * handle "getDevicesUnderRepair": its product list becomes onProductsLoaded, and its failure or
 * error becomes onRatingFinished. trackRatingEvent is separate from the request flow. The view
 * calls it after a successful submit to record an analytics event. Results for other API names
 * change nothing.
 */
package alrelio.android.consumer.service.rateService;

import android.content.Context;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.service.models.rate.RateRequest;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class RatePresenter extends RateContract.RatePresenterBase {

    /**
     * Holds the base view, cast to RateView in the constructor; a view of any other type throws
     * ClassCastException there.
     */
    private final RateContract.RateView view;

    RatePresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 baseView, Context context, AnalyticsTracker commonHelper) {
        super(dataSource, schedulerProvider, baseView, context, commonHelper);
        view = (RateContract.RateView) baseView;
    }

    // track rating event
    public void trackRatingEvent(String label, String brandName, String productName, int requestId, int typeID, boolean isWarrantyApplicable, int rating) {
        // Keys are the exact property names sent with the event. The warranty flag is sent as
        // text, so true becomes "Yes" and false becomes "No".
        HashMap<String, Object> additionalProps = new HashMap<>();
        additionalProps.put("Category", label);
        additionalProps.put("Brand", brandName);
        additionalProps.put("Product", productName);
        additionalProps.put("Request ID", requestId);
        additionalProps.put("Request Type ID", typeID);
        additionalProps.put("Service Under Warranty", isWarrantyApplicable ? "Yes" : "No");
        additionalProps.put("Rating", rating);

        // commonHelper is the AnalyticsTracker handed to BasePresenter through RatePresenterBase's
        // constructor.
        commonHelper.trackEvent("Service Rating Given", additionalProps);
    }

    @Override
    void submitRating(float rating, int requestId, String feedBackText, String optionsText) {
        Logger.d("submitRating called");

        // show loading
        view.showLoading();

        // create request
        RateRequest body = new RateRequest();
        body.setRating(rating);
        body.setFeedback(feedBackText);
        // optionsText arrives as the comma-joined names of the selected issue chips, or an empty
        // string when none are selected.
        body.setUserProblems(optionsText);
        body.setConsumerServiceRequestId(requestId);

        // call api
        compositeDisposable.add(ApiRequests.subscribe(
                "rateService",
                dataSource.rateService(body),
                schedulerProvider, this, compositeDisposable));
    }

    @Override
    public void onSuccess(String apiName, final AlrelioResponse response, HashMap<String, Object> req) {
        // For "rateService", the thank-you message is shown before onRatingSubmitted, because that
        // callback ends up finishing the activity.
        switch (apiName) {
            case "rateService":

                if (view != null) {
                    view.hideLoading();
                    view.showMessage(context.getString(R.string.thank_you_for_rating), false);
                    view.onRatingSubmitted();
                }
                break;

            case "getDevicesUnderRepair":

                // An offline response is skipped entirely: it neither hides loading nor delivers a
                // product list.
                if (view != null && !response.isOffline()) {
                    view.hideLoading();
                    view.onProductsLoaded((ArrayList<ConsumerProduct>) response.getData());
                }
                break;
        }
    }

    @Override
    public void onFailure(String apiName, final AlrelioResponse response, HashMap<String, Object> req) {

        if (view != null) {
            switch (apiName) {
                // A failed rating only hides the loading indicator. No message is shown here, and
                // the sheet stays open for another try.
                case "rateService":
                    view.hideLoading();
                    break;

                case "getDevicesUnderRepair":
                    // As in onSuccess, an offline failure for the product list is ignored, so the
                    // screen stays open.
                    if (!response.isOffline()) {
                        view.hideLoading();
                        view.onRatingFinished();
                    }
                    break;
            }
        }
    }

    @Override
    public void onError(String apiName, Throwable e, HashMap<String, Object> req) {
        if (view != null) {
            switch (apiName) {
                case "rateService":
                    view.hideLoading();
                    break;

                // An error in the product list is not offline-filtered: it always closes the
                // screen, unlike onFailure.
                case "getDevicesUnderRepair":
                    view.hideLoading();
                    view.onRatingFinished();
                    break;
            }
        }

        // The base handler runs after the view handling, and it runs even when the view is null.
        super.onError(apiName, e, req);
    }
}
