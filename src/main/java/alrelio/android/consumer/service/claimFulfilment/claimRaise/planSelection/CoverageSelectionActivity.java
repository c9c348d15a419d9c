/*
 * Lists the coverages of one sold plan and sends the tapped coverage, together with that plan's
 * ProductDetails, to ClaimRaiseFlow.confirmCoverage. onCreate sets the toolbar, reads the
 * coverages, plan details, product and service category from the intent, builds the flow, and then
 * fills the RecyclerView. If the coverage list is missing, an error message appears instead of the
 * list.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.adapters.recycler.AdapterBuilder2;
import alrelio.android.consumer.common.adapters.recycler.ItemListAdapter;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.data.models.SoldPlanCoverageDetails;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.callbacks.ClaimRaiseFlow;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.viewholders.VH_SelectCoverage;

public class CoverageSelectionActivity extends BaseActivity implements BaseView2 {

    @BindView(R.id.rvSelectPlan)
    RecyclerView rvList;

    Picasso picasso;

    private ArrayList<SoldPlanCoverageDetails> soldPlanCoverageDetails;
    private ProductDetails productDetails;
    /**
     * The claim flow this screen hands a confirmed coverage to; it exists only once
     * readIntentExtras finds an intent.
     */
    private ClaimRaiseFlow presenter;

    /**
     * The keys written here must match those read in readIntentExtras. Coverages go in as a
     * Parcelable array list, so they are read back with getParcelableArrayListExtra.
     */
    public static Intent createIntent(Context context, ConsumerProduct product,
                                      String serviceCategory,
                                      ArrayList<SoldPlanCoverageDetails> soldPlanCoverageDetails,
                                      ProductDetails productDetails) {
        Intent intent = new Intent(context, CoverageSelectionActivity.class);
        intent.putExtra("ConsumerProduct", product);
        intent.putExtra("ServiceCategory", serviceCategory);
        intent.putParcelableArrayListExtra("soldPlanCoverageDetails", soldPlanCoverageDetails);
        intent.putExtra("ProductDetail", productDetails);

        return intent;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coverage_selection);

        // The title is a fixed string, so the toolbar can be set up before the extras are read.
        setupToolbar(context.getString(R.string.select_a_coverage), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);

        readIntentExtras();

        initialize();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // When there is no intent, presenter and every field stay null.
        if (intent != null) {
            soldPlanCoverageDetails = intent.getParcelableArrayListExtra("soldPlanCoverageDetails");
            productDetails = intent.getParcelableExtra("ProductDetail");
            ConsumerProduct product = intent.getParcelableExtra("ConsumerProduct");

            String serviceCategory = intent.getStringExtra("ServiceCategory");

            // product and serviceCategory are not stored as fields; they only reach the flow
            // through this constructor.
            presenter = new ClaimRaiseFlow(product, (BaseActivity) context,
                    serviceCategory);
        }
    }

    public void initialize() {
        setupCoverageList();
    }

    private void setupCoverageList() {
        // A null list shows a generic error and leaves the RecyclerView without an adapter. An
        // empty but non-null list still builds an adapter that has no rows.
        if (soldPlanCoverageDetails == null) {
            showMessage(getString(R.string.something_went_wrong), true);
            return;
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rvList.setLayoutManager(linearLayoutManager);

        // Every row uses the item_product_detail layout, and createCoverageHolder supplies each
        // row's holder.
        ItemListAdapter itemAdapter = new AdapterBuilder2<>(context, SoldPlanCoverageDetails.class, R.layout.item_product_detail, this::createCoverageHolder)
                .setItems(soldPlanCoverageDetails)
                .setClickable(true)
                .setOnItemClickListener((position, item) -> onCoverageItemClicked(position, item))
                .build();

        rvList.setAdapter(itemAdapter);
        rvList.setHasFixedSize(true);
    }

    private VH_SelectCoverage createCoverageHolder(View view) {
        // Every coverage row shows the parent plan's image. If productDetails is null, an empty
        // string is passed instead.
        return new VH_SelectCoverage(view, picasso, productDetails != null ? productDetails.getPlanImage() : "");
    }

    private void onCoverageItemClicked(int position, Object o) {
        onCoverageSelected((SoldPlanCoverageDetails) o, productDetails);
    }

    private void onCoverageSelected(SoldPlanCoverageDetails coverageDetail, ProductDetails productDetails) {
        // productDetails is the plan detail read from the intent, passed alongside the chosen
        // coverage.
        presenter.confirmCoverage(coverageDetail, productDetails);
    }


    @Override
    protected void injectDependencies(ScreenInjector injector) {
        injector.inject(this);
    }

    ///////////////////////////////////////////
    // Base View
    ///////////////////////////////////////////

    @Override
    public void showLoading() {
        // Shows the progress dialog with an empty message, whereas the plan screen uses its
        // processing text.
        showProgressDialog("", false);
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
    protected BaseView2 getPresenter() {
        // The activity serves as its own BaseView2, so base-class calls reach the loading and
        // message methods above.
        return this;
    }
}
