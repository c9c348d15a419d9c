/*
 * Draws one chip of the colour or storage row. A choice whose text contains "#" is taken as a
 * colour code and shown as a 30dp square filled with that colour, with no text; any other choice
 * is shown as its text. setSelectedState marks both the container and the text view as selected,
 * so state-based drawables can reflect the pick.
 */
package alrelio.android.consumer.upgrade.chooseVarient;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.upgrade.chooseVarient.model.VariantChoice;
import alrelio.android.consumer.util.AppUtils;

public class VH_VariantOption extends BaseViewHolder<VariantChoice> {

    /**
     * Layout the fragment passes to its adapters for these chips.
     */
    public static int itemLayout = R.layout.item_variant_option;

    @BindView(R.id.btnStorageCapacity)
    TextView btnStorageCapacity;
    private Context context;

    @BindView(R.id.item_cointainer)
    RelativeLayout itemCointainer;


    VH_VariantOption(View itemView, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    @Override
    public void bind(VariantChoice choice, int position) {
        if (choice.toString().contains("#")) {

            btnStorageCapacity.setMinWidth(0);
            btnStorageCapacity.setMinHeight(0);
            ViewGroup.LayoutParams layoutParams = btnStorageCapacity.getLayoutParams();
            layoutParams.width = AppUtils.dpToPx(30, context);
            layoutParams.height = AppUtils.dpToPx(30, context);
            btnStorageCapacity.setText("");
            // Color.parseColor throws IllegalArgumentException for text it cannot parse, such as a
            // name that merely contains a "#".
            btnStorageCapacity.setBackgroundColor(Color.parseColor(choice.toString()));
            btnStorageCapacity.setLayoutParams(layoutParams);
        } else {
            btnStorageCapacity.setText(choice.toString());
        }
    }

    public void setSelectedState(boolean selected) {
        itemCointainer.setSelected(selected);
        btnStorageCapacity.setSelected(selected);
    }
}
