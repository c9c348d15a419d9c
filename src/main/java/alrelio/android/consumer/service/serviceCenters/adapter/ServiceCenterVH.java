/*
 * Binds one ServiceCenter to a list row: its name, firm, address, working hours, distance in the
 * configured unit and highlighted working days. When not interactive, it also shows directions and
 * call actions. The constructor saves each day view's original background and text colour, and
 * every bind restores them before highlighting, because holders are recycled across rows. In
 * interactive mode row taps go to the item listener; otherwise the action row forwards its taps to
 * ServiceCenterActionListener. All binding happens in bind(data, listSize, position), since onBind
 * is empty.
 */
package alrelio.android.consumer.service.serviceCenters.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import butterknife.BindView;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.ItemClickListenerWithPosition;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.service.models.schedule.ScheduleDate;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DateUtils2;

public class ServiceCenterVH extends BaseViewHolder<ServiceCenter> {

    /**
     * These annotated fields are filled by ServiceCenterVH_ViewBinding from the item layout and
     * set back to null by its unbind.
     */
    @BindView(R.id.tvServiceCenterName)
    TextView tvServiceCenterName;
    @BindView(R.id.tvServiceLocationDistance)
    TextView tvServiceLocationDistance;
    @BindView(R.id.tvServiceCenterDetails)
    TextView tvServiceCenterDetails;
    @BindView(R.id.tvAddressDetails)
    TextView tvAddressDetails;
    @BindView(R.id.rlServiceCenter)
    RelativeLayout rlServiceCenter;

    @BindView(R.id.llWorkingDays)
    LinearLayout llWorkingDays;
    @BindView(R.id.tvWorkingTime)
    TextView tvWorkingTime;
    @BindView(R.id.vDivider)
    View vDivider;
    @BindView(R.id.tvMonday)
    TextView tvMonday;
    @BindView(R.id.tvTuesday)
    TextView tvTuesday;
    @BindView(R.id.tvWednesday)
    TextView tvWednesday;
    @BindView(R.id.tvThursday)
    TextView tvThursday;
    @BindView(R.id.tvFriday)
    TextView tvFriday;
    @BindView(R.id.tvSaturday)
    TextView tvSaturday;
    @BindView(R.id.tvSunday)
    TextView tvSunday;

    @BindView(R.id.ivProceedCenter)
    ImageView ivProceedCenter;

    @BindView(R.id.llActions)
    LinearLayout llActions;
    @BindView(R.id.tvGetDirection) TextView tvGetDirection;
    @BindView(R.id.tvCall) TextView tvCall;

    /**
     * Chooses between row-tap forwarding with the proceed arrow, and the visible action row.
     */
    private boolean interactive;

    private ItemClickListenerWithPosition itemClickListener;
    private ServiceCenterAdapter.ServiceCenterActionListener actionListener;

    private Context context;
    private String distanceUnit;
    /**
     * The multiplier and unit are read once per holder at construction, so a config change
     * afterwards does not reach holders that already exist.
     */
    private float distanceMultiplier;
    /**
     * Indexes follow dayViews order, Monday 0 through Sunday 6, and both arrays have one slot per
     * day view.
     */
    private Drawable[] defaultDayBackgrounds;
    private ColorStateList[] defaultDayTextColors;

    /**
     * Left empty; the three-argument bind override does the work.
     */
    @Override
    public void onBind(ServiceCenter data, int position) {

    }

    protected ServiceCenterVH(View itemView, ItemClickListenerWithPosition itemClickListener, boolean interactive, ServiceCenterAdapter.ServiceCenterActionListener listener) {
        super(itemView, itemClickListener);
        this.context = itemView.getContext();
        this.interactive = interactive;
        this.itemClickListener = itemClickListener;
        this.actionListener = listener;
        this.distanceMultiplier = AppConfigHelper.getDistanceMultiplier();
        this.distanceUnit = AppConfigHelper.getDistanceUnit();
        // The loop dereferences each day view, so they must already be bound when super returns.
        // Without this snapshot, a recycled row would keep the previous center's highlighted days.
        TextView[] dayViews = dayViews();
        defaultDayBackgrounds = new Drawable[dayViews.length];
        defaultDayTextColors = new ColorStateList[dayViews.length];
        for (int index = 0; index < dayViews.length; index++) {
            defaultDayBackgrounds[index] = dayViews[index].getBackground();
            defaultDayTextColors[index] = dayViews[index].getTextColors();
        }
    }

    private TextView[] dayViews() {
        return new TextView[]{tvMonday, tvTuesday, tvWednesday, tvThursday, tvFriday, tvSaturday, tvSunday};
    }

    @Override
    public void bind(final ServiceCenter serviceCenter, int listSize, final int position) {
        super.bind(serviceCenter, listSize, position);

        // With hideDivider off, the arrow follows the interactive flag and the divider is not
        // touched here. With it on, the divider is hidden and the arrow keeps whatever visibility
        // it already had.
        if (!FeatureFlags.hideDivider) {
            ivProceedCenter.setVisibility(interactive ? View.VISIBLE : View.GONE);
        } else{
            vDivider.setVisibility(View.GONE);
        }
        tvServiceCenterName.setText(serviceCenter.getServiceLocationName());
        tvAddressDetails.setText(serviceCenter.getAddress());
        tvServiceCenterDetails.setText(serviceCenter.getNameOfFirm());
        // The firm line disappears when the firm name is null or empty.
        tvServiceCenterDetails.setVisibility(TextUtils.isEmpty(serviceCenter.getNameOfFirm()) ? View.GONE : View.VISIBLE);

        String workingHours = "";
        // Both ends are needed and are joined as "<from> to <to>". If either is missing the string
        // stays empty and the time line is hidden.
        if (!TextUtils.isEmpty(serviceCenter.getWorkingFrom()) && !TextUtils.isEmpty(serviceCenter.getWorkingTo())) {
            workingHours = DateUtils2.formatDateString(serviceCenter.getWorkingFrom(), context)
                    + " to " + DateUtils2.formatDateString(serviceCenter.getWorkingTo(), context);
        }

        tvWorkingTime.setText(workingHours);
        tvWorkingTime.setVisibility(TextUtils.isEmpty(workingHours) ? View.GONE : View.VISIBLE);

        // Distance rounded to two decimals
        double d = Math.round(serviceCenter.getDistance()*100.0)/100.0;

        // Rounding happens before scaling. With a multiplier of 0.5, a distance of 3.456 becomes
        // 3.46 and then 1.73, and is formatted with the unit through some_km.
        tvServiceLocationDistance.setText(String.format(context.getString(R.string.some_km), (d*distanceMultiplier), distanceUnit));

        // Comma-separated day abbreviations matched case-insensitively but exactly, so " Tue" with
        // a leading space matches nothing. Matched days get the gray stroke and faded text; the
        // others get back their first look, as holders are reused.
        llWorkingDays.setVisibility(View.VISIBLE);
        TextView[] dayViews = dayViews();
        for (int index = 0; index < dayViews.length; index++) {
            dayViews[index].setBackground(defaultDayBackgrounds[index]);
            dayViews[index].setTextColor(defaultDayTextColors[index]);
        }
        // The comma-separated string wins. The schedule list is consulted only when that string is
        // null or empty. Duplicate tokens just re-apply the same look, and unknown tokens are
        // ignored.
        if (!TextUtils.isEmpty(serviceCenter.getWorkingDays())) {
            String workingDays[] = serviceCenter.getWorkingDays().split(",");
            for (String day : workingDays) {
                if (day.equalsIgnoreCase("Mon")) {
                    tvMonday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                    tvMonday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                } else if (day.equalsIgnoreCase("Tue")) {
                    tvTuesday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                    tvTuesday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                } else if (day.equalsIgnoreCase("Wed")) {
                    tvWednesday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                    tvWednesday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                } else if (day.equalsIgnoreCase("Thu")) {
                    tvThursday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                    tvThursday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                } else if (day.equalsIgnoreCase("Fri")) {
                    tvFriday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                    tvFriday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                } else if (day.equalsIgnoreCase("Sat")) {
                    tvSaturday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                    tvSaturday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                } else if (day.equalsIgnoreCase("Sun")) {
                    tvSunday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                    tvSunday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                }
            }
        } else if(serviceCenter.getWorkingHours() != null && !serviceCenter.getWorkingHours().isEmpty()) {
            List<ScheduleDate> workingHoursList = serviceCenter.getWorkingHours();
            for (ScheduleDate item : workingHoursList) {
                if (item.isAtleastOnSlotActive()) {
                    String day = item.getDayString();
                    if (day.equalsIgnoreCase("Mon")) {
                        tvMonday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                        tvMonday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                    } else if (day.equalsIgnoreCase("Tue")) {
                        tvTuesday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                        tvTuesday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                    } else if (day.equalsIgnoreCase("Wed")) {
                        tvWednesday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                        tvWednesday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                    } else if (day.equalsIgnoreCase("Thu")) {
                        tvThursday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                        tvThursday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                    } else if (day.equalsIgnoreCase("Fri")) {
                        tvFriday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                        tvFriday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                    } else if (day.equalsIgnoreCase("Sat")) {
                        tvSaturday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                        tvSaturday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                    } else if (day.equalsIgnoreCase("Sun")) {
                        tvSunday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                        tvSunday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                    }
                }
            }
        } else {
            // With neither source, the whole day row is hidden. The next bind makes it visible
            // again before deciding.
            llWorkingDays.setVisibility(View.GONE);
        }

        if (!interactive) {
            llActions.setVisibility(View.VISIBLE);
            // The directions action shows only when AppUtils reports Google Maps as installed.
            if(AppUtils.isGoogleMapsInstalled(context)) {
                tvGetDirection.setVisibility(View.VISIBLE);
            } else{
                // Move the hidden directions action to the end of the row
                tvGetDirection.setVisibility(View.INVISIBLE);
                // Re-adding the directions view appends it last, and INVISIBLE keeps its space
                // in the row.
                llActions.removeView(tvGetDirection);
                llActions.addView(tvGetDirection);
            }
            // INVISIBLE rather than GONE keeps the call action's slot in the row, so the other
            // items keep their positions.
            if(!TextUtils.isEmpty(serviceCenter.getContactNo())){
                tvCall.setVisibility(View.VISIBLE);
            } else{
                tvCall.setVisibility(View.INVISIBLE);
            }
        } else {
            llActions.setVisibility(View.GONE);
        }
        // Listeners are set in both modes and replaced on every bind, so a recycled holder's
        // lambdas always capture the center it currently shows.
        tvGetDirection.setOnClickListener(v -> onDirectionsClick(serviceCenter, v));
        tvCall.setOnClickListener(v -> onCallClick(serviceCenter, v));
        // The position is captured at bind time and handed to the item listener as-is.
        rlServiceCenter.setOnClickListener(v -> onItemClick(serviceCenter, position, v));
        // Only the last row hides its divider here. With 4 rows, that is position 3.
        if (position == listSize -1) {
            vDivider.setVisibility(View.GONE);
        }
    }

    /**
     * The view argument is ignored; with no listener, the tap does nothing.
     */
    private void onDirectionsClick(ServiceCenter serviceCenter, View v ) {
        if(actionListener!=null) {
            actionListener.onDirectionsRequested(serviceCenter);
        }
    }

    private void onCallClick(ServiceCenter serviceCenter, View v ) {
        if(actionListener!=null){
            actionListener.onCallRequested(serviceCenter);
        }
    }

    private void onItemClick(ServiceCenter serviceCenter, int position, View v ) {
        // Row taps are forwarded only in interactive mode, so non-interactive rows ignore them
        // even when a listener exists.
        if (itemClickListener != null && interactive){
            itemClickListener.onItemClick(v, serviceCenter, position);
        }
    }
}
