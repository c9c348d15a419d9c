/*
 * Opens the claim form. createIntent packs the selected product, its details, the service
 * category, the plan coverage and two flags into an Intent. onCreate reads them back by the same
 * keys and shows a ClaimRaiseFragment built from them in the container. isPushed is kept on the
 * activity instead of being handed to the fragment. Activity results with one request code are
 * passed on to the fragment that sits in the container.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.data.models.SoldPlanCoverageDetails;
import alrelio.android.consumer.util.FragmentNavigator;

public class ClaimRaiseActivity extends BaseActivity2 {

    /**
     * Each extra key here must match the one read in onCreate. With a mismatch, the flags read
     * back as false and the other values read back as null.
     */
    public static Intent createIntent(Context context, ConsumerProduct selectedProduct, ProductDetails productDetails,
                                      String serviceCategory, boolean is_pushed, boolean isDecisionMatrixEnabled, SoldPlanCoverageDetails soldPlanCoverageDetails) {
        Intent intent = new Intent(context, ClaimRaiseActivity.class);
        intent.putExtra("ConsumerProduct", selectedProduct);
        intent.putExtra("SelectedProductDetails", productDetails);
        intent.putExtra("ServiceCategory", serviceCategory);
        intent.putExtra("isPushed", is_pushed);
        intent.putExtra("isDecisionMatrixEnabled", isDecisionMatrixEnabled);
        intent.putExtra("soldPlanCoverageDetails", soldPlanCoverageDetails);
        return intent;
    }

    @Override
    protected BaseView2 getPresenter() {
        return null;
    }

    @Override
    protected void inject(ScreenInjector injector) {
        injector.inject(this);
    }

    @Override
    protected int getContainerId() {
        // The same container id places the fragment in onCreate and finds it again in
        // onActivityResult, so both must refer to the same layout slot.
        return R.id.container_claim_from;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 62 are forwarded to the fragment in the container. Every
        // other result reaches only the super implementation.
        if (requestCode == 62) {
            getSupportFragmentManager().findFragmentById(getContainerId()).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_raise);

        //Intent Data
        Intent dataIntent = getIntent();
        isPushed = dataIntent.getBooleanExtra("isPushed", false);
        boolean isDecisionMatrixEnabled = dataIntent.getBooleanExtra("isDecisionMatrixEnabled", false);
        ConsumerProduct consumerProduct = dataIntent.getParcelableExtra("ConsumerProduct");
        ProductDetails productDetails = dataIntent.getParcelableExtra("SelectedProductDetails");
        String serviceCategory = dataIntent.getStringExtra("ServiceCategory");
        SoldPlanCoverageDetails soldPlanCoverageDetails = dataIntent.getParcelableExtra("soldPlanCoverageDetails");

        // Nothing here checks the extras, so any that were not supplied reach the fragment as
        // null.
        ClaimRaiseFragment fragment = ClaimRaiseFragment.newInstance(consumerProduct, productDetails, serviceCategory, isDecisionMatrixEnabled, soldPlanCoverageDetails);
        FragmentNavigator.showFragment(getSupportFragmentManager(), getContainerId(), fragment, true);
    }
}
