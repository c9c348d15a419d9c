/*
 * Callback for recent-apps and home-key presses reported by SystemDialogMonitor.
 */
package alrelio.android.consumer.warrantyregistration;

public interface SystemDialogListener {
    void onRecentAppsPressed();

    void onHomeKeyPressed();
}
