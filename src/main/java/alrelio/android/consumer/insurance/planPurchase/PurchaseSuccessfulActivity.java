/*
 * Shows the success screen after a plan purchase or a complimentary activation and, for paid
 * plans, offers further plans for the same device. onCreate reads the purchase details from the
 * launching intent, and then setupView picks the activated or the purchased wording. Only the
 * purchased path asks the presenter for eligible plans, which are shown through showPlans and the
 * loading callbacks. Tapping a listed plan opens its details together with the group that contains
 * it, while the cross, Next and back all return to HomeActivity and close this screen.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import javax.inject.Inject;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.util.DeviceIdentifier;
import alrelio.android.consumer.util.UiHelpersKt;

public class PurchaseSuccessfulActivity extends BaseActivity implements SelectPlanAdapter.OnItemClickListener, PlanListContract.PlanListView {

    @BindView(R.id.rvSelectPlan)
    RecyclerView rvSelectPlans;

    @BindView(R.id.tvResponse)
    TextView tvResponse;

    @BindView(R.id.flLoader)
    FrameLayout flLoader;

    @BindView(R.id.flEmptyPlans)
    FrameLayout flEmptyPlans;

    @BindView(R.id.tvBuyMore)
    TextView tvBuyMore;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.rlSuccess)
    RelativeLayout rlSuccess;

    private ConsumerProduct consumerProduct;
    private PlanGroup planGroup;
    private PlanDetail planDetail;
    private String dateOfPurchase;
    /**
     * Groups from the last showPlans call; onItemClick searches them for the clicked plan's group.
     */
    private ArrayList<PlanGroup> planGroups;
    /**
     * True only when the intent's plan detail carries a config marked complimentary; it decides
     * the wording and whether plans are fetched.
     */
    private boolean isComplimentary = false;

    @Inject
    EligiblePlansPresenter presenter;

    @Inject
    DeviceIdentifier preferences;

    @Inject
    com.squareup.picasso.Picasso picasso;

    private int countryId;

    /**
     * Extra keys must match those read in readIntentExtras exactly; CLEAR_TOP closes activities
     * above an existing instance of this screen instead of stacking a new one.
     */
    public static Intent createIntent(Context context, PlanGroup planGroup, PlanDetail detail, ConsumerProduct consumerProduct, String dateOfPurchase, int countryID) {

        Intent intent = new Intent(context, PurchaseSuccessfulActivity.class);
        intent.putExtra("planGroup", planGroup);
        intent.putExtra("PlanDetails", detail);
        intent.putExtra("ConsumerProduct", consumerProduct);
        intent.putExtra("DateOfPurchase", dateOfPurchase);
        intent.putExtra("CountryID",countryID);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_purchase_successful);
        // Must run before setupView, which relies on isComplimentary, planDetail and
        // dateOfPurchase being read here.
        readIntentExtras();
        setupView();
    }

    @Override
    protected  void inject(ScreenInjector injector) {
        injector.inject(this);
    }


    private void readIntentExtras() {
        Intent intent = getIntent();
        if(intent != null) {
            planGroup = intent.getParcelableExtra("planGroup");
            planDetail = intent.getParcelableExtra("PlanDetails");
            consumerProduct = intent.getParcelableExtra("ConsumerProduct");
            dateOfPurchase = intent.getStringExtra("DateOfPurchase");
            // Defaults to 0 when the extra is missing; the value is passed through to the
            // eligible-plans request.
            countryId  =  intent.getIntExtra("CountryID",0);
            // A null plan detail or a null config leaves the flag false, so the screen falls back
            // to the purchase wording.
            isComplimentary = (planDetail != null && planDetail.getPlanConfig() != null && planDetail.getPlanConfig().isComplimentary());
        }
    }

    private void submitPurchase(String dateOfPurchase) {
        // Needs a non-null consumerProduct from the intent; userPreferences is inherited from the
        // base activity and supplies the consumer id.
        presenter.fetchEligiblePlans(userPreferences.getConsumerId(),consumerProduct.getConsumerProductID(), dateOfPurchase,consumerProduct.getFinishedGoodID(),preferences,countryId);
    }

    @Override
    public void showPlans(ArrayList<PlanDetail> planDetails, ArrayList<PlanGroup> planGroups) {
        // Stored before the empty check, so onItemClick has the group list whenever a list is
        // delivered.
        this.planGroups = planGroups;
        if(planDetails != null && !planDetails.isEmpty()) {
            flEmptyPlans.setVisibility(View.GONE);
            rvSelectPlans.setVisibility(View.VISIBLE);
            SelectPlanAdapter planAdapter = new SelectPlanAdapter(planDetails, context, this, picasso);
            rvSelectPlans.setLayoutManager(new LinearLayoutManager(context));
            rvSelectPlans.setAdapter(planAdapter);
            tvBuyMore.setVisibility(View.VISIBLE);
        } else {
            // With no plans, the list and the buy-more text are hidden and the success block's
            // layout params are stretched to the parent's full height.
            flEmptyPlans.setVisibility(View.VISIBLE);
            rvSelectPlans.setVisibility(View.GONE);
            tvBuyMore.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams)rlSuccess.getLayoutParams()).height = RelativeLayout.LayoutParams.MATCH_PARENT;
        }
    }

    @Override
    public PlanGroup getSelectedPlanGroup() {
        return planGroup;
    }

    @Override
    public void showMessage(String message, boolean animate) {

    }

    @Override
    public void onItemClick(View view, Object object, int position) {
        if(view.getId() == R.id.rlPlanContainer) {
            // Starts from the first group, so a plan that appears in no group still opens with a
            // group.
            PlanGroup selectedPlanGroup = planGroups.get(0);
            PlanDetail selectedPlan = (PlanDetail)object;
            // use the group that contains the clicked plan, falling back to the first one
            for(PlanGroup group :planGroups){
                for(PlanDetail planDetail : group.getPlanObject()){
                    // There is no break, so when a plan ID appears in several groups the last
                    // match wins; e.g. plan 7 in groups A and B opens with B.
                    if(planDetail.getPlanID() == selectedPlan.getPlanID()){
                        selectedPlanGroup = group;
                    }
                }
            }
            Intent intent = PlanDetailsActivity.buildPlanIntent(context, selectedPlanGroup, (PlanDetail)object, null,true);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        }
    }

    @OnClick({R.id.ivCross, R.id.tvNext})
    public void goToHome(View view) {
        EventLogger.logEvent(view, getScreenName(), analytics);
        Intent intent = new Intent(context, HomeActivity.class);
        // CLEAR_TOP returns to an existing HomeActivity in the task by closing the activities
        // above it, and finish also removes this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void showLoading() {
        flLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        flLoader.setVisibility(View.GONE);
    }

    @Override
    protected BaseView2 getPresenter() {
        return this;
    }

    @Override
    public void onBackPressed() {
        // Back does the same as the cross and Next and goes home instead of returning to the
        // purchase flow.
        goToHome(null);
    }

    public void setupView() {
        baseToolbar.setVisibility(View.GONE);
        UiHelpersKt.applyStatusBarColor(ContextCompat.getColor(context, R.color.white), this);
        // Complimentary plans only change the title and message; no further plans are fetched for
        // them.
        if(isComplimentary) {
            tvTitle.setText(R.string.activated);
            // A missing plan detail leaves an empty string as the header argument.
            tvResponse.setText(String.format(getString(R.string.successfully_activated_plan), planDetail != null ? planDetail.getPlanHeader() : ""));
        } else {
            tvTitle.setText(R.string.purchased);
            tvResponse.setText(String.format(getString(R.string.successfully_purchased_plan), planDetail != null ? planDetail.getPlanHeader() : ""));
            submitPurchase(dateOfPurchase);
        }
    }
}
