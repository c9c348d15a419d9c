/*
 * A fluent builder for MessageDialog. A create call starts a fresh builder, the setters fill it
 * in, and build passes every value to a MessageDialog, which shows itself at once. dismiss closes
 * whichever MessageDialog is currently held in its static field.
 */
package alrelio.android.consumer.common.dialog;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

public class DialogBuilder {

    /**
     * The most recent builder from either create method. Each create replaces it, and getInstance
     * returns it.
     */
    private static DialogBuilder instance;
    private Context context;
    private Picasso picasso;
    private String title;
    private String message;
    private String loadingText;
    private String imageUrl;
    private boolean cancelable = true;
    private String positiveText;
    private String negativeText;
    private DialogClickListener listener;

    public static DialogBuilder create(Context context, Picasso picasso) {
        instance = new DialogBuilder();
        instance.context = context;
        instance.picasso = picasso;
        return instance;
    }

    /**
     * With no Picasso, MessageDialog hides the icon even if an image URL is present.
     */
    public static DialogBuilder create(Context context) {
        instance = new DialogBuilder();
        instance.context = context;
        return instance;
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setLoadingText(String loadingText) {
        this.loadingText = loadingText;
        return this;
    }

    public DialogBuilder setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public DialogBuilder setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public DialogBuilder setListener(DialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    public static DialogBuilder getInstance() {
        return instance;
    }

    /**
     * Building also shows the dialog, because the MessageDialog constructor calls show.
     */
    public MessageDialog build() {
        return new MessageDialog(context, title, message, loadingText, imageUrl, cancelable, positiveText, negativeText, listener, picasso);
    }

    /**
     * Acts on the shared static dialog, which is the last one shown by any builder, not one tied
     * to this instance. Errors while closing are logged and swallowed.
     */
    public void dismiss() {
        try {
            if (MessageDialog.dialog != null && MessageDialog.dialog.isShowing()) {
                MessageDialog.dialog.dismiss();
            }
        } catch (Exception ex) {
            Logger.d("Exception in dismissing dialog");
        }
    }

}
