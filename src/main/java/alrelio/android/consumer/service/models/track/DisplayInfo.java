/*
 * Carries the display settings for one tracking status: texts, a header image address, a list of
 * detail lines, a group number and many on/off flags that choose which sections and actions
 * appear. Gson maps JSON keys onto the fields, using the field's own name under its default naming
 * unless @SerializedName gives another key. The same object also moves between Android components
 * as a Parcel. writeToParcel writes each field once and the Parcel constructor reads them back in
 * the same order, so both must change together.
 */
package alrelio.android.consumer.service.models.track;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DisplayInfo implements Parcelable {
    /**
     * Under Gson's default naming these unannotated fields match JSON keys spelled exactly as the
     * field, such as Status or ShowLogisiticsStatus, so renaming a field changes the key it is
     * filled from.
     */
    private String Status;
    private String DisplayText;
    private String AlternateDisplayText;
    private String HeaderText;
    private String HeaderImageUrl;
    /**
     * Every boolean from here to choosReplacementOption takes one byte in the parcel, 1 for true
     * and 0 for false.
     */
    private boolean ShowMap;
    private boolean ShowServiceCentreDetail;
    private boolean ShowEngineerDetail;
    private boolean ShowDropOffCenterDetail;
    private boolean ShowInvoice;
    private boolean ShowEstimation;
    private boolean ShowPay;
    private boolean ShowRating;
    private boolean isCancelable;
    private boolean isReschedulable;
    /**
     * Stays null unless Gson, the setter or a parcel supplies a list. A null list comes back as
     * null after a parcel round trip, because writeStringList records its absence and
     * createStringArrayList returns null for it.
     */
    private ArrayList<String> DisplayTextDetails = null;
    private boolean Hidden;
    private boolean EmailInvoice;
    /**
     * The only int among the display values; it is parceled with writeInt between the EmailInvoice
     * and ShowJobSheet bytes.
     */
    private int GroupId;
    private boolean ShowJobSheet;
    private boolean ShowDocument;
    private boolean AllowEditDoc;
    private boolean ShowLogisiticsStatus;
    private boolean Instruction;
    private boolean ShowLogisticsInstruction;
    /**
     * The explicit false here and on IsNormalRequest matches the default that every other boolean
     * already gets.
     */
    private boolean RaiseRequest = false;
    private boolean IsNormalRequest = false;
    private boolean ShowBER;
    private boolean ShowAccessoriesOption;
    private boolean ShowAmountBreakdown;
    private boolean ShowReachedCenter;
    private boolean ShowSchedulePickup;
    private boolean ActiveOnCompletion;
    private boolean UpdateCourierDetails;
    private boolean RaiseRequestAgain;
    @SerializedName(value = "HasAdjudication")
    private boolean isDecisionMatrixEnable;
    @SerializedName(value = "ButtonText")
    private String decisionMatrixButtonText;
    @SerializedName(value = "DisplayRemark")
    private String displayRemark;

    @SerializedName(value = "ShowBottomSheet")
    private boolean showBottomSheet;

    /**
     * Parceled last on both sides; a new field has to be added after it in writeToParcel and in
     * the Parcel constructor alike.
     */
    @SerializedName(value = "ChoosReplacementOption")
    private boolean choosReplacementOption;

    /**
     * Leaves every flag false, GroupId at 0, and every text and the list null until Gson or the
     * setters fill them.
     */
    public DisplayInfo() {

    }

    /**
     * Protected so a subclass can build itself from a parcel. Reads follow writeToParcel exactly:
     * five strings, ten flag bytes, the list, two bytes, GroupId, seventeen bytes, then two
     * strings and two bytes. A skipped read does not fail on its own; dropping the ShowPay read
     * would give ShowRating the ShowPay byte, and so on down the list.
     */
    protected DisplayInfo(Parcel in) {
        Status = in.readString();
        DisplayText = in.readString();
        AlternateDisplayText = in.readString();
        HeaderText = in.readString();
        HeaderImageUrl = in.readString();
        // Any non-zero byte reads as true.
        ShowMap = in.readByte() != 0;
        ShowServiceCentreDetail = in.readByte() != 0;
        ShowEngineerDetail = in.readByte() != 0;
        ShowDropOffCenterDetail = in.readByte() != 0;
        ShowInvoice = in.readByte() != 0;
        ShowEstimation = in.readByte() != 0;
        ShowPay = in.readByte() != 0;
        ShowRating = in.readByte() != 0;
        isCancelable = in.readByte() != 0;
        isReschedulable = in.readByte() != 0;
        // Reads the list that writeStringList wrote, giving a new ArrayList, or null when null was
        // written.
        DisplayTextDetails = in.createStringArrayList();
        Hidden = in.readByte() != 0;
        EmailInvoice = in.readByte() != 0;
        GroupId = in.readInt();
        ShowJobSheet = in.readByte() != 0;
        ShowDocument = in.readByte() != 0;
        AllowEditDoc = in.readByte() != 0;
        ShowLogisiticsStatus = in.readByte() != 0;
        Instruction = in.readByte() != 0;
        ShowLogisticsInstruction = in.readByte() != 0;
        RaiseRequest = in.readByte() != 0;
        IsNormalRequest = in.readByte() != 0;
        ShowBER = in.readByte() != 0;
        ShowAccessoriesOption = in.readByte() != 0;
        ShowAmountBreakdown = in.readByte() != 0;
        ShowReachedCenter = in.readByte() != 0;
        ShowSchedulePickup = in.readByte() != 0;
        ActiveOnCompletion = in.readByte() != 0;
        UpdateCourierDetails = in.readByte() != 0;
        RaiseRequestAgain = in.readByte() != 0;
        isDecisionMatrixEnable = in.readByte() != 0;
        decisionMatrixButtonText = in.readString();
        displayRemark = in.readString();
        showBottomSheet = in.readByte() != 0;
        choosReplacementOption = in.readByte() != 0;
    }

    /**
     * createFromParcel hands the parcel to the protected constructor; newArray returns a sized
     * array of null slots.
     */
    public static final Creator<DisplayInfo> CREATOR = new Creator<DisplayInfo>() {
        @Override
        public DisplayInfo createFromParcel(Parcel in) {
            return new DisplayInfo(in);
        }

        @Override
        public DisplayInfo[] newArray(int size) {
            return new DisplayInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(Status);
        dest.writeString(DisplayText);
        dest.writeString(AlternateDisplayText);
        dest.writeString(HeaderText);
        dest.writeString(HeaderImageUrl);
        dest.writeByte((byte) (ShowMap ? 1 : 0));
        dest.writeByte((byte) (ShowServiceCentreDetail ? 1 : 0));
        dest.writeByte((byte) (ShowEngineerDetail ? 1 : 0));
        dest.writeByte((byte) (ShowDropOffCenterDetail ? 1 : 0));
        dest.writeByte((byte) (ShowInvoice ? 1 : 0));
        dest.writeByte((byte) (ShowEstimation ? 1 : 0));
        dest.writeByte((byte) (ShowPay ? 1 : 0));
        dest.writeByte((byte) (ShowRating ? 1 : 0));
        dest.writeByte((byte) (isCancelable ? 1 : 0));
        dest.writeByte((byte) (isReschedulable ? 1 : 0));
        // Written between the tenth and eleventh flags; the read side calls createStringArrayList
        // at the same spot.
        dest.writeStringList(DisplayTextDetails);
        dest.writeByte((byte) (Hidden ? 1 : 0));
        dest.writeByte((byte) (EmailInvoice ? 1 : 0));
        dest.writeInt(GroupId);
        dest.writeByte((byte) (ShowJobSheet ? 1 : 0));
        dest.writeByte((byte) (ShowDocument ? 1 : 0));
        dest.writeByte((byte) (AllowEditDoc ? 1 : 0));
        dest.writeByte((byte) (ShowLogisiticsStatus ? 1 : 0));
        dest.writeByte((byte) (Instruction ? 1 : 0));
        dest.writeByte((byte) (ShowLogisticsInstruction ? 1 : 0));
        dest.writeByte((byte) (RaiseRequest ? 1 : 0));
        dest.writeByte((byte) (IsNormalRequest ? 1 : 0));
        dest.writeByte((byte) (ShowBER ? 1 : 0));
        dest.writeByte((byte) (ShowAccessoriesOption ? 1 : 0));
        dest.writeByte((byte) (ShowAmountBreakdown ? 1 : 0));
        dest.writeByte((byte) (ShowReachedCenter ? 1 : 0));
        dest.writeByte((byte) (ShowSchedulePickup ? 1 : 0));
        dest.writeByte((byte) (ActiveOnCompletion ? 1 : 0));
        dest.writeByte((byte) (UpdateCourierDetails ? 1 : 0));
        dest.writeByte((byte) (RaiseRequestAgain ? 1 : 0));
        // The annotated fields are parceled in their Java order, not by their JSON keys; the keys
        // play no part in the parcel format.
        dest.writeByte((byte) (isDecisionMatrixEnable ? 1 : 0));
        dest.writeString(decisionMatrixButtonText);
        dest.writeString(displayRemark);
        dest.writeByte((byte) (showBottomSheet ? 1 : 0));
        dest.writeByte((byte) (choosReplacementOption ? 1 : 0));
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getDisplayText() {
        return DisplayText;
    }

    public void setDisplayText(String displayText) {
        DisplayText = displayText;
    }

    public String getAlternateDisplayText() {
        return AlternateDisplayText;
    }

    public void setAlternateDisplayText(String alternateDisplayText) {
        AlternateDisplayText = alternateDisplayText;
    }

    public String getHeaderText() {
        return HeaderText;
    }

    public void setHeaderText(String headerText) {
        HeaderText = headerText;
    }

    public String getHeaderImageUrl() {
        return HeaderImageUrl;
    }

    public void setHeaderImageUrl(String headerImageUrl) {
        HeaderImageUrl = headerImageUrl;
    }

    /**
     * Each getter and setter pair below reads or writes one field with no checks and no link
     * between flags, so setting one flag never changes another.
     */
    public boolean isShowMap() {
        return ShowMap;
    }

    public void setShowMap(boolean showMap) {
        ShowMap = showMap;
    }

    public boolean isShowServiceCentreDetail() {
        return ShowServiceCentreDetail;
    }

    public void setShowServiceCentreDetail(boolean showServiceCentreDetail) {
        ShowServiceCentreDetail = showServiceCentreDetail;
    }

    public boolean isShowEngineerDetail() {
        return ShowEngineerDetail;
    }

    public void setShowEngineerDetail(boolean showEngineerDetail) {
        ShowEngineerDetail = showEngineerDetail;
    }

    public boolean isShowInvoice() {
        return ShowInvoice;
    }

    public void setShowInvoice(boolean showInvoice) {
        ShowInvoice = showInvoice;
    }

    public boolean isShowEstimation() {
        return ShowEstimation;
    }

    public void setShowEstimation(boolean showEstimation) {
        ShowEstimation = showEstimation;
    }

    public boolean isShowPay() {
        return ShowPay;
    }

    public void setShowPay(boolean showPay) {
        ShowPay = showPay;
    }

    public boolean isShowRating() {
        return ShowRating;
    }

    public void setShowRating(boolean showRating) {
        ShowRating = showRating;
    }

    public boolean isShowReachedCenter() {
        return ShowReachedCenter;
    }

    public void setShowReachedCenter(boolean showReachedCenter) {
        ShowReachedCenter = showReachedCenter;
    }

    /**
     * The field itself is named isCancelable, so this getter returns it directly and setCancelable
     * writes it.
     */
    public boolean isCancelable() {
        return isCancelable;
    }

    public void setCancelable(boolean cancelable) {
        isCancelable = cancelable;
    }

    public boolean isReschedulable() {
        return isReschedulable;
    }

    public void setReschedulable(boolean reschedulable) {
        isReschedulable = reschedulable;
    }

    /**
     * Returns the stored list itself, so a change a caller makes to it shows up in this object and
     * in any later parcel.
     */
    public ArrayList<String> getDisplayTextDetails() {
        return DisplayTextDetails;
    }

    /**
     * Stores the given reference as is, null included, with no copy.
     */
    public void setDisplayTextDetails(ArrayList<String> displayTextDetails) {
        DisplayTextDetails = displayTextDetails;
    }

    public boolean isHidden() {
        return Hidden;
    }

    public void setHidden(boolean hidden) {
        Hidden = hidden;
    }

    public boolean isEmailInvoice() {
        return EmailInvoice;
    }

    public void setEmailInvoice(boolean emailInvoice) {
        EmailInvoice = emailInvoice;
    }

    /**
     * A plain int with no range check; it is 0 when never set.
     */
    public int getGroupId() {
        return GroupId;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
    }

    public boolean isShowJobSheet() {
        return ShowJobSheet;
    }

    public void setShowJobSheet(boolean showJobSheet) {
        ShowJobSheet = showJobSheet;
    }

    public boolean isShowDocument() {
        return ShowDocument;
    }

    public void setShowDocument(boolean showDocument) {
        ShowDocument = showDocument;
    }

    public boolean isAllowEditDoc() {
        return AllowEditDoc;
    }

    public void setAllowEditDoc(boolean allowEditDoc) {
        AllowEditDoc = allowEditDoc;
    }

    public boolean isShowLogisiticsStatus() {
        return ShowLogisiticsStatus;
    }

    public void setShowLogisiticsStatus(boolean showLogisiticsStatus) {
        ShowLogisiticsStatus = showLogisiticsStatus;
    }

    public boolean isInstruction() {
        return Instruction;
    }

    public void setInstruction(boolean instruction) {
        Instruction = instruction;
    }

    public boolean isShowLogisticsInstruction() {
        return ShowLogisticsInstruction;
    }

    public void setShowLogisticsInstruction(boolean showLogisticsInstruction) {
        ShowLogisticsInstruction = showLogisticsInstruction;
    }

    /**
     * RaiseRequest and RaiseRequestAgain are separate fields with their own keys and their own
     * parcel slots.
     */
    public boolean isRaiseRequest() {
        return RaiseRequest;
    }

    public void setRaiseRequest(boolean raiseRequest) {
        RaiseRequest = raiseRequest;
    }

    public boolean isIsNormalRequest() {
        return IsNormalRequest;
    }

    public void setIsNormalRequest(boolean isNormalRequest) {
        IsNormalRequest = isNormalRequest;
    }

    public boolean isShowBER() {
        return ShowBER;
    }

    public void setShowBER(boolean showBER) {
        ShowBER = showBER;
    }

    /**
     * Its setter, setShowAccessoriesOption, sits below the ShowAmountBreakdown pair; both act on
     * the ShowAccessoriesOption field.
     */
    public boolean isShowAccessoriesOption() {
        return ShowAccessoriesOption;
    }

    public boolean isShowAmountBreakdown() {
        return ShowAmountBreakdown;
    }

    public void setShowAmountBreakdown(boolean showAmountBreakdown) {
        ShowAmountBreakdown = showAmountBreakdown;
    }

    public void setShowAccessoriesOption(boolean showAccessoriesOption) {
        ShowAccessoriesOption = showAccessoriesOption;
    }

    public boolean isActiveOnCompletion() {
        return ActiveOnCompletion;
    }

    public void setActiveOnCompletion(boolean activeOnCompletion) {
        ActiveOnCompletion = activeOnCompletion;
    }

    public boolean isShowDropOffCenterDetail() {
        return ShowDropOffCenterDetail;
    }

    public void setShowDropOffCenterDetail(boolean showDropOffCenterDetail) {
        ShowDropOffCenterDetail = showDropOffCenterDetail;
    }

    public boolean isShowSchedulePickup() {
        return ShowSchedulePickup;
    }

    public void setShowSchedulePickup(boolean showSchedulePickup) {
        ShowSchedulePickup = showSchedulePickup;
    }

    public boolean isRaiseRequestAgain() {
        return RaiseRequestAgain;
    }

    public void setRaiseRequestAgain(boolean raiseRequestAgain) {
        RaiseRequestAgain = raiseRequestAgain;
    }

    public boolean isUpdateCourierDetails() {
        return UpdateCourierDetails;
    }

    public void setUpdateCourierDetails(boolean updateCourierDetails) {
        UpdateCourierDetails = updateCourierDetails;
    }

    /**
     * Filled by Gson from the HasAdjudication key, not from a key named after the field.
     */
    public boolean isDecisionMatrixEnable() {
        return isDecisionMatrixEnable;
    }

    public void setDecisionMatrixEnable(boolean decisionMatrixEnable) {
        isDecisionMatrixEnable = decisionMatrixEnable;
    }

    /**
     * The text comes from the ButtonText key and stays null when that key is absent and nothing
     * else sets it.
     */
    public String getDecisionMatrixButtonText() {
        return decisionMatrixButtonText;
    }

    public void setDecisionMatrixButtonText(String decisionMatrixButtonText) {
        this.decisionMatrixButtonText = decisionMatrixButtonText;
    }

    /**
     * Filled from the DisplayRemark key and parceled as a string right after
     * decisionMatrixButtonText.
     */
    public String getDisplayRemark() {
        return displayRemark;
    }

    public void setDisplayRemark(String displayRemark) {
        this.displayRemark = displayRemark;
    }

    /**
     * Filled from the ShowBottomSheet key; it is the second-to-last byte in the parcel.
     */
    public boolean isShowBottomSheet() {
        return showBottomSheet;
    }

    public void setShowBottomSheet(boolean showBottomSheet) {
        this.showBottomSheet = showBottomSheet;
    }

    /**
     * Filled from the ChoosReplacementOption key; it is the last value written to and read from
     * the parcel.
     */
    public boolean isChoosReplacementOption() {
        return choosReplacementOption;
    }

    public void setChoosReplacementOption(boolean choosReplacementOption) {
        this.choosReplacementOption = choosReplacementOption;
    }
}
