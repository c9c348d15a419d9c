/*
 * A Dialog that applies AppUtils.applyWindowLayout to its window whenever a content View is set,
 * using the Context from its constructor.
 */
package alrelio.android.consumer.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import alrelio.android.consumer.util.AppUtils;

public class StyledDialog extends Dialog {

    private Context context;

    public StyledDialog(Context context) {
        super(context);
        this.context = context;
    }

    public StyledDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * The layout runs after super.setContentView. Only this View overload is covered, so setting
     * content by layout id skips it.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        AppUtils.applyWindowLayout(context, getWindow());
    }

}
