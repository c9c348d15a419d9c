/*
 * RecyclerView adapter for one group's history entries. Each row shows a name, a status icon, text
 * and colour, and an expandable nested list of event data. setItems copies the entries into the
 * adapter's own list. The expanded state lives on each HistoryData object, so it survives
 * rebinding and view recycling. A header click flips that state and updates the arrow and the
 * nested list directly. Status values map to drawable, string and colour resources through
 * DiagnosisUtils.
 */
package alrelio.consumer.diagnosissdk.diagnosis.result;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import alrelio.consumer.diagnosissdk.R;
import alrelio.consumer.diagnosissdk.databinding.DiagnosisResultItemBinding;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.model.HistoryData;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtils;

public class HistoryDataAdapter extends RecyclerView.Adapter<HistoryDataAdapter.HistoryDataViewHolder> {

    /**
     * Owned list; setItems replaces its contents, so no caller list is held.
     */
    private final List<HistoryData> items = new ArrayList<>();
    private final DiagnosisFeatureParameter featureParameter;
    final private Context context;

    HistoryDataAdapter(Context context, DiagnosisFeatureParameter featureParameter) {
        this.context = context;
        this.featureParameter = featureParameter;
    }

    /**
     * A full refresh: clears, copies and redraws every row.
     */
    void setItems(ArrayList<HistoryData> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HistoryDataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DiagnosisResultItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.serv_item_diagnosis_result, parent, false);
        return new HistoryDataViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryDataViewHolder historyDataViewHolder, int i) {
        final HistoryData historyData = items.get(i);
        bindItem(historyDataViewHolder, historyData);
    }


    public void bindItem(HistoryDataViewHolder holder, HistoryData historyData) {
        holder.binding.tvName.setText(historyData.getName());

        bindStatus(holder, historyData.getStatus());

        holder.binding.rvEventData.setVisibility(historyData.isExpanded() ? View.VISIBLE : View.GONE);
        // Expanded rows point the arrow to -90 degrees and collapsed rows to 90.
        holder.binding.ivArrow.setRotation(historyData.isExpanded() ? -90F : 90F);

        // Only rows with event data get the arrow and a click handler; a new EventInfoAdapter is
        // built on each bind.
        if (historyData.getEventData() != null && historyData.getEventData().size() > 0) {
            holder.binding.ivArrow.setVisibility(View.VISIBLE);
            EventInfoAdapter eventInfoAdapter = new EventInfoAdapter(historyData.getEventData());
            RecyclerView.LayoutManager recyclerViewLayoutManager = new LinearLayoutManager(context);
            holder.binding.rvEventData.setLayoutManager(recyclerViewLayoutManager);
            holder.binding.rvEventData.setAdapter(eventInfoAdapter);
            holder.binding.headerLayout.setOnClickListener(view -> toggleExpanded(holder, historyData, view));
        } else {
            // INVISIBLE keeps the arrow's space in the layout.
            holder.binding.ivArrow.setVisibility(View.INVISIBLE);
            // Cleared so a recycled holder stops toggling the item it showed before.
            holder.binding.headerLayout.setOnClickListener(null);
        }

    }

    /**
     * Sets the views from the current state first, then flips it: a collapsed row rotates to -90
     * and shows its events.
     */
    private static void toggleExpanded(HistoryDataViewHolder holder, HistoryData historyData, View view) {
        holder.binding.ivArrow.setRotation(historyData.isExpanded() ? 90F : -90F);
        holder.binding.rvEventData.setVisibility(historyData.isExpanded() ? View.GONE : View.VISIBLE);
        historyData.setExpanded(!historyData.isExpanded());
    }

    private void bindStatus(HistoryDataViewHolder holder, Integer status) {
        // Status must be non-null, since it is unboxed here.
        int drawableResource = DiagnosisUtils.getStatusDrawable(status.intValue());
        int msgResource = DiagnosisUtils.getStatusString(status.intValue());
        int color = DiagnosisUtils.getStatusColor(status);
        applyStatusStyle(holder, drawableResource, msgResource, color);
    }

    private void applyStatusStyle(HistoryDataViewHolder holder, int drawableResource, int msgResource, int color) {
        // Reset first, so a recycled row shows blank text when the drawable does not resolve.
        holder.binding.tvStatus.setText(" ");
        Drawable drawable = AppCompatResources.getDrawable(context, drawableResource);
        // Icon, text and colour are applied only when the drawable resolves.
        if (null != drawable) {
            Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
            holder.binding.ivStatus.setImageDrawable(wrappedDrawable);
            holder.binding.tvStatus.setText(context.getString(msgResource));
            holder.binding.tvStatus.setTextColor(ContextCompat.getColor(context, color));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class HistoryDataViewHolder extends RecyclerView.ViewHolder {

        public HistoryDataViewHolder(DiagnosisResultItemBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

        /**
         * Assigned in the constructor and used by the adapter to reach the row's views.
         */
        DiagnosisResultItemBinding binding;
    }
}
