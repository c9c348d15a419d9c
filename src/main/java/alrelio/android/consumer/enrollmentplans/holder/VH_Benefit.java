/*
 * Binds a SectionData item into a row with a text label and an image. Only the three-argument bind
 * fills the views. It shows the item's text and puts a local drawable into the image view. When
 * the item also carries a non-empty image URL, it then asks Picasso to load that URL into the same
 * view. Items whose data is not SectionData leave the views as they were.
 */
package alrelio.android.consumer.enrollmentplans.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import alrelio.android.consumer.R;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.data.models.SectionData;

public class VH_Benefit extends BaseViewHolder<AdapterItem> {

    @BindView(R.id.ivBenefitImage)
    ImageView ivBenefitImage;
    @BindView(R.id.tvBenefitName)
    TextView tvBenefitName;
    /**
     * Supplied by whoever builds the holder, and used for every remote image load in this row.
     */
    private final Picasso picasso;
    private SectionData sectionData;

    public VH_Benefit(View itemView, Picasso picasso) {
        super(itemView);
        this.picasso = picasso;
    }

    /**
     * Does nothing; rows of this type are filled only through the three-argument overload.
     */
    @Override
    public void bind(AdapterItem data, int position) {

    }

    @Override
    public void bind(AdapterItem data, int position, int layoutIndex) {
        super.bind(data, position, layoutIndex);

        if (data.getData() instanceof SectionData) {

            sectionData = (SectionData) data.getData();

            tvBenefitName.setText(sectionData.getText1());
            // setPadding takes pixel values, so this padding does not scale with screen density.
            tvBenefitName.setPadding(28, 28, 28, 28);

            ivBenefitImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            // The local drawable is set first, so the row shows it until a remote load replaces
            // it; with an empty URL it stays as the final image.
            ivBenefitImage.setImageResource(sectionData.getImageNew());

            String imageUrl = sectionData.getImage();

            ivBenefitImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            if (!TextUtils.isEmpty(imageUrl)) {

                // The placeholder animation shows while loading, and noFade makes the loaded image
                // appear without Picasso's fade-in.
                picasso.load(imageUrl)
                        .placeholder(R.drawable.loading_animation)
                        .noFade()
                        .into(ivBenefitImage, new Callback() {
                            @Override
                            public void onSuccess() {
                                // The switch to FIT_CENTER with 5-pixel padding happens only after
                                // a successful load; on error the view keeps CENTER_INSIDE and the
                                // failure is only logged.
                                ivBenefitImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                ivBenefitImage.setPadding(5, 5, 5, 5);
                            }

                            @Override
                            public void onError(Exception e) {
                                AlrelioApp.logError(e);
                            }

                        });
            }

        }
    }
}
