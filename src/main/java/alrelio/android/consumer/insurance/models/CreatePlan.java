/*
 * A plain pair of a sold plan and a flag saying whether it is a new plan. It is neither Parcelable
 * nor annotated for Gson.
 */
package alrelio.android.consumer.insurance.models;

public class CreatePlan {

    private boolean isNewPlan;
    private SoldPlan soldPlan;

    public SoldPlan getSoldPlan() {
        return soldPlan;
    }

    public void setSoldPlan(SoldPlan soldPlan) {
        this.soldPlan = soldPlan;
    }

    public boolean isNewPlan() {
        return isNewPlan;
    }

    public void setNewPlan(boolean newPlan) {
        isNewPlan = newPlan;
    }
}
