/*
 * Connects the fragment's view fields to the views in its inflated layout and routes two taps to
 * its handlers. The constructor looks up every field by id and fails when a required view is
 * missing or of the wrong type. It also attaches debounced click listeners to the total-devices
 * card and the load-more button. unbind reverses all of this exactly once: it nulls the fields and
 * detaches the listeners, so the fragment holds no views afterwards.
 */
package alrelio.android.consumer.enrollmentplans;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class EnrollmentPlanDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment; null means unbind has already run.
   */
  private EnrollmentPlanDetailsFragment target;

  /**
   * Kept so that unbind can detach the total-devices click listener.
   */
  private View viewTotalDevices;

  /**
   * Kept so that unbind can detach the load-more click listener.
   */
  private View viewLoadMore;

  public EnrollmentPlanDetailsFragment_ViewBinding(final EnrollmentPlanDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    // The quoted field name is used only in the error thrown when the view is missing or has the
    // wrong type.
    target.rvSubscriptionBenefit = Utils.findRequiredViewAsType(source, R.id.rvSubscriptionBenefit, "field 'rvSubscriptionBenefit'", RecyclerView.class);
    target.rvFAQ = Utils.findRequiredViewAsType(source, R.id.rvFAQ, "field 'rvFAQ'", RecyclerView.class);
    // Looked up as a plain view first, because the same view is cast to the field's type and also
    // receives a click listener.
    view = Utils.findRequiredView(source, R.id.cvTotalDevices, "field 'cvTotalDevices' and method 'onTotalDevice'");
    target.cvTotalDevices = Utils.castView(view, R.id.cvTotalDevices, "field 'cvTotalDevices'", CardView.class);
    viewTotalDevices = view;
    // The debouncing listener drops a tap that follows another too quickly, so the device screen
    // is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTotalDevice(v);
      }
    });
    target.ivPlanImage = Utils.findRequiredViewAsType(source, R.id.ivPlanImage, "field 'ivPlanImage'", ImageView.class);
    target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvPlanName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.tvPlanPrice = Utils.findRequiredViewAsType(source, R.id.tvPlanPrice, "field 'tvPlanPrice'", TextView.class);
    target.tvNextBillingDate = Utils.findRequiredViewAsType(source, R.id.tvNextBillingDate, "field 'tvNextBillingDate'", TextView.class);
    target.tvRightHeader = Utils.findRequiredViewAsType(source, R.id.tvRightHeader, "field 'tvRightHeader'", TextView.class);
    target.tvLeftHeader = Utils.findRequiredViewAsType(source, R.id.tvLeftHeader, "field 'tvLeftHeader'", TextView.class);
    target.tvRightHeaderData = Utils.findRequiredViewAsType(source, R.id.tvRightHeaderData, "field 'tvRightHeaderData'", TextView.class);
    target.tvLeftHeaderData = Utils.findRequiredViewAsType(source, R.id.tvLeftHeaderData, "field 'tvLeftHeaderData'", TextView.class);
    target.tvPerClaimLimit = Utils.findRequiredViewAsType(source, R.id.tvPerClaimLimit, "field 'tvPerClaimLimit'", TextView.class);
    target.tvAvailableClaimLimit = Utils.findRequiredViewAsType(source, R.id.tvAvailableClaimLimit, "field 'tvAvailableClaimLimit'", TextView.class);
    target.tvAggeregateClaimLimit = Utils.findRequiredViewAsType(source, R.id.tvAggeregateClaimLimit, "field 'tvAggeregateClaimLimit'", TextView.class);
    target.tvPeriodDays = Utils.findRequiredViewAsType(source, R.id.tvPeriodDays, "field 'tvPeriodDays'", TextView.class);
    target.tvTotalDevice = Utils.findRequiredViewAsType(source, R.id.tvTotalDevice, "field 'tvTotalDevice'", TextView.class);
    target.tvAddSmartphoneDays = Utils.findRequiredViewAsType(source, R.id.tvAddSmartphoneDays, "field 'tvAddSmartphoneDays'", TextView.class);
    target.cvDaysLeftContainer = Utils.findRequiredViewAsType(source, R.id.cvDaysLeftContainer, "field 'cvDaysLeftContainer'", CardView.class);
    target.tvPeriodHeader = Utils.findRequiredViewAsType(source, R.id.tvPeriodHeader, "field 'tvPeriodHeader'", TextView.class);
    target.cvAddSmartphone = Utils.findRequiredViewAsType(source, R.id.cvAddSmartphone, "field 'cvAddSmartphone'", CardView.class);
    target.tvTermsConditions = Utils.findRequiredViewAsType(source, R.id.tvTermsConditions, "field 'tvTermsConditions'", TextView.class);
    // Like the total-devices card, the load-more button is both stored in a field and wired to
    // onFAQSeeMore.
    view = Utils.findRequiredView(source, R.id.tvLoadMore, "field 'tvLoadMore' and method 'onFAQSeeMore'");
    target.tvLoadMore = Utils.castView(view, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
    viewLoadMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFAQSeeMore(v);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because target is cleared on the first call.
   */
  public void unbind() {
    EnrollmentPlanDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSubscriptionBenefit = null;
    target.rvFAQ = null;
    target.cvTotalDevices = null;
    target.ivPlanImage = null;
    target.tvPlanName = null;
    target.tvDescription = null;
    target.tvPlanPrice = null;
    target.tvNextBillingDate = null;
    target.tvRightHeader = null;
    target.tvLeftHeader = null;
    target.tvRightHeaderData = null;
    target.tvLeftHeaderData = null;
    target.tvPerClaimLimit = null;
    target.tvAvailableClaimLimit = null;
    target.tvAggeregateClaimLimit = null;
    target.tvPeriodDays = null;
    target.tvTotalDevice = null;
    target.tvAddSmartphoneDays = null;
    target.cvDaysLeftContainer = null;
    target.tvPeriodHeader = null;
    target.cvAddSmartphone = null;
    target.tvTermsConditions = null;
    target.tvLoadMore = null;

    // Detaches the listeners so they no longer hold the fragment through their inner classes.
    viewTotalDevices.setOnClickListener(null);
    viewTotalDevices = null;
    viewLoadMore.setOnClickListener(null);
    viewLoadMore = null;
  }
}
