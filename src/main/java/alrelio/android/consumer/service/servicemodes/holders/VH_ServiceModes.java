/*
 * Fills one service-mode row from a ServiceMode. The row shows title, description and remark text,
 * colours and a proceed arrow that depend on availability and the interactive-mode flag, and a
 * nearby-locations line for some service types. The service-centre and drop-off counts are fixed
 * when the holder is built, and the mode's service type ID chooses between them. All of this runs
 * in onBind.
 */
package alrelio.android.consumer.service.servicemodes.holders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import java.util.Locale;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.service.models.serviceMode.ServiceMode;

public class VH_ServiceModes extends BaseViewHolder<ServiceMode>
{

    private final Context context;
    private final int serviceCenterCount;
    private final int dropOffCount;

    @BindView(R.id.llServiceMode)
    LinearLayout llServiceMode;

    @BindView(R.id.tvServiceModeTitle)
    TextView tvServiceModeTitle;

    @BindView(R.id.tvServiceModeDescription)
    TextView tvServiceModeDescription;

    @BindView(R.id.tvServiceModeRemark)
    TextView tvServiceModeRemark;

    @BindView(R.id.tvMoreServiceLocations)
    TextView tvMoreServiceLocations;

    @BindView(R.id.ivProceedMode)
    ImageView ivProceedMode;

    @BindView(R.id.vDivider)
    View vDivider;

    /**
     * count is the service-centre count; both counts stay fixed for the holder's life, so new
     * counts need new holders.
     */
    public VH_ServiceModes(View itemView, int count, int dropOffCount)
    {
        super(itemView);
        this.context = itemView.getContext();
        this.serviceCenterCount = count;
        this.dropOffCount = dropOffCount;
    }

    @Override
    public void onBind(ServiceMode data, int position)
    {
        // In interactive mode the divider is hidden; otherwise its visibility is left as it is.
        if (FeatureFlags.isInteractiveMode)
        {
            vDivider.setVisibility(View.GONE);
        }

        tvServiceModeTitle.setText(data.getType());
        tvServiceModeDescription.setText(data.getDescription());

        if (!TextUtils.isEmpty(data.getRemark()))
        {
            tvServiceModeRemark.setVisibility(View.VISIBLE);
            tvServiceModeRemark.setText(data.getRemark());
        }
        else
        {
            // The text is cleared as well as hidden, so a recycled row keeps no old remark.
            tvServiceModeRemark.setText("");
            tvServiceModeRemark.setVisibility(View.GONE);
        }

        if (!data.isAvailable())
        {
            tvServiceModeTitle.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
            tvServiceModeDescription.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
            tvMoreServiceLocations.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
            tvServiceModeRemark.setTextColor(ContextCompat.getColor(context, R.color.faded_text));

            // An unavailable mode shows its unavailability remark in place of the normal remark,
            // and the remark view is made visible either way.
            tvServiceModeRemark.setText(data.getUnavailabilityRemark());
            tvServiceModeRemark.setVisibility(View.VISIBLE);

            // GONE removes the arrow's space in interactive mode; INVISIBLE keeps the space, so
            // the row keeps the same layout as an available one.
            ivProceedMode.setVisibility(FeatureFlags.isInteractiveMode ? View.GONE : View.INVISIBLE);
        }
        else
        {
            // Only the title colour depends on the flag; the other texts always get the general
            // colour.
            if (FeatureFlags.isInteractiveMode)
            {
                tvServiceModeTitle.setTextColor(ContextCompat.getColor(context, R.color.clickable));
            }
            else
            {
                tvServiceModeTitle.setTextColor(ContextCompat.getColor(context, R.color.general_text));
            }

            tvServiceModeDescription.setTextColor(ContextCompat.getColor(context, R.color.general_text));
            tvServiceModeRemark.setTextColor(ContextCompat.getColor(context, R.color.general_text));
            tvMoreServiceLocations.setTextColor(ContextCompat.getColor(context, R.color.general_text));

            // In interactive mode the arrow's visibility is not set on this path.
            if (!FeatureFlags.isInteractiveMode)
            {
                ivProceedMode.setVisibility(View.VISIBLE);
            }
        }

        // Type 2 uses the service-centre count, and the line is hidden when that count is 0.
        if (data.getServiceTypeID() == 2)
        {
            if (serviceCenterCount == 0)
                tvMoreServiceLocations.setVisibility(View.GONE);
            else
                tvMoreServiceLocations.setVisibility(View.VISIBLE);

            // Exactly 1 uses the singular string and more than 1 uses the plural, e.g. 3 formats
            // the plural string with 3; Locale.ENGLISH fixes how the digits are written.
            if (serviceCenterCount == 1)
            {
                tvMoreServiceLocations.setText(String.format(Locale.ENGLISH, context.getString(R.string.service_center_near_you), serviceCenterCount));
            }
            else if (serviceCenterCount > 1)
            {
                tvMoreServiceLocations.setText(String.format(Locale.ENGLISH, context.getString(R.string.service_centers_near_you), serviceCenterCount));
            }
        }
        else if (data.getServiceTypeID() == 23 || data.getServiceTypeID() == 17)
        {
            // Types 23 and 17 use the drop-off count in the same way.
            if(dropOffCount == 0)
                tvMoreServiceLocations.setVisibility(View.GONE);

            else
                tvMoreServiceLocations.setVisibility(View.VISIBLE);

            if (dropOffCount == 1)
            {
                tvMoreServiceLocations.setText(String.format(Locale.ENGLISH, context.getString(R.string.drop_off_center_near_you), dropOffCount));
            }
            else if (dropOffCount > 1)
            {
                tvMoreServiceLocations.setText(String.format(Locale.ENGLISH, context.getString(R.string.drop_off_centers_near_you), dropOffCount));
            }
        }
        else
        {
            // Any other type never shows the locations line.
            tvMoreServiceLocations.setVisibility(View.GONE);
        }
    }
}
