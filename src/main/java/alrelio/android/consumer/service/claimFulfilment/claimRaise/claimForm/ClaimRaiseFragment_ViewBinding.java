/*
 * Wires the claim form fragment to its layout. The constructor looks up each view by id in the
 * inflated source, stores it in the fragment's fields, and attaches click listeners that call the
 * fragment's handler methods; unbind undoes both steps. The constructor needs the layout already
 * inflated, and unbind may run only once per instance. Nine views carry listeners, and each of
 * those is also kept in a private field here so its listener can be removed later.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class ClaimRaiseFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets this to null, which is how a second unbind call is detected.
   */
  private ClaimRaiseFragment target;

  /**
   * Views that carry click listeners, held apart from the fragment's fields. This lets unbind
   * remove the listeners after it has already nulled those fields.
   */
  private View btnYesView;
  private View btnNoView;
  private View btnNextView;
  private View rlDateOfDamageView;
  private View rlTimeOfDamageView;
  private View llWriteTextView;
  private View llRecordVoiceView;
  private View btnVoicePlayView;
  private View btnDescriptionEditView;

  /**
   * target is final because each anonymous listener below captures it and calls its methods when
   * clicked.
   */
  public ClaimRaiseFragment_ViewBinding(final ClaimRaiseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view is not of the requested class, so the layout must contain every id listed here. The
    // quoted field name appears only in that error message.
    target.tvDateOfDamage = Utils.findRequiredViewAsType(source, R.id.tvDateOfDamage, "field 'tvDateOfDamage'", TextView.class);
    target.tvTimeOfDamage = Utils.findRequiredViewAsType(source, R.id.tvTimeOfDamage, "field 'tvTimeOfDamage'", TextView.class);
    target.gvDamages = Utils.findRequiredViewAsType(source, R.id.gvDamages, "field 'gvDamages'", RecyclerView.class);
    target.etPlaceOfDamage = Utils.findRequiredViewAsType(source, R.id.etPlaceOfDamage, "field 'etPlaceOfDamage'", EditText.class);
    target.tvDetailsOfDamage = Utils.findRequiredViewAsType(source, R.id.tvDetailsOfDamage, "field 'tvDetailsOfDamage'", TextView.class);
    target.etLocationOfDevice = Utils.findRequiredViewAsType(source, R.id.etLocationOfDevice, "field 'etLocationOfDevice'", EditText.class);
    View view;
    // Each view with a click handler is fetched once as a plain View, cast separately into the
    // fragment field, and kept in btnYesView. The same View instance serves all three uses.
    view = Utils.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'deviceSwitchingOn'");
    target.btnYes = Utils.castView(view, R.id.btnYes, "field 'btnYes'", TextView.class);
    btnYesView = view;
    // The debouncing listener drops further clicks until its re-enable step runs on the main
    // thread, so a quick double tap on Yes calls deviceSwitchingOn only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.deviceSwitchingOn();
      }
    });
    // Follows the same pattern as btnYes; a tap calls deviceNotSwitchingOn on the fragment.
    view = Utils.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'deviceNotSwitchingOn'");
    target.btnNo = Utils.castView(view, R.id.btnNo, "field 'btnNo'", TextView.class);
    btnNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.deviceNotSwitchingOn();
      }
    });
    target.etAlternateMobileNumber = Utils.findRequiredViewAsType(source, R.id.etAlternateMobileNumber, "field 'etAlternateMobileNumber'", EditText.class);
    // btnNext is cast to Button, while Yes and No are cast to TextView; a tap calls
    // attemptToRaiseRequest.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'attemptToRaiseRequest'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.attemptToRaiseRequest();
      }
    });
    // Plain lookups with no listener: the fragment gets these fields, but they need no matching
    // private View field here.
    target.rlLoader = Utils.findRequiredViewAsType(source, R.id.rlLoader, "field 'rlLoader'", RelativeLayout.class);
    target.rlClaimForm = Utils.findRequiredViewAsType(source, R.id.rlClaimForm, "field 'rlClaimForm'", RelativeLayout.class);
    target.rlDamageType = Utils.findRequiredViewAsType(source, R.id.rlDamageType, "field 'rlDamageType'", RelativeLayout.class);
    // A tap anywhere on the whole date row, not only on tvDateOfDamage, calls
    // showDatePickerBottomSheet.
    view = Utils.findRequiredView(source, R.id.rlDateOfDamage, "field 'rlDateOfDamage' and method 'showDatePickerBottomSheet'");
    target.rlDateOfDamage = Utils.castView(view, R.id.rlDateOfDamage, "field 'rlDateOfDamage'", RelativeLayout.class);
    rlDateOfDamageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showDatePickerBottomSheet();
      }
    });
    // A tap on the time row calls showTimePicketBottomSheet on the fragment.
    view = Utils.findRequiredView(source, R.id.rlTimeOfDamage, "field 'rlTimeOfDamage' and method 'showTimePicketBottomSheet'");
    target.rlTimeOfDamage = Utils.castView(view, R.id.rlTimeOfDamage, "field 'rlTimeOfDamage'", RelativeLayout.class);
    rlTimeOfDamageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showTimePicketBottomSheet();
      }
    });
    target.rlPlaceOfDamage = Utils.findRequiredViewAsType(source, R.id.rlPlaceOfDamage, "field 'rlPlaceOfDamage'", RelativeLayout.class);
    target.rlDescriptionOfDamage = Utils.findRequiredViewAsType(source, R.id.rlDescriptionOfDamage, "field 'rlDescriptionOfDamage'", RelativeLayout.class);
    target.rlLocationOfDevice = Utils.findRequiredViewAsType(source, R.id.rlLocationOfDevice, "field 'rlLocationOfDevice'", RelativeLayout.class);
    target.rlDeviceSwitchingOn = Utils.findRequiredViewAsType(source, R.id.rlDeviceSwitchingOn, "field 'rlDeviceSwitchingOn'", RelativeLayout.class);
    target.llAlternateMobileNumber = Utils.findRequiredViewAsType(source, R.id.llAlternateMobileNumber, "field 'llAlternateMobileNumber'", LinearLayout.class);
    target.llDetailsOfDamage = Utils.findRequiredViewAsType(source, R.id.llDetailsOfDamage, "field 'llDetailsOfDamage'", LinearLayout.class);
    // The write-text row and the record-voice row each route to their own handler, typeText and
    // recordVoice.
    view = Utils.findRequiredView(source, R.id.llWriteText, "field 'llWriteText' and method 'typeText'");
    target.llWriteText = Utils.castView(view, R.id.llWriteText, "field 'llWriteText'", LinearLayout.class);
    llWriteTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.typeText();
      }
    });
    target.icWriteText = Utils.findRequiredViewAsType(source, R.id.icWriteText, "field 'icWriteText'", ImageView.class);
    target.tvWriteText = Utils.findRequiredViewAsType(source, R.id.tvWriteText, "field 'tvWriteText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llRecordVoice, "field 'llRecordVoice' and method 'recordVoice'");
    target.llRecordVoice = Utils.castView(view, R.id.llRecordVoice, "field 'llRecordVoice'", LinearLayout.class);
    llRecordVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.recordVoice();
      }
    });
    target.icRecordVoice = Utils.findRequiredViewAsType(source, R.id.icRecordVoice, "field 'icRecordVoice'", ImageView.class);
    target.tvRecordVoice = Utils.findRequiredViewAsType(source, R.id.tvRecordVoice, "field 'tvRecordVoice'", TextView.class);
    target.llDamageDate = Utils.findRequiredViewAsType(source, R.id.llDamageDate, "field 'llDamageDate'", LinearLayout.class);
    target.llDamageTime = Utils.findRequiredViewAsType(source, R.id.llDamageTime, "field 'llDamageTime'", LinearLayout.class);
    target.ivDateOfDamage = Utils.findRequiredViewAsType(source, R.id.ivDateOfDamage, "field 'ivDateOfDamage'", ImageView.class);
    target.ivTimeOfDamage = Utils.findRequiredViewAsType(source, R.id.ivTimeOfDamage, "field 'ivTimeOfDamage'", ImageView.class);
    target.llDeviceDamageDetails = Utils.findRequiredViewAsType(source, R.id.llDeviceDamageDetails, "field 'llDeviceDamageDetails'", LinearLayout.class);
    target.rlVoiceDetails = Utils.findRequiredViewAsType(source, R.id.rlVoiceDetails, "field 'rlVoiceDetails'", RelativeLayout.class);
    target.rlDescription = Utils.findRequiredViewAsType(source, R.id.rlDescription, "field 'rlDescription'", RelativeLayout.class);
    // A tap on btnVoicePlay calls deleteVoice on the fragment.
    view = Utils.findRequiredView(source, R.id.btnVoicePlay, "field 'btnVoicePlay' and method 'deleteVoice'");
    target.btnVoicePlay = Utils.castView(view, R.id.btnVoicePlay, "field 'btnVoicePlay'", TextView.class);
    btnVoicePlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.deleteVoice();
      }
    });
    // A tap on btnDescriptionEdit calls deleteMessage on the fragment.
    view = Utils.findRequiredView(source, R.id.btnDescriptionEdit, "field 'btnDescriptionEdit' and method 'deleteMessage'");
    target.btnDescriptionEdit = Utils.castView(view, R.id.btnDescriptionEdit, "field 'btnDescriptionEdit'", TextView.class);
    btnDescriptionEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.deleteMessage();
      }
    });
    // Final plain lookups. A new bound view needs both a lookup here and a matching null
    // assignment in unbind.
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.voiceFileName = Utils.findRequiredViewAsType(source, R.id.voiceFileName, "field 'voiceFileName'", TextView.class);
    target.tvAltMobNo = Utils.findRequiredViewAsType(source, R.id.tvAltMobNo, "field 'tvAltMobNo'", TextView.class);
    target.etDetailsOfDamage = Utils.findRequiredViewAsType(source, R.id.etDetailsOfDamage, "field 'etDetailsOfDamage'", EditText.class);
    target.tvCounter = Utils.findRequiredViewAsType(source, R.id.tvCounter, "field 'tvCounter'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local and this.target is nulled first, so a repeat call fails at once
    // with the exception and touches no fields.
    ClaimRaiseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every fragment field set by the constructor is cleared, so the fragment holds no view
    // references after unbind. This list must match the constructor's lookups one for one.
    target.tvDateOfDamage = null;
    target.tvTimeOfDamage = null;
    target.gvDamages = null;
    target.etPlaceOfDamage = null;
    target.tvDetailsOfDamage = null;
    target.etLocationOfDevice = null;
    target.btnYes = null;
    target.btnNo = null;
    target.etAlternateMobileNumber = null;
    target.btnNext = null;
    target.rlLoader = null;
    target.rlClaimForm = null;
    target.rlDamageType = null;
    target.rlDateOfDamage = null;
    target.rlTimeOfDamage = null;
    target.rlPlaceOfDamage = null;
    target.rlDescriptionOfDamage = null;
    target.rlLocationOfDevice = null;
    target.rlDeviceSwitchingOn = null;
    target.llAlternateMobileNumber = null;
    target.llDetailsOfDamage = null;
    target.llWriteText = null;
    target.icWriteText = null;
    target.tvWriteText = null;
    target.llRecordVoice = null;
    target.icRecordVoice = null;
    target.tvRecordVoice = null;
    target.llDamageDate = null;
    target.llDamageTime = null;
    target.ivDateOfDamage = null;
    target.ivTimeOfDamage = null;
    target.llDeviceDamageDetails = null;
    target.rlVoiceDetails = null;
    target.rlDescription = null;
    target.btnVoicePlay = null;
    target.btnDescriptionEdit = null;
    target.tvDescription = null;
    target.voiceFileName = null;
    target.tvAltMobNo = null;
    target.etDetailsOfDamage = null;
    target.tvCounter = null;

    // Listeners are removed because each one captures target. A view that outlives this binding
    // would otherwise keep the fragment reachable and could still call its handlers after unbind.
    btnYesView.setOnClickListener(null);
    btnYesView = null;
    btnNoView.setOnClickListener(null);
    btnNoView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    rlDateOfDamageView.setOnClickListener(null);
    rlDateOfDamageView = null;
    rlTimeOfDamageView.setOnClickListener(null);
    rlTimeOfDamageView = null;
    llWriteTextView.setOnClickListener(null);
    llWriteTextView = null;
    llRecordVoiceView.setOnClickListener(null);
    llRecordVoiceView = null;
    btnVoicePlayView.setOnClickListener(null);
    btnVoicePlayView = null;
    btnDescriptionEditView.setOnClickListener(null);
    btnDescriptionEditView = null;
  }
}
