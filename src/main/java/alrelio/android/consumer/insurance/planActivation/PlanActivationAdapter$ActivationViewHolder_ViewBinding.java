/*
 * Binds the eight view fields of a PlanActivationAdapter.ActivationViewHolder to the views inside
 * an inflated row, and clears them again on unbind. The constructor does every lookup at once
 * through ButterKnife's Utils. Each required-view lookup fails when its id is absent from the row
 * or the view has a different type.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class PlanActivationAdapter$ActivationViewHolder_ViewBinding implements Unbinder {
  private PlanActivationAdapter.ActivationViewHolder target;

  public PlanActivationAdapter$ActivationViewHolder_ViewBinding(
          PlanActivationAdapter.ActivationViewHolder target, View source) {
    this.target = target;
    target.etPlanActivationCode = Utils.findRequiredViewAsType(source,
            R.id.etPlanActivationCode, "field 'etPlanActivationCode'", EditText.class);
    target.tvPlanUserMsg = Utils.findRequiredViewAsType(source, R.id.tvPlanUserMsg, "field 'tvPlanUserMsg'", TextView.class);
    target.ivPlanThumbnail = Utils.findRequiredViewAsType(source,
            R.id.ivPlanThumbnail, "field 'ivPlanThumbnail'", ImageView.class);
    // underLineCode is only used as a plain View, so no type is requested for it.
    target.underLineCode = Utils.findRequiredView(source, R.id.underLineCode, "field 'underLineCode'");
    target.rlActivationCode = Utils.findRequiredViewAsType(source,
            R.id.rlActivationCode, "field 'rlActivationCode'", RelativeLayout.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvActivationCode = Utils.findRequiredViewAsType(source,
            R.id.tvActivationCode, "field 'tvActivationCode'", TextView.class);
    target.imgQRCode = Utils.findRequiredViewAsType(source, R.id.imgQRCode, "field 'imgQRCode'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlanActivationAdapter.ActivationViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks this binding as spent, even though the holder's
    // fields are released afterwards.
    this.target = null;

    target.etPlanActivationCode = null;
    target.tvPlanUserMsg = null;
    target.ivPlanThumbnail = null;
    target.underLineCode = null;
    target.rlActivationCode = null;
    target.ivStatus = null;
    target.tvActivationCode = null;
    target.imgQRCode = null;
  }
}
