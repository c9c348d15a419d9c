/*
 * Hosts the detail screen for one plan, product or enrollment in a single fragment container.
 * Static builders put each kind of input into an Intent under fixed extra keys. onCreate reads
 * those keys back, picks which fragment to add, and sets the toolbar title from the chosen item's
 * header. Activity results and location picks are passed on to the fragment in the container.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.models.EnrollmentPlanDetail;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.enrollmentplans.EnrollmentPlanDetailsFragment;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.State;
import alrelio.android.consumer.util.ValueOrDefault;

public class PlanDetailsActivity extends BaseActivity2 implements SelectLocationFragment.OnLocationSelectedListener{

    @Override
    protected int getContainerId() {
        // The container that addFragment fills and that onActivityResult and onLocationSelected
        // look up.
        return R.id.flContainer;
    }

    /**
     * Builds the same intent as buildPlanIntent plus a deeplink map, which onCreate reads back as
     * a Serializable and passes to the fragment.
     */
    public static Intent buildDeeplinkIntent(Context context, PlanGroup planGroup, PlanDetail planDetail, String source, boolean isPushed, HashMap<String, String> deeplinkData) {
        Intent i = buildPlanIntent(context, planGroup, planDetail, source, isPushed);
        i.putExtra("deeplinkData", deeplinkData);

        return i;
    }

    /**
     * Every builder shares the screenTag and isPushed keys.
     */
    public static Intent buildPlanIntent(Context context, PlanGroup planGroup, PlanDetail planDetail, String source, boolean isPushed) {
        Intent i = new Intent(context, PlanDetailsActivity.class);
        i.putExtra("planGroup", planGroup);
        i.putExtra("PlanDetails", planDetail);
        i.putExtra("screenTag", source);
        i.putExtra("isPushed", isPushed);
        return i;
    }

    public static Intent buildProductIntent(Context context, ProductDetails prodDetails, String source, boolean isPushed) {
        Intent i = new Intent(context, PlanDetailsActivity.class);
        i.putExtra("ProductDetail", prodDetails);
        i.putExtra("screenTag", source);
        i.putExtra("isPushed", isPushed);
        return i;
    }

    public static Intent buildEnrollmentIntent(Context context, EnrollmentPlanDetail enrollmentPlanDetail, String source, String screeName, boolean isPushed) {

        Intent i = new Intent(context, PlanDetailsActivity.class);
        i.putExtra("enrollment_plan_detail", enrollmentPlanDetail);
        i.putExtra("screenTag", source);
        i.putExtra("isPushed", isPushed);
        // The screen name goes under the flow key, which is handed to
        // EnrollmentPlanDetailsFragment.
        i.putExtra("flow", screeName);

        return i;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_details);

        Intent i = getIntent();
        // Decides the toolbar icon below: back arrow when true, cross when false or missing.
        isPushed = i.getBooleanExtra("isPushed", false);

        ProductDetails prod = i.getParcelableExtra("ProductDetail");
        PlanGroup planGroup = i.getParcelableExtra("planGroup");
        PlanDetail planDetail = i.getParcelableExtra("PlanDetails");

        EnrollmentPlanDetail enrollmentPlanDetail = i.getParcelableExtra("enrollment_plan_detail");

        String source = i.getStringExtra("screenTag");
        String flow = i.getStringExtra("flow");

        // Becomes the toolbar title; branches that never set it leave an empty title.
        String key = "";
        // A product takes priority, then a group with a non-empty plan object and a plan, then an
        // enrollment with a category. For example, an intent from buildPlanIntent has no
        // ProductDetail extra, so it falls to the second branch.
        if (prod != null) {
            key = prod.getPlanHeader();
            addFragment(PlanDetailsFragment.newInstance(prod, ValueOrDefault.of(source, "").get(), "Buy a Plan"));
        }else if(planGroup != null && planGroup.getPlanObject() != null && !planGroup.getPlanObject().isEmpty() && planDetail != null){
            key = planDetail.getPlanHeader();
            addFragment(PlanDetailsFragment.newInstance((PlanGroup) i.getParcelableExtra("planGroup"), (PlanDetail)i.getParcelableExtra("PlanDetails"), i.getStringExtra("screenTag"), "Buy a Plan", (HashMap<String, String>) i.getSerializableExtra("deeplinkData")));
        } else if(enrollmentPlanDetail != null && !TextUtils.isEmpty(enrollmentPlanDetail.getCategory())){

            switch (enrollmentPlanDetail.getCategory()) {
                case "EMI":
                    break;
                case "SUBSCRIPTION":
                    break;
                case "NORMAL":
                    // A blank header becomes a single space, so the title is never the empty
                    // default here.
                    key = TextUtils.isEmpty(enrollmentPlanDetail.getPlanHeader()) ? " " :  enrollmentPlanDetail.getPlanHeader();
                    // Wraps the enrollment as product details, so it uses the same fragment as the
                    // product branch.
                    ProductDetails productDetails = new ProductDetails(enrollmentPlanDetail);
                    addFragment(PlanDetailsFragment.newInstance(productDetails, ValueOrDefault.of(source, "").get(), "Buy a Plan"));
                    break;
                case "ENROLLMENT":
                    // The ENROLLMENT category uses its own fragment and leaves the title empty.
                    // EMI and SUBSCRIPTION add no fragment.
                    addFragment(EnrollmentPlanDetailsFragment.newInstance(enrollmentPlanDetail, flow));
                    break;
            }
    }
        int iconId = isPushed ? R.drawable.ic_back : R.drawable.ic_back_cross;
        setupToolbar(ValueOrDefault.of(key, "").get(), R.color.toolbar_text, R.color.toolbar, iconId);
    }

    @Override
    protected void inject(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }

    @Override
    protected BaseView2 createPresenter() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to whichever fragment sits in the container.
        getSupportFragmentManager().findFragmentById(getContainerId()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Passes the chosen state and pin code to the PlanDetailsFragment held in the container.
     */
    @Override
    public void onLocationSelected(State state, String pinCode) {
        ((PlanDetailsFragment)getSupportFragmentManager().findFragmentById(getContainerId())).onLocationSelected(state, pinCode);

    }
}
