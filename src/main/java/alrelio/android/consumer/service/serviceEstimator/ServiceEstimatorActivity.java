/*
 * Shows a product's service issues as a selectable grid and an estimated service charge for the
 * chosen issues. On creation it reads the product from the intent extras, asks the presenter for
 * the issue list, and lays out the returned category headers and issue items. Each issue toggle or
 * warranty answer calls refreshPriceEstimate, which fetches the price card once through the
 * presenter and then reuses the cached priceList. showEstimate turns the lowest and highest
 * selected issue levels into a price range, or shows free under warranty. On back, the activity
 * passes the warranty answer, the selected issues and the last price text to the presenter for
 * tracking.
 */
package alrelio.android.consumer.service.serviceEstimator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.issues.addIssue.IssuesAdapter;
import alrelio.android.consumer.service.models.serviceRequests.Issue;
import alrelio.android.consumer.service.serviceEstimator.models.PriceCard;
import alrelio.android.consumer.service.serviceEstimator.models.PriceModel;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.CurrencyFormatter;
import alrelio.android.consumer.util.UiHelpersKt;

public class ServiceEstimatorActivity extends BaseActivity implements ServiceEstimatorContract.EstimatorView {


    @Inject
    ServiceEstimatorPresenter presenter;

    @BindView(R.id.rvIssues)
    RecyclerView rvIssues;
    @BindView(R.id.tvSelectIssues)
    TextView tvSelectIssues;
    @BindView(R.id.llPriceEstimate)
    LinearLayout llPriceEstimate;
    @BindView(R.id.tvPriceEstimate)
    TextView tvPriceEstimate;
    @BindView(R.id.spinner_under_warranty)
    TextView tvSpinnerWarranty;
    @BindView(R.id.ivDropDown)
    ImageView ivDropDown;
    @BindView(R.id.tvDisclaimer)
    TextView tvDisclaimer;
    @BindView(R.id.ivBack)
    ImageView ivBack;

    /**
     * The start values are inverted (lowest 3, highest 1) so that in computeIssueLevels the first
     * selected issue's level replaces both. They are reset there before each pass.
     */
    private int lowestLevel = 3;
    private int highestLevel = 1;
    /**
     * Holds the last price text shown: "free" under warranty, or the formatted amount or range. It
     * stays empty until an estimate is shown and is sent with the tracking event on back.
     */
    private String priceText = "";
    private boolean underWarranty = false;

    /**
     * A flat list of type 1 category headers and type 2 issue items. The adapter host, the span
     * lookup and the selection helpers all read this list, and showIssues replaces it as a whole.
     */
    private ArrayList<AdapterItem> issues = new ArrayList<>();

    private int productSubCategoryId;
    private int brandId;
    private long productId;
    /**
     * Holds the prices for levels 1, 2 and 3, in that order. It stays null until showPriceCard
     * runs, and refreshPriceEstimate checks that null to decide whether to fetch.
     */
    private ArrayList<Double> priceList;
    private ConsumerProduct consumerProduct;
    /**
     * Chooses the back icon and the exit animation: a back arrow with a slide-right exit when
     * true, a cross with a slide-down exit otherwise.
     */
    private boolean isPushed = false;
    private IssuesAdapter issuesAdapter;

    @Override
    protected String getScreenName() {
        return "Service Estimator";
    }

    @Override
    protected BaseView2 getBaseView() {
        return this;
    }

    /**
     * Builds the launch intent; its extra keys must match the ones read in readIntentExtras. The
     * flow extra is stored, but this activity never reads it.
     */
    public static Intent newIntent(Context mContext, ConsumerProduct consumerProduct, boolean isPushed, String flow) {
        Intent intent = new Intent(mContext, ServiceEstimatorActivity.class);
        intent.putExtra("ConsumerProduct", consumerProduct);
        intent.putExtra("isPushed", isPushed);
        intent.putExtra("flow", flow);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_estimator);

        // Runs after setContentView, so the layout is in place before setupViews touches the
        // views.
        readIntentExtras();
    }

    @Override
    protected void injectDependencies(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }


    @Override
    protected String getBrandName() {
        return consumerProduct != null ? consumerProduct.getBrandName() : null;
    }

    @Override
    protected String getSubcategoryName() {
        return consumerProduct != null ? consumerProduct.getProductSubcategoryName() : null;
    }


    private void readIntentExtras() {
        Intent returnIntent = getIntent();
        // With no product there is nothing to look up, so the activity logs and finishes without
        // setting up views, and the ids keep their defaults.
        consumerProduct = returnIntent.getParcelableExtra("ConsumerProduct");
        isPushed = returnIntent.getBooleanExtra("isPushed", false);
        if (consumerProduct != null) {
            productSubCategoryId = consumerProduct.getProductSubCategoryID();
            brandId = consumerProduct.getBrandID();
            productId = consumerProduct.getProductID();
            underWarranty = consumerProduct.IsUnderWarranty();
            setupViews();
        } else {
            Logger.d("Data not received");
            finish();
        }
    }

    public void setupViews() {
        // Hides the shared toolbar, since this layout supplies its own back image.
        baseToolbar.setVisibility(View.GONE);
        loadIssues();
        updateWarrantyText();
        if (isPushed) {
            ivBack.setImageResource(R.drawable.ic_back);
            ivBack.setColorFilter(ContextCompat.getColor(context, R.color.toolbar_back));
        } else {
            ivBack.setImageResource(R.drawable.ic_back_cross);
            ivBack.setColorFilter(ContextCompat.getColor(context, R.color.toolbar_cross));
        }
    }

    @Override
    public void showLoading() {
        showProgressDialog(getString(R.string.processing), false);
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showMessage(String message, boolean important) {
        showToast(message, Toast.LENGTH_SHORT, important);
    }

    /////// Setup views ///////////

    private void updateWarrantyText() {
        if (underWarranty) {
            tvSpinnerWarranty.setText(R.string.device_in_warranty);
        } else {
            tvSpinnerWarranty.setText(R.string.device_not_in_warranty);
        }
    }

    @OnClick(R.id.spinner_under_warranty)
    public void showWarrantySheet() {
        // Opens a yes/no bottom sheet, and either answer updates underWarranty, the label and the
        // estimate. The warranty label and the drop-down image both route their clicks here.
        UiHelpersKt.showBottomSheet(this, getString(R.string.is_your_deivce_in_warranty), "", "",
                getString(R.string.yes), getString(R.string.no), true,
                () -> onWarrantyYes(),
                () -> onWarrantyNo(),
                null, false);
    }

    private void onWarrantyYes() {
        underWarranty = true;
        updateWarrantyText();
        refreshPriceEstimate();
    }

    private void onWarrantyNo() {
        underWarranty = false;
        updateWarrantyText();
        refreshPriceEstimate();
    }

    ///// Calls to API /////////

    private void loadIssues() {
        presenter.loadIssues(productSubCategoryId, brandId, productId);
    }

    private void loadPriceCard() {
        presenter.loadPriceCard(productSubCategoryId, brandId);
    }


    ////// Process data from service /////
    @Override
    public void showIssues(ArrayList<AdapterItem> items) {
        if (items != null && items.size() > 0) {
            issues = items;

            // Gives the usable row width: the screen width minus the _32dp padding on each side.
            // For example, with a 1080 px screen and _32dp at 84 px, the width is 1080 − 168 = 912
            // px.
            int max_width = AppUtils.getScreenWidth()-2* getResources().getDimensionPixelSize(R.dimen._32dp);

            // Spans must be measured before the adapter and the span lookup read them.
            setIssueSpans(max_width);

            createIssuesAdapter();

            GridLayoutManager layoutManager = createLayoutManager(max_width);

            rvIssues.setLayoutManager(layoutManager);
            rvIssues.setAdapter(issuesAdapter);
            rvIssues.setHasFixedSize(true);
        }
    }

    private void setIssueSpans(int max_width) {
        // for issue items, measure the span their display text needs
        for (int i = 0; i < issues.size(); i++) {
            // Only type 2 items carry an Issue; type 1 headers hold the category key and are
            // skipped.
            if (issues.get(i).getType() == 2) {
                String text = ((Issue)issues.get(i).getData()).getDisplayText();
                ((Issue)issues.get(i).getData()).setSpan(IssuesAdapter.measureIssueWidth(context, text, max_width));
            }
        }
    }

    private void createIssuesAdapter() {
        // The host gives the adapter the activity's issues list by reference, so the adapter and
        // the static selection helpers see the same selection state.
        issuesAdapter = new IssuesAdapter(new IssuesAdapter.IssueAdapterHost() {
            @Override
            public int getCount() {
                return issues.size();
            }

            @Override
            public List<AdapterItem> getItems() {
                return issues;
            }

            @Override
            public AdapterItem getItem(int position) {
                return issues.get(position);
            }

            @Override
            public void onItemToggled(int position) {
                // Counts the selection after the toggle. The label reads "select issue" at zero
                // and shows the count up to getMaxSelectable; then the estimate refreshes, which
                // fetches the price card on the first selection.
                List<Issue> issueList = IssuesAdapter.getSelectedIssues(issues);
                if (issueList.size() == 0) {
                    tvSelectIssues.setText(R.string.select_issue);
                } else if (issueList.size() <= getMaxSelectable()) {
                    tvSelectIssues.setText(String.format(getString(R.string.issue_selected), String.valueOf(issueList.size())));
                }
                refreshPriceEstimate();
            }

            @Override
            public Context getContext() {
                return ServiceEstimatorActivity.this.context;
            }

            @Override
            public boolean isIssueDisabled(Issue issue) {
                return false;
            }

            @Override
            public void setSelected(int position, boolean selected) {

            }

            @Override
            public void onMaxSelectionReached() {
                showMessage(getString(R.string.cant_select_more_than_4_issue), true);
            }

            @Override
            public int getMaxSelectable() {
                // Sets the cap of four selected issues, which the adapter receives and
                // onItemToggled uses for the label.
                return 4;
            }
        });
    }

    private GridLayoutManager createLayoutManager(int max_width) {
        // The span count equals the row width in pixels, so an item's span is how many pixels of
        // the row it takes. An item whose span exceeds the space left in a row wraps to the next
        // row.
        final GridLayoutManager layoutManager = new GridLayoutManager(context, max_width);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Type 1 headers take a full row, so each category starts on its own line.
                if (issuesAdapter.getItem(position).getType() == 1) {
                    return max_width;
                }
                int span = ((Issue)issuesAdapter.getItem(position).getData()).getSpan();
                // a span can never be wider than the full row
                if (span >= max_width) {
                    span = max_width;
                }
                return span;
            }
        });
        return layoutManager;
    }


    private void refreshPriceEstimate() {
        // With nothing selected, the estimate fades out and no price card is fetched.
        if (!IssuesAdapter.listHasSelectedIssues(issues)) {
            hidePriceEstimate();
            return;
        }

        // If prices are not loaded yet, this fetches the price card, and the presenter then calls
        // showPriceCard and showEstimate. Later refreshes reuse the cached prices.
        if (priceList == null) {
            loadPriceCard();
        } else {
            showEstimate();
        }
    }

    @Override
    public void showEstimate() {
        Logger.i("Display card");

        // The levels must be computed before showPriceRange reads them through getLowPrice and
        // getHighPrice.
        computeIssueLevels();

        if (underWarranty) {
            showFreePrice();
        } else {
            showPriceRange();
        }

        llPriceEstimate.setVisibility(View.VISIBLE);

        // The fade-in plays only while exactly one issue is selected, which covers the moment the
        // block first appears. With more issues selected, the text updates in place.
        if (IssuesAdapter.getSelectedIssues(issues).size() == 1) {
            llPriceEstimate.setAlpha(0.0f);

            // Fade the price estimate in
            llPriceEstimate.animate()
                    .alpha(1.0f)
                    .setDuration(500).start();
        }
    }

    /**
     * The currency code and country id come from the price card and feed CurrencyFormatter;
     * showPriceCard sets them.
     */
    private String currencyCode;
    private int countryId=0;


    private void showFreePrice() {
        priceText = "free";
        tvPriceEstimate.setText(R.string.free);
        tvDisclaimer.setText(R.string.subject_to_warranty_registration);
    }

    /**
     * Example: issues at levels 2 and 3 with prices 40, 60, 90 give low 60 and high 90, so the
     * text is "60-90" in formatted currency. Equal bounds give a single formatted amount.
     */
    private void showPriceRange() {
        double low = getLowPrice();
        double high = getHighPrice();
        if (low == high) {

            priceText = CurrencyFormatter.formatCurrency(context, countryId, currencyCode,low);
        } else {
            priceText = String.format("%s-%s",
                    CurrencyFormatter.formatCurrency(context, countryId, currencyCode, low),
                    CurrencyFormatter.formatCurrency(context, countryId, currencyCode, high));
        }
        tvPriceEstimate.setText(priceText);
        tvDisclaimer.setText(R.string.estimated_service_charge);
    }

    /**
     * The levels are 1-based, so a level reads index level−1. The method returns 0 when the level
     * lies past the end of the list, for example level 4 when there are three prices.
     */
    private double getLowPrice() {
        if (priceList.size() > lowestLevel - 1) {
            return priceList.get(lowestLevel - 1);
        } else {
            return 0;
        }
    }

    private double getHighPrice() {
        if (priceList.size() > highestLevel - 1) {
            return priceList.get(highestLevel - 1);
        } else {
            return 0;
        }
    }

    /**
     * Finds the minimum and maximum level among the selected issues. Example: levels 3 and 1 give
     * lowestLevel 1 and highestLevel 3, so the range runs from the level 1 price to the level 3
     * price.
     */
    private void computeIssueLevels() {
        highestLevel = 1;
        lowestLevel = 3;

        List<Issue> selectedIssues = IssuesAdapter.getSelectedIssues(issues);

        for (Issue issue : selectedIssues) {
            int level = issue.getIssueLevel();
            if (level < lowestLevel) {
                lowestLevel = level;
            }
            if (level > highestLevel) {
                highestLevel = level;
            }
        }
    }

    private void hidePriceEstimate() {
        // Fade the price estimate out, then hide it
        llPriceEstimate.setAlpha(1.0f);
        llPriceEstimate.animate()
                .alpha(0.0f)
                .setDuration(500)
                .withEndAction(() -> hideEstimateView())
                .start();
    }

    private void hideEstimateView() {
        llPriceEstimate.setVisibility(View.GONE);
    }

    @Override
    public void showPriceCard(PriceModel info) {
        // Only stores the prices and currency; index 0 holds level 1. The presenter calls
        // showEstimate afterwards to render them.
        PriceCard priceCard = info.getPriceCard();
        priceList = new ArrayList<>();
        priceList.add(priceCard.getLevel1());
        priceList.add(priceCard.getLevel2());
        priceList.add(priceCard.getLevel3());

        countryId= priceCard.getCountryID();
        currencyCode = priceCard.getCurrencyCode();
    }

    @OnClick(R.id.ivBack)
    public void finishActivity() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Tracking uses the selection and priceText as they stand when the screen is left.
        presenter.trackEstimateRequest(
                consumerProduct,
                underWarranty,
                IssuesAdapter.getSelectedIssues(issues),
                priceText);
        if (isPushed) {
            overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
        } else {
            overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before injection set the presenter.
        if (presenter != null) {
            presenter.dispose();
        }
        super.onDestroy();
    }

}
