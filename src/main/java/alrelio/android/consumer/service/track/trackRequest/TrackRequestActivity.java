/*
 * Shows the progress of one consumer service request. It reads the request and product from the
 * launching intent and asks the presenter to load tracking data. The presenter's callbacks are
 * drawn as a horizontal strip of status cards, a vertical timeline, an optional map and a bottom
 * sheet holding engineer, service-centre, drop-off or pickup details. Callbacks such as
 * showTrackRequest, showTrackDetails, showServiceModes and showPickupDetails fill shared fields
 * (trackResponse, the show* flags, parsed coordinates) that later callbacks and click handlers
 * read, so several of them expect showTrackRequest to have run first. Card buttons route through
 * onItemClick to other screens, most started for a result so onActivityResult can reload, and
 * swipe-to-refresh, a broadcast receiver and an "appOnline" bus event also reload.
 */
package alrelio.android.consumer.service.track.trackRequest;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.orhanobut.logger.Logger;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.android.NetworkStateHelper;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.RouteMapActivity;
import alrelio.android.consumer.base.adapter.ItemClickListener;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.adapters.recycler.AdapterBuilder2;
import alrelio.android.consumer.common.adapters.recycler.ItemListAdapter;
import alrelio.android.consumer.common.bottomSheet.BottomSheetBehavior;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.common.customViews.LoadingView;
import alrelio.android.consumer.common.customViews.VerticalScrollView;
import alrelio.android.consumer.common.customViews.VerticalSwipeRefresh;
import alrelio.android.consumer.common.places.AddressItem;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.models.CheckEligibility;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ReplacementOptionResponse;
import alrelio.android.consumer.data.models.ReplacementOptionValue;
import alrelio.android.consumer.data.models.Vendor;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.payment.invoice.InvoiceActivity;
import alrelio.android.consumer.service.ber.BERActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.callbacks.ClaimRaiseFlow;
import alrelio.android.consumer.service.models.claimFulfilment.ClaimApprovedArguments;
import alrelio.android.consumer.service.models.serviceLocations.LogisticsPartnerResponse;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceMode.ServiceMode;
import alrelio.android.consumer.service.models.serviceMode.ServiceModesResponse;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.PickupDocuments;
import alrelio.android.consumer.service.models.serviceRequests.PickupDropLogisticsDetails;
import alrelio.android.consumer.service.models.track.EngineerDetails;
import alrelio.android.consumer.service.models.track.GroupDetail;
import alrelio.android.consumer.service.models.track.ServiceLocation;
import alrelio.android.consumer.service.models.track.TrackLogs;
import alrelio.android.consumer.service.models.track.TrackRequestResponse;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.rateService.RateUsActivity;
import alrelio.android.consumer.service.replacement.ReplacementActivity;
import alrelio.android.consumer.service.schedule.ScheduleActivity;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsActivity;
import alrelio.android.consumer.service.servicemodes.holders.VH_LogisticsPartner;
import alrelio.android.consumer.service.track.courierDetails.CourierDetailActivity;
import alrelio.android.consumer.service.track.document.DocumentUploadActivity;
import alrelio.android.consumer.service.track.trackDetails.TrackDetailsActivity;
import alrelio.android.consumer.service.track.trackRequest.holders.VH_TrackGroups;
import alrelio.android.consumer.service.track.trackRequest.holders.VH_TrackLogs;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DateUtils2;
import alrelio.android.consumer.util.RxBus2;
import alrelio.android.consumer.util.StringUtils;
import alrelio.android.consumer.util.UiHelpersKt;
import alrelio.android.consumer.util.ValueOrDefault;

/**
 * Serves as refresh listener, as card click listener, as the presenter's view and as the
 * permission source for VH_TrackLogs; createLogViewHolder hands the same instance to each holder
 * twice, once as the click listener and once as TrackPermissions.
 */
public class TrackRequestActivity extends RouteMapActivity
        implements SwipeRefreshLayout.OnRefreshListener,
        ItemClickListener,
        TrackRequestContract.TrackRequestView,
        VH_TrackLogs.TrackPermissions {
  @BindView(R.id.tvEngineerName)
  TextView tvEngineerName;
  @BindView(R.id.tvCall)
  TextView tvCall;
  @BindView(R.id.tvSendOnMail)
  TextView tvSendOnMail;
  @BindView(R.id.tvAddressHeader)
  TextView tvAddressHeader;
  @BindView(R.id.tvEstimatedTime)
  TextView tvEstimatedTime;
  @BindView(R.id.tvHeader)
  TextView tvHeader;
  @BindView(R.id.tvReferenceID)
  TextView tvReferenceID;
  /**
   * Swipe container whose pull calls onRefresh; refreshTrackData stops its spinner before each
   * reload, and showNoInternet stops it too.
   */
  @BindView(R.id.srlGetTrackDetails)
  VerticalSwipeRefresh srlGetTrackDetails;
  /**
   * Horizontal strip of status cards; showTrackLogs and showLogisticsRecycler each replace its
   * layout manager, and showServiceModes and showPickupDetails cast that manager to
   * LinearLayoutManager to restore scrollPosition.
   */
  @BindView(R.id.rvTrackBox)
  RecyclerView rvTrackBox;
  /**
   * Vertical timeline of group details, refilled with a fresh adapter on every showGroupDetails
   * call.
   */
  @BindView(R.id.rvTrackTimeline)
  RecyclerView rvTrackTimeline;
  @BindView(R.id.rlEngineerDetails)
  RelativeLayout rlEngineerDetails;
  @BindView(R.id.rlMapContainer)
  RelativeLayout rlMapContainer;
  @BindView(R.id.ivEngineerPic)
  ImageView ivEngineerPic;
  @BindView(R.id.ivPopUpMenu)
  ImageView ivPopUpMenu;
  /**
   * Overlay whose alpha and visibility follow the bottom sheet's slide offset in
   * createBottomSheetCallback; collapseSheet hides it again when it collapses an expanded sheet.
   */
  @BindView(R.id.flTouchContainer)
  FrameLayout flTouchContainer;
  @BindView(R.id.llMapAndCallContainer)
  LinearLayout llMapAndCallContainer;
  @BindView(R.id.llEstimatedTime)
  LinearLayout llEstimatedTime;
  /**
   * The view whose BottomSheetBehavior is fetched in showTrackDetails; it is hidden with zero peek
   * height when no sheet content applies, and its side margins shrink as the sheet slides up.
   */
  @BindView(R.id.llBottomActions)
  LinearLayout llBottomActions;
  @BindView(R.id.llEmail)
  LinearLayout llEmail;
  @BindView(R.id.llTrackActivity)
  LinearLayout llTrackActivity;
  @BindView(R.id.llCenterDetails)
  LinearLayout llCenterDetails;
  @BindView(R.id.llTrackingIDContainer)
  LinearLayout llTrackingIDContainer;
  @BindView(R.id.llShippingContainer)
  LinearLayout llShippingContainer;
  @BindView(R.id.btnTrackLiveStatus)
  Button btnTrackLiveStatus;
  @BindView(R.id.mvLocation)
  MapView mvLocation;
  @BindView(R.id.tvServiceCenterName)
  TextView tvServiceCenterName;
  @BindView(R.id.tvServiceCenterAddress)
  TextView tvServiceCenterAddress;
  @BindView(R.id.pickupTimeContainer)
  LinearLayout pickupTimeContainer;
  @BindView(R.id.tvSchedulePickUp)
  TextView tvSchedulePickUp;
  @BindView(R.id.tvBottomActionHeader)
  TextView tvBottomActionHeader;
  @BindView(R.id.tvScheduleTimeHeader)
  TextView tvScheduleTimeHeader;
  @BindView(R.id.tvScheduleTime)
  TextView tvScheduleTime;
  @BindView(R.id.txtTrackingID)
  TextView txtTrackingID;
  @BindView(R.id.tvLastUpdatedDate)
  TextView tvLastUpdatedDate;
  @BindView(R.id.divider_call)
  View dividerCall;
  /**
   * One button shared by three roles: setupDropOffButton makes it open the drop-off list,
   * showDropOffDetails relabels it, and showPickupDetails2 turns it into a reschedule-pickup
   * button; refreshTrackData hides it before each reload so only fresh data brings it back.
   */
  @BindView(R.id.btnChangeDropOffCenter)
  Button btnChangeDropOffCenter;
  @BindView(R.id.tvDownloadLabel)
  TextView tvDownloadLabel;
  @BindView(R.id.tvMapsTitle)
  TextView tvMapsTitle;
  @BindView(R.id.verticalScroller)
  VerticalScrollView verticalScroller;
  /**
   * Image loader handed to both view holder types and used for the engineer photo.
   */
  Picasso picasso;
  /**
   * Receives every load and action request; onDestroy disposes it when it is non-null.
   */
  TrackRequestPresenter presenter2;
  /**
   * Latest response from showTrackRequest, null until the first load finishes; hideLoader,
   * showServiceModes, createLogViewHolder, buildClaimArguments, sendSupportEmail and downloadLabel
   * read it without a null check, so they expect a load to have completed.
   */
  private TrackRequestResponse trackResponse;
  private boolean cancelable;
  /**
   * Read from the response, forced to false when the drop-off centre has no partner location id,
   * and recomputed by updateWorkingHours; openRequestDetails passes the current value on.
   */
  private boolean reschedulable;
  private ServiceLocation serviceLocation;
  private EngineerDetails engineer;
  private ServiceCenter dropOffCenter;
  /**
   * These flags come from the display info of the selected card in showTrackDetails and decide
   * which details fill the sheet, which marker prepareMap adds and whether schedule-pickup
   * controls appear.
   */
  private boolean showServiceCenter;
  private boolean showEngineer;
  private boolean showDropOffCenter;
  private boolean showSchedulePickup;
  private boolean showBottomSheet;
  private boolean showDeliveryAddress;
  /**
   * Becomes true once showLogisticsRecycler runs and nothing shown here resets it; it gates the
   * reschedule button and is what canSchedulePickup reports to the card holders.
   */
  private boolean logisticsLoaded;
  private boolean repairAvailable;
  /**
   * Built by fillLogisticsPartner only when all of its conditions hold; otherwise it keeps
   * whatever it held before, null at first, and the schedule-pickup methods return early or
   * dereference it accordingly.
   */
  private LogisticsPartnerResponse logisticsPartner;
  private PickupDropLogisticsDetails pickupDetails;
  /**
   * Coordinates parsed by parseLocations; each keeps its previous value when the newer response
   * lacks it, and customerLatLng must be set before getDestinationLatLng or extendBounds run.
   */
  private LatLng engineerLatLng, customerLatLng,
          serviceLocationLatLng, dropOffLatLng;
  private ItemListAdapter<TrackLogs> trackLogsAdapter;
  /**
   * Null until showTrackDetails fetches it, so expandSheet and collapseSheet rely on track details
   * having been shown first.
   */
  private BottomSheetBehavior bottomSheet;
  /**
   * Dialog from showDescriptionBS; showRescheduleDone dismisses it when it is still showing.
   */
  private Dialog dialog;

  private boolean showLogisticsDocs;
  private String waybillNumber;

  /**
   * Zero means not known; readIntentExtras fills these, and showTrackRequest can fill
   * partnerServiceLocationId and serviceTypeId later.
   */
  private int consumerProductId = 0, consumerServiceRequestId = 0, partnerServiceLocationId = 0, serviceTypeId = 0;
  /**
   * Set through setLoading; while true, an OK result for request code 2328 reloads instead of
   * calling completeBerRequest.
   */
  private boolean ignoreRefresh = false;
  /**
   * Index of the card to keep in view, taken from the second argument of showTrackLogs and
   * reapplied after mode and pickup data arrive so reloading does not jump to the first card.
   */
  private int scrollPosition = 0;

  /**
   * Tag of the launching screen; onBackPressed compares it case-insensitively to choose between
   * finishing and going home.
   */
  private String screenTag = "";
  /**
   * Reloads the tracking data on each matching broadcast; registered in onResume and unregistered
   * in onPause, so it only acts while the screen is in the foreground.
   */
  private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      refreshTrackData();
    }
  };
  private ConsumerProduct product;
  private ConsumerServiceRequest serviceRequest;

  /**
   * Builds a launch intent from bare ids; an afterTaskAction of 0 adds no flags, and any other
   * value is added as intent flags, for example passing Intent.FLAG_ACTIVITY_CLEAR_TOP adds that
   * single flag.
   */
  public static Intent createIntent(Context context,
                                    int consumerServiceRequestID,
                                    int consumerProductID,
                                    String screenTag,
                                    int afterTaskAction, String pushFlow) {
    Intent intent = new Intent(context, TrackRequestActivity.class);
    intent.putExtra("ConsumerServiceRequestID", consumerServiceRequestID);
    intent.putExtra("ConsumerProductID", consumerProductID);
    intent.putExtra("screenTag", screenTag);
    intent.putExtra("flow", pushFlow);
    if (afterTaskAction != 0) {
      intent.addFlags(afterTaskAction);
    }
    return intent;
  }

  /**
   * Builds a launch intent from parcelled objects; readIntentExtras then takes both the request id
   * and the partner location id from the request itself rather than from int extras.
   */
  public static Intent createIntent(Context context,
                                    ConsumerProduct product,
                                    ConsumerServiceRequest serviceRequest,
                                              String screenTag,
                                              int afterTaskAction,
                                              String pushFlow) {
    Intent intent = new Intent(context, TrackRequestActivity.class);
    intent.putExtra("ConsumerServiceRequest", serviceRequest);
    intent.putExtra("ConsumerProduct", product);
    intent.putExtra("screenTag", screenTag);
    intent.putExtra("flow", pushFlow);
    if (afterTaskAction != 0) {
      intent.addFlags(afterTaskAction);
    }
    return intent;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_track;
  }

  @Override
  protected int getContainerId() {
    return 0;
  }

  @SuppressWarnings("ConstantConditions")
  @Override
  protected String getTitleText() {
    return "Track Request";
  }

  /**
   * Extras must be read before setupViews, because setupViews decides whether to load by checking
   * the ids they fill.
   */
  @Override
  public void onRestoreBundle(Bundle bundle) {
    readIntentExtras();
    setupViews();
  }

  /**
   * Picks the request id in priority order: the parcelled request, then the int extra, then the
   * product's own id when the first two gave 0; for example with no request parcel, no int extra
   * and a product carrying 42, consumerServiceRequestId ends as 42. consumerProductId comes only
   * from the int extra, even when a product parcel is present.
   */
  private void readIntentExtras() {
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      screenTag = extras.getString("screenTag", "");
      product = extras.getParcelable("ConsumerProduct");
      consumerProductId = extras.getInt("ConsumerProductID", 0);
      serviceRequest = extras.getParcelable("ConsumerServiceRequest");
      if (serviceRequest != null) {
        consumerServiceRequestId = serviceRequest.getConsumerServiceRequestID();
        partnerServiceLocationId = serviceRequest.getPartnerServiceLocationID();
      } else {
        consumerServiceRequestId = extras.getInt("ConsumerServiceRequestID", 0);
      }
      if (consumerServiceRequestId == 0 && product != null && product.getConsumerServiceRequestID() != 0) {
        consumerServiceRequestId = product.getConsumerServiceRequestID();
      }
    }
  }

  @Override
  protected void inject(ScreenInjector injector) {
    injector.inject(this);
  }

  /**
   * Returns null when no product was passed or loaded yet.
   */
  @Override
  protected String getBrandName() {
    return product != null ? product.getBrandName() : null;
  }

  @Override
  protected String getProductSubcategoryName() {
    return product != null ? product.getProductSubcategoryName() : null;
  }

  /**
   * When the request id is known, a placeholder request holding only that id is created, so
   * showTrackRequest and the launchers that mutate serviceRequest have an object to work on. The
   * product is shown at once when it came in the intent, otherwise fetched by id. The menu icon,
   * sheet and scroller start hidden, and showTrackRequest reveals the menu icon and the scroller
   * once data arrives.
   */
  public void setupViews() {
    srlGetTrackDetails.setOnRefreshListener(this);
    srlGetTrackDetails.setSize(getResources().getInteger(R.integer.swipeRefreshSize));
    srlGetTrackDetails.setProgressViewOffset(true, 0, getResources().getDimensionPixelSize(R.dimen.swipe_refresh_height));
    if (consumerServiceRequestId != 0) {
      if (serviceRequest == null) {
        serviceRequest = new ConsumerServiceRequest();
        serviceRequest.setConsumerServiceRequestID(consumerServiceRequestId);
      }
      refreshTrackData();
    }
    if (product != null) {
      showProduct(product, false);
    } else {
      fetchTrackDetails();
    }

    flTouchContainer.setVisibility(View.GONE);
    llBottomActions.setVisibility(View.GONE);
    ivPopUpMenu.setVisibility(View.INVISIBLE);
    verticalScroller.setVisibility(View.GONE);

    baseToolbar.setVisibility(View.GONE);

    bindMenuListeners();
  }

  private void bindMenuListeners() {
    ivPopUpMenu.setOnClickListener(this::showRequestMenu);
  }

  /**
   * Inflates a fresh sheet layout each time and reuses the shared bottomSheetDialog; the escalate
   * row is hidden when FeatureFlags.hideEmailOptions is set, and both rows go through
   * handleMenuClick.
   */
  private void showRequestMenu(View anchor) {
    View sheetView = LayoutInflater.from(context).inflate(R.layout.bottomsheet_request_details, null, false);
    TextView tvRequestDetails = sheetView.findViewById(R.id.tvRequestDetails);
    TextView tvEscalate = sheetView.findViewById(R.id.tvEscalate);
    if (FeatureFlags.hideEmailOptions) tvEscalate.setVisibility(View.GONE);
    View.OnClickListener onClickListener = this::handleMenuClick;
    tvRequestDetails.setOnClickListener(onClickListener);
    tvEscalate.setOnClickListener(onClickListener);
    bottomSheetDialog.setContentView(sheetView);
    bottomSheetDialog.show();
  }

  /**
   * Dismisses the sheet before navigating, because both targets reuse bottomSheetDialog or open
   * over it; ids other than the two rows are ignored.
   */
  private void handleMenuClick(View view) {
    switch (view.getId()) {
      case R.id.tvRequestDetails:
        bottomSheetDialog.dismiss();
        openRequestDetails();
        break;
      case R.id.tvEscalate:
        bottomSheetDialog.dismiss();
        escalateToAlrelio();
        break;
    }
  }

  @Override
  public void showLoading() {
    showProgressDialog(getString(R.string.processing), false);
  }

  @Override
  public void hideLoading() {
    hideProgressDialog();
  }

  /**
   * Delegates to the base snackbar with 0 as its second argument; isError selects the error
   * styling.
   */
  @Override
  public void showMessage(String message, boolean isError) {
    showSnackbar(message, 0, isError);
  }

  /**
   * The product id wins over the request id; when both are 0 nothing is loaded and the header
   * keeps its current text.
   */
  private void fetchTrackDetails() {
    if (consumerProductId != 0) {
      presenter2.loadProductDetails(consumerProductId, false);
    } else if (consumerServiceRequestId != 0) {
      presenter2.loadProductFromCsrid(consumerServiceRequestId);
    }
  }

  /**
   * Returns the service request id, not a list position. showServiceModes passes this value to
   * loadPickupDropLogisticsDetails.
   */
  @Override
  public int getConsumerServiceRequestId() {
    return consumerServiceRequestId;
  }

  /**
   * With raiseClaim true the claim flow starts and the header is left untouched; otherwise the
   * header shows the product's tag name when set, else its product name, and falls back to the
   * track_repair string when the product is null.
   */
  @Override
  public void showProduct(ConsumerProduct product, boolean raiseClaim) {
    this.product = product;
    if (raiseClaim) {
      new ClaimRaiseFlow(product, this, "repair").startClaimRaise(canRaiseClaim());
    } else {
      if (product != null) {
        if (!TextUtils.isEmpty(product.getTagName())) tvHeader.setText(product.getTagName());
        else tvHeader.setText(product.getConsumerProductName());
      } else tvHeader.setText(R.string.track_repair);
      updateRepairAvailability();
    }
  }

  /**
   * Hides btnChangeDropOffCenter before loading so that only the new service-mode or pickup data
   * can show it again.
   */
  private void refreshTrackData() {
    if (srlGetTrackDetails.isRefreshing()) srlGetTrackDetails.setRefreshing(false);
    presenter2.loadTrackRequest(consumerServiceRequestId);
    rvTrackBox.requestFocus();
    btnChangeDropOffCenter.setVisibility(View.GONE);
  }

  /**
   * Needs both a product and an address; service modes are then loaded for the "repair" flow, and
   * the result comes back through showServiceModes.
   */
  @Override
  public void showAddress(ConsumerAddress address) {
    if (product == null || address == null) return;
    presenter2.loadServiceModes(product, address, "repair", consumerServiceRequestId);
  }

  /**
   * Null flags and type id fall back to false and 0. The partner location id is taken from the
   * response only when the intent gave none, and a drop-off centre with partner location id 0
   * turns rescheduling off. parseLocations runs after serviceLocation, engineer and dropOffCenter
   * are stored because it reads them, and the request object is stamped with the service type and
   * consumer id so later screens receive them.
   */
  @Override
  public void showTrackRequest(TrackRequestResponse trackRequestResponse) {
    trackResponse = trackRequestResponse;
    cancelable = ValueOrDefault.orDefault(trackRequestResponse.isCancelable(), false).get();
    serviceTypeId = ValueOrDefault.orDefault(trackRequestResponse.getServiceTypeID(), 0).get();
    reschedulable = ValueOrDefault.orDefault(trackRequestResponse.isReschedulable(), false).get();
    serviceLocation = trackRequestResponse.getServiceLocation();
    engineer = trackRequestResponse.getEngineer();
    dropOffCenter = trackRequestResponse.getDropOffCenter();
    if (partnerServiceLocationId == 0 && trackRequestResponse.getServiceLocation() != null) {
      partnerServiceLocationId = trackRequestResponse.getServiceLocation().getPartnerServiceLocationID();
    }
    if (dropOffCenter != null && dropOffCenter.getPartnerServiceLocationID() == 0) {
      reschedulable = false;
    }
    parseLocations();
    serviceRequest.setServiceTypeID(serviceTypeId);
    serviceRequest.setConsumerID(deviceInfo.getConsumerID());
    ivPopUpMenu.setVisibility(View.VISIBLE);
    verticalScroller.setVisibility(View.VISIBLE);
  }

  /**
   * All four conditions must hold: for example partner 5, location 9 and two vendors but delivery
   * mode 0 builds nothing, and logisticsPartner keeps its earlier value.
   */
  private void fillLogisticsPartner(final ServiceModesResponse serviceModes) {
    if (serviceModes.getPartnerID() != 0 && serviceModes.getPartnerServiceLocationID() != 0 &&
            serviceModes.getDeliveryMode() > 0 && serviceModes.getVendorList().size() > 0) {
      logisticsPartner = new LogisticsPartnerResponse();
      logisticsPartner.setPartnerID(serviceModes.getPartnerID());
      logisticsPartner.setDeliveryMode(serviceModes.getDeliveryMode());
      logisticsPartner.setPartnerServiceLocationID(serviceModes.getPartnerServiceLocationID());
      logisticsPartner.setDedicatedDialog(serviceModes.isDedicatedDialog());
      logisticsPartner.setChooseLogisticsPartner(serviceModes.isChooseLogisticsPartner());
      logisticsPartner.setVendorList(serviceModes.getVendorList());
    }
  }

  /**
   * Detaches the adapter and layout manager and clears the recycled pool before swapping the same
   * adapter back in, so every card holder is recreated. logisticsLoaded is set before this
   * rebinding, so a holder calling canSchedulePickup while binding gets true. showServiceModes
   * calls this once per matching mode, so several matches rebuild the strip several times.
   */
  private void showLogisticsRecycler(final ServiceModesResponse serviceModes) {
    fillLogisticsPartner(serviceModes);
    final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    };
    logisticsLoaded = true;
    rvTrackBox.setAdapter(null);
    rvTrackBox.setLayoutManager(null);
    rvTrackBox.getRecycledViewPool().clear();
    rvTrackBox.swapAdapter(trackLogsAdapter, false);
    rvTrackBox.setLayoutManager(linearLayoutManager);
    trackLogsAdapter.notifyDataSetChanged();
  }

  private void setupDropOffButton(ServiceModesResponse serviceModes) {
    //check if values are not null
    if (serviceModes.getDropOffLocations() == null || serviceModes.getDropOffLocations().isEmpty()) return;
    ArrayList<ServiceCenter> dropOffCenters = serviceModes.getDropOffLocations();
    btnChangeDropOffCenter.setVisibility(View.VISIBLE);
    // The click handler keeps the list from this response, so later taps open the centres as they
    // were when the button was set up.
    btnChangeDropOffCenter.setOnClickListener(view -> openServiceLocations(dropOffCenters, view));
  }

  /**
   * Does nothing without a product; request code 2325 is shared with openScheduleScreen, and
   * either result reloads the tracking data on OK.
   */
  private void openServiceLocations(ArrayList<ServiceCenter> dropOffCenters, View view) {
    if (product == null) return;
    Bundle extras = new Bundle();
    extras.putParcelable("ConsumerProduct", product);
    extras.putParcelable("ConsumerServiceRequest", serviceRequest);
    extras.putBoolean("isChangeServiceLocation", true);
    extras.putParcelableArrayList("DropOffCenters", dropOffCenters);
    extras.putBoolean("isPushed", true);
    extras.putString("screenTag", screenTag);

    Intent intent = ServiceLocationsActivity.createIntentFromBundle(context, extras);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivityForResult(intent, 2325);
    overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
  }

  /**
   * Each centre that does not match sets reschedulable to false and a match sets it to true and
   * stops; for example with centres [A, B] and a drop-off code of B, A sets false and B sets true,
   * so the result is true. With no match it ends false, while an empty list or missing drop-off
   * centre leaves it unchanged.
   */
  private void updateWorkingHours(ServiceModesResponse serviceModes) {
    if (dropOffCenter == null || serviceModes.getDropOffLocations() == null || serviceModes.getDropOffLocations().isEmpty())
      return;
    for (ServiceCenter centerObject : serviceModes.getDropOffLocations()) {
      if (!TextUtils.isEmpty(centerObject.getServiceLocationCode()) &&
              centerObject.getServiceLocationCode().equals(dropOffCenter.getServiceLocationCode())) {
        dropOffCenter.setWorkingHours(centerObject.getWorkingHours());
        reschedulable = true;
        break;
      } else reschedulable = false;
    }
  }

  /**
   * Requires trackResponse to be set and rvTrackBox to have a LinearLayoutManager, as
   * showTrackLogs provides. The schedule-pickup link shows only when the card asks for it,
   * logistics have loaded, the partner has at least one vendor and the response type is 17 or 23.
   * When sheet content applies, pickup details are reloaded and their callback restores the scroll
   * position; otherwise it is restored here.
   */
  @Override
  public void showServiceModes(ServiceModesResponse serviceModes) {
    if (serviceModes != null) {
      if (serviceModes.getModes() != null && !serviceModes.getModes().isEmpty()) {
        for (ServiceMode mode : serviceModes.getModes()) {
          if (mode.getServiceTypeID() == 1 && mode.isAvailable()) showLogisticsRecycler(serviceModes);
        }
      }
      int selectedServiceId = ValueOrDefault.orDefault(trackResponse.getServiceTypeID(), 0).get();
      tvSchedulePickUp.setVisibility(showSchedulePickup && logisticsLoaded && logisticsPartner != null &&
              logisticsPartner.getVendorList() != null && logisticsPartner.getVendorList().size() > 0 &&
              (selectedServiceId == 17 || selectedServiceId == 23) ? View.VISIBLE : View.GONE);
      if (showDropOffCenter) setupDropOffButton(serviceModes);
      if (selectedServiceId == 23 || selectedServiceId == 17) {
        updateWorkingHours(serviceModes);
      }
    }
    //update details Item
    if (isSheetExpanded()) {
      presenter2.loadPickupDropLogisticsDetails(getConsumerServiceRequestId());
    } else {
      //maintains the selected position of the tab
      ((LinearLayoutManager) rvTrackBox.getLayoutManager())
              .scrollToPositionWithOffset(scrollPosition, 0);
    }
  }

  /**
   * Reports whether the sheet has logistics content for this request, not the sheet's current
   * state: showBottomSheet must be true and either documents apply or the type is 1, 11, 17 or 23.
   * For example type 11 with showBottomSheet true gives true, while showLogisticsDocs true with
   * showBottomSheet false gives false.
   */
  @Override
  public boolean isSheetExpanded() {
    return (showLogisticsDocs ||
            serviceTypeId == 1 ||
            serviceTypeId == 11 ||
            serviceTypeId == 17 ||
            serviceTypeId == 23) && showBottomSheet;
  }

  /**
   * The integration id is shown when present, otherwise the reference id; long-pressing copies
   * that same value, then the product header is refreshed or the product fetched.
   */
  @Override
  public void hideLoader() {
    String referenceId;
    if (!TextUtils.isEmpty(trackResponse.getIntegrationID()))
      referenceId = trackResponse.getIntegrationID();
    else referenceId = trackResponse.getReferenceID();

    tvReferenceID.setText(context.getString(R.string.reference_id) + ": " + referenceId);
    tvReferenceID.setOnLongClickListener(view -> copyTrackingIdToClipboard(referenceId, view));
    if (product != null) showProduct(product, false);
    else fetchTrackDetails();
  }

  /**
   * Returns true so the long click counts as handled.
   */
  private boolean copyTrackingIdToClipboard(String referenceId, View view) {
    AppUtils.copyToClipboard(context, "tracking_id", referenceId);
    showMessage(context.getString(R.string.copied), false);
    return true;
  }

  private VH_TrackGroups createGroupViewHolder(View view) {
    return new VH_TrackGroups(view, picasso);
  }

  /**
   * Vertical scrolling is disabled on the manager so the timeline does not scroll on its own, and
   * setHasFixedSize(false) lets its size change with its contents.
   */
  @Override
  public void showGroupDetails(List<GroupDetail> groups) {
    ItemListAdapter<GroupDetail> groupDetailsAdapter = new AdapterBuilder2<>(context, GroupDetail.class,
            R.layout.item_track_timeline, this::createGroupViewHolder)
            .withItems(groups)
            .build();
    final LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(context) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    };
    rvTrackTimeline.setHasFixedSize(false);
    rvTrackTimeline.setLayoutManager(recyclerLayoutManager);
    rvTrackTimeline.setAdapter(groupDetailsAdapter);
  }

  /**
   * For the card buttons that read it, the second argument is the TrackLogs item of the card, not
   * a list index, and is cast to it. After any click, including ids not listed, repair
   * availability is recomputed from the current product.
   */
  @Override
  public void onItemClick(View view, Object position) {
    switch (view.getId()) {
      case R.id.btnChooseReplacementOption:
        openReplacementOptions();
        break;
      case R.id.btnShowDropOffDetails:
        openRaiseRequest(true);
        break;
      case R.id.btnSchedulePickup:
        schedulePickupFlow();
        break;
      case R.id.btnShowInstructions:
        openRaiseRequest(false);
        break;
      case R.id.btnRateSheet:
        openRateSheet();
        break;
      case R.id.btnUpdateCourierDetails:
        openCourierDetails();
        break;
      case R.id.btnUploadForm:
        openDocumentUpload();
        break;
      case R.id.btnBookRepair:
        bookRepair(((TrackLogs) position).getDisplayInfo().isIsNormalRequest());
        break;
      case R.id.btnShowAccessoriesOptions:
      case R.id.btnShowBEROptions:
        openBerOptions(((TrackLogs) position).getStatus());
        break;
      case R.id.btnBookRepairAgain:
        bookRepairAgain();
        break;
      case R.id.btnInvoice:
      case R.id.btnPaymentBreakdown:
        openInvoice(false);
        break;
      case R.id.btnShowEstimation:
        openInvoice(true);
        break;
      case R.id.btnReachLocation:
        openDirections();
        break;
      case R.id.btnDecisionMatrixOutcome:
        openDecisionMatrix();
        break;
    }
    updateRepairAvailability();
  }

  /**
   * The second argument is the index of the card to bring into view and is kept in scrollPosition.
   * The snap helper is attached only when no fling listener exists, because attaching another snap
   * helper to a RecyclerView that already has one throws IllegalStateException on a reload.
   */
  @Override
  public void showTrackLogs(List<TrackLogs> trackLogs, int userImage) {
    scrollPosition = userImage;
    trackLogsAdapter = new AdapterBuilder2<>(context, TrackLogs.class,
            R.layout.item_track_box, this::createLogViewHolder)
            .withItems(trackLogs)
            .build();

    final LinearLayoutManager linearLayoutManager = new LinearLayoutManager
            (context, LinearLayoutManager.HORIZONTAL, false) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    };
    linearLayoutManager.scrollToPositionWithOffset(userImage, 0);
    rvTrackBox.setHasFixedSize(false);
    if (rvTrackBox.getOnFlingListener() == null) new LinearSnapHelper().attachToRecyclerView(rvTrackBox);
    rvTrackBox.setLayoutManager(linearLayoutManager);
    rvTrackBox.setAdapter(trackLogsAdapter);
    rvTrackBox.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
  }

  /**
   * Reads trackResponse, so the adapter must be built after showTrackRequest has stored a
   * response.
   */
  private VH_TrackLogs createLogViewHolder(View view) {
    return new VH_TrackLogs(view, this, this, picasso, trackResponse.getServiceTypeID());
  }

  /**
   * Leaves the previous value when there is no product; otherwise repair counts as available when
   * either repair or claim raising is allowed.
   */
  private void updateRepairAvailability() {
    if (product == null) return;
    repairAvailable = canRepair() || canRaiseClaim();
  }

  private boolean canRepair() {
    return product != null && product.isShowRepair() && product.isServiceable() && AppUtils.isServiceableOrHasPlans(product);
  }

  private boolean canRaiseClaim() {
    return product != null && product.isShowRaiseClaim() && product.isServiceable();
  }

  /**
   * Request code 2326; an OK result reloads the tracking data.
   */
  private void openRequestDetails() {
    if (product == null || serviceRequest == null) return;
    Intent intent = TrackDetailsActivity.createIntent(context, product, serviceRequest, cancelable, reschedulable, true, dropOffCenter);
    startActivityForResult(intent, 2326);
    overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
  }

  /**
   * Needs at least one replacement option or a buyout amount above 0, otherwise an error message
   * is shown. A reimbursement entry is appended at the end: two options become three entries, and
   * a null list with a buyout above 0 becomes a list holding only that entry. Request code 10021
   * reloads on OK.
   */
  private void openReplacementOptions() {
    if (product == null || serviceRequest == null || trackResponse == null) return;
    if ((trackResponse.getReplacementOption() == null || trackResponse.getReplacementOption().size() <= 0) &&
            !(trackResponse.getBuyoutAmount() > 0.0)) {
      showMessage(context.getString(R.string.something_went_wrong), true);
      return;
    }
    ArrayList<ReplacementOptionResponse> responses = trackResponse.getReplacementOption();
    ReplacementOptionResponse newResponse = new ReplacementOptionResponse();
    ReplacementOptionValue value = new ReplacementOptionValue();
    value.setBrandName(context.getString(R.string.get_reimbursed_instead));
    value.setReimbursmentText(context.getString(R.string.get_reimbursed_instead_description));
    newResponse.setOptionValues(value);
    if (responses == null) responses = new ArrayList<>();
    responses.add(newResponse);
    Intent intent = ReplacementActivity.createIntent(context, trackResponse, responses);
    startActivityForResult(intent, 10021);
    overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
  }

  /**
   * Proof-of-damage inspection counts as required only when a response exists and asks for it; the
   * brand id falls back to 0 without a product. Request code 2324 reloads on OK.
   */
  private void openDocumentUpload() {
    boolean isInspectionRequired = trackResponse != null && trackResponse.isRequireProofOfDamage();
    Intent intent = DocumentUploadActivity.createIntent(context,
            consumerServiceRequestId,
            serviceTypeId,
            product != null ? product.getBrandId() : 0,
            isInspectionRequired, product);
    startActivityForResult(intent, 2324);
    overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
  }

  /**
   * true opens the estimation under code 2323, which reloads on OK; false opens the invoice under
   * 2328, whose OK result may complete the request instead of reloading, depending on
   * serviceTypeId and ignoreRefresh.
   */
  private void openInvoice(boolean showPaymentDetails) {
    if (product == null) return;
    if (showPaymentDetails) {
      startActivityForResult(InvoiceActivity.createEstimationIntent(context, product, consumerServiceRequestId, serviceTypeId, true, false), 2323);
    } else {
      Intent intent = InvoiceActivity.createEstimationIntent(context, product, consumerServiceRequestId, serviceTypeId, false, false);
      startActivityForResult(intent, 2328);
    }
    overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
  }

  /**
   * Copies the current request id onto the product before the area search starts, so the next
   * screen links to this request; serviceRequest must be non-null here.
   */
  private void bookRepair(boolean normalWarrantyRepair) {
    if (product == null) return;
    product.setConsumerServiceRequestID(serviceRequest.getConsumerServiceRequestID());
    Intent intent = SearchAreaActivity.newIntent(context,
            product, "repair",
            4,
            false, normalWarrantyRepair,
            null, buildClaimArguments(), false);

    startActivity(intent);
    overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
  }

  /**
   * Missing plan ids become 0; for example a null sold-plan id with coverage id 12 yields sold
   * plan 0 and coverage 12.
   */
  private ClaimApprovedArguments buildClaimArguments() {
    ClaimApprovedArguments args = new ClaimApprovedArguments();
    args.setSoldPlanCoverageID(trackResponse.getSoldPlanCoverageID() != null ? trackResponse.getSoldPlanCoverageID().intValue() : 0);
    args.setSoldPlanID(trackResponse.getSoldPlanID() != null ? trackResponse.getSoldPlanID().intValue() : 0);
    args.setPlanCoverageID(trackResponse.getPlanCoverageID() != null ? trackResponse.getPlanCoverageID().intValue() : 0);
    return args;
  }

  /**
   * Decision-matrix modes are added only when the response has a non-empty list; otherwise the
   * arguments carry only the plan ids.
   */
  private void openDecisionMatrix() {
    if (product == null) return;
    ClaimApprovedArguments args = buildClaimArguments();
    if (trackResponse != null && trackResponse.getDecisionMatrixModes() != null && !trackResponse.getDecisionMatrixModes().isEmpty()) {
      args.setDecisionMatrixModes(trackResponse.getDecisionMatrixModes());
    }
    product.setConsumerServiceRequestID(serviceRequest.getConsumerServiceRequestID());
    Intent intent = SearchAreaActivity.newIntent(context, product,
            "repair", 4, false,
            false, null, args, false);
    startActivity(intent);
    overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
  }

  /**
   * Reloads the product with the raise-claim flag set; the result arrives through a presenter
   * callback rather than here.
   */
  private void bookRepairAgain() {
    if (product != null) {
      presenter2.loadProductDetails(product.getConsumerProductID(), true);
    }
  }

  /**
   * Uses trackResponse's reference id, so a response must have been loaded; true is passed from
   * the drop-off button and false from the instructions button.
   */
  private void openRaiseRequest(boolean normalWarrantyRepair) {
    Intent intent = RaiseRequestResponseActivity.createServiceRequestIntentWithDropOff(context,
            product,
            serviceRequest,
            trackResponse.getReferenceID(),
            7, flow, normalWarrantyRepair);
    startActivity(intent);
    overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
  }

  /**
   * The accessories and BER buttons both arrive here with the card's status; request code 2327
   * reloads on OK.
   */
  private void openBerOptions(String currentStatus) {
    if (product == null) return;
    Intent intent = BERActivity.createIntent(context,
            consumerServiceRequestId,
            serviceTypeId, currentStatus, product);
    startActivityForResult(intent, 2327);
    overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
  }

  /**
   * Warranty counts as applicable only when a request exists and reports it; request code 2329
   * reloads on OK.
   */
  private void openRateSheet() {
    if (product == null) return;
    boolean warrantyApplicable = serviceRequest != null && serviceRequest.IsWarrantyApplicable();

    Intent intent = RateUsActivity.createIntent(context,
            consumerServiceRequestId,
            product.getBrandID(),
            product.getProductSubcategoryName(),
            product.getBrandName(),
            product.getProductName(), "", serviceTypeId,
            warrantyApplicable, true);
    startActivityForResult(intent, 2329);
  }

  /**
   * Shares request code 2329 with the rate sheet; either OK result reloads.
   */
  private void openCourierDetails() {
    Intent intent = CourierDetailActivity.createIntent(context, product, consumerServiceRequestId);
    startActivityForResult(intent, 2329);
    overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
  }

  /**
   * Nothing happens without a logistics partner. With no vendors, or vendors but neither choice
   * flag set, the schedule screen opens directly; with vendors and either flag set, the user first
   * picks a vendor. For example two vendors with chooseLogisticsPartner true show the chooser.
   */
  public void schedulePickupFlow() {
    if (logisticsPartner == null) return;
    if (logisticsPartner.getVendorList() == null || logisticsPartner.getVendorList().size() <= 0) {
      openScheduleScreen(serviceRequest);
    } else if (logisticsPartner.isChooseLogisticsPartner() || logisticsPartner.isDedicatedDialog()) {
      showVendorChooser();
    } else {
      openScheduleScreen(serviceRequest);
    }
  }

  /**
   * Expects logisticsPartner to be set, as schedulePickupFlow checks; the title is formatted with
   * the app name, and a tap goes to onVendorSelected.
   */
  public void showVendorChooser() {
    ArrayList<Vendor> vendors = logisticsPartner.getVendorList();
    ItemListAdapter<Vendor> vendorAdapter = new AdapterBuilder2<>(context, Vendor.class,
            R.layout.item_logistics_partner,
            VH_LogisticsPartner::new)
            .withItems(vendors)
            .enableSelection(true)
            .setItemClickListener((pos, data) -> onVendorSelected(pos, data))
            .build();

    View sheetView = LayoutInflater.from(context).inflate(R.layout.bottomsheet_logistics_partner, null, false);
    RecyclerView rvPartners = sheetView.findViewById(R.id.rvLogisticsPartners);
    TextView tvVendorHeader = sheetView.findViewById(R.id.tvLogisticsTitle);
    tvVendorHeader.setText(String.format(getString(R.string.alrelio_assisted_pick_up), AppConfigHelper.getAppName(context)));
    rvPartners.setVisibility(View.VISIBLE);
    rvPartners.setLayoutManager(new LinearLayoutManager(context));
    rvPartners.setAdapter(vendorAdapter);

    bottomSheetDialog.setContentView(sheetView);
    bottomSheetDialog.show();
  }

  /**
   * The chosen vendor's id becomes the partner's delivery mode, which openScheduleScreen then
   * copies onto the request; the sheet is dismissed after the new screen starts.
   */
  private void onVendorSelected(int i, Object o) {
    Vendor vendor = (Vendor) o;
    logisticsPartner.setDeliveryMode(vendor.getVendorID());
    openScheduleScreen(serviceRequest);
    bottomSheetDialog.dismiss();
  }

  /**
   * Collapses the sheet if it exists, then copies partner, location and delivery mode onto the
   * request and sets its service type to 1 before passing it on. CLEAR_TOP is added, and request
   * code 2325 reloads on OK.
   */
  private void openScheduleScreen(ConsumerServiceRequest serviceRequest) {
    if (product == null) return;
    if (bottomSheet != null) bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    serviceRequest.setPartnerID(logisticsPartner.getPartnerID());
    serviceRequest.setPartnerServiceLocationID(logisticsPartner.getPartnerServiceLocationID());
    serviceRequest.setDeliveryMode(logisticsPartner.getDeliveryMode());
    serviceRequest.setServiceTypeID(1);
    Intent scheduleIntent = new Intent(context, ScheduleActivity.class);
    scheduleIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    Bundle bundle = new Bundle();
    bundle.putParcelable("ConsumerProduct", product);
    bundle.putParcelable("ConsumerServiceRequest", serviceRequest);
    bundle.putBoolean("isSchedulePickup", true);
    bundle.putParcelable("DropOffCenter", dropOffCenter);
    bundle.putBoolean("isPushed", true);
    scheduleIntent.putExtras(bundle);
    startActivityForResult(scheduleIntent, 2325);
    overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
  }

  /**
   * More than one address shows a chooser titled with the contact name, exactly one sends mail
   * straight away, and an empty array does nothing.
   */
  @OnClick
  void escalateToAlrelio() {
    String[] supportEmail = getSupportEmails();
    if (supportEmail.length > 1) {
      showEmailChooser(getString(R.string.email_brand, getSupportContactName()), supportEmail);
    } else if (supportEmail.length > 0) {
      sendSupportEmail(supportEmail[0], supportEmail);
    }
  }

  /**
   * Priority is the response's own support addresses when non-empty, then the first brand-connect
   * address when either support feature flag is on and the stored config has one, then the default
   * support address. For example a response with two support addresses returns both, ignoring the
   * config.
   */
  private String[] getSupportEmails() {
    String defaultSupportEmail = AppConfigHelper.getSupportEmail();
    String[] supportEmail = new String[]{defaultSupportEmail};

    if (FeatureFlags.brandConnectEnabled || FeatureFlags.supportInfoEnabled) {
      Config tempAppConfig = com.orhanobut.hawk.Hawk.get("appConfig");
      if (tempAppConfig != null && tempAppConfig.getBrandConnect() != null && tempAppConfig.getBrandConnect().getEmail() != null && tempAppConfig.getBrandConnect().getEmail().length > 0) {
        supportEmail[0] = tempAppConfig.getBrandConnect().getEmail()[0];
      }
    }

    return (trackResponse == null || trackResponse.getSupportInfo() == null ||
            ValueOrDefault.orDefault(trackResponse.getSupportInfo().getEmail(), new String[0]).get().length <= 0) ? supportEmail : trackResponse.getSupportInfo().getEmail();
  }

  /**
   * Without a contact name the generic contact_us title is used; otherwise contact_brand is
   * formatted with the name.
   */
  private String getSupportChooserTitle() {
    if (TextUtils.isEmpty(getSupportContactName())) return getString(R.string.contact_us);
    return String.format(getString(R.string.contact_brand), getSupportContactName());
  }

  /**
   * Prefers the response's contact name; without it the result is an empty string when both
   * support flags are off, or the configured brand name when either is on.
   */
  private String getSupportContactName() {
    return (trackResponse == null || trackResponse.getSupportInfo() == null || TextUtils.isEmpty(trackResponse.getSupportInfo().getContactName())) ? (!FeatureFlags.brandConnectEnabled && !FeatureFlags.supportInfoEnabled) ? "" : AppConfigHelper.getBrandName() : trackResponse.getSupportInfo().getContactName();
  }

  /**
   * The item tap sends to the address at the tapped index of the same array shown in the list.
   */
  private void showEmailChooser(String title, String[] emails) {
    View sheetView = LayoutInflater.from(context).inflate(R.layout.bottomsheet_with_list, null, false);
    TextView tvTitle = sheetView.findViewById(R.id.tvBottomSheetTitle);
    ListView listView = sheetView.findViewById(R.id.bottomSheetList);
    tvTitle.setText(title);
    listView.setAdapter(new ArrayAdapter(context, R.layout.item_bottom_sheet_with_list, emails));
    listView.setOnItemClickListener((adapterView, v, i, l) -> onEmailChosen(emails, adapterView, v, i, l));
    bottomSheetDialog.setContentView(sheetView);
    bottomSheetDialog.show();
  }

  private void onEmailChosen(String[] emails, AdapterView adapterView, View v, int i, long l) {
    sendSupportEmail(emails[i], emails);
    if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) bottomSheetDialog.dismiss();
  }

  /**
   * The subject uses the integration id labelled with the app name, else the reference id labelled
   * as service, else stays empty; trackResponse must be set. Profile fields are added to the body
   * only under the feature flag, with missing values replaced by empty strings, and a mailto
   * chooser is started.
   */
  private void sendSupportEmail(String email, String[] emails) {
    String emailSubject = "";
    if (TextUtils.isEmpty(trackResponse.getIntegrationID()) == false) {
      emailSubject = getString(R.string.service_refrence_id, getString(R.string.app_name), trackResponse.getIntegrationID());
    } else if (TextUtils.isEmpty(trackResponse.getReferenceID()) == false) {
      emailSubject = getString(R.string.service_refrence_id, getString(R.string.service), trackResponse.getReferenceID());
    }
    String profileDetails = "";
    if (FeatureFlags.profileDetailsEnabled) {
      String name = deviceInfo.getValue("ConsumerName");
      String address = deviceInfo.getAddress();
      String emailId = deviceInfo.getValue("ConsumerEmail");

      profileDetails = getString(R.string.profile_details,
              TextUtils.isEmpty(name) ? "" : name,
              TextUtils.isEmpty(address) ? "" : address,
              TextUtils.isEmpty(emailId) ? "" : emailId);
    }
    String emailBody = getString(R.string.support_mail_content, profileDetails);
    final Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
            "mailto", email, null));
    emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
    emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody);
    startActivity(Intent.createChooser(emailIntent, getSupportChooserTitle()));
  }

  /**
   * Clears the whole task so home becomes its only screen, then finishes this one.
   */
  @Override
  public void navigateToHome() {
    Intent intent = new Intent(context, HomeActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
    finish();
    overridePendingTransition(R.anim.fadein, R.anim.slide_down_bottom);
  }

  private void callNumber(String number, View view) {
    AppUtils.dialPhoneNumber(this, number);
  }

  /**
   * Replaces any earlier handler, so the call button dials whichever number was set last.
   */
  private void setCallNumber(final String number) {
    tvCall.setOnClickListener(view -> callNumber(number, view));
  }

  @Override
  public void setLoading(boolean b) {
    this.ignoreRefresh = b;
  }

  @Override
  public void onCompleted() {
    refreshTrackData();
  }

  @Override
  public void showRefreshing() {
    srlGetTrackDetails.setRefreshing(true);
  }

  @Override
  public void showNoInternet() {
    srlGetTrackDetails.setRefreshing(false);
  }

  /**
   * Switches the sheet between collapsed and expanded, and leaves any other state unchanged.
   */
  @SuppressWarnings("unused")
  @OnClick
  public void expandSheet() {
    // bottomSheet comes from showTrackDetails, so this must not run before track details are
    // shown.
    if (bottomSheet.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
      llBottomActions.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context,
              R.color.bottom_sheet_background));
      bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    } else if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
      llBottomActions.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context,
              R.color.bottom_sheet_background));
      bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
  }

  /**
   * Collapses only an expanded sheet, but returns true in every state, so every touch it receives
   * counts as handled.
   */
  @OnTouch
  public boolean collapseSheet() {
    if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
      bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
      llBottomActions.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context,
              R.color.bottom_sheet_background));
      flTouchContainer.setVisibility(View.GONE);
    }
    return true;
  }

  @SuppressWarnings("unused")
  @OnClick
  public void refreshTrack() {
    refreshTrackData();
  }

  @Override
  public void onRefresh() {
    refreshTrackData();
  }

  /**
   * The receiver is registered on each resume and unregistered on each pause, keeping the calls
   * paired.
   */
  @Override
  protected void onResume() {
    super.onResume();
    registerReceiver(refreshReceiver, new IntentFilter("com.google.android.c2dm.intent.RECEIVE"));
    RxBus2.subscribeKeyed("appOnline", this, o -> onAppOnline(o));
  }

  /**
   * Reloads only when the helper confirms a connection at the time of the event.
   */
  private void onAppOnline(Object o) throws Exception {
    if (NetworkStateHelper.isConnected()) {
      Logger.i("App Online. Refreshing device details");
      refreshTrackData();
    }
  }

  @OnClick
  public void backPress() {
    onBackPressed();
  }

  /**
   * An open bottom sheet is dismissed first and back goes no further. Otherwise the base handling
   * runs and an update event is posted; the three tags ServiceFragment, ActionUtils and
   * HomeFragment finish with a slide-down animation, and any other tag, including an empty one,
   * leads to home.
   */
  @Override
  public void onBackPressed() {
    if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
      bottomSheetDialog.dismiss();
      return;
    }
    if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
      bottomSheetDialog.dismiss();
      return;
    }
    super.onBackPressed();
    RxBus2.post("serviceRequestUpdatedFromTrack", "serviceRequestUpdatedFromTrack");
    if (screenTag.equalsIgnoreCase("ServiceFragment") ||
            screenTag.equalsIgnoreCase("ActionUtils") ||
            screenTag.equalsIgnoreCase("HomeFragment")) {
      finish();
      overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
    } else if (screenTag.equalsIgnoreCase("RequestSubmittedScreen") ||
            screenTag.equalsIgnoreCase("TrackNotifications")) {
      navigateToHome();
    } else {
      navigateToHome();
    }
  }

  /**
   * The presenter is disposed before the base teardown so it stops delivering callbacks to this
   * screen.
   */
  @Override
  @SuppressWarnings("ConstantConditions")
  protected void onDestroy() {
    if (presenter2 != null) {
      presenter2.dispose();
    }
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    super.onPause();
    unregisterReceiver(refreshReceiver);
  }

  /**
   * Returns a copy of customerLatLng, which must have been parsed from the response first.
   */
  @Override
  protected LatLng getDestinationLatLng() {
    return new LatLng(customerLatLng.latitude, customerLatLng.longitude);
  }

  /**
   * The customer point is always included; the service centre is added in preference to the
   * engineer when both apply.
   */
  @Override
  protected void extendBounds(LatLngBounds.Builder builder) {
    builder.include(customerLatLng);
    if (showServiceCenter && serviceLocationLatLng != null) {
      builder.include(serviceLocationLatLng);
    } else if (showEngineer && engineerLatLng != null) {
      builder.include(engineerLatLng);
    }
  }

  /**
   * Codes 2323 to 2327, 2329 and 10021 reload on OK. 2328 completes the request instead when the
   * type is 15 and ignoreRefresh is false, and reloads otherwise. Any result other than RESULT_OK
   * is left to the base class alone.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case 2323:
        case 2324:
        case 2325:
        case 2326:
        case 2327:
        case 2329:
          refreshTrackData();
          break;
        case 10021:
          refreshTrackData();
          break;
        case 2328:
          if (serviceTypeId == 15 && !ignoreRefresh)
            presenter2.completeBerRequest(consumerServiceRequestId);
          else refreshTrackData();
          break;
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Shows the same processing dialog as showLoading; the message argument is not displayed.
   */
  @Override
  public void showProgress(String message) {
    showLoading();
  }

  @Override
  public void showText(String text) {
    showProgress(text);
  }

  @Override
  protected MapView getMapView() {
    return mvLocation;
  }

  @OnClick
  public void schedulePickUp() {
    schedulePickupFlow();
  }

  /**
   * Hides the shipping, tracking-id and live-status views first, so only data in this response
   * shows them. Shipping labels appear only when documents exist, documents apply and no delivery
   * address is shown; the waybill number also feeds copyReferenceID. For types 11 and 1 with the
   * sheet on, the pickup details fill the sheet, and the card scroll position is restored either
   * way.
   */
  @Override
  public void showPickupDetails(PickupDropLogisticsDetails pickupDetails) {
    this.pickupDetails = pickupDetails;
    llShippingContainer.setVisibility(View.GONE);
    llTrackingIDContainer.setVisibility(View.GONE);
    btnTrackLiveStatus.setVisibility(View.GONE);
    if (this.pickupDetails != null) {
      if (this.pickupDetails.getLogisticsDocs() == null || this.pickupDetails.getLogisticsDocs().isEmpty()) {
        llShippingContainer.setVisibility(View.GONE);
      } else {
        llShippingContainer.setVisibility(showLogisticsDocs && !showDeliveryAddress ? View.VISIBLE : View.GONE);
      }
      btnTrackLiveStatus.setVisibility(!TextUtils.isEmpty(this.pickupDetails.getVendorTrackingUrl()) ? View.VISIBLE : View.GONE);
      waybillNumber = this.pickupDetails.getWaybillNumber();
      if (!TextUtils.isEmpty(waybillNumber)) {
        llTrackingIDContainer.setVisibility(View.VISIBLE);
        txtTrackingID.setVisibility(View.VISIBLE);
        txtTrackingID.setText(waybillNumber);
      } else {
        llTrackingIDContainer.setVisibility(View.GONE);
      }

      int selectedServiceTypeId = ValueOrDefault.orDefault(trackResponse.getServiceTypeID(), 0).get();
      if ((selectedServiceTypeId == 11 ||
              selectedServiceTypeId == 1) && showBottomSheet)
        showPickupDetails2(pickupDetails);
    }
    ((LinearLayoutManager) rvTrackBox.getLayoutManager()).scrollToPositionWithOffset(scrollPosition, 0);
  }

  /**
   * pickupDetails must already be set; the live-status button is only made visible when a tracking
   * URL exists.
   */
  @OnClick
  public void openLiveTrackStatus() {
    if (!TextUtils.isEmpty(pickupDetails.getVendorTrackingUrl())) {
      startActivity(WebViewActivity.newIntent(context, pickupDetails.getVendorTrackingUrl(), "", "", false, false, false, false, false));
      overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }
  }

  /**
   * Starts one download per logistics document and does nothing when none are present.
   */
  @OnClick
  public void downloadLabels() {
    if (pickupDetails != null && pickupDetails.getLogisticsDocs() != null && pickupDetails.getLogisticsDocs().size() > 0) {
      for (PickupDocuments documents : pickupDetails.getLogisticsDocs())
        downloadLabel(documents);
    }
  }

  @OnClick
  public void showDescriptionBS() {
    dialog = AppUtils.showEmailDocumentDialog(this, deviceInfo);
    Button btnSubmit = dialog.findViewById(R.id.btnYes);
    EditText etExtraDetails = dialog.findViewById(R.id.etInput);
    btnSubmit.setOnClickListener(view -> submitDescription(etExtraDetails, view));
    dialog.show();
    etExtraDetails.requestFocus();
  }

  /**
   * Trimmed input that is empty or fails StringUtils.matchesPattern gets the invalid-email message
   * and the dialog stays open; on success the keyboard hides and the dialog waits for
   * showRescheduleDone to dismiss it.
   */
  private void submitDescription(EditText etExtraDetails, View view) {
    String extraInfo = etExtraDetails.getText().toString().trim();
    if (TextUtils.isEmpty(extraInfo) || !StringUtils.matchesPattern(extraInfo)) {
      showMessage(getString(R.string.email_notValid), true);
      return;
    }
    hideKeyboard();
    presenter2.sendLogisticsDocs(serviceRequest.getConsumerServiceRequestID(), extraInfo);
  }

  @Override
  public void showRescheduleDone() {
    if (dialog != null && dialog.isShowing())
      dialog.dismiss();
    AppUtils.showDocumentsMailedDialog(context, bottomSheetDialog, serviceRequest.getServiceTypeID());
  }

  /**
   * Skips when the response has no reference id; for example image text "Label" and reference "R1"
   * give "Label-R1.pdf".
   */
  private void downloadLabel(PickupDocuments documents) {
    if (trackResponse.getReferenceID() == null) return;
    final String fileName = documents.getImageText() + "-" + trackResponse.getReferenceID() + ".pdf";
    AppUtils.downloadFile(this, documents.getImageUrl(), fileName);
  }

  /**
   * Flags come from the card at imageIndex; when the index is past the end, the earlier flags are
   * kept and only the map is turned off. Sheet content is chosen in priority order: engineer,
   * service centre, drop-off for types 17 and 23, then pickup for 11 and 1. When shown, the map
   * takes half the screen height, 960 px on a 1920 px screen. The sheet is hidden with zero peek
   * height when nothing applies.
   */
  @Override
  public void showTrackDetails(TrackRequestResponse trackRequestResponse, ArrayList<TrackLogs> trackLogs, int imageIndex) {
    showDeliveryAddress = ValueOrDefault.orDefault(trackRequestResponse.getShowDeliveryAddress(), false).get();
    boolean showMap = false;
    if (trackLogs.size() > imageIndex) {
      showEngineer = trackLogs.get(imageIndex).getDisplayInfo().isShowEngineerDetail() && engineer != null;
      showServiceCenter = trackLogs.get(imageIndex).getDisplayInfo().isShowServiceCentreDetail() && serviceLocation != null;
      showDropOffCenter = trackLogs.get(imageIndex).getDisplayInfo().isShowDropOffCenterDetail() && dropOffCenter != null;
      showLogisticsDocs = trackLogs.get(imageIndex).getDisplayInfo().isShowDocument() ||
              trackLogs.get(imageIndex).getDisplayInfo().isShowLogisticsInstruction();
      showSchedulePickup = trackLogs.get(imageIndex).getDisplayInfo().isShowSchedulePickup();
      showBottomSheet = trackLogs.get(imageIndex).getDisplayInfo().isShowBottomSheet();
      showMap = trackLogs.get(imageIndex).getDisplayInfo().isShowMap();
    }
    int selectedServiceTypeId = ValueOrDefault.orDefault(trackResponse.getServiceTypeID(), 0).get();
    if (showEngineer && engineer != null) {
      showEngineerDetails(engineer);
    } else if (showServiceCenter && serviceLocation != null) {
      showServiceLocationDetails(serviceLocation);
    } else if ((selectedServiceTypeId == 17 ||
            selectedServiceTypeId == 23) && showBottomSheet) {
      showDropOffDetails(dropOffCenter);
    } else if ((selectedServiceTypeId == 11 ||
            selectedServiceTypeId == 1) && showBottomSheet) {
      showPickupDetails2(pickupDetails);
    }

    //map container
    if (showMap) {
      rlMapContainer.setVisibility(View.VISIBLE);
      final int screenHeight = AppUtils.getScreenHeight();
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.MATCH_PARENT,
              screenHeight / 2);
      rlMapContainer.setLayoutParams(params);
      setupMap();
    } else {
      rlMapContainer.setVisibility(View.GONE);
    }

    bottomSheet = BottomSheetBehavior.getBehavior(llBottomActions);
    bottomSheet.setBottomSheetCallback(createBottomSheetCallback());
    if (!showEngineer && !showServiceCenter && !showDropOffCenter && !showSchedulePickup && !isSheetExpanded()) {
      llBottomActions.setVisibility(View.GONE);
      llBottomActions.setPadding(0, 0, 0, 0);
      llTrackActivity.setPadding(0, 0, 0, 0);
      bottomSheet.setPeekHeight(0);
    } else {
      int padding = getResources().getDimensionPixelOffset(R.dimen.peek_padding);
      int peekHeight = getResources().getDimensionPixelSize(R.dimen.peek_height);
      llBottomActions.setVisibility(View.VISIBLE);
      llBottomActions.setPadding(padding, padding, padding, padding);
      llTrackActivity.setPadding(0, 0, 0, peekHeight);
      llBottomActions.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context,
              R.color.bottom_sheet_background));
      bottomSheet.setPeekHeight(peekHeight);
    }
  }

  //getCustomerAddress LatLng, ServiceLocation in Coordinates
  private void parseLocations() {
    // Customer coordinates are set only when both strings are non-empty. The engineer string is
    // split on commas: "12.5, 77.6" gives (12.5, 77.6), while a value without a comma leaves the
    // old point. A non-numeric part throws NumberFormatException, and the drop-off point is read
    // from the centre's numeric fields.
    if (trackResponse == null) return;
    if (!TextUtils.isEmpty(trackResponse.getLat()) && !TextUtils.isEmpty(trackResponse.getLng()))
      customerLatLng = new LatLng(Double.parseDouble(ValueOrDefault.orDefault(trackResponse.getLat(), "0").get()),
              Double.parseDouble(ValueOrDefault.orDefault(trackResponse.getLng(), "0").get()));
    if (serviceLocation != null && !TextUtils.isEmpty(serviceLocation.getLat()) && !TextUtils.isEmpty(serviceLocation.getLng())) {
      double latitude = Double.parseDouble(serviceLocation.getLat());
      double longitude = Double.parseDouble(serviceLocation.getLng());
      serviceLocationLatLng = new LatLng(latitude, longitude);
    }
    String currentLocation = trackResponse.getCurrentLatLng();
    if (!TextUtils.isEmpty(currentLocation)) {
      String[] latLng = currentLocation.split(",");
      if (latLng.length > 1) {
        double engineerLatitude = Double.parseDouble(latLng[0].trim());
        double engineerLongitude = Double.parseDouble(latLng[1].trim());
        engineerLatLng = new LatLng(engineerLatitude, engineerLongitude);
      }
    }
    if (dropOffCenter == null) return;
    dropOffLatLng = new LatLng(dropOffCenter.getLat(), dropOffCenter.getLng());
  }

  @OnClick
  public void copyReferenceID() {
    // Copies the waybill number from the last pickup details, which may be null when none has
    // arrived.
    AppUtils.copyToClipboard(context, "tracking_id", waybillNumber);
  }

  /**
   * With a delivery address the drop address is shown and the time slot hidden; otherwise the
   * pickup address is shown with a slot such as "14:00:00" and "16:00:00" formatted as "2:00 PM -
   * 4:00 PM" after the reformatted day. The slot appears only when all three parts are present.
   * The shared button becomes a reschedule action only after logistics have loaded and the card
   * allows pickup scheduling.
   */
  private void showPickupDetails2(PickupDropLogisticsDetails pickupDetails) {
    if (pickupDetails != null) {
      tvServiceCenterName.setVisibility(View.GONE);
      if (showDeliveryAddress) {
        tvBottomActionHeader.setText(context.getString(R.string.pickup_details));
        pickupTimeContainer.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(pickupDetails.getDropAddress())) {
          tvAddressHeader.setVisibility(View.VISIBLE);
          tvAddressHeader.setVisibility(View.VISIBLE);
          tvServiceCenterAddress.setVisibility(View.VISIBLE);
          tvServiceCenterAddress.setText(pickupDetails.getDropAddress());
          tvAddressHeader.setText(context.getString(R.string.delivery_address));
        } else {
          tvServiceCenterAddress.setVisibility(View.GONE);
          tvAddressHeader.setVisibility(View.GONE);
        }
      } else {
        tvBottomActionHeader.setText(context.getString(R.string.pickup_details));
        if (!TextUtils.isEmpty(pickupDetails.getPickUpAddress())) {
          tvAddressHeader.setVisibility(View.VISIBLE);
          tvAddressHeader.setVisibility(View.VISIBLE);
          tvServiceCenterAddress.setVisibility(View.VISIBLE);
          tvServiceCenterAddress.setText(pickupDetails.getPickUpAddress());
          tvAddressHeader.setText(context.getString(R.string.pickup_address));
        } else {
          tvServiceCenterAddress.setVisibility(View.GONE);
          tvAddressHeader.setVisibility(View.GONE);
        }
        tvScheduleTimeHeader.setVisibility(View.VISIBLE);
        tvScheduleTime.setVisibility(View.VISIBLE);
        pickupTimeContainer.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(pickupDetails.getScheduledFromTime()) &&
                !TextUtils.isEmpty(pickupDetails.getScheduledToTime()) &&
                !TextUtils.isEmpty(pickupDetails.getScheduledDateTime())) {
          String fromTime = DateUtils2.convertDateWithZone(pickupDetails.getScheduledFromTime(),
                  "HH:mm:ss", "h:mm a", context, false);
          String toTime = DateUtils2.convertDateWithZone(pickupDetails.getScheduledToTime(),
                  "HH:mm:ss", "h:mm a", context, false);
          String dateTime = DateUtils2.convertDateWithZone(pickupDetails.getScheduledDateTime(),
                  "yyyy-MM-dd", "E, dd MMM", context, false);
          tvScheduleTime.setVisibility(View.VISIBLE);
          tvScheduleTime.setText(String.format("%s | %s - %s", dateTime, fromTime, toTime));
        } else {
          tvScheduleTime.setVisibility(View.GONE);
        }
      }
      tvSchedulePickUp.setVisibility(View.GONE);
      llTrackingIDContainer.setVisibility(View.VISIBLE);
      llCenterDetails.setVisibility(View.VISIBLE);
      llMapAndCallContainer.setVisibility(View.GONE);
      llEmail.setVisibility(View.GONE);
    } else {
      pickupTimeContainer.setVisibility(View.GONE);
    }
    if (logisticsLoaded && showSchedulePickup) {
      btnChangeDropOffCenter.setVisibility(View.VISIBLE);
      btnChangeDropOffCenter.setText(context.getString(R.string.reschedule_pickup));
      btnChangeDropOffCenter.setOnClickListener(this::rescheduleSchedulePickup);
    } else {
      btnChangeDropOffCenter.setVisibility(View.GONE);
    }
  }

  private void rescheduleSchedulePickup(View view) {
    schedulePickupFlow();
  }

  /**
   * The photo loads only when a profile URL exists; a load failure is logged through the app's
   * error logger and leaves the placeholder.
   */
  @SuppressWarnings("ConstantConditions")
  private void showEngineerDetails(EngineerDetails engineerDetails) {
    setCallNumber(engineerDetails.getMobileNo());
    llCenterDetails.setVisibility(View.GONE);
    rlEngineerDetails.setVisibility(View.VISIBLE);
    tvMapsTitle.setVisibility(View.GONE);
    llEmail.setVisibility(View.GONE);
    tvCall.setVisibility(View.VISIBLE);
    dividerCall.setVisibility(View.VISIBLE);
    llEstimatedTime.setVisibility(View.GONE);
    if (!TextUtils.isEmpty(engineerDetails.getProfileImage())) {
      picasso.load(engineerDetails.getProfileImage()).placeholder(R.drawable.loading_animation).fit()
              .transform(new LoadingView(context.getResources().getDimension(R.dimen._50dp) / 2f))
              .into(ivEngineerPic,
                      new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                          Logger.d("Success");
                        }

                        @Override
                        public void onError(Exception exception) {
                          AlrelioApp.logError(exception);
                        }
                      }
              );
    }
    tvBottomActionHeader.setText(R.string.service_xpert);
    tvEngineerName.setText(engineerDetails.getName());
  }

  /**
   * Contact number 1 is dialled when present, else number 2. The header reads courier_details for
   * type 25 and service_center otherwise, and the address is the landmark followed by ", " and the
   * address, for example "Near park, Main St".
   */
  @SuppressWarnings("ConstantConditions")
  private void showServiceLocationDetails(ServiceLocation centerDetail) {
    setCallNumber(TextUtils.isEmpty(centerDetail.getContactNo1()) ? centerDetail.getContactNo2() : centerDetail.getContactNo1());
    llCenterDetails.setVisibility(View.VISIBLE);
    rlEngineerDetails.setVisibility(View.GONE);
    tvMapsTitle.setVisibility(View.VISIBLE);
    if (!FeatureFlags.hideEmailOptions) llEmail.setVisibility(View.VISIBLE);
    tvCall.setVisibility(View.VISIBLE);
    dividerCall.setVisibility(View.VISIBLE);
    tvBottomActionHeader.setText(serviceTypeId == 25 ?
            R.string.courier_details : R.string.service_center);

    tvServiceCenterName.setText(centerDetail.getServiceLocationName());
    tvServiceCenterAddress.setText(centerDetail.getLandmark());
    tvServiceCenterAddress.append(!TextUtils.isEmpty(centerDetail.getAddress()) ? (", " + centerDetail.getAddress()) : "");
  }

  /**
   * The header and buttons are set even when the centre is null, but the detail rows then keep
   * their earlier content. This method only relabels the change button; its click handler comes
   * from setupDropOffButton.
   */
  private void showDropOffDetails(ServiceCenter centerDetail) {
    Logger.d("setupDropOffCenterDetails called");
    tvBottomActionHeader.setVisibility(View.VISIBLE);
    tvBottomActionHeader.setText(R.string.drop_off_details);
    if (centerDetail != null) {
      llCenterDetails.setVisibility(View.VISIBLE);
      rlEngineerDetails.setVisibility(View.GONE);
      tvMapsTitle.setVisibility(View.VISIBLE);
      if (!FeatureFlags.hideEmailOptions) llEmail.setVisibility(View.VISIBLE);
      if (!TextUtils.isEmpty(centerDetail.getContactNo())) {
        tvCall.setVisibility(View.VISIBLE);
        dividerCall.setVisibility(View.VISIBLE);
        setCallNumber(centerDetail.getContactNo());
      } else {
        tvCall.setVisibility(View.GONE);
        dividerCall.setVisibility(View.GONE);
      }
      tvAddressHeader.setText(context.getString(R.string.drop_off_address));
      if (!TextUtils.isEmpty(centerDetail.getServiceLocationName())) {
        tvServiceCenterName.setVisibility(View.VISIBLE);
        tvServiceCenterName.setText(centerDetail.getServiceLocationName());
      } else {
        tvServiceCenterName.setVisibility(View.GONE);
      }
      if (!TextUtils.isEmpty(centerDetail.getAddress())) {
        tvServiceCenterAddress.setVisibility(View.VISIBLE);
        tvServiceCenterAddress.setText(centerDetail.getAddress());
      } else {
        tvServiceCenterAddress.setVisibility(View.GONE);
      }
    }
    tvSchedulePickUp.setVisibility(showSchedulePickup ? View.VISIBLE : View.GONE);
    if (showDropOffCenter) {
      btnChangeDropOffCenter.setVisibility(View.VISIBLE);
      btnChangeDropOffCenter.setText(context.getString(R.string.btn_another_drop_off_location));
    } else btnChangeDropOffCenter.setVisibility(View.GONE);
  }

  /**
   * Overlay alpha equals the slide offset and it hides at exactly 0. Side margins are the 18dp
   * size minus the 10dp size scaled by the offset: at density 2, offset 0 gives 36 px and offset
   * 0.5 gives 36 − 10 = 26 px.
   */
  private com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback createBottomSheetCallback() {
    return new com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback() {
      @Override
      public void onStateChanged(View bottomSheet, int newState) {
      }

      @Override
      public void onSlide(View bottomSheet, float slideOffset) {
        flTouchContainer.setAlpha(slideOffset);
        if (slideOffset == 0.0f) flTouchContainer.setVisibility(View.GONE);
        else if (slideOffset <= 1f) flTouchContainer.setVisibility(View.VISIBLE);
        final int margin = -Math.round(slideOffset *
                getResources().getDimensionPixelSize(R.dimen._10dp)) +
                getResources().getDimensionPixelSize(R.dimen._18dp);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) llBottomActions.getLayoutParams();
        //noinspection SuspiciousNameCombination
        layoutParams.setMargins(margin, 0, margin, 0);
        llBottomActions.setLayoutParams(layoutParams);
      }
    };
  }

  /**
   * Nothing is drawn without a customer point. After the customer pin, exactly one of three routes
   * is drawn, with the service centre checked before the engineer and the engineer before the
   * drop-off centre.
   */
  @Override
  protected void prepareMap(com.google.android.gms.maps.GoogleMap googleMap) {
    if (customerLatLng == null) return;
    googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(customerLatLng)
            .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.customer_pin))
            .title(getString(R.string.your_address)));
    if (showServiceCenter) {
      onMapReady(googleMap);
    } else if (showEngineer) {
      addServiceCenterMarker(googleMap);
    } else if (showDropOffCenter) {
      addDropOffMarker(googleMap);
    }
  }

  /**
   * routeBounds and boundsFitted belong to the base map screen. With no route yet the camera zooms
   * to 17 and a route is requested; once a route exists, a customer outside it triggers a redraw,
   * otherwise the camera fits the bounds with 50 px padding and the map gets 80 px padding.
   */
  private void onMapReady(com.google.android.gms.maps.GoogleMap googleMap) {
    if (serviceLocationLatLng == null || customerLatLng == null) return;
    googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(serviceLocationLatLng)
            .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.engineer_pin))
            .title(serviceLocation.getServiceLocationName()));
    googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(serviceLocationLatLng));
    if (routeBounds == null) {
      animateCamera(com.google.android.gms.maps.CameraUpdateFactory.zoomTo(17.0F));
      drawDirections(customerLatLng, serviceLocationLatLng);
    } else {
      if (routeBounds.contains(customerLatLng) == false) {
        boundsFitted = false;
        drawDirections(customerLatLng, serviceLocationLatLng);
      } else {
        animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(routeBounds, 50));
        googleMap.setPadding(80, 80, 80, 80);
      }
    }
  }

  private void addServiceCenterMarker(com.google.android.gms.maps.GoogleMap googleMap) {
    // Places the marker at engineerLatLng but uses the service location name, when there is one, as its title.
    if (engineerLatLng == null || customerLatLng == null) return;
    googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(engineerLatLng)
            .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.engineer_pin))
            .title(serviceLocation != null ? serviceLocation.getServiceLocationName() : null));
    // The camera and route handling matches onMapReady, using the engineer point as the far end.
    googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(engineerLatLng));
    if (routeBounds == null) {
      animateCamera(com.google.android.gms.maps.CameraUpdateFactory.zoomTo(17.0F));
      drawDirections(customerLatLng, engineerLatLng);
    } else {
      if (routeBounds.contains(customerLatLng) == false) {
        boundsFitted = false;
        drawDirections(customerLatLng, engineerLatLng);
      } else {
        animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(routeBounds, 50));
        googleMap.setPadding(80, 80, 80, 80);
      }
    }
  }

  private void addDropOffMarker(com.google.android.gms.maps.GoogleMap googleMap) {
    // Places the marker at dropOffLatLng but uses the service location name, when there is one, as its title.
    if (dropOffLatLng == null || customerLatLng == null) return;
    googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(dropOffLatLng)
            .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.engineer_pin))
            .title(serviceLocation != null ? serviceLocation.getServiceLocationName() : null));
    // The camera and route handling matches onMapReady, using the drop-off point as the far end.
    googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(dropOffLatLng));
    if (routeBounds == null) {
      animateCamera(com.google.android.gms.maps.CameraUpdateFactory.zoomTo(17.0F));
      drawDirections(customerLatLng, dropOffLatLng);
    } else {
      if (routeBounds.contains(customerLatLng) == false) {
        boundsFitted = false;
        drawDirections(customerLatLng, dropOffLatLng);
      } else {
        animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(routeBounds, 50));
        googleMap.setPadding(80, 80, 80, 80);
      }
    }
  }

  /**
   * Needs both serviceLocationLatLng and serviceLocation to be set, since it reads them directly.
   */
  @OnClick
  public void setGoogleMapsNavigation() {
    openNavigation(serviceLocationLatLng.latitude, serviceLocationLatLng.longitude, serviceLocation.getServiceLocationName());
  }

  protected void onLocationReady() {
    //Nothing to do
  }

  @Override
  protected void updateMap(com.google.android.gms.maps.GoogleMap googleMap) {
    //Nothing to do
  }

  @Override
  public void onLocationAddressed(double latitude, double longitude, List<? extends Address> addresses, String fullAddress) {
    //Nothing to do
  }

  @Override
  public void onLocationPermissionDenied() {
    //Nothing to do
  }

  @Override
  public void onLocationSettingsUnavailable() {
    //Nothing to do
  }

  /**
   * The base activity reports through this screen as its view.
   */
  @Override
  protected BaseView2 getBaseView() {
    return this;
  }

  @Override
  protected void onLocationChanged(Location location) {
    //Nothing to do
  }

  public void onPermissionGranted() {
    //Nothing to do
  }

  @Override
  public void onPermissionDenied() {
  }

  @Override
  public void showPlaceSuggestions(List<AddressItem> addressItems) {
    //Nothing to do
  }

  @Override
  public void onAddressSaved(ConsumerAddress address) {
    //Nothing to do
  }

  /**
   * The title falls back from title to header text to the normal_repair string, and the subtitle
   * prefers status text over description. When isRequestNoDelivery is true the buttons read cancel
   * and create-token; otherwise only okay appears, with the positive text empty.
   */
  @Override
  public void showEligibility(CheckEligibility eligibility, boolean isRequestNoDelivery) {
    String title = TextUtils.isEmpty(eligibility.getTitle())
            ? (TextUtils.isEmpty(eligibility.getHeaderText())
            ? context.getString(R.string.normal_repair)
            : eligibility.getHeaderText())
            : eligibility.getTitle();
    String message = eligibility.getSubtitle();
    String subtitle = TextUtils.isEmpty(eligibility.getStatusText()) ?
            eligibility.getDescription() : eligibility.getStatusText();
    String negativeText = getString(isRequestNoDelivery ? R.string.cancel : R.string.okay);
    String positiveText = isRequestNoDelivery ? getString(R.string.create_token) : "";
    UiHelpersKt.showBottomSheet(this,
            title, message, subtitle,
            negativeText,
            positiveText,
            true, null,
            this::submitCreateToken, null,
            !isRequestNoDelivery);
  }

  private void submitCreateToken() {
    // Uses the partner location id from the intent or, failing that, from the first track
    // response.
    presenter2.generateToken(consumerServiceRequestId, deviceInfo.getConsumerID(), partnerServiceLocationId);
  }

  /**
   * VH_TrackLogs asks this through TrackPermissions; it becomes true once showLogisticsRecycler
   * has run.
   */
  @Override
  public boolean canSchedulePickup() {
    return logisticsLoaded;
  }

  /**
   * Reports the value last computed by updateRepairAvailability, false until a product has been
   * seen.
   */
  @Override
  public boolean canRaiseRequestAgain() {
    return repairAvailable;
  }

  @OnClick
  public void ignoreClick() {
  }
}
