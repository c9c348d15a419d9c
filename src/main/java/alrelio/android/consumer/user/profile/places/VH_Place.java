/*
 * Fills one row of the saved-places list from a ConsumerAddress, covering both real places and the
 * "New" placeholder. onBind sets the title, then the address line, then the edit button. That
 * order matters: an empty description makes bindAddress overwrite the title set by bindTag, and
 * the edit button's visibility reads the address line's visibility. FeatureFlags.alternateLayout
 * decides whether the plus icon shows, whether the edit button has text, and how the button is
 * aligned.
 */
package alrelio.android.consumer.user.profile.places;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.data.models.ConsumerAddress;

public class VH_Place extends BaseViewHolder<ConsumerAddress> {
    @BindView(R.id.tvPlaceTypeText)
    TextView tvPlaceTag;

    @BindView(R.id.tvPlaceAddress)
    TextView tvPlaceAddress;

    @BindView(R.id.btnEdit)
    Button btnEdit;

    @BindView(R.id.ivPlusIcon)
    ImageView ivPlusIcon;

    /**
     * Taken from the item view and used for string lookups and text styles.
     */
    private Context context;

    VH_Place(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    @Override
    public void onBind(ConsumerAddress address, int adapterPosition) {
        String addressType = address.getAddressType();
        // Compared case-insensitively, the same way the fragment checks for the placeholder.
        boolean isNewAddressTag = "New".equalsIgnoreCase(addressType);
        bindTag(addressType, isNewAddressTag);
        bindAddress(address, isNewAddressTag);
        // Must run after bindAddress, because the button's visibility depends on the visibility of
        // the address line.
        bindEditButton(isNewAddressTag, address.isUneditable());
    }

    private void bindTag(String addressType, boolean isNewAddressTag) {
        //Set the + icon
        ivPlusIcon.setVisibility(FeatureFlags.alternateLayout ? View.GONE : View.VISIBLE);
        // An empty type gets the same "add an address" title and style as the placeholder.
        if (isNewAddressTag || TextUtils.isEmpty(addressType)) {
            tvPlaceTag.setText(context.getString(R.string.add_an_address));
            tvPlaceTag.setTextAppearance(context, R.style.AddNewItem);
        } else { //Show the saved address
            tvPlaceTag.setTextAppearance(context, R.style.ProfilePlaceTitle);
            tvPlaceTag.setText(addressType);
            ivPlusIcon.setVisibility(View.GONE);
        }
    }

    private void bindAddress(ConsumerAddress address, boolean isNewAddressTag) {
        if (isNewAddressTag) {
            // The placeholder has no address line to show.
            tvPlaceAddress.setVisibility(View.GONE);
        } else if (address != null) {
            String addressText = address.getDescription();
            // With no description, the address line is hidden and the title becomes an "add …"
            // prompt. The text style set by bindTag stays as it was.
            if (TextUtils.isEmpty(addressText)) {
                tvPlaceAddress.setVisibility(View.GONE);
                bindTypeLabel(address.getAddressType());
            } else { //Address exists
                tvPlaceAddress.setVisibility(View.VISIBLE);
                tvPlaceAddress.setText(addressText);
            }
        }
    }

    private void bindEditButton(boolean isNewAddressTag, boolean isUneditable) {
        // The alternate layout shows the edit button without text.
        btnEdit.setText(FeatureFlags.alternateLayout ? "" : context.getString(R.string.edit));
        // The button shows only for a real, editable place whose address line is visible. For
        // example, an editable "Home" entry with an empty description gets no edit button.
        boolean visibility = !isNewAddressTag && !isUneditable && tvPlaceAddress.getVisibility() != View.GONE;
        btnEdit.setVisibility(visibility ? View.VISIBLE : View.GONE);
        if(FeatureFlags.alternateLayout){
            // Adds vertical centring to the button's existing layout parameters, which must be
            // RelativeLayout parameters or the cast fails.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btnEdit.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            btnEdit.setLayoutParams(layoutParams);
        }
    }

    private void bindTypeLabel(String addressType) {
        //Display "Add an address" if type is not set
        int resource = R.string.add_an_address;
        if (!TextUtils.isEmpty(addressType)) {
            //Determine what to display depending on the location type
            switch (addressType) {
                case "Home":
                    resource = R.string.add_home_address;
                    break;
                case "Office":
                    resource = R.string.add_office_address;
                    break;
                case "Other":
                    resource = R.string.add_other_address;
                    break;
            }
        }
        tvPlaceTag.setText(context.getString(resource));
    }
}
