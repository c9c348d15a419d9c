/*
 * Screen that lists product subcategories in the add-device flow. It reads its mode from Intent
 * extras, then asks the presenter either for plan-eligible products, when an enrollment plan came
 * with the Intent, or for subcategories of the service category. The presenter answers through
 * setSubCategories, which stores the full list, and showSubCategories, which builds the list; the
 * search box filters that stored list through the presenter. Choosing a subcategory opens
 * SelectModelActivity and passes the flow values on.
 */
package alrelio.android.consumer.addDevice.selectSubcategory;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.inject.Inject;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.addDevice.holders.VH_SubCategory;
import alrelio.android.consumer.addDevice.selectModel.SelectModelActivity;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.adapters.recycler.AdapterBuilder2;
import alrelio.android.consumer.common.adapters.recycler.ItemListAdapter;
import alrelio.android.consumer.data.models.EnrollmentPlanDetail;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.util.AppUtils;

public class SelectSubCategoryActivity extends BaseActivity implements SelectSubCategoryContract.SubCategoryView {

    @BindView(R.id.rvSubCategories)
    RecyclerView rvSubCategories;

    @BindView(R.id.llSearchModel)
    LinearLayout llSearchAddress;

    @BindView(R.id.llLoading)
    LinearLayout llLoading;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.etSearchView)
    EditText etSearchView;

    @BindView(R.id.tvEmptyMessage)
    TextView tvEmptyMessage;

    @Inject
    SelectSubcategoryPresenter presenter;

    @Inject
    Picasso picasso;

    private boolean isPushed = false;
    /**
     * Defaults to 3; the value 27 together with a plan marks the enrollment flow.
     */
    private int listenerType = 3;
    private String serviceCategory = "";

    private String source;

    private int tokenId;
    private String token = "";

    /**
     * The full list the search filters against; setSubCategories replaces it.
     */
    private ArrayList<ProductSubCategory> subCategories = new ArrayList<>();
    private EnrollmentPlanDetail enrollmentPlanDetail;

    /**
     * The extra keys here must match the ones readIntentExtras reads.
     */
    public static Intent createIntent(Context context, String serviceCategory, int listener, String source, boolean isPushed, String flow) {

        Intent intent = new Intent(context, SelectSubCategoryActivity.class);
        intent.putExtra("ServiceCategory", serviceCategory);
        intent.putExtra("listener", listener);
        intent.putExtra("Source", source);
        intent.putExtra("flow", flow);
        intent.putExtra("isPushed", isPushed);

        return intent;
    }

    /**
     * Adds the plan, which together with listener 27 switches the screen into the enrollment flow.
     */
    public static Intent createIntentWithPlan(Context context, String serviceCategory, int listener, String source, boolean isPushed, String flow, EnrollmentPlanDetail enrollmentPlanDetail) {

        Intent intent = createIntent(context, serviceCategory, listener, source, isPushed, flow);

        intent.putExtra("enrollment_plan_detail", enrollmentPlanDetail);

        return intent;
    }

    /**
     * Adds token and tokenID on top of the base extras.
     */
    public static Intent createIntentWithToken(Context context, String serviceCategory, int listener, String source, boolean isPushed, String token, int tokenId, String flow) {

        Intent intent = createIntent(context, serviceCategory, listener, source, isPushed, flow);

        intent.putExtra("token", token);
        intent.putExtra("tokenID", tokenId);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_sub_category);
        initialize();
    }

    @Override
    protected void injectComponent(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }

    /**
     * readIntentExtras must run first because isPushed and the plan decide the back icon and which
     * load runs.
     */
    public void initialize() {
        readIntentExtras();
        setupSearch();
        ivBack.setImageResource(isPushed ? R.drawable.ic_back : R.drawable.ic_back_cross);
        baseToolbar.setVisibility(View.GONE);

        if (isEnrollmentFlow()) {
            // consumerId comes from the session kept by the base activity.
            presenter.loadProducts(userSession.getConsumerId(), enrollmentPlanDetail.getPlanID());
        } else {
            presenter.filterByMode(serviceCategory);
        }
        AppUtils.setupSearchView(etSearchView, llSearchAddress);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        isPushed = intent.getBooleanExtra("isPushed", false);
        listenerType = intent.getIntExtra("listener", 3);
        source = intent.getStringExtra("Source");
        // serviceCategory becomes null when the extra is absent, replacing the "" default.
        serviceCategory = intent.getStringExtra("ServiceCategory");

        token = intent.getStringExtra("token");
        tokenId = intent.getIntExtra("tokenID", 0);

        enrollmentPlanDetail = intent.getParcelableExtra("enrollment_plan_detail");
    }

    /**
     * Both conditions are needed, so a plan sent with any other listener value still uses the
     * category path.
     */
    private boolean isEnrollmentFlow() {
        return enrollmentPlanDetail != null && listenerType == 27;
    }

    private void setupSearch() {
        etSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field text on each change and filters the stored full list,
                // never the list on screen.
                presenter.filterByName(etSearchView.getText().toString(), subCategories);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
    }

    @Override
    public void setSubCategories(ArrayList<ProductSubCategory> subCategories) {
        this.subCategories = subCategories;
    }

    /**
     * Whether the empty message shows depends on the stored full list, not the list passed in, so
     * a search with no hits shows an empty list instead of the message.
     */
    @Override
    public void showSubCategories(ArrayList<ProductSubCategory> subCategories) {

        Logger.d("Subcategories : " + new Gson().toJson(subCategories));

        if (this.subCategories != null && this.subCategories.size() > 0) {
            // Comparator.comparing needs API 24, so older devices keep the presenter's order; on
            // newer ones the passed list is sorted in place by name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Collections.sort(subCategories, Comparator.comparing(ProductSubCategory::getProductSubCategory));
            }

            ItemListAdapter adapter = new AdapterBuilder2<>(context, ProductSubCategory.class, R.layout.item_subcategory, view -> this.createViewHolder(view))
                    .setItems(subCategories)
                    .setClickable(true)
                    .setOnItemClickListener((position, item) -> SelectSubCategoryActivity.this.onSubCategorySelected(position, item))
                    .build();

            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            rvSubCategories.setLayoutManager(layoutManager);
            rvSubCategories.setAdapter(adapter);
            rvSubCategories.setItemAnimator(new DefaultItemAnimator());
            rvSubCategories.setVisibility(View.VISIBLE);
            tvEmptyMessage.setVisibility(View.GONE);

        } else {
            showEmptyMessage();
        }
    }

    private VH_SubCategory createViewHolder(View view) {
        return new VH_SubCategory(view, SelectSubCategoryActivity.this.picasso);
    }

    /**
     * The adapter hands items as Object, so the cast relies on the adapter holding only
     * ProductSubCategory items; null items are ignored.
     */
    private void onSubCategorySelected(int position, Object item) {
        ProductSubCategory subCategory = (ProductSubCategory) item;

        if (subCategory != null) {
            openModelScreen(subCategory);
        }
    }


    private void showEmptyMessage() {
        rvSubCategories.setVisibility(View.GONE);
        tvEmptyMessage.setVisibility(View.VISIBLE);
        // Fills the empty_message format with the categories string.
        tvEmptyMessage.setText(String.format(context.getString(R.string.empty_message), getString(R.string.categories)));
    }

    @Override
    public void showLoading() {
        rvSubCategories.setVisibility(View.GONE);
        llLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        rvSubCategories.setVisibility(View.VISIBLE);
        llLoading.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String msg, boolean error) {
        showMessage(msg, 0, error);
    }

    private void openModelScreen(ProductSubCategory subCategory) {

        // The next screen always receives true for isPushed, so its back press uses the push exit
        // animation.
        if (isEnrollmentFlow()) {
            startActivity(SelectModelActivity.createIntentWithPlan(context, subCategory, serviceCategory,  listenerType, source, true, flow, enrollmentPlanDetail));
        } else {
            startActivity(SelectModelActivity.createIntent(context, subCategory, serviceCategory, listenerType, source, true, flow));
        }

        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    @OnClick(R.id.ivBack)
    void onBackPress() {
        hideKeyboard();
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The animation is set after super so it applies to the finishing transition; pushed
        // screens slide out right, others slide down.
        super.onBackPressed();

        if (isPushed)
            overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
        else
            overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
    }

    @Override
    protected void onDestroy() {
        // Disposes the presenter's pending requests before the activity is torn down.
        if (presenter != null) {
            presenter.dispose();
        }

        super.onDestroy();
    }

    @Override
    protected BaseView2 getView() {
        return this;
    }

    @Override
    protected String getScreenName() {
        return "Select Category";
    }
}
