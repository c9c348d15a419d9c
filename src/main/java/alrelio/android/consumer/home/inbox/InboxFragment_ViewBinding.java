/*
 * Connects the inbox fragment's fields to the views in its layout and sends their clicks to its
 * handlers. The constructor looks up each id, fails if a view is missing or has another type, and
 * sets a debouncing click listener on five views. Edit and back both call enableEditMode,
 * delete-all opens the confirmation, select-all toggles the selection and the delete button calls
 * deleteNotifications. Unbind nulls the fields and detaches those listeners.
 */
package alrelio.android.consumer.home.inbox;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class InboxFragment_ViewBinding implements Unbinder {
  private InboxFragment target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners after the
   * fragment's fields are nulled.
   */
  private View editView;

  private View deleteAllView;

  private View selectAllView;

  private View deleteView;

  private View backView;

  public InboxFragment_ViewBinding(InboxFragment target, View source) {
    this.target = target;

    target.rvNotifications = Utils.findRequiredViewAsType(source, R.id.rvNotifications, "field 'rvNotifications'", RecyclerView.class);
    // findRequiredView throws if the id is not in the layout, and the description string names the
    // field and method in that error.
    View tvEdit = Utils.findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'enableEditMode'");
    target.tvEdit = Utils.castView(tvEdit, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    editView = tvEdit;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap runs
    // the handler once.
    tvEdit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.enableEditMode();
      }
    });
    View tvDeleteAll = Utils.findRequiredView(source, R.id.tvDeleteAll, "field 'tvDeleteAll' and method 'showDeleteNotificationConfirmation'");
    target.tvDeleteAll = Utils.castView(tvDeleteAll, R.id.tvDeleteAll, "field 'tvDeleteAll'", TextView.class);
    deleteAllView = tvDeleteAll;
    tvDeleteAll.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showDeleteNotificationConfirmation();
      }
    });
    View tvSelectAll = Utils.findRequiredView(source, R.id.tvSelectAll, "field 'tvSelectAll' and method 'selectAllNotifications'");
    target.tvSelectAll = Utils.castView(tvSelectAll, R.id.tvSelectAll, "field 'tvSelectAll'", TextView.class);
    selectAllView = tvSelectAll;
    tvSelectAll.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectAllNotifications();
      }
    });
    View btnDelete = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'deleteNotifications'");
    target.btnDelete = Utils.castView(btnDelete, R.id.btnDelete, "field 'btnDelete'", Button.class);
    deleteView = btnDelete;
    btnDelete.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.deleteNotifications();
      }
    });
    target.flLoader = Utils.findRequiredViewAsType(source, R.id.flLoader, "field 'flLoader'", FrameLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The back icon uses the same handler as the edit text, so it also toggles selection mode.
    View ivBack = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'enableEditMode'");
    target.ivBack = Utils.castView(ivBack, R.id.ivBack, "field 'ivBack'", ImageView.class);
    backView = ivBack;
    ivBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.enableEditMode();
      }
    });
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.llToolbar, "field 'llToolbar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    InboxFragment target = this.target;
    // A second unbind finds target null and returns, so the listeners are detached only once.
    if (target == null) {
      return;
    }
    this.target = null;

    target.rvNotifications = null;
    target.tvEdit = null;
    target.tvDeleteAll = null;
    target.tvSelectAll = null;
    target.btnDelete = null;
    target.flLoader = null;
    target.tvEmpty = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.llToolbar = null;

    // Detaching the listeners keeps clicks from reaching a fragment whose view fields are now
    // null.
    editView.setOnClickListener(null);
    editView = null;
    deleteAllView.setOnClickListener(null);
    deleteAllView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    backView.setOnClickListener(null);
    backView = null;
  }

}
