/*
 * Binds the twenty-three view fields of a VH_TrackLogs to views found by id under a root view, and
 * clears them on unbind. The holder's bind method reads these fields directly, so binding must be
 * done before the first bind, and the holder must not be bound again after unbind, since every
 * field is then null.
 */
package alrelio.android.consumer.service.track.trackRequest.holders;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

/**
 * Holds the target until unbind; a null target marks the binding as cleared.
 */
public class VH_TrackLogs_ViewBinding implements Unbinder {
  private VH_TrackLogs target;

  /**
   * Each lookup is required: a missing id throws with a message naming the field, and a typed
   * lookup also throws when the view has another class, so a layout missing any of these views
   * fails here rather than during bind.
   */
  public VH_TrackLogs_ViewBinding(VH_TrackLogs target, View source) {
    this.target = target;

    target.tvLogDescription = Utils.findRequiredViewAsType(source, R.id.tvLogDescription, "field 'tvLogDescription'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvExtraText = Utils.findRequiredViewAsType(source, R.id.tvExtraText, "field 'tvExtraText'", TextView.class);
    // Looked up as a RelativeLayout, so the view with this id must be one.
    target.rlTrackLogs = Utils.findRequiredViewAsType(source, R.id.rlTrackLogs, "field 'rlTrackLogs'", RelativeLayout.class);
    target.ivCheckedState = Utils.findRequiredViewAsType(source, R.id.ivCheckedState, "field 'ivCheckedState'", ImageView.class);
    target.btnUploadForm = Utils.findRequiredViewAsType(source, R.id.btnUploadForm, "field 'btnUploadForm'", Button.class);
    target.btnBookRepair = Utils.findRequiredViewAsType(source, R.id.btnBookRepair, "field 'btnBookRepair'", Button.class);
    target.btnBookRepairAgain = Utils.findRequiredViewAsType(source, R.id.btnBookRepairAgain, "field 'btnBookRepairAgain'", Button.class);
    target.btnInvoice = Utils.findRequiredViewAsType(source, R.id.btnInvoice, "field 'btnInvoice'", Button.class);
    target.btnRateSheet = Utils.findRequiredViewAsType(source, R.id.btnRateSheet, "field 'btnRateSheet'", Button.class);
    target.btnShowEstimation = Utils.findRequiredViewAsType(source, R.id.btnShowEstimation, "field 'btnShowEstimation'", Button.class);
    target.btnShowInstructions = Utils.findRequiredViewAsType(source, R.id.btnShowInstructions, "field 'btnShowInstructions'", Button.class);
    target.btnShowBEROptions = Utils.findRequiredViewAsType(source, R.id.btnShowBEROptions, "field 'btnShowBEROptions'", Button.class);
    target.btnShowAccessoriesOptions = Utils.findRequiredViewAsType(source, R.id.btnShowAccessoriesOptions, "field 'btnShowAccessoriesOptions'", Button.class);
    target.btnPaymentBreakdown = Utils.findRequiredViewAsType(source, R.id.btnPaymentBreakdown, "field 'btnPaymentBreakdown'", Button.class);
    target.btnReachLocation = Utils.findRequiredViewAsType(source, R.id.btnReachLocation, "field 'btnReachLocation'", Button.class);
    target.btnSchedulePickup = Utils.findRequiredViewAsType(source, R.id.btnSchedulePickup, "field 'btnSchedulePickup'", Button.class);
    target.btnUpdateCourierDetails = Utils.findRequiredViewAsType(source, R.id.btnUpdateCourierDetails, "field 'btnUpdateCourierDetails'", Button.class);
    target.rbRatings = Utils.findRequiredViewAsType(source, R.id.rbRatings, "field 'rbRatings'", RatingBar.class);
    target.track_background_container = Utils.findRequiredViewAsType(source, R.id.track_background_container, "field 'track_background_container'", ImageView.class);
    target.btnShowDropOffDetails = Utils.findRequiredViewAsType(source, R.id.btnShowDropOffDetails, "field 'btnShowDropOffDetails'", Button.class);
    target.btnDecisionMatrixOutcome = Utils.findRequiredViewAsType(source, R.id.btnDecisionMatrixOutcome, "field 'btnDecisionMatrixOutcome'", Button.class);
    target.btnChooseReplacementOption = Utils.findRequiredViewAsType(source, R.id.btnChooseReplacementOption, "field 'btnChooseReplacementOption'", Button.class);
  }

  /**
   * Works once: the target reference is dropped before its fields are nulled, so a second call
   * finds null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    VH_TrackLogs target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any bind on the holder throws NullPointerException at the first view it touches.
    target.tvLogDescription = null;
    target.tvDate = null;
    target.tvExtraText = null;
    target.rlTrackLogs = null;
    target.ivCheckedState = null;
    target.btnUploadForm = null;
    target.btnBookRepair = null;
    target.btnBookRepairAgain = null;
    target.btnInvoice = null;
    target.btnRateSheet = null;
    target.btnShowEstimation = null;
    target.btnShowInstructions = null;
    target.btnShowBEROptions = null;
    target.btnShowAccessoriesOptions = null;
    target.btnPaymentBreakdown = null;
    target.btnReachLocation = null;
    target.btnSchedulePickup = null;
    target.btnUpdateCourierDetails = null;
    target.rbRatings = null;
    target.track_background_container = null;
    target.btnShowDropOffDetails = null;
    target.btnDecisionMatrixOutcome = null;
    target.btnChooseReplacementOption = null;
  }
}
