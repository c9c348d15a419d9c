/*
 * Implements TypeVisitor for the home list: each visit method maps a model type to a layout
 * resource id that serves as its view type, and createViewHolder maps that id back to a holder.
 * Only item_track_home is mapped to a holder here; the ids returned for FixedProducts and
 * HomeDevices reach the default case and raise TypeNotSupportedException.
 */
package alrelio.android.consumer.home;

import android.view.View;

import com.squareup.picasso.Picasso;

import java.util.Locale;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.ItemClickListenerWithPosition;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.home.exception.TypeNotSupportedException;
import alrelio.android.consumer.home.holders.VH_TrackRepair;
import alrelio.android.consumer.home.models.FixedProducts;
import alrelio.android.consumer.home.models.HomeDevices;

public class HomeTypeFactory implements TypeVisitor {

    /**
     * Read when each holder is created, so it must be set before createViewHolder runs; holders
     * created earlier keep the listener they were given.
     */
    private ItemClickListenerWithPosition clickListener;
    private final Picasso picasso;

    HomeTypeFactory(Picasso picasso) {
        this.picasso = picasso;
    }

    void setClickListener(ItemClickListenerWithPosition clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public BaseViewHolder createViewHolder(View v, int viewType) {
        switch (viewType) {
            case R.layout.item_track_home:
                return new VH_TrackRepair(v, clickListener, picasso);
            default:
                // The message carries the unmatched view type as a decimal number.
                throw TypeNotSupportedException.create(String.format(Locale.ENGLISH, "LayoutType: %d", viewType));
        }
    }

    @Override
    public int visitConsumerProduct(ConsumerProduct consumerProduct) {
        return R.layout.item_track_home;
    }

    @Override
    public int visitFixedProducts(FixedProducts fixedProduct) {
        return R.layout.fixed_item;
    }

    @Override
    public int visitHomeDevices(HomeDevices homeDevices) {
        return R.layout.item_home_product;
    }

}
