package alrelio.android.consumer.insurance.models;

/**
 * A plan that can be picked in a plan list: its ID and its selection status.
 */
public interface PlanItem {

    int getSelectionStatus();

    void setSelectionStatus(int selectionStatus);

    int getID();
}
