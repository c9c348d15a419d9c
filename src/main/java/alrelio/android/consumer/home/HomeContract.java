/*
 * Declares the contracts between the home views and presenters. HomeView gathers callbacks for
 * refresh state, products, plan groups, plan details, sold plans, consumer data and messages.
 * BannerView is the smaller set that HomeDataPresenter drives for banners and diagnosis status.
 * The two abstract presenters add home-specific operations on top of BasePresenter and pass the
 * data source, scheduler provider, view, context and tracker up to it. ProcessingCallback turns an
 * empty state on a BannerView into stopping the refresh spinner by default.
 */
package alrelio.android.consumer.home;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.models.Banner;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.UpgradeDetails;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;
import alrelio.android.consumer.diagnosis.models.TradeInDetailResponse;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.SoldPlan;

public interface HomeContract {


    interface HomeView extends BaseView2 {

        void showRefreshing();

        void hideRefreshing();

        void showEmptyView();

        void showProducts(ArrayList<ConsumerProduct> consumerProductList);

        void showHome(ArrayList<Banner> banners, ArrayList<PlanGroup> planGroupList, int clickType);

        void showPlanGroups(ArrayList<PlanGroup> data, String requestType);

        void showMessage(String message);

        void showConsumer(Consumer consumer);

        void showProduct(ConsumerProduct product);

        void showUpgradeDetails(UpgradeDetails details);

        void showTradeIn(TradeInDetailResponse response);

        void showPlanDetail(PlanGroup planGroup, PlanDetail planDetail);

        void setRefreshing(boolean isRefreshing);

        void showFailure(String title);

        void showPlans(ArrayList<PlanGroup> data);

        void updateConsumer(Consumer consumer);

        void showUpcomingPlans(ArrayList<PlanGroup> data);

        void showConfirm(String orderId, boolean isSplpayUsed);

        void showSoldPlans(ArrayList<SoldPlan> data);

        /**
         * The only query in this view that returns a value, letting a presenter ask whether sold
         * plans are already held.
         */
        boolean hasSoldPlans();


    }

    interface BannerView extends BaseView2 {
        void showBanners(ArrayList<Banner> banners);

        /**
         * HomeDataPresenter calls this each time its list of pending requests becomes empty, not
         * only when no data was found.
         */
        void showEmptyState();
        /**
         * In HomeDataPresenter's call, hasAnyRecent is true exactly when recentOnes is above zero.
         */
        void showDiagnosisStatus(boolean hasAnyRecent, int recentOnes);
    }

    abstract class AbstractHomePresenter extends BasePresenter {

        AbstractHomePresenter(ConsumerDataSource dataSource, AlrelioLocalDataSource local, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context, AnalyticsTracker tracker) {
            super(dataSource, schedulerProvider, view, context, tracker);
        }

        abstract void handleItemClick(ItemClickListener view);

        abstract void selectPlan(PlanDetail planDetail, int position, ConsumerProduct product);

        abstract void openProduct(ConsumerProduct product, Activity mActivity);

        abstract void updateRange(int offset, int limit);

        abstract void loadLocalData();
    }

    /**
     * Loader presenter with a single abstract step, loading locally stored data; HomeDataPresenter
     * extends it.
     */
    abstract class HomeLoaderPresenter extends BasePresenter {

        HomeLoaderPresenter(ConsumerDataSource dataSource, AlrelioLocalDataSource local, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context, AnalyticsTracker tracker) {
            super(dataSource, schedulerProvider, view, context, tracker);
        }

        abstract void loadLocalData();
    }

    /**
     * Despite its name, this view only carries the notification-count callback, and ActivationView
     * extends it.
     */
    interface ItemClickListener extends BaseView2 {
        void showNotificationCount(int count);
    }

    /**
     * HomeActivity: receives the unread-notification count for the inbox tab badge.
     */
    interface ActivationView extends ItemClickListener {
    }

    /**
     * HomeFragmentMedion: the banner view, whose refresh spinner stops once no request is pending.
     */
    interface ProcessingCallback extends BannerView {
        /**
         * Redeclared so that the default method below can call it; implementors supply the spinner
         * logic.
         */
        void hideRefreshing();

        /**
         * The default empty state only stops refreshing, so a view that needs an actual empty
         * layout must override it.
         */
        default void showEmptyState() {
            hideRefreshing();
        }
    }

}
