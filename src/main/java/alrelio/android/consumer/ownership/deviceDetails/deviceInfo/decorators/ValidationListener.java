/*
 * Callback with a single notification for a validation error.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators;

public interface ValidationListener {

    void onValidationError();
}
