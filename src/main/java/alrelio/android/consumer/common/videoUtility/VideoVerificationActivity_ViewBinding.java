/*
 * Attaches views from a layout to VideoVerificationActivity's fields and wires two buttons to its
 * methods. The base class binds its own views first from the same root, then this class fills the
 * text, list, layout and video fields. btnYes calls the activity's onNext and btnNo calls
 * onRecordAgain. Both click paths use debouncing listeners, and the clickable views are kept in
 * fields.
 */
package alrelio.android.consumer.common.videoUtility;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class VideoVerificationActivity_ViewBinding extends BaseActivity_ViewBinding {
    private VideoVerificationActivity target;
    private View btnYesView;
    private View btnNoView;

    public VideoVerificationActivity_ViewBinding(VideoVerificationActivity target) {
        // With only an activity given, the window's decor view is the root, so every lookup
        // searches the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public VideoVerificationActivity_ViewBinding(final VideoVerificationActivity target, View source) {
        // The base binding runs first on the same source, so the base activity's views are set
        // before this activity's own ones.
        super(target, source);
        this.target = target;

        target.tvInstructionTitle = Utils.findRequiredViewAsType(source, R.id.tvInstructionTitle, "field 'tvInstructionTitle'", TextView.class);
        target.rvPickupInstructions = Utils.findRequiredViewAsType(source, R.id.rvPickupInstructions, "field 'rvPickupInstructions'", RecyclerView.class);
        // A required lookup throws if the id is not in the layout, so a missing btnYes fails here
        // rather than on a later click.
        View view1 = Utils.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'onNext'");
        target.btnYes = Utils.castView(view1, R.id.btnYes, "field 'btnYes'", Button.class);
        btnYesView = view1;
        // Butter Knife's debouncing listener drops a second click that arrives before the first
        // has been handled, so a double tap runs onNext once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onNext();
            }
        });
        // Uses the same lookup, cast and listener steps as btnYes, but the click calls
        // onRecordAgain.
        View view2 = Utils.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'onRecordAgain'");
        target.btnNo = Utils.castView(view2, R.id.btnNo, "field 'btnNo'", Button.class);
        btnNoView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRecordAgain();
            }
        });
        target.llVideoView = Utils.findRequiredViewAsType(source, R.id.llVideoView, "field 'llVideoView'", LinearLayout.class);
        target.vwExample = Utils.findRequiredViewAsType(source, R.id.vwExample, "field 'vwExample'", VideoView.class);
        target.tvInstruction = Utils.findRequiredViewAsType(source, R.id.tvInstruction, "field 'tvInstruction'", TextView.class);
    }
}
