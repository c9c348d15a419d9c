/*
 * Implements ConsumerDataSource by handing each call to the matching ApiService method and
 * returning its result, so callers get the service's Flowable, Completable or Call with the same
 * payload types. Inputs pass through unchanged except in the four trade-in methods, which join a
 * caller-supplied base URL with a fixed path before calling apiService. getConsumerProducts alone
 * checks connectivity first, and may answer with an empty response without contacting apiService.
 * The class keeps only two final references set in the constructor, has no mutable state of its
 * own and imposes no order on its calls.
 */
package alrelio.android.consumer.data.source;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;

import alrelio.android.consumer.addDevice.gsx.details.RegisteredDevice;
import alrelio.android.consumer.android.NetworkStateHelper;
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
import alrelio.android.consumer.webservice.consumer.ApiService;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisData;

/**
 * Every method returns the service's value directly. Errors from apiService therefore reach the
 * caller through the returned stream or Call, or as exceptions thrown by the apiService call
 * itself. Nothing in this class catches, retries or maps them.
 */
public class AlrelioRepository implements ConsumerDataSource {
    /**
     * This class acts as a wrapper for the backend API service.
     *
     */

    private final ApiService apiService;
    private final ConsumerDataSource delegate;

    /**
     * Neither argument is checked for null. A null apiService is only noticed when a method first
     * calls through it, as a NullPointerException. Both fields are final, so switching to another
     * backend needs a new repository instance.
     */
    public AlrelioRepository(ApiService apiService, ConsumerDataSource delegate) {
        this.apiService = apiService;
        this.delegate = delegate;
    }

    /**
     * Takes no arguments and this layer adds no parameters, so every call from here is forwarded
     * identically. getVendorList and getStateCodes follow the same pattern.
     */
    @Override
    public Flowable<AlrelioResponse<Config>> getAppConfig() {
        return apiService.getAppConfig();
    }

    /**
     * The map is handed over as is, as in every map-taking method below. Keys and value types are
     * not checked here, so a missing or misspelled key reaches apiService unchanged and any
     * complaint comes back from there.
     */
    @Override
    public Flowable<AlrelioResponse<LegalConfigWrapperList>> getApplicationLegalConfigs(HashMap<String, Object> input) {
        return apiService.getApplicationLegalConfigs(input);
    }

    /**
     * The raw AlrelioResponse return type carries no payload type. Callers reading a payload must
     * cast it themselves. The same holds for every other method here that returns a plain
     * AlrelioResponse.
     */
    @Override
    public Flowable<AlrelioResponse> logConsumerConsents(HashMap<String, Object> input) {
        return apiService.logConsumerConsents(input);
    }

    /**
     * The payload is a ConsumerProduct. Several add and update calls below share that type, but
     * each goes to its own apiService method.
     */
    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> addDefaultDevice(HashMap<String, Object> input) {
        return apiService.addDefaultDevice(input);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<Notification>>> getNotifications(HashMap<String, Object> input) {
        return apiService.getNotifications(input);
    }

    @Override
    public Flowable<AlrelioResponse> editNotification(HashMap<String, Object> input) {
        return apiService.editNotification(input);
    }

    /**
     * The payload is a TempConsumer, a different type from the Consumer returned by the profile
     * calls, so the two results are not interchangeable.
     */
    @Override
    public Flowable<AlrelioResponse<TempConsumer>> getTempConsumer(HashMap<String, Object> input) {
        return apiService.getTempConsumer(input);
    }

    @Override
    public Flowable<AlrelioResponse> getOTP(HashMap<String, Object> input) {
        return apiService.getOTP(input);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerAuth>> createNewUser(HashMap<String, Object> input) {
        return apiService.createNewUser(input);
    }

    /**
     * Unlike the single-map calls, this takes a fields string next to the map, and both go to
     * apiService in that order. The payload is a Consumer, not the TempConsumer that
     * getTempConsumer returns.
     */
    @Override
    public Flowable<AlrelioResponse<Consumer>> addDefaultDeviceOfTempConsumer(String fields, HashMap<String, Object> input) {
        return apiService.addDefaultDeviceOfTempConsumer(fields, input);
    }

    @Override
    public Flowable<AlrelioResponse<Consumer>> getConsumerProfile(HashMap<String, Object> input) {
        return apiService.getConsumerProfile(input);
    }

    @Override
    public Flowable<AlrelioResponse<Consumer>> updateConsumerProfile(HashMap<String, Object> input) {
        return apiService.updateConsumerProfile(input);
    }

    /**
     * The map is String to String, so every value must already be text. Numbers or other objects
     * have to be converted by the caller before the map is built, unlike the Object-valued maps
     * used elsewhere.
     */
    @Override
    public Flowable<AlrelioResponse> updateProfileImage(HashMap<String, String> input) {
        return apiService.updateProfileImage(input);
    }

    @Override
    public Flowable<AlrelioResponse> deleteUserDoc(HashMap<String, Object> input) {
        return apiService.deleteUserDoc(input);
    }

    /**
     * Returns a Completable, so a subscriber sees only completion or an error and no
     * AlrelioResponse. The path and the request body are passed separately and unchanged; the body
     * holds the content to upload.
     */
    @Override
    public Completable uploadFileOnAmazon(String filePath, RequestBody fileRequestBody) {
        return apiService.uploadFileOnAmazon(filePath, fileRequestBody);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProductsResponse>> getConsumerProducts(HashMap<String, Object> input) {
        // Connectivity is read once, when this method is called, not when the returned Flowable is
        // later used. A value built while offline keeps the empty response even if the network
        // comes back before it is consumed, and the same goes the other way. Offline, apiService
        // is never called and the result is a freshly constructed AlrelioResponse with no fields
        // set. Callers cannot tell it apart from an empty server reply except by those unset
        // fields.
        if (NetworkStateHelper.isConnected()) {
            // Online, the service's Flowable is returned as is. Network failures that happen after
            // this check therefore surface as errors on that Flowable, not as the empty response
            // of the offline branch.
            return apiService.getConsumerProducts(input);
        } else
            return Flowable.just(new AlrelioResponse());
    }

    /**
     * The payload is a RegisteredDevice, while getConsumerProductDetails below returns a
     * ConsumerProduct. Code that reads one cannot be pointed at the other without changing types.
     */
    @Override
    public Flowable<AlrelioResponse<RegisteredDevice>> fetchProductDetails(HashMap<String, Object> input) {
        return apiService.fetchProductDetails(input);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> getConsumerProductDetails(HashMap<String, Object> input) {
        return apiService.getConsumerProductDetails(input);
    }

    /**
     * Takes a list of String-to-String maps rather than a single map, and the payload is a list of
     * ConsumerDocument. An empty list is forwarded as is, with no short-circuit here.
     */
    @Override
    public Flowable<AlrelioResponse<ArrayList<ConsumerDocument>>> addConsumerDocument(ArrayList<HashMap<String, String>> input) {
        return apiService.addConsumerDocument(input);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> addDevice(HashMap<String, Object> input) {
        return apiService.addDevice(input);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> addOrUpdateDevice(HashMap<String, Object> input) {
        return apiService.addOrUpdateDevice(input);
    }

    /**
     * The payload is typed only as Object, so the caller gets no typed fields and must inspect or
     * cast whatever the response holds.
     */
    @Override
    public Flowable<AlrelioResponse<Object>> addProductDocs(ArrayList<ConsumerProductDoc> input) {
        return apiService.addProductDocs(input);
    }

    @Override
    public Flowable<AlrelioResponse> deleteProductDoc(HashMap<String, Object> input) {
        return apiService.deleteProductDoc(input);
    }

    /**
     * Takes a ConsumerAddress object instead of a map, and the same type comes back as the
     * payload. updateLocation below has the same shape but a separate apiService method.
     */
    @Override
    public Flowable<AlrelioResponse<ConsumerAddress>> addLocation(ConsumerAddress input) {
        return apiService.addLocation(input);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ConsumerAddress>>> getUserLocations(HashMap<String, Object> input) {
        return apiService.getUserLocations(input);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerAddress>> updateLocation(ConsumerAddress input) {
        return apiService.updateLocation(input);
    }

    /**
     * The payload is a plain String, not a model object, so the caller reads it directly.
     */
    @Override
    public Flowable<AlrelioResponse<String>> getFilePath(HashMap<String, Object> input) {
        return apiService.getFilePath(input);
    }

    /**
     * Despite the list-sounding name, the payload is one ProductVerificationWrapper object, not an
     * ArrayList.
     */
    @Override
    public Flowable<AlrelioResponse<ProductVerificationWrapper>> getProductList(HashMap<String, Object> input) {
        return apiService.getProductList(input);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ConsumerProductDoc>>> getProductDocuments(HashMap<String, Object> input) {
        return apiService.getProductDocuments(input);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> addProductToMyDevices(HashMap<String, Object> input) {
        return apiService.addProductToMyDevices(input);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> verifyAndCreateProduct(HashMap<String, Object> input) {
        return apiService.verifyAndCreateProduct(input);
    }

    /**
     * The payload has the same list-of-ConsumerProduct type as getServiceHistory. Only the
     * apiService method chosen differs, so swapping the two calls still compiles.
     */
    @Override
    public Flowable<AlrelioResponse<ArrayList<ConsumerProduct>>> getDevicesUnderRepair(HashMap<String, Object> input) {
        return apiService.getDevicesUnderRepair(input);
    }

    @Override
    public Flowable<AlrelioResponse<ServiceModesResponse>> getServiceModesWithLocation(HashMap<String, Object> input) {
        // Returns a single ServiceModesResponse. The location-based calls that follow return
        // either a bare ServiceCenter list or wrapper responses, so each caller has to unwrap
        // differently.
        return apiService.getServiceModesWithLocation(input);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ServiceCenter>>> getServiceLocationsForCarryIn(HashMap<String, Object> input) {
        return apiService.getServiceLocationsForCarryIn(input);
    }

    @Override
    public Flowable<AlrelioResponse<ServiceRetailLocationResponse>> getServiceLocationsForCarryInWithoutProduct(HashMap<String, Object> input) {
        return apiService.getServiceLocationsForCarryInWithoutProduct(input);
    }

    @Override
    public Flowable<AlrelioResponse<LogisticsPartnerResponse>> getLogisticsPartners(HashMap<String, Object> input) {
        return apiService.getLogisticsPartners(input);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ScheduleDate>>> getTimeSlots(HashMap<String, Object> input) {
        return apiService.getTimeSlots(input);
    }

    /**
     * Among the raise calls, pickup-drop, carry-in, on-site, under-claim and normal take a
     * ConsumerServiceRequest object, while claim, request-under-claim and self-courier take a map.
     */
    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> raisePickupDropRequest(ConsumerServiceRequest requestDetails) {
        return apiService.raisePickupDropRequest(requestDetails);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseCarryInRequest(ConsumerServiceRequest requestDetails) {
        return apiService.raiseCarryInRequest(requestDetails);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseOnSiteRequest(ConsumerServiceRequest requestDetails) {
        return apiService.raiseOnSiteRequest(requestDetails);
    }

    /**
     * This is the only raise call whose payload is a ConsumerClaimRequest; every other raise call
     * here returns a ConsumerServiceRequest.
     */
    @Override
    public Flowable<AlrelioResponse<ConsumerClaimRequest>> raiseClaimRequest(HashMap<String, Object> input) {
        return apiService.raiseClaimRequest(input);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseRequestUnderClaim(HashMap<String, Object> input) {
        return apiService.raiseRequestUnderClaim(input);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseSelfCourierRequest(HashMap<String, Object> input) {
        return apiService.raiseSelfCourierRequest(input);
    }

    /**
     * This is separate from raiseRequestUnderClaim above. This one takes a ConsumerServiceRequest
     * object and that one takes a map, and each calls its own apiService method.
     */
    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseUnderClaimRequest(ConsumerServiceRequest requestDetails) {
        return apiService.raiseUnderClaimRequest(requestDetails);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseNormalRequest(ConsumerServiceRequest requestDetails) {
        return apiService.raiseNormalRequest(requestDetails);
    }

    @Override
    public Flowable<AlrelioResponse<TrackRequestResponse>> getTrackRequestDetails(HashMap<String, Object> input) {
        return apiService.getTrackRequestDetails(input);
    }

    @Override
    public Flowable<AlrelioResponse<RequestDetails>> getRequestDetails(@Body HashMap<String, Object> input) {
        return apiService.getRequestDetails(input);
    }

    /**
     * The payload is a list of Issue. addMoreIssues below returns a raw response, so whatever it
     * adds is not echoed back in a typed form.
     */
    @Override
    public Flowable<AlrelioResponse<ArrayList<Issue>>> getIssues(HashMap<String, Object> input) {
        return apiService.getIssues(input);
    }

    @Override
    public Flowable<AlrelioResponse> addMoreIssues(HashMap<String, Object> input) {
        return apiService.addMoreIssues(input);
    }

    @Override
    public Flowable<AlrelioResponse<PickupDropLogisticsDetails>> getPickupDropLogisticsDetails(HashMap<String, Object> input) {
        return apiService.getPickupDropLogisticsDetails(input);
    }

    @Override
    public Flowable<AlrelioResponse> sendLogisticsDoc(HashMap<String, Object> input) {
        return apiService.sendLogisticsDoc(input);
    }

    /**
     * Returns one PriceModel for the request described by the map, with no computation in this
     * class.
     */
    @Override
    public Flowable<AlrelioResponse<PriceModel>> getPriceCardEstimate(HashMap<String, Object> input) {
        return apiService.getPriceCardEstimate(input);
    }

    /**
     * Takes a list of AttachFile objects, not maps. An empty list is still forwarded as a call.
     */
    @Override
    public Flowable<AlrelioResponse> submitRequestDocs(ArrayList<AttachFile> input) {
        return apiService.submitRequestDocs(input);
    }

    @Override
    public Flowable<AlrelioResponse<Invoice>> getInvoice(HashMap<String, Object> input) {
        return apiService.getInvoice(input);
    }

    /**
     * The payload is an Invoice, the same type getInvoice returns, and not the
     * ConsumerPayableAmount that getPayableAmount gives.
     */
    @Override
    public Flowable<AlrelioResponse<Invoice>> getAmountPayableToConsumer(HashMap<String, Object> input) {
        return apiService.getAmountPayableToConsumer(input);
    }

    @Override
    public Flowable<AlrelioResponse<CouponCode>> applyCouponCode(HashMap<String, Object> input) {
        return apiService.applyCouponCode(input);
    }

    /**
     * Takes and returns ConsumerPayableAmount, so the caller sends a populated instance and gets
     * back a separate instance from the response.
     */
    @Override
    public Flowable<AlrelioResponse<ConsumerPayableAmount>> getConsumerServiceRequestPaymentStatus(@Body ConsumerPayableAmount consumerPayableAmount) {
        return apiService.getConsumerServiceRequestPaymentStatus(consumerPayableAmount);
    }

    /**
     * emailPlanInvoice and emailInvoice below both return raw responses but call different
     * apiService methods, so choosing the wrong one sends the request to the other operation.
     */
    @Override
    public Flowable<AlrelioResponse> emailPlanInvoice(HashMap<String, Object> input) {
        return apiService.emailPlanInvoice(input);
    }

    @Override
    public Flowable<AlrelioResponse> emailInvoice(@Body HashMap<String, Object> input) {
        return apiService.emailInvoice(input);
    }

    /**
     * Takes a ConsumerPayableAmount object, while getPayableAmountForPlan below takes a map under
     * the same parameter name. Both return a ConsumerPayableAmount payload.
     */
    @Override
    public Flowable<AlrelioResponse<ConsumerPayableAmount>> getPayableAmount(ConsumerPayableAmount payableAmountDetails) {
        return apiService.getPayableAmount(payableAmountDetails);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerPayableAmount>> getPayableAmountForPlan(HashMap<String, Object> payableAmountDetails) {
        return apiService.getPayableAmountForPlan(payableAmountDetails);
    }

    @Override
    public Flowable<AlrelioResponse> updatePushToken(@Body HashMap<String, Object> input) {
        return apiService.updatePushToken(input);
    }

    @Override
    public Flowable<AlrelioResponse> updateEstimation(HashMap<String, Object> input) {
        return apiService.updateEstimation(input);
    }

    @Override
    public Flowable<AlrelioResponse> cancelRepairRequest(@Body HashMap<String, Object> input) {
        return apiService.cancelRepairRequest(input);
    }

    /**
     * Takes a RateRequest object rather than a map, and the response is raw, so no typed
     * confirmation comes back.
     */
    @Override
    public Flowable<AlrelioResponse> rateService(RateRequest input) {
        return apiService.rateService(input);
    }

    /**
     * The payload has the same list-of-ScheduleDate type as getTimeSlots, but it comes from a
     * separate apiService method.
     */
    @Override
    public Flowable<AlrelioResponse<ArrayList<ScheduleDate>>> getRescheduleSlots(HashMap<String, Object> input) {
        return apiService.getRescheduleSlots(input);
    }

    /**
     * rescheduleRequest, schedulePickup and changeDropOffCenter all take a RescheduleRequest and
     * return a ConsumerServiceRequest. Each calls a different apiService method, so sharing an
     * argument type does not make them interchangeable.
     */
    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> rescheduleRequest(RescheduleRequest details) {
        return apiService.rescheduleRequest(details);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> schedulePickup(RescheduleRequest details) {
        return apiService.schedulePickup(details);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> changeDropOffCenter(RescheduleRequest details) {
        return apiService.changeDropOffCenter(details);
    }

    /**
     * Returns a list of DocumentResponse. When that list is empty, nothing here turns it into an
     * error or an absent value.
     */
    @Override
    public Flowable<AlrelioResponse<ArrayList<DocumentResponse>>> getPendingDocs(HashMap<String, Object> input) {
        return apiService.getPendingDocs(input);
    }

    @Override
    public Flowable<AlrelioResponse> submitPendingRequestDocuments(HashMap<String, Object> input) {
        return apiService.submitPendingRequestDocuments(input);
    }

    /**
     * The map is String to Integer, so values must be boxed Integers. Putting a Long or a String
     * in it fails to compile, unlike the Object-valued maps elsewhere.
     */
    @Override
    public Flowable<AlrelioResponse> deleteServiceDoc(HashMap<String, Integer> input) {
        return apiService.deleteServiceDoc(input);
    }

    @Override
    public Flowable<AlrelioResponse> submitActivationData(HashMap<String, Object> input) {
        return apiService.submitActivationData(input);
    }

    /**
     * The payload is a list of untyped maps, so the caller reads each entry by key and casts the
     * values itself.
     */
    @Override
    public Flowable<AlrelioResponse<ArrayList<HashMap<String, Object>>>> getModelName(HashMap<String, Object> input) {
        return apiService.getModelName(input);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<AttachFile>>> getBillDocuments(HashMap<String, Object> input) {
        return apiService.getBillDocuments(input);
    }

    /**
     * addProductDocuments takes AttachFile objects, while addProductDocs above takes
     * ConsumerProductDoc objects. The two call different apiService methods.
     */
    @Override
    public Flowable<AlrelioResponse> addProductDocuments(ArrayList<AttachFile> input) {
        return apiService.addProductDocuments(input);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<DamageResponse>>> getDamageTypes(HashMap<String, Object> input) {
        return apiService.getDamageTypes(input);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ConsumerProduct>>> getServiceHistory(HashMap<String, Object> input) {
        return apiService.getServiceHistory(input);
    }

    /**
     * The payload is a list of PlanDetail, while applyActivationCode below returns a single
     * PlanDetail.
     */
    @Override
    public Flowable<AlrelioResponse<ArrayList<PlanDetail>>> getSoldPlanDetails(HashMap<String, Object> input) {
        return apiService.getSoldPlanDetails(input);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<PaymentPurchaseResponse>>> getPaymentStatus(HashMap<String, Object> input) {
        return apiService.getPaymentStatus(input);
    }

    /**
     * createCharge and addSource both return raw responses, so any identifier they produce must be
     * read from an untyped payload.
     */
    @Override
    public Flowable<AlrelioResponse> createCharge(HashMap<String, Object> input) {
        return apiService.createCharge(input);
    }

    @Override
    public Flowable<AlrelioResponse> addSource(HashMap<String, Object> input) {
        return apiService.addSource(input);
    }

    /**
     * Each call forwards exactly one request and does not repeat it, so any polling loop belongs
     * to the caller. The payload is a boxed Boolean, and unboxing it when it is null throws a
     * NullPointerException.
     */
    @Override
    public Flowable<AlrelioResponse<Boolean>> pollPaymentStatus(HashMap<String, Object> input) {
        return apiService.pollPaymentStatus(input);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<BEROption>>> getBEROptions(HashMap<String, Object> input) {
        return apiService.getBEROptions(input);
    }

    /**
     * The map parameter is named requestDetails, but it is forwarded the same way as every other
     * input map.
     */
    @Override
    public Flowable<AlrelioResponse> takeBERAction(HashMap<String, Object> requestDetails) {
        return apiService.takeBERAction(requestDetails);
    }

    @Override
    public Flowable<AlrelioResponse> validateSerialNumber(HashMap<String, Object> mapInputs) {
        return apiService.validateSerialNumber(mapInputs);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> getConsumerProductFromCSRID(@Body HashMap<String, Object> input) {
        return apiService.getConsumerProductFromCSRID(input);
    }

    @Override
    public Flowable<AlrelioResponse> takeAccessoriesAction(HashMap<String, Object> input) {
        return apiService.takeAccessoriesAction(input);
    }

    /**
     * The payload groups documents as a list of DocumentGroup. addUserDocument below returns
     * DocumentItem entries instead, so the two results differ in shape.
     */
    @Override
    public Flowable<AlrelioResponse<ArrayList<DocumentGroup>>> getUserDocuments(HashMap<String, Object> input) {
        return apiService.getUserDocuments(input);

    }

    /**
     * Takes a list of String-to-Object maps, while addConsumerDocument takes String-to-String
     * maps. The element types are not interchangeable.
     */
    @Override
    public Flowable<AlrelioResponse<ArrayList<DocumentItem>>> addUserDocument(ArrayList<HashMap<String, Object>> input) {
        return apiService.addUserDocument(input);
    }

    /**
     * The payload is a ConsumerProduct even though the call deletes, so the caller gets a product
     * object back rather than a bare acknowledgement.
     */
    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> deleteConsumerProduct(@Body HashMap<String, Object> input) {
        return apiService.deleteConsumerProduct(input);
    }

    /**
     * fetchEligiblePlans, fetchEligiblePlansFromCode and getPlansForClaim all return a list of
     * PlanGroup from three separate apiService methods.
     */
    @Override
    public Flowable<AlrelioResponse<ArrayList<PlanGroup>>> fetchEligiblePlans(HashMap<String, Object> input) {
        return apiService.fetchEligiblePlans(input);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<PlanGroup>>> fetchEligiblePlansFromCode(HashMap<String, Object> input) {
        return apiService.fetchEligiblePlansFromCode(input);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<PlanGroup>>> getPlansForClaim(HashMap<String, Object> input) {
        return apiService.getPlansForClaim(input);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> getDefaultDeviceDetails(HashMap<String, Object> input) {
        return apiService.getDefaultDeviceDetails(input);
    }

    @Override
    public Flowable<AlrelioResponse<PlanDetail>> applyActivationCode(HashMap<String, Object> input) {
        return apiService.applyActivationCode(input);
    }

    /**
     * The result wraps a list whose entries are themselves AlrelioResponse objects, one wrapper
     * per SoldPlan. Each entry carries its own response fields, so the outer wrapper alone does
     * not describe every plan.
     */
    @Override
    public Flowable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> activatePlans(HashMap<String, Object> input) {
        return apiService.activatePlans(input);
    }

    /**
     * Same nested shape as activatePlans: each SoldPlan arrives inside its own AlrelioResponse in
     * the list.
     */
    @Override
    public Flowable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> verifyAndActivatePlan(HashMap<String, Object> input) {
        return apiService.verifyAndActivatePlan(input);
    }

    /**
     * Returns a CreatePlan payload. The activate calls above instead return the nested per-plan
     * SoldPlan wrappers.
     */
    @Override
    public Flowable<AlrelioResponse<CreatePlan>> createSoldPlan(HashMap<String, Object> input) {
        return apiService.createSoldPlan(input);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<GuideTopic>>> getGuideTopic(HashMap<String, Object> input) {
        return apiService.getGuideTopic(input);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<GuideCategory>>> getGuideCategory(HashMap<String, Object> input) {
        return apiService.getGuideCategory(input);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<GuidePost>>> getGuidePost(HashMap<String, Object> input) {
        return apiService.getGuidePost(input);
    }

    /**
     * The payload is an untyped String-to-Object map, so the caller looks up values by key and
     * casts them.
     */
    @Override
    public Flowable<AlrelioResponse<HashMap<String, Object>>> likeDislikePost(HashMap<String, Object> input) {
        return apiService.likeDislikePost(input);
    }

    /**
     * checkClaimEligibility and checkVicinity below share the CheckEligibility payload type, while
     * checkAndRejectClaim returns CheckClaimReject.
     */
    @Override
    public Flowable<AlrelioResponse<CheckEligibility>> checkClaimEligibility(HashMap<String, Object> input) {
        return apiService.checkClaimEligibility(input);
    }

    @Override
    public Flowable<AlrelioResponse<CheckClaimReject>> checkAndRejectClaim(HashMap<String, Object> input) {
        return apiService.checkAndRejectClaim(input);
    }

    @Override
    public Flowable<AlrelioResponse<CheckEligibility>> checkVicinity(HashMap<String, Object> input) {
        return apiService.checkVicinity(input);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> setProductDetailsForUnregisterProduct(HashMap<String, Object> mapInputs) {
        return apiService.setProductDetailsForUnregisterProduct(mapInputs);
    }


    @Override
    public Flowable<AlrelioResponse<ArrayList<Vendor>>> getVendorList() {
        return apiService.getVendorList();
    }

    @Override
    public Flowable<AlrelioResponse> updateCourierDetails(HashMap<String, Object> input) {
        return apiService.updateCourierDetails(input);
    }

    /**
     * Returns a MaximumCourierAmountResponse. This class checks no amount against it; any such
     * comparison happens in the caller.
     */
    @Override
    public Flowable<AlrelioResponse<MaximumCourierAmountResponse>> getMaximumAllowedCourierAmount(HashMap<String, Object> input) {
        return apiService.getMaximumAllowedCourierAmount(input);
    }

    @Override
    public Flowable<AlrelioResponse<RequestStateResponse>> getRequestStates(HashMap<String, Object> input) {
        return apiService.getRequestStates(input);
    }

    @Override
    public Flowable<AlrelioResponse> generateToken(HashMap<String, Object> input) {
        return apiService.generateToken(input);
    }

    /**
     * Unlike the other methods, this returns a Retrofit Call rather than a Flowable, so the caller has
     * to execute or enqueue it. A Retrofit Call can run only once; use clone() to send it again.
     * source_dest is one string passed through unchanged, so it must already hold both endpoints
     * in the form apiService expects.
     */
    @Override
    public Call<HashMap<String, Object>> getTravelTimeBetweenTwoLatLng(String source_dest) {
        return apiService.getTravelTimeBetweenTwoLatLng(source_dest);
    }

    @Override
    public Flowable<AlrelioResponse<QrData>> fetchQrCodeData(HashMap<String, Object> input) {
        // fetchQrCodeData uses apiService's own addressing, while fetchQrCodeDataForTradeIn builds
        // its address from a caller-supplied base URL. Both return QrData.
        return apiService.fetchQrCodeData(input);
    }

    @Override
    public Flowable<AlrelioResponse> validateZipCode(HashMap<String, Object> input) {
        return apiService.validateZipCode(input);
    }

    @Override
    public Flowable<AlrelioResponse<RequiredPaymentParams>> getRequiredPaymentParams(HashMap<String, Object> requestDetails) {
        return apiService.getRequiredPaymentParams(requestDetails);
    }

    @Override
    public Flowable<AlrelioResponse> postQrDiagnosisResults(HashMap<String, Object> input) {
        return apiService.postQrDiagnosisResults(input);
    }

    @Override
    public Flowable<AlrelioResponse> initiateDiagnosis(HashMap<String, Object> request) {
        // The raw response carries no typed payload, so the caller must know what the diagnosis
        // start reply contains and cast it.
        return apiService.initiateDiagnosis(request);
    }

    /**
     * Same nested per-plan AlrelioResponse list as activatePlans and verifyAndActivatePlan.
     */
    @Override
    public Flowable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> verifyAndActivateVoucherPlan(HashMap<String, Object> input) {
        return apiService.verifyAndActivateVoucherPlan(input);
    }

    @Override
    public Flowable<AlrelioResponse<UpgradeOffers>> getUpgradeOffers(HashMap<String, Object> input) {
        // Returns one UpgradeOffers object. getModelDetails and getAvailableOptions below return
        // ModelDetails and UpgradeDetails, respectively.
        return apiService.getUpgradeOffers(input);
    }

    @Override
    public Flowable<AlrelioResponse<ModelDetails>> getModelDetails(HashMap<String, Object> request) {
        return apiService.getModelDetails(request);
    }

    @Override
    public Flowable<AlrelioResponse<UpgradeDetails>> getAvailableOptions(HashMap<String, Object> request) {
        return apiService.getAvailableOptions(request);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerPayableAmount>> getAdvancePay(HashMap<String, Object> request) {
        return apiService.getAdvancePay(request);
    }

    @Override
    public Flowable<AlrelioResponse<TradeInDetailResponse>> getTradeInRequest(String baseUrl, HashMap<String, Object> input) {
        // Joins baseUrl and the fixed path by plain concatenation with no separator added. A
        // baseUrl of api/v1/ gives api/v1/TradeIn/Consumer/getTradeInDetails, but api/v1 gives
        // api/v1TradeIn/Consumer/getTradeInDetails, so baseUrl must end with a slash. A null
        // baseUrl turns into the text null at the front.
        return apiService.getTradeInRequest(baseUrl + "TradeIn/Consumer/getTradeInDetails", input);
    }

    @Override
    public Flowable<AlrelioResponse<TradeInDetailResponse>> updateTradeInRequest(String baseUrl, HashMap<String, Object> input) {
        // Uses the same concatenation as getTradeInRequest with the update path. The combined
        // string is passed as the first argument, and the map follows unchanged.
        return apiService.updateTradeInRequest(baseUrl + "TradeIn/Consumer/updateTradeInDetails", input);
    }

    @Override
    public Flowable<AlrelioResponse<QrData>> fetchQrCodeDataForTradeIn(String baseUrl, HashMap<String, Object> input) {
        // Uses the same trailing-slash rule for baseUrl, here with the QR validation path. The
        // payload type QrData matches fetchQrCodeData.
        return apiService.fetchQrCodeDataForTradeIn(baseUrl + "TradeIn/Consumer/validateQRCode", input);
    }

    @Override
    public Flowable<AlrelioResponse<TradeInAmountResponse>> getTradeInCalculateAmount(String baseUrl, HashMap<String, Object> input) {
        // Uses the same concatenation with the amount calculation path. The payload is a
        // TradeInAmountResponse rather than the TradeInDetailResponse of the other trade-in calls.
        return apiService.getTradeInCalculateAmount(baseUrl + "TradeIn/Consumer/calculateTradeInAmount", input);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerServiceRequest>> routeServiceRequest(HashMap<String, Object> input) {
        // Returns a ConsumerServiceRequest, the same payload type as the raise calls, from a
        // separate apiService method.
        return apiService.routeServiceRequest(input);
    }

    @Override
    public Flowable<AlrelioResponse> saveDeviceCondition(HashMap<String, Object> input) {
        return apiService.saveDeviceCondition(input);
    }

    /**
     * getDeviceCondition returns a ConditionGroup, while saveDeviceCondition above returns only a
     * raw response with no typed payload.
     */
    @Override
    public Flowable<AlrelioResponse<ConditionGroup>> getDeviceCondition(HashMap<String, Object> input) {
        return apiService.getDeviceCondition(input);
    }

    @Override
    public Flowable<AlrelioResponse<PlanQuestionsResponse>> fetchPlanQuestions(HashMap<String, Object> input) {
        return apiService.fetchPlanQuestions(input);
    }

    /**
     * getExternalConsumer and getAlrelioTokenFromExternalAccessToken below both return a Consumer
     * payload. Any token handling beyond forwarding happens outside this class.
     */
    @Override
    public Flowable<AlrelioResponse<Consumer>> getExternalConsumer(HashMap<String, Object> input) {
        return apiService.getExternalConsumer(input);
    }

    @Override
    public Flowable<AlrelioResponse<Consumer>> getAlrelioTokenFromExternalAccessToken(HashMap<String, Object> input) {
        return apiService.getAlrelioTokenFromExternalAccessToken(input);
    }

    @Override
    public Flowable<AlrelioResponse<PaymentDetailsData>> getRazorPayPaymentStatus(HashMap<String, Object> request) {
        // The payload is PaymentDetailsData, unlike getPaymentStatus, which returns a list of
        // PaymentPurchaseResponse.
        return apiService.getRazorPayPaymentStatus(request);
    }

    @Override
    public Flowable<AlrelioResponse<PurchaseEligibility>> checkPurchaseEligibility(HashMap<String, Object> input) {
        return apiService.checkPurchaseEligibility(input);
    }

    /**
     * The map is String to Integer, the same value type as deleteServiceDoc, so only Integer
     * values compile.
     */
    @Override
    public Flowable<AlrelioResponse> confirmDocumentUpload(HashMap<String, Integer> input) {
        return apiService.confirmDocumentUpload(input);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<State>>> getStateCodes() {
        return apiService.getStateCodes();
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> addUnsupportedConsumerProduct(HashMap<String, Object> input) {
        return apiService.addUnsupportedConsumerProduct(input);
    }

    @Override
    public Flowable<AlrelioResponse> deleteAddress(HashMap<String, Object> mapInputs) {
        // deleteAddress returns a raw response, while deleteConsumerProduct returns a
        // ConsumerProduct, so their results are read differently.
        return apiService.deleteAddress(mapInputs);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<FAQTopic>>> getFAQs(HashMap<String, Object> input) {
        return apiService.getFAQs(input);
    }

    @Override
    public Flowable<AlrelioResponse<Assets>> getAssets(HashMap<String, Object> input) {
        return apiService.getAssets(input);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<Banner>>> getBanners(HashMap<String, Object> input) {
        return apiService.getBanners(input);
    }

    @Override
    public Flowable<AlrelioResponse<Consumer>> clearSessionOnLogout(HashMap<String, Object> mapInputs) {
        // Only forwards the request and returns a Consumer payload. This class keeps no session
        // state, so nothing is cleared locally here.
        return apiService.clearSessionOnLogout(mapInputs);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<PlanDocument>>> getPlanDocument(HashMap<String, Object> input) {
        return apiService.getPlanDocument(input);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<PlanPriceModel>>> getPlanPrice(HashMap<String, Object> mapInputs) {
        // The payload is a list of PlanPriceModel. Nothing here selects or totals the entries.
        return apiService.getPlanPrice(mapInputs);
    }

    @Override
    public Flowable<AlrelioResponse<CountryWrapper>> getCountries(HashMap<String, Object> input) {
        // Returns one CountryWrapper rather than a bare list, so the caller unwraps the countries
        // from it.
        return apiService.getCountries(input);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<DiagnosisData>>> getDiagnosisData(HashMap<String, Object> input) {
        return apiService.getDiagnosisData(input);
    }

    @Override
    public Flowable<AlrelioResponse> addPaymentInfo(HashMap<String, Object> input) {
        return apiService.addPaymentInfo(input);
    }

    @Override
    public Flowable<AlrelioResponse<DecisionMatrix>> getValueOfDecisionMatrix(HashMap<String, Object> query) {
        // The map is named query but is forwarded exactly like every other input map.
        return apiService.getValueOfDecisionMatrix(query);
    }

    @Override
    public Flowable<AlrelioResponse<PickupInstructions>> getServiceTypeDetails(HashMap<String, Object> input) {
        return apiService.getServiceTypeDetails(input);
    }

    /**
     * getPurchasedPlans returns SubscriptionPlanResponse. The two device calls below share
     * EnrolledConsumerProductResponse but use separate apiService methods.
     */
    @Override
    public Flowable<AlrelioResponse<SubscriptionPlanResponse>> getPurchasedPlans(HashMap<String, Object> request) {
        return apiService.getPurchasedPlans(request);
    }

    @Override
    public Flowable<AlrelioResponse<EnrolledConsumerProductResponse>> getEnrolledDevices(HashMap<String, Object> request) {
        return apiService.getEnrolledDevices(request);
    }

    @Override
    public Flowable<AlrelioResponse<EnrolledConsumerProductResponse>> fetchConsumerProductsWithEligiblePlans(HashMap<String, Object> request) {
        return apiService.fetchConsumerProductsWithEligiblePlans(request);
    }

    /**
     * getProductSubCategoryForPlan, getBrandsForPlan and getProductsForPlan each return a list for
     * one level of product selection. Each call is independent, so this class does not chain them.
     */
    @Override
    public Flowable<AlrelioResponse<ArrayList<ProductSubCategory>>> getProductSubCategoryForPlan(HashMap<String, Object> request) {
        return apiService.getProductSubCategoryForPlan(request);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<Brand>>> getBrandsForPlan(HashMap<String, Object> request) {
        return apiService.getBrandsForPlan(request);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<Product>>> getProductsForPlan(HashMap<String, Object> request) {
        return apiService.getProductsForPlan(request);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<EnrollmentPlanDetail>>> checkDeviceEligibility(HashMap<String, Object> input) {
        // The payload is a list of EnrollmentPlanDetail. An empty list is returned as is rather
        // than treated as ineligible here.
        return apiService.checkDeviceEligibility(input);
    }

    @Override
    public Flowable<AlrelioResponse<ConsumerProduct>> addDeviceToSubscription(HashMap<String, Object> input) {
        return apiService.addDeviceToSubscription(input);
    }

    @Override
    public Flowable<AlrelioResponse<AdvanceDetailResponse>> getAdvanceDetail(HashMap<String, Object> request) {
        return apiService.getAdvanceDetail(request);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<PayoutModes>>> getPayoutModes(HashMap<String, Object> input) {
        // Returns a list of PayoutModes. checkForHighRisk below returns a single HighRiskResponse
        // object.
        return apiService.getPayoutModes(input);
    }

    @Override
    public Flowable<AlrelioResponse<HighRiskResponse>> checkForHighRisk(HashMap<String, Object> input) {
        return apiService.checkForHighRisk(input);
    }

    @Override
    public Flowable<AlrelioResponse<ArrayList<ReplacementOptionResponse>>> getReplacementDeviceOptions(HashMap<String, Object> request) {
        // getReplacementDeviceOptions returns a typed option list, while
        // storeReplacementFulfillment below returns only a raw response, so the stored choice is
        // not echoed back typed.
        return apiService.getReplacementDeviceOptions(request);
    }

    @Override
    public Flowable<AlrelioResponse> storeReplacementFulfillment(HashMap<String, Object> request) {
        return apiService.storeReplacementFulfillment(request);
    }


}
