/*
 * Feeds a list of instruction items to a RecyclerView, one item_instruction row per item, each
 * bound by an InstructionVH that also receives the list size.
 */
package alrelio.android.consumer.common.instruction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrelio.android.consumer.R;

public class InstructionsAdapter extends RecyclerView.Adapter {

    /**
     * Holds the list object the caller passed in. It must not be null, because getItemCount reads
     * its size.
     */
    private ArrayList<InstructionItem> items;
    private Picasso picasso;

    public InstructionsAdapter(ArrayList<InstructionItem> instructions, Picasso picasso) {
        this.items = instructions;
        this.picasso = picasso;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder builds only InstructionVH; viewType is ignored.
        bindHolder((InstructionVH) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public InstructionVH createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_instruction, parent, false);
        // Rows are created with no click callback.
        return new InstructionVH(v, null, picasso);
    }

    public void bindHolder(InstructionVH holder, int position) {
        // Passing the size lets the holder hide the divider on the last row.
        holder.bind(items.get(position), items.size(), position);
    }
}
