/*
 * Shows notifications as RecyclerView rows and keeps a separate list of the ones the user has
 * selected for deletion. Each bind fills in the title, message, time and unread marker, then
 * configureSelectionView shows or hides the checkbox according to the selectionMode flag. In
 * selection mode, a click on a row or its checkbox goes to toggleSelection, which updates the
 * selected list and reports the new state to the ItemClickListener. The host switches modes and
 * bulk-selects through the package-private methods.
 */
package alrelio.android.consumer.home.inbox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.ItemClickListener;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.home.models.Notification;
import alrelio.android.consumer.util.DateUtils2;
import alrelio.android.consumer.util.ValueOrDefault;

class InboxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * The adapter shows the list object it is given, and setNotifications swaps the reference
     * without redrawing any rows.
     */
    private ArrayList<Notification> notifications;

    void setNotifications(ArrayList<Notification> notifications) {
        this.notifications = notifications;
    }

    private boolean selectionMode = false;
    /**
     * Membership is tested with contains and remove, so it relies on Notification equality; it
     * holds notification objects, not positions.
     */
    private final ArrayList<Notification> selectedNotifications = new ArrayList<>();
    private final ItemClickListener itemClickListener;

    InboxAdapter(ArrayList<Notification> notifications, Context context, ItemClickListener itemClickListener) {
        this.notifications = notifications;
        this.context = context;
        this.itemClickListener= itemClickListener;
    }

    @NonNull
    @Override
    public NotificationHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                 int viewType) {

        return new NotificationHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification,
                        parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindNotificationHolder((NotificationHolder) holder, position);
    }

    public void bindNotificationHolder(NotificationHolder holder, int position) {
        // The row is filled from the notification at this position; a null title or message shows
        // as an empty string.
        final Notification notification = notifications.get(position);
        notification.getNotificationData();
        holder.tvNotificationTitle.setText(ValueOrDefault.of(notification.getTitle(), "")
                .get());
        holder.tvNotificationDescription.setText(ValueOrDefault.of(notification
                .getMessage(), "").get());
        // The background is reset to white on each bind because rows are recycled;
        // configureSelectionView may then color it again for a selected row.
        holder.rlNotification.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        holder.tvNotificationTime.setText(DateUtils2.convertDateDefault(notification
                .getCreatedDate(), "hh:mm a, dd MMM yyyy", context));
        // An isRead of 0 marks the notification unread and shows the status icon; any other value
        // hides the icon.
        if (notification.getIsRead() == 0) {
            holder.ivNotificationStatus.setVisibility(View.VISIBLE);
        } else {
            holder.ivNotificationStatus.setVisibility(View.GONE);
        }

        // The lambda captures this row's notification and holder, so a click toggles the item
        // bound here now.
        configureSelectionView(holder, notification, view -> toggleSelection(notification, holder, view));

    }

    private void toggleSelection(Notification notification, NotificationHolder holder, View v) {
        // Toggling reports the new state to the listener, false after removing and true after
        // adding, and the fragment uses this to enable or disable delete.
        if (selectedNotifications.contains(notification)) {
            selectedNotifications.remove(notification);
            holder.cbSelect.setChecked(false);
            itemClickListener.onItemClick(holder.rlNotification, false);
            holder.rlNotification.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        } else {
            selectedNotifications.add(notification);
            holder.cbSelect.setChecked(true);
            if (FeatureFlags.useNewLayout) {
                holder.rlNotification.setBackgroundColor(ContextCompat.getColor(context, R.color.background_divider_spacing));
            }
            itemClickListener.onItemClick(holder.rlNotification, true);
        }
    }

    private void configureSelectionView(NotificationHolder holder, Notification notification, View.OnClickListener onClickAction) {
        if (selectionMode) {
            holder.cbSelect.setVisibility(View.VISIBLE);
            // Recycled rows keep their old checkbox state, so the check mark is rebuilt from
            // selectedNotifications on each bind.
            holder.cbSelect.setChecked(false);
            holder.cbSelect.setOnClickListener(onClickAction);
            holder.cbSelect.setClickable(true);
            holder.rlNotification.setClickable(true);
            holder.rlNotification.setOnClickListener(onClickAction);
            if (selectedNotifications.contains(notification)) {
                holder.cbSelect.setChecked(true);
                if (FeatureFlags.useNewLayout) {
                    holder.rlNotification.setBackgroundColor(ContextCompat.getColor(context, R.color.background_divider_spacing));
                }
            } else {
                holder.cbSelect.setChecked(false);
                holder.rlNotification.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }
        } else {
            // Outside selection mode the checkbox is hidden and neither the checkbox nor the row
            // accepts clicks.
            holder.cbSelect.setVisibility(View.GONE);
            holder.cbSelect.setClickable(false);
            holder.rlNotification.setClickable(false);
        }
    }

    void enterSelectionMode() {
        selectionMode = true;
        // Redraws every row so that each bind picks up the new mode.
        notifyItemRangeChanged(0, notifications.size());
    }

    void exitSelectionMode() {
        selectionMode = false;
        notifyItemRangeChanged(0, notifications.size());
    }

    boolean isSelectionMode() {
        return selectionMode;
    }

    class NotificationHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvNotificationTitle)
        TextView tvNotificationTitle;
        @BindView(R.id.tvNotificationDescription)
        TextView tvNotificationDescription;
        @BindView(R.id.cbSelect)
        CheckBox cbSelect;
        @BindView(R.id.ivNotificationStatus)
        ImageView ivNotificationStatus;
        @BindView(R.id.tvNotificationTime)
        TextView tvNotificationTime;
        @BindView(R.id.rlNotificationHolder)
        RelativeLayout rlNotification;

        NotificationHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    /**
     * Only empties the list and redraws nothing; callers notify the adapter when the check marks
     * must change.
     */
    void clearSelection() {
        selectedNotifications.clear();
    }

    void selectAll() {
        // Clears first so no entry is added twice, then copies in every notification and redraws
        // all rows.
        selectedNotifications.clear();
        selectedNotifications.addAll(notifications);
        notifyDataSetChanged();
    }

    ArrayList<Notification> getSelectedNotifications() {
        // The live list is returned, not a copy, so callers see later selection changes.
        return selectedNotifications;
    }

    boolean isAllSelected() {
        // Compares sizes only: with 4 notifications and 4 selected it is true, and it is also true
        // when both lists are empty.
        return selectedNotifications.size() == notifications.size();
    }

    public ArrayList<Notification> getNotifications() {
        return notifications;
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }
}
