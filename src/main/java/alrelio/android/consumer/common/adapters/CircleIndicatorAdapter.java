/*
 * Shows a fixed number of round dots in a list and repaints only the two dots that change when the
 * selected page moves. Each dot is a plain View, sized by sizePx or, when sizePx is zero or less,
 * by the 8dp dimension. It is coloured at bind time by comparing its position with
 * selectedPosition.
 */
package alrelio.android.consumer.common.adapters;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import alrelio.android.consumer.R;

/**
 * The row of dots under a pager: one dot per page, the current page's dot in the accent colour.
 */
public class CircleIndicatorAdapter extends RecyclerView.Adapter<CircleIndicatorAdapter.DotHolder> {

    private final int count;
    /**
     * Index of the accent dot; it is not checked against count, so a value outside 0..count-1
     * leaves every dot gray.
     */
    private int selectedPosition;
    private final int sizePx;

    public CircleIndicatorAdapter(int count, int selectedPosition) {
        this(count, selectedPosition, 0);
    }

    public CircleIndicatorAdapter(int count, int selectedPosition, int sizePx) {
        this.count = count;
        this.selectedPosition = selectedPosition;
        this.sizePx = sizePx;
    }

    public void setSelectedPosition(int position) {
        int previous = selectedPosition;
        selectedPosition = position;
        // The old dot and the new dot are both rebound, so the old one turns gray and the new one
        // takes the accent colour; the other dots are not redrawn.
        notifyItemChanged(previous);
        notifyItemChanged(position);
    }

    public void setPosition(int position) {
        setSelectedPosition(position);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @NonNull
    @Override
    public DotHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View dot = new View(parent.getContext());
        int size = sizePx > 0 ? sizePx : parent.getResources().getDimensionPixelSize(R.dimen._8dp);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(size, size);
        // Half the size on each side leaves a full dot-width gap between neighbours, e.g. 8px dots
        // sit 8px apart.
        params.setMargins(size / 2, 0, size / 2, 0);
        dot.setLayoutParams(params);
        return new DotHolder(dot);
    }

    @Override
    public void onBindViewHolder(@NonNull DotHolder holder, int position) {
        // A new oval is built on each bind, so a recycled holder never keeps the previous
        // position's colour.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(ContextCompat.getColor(holder.itemView.getContext(),
                position == selectedPosition ? R.color.colorAccent : R.color.divider_gray));
        holder.itemView.setBackground(circle);
        // The selected state matches the colour, for anything that reads the view's state.
        holder.itemView.setSelected(position == selectedPosition);
    }

    @Override
    public int getItemCount() {
        return count;
    }

    static class DotHolder extends RecyclerView.ViewHolder {
        DotHolder(View itemView) {
            super(itemView);
        }
    }
}
