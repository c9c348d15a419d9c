/*
 * Collects the values both dialogs read in their constructors, then creates either an
 * ActionBottomSheet or a StickyDialog from them.
 */
package alrelio.android.consumer.util.dialog;

import android.app.Dialog;
import android.content.Context;

import com.squareup.picasso.Picasso;

import alrelio.android.consumer.common.bottomSheet.model.BottomSheetData;

public class DialogBuilder {

    final Context context;
    final BottomSheetData content;
    final boolean useAppIcon;
    final ActionBottomSheet.ActionCallback listener;
    Picasso picasso;
    /**
     * The optional values default to null and false. Set them with the with methods before calling
     * create, because each dialog copies them at construction.
     */
    boolean showIconOnly;

    public DialogBuilder(Context context, BottomSheetData content, boolean useAppIcon, ActionBottomSheet.ActionCallback listener){
        this.context = context;
        this.content = content;
        this.useAppIcon = useAppIcon;
        this.listener = listener;
    }

    public DialogBuilder withPicasso(Picasso picasso) {
        this.picasso = picasso;
        return this;
    }

    public DialogBuilder withShowIconOnly(boolean showIconOnly){
        this.showIconOnly = showIconOnly;
        return this;
    }

    public Dialog create(boolean useBottomSheet){
        Dialog dialog;
        if (useBottomSheet)
            dialog = new ActionBottomSheet(this);
        else
            dialog = new StickyDialog(this);

        // Both dialog classes implement ActionDialog, so this cast holds. The constructors have
        // already copied the listener, and this call sets it again.
        if (listener != null)
            ((ActionDialog)dialog).setCallback(listener);

        return dialog;
    }
}
