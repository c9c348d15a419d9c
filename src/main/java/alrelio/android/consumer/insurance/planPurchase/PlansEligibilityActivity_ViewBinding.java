/*
 * Wires the eligibility screen's layout views into PlansEligibilityActivity's fields and routes
 * their events to its methods, in ButterKnife's binding style. The constructor looks up each view
 * by resource id in the source tree, casts it to the declared widget type and assigns it straight
 * onto the activity, so those fields are usable only after this constructor has run. Three views
 * also get listeners: the purchase-date row and the Next button forward debounced clicks, and the
 * invoice field forwards each finished text edit.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlansEligibilityActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose package-visible view fields are filled in here and whose handler methods
   * receive the forwarded events.
   */
  private PlansEligibilityActivity target;

  private View rlDevicePurchaseDateView;

  private View btnNextView;

  private View etDeviceInvoiceView;

  /**
   * Kept because removeTextChangedListener only detaches the exact watcher instance that was
   * added.
   */
  private TextWatcher etDeviceInvoiceWatcher;

  public PlansEligibilityActivity_ViewBinding(PlansEligibilityActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public PlansEligibilityActivity_ViewBinding(final PlansEligibilityActivity target, View source) {
    // Lets the base binding attach the shared base activity views before the screen-specific ones.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting this description if the id is
    // absent from the layout; castView then throws if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rlDevicePurchaseDate, "field 'rlDevicePurchaseDate' and method 'setDateOfPurchase'");
    target.rlDevicePurchaseDate = Utils.castView(view, R.id.rlDevicePurchaseDate, "field 'rlDevicePurchaseDate'", RelativeLayout.class);
    rlDevicePurchaseDateView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one doClick call, so a double
    // tap does not run setDateOfPurchase twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDateOfPurchase(p0);
      }
    });
    target.tvDevicePurchaseDate = Utils.findRequiredViewAsType(source, R.id.tvDevicePurchaseDate, "field 'tvDevicePurchaseDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext(p0);
      }
    });
    target.avPlansLoader = Utils.findRequiredViewAsType(source, R.id.avPlansLoader, "field 'avPlansLoader'", AVLoadingIndicatorView.class);
    target.tvUserMessage = Utils.findRequiredViewAsType(source, R.id.tvUserMessage, "field 'tvUserMessage'", TextView.class);
    target.rlUserMsg = Utils.findRequiredViewAsType(source, R.id.rlUserMsg, "field 'rlUserMsg'", RelativeLayout.class);
    target.llEligibilityText = Utils.findRequiredViewAsType(source, R.id.llEligibilityText, "field 'llEligibilityText'", LinearLayout.class);
    target.tvEligibilityText = Utils.findRequiredViewAsType(source, R.id.tvEligibilityText, "field 'tvEligibilityText'", TextView.class);
    // Field names differ from the layout ids from here on: tvSelectedPlanName is bound to
    // R.id.tvPlanName, and the same holds for the description, duration, image and price views.
    target.tvSelectedPlanName = Utils.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvSelectedPlanName'", TextView.class);
    target.tvSelectedPlanDescription = Utils.findRequiredViewAsType(source, R.id.tvPlanDescription, "field 'tvSelectedPlanDescription'", TextView.class);
    target.tvSelectedPlanDuration = Utils.findRequiredViewAsType(source, R.id.tvPlanDuration, "field 'tvSelectedPlanDuration'", TextView.class);
    target.ivSelectedPlan = Utils.findRequiredViewAsType(source, R.id.ivPlan, "field 'ivSelectedPlan'", ImageView.class);
    target.tvSelectedPlanPrice = Utils.findRequiredViewAsType(source, R.id.tvPlanPrice, "field 'tvSelectedPlanPrice'", TextView.class);
    target.llPreSelectedPlanGroup = Utils.findRequiredViewAsType(source, R.id.llPreSelectedPlanGroup, "field 'llPreSelectedPlanGroup'", LinearLayout.class);
    target.flLoader = Utils.findRequiredViewAsType(source, R.id.flLoader, "field 'flLoader'", FrameLayout.class);
    target.ivChevron = Utils.findRequiredViewAsType(source, R.id.ivChevron, "field 'ivChevron'", ImageView.class);
    target.llDeviceInvoiceValue = Utils.findRequiredViewAsType(source, R.id.llDeviceInvoiceValue, "field 'llDeviceInvoiceValue'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.etDeviceInvoice, "field 'etDeviceInvoice' and method 'onTextChangedInSearch'");
    target.etDeviceInvoice = Utils.castView(view, R.id.etDeviceInvoice, "field 'etDeviceInvoice'", EditText.class);
    etDeviceInvoiceView = view;
    // Only afterTextChanged forwards, passing the final Editable to onTextChangedInSearch after
    // every change; the cast used when adding the watcher works because EditText extends TextView.
    etDeviceInvoiceWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChangedInSearch(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etDeviceInvoiceWatcher);
    target.tvPlanDisclaimer = Utils.findRequiredViewAsType(source, R.id.tvPlanDisclaimer, "field 'tvPlanDisclaimer'", TextView.class);
  }
}
