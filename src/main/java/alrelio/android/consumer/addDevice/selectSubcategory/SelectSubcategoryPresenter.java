/*
 * Drives the subcategory selection screen: loadProducts asks the data source for the subcategories
 * a plan allows, and the callback methods route the reply, by request tag, into the view.
 * filterByMode narrows the list held by AppConfigHelper to those supporting a mode, while
 * filterByName narrows a list the caller passes in by a case-insensitive match on the subcategory
 * name. Every callback hides the loading indicator first; success passes the response data on,
 * while failure and error pass null to the view.
 */
package alrelio.android.consumer.addDevice.selectSubcategory;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class SelectSubcategoryPresenter extends SelectSubCategoryContract.ProductListPresenter {

    private final SelectSubCategoryContract.SubCategoryView subCategoryView;

    public SelectSubcategoryPresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context, AnalyticsTracker analyticsHelper) {
        super(dataSource, schedulerProvider, view, context, analyticsHelper);
        // The view passed in must also implement SubCategoryView. Any other BaseView2 throws
        // ClassCastException here.
        this.subCategoryView = (SelectSubCategoryContract.SubCategoryView) view;
    }

    @Override
    void loadProducts(int consumerId, int planId) {
        // Paired with the hideLoading call at the start of onSuccess, onFailure and onError, so
        // whichever way the request ends, loading is hidden.
        subCategoryView.showLoading();

        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerId);
        // The single plan ID is sent as a one-element int array under "PlanArray".
        params.put("PlanArray", new int[]{planId});

        // This tag must match the case labels in onSuccess, onFailure and onError; a different
        // string would reach none of them and the view would get no list.
        String tag = "eligible_subcategory_list_for_plan";

        // The presenter is passed as the callback receiver, so the reply arrives at the onSuccess,
        // onFailure or onError methods below; the returned disposable is kept in
        // compositeDisposable.
        compositeDisposable.add(ApiRequests.createRequest(tag, dataSource.getProductSubCategoryForPlan(params), schedulerProvider, this, null, compositeDisposable));

    }

    public void filterByMode(String mode) {
        ArrayList<ProductSubCategory> productSubCategories = AppConfigHelper.getProducts();
        ArrayList<ProductSubCategory> filteredList = new ArrayList<>();
        for (int i = 0; i < productSubCategories.size(); i++) {
            ArrayList<String> supportedModes = productSubCategories.get(i).getSupportedModes();
            // A null or empty mode keeps every subcategory; otherwise a subcategory is kept only
            // if its mode list exists and contains the mode, e.g. mode "X" keeps one with ["X",
            // "Y"] and drops one with a null list.
            if ((TextUtils.isEmpty(mode) || (supportedModes != null && supportedModes.contains(mode)))) {
                filteredList.add(productSubCategories.get(i));
            }
        }
        subCategoryView.setSubCategories(filteredList);
        subCategoryView.showSubCategories(filteredList);
    }

    private void showSubcategories(ArrayList<ProductSubCategory> productSubCategories) {
        if (subCategoryView != null) {
            subCategoryView.hideLoading();
            // Both calls get the same list, which is null after a failure or error.
            subCategoryView.setSubCategories(productSubCategories);
            subCategoryView.showSubCategories(productSubCategories);
        }
    }

    /**
     * query must be non-null, since toLowerCase is called on it for each item; a subcategory with
     * a null name never matches. Example: query "Pho" matches "Phone" and "smartphone".
     */
    public void filterByName(String query, ArrayList<ProductSubCategory> productSubCategories) {
        // A null list leaves the view as it is.
        if (productSubCategories != null) {
            ArrayList<ProductSubCategory> filteredProductSubCategories = new ArrayList<>();
            for (ProductSubCategory productSubCategory : productSubCategories) {
                if (productSubCategory.getProductSubCategory() != null && productSubCategory.getProductSubCategory().toLowerCase().contains(query.toLowerCase())) {
                    filteredProductSubCategories.add(productSubCategory);
                }
            }
            if (subCategoryView != null) {
                subCategoryView.showSubCategories(filteredProductSubCategories);
            }
        }
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> params) {
        subCategoryView.hideLoading();
        switch (tag) {
            case "eligible_subcategory_list_for_plan":
                // The response data is cast, unchecked, to a list of ProductSubCategory; a null
                // response or null data shows a null list.
                showSubcategories(response != null && response.getData() != null ? (ArrayList<ProductSubCategory>) response.getData() : null);
                break;
        }
    }

    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> params) {
        subCategoryView.hideLoading();
        switch (tag) {
            case "eligible_subcategory_list_for_plan":
                showSubcategories(null);
                break;
        }
    }

    @Override
    public void onError(String tag, Throwable error, HashMap<String, Object> params) {
        subCategoryView.hideLoading();
        // The base class handles the error first, after loading is hidden, and only then is the
        // list cleared for this tag.
        super.onError(tag, error, params);
        switch (tag) {
            case "eligible_subcategory_list_for_plan":
                showSubcategories(null);
                break;
        }
    }
}
