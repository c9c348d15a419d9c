/*
 * Shows one EventInfo as a name and a value, and collapses rows that have nothing to show.
 */
package alrelio.consumer.diagnosissdk.diagnosis.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import alrelio.consumer.diagnosissdk.R;
import alrelio.consumer.diagnosissdk.databinding.EventInfoBinding;
import alrelio.consumer.diagnosissdk.diagnosis.model.info.EventInfo;
import alrelio.consumer.mirrortestsdk.base.adapter.AbstractBetterViewHolder;

/**
 * Name/value row of an automated test's details (AutomateViewHolder's event list). Rows with no
 * name, or with neither a value nor a string resource, collapse to 0x0, as in EventInfoAdapter.
 */
public class EventInfoViewHolder<T> extends AbstractBetterViewHolder<T, EventInfoBinding> {
    public static final int layoutId = R.layout.item_event_info;

    public EventInfoViewHolder(EventInfoBinding binding) {
        super(binding);
    }

    @Override
    public void bind(T item, int currentPos) {
        // A non-zero resource wins over the value. Name "Mode" with value "auto" and resource 0
        // shows "auto", while any non-zero resource shows that string instead of the value.
        EventInfo eventInfo = (EventInfo) item;
        Integer resource = eventInfo.getResource();
        boolean noResource = resource == null || resource == 0;
        if (TextUtils.isEmpty(eventInfo.getName()) || (TextUtils.isEmpty(eventInfo.getValue()) && noResource)) {
            // The row is both GONE and 0x0 so no gap remains; the next lines restore its size and
            // visibility when the row is recycled.
            itemView.setVisibility(View.GONE);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        binding.eventName.setText(eventInfo.getName());
        binding.eventValue.setText(noResource ? eventInfo.getValue() : itemView.getContext().getString(resource));
    }
}
