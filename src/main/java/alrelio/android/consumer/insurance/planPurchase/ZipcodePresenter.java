/*
 * Runs the location step of plan purchase: loading the list of states and validating a zipcode.
 * State codes are fetched through a new AddressManager whose callback forwards its states to the
 * view. Zipcode validation sends country and zipcode as one request and reports a single boolean
 * to the view through whichever of onSuccess, onFailure or onError receives the "validateZipcode"
 * tag. Loading is shown before validation and hidden on each of those three outcomes.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;

import java.util.HashMap;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.user.profile.places.AddressManager;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class ZipcodePresenter extends PlanPurchaseContract.PlanPurchasePresenter {

    private final PlanPurchaseContract.PlanPurchaseView planPurchaseView;
    /**
     * Used only to construct the AddressManager in loadStateCodes.
     */
    private AlrelioPreferences preferences;

    ZipcodePresenter(ConsumerDataSource dataSource, SchedulerProvider2 helper, BaseView2 view, Context context, AlrelioPreferences dataManager) {
        super(dataSource, helper, view, context);
        planPurchaseView = (PlanPurchaseContract.PlanPurchaseView) view;
        preferences = dataManager;
    }


    public void loadStateCodes() {

        // A fresh manager is created per call; the lambda captures it so the callback reads states
        // from the same instance that fetched them.
        AddressManager manager = new AddressManager(context, preferences);
        manager.setInsuranceHandler((tag, map) -> onStatesLoaded(manager, tag, map));
        manager.setView(planPurchaseView);
        manager.fetchStateCodes(null);
    }

    private void onStatesLoaded(AddressManager manager, String tag, HashMap map) {
        // The match ignores case, and other tags from the manager are dropped.
        if (tag.equalsIgnoreCase("getStateCodes")) {
            planPurchaseView.showStates(manager.getStates());
        }
    }


    public void validateZipcode(String zipcode, int countryId) {

        planPurchaseView.showLoading();

        HashMap<String, Object> params = new HashMap<>();
        params.put("CountryID", countryId);
        params.put("Zipcode", zipcode);
        // The tag must match the case labels below, which route the result back to the view.
        compositeDisposable.add(ApiRequests.execute("validateZipcode", dataSource.validateZipCode(params), schedulerProvider, this, compositeDisposable));
    }


    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> params) {
        switch (tag) {
            case "validateZipcode":
                planPurchaseView.hideLoading();
                // A response reaching onSuccess can still carry isSuccess false, and that value is
                // passed on unchanged.
                planPurchaseView.onZipcodeValidated(response.isSuccess());
                break;
        }
    }


    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> params) {
        switch (tag) {
            case "validateZipcode":
                planPurchaseView.hideLoading();
                planPurchaseView.onZipcodeValidated(response.isSuccess());
                break;
        }
    }

    @Override
    public void onError(String tag, Throwable e, HashMap<String, Object> params) {
        // The base class handles the error first; then the error is reported to the view as a
        // failed validation.
        super.onError(tag, e, params);

        switch (tag) {
            case "validateZipcode":
                planPurchaseView.hideLoading();
                planPurchaseView.onZipcodeValidated(false);
                break;
        }
    }
}
