/*
 * Fetches proof-of-damage instructions for a product's subcategory and then opens the video
 * verification screen with them. attach stores the activity, shows a loader and sends one
 * "getServicetypeDetails" request, with this presenter as the callback. Each result callback hides
 * the loader first. Success starts VideoVerificationActivity for a result. A failure or error
 * shows a toast instead. attach must run before any callback, because every callback reads the
 * stored activity.
 */
package alrelio.android.consumer.common.videoUtility;

import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstructions;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.AlrelioCallback;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class VideoVerificationPresenter implements AlrelioCallback {
    private ConsumerProduct product;
    private BaseActivity activity;

    public VideoVerificationPresenter(ConsumerProduct product) {
        this.product = product;
    }

    /**
     * The activity is stored even when it is null. With a null activity or a null product, no
     * request is sent and no loader is shown.
     */
    public void attach(BaseActivity activity) {
        this.activity = activity;
        if (activity != null && product != null) {
            showLoader();
            HashMap<String, Object> params = new HashMap<>();
            // Example: a product in subcategory 12 sends {ProductSubCategoryID: 12, Action:
            // "proofOfDamageInstructions"}.
            params.put("ProductSubCategoryID", product.getProductSubCategoryID());
            params.put("Action", "proofOfDamageInstructions");
            // The tag given here is the same string the callbacks switch on, so a renamed tag
            // would make every callback skip its case.
            ApiRequests.makeRequest("getServicetypeDetails", activity.getActivityComponent().getDataSource().getServiceTypeDetails(params), activity.getActivityComponent().getSchedulers(), this, null);
        }

    }

    private void launchVideoActivity(PickupInstructions instructions, BaseActivity activity) {
        // Request code 10001 sends the result back to the calling activity's onActivityResult, and
        // the slide-in animation runs right after the launch.
        activity.startActivityForResult(VideoVerificationActivity.createIntent(activity, instructions, true), 10001);
        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }


    /**
     * Activities that implement BaseView2 use their own loading view; any other BaseActivity gets
     * a progress dialog with an empty message.
     */
    public void showLoader() {
        if (activity instanceof BaseView2) {
            ((BaseView2) activity).showLoading();
        } else {
            activity.showProgressDialog("", true);
        }
    }

    public void hideLoader() {
        if (activity instanceof BaseView2) {
            ((BaseView2) activity).hideLoading();
        } else {
            activity.hideProgressDialog();
        }
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> params) {
        hideLoader();
        switch (tag) {
            case "getServicetypeDetails":
                // The response data is cast directly, so the service must return
                // PickupInstructions for this tag or the cast throws.
                launchVideoActivity((PickupInstructions) response.getData(), activity);
                break;
        }
    }

    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> params) {
        hideLoader();
        switch (tag) {
            case "getServicetypeDetails":
                // The server's message is shown as given, with the error style flag set.
                activity.showToast(response.getMsg(), 0, true);
                break;
        }
    }

    @Override
    public void onError(String tag, Throwable error, HashMap<String, Object> params) {
        hideLoader();
        switch (tag) {
            case "getServicetypeDetails":
                // A thrown error has no server message, so the generic string resource is shown
                // instead.
                activity.showToast(activity.getString(R.string.something_went_wrong), 0, true);
                break;
        }
    }

    @Override
    public void deleteSubscriberOnComplete(String tag, io.reactivex.disposables.Disposable params) {

    }

    @Override
    public void onSessionExpired() {

    }
}
