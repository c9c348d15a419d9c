/*
 * Screen where the user picks which plan or product detail a claim is raised under. onCreate reads
 * a product, an optional product-details list, a service category and an isOnlyClaim flag from the
 * intent, then builds a ClaimRaiseFlow that receives every later choice. When isOnlyClaim is
 * false, the passed details are listed at once, plus a built-in normal-repair entry when app
 * config turns it on. When isOnlyClaim is true, the injected presenter fetches plans and calls
 * showPlanGroups back, which replaces the list with flattened plan details. Taps go to the flow: a
 * detail with plan ID 0 continues the claim, other details update it, and some plan details open
 * coverage options or the purchase-date screen.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.home.exception.TypeNotSupportedException;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.common.adapters.recycler.AdapterBuilder;
import alrelio.android.consumer.common.adapters.recycler.AdapterBuilder2;
import alrelio.android.consumer.common.adapters.recycler.BaseListAdapter;
import alrelio.android.consumer.common.adapters.recycler.ItemListAdapter;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.data.models.SoldPlanCoverageDetails;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.planActivation.DevicePurchaseDateActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.callbacks.ClaimRaiseFlow;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.viewholders.VH_ClaimPlan;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.viewholders.VH_Header;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.viewholders.VH_SelectProductDetail;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.PlanUtils;

public class ClaimPlanSelectionActivity extends BaseActivity implements AdapterBuilder.OnLoadMoreListener, PlanSelectionContract.PlanSelectionView {

    @BindView(R.id.rvSelectPlan)
    RecyclerView rvList;

    /**
     * Set by ClaimPlanSelectionActivity_MembersInjector, not in this class; it is only used on the
     * isOnlyClaim path.
     */
    PlanSelectionPresenter presenter;

    Picasso picasso;

    private ConsumerProduct product;
    private ArrayList<ProductDetails> productDetailsList;
    private String serviceCategory;
    /**
     * Created in setupViews and shared by every selection handler, so it must exist before any
     * auto-selection or tap.
     */
    private ClaimRaiseFlow planSelectionPresenter;
    private boolean isOnlyClaim;

    private BaseListAdapter<AdapterItem> adapter;

    /**
     * The extra keys here must match the ones readIntentExtras reads, or the screen starts with
     * null fields.
     */
    public static Intent createIntent(Context context,
                                      ConsumerProduct product,
                                      ArrayList<ProductDetails> productDetailsList,
                                      String serviceCategory,
                                      boolean isOnlyClaim) {

        Intent intent = new Intent(context, ClaimPlanSelectionActivity.class);
        intent.putExtra("ConsumerProduct", product);
        intent.putExtra("AllProductDetailsList", productDetailsList);
        intent.putExtra("ServiceCategory", serviceCategory);
        intent.putExtra("isOnlyClaim", isOnlyClaim);

        return intent;
    }

    @Override
    protected void injectDependencies(ScreenInjector injector) {
        injector.inject(this);
    }

    ///////////////////////////////////////
    // Life Cycle
    ///////////////////////////////////////
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_claim_plan_selection);

        // Must run before setupViews, which depends on product, productDetailsList and
        // isOnlyClaim.
        readIntentExtras();

        setupViews();
    }

    ///////////////////////////////////////
    // Setup Things
    ///////////////////////////////////////
    private void readIntentExtras() {
        Intent intent = getIntent();
        // With no intent, every field stays null and isOnlyClaim stays false, so the local-list
        // path runs with an empty list.
        if (intent != null) {
            product = intent.getParcelableExtra("ConsumerProduct");

            productDetailsList = intent.getParcelableArrayListExtra("AllProductDetailsList");

            serviceCategory = intent.getStringExtra("ServiceCategory");

            isOnlyClaim = intent.getBooleanExtra("isOnlyClaim", false);
        }
    }

    public void setupViews() {
        String repairMode = context.getString(R.string.repair_mode_toolbar_title);
        setupToolbar(repairMode, R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);

        // The flow is built before the branch, because the local list may auto-select at once and
        // fetched plans are also routed through it. product may still be null at this point.
        planSelectionPresenter =
                new ClaimRaiseFlow(product, (BaseActivity) context, serviceCategory);


        if (!isOnlyClaim) {
            setupPlanList();
        } else {
            // Nothing is shown yet; the list appears only when the presenter calls showPlanGroups.
            presenter.fetchPlans(product);
        }
    }


    private void setupPlanList() {
        // A missing list becomes empty, so the size checks and the add below cannot hit null.
        if (productDetailsList == null)
            productDetailsList = new ArrayList<>();

        ArrayList<AdapterItem> typedItems = new ArrayList<>();

        if (productDetailsList.size() > 0) {
            // A copy is passed, so appending the repair entry to productDetailsList afterwards
            // does not change the typed items already built here.
            typedItems.addAll(AppUtils2.toTypedItems(R.layout.item_product_detail, new ArrayList<>(productDetailsList)));
        }

        if (AppConfigHelper.isShowNormalRepairOptions()) {
            // createRepairDetails runs twice, so the row shown and the entry appended to
            // productDetailsList are separate objects. Both carry plan ID 0 and lead to
            // continueClaimRaise.
            typedItems.add(new AdapterItem(R.layout.item_product_detail, createRepairDetails()));
            productDetailsList.add(createRepairDetails());
        } else {

            // A single plan is picked right away, but the list is still shown
            if (productDetailsList.size() == 1 && !FeatureFlags.disableAutoPlanSelection) {
                onProductDetailSelected(productDetailsList.get(0));
            }
        }

        rvList.setVisibility(View.VISIBLE);

        adapter = new AdapterBuilder<AdapterItem>(context, this)
                .setClickable(true)
                .setOnItemClickListener((position, item) -> onItemClicked(position, item))
                .build();

        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(adapter);
        rvList.setHasFixedSize(false);
        // Keeps up to 20 off-screen rows bound, so scrolling back does not rebind them.
        rvList.setItemViewCacheSize(20);
        rvList.setDrawingCacheEnabled(true);

        adapter.setItems(typedItems);
    }

    private void onItemClicked(int position, Object o) {
        AdapterItem item = (AdapterItem) o;

        // Only product-detail rows react to taps; any other view type falls through and nothing
        // happens.
        switch (item.getViewType()) {
            case R.layout.item_product_detail:
                ProductDetails selectProductDetail = (ProductDetails) item.getData();
                onProductDetailSelected(selectProductDetail);
                break;
        }
    }



    @Override
    public View createView(ViewGroup parent, int viewType) {

        // The view type is the layout resource ID itself, so each case inflates the layout it
        // names. Any other type throws TypeNotSupportedException.
        switch (viewType) {
            case R.layout.item_product_detail:
                return getLayoutInflater().inflate(R.layout.item_product_detail, parent, false);

            case R.layout.item_header_layout:
                return getLayoutInflater().inflate(R.layout.item_header_layout, parent, false);
        }

        throw TypeNotSupportedException.create("Type not supported");

    }

    @Override
    public BaseViewHolder createViewHolder(View view, int viewType) {

        // Must accept the same view types as createView, since the view made there is passed in
        // here.
        switch (viewType) {
            case R.layout.item_product_detail:

                return new VH_SelectProductDetail(view, picasso, true);

            case R.layout.item_header_layout:

                return new VH_Header(view, false);
        }

        throw TypeNotSupportedException.create("Type not supported");

    }

    /**
     * Synthetic normal-repair entry. Plan ID 0 is what onProductDetailSelected checks to send it
     * down the plain claim path instead of treating it as a real plan.
     */
    private ProductDetails createRepairDetails() {
        ProductDetails productDetails = new ProductDetails();
        productDetails.setPlanHeader(context.getString(R.string.normal_repair));
        productDetails.setPlanName(context.getString(R.string.normal_repair));
        productDetails.setPlanDescription(context.getString(R.string.normal_repair_description));
        productDetails.setPlanID(0);
        productDetails.setLocalImage(R.drawable.ic_request_repair);

        return productDetails;
    }

    private void onProductDetailSelected(ProductDetails productDetails) {
        // Plan ID 0 marks the synthetic normal-repair entry. Any other ID hands the detail to the
        // flow together with the screen's product.
        if (productDetails.getPlanID() == 0) {
            planSelectionPresenter.continueClaimRaise();
        } else {
            planSelectionPresenter.updateProductDetails(productDetails, product);
        }
    }

    @Override
    public void showPlanGroups(ArrayList<PlanGroup> planGroups) {
        // A null or empty result shows a bottom sheet whose okay action finishes this screen, so
        // no list is shown.
        if (planGroups == null || planGroups.isEmpty()) {
            AppUtils.showBottomSheetMessage(bottomSheetDialog, context, context.getString(R.string.no_plans_for_claim),
                    false, context.getString(R.string.okay), this::finish, true);
            return;
        }

        // Checked only once plans exist, and it requires product to be non-null. When it fails,
        // the plans are never displayed.
        if (!product.isRepairAllowed()) {
            // Products that don't allow repairs are sent to support instead
            AppUtils.showContactSupport((BaseActivity) context);
            return;
        }

        displayPlanList(planGroups);
    }

    private void displayPlanList(ArrayList<PlanGroup> planGroups) {
        com.orhanobut.logger.Logger.d("Received plans " + planGroups.size());

        // Plan groups are flattened by PlanUtils into a single list of plan details. The click
        // handler also keeps the original groups so a matching plan can be looked up later. This
        // adapter replaces whichever adapter was set before.
        ItemListAdapter itemAdapter = new AdapterBuilder2<>(context, PlanDetail.class, R.layout.item_claim_plan, VH_ClaimPlan::new)
                .setItems(PlanUtils.getAllPlanDetails(planGroups))
                .setClickable(true)
                .setOnItemClickListener((position, item) -> onPlanItemClicked(planGroups, position, item))
                .build();

        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(itemAdapter);
        rvList.setHasFixedSize(true);

    }

    private void onPlanItemClicked(ArrayList planGroups, int position, Object o) {
        onPlanDetailSelected((PlanDetail) o, planGroups);
    }

    private void onPlanDetailSelected(PlanDetail planDetail, ArrayList<PlanGroup> planGroups) {

        // The whole handler acts only when PlanUtils reports repairs exhausted for the plan; for
        // any other plan the tap does nothing.
        if (PlanUtils.isRepairsExhausted(planDetail)) {

            // A status of exactly 1 opens coverage options; only when it is not 1 is the
            // pending-status check below tried.
            if (planDetail.getStatus() == 1) {

                ArrayList<SoldPlanCoverageDetails> coverageDetails = new ArrayList<>();

                // A null coverage list is passed on as an empty list, never as null.
                if (planDetail.getSoldPlanCoverages() != null) {
                    coverageDetails.addAll(planDetail.getSoldPlanCoverages());
                }
                // The plan detail is wrapped in a new ProductDetails, so the next screen receives
                // the plan's data in the same type the rest of the flow uses.
                planSelectionPresenter.showCoverageOptions(coverageDetails, new ProductDetails(planDetail));

            } else if (PlanUtils.hasPendingStatus(planDetail)) {

                // For a pending plan, a valid unique ID on the product is required before the
                // purchase-date screen opens; otherwise only an error message is shown.
                if (product.hasValidUniqueID()) {

                    // Passes the plans that PlanUtils matches against the tapped detail, plus the
                    // literal 11 and the "Raise a Request" label, all as given.
                    Intent intent = DevicePurchaseDateActivity.createIntent(context, product,
                            AppUtils2.toMutableList(PlanUtils.isPlanDetailMatch(planDetail, planGroups)),
                            11, "Raise a Request");
                    context.startActivity(intent);
                    overridePendingTransition(R.anim.enter_from_right, R.anim.stay);

                } else {
                    displayMessage(context.getString(R.string.invalid_unique_id), 0, true);
                }
            }
        }
    }

    ///////////////////////////////////////////
    // Base View
    ///////////////////////////////////////////
    @Override
    protected BaseView2 getPresenter() {
        // The activity acts as its own BaseView2, so base-class calls to the presenter land on the
        // loading and message methods below.
        return this;
    }

    @Override
    public void showLoading() {
        String message = context.getString(R.string.processing);
        showProgressDialog(message, false);
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showMessage(String message, boolean isError) {
        displayMessage(message, 0, isError);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the exit slide plays when the activity closes, mirroring the enter
        // animation used when the purchase-date screen opens.
        overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
    }
}
