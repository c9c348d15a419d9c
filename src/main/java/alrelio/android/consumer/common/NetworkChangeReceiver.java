/*
 * Broadcast receiver that forwards every broadcast to one optional listener, ignoring the intent's
 * contents; with no listener set, broadcasts are dropped.
 */
package alrelio.android.consumer.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkChangeReceiver extends BroadcastReceiver {

  private NetworkCallbacks.Listener listener;

  @Override public void onReceive(Context context, Intent intent) {

    if (listener != null) listener.onNetworkChanged();
  }

  /**
   * Replaces any earlier listener, and passing null stops forwarding.
   */
  public void setListener(NetworkCallbacks.Listener listener) {
    this.listener = listener;
  }
}
