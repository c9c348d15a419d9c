package alrelio.consumer.diagnosissdk.diagnosis.bottomSheet;

/**
 * What StickyDialogBuilder needs from either dialog it builds (StickyBottomSheetDialog or
 * StickyDialog): somewhere to deliver the button clicks.
 */
public interface StickyDialogIntf {
    void setStickyBottomSheetCallback(StickyBottomSheetDialog.StickyBottomSheetCallback stickyBottomSheetCallback);
}
