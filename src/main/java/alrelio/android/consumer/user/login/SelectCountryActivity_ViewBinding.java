/*
 * Binds the country picker's views onto SelectCountryActivity with ButterKnife lookups inside the
 * given root view, failing on a missing or mistyped view. The back arrow and the auto-detect label
 * get debounced click listeners that call goBack and autoDetectLocation. The search field gets a
 * TextWatcher that passes only afterTextChanged on to textChanged. Because of that, every edit,
 * including clearing the field, starts a new filter request.
 */
package alrelio.android.consumer.user.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class SelectCountryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelectCountryActivity target;

  private View backView;

  private View searchView;

  /**
   * Kept so the exact watcher instance stays reachable, since TextView.removeTextChangedListener
   * needs that same instance.
   */
  private TextWatcher searchViewTextWatcher;

  private View autoDetectView;

  /**
   * The decor view is the lookup root, so the content view must already be set.
   */
  public SelectCountryActivity_ViewBinding(SelectCountryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectCountryActivity_ViewBinding(final SelectCountryActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The back arrow runs goBack, which goes through the activity's back handling.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'goBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    target.tvCurrentSelectedCountry = Utils.findRequiredViewAsType(source, R.id.tvCurrentSelectedCountry, "field 'tvCurrentSelectedCountry'", TextView.class);
    target.llSearchAddress = Utils.findRequiredViewAsType(source, R.id.llSearchCountries, "field 'llSearchAddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.etSearchView, "field 'etSearchView' and method 'textChanged'");
    target.etSearchView = Utils.castView(view, R.id.etSearchView, "field 'etSearchView'", EditText.class);
    searchView = view;
    // Only afterTextChanged does any work; the before and during callbacks are left empty.
    searchViewTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Runs once per edit, after the field's text has already changed.
        target.textChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(searchViewTextWatcher);
    view = Utils.findRequiredView(source, R.id.tvAutoDetect, "field 'tvAutoDetect' and method 'autoDetectLocation'");
    target.tvAutoDetect = Utils.castView(view, R.id.tvAutoDetect, "field 'tvAutoDetect'", TextView.class);
    autoDetectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.autoDetectLocation();
      }
    });
    // The activity sets the layout manager and adapter later, in startLocationTracking.
    target.rvCountryList = Utils.findRequiredViewAsType(source, R.id.rvCountryList, "field 'rvCountryList'", RecyclerView.class);
  }
}
