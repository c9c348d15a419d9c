/*
 * Callback interface that receives the id of a question whose selection changed.
 */
package alrelio.android.consumer.insurance.planCustomisation.dynamichandling;

public interface SelectionListener {
    void onSelectionChanged(int questionId);
}
