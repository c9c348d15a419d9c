/*
 * Runs a payment for the caller. It reads a serialized HashMap of extras from the launching intent
 * and picks a gateway from its "PaymentGatewayList": a list is shown when there are several, and
 * the only one is launched directly. Stripe runs as a child activity; Razorpay runs through a
 * launcher whose callbacks come back here. A success either completes at once or goes to the
 * presenter for verification, and an error either fails immediately or starts presenter polling.
 * The shared extras map is changed along the way and returned in the result intent with a
 * "payment_status" code and a failure reason.
 */
package alrelio.android.consumer.payment.common;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.razorpay.PaymentResultListener;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.adapters.recycler.AdapterBuilder2;
import alrelio.android.consumer.common.adapters.recycler.ItemListAdapter;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.payment.holder.VH_RefactorPaymentGateway;
import alrelio.android.consumer.payment.razorpay.RazorpayLauncher;
import alrelio.android.consumer.payment.stripe.StripeActivity;
import alrelio.android.consumer.payment.util.PaymentUtilsKt;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.PlanUtils;

public class CommonPaymentActivity extends BaseActivity implements PaymentResultListener, CommonPaymentContract.PaymentView {
    @BindView(R.id.rvPaymentGatewayTypes)
    RecyclerView rvPaymentGatewayTypes;
    /**
     * The caller's parameters. Later steps add PaymentID, code and response to it, a Stripe result
     * replaces it, and every result sends it back.
     */
    HashMap<String, Object> extras;
    ArrayList<String> gatewayList;
    HashMap<String,String> deepLinkDetails;

    /**
     * Assigned by PresenterInjector; the success, polling and tracking paths all call it.
     */
    PaymentPresenter presenter;

    @Override
    protected void inject(ScreenInjector injector) {
        injector.inject(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refactor_common_gateway);

        // Extras must be loaded first, because initGateways reads the gateway list from them.
        loadIntentExtras();
        initGateways();
    }

    @Override
    protected BaseView2 getPresenter() {
        return this;
    }

    private void loadIntentExtras() {
        if(getIntent() != null){
            // Unchecked cast: the caller must put a HashMap<String, Object> under "hashmap_extra".
            extras = (HashMap<String, Object>) getIntent().getSerializableExtra("hashmap_extra");
            deepLinkDetails = (HashMap<String, String>) extras.get("deepLinkdetails");
        }else
        finishWithResult(1001,extras,getString(R.string.reason_invalid_parameter));

    }

    public void initGateways() {
        showMessage(getString(R.string.payment_details), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back_cross);
        //gateway can be stripe or razorpay
         gatewayList = PaymentUtilsKt.getValue(extras,"PaymentGatewayList",new ArrayList<String>().getClass());
        if(gatewayList == null || gatewayList.size() <= 0){
            finishWithResult(1001,extras,getString(R.string.reason_gateway));
            //end activity and return w/ failure and response will be reason
        }
        else if(gatewayList.size() > 1)
        setupGatewayList();
        else selectGateway(gatewayList.get(0));
    }

    @Override
    public void showLoading() {
        showLoading(getString(R.string.processing),false);
    }

    @Override
    public void hideLoading() {
        hideLoading5();
    }

    @Override
    public void showMessage(String message, boolean isError) {
        showToast(message,Toast.LENGTH_SHORT,isError);
    }

    public void setupGatewayList() {
        // Each gateway name becomes one row, and a tap goes through onGatewayClicked to
        // selectGateway.
        ItemListAdapter chatsAdapter = new AdapterBuilder2<>(context, String.class, VH_RefactorPaymentGateway.layoutId, VH_RefactorPaymentGateway::new)
                .setItems(gatewayList)
                .setClickable(true)
                .setOnItemClickListener(this::onGatewayClicked)
                .build();


        rvPaymentGatewayTypes.setVisibility(View.VISIBLE);
        rvPaymentGatewayTypes.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        rvPaymentGatewayTypes.setAdapter(chatsAdapter);
        rvPaymentGatewayTypes.setHasFixedSize(false);
        rvPaymentGatewayTypes.setItemViewCacheSize(20);
        rvPaymentGatewayTypes.setDrawingCacheEnabled(true);

    }

    private void onGatewayClicked(int position, Object o) {
        selectGateway((String) o);
    }

    public void selectGateway(String gatewayType) {
        // A name other than "stripe" or "razorpay" matches no case, so nothing is launched and the
        // activity stays open.
        switch (gatewayType){
            case "stripe":
                startStripe();
                break;
            case "razorpay":
                startRazorpay();
                break;
        }
    }

    private void startStripe() {
        Intent stripeIntent = new Intent(this, StripeActivity.class);
        stripeIntent.putExtra("hashmap_extra",extras);
        // onActivityResult checks for request code 1011 to recognise the Stripe result.
        startActivityForResult(stripeIntent, 1011);
    }

    private void startRazorpay() {
        // Razorpay reports back through this activity's onPaymentSuccess and onPaymentError.
        RazorpayLauncher razorpay = new RazorpayLauncher(this,extras);
        razorpay.launch();
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        handlePaymentSuccess(razorpayPaymentID);

    }

    public void handlePaymentSuccess(String razorpayPaymentID) {
        showMessage(getString(R.string.payment_successful), false);
        //assign payment ID to extras

        if(extras == null){
            // A map is created so the payment ID can be stored even when no extras arrived.
            extras = new HashMap<>();
        }
        extras.put("PaymentID",razorpayPaymentID);

        //the caller asked not to update the payment status
        if(isStatusUpdateSkipped()){
            completePurchase();
            return;
        }
        presenter.verifyPayment(extras,razorpayPaymentID);
        // The purchase date from extras is stored after the verify request is issued.
        com.orhanobut.hawk.Hawk.put("DateOfPurchase", PaymentUtilsKt.getValue(extras, "DateOfPurchase", String.class));
    }


    @Override
    public void onPaymentError(int code, String response) {
        // Stored so that handlePaymentFailure and the presenter's polling can read them.
        extras.put("code",code);
        extras.put("response",response);


        // Code 0 is a final failure; any other code shows the loader and asks the presenter to
        // poll Razorpay for the real status.
        if(code == 0) {
            handlePaymentFailure(extras);
        }else {
            showLoading();
            presenter.pollRazorpayStatus(extras);
        }

    }

    public void handlePaymentFailure(HashMap<String, Object> errorResponse) {
        int code = (int) errorResponse.get("code");
        String response = (String) errorResponse.get("response");
        try {
            // Tracks the failure and returns status 1002 with the retry message.
            reportPaymentResult(true, getString(R.string.payment_failed_try_again), 1002);
            com.orhanobut.logger.Logger.d("Payment failed : " + code);
            showMessage(getString(R.string.payment_failed_try_again), false);
            finish();
        } catch (Exception e) {
            com.orhanobut.logger.Logger.i("com.merchant", e.getMessage(), e);
        }
    }

    public void completePurchase() {
        // The product and its "PlanArray" add-ons are tracked as a successful purchase, along with
        // the deep link details.
        ConsumerProduct consumerProduct = PaymentUtilsKt.getValue(extras, "ConsumerProduct", ConsumerProduct.class);
        ArrayList consumerProductAddons = PaymentUtilsKt.getValue(extras, "PlanArray", new ArrayList().getClass());

        presenter.trackPlanPurchase(consumerProduct, consumerProductAddons, "", true,deepLinkDetails);

        // The ID comes from ConsumerProduct when one is present, and otherwise from the
        // "ConsumerProductID" Integer in extras.
        int consumerProductID = consumerProduct != null ?
                consumerProduct.getConsumerProductID() :
                PaymentUtilsKt.getValue(extras,"ConsumerProductID",Integer.class).intValue();
        // The purchase date and cost are saved only when the purchased product is the current one.
        if(AppUtils.isCurrentProduct(consumerProductID)) {
            PlanUtils.saveDateOfPurchase(PaymentUtilsKt.getValue(extras, "DateOfPurchase", String.class));
            PlanUtils.saveProductPurchaseCost(PaymentUtilsKt.getValue(extras, "ProductPurchaseCost", String.class));
        }
        // Success returns status 1007 with an empty reason.
        finishWithResult(1007,extras,"");
    }

    public void reportPaymentResult(boolean b, String message, int paymentResults) {
        // Tracks an unsuccessful attempt with the message and no deep link details, then returns
        // the given status.
        presenter.trackPlanPurchase(
                PaymentUtilsKt.getValue(extras, "ConsumerProduct", ConsumerProduct.class),
                PaymentUtilsKt.getValue(extras, "PlanArray", new ArrayList().getClass()),
                message,
                false,null);
        finishWithResult(paymentResults,extras,message);

    }

    /**
     * The result is always RESULT_OK, so the caller must read "payment_status" to tell the
     * outcomes apart.
     */
    private void finishWithResult(int paymentStatus,HashMap<String,Object> extras, String reason) {
        try {
            Intent successIntent = new Intent();
            successIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            successIntent.putExtra("payment_status",paymentStatus);
             if(extras != null)successIntent.putExtra("hashmap_extra",extras);
            successIntent.putExtra("payment_failure_reason",reason);
            setResult(RESULT_OK, successIntent);
            finish();
        } catch (Exception e) {
            Log.d("Jordan","Error = "+e.getMessage());
            e.getStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //true when the extras ask not to update the payment status
    private boolean isStatusUpdateSkipped() {
        if(extras !=null && extras.containsKey("dont_update_payment_status")){
          // The stored value must be a Boolean; the method returns false when the key or the map
          // is absent.
          return  (boolean) extras.get("dont_update_payment_status");
        }else return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results without data are ignored, and the map returned by Stripe replaces the current
        // extras.
        if(requestCode == 1011 && data != null){

            extras  = (HashMap<String, Object>) data.getSerializableExtra("hashmap_extra");
            // Routes to onStatusVerified or to onStatusCheckFailed, which receives the same
            // intent.
            PaymentUtilsKt.onPaymentStatusCheck(data,this::onStatusVerified,()->onStatusCheckFailed(data));

        }
    }

    private void onStatusCheckFailed(Intent data) {
        // Passes on Stripe's reason and status, and uses 1002 when no status is present.
        reportPaymentResult(false,data.getStringExtra("payment_failure_reason"),data.getIntExtra("payment_status",1002));

    }


    private void onStatusVerified() {
        completePurchase();
    }
}
