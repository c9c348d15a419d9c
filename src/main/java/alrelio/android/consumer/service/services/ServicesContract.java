/*
 * Declares the two roles of the services screen. The view receives lists of guide topics, service
 * history entries and plan details. The abstract presenter base, which ServicesPresenter extends,
 * only forwards its four dependencies to BasePresenter, so the state they set up lives there.
 */
package alrelio.android.consumer.service.services;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.faqs.models.GuideTopic;
import alrelio.android.consumer.insurance.models.PlanDetail;

interface ServicesContract {

  interface ServicesView extends BaseView2 {

    void showGuideTopics(ArrayList<GuideTopic> mGuideTopics);

    void showServiceHistory(ArrayList<ConsumerProduct> mServiceHistory);

    void showPlanDetails(ArrayList<PlanDetail> mPlanDetails);

  }

  /**
   * The constructor is package-private, so only classes in this package can build a presenter on
   * this base.
   */
  abstract class ServicesBasePresenter extends BasePresenter {

    ServicesBasePresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider,
        BaseView2 view, Context context) {
      super(dataSource, schedulerProvider, view, context);
    }
  }

}
