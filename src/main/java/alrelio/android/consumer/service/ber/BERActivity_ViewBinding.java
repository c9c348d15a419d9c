/*
 * Fills the activity's option panel and list fields by id after the base binding runs, and makes a
 * click on the activity_ber root call exitActivity. Each required lookup throws when its view is
 * missing, naming the field or method in the message. The debouncing listener drops rapid repeat
 * taps.
 */
package alrelio.android.consumer.service.ber;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class BERActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BERActivity target;

    private View exitView;

    public BERActivity_ViewBinding(BERActivity target) {
        // Binds against the window's decor view, so ids anywhere in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public BERActivity_ViewBinding(final BERActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rlContainer, "field 'rlContainer'", RelativeLayout.class);
        target.rvBEROptions = Utils.findRequiredViewAsType(source, R.id.rvBEROptions, "field 'rvBEROptions'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.activity_ber, "method 'exitActivity'");
        // The root view is kept in a field alongside the binding target.
        exitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.exitActivity();
            }

        });
    }
}
