/*
 * Loads the data behind the home banner view: the banner list, the device's diagnosis history, and
 * the registration of the current device for a temporary consumer. Each API call is tagged with a
 * request-type string, and onSuccess, onFailure and onError route results by that string. The
 * names of outstanding banner and diagnosis calls are kept in pendingRequests, and whenever a
 * handler finds that list empty it calls the view's showEmptyState. A successful device
 * registration leads straight into loading diagnosis data, which falls back to stored history when
 * offline or when the call fails.
 */
package alrelio.android.consumer.home;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import io.reactivex.Flowable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import alrelio.android.consumer.android.NetworkStateHelper;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.models.Banner;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.DeviceIdentifier;
import alrelio.android.consumer.util.DiagnosisParameterFactory;
import alrelio.android.consumer.util.UiHelpersKt;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisData;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtils;

public class HomeDataPresenter extends HomeContract.HomeLoaderPresenter {
    /**
     * Kept from addDefaultDevice so its success handler can call loadDiagnosisData with the same
     * activity. A null value makes loadDiagnosisData do nothing.
     */
    Activity activity;

    /**
     * Request-type names of banner and diagnosis calls still waiting for a result. Duplicates are
     * allowed: two loadBanners calls add two entries, and each response removes one. Device
     * registration is never added, so removing its name is a no-op.
     */
    private List<String> pendingRequests;
    private HomeContract.BannerView bannerView;
    private final AlrelioPreferences consumerStore;

    public HomeDataPresenter(ConsumerDataSource dataSource, AlrelioLocalDataSource local, HomeContract.BannerView view, SchedulerProvider2 schedulerProvider, Context context, AnalyticsTracker tracker, AlrelioPreferences consumerStore) {
        super(dataSource, local, schedulerProvider, view, context, tracker);
        this.dataSource = dataSource;
        this.bannerView = view;
        this.schedulerProvider = schedulerProvider;
        this.consumerStore = consumerStore;
        pendingRequests = new ArrayList<>();
    }

    /**
     * Reports completion to the view once nothing is pending. This can run several times in one
     * refresh, once for each handler that reaches it with an empty list.
     */
    private void notifyIfDone() {
        if (pendingRequests.isEmpty()) {
            bannerView.showEmptyState();

        }
    }

    /* AddDefaultDevice*/
    public void addDefaultDevice(Activity activity) {
        this.activity = activity;
        HashMap<String, Object> params = new HashMap<>();
        // Sends the stored TempAuth value together with the device map. This call is not recorded
        // in pendingRequests.
        compositeDisposable.add(ApiRequests.execute("addDefaultDeviceOfTempConsumer", dataSource.addDefaultDeviceOfTempConsumer(consumerStore.getString("TempAuth"),
                buildDeviceInfo(activity)), this.schedulerProvider, this, params));

    }

    /**
     * Stores the returned product as the app-wide default device only while a view is set and the
     * response has data. The cast expects the payload to be a ConsumerProduct.
     */
    private void onDefaultDeviceAdded(AlrelioResponse result) {
        com.orhanobut.logger.Logger.i("Added default device", new Object[0]);
        if (bannerView != null) {
            if (result.getData() != null) AlrelioApp.setDefaultDeviceProduct((ConsumerProduct) result.getData());
        }
    }

    /**
     * Builds the registration payload from DeviceIdentifier and stored preferences. DeviceToken is
     * included only when a non-empty push token is stored; IsActive is always true and
     * IsUnderWarranty always false.
     */
    private HashMap<String, Object> buildDeviceInfo(Activity activity) {
        HashMap<String, Object> deviceInfo = new HashMap<>();
        DeviceIdentifier deviceIdentifier = DeviceIdentifier.getInstance(activity);

        deviceInfo.put("TempConsumerID", consumerStore.getInt("TempConsumerID"));
        deviceInfo.put("ProductName", deviceIdentifier.getProductName());
        deviceInfo.put("Brand", deviceIdentifier.getBrand());
        deviceInfo.put("Manufacturer", deviceIdentifier.getManufacturer());
        deviceInfo.put("Device", deviceIdentifier.getDevice());
        deviceInfo.put("DownloadedDeviceUniqueKey", deviceIdentifier.getDeviceUniqueKey());
        com.orhanobut.logger.Logger.i("Storage: " + deviceIdentifier.getStorageCapacity(), new Object[0]);
        deviceInfo.put("StorageCapacity", deviceIdentifier.getStorageCapacity());
        deviceInfo.put("ProductUniqueID", deviceIdentifier.getProductUniqueId());
        deviceInfo.put("AlternateUniqueKey", deviceIdentifier.getAlternateUniqueKey());
        deviceInfo.put("SoftwareVersion", Build.VERSION.INCREMENTAL);
        deviceInfo.put("IsActive", true);

        String pushToken = consumerStore.getString("pushToken");
        if (pushToken != null && !pushToken.isEmpty()) {
            deviceInfo.put("DeviceToken", pushToken);
        }
        deviceInfo.put("IsUnderWarranty", false);
        // Runs after every value has been read, so the map holds the identifiers as they were
        // before this refresh.
        DeviceIdentifier.refreshIds(activity);
        return deviceInfo;
    }

    /**
     * Sends the consumer id. The request name is recorded right after the call starts, so the
     * banner result counts as pending.
     */
    public void loadBanners() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerStore.getConsumerId());
        ApiRequests.execute("getBanners",
                dataSource.getBanners(params), this.schedulerProvider, this);
        pendingRequests.add("getBanners");
    }

    private void onBannersFailed() {
        if (bannerView != null) {
            bannerView.showBanners(null);
        }
        notifyIfDone();
    }

    private void onBannersLoaded(AlrelioResponse<ArrayList<Banner>> result) {
        // Offline results and results without data only change the log line. Both branches pass
        // result.getData(), which may be null, to the view.
        if (!result.isOffline() && result.getData() != null) {
            com.orhanobut.logger.Logger.d("Saving banners result from api");
        } else {
            com.orhanobut.logger.Logger.d("Displaying locally saved results");

        }
        if (bannerView != null) {
            bannerView.showBanners(result.getData());
        }
        notifyIfDone();
    }

    public void loadDiagnosisData(Activity activity) {
        this.activity = activity;
        // A null activity skips loading entirely: nothing is added to pendingRequests and
        // notifyIfDone is not called.
        if (activity != null) {
            if (NetworkStateHelper.isConnected()) {
                DeviceIdentifier deviceIdentifier = DeviceIdentifier.getInstance(activity);
                HashMap<String, Object> params = new HashMap<>();
                params.put("ProductUniqueID", deviceIdentifier.getProductUniqueId());
                params.put("DownloadedDeviceUniqueKey", deviceIdentifier.getDeviceUniqueKey());
                compositeDisposable.add(ApiRequests.execute("getDiagnosisData",
                        dataSource.getDiagnosisData(params), this.schedulerProvider, this));
                pendingRequests.add("getDiagnosisData");
            } else
                loadLocalData();
        }
    }

    @Override
    void loadLocalData() {
        bannerView.showLoading();
        // Reads the stored history on the computation scheduler and delivers it on the main
        // thread.
        Flowable.fromCallable((Callable<ArrayList>) this::readLocalDiagnosis)
                .subscribeOn(schedulerProvider.computation())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(this::onLocalDataLoaded, throwable -> {
                    // On error only the loader is hidden, and notifyIfDone is not reached.
                    com.orhanobut.logger.Logger.d(throwable.getLocalizedMessage());
                    bannerView.hideLoading();
                });
    }

    private ArrayList readLocalDiagnosis() throws Exception {
        ArrayList<DiagnosisData> dataList = UiHelpersKt.getDiagnosisHistory(consumerStore);
        // Returns an empty list rather than null, because Flowable.fromCallable treats a null
        // result as an error.
        return dataList == null ? new ArrayList<>() : dataList;
    }

    private void onLocalDataLoaded(ArrayList result) throws Exception {
        com.orhanobut.logger.Logger.i("Loading local", new Object[0]);
        bannerView.hideLoading();
        showDiagnosisList(result);
    }

    /**
     * Prepends the locally computed diagnosis results to the given list, changing it in place,
     * then counts entries with status 2 that isRecent accepts. For statuses 2, 1, 2 where only the
     * first entry is recent, the view gets showDiagnosisStatus(true, 1). An empty combined list
     * sends no status. notifyIfDone runs even when no view is set.
     */
    private void showDiagnosisList(List<DiagnosisData> dataList) {
        if (bannerView != null) {
            if (dataList != null) {
                com.orhanobut.logger.Logger.d("dataList was not null " + dataList.size());
                dataList.addAll(0, DiagnosisParameterFactory.loadDiagnosisResults(consumerStore));
            } else {
                com.orhanobut.logger.Logger.d("dataList was null");
                dataList = new ArrayList<>();
                dataList.addAll(0, DiagnosisParameterFactory.loadDiagnosisResults(consumerStore));
            }
            if (dataList.size() > 0) {
                ArrayList<DiagnosisData> recentList = new ArrayList<>();
                for (DiagnosisData data : dataList) {
                    if (data.getStatus() == 2) {
                        if (isRecent(data)) {
                            recentList.add(data);
                        }
                    }
                }
                boolean hasAnyRecent = recentList.size() > 0;

                bannerView.showDiagnosisStatus(hasAnyRecent, recentList.size());
            }
        }

        notifyIfDone();
    }

    /**
     * Parses createdDate with a fixed pattern and English locale, then asks DiagnosisUtils whether
     * the timestamp is valid within 72 hours. Null data, a null date or a ParseException all give
     * false.
     */
    private boolean isRecent(DiagnosisData data) {
        boolean result = false;
        if (data != null && data.getCreatedDate() != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH);
            Date date;
            try {
                date = format.parse(data.getCreatedDate());
                if (date != null) {
                    long timestamp = date.getTime();
                    int HOURS = 72;
                    result = DiagnosisUtils.isTimestampValid(timestamp, HOURS);
                }
            } catch (ParseException e) {
                com.orhanobut.logger.Logger.d(e.getLocalizedMessage());
            }
        }
        return result;
    }

    @Override
    public void onSuccess(String requestType, AlrelioResponse result, HashMap<String, Object> requestId) {
        // Removed before dispatch so that notifyIfDone in the handlers sees this request as
        // finished.
        pendingRequests.remove(requestType);
        bannerView.hideLoading();
        switch (requestType) {
            case "getBanners":
                onBannersLoaded(result);
                break;
            case "getDiagnosisData":
                // The server list is stored before showDiagnosisList prepends local results to
                // that same list object.
                consumerStore.putList("diagnosis_history_local", (ArrayList) result.getData());
                showDiagnosisList((List) result.getData());
                break;
            case "addDefaultDeviceOfTempConsumer":
                onDefaultDeviceAdded(result);
                // Starts the diagnosis load with the activity saved by addDefaultDevice, which
                // adds a new pending request.
                loadDiagnosisData(activity);

                break;
        }

    }

    @Override
    public void onFailure(String requestType, AlrelioResponse result, HashMap<String, Object> requestId) {
        pendingRequests.remove(requestType);
        bannerView.hideLoading();
        com.orhanobut.logger.Logger.d("onFailure");
        switch (requestType) {
            case "getBanners":
                // A failed banner call does not call showBanners here; it only checks whether
                // everything is done.
                notifyIfDone();
                break;
            case "getDiagnosisData":
                // Falls back to the stored history, which may be null, in which case
                // showDiagnosisList uses only the local results.
                showDiagnosisList(UiHelpersKt.getDiagnosisHistory(consumerStore));
                break;
            case "addDefaultDeviceOfTempConsumer":
                notifyIfDone();
                break;
        }
    }

    @Override
    public void onError(String requestType, Throwable result, HashMap<String, Object> requestId) {
        pendingRequests.remove(requestType);
        bannerView.hideLoading();
        com.orhanobut.logger.Logger.d(" onError " + requestType);
        // Errors from device registration match no case, so only the shared steps above and the
        // base handler run.
        switch (requestType) {
            case "getBanners":
                onBannersFailed();
                break;
            case "getDiagnosisData":
                showDiagnosisList(UiHelpersKt.getDiagnosisHistory(consumerStore));
                break;
        }
        // Base handling runs last, after this presenter's own updates.
        super.onError(requestType, result, requestId);
    }

}
