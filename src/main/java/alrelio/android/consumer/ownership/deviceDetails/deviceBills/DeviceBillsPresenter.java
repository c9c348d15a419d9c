/*
 * Presenter for a product's bill documents: it fetches the document list, saves and uploads a
 * captured bill image, and registers an uploaded file path as a new document. Requests go through
 * ApiRequests.execute with a string key and an extras map, and results come back through
 * onSuccess, onFailure and onError, which act on that same key. A successful add records an
 * analytics event and calls loadProductDocs again, so the view gets the updated list. Each
 * callback passes through stopLoading, which hides the loading state and, for failures and errors,
 * shows a generic message.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceBills;

import android.content.Context;
import android.graphics.Bitmap;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.AlrelioRepository;
import alrelio.android.consumer.ownership.models.ConsumerProductDoc;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class DeviceBillsPresenter extends DeviceBillsContract.DeviceBillsBasePresenter {
    /**
     * The same object as baseView, cast once in the constructor; most methods check it for null
     * before touching it.
     */
    private final DeviceBillsContract.DeviceBillsView view;
    /**
     * Saves the captured bitmap locally and is then asked for the image path via getImagePath.
     */
    private final AlrelioPreferences imageSaver;
    private final Picasso picasso;

    DeviceBillsPresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 baseView, Context context,
                         AlrelioPreferences imageSaver, Picasso picasso, AnalyticsTracker analyticsTracker) {
        super(dataSource, schedulerProvider, baseView, context, analyticsTracker);
        // The cast throws ClassCastException if the injected BaseView2 is not a DeviceBillsView.
        view = (DeviceBillsContract.DeviceBillsView) baseView;
        this.imageSaver = imageSaver;
        this.picasso = picasso;
    }

    /**
     * Requests one product's documents; the result is handled in onSuccess under the key
     * "getProductDocs".
     */
    public void loadProductDocs(ConsumerProduct product) {
        HashMap<String, Object> extras = new HashMap<>();

        // A registered ID takes precedence and the unregistered ID is used only when it is 0; if
        // both are 0 the map stays empty and no product ID is sent.
        if (product.getConsumerProductID() != 0) {
            extras.put("ConsumerProductID", product.getConsumerProductID());
        } else if (product.getConsumerUnregisteredProductID() != 0)
            extras.put("ConsumerUnregisteredProductID", product.getConsumerUnregisteredProductID());

        // The same map is handed over as extras, which is how onSuccess reads the product ID back.
        ApiRequests.execute("getProductDocs", dataSource.getProductDocuments(extras), schedulerProvider, this, extras);
    }

    public void uploadImage(int brandId, Bitmap bitmap) {
        // The name is 14 digits of local time plus one more digit, 0 or 1, because Math.round of a
        // value in [0, 1) can only yield those two, giving 15 characters.
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date());
        timestamp += String.valueOf(Math.round(Math.random()));
        imageSaver.saveImage("Alrelio", timestamp, bitmap);
        AttachFile attachFile = new AttachFile();
        // The random UUID prefix makes the remote path uuid/timestamp, so two images with the same
        // timestamp still get different paths.
        String uniqueId=UUID.randomUUID().toString();
        attachFile.setId(2);
        attachFile.setFilePath(uniqueId+"/"+timestamp);
        attachFile.setLocalFilePath(imageSaver.getImagePath());
        attachFile.setFileName(timestamp);
        attachFile.setType("image");
        attachFile.setBrandID(brandId);

        // Throws ClassCastException unless dataSource is a AlrelioRepository and the view
        // implements UploadListener.
        attachFile.upload((AlrelioRepository) dataSource, schedulerProvider, view, (BaseView2.MessageHost) view, picasso);
    }

    /**
     * Registers an already uploaded file path as a new, active image document of the product; with
     * no view nothing is sent.
     */
    public void addProductDoc(String filepath, ConsumerProduct product) {
        if (view != null) {
            view.showLoading();
            ArrayList<ConsumerProductDoc> docs = new ArrayList<>();
            ConsumerProductDoc doc = new ConsumerProductDoc();
            doc.setConsumerProductID(product.getConsumerProductID());
            doc.setConsumerProductDocumentID(0);
            doc.setActive(true);
            doc.setFilePath(filepath);
            doc.setType("image");
            docs.add(doc);

            HashMap<String, Object> extras = new HashMap<>();
            // The product is kept in extras so that, after a successful add, handleProductAdded
            // can track it and reload its documents.
            extras.put("ConsumerProduct", product);

            ApiRequests.execute("addProductDocumets", dataSource.addProductDocs(docs), schedulerProvider, this, extras);
        }
    }

    /**
     * Shows the returned list whether it came from the network or from local data, which is only
     * logged; a null data list leaves the view unchanged.
     */
    private void handleProductDocs(AlrelioResponse<ArrayList<ConsumerProductDoc>> docsResponse, int productId) {
        if (view != null && docsResponse.getData() != null) {
            if (docsResponse.isOffline()) {
                Logger.d("Displaying local product docs");
            }
            view.showBills(docsResponse.getData());
        }
    }

    /**
     * Runs after a successful add: records the event, then reloads the list so the new bill
     * appears; the cast relies on addProductDoc having stored the product under this key.
     */
    private void handleProductAdded(HashMap<String, Object> extras) {
        if (view != null) {
            ConsumerProduct consumerProduct = (ConsumerProduct) extras.get("ConsumerProduct");
            trackProductAdded(consumerProduct);
            loadProductDocs(consumerProduct);
        }
    }

    /**
     * Sends the product's subcategory, brand and name as the event properties.
     */
    private void trackProductAdded(ConsumerProduct consumerProduct) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("Category", consumerProduct.getProductSubcategoryName());
        properties.put("Brand", consumerProduct.getBrandName());
        properties.put("Product", consumerProduct.getConsumerProductName());
        commonHelper.trackEvent("Device Bill Added", properties);
    }

    @Override
    public void onSuccess(String resultFor, AlrelioResponse result, HashMap<String, Object> extras) {
        // Loading is hidden before dispatch; the reload started from the add branch does not show
        // loading again.
        stopLoading(false);

        // Any key not listed here is ignored once loading is hidden.
        switch (resultFor) {
            case "getProductDocs":
                // Unregistered products are requested without a ConsumerProductID
                Object productId = extras.get("ConsumerProductID");
                handleProductDocs(result, productId != null ? (int) productId : 0);
                break;
            case "addProductDocumets":
                handleProductAdded(extras);
                break;
        }
    }

    @Override
    public void onFailure(String resultFor, AlrelioResponse result, HashMap<String, Object> extras) {
        stopLoading(true);
    }

    @Override
    public void onError(String resultFor, Throwable e, HashMap<String, Object> extras) {
        // The base handler runs first, then loading is hidden and the generic message is shown.
        super.onError(resultFor, e, extras);
        stopLoading(true);
    }

    /**
     * Shared ending of every request: hides loading and, when showError is true, also shows the
     * something_went_wrong string.
     */
    private void stopLoading(boolean showError) {
        if (view != null) {
            view.hideLoading();
            if (showError)
                view.showMessage(context.getString(R.string.something_went_wrong), true);
        }
    }
}
