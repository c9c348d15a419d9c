/*
 * Loads a plan's documents and logs the consumer's consent to them. fetchPlanDocument asks for the
 * plan's CSD documents for the app's country; logConsumerConsents gathers the terms link and first
 * document into attributes and sends a consent request. Both subscribe through ApiRequests with
 * this presenter as callback, and the callbacks switch on the tag to call showDocuments,
 * onConsentsLogged or showMessage. The view must implement DocumentContract.DocumentView, which
 * the constructor casts it to.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.UserPreferences;
import alrelio.android.consumer.data.models.Attributes;
import alrelio.android.consumer.data.models.LegalConfigWrapper;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanDocument;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.LegalTermsKt;
import alrelio.android.consumer.util.ValueOrDefault;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class PlanDocumentPresenter extends DocumentContract.DocumentPresenterBase {

    private final DocumentContract.DocumentView view;

    PlanDocumentPresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context,
                          AnalyticsTracker commonHelper, UserPreferences preferences) {
        super(dataSource, schedulerProvider, view, context);
        this.view = (DocumentContract.DocumentView) view;
    }

    /**
     * planId is sent as EntityValue with EntityType PlanID, plus one-element arrays holding the
     * country ID from AppConfigHelper and the document type.
     */
    public void fetchPlanDocument(int planId) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("EntityValue", planId);
        params.put("EntityType", "PlanID");
        params.put("CountryIDArray", new int[]{AppConfigHelper.getCountryId()});
        params.put("PlanDocumentTypeArray", new String[]{"CSD"});

        compositeDisposable.add(ApiRequests.subscribe("getPlanDocument", dataSource.getPlanDocument(params),
                schedulerProvider, this, compositeDisposable));
    }


    public void logConsumerConsents(PlanDetail selectedPlan, UserPreferences preferences, String consumerId,
                                    ArrayList<PlanDocument> planDocument) {

        HashMap<String, Object> params = new HashMap<>();

        ArrayList<Attributes> attributes = new ArrayList<>();

        // The terms link becomes an attribute only when ValueOrDefault yields a non-empty string.
        if (!ValueOrDefault.of(selectedPlan.getTermsAndConditionsLink(), "").get().isEmpty()) {
            attributes.add(new Attributes("TermsAndConditionsLink", selectedPlan.getTermsAndConditionsLink()));
        }

        // Only the first document counts, and only when its display text is non-empty; it is
        // recorded as its type paired with its URL, so a first entry of type CSD adds (CSD, its
        // URL).
        if (planDocument != null && planDocument.size() > 0 && !TextUtils.isEmpty(planDocument.get(0).getPlanDocumentDisplayText())) {

            attributes.add(new Attributes(planDocument.get(0).getPlanDocumentType(), planDocument.get(0).getDocumentURL()));
        }

        // When findTncConsent returns null, params stays the empty map made above and that empty
        // map is still sent.
        LegalConfigWrapper legalConfig = LegalTermsKt.findTncConsent();

        if (legalConfig != null) {
            // The member is identified by e-mail or by phone number, depending on the login type
            String memberId = ValueOrDefault.of(AppConfigHelper.isEmailLogin() ? preferences.getEmail()
                    : preferences.getPhoneNumber(), "").get();
            params = LegalTermsKt.buildConsentRequest(memberId, consumerId, attributes, legalConfig);
        }

        compositeDisposable.add(ApiRequests.subscribe("logConsumerConsents", dataSource.logConsumerConsents(params),
                schedulerProvider, this, compositeDisposable));
    }

    @Override
    public void onSuccess(String api, AlrelioResponse alrelioResponse, HashMap<String, Object> params) {
        // A document reply goes through handleDocuments; a consent reply calls onConsentsLogged
        // without reading the response. Other tags are ignored.
        switch (api) {

            case "getPlanDocument":
                handleDocuments(alrelioResponse);
                break;

            case "logConsumerConsents":
                view.onConsentsLogged();
                break;
        }
    }

    @Override
    public void onFailure(String api, AlrelioResponse failedResponse, HashMap<String, Object> params) {
        // The indicator is hidden for every tag; a document failure then passes null so the view
        // shows no documents rather than a message, while a consent failure shows the generic
        // error.
        view.hideLoading();

        switch (api) {

            case "getPlanDocument":
                view.showDocuments(null);
                break;

            case "logConsumerConsents":
                view.showMessage(context.getString(R.string.something_went_wrong), true);
                break;

        }
    }

    @Override
    public void onError(String api, Throwable t, HashMap<String, Object> params) {
        // Same per-tag handling as onFailure, after the base class has processed the throwable.
        super.onError(api, t, params);
        view.hideLoading();

        switch (api) {

            case "getPlanDocument":
                view.showDocuments(null);
                break;

            case "logConsumerConsents":
                view.showMessage(context.getString(R.string.something_went_wrong), true);
                break;

        }
    }

    /**
     * A null response only hides the indicator; otherwise its data is passed to showDocuments as
     * is.
     */
    private void handleDocuments(AlrelioResponse<ArrayList<PlanDocument>> response) {

        view.hideLoading();

        if (response != null) {
            view.showDocuments(response.getData());
        }
    }
}
