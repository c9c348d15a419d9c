/*
 * Fills the six view fields of an inbox row holder from that row's view, and clears them again on
 * unbind. The constructor looks up each id in the row layout and casts the view to the field's
 * widget type, and fails if a view is missing or has another type.
 */
package alrelio.android.consumer.home.inbox;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class InboxAdapter$NotificationHolder_ViewBinding implements Unbinder {
  private InboxAdapter.NotificationHolder holder;

  public InboxAdapter$NotificationHolder_ViewBinding(InboxAdapter.NotificationHolder holder,
      View source) {
    this.holder = holder;

    // The lookups run in the constructor, so the holder's fields are set as soon as the binding
    // exists; rlNotification is bound from the rlNotificationHolder id.
    holder.tvNotificationTitle = Utils.findRequiredViewAsType(source, R.id.tvNotificationTitle, "field 'tvNotificationTitle'", TextView.class);
    holder.tvNotificationDescription = Utils.findRequiredViewAsType(source, R.id.tvNotificationDescription, "field 'tvNotificationDescription'", TextView.class);
    holder.cbSelect = Utils.findRequiredViewAsType(source, R.id.cbSelect, "field 'cbSelect'", CheckBox.class);
    holder.ivNotificationStatus = Utils.findRequiredViewAsType(source, R.id.ivNotificationStatus, "field 'ivNotificationStatus'", ImageView.class);
    holder.tvNotificationTime = Utils.findRequiredViewAsType(source, R.id.tvNotificationTime, "field 'tvNotificationTime'", TextView.class);
    holder.rlNotification = Utils.findRequiredViewAsType(source, R.id.rlNotificationHolder, "field 'rlNotification'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    InboxAdapter.NotificationHolder holder = this.holder;
    // A second unbind call finds holder already null and returns without doing anything.
    if (holder == null) {
      return;
    }
    this.holder = null;

    holder.tvNotificationTitle = null;
    holder.tvNotificationDescription = null;
    holder.cbSelect = null;
    holder.ivNotificationStatus = null;
    holder.tvNotificationTime = null;
    holder.rlNotification = null;
  }
}
