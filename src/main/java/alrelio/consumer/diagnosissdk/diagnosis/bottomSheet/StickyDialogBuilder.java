/*
 * Collects the settings that StickyDialog reads from package-visible fields, and build picks
 * StickyBottomSheetDialog or StickyDialog. The setters return the builder so they can be chained
 * before build. setPicasso must come before build for dialog ids that load images through glide.
 */
package alrelio.consumer.diagnosissdk.diagnosis.bottomSheet;

import android.app.Dialog;
import android.content.Context;

import com.bumptech.glide.RequestManager;

import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo;

public class StickyDialogBuilder {
     final Context context;
     final BottomSheetInfo bottomSheetInfo;
     final boolean isFromFireBaseService;
     final StickyBottomSheetDialog.StickyBottomSheetCallback stickyBottomSheetCallback;
     /**
      * Optional; stays null unless setPicasso is called.
      */
     RequestManager glide;
     boolean isFromTradeInRequest;
     boolean isBottomSheet;

    public StickyDialogBuilder(Context context, BottomSheetInfo bottomSheetInfo, boolean isFromFireBaseService, StickyBottomSheetDialog.StickyBottomSheetCallback stickyBottomSheetCallback) {
        this.context = context;
        this.bottomSheetInfo = bottomSheetInfo;
        this.isFromFireBaseService = isFromFireBaseService;
        this.stickyBottomSheetCallback = stickyBottomSheetCallback;
    }

    public StickyDialogBuilder setPicasso(RequestManager glide) {
        this.glide = glide;
        return this;
    }

    public StickyDialogBuilder setFromTradeInRequest(boolean fromTradeInRequest) {
        isFromTradeInRequest = fromTradeInRequest;
        return this;
    }

    /**
     * isBottomSheet is stored before construction because StickyDialog's constructor reads it from
     * the builder. A non-null callback is applied again through StickyDialogIntf, so the created
     * dialog must implement that interface or the cast throws ClassCastException.
     */
    public  Dialog build(boolean isBottomSheet){
        this.isBottomSheet = isBottomSheet;
        Dialog dialog;
        if(isBottomSheet){
            dialog = new StickyBottomSheetDialog(this);
        }else{
            dialog = new StickyDialog(this);
        }
        if(stickyBottomSheetCallback!= null){
            ((StickyDialogIntf)dialog).setStickyBottomSheetCallback(stickyBottomSheetCallback);
        }
        return dialog;
    }

}
