/*
 * Renders PickupInstruction rows and keeps each instruction's checked flag in step with its row
 * checkbox. Tapping the row, or single-tapping the description WebView, flips the flag and reports
 * rlInstruction with the item to the listener; the fragment treats that as a cue to recheck its
 * button. Tapping the link reports tvInstructionLink instead. areAllChecked and setAllChecked work
 * on the same list the caller passed in. With showTnC on, rows show an image icon, or nothing, in
 * place of the checkbox.
 */
package alrelio.android.consumer.service.schedule.instructions.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.ItemClickListener;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstruction;
import alrelio.android.consumer.util.AppUtils;

public class PickupInstructionAdapter extends RecyclerView.Adapter {

    /**
     * Held without a copy; setChecked calls here change the caller's objects too.
     */
    private final ArrayList<PickupInstruction> instructions;
    private final ItemClickListener listener;
    private final Context context;
    /**
     * One detector is shared by all rows; its listener only claims single taps.
     */
    private final GestureDetector gestureDetector;
    private final Picasso picasso;

    public PickupInstructionAdapter(Context context, ArrayList<PickupInstruction> instructions, ItemClickListener listener, Picasso picasso) {
        this.instructions = instructions;
        this.listener = listener;
        this.context = context;
        this.gestureDetector = new GestureDetector(context, new GestureListener());
        this.picasso = picasso;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindInstructionViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        return createInstructionViewHolder(container, viewType);
    }

    public ViewHolder createInstructionViewHolder(ViewGroup container, int viewType) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_pickup_instruction, null);
        return new ViewHolder(view, listener);
    }

    public void bindInstructionViewHolder(ViewHolder holder, int position) {
        holder.bind(instructions.get(position), getItemCount(), position);
        // Listeners are reset on each bind with the current position captured, so a recycled
        // holder acts on the row it now shows.
        holder.rlInstruction.setOnClickListener((view) -> onRowCheckClicked(holder, position, view));
        holder.wvInstructionDescription.setOnTouchListener((view, motionEvent) -> onDescriptionTouched(holder, position, view, motionEvent));
        holder.tvInstructionLink.setOnClickListener((view) -> onLinkClicked(position, view));
    }

    private void onRowCheckClicked(ViewHolder viewHolder, int pos, View view) {
        // The checkbox, not the model, is read as the current state before flipping.
        toggleInstruction(viewHolder.cbInstruction.isChecked(), pos, viewHolder);
    }

    /**
     * Only a completed single tap toggles the row; scrolls and other gestures pass to the WebView
     * untouched.
     */
    private boolean onDescriptionTouched(ViewHolder viewHolder, int pos, View view, MotionEvent motionEvent) {
        onGestureTouch(motionEvent, viewHolder.cbInstruction.isChecked(), pos, viewHolder);
        return false; // Not consumed, so the WebView still receives the touch
    }

    private void onLinkClicked(int pos, View view) {
        notifyItemClick(pos, view);
    }

    /**
     * Flips both the checkbox and the model flag together. For example, a checked row becomes
     * unchecked in both places, and the listener then receives rlInstruction.
     */
    private void toggleInstruction(boolean isChecked, int pos, ViewHolder viewHolder) {
        if(isChecked) {
            viewHolder.cbInstruction.setChecked(false);
            instructions.get(pos).setChecked(false);
        } else {
            viewHolder.cbInstruction.setChecked(true);
            instructions.get(pos).setChecked(true);
        }
        if(listener != null) listener.onItemClick(viewHolder.rlInstruction, instructions.get(pos));
    }

    private void onGestureTouch(MotionEvent motionEvent, boolean isChecked, int pos, ViewHolder viewHolder) {
        // onTouchEvent returns true here only when onSingleTapUp fires, since the other callbacks
        // keep the default false.
        if (gestureDetector.onTouchEvent(motionEvent)) {
            toggleInstruction(isChecked, pos,viewHolder);
        }
    }

    private void notifyItemClick(int pos, View view) {
        if(listener != null) listener.onItemClick(view, instructions.get(pos));
    }

    /**
     * An empty list counts 0 == 0 and returns true; with 3 items and 2 checked it returns false.
     */
    public boolean areAllChecked() {
        int checkedCount = 0;
        for (PickupInstruction instruction : instructions) {
            if(instruction.isChecked()) checkedCount ++;
        }
        return checkedCount == instructions.size();
    }

    public void setAllChecked(boolean isChecked) {
        for (PickupInstruction instruction : instructions) {
            instruction.setChecked(isChecked);
        }
        // Rebinds every row so the checkboxes show the new flags.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return instructions.size();
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }
    }

    /**
     * Non-static so bind can reach the adapter's picasso, context and instructions list.
     */
    class ViewHolder extends BaseViewHolder<PickupInstruction> {

        @BindView(R.id.tvInstructionTitle)
        TextView tvInstructionTitle;
        @BindView(R.id.wvInstructionDescription)
        WebView wvInstructionDescription;
        @BindView(R.id.tvInstructionLink)
        TextView tvInstructionLink;
        @BindView(R.id.rlInstruction)
        RelativeLayout rlInstruction;
        @BindView(R.id.cbInstruction)
        CheckBox cbInstruction;
        @BindView(R.id.vDivider)
        View vDivider;
        @BindView(R.id.iv_pickup_icon)
        ImageView iv_pickup_icon;

        ViewHolder(View view, ItemClickListener itemClickListener) {
            super(view, itemClickListener);
        }

        /**
         * Left empty; all row setup happens in bind below.
         */
        @Override
        public void onBind(PickupInstruction item, int position) {
        }

        @Override
        public void bind(PickupInstruction bindable, int totalItemCount, int position) {
            super.bind(bindable, totalItemCount, position);
            tvInstructionTitle.setText(bindable.getTitle());
            // With showTnC on and an image, the icon replaces the checkbox. With showTnC on and no
            // image, both are hidden. With showTnC off, the checkbox shows and the icon is hidden.
            if (FeatureFlags.showTnC && !TextUtils.isEmpty(bindable.getImage())) {
                cbInstruction.setVisibility(View.GONE);
                picasso.load(bindable.getImage()).placeholder(R.drawable.loading_animation).into(iv_pickup_icon, new Callback() {
                    @Override
                    public void onSuccess() {
                        // Padding of 5 px per side is applied only once the image has loaded, not
                        // while the placeholder shows.
                        iv_pickup_icon.setPadding(5, 5, 5, 5);
                    }

                    @Override
                    public void onError(Exception e) {
                        AlrelioApp.logError(e);
                    }
                });
                iv_pickup_icon.setVisibility(View.VISIBLE);
            } else if (FeatureFlags.showTnC && TextUtils.isEmpty(bindable.getImage())) {
                cbInstruction.setVisibility(View.GONE);
                iv_pickup_icon.setVisibility(View.GONE);
            } else {
                cbInstruction.setVisibility(View.VISIBLE);
                iv_pickup_icon.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bindable.getDescription())) loadDescription(bindable.getDescription());
            else wvInstructionDescription.setVisibility(View.GONE);

            if(TextUtils.isEmpty(bindable.getLink())) tvInstructionLink.setVisibility(View.GONE);
            else tvInstructionLink.setVisibility(View.VISIBLE);

            // Set on every bind, so a recycled row never keeps the previous row's checkbox state.
            if(instructions.get(position).isChecked()) cbInstruction.setChecked(true);
            else cbInstruction.setChecked(false);
            // Hides the divider under the last row only; with 3 items, position 2 hides it.
            if(position == totalItemCount - 1) vDivider.setVisibility(View.GONE);
            else vDivider.setVisibility(View.VISIBLE);
        }

        private void loadDescription(String description) {
            // The raw description is wrapped into a full HTML page by AppUtils before loading; a
            // null base URL is passed.
            String summary = AppUtils.buildHtmlPage(context, description);
            wvInstructionDescription.setVisibility(View.VISIBLE);
            wvInstructionDescription.loadDataWithBaseURL(null, summary, "text/html", "UTF-8", null);
        }
    }
}
