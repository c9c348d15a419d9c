/*
 * Connects PlanDetailsFragment to its inflated layout: the constructor looks up each required view
 * by ID in the source view and stores it in the matching fragment field. It also attaches click
 * listeners that forward btnNext to onNextClicked and cbTerms to changeToggle. unbind reverses
 * this by clearing the fields and listeners, and a second call throws because the target is
 * already gone. The fragment fields therefore cannot be private, and they are valid only between
 * construction and unbind.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import alrelio.android.consumer.R;

public class PlanDetailsFragment_ViewBinding implements Unbinder {
    private PlanDetailsFragment target;

    /**
     * These two views are kept only so that unbind can detach their click listeners.
     */
    private View btnNextView;
    private View cbTermsView;

    public PlanDetailsFragment_ViewBinding(final PlanDetailsFragment target, View source) {
        this.target = target;

        // The description string names the field for the error raised when the view is missing or
        // has the wrong type.
        target.avWebViewloader = Utils.findRequiredViewAsType(source, R.id.avWebViewloader, "field 'avWebViewloader'", AVLoadingIndicatorView.class);
        target.wvAbout = Utils.findRequiredViewAsType(source, R.id.wvAbout, "field 'wvAbout'", WebView.class);
        target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvPlanName'", TextView.class);
        target.tvPlanPrice = Utils.findRequiredViewAsType(source, R.id.tvPlanPrice, "field 'tvPlanPrice'", TextView.class);
        target.ivPlanImage = Utils.findRequiredViewAsType(source, R.id.ivPlanImage, "field 'ivPlanImage'", ImageView.class);
        View view;
        // Looked up as a plain View first so the same view can be cast into the field and also
        // given the click listener.
        view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onNextClicked'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
        btnNextView = view;
        // The debouncing listener drops rapid repeat clicks before forwarding to the fragment.
        btnNextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onNextClicked(clicked);
            }
        });
        target.rlNext = Utils.findRequiredViewAsType(source, R.id.rlNext, "field 'rlNext'", RelativeLayout.class);
        target.tvPlanTncLink = Utils.findRequiredViewAsType(source, R.id.tvPlanTncLink, "field 'tvPlanTncLink'", TextView.class);
        target.rlTerms = Utils.findRequiredViewAsType(source, R.id.rlTerms, "field 'rlTerms'", RelativeLayout.class);
        target.tvPlanValidity = Utils.findRequiredViewAsType(source, R.id.tvPlanValidity, "field 'tvPlanValidity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cbTerms, "field 'cbTerms' and method 'changeToggle'");
        target.cbTerms = Utils.castView(view, R.id.cbTerms, "field 'cbTerms'", CheckBox.class);
        cbTermsView = view;
        cbTermsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.changeToggle(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes any later unbind call fail instead of silently clearing
        // things twice.
        PlanDetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avWebViewloader = null;
        target.wvAbout = null;
        target.tvPlanName = null;
        target.tvPlanPrice = null;
        target.ivPlanImage = null;
        target.btnNext = null;
        target.rlNext = null;
        target.tvPlanTncLink = null;
        target.rlTerms = null;
        target.tvPlanValidity = null;
        target.cbTerms = null;

        // Listeners are removed as well as the fields, so the views no longer call into the
        // released fragment.
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        cbTermsView.setOnClickListener(null);
        cbTermsView = null;
    }
}
