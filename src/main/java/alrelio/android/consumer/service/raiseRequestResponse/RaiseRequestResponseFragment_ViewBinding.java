/*
 * Binds the fragment's layout views with ButterKnife. The constructor looks up each required view
 * in the inflated source, assigns it to the fragment field, and attaches debounced click
 * listeners: tvAction to takeAction, tvAction_2 to takeAction2, and the close icon to
 * exitActivity. unbind nulls those fields, detaches the three listeners, and may run only once per
 * binding.
 */
package alrelio.android.consumer.service.raiseRequestResponse;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class RaiseRequestResponseFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks the binding as cleared.
   */
  private RaiseRequestResponseFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners, and the close icon has no
   * fragment field of its own.
   */
  private View viewTvAction;

  private View viewTvAction2;

  private View viewIvCross;

  public RaiseRequestResponseFragment_ViewBinding(final RaiseRequestResponseFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tvAction, "field 'tvAction' and method 'takeAction'");
    target.tvAction = Utils.castView(view, R.id.tvAction, "field 'tvAction'", TextView.class);
    viewTvAction = view;
    // The debouncing listener ignores further clicks that arrive in quick succession, so a double
    // tap does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takeAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAction_2, "field 'tvAction_2' and method 'takeAction2'");
    target.tvAction_2 = Utils.castView(view, R.id.tvAction_2, "field 'tvAction_2'", TextView.class);
    viewTvAction2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takeAction2();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvResponse = Utils.findRequiredViewAsType(source, R.id.tvResponse, "field 'tvResponse'", TextView.class);
    target.tvExtraText = Utils.findRequiredViewAsType(source, R.id.tvExtraText, "field 'tvExtraText'", TextView.class);
    // Bound as a plain View because the fragment declares this field as View.
    target.vDividerExtratext = Utils.findRequiredView(source, R.id.vDividerExtratext, "field 'vDividerExtratext'");
    target.ivRaiseRequestThumbnail = Utils.findRequiredViewAsType(source, R.id.ivRaiseRequestThumbnail, "field 'ivRaiseRequestThumbnail'", ImageView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    // Only the listener is bound here, since the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.ivCross, "method 'exitActivity'");
    viewIvCross = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitActivity();
      }
    });
  }

  @Override
  public void unbind() {
    RaiseRequestResponseFragment target = this.target;
    // A second call fails here instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAction = null;
    target.tvAction_2 = null;
    target.tvTitle = null;
    target.tvResponse = null;
    target.tvExtraText = null;
    target.vDividerExtratext = null;
    target.ivRaiseRequestThumbnail = null;
    target.tvCopy = null;

    // Removing the listeners drops the anonymous classes' references to the fragment held by the
    // views.
    viewTvAction.setOnClickListener(null);
    viewTvAction = null;
    viewTvAction2.setOnClickListener(null);
    viewTvAction2 = null;
    viewIvCross.setOnClickListener(null);
    viewIvCross = null;
  }
}
