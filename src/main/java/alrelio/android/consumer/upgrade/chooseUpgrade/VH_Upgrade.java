/*
 * Binds one upgrade offer to a grid cell: the title, two prices formatted for the configured
 * country, and a device image loaded with Picasso. The Picasso instance comes in through the
 * constructor, and the context used for formatting is taken from the item view.
 */
package alrelio.android.consumer.upgrade.chooseUpgrade;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import alrelio.android.consumer.R;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.upgrade.chooseUpgrade.model.UpgradeVariant;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.CurrencyFormatter;

public class VH_Upgrade extends BaseViewHolder<UpgradeVariant> {

  private Context context;
  private Picasso picasso;

  @BindView(R.id.ivUpgradePhone)
  ImageView ivUpgradePhone;

  @BindView(R.id.tvUpgradePhoneName)
  TextView tvUpgradePhoneName;

  @BindView(R.id.tvUpgradePhoneSpec)
  TextView tvUpgradePhoneSpec;

  @BindView(R.id.tvDiscountedPrice)
  TextView tvDiscountedPrice;

  @BindView(R.id.tvStrikePrice)
  TextView tvStrikePrice;

  /**
   * ButterKnife.bind fills the annotated view fields here, so they are set before any bind call.
   */
  public VH_Upgrade(View itemView, Picasso picasso) {
    super(itemView);
    this.picasso = picasso;
    this.context = itemView.getContext();
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void bind(UpgradeVariant upgradeVariant, int position) {
    if (upgradeVariant != null) {
      // A null title skips setText, so the name view keeps its current text.
      if (upgradeVariant.getTitle() != null) {
        tvUpgradePhoneName.setText(upgradeVariant.getTitle());
      }


      // Prices become strings by concatenation before formatting; an exclusive price of 299
      // reaches the formatter as "299", and the strike view gets the lowest price the same way.
      tvDiscountedPrice.setText(CurrencyFormatter.formatCurrency(context, AppConfigHelper.getCountryId(), "", "" + upgradeVariant.getExclusivePrice()));
      tvStrikePrice.setText(CurrencyFormatter.formatCurrency(context, AppConfigHelper.getCountryId(), "", "" + upgradeVariant.getLowestPrice()));

      // Show image on image view
      if (!TextUtils.isEmpty(upgradeVariant.getDeviceImage())) {
        // The loading drawable shows while fetching and the placeholder image on error, and noFade
        // skips the fade-in. Empty or null URLs skip loading altogether.
        picasso.load(upgradeVariant.getDeviceImage())
                .error(R.drawable.place_holder_image)
                .noFade()
                .placeholder(R.drawable.loading_animation)
                .into(ivUpgradePhone, new Callback() {
                  @Override
                  public void onSuccess() {
                    // Padding is cleared only after a successful load, so the loading and error
                    // drawables keep the layout's padding.
                    ivUpgradePhone.setPadding(0, 0, 0, 0);
                  }
                  
                  @Override
                  public void onError(Exception e) {
                    // Load failures are only logged; the error drawable stays in the view.
                    AlrelioApp.logError(e);
                  }
                });
      }
    }
  }
}
