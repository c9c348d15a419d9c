/*
 * Groups the listener contract notified when network connectivity changes.
 */
package alrelio.android.consumer.common;

public interface NetworkCallbacks {

  public interface Listener {

    public void onNetworkChanged();
  }
}
