/*
 * Binds SelectLocationFragment's view fields from an inflated layout and routes clicks on the
 * auto-detect text and the Next button to the fragment's handlers. unbind reverses this by nulling
 * the fields and detaching both listeners.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class SelectLocationFragment_ViewBinding implements Unbinder {
  private SelectLocationFragment target;

  private View autoDetectView;

  private View nextButtonView;

  /**
   * Each lookup requires the view to exist, and a missing id or wrong type throws with the quoted
   * field name.
   */
  @UiThread
  public SelectLocationFragment_ViewBinding(final SelectLocationFragment target, View source) {
    this.target = target;

    target.pickerLocation = Utils.findRequiredViewAsType(source, R.id.pickerLocation, "field 'pickerLocation'", NumberPicker.class);
    target.tvChooseLocation = Utils.findRequiredViewAsType(source, R.id.tvChooseLocation, "field 'tvChooseLocation'", TextView.class);
    target.etZipCode = Utils.findRequiredViewAsType(source, R.id.etZipCode, "field 'etZipCode'", EditText.class);
    target.underLineCode = Utils.findRequiredView(source, R.id.underLineCode, "field 'underLineCode'");
    View view;
    view = Utils.findRequiredView(source, R.id.tvAutoDetect, "field 'tvAutoDetect' and method 'autoDetectLocation'");
    target.tvAutoDetect = Utils.castView(view, R.id.tvAutoDetect, "field 'tvAutoDetect'", TextView.class);
    // The clickable views are kept so unbind can remove their listeners.
    autoDetectView = view;
    // DebouncingOnClickListener ignores a click that arrives while another is still being
    // dispatched, so rapid taps don't start auto-detect twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.autoDetectLocation();
      }
    });
    target.tvLocationDescription = Utils.findRequiredViewAsType(source, R.id.tvLocationDescription, "field 'tvLocationDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'setLocation'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.setLocation();
      }
    });
    target.rlManualLocation = Utils.findRequiredViewAsType(source, R.id.rlManualLocation, "field 'rlManualLocation'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLocationFragment target = this.target;
    // A second call throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickerLocation = null;
    target.tvChooseLocation = null;
    target.etZipCode = null;
    target.underLineCode = null;
    target.tvAutoDetect = null;
    target.tvLocationDescription = null;
    target.btnNext = null;
    target.rlManualLocation = null;

    // Detaching the listeners stops the anonymous classes from holding on to the fragment after
    // unbinding.
    autoDetectView.setOnClickListener(null);
    autoDetectView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
