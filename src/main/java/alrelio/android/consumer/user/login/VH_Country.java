/*
 * Binds one CountryData row of the country picker. It shows "name (phone code)" in one of two text
 * views, chosen by FeatureFlags.useTextLayout, and loads the flag with Picasso. The Picasso
 * instance comes from whoever creates the holder, and ButterKnife fills the three view fields
 * through VH_Country_ViewBinding during construction.
 */
package alrelio.android.consumer.user.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import alrelio.android.consumer.R;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.user.models.CountryData;
import alrelio.android.consumer.util.AppConfigHelper;

public class VH_Country extends BaseViewHolder<CountryData> {

    @BindView(R.id.ivCountryFlag)
    ImageView ivCountryFlag;
    @BindView(R.id.tvCheckedCountryName)
    CheckedTextView tvCheckedCountryName;
    @BindView(R.id.tvCountryName)
    TextView tvCountryName;
    private Picasso picasso;

    VH_Country(View itemView, Picasso picasso) {
        super(itemView);
        this.picasso = picasso;
        // The view fields stay null until this bind runs, so it must stay in the constructor,
        // before any call to bind().
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(CountryData countryCodeModel, int position) {
        // For example, the name "Kenya" with the phone code "+254" gives "Kenya (+254)".
        String countryTitle = countryCodeModel.getCountryName() + " (" + countryCodeModel.getPhoneCode() + ")";

        // Only the chosen view is made visible, and only the checked layout marks the current
        // country.
        if (!FeatureFlags.useTextLayout) {
            tvCheckedCountryName.setVisibility(View.VISIBLE);
            tvCheckedCountryName.setText(countryTitle);
            // The test is a case-insensitive exact match on the country name.
            if (AppConfigHelper.getCountryName().equalsIgnoreCase(countryCodeModel.getCountryName())) {
                tvCheckedCountryName.setChecked(true);
            } else {
                tvCheckedCountryName.setChecked(false);
            }
        } else {
            tvCountryName.setVisibility(View.VISIBLE);
            tvCountryName.setText(countryTitle);
        }

        // With an empty or null URL no load starts and the image view is left as it is.
        if (!TextUtils.isEmpty(countryCodeModel.getFlagImageURL())) {
            // fit() scales the image to the view's bounds. The placeholder shows while loading,
            // and place_holder_image replaces a failed load.
            picasso.load(countryCodeModel.getFlagImageURL())
                    .error(R.drawable.place_holder_image).fit()
                    .placeholder(R.drawable.loading_animation).into(ivCountryFlag, new Callback() {
                @Override
                public void onSuccess() {
                    // Padding is removed only once a flag has loaded. On error the padding stays.
                    ivCountryFlag.setPadding(0, 0, 0, 0);
                }

                @Override
                public void onError(Exception e) {
                    // Failures are only logged. Picasso still shows the error drawable.
                    AlrelioApp.logError(e);
                }
            });
        }

    }

}
