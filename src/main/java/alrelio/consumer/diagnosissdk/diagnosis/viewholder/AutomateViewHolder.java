/*
 * Renders one feature row of an automated diagnosis list: bind unwraps the DiagnosisFeature from
 * its ItemEncapsulator, and bindFeature fills the ActivityTestBinding views. A hidden feature
 * collapses the row. Otherwise the name and icon are set, and the feature's state type selects
 * which sections the helper methods show. Several helpers write to the same views (instruction,
 * hint, error, skip button), so the call order inside each switch case decides their final state.
 * Skip taps go only to DiagnosisCallback.hideLoading.
 */
package alrelio.consumer.diagnosissdk.diagnosis.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import alrelio.consumer.diagnosissdk.R;
import alrelio.consumer.diagnosissdk.databinding.ActivityTestBinding;
import alrelio.consumer.diagnosissdk.databinding.EventInfoBinding;
import alrelio.consumer.diagnosissdk.diagnosis.callback.DiagnosisCallback;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.model.info.EventInfo;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtils;
import alrelio.consumer.mirrortestsdk.base.adapter.AbstractBetterViewHolder;
import alrelio.consumer.mirrortestsdk.common.adapters.ItemEncapsulator;
import alrelio.consumer.mirrortestsdk.common.adapters.genericadapters.SimpleGenericAdapterBuilder;
import alrelio.consumer.mirrortestsdk.common.adapters.genericadapters.SimpleGenericRecyclerViewAdapter;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;
import alrelio.consumer.mirrortestsdk.util.ConfigUtilsKt;

public class AutomateViewHolder extends AbstractBetterViewHolder {
    public static final int layoutRes = R.layout.serv_partial_diagnosis_automate;
    ActivityTestBinding binding;
    private Context context;
    private DiagnosisFeatureParameter featureParameter;
    /**
     * Read only to load the diagnosis config when an event list is built.
     */
    private AlrelioPref prefs;
    /**
     * Receives hideLoading from both skip-button handlers.
     */
    private DiagnosisCallback actions;

    public AutomateViewHolder(Context context, ActivityTestBinding binding, DiagnosisFeatureParameter featureParameter, AlrelioPref prefs, DiagnosisCallback actions) {
        super(binding);
        this.binding = binding;
        this.context = context;
        this.featureParameter = featureParameter;
        this.prefs = prefs;
        this.actions = actions;
    }

    @Override
    public void bind(@NonNull Object o, int position) {
        ItemEncapsulator encapsulator = (ItemEncapsulator) o;
        bindFeature(encapsulator, position);
    }

    public void bindFeature(ItemEncapsulator encapsulator, int position) {
        DiagnosisFeature diagnosisFeature = (DiagnosisFeature) encapsulator.getItem();

        // A hidden feature gets a zero-size layout as well as GONE, so the RecyclerView reserves
        // no space for it; returning skips all other binding.
        if (diagnosisFeature.getDiagnosisConfigEvent().isHidden()) {
            itemView.setVisibility(View.GONE);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            return;
        } else {
            itemView.setVisibility(View.VISIBLE);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, restoring the full size
            // when a holder that last showed a hidden feature is reused.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        }

        if (diagnosisFeature != null){
            if (!TextUtils.isEmpty(diagnosisFeature.getDisplayName())) {
                binding.tvFeatureName.setVisibility(View.VISIBLE);
                binding.tvFeatureName.setText(diagnosisFeature.getDisplayName());
            } else {
                binding.tvFeatureName.setVisibility(View.GONE);
            }

        }

        // An icon id of 0 means there is no drawable resource to load, so the icon view is hidden.
        if (diagnosisFeature.getIconId() != 0) {
            binding.ivFeatureIcon.setVisibility(View.VISIBLE);
            binding.ivFeatureIcon.setImageDrawable(ContextCompat.getDrawable(context, diagnosisFeature.getIconId()));
        } else {
            binding.ivFeatureIcon.setVisibility(View.GONE);
        }

        // Each case calls all eleven section helpers with its own show flags. A state type with no
        // case here leaves the views as the previous bind set them.
        switch (diagnosisFeature.getDiagnosisStateType()) {
            case 0:
                setIconAlphas(false);
                bindInstruction(false, diagnosisFeature);
                bindStatus(false, diagnosisFeature);
                bindStatusIcon(false,diagnosisFeature);
                setBadgeVisible(false);
                setHintVisible(false);
                bindEventList(false, diagnosisFeature);
                bindAddress(false, diagnosisFeature);
                bindErrorMessage(false, diagnosisFeature);
                bindVolumeKeys(false, diagnosisFeature);
                bindSkipButton(false, diagnosisFeature);
                break;
            case 2:
                setIconAlphas(true);
                bindInstruction(true, diagnosisFeature);
                bindStatus(false, diagnosisFeature);
                bindStatusIcon(false, diagnosisFeature);
                setBadgeVisible(true);
                setHintVisible(true);
                bindEventList(false, diagnosisFeature);
                bindAddress(false, diagnosisFeature);
                bindErrorMessage(false, diagnosisFeature);
                bindVolumeKeys(false, diagnosisFeature);
                bindSkipButton(true, diagnosisFeature);
                break;
            case 4:
                setIconAlphas(true);
                bindInstruction(true, diagnosisFeature);
                bindStatus(true, diagnosisFeature);
                bindStatusIcon(false, diagnosisFeature);
                setBadgeVisible(true);
                setHintVisible(false);
                bindEventList(false, diagnosisFeature);
                bindAddress(true, diagnosisFeature);
                bindErrorMessage(true, diagnosisFeature);
                bindVolumeKeys(false, diagnosisFeature);
                bindSkipButton(false, diagnosisFeature);
                break;
            case 1:
                setIconAlphas(true);
                // The instruction line shows in this state only for features that isAutoTestable
                // accepts. For feature 30, bindVolumeKeys below rewrites the instruction anyway.
                bindInstruction(isAutoTestable(diagnosisFeature), diagnosisFeature);
                bindStatus(false, diagnosisFeature);
                bindStatusIcon(false, diagnosisFeature);
                setBadgeVisible(true);
                setHintVisible(true);
                bindEventList(false, diagnosisFeature);
                bindAddress(false, diagnosisFeature);
                bindErrorMessage(false, diagnosisFeature);
                // Must run before bindSkipButton. Its non-volume branch hides skipButton, and
                // bindSkipButton then shows it again for features 14 and 35; swapping the two
                // calls would hide their skip button.
                bindVolumeKeys(true, diagnosisFeature);
                bindSkipButton(true, diagnosisFeature);
                break;
            case 5:
                setIconAlphas(true);
                bindInstruction(false,diagnosisFeature);
                bindStatus(false,diagnosisFeature);
                bindStatusIcon(true,diagnosisFeature);
                setBadgeVisible(false);
                setHintVisible(false);
                bindEventList(false, diagnosisFeature);
                bindAddress(false, diagnosisFeature);
                bindErrorMessage(false, diagnosisFeature);
                bindVolumeKeys(false, diagnosisFeature);
                bindSkipButton(false, diagnosisFeature);
                break;
        }
    }

    /**
     * Only feature ids 10, 14 and 35 count; state 1 uses this to decide whether the instruction
     * line appears.
     */
    private boolean isAutoTestable(DiagnosisFeature diagnosisFeature) {
        if (diagnosisFeature.getId() == 10
                || diagnosisFeature.getId() == 14
                || diagnosisFeature.getId() == 35) {
            return true;
        }

        return false;
    }

    private void bindVolumeKeys(boolean show, DiagnosisFeature diagnosisFeature) {
        // Only feature 30 in a shown state takes this branch. It forces the hint and instruction
        // visible and hides the error and secondary views, overriding what earlier helpers set in
        // the same bind.
        if (diagnosisFeature.getId() == 30 && show) {
            binding.ivVolumeLevel.setVisibility(show ? View.VISIBLE : View.GONE);

            binding.hintView.setVisibility(View.VISIBLE);
            binding.tvErrorMessage.setVisibility(View.GONE);
            binding.secondaryView.setVisibility(View.GONE);

            binding.tvInstruction.setVisibility(View.VISIBLE);

            int keyUp = diagnosisFeature.getKeyUp();
            int keyDown = diagnosisFeature.getKeyDown();
            // Checks run in order and the first match wins. keyUp 0 or keyDown 2 gives the low
            // icon and the volume-up prompt (keyUp 2 with keyDown 2 lands here). keyUp 1 gives
            // medium with "volume up again". keyDown 1 gives medium with "volume down again".
            // keyUp 2 with keyDown 0 gives high with the volume-down prompt. Values that match
            // none leave the previous image and text.
            if (keyUp == 0 || keyDown == 2) {
                binding.ivVolumeLevel.setImageResource(R.drawable.serv_volume_low);
                binding.tvInstruction.setText(
                        context.getString(R.string.serv_volume_up_test));
            } else if (keyUp == 1) {
                binding.ivVolumeLevel.setImageResource(R.drawable.serv_volume_medium);
                binding.tvInstruction.setText(
                        context.getString(R.string.serv_volume_up_one_more_time));
            } else if (keyDown == 1) {
                binding.ivVolumeLevel.setImageResource(R.drawable.serv_volume_medium);
                binding.tvInstruction.setText(
                        context.getString(R.string.serv_volume_down_one_more_time));
            } else if (keyUp == 2 || keyDown == 0) {
                binding.ivVolumeLevel.setImageResource(R.drawable.serv_volume_high);
                binding.tvInstruction.setText(
                        context.getString(R.string.serv_volume_down_test));
            }

            binding.skipButton.setVisibility(diagnosisFeature.isSkip() ? View.VISIBLE : View.GONE);
            // The listener is replaced on every bind so taps act on this holder; the volume branch
            // has its own handler.
            binding.skipButton.setOnClickListener(this::onVolumeSkipClicked);

        } else {
            binding.ivVolumeLevel.setVisibility(View.GONE);
            binding.skipButton.setVisibility(View.GONE);
        }
    }

    private void onVolumeSkipClicked(View view) {
        actions.hideLoading();
    }

    /**
     * Touches skipButton only for features 35 and 14. It shows the button only when the feature
     * allows skipping and the state asked for it; other features keep whatever bindVolumeKeys
     * left.
     */
    private void bindSkipButton(boolean show, DiagnosisFeature diagnosisFeature) {
        if (diagnosisFeature.getId() == 35
                || diagnosisFeature.getId() == 14) {
            binding.skipButton.setVisibility(diagnosisFeature.isSkip() && show ? View.VISIBLE : View.GONE);
            binding.skipButton.setOnClickListener(this::onSkipClicked);
        }
    }

    private void onSkipClicked(View view) {
        actions.hideLoading();
    }

    private void bindStatus(boolean show,DiagnosisFeature diagnosisFeature) {
        binding.tvStatus.setVisibility(show ? View.VISIBLE : View.GONE);
        // Shown only when requested, when the status string is non-empty and when a color is set.
        // statusColor is a resource id resolved through ContextCompat.getColor, so 0 means none.
        if (show && !TextUtils.isEmpty(diagnosisFeature.getStatusString()) && diagnosisFeature.getStatusColor() != 0) {
            binding.tvStatus.setVisibility(View.VISIBLE);
            binding.tvStatus.setText(diagnosisFeature.getStatusString());
            binding.tvStatus.setTextColor(ContextCompat.getColor(context, diagnosisFeature.getStatusColor()));
        } else {
            binding.tvStatus.setVisibility(View.GONE);
        }
    }

    private void bindStatusIcon(boolean show, DiagnosisFeature diagnosisFeature) {
        binding.tvStatusIcon.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.tvStatusIcon.setText("");
        // Uses the same three conditions as bindStatus; the text is cleared and the status
        // drawable is shown instead.
        if (show && !TextUtils.isEmpty(diagnosisFeature.getStatusString()) && diagnosisFeature.getStatusColor() != 0) {
            binding.tvStatusIcon.setVisibility(View.VISIBLE);
            setStatusIcon(DiagnosisUtils.getStatusDrawable(diagnosisFeature.getStatus()));
        } else {
            binding.tvStatusIcon.setVisibility(View.GONE);
        }
    }

    private void setStatusIcon(int statusDrawable) {
        binding.tvStatusIcon.setText("");
        // The drawable goes in the left compound slot at its intrinsic size, beside the empty
        // text.
        Drawable drawable = DrawableCompat.wrap(context.getResources().getDrawable(statusDrawable));
        binding.tvStatusIcon.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null ,null);
    }

    private void setBadgeVisible(boolean show) {
        binding.badgeView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
    private void setHintVisible(boolean show) {
        binding.hintView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void bindInstruction(boolean show, DiagnosisFeature diagnosisFeature) {
        binding.tvInstruction.setVisibility(show ? View.VISIBLE : View.GONE);

        if (show) {
            // The instruction id is a boxed Integer. Null or 0 hides the line and leaves its text
            // empty; otherwise the string resource is loaded.
            binding.tvInstruction.setVisibility(diagnosisFeature.getInstructionId() != null && diagnosisFeature.getInstructionId() != 0
                    ? View.VISIBLE : View.GONE);
            binding.tvInstruction.setText(diagnosisFeature.getInstructionId() != null && diagnosisFeature.getInstructionId() != 0
                    ? context.getString(diagnosisFeature.getInstructionId()) : "");
        } else {
            binding.tvInstruction.setVisibility(View.GONE);
        }
    }

    private void setIconAlphas(boolean enabled) {
        // Disabled rows (state 0) dim the icon and content to 20% opacity; every other handled
        // state restores full opacity.
        binding.ivFeatureIcon.setAlpha(enabled ? 1f : 0.2f);
        binding.contentView.setAlpha(enabled ? 1f : 0.2f);
    }

    private void bindEventList(boolean show, DiagnosisFeature diagnosisFeature) {
        if (!show || binding.rvEventInfo == null) {
            binding.rvEventInfo.setVisibility(View.GONE);
            return;
        }
        // Events come from the feature combined with the diagnosis config stored in prefs; a null
        // result hides the list.
        ArrayList<EventInfo> events = DiagnosisUtils.getFeatureEventInfos(
                diagnosisFeature,
                ConfigUtilsKt.getDiagnosisConfig(prefs));
        if (events != null) {
            binding.rvEventInfo.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are created on each bind with this feature's
            // events.
            binding.rvEventInfo.setLayoutManager(new LinearLayoutManager(context));
            SimpleGenericRecyclerViewAdapter adapter = new SimpleGenericAdapterBuilder<>(
                    context,
                    EventInfo.class,
                    EventInfoViewHolder.layoutId,
                    AutomateViewHolder::createEventViewHolder)
                    .setItems(events)
                    .buildRecyclerViewAdapter();
            binding.rvEventInfo.setAdapter(adapter);
        } else {
            binding.rvEventInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Row factory for the nested event list; the cast requires the builder to inflate
     * EventInfoViewHolder.layoutId into an EventInfoBinding.
     */
    private static AbstractBetterViewHolder createEventViewHolder(ViewDataBinding binding) {
        return new EventInfoViewHolder<>((EventInfoBinding) binding);
    }

    private void bindAddress(boolean show, DiagnosisFeature diagnosisFeature) {
        binding.locationView.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.tvAddress.setVisibility(show ? View.VISIBLE : View.GONE);

        // An empty address hides only the text; locationView stays visible while show is true. The
        // text reads as the localized current-location label, then a colon and a space, then the
        // address.
        if (show && !TextUtils.isEmpty(diagnosisFeature.getConsumerAddress())) {
            binding.tvAddress.setTextLocale(Locale.getDefault());
            binding.tvAddress.setText(
                    context.getString(R.string.serv_current_location) + ": " + diagnosisFeature.getConsumerAddress());
        } else {
            binding.tvAddress.setVisibility(View.GONE);
        }
    }

    private void bindErrorMessage(boolean show, DiagnosisFeature diagnosisFeature) {
        binding.tvErrorMessage.setVisibility(show ? View.VISIBLE : View.GONE);
        // The error view shows only when requested and when the feature has a non-empty message.
        if (show && !TextUtils.isEmpty(diagnosisFeature.getDiagnosisErrorMessage())) {
            binding.tvErrorMessage.setText(diagnosisFeature.getDiagnosisErrorMessage());
        } else {
            binding.tvErrorMessage.setVisibility(View.GONE);
        }
    }
}
