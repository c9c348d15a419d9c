/*
 * RecyclerView adapter that lists diagnosis groups, with each row showing the group name and a
 * nested vertical list of that group's history entries through HistoryDataAdapter. Each view
 * holder owns its nested adapter and layout manager, and binding only refills that adapter with
 * the group's entries. The feature parameter is kept in a static field that is read when view
 * holders are created. Holders created after a newer adapter is built therefore use the newer
 * parameter.
 */
package alrelio.consumer.diagnosissdk.diagnosis.result;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import alrelio.consumer.diagnosissdk.R;
import alrelio.consumer.diagnosissdk.databinding.DiagnosisGroupResultBinding;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisGroup;

public class DiagnosisGroupAdapter extends RecyclerView.Adapter<DiagnosisGroupAdapter.DiagnosisGroupViewHolder> {

    final private List<DiagnosisGroup> groups;
    /**
     * Static, so every instance shares the value last passed to a constructor.
     */
    private static DiagnosisFeatureParameter featureParameter;

    DiagnosisGroupAdapter(List<DiagnosisGroup> groups, DiagnosisFeatureParameter featureParameter) {
        this.groups = groups;
        DiagnosisGroupAdapter.featureParameter = featureParameter;
    }

    public static final int itemLayoutRes = R.layout.serv_item_diagnosis_group_result;

    @NonNull
    @Override
    public DiagnosisGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DiagnosisGroupResultBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), itemLayoutRes, parent, false);
        return new DiagnosisGroupViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull DiagnosisGroupViewHolder holder, int position) {
        DiagnosisGroup group = groups.get(position);
        holder.binding.tvGroupName.setText(group.getGroupName());

        holder.binding.rvHistoryData.setVisibility(View.VISIBLE);
        // Wrapped in an ArrayList to match setItems' parameter type; setItems copies the entries
        // into its own list anyway.
        holder.historyAdapter.setItems(new ArrayList<>(group.getHistoryData()));
        holder.binding.rvHistoryData.setAdapter(holder.historyAdapter);
        holder.binding.rvHistoryData.setLayoutManager(holder.layoutManager);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public class DiagnosisGroupViewHolder extends RecyclerView.ViewHolder {

        DiagnosisGroupResultBinding binding;
        final RecyclerView.LayoutManager layoutManager;
        final HistoryDataAdapter historyAdapter;

        public DiagnosisGroupViewHolder(DiagnosisGroupResultBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            historyAdapter = new HistoryDataAdapter(itemView.getContext(), featureParameter);
            // Vertical scrolling is disabled so the nested list lays out all its rows and scroll
            // gestures go to the outer list.
            layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
        }
    }
}
