/*
 * Shows a list of EventInfo entries as RecyclerView rows, one row per entry. onCreateViewHolder
 * and onBindViewHolder hand off to inflateViewHolder and bindEventInfo, which inflate the item
 * layout through data binding, fill in the name and value text, and collapse rows that have
 * nothing to show.
 */
package alrelio.consumer.diagnosissdk.diagnosis.result;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import alrelio.consumer.diagnosissdk.R;
import alrelio.consumer.diagnosissdk.databinding.EventInfoBinding;
import alrelio.consumer.diagnosissdk.diagnosis.model.info.EventInfo;

public class EventInfoAdapter extends RecyclerView.Adapter {
    /**
     * The list passed in is held by reference, and hidden rows still count toward getItemCount.
     */
    private final ArrayList<EventInfo> events;

    EventInfoAdapter(ArrayList<EventInfo> events) {
        this.events = events;
    }

    public EventInfoViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new EventInfoViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.serv_item_event_info, parent, false));
    }

    public void bindEventInfo(EventInfoViewHolder holder, int position) {
        EventInfo eventInfo = events.get(position);
        // A row is hidden when the name is empty, or when the value is empty and no string
        // resource is set. For example, name "Signal" with value "" and resource 0 is hidden, but
        // the same entry with a non-zero resource is shown.
        if (TextUtils.isEmpty(eventInfo.getName()) || (TextUtils.isEmpty(eventInfo.getValue() ) && eventInfo.getResource() == 0)){
            holder.itemView.setVisibility(View.GONE);
            // Zero-size layout params stop a hidden row from taking space. The else branch
            // restores full width and wrap height because a recycled holder may still be in an
            // earlier hidden state.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0,0));
            return;
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        }
holder.binding.eventName.setText(eventInfo.getName());
holder.binding.eventValue.setText(eventInfo.getValue());
        // A non-zero resource id replaces the value text set just above with that string resource.
        if (eventInfo.getResource() != 0) {
holder.binding.eventValue.setText(holder.binding.getRoot().getContext().getString(eventInfo.getResource()));
        }
    }

    @Override
public int getItemCount() {
        return events.size();
    }

    class EventInfoViewHolder extends RecyclerView.ViewHolder {
        EventInfoBinding binding;

        EventInfoViewHolder(EventInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindEventInfo((EventInfoViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }
}
