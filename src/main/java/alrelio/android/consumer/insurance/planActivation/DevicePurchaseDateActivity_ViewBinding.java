/*
 * Binds the purchase-date screen's fields to the ids in its layout and routes three click targets
 * to the activity. The Next button calls goToPlanActivation, the date row calls setDateOfPurchase
 * and the terms checkbox calls changeToggle. Each required lookup stops binding with the quoted
 * description if an id is absent. A view that is both stored and clicked is found once, cast to
 * its declared type and then given its listener, and every listener debounces rapid repeat taps.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class DevicePurchaseDateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DevicePurchaseDateActivity target;

  private View viewBtnNext;

  private View viewRlDevicePurchaseDate;

  private View viewCbTerms;

  public DevicePurchaseDateActivity_ViewBinding(DevicePurchaseDateActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DevicePurchaseDateActivity_ViewBinding(final DevicePurchaseDateActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Finding a plain view and checking its type happen in one call; a wrong type fails with the
    // given field name.
    target.tvDevicePurchaseDate = Utils.findRequiredViewAsType(source, R.id.tvDevicePurchaseDate, "field 'tvDevicePurchaseDate'", TextView.class);
    // A single lookup serves both the btnNext field and its click handler, so the same view is
    // cast and wired.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'goToPlanActivation'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToPlanActivation(p0);
      }
    });
    // The containers and text views from here on are only stored for the activity to show, hide or
    // fill; none gets a listener here.
    target.cvButton = Utils.findRequiredViewAsType(source, R.id.cvButton, "field 'cvButton'", CardView.class);
    target.rlTermsAndConsCondition = Utils.findRequiredViewAsType(source, R.id.rlTermsAndConsCondition, "field 'rlTermsAndConsCondition'", RelativeLayout.class);
    target.flLoader = Utils.findRequiredViewAsType(source, R.id.flLoader, "field 'flLoader'", FrameLayout.class);
    target.tvBroughtFromStore = Utils.findRequiredViewAsType(source, R.id.tvBroughtFromStore, "field 'tvBroughtFromStore'", TextView.class);
    target.tvBroughtFromStoreContain = Utils.findRequiredViewAsType(source, R.id.tvBroughtFromStoreContain, "field 'tvBroughtFromStoreContain'", TextView.class);
    target.tvBroughtFromSeller = Utils.findRequiredViewAsType(source, R.id.tvBroughtFromSeller, "field 'tvBroughtFromSeller'", TextView.class);
    target.tvBroughtFromOtherSeller = Utils.findRequiredViewAsType(source, R.id.tvBroughtFromOtherSeller, "field 'tvBroughtFromOtherSeller'", TextView.class);
    target.tvFooter = Utils.findRequiredViewAsType(source, R.id.tvFooter, "field 'tvFooter'", TextView.class);
    target.tvWhereToFindTitle = Utils.findRequiredViewAsType(source, R.id.tvWhereToFindTitle, "field 'tvWhereToFindTitle'", TextView.class);
    target.llAmazon = Utils.findRequiredViewAsType(source, R.id.llAmazon, "field 'llAmazon'", LinearLayout.class);
    target.llStore = Utils.findRequiredViewAsType(source, R.id.llStore, "field 'llStore'", LinearLayout.class);
    target.llOtherSeller = Utils.findRequiredViewAsType(source, R.id.llOtherSeller, "field 'llOtherSeller'", LinearLayout.class);
    target.etDeviceInvoice = Utils.findRequiredViewAsType(source, R.id.etDeviceInvoice, "field 'etDeviceInvoice'", EditText.class);
    target.llDeviceInvoiceValue = Utils.findRequiredViewAsType(source, R.id.llDeviceInvoiceValue, "field 'llDeviceInvoiceValue'", LinearLayout.class);
    // The whole date row is clickable and calls setDateOfPurchase, not just the text inside it.
    view = Utils.findRequiredView(source, R.id.rlDevicePurchaseDate, "field 'rlDevicePurchaseDate' and method 'setDateOfPurchase'");
    target.rlDevicePurchaseDate = Utils.castView(view, R.id.rlDevicePurchaseDate, "field 'rlDevicePurchaseDate'", RelativeLayout.class);
    viewRlDevicePurchaseDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDateOfPurchase(p0);
      }
    });
    target.tvDevicePurchaseDateLabel = Utils.findRequiredViewAsType(source, R.id.tvDevicePurchaseDateLabel, "field 'tvDevicePurchaseDateLabel'", TextView.class);
    target.tvTerms = Utils.findRequiredViewAsType(source, R.id.tvTerms, "field 'tvTerms'", TextView.class);
    // A click listener is used here rather than a checked-change listener. changeToggle therefore
    // runs on user taps, not when the activity calls setChecked itself.
    view = Utils.findRequiredView(source, R.id.cbTerms, "field 'cbTerms' and method 'changeToggle'");
    target.cbTerms = Utils.castView(view, R.id.cbTerms, "field 'cbTerms'", CheckBox.class);
    viewCbTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeToggle(p0);
      }
    });
    // These are the last views for the where-to-find section and the product invoice list. The
    // RecyclerView receives no adapter or layout manager here.
    target.llWhereToFindContainer = Utils.findRequiredViewAsType(source, R.id.llWhereToFindContainer, "field 'llWhereToFindContainer'", LinearLayout.class);
    target.llProductInvoice = Utils.findRequiredViewAsType(source, R.id.llProductInvoice, "field 'llProductInvoice'", LinearLayout.class);
    target.tvProductInvoice = Utils.findRequiredViewAsType(source, R.id.tvProductInvoice, "field 'tvProductInvoice'", TextView.class);
    target.rvProductInvoice = Utils.findRequiredViewAsType(source, R.id.rvProductInvoice, "field 'rvProductInvoice'", RecyclerView.class);
  }
}
