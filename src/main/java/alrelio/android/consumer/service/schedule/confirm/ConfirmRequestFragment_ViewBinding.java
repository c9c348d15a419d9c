/*
 * Connects the request confirmation fragment to its layout. The constructor finds every required
 * view by id and stores it in the fragment's fields, covering the device, service mode, address,
 * issue, profile, upgrade and payout sections. Seven views also get debounced click listeners that
 * call the fragment's handlers, and their plain View references are kept here. unbind clears every
 * fragment field and then detaches those seven listeners. It can run only once, because a second
 * call dereferences the nulled target.
 */
package alrelio.android.consumer.service.schedule.confirm;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class ConfirmRequestFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which takes it back to clear the fragment's view fields.
   */
  private ConfirmRequestFragment target;

  /**
   * These seven View fields hold the clickable views so that unbind can still remove their
   * listeners after the fragment's typed fields are nulled.
   */
  private View issueVoiceView;

  private View issueImageView;

  private View writeIssueView;

  private View confirmRequestView;

  private View editProfileView;

  private View editDeliveryAddressView;

  private View videoIssueView;

  public ConfirmRequestFragment_ViewBinding(final ConfirmRequestFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a typed field and a click listener.
    View view;
    // Each lookup throws if the id is missing from source or the view has another class. A layout
    // lacking any of these ids therefore fails during binding, not later when the fragment first
    // touches the field.
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
    target.tvDeviceDescription = Utils.findRequiredViewAsType(source, R.id.tvDeviceDescription, "field 'tvDeviceDescription'", TextView.class);
    target.ivDeviceImage = Utils.findRequiredViewAsType(source, R.id.ivDeviceImage, "field 'ivDeviceImage'", ImageView.class);
    target.tvServiceMode = Utils.findRequiredViewAsType(source, R.id.tvServiceMode, "field 'tvServiceMode'", TextView.class);
    target.tvServiceModeRemark = Utils.findRequiredViewAsType(source, R.id.tvServiceModeRemark, "field 'tvServiceModeRemark'", TextView.class);
    target.llRequestDate = Utils.findRequiredViewAsType(source, R.id.llRequestDate, "field 'llRequestDate'", LinearLayout.class);
    target.tvAdminFee = Utils.findRequiredViewAsType(source, R.id.tvAdminFee, "field 'tvAdminFee'", TextView.class);
    target.llAdminFee = Utils.findRequiredViewAsType(source, R.id.llAdminFee, "field 'llAdminFee'", LinearLayout.class);
    target.tvServiceTimeTitle = Utils.findRequiredViewAsType(source, R.id.tvServiceTimeTitle, "field 'tvServiceTimeTitle'", TextView.class);
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tvServiceTime, "field 'tvServiceTime'", TextView.class);
    target.llRequestAddress = Utils.findRequiredViewAsType(source, R.id.llRequestAddress, "field 'llRequestAddress'", LinearLayout.class);
    target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tvAddressTitle, "field 'tvAddressTitle'", TextView.class);
    target.tvServiceAddressType = Utils.findRequiredViewAsType(source, R.id.tvServiceAddressType, "field 'tvServiceAddressType'", TextView.class);
    target.tvServiceLocationPartner = Utils.findRequiredViewAsType(source, R.id.tvServiceLocationPartner, "field 'tvServiceLocationPartner'", TextView.class);
    target.tvServiceAddress = Utils.findRequiredViewAsType(source, R.id.tvServiceAddress, "field 'tvServiceAddress'", TextView.class);
    target.llRequestIssues = Utils.findRequiredViewAsType(source, R.id.llRequestIssues, "field 'llRequestIssues'", LinearLayout.class);
    target.tvRequestIssues = Utils.findRequiredViewAsType(source, R.id.tvRequestIssues, "field 'tvRequestIssues'", TextView.class);
    target.tvCustomIssueTitle = Utils.findRequiredViewAsType(source, R.id.tvCustomIssueTitle, "field 'tvCustomIssueTitle'", TextView.class);
    target.llCustomIssues = Utils.findRequiredViewAsType(source, R.id.llCustomIssues, "field 'llCustomIssues'", LinearLayout.class);
    // The voice-issue row is found as a plain View first. That reference takes the listener and is
    // kept for unbind; it is then cast for the fragment's RelativeLayout field.
    view = Utils.findRequiredView(source, R.id.rlIssueVoice, "field 'rlIssueVoice' and method 'gotoIssueVoice'");
    target.rlIssueVoice = Utils.castView(view, R.id.rlIssueVoice, "field 'rlIssueVoice'", RelativeLayout.class);
    issueVoiceView = view;
    // The debounced listener ignores rapid repeat taps, so one double tap calls gotoIssueVoice
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View finder) {
        target.gotoIssueVoice();
      }
    });
    // The image-issue row follows the same find, cast, keep and listen steps, calling
    // gotoIssueImages.
    view = Utils.findRequiredView(source, R.id.rlIssueImage, "field 'rlIssueImage' and method 'gotoIssueImages'");
    target.rlIssueImage = Utils.castView(view, R.id.rlIssueImage, "field 'rlIssueImage'", RelativeLayout.class);
    issueImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View finder) {
        target.gotoIssueImages();
      }
    });
    // The write-issue row follows the same steps and routes to gotoWriteIssues.
    view = Utils.findRequiredView(source, R.id.rlWriteIssue, "field 'rlWriteIssue' and method 'gotoWriteIssues'");
    target.rlWriteIssue = Utils.castView(view, R.id.rlWriteIssue, "field 'rlWriteIssue'", RelativeLayout.class);
    writeIssueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View finder) {
        target.gotoWriteIssues();
      }
    });
    // These delivery-address views are bound without listeners; changes go through the separate
    // edit button wired below.
    target.llDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.llDeliveryAddress, "field 'llDeliveryAddress'", LinearLayout.class);
    target.tvDeliveryAddressType = Utils.findRequiredViewAsType(source, R.id.tvDeliveryAddressType, "field 'tvDeliveryAddressType'", TextView.class);
    target.tvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tvDeliveryAddress, "field 'tvDeliveryAddress'", TextView.class);
    // For the profile inputs, field names and layout ids differ. etName binds etNameProfile,
    // etEmail binds etEmailProfile, etAltNo binds etAlternateNUmberProfile, and etMobileNo further
    // down binds etMobileNumberProfile. A change to either name must be mirrored here, or binding
    // fails.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etNameProfile, "field 'etName'", EditText.class);
    target.tvProfileName = Utils.findRequiredViewAsType(source, R.id.tvProfileName, "field 'tvProfileName'", TextView.class);
    target.tvProfileEmail = Utils.findRequiredViewAsType(source, R.id.tvProfileEmail, "field 'tvProfileEmail'", TextView.class);
    // The email input is bound as an AutoCompleteTextView, so the layout must use that class or a
    // subclass of it.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmailProfile, "field 'etEmail'", AutoCompleteTextView.class);
    target.tvProfileAltNo = Utils.findRequiredViewAsType(source, R.id.tvProfileAltNo, "field 'tvProfileAltNo'", TextView.class);
    target.etAltNo = Utils.findRequiredViewAsType(source, R.id.etAlternateNUmberProfile, "field 'etAltNo'", EditText.class);
    // The edit-profile button calls toggleEditMode, which takes no arguments, so the clicked view
    // is not passed on.
    view = Utils.findRequiredView(source, R.id.btnEditProfile, "field 'btnEditProfile' and method 'toggleEditMode'");
    target.btnEditProfile = Utils.castView(view, R.id.btnEditProfile, "field 'btnEditProfile'", Button.class);
    editProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View finder) {
        target.toggleEditMode();
      }
    });
    // Clicks on the confirm button call submit. The debouncing listener keeps a fast double tap
    // from reaching submit twice.
    view = Utils.findRequiredView(source, R.id.btnConfirmRequest, "field 'btnConfirmRequest' and method 'submit'");
    target.btnConfirmRequest = Utils.castView(view, R.id.btnConfirmRequest, "field 'btnConfirmRequest'", Button.class);
    confirmRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View finder) {
        target.submit();
      }
    });
    // The edit delivery address button routes to changeDeliveryAddress.
    view = Utils.findRequiredView(source, R.id.btnEditDeliveryAddress, "field 'btnEditDeliveryAddress' and method 'changeDeliveryAddress'");
    target.btnEditDeliveryAddress = Utils.castView(view, R.id.btnEditDeliveryAddress, "field 'btnEditDeliveryAddress'", Button.class);
    editDeliveryAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View finder) {
        target.changeDeliveryAddress();
      }
    });
    // The upgrade, device condition and payable amount sections are bound as plain fields with no
    // listeners.
    target.llUpgradeData = Utils.findRequiredViewAsType(source, R.id.llUpgradeData, "field 'llUpgradeData'", LinearLayout.class);
    target.llDeviceCondition = Utils.findRequiredViewAsType(source, R.id.llDeviceCondition, "field 'llDeviceCondition'", LinearLayout.class);
    target.tvDeviceCondition = Utils.findRequiredViewAsType(source, R.id.tvDeviceCondition, "field 'tvDeviceCondition'", TextView.class);
    target.tvDeviceConditionDescription = Utils.findRequiredViewAsType(source, R.id.tvDeviceConditionDescription, "field 'tvDeviceConditionDescription'", TextView.class);
    target.llUpgradeDevice = Utils.findRequiredViewAsType(source, R.id.llUpgradeDevice, "field 'llUpgradeDevice'", LinearLayout.class);
    target.tvUpgradedDeviceName = Utils.findRequiredViewAsType(source, R.id.tvUpgradedDeviceName, "field 'tvUpgradedDeviceName'", TextView.class);
    target.llAmountPayable = Utils.findRequiredViewAsType(source, R.id.llAmountPayable, "field 'llAmountPayable'", LinearLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvImeiOrSerialHeader = Utils.findRequiredViewAsType(source, R.id.tvImeiOrSerialHeader, "field 'tvImeiOrSerialHeader'", TextView.class);
    target.tvImeiOrSerial = Utils.findRequiredViewAsType(source, R.id.tvImeiOrSerial, "field 'tvImeiOrSerial'", TextView.class);
    target.llDevicePrimaryDetails = Utils.findRequiredViewAsType(source, R.id.llDevicePrimaryDetails, "field 'llDevicePrimaryDetails'", LinearLayout.class);
    target.tvRequestTypeHeader = Utils.findRequiredViewAsType(source, R.id.tvRequestTypeHeader, "field 'tvRequestTypeHeader'", TextView.class);
    target.tvRequestType = Utils.findRequiredViewAsType(source, R.id.tvRequestType, "field 'tvRequestType'", TextView.class);
    target.llRequestType = Utils.findRequiredViewAsType(source, R.id.llRequestType, "field 'llRequestType'", LinearLayout.class);
    // The mobile number row keeps its container, display text and edit input in separate fields.
    target.llMobileNo = Utils.findRequiredViewAsType(source, R.id.llMobileNo, "field 'llMobileNo'", LinearLayout.class);
    target.tvProfileMobNo = Utils.findRequiredViewAsType(source, R.id.tvProfileMobNo, "field 'tvProfileMobNo'", TextView.class);
    target.etMobileNo = Utils.findRequiredViewAsType(source, R.id.etMobileNumberProfile, "field 'etMobileNo'", EditText.class);
    target.tvProfileAltNoText = Utils.findRequiredViewAsType(source, R.id.tvProfileAltNoText, "field 'tvProfileAltNoText'", TextView.class);
    // divider_4 is bound with findRequiredView and no cast. Its field is therefore a plain View,
    // and any view class in the layout is accepted.
    target.divider_4 = Utils.findRequiredView(source, R.id.divider_4, "field 'divider_4'");
    target.tvProfileMobNoText = Utils.findRequiredViewAsType(source, R.id.tvProfileMobNoText, "field 'tvProfileMobNoText'", TextView.class);
    // The video-issue row is wired after the profile fields but works like the other issue rows,
    // calling gotoIssueVideo.
    view = Utils.findRequiredView(source, R.id.rlVideoIssue, "field 'rlVideoIssue' and method 'gotoIssueVideo'");
    target.rlVideoIssue = Utils.castView(view, R.id.rlVideoIssue, "field 'rlVideoIssue'", RelativeLayout.class);
    videoIssueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View finder) {
        target.gotoIssueVideo();
      }
    });
    target.tvIssuesTitle = Utils.findRequiredViewAsType(source, R.id.tvIssuesTitle, "field 'tvIssuesTitle'", TextView.class);
    // The payout section holds mode, reimbursement amount, and separate cheque and email
    // containers; only fields are bound, with no listeners.
    target.llPayoutMode = Utils.findRequiredViewAsType(source, R.id.llPayoutMode, "field 'llPayoutMode'", LinearLayout.class);
    target.tvPayoutMode = Utils.findRequiredViewAsType(source, R.id.tvPayoutMode, "field 'tvPayoutMode'", TextView.class);
    target.llReimbursementAmount = Utils.findRequiredViewAsType(source, R.id.llReimbursementAmount, "field 'llReimbursementAmount'", LinearLayout.class);
    target.tvReimbursementAmount = Utils.findRequiredViewAsType(source, R.id.tvReimbursementAmount, "field 'tvReimbursementAmount'", TextView.class);
    target.tvChequeName = Utils.findRequiredViewAsType(source, R.id.tvChequeName, "field 'tvChequeName'", TextView.class);
    target.tvEmailIDName = Utils.findRequiredViewAsType(source, R.id.tvEmailIDName, "field 'tvEmailIDName'", TextView.class);
    target.llEmailIDContainer = Utils.findRequiredViewAsType(source, R.id.llEmailIDContainer, "field 'llEmailIDContainer'", LinearLayout.class);
    target.llChequeContainer = Utils.findRequiredViewAsType(source, R.id.llChequeContainer, "field 'llChequeContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Taken into a local before the field is nulled, so the remaining lines can still reach the
    // fragment.
    ConfirmRequestFragment target = this.target;

    // Because the field is nulled here, a second unbind call reads null and throws on the next
    // line.
    this.target = null;

    // Every field set in the constructor is cleared, so the fragment stops holding views from a
    // layout that may be discarded.
    target.tvDeviceName = null;
    target.tvDeviceDescription = null;
    target.ivDeviceImage = null;
    target.tvServiceMode = null;
    target.tvServiceModeRemark = null;
    target.llRequestDate = null;
    target.tvAdminFee = null;
    target.llAdminFee = null;
    target.tvServiceTimeTitle = null;
    target.tvServiceTime = null;
    target.llRequestAddress = null;
    target.tvAddressTitle = null;
    target.tvServiceAddressType = null;
    target.tvServiceLocationPartner = null;
    target.tvServiceAddress = null;
    target.llRequestIssues = null;
    target.tvRequestIssues = null;
    target.tvCustomIssueTitle = null;
    target.llCustomIssues = null;
    target.rlIssueVoice = null;
    target.rlIssueImage = null;
    target.rlWriteIssue = null;
    target.llDeliveryAddress = null;
    target.tvDeliveryAddressType = null;
    target.tvDeliveryAddress = null;
    target.etName = null;
    target.tvProfileName = null;
    target.tvProfileEmail = null;
    target.etEmail = null;
    target.tvProfileAltNo = null;
    target.etAltNo = null;
    target.btnEditProfile = null;
    target.btnConfirmRequest = null;
    target.btnEditDeliveryAddress = null;
    target.llUpgradeData = null;
    target.llDeviceCondition = null;
    target.tvDeviceCondition = null;
    target.tvDeviceConditionDescription = null;
    target.llUpgradeDevice = null;
    target.tvUpgradedDeviceName = null;
    target.llAmountPayable = null;
    target.tvAmount = null;
    target.tvImeiOrSerialHeader = null;
    target.tvImeiOrSerial = null;
    target.llDevicePrimaryDetails = null;
    target.tvRequestTypeHeader = null;
    target.tvRequestType = null;
    target.llRequestType = null;
    target.llMobileNo = null;
    target.tvProfileMobNo = null;
    target.etMobileNo = null;
    target.tvProfileAltNoText = null;
    target.divider_4 = null;
    target.tvProfileMobNoText = null;
    target.rlVideoIssue = null;
    target.tvIssuesTitle = null;
    target.llPayoutMode = null;
    target.tvPayoutMode = null;
    target.llReimbursementAmount = null;
    target.tvReimbursementAmount = null;
    target.tvChequeName = null;
    target.tvEmailIDName = null;
    target.llEmailIDContainer = null;
    target.llChequeContainer = null;

    // The fragment's typed fields are already null at this point, so listeners are removed through
    // the kept View references.
    issueVoiceView.setOnClickListener(null);
    issueVoiceView = null;
    issueImageView.setOnClickListener(null);
    issueImageView = null;
    writeIssueView.setOnClickListener(null);
    writeIssueView = null;
    editProfileView.setOnClickListener(null);
    editProfileView = null;
    confirmRequestView.setOnClickListener(null);
    confirmRequestView = null;
    editDeliveryAddressView.setOnClickListener(null);
    editDeliveryAddressView = null;
    videoIssueView.setOnClickListener(null);
    videoIssueView = null;
  }
}
