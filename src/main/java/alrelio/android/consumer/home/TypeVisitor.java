/*
 * Double dispatch contract: a model calls the visit method for its own class to get a view type,
 * and createViewHolder turns that type into a holder.
 */
package alrelio.android.consumer.home;

import android.view.View;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.home.models.FixedProducts;
import alrelio.android.consumer.home.models.HomeDevices;

public interface TypeVisitor {
    int visitConsumerProduct(ConsumerProduct consumerProduct);

    int visitHomeDevices(HomeDevices homeDevices);

    int visitFixedProducts(FixedProducts fixedProduct);

    BaseViewHolder createViewHolder(View v, int viewType);
}
