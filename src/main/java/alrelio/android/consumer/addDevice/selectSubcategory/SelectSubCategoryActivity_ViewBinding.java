/*
 * Butter Knife binding for the subcategory screen: it finds each bound view under a root view,
 * casts it to the field's type and assigns it, and wires the back icon to onBackPress through a
 * debouncing click listener.
 */
package alrelio.android.consumer.addDevice.selectSubcategory;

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

public class SelectSubCategoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelectSubCategoryActivity target;

  private View ivBackView;

  public SelectSubCategoryActivity_ViewBinding(SelectSubCategoryActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SelectSubCategoryActivity_ViewBinding(SelectSubCategoryActivity target, View source) {
    super(target, source);
    this.target = target;

    target.rvSubCategories = Utils.findRequiredViewAsType(source, R.id.rvSubCategories, "field 'rvSubCategories'", RecyclerView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
    // A required lookup throws when the id is missing from the layout, naming both the field and
    // the click method.
    View view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBackPress'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // The back view is kept so the binding still holds the view its click listener was set on.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPress();
      }
    });
    // The field name differs from the id, which is why the message names llSearchAddress for
    // R.id.llSearchModel.
    target.llSearchAddress = Utils.findRequiredViewAsType(source, R.id.llSearchModel, "field 'llSearchAddress'", LinearLayout.class);
    target.etSearchView = Utils.findRequiredViewAsType(source, R.id.etSearchView, "field 'etSearchView'", EditText.class);
    target.tvEmptyMessage = Utils.findRequiredViewAsType(source, R.id.tvEmptyMessage, "field 'tvEmptyMessage'", TextView.class);
  }
}
