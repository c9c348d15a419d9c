/*
 * Shows one row per schedule date and keeps track of which row is selected. On construction, the
 * first date with at least one active slot becomes the selection. Any dates before it are flagged
 * inactive in the list held by the caller. Each bind labels row 0 and row 1 with the today and
 * tomorrow strings and formats later rows from their dates. It then enables or disables the row
 * from its slots and marks it selected or not. A click moves the selection, redraws the old and
 * new rows, and reports the position to the listener.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import alrelio.android.consumer.R;
import alrelio.android.consumer.service.models.schedule.ScheduleDate;
import alrelio.android.consumer.service.models.schedule.TimeSlot;
import alrelio.android.consumer.util.DateUtils2;

public class DateAdapter extends RecyclerView.Adapter<DateAdapter.DateViewHolder> {

    /**
     * Kept by reference, so the flag changes made in findFirstActiveDate are visible to whoever
     * passed the list in.
     */
    private final ArrayList<ScheduleDate> dates;
    private final Context context;
    private OnDateClickListener listener;
    private int selectedPosition = 0;

    public DateAdapter(Context context, ArrayList<ScheduleDate> dates) {
        this.context = context;

        this.dates = dates;

        // Example: if dates 0 and 1 have no active slots and date 2 has one, selectedPosition
        // becomes 2 and dates 0 and 1 are set inactive. With an empty list, selectedPosition stays
        // 0.
        selectedPosition=findFirstActiveDate();

    }

    @NonNull
    @Override
    public DateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule_date, parent, false);

        return new DateViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull DateViewHolder holder, int position) {


        // The first two positions show the today and tomorrow labels instead of a formatted date,
        // and the date text view is hidden.
        if(position==0||position==1){
            bindLabel(holder,position);
        }else{
            bindDateText(holder, dates.get(position));
        }

        // Recomputed from the slots on every bind, not read from the ScheduleDate's own active
        // flag.
        boolean active=hasActiveSlot(dates.get(position));

        setEnabledState(holder, active);
        // Runs after setEnabledState, so its selected value replaces the clearing done for
        // inactive rows.
        setSelectedState(holder, selectedPosition == position);
    }

    private void bindLabel(DateViewHolder holder, int position) {
        boolean isToday=position==0;
        int label=isToday?R.string.today:R.string.tomorrow;
        holder.todayText.setText(holder.context.getString(label));
        holder.todayText.setVisibility(View.VISIBLE);
        holder.dateText.setVisibility(View.GONE);
    }

    private void bindDateText(DateViewHolder holder, ScheduleDate scheduleDate) {
        // Uses an English locale so the intermediate string has a fixed form that DateUtils2 can
        // parse back into the short weekday, day and month display.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH);
        String localDatetime = String.valueOf(sdf.format(scheduleDate.getDate()));
        String dt = DateUtils2.convertDateDefault(localDatetime, "E, dd MMM",context);

        holder.dateText.setText(dt);

        holder.todayText.setVisibility(View.GONE);
        holder.dateText.setVisibility(View.VISIBLE);
    }

    private void setEnabledState(DateViewHolder holder, boolean active) {
        holder.container.setEnabled(active);
        holder.dateText.setEnabled(active);
        holder.todayText.setEnabled(active);

        // Clears the selection on all three views so a reused holder keeps no highlight from an
        // earlier row.
        if (!active) {
            holder.container.setSelected(false);
            holder.dateText.setSelected(false);
            holder.todayText.setSelected(false);
        }
    }

    private void setSelectedState(DateViewHolder holder, boolean selected) {
        holder.itemView.setSelected(selected);
        holder.container.setSelected(selected);
        holder.dateText.setSelected(selected);
        holder.todayText.setSelected(selected);
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        this.listener = listener;
    }

    public ScheduleDate getSelectedDate(){
        // Throws if the list is empty, because selectedPosition is then 0.
        return dates.get(selectedPosition);
    }
    public int getSelectedPosition(){
        return selectedPosition;
    }

    /**
     * Stops at the first active date. Dates after it keep whatever active flag they already had.
     * If no date is active, every date is marked inactive and 0 is returned.
     */
    private  int findFirstActiveDate(){
        int position=0;
        for(int i=0;i<dates.size();i++){
            boolean active=hasActiveSlot(dates.get(i));
            if(active){
                position=i;
                break;
            }else{
                dates.get(i).setActive(false);
            }
        }

       return position;
    }

    /**
     * Returns true at the first active slot found, and false for an empty slot list.
     */
    private boolean hasActiveSlot(ScheduleDate scheduleDate){
        boolean active=false;
        ArrayList<TimeSlot> slots=scheduleDate.getSlots();
        for(int i=0;i<slots.size();i++){
            if(slots.get(i).isActive()){
                active=true;
                break;
            }
        }
        return active;
    }

    public interface OnDateClickListener {
        void onItemClick(View v, int position);
    }

    public class DateViewHolder extends RecyclerView.ViewHolder {

        final Context context;
        final LinearLayout container;
        final TextView dateText;
        final TextView todayText;

        public DateViewHolder(@NonNull View itemView) {
            super(itemView);

            this.context = itemView.getContext();

            container = itemView.findViewById(R.id.llScheduleDate);

            dateText = itemView.findViewById(R.id.tvDate);

            todayText = itemView.findViewById(R.id.tvToday);

            // The click is attached to the whole row, not only to the container.
            itemView.setOnClickListener(this::onDateClicked);
        }


        private void onDateClicked(View view) {


            // Without a listener, a click does not even move the selection.
            if (listener != null) {
                // Both the old and the new positions are notified so that each rebinds and its
                // selected state is redrawn.
                notifyItemChanged(selectedPosition); //update old
                selectedPosition = getLayoutPosition();
                notifyItemChanged(selectedPosition); //update current

                // The selection uses the layout position, but the listener gets the adapter
                // position. The two differ only while an adapter update is pending.
                listener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
