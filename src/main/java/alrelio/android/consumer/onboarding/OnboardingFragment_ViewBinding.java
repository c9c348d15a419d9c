/*
 * Binds the four views of an onboarding page onto the fragment's fields and routes both clickable
 * views to onContinue. unbind undoes this and clears every reference. The constructor throws if a
 * required view is missing from source, with a message naming the field. Clicks go through
 * DebouncingOnClickListener, which drops repeated clicks that come in quick succession, so a
 * double tap does not start login twice.
 */
package alrelio.android.consumer.onboarding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

/**
 * Butter Knife binding for one onboarding page: both the continue button and "Skip" call
 * onContinue.
 */
public class OnboardingFragment_ViewBinding implements Unbinder {
  private OnboardingFragment target;

  private View btnContinueView;

  private View tvSkipView;

  public OnboardingFragment_ViewBinding(final OnboardingFragment target, View source) {
    this.target = target;

    View view;
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.tvSubHeader = Utils.findRequiredViewAsType(source, R.id.tvSubHeader, "field 'tvSubHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'onContinue'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
    // Kept so unbind can detach the listener later.
    btnContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinue(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSkip, "field 'tvSkip' and method 'onContinue'");
    target.tvSkip = Utils.castView(view, R.id.tvSkip, "field 'tvSkip'", TextView.class);
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinue(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OnboardingFragment target = this.target;
    // Clearing target first makes a second unbind fail at once instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeader = null;
    target.tvSubHeader = null;
    target.btnContinue = null;
    target.tvSkip = null;

    // Removes the listeners so the views no longer reach the fragment after unbind.
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
  }
}
