/*
 * Connects a TrackDetailsActivity to its layout: every widget field on the activity is looked up
 * by id and assigned, and click handlers are attached to eight views. The base class binds its own
 * views first through super, then this class fills the track-details fields. Six clickable views
 * route into a single onclick(View) on the activity. The download and email rows call their own
 * no-argument methods instead. Each clickable view is also kept in a field of this binding.
 */
package alrelio.android.consumer.service.track.trackDetails;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class TrackDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields and handlers this binding sets. It is captured by the click
   * listeners below, so they call back into this same instance.
   */
  private TrackDetailsActivity target;

  /**
   * Each of these eight view fields holds a view that received a click listener, keeping a
   * reference to it after the constructor returns.
   */
  private View rlIssueVoiceView;

  private View rlIssueImageView;

  private View rlWriteIssueView;

  private View btnRescheduleView;

  private View btnCancelView;

  private View btnInvoiceView;

  private View rlDownloadDocumentsView;

  private View rlEmailDocumentsView;

  /**
   * Uses the window's decor view as the search root, so the whole activity layout is searched. The
   * content view must already be set, or the required lookups below throw.
   */
  public TrackDetailsActivity_ViewBinding(TrackDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrackDetailsActivity_ViewBinding(final TrackDetailsActivity target, View source) {
    // Lets the base binding assign its own fields before any track-details field is touched.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException that quotes the description string
    // when the id is absent, and also throws if the view is not of the given class. A layout
    // change that drops or retypes any of these ids fails here, when the screen opens.
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", AVLoadingIndicatorView.class);
    target.llRequestDetails = Utils.findRequiredViewAsType(source, R.id.llRequestDetails, "field 'llRequestDetails'", LinearLayout.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
    target.ivDeviceImage = Utils.findRequiredViewAsType(source, R.id.ivDeviceImage, "field 'ivDeviceImage'", ImageView.class);
    target.tvReferenceID = Utils.findRequiredViewAsType(source, R.id.tvReferenceID, "field 'tvReferenceID'", TextView.class);
    target.tvDateOfDamageTitle = Utils.findRequiredViewAsType(source, R.id.tvDateOfDamageTitle, "field 'tvDateOfDamageTitle'", TextView.class);
    target.tvDateOfDamage = Utils.findRequiredViewAsType(source, R.id.tvDateOfDamage, "field 'tvDateOfDamage'", TextView.class);
    target.llDateOfDamage = Utils.findRequiredViewAsType(source, R.id.llDateOfDamage, "field 'llDateOfDamage'", LinearLayout.class);
    target.tvTypeOfDamage = Utils.findRequiredViewAsType(source, R.id.tvTypeOfDamage, "field 'tvTypeOfDamage'", TextView.class);
    target.tvPlaceTitle = Utils.findRequiredViewAsType(source, R.id.tvPlaceTitle, "field 'tvPlaceTitle'", TextView.class);
    target.tvPlaceOfDamage = Utils.findRequiredViewAsType(source, R.id.tvPlaceOfDamage, "field 'tvPlaceOfDamage'", TextView.class);
    // Dividers are bound as plain View, so only their presence is checked, not their type.
    target.vDivider6 = Utils.findRequiredView(source, R.id.vDivider6, "field 'vDivider6'");
    target.llRequestIssues = Utils.findRequiredViewAsType(source, R.id.llRequestIssues, "field 'llRequestIssues'", LinearLayout.class);
    target.tvIssuesTitle = Utils.findRequiredViewAsType(source, R.id.tvIssuesTitle, "field 'tvIssuesTitle'", TextView.class);
    target.tvRequestIssues = Utils.findRequiredViewAsType(source, R.id.tvRequestIssues, "field 'tvRequestIssues'", TextView.class);
    target.llCustomIssues = Utils.findRequiredViewAsType(source, R.id.llCustomIssues, "field 'llCustomIssues'", LinearLayout.class);
    target.tvCustomIssueTitle = Utils.findRequiredViewAsType(source, R.id.tvCustomIssueTitle, "field 'tvCustomIssueTitle'", TextView.class);
    target.llTypeOfDamage = Utils.findRequiredViewAsType(source, R.id.llTypeOfDamage, "field 'llTypeOfDamage'", LinearLayout.class);
    // One lookup serves both the field and the click handler. The description names both, so a
    // missing view's error points at each use.
    View view = Utils.findRequiredView(source, R.id.rlIssueVoice, "field 'rlIssueVoice' and method 'onclick'");
    // castView checks the already-found view against RelativeLayout and throws with the field
    // description if the type differs.
    target.rlIssueVoice = Utils.castView(view, R.id.rlIssueVoice, "field 'rlIssueVoice'", RelativeLayout.class);
    rlIssueVoiceView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // pending one, so a quick double tap reaches the handler once. onclick receives the tapped
    // view and has to tell the six sources apart from it, for example by id.
    rlIssueVoiceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // The image row shares the same onclick entry point as the voice row.
    view = Utils.findRequiredView(source, R.id.rlIssueImage, "field 'rlIssueImage' and method 'onclick'");
    target.rlIssueImage = Utils.castView(view, R.id.rlIssueImage, "field 'rlIssueImage'", RelativeLayout.class);
    rlIssueImageView = view;
    rlIssueImageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // The write-issue row is the third issue view routed to onclick.
    view = Utils.findRequiredView(source, R.id.rlWriteIssue, "field 'rlWriteIssue' and method 'onclick'");
    target.rlWriteIssue = Utils.castView(view, R.id.rlWriteIssue, "field 'rlWriteIssue'", RelativeLayout.class);
    rlWriteIssueView = view;
    rlWriteIssueView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // Plain field bindings resume here; these views get no listeners from this class.
    target.llCreatedDate = Utils.findRequiredViewAsType(source, R.id.llCreatedDate, "field 'llCreatedDate'", LinearLayout.class);
    target.tvCreatedDate = Utils.findRequiredViewAsType(source, R.id.tvCreatedDate, "field 'tvCreatedDate'", TextView.class);
    target.llScheduleDate = Utils.findRequiredViewAsType(source, R.id.llScheduleDate, "field 'llScheduleDate'", LinearLayout.class);
    target.tvScheduleDate = Utils.findRequiredViewAsType(source, R.id.tvScheduleDate, "field 'tvScheduleDate'", TextView.class);
    target.vDivider8 = Utils.findRequiredView(source, R.id.vDivider8, "field 'vDivider8'");
    target.llRequestDocuments = Utils.findRequiredViewAsType(source, R.id.llRequestDocuments, "field 'llRequestDocuments'", LinearLayout.class);
    target.rvRequestDocuments = Utils.findRequiredViewAsType(source, R.id.rvRequestDocuments, "field 'rvRequestDocuments'", RecyclerView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.llStatus, "field 'llStatus'", LinearLayout.class);
    // The reschedule, cancel and invoice buttons are typed as Button and also go through onclick.
    view = Utils.findRequiredView(source, R.id.btnReschedule, "field 'btnReschedule' and method 'onclick'");
    target.btnReschedule = Utils.castView(view, R.id.btnReschedule, "field 'btnReschedule'", Button.class);
    btnRescheduleView = view;
    btnRescheduleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // The cancel button binds like reschedule, and its tap reaches the same handler.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onclick'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    btnCancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // The invoice button is the last of the six views sent to onclick.
    view = Utils.findRequiredView(source, R.id.btnInvoice, "field 'btnInvoice' and method 'onclick'");
    target.btnInvoice = Utils.castView(view, R.id.btnInvoice, "field 'btnInvoice'", Button.class);
    btnInvoiceView = view;
    btnInvoiceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // The action row, logistics section, address blocks and courier details below are bound only
    // as fields.
    target.llActions = Utils.findRequiredViewAsType(source, R.id.llActions, "field 'llActions'", LinearLayout.class);
    target.vDivider7 = Utils.findRequiredView(source, R.id.vDivider7, "field 'vDivider7'");
    target.llLogisticsDocuments = Utils.findRequiredViewAsType(source, R.id.llLogisticsDocuments, "field 'llLogisticsDocuments'", LinearLayout.class);
    target.tvLogisticsDocuments = Utils.findRequiredViewAsType(source, R.id.tvLogisticsDocuments, "field 'tvLogisticsDocuments'", TextView.class);
    target.llPlaceOfDamage = Utils.findRequiredViewAsType(source, R.id.llPlaceOfDamage, "field 'llPlaceOfDamage'", LinearLayout.class);
    target.tvConsumerAddress = Utils.findRequiredViewAsType(source, R.id.tvConsumerAddress, "field 'tvConsumerAddress'", TextView.class);
    target.llConsumerAddress = Utils.findRequiredViewAsType(source, R.id.llConsumerAddress, "field 'llConsumerAddress'", LinearLayout.class);
    target.llDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.llDeliveryAddress, "field 'llDeliveryAddress'", LinearLayout.class);
    target.tvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tvDeliveryAddress, "field 'tvDeliveryAddress'", TextView.class);
    target.tvDeliveryAddressType = Utils.findRequiredViewAsType(source, R.id.tvDeliveryAddressType, "field 'tvDeliveryAddressType'", TextView.class);
    target.llCourierPartner = Utils.findRequiredViewAsType(source, R.id.llCourierPartner, "field 'llCourierPartner'", LinearLayout.class);
    target.llCourierAmount = Utils.findRequiredViewAsType(source, R.id.llCourierAmount, "field 'llCourierAmount'", LinearLayout.class);
    target.llWaybillNumber = Utils.findRequiredViewAsType(source, R.id.llWaybillNumber, "field 'llWaybillNumber'", LinearLayout.class);
    target.tvWaybillNumber = Utils.findRequiredViewAsType(source, R.id.tvWaybillNumber, "field 'tvWaybillNumber'", TextView.class);
    target.tvCourierAmount = Utils.findRequiredViewAsType(source, R.id.tvCourierAmount, "field 'tvCourierAmount'", TextView.class);
    target.tvCourierPartner = Utils.findRequiredViewAsType(source, R.id.tvCourierPartner, "field 'tvCourierPartner'", TextView.class);
    // tvCopy is the final plain field binding; it has no click handler here.
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    // This row is looked up only for its click: no field is set on the activity. The description
    // therefore names just the method, and the handler takes no arguments.
    view = Utils.findRequiredView(source, R.id.rlDownloadDocuments, "method 'downloadDocuments'");
    rlDownloadDocumentsView = view;
    rlDownloadDocumentsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.downloadDocuments();
      }
    });
    // The email-documents row is wired to showDescriptionBS. Like the download row, it sets no
    // activity field and passes no view to its handler.
    view = Utils.findRequiredView(source, R.id.rlEmailDocuments, "method 'showDescriptionBS'");
    rlEmailDocumentsView = view;
    rlEmailDocumentsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showDescriptionBS();
      }
    });
  }
}
