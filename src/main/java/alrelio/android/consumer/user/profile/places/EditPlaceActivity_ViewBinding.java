/*
 * Binds EditPlaceActivity's annotated fields and click handlers to views under a given root. The
 * one-argument constructor uses the window's decor view as that root. For each clickable view it
 * finds the required view, casts it into the target field, keeps the view in a private field and
 * attaches a DebouncingOnClickListener that calls the matching activity method; llSearchAddress,
 * tvTitleAddPlace and llEditFields are bound without listeners. The base class binds its own views
 * first through super.
 */
package alrelio.android.consumer.user.profile.places;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class EditPlaceActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound; its fields are written directly by the lookups below.
   */
  private EditPlaceActivity target;

  /**
   * References to each view that received a click listener, kept after binding.
   */
  private View homeButtonView;

  private View officeButtonView;

  private View othersButtonView;

  private View areaView;

  private View deleteAddressView;

  private View backView;

  private View addPlaceView;

  public EditPlaceActivity_ViewBinding(EditPlaceActivity target) {
    // Binds against the whole window, so every id below must exist in the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  public EditPlaceActivity_ViewBinding(final EditPlaceActivity target, View source) {
    // Base-class bindings run before this class's own lookups.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.homeButton, "field 'homeButton' and method 'onHomeClick'");
    target.homeButton = Utils.castView(view, R.id.homeButton, "field 'homeButton'", Button.class);
    homeButtonView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables, so a quick double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.officeButton, "field 'officeButton' and method 'onOfficeClick'");
    target.officeButton = Utils.castView(view, R.id.officeButton, "field 'officeButton'", Button.class);
    officeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOfficeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.othersButton, "field 'othersButton' and method 'onOthersClick'");
    target.othersButton = Utils.castView(view, R.id.othersButton, "field 'othersButton'", Button.class);
    othersButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOthersClick(p0);
      }
    });
    target.llSearchAddress = Utils.findRequiredViewAsType(source, R.id.llSearchAddress, "field 'llSearchAddress'", LinearLayout.class);
    // The clickable area field has the id tvAreaName in the layout but is the tvArea field in the
    // activity; a tap opens the area search.
    view = Utils.findRequiredView(source, R.id.tvAreaName, "field 'tvArea' and method 'searchArea'");
    target.tvArea = Utils.castView(view, R.id.tvAreaName, "field 'tvArea'", TextView.class);
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchArea(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDeleteAddress, "field 'tvDeleteAddress' and method 'setDeleteAddressClick'");
    target.tvDeleteAddress = Utils.castView(view, R.id.tvDeleteAddress, "field 'tvDeleteAddress'", TextView.class);
    deleteAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDeleteAddressClick(p0);
      }
    });
    target.tvTitleAddPlace = Utils.findRequiredViewAsType(source, R.id.tvTitleAddPlace, "field 'tvTitleAddPlace'", TextView.class);
    // The back icon calls exitActivity without the view, since that handler takes no argument.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'exitActivity'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitActivity();
      }
    });
    // btnAddPlace triggers updatePlace in both the add and edit flows.
    view = Utils.findRequiredView(source, R.id.btnAddPlace, "field 'btnAddPlace' and method 'updatePlace'");
    target.btnAddPlace = Utils.castView(view, R.id.btnAddPlace, "field 'btnAddPlace'", Button.class);
    addPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePlace(p0);
      }
    });
    // Container into which populateFields adds the address field views.
    target.llEditFields = Utils.findRequiredViewAsType(source, R.id.llEditFields, "field 'llEditFields'", LinearLayout.class);
  }
}
