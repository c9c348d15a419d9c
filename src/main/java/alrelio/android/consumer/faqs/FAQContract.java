/*
 * Defines the contract between the help screen and its presenter: the view accepts a list to
 * display, a full list to keep and an empty-state flag, and the presenter fetches guide topics,
 * categories or posts and filters a list by a query. The presenter base takes the data source,
 * schedulers, view and context at construction.
 */
package alrelio.android.consumer.faqs;

import android.content.Context;

import java.util.List;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.faqs.models.GuideCategory;
import alrelio.android.consumer.faqs.models.GuideTopic;

interface FAQContract {

    interface FAQContractView extends BaseView2 {
        void showList(List<AdapterItem> items);

        /**
         * Stores the complete list; showList may later receive a filtered subset, so filtering
         * always starts from what was stored here.
         */
        void setItems(List<AdapterItem> adapterItems);

        void setEmptyState(boolean isEmpty);
    }

    abstract class FAQContractPresenter extends BasePresenter {

        FAQContractPresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context) {
            super(dataSource, schedulerProvider, view, context);
        }

        abstract void fetchGuideTopics(int consumerID, ConsumerProduct consumerProduct);

        abstract void fetchGuideCategories(int consumerID, ConsumerProduct consumerProduct, GuideTopic topic);

        abstract void fetchGuidePosts(int consumerID, ConsumerProduct consumerProduct, GuideTopic topic, GuideCategory category);

        /**
         * Type selects how results are shown, query is matched against the given items, and
         * results go back through the view.
         */
        abstract void filterItems(String type, String query, List<AdapterItem> items);
    }
}
