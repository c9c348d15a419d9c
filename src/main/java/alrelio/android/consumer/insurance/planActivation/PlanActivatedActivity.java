/*
 * Shows the outcome of a plan activation. On each resume it reads activated plans, failed plans,
 * plan details, the product and an entry-point code from the intent extras. It then reveals one
 * confirmation block per plan type (Protect, Secure, Buyback). Activated plans fill their block
 * with a confirmation and a validity line, and failed plans then overwrite the same block's status
 * and message. When neither list was passed, the first plan detail is shown in the Protect block.
 * The Next button and the back key either hand the first plan to the claim raise flow (entry point
 * 11) or ask the presenter to load the default device product; the presenter's answer arrives in
 * showConsumerProduct, which opens the device details screen and finishes this one.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import com.orhanobut.logger.Logger;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.callbacks.ClaimRaiseFlow;
import alrelio.android.consumer.util.CurrencyFormatter;
import alrelio.android.consumer.util.DateUtils2;

public class PlanActivatedActivity extends BaseActivity implements PlanActivatedContract.PlanActivatedView {

    /**
     * Injected through inject(ScreenInjector) and disposed in onDestroy; its loadConsumerProduct
     * result comes back through showConsumerProduct.
     */
    @Inject
    PlanActivatedPresenter presenter;

    @BindView(R.id.ivProtect)
    ImageView ivProtect;
    @BindView(R.id.ivSecure)
    ImageView ivSecure;

    @BindView(R.id.llProtectConfirmation)
    LinearLayout llProtectConfirmation;

    @BindView(R.id.tvProtectValidTill)
    TextView tvProtectValidTill;

    @BindView(R.id.llSecureConfirmation)
    LinearLayout llSecureConfirmation;

    @BindView(R.id.tvSecureValidTill)
    TextView tvSecureValidTill;

    @BindView(R.id.tvSecureActivation)
    TextView tvSecureActivation;

    @BindView(R.id.tvProtectActivation)
    TextView tvProtectActivation;

    @BindView(R.id.tvNext)
    TextView tvNext;

    @BindView(R.id.tvProtectHeader)
    TextView tvProtectHeader;

    @BindView(R.id.tvSecureHeader)
    TextView tvSecureHeader;

    @BindView(R.id.llBuyBackConfirmation)
    LinearLayout llBuyBackConfirmation;

    @BindView(R.id.tvBuyBackActivation)
    TextView tvBuyBackActivation;

    @BindView(R.id.tvBuyBackValidTill)
    TextView tvBuyBackValidTill;

    @BindView(R.id.tvBuyBackHeader)
    TextView tvBuyBackHeader;

    /**
     * All three icons are hidden by showPlanActivated whenever any activated plan has change
     * status 3.
     */
    @BindViews({R.id.ivDone1, R.id.ivDone2, R.id.ivDone3})
    List<ImageView> ivDoneList;

    /**
     * Set to true only when more than one plan was activated, and never set back to false. It is
     * forwarded to the device details screen.
     */
    private boolean multiplePlans = false;

    /**
     * These three lists are replaced from the extras on every resume; getParcelableArrayList
     * returns null for a missing key, which is why each list is null-checked before use.
     */
    private ArrayList<SoldPlan> activatedPlans = new ArrayList<>();
    private ArrayList<SoldPlan> failedPlans = new ArrayList<>();

    private ArrayList<PlanDetail> planDetails = new ArrayList<>();

    private ConsumerProduct consumerProduct;
    /**
     * Read from the "listener" extra; getInt yields 0 when the key is absent. The value 11 sends
     * Next into the claim raise flow and lets back behave normally.
     */
    private int entryPoint = 0;

    /**
     * Holds the type of the first activated plan that has a type. Because it is only assigned
     * while null, later resumes keep the first value. It is forwarded to the device details
     * screen.
     */
    private String planType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_activated);
        setupViews();
    }

    @Override
    protected void inject(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }

    @Override
    protected String getProductBrand() {
        // Null until onResume has read the product from the extras.
        return (consumerProduct!=null?consumerProduct.getBrandName():null);
    }

    @Override
    protected String getScreenName() {
        return "Confirmation";
    }

    @Override
    protected String getSubcategoryName() {
        return (consumerProduct!=null?consumerProduct.getProductSubcategoryName():null);
    }



    @Override
    protected void onResume() {
        super.onResume();
        showActivatedPlans();
    }

    /**
     * Runs on every resume and only ever makes blocks visible or rewrites their text. It never
     * hides a block that an earlier pass showed.
     */
    private void showActivatedPlans(){

        // Posts this event every time the screen is rendered, not only on first display.
        alrelio.android.consumer.util.RxBus2.post("closeActivationScreens",true);
        Bundle bundle = getIntent().getExtras();

        // Without extras an error message is shown with finish set, but rendering continues with
        // the fields' previous values. On a first run these are empty lists, so nothing is shown.
        if(bundle!=null){
            activatedPlans = bundle.getParcelableArrayList("activatedPlans");
            failedPlans = bundle.getParcelableArrayList("activationFailedPlans");
            planDetails = bundle.getParcelableArrayList("PlanDetails");
            consumerProduct = bundle.getParcelable("ConsumerProduct");
            entryPoint = bundle.getInt("listener");
        } else {
            showMessage(getString(R.string.something_went_wrong), true);
        }

        if(activatedPlans!=null){

            if(activatedPlans.size() > 1){
                multiplePlans = true;
            }
            
            for (SoldPlan activatedPlan : activatedPlans) {

                // A plan without a type ends the whole method. Later activated plans, all failed
                // plans and the plan-details fallback are then skipped.
                if(activatedPlan.getPlan()==null || activatedPlan.getPlan().getPlanType() == null){
                    Logger.i("Plan type null");
                    return;
                }

                // Assumes every typed plan has plan meta; a missing one throws here.
                String planHeader = activatedPlan.getPlan().getPlanMeta().getPlanHeader();
                String planName = activatedPlan.getPlan().getPlanName();
                String date = DateUtils2.convertDateDefault(activatedPlan.getValidityDate(), "dd MMM yyyy",context);

                if(planType == null){
                     planType = activatedPlan.getPlan().getPlanType();
                }

                // A type that matches none of the cases is skipped and leaves no block visible.
                switch (activatedPlan.getPlan().getPlanType()){

                    case "Protect":
                        llProtectConfirmation.setVisibility(View.VISIBLE);
                        tvProtectActivation.setText(getString(R.string.activation_confirmed));

                        if(!TextUtils.isEmpty(planHeader)){
                            tvProtectHeader.setText(planHeader);
                            tvProtectHeader.setVisibility(View.VISIBLE);

                        }
                        // The validity line depends on the plan name even when the flag selects
                        // the header for its text. An empty name hides it, whatever the header is.
                        if(TextUtils.isEmpty(planName)) {
                            tvProtectValidTill.setVisibility(View.GONE);
                        } else {
                            tvProtectValidTill.setVisibility(View.VISIBLE);
                            tvProtectValidTill.setText(String.format(getString(R.string.plan_activated_and_validity_date),FeatureFlags.planNameEnabled ? planName : planHeader, date));
                        }

                        // With change status 3, showPlanActivated rewrites this block's header,
                        // icon and second line to show the plan price instead of the validity
                        // date.
                        if(activatedPlan.getChangeStatus() == 3) {
                            showPlanActivated(tvProtectHeader,ivProtect,tvProtectActivation,tvProtectValidTill,planHeader,activatedPlan.getCountryID(),activatedPlan.getPlanAmount());
                        }

                        break;
                    case "Secure":
                        llSecureConfirmation.setVisibility(View.VISIBLE);
                        tvSecureActivation.setText(getString(R.string.activation_confirmed));
                        tvSecureValidTill.setText(String.format(getString(R.string.plan_activated_and_validity_date),FeatureFlags.planNameEnabled ? planName : planHeader, date ));

                        // The header becomes visible only with a non-empty header and the flag on.
                        // Otherwise only its text changes to the extended warranty string, and its
                        // visibility is left as the layout set it.
                        if(!TextUtils.isEmpty(planHeader) && FeatureFlags.planNameEnabled) {
                            tvSecureHeader.setText(planHeader);
                            tvSecureHeader.setVisibility(View.VISIBLE);
                        } else {
                            tvSecureHeader.setText(getString(R.string.extended_warranty));
                        }
                        if(activatedPlan.getChangeStatus() == 3) {
                            showPlanActivated(tvSecureHeader,ivSecure,tvSecureActivation,tvSecureValidTill,planHeader,activatedPlan.getCountryID(),activatedPlan.getPlanAmount());
                        }

                        break;

                    case "Buyback":
                        llBuyBackConfirmation.setVisibility(View.VISIBLE);
                        tvBuyBackActivation.setText(getString(R.string.activation_confirmed));
                        tvBuyBackValidTill.setText(String.format(getString(R.string.plan_activated_and_validity_date),FeatureFlags.planNameEnabled ? planName : planHeader, date));

                        if(!TextUtils.isEmpty(planHeader) && FeatureFlags.planNameEnabled) {
                            tvBuyBackHeader.setText(planHeader);
                            tvBuyBackHeader.setVisibility(View.VISIBLE);
                        } else {
                            tvBuyBackHeader.setText(getString(R.string.extended_warranty));
                        }

                        break;
                }
            }
        }
        // Runs after the activated loop, so a failed plan of the same type overwrites that block's
        // status and message. Plan, type and meta are assumed non-null here.
        if(failedPlans!=null){
            for (SoldPlan failedPlan : failedPlans) {
                if(failedPlan.getPlan().getPlanType().equals("Protect")){
                    llProtectConfirmation.setVisibility(View.VISIBLE);
                    tvProtectActivation.setText(getString(R.string.activation_failed));
                    tvProtectValidTill.setText(String.format(getString(R.string.activation_failed_check_code),failedPlan.getPlan().getPlanMeta().getPlanHeader()));
                } else if(failedPlan.getPlan().getPlanType().equals("Secure")){
                    llSecureConfirmation.setVisibility(View.VISIBLE);
                    tvSecureActivation.setText(getString(R.string.activation_failed));
                    tvSecureValidTill.setText(String.format(getString(R.string.activation_failed_check_code),failedPlan.getPlan().getPlanMeta().getPlanHeader()));
                }else if(failedPlan.getPlan().getPlanType().equals("Buyback")){
                    llBuyBackConfirmation.setVisibility(View.VISIBLE);
                    tvBuyBackActivation.setText(getString(R.string.activation_failed));
                    tvBuyBackValidTill.setText(String.format(getString(R.string.activation_failed_check_code),failedPlan.getPlan().getPlanMeta().getPlanHeader()));
                }
            }
        }

        // Only plan details were passed: show the first plan as activated
        if(activatedPlans==null && failedPlans==null){
            // Used only when both lists are absent. It always fills the Protect block and falls
            // back to the plan name when the first detail has no header.
            if(planDetails!=null && planDetails.size()>0) {
                llProtectConfirmation.setVisibility(View.VISIBLE);
                tvProtectActivation.setText(getString(R.string.activation_confirmed));
                String header = planDetails.get(0).getPlanHeader();
                if (TextUtils.isEmpty(header))
                    header = planDetails.get(0).getPlanName();
                tvProtectValidTill.setText(String.format(getString(R.string.plan_activated),
                        header));
            }
        }
    }

    /**
     * Declared to throw Exception so that it fits the RxJava consumer passed to forEach.
     */
    private static void hideView(ImageView els) throws Exception {
        els.setVisibility(View.GONE);
    }

    /**
     * Turns a block into a purchase confirmation: a header message built from the plan header, a
     * thumbs-up icon and a price line. It also hides every done icon on the screen, not just this
     * block's.
     */
    private void showPlanActivated(TextView tvHeader, ImageView ivPlan, TextView tvStatus, TextView tvValidityOrPrice, String planHeader, int countryID, double planAmount) {


        // fromIterable with no scheduler emits on the calling thread, so all icons are hidden
        // before the method returns; the returned Disposable is not kept.
        Flowable.fromIterable(ivDoneList)
            .forEach((el) -> hideView(el));


        tvHeader.setText(String.format(getString(R.string.diagnosis_plan_activated_message), planHeader));
        ivPlan.setImageResource(R.drawable.thumbs_up);
        // Clears any tint on the icon so the thumbs-up drawable shows its own colours.
        ImageViewCompat.setImageTintList(ivPlan, null);

        // Formats the amount for the plan's country, e.g. an amount of 499.0 becomes that
        // country's currency string, which is then inserted into the plan_price text.
        String price = CurrencyFormatter.formatCurrency(context,countryID,"",planAmount);
        String validityDate = String.format(getString(R.string.plan_price),price);

        tvValidityOrPrice.setText(validityDate);
    }

    @OnClick(R.id.tvNext)
    public void dismissActivity(View v){

        // Tracked before either branch, so a click is recorded even when no navigation follows.
        analytics.trackClick(v, getScreenName(), sourceTag);
        // Entry point 11 continues the repair claim with the first plan
        if(entryPoint == 11){
            // With no plan details this branch does nothing, and the screen stays open.
            if(planDetails!=null && planDetails.size()>0) {
                new ClaimRaiseFlow(consumerProduct, this, "repair").updateProductDetails(new ProductDetails(planDetails.get(0)), consumerProduct);
            }
        } else {
            // Uses the app's default device product rather than the product from the extras. If
            // there is none, the click has no effect.
            ConsumerProduct consumerProduct = AlrelioApp.getDefaultDeviceProduct();
            if(consumerProduct != null) {
                presenter.loadConsumerProduct(consumerProduct.getConsumerProductID());
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Outside entry point 11 the back key does not close the screen by itself. It waits for
        // showConsumerProduct to finish it, and does nothing when there is no default product.
        if(entryPoint == 11){
            super.onBackPressed();
        } else {
            ConsumerProduct consumerProduct = AlrelioApp.getDefaultDeviceProduct();
            if(consumerProduct != null) {
                presenter.loadConsumerProduct(consumerProduct.getConsumerProductID());
            }
        }
    }

    public void setupViews() {
        setupToolbar();
    }

    private void setupToolbar() {
        initToolbar(getString(R.string.activation), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back_cross);
    }

    @Override
    public void showLoading() {
        showProgress("", false);
        // Next is hidden while loading, so it cannot be tapped again until hideLoading shows it.
        tvNext.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        hideProgress();
        tvNext.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message, boolean finish) {
        displayMessage(message, 0, finish);
    }

    @Override
    public void showConsumerProduct(ConsumerProduct consumerProduct) {

        Intent intent = DeviceDetailsActivity.createIntentWithPlanType(context,consumerProduct , "PlanActivated",planType, multiplePlans, sourceTag);
        // NEW_TASK together with CLEAR_TOP clears activities above an existing device details
        // screen, and this screen is finished right after starting it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        PlanActivatedActivity.this.finish();

    }

    @Override
    protected void onDestroy() {
        if(presenter != null) {
            presenter.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected BaseView2 getPresenter() {
        // Returns the activity itself as the BaseView2, not the injected presenter.
        return this;
    }
}
