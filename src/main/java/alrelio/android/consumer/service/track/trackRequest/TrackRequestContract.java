/*
 * Defines the two sides of the track-request screen. TrackRequestView lists what the presenter can
 * make the screen show (track details, logs, product, eligibility, address, pickup details,
 * loading states), plus two getters that read state back. Presenter extends BasePresenter with
 * three abstract operations for logistics details, token generation and sending logistics
 * documents. Both are package-private, so only code in this package can implement them.
 */
package alrelio.android.consumer.service.track.trackRequest;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.models.CheckEligibility;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.service.models.serviceMode.ServiceModesResponse;
import alrelio.android.consumer.service.models.serviceRequests.PickupDropLogisticsDetails;
import alrelio.android.consumer.service.models.track.GroupDetail;
import alrelio.android.consumer.service.models.track.TrackLogs;
import alrelio.android.consumer.service.models.track.TrackRequestResponse;

interface TrackRequestContract {

  /**
   * Callbacks the presenter drives on the screen. isSheetExpanded and getConsumerServiceRequestId
   * let the presenter read the screen's current state back.
   */
  interface TrackRequestView extends BaseView2 {

    /**
     * Gives the response together with the list of service-history logs and a status code in one
     * call, unlike showTrackRequest and showTrackLogs, which deliver these parts separately.
     */
    void showTrackDetails(TrackRequestResponse response, ArrayList<TrackLogs> serviceHistory, int statusCode);

    void navigateToHome();

    void showRefreshing();

    void setLoading(boolean isLoading);

    void showNoInternet();

    void showTrackRequest(TrackRequestResponse trackRequestResponse);

    void showTrackLogs(List<TrackLogs> trackLogs, int idx);

    void showGroupDetails(List<GroupDetail> group);

    void showProduct(ConsumerProduct consumerProduct, boolean isFetchingEnabled);

    void showServiceModes(ServiceModesResponse response);

    void showEligibility(CheckEligibility checkEligibility, boolean isEligible);

    /**
     * Called once a reschedule has gone through.
     */
    void showRescheduleDone();

    void showAddress(ConsumerAddress consumerAddress);

    void showPickupDetails(PickupDropLogisticsDetails addressModel);

    /**
     * Signals that a presenter operation has finished.
     */
    void onCompleted();

    boolean isSheetExpanded();

    int getConsumerServiceRequestId();

    void hideLoader();

    void showProgress(String message);

    /** The presenter's form: a progress without a message. */
    default void showProgress() {
      showProgress(null);
    }
  }

  /**
   * Concrete presenters supply only the three logistics operations; everything else comes from
   * BasePresenter.
   */
  abstract class Presenter extends BasePresenter {
    /**
     * Package-private constructor that forwards all five dependencies unchanged. It accepts any
     * BaseView2, so the TrackRequestView type is not enforced here.
     */
    Presenter(final ConsumerDataSource consumerDataSource, final SchedulerProvider2 schedulerProvider, final BaseView2 view, final Context context, final AnalyticsTracker analyticsTracker) {
      super(consumerDataSource, schedulerProvider, view, context, analyticsTracker);
    }

    abstract void loadPickupDropLogisticsDetails(int requestId);
    /**
     * All three ids come in as arguments rather than being read from the view.
     */
    abstract void generateToken(final int requestId, final int consumerId, final int partnerServiceLocationId);
    /**
     * Takes the destination address as a plain string alongside the request id.
     */
    abstract void sendLogisticsDocs(final int requestId, final String emailId);
  }
}
