/*
 * Pairs the view and presenter roles of the upgrade-offer screen. UpgradeView adds showOffers to
 * the shared BaseView2 callbacks, and UpgradePresenterBase is the BasePresenter subclass that
 * UpgradePresenter extends.
 */
package alrelio.android.consumer.upgrade.chooseUpgrade;

import android.content.Context;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;
import alrelio.android.consumer.upgrade.chooseUpgrade.model.UpgradeOffers;

public interface UpgradeContract {

  interface UpgradeView extends BaseView2 {
    void showOffers(UpgradeOffers upgradeOffers);
  }

  abstract class UpgradePresenterBase extends BasePresenter {

    /**
     * The constructor is package-private, so only presenters in this package can extend it. The
     * base receives the scheduler before the view.
     */
    UpgradePresenterBase(ConsumerDataSource consumerDataSource, AlrelioLocalDataSource dataSource,
                         SchedulerProvider2 schedulerProvider, BaseView2 view, Context context, AnalyticsTracker tracker) {
      super(consumerDataSource, schedulerProvider, view, context, tracker);
    }
  }
}
