/*
 * Binds ServiceModesActivity's layout views to its fields and wires four clickable views to
 * activity methods, after the base binding has set up the inherited fields. Each required lookup
 * throws an exception naming the field or method if the id is absent or the view has the wrong
 * type. Every click goes through a debouncing listener, so a quick second tap is ignored rather
 * than firing the handler twice.
 */
package alrelio.android.consumer.service.servicemodes;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class ServiceModesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ServiceModesActivity target;

  /**
   * The views that received click listeners are kept on the binding, one for each handler.
   */
  private View callBrandView;

  private View emailBrandView;

  private View serviceAddressView;

  private View backView;

  public ServiceModesActivity_ViewBinding(ServiceModesActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceModesActivity_ViewBinding(final ServiceModesActivity target, View source) {
    // The base binding runs first so inherited fields are set before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    target.tvEditServiceAddress = Utils.findRequiredViewAsType(source, R.id.tvEditServiceAddress, "field 'tvEditServiceAddress'", TextView.class);
    target.tvServiceAddress = Utils.findRequiredViewAsType(source, R.id.tvServiceAddress, "field 'tvServiceAddress'", TextView.class);
    target.rvServiceModes = Utils.findRequiredViewAsType(source, R.id.rvServiceModes, "field 'rvServiceModes'", RecyclerView.class);
    // rlCallBrand is both a field and a click target, so it is found once as a plain View, cast to
    // RelativeLayout for the field, and that same View gets the listener; rlEmailBrand below
    // follows the same pattern.
    view = Utils.findRequiredView(source, R.id.rlCallBrand, "field 'rlCallBrand' and method 'callBrand'");
    target.rlCallBrand = Utils.castView(view, R.id.rlCallBrand, "field 'rlCallBrand'", RelativeLayout.class);
    callBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callBrand();
      }
    });
    target.tvCallBrand = Utils.findRequiredViewAsType(source, R.id.tvCallBrand, "field 'tvCallBrand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlEmailBrand, "field 'rlEmailBrand' and method 'emailBrand'");
    target.rlEmailBrand = Utils.castView(view, R.id.rlEmailBrand, "field 'rlEmailBrand'", RelativeLayout.class);
    emailBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.emailBrand();
      }
    });
    target.tvEmailBrand = Utils.findRequiredViewAsType(source, R.id.tvEmailBrand, "field 'tvEmailBrand'", TextView.class);
    target.rlLoader = Utils.findRequiredViewAsType(source, R.id.rlLoader, "field 'rlLoader'", RelativeLayout.class);
    // rlServiceAddress and ivBack get click handlers only, and no activity field holds them.
    view = Utils.findRequiredView(source, R.id.rlServiceAddress, "method 'chooseServiceLocation'");
    serviceAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseServiceLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }
}
