/*
 * Fetches a product's issues and price card through ApiRequests and routes each result back to the
 * view by request tag. Each load method shows the loading dialog. onSuccess dispatches on
 * "getIssues" or "getPriceCard" and then hides the dialog, while onFailure only hides it. Issues
 * are grouped by category into header and issue items. A price card is handed over before
 * showEstimate is called. Each request's disposable goes into compositeDisposable.
 */
package alrelio.android.consumer.service.serviceEstimator;

import android.content.Context;

import com.orhanobut.logger.Logger;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.service.models.serviceRequests.Issue;
import alrelio.android.consumer.service.serviceEstimator.models.PriceModel;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class ServiceEstimatorPresenter extends ServiceEstimatorContract.BaseEstimatorPresenter {

    private final ServiceEstimatorContract.EstimatorView view;

    ServiceEstimatorPresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider,
                              BaseView2 viewCallback, Context context, AnalyticsTracker eventTracker) {
        super(dataSource, schedulerProvider, viewCallback, context, eventTracker);
        // The cast requires the view callback to implement EstimatorView; any other callback
        // throws ClassCastException here.
        view = (ServiceEstimatorContract.EstimatorView) viewCallback;
    }

    @Override
    void trackEstimateRequest(ConsumerProduct consumerProduct, boolean underWarranty, List<Issue> issues, String cost) {
        // Tracking is skipped when the product or its inner product is missing.
        if (consumerProduct == null || consumerProduct.getProduct() == null) return;

        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("Category", consumerProduct.getProductSubcategoryName());
        eventMap.put("Brand", consumerProduct.getBrandName());
        eventMap.put("Product", consumerProduct.getConsumerProductName());
        eventMap.put("Warranty", underWarranty ? "Yes" : "No");
        eventMap.put("Cost", cost);
        eventMap.put("IssueCount", issues.size());
        commonHelper.trackEvent("Service Estimate Requested", eventMap);
    }

    public void loadIssues(int subcategoryId, int brandId, long productId) {
        Logger.d("getIssues called");
        view.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ProductSubCategoryID",subcategoryId);
        params.put("BrandID",brandId);
        params.put("ProductID",productId);
        // The tag "getIssues" must match the case in onSuccess, or the result is never dispatched.
        compositeDisposable.add(ApiRequests.request("getIssues", dataSource.getIssues(params), schedulerProvider, this, compositeDisposable));
    }

    public void loadPriceCard(int categoryId, int brandId) {
        Logger.d("getPriceCard called");
        view.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ProductSubCategoryID",categoryId);
        params.put("BrandID",brandId);
        compositeDisposable.add(ApiRequests.request("getPriceCard", dataSource.getPriceCardEstimate(params), schedulerProvider, this, compositeDisposable));
    }

    private void handlePriceCard(AlrelioResponse<PriceModel> response) {
        if (response.getData() != null) {
            view.showPriceCard(response.getData());
            // The order matters, because showEstimate reads the prices that showPriceCard stores.
            // A response with no data shows a generic error and no estimate.
            view.showEstimate();
        } else {
            view.showMessage(context.getString(R.string.something_went_wrong),true);
        }
    }

    @Override
    public void onSuccess(String requestTag, AlrelioResponse alrelioResponse, HashMap<String, Object> requestData) {
        if (view == null) return;
        switch (requestTag) {
            case "getIssues":
                Logger.i("getIssues call successful");
                ArrayList<Issue> issueList = (ArrayList<Issue>) alrelioResponse.getData();
                // convert issues to adapter items for the issue adapter
                buildIssueItems(issueList);
                break;
            case "getPriceCard":
                Logger.i("getPriceCard call successful");
                handlePriceCard(alrelioResponse);
                break;
        }
        // Runs after dispatch, so the dialog stays up while the items are built.
        view.hideLoading();
    }
    @Override
    public void onFailure(String requestTag, AlrelioResponse alrelioResponse, HashMap<String, Object> requestData) {
        if(view!=null){
            view.hideLoading();
        }
    }

    /**
     * Example: issues with categories Screen, Battery, Screen become [Screen header, issue 1,
     * issue 3, Battery header, issue 2]. Groups follow the order in which each category first
     * appears. The Flowable runs on the calling thread with no scheduler, so sections is complete
     * before the merge loop.
     */
    private void buildIssueItems(ArrayList<Issue> issues) {
        final ArrayList<AdapterItem> issueList = new ArrayList<>();
        final List<List<AdapterItem>> sections = new ArrayList<>();
        if (issues != null) {
            // one header item per category, followed by that category's issues
            Flowable.fromIterable(issues)
                    .groupBy((Function<Issue, String>) Issue::getCategory)
                    .forEach((Consumer<io.reactivex.flowables.GroupedFlowable<String, Issue>>) group -> {
                        final List<AdapterItem> section = new ArrayList<>();
                        sections.add(section);
                        section.add(new AdapterItem(1, group.getKey()));
                        group.forEach((Consumer<Issue>) issue -> {
                            // Clears each issue's selection so the grid starts with nothing
                            // selected.
                            issue.setSelected(false);
                            section.add(new AdapterItem(2, issue));
                        });
                    });
            for (List<AdapterItem> section : sections) {
                issueList.addAll(section);
            }
        }
        // A null input sends an empty list, which showIssues ignores.
        view.showIssues(issueList);
    }


}
