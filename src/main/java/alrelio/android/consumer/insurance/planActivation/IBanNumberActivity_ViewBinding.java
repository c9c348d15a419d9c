/*
 * Connects IBanNumberActivity's input field, container and Next button to its layout. The field's
 * text watcher forwards only afterTextChanged to onTextChange, so validation runs once per edit,
 * after the text has changed. The Next button's debounced click calls goToPlanActivation.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class IBanNumberActivity_ViewBinding extends BaseActivity_ViewBinding {
  private IBanNumberActivity target;

  private View viewEtIBanNumber;

  private View viewBtnNext;

  private TextWatcher viewEtIBanNumberTextWatcher;

  public IBanNumberActivity_ViewBinding(IBanNumberActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public IBanNumberActivity_ViewBinding(final IBanNumberActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.etIBanNumber, "field 'etIBanNumber' and method 'onTextChange'");
    target.etIBanNumber = Utils.castView(view, R.id.etIBanNumber, "field 'etIBanNumber'", EditText.class);
    viewEtIBanNumber = view;
    // The other two callbacks stay empty because only the text after the edit matters.
    viewEtIBanNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(viewEtIBanNumberTextWatcher);
    target.rlIBanContainer = Utils.findRequiredViewAsType(source, R.id.rlIBanContainer, "field 'rlIBanContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'goToPlanActivation'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToPlanActivation(p0);
      }
    });
  }
}
