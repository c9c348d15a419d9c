/*
 * Fills a product card in a sectioned list from the ConsumerProduct attached to the AdapterItem.
 * In a fixed order it loads the thumbnail, sets the name labels, shows warranty, repair or state
 * status, and lists the eligible plans. The device's own product unique id and serial are read
 * once in the constructor. bindDeviceLabel compares them with the product to decide whether to
 * label the card as the device the app is running on. Each bind step sets visibility in each of
 * its branches so a reused holder does not keep labels from an earlier product.
 */
package alrelio.android.consumer.ownership.holders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DeviceIdentifier;

public class VH_ConsumerProduct extends BaseViewHolder<AdapterItem> {

    @BindView(R.id.cvConsumerProduct)
    CardView cvConsumerProduct;

    @BindView(R.id.ivProductThumbnail)
    ImageView ivProductThumbnail;

    @BindView(R.id.tvDeviceTag)
    TextView tvDeviceTag;

    @BindView(R.id.tvDeviceDetails)
    TextView tvDeviceDetails;

    @BindView(R.id.tvUnderProtect)
    TextView tvUnderProtect;

    @BindView(R.id.tvUnderSecure)
    TextView tvUnderSecure;

    @BindView(R.id.tvInRepair)
    TextView tvInRepair;

    @BindView(R.id.tvInWarranty)
    TextView tvInWarranty;

    @BindView(R.id.llInRepair)
    LinearLayout llInRepair;

    @BindView(R.id.ivForward)
    ImageView ivForward;

    private final Picasso picasso;
    private final Context context;
    private final String productUniqueId;
    private final String deviceUniqueKey;
    private ConsumerProduct product;

    public VH_ConsumerProduct(View view, BaseActivity baseActivity, Picasso picasso) {
        super(view);
        this.context = view.getContext();
        this.picasso = picasso;
        // Both identifiers are fetched once per holder and reused for every product this holder
        // later shows.
        this.productUniqueId = DeviceIdentifier.getInstance(baseActivity).getImei();
        this.deviceUniqueKey = DeviceIdentifier.getInstance(baseActivity).getSerial();
    }

    /**
     * This overload does nothing. The card is filled through the section and position overload
     * below.
     */
    @Override
    public void bind(AdapterItem item, int globalPosition) {

    }

    @Override
    public void bind(AdapterItem item, int section, int position) {
        super.bind(item, section, position);
        // If the item carries no data, none of the views are touched in this bind.
        if ((product = (ConsumerProduct) item.getData()) != null) {
            loadThumbnail();
            bindDeviceLabel();
            bindWarranty();
            bindRepairStatus();
            bindPlans();
        }
    }

    private void loadThumbnail() {
        String imagePath = product.getConsumerProductImageUrl();
        if (!TextUtils.isEmpty(imagePath)) {
            // CENTER_INSIDE suits the loading placeholder. The success callback switches to
            // FIT_CENTER for the real image.
            ivProductThumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            picasso.load(imagePath)
                    .placeholder(R.drawable.loading_animation)
                    .fit()
                    .into(ivProductThumbnail, new Callback() {
                        @Override
                        public void onSuccess() {
                            ivProductThumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });
        } else {
            // Cancels any pending load so an image requested for the previous product cannot
            // arrive in this reused view.
            picasso.cancelRequest(ivProductThumbnail);
            ivProductThumbnail.setImageDrawable(null);
        }
    }

    // Used when the product is the device the app is running on
    private void bindDeviceName() {
        // With a tag name, the tag sits on top and the details line reads as this device, plus the
        // brand unless the brand is missing or is one specific name. Without a tag, the
        // this-device text moves into the tag line and the details line shows only the brand, or
        // is hidden.
        if (!TextUtils.isEmpty(product.getTagName())) {
            tvDeviceTag.setText(product.getTagName());

            if (product.getBrand() == null || product.getBrand().getBrandName() == null ||
                    product.getBrand().getBrandName().equalsIgnoreCase("10.or")) {

                tvDeviceDetails.setText(String.format(context.getString(R.string.this_device), product.getConsumerProductName()));

            } else {
                String deviceName = String.format(context.getString(R.string.this_device), product.getConsumerProductName());
                String modelDetails = String.format("%s, %s", deviceName, product.getBrand().getBrandName());
                tvDeviceDetails.setText(modelDetails);
            }
            tvDeviceDetails.setVisibility(View.VISIBLE);
        } else {
            tvDeviceTag.setText(String.format(context.getString(R.string.this_device), product.getConsumerProductName()));

            if (product.getBrand() == null || product.getBrand().getBrandName() == null) {

                tvDeviceDetails.setVisibility(View.GONE);

            } else {
                tvDeviceDetails.setText(product.getBrand().getBrandName());
                tvDeviceDetails.setVisibility(View.VISIBLE);
            }
        }

    }

    private void bindDeviceLabel() {
        // A case-insensitive match on the product unique id is tried first, then on the downloaded
        // device key. An empty value on either side never counts as a match.
        if (!TextUtils.isEmpty(product.getProductUniqueID()) && !TextUtils.isEmpty(productUniqueId) &&
                product.getProductUniqueID().equalsIgnoreCase(productUniqueId)) {
            bindDeviceName();
        } else if (!TextUtils.isEmpty(product.getDownloadedDeviceUniqueKey()) && !TextUtils.isEmpty(deviceUniqueKey) &&
                product.getDownloadedDeviceUniqueKey().equalsIgnoreCase(deviceUniqueKey)) {
            bindDeviceName();
        } else {

            // For any other product, the same layout applies with the plain product name and no
            // this-device wording.
            if (!TextUtils.isEmpty(product.getTagName())) {
                tvDeviceTag.setText(product.getTagName());
                if (product.getBrand() == null || product.getBrand().getBrandName() == null ||
                        product.getBrand().getBrandName().equalsIgnoreCase("10.or")) {

                    tvDeviceDetails.setText(product.getConsumerProductName());

                } else {
                    String modelDetails = String.format("%s, %s", product.getConsumerProductName(), product.getBrand().getBrandName());
                    tvDeviceDetails.setText(modelDetails);
                }
                tvDeviceDetails.setVisibility(View.VISIBLE);
            } else {
                tvDeviceTag.setText(product.getConsumerProductName());

                if (product.getBrand() == null || product.getBrand().getBrandName() == null ||
                        product.getBrand().getBrandName().equalsIgnoreCase("10.or")) {

                    tvDeviceDetails.setVisibility(View.GONE);

                } else {
                    tvDeviceDetails.setText(product.getBrand().getBrandName());
                    tvDeviceDetails.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void bindWarranty() {
        // Shows the warranty label only when the product has no warranty type and reports being
        // under warranty.
        if (TextUtils.isEmpty(product.getWarrantyType()) && product.IsUnderWarranty()) {
            tvInWarranty.setVisibility(View.VISIBLE);
        } else {
            tvInWarranty.setVisibility(View.GONE);
        }
    }

    private void bindRepairStatus() {
        // Text and colour are reset on every bind because the device state branch below overrides
        // both.
        tvInRepair.setText(context.getString(R.string.in_repair_dot));
        tvInRepair.setTextColor(ContextCompat.getColor(context, R.color.in_repair));

        // An open trackable request with a positive request id takes priority over the device
        // state name, and keeps the default repair text and colour.
        if (product.isShowTrackRequest() && product.getConsumerServiceRequestID() > 0) {
            tvInRepair.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(product.getDeviceStateName())) {
            tvInRepair.setVisibility(View.VISIBLE);
            tvInRepair.setTextColor(ContextCompat.getColor(context, R.color.general_text));
            tvInRepair.setText(String.format("%s %s", "\u2022", product.getDeviceStateName()));
        } else {
            tvInRepair.setVisibility(View.GONE);
        }

        adjustRepairLayout();
    }

    // Stacks the repair and warranty labels when they don't fit side by side
    private void adjustRepairLayout() {
        // measure(0, 0) passes unspecified specs, so the measured widths are the natural text
        // widths. For example, with a 1080 px screen, a 200 px repair label and a 300 px fixed
        // dimension, 580 px remain. A 620 px warranty label then stacks vertically.
        tvInRepair.measure(0, 0);
        tvInWarranty.measure(0, 0);

        int repairTextWidth = tvInRepair.getMeasuredWidth();
        int fixedWidth = repairTextWidth + context.getResources().getDimensionPixelSize(R.dimen._116dp);
        int remainingSpace = AppUtils.getScreenWidth() - fixedWidth;

        if (tvInWarranty.getMeasuredWidth() > remainingSpace) {
            llInRepair.setOrientation(LinearLayout.VERTICAL);
        } else {
            llInRepair.setOrientation(LinearLayout.HORIZONTAL);
        }

        // If any of these flags is on, the labels are always stacked, whatever the measurement
        // said.
        if (FeatureFlags.forceVerticalStatus || FeatureFlags.forceStackedStatus || FeatureFlags.forceStatusColumn) {
            llInRepair.setOrientation(LinearLayout.VERTICAL);
        }
    }

    private void bindPlans() {
        // Both plan labels start hidden on every bind. Each eligible plan of the four listed types
        // adds one covered-under line, and lines are joined by newlines. For example, two eligible
        // plans give two lines.
        tvUnderProtect.setVisibility(View.GONE);
        tvUnderSecure.setVisibility(View.GONE);
        if (product.getProductDetails() != null) {
            StringBuilder coveredUnder = new StringBuilder();
            for (ProductDetails plan : product.getProductDetails()) {
                if (AppUtils.isPlanEligible(plan)) {
                    if (plan.getPlanType().equals("Protect") || plan.getPlanType().equals("Secure") ||
                            plan.getPlanType().equals("Buyback") || plan.getPlanType().equals("Custom")) {
                        tvUnderProtect.setVisibility(View.VISIBLE);
                        if (coveredUnder.length() > 0) {
                            coveredUnder.append("\n");
                        }
                        coveredUnder.append(String.format(context.getString(R.string.covered_under_dot), plan.getPlanHeader()));
                    }
                }
            }

            // If no plan qualifies, the text is empty and the label stays hidden.
            tvUnderProtect.setText(coveredUnder);
        }
    }
}
