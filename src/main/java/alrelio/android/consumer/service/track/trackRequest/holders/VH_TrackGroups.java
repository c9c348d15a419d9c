/*
 * Renders one group row of a tracking timeline: a group name beside a vertical connector made of
 * an upper line, a circle and a lower line. The adapter hands each GroupDetail to onBind, which
 * stores it, and to bind, which takes the name from that stored item and the state from its own
 * argument. The row's position decides which end of the connector is hidden, and state 1, 2 or 3
 * picks the colours and the circle image. When app config gives a festive icon URL, the state-2
 * circle loads that image and the divider grows to fit it.
 */
package alrelio.android.consumer.service.track.trackRequest.holders;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.service.models.track.GroupDetail;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.FeatureFlagChecks;

public class VH_TrackGroups extends BaseViewHolder<GroupDetail> {
    private final Context context;
    private GroupDetail groupDetail;
    private Picasso picasso;
    /**
     * Captured before any bind changes them, so they hold the layout's own values.
     */
    private final Typeface defaultTypeface;
    private final ColorStateList defaultTextColors;
    @BindView(R.id.tvTrackGroup)
    TextView tvTrackGroup;

    @BindView(R.id.vUpper)
    View vUpper;

    @BindView(R.id.ivCircle)
    ImageView ivCircle;

    @BindView(R.id.vLower)
    View vLower;

    @BindView(R.id.rlDivider)
    RelativeLayout rlDivider;

    public VH_TrackGroups(View itemView, Picasso picasso) {
        super(itemView);
        context = itemView.getContext();
        this.picasso = picasso;
        // tvTrackGroup must already be bound when super(itemView) returns, or this read throws
        // NullPointerException.
        defaultTypeface = tvTrackGroup.getTypeface();
        defaultTextColors = tvTrackGroup.getTextColors();
    }

    @Override
    public void onBind(GroupDetail groupDetail, int parentPosition) {
        this.groupDetail = groupDetail;
    }

    @Override
    public void bind(GroupDetail groupDetail, int parentPosition, int adapterPosition) {
        super.bind(groupDetail, parentPosition, adapterPosition);
        // Position 0 hides the upper line and position parentPosition - 1 hides the lower one;
        // with parentPosition 5, position 4 hides vLower. A row at 0 takes only the first branch,
        // and only the last branch sets a line back to VISIBLE.
        if (adapterPosition == 0) {
            vUpper.setVisibility(View.INVISIBLE);
        } else if (adapterPosition == parentPosition - 1) {
            vLower.setVisibility(View.INVISIBLE);
        } else {
            vUpper.setVisibility(View.VISIBLE);
        }
        // The name comes from the field set by onBind, so onBind must have run for this item
        // first; the state below is read from the argument.
        tvTrackGroup.setText(this.groupDetail.getGroupName());
        ivCircle.setVisibility(View.VISIBLE);
        String festiveTrackIconUrl = AppConfigHelper.getFestiveTrackIconUrl();
        // With no festive icon the divider gets a fixed 12dp width and the group height; otherwise
        // only loadCircleImage, in state 2, sizes it.
        if (TextUtils.isEmpty(festiveTrackIconUrl)) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(context.getResources().getDimensionPixelOffset(R.dimen._12dp), context.getResources().getDimensionPixelOffset(R.dimen.trak_log_group_height));
            rlDivider.setLayoutParams(layoutParams);
        }
        boolean isRestricted = FeatureFlagChecks.isRestricted();
        // The name gets back its first look, as holders are reused; only state 2 highlights it.
        tvTrackGroup.setTypeface(defaultTypeface);
        tvTrackGroup.setTextColor(defaultTextColors);

        // Restricted mode uses colorPrimary instead of the accent colour on both lines; the
        // completed circle is the same either way.
        if (groupDetail.getState() == 1) {
            if (isRestricted) {
                vUpper.setBackgroundResource(R.color.colorPrimary);
                ivCircle.setImageResource(R.drawable.track_completed_circle);
                vLower.setBackgroundResource(R.color.colorPrimary);
            } else {
                vUpper.setBackgroundResource(R.color.box_highlight_accent);
                ivCircle.setImageResource(R.drawable.track_completed_circle);
                vLower.setBackgroundResource(R.color.box_highlight_accent);
            }

        } else if (groupDetail.getState() == 2) {
            vUpper.setBackgroundResource(isRestricted ? R.color.colorPrimary : R.color.box_highlight_accent);
            loadCircleImage(festiveTrackIconUrl);
            vLower.setBackgroundResource(R.color.divider_gray);
            // If the typeface cannot be loaded the error is only logged, and the default restored
            // above stays.
            try {
                Typeface typeface = AppUtils.getTypeface(context, 93);
                tvTrackGroup.setTypeface(typeface);
            } catch (Resources.NotFoundException | NullPointerException e) {
                Logger.d("Resources Not Found Exception");
            }
            tvTrackGroup.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else if (groupDetail.getState() == 3) {
            // State 3 greys both connectors and shows the unselected circle. Other state values
            // change no connector colours or images.
            vUpper.setBackgroundResource(R.color.divider_gray);
            ivCircle.setImageResource(R.drawable.track_unselected_circle);
            vLower.setBackgroundResource(R.color.divider_gray);
        }

    }

    /**
     * With a festive URL the circle becomes a 30dp-tall image below vUpper, and the divider
     * becomes 20dp taller than the group height, both keeping the divider's current width. The new
     * LayoutParams carry only the BELOW rule, so any other rules from the layout are dropped.
     * Without a URL the bundled selected circle is shown.
     */
    private void loadCircleImage(String festiveTrackIconUrl) {

        if (!TextUtils.isEmpty(festiveTrackIconUrl)) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rlDivider.getLayoutParams().width, context.getResources().getDimensionPixelOffset(R.dimen._30dp));
            params.addRule(RelativeLayout.BELOW, R.id.vUpper);
            ivCircle.setLayoutParams(params);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rlDivider.getLayoutParams().width, context.getResources().getDimensionPixelOffset(R.dimen.trak_log_group_height) + context.getResources().getDimensionPixelOffset(R.dimen._20dp));
            rlDivider.setLayoutParams(layoutParams);
            picasso.load(festiveTrackIconUrl).into(ivCircle);
        } else {
            ivCircle.setImageResource(R.drawable.track_selected_circle);
        }
    }
}
