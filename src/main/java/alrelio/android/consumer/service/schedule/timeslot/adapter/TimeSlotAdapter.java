/*
 * Lists the time slots of one date, with one selectable chip per slot. The constructor selects the
 * first active slot. Binding disables and clears the selection of inactive chips and highlights
 * the chip at selectedPosition. Clicks redraw the old and new positions and report to the
 * listener. The static measureSlotWidth inflates the same chip layout off-screen, so callers can
 * size chips for a given time label.
 */
package alrelio.android.consumer.service.schedule.timeslot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import alrelio.android.consumer.service.models.schedule.TimeSlot;

public class TimeSlotAdapter extends RecyclerView.Adapter<TimeSlotAdapter.SlotViewHolder> {

    /**
     * Kept by reference from the caller.
     */
    private ArrayList<TimeSlot> slots;

    private OnSlotClickListener listener;

    private int selectedPosition = 0;

    private Context context;

    public TimeSlotAdapter(Context context, ArrayList<TimeSlot> slots) {
        this.slots = slots;
        // Runs before context is assigned and uses only the slot list. If no slot is active, it
        // returns 0.
        selectedPosition=findFirstActiveSlot();
        this.context = context;
    }

    @NonNull
    @Override
    public SlotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule_timeslot, parent, false);

        return new SlotViewHolder(v);
    }

    /**
     * Measures one chip holding timeText and adds the _10dp dimension twice. Example: a measured
     * width of 120 px and a dimension of 30 px gives 120 + 30 + 30 = 180.
     */
    public static int measureSlotWidth(Context context, String timeText, int maxWidth) {


        // Measure specs for a single item
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        // Inflate a single item layout to measure
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_schedule_timeslot, null);
        TextView timeView = itemView.findViewById(R.id.tvSlot);

        timeView.setText(timeText);


        // Measure the item view
        itemView.measure(widthMeasureSpec, heightMeasureSpec);
        int itemMeasureWidth = itemView.getMeasuredWidth();

        int start = context.getResources().getDimensionPixelSize(R.dimen._10dp);
        int end = context.getResources().getDimensionPixelSize(R.dimen._10dp);
        return itemMeasureWidth+(start+end);
    }

    @Override
    public void onBindViewHolder(@NonNull SlotViewHolder holder, int position) {

        TimeSlot slot = slots.get(position);

        holder.timeView.setText(slot.getDisplayTime());



        boolean isActive = slot.isActive();



        // Inactive chips are disabled and unselected even when selectedPosition points at them.
        if (!isActive) {
            holder.container.setClickable(false);
            holder.container.setEnabled(false);
            holder.timeView.setEnabled(false);

            holder.container.setSelected(false);
            holder.timeView.setSelected(false);
        }
        else{
            holder.container.setClickable(true);
            holder.container.setEnabled(true);
            holder.timeView.setEnabled(true);


            // Only one active position matches selectedPosition, so at most one chip is
            // highlighted.
            holder.itemView.setSelected(selectedPosition == position);
            holder.container.setSelected(selectedPosition == position);
            holder.timeView.setSelected(selectedPosition == position);
        }
    }

    @Override
    public int getItemCount() {
        return slots.size();
    }

    public TimeSlot getSlot(int position) {
        return slots.get(position);
    }

    public void setOnSlotClickListener(OnSlotClickListener listener) {
            this.listener = listener;
    }

    /**
     * Returns null for a null list, or when selectedPosition is past the end, such as an empty
     * list with position 0.
     */
    public TimeSlot getSelectedSlot(){
        if(slots!=null && slots.size()>selectedPosition)
            return slots.get(selectedPosition);
        else return null;
    }
    public int getSelectedPosition(){
        return selectedPosition;
    }

    /**
     * Unlike the date adapter, this does not change any slot's active flag.
     */
    private int findFirstActiveSlot(){
        int position=0;
        for(int i=0;i<slots.size();i++){
            boolean active=slots.get(i).isActive();
            if(active){
                position=i;
                break;
            }
        }
        return position;
    }

    public interface OnSlotClickListener {
        void onItemClick(View v, int position);
    }

    public class SlotViewHolder extends RecyclerView.ViewHolder {

        final TextView timeView;
        final TextView premiumView;
        final LinearLayout container;

        public SlotViewHolder(@NonNull View itemView) {
            super(itemView);

            timeView = itemView.findViewById(R.id.tvSlot);

            premiumView = itemView.findViewById(R.id.tvPremiumCharge);

            container = itemView.findViewById(R.id.llSlot);


            itemView.setOnClickListener(this::onSlotClicked);
        }


        private void onSlotClicked(View view) {


            // Without a listener, a click does not move the selection.
            if (listener != null) {
                notifyItemChanged(selectedPosition); //update old

                // The old position must be notified before this assignment, or its chip keeps its
                // highlight.
                selectedPosition = getLayoutPosition();

                notifyItemChanged(selectedPosition); //update current

                // The listener gets the adapter position, while the selection uses the layout
                // position.
                listener.onItemClick(view, getAdapterPosition());
            }
        }


    }
}
