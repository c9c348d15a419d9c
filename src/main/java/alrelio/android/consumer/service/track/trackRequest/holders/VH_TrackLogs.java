/*
 * Renders one log entry of a tracking timeline: a description, a time, an optional remark, a state
 * icon, sixteen action buttons and a rating bar. Each bind first hides every button and attaches
 * one shared click listener, and then the entry's state decides what reappears. State 1 shows a
 * completed entry. State 2 shows the current step, with buttons chosen from DisplayInfo flags, the
 * request type and TrackPermissions. State 3 shows a faded pending step. The last bound TrackLogs
 * is kept, so a click can report it to the ItemClickListener together with the clicked view. A
 * festive background and icon from app config restyle the row when set.
 */
package alrelio.android.consumer.service.track.trackRequest.holders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.ItemClickListener;
import alrelio.android.consumer.service.models.track.DisplayInfo;
import alrelio.android.consumer.service.models.track.TrackLogs;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.DateUtils2;
import alrelio.android.consumer.util.StringUtils;

public class VH_TrackLogs extends BaseViewHolder<TrackLogs> {
    private final Context context;
    /**
     * Receives clicks from every action button; may be null, in which case clicks do nothing.
     */
    private final ItemClickListener itemClickCallback;

    /**
     * Gates the request-again and schedule-pickup buttons; when null, both stay hidden.
     */
    private final TrackPermissions permissions;
    private final Picasso picasso;
    private int requestType;

    // Request types for which document, instruction, pickup and drop-off actions are hidden
    private boolean isRestrictedRequestType() {
        // Example: type 11 returns true and type 12 false; the upload, instruction, pickup and
        // drop-off checks use this.
        return requestType == 17 || requestType == 23 || requestType == 1 || requestType == 11;
    }

    /**
     * The callback goes both to the base class and to this holder's own field, which the shared
     * click listener reads.
     */
    public VH_TrackLogs(View itemView, ItemClickListener itemClickCallback, TrackPermissions permissions, Picasso picasso,
                        int requestType) {
        super(itemView, itemClickCallback);
        context = itemView.getContext();
        this.itemClickCallback = itemClickCallback;
        this.permissions = permissions;
        this.picasso = picasso;
        this.requestType = requestType;
    }

    @BindView(R.id.tvLogDescription)
    TextView tvLogDescription;

    @BindView(R.id.tvDate)
    TextView tvDate;

    @BindView(R.id.tvExtraText)
    TextView tvExtraText;

    @BindView(R.id.rlTrackLogs)
    RelativeLayout rlTrackLogs;

    @BindView(R.id.ivCheckedState)
    ImageView ivCheckedState;

    @BindView(R.id.btnUploadForm)
    Button btnUploadForm;

    @BindView(R.id.btnBookRepair)
    Button btnBookRepair;

    @BindView(R.id.btnBookRepairAgain)
    Button btnBookRepairAgain;

    @BindView(R.id.btnInvoice)
    Button btnInvoice;

    @BindView(R.id.btnRateSheet)
    Button btnRateSheet;

    @BindView(R.id.btnShowEstimation)
    Button btnShowEstimation;

    @BindView(R.id.btnShowInstructions)
    Button btnShowInstructions;

    @BindView(R.id.btnShowBEROptions)
    Button btnShowBEROptions;

    @BindView(R.id.btnShowAccessoriesOptions)
    Button btnShowAccessoriesOptions;

    @BindView(R.id.btnPaymentBreakdown)
    Button btnPaymentBreakdown;

    @BindView(R.id.btnReachLocation)
    Button btnReachLocation;

    @BindView(R.id.btnSchedulePickup)
    Button btnSchedulePickup;

    @BindView(R.id.btnUpdateCourierDetails)
    Button btnUpdateCourierDetails;

    @BindView(R.id.rbRatings)
    RatingBar rbRatings;

    @BindView(R.id.track_background_container)
    ImageView track_background_container;

    @BindView(R.id.btnShowDropOffDetails)
    Button btnShowDropOffDetails;

    @BindView(R.id.btnDecisionMatrixOutcome)
    Button btnDecisionMatrixOutcome;

    @BindView(R.id.btnChooseReplacementOption)
    Button btnChooseReplacementOption;

    /**
     * Set on every bind and read by itemClickListener, so a click always reports the entry this
     * holder last showed.
     */
    private TrackLogs logs;

    /**
     * Left empty: all binding happens in bind.
     */
    @Override
    public void onBind(TrackLogs trackLogs, int parentPosition) {
    }

    @Override
    public void bind(TrackLogs trackLogs, int parentPosition, int adapterPosition) {
        super.bind(trackLogs, parentPosition, adapterPosition);
        logs = trackLogs;
        // getDisplayInfo() must be non-null here, since its text is read at once.
        DisplayInfo displayInfo = trackLogs.getDisplayInfo();
        tvLogDescription.setText(displayInfo.getDisplayText());

        // Parses a timestamp with milliseconds and a zone offset, and shows it as 12-hour time
        // with AM/PM, then the day, the short month name and the year.
        tvDate.setText(DateUtils2.convertDateWithZone(logs.getCreatedDate(),"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "hh:mm a, dd MMM yyyy", context, false));
        // Holders are reused, so every button and the rating bar start hidden on each bind; the
        // state branches below show only what applies to this entry.
        btnUploadForm.setVisibility(View.GONE);
        btnInvoice.setVisibility(View.GONE);
        btnRateSheet.setVisibility(View.GONE);
        btnShowEstimation.setVisibility(View.GONE);
        btnBookRepair.setVisibility(View.GONE);
        btnShowAccessoriesOptions.setVisibility(View.GONE);
        btnShowInstructions.setVisibility(View.GONE);
        btnShowBEROptions.setVisibility(View.GONE);
        btnPaymentBreakdown.setVisibility(View.GONE);
        btnReachLocation.setVisibility(View.GONE);
        btnSchedulePickup.setVisibility(View.GONE);
        btnUpdateCourierDetails.setVisibility(View.GONE);
        btnShowDropOffDetails.setVisibility(View.GONE);
        btnDecisionMatrixOutcome.setVisibility(View.GONE);
        btnChooseReplacementOption.setVisibility(View.GONE);
        btnBookRepairAgain.setVisibility(View.GONE);
        rbRatings.setVisibility(View.GONE);

        // All buttons share one listener, which passes the clicked view on, so the receiver tells
        // the actions apart by the view.
        btnUploadForm.setOnClickListener(itemClickListener);
        btnInvoice.setOnClickListener(itemClickListener);
        btnRateSheet.setOnClickListener(itemClickListener);
        btnShowEstimation.setOnClickListener(itemClickListener);
        btnBookRepair.setOnClickListener(itemClickListener);
        btnShowAccessoriesOptions.setOnClickListener(itemClickListener);
        btnShowInstructions.setOnClickListener(itemClickListener);
        btnShowBEROptions.setOnClickListener(itemClickListener);
        btnPaymentBreakdown.setOnClickListener(itemClickListener);
        btnReachLocation.setOnClickListener(itemClickListener);
        btnSchedulePickup.setOnClickListener(itemClickListener);
        btnUpdateCourierDetails.setOnClickListener(itemClickListener);
        btnBookRepairAgain.setOnClickListener(itemClickListener);
        btnShowDropOffDetails.setOnClickListener(itemClickListener);
        btnDecisionMatrixOutcome.setOnClickListener(itemClickListener);
        btnChooseReplacementOption.setOnClickListener(itemClickListener);

        // The display remark wins when non-empty; otherwise the plain remarks are used, and a null
        // or empty result hides the extra text.
        String remark = "";
        if (trackLogs.getDisplayInfo() != null && !TextUtils.isEmpty(trackLogs.getDisplayInfo().getDisplayRemark())) {
            remark = trackLogs.getDisplayInfo().getDisplayRemark();
        } else {
            remark = trackLogs.getRemarks();
        }
        if (!TextUtils.isEmpty(remark)) {
            tvExtraText.setVisibility(View.VISIBLE);
            tvExtraText.setText(remark);
        } else {
            tvExtraText.setVisibility(View.GONE);
        }

        String festiveTrackBackgroundUrl = AppConfigHelper.getFestiveTrackBackgroundUrl();


        // With a festive background URL the image is loaded behind the row, and the listed buttons
        // and the rating bar get the filled button background.
        if (!TextUtils.isEmpty(festiveTrackBackgroundUrl)) {
            track_background_container.setVisibility(View.VISIBLE);
            picasso.load(festiveTrackBackgroundUrl).into(track_background_container);
            btnUploadForm.setBackground(ContextCompat.getDrawable(context, R.drawable.track_repair_button_fill));
            btnBookRepair.setBackground(ContextCompat.getDrawable(context, R.drawable.track_repair_button_fill));
            btnBookRepairAgain.setBackground(ContextCompat.getDrawable(context, R.drawable.track_repair_button_fill));
            btnInvoice.setBackground(ContextCompat.getDrawable(context, R.drawable.track_repair_button_fill));
            btnPaymentBreakdown.setBackground(ContextCompat.getDrawable(context, R.drawable.track_repair_button_fill));
            btnRateSheet.setBackground(ContextCompat.getDrawable(context, R.drawable.track_repair_button_fill));
            rbRatings.setBackground(ContextCompat.getDrawable(context, R.drawable.track_repair_button_fill));
            btnShowEstimation.setBackground(ContextCompat.getDrawable(context, R.drawable.track_repair_button_fill));
            btnShowInstructions.setBackground(ContextCompat.getDrawable(context, R.drawable.track_repair_button_fill));
            btnShowBEROptions.setBackground(ContextCompat.getDrawable(context, R.drawable.track_repair_button_fill));
            btnShowAccessoriesOptions.setBackground(ContextCompat.getDrawable(context, R.drawable.track_repair_button_fill));
            btnReachLocation.setBackground(ContextCompat.getDrawable(context, R.drawable.track_repair_button_fill));
            btnSchedulePickup.setBackground(ContextCompat.getDrawable(context, R.drawable.track_repair_button_fill));
            btnUpdateCourierDetails.setBackground(ContextCompat.getDrawable(context, R.drawable.track_repair_button_fill));
            btnShowDropOffDetails.setBackground(ContextCompat.getDrawable(context, R.drawable.track_repair_button_fill));
            btnDecisionMatrixOutcome.setBackground(ContextCompat.getDrawable(context, R.drawable.track_repair_button_fill));

        } else {
            track_background_container.setVisibility(View.GONE);
        }


        // State 1: the date and normal colours, with no state icon; payment breakdown appears only
        // if the info is both active on completion and set to show an amount breakdown.
        if (trackLogs.getState() == 1) {
            tvDate.setVisibility(View.VISIBLE);
            tvDate.setTextColor(ContextCompat.getColor(context, R.color.dark_gray));
            tvLogDescription.setTextColor(ContextCompat.getColor(context, R.color.general_text));
            tvExtraText.setTextColor(ContextCompat.getColor(context, R.color.general_text));
            ivCheckedState.setVisibility(View.GONE);
            if (displayInfo.isActiveOnCompletion() && displayInfo.isShowAmountBreakdown()) {
                btnPaymentBreakdown.setVisibility(View.VISIBLE);
            }
        } else if (trackLogs.getState() == 2) {
            tvDate.setVisibility(View.VISIBLE);
            tvDate.setTextColor(ContextCompat.getColor(context, R.color.dark_gray));
            tvLogDescription.setTextColor(ContextCompat.getColor(context, R.color.general_text));
            tvExtraText.setTextColor(ContextCompat.getColor(context, R.color.general_text));

            ivCheckedState.setVisibility(View.VISIBLE);

            // Padding is in pixels; state 3 sets it back to 0, so a reused holder does not keep
            // this inset.
            ivCheckedState.setPadding(12, 12, 12, 12);
            if (displayInfo.isShowDocument() && !isRestrictedRequestType()) {
                btnUploadForm.setVisibility(View.VISIBLE);
                // The upload button takes the decision-matrix label when one is set, else the
                // default upload text.
                if (!TextUtils.isEmpty(displayInfo.getDecisionMatrixButtonText())) {
                    btnUploadForm.setText(displayInfo.getDecisionMatrixButtonText());
                } else {
                    btnUploadForm.setText(context.getString(R.string.upload_documents));
                }
            }
            if (displayInfo.isRaiseRequest()) {
                // Book repair shows for any non-normal request; a normal request also needs the
                // app config switch.
                if (!displayInfo.isIsNormalRequest() || AppConfigHelper.isRaiseNormalRequestEnabled()) {
                    btnBookRepair.setVisibility(View.VISIBLE);
                }
            }
            // Null permissions hide this button, as they do schedule pickup below; the permission
            // is asked only when the display flag is set.
            if (displayInfo.isRaiseRequestAgain() && (permissions != null && permissions.canRaiseRequestAgain())) {
                btnBookRepairAgain.setVisibility(View.VISIBLE);
            }
            if (displayInfo.isShowPay()) {
                btnInvoice.setVisibility(View.VISIBLE);
            }
            if (displayInfo.isShowAmountBreakdown()) {
                btnPaymentBreakdown.setVisibility(View.VISIBLE);
            }
            // A rating of 0 means none yet, so the rate button shows; a rating such as 4 shows in
            // the bar instead. Both need isShowRating.
            if (trackLogs.getRating() == 0 && trackLogs.getDisplayInfo().isShowRating()) {
                btnRateSheet.setVisibility(View.VISIBLE);
            }
            if( trackLogs.getRating() !=0 && trackLogs.getDisplayInfo().isShowRating()) {
                rbRatings.setVisibility(View.VISIBLE);
                rbRatings.setRating(trackLogs.getRating());
            }
            if (displayInfo.isShowEstimation()) {
                btnShowEstimation.setVisibility(View.VISIBLE);
            }
            if (displayInfo.isShowLogisticsInstruction() && !isRestrictedRequestType()) {
                btnShowInstructions.setVisibility(View.VISIBLE);
            }
            if (displayInfo.isShowBER()) {
                btnShowBEROptions.setVisibility(View.VISIBLE);
            }
            if (displayInfo.isShowAccessoriesOption()) {
                btnShowAccessoriesOptions.setVisibility(View.VISIBLE);
            }
            if (displayInfo.isShowReachedCenter()) {
                btnReachLocation.setVisibility(View.VISIBLE);
            }
            if (displayInfo.isShowSchedulePickup() && (permissions != null && permissions.canSchedulePickup()) && !isRestrictedRequestType()) {
                btnSchedulePickup.setVisibility(View.VISIBLE);
            }
            if (displayInfo.isUpdateCourierDetails()) {
                btnUpdateCourierDetails.setVisibility(View.VISIBLE);
            }
            // Drop-off details replace instructions: when both flags are set, the instructions
            // button shown above is hidden again, so this check must stay after the instructions
            // one.
            if (displayInfo.isShowDropOffCenterDetail() && !isRestrictedRequestType()) {
                if (displayInfo.isShowLogisticsInstruction())
                    btnShowInstructions.setVisibility(View.GONE);
                btnShowDropOffDetails.setVisibility(View.VISIBLE);
            }

            // Its label comes from the same field the upload button may borrow.
            if (displayInfo.isDecisionMatrixEnable()) {
                btnDecisionMatrixOutcome.setVisibility(View.VISIBLE);
                btnDecisionMatrixOutcome.setText(displayInfo.getDecisionMatrixButtonText());
            }

            // The replacement button repeats the entry's display text as its label.
            if (displayInfo.isChoosReplacementOption()) {
                btnChooseReplacementOption.setVisibility(View.VISIBLE);
                btnChooseReplacementOption.setText(displayInfo.getDisplayText());
            }
            // With a festive icon, the state icon's own layout params are resized in place to 30dp
            // square and the image is loaded by Picasso; otherwise the bundled selected circle is
            // used.
            String festiveTrackIconUrl = AppConfigHelper.getFestiveTrackIconUrl();


            if (!TextUtils.isEmpty(festiveTrackIconUrl)) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivCheckedState.getLayoutParams();
                layoutParams.height = context.getResources().getDimensionPixelOffset(R.dimen._30dp);
                layoutParams.width = context.getResources().getDimensionPixelOffset(R.dimen._30dp);
                ivCheckedState.setLayoutParams(layoutParams);
                picasso.load(festiveTrackIconUrl).into(ivCheckedState);
            } else {
                ivCheckedState.setImageResource(R.drawable.track_selected_circle);
            }

        } else if (trackLogs.getState() == 3) {
            ivCheckedState.setPadding(0, 0, 0, 0);
            tvDate.setVisibility(View.GONE);
            tvLogDescription.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
            tvExtraText.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
            tvExtraText.setVisibility(View.VISIBLE);
            tvExtraText.setText(StringUtils.toTitleCase(displayInfo.getStatus()));
            ivCheckedState.setVisibility(View.VISIBLE);
            ivCheckedState.setImageResource(0);
        }
    }

    /**
     * Created once per holder and reattached on every bind; it reads logs at click time, not at
     * bind time.
     */
    private final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (itemClickCallback != null)
                itemClickCallback.onItemClick(v, logs);
        }
    };

    /**
     * Lets the holder's creator allow or refuse two actions; each method is asked only on a
     * state-2 bind whose matching display flag is set.
     */
    public interface TrackPermissions {
        boolean canRaiseRequestAgain();

        boolean canSchedulePickup();
    }
}
