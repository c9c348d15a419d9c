/*
 * Hosts the issue-selection screen in a single container. The two static intent builders pack a
 * product, either a service request or claim details, a caller code and a push flag into extras,
 * and onCreate unpacks them into IssuesFragment. Both builders use the same keys the reader
 * expects, so a key renamed on one side arrives as null or its default.
 */
package alrelio.android.consumer.service.issues.addIssue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.util.FragmentNavigator;

public class IssuesActivity extends BaseActivity2 {

    public static Intent createIntent(Context context, ConsumerProduct consumerProduct, ConsumerServiceRequest request, boolean isPushNotification) {
        Intent intent = new Intent(context, IssuesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("ConsumerProduct", consumerProduct);
        bundle.putParcelable("ConsumerServiceRequest", request);
        bundle.putBoolean("isPushed", isPushNotification);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * This is the claim entry point: no service request is stored, so the fragment receives null
     * for it, and callingFrom travels under the key "listener".
     */
    public static Intent createClaimIntent(Context context, ConsumerProduct productToBeReplaced, ProductDetails selectedProductDetails, InvoiceForClaimArguments invoiceDetails, int callingFrom, boolean isPush) {
        Intent intent = new Intent(context, IssuesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("ConsumerProduct", productToBeReplaced);
        bundle.putParcelable("InvoiceClaimArguments", invoiceDetails);
        bundle.putParcelable("SelectedProductDetails", selectedProductDetails);
        bundle.putInt("listener", callingFrom);
        bundle.putBoolean("isPushed", isPush);
        intent.putExtras(bundle);
        return intent;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issues);
        // Runs after setContentView so the container from getContainerId is already in the view
        // hierarchy when the fragment is placed.
        showIssuesFragment();
    }

    private void showIssuesFragment() {
        Bundle extras = getIntent().getExtras();
        // Without extras, no fragment is shown and the container stays empty.
        if (extras != null) {
            // isPushed is not declared here, so it is a field of BaseActivity2; a missing flag
            // reads as false.
            isPushed = extras.getBoolean("isPushed", false);
            ConsumerProduct consumerProduct = extras.getParcelable("ConsumerProduct");
            ConsumerServiceRequest request = extras.getParcelable("ConsumerServiceRequest");
            InvoiceForClaimArguments invoiceDetails = extras.getParcelable("InvoiceClaimArguments");
            ProductDetails selectedProducyDetails = extras.getParcelable("SelectedProductDetails");
            // Absent keys give null parcelables and a listener of 0, so IssuesFragment must accept
            // the subset either intent builder supplies.
            int listener = extras.getInt("listener", 0);
            FragmentNavigator.showFragment(getSupportFragmentManager(), getContainerId(), IssuesFragment.newInstance(consumerProduct, request, selectedProducyDetails, invoiceDetails, false, "Raise a Request", listener), true);
        }
    }

    @Override
    protected void injectDependencies(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }

    @Override
    protected BaseView2 createPresenter() {
        // No presenter is created for the activity itself.
        return null;
    }

    @Override
    protected int getContainerId() {
        return R.id.issues_container;
    }

}
