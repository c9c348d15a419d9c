/*
 * Declares the contract between the variant-selection screen and its presenter. The view receives
 * the user's colour and storage pick through onVariantSelected and draws the options through
 * showVariants. The presenter type only forwards its data source, schedulers, view and context to
 * BasePresenter and adds no abstract methods of its own.
 */
package alrelio.android.consumer.upgrade.chooseVarient;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.upgrade.chooseVarient.model.ModelDetails;
import alrelio.android.consumer.upgrade.chooseVarient.model.ProductVariant;
import alrelio.android.consumer.upgrade.chooseVarient.model.VariantChoice;

public interface ChooseVariantContract {
    interface ChooseVariantView extends BaseView2 {

        void onVariantSelected(VariantChoice color, VariantChoice storage);

        /**
         * The first argument maps each colour choice to the list of choices offered with it, and
         * the second looks up full ProductVariant records by a String key.
         */
        void showVariants(Map<VariantChoice, List<VariantChoice>> colorToRam, HashMap<String, ProductVariant> productVariantHashMap, ModelDetails modelDetails);
    }

    abstract class ChooseVariantPresenter extends BasePresenter {

        public ChooseVariantPresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context) {
            super(dataSource, schedulerProvider, view, context);
        }
    }
}
