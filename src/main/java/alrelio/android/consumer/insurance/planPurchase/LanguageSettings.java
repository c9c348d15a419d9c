package alrelio.android.consumer.insurance.planPurchase;

/**
 * Views of the location step of a plan purchase.
 */
interface LanguageSettings {

    /**
     * The location sheet: it gets the state list and the zipcode result from ZipcodePresenter.
     */
    interface SelectLocationView extends PlanPurchaseContract.PlanPurchaseView {
    }
}
