/*
 * Butter Knife binding that finds the activity's views under a root view, assigns them to its
 * fields and wires their events. Three buttons get debounced click listeners that call the
 * activity's handlers, and the code field gets a TextWatcher that forwards only afterTextChanged.
 * Views that received listeners, and the watcher, are kept in fields alongside the target.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class ScanActivationCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ScanActivationCodeActivity target;

  /**
   * Views that received listeners are kept, together with the watcher, so they stay reachable from
   * the binding.
   */
  private View enterCodeView;

  private View scanCodeView;

  private View activationCodeView;

  private TextWatcher activationCodeWatcher;

  private View nextView;

  public ScanActivationCodeActivity_ViewBinding(ScanActivationCodeActivity target) {
    // Uses the window's decor view as the root, so any view in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ScanActivationCodeActivity_ViewBinding(final ScanActivationCodeActivity target, View source) {
    // The base binding binds the BaseActivity views first.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the message names the field and the
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.btnEnterCode, "field 'btnEnterCode' and method 'onEnterCodeClicked'");
    target.btnEnterCode = Utils.castView(view, R.id.btnEnterCode, "field 'btnEnterCode'", Button.class);
    enterCodeView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnterCodeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnScanCode, "field 'btnScanCode' and method 'onScanCodeClicked'");
    target.btnScanCode = Utils.castView(view, R.id.btnScanCode, "field 'btnScanCode'", Button.class);
    scanCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanCodeClicked();
      }
    });
    target.rlEnterCode = Utils.findRequiredViewAsType(source, R.id.rlEnterCode, "field 'rlEnterCode'", RelativeLayout.class);
    target.rlScanCode = Utils.findRequiredViewAsType(source, R.id.rlScanCode, "field 'rlScanCode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.etActivationCode, "field 'etActivationCode' and method 'textChanged'");
    target.etActivationCode = Utils.castView(view, R.id.etActivationCode, "field 'etActivationCode'", EditText.class);
    activationCodeView = view;
    // Only afterTextChanged is forwarded, and it also fires for programmatic setText, such as a
    // scanned code.
    activationCodeWatcher = new android.text.TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.textChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(activationCodeWatcher);
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.cameraView, "field 'cameraView'", SurfaceView.class);
    target.cvButton = Utils.findRequiredViewAsType(source, R.id.cvButton, "field 'cvButton'", CardView.class);
    target.tvCommunicationProblem = Utils.findRequiredViewAsType(source, R.id.tvCommunicationProblem, "field 'tvCommunicationProblem'", TextView.class);
    // btnNext is bound only for its click, with no field; the activity controls whether it is
    // visible through cvButton.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onNextClicked'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
  }
}
