/*
 * Fetches guide topics, sold plans and service history for one consumer and passes each result to
 * the services view. Each load method builds a request parameter map and hands the data source
 * call to ApiRequests.request under a string tag. It then adds the returned disposable to
 * compositeDisposable. Replies arrive in onSuccess, onFailure or onError, which switch on the same
 * tags. onSuccess reads ConsumerProductID and ISFromRxBus from its third argument, which are the
 * keys put in the extra maps given to request.
 */
package alrelio.android.consumer.service.services;

import android.content.Context;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.faqs.models.GuideTopic;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.RxBus2;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class ServicesPresenter extends ServicesContract.ServicesBasePresenter {

  /**
   * This is the view passed to the base constructor, cast once so the services-specific show
   * methods can be called. A view that does not implement ServicesView makes construction throw
   * ClassCastException.
   */
  private final ServicesContract.ServicesView servicesView;

  ServicesPresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider,
      BaseView2 view, Context context) {
    super(dataSource, schedulerProvider, view, context);
    servicesView = (ServicesContract.ServicesView) view;
  }

  /**
   * With a null product, only ConsumerID and GuideItemType are sent. Otherwise the registered
   * product id is preferred, and the unregistered id is used only when the registered one is 0. If
   * both are 0, nothing is requested. For example, ids 0 and 57 send
   * ConsumerUnregisteredProductID=57.
   */
  public void loadGuideTopics(int consumerId, ConsumerProduct product) {

    HashMap<String, Object> params = new HashMap<>();
    params.put("ConsumerID", consumerId);

    if (product != null) {
      if (product.getConsumerProductID() != 0) {
        params.put("ConsumerProductID", product.getConsumerProductID());
      } else if (product.getConsumerUnregisteredProductID() != 0) {
        params.put("ConsumerUnregisteredProductID",
            product.getConsumerUnregisteredProductID());
      } else {
        return;
      }
    }
    params.put("GuideItemType", 1);
    // Unlike the other loads, this shows no loading state and passes no extra map.
    compositeDisposable.add(ApiRequests.request("getGuideTopic", dataSource.getGuideTopic(params),
        schedulerProvider, this));
  }

  public void loadSoldPlans(int consumerId, int productId) {
    Logger.d("getTransactionsHistory called");
    servicesView.showLoading();

    HashMap<String, Object> params = new HashMap<>();
    params.put("ConsumerID", consumerId);
    params.put("ConsumerProductID", productId);

    // Carries the product id through to onSuccess, separately from the request parameters.
    HashMap<String, Object> data = new HashMap<>();
    data.put("ConsumerProductID", productId);

    compositeDisposable.add(ApiRequests.request("getSoldPlanDetails",
        dataSource.getSoldPlanDetails(params), schedulerProvider, this, data));
  }

  public void loadServiceHistory(int consumerId, int productId, boolean fromRxBus) {
    Logger.d("getServicesHistory called");
    servicesView.showLoading();

    HashMap<String, Object> observableParameters = new HashMap<>();
    observableParameters.put("ConsumerID", consumerId);
    observableParameters.put("ConsumerProductID", productId);

    HashMap<String, Object> params = new HashMap<>();
    // onSuccess posts the service request update event only when this is false and the reply was
    // not offline.
    params.put("ISFromRxBus", fromRxBus);
    params.put("ConsumerProductID", productId);

    compositeDisposable.add(ApiRequests.request("getServiceHistory",
        dataSource.getServiceHistory(observableParameters), schedulerProvider, this, params));
  }

  @Override public void onSuccess(String TAG, AlrelioResponse response, HashMap<String, Object> p) {

    if (servicesView == null) {
      return;
    }
    switch (TAG) {
      case "getServiceHistory":
        if (!response.isOffline() && response.isSuccess()) {
          int pId = (Integer) p.get("ConsumerProductID");
        } else {
          Logger.i("Displaying local results");
        }
        // The list is shown whether the reply is online, offline or unsuccessful; in the latter
        // two cases only a log line is added. The data is cast unchecked to a list of products.
        servicesView.showServiceHistory((ArrayList<ConsumerProduct>) response.getData());
        // Unboxing throws if ISFromRxBus is absent, so every getServiceHistory request must carry
        // it in its extra map.
        if (!(boolean) p.get("ISFromRxBus") && (!response.isOffline())) {
          RxBus2.post("serviceRequestUpdatedFromDeviceService",
              "serviceRequestUpdatedFromDeviceService");
        }
        return;
      case "getSoldPlanDetails":

        int pId = (Integer) p.get("ConsumerProductID");
        if (response.isOffline()) {
          Logger.i("Displaying local saved purchased plans");
        }
        servicesView.showPlanDetails((ArrayList<PlanDetail>) response.getData());
        break;
      case "getGuideTopic":
        // Guide topics are skipped when the data is null, whereas history and plans pass null
        // through to the view.
        if (response.getData() != null) servicesView.showGuideTopics((ArrayList<GuideTopic>) response.getData());
        break;
    }
  }

  /**
   * For history and plans, a failed reply hands null to the view. Guide topic failures are not
   * passed to the view at all.
   */
  @Override public void onFailure(String TAG, AlrelioResponse response, HashMap<String, Object> p) {

    if (servicesView == null) {
      return;
    }
    switch (TAG) {
      case "getServiceHistory":
        servicesView.showServiceHistory(null);
        return;
      case "getSoldPlanDetails":
        servicesView.showPlanDetails(null);
    }
  }

  @Override public void onError(String TAG, Throwable e, HashMap<String, Object> p) {
    // The base handling runs before the view check, so it happens even without a view.
    super.onError(TAG, e, p);

    if (servicesView == null) {
      return;
    }
    switch (TAG) {
      case "getServiceHistory":
        servicesView.showServiceHistory(null);
        return;
      case "getSoldPlanDetails":
        servicesView.showPlanDetails(null);
    }
  }
}
