/*
 * Connects SerialIMEIFragment's view fields to the views in its layout. It routes clicks on the
 * back icon, the skip text and the save button to clickedBack, addProduct and clickedSaveIMEI. The
 * three clickable views are kept in fields of their own so unbind can remove their listeners after
 * clearing the fragment's references.
 */
package alrelio.android.consumer.addDevice.warranty;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import alrelio.android.consumer.R;

public class SerialIMEIFragment_ViewBinding implements Unbinder {
  private SerialIMEIFragment target;

  /**
   * Kept apart from target.ivBackToolbar because unbind nulls that field before removing the
   * listener.
   */
  private View backToolbarView;

  private View skipView;

  private View saveIMEIView;

  public SerialIMEIFragment_ViewBinding(final SerialIMEIFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw lookup result until it is cast and
    // assigned.
    View view;
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rlToolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.rvSerialHelp = Utils.findRequiredViewAsType(source, R.id.rvSerialHelp, "field 'rvSerialHelp'", RecyclerView.class);
    target.etSerialNo = Utils.findRequiredViewAsType(source, R.id.etSerialNo, "field 'etSerialNo'", EditText.class);
    target.rlSerialNo = Utils.findRequiredViewAsType(source, R.id.rlSerialNo, "field 'rlSerialNo'", RelativeLayout.class);
    // underLineCode is stored as a plain View, with no type check.
    target.underLineCode = Utils.findRequiredView(source, R.id.underLineCode, "field 'underLineCode'");
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.ivLoading, "field 'ivLoading'", ImageView.class);
    // The description names both the field and the click method; ButterKnife uses it in the
    // exception message if the id is missing.
    view = Utils.findRequiredView(source, R.id.ivBackToolbar, "field 'ivBackToolbar' and method 'clickedBack'");
    target.ivBackToolbar = Utils.castView(view, R.id.ivBackToolbar, "field 'ivBackToolbar'", ImageView.class);
    backToolbarView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its next posted
    // task, so a quick double tap calls clickedBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickedBack();
      }
    });
    target.tvSerialNo = Utils.findRequiredViewAsType(source, R.id.tvSerialNo, "field 'tvSerialNo'", TextView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSkip, "field 'tvSkip' and method 'addProduct'");
    target.tvSkip = Utils.castView(view, R.id.tvSkip, "field 'tvSkip'", TextView.class);
    skipView = view;
    // tvSkip is wired to addProduct.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.addProduct();
      }
    });
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.btnSaveIMEI, "field 'btnSaveIMEI' and method 'clickedSaveIMEI'");
    target.btnSaveIMEI = Utils.castView(view, R.id.btnSaveIMEI, "field 'btnSaveIMEI'", Button.class);
    saveIMEIView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickedSaveIMEI();
      }
    });
    target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rvProducts, "field 'rvProducts'", RecyclerView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.tvSerialNoWarning = Utils.findRequiredViewAsType(source, R.id.tvSerialNoWarning, "field 'tvSerialNoWarning'", TextView.class);
  }

  @Override
  public void unbind() {
    SerialIMEIFragment target = this.target;
    // Guards a repeated unbind; without it the listener removal below would run on fields already
    // set to null.
    if (target == null) {
      return;
    }
    this.target = null;

    target.rlToolbar = null;
    target.rvSerialHelp = null;
    target.etSerialNo = null;
    target.rlSerialNo = null;
    target.underLineCode = null;
    target.ivLoading = null;
    target.ivBackToolbar = null;
    target.tvSerialNo = null;
    target.tvToolbarTitle = null;
    target.tvSkip = null;
    target.loader = null;
    target.btnSaveIMEI = null;
    target.rvProducts = null;
    target.tvHeader = null;
    target.tvSerialNoWarning = null;

    // Removing the listeners drops their hold on the fragment, since each anonymous listener
    // captures target.
    backToolbarView.setOnClickListener(null);
    backToolbarView = null;
    skipView.setOnClickListener(null);
    skipView = null;
    saveIMEIView.setOnClickListener(null);
    saveIMEIView = null;
  }
}
