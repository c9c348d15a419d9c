/*
 * Shows one row per PlanDetail in a RecyclerView where an activation code is typed or scanned, and
 * reports the outcome to a PlanActivationListener. A row's look depends on its plan's validation
 * status. For an unvalidated plan, a TextWatcher waits until the text reaches codeLength
 * characters, stores the code on the plan, hides the keyboard and calls onPlanActivated.
 * updatePlan swaps in a new PlanDetail and rebinds only that row. The static codeLength, the
 * single textWatcher field and the context captured at inflation are shared by all rows.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.List;

import alrelio.android.consumer.R;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.util.DateUtils2;
import alrelio.android.consumer.util.PlanUtils;

class PlanActivationAdapter extends RecyclerView.Adapter {

    /**
     * Static, so every adapter and holder shares it: the constructor overwrites it, each new
     * holder reads it once for its length filter, and each watcher reads it whenever text changes.
     */
    static int codeLength = 8;
    private final List<PlanDetail> plans;
    private final String purchaseDate;
    private final Picasso picasso;
    private final boolean purchasedWithoutDob;
    private PlanActivationListener listener;
    private TextWatcher textWatcher;
    private Context context;
    private boolean showDescription;

    /**
     * showPlanPrice is stored as showDescription, and it only decides whether the plan description
     * is appended to the header.
     */
    PlanActivationAdapter(List<PlanDetail> plans, String purchaseDate, Picasso mPicasso, boolean purchasedWithoutDob, boolean showPlanPrice, boolean isTablet) {
        this.plans = plans;
        this.purchaseDate = purchaseDate;
        picasso = mPicasso;
        this.purchasedWithoutDob = purchasedWithoutDob;
        this.showDescription = showPlanPrice;
        // Replaces the default of 8 with whatever PlanUtils.getGridSpanCount returns for isTablet;
        // because the field is static, any other adapter instance sees the new value too.
        codeLength = PlanUtils.getGridSpanCount(isTablet);
    }

    @Override
    public ActivationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ActivationViewHolder) holder, position);
    }

    public ActivationViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Kept for binding and the keyboard helpers, which need a Context for strings and the
        // input method service; RecyclerView creates a holder before binding it, so this is set
        // before any bind.
        context = parent.getContext();
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plan_activation, parent, false);
        return new ActivationViewHolder(view);
    }

    public void bindViewHolder(@NonNull final ActivationViewHolder holder, final int position) {
        final PlanDetail detail = plans.get(position);
        String planHeader = detail.getPlanHeader();
        // The header is built as HTML. With a purchase date, it gains either the without-dob text,
        // or the with-dob text plus the date reformatted to dd MMM yyyy in bold. When enabled and
        // present, the description then follows after a line break. With no purchase date, the
        // header is shown as given.
        if (purchaseDate != null) {
            if (purchasedWithoutDob) {
                planHeader += context.getString(R.string.plan_purchased_without_dob);
            } else {
                planHeader += context.getString(R.string.plan_purchased_with_dob) + "<b>" + DateUtils2.convertDateDefault(purchaseDate, "dd MMM yyyy", context) + "</b>";
            }
            if (showDescription && !TextUtils.isEmpty(detail.getPlanDescription())) {
                planHeader += "<br/>" + detail.getPlanDescription();
            }

        }
        // With no thumbnail URL the image view is not touched.
        if (!TextUtils.isEmpty(detail.getGroupThumbNailImage())) {
            picasso.load(detail.getGroupThumbNailImage()).placeholder(R.drawable.loading_animation).into(holder.ivPlanThumbnail);
        }

        // Listeners are set on every bind so that the lambdas capture this row's holder, plan and
        // position.
        holder.tvActivationCode.setOnClickListener(v -> focusActivationCode(holder, v));
        holder.imgQRCode.setOnClickListener(v -> onQrCodeClick(detail, position, v));

        holder.tvPlanUserMsg.setText(Html.fromHtml(planHeader));
        // Focusability is turned back on here because the validated and in-progress branches turn
        // it off, and a recycled holder carries that state over.
        holder.etPlanActivationCode.setFocusableInTouchMode(true);
        holder.imgQRCode.setVisibility(View.VISIBLE);

        // A status other than 0 to 3 matches no case, so the code field, underline and status icon
        // keep whatever the previous binding left.
        switch (detail.getValidationStatus()) {
            // not validated yet
            case 0:
                // Clearing runs any watcher already attached, but empty text never passes its
                // length check, so nothing is reported.
                holder.etPlanActivationCode.getText().clear();
                bindActivationCodeField(holder.etPlanActivationCode, detail, position);
                holder.setUnderlineColor(R.color.editTextFocusUnderline);
                holder.ivStatus.setImageResource(0);
                break;

            // validated
            case 2:
                holder.setUnderlineColor(R.color.alrelioGreen);
                holder.ivStatus.setImageResource(R.drawable.ic_done);
                holder.etPlanActivationCode.setFocusable(false);
                break;

            // validation in progress
            case 1:
                holder.ivStatus.setImageResource(R.drawable.loading_animation);
                holder.etPlanActivationCode.setFocusable(false);
                holder.imgQRCode.setVisibility(View.GONE);
                // Detaching the watcher while the stored code is written keeps afterTextChanged
                // from seeing a full code and reporting it as a new activation.
                holder.etPlanActivationCode.removeTextChangedListener(textWatcher);
                holder.etPlanActivationCode.setText(!TextUtils.isEmpty(detail.getPlanActivationCode()) ? detail.getPlanActivationCode() : "");
                holder.etPlanActivationCode.addTextChangedListener(textWatcher);
                break;

            // validation failed
            case 3:
                holder.playErrorShake();
                holder.ivStatus.setImageResource(0);
                break;
        }
    }

    /**
     * Moves focus to the code field and asks the input method to show the keyboard; if there is no
     * InputMethodManager, only the focus changes.
     */
    private void focusActivationCode(@NonNull ActivationViewHolder holder, View view) {
        holder.etPlanActivationCode.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * A tap on the QR icon is reported through onPlanActivationFailed with the row's plan and
     * position; with no listener set, the tap is ignored.
     */
    private void onQrCodeClick(PlanDetail detail, int position, View v) {
        if (listener != null) {
            listener.onPlanActivationFailed(detail, position);
        }
    }

    private void bindActivationCodeField(@NonNull EditText editText, PlanDetail detail, int position) {
        // Only the most recent watcher is remembered, so it is removed first to keep a rebound
        // field from holding two watchers.
        editText.removeTextChangedListener(textWatcher);
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String generatedActivationCode = s.toString();
                // Example: with codeLength 8, typing the eighth character gives a length of 8 and
                // triggers activation, while seven characters or an empty field do nothing.
                if ((!TextUtils.isEmpty(generatedActivationCode)) && (generatedActivationCode.length() == PlanActivationAdapter.codeLength)) {
                    detail.setPlanActivationCode(generatedActivationCode);
                    // Making the field unfocusable blocks further edits until a rebind makes it
                    // focusable again.
                    editText.setFocusable(false);
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    }
                    listener.onPlanActivated(detail, generatedActivationCode, position);
                }
            }
        };
        editText.addTextChangedListener(textWatcher);

        // The watcher is already attached at this point, so restoring a stored code whose length
        // equals codeLength runs afterTextChanged and calls onPlanActivated.
        editText.setText(!TextUtils.isEmpty(detail.getPlanActivationCode()) ? detail.getPlanActivationCode() : "");
        // Puts the cursor after the restored code, or at 0 when there is none.
        editText.setSelection(!TextUtils.isEmpty(detail.getPlanActivationCode()) ? detail.getPlanActivationCode().length() : 0);
    }

    void updatePlan(PlanDetail activatedPlan, int position) {
        // Replaces the plan at an existing index, so position must lie within the list, and then
        // rebinds only that row.
        this.plans.set(position, activatedPlan);
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    /**
     * Returns the adapter's own list, so changes made through it reach the adapter, but the
     * RecyclerView is not notified of them.
     */
    public List<PlanDetail> getPlans() {
        return plans;
    }

    void setListener(PlanActivationListener listener) {
        this.listener = listener;
    }

    static class ActivationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.etPlanActivationCode)
        EditText etPlanActivationCode;
        @BindView(R.id.tvPlanUserMsg)
        TextView tvPlanUserMsg;
        @BindView(R.id.ivPlanThumbnail)
        ImageView ivPlanThumbnail;
        @BindView(R.id.underLineCode)
        View underLineCode;
        @BindView(R.id.rlActivationCode)
        RelativeLayout rlActivationCode;
        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.tvActivationCode)
        TextView tvActivationCode;
        @BindView(R.id.imgQRCode)
        ImageView imgQRCode;
        final Context context;

        ActivationViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            ButterKnife.bind(this, itemView);
            // The filter is sized from codeLength as it stands when the holder is created; later
            // changes to codeLength do not reach holders that already exist.
            etPlanActivationCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
        }

        /**
         * Shakes the code area once: the underline turns red when the animation starts and goes
         * back to the general text colour 400 ms after it ends.
         */
        private void playErrorShake() {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.shake_vertical_bit);
            Animation.AnimationListener animationListener = new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    setUnderlineColor(R.color.red);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // new Handler() uses the calling thread's looper, here the main thread that
                    // runs the view animation.
                    new Handler().postDelayed(() -> resetUnderlineColor(), 400);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            };
            animation.setAnimationListener(animationListener);
            rlActivationCode.startAnimation(animation);
        }

        private void resetUnderlineColor() {
            setUnderlineColor(R.color.general_text);
        }

        private void setUnderlineColor(int color) {
            underLineCode.setBackgroundColor(ContextCompat.getColor(context, color));
        }
    }
}
