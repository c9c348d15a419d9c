/*
 * Connects the activity's layout to its fields and handlers. Each view is looked up by id under a
 * root view, cast to its field type and assigned, and the clickable and editable views get
 * listeners that call the activity's methods. The bound views and text watchers are kept in fields
 * alongside the target.
 */
package alrelio.android.consumer.service.track.courierDetails;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class CourierDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CourierDetailActivity target;

  private View tvCourierPartnerView;
  private View etWaybillView;
  private TextWatcher waybillWatcher;
  private View amountView;
  private TextWatcher amountWatcher;
  private View saveView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole window.
   */
  public CourierDetailActivity_ViewBinding(CourierDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourierDetailActivity_ViewBinding(final CourierDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws, with the given description, when the id is absent, so a layout
    // missing any of these views stops binding at that point.
    view = Utils.findRequiredView(source, R.id.tvCourierPartner, "field 'tvCourierPartner' and method 'onClickedCourierPartner'");
    target.tvCourierPartner = Utils.castView(view, R.id.tvCourierPartner, "field 'tvCourierPartner'", TextView.class);
    tvCourierPartnerView = view;
    // Debounced listener, so a rapid second tap is dropped instead of opening the partner sheet
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedCourierPartner();
      }
    });
    view = Utils.findRequiredView(source, R.id.etWaybillNumber, "field 'etWaybillNumber' and method 'textChanged'");
    target.etWaybillNumber = Utils.castView(view, R.id.etWaybillNumber, "field 'etWaybillNumber'", EditText.class);
    etWaybillView = view;
    // Only afterTextChanged forwards; the waybill and amount watchers both call the same
    // textChanged method, which rechecks Save visibility.
    waybillWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.textChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(waybillWatcher);
    view = Utils.findRequiredView(source, R.id.etCourierAmount, "field 'etCourierAmount' and method 'textChanged'");
    target.etCourierAmount = Utils.castView(view, R.id.etCourierAmount, "field 'etCourierAmount'", EditText.class);
    amountView = view;
    amountWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.textChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(amountWatcher);
    // These views only need field assignment, with no listeners.
    target.rlLoader = Utils.findRequiredViewAsType(source, R.id.rlLoader, "field 'rlLoader'", RelativeLayout.class);
    target.svMain = Utils.findRequiredViewAsType(source, R.id.svMain, "field 'svMain'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClickedSave'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    saveView = view;
    // Save is debounced too, which holds back repeated submits from quick double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedSave();
      }
    });
    target.rvDocuments = Utils.findRequiredViewAsType(source, R.id.rvDocuments, "field 'rvDocuments'", RecyclerView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
  }
}
