package alrelio.consumer.mirrortestsdk.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import alrelio.consumer.mirrortestsdk.R;

/**
 * A title, a message and up to two buttons. with(context) hands back the one dialog of that
 * context (a new one for another context), so a click handler can dismiss it the same way.
 */
public class AlrelioDialog {

    private static AlrelioDialog instance;

    private final Context context;
    private Dialog dialog;
    private String title;
    private String description;
    private String buttonOneText;
    private String buttonTwoText;
    private AlrelioDialogClick clickListener;

    private AlrelioDialog(Context context) {
        this.context = context;
    }

    public static AlrelioDialog with(Context context) {
        if (instance == null || instance.context != context) {
            clear();
            instance = new AlrelioDialog(context);
        }
        return instance;
    }

    public static void clear() {
        if (instance != null) {
            instance.dismiss();
        }
        instance = null;
    }

    public AlrelioDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public AlrelioDialog setDescription(String description) {
        this.description = description;
        return this;
    }

    public AlrelioDialog setButtonOneText(String text) {
        this.buttonOneText = text;
        return this;
    }

    public AlrelioDialog setButtonTwoText(String text) {
        this.buttonTwoText = text;
        return this;
    }

    public AlrelioDialog setClickListener(AlrelioDialogClick clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Shows the dialog unless the activity is finishing. A button without text is hidden.
     */
    public void show() {
        dismiss();
        View view = LayoutInflater.from(context).inflate(R.layout.serv_onedialog_layout, null, false);
        TextView tvTitle = view.findViewById(R.id.tvDialogTitle);
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        TextView tvContent = view.findViewById(R.id.tvDialogContent);
        tvContent.setText(description);
        tvContent.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        dialog = new Dialog(context);
        dialog.setCancelable(false);
        Button one = view.findViewById(R.id.btnOne);
        one.setText(buttonOneText);
        one.setVisibility(TextUtils.isEmpty(buttonOneText) ? View.GONE : View.VISIBLE);
        one.setOnClickListener(v -> {
            if (clickListener != null) clickListener.buttonOneClick(dialog);
        });
        Button two = view.findViewById(R.id.btnTwo);
        two.setText(buttonTwoText);
        two.setVisibility(TextUtils.isEmpty(buttonTwoText) ? View.GONE : View.VISIBLE);
        two.setOnClickListener(v -> {
            if (clickListener != null) clickListener.buttonTwoClick(dialog);
        });
        dialog.setContentView(view);
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
