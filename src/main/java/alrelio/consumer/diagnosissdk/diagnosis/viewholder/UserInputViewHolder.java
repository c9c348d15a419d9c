/*
 * Binds a diagnosis feature into a row built on SensorTestBinding, where the user either adjusts a
 * volume slider or types a numeric answer. updateItem collapses hidden features, fills the title,
 * icon and warning text, then switches on the state type to toggle sections. Features 20 and 33
 * take a single input field, features 17 and 19 take two fields whose digits combine into one
 * value, and other features get neither. Text watchers, replaced on each input bind, parse the
 * typed value and report it through DiagnosisCallback.updateProgress, while button clicks forward
 * to showLoading or hideLoading.
 */
package alrelio.consumer.diagnosissdk.diagnosis.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import alrelio.consumer.diagnosissdk.R;
import alrelio.consumer.diagnosissdk.databinding.SensorTestBinding;
import alrelio.consumer.diagnosissdk.diagnosis.callback.DiagnosisCallback;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtils;
import alrelio.consumer.mirrortestsdk.base.adapter.AbstractBetterViewHolder;
import alrelio.consumer.mirrortestsdk.common.adapters.ItemEncapsulator;
import alrelio.consumer.mirrortestsdk.util.ActivityUtils;

/**
 * Row holder that is rebound across list items, so input watchers from an earlier item are removed
 * before new ones are attached.
 */
public class UserInputViewHolder extends AbstractBetterViewHolder {
    public static final int layoutRes = R.layout.serv_partial_diagnosis_user_input;
    SensorTestBinding binding;
    private Context context;
    private DiagnosisCallback callback;
    private DiagnosisFeatureParameter parameter;
    /**
     * Holds the current watchers so showInputFields can remove them on the next bind; they are
     * null until the first input bind.
     */
    private UserInputViewHolder.SingleInputWatcher singleWatcher;
    private UserInputViewHolder.PairInputWatcher firstWatcher, secondWatcher;
    private AudioManager audioManager;

    public UserInputViewHolder(Context context, SensorTestBinding cameraTestBinding, DiagnosisFeatureParameter parameter, DiagnosisCallback callback) {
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
     * The wrapped item must be a DiagnosisFeature. A hidden feature collapses to zero size; any
     * other feature goes through header setup and then the per-state switch.
     */
    public void updateItem(ItemEncapsulator localitem, int position) {
        DiagnosisFeature item = (DiagnosisFeature) localitem.getItem();
        // Zero-size params plus GONE remove the row's height. A shown row must restore
        // match-parent width and wrap-content height because the holder may have been collapsed
        // for an earlier item.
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

        // Sets the warning wording for features 19 and 17 and hides it for other ids.
        // setupVolumeSlider may change that visibility again in states 1 to 3.
        if (item.getId() == 19) {
            binding.volumeWarningText.setText(context.getString(R.string.serv_please_keep_voice_call_volume_above_30));
        } else if (item.getId() == 17) {
            binding.volumeWarningText.setText(context.getString(R.string.serv_please_keep_media_volume_above_30));
        } else {
            binding.volumeWarningText.setVisibility(View.GONE);
        }

        // layout for each diagnosis state type
        switch (item.getDiagnosisStateType()) {
            // State 0: dimmed header with every section hidden.
            case 0: {
                setIconAlpha(false);
                setSkipVisibility(false, item.isSkip());
                setStatusIcon(false, item);
                setViewVisibility(binding.contentLayout, false);
                showInstruction(false, item);
                showButton(false, item);
                showStatus(false, item);
                break;
            }
            // State 5: full alpha with only the status icon shown.
            case 5: {
                setIconAlpha(true);
                setSkipVisibility(false, item.isSkip());
                setStatusIcon(true, item);
                setViewVisibility(binding.contentLayout, false);
                showInstruction(false, item);
                showButton(false, item);
                showStatus(false, item);
                break;
            }
            // State 4: instruction and status text shown, content hidden.
            case 4: {
                setIconAlpha(true);
                setSkipVisibility(false, item.isSkip());
                setStatusIcon(false, item);
                setViewVisibility(binding.contentLayout, false);
                showInstruction(true, item);
                showButton(false, item);
                showStatus(true, item);
                break;
            }
            // State 2: content is open, but there are no input fields and no buttons. Features 20
            // and 33 get no volume layout and no slider.
            case 2: {
                setIconAlpha(true);
                setSkipVisibility(false, item.isSkip());
                setStatusIcon(false, item);
                setViewVisibility(binding.contentLayout, true);
                setViewVisibility(binding.volumeLayout, !isInputFeature(item.getId()));
                setViewVisibility(binding.volumeWarningText, !isInputFeature(item.getId()));
                setViewVisibility(binding.inputLayout, false);
                showInputFields(false, item);
                showButton(false, item);
                showInstruction(true, item);
                showStatus(false, item);
                setupVolumeSlider(!isInputFeature(item.getId()), item);
                break;
            }
            // State 1: content, skip and start buttons are shown with input fields hidden. The
            // start button carries the feature's own button string.
            case 1: {
                setIconAlpha(true);
                setSkipVisibility(true, item.isSkip());
                setStatusIcon(false, item);
                setViewVisibility(binding.contentLayout, true);
                setViewVisibility(binding.volumeLayout, !isInputFeature(item.getId()));
                setViewVisibility(binding.volumeWarningText, !isInputFeature(item.getId()));
                setViewVisibility(binding.inputLayout, false);
                showButton(true, item);
                showInstruction(true, item);
                showStatus(false, item);
                setupVolumeSlider(!isInputFeature(item.getId()), item);
                binding.skipButton.setOnClickListener(view -> onSecondaryClick(view));
                binding.startButton.setOnClickListener(view -> onReplayClick(view));
                break;
            }
            // State 3 is the only state that shows input fields. It sets a click handler only on
            // the start button.
            case 3:
                setIconAlpha(true);
                setSkipVisibility(true, item.isSkip());
                setStatusIcon(false, item);
                setViewVisibility(binding.contentLayout, true);
                setViewVisibility(binding.volumeLayout, !isInputFeature(item.getId()));
                setViewVisibility(binding.volumeWarningText, !isInputFeature(item.getId()));
                setViewVisibility(binding.inputLayout, true);
                showInputFields(true, item);
                showButton(true, item);
                showInstruction(true, item);
                showStatus(false, item);
                setupVolumeSlider(!isInputFeature(item.getId()), item);
                binding.startButton.setOnClickListener(view -> onStartClick(view));
                break;
        }

    }

    private void onSecondaryClick(View view) {
        callback.showLoading();
    }

    private void onReplayClick(View view) {
        callback.hideLoading();
    }

    private void onStartClick(View view) {
        callback.hideLoading();
    }

    /**
     * When showInputFields is true, the layout is chosen by feature id: one field for 20 and 33,
     * two for 17 and 19, none otherwise. Every path first removes all three current watchers so a
     * field never carries two. Both field paths clear and enable the fields, focus the first one
     * and open the keyboard after a delay.
     */
    private void showInputFields(boolean showInputFields, DiagnosisFeature item) {

        if (showInputFields && isInputFeature(item.getId())) {
            binding.firstInputLayout.setVisibility(View.VISIBLE);
            binding.secondInputLayout.setVisibility(View.GONE);
            binding.firstInput.setEnabled(true);
            // The text is cleared while the old watcher may still be attached. A watcher that sees
            // empty text does nothing, and the new watcher is added only afterwards, so it starts
            // from an empty field.
            binding.firstInput.setText("");
            binding.firstInput.removeTextChangedListener(singleWatcher);
            binding.firstInput.removeTextChangedListener(firstWatcher);
            binding.secondInput.removeTextChangedListener(secondWatcher);
            singleWatcher = new SingleInputWatcher(item.getId());
            binding.firstInput.addTextChangedListener(singleWatcher);
            binding.firstInput.requestFocus();
            ActivityUtils.showKeyboardWithDelay(binding.firstInput, context);
        } else if (showInputFields && (item.getId() == 17 || item.getId() == 19)) {
            binding.firstInputLayout.setVisibility(View.VISIBLE);
            binding.secondInputLayout.setVisibility(View.VISIBLE);
            binding.firstInput.setEnabled(true);
            binding.secondInput.setEnabled(true);
            binding.firstInput.setText("");
            binding.secondInput.setText("");
            // The tags let the shared PairInputWatcher class tell which of the two fields it is
            // watching.
            binding.firstInput.setTag("First");
            binding.secondInput.setTag("Second");
            binding.firstInput.removeTextChangedListener(singleWatcher);
            binding.firstInput.removeTextChangedListener(firstWatcher);
            binding.secondInput.removeTextChangedListener(secondWatcher);
            firstWatcher = new PairInputWatcher(binding.firstInput, item.getId());
            secondWatcher = new PairInputWatcher(binding.secondInput, item.getId());
            binding.firstInput.addTextChangedListener(firstWatcher);
            binding.secondInput.addTextChangedListener(secondWatcher);
            binding.firstInput.requestFocus();
            ActivityUtils.showKeyboardWithDelay(binding.firstInput, context);
        } else {
            binding.firstInputLayout.setVisibility(View.GONE);
            binding.secondInputLayout.setVisibility(View.GONE);
            binding.firstInput.removeTextChangedListener(singleWatcher);
            binding.firstInput.removeTextChangedListener(firstWatcher);
            binding.secondInput.removeTextChangedListener(secondWatcher);
        }
    }

    /**
     * Reports the first non-empty entry in the single field as an integer, for the feature id
     * captured when the watcher was made.
     */
    private class SingleInputWatcher implements TextWatcher {
        private int featureId;

        SingleInputWatcher(int id) {
            featureId = id;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String value = editable.toString();
            if (!TextUtils.isEmpty(value)) {
                // The field is disabled at once, so typing 7 reports 7 and further typing into the
                // field is blocked. Text that is not a decimal integer makes Integer.parseInt
                // throw NumberFormatException.
                binding.firstInput.setEnabled(false);
                callback.updateProgress(featureId, Integer.parseInt(value));
            }
        }
    }

    /**
     * Watches one field of the two-field layout. It moves focus between the fields and reports the
     * combined value once both hold text; the OnKeyListener part handles delete and back keys by
     * field tag.
     */
    private class PairInputWatcher implements TextWatcher, View.OnKeyListener {
        private String text;
        private int featureId;
        private final View inputView;

        PairInputWatcher(View view, int id) {
            inputView = view;
            featureId = id;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        /**
         * Both fields are read from the binding, not only this watcher's editable, so each
         * decision uses the current state of the pair.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            text = editable.toString();
            String firstDigit = binding.firstInput.getText().toString();
            String secondDigit = binding.secondInput.getText().toString();
            if (inputView.getTag() != null) {
                switch ((String) inputView.getTag()) {
                    case "First":
                        // Typing into the first field while the second is empty moves focus to the
                        // second; otherwise focus stays on the first. The Second case mirrors
                        // this.
                        if (!TextUtils.isEmpty(text) && text.length() >= 1 && TextUtils.isEmpty(secondDigit)) {
                            binding.secondInput.requestFocus();
                        } else {
                            binding.firstInput.requestFocus();
                        }
                        break;
                    case "Second":
                        if (!TextUtils.isEmpty(text) && text.length() >= 1 && TextUtils.isEmpty(firstDigit)) {
                            binding.firstInput.requestFocus();
                        } else {
                            binding.secondInput.requestFocus();
                        }
                        break;

                }
            }
            if (!TextUtils.isEmpty(firstDigit) && !TextUtils.isEmpty(secondDigit)) {
                binding.firstInput.setEnabled(false);
                binding.secondInput.setEnabled(false);
                // The first field counts as tens and the second as units: 4 and 7 give 4*10+7 =
                // 47. Both fields are disabled first so the value is reported once. Longer entries
                // combine the same way, so 12 and 3 give 123.
                int progress = Integer.parseInt(binding.firstInput.getText().toString()) * 10 + Integer.parseInt(binding.secondInput.getText().toString());
                callback.updateProgress(featureId, progress);
            }

        }

        @Override
        public boolean onKey(View view, int i, KeyEvent keyEvent) {
            // Events other than key down are consumed and ignored, so each key press is handled
            // once, on its down event.
            if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            switch ((String) view.getTag()) {
                case "First":
                    // Delete or back on an empty first field goes back through the callback; on a
                    // non-empty first field it only clears that field.
                    if (i == KeyEvent.KEYCODE_DEL || i == KeyEvent.KEYCODE_BACK) {
                        if (binding.firstInput.getText().length() == 0) {
                            callback.onBackPressed();
                        } else {
                            binding.firstInput.getText().clear();
                        }

                    }
                    break;
                case "Second":
                    // Delete or back in the second field clears the first field. Returning false
                    // lets the key continue to its normal handling.
                    if (i == KeyEvent.KEYCODE_DEL || i == KeyEvent.KEYCODE_BACK) {
                        binding.firstInput.getText().clear();
                    }
                    break;
            }
            return false;
        }
    }

    /**
     * Shows the start button only when it is requested and the feature has a non-zero button id.
     * State 3 labels it start again and states 1 and 2 use the feature's button string; any other
     * state keeps the earlier text.
     */
    private void showButton(boolean itemStatus, DiagnosisFeature item) {
        if (itemStatus && item.getButtonId() != 0) {
            binding.startButton.setVisibility(View.VISIBLE);

            if (item.getDiagnosisStateType() == 3) {
                binding.startButton.setText(context.getString(R.string.serv_start_again));
            } else if (item.getDiagnosisStateType() == 2 || item.getDiagnosisStateType() == 1)
                binding.startButton.setText(context.getString(item.getButtonId()));
        } else {
            binding.startButton.setVisibility(View.GONE);
            binding.startButton.setText("");
        }
    }

    private void setSkipVisibility(boolean visible, boolean skippable) {
        binding.skipButton.setVisibility(skippable && visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A null or 0 instruction id hides the text, so getString is never called with 0.
     */
    private void showInstruction(boolean showInstruction, DiagnosisFeature item) {
        binding.instructionText.setVisibility(showInstruction ? View.VISIBLE : View.GONE);
        if (showInstruction) {
            binding.instructionText.setVisibility(item.getInstructionId() == null || item.getInstructionId() == 0 ? View.GONE : View.VISIBLE);
            binding.instructionText.setText(item.getInstructionId() == null || item.getInstructionId() == 0 ? "" : context.getString(item.getInstructionId()));

        }
    }

    /**
     * Visibility follows showStatus. The string and color are applied only when both are set;
     * otherwise the text is blanked.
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
     * Works like showStatus, but shows the status as a DiagnosisUtils drawable beside an empty
     * label.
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
     * Clears the text and sets the wrapped drawable as the start compound drawable at its
     * intrinsic size.
     */
    private void setStatusIcon(@DrawableRes int resId) {
        binding.statusIcon.setText("");
        Drawable drawable = DrawableCompat.wrap(context.getResources().getDrawable(resId));
        binding.statusIcon.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * False dims the icon and info block to 0.2 alpha, which happens in state 0 only; true
     * restores full opacity.
     */
    private void setIconAlpha(boolean visible) {
        binding.iconImage.setAlpha(visible ? 1.0f : 0.2f);
        binding.infoLayout.setAlpha(!visible ? 0.2f : 1.0f);
    }

    private void setViewVisibility(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * For input features only the warning is hidden. Otherwise the seek bar is synced to the
     * chosen stream, and a listener is installed that writes changes back.
     */
    private void setupVolumeSlider(boolean visibility, DiagnosisFeature item) {
        if (!visibility) {
            binding.volumeWarningText.setVisibility(View.GONE);
            return;
        }
        // Feature 19 uses the voice call stream; all other features use the media stream.
        int stream = item.getId() == 19 ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC;
        int maxVolume = audioManager.getStreamMaxVolume(stream);
        int volume = audioManager.getStreamVolume(stream);
        // Removing the listener before setMax and setProgress keeps these code-driven changes from
        // setting the device volume.
        binding.volumeSeekBar.setOnSeekBarChangeListener(null);
        binding.volumeSeekBar.setMax(maxVolume);
        binding.volumeSeekBar.setProgress(volume);
        // This is a truncating integer percentage: 4 of 15 gives 26, which is at or below 30, so
        // the warning shows; 5 of 15 gives 33 and hides it.
        if ((volume * 100 / maxVolume) <= 30)
            binding.volumeWarningText.setVisibility(View.VISIBLE);
        else binding.volumeWarningText.setVisibility(View.GONE);

        binding.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Any progress change sets the stream volume with a feedback sound and recomputes
                // the warning.
                audioManager.setStreamVolume(stream, progress, AudioManager.FLAG_PLAY_SOUND);
                if ((progress * 100 / maxVolume) <= 30)
                    binding.volumeWarningText.setVisibility(View.VISIBLE);
                else binding.volumeWarningText.setVisibility(View.GONE);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // as seekbar is touched
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // as seekbar touched ends
            }
        });
    }

    /**
     * Features 33 and 20 are the single-field input features. They get no volume slider and no
     * volume layout.
     */
    private boolean isInputFeature(int featureId) {
        return featureId == 33 || featureId == 20;
    }
}
