/*
 * Serves as the on-device ConsumerDataSource. It opens a Room database file and uses it to save
 * and read three device identifiers: the serial number, the IMEI and the alternate IMEI. The
 * constructor builds the database, runs a preparation hook and forces the file open, so the
 * identifier methods can be used as soon as construction returns. Each save method pulls one
 * string out of a ContentValues and hands it to its own DAO insert. All three read methods return
 * a Cursor from the same selectAll query, and the caller picks the column it needs. Every
 * interface method from getPriceCardEstimate to the end of the class returns null.
 */
package alrelio.android.consumer.data.source.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import androidx.room.Room;

import com.orhanobut.logger.Logger;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;

import alrelio.android.consumer.addDevice.gsx.details.RegisteredDevice;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.data.models.AdvanceDetailResponse;
import alrelio.android.consumer.data.models.Assets;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.Banner;
import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.CheckEligibility;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerAuth;
import alrelio.android.consumer.data.models.ConsumerDocument;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.CountryWrapper;
import alrelio.android.consumer.data.models.DecisionMatrix;
import alrelio.android.consumer.data.models.EnrolledConsumerProductResponse;
import alrelio.android.consumer.data.models.EnrollmentPlanDetail;
import alrelio.android.consumer.data.models.LegalConfigWrapperList;
import alrelio.android.consumer.data.models.PaymentPurchaseResponse;
import alrelio.android.consumer.data.models.PlanQuestionsResponse;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.data.models.ProductVerificationWrapper;
import alrelio.android.consumer.data.models.ReplacementOptionResponse;
import alrelio.android.consumer.data.models.RequiredPaymentParams;
import alrelio.android.consumer.data.models.ServiceRetailLocationResponse;
import alrelio.android.consumer.data.models.SubscriptionPlanResponse;
import alrelio.android.consumer.data.models.TempConsumer;
import alrelio.android.consumer.data.models.UpgradeDetails;
import alrelio.android.consumer.data.models.Vendor;
import alrelio.android.consumer.data.models.simulation.RequestStateResponse;
import alrelio.android.consumer.data.roomHelper.AlrelioRoomDb;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.diagnosis.models.QrData;
import alrelio.android.consumer.diagnosis.models.TradeInDetailResponse;
import alrelio.android.consumer.diagnosis.tradeIn.model.TradeInAmountResponse;
import alrelio.android.consumer.faqs.models.FAQTopic;
import alrelio.android.consumer.faqs.models.GuideCategory;
import alrelio.android.consumer.faqs.models.GuidePost;
import alrelio.android.consumer.faqs.models.GuideTopic;
import alrelio.android.consumer.home.models.Notification;
import alrelio.android.consumer.insurance.models.CheckClaimReject;
import alrelio.android.consumer.insurance.models.CreatePlan;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanDocument;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.PlanPriceModel;
import alrelio.android.consumer.insurance.models.PurchaseEligibility;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.insurance.models.State;
import alrelio.android.consumer.ownership.models.ConsumerProductDoc;
import alrelio.android.consumer.ownership.models.ConsumerProductsResponse;
import alrelio.android.consumer.ownership.models.Product;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.payment.models.CouponCode;
import alrelio.android.consumer.payment.models.Invoice;
import alrelio.android.consumer.payment.models.PaymentDetailsData;
import alrelio.android.consumer.service.models.ber.BEROption;
import alrelio.android.consumer.service.models.claimFulfilment.ConsumerClaimRequest;
import alrelio.android.consumer.service.models.claimFulfilment.DamageResponse;
import alrelio.android.consumer.service.models.claimFulfilment.HighRiskResponse;
import alrelio.android.consumer.service.models.claimFulfilment.PayoutModes;
import alrelio.android.consumer.service.models.rate.RateRequest;
import alrelio.android.consumer.service.models.schedule.ScheduleDate;
import alrelio.android.consumer.service.models.serviceLocations.LogisticsPartnerResponse;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceMode.ServiceModesResponse;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.Issue;
import alrelio.android.consumer.service.models.serviceRequests.PickupDropLogisticsDetails;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstructions;
import alrelio.android.consumer.service.models.serviceRequests.RescheduleRequest;
import alrelio.android.consumer.service.models.track.DocumentResponse;
import alrelio.android.consumer.service.models.track.MaximumCourierAmountResponse;
import alrelio.android.consumer.service.models.track.RequestDetails;
import alrelio.android.consumer.service.models.track.TrackRequestResponse;
import alrelio.android.consumer.service.serviceEstimator.models.PriceModel;
import alrelio.android.consumer.upgrade.chooseUpgrade.model.UpgradeOffers;
import alrelio.android.consumer.upgrade.chooseVarient.model.ModelDetails;
import alrelio.android.consumer.upgrade.deviceCondition.condition.ConditionGroup;
import alrelio.android.consumer.user.profile.documents.files.DocumentGroup;
import alrelio.android.consumer.user.profile.documents.files.DocumentItem;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisData;

/**
 * Database calls here run synchronously on the calling thread and return plain values or Cursors.
 * Only the remote-style interface methods have reactive return types, and each of those returns
 * null in this class.
 */
public class AlrelioLocalDataSource implements ConsumerDataSource {

    /**
     * Built once in the constructor and never replaced. Every read and save reaches storage
     * through db.getDao(), so all identifier methods share one connection for the lifetime of this
     * object.
     */
    private final AlrelioRoomDb db;
    private final SchedulerProvider2 schedulerProvider;

    /**
     * Each new instance builds its own Room database over the same "AlrelioDB" file. The setup
     * calls at the end run on whatever thread constructs the object.
     */
    public AlrelioLocalDataSource(Context context, SchedulerProvider2 schedulerProvider) {
        // "AlrelioDB" is the on-disk file name. Changing it makes Room open a different file, so
        // identifiers saved under the old name would no longer be found. The steps below go from
        // migration1To2 up to migration16To17 in ascending order, one per version. A new schema
        // version needs its own step added after the last one so the chain has no gap.
        this.db = Room.databaseBuilder(context, AlrelioRoomDb.class, "AlrelioDB")
                .addMigrations(AlrelioRoomDb.migration1To2)
                .addMigrations(AlrelioRoomDb.migration2To3)
                .addMigrations(AlrelioRoomDb.migration3To4)
                .addMigrations(AlrelioRoomDb.migration4To5)
                .addMigrations(AlrelioRoomDb.migration5To6)
                .addMigrations(AlrelioRoomDb.migration6To7)
                .addMigrations(AlrelioRoomDb.migration7To8)
                .addMigrations(AlrelioRoomDb.migration8To9)
                .addMigrations(AlrelioRoomDb.migration9To10)
                .addMigrations(AlrelioRoomDb.migration10To11)
                .addMigrations(AlrelioRoomDb.migration11To12)
                .addMigrations(AlrelioRoomDb.migration12To13)
                .addMigrations(AlrelioRoomDb.migration13To14)
                .addMigrations(AlrelioRoomDb.migration14To15)
                .addMigrations(AlrelioRoomDb.migration15To16)
                .addMigrations(AlrelioRoomDb.migration16To17)
                .allowMainThreadQueries()
                .build();
        this.schedulerProvider = schedulerProvider;

        // The builder allows main-thread queries, so Room does not throw when these setup calls,
        // or the synchronous getters and savers below, run on the UI thread. This hook runs on
        // AlrelioRoomDb before the file is opened on the next line.
        db.onPrepare();
        // Room opens its file lazily. Asking for the writable database here forces the open at
        // once, so the migration chain runs during construction, and any migration failure is
        // thrown from this constructor instead of from the first DAO call.
        db.getOpenHelper().getWritableDatabase();
    }

    /**
     * Returns the Cursor from the DAO's selectAll query, which is the same query that getImei and
     * getAlternateImei use. The caller reads the serial column from it. The caller owns the Cursor
     * and should close it when done.
     */
    public Cursor getSerial(){
        Logger.i("Getting db serial");
        return db.getDao().selectAll();
    }

    /**
     * Reads only the "serial" entry of values and ignores every other key. If the key is missing,
     * getAsString yields null, so "Saving Serial: null" is logged and null is passed to
     * insertSerial. The long result is whatever insertSerial reports, returned unchanged.
     */
    public long saveSerial(ContentValues values){
        String serial = values.getAsString("serial");
        // String concatenation turns a null serial into the text "null" here. For example, values
        // holding serial=ABC123 logs "Saving Serial: ABC123" and then inserts ABC123.
        Logger.i("Saving Serial: "+serial);
        return db.getDao().insertSerial(serial);
    }

    /**
     * Returns the same selectAll Cursor as getSerial. A caller that wants only the IMEI has to
     * read that column from the full row set itself.
     */
    public Cursor getImei(){
        Logger.i("Getting db imei");
        return db.getDao().selectAll();
    }

    /**
     * Same selectAll query as getSerial and getImei, but this getter writes no log line. The
     * caller reads the alternate IMEI column from the returned rows and closes the Cursor.
     */
    public Cursor getAlternateImei(){
        return db.getDao().selectAll();
    }

    /**
     * Looks up the "imei" key. An absent key gives null, which is logged and passed to insertImei
     * as is. The DAO's long result is returned directly.
     */
    public long saveImei(ContentValues values){
        String imei = values.getAsString("imei");
        Logger.i("Saving IMEI: "+imei);
        return db.getDao().insertImei(imei);
    }

    /**
     * The lookup key is "alternateImei", not the shorter spelling used in the DAO method name, so
     * callers must fill ContentValues under exactly this key. Otherwise null reaches
     * insertAltImei.
     */
    public long saveAlternateImei(ContentValues values){
        String altImei = values.getAsString("alternateImei");
        Logger.i("Saving Alt IMEI: " + altImei);
        return db.getDao().insertAltImei(altImei);
    }

    /**
     * From this method to the end of the class, each ConsumerDataSource override returns null
     * instead of a stream. A caller holding this object through the interface gets null back, and
     * calling subscribe or any operator on it would throw NullPointerException.
     */
    @Override
    public Flowable<AlrelioResponse<PriceModel>> getPriceCardEstimate(HashMap<String, Object> hashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseCarryInRequest(ConsumerServiceRequest req) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseNormalRequest(ConsumerServiceRequest req) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> raisePickupDropRequest(ConsumerServiceRequest req) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseOnSiteRequest(ConsumerServiceRequest req) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseSelfCourierRequest(HashMap<String, Object> req) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> rescheduleRequest(RescheduleRequest req) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> changeDropOffCenter(RescheduleRequest req) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> schedulePickup(RescheduleRequest req) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> rateService(RateRequest rate) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ConsumerProduct>>> getServiceHistory(HashMap<String, Object> hashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> routeServiceRequest(HashMap<String, Object> param) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<CheckEligibility>> checkVicinity(HashMap<String, Object> param) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<QrData>> fetchQrCodeData(HashMap<String, Object> param) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<QrData>> fetchQrCodeDataForTradeIn(String requestId, HashMap<String, Object> param) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> getOTP(HashMap<String, Object> param) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerPayableAmount>> getAdvancePay(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<AdvanceDetailResponse>> getAdvanceDetail(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> createCharge(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<PaymentDetailsData>> getRazorPayPaymentStatus(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> storeReplacementFulfillment(HashMap<String, Object> hashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseUnderClaimRequest(ConsumerServiceRequest req) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<CheckClaimReject>> checkAndRejectClaim(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<RegisteredDevice>> fetchProductDetails(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ConsumerDocument>>> addConsumerDocument(ArrayList<HashMap<String, String>> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<PlanQuestionsResponse>> fetchPlanQuestions(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<DecisionMatrix>> getValueOfDecisionMatrix(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<EnrollmentPlanDetail>>> checkDeviceEligibility(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ServiceCenter>>> getServiceLocationsForCarryIn(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ServiceModesResponse>> getServiceModesWithLocation(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseRequestUnderClaim(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<PickupDropLogisticsDetails>> getPickupDropLogisticsDetails(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ProductVerificationWrapper>> getProductList(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<PlanPriceModel>>> getPlanPrice(HashMap<String, Object> params) {
        return null;
    }

    /**
     * The declared result nests AlrelioResponse inside an ArrayList inside another
     * AlrelioResponse. Here the whole value is null, so none of those layers exists.
     */
    @Override
    public Flowable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> verifyAndActivatePlan(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> verifyAndActivateVoucherPlan(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> activatePlans(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerAuth>> createNewUser(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<Consumer>> updateConsumerProfile(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<TradeInAmountResponse>> getTradeInCalculateAmount(String requestId, HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<TradeInDetailResponse>> getTradeInRequest(String requestId, HashMap<String, Object> requestParams) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<TradeInDetailResponse>> updateTradeInRequest(String requestId, HashMap<String, Object> requestParams) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<HashMap<String, Object>>> likeDislikePost(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> submitPendingRequestDocuments(HashMap<String, Object> param) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> submitRequestDocs(ArrayList<AttachFile> req) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> addMoreIssues(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<EnrolledConsumerProductResponse>> fetchConsumerProductsWithEligiblePlans(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> addProductToMyDevices(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> updateEstimation(HashMap<String, Object> params) {
        return null;
    }

    /**
     * Takes no parameters, unlike most methods in this class, and like them returns null.
     */
    @Override
    public Flowable<AlrelioResponse<ArrayList<State>>> getStateCodes() {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<PurchaseEligibility>> checkPurchaseEligibility(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> validateSerialNumber(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> validateZipCode(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<PlanDetail>> applyActivationCode(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<Invoice>> getAmountPayableToConsumer(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> initiateDiagnosis(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerPayableAmount>> getPayableAmountForPlan(HashMap<String, Object> param) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ScheduleDate>>> getTimeSlots(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> updatePushToken(@Body HashMap<String, Object> hashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<DocumentItem>>> addUserDocument(ArrayList<HashMap<String, Object>> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<String>> getFilePath(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<LegalConfigWrapperList>> getApplicationLegalConfigs(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> updateProfileImage(HashMap<String, String> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<DocumentGroup>>> getUserDocuments(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ServiceRetailLocationResponse>> getServiceLocationsForCarryInWithoutProduct(HashMap<String, Object> hashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<Assets>> getAssets(HashMap<String, Object> hashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<HashMap<String, Object>>>> getModelName(HashMap<String, Object> query) {

        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ModelDetails>> getModelDetails(HashMap<String, Object> query) {

        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> setProductDetailsForUnregisterProduct(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ProductSubCategory>>> getProductSubCategoryForPlan(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<Product>>> getProductsForPlan(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> postQrDiagnosisResults(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> deleteUserDoc(HashMap<String, Object> hashMap) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<RequiredPaymentParams>> getRequiredPaymentParams(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<EnrolledConsumerProductResponse>> getEnrolledDevices(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<CheckEligibility>> checkClaimEligibility(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> updateCourierDetails(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ConsumerProductDoc>>> getProductDocuments(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<FAQTopic>>> getFAQs(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<RequestStateResponse>> getRequestStates(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<TrackRequestResponse>> getTrackRequestDetails(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<PayoutModes>>> getPayoutModes(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<PlanDocument>>> getPlanDocument(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<PlanGroup>>> fetchEligiblePlans(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<PlanGroup>>> fetchEligiblePlansFromCode(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<CreatePlan>> createSoldPlan(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerPayableAmount>> getConsumerServiceRequestPaymentStatus(@Body ConsumerPayableAmount params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<PaymentPurchaseResponse>>> getPaymentStatus(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> saveDeviceCondition(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConditionGroup>> getDeviceCondition(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ReplacementOptionResponse>>> getReplacementDeviceOptions(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> logConsumerConsents(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<SubscriptionPlanResponse>> getPurchasedPlans(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<DamageResponse>>> getDamageTypes(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> takeAccessoriesAction(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<HighRiskResponse>> checkForHighRisk(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<Banner>>> getBanners(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<DiagnosisData>>> getDiagnosisData(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<DocumentResponse>>> getPendingDocs(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<TempConsumer>> getTempConsumer(HashMap<String, Object> param) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ScheduleDate>>> getRescheduleSlots(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ConsumerProduct>>> getDevicesUnderRepair(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> getDefaultDeviceDetails(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> getConsumerProductDetails(HashMap<String, Object> Params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<RequestDetails>> getRequestDetails(@Body HashMap<String, Object> Request) {
        return null;
    }

    /**
     * Parameterless like getStateCodes, and it returns null in the same way.
     */
    @Override
    public Flowable<AlrelioResponse<ArrayList<Vendor>>> getVendorList() {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<Brand>>> getBrandsForPlan(HashMap<String, Object> req) {
        return null;
    }

    /**
     * Returns null, so no Config is ever produced from this local source.
     */
    @Override
    public Flowable<AlrelioResponse<Config>> getAppConfig() {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<Consumer>> getConsumerProfile(HashMap<String, Object> req) {
        return null;
    }

    /**
     * Typed as an RxJava Completable rather than a Flowable. Because the result is null, there is
     * no completion or error signal to observe.
     */
    @Override
    public io.reactivex.Completable uploadFileOnAmazon(String awsAction, RequestBody fileRequestBody) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<Object>> addProductDocs(ArrayList<ConsumerProductDoc> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<Notification>>> getNotifications(HashMap<String, Object> param) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<BEROption>>> getBEROptions(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> takeBERAction(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<Consumer>> clearSessionOnLogout(HashMap<String, Object> param) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> editNotification(HashMap<String, Object> param) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<CouponCode>> applyCouponCode(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<Consumer>> getExternalConsumer(HashMap<String, Object> param) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> generateToken(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<Consumer>> getAlrelioTokenFromExternalAccessToken(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<GuideCategory>>> getGuideCategory(HashMap<String, Object> param) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<GuidePost>>> getGuidePost(HashMap<String, Object> param) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<GuideTopic>>> getGuideTopic(HashMap<String, Object> param) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProductsResponse>> getConsumerProducts(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> addSource(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<PlanDetail>>> getSoldPlanDetails(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<Invoice>> getInvoice(HashMap<String, Object> param) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<UpgradeDetails>> getAvailableOptions(HashMap<String, Object> param) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<LogisticsPartnerResponse>> getLogisticsPartners(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerAddress>> addLocation(ConsumerAddress req) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerAddress>> updateLocation(ConsumerAddress req) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> deleteAddress(HashMap<String, Object> req) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ConsumerAddress>>> getUserLocations(HashMap<String, Object> req) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<UpgradeOffers>> getUpgradeOffers(HashMap<String, Object> param) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> cancelRepairRequest(@Body HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<MaximumCourierAmountResponse>> getMaximumAllowedCourierAmount(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> deleteServiceDoc(HashMap<String, Integer> param) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> confirmDocumentUpload(HashMap<String, Integer> requestBody) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<AttachFile>>> getBillDocuments(HashMap<String, Object> param) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> deleteConsumerProduct(@Body HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> addDevice(HashMap<String, Object> param) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> addDeviceToSubscription(HashMap<String, Object> param) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<Consumer>> addDefaultDeviceOfTempConsumer(String imei, HashMap<String, Object> param) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> addOrUpdateDevice(HashMap<String, Object> param) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> addDefaultDevice(HashMap<String, Object> param) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> addPaymentInfo(HashMap<String, Object> param) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerPayableAmount>> getPayableAmount(ConsumerPayableAmount req) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<CountryWrapper>> getCountries(HashMap<String, Object> param) {
        return null;
    }

    /**
     * Declared to return a Retrofit Call instead of a Flowable. The value is null, so a caller
     * cannot execute or enqueue it. The query string is never read.
     */
    @Override
    public Call<HashMap<String, Object>> getTravelTimeBetweenTwoLatLng(String query) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> sendLogisticsDoc(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> getConsumerProductFromCSRID(@Body HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> verifyAndCreateProduct(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> addUnsupportedConsumerProduct(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> submitActivationData(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> emailInvoice(@Body HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> emailPlanInvoice(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> deleteProductDoc(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse> addProductDocuments(ArrayList<AttachFile> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<Issue>>> getIssues(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<PlanGroup>>> getPlansForClaim(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Flowable<AlrelioResponse<PickupInstructions>> getServiceTypeDetails(HashMap<String, Object> params) {
        return null;
    }

    /**
     * The Boolean payload type would carry a yes or no answer, but the method returns null, so no
     * AlrelioResponse wrapper exists to unwrap.
     */
    @Override
    public Flowable<AlrelioResponse<Boolean>> pollPaymentStatus(HashMap<String, Object> params) {
        return null;
    }

    /**
     * Last override in the class. Like every method since getPriceCardEstimate, it returns null
     * and does not touch db.
     */
    @Override
    public Flowable<AlrelioResponse<ConsumerClaimRequest>> raiseClaimRequest(HashMap<String, Object> params) {
        return null;
    }

}
