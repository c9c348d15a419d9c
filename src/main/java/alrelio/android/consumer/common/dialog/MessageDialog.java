/*
 * Builds and shows a one- or two-button dialog from fixed settings as soon as it is constructed.
 * The static dialog field holds the current window, so a new MessageDialog closes the previous
 * one, and DialogBuilder.dismiss closes it through the same field. Empty texts hide their views,
 * and a loading text turns the dialog into a non-cancelable progress message.
 */
package alrelio.android.consumer.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import alrelio.android.consumer.R;

public class MessageDialog {

    /**
     * Shared by every MessageDialog, so at most one of them is on screen at a time.
     */
    static Dialog dialog;
    private final Context context;
    private final String title;
    private final String message;
    private final String loadingText;
    private final String imageUrl;
    private final boolean cancelable;
    private final String positiveText;
    private final String negativeText;
    private final DialogClickListener listener;
    private final Picasso picasso;

    MessageDialog(Context context, String title, String message, String loadingText, String imageUrl, boolean cancelable, String positiveText, String negativeText, DialogClickListener listener, Picasso picasso) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.loadingText = loadingText;
        this.imageUrl = imageUrl;
        this.cancelable = cancelable;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.listener = listener;
        this.picasso = picasso;
        this.show();
    }

    private void show() {

        // Closes the dialog still shown from an earlier call before the field is overwritten, so
        // the earlier one does not stay open.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.onedialog_layout);

        // UI references
        ImageView ivIcon = dialog.findViewById(R.id.ivDialogIcon);
        TextView tvTitle = dialog.findViewById(R.id.tvDialogTitle);
        TextView tvContent = dialog.findViewById(R.id.tvDialogContent);
        ProgressBar pbLoading = dialog.findViewById(R.id.pbLoading);
        Button btnPositive = dialog.findViewById(R.id.btnOne);
        Button btnNegative = dialog.findViewById(R.id.btnTwo);

        // UI defaults
        btnNegative.setVisibility(View.VISIBLE);
        dialog.setCancelable(cancelable);

        // Process title
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        // Process message
        if (!TextUtils.isEmpty(message)) {
            // The message is parsed as HTML and padded with line breaks above and below.
            tvContent.setText(Html.fromHtml("<br/> " + message + " <br/>"));
        }

        // Process loading text
        if (!TextUtils.isEmpty(loadingText)) {
            // When both are set, the loading text replaces the message. The dialog then becomes
            // non-cancelable whatever the cancelable setting is.
            tvContent.setText(Html.fromHtml("<br/> " + loadingText + " <br/>"));
            pbLoading.setVisibility(View.VISIBLE);
            dialog.setCancelable(false);
        } else {
            pbLoading.setVisibility(View.GONE);
            dialog.setCancelable(cancelable);
        }

        // Process positive text
        if (!TextUtils.isEmpty(positiveText)) {
            btnPositive.setText(positiveText);
        } else {
            btnPositive.setVisibility(View.GONE);
        }

        // Process negative text
        if (!TextUtils.isEmpty(negativeText)) {
            btnNegative.setText(negativeText);
        } else {
            btnNegative.setVisibility(View.GONE);
        }

        // Process icon
        if (!TextUtils.isEmpty(imageUrl) && picasso != null) {
            picasso.load(imageUrl)
                    .centerCrop()
                    .fit()
                    .into(ivIcon);
        } else {
            ivIcon.setVisibility(View.GONE);
        }

        // Process listener
        if (listener != null) {
            // Both buttons share one listener, so it must tell them apart by view. With no
            // listener, the buttons do nothing when clicked.
            btnPositive.setOnClickListener(listener);
            btnNegative.setOnClickListener(listener);
        }

        // A failure to show is logged instead of thrown, and the static field still points at the
        // unshown dialog.
        try {
            dialog.show();
        } catch (Exception ex) {
            Logger.d(ex.getLocalizedMessage());
        }
    }

}
