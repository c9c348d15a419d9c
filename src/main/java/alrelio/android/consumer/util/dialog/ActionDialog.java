/*
 * Gives DialogBuilder one type through which to set the click callback on either dialog class.
 */
package alrelio.android.consumer.util.dialog;

public interface ActionDialog {
    void setCallback(ActionBottomSheet.ActionCallback callback);
}
