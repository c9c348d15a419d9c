/*
 * Hosts the invoice-upload screen: three static builders pack different sets of extras into an
 * Intent for this activity, and loadFragment reads them back to choose how UploadInvoiceFragment
 * is built and added to the container. The int stored under "listener" picks the setup, and
 * "isPushed" is copied into the inherited isPushed field first. A "closeActivationScreens" bus
 * event finishes the screen, and activity results are passed on to whichever fragment sits in the
 * container.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.util.FragmentNavigator;
import alrelio.android.consumer.util.RxBus2;

public class UploadInvoiceActivity extends BaseActivity2 {


    /**
     * The listner parameter is stored under the key "listener", which loadFragment reads back, so
     * every key written here must match the one read there.
     */
    public static Intent createPushedIntent(Context context,ConsumerProduct consumerProductToClaim,
                                            String serviceCategory,int listner, boolean isPushed) {
        Intent intent = new Intent(context, UploadInvoiceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPushed", isPushed);
        bundle.putInt("listener",listner);
        bundle.putParcelable("ConsumerProduct", consumerProductToClaim);
        bundle.putString("ServiceCategory",serviceCategory);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Always sets isPushed to true and adds the plan list, purchase date and skip flag;
     * loadFragment passes these keys on only through the listener-16 path, which hands the whole
     * bundle to the fragment.
     */
    public static Intent createPlanIntent(int listner,Context context, ConsumerProduct consumerProduct,
                                          ArrayList<PlanDetail> plandetail,String dop,boolean hadSkippedDOP) {
        Intent intent = new Intent(context, UploadInvoiceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("listener",listner);
        bundle.putParcelable("ConsumerProduct", consumerProduct);
        bundle.putParcelableArrayList("PlanDetails", plandetail);
        bundle.putString("DateOfPurchase",dop);
        bundle.putBoolean("isPushed",true);
        bundle.putBoolean("HasSkippedDOP",hadSkippedDOP);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Carries the claim arguments and selected product details that loadFragment reads for the
     * listener-11 path.
     */
    public static Intent createClaimIntent(int listner, Context context, ConsumerProduct consumerProduct,
                                           InvoiceForClaimArguments invoiceForClaimArguments,
                                           ProductDetails selectedProductDetail,String serviceCategory,
                                           boolean isPushed) {
        Intent intent = new Intent(context, UploadInvoiceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("listener",listner);
        bundle.putParcelable("ConsumerProduct", consumerProduct);
        bundle.putParcelable("InvoiceClaimArguments", invoiceForClaimArguments);
        bundle.putParcelable("SelectedProductDetails", selectedProductDetail);
        bundle.putString("ServiceCategory",serviceCategory);
        bundle.putBoolean("isPushed",isPushed);
        intent.putExtras(bundle);
        return intent;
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
    protected int getContainerId() {
        // Container id inside activity_upload_invoice; loadFragment adds into it and
        // onActivityResult looks the fragment up by it.
        return R.id.container_upload_invoice;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before loadFragment so that the container exists when the
        // fragment is added.
        setContentView(R.layout.activity_upload_invoice);
        loadFragment();
        // Close this screen when the activation flow broadcasts its close event
        RxBus2.subscribe2("closeActivationScreens", this, o -> closeScreen(o));
    }

    /**
     * The event payload is ignored; any emission finishes the activity.
     */
    private void closeScreen(Object o) throws Exception {
        this.finish();
    }


    private void loadFragment() {
        Bundle bundle= getIntent().getExtras();
        if(bundle !=null) {
            // Missing extras fall back to isPushed false and listener 11, so an intent with no
            // listener key takes the claim path.
            isPushed = bundle.getBoolean("isPushed", false);
            int listener= bundle.getInt("listener", 11);
            ConsumerProduct product = bundle.getParcelable("ConsumerProduct");
            String serviceCategory= bundle.getString("ServiceCategory");
            InvoiceForClaimArguments arguments=bundle.getParcelable("InvoiceClaimArguments");
            ProductDetails selectedProductDetail=bundle.getParcelable("SelectedProductDetails");
            UploadInvoiceFragment fragment;
            // The listener code selects which fragment setup is used
            if(listener==10) {
                 // Listener 10 uses only the product, the category and the pushed flag.
                 fragment = UploadInvoiceFragment.newInstance(listener, product, serviceCategory,isPushed);
                FragmentNavigator.addFragment(getSupportFragmentManager(), getContainerId(), fragment, true);
            }else  if(listener==16) {
                // Listener 16 hands over the entire extras bundle, so the fragment reads its own
                // keys from it.
                FragmentNavigator.addFragment(getSupportFragmentManager(), getContainerId(),
                        UploadInvoiceFragment.newInstanceFromBundle(bundle),true);
            }else  if(listener==11) {
                // Listener 11, also the default, builds the claim setup; a code other than 10, 16
                // or 11, or a null bundle, adds no fragment.
                FragmentNavigator.addFragment(getSupportFragmentManager(), getContainerId(),
                        UploadInvoiceFragment.newInstanceForClaim(listener,product,arguments,selectedProductDetail,true), true);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded explicitly to the fragment found by container id, so this relies
        // on a fragment being in the container.
        getSupportFragmentManager().findFragmentById(getContainerId()).onActivityResult(requestCode, resultCode, data);
    }
}
