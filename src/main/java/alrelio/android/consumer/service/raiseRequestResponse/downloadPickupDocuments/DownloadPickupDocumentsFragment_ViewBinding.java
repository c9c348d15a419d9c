/*
 * Connects DownloadPickupDocumentsFragment to its inflated layout. The constructor looks up each
 * required view by ID, casts it to the field's type and assigns it. It also attaches debouncing
 * click listeners that call next, viewDropOffLocations and showSendEmailBS. A missing view fails
 * at bind time, and the description string names the field or method involved. unbind clears the
 * view fields.
 */
package alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class DownloadPickupDocumentsFragment_ViewBinding implements Unbinder {
  private DownloadPickupDocumentsFragment target;

  private View nextClickView;

  private View dropOffClickView;

  private View emailClickView;

  public DownloadPickupDocumentsFragment_ViewBinding(final DownloadPickupDocumentsFragment target,
      final View source) {
    this.target = target;

    target.tvDocumentsDescription = Utils.findRequiredViewAsType(source, R.id.tvDocumentsDescription,
      "field 'tvDocumentsDescription'", TextView.class);
    target.rvPickupDocument = Utils.findRequiredViewAsType(source, R.id.rvPickupDocument, "field 'rvPickupDocument'", RecyclerView.class);
    target.rlLoader = Utils.findRequiredViewAsType(source, R.id.rlLoader, "field 'rlLoader'", RelativeLayout.class);
    target.rlDocuments = Utils.findRequiredViewAsType(source, R.id.rlDocuments, "field 'rlDocuments'", RelativeLayout.class);
    View view;
    // The button is both a field and a click target. It is fetched untyped first, cast for the
    // field, then kept for its listener.
    view = Utils.findRequiredView(source, R.id.btnGotDocuments, "field 'btnGotDocuments' and method 'next'");
    target.btnGotDocuments = Utils.castView(view, R.id.btnGotDocuments, "field 'btnGotDocuments'", Button.class);
    nextClickView = view;
    // Debouncing drops rapid repeat taps, so a quick double tap does not navigate twice.
    nextClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.next();
      }
    });
    target.tvDropOffDescription = Utils.findRequiredViewAsType(source, R.id.tvDropOffDescription, "field 'tvDropOffDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llDropOffLocation, "field 'llDropOffLocation' and method 'viewDropOffLocations'");
    target.llDropOffLocation = Utils.castView(view, R.id.llDropOffLocation, "field 'llDropOffLocation'", LinearLayout.class);
    dropOffClickView = view;
    dropOffClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewDropOffLocations();
      }
    });
    target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
    // The email row has no field; it is looked up only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.llEmailDocs, "method 'showSendEmailBS'");
    emailClickView = view;
    emailClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showSendEmailBS();
      }
    });
  }

  @Override
  public void unbind() {
    DownloadPickupDocumentsFragment target = this.target;
    // target is cleared before the fields are nulled, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDocumentsDescription = null;
    target.rvPickupDocument = null;
    target.rlLoader = null;
    target.rlDocuments = null;
    target.btnGotDocuments = null;
    target.tvDropOffDescription = null;
    target.llDropOffLocation = null;
    target.vDivider = null;
  }
}
