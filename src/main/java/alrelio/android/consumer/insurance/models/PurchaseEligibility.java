/*
 * Holds a purchase-eligibility response from JSON: whether purchase is allowed, the eligible
 * plans, two messages and a list of required diagnostic tests. Unlike the other models, it is not
 * Parcelable.
 */
package alrelio.android.consumer.insurance.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PurchaseEligibility {
    private ArrayList<PlanDetail> EligiblePlans;
    private boolean IsPurchasedAllowed;
    private String Message;
    /**
     * StatusMessage reads from "status_message", and diagnosticsTest reads from
     * "RequiredDiagnosticTestsForPurchase".
     */
    @SerializedName("status_message")
    private String StatusMessage;
    @SerializedName("RequiredDiagnosticTestsForPurchase")
    private ArrayList<String> diagnosticsTest;

    public boolean isPurchasedAllowed() {
        return IsPurchasedAllowed;
    }

    public void setPurchasedAllowed(boolean purchasedAllowed) {
        IsPurchasedAllowed = purchasedAllowed;
    }

    public ArrayList<PlanDetail> getEligiblePlans() {
        return EligiblePlans;
    }

    public void setEligiblePlans(ArrayList<PlanDetail> eligiblePlans) {
        EligiblePlans = eligiblePlans;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getStatusMessage() {
        return StatusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        StatusMessage = statusMessage;
    }

    /**
     * Returns the stored list itself, so changes made through this reference change this object.
     */
    public ArrayList<String> getDiagnosticsTest() {
        return diagnosticsTest;
    }

    public void setDiagnosticsTest(ArrayList<String> diagnosticsTest) {
        this.diagnosticsTest = diagnosticsTest;
    }
}
