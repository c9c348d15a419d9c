/*
 * Binds one DiagnosisFeature to a button-driven row. A hidden feature collapses the row; otherwise
 * the numeric state type decides which parts show. updateItem sets the icon, title and opacity,
 * then passes the instruction area to showInstruction and the result area to showStatus. Each of
 * those decides visibility from the state flag it is given and from the item's own data. Every
 * view's visibility is set on every bind, so a recycled row carries nothing over from the item it
 * showed before.
 */
package alrelio.consumer.diagnosissdk.diagnosis.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import alrelio.consumer.diagnosissdk.R;
import alrelio.consumer.diagnosissdk.databinding.DiagnosisFeatureBinding;
import alrelio.consumer.diagnosissdk.diagnosis.callback.DiagnosisCallback;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtils;
import alrelio.consumer.mirrortestsdk.base.adapter.AbstractBetterViewHolder;
import alrelio.consumer.mirrortestsdk.common.adapters.ItemEncapsulator;

/**
 * Row for a feature the user starts with a button (touch, multi-touch, dead spot, brightness,
 * cameras, proximity, compass, battery health...): icon and title, then by state the instruction
 * with Start/Skip, or the result. Start and Skip go to the screen like the sibling rows
 * (hideLoading = start, showLoading = skip).
 */
public class DiagnosisFeatureViewHolder extends AbstractBetterViewHolder {
    /**
     * Layout resource of this row type.
     */
    public static final int layoutId = R.layout.serv_partial_diagnosis_with_button;
    DiagnosisFeatureBinding binding;
    private final Context context;
    private final DiagnosisCallback callback;
    private final DiagnosisFeatureParameter parameter;

    public DiagnosisFeatureViewHolder(Context context, DiagnosisFeatureBinding binding, DiagnosisFeatureParameter parameter, DiagnosisCallback callback) {
        super(binding);
        this.binding = binding;
        this.context = context;
        this.callback = callback;
        this.parameter = parameter;
    }

    @Override
    public void bind(Object item, int position) {
        // The adapter passes an ItemEncapsulator, and updateItem unwraps the DiagnosisFeature from
        // it.
        updateItem((ItemEncapsulator) item, position);
    }

    public void updateItem(ItemEncapsulator localitem, int position) {
        DiagnosisFeature item = (DiagnosisFeature) localitem.getItem();
        // A hidden feature is both GONE and given 0x0 layout params so the RecyclerView leaves no
        // gap; the two lines after this block undo both for a recycled row that was hidden before.
        if (item.getDiagnosisConfigEvent() != null && item.getDiagnosisConfigEvent().isHidden()) {
            itemView.setVisibility(View.GONE);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        binding.titleText.setVisibility(TextUtils.isEmpty(item.getDisplayName()) ? View.GONE : View.VISIBLE);
        binding.titleText.setText(item.getDisplayName());
        Integer icon = item.getIconId();
        // A null or 0 icon id both mean no icon.
        if (icon != null && icon != 0) {
            binding.iconImage.setVisibility(View.VISIBLE);
            binding.iconImage.setImageDrawable(ContextCompat.getDrawable(context, icon));
        } else {
            binding.iconImage.setVisibility(View.GONE);
        }

        // A null state counts as 0, so the row shows dimmed and without buttons. A state outside
        // the listed ones, say 3, is active and drawn at full opacity, but it matches no case
        // below, so content, instruction, buttons and status all stay hidden.
        int state = item.getDiagnosisStateType() == null ? 0 : item.getDiagnosisStateType();
        // 0 waiting, 1 ready to start, 2 running, 4 finished with a message, 5 finished.
        boolean active = state != 0;
        binding.iconImage.setAlpha(active ? 1.0f : 0.2f);
        binding.infoLayout.setAlpha(active ? 1.0f : 0.2f);
        binding.contentLayout.setVisibility(state == 1 || state == 2 ? View.VISIBLE : View.GONE);
        showInstruction(state == 1 || state == 2 || state == 4, item);
        boolean ready = state == 1;
        // Start shows only in state 1 and only with a non-zero string resource for its label,
        // which is set just then.
        binding.startButton.setVisibility(ready && item.getButtonId() != null && item.getButtonId() != 0 ? View.VISIBLE : View.GONE);
        if (ready && item.getButtonId() != null && item.getButtonId() != 0) {
            binding.startButton.setText(context.getString(item.getButtonId()));
        }
        // isSkip may be null; only an explicit true shows Skip.
        binding.skipButton.setVisibility(ready && Boolean.TRUE.equals(item.isSkip()) ? View.VISIBLE : View.GONE);
        // The listeners are reassigned on each bind, replacing those left from the row's previous
        // item.
        binding.startButton.setOnClickListener(view -> callback.hideLoading());
        binding.skipButton.setOnClickListener(view -> callback.showLoading());
        showStatus(state == 4 || state == 5, item);
    }

    /**
     * Shows the instruction string resource when the state allows it and the id is neither null
     * nor 0; otherwise the text is cleared as well as hidden.
     */
    private void showInstruction(boolean show, DiagnosisFeature item) {
        Integer instruction = item.getInstructionId();
        boolean has = show && instruction != null && instruction != 0;
        binding.instructionText.setVisibility(has ? View.VISIBLE : View.GONE);
        binding.instructionText.setText(has ? context.getString(instruction) : "");
    }

    private void showStatus(boolean show, DiagnosisFeature item) {
        // The status needs all three: a state of 4 or 5, a non-empty string and a non-zero color
        // resource. If any is missing, both the text and the icon are hidden.
        boolean has = show && !TextUtils.isEmpty(item.getStatusString()) && item.getStatusColor() != null && item.getStatusColor() != 0;
        binding.statusText.setVisibility(has ? View.VISIBLE : View.GONE);
        binding.statusIcon.setVisibility(has ? View.VISIBLE : View.GONE);
        if (has) {
            binding.statusText.setText(item.getStatusString());
            binding.statusText.setTextColor(ContextCompat.getColor(context, item.getStatusColor()));
            // The icon view carries no text; its image is the status drawable placed on its left
            // side.
            binding.statusIcon.setText("");
            Drawable drawable = DrawableCompat.wrap(context.getResources().getDrawable(DiagnosisUtils.getStatusDrawable(item.getStatus())));
            binding.statusIcon.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            binding.statusText.setText("");
        }
    }
}
