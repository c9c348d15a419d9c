/*
 * Binds the track-request screen's layout to its activity. Each constructor first lets
 * BaseActivity_ViewBinding bind the shared base views, then looks up each view by resource id
 * under the source view and stores it in the activity's field of the same name. Views that also
 * trigger behaviour get a click or touch listener that calls straight into an activity method, and
 * the raw view carrying each listener is kept in a private field here. Every lookup is a required
 * one, so a layout missing any of these ids fails at bind time with an exception that quotes the
 * description string.
 */
package alrelio.android.consumer.service.track.trackRequest;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;
import alrelio.android.consumer.common.customViews.VerticalScrollView;
import alrelio.android.consumer.common.customViews.VerticalSwipeRefresh;

public class TrackRequestActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields are filled and whose methods the listeners call; listeners capture
   * the final constructor parameter, not this field.
   */
  private TrackRequestActivity target;

  /**
   * This and the other private View fields hold only views that carry a listener; each is assigned
   * right before its listener is attached.
   */
  private View viewBottomActionHeader;

  private View viewMapsTitle;

  private View viewCenterDetails;

  private View viewTouchContainer;

  private View viewEstimatedTime;

  private View viewDownloadLabel;

  private View viewSendOnMail;

  private View viewTrackLiveStatus;

  private View viewSchedulePickUp;

  private View viewEmail;

  private View viewRefresh;

  private View viewBackButton;

  private View viewCopy;

  public TrackRequestActivity_ViewBinding(TrackRequestActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public TrackRequestActivity_ViewBinding(final TrackRequestActivity target, View source) {
    // Must run before the lookups below so the base activity's own views are bound first.
    super(target, source);

    this.target = target;

    // Scratch variable reused for every view that both fills a field and gets a listener.
    View view;
    // Plain fields: findRequiredViewAsType looks up and casts in one step; the quoted text only
    // feeds the error message.
    target.rvTrackBox = Utils.findRequiredViewAsType(source, R.id.rvTrackBox, "field 'rvTrackBox'", RecyclerView.class);
    target.rvTrackTimeline = Utils.findRequiredViewAsType(source, R.id.rvTrackTimeline, "field 'rvTrackTimeline'", RecyclerView.class);
    target.tvReferenceID = Utils.findRequiredViewAsType(source, R.id.tvReferenceID, "field 'tvReferenceID'", TextView.class);
    target.srlGetTrackDetails = Utils.findRequiredViewAsType(source, R.id.srlGetTrackDetails, "field 'srlGetTrackDetails'", VerticalSwipeRefresh.class);
    target.verticalScroller = Utils.findRequiredViewAsType(source, R.id.verticalScroller, "field 'verticalScroller'", VerticalScrollView.class);
    target.ivPopUpMenu = Utils.findRequiredViewAsType(source, R.id.ivPopUpMenu, "field 'ivPopUpMenu'", ImageView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    // Views with a handler are found once as plain View, cast to the field type, remembered in a
    // private field, then given the listener; the description names both field and method for the
    // error message.
    view = Utils.findRequiredView(source, R.id.tvBottomActionHeader, "field 'tvBottomActionHeader' and method 'expandSheet'");
    target.tvBottomActionHeader = Utils.castView(view, R.id.tvBottomActionHeader, "field 'tvBottomActionHeader'", TextView.class);
    viewBottomActionHeader = view;
    // Butterknife's debouncing listener drops a click that arrives before the main thread has
    // finished the previous one, so a quick double tap calls expandSheet once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expandSheet();
      }
    });
    target.tvServiceCenterName = Utils.findRequiredViewAsType(source, R.id.tvServiceCenterName, "field 'tvServiceCenterName'", TextView.class);
    target.tvServiceCenterAddress = Utils.findRequiredViewAsType(source, R.id.tvServiceCenterAddress, "field 'tvServiceCenterAddress'", TextView.class);
    // Tapping the maps title calls setGoogleMapsNavigation, debounced like every click listener in
    // this class.
    view = Utils.findRequiredView(source, R.id.tvMapsTitle, "field 'tvMapsTitle' and method 'setGoogleMapsNavigation'");
    target.tvMapsTitle = Utils.castView(view, R.id.tvMapsTitle, "field 'tvMapsTitle'", TextView.class);
    viewMapsTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setGoogleMapsNavigation();
      }
    });
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tvCall, "field 'tvCall'", TextView.class);
    target.rlEngineerDetails = Utils.findRequiredViewAsType(source, R.id.rlEngineerDetails, "field 'rlEngineerDetails'", RelativeLayout.class);
    target.llBottomActions = Utils.findRequiredViewAsType(source, R.id.llBottomActions, "field 'llBottomActions'", LinearLayout.class);
    target.llTrackActivity = Utils.findRequiredViewAsType(source, R.id.llTrackActivity, "field 'llTrackActivity'", LinearLayout.class);
    // Setting any click listener makes the view clickable, so taps inside this container are
    // consumed here, through ignoreClick, rather than passed to ancestors.
    view = Utils.findRequiredView(source, R.id.llCenterDetails, "field 'llCenterDetails' and method 'ignoreClick'");
    target.llCenterDetails = Utils.castView(view, R.id.llCenterDetails, "field 'llCenterDetails'", LinearLayout.class);
    viewCenterDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ignoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.flTouchContainer, "field 'flTouchContainer' and method 'collapseSheet'");
    target.flTouchContainer = Utils.castView(view, R.id.flTouchContainer, "field 'flTouchContainer'", FrameLayout.class);
    viewTouchContainer = view;
    // A raw touch listener, not debounced: it runs for every MotionEvent of a gesture (down, each
    // move, up). The boolean from collapseSheet decides whether the event is consumed; false lets
    // the container's own touch handling continue.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.collapseSheet();
      }
    });
    target.rlMapContainer = Utils.findRequiredViewAsType(source, R.id.rlMapContainer, "field 'rlMapContainer'", RelativeLayout.class);
    target.ivEngineerPic = Utils.findRequiredViewAsType(source, R.id.ivEngineerPic, "field 'ivEngineerPic'", ImageView.class);
    target.tvEngineerName = Utils.findRequiredViewAsType(source, R.id.tvEngineerName, "field 'tvEngineerName'", TextView.class);
    target.mvLocation = Utils.findRequiredViewAsType(source, R.id.mvLocation, "field 'mvLocation'", MapView.class);
    // Same pattern as llCenterDetails: the estimated-time block gets its own ignoreClick listener,
    // so its taps stop here.
    view = Utils.findRequiredView(source, R.id.llEstimatedTime, "field 'llEstimatedTime' and method 'ignoreClick'");
    target.llEstimatedTime = Utils.castView(view, R.id.llEstimatedTime, "field 'llEstimatedTime'", LinearLayout.class);
    viewEstimatedTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ignoreClick();
      }
    });
    target.tvEstimatedTime = Utils.findRequiredViewAsType(source, R.id.tvEstimatedTime, "field 'tvEstimatedTime'", TextView.class);
    target.tvLastUpdatedDate = Utils.findRequiredViewAsType(source, R.id.tvLastUpdatedDate, "field 'tvLastUpdatedDate'", TextView.class);
    // Bound as a field only; no listener is attached to this button here.
    target.btnChangeDropOffCenter = Utils.findRequiredViewAsType(source, R.id.btnChangeDropOffCenter, "field 'btnChangeDropOffCenter'", Button.class);
    // The download-label text is both a field and the trigger for downloadLabels.
    view = Utils.findRequiredView(source, R.id.tvDownloadLabel, "field 'tvDownloadLabel' and method 'downloadLabels'");
    target.tvDownloadLabel = Utils.castView(view, R.id.tvDownloadLabel, "field 'tvDownloadLabel'", TextView.class);
    viewDownloadLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadLabels();
      }
    });
    // The send-on-mail text is both a field and the trigger for showDescriptionBS.
    view = Utils.findRequiredView(source, R.id.tvSendOnMail, "field 'tvSendOnMail' and method 'showDescriptionBS'");
    target.tvSendOnMail = Utils.castView(view, R.id.tvSendOnMail, "field 'tvSendOnMail'", TextView.class);
    viewSendOnMail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDescriptionBS();
      }
    });
    target.llShippingContainer = Utils.findRequiredViewAsType(source, R.id.llShippingContainer, "field 'llShippingContainer'", LinearLayout.class);
    target.txtTrackingID = Utils.findRequiredViewAsType(source, R.id.txtTrackingID, "field 'txtTrackingID'", TextView.class);
    // The live-status button is both a field and the trigger for openLiveTrackStatus.
    view = Utils.findRequiredView(source, R.id.btnTrackLiveStatus, "field 'btnTrackLiveStatus' and method 'openLiveTrackStatus'");
    target.btnTrackLiveStatus = Utils.castView(view, R.id.btnTrackLiveStatus, "field 'btnTrackLiveStatus'", Button.class);
    viewTrackLiveStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openLiveTrackStatus();
      }
    });
    target.tvAddressHeader = Utils.findRequiredViewAsType(source, R.id.tvAddressHeader, "field 'tvAddressHeader'", TextView.class);
    // The schedule-pickup text is both a field and the trigger for schedulePickUp.
    view = Utils.findRequiredView(source, R.id.tvSchedulePickUp, "field 'tvSchedulePickUp' and method 'schedulePickUp'");
    target.tvSchedulePickUp = Utils.castView(view, R.id.tvSchedulePickUp, "field 'tvSchedulePickUp'", TextView.class);
    viewSchedulePickUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.schedulePickUp();
      }
    });
    target.pickupTimeContainer = Utils.findRequiredViewAsType(source, R.id.pickupTimeContainer, "field 'pickupTimeContainer'", LinearLayout.class);
    target.tvScheduleTimeHeader = Utils.findRequiredViewAsType(source, R.id.tvScheduleTimeHeader, "field 'tvScheduleTimeHeader'", TextView.class);
    target.tvScheduleTime = Utils.findRequiredViewAsType(source, R.id.tvScheduleTime, "field 'tvScheduleTime'", TextView.class);
    target.llTrackingIDContainer = Utils.findRequiredViewAsType(source, R.id.llTrackingIDContainer, "field 'llTrackingIDContainer'", LinearLayout.class);
    target.llMapAndCallContainer = Utils.findRequiredViewAsType(source, R.id.llMapAndCallContainer, "field 'llMapAndCallContainer'", LinearLayout.class);
    // The email container is both a field and the trigger for escalateToAlrelio.
    view = Utils.findRequiredView(source, R.id.llEmail, "field 'llEmail' and method 'escalateToExampleCorp'");
    target.llEmail = Utils.castView(view, R.id.llEmail, "field 'llEmail'", LinearLayout.class);
    viewEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.escalateToAlrelio();
      }
    });
    // Left as a plain View with no cast, since the field needs no narrower type.
    target.dividerCall = Utils.findRequiredView(source, R.id.divider_call, "field 'dividerCall'");
    // Refresh, back and copy are bound only for their handlers: the activity gets no field for
    // them, and the private field here is the binding's sole reference.
    view = Utils.findRequiredView(source, R.id.ivRefresh, "method 'refreshTrack'");
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshTrack();
      }
    });
    // The back icon's click goes to backPress through the same debounced listener.
    view = Utils.findRequiredView(source, R.id.ivBackButton, "method 'backPress'");
    viewBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPress();
      }
    });
    // The copy icon's click goes to copyReferenceID; the reference text itself was bound earlier
    // as tvReferenceID.
    view = Utils.findRequiredView(source, R.id.tvCopy, "method 'copyReferenceID'");
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyReferenceID();
      }
    });
  }
}
