/*
 * Binds one diagnosis feature into a row built on CameraTestBinding and reshapes the row for the
 * feature's state type. updateItem collapses the row when the feature's config event is hidden.
 * Otherwise it fills the title, icon and volume warning text, then switches on
 * getDiagnosisStateType and calls the show/set helpers to toggle each section, the alpha and the
 * buttons. The volume slider reads and writes an AudioManager stream chosen by feature id, so
 * dragging it changes the device volume directly. Button clicks only forward to the
 * DiagnosisCallback as showLoading or hideLoading.
 */
package alrelio.consumer.diagnosissdk.diagnosis.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import alrelio.consumer.diagnosissdk.R;
import alrelio.consumer.diagnosissdk.databinding.CameraTestBinding;
import alrelio.consumer.diagnosissdk.diagnosis.callback.DiagnosisCallback;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtils;
import alrelio.consumer.mirrortestsdk.base.adapter.AbstractBetterViewHolder;
import alrelio.consumer.mirrortestsdk.common.adapters.ItemEncapsulator;

/**
 * Row holder that is rebound as the list scrolls, so most helpers set both the shown and the
 * hidden form of a view rather than relying on its previous state.
 */
public class MicrophoneViewHolder extends AbstractBetterViewHolder {
    public static final int layoutRes = R.layout.serv_partial_diagnosis_microphone;
    CameraTestBinding binding;
    private Context context;
    private DiagnosisCallback callback;
    private DiagnosisFeatureParameter parameter;
    private AudioManager audioManager;

    /**
     * Gets the audio service once per holder, so setupVolumeSlider can query and change stream
     * volumes on every bind.
     */
    public MicrophoneViewHolder(Context context, CameraTestBinding cameraTestBinding, DiagnosisFeatureParameter parameter, DiagnosisCallback callback) {
        super(cameraTestBinding);
        this.binding = cameraTestBinding;
        this.context = context;
        this.callback = callback;
        this.parameter = parameter;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void bind(Object item, int position) {
        updateItem((ItemEncapsulator) item, position);
    }

    /**
     * The wrapped item must be a DiagnosisFeature, or the cast throws ClassCastException. Work
     * runs in a fixed order: row visibility, header fields, warning text, then the per-state
     * sections.
     */
    public void updateItem(ItemEncapsulator localitem, int position) {
        DiagnosisFeature item = (DiagnosisFeature) localitem.getItem();
        // A hidden feature gets zero-size layout params as well as GONE, so the RecyclerView gives
        // it no height. The else branch restores match-parent width and wrap-content height
        // because this holder may have been collapsed for an earlier item.
        if(item.getDiagnosisConfigEvent().isHidden()){
            itemView.setVisibility(View.GONE);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            return;
        }else {
            itemView.setVisibility(View.VISIBLE);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT));
        }

        if (item != null) {
            if (!TextUtils.isEmpty(item.getDisplayName())) {
                binding.titleText.setVisibility(View.VISIBLE);
                binding.titleText.setText(item.getDisplayName());
            } else {
                binding.titleText.setVisibility(View.GONE);
            }
        }
        if (item.getIconId() != 0) {
            binding.iconImage.setVisibility(View.VISIBLE);
            binding.iconImage.setImageDrawable(ContextCompat.getDrawable(context, item.getIconId()));
        } else {
            binding.iconImage.setVisibility(View.GONE);
        }

        // Features 19 and 17 get their own warning wording. Any other id hides the warning here,
        // though states 1, 2 and 3 later set its visibility again from the volume check in
        // setupVolumeSlider.
        if (item.getId() == 19) {
            binding.volumeWarningText.setText(context.getString(R.string.serv_please_keep_voice_call_volume_above_30));
        } else if (item.getId() == 17) {
            binding.volumeWarningText.setText(context.getString(R.string.serv_please_keep_media_volume_above_30));
        } else {
            binding.volumeWarningText.setVisibility(View.GONE);
        }

        // Clears the microphone message before the switch so text from an earlier item cannot
        // remain; only state 1 turns it back on.
        showMicrophoneMessage(false, item);
        // layout for each diagnosis state type
        switch (item.getDiagnosisStateType()) {
            // State 0: the header is dimmed to 0.2 alpha and there is no content, status, skip or
            // start button. showRecordingState hides the recording layout because itemStatus is
            // false.
            case 0: {
                setIconAlpha(false);
                setSkipVisibility(false, item.isSkip());
                setStatusIcon(false, item);
                setViewVisibility(binding.contentLayout, false);
                showRecordingState(item.isVoiceRecorded(), false, item);
                showInstruction(false, item);
                showStartButton(false, item);
                showStatus(false, item);
                break;
            }
            // State 5: full alpha with only the status icon shown; content, instruction, start
            // button and status text are hidden.
            case 5: {
                setIconAlpha(true);
                setSkipVisibility(false, item.isSkip());
                setStatusIcon(true, item);
                setViewVisibility(binding.contentLayout, false);
                showInstruction(false, item);
                showStartButton(false, item);
                showStatus(false, item);
                break;
            }
            // State 4: full alpha, content hidden, instruction and status text shown. The status
            // text gets its string and color only when both are set.
            case 4: {
                setIconAlpha(true);
                setSkipVisibility(false, item.isSkip());
                setStatusIcon(false, item);
                setViewVisibility(binding.contentLayout, false);
                showRecordingState(item.isVoiceRecorded(), false, item);
                showInstruction(true, item);
                showStartButton(false, item);
                showStatus(true, item);
                break;
            }
            // State 2 is the only state that passes itemStatus true to showRecordingState, so the
            // recording layout is visible. It shows no skip or start button, and feature 20 gets
            // no volume layout.
            case 2: {
                setIconAlpha(true);
                setSkipVisibility(false, item.isSkip());
                setStatusIcon(false, item);
                setViewVisibility(binding.contentLayout, true);
                setViewVisibility(binding.volumeLayout, item.getId() != 20);
                setViewVisibility(binding.volumeWarningText, item.getId() != 20);
                showRecordingState(item.isVoiceRecorded(), true, item);
                showStartButton(false, item);
                showInstruction(true, item);
                showStatus(false, item);
                setupVolumeSlider(true, item);
                break;
            }
            // State 3 shows the start button, and the skip button if the feature is skippable,
            // together with the volume slider. Its click handlers differ from those of state 1.
            case 3: {
                setIconAlpha(true);
                setSkipVisibility(true, item.isSkip());
                setStatusIcon(false, item);
                setViewVisibility(binding.contentLayout, true);
                setViewVisibility(binding.volumeLayout, item.getId() != 20);
                setViewVisibility(binding.volumeWarningText, item.getId() != 20);
                showRecordingState(item.isVoiceRecorded(), false, item);
                showStartButton(true, item);
                showInstruction(true, item);
                showStatus(false, item);
                setupVolumeSlider(true, item);
                binding.skipButton.setOnClickListener(view -> onPrimaryClick(view));
                binding.startButton.setOnClickListener(view -> onSecondaryClick(view));
                break;
            }
            // State 1 is the only state that shows the microphone message. It is the last case, so
            // it needs no break.
            case 1:
                setIconAlpha(true);
                setSkipVisibility(true, item.isSkip());
                setStatusIcon(false, item);
                setViewVisibility(binding.contentLayout, true);
                setViewVisibility(binding.volumeLayout, item.getId() != 20);
                setViewVisibility(binding.volumeWarningText, item.getId() != 20);
                showRecordingState(item.isVoiceRecorded(), false, item);
                showMicrophoneMessage(true, item);
                showStartButton(true, item);
                showInstruction(true, item);
                showStatus(false, item);
                setupVolumeSlider(true, item);
                binding.skipButton.setOnClickListener(view -> onReplayClick(view));
                binding.startButton.setOnClickListener(view -> onStartClick(view));
        }

    }

    private void onPrimaryClick(View view) {
        callback.showLoading();
    }

    private void onSecondaryClick(View view) {
        callback.hideLoading();
    }

    private void onReplayClick(View view) {
        callback.showLoading();
    }

    private void onStartClick(View view) {
        callback.hideLoading();
    }

    /**
     * status picks the text: true gives playing in the general text color, false gives recording
     * in red. itemStatus decides whether the recording layout shows at all. Feature 16 hides the
     * recording text while nothing has been recorded.
     */
    private void showRecordingState(boolean status, boolean itemStatus, DiagnosisFeature item) {
        if (itemStatus) {
            binding.recordingLayout.setVisibility(View.VISIBLE);
            if (status) {
                binding.recordingStatusText.setVisibility(View.VISIBLE);
                binding.recordingStatusText.setText(context.getString(R.string.serv_playing));
                binding.recordingStatusText.setTextColor(ContextCompat.getColor(context, R.color.serv_general_text));
            } else {
                binding.recordingStatusText.setVisibility(item.getId() != 16 ? View.VISIBLE : View.GONE);
                binding.recordingStatusText.setText(context.getString(R.string.serv_recording));
                binding.recordingStatusText.setTextColor(ContextCompat.getColor(context, R.color.serv_red));
            }
        } else binding.recordingLayout.setVisibility(View.GONE);
    }

    /**
     * The message shows only when it is requested and the feature's microphone message is
     * non-empty; null or empty hides it.
     */
    private void showMicrophoneMessage(boolean status, DiagnosisFeature item) {
        if (status && !TextUtils.isEmpty(item.getDiagnosisMicrophoneMsg())) {
            binding.microphoneMessageText.setVisibility(View.VISIBLE);
            binding.microphoneMessageText.setText(item.getDiagnosisMicrophoneMsg());
        } else binding.microphoneMessageText.setVisibility(View.GONE);
    }

    /**
     * A button id of 0 hides the start button even when it is requested. The label depends on the
     * feature: a recorded voice offers playback, feature 16 gets plain start, and any other
     * feature gets start recording. Clearing the text when hidden keeps a stale label off a
     * recycled row.
     */
    private void showStartButton(boolean itemStatus, DiagnosisFeature item) {

        if (itemStatus && item.getButtonId() != 0) {
            binding.startButton.setVisibility(View.VISIBLE);

            if (item.isVoiceRecorded()) {
                binding.startButton.setText(context.getString(R.string.serv_play_voice));
            } else {
                if (item.getId() == 16)
                    binding.startButton.setText(context.getString(R.string.serv_start));
                else
                    binding.startButton.setText(context.getString(R.string.serv_start_recording));
            }
        } else {
            binding.startButton.setVisibility(View.GONE);
            binding.startButton.setText("");
        }
    }

    /**
     * Skip shows only when the state allows it and the feature is also marked skippable.
     */
    private void setSkipVisibility(boolean visible, boolean skippable) {
        binding.skipButton.setVisibility(skippable && visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A null or 0 instruction id hides the text even when it is requested, so getString is never
     * called with 0.
     */
    private void showInstruction(boolean showInstruction, DiagnosisFeature item) {
        binding.instructionText.setVisibility(showInstruction ? View.VISIBLE : View.GONE);
        if (showInstruction) {
            binding.instructionText.setVisibility(item.getInstructionId() == null || item.getInstructionId() == 0 ? View.GONE : View.VISIBLE);
            binding.instructionText.setText(item.getInstructionId() == null || item.getInstructionId() == 0 ? "" : context.getString(item.getInstructionId()));

        }
    }

    /**
     * Visibility follows showStatus alone. Text and color are applied only when there is both a
     * status string and a non-zero color resource; otherwise the text is blanked so an earlier
     * row's status does not remain.
     */
    private void showStatus(boolean showStatus, DiagnosisFeature item) {
        binding.statusText.setVisibility(showStatus ? View.VISIBLE : View.GONE);
        if (showStatus && !TextUtils.isEmpty(item.getStatusString()) && item.getStatusColor() != 0) {
            binding.statusText.setVisibility(View.VISIBLE);
            binding.statusText.setText(item.getStatusString());
            binding.statusText.setTextColor(ContextCompat.getColor(context, item.getStatusColor()));
        } else {
            binding.statusText.setText("");
        }
    }

    /**
     * Uses the same gating as showStatus, but draws the status as a leading drawable that
     * DiagnosisUtils picks from the feature's status.
     */
    private void setStatusIcon(boolean showStatus, DiagnosisFeature item) {
        binding.statusIcon.setVisibility(showStatus ? View.VISIBLE : View.GONE);
        if (showStatus && !TextUtils.isEmpty(item.getStatusString()) && item.getStatusColor() != 0) {
            binding.statusIcon.setVisibility(View.VISIBLE);
            setStatusIcon(DiagnosisUtils.getStatusDrawable(item.getStatus()));
        } else {
            binding.statusIcon.setText("");
        }
    }

    /**
     * Clears any text and places the DrawableCompat-wrapped drawable at the start position at its
     * intrinsic size.
     */
    private void setStatusIcon(@DrawableRes int resId) {
        binding.statusIcon.setText("");
        Drawable drawable = DrawableCompat.wrap(context.getResources().getDrawable(resId));
        binding.statusIcon.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * Only state 0 passes false, which dims both the icon and the info block to 0.2; true restores
     * full opacity.
     */
    private void setIconAlpha(boolean visible) {
        binding.iconImage.setAlpha(visible ? 1.0f : 0.2f);
        binding.infoLayout.setAlpha(!visible ? 0.2f : 1.0f);
    }

    private void setViewVisibility(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * With false, only the warning is hidden and the seek bar is left as it was. Otherwise the bar
     * is matched to the current stream volume, and a listener writes later changes back to that
     * stream.
     */
    private void setupVolumeSlider(boolean visibility, DiagnosisFeature item) {
        if (!visibility) {
            binding.volumeWarningText.setVisibility(View.GONE);
            return;
        }
        // Feature 19 controls the voice call stream; every other feature controls the media
        // stream.
        int stream = item.getId() == 19 ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC;
        int maxVolume = audioManager.getStreamMaxVolume(stream);
        int volume = audioManager.getStreamVolume(stream);
        // Detaching the old listener first stops the setProgress below from firing it and writing
        // a volume back, possibly to the stream of an earlier item.
        binding.volumeSeekBar.setOnSeekBarChangeListener(null);
        binding.volumeSeekBar.setMax(maxVolume);
        binding.volumeSeekBar.setProgress(volume);
        // This is an integer percentage with truncation. Volume 4 of max 15 gives 400/15 = 26, so
        // the warning shows; volume 5 gives 33 and hides it.
        if ((volume * 100 / maxVolume) <= 30)
            binding.volumeWarningText.setVisibility(View.VISIBLE);
        else binding.volumeWarningText.setVisibility(View.GONE);

        binding.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every progress change, whether from the user or from code, sets the stream
                // volume with FLAG_PLAY_SOUND and then reapplies the same 30 percent threshold.
                audioManager.setStreamVolume(stream, progress, AudioManager.FLAG_PLAY_SOUND);
                if ((progress * 100 / maxVolume) <= 30)
                    binding.volumeWarningText.setVisibility(View.VISIBLE);
                else binding.volumeWarningText.setVisibility(View.GONE);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // no action required
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // no action required
            }

        });
    }
}
