/*
 * Looks up each view the activity declares by id, stores it in the activity's fields, and attaches
 * debounced click listeners. The listeners call recordVoice, playVoice, stopVoice,
 * clearRecordedVoice and submitVoice. The one-argument constructor searches from the window's
 * decor view. The views that carry listeners are kept in their own fields next to target.
 */
package alrelio.android.consumer.service.issues.speakIssue;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

/**
 * <p> Provides access to type-safe findViewById
 */

public class SpeakIssueActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The activity whose fields and methods these bindings use.
     */
    private SpeakIssueActivity target;

    /**
     * The five views that have click listeners attached.
     */
    private View viewRecordVoice, viewPlayVoice, viewStopVoice, viewClearRecordedVoice, viewSubmitVoice;

    /**
     * Binds against the whole window by using its decor view as the search root.
     */
    public SpeakIssueActivity_ViewBinding(SpeakIssueActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * super binds the base activity's views before this class binds the speak-issue views.
     */
    public SpeakIssueActivity_ViewBinding(final SpeakIssueActivity target, View source) {
        super(target, source);

        this.target = target;

        // The findRequired calls throw when the id is not found or the view has the wrong type;
        // the quoted text names the field in that error.
        target.tvMicrophoneRecordTime = Utils.findRequiredViewAsType(source, R.id.tvMicrophoneRecordTime, "field 'tvMicrophoneRecordTime'", TextView.class);
        target.ivLoaderStill = Utils.findRequiredViewAsType(source, R.id.ivLoaderStill, "field 'ivLoaderStill'", ImageView.class);
        target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", AVLoadingIndicatorView.class);
        // One lookup serves both the field and the click handler, so the error text names both.
        View view = Utils.findRequiredView(source, R.id.ivRecordVoice, "field 'ivRecordVoice' and method 'recordVoice'");
        target.ivRecordVoice = Utils.castView(view, R.id.ivRecordVoice, "field 'ivRecordVoice'", ImageView.class);
        viewRecordVoice = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a double tap calls recordVoice
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.recordVoice();
            }
        });
        View view0 = Utils.findRequiredView(source, R.id.ivPlayVoice, "field 'ivPlayVoice' and method 'playVoice'");
        target.ivPlayVoice = Utils.castView(view0, R.id.ivPlayVoice, "field 'ivPlayVoice'", ImageView.class);
        viewPlayVoice = view0;
        view0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.playVoice();
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.ivStopVoice, "field 'ivStopVoice' and method 'stopVoice'");
        target.ivStopVoice = Utils.castView(view1, R.id.ivStopVoice, "field 'ivStopVoice'", ImageView.class);
        viewStopVoice = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.stopVoice();
            }
        });
        target.llDoneButtons = Utils.findRequiredViewAsType(source, R.id.llDoneButtons, "field 'llDoneButtons'", LinearLayout.class);
        target.tvStartInstruction = Utils.findRequiredViewAsType(source, R.id.tvStartInstruction, "field 'tvStartInstruction'", TextView.class);
        target.vToolbarDivider = Utils.findRequiredView(source, R.id.vToolbarDivider, "field 'vToolbarDivider'");
        target.rlRecordVoiceIndicator = Utils.findRequiredViewAsType(source, R.id.rlRecordVoiceIndicator, "field 'rlRecordVoiceIndicator'", RelativeLayout.class);
        target.rlMediaButtons = Utils.findRequiredViewAsType(source, R.id.rlMediaButtons, "field 'rlMediaButtons'", RelativeLayout.class);
        target.rlRecordVoiceDone = Utils.findRequiredViewAsType(source, R.id.rlRecordVoiceDone, "field 'rlRecordVoiceDone'", RelativeLayout.class);
        target.rlActivity = Utils.findRequiredViewAsType(source, R.id.activity_speak_issue, "field 'rlActivity'", RelativeLayout.class);
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rlContainer, "field 'rlContainer'", RelativeLayout.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
        // The clear and submit buttons have no field on the activity, only a click method, and
        // they reuse the view variable.
        view = Utils.findRequiredView(source, R.id.btnClearRecordedVoice, "method 'clearRecordedVoice'");
        viewClearRecordedVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearRecordedVoice();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSubmitRecordedVoice, "method 'submitVoice'");
        viewSubmitVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitVoice();
            }
        });
    }
}
