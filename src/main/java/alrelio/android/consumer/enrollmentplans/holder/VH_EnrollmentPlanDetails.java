/*
 * Renders one plan card: image, name, price, number of devices covered, two dated headers and a
 * disclaimer line. bind loads the image and name and makes the bottom header area visible. It then
 * hands off to bindStatus, which uses the plan's category and FEStatus to choose what the headers,
 * price and disclaimer show; for the ENROLLMENT category it also uses a numeric group status. Each
 * helper either fills its views or hides them. The country id, Picasso instance and showDevices
 * flag are fixed when the holder is built.
 */
package alrelio.android.consumer.enrollmentplans.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import alrelio.android.consumer.R;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.data.models.EnrollmentPlanDetail;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.CurrencyFormatter;
import alrelio.android.consumer.util.DateUtils2;

public class VH_EnrollmentPlanDetails extends BaseViewHolder<AdapterItem> {

    @BindView(R.id.tvPlanName)
    TextView tvPlanName;

    @BindView(R.id.ivPlan)
    ImageView ivPlan;

    @BindView(R.id.tvDevicesCovered)
    TextView tvDevicesCovered;

    @BindView(R.id.tvPlanPrice)
    TextView tvPlanPrice;

    @BindView(R.id.rlPlanContainer)
    RelativeLayout rlPlanContainer;

    @BindView(R.id.tvLeftHeader)
    TextView tvLeftHeader;

    @BindView(R.id.tvRightHeader)
    TextView tvRightHeader;

    @BindView(R.id.tvRightHeaderData)
    TextView tvRightHeaderData;

    @BindView(R.id.tvLeftHeaderData)
    TextView tvLeftHeaderData;

    @BindView(R.id.llBottomContainer)
    LinearLayout llBottomContainer;

    @BindView(R.id.tvPlanDisclaimer)
    TextView tvPlanDisclaimer;

    /**
     * Read once when the holder is created and reused for every price this holder formats.
     */
    private int localeId = AppConfigHelper.getCountryId();
    /**
     * When false, the devices-covered line is hidden for every plan, whatever its category.
     */
    private boolean showDevices;
    private Context context;
    private Picasso picasso;

    public VH_EnrollmentPlanDetails(View itemView, Picasso picasso, boolean showDevices) {
        super(itemView);
        context = itemView.getContext();
        this.picasso = picasso;
        this.showDevices = showDevices;
    }

    @Override
    public void bind(AdapterItem item, int position) {

        // The cast assumes the item carries an EnrollmentPlanDetail; other types throw
        // ClassCastException.
        EnrollmentPlanDetail enrollmentPlanDetail = (EnrollmentPlanDetail) item.getData();

        loadPlanImage(enrollmentPlanDetail.getPlanImage());

        bindPlanName(enrollmentPlanDetail.getPlanName());

        // Made visible here because bindStatus hides it only for transferred or benefit-used
        // plans, and returns early in several cases without touching it.
        llBottomContainer.setVisibility(View.VISIBLE);

        bindStatus(enrollmentPlanDetail);
    }

    /**
     * With no category or no FEStatus, this returns without touching headers, price, device line
     * or disclaimer. Otherwise FEStatus is checked first: "Transferred" and "Benefit_used" end the
     * method after a fixed disclaimer, and every other status falls through to the per-category
     * switch. A category other than the four handled leaves headers, price and devices as they
     * were.
     */
    private void bindStatus(EnrollmentPlanDetail enrollmentPlanDetail) {
        if (enrollmentPlanDetail.getCategory() == null || TextUtils.isEmpty(enrollmentPlanDetail.getCategory()) ||
                (enrollmentPlanDetail.getFEStatus() == null || TextUtils.isEmpty(enrollmentPlanDetail.getFEStatus())))
            return;

        boolean isEnrollment;
        if (isEnrollment(enrollmentPlanDetail.getCategory())) {
            isEnrollment = true;
        } else {
            isEnrollment = false;
        }

        switch (enrollmentPlanDetail.getFEStatus()) {
            case "Transferred":
            case "Benefit_used":
                // For these two statuses the dated headers are hidden entirely, and the disclaimer
                // shows a fixed text chosen by status instead of a day count.
                llBottomContainer.setVisibility(View.GONE);
                tvPlanDisclaimer.setText(enrollmentPlanDetail.getFEStatus().equals("Transferred") ? R.string.plan_transferred : R.string.plan_benefit_used);
                tvPlanDisclaimer.setVisibility(View.VISIBLE);
                bindPrice(enrollmentPlanDetail, false);
                bindDevicesCovered(enrollmentPlanDetail);

                return;
            default:
                llBottomContainer.setVisibility(View.VISIBLE);
        }

        switch (enrollmentPlanDetail.getCategory()) {
            case "ENROLLMENT":
                // A null group status returns here, before the price and device line are bound.
                if (enrollmentPlanDetail.getGroupSoldPlanStatus() == null) return;
                // Values other than -5, -3 and 1 leave the headers and disclaimer unchanged, but
                // the price and device line are still bound after this switch.
                switch (enrollmentPlanDetail.getGroupSoldPlanStatus()) {
                    case -5:
                        setLeftHeader(enrollmentPlanDetail.getPlanCancellationDate(), R.string.cancellation_date);
                        setRightHeader(enrollmentPlanDetail.getCoverageEndDate(), R.string.coverage_end_date);

                        // A positive cancellation countdown takes precedence over the coverage
                        // countdown. When neither is positive, the disclaimer is hidden.
                        if (enrollmentPlanDetail.getCancellationDaysLeft() != null && enrollmentPlanDetail.getCancellationDaysLeft() > 0) {
                            setDisclaimer(enrollmentPlanDetail.getCancellationDaysLeft(), R.string.plan_cancel_in_date);
                        } else if (enrollmentPlanDetail.getCoverageDaysLeft() != null && enrollmentPlanDetail.getCoverageDaysLeft() > 0) {
                            setDisclaimer(enrollmentPlanDetail.getCoverageDaysLeft(), R.string.coverage_ends_in_date);
                        } else {
                            tvPlanDisclaimer.setVisibility(View.GONE);
                        }
                        break;
                    // With -3, the purchase and cancellation dates are shown and the disclaimer is
                    // always hidden.
                    case -3:
                        setLeftHeader(enrollmentPlanDetail.getDateOfPurchase(), R.string.plan_purchase_date);
                        setRightHeader(enrollmentPlanDetail.getPlanCancellationDate(), R.string.cancellation_date);
                        tvPlanDisclaimer.setVisibility(View.GONE);
                        break;
                    case 1:
                        setLeftHeader(enrollmentPlanDetail.getCoverageStartDate(), R.string.coverage_start_date);

                        // Inside the ENROLLMENT case isEnrollment is true, so the right header is
                        // labelled as next billing details and the disclaimer counts the cooling
                        // period days.
                        if (isEnrollment) {
                            setRightHeader(enrollmentPlanDetail.getNextBillingDate(), R.string.next_billing_details);
                            setDisclaimer(enrollmentPlanDetail.getCoolingPeriodDays(), R.string.coverage_start_in_date);
                        } else {
                            setRightHeader(enrollmentPlanDetail.getNextBillingDate(), R.string.coverage_end_date);
                        }
                        break;
                }
                // Passing false appends the billing duration to the price.
                bindPrice(enrollmentPlanDetail, false);
                bindDevicesCovered(enrollmentPlanDetail);
                break;
            // NORMAL is the only category whose price is shown as a plain amount without the
            // "/duration" suffix; FEStatus values not listed below leave the headers unchanged.
            case "NORMAL":
                switch (enrollmentPlanDetail.getFEStatus()) {
                    case "Canceled":
                        setLeftHeader(enrollmentPlanDetail.getDateOfPurchase(), R.string.plan_purchase_date);
                        setRightHeader(enrollmentPlanDetail.getPlanCancellationDate(), R.string.cancellation_date);
                        break;
                    case "Activation Pending":
                        setLeftHeader(enrollmentPlanDetail.getDateOfPurchase(), R.string.plan_purchase_date);
                        setRightHeader(enrollmentPlanDetail.getCoverageEndDate(), R.string.coverage_end_date);
                        break;
                    case "Expired":
                    case "Active":
                        setLeftHeader(enrollmentPlanDetail.getCoverageStartDate(), R.string.coverage_start_date);
                        setRightHeader(enrollmentPlanDetail.getCoverageEndDate(), R.string.coverage_end_date);
                        break;
                }
                bindPrice(enrollmentPlanDetail, true);
                bindDevicesCovered(enrollmentPlanDetail);
                // The disclaimer is set last, so it reflects only the cooling period days; with
                // none positive it is hidden.
                setDisclaimer(enrollmentPlanDetail.getCoolingPeriodDays(), R.string.coverage_start_in_date);
                break;
            // Same as NORMAL except there is no "Activation Pending" case and the price carries
            // the billing suffix.
            case "EMI":
                switch (enrollmentPlanDetail.getFEStatus()) {
                    case "Canceled":
                        setLeftHeader(enrollmentPlanDetail.getDateOfPurchase(), R.string.plan_purchase_date);
                        setRightHeader(enrollmentPlanDetail.getPlanCancellationDate(), R.string.cancellation_date);
                        break;
                    case "Expired":
                    case "Active":
                        setLeftHeader(enrollmentPlanDetail.getCoverageStartDate(), R.string.coverage_start_date);
                        setRightHeader(enrollmentPlanDetail.getCoverageEndDate(), R.string.coverage_end_date);
                        break;
                }
                bindPrice(enrollmentPlanDetail, false);
                bindDevicesCovered(enrollmentPlanDetail);
                setDisclaimer(enrollmentPlanDetail.getCoolingPeriodDays(), R.string.coverage_start_in_date);
                break;
            // For Active, the right header shows the next billing date rather than the coverage
            // end; only "Canceled" and "Active" set headers here.
            case "SUBSCRIPTION":
                switch (enrollmentPlanDetail.getFEStatus()) {
                    case "Canceled":
                        setLeftHeader(enrollmentPlanDetail.getDateOfPurchase(), R.string.plan_purchase_date);
                        setRightHeader(enrollmentPlanDetail.getPlanCancellationDate(), R.string.cancellation_date);
                        break;
                    case "Active":
                        setLeftHeader(enrollmentPlanDetail.getCoverageStartDate(), R.string.coverage_start_date);
                        setRightHeader(enrollmentPlanDetail.getNextBillingDate(), R.string.next_billing_details);
                        break;
                }
                bindPrice(enrollmentPlanDetail, false);
                setDisclaimer(enrollmentPlanDetail.getCoolingPeriodDays(), R.string.coverage_start_in_date);
                bindDevicesCovered(enrollmentPlanDetail);
                break;
        }
    }

    /**
     * Shows the label and the date rewritten from the yyyy-MM-dd pattern to MM/dd/yyyy. An empty
     * or null date hides both the label and its value, so no earlier date stays on screen.
     */
    private void setLeftHeader(String date, int leftHeader) {
        if (!TextUtils.isEmpty(date)) {
            tvLeftHeader.setVisibility(View.VISIBLE);
            tvLeftHeaderData.setVisibility(View.VISIBLE);
            tvLeftHeader.setText(context.getText(leftHeader));
            tvLeftHeaderData.setText(DateUtils2.convertDate(date, "yyyy-MM-dd", "MM/dd/yyyy", context));
        } else {
            tvLeftHeader.setVisibility(View.GONE);
            tvLeftHeaderData.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as setLeftHeader, applied to the right column.
     */
    private void setRightHeader(String date, int rightHeader) {
        if (!TextUtils.isEmpty(date)) {
            tvRightHeader.setVisibility(View.VISIBLE);
            tvRightHeaderData.setVisibility(View.VISIBLE);
            tvRightHeader.setText(context.getText(rightHeader));
            tvRightHeaderData.setText(DateUtils2.convertDate(date, "yyyy-MM-dd", "MM/dd/yyyy", context));
        } else {
            tvRightHeader.setVisibility(View.GONE);
            tvRightHeaderData.setVisibility(View.GONE);
        }
    }

    /**
     * The resource text is used as a format pattern and receives the count as a string, so days =
     * 3 fills its placeholder with "3". A null, zero or negative count hides the line.
     */
    private void setDisclaimer(Integer days, int string) {
        if (days != null && days > 0) {
            tvPlanDisclaimer.setVisibility(View.VISIBLE);
            tvPlanDisclaimer.setText(String.format(context.getString(string), days.toString()));
        } else {
            tvPlanDisclaimer.setVisibility(View.GONE);
        }
    }

    /**
     * Case-insensitive, and false for null because the literal is the receiver.
     */
    private boolean isEnrollment(String category) {
        return "ENROLLMENT".equalsIgnoreCase(category);
    }

    /**
     * Hidden when the amount is null or empty, or parses to zero; a non-numeric amount makes
     * Double.parseDouble throw NumberFormatException.
     */
    private void bindPrice(EnrollmentPlanDetail enrollmentPlanDetail, boolean isPurchaseAmount) {
        if (TextUtils.isEmpty(enrollmentPlanDetail.getPlanAmount()) || (enrollmentPlanDetail.getPlanAmount() != null &&
                Double.parseDouble(enrollmentPlanDetail.getPlanAmount()) == 0)) {
            tvPlanPrice.setVisibility(View.GONE);
            return;
        }

        tvPlanPrice.setVisibility(View.VISIBLE);

        // Formatted with the country id read at construction and the plan's own currency code.
        String price = CurrencyFormatter.formatCurrency(context, localeId, enrollmentPlanDetail.getCurrencyCode(), enrollmentPlanDetail.getPlanAmount());

        // When isPurchaseAmount is false and a billing duration exists, "/" and the duration are
        // appended: a formatted price P with duration "month" shows as "P/month", and with no
        // duration as P alone.
        if (isPurchaseAmount) {
            tvPlanPrice.setText(price);
        } else {
            tvPlanPrice.setText(String.format("%s%s", price, !TextUtils.isEmpty(enrollmentPlanDetail.getBillingDuration()) ? "/" + enrollmentPlanDetail.getBillingDuration() : ""));
        }
    }

    /**
     * A null count is treated as 0. The line appears only when showDevices is set and the category
     * is ENROLLMENT in any letter case. A count below 1 picks devices_protected and 1 or more
     * picks devices_s_protected, so 0 and 1 use different strings. The number itself is rendered
     * by AppUtils.formatTwoDigits with the localized "no" string.
     */
    private void bindDevicesCovered(EnrollmentPlanDetail enrollmentPlanDetail) {

        int noDevicesCovered = 0;

        if (enrollmentPlanDetail.getNoOfDevicesCovered() != null) {
            noDevicesCovered = enrollmentPlanDetail.getNoOfDevicesCovered();
        }

        if (showDevices && isEnrollment(enrollmentPlanDetail.getCategory())) {
            tvDevicesCovered.setVisibility(View.VISIBLE);

            tvDevicesCovered.setText(String.format("%s %s", AppUtils.formatTwoDigits(noDevicesCovered, context.getString(R.string.no)),
                    context.getString(noDevicesCovered < 1 ? R.string.devices_protected : R.string.devices_s_protected)));

        } else {
            tvDevicesCovered.setVisibility(View.GONE);
        }
    }

    /**
     * An empty or null name hides the view rather than leaving an earlier plan's name.
     */
    private void bindPlanName(String planName) {
        if (!TextUtils.isEmpty(planName)) {
            tvPlanName.setVisibility(View.VISIBLE);
            tvPlanName.setText(planName);
        } else {
            tvPlanName.setVisibility(View.GONE);
        }
    }

    /**
     * The scale type is reset on each bind because a successful load switches it to FIT_CENTER
     * with 5-pixel padding. An empty URL cancels any pending load for this view and clears the
     * image, so a reused card does not keep an earlier plan's picture.
     */
    private void loadPlanImage(String imageUrl) {

        ivPlan.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        if (!TextUtils.isEmpty(imageUrl)) {

            picasso.load(imageUrl)
                    .placeholder(R.drawable.loading_animation)
                    .noFade()
                    .into(ivPlan, new Callback() {
                        @Override
                        public void onSuccess() {
                            ivPlan.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            ivPlan.setPadding(5, 5, 5, 5);
                        }

                        @Override
                        public void onError(Exception e) {
                            AlrelioApp.logError(e);
                        }

                    });
        } else {
            picasso.cancelRequest(ivPlan);
            ivPlan.setImageDrawable(null);
        }
    }
}
