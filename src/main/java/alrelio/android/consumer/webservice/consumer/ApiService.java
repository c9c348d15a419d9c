/*
 * Declares the HTTP contract that Retrofit turns into a client for the consumer backend. Each
 * abstract method is one request, described by its verb, its relative path and its parameter
 * annotations, and its return type tells the converter what to decode from the reply. Most calls
 * are POSTs whose body is a string-keyed map, and most replies are wrapped in an AlrelioResponse
 * envelope whose type argument is the decoded payload. Relative paths are resolved against the
 * base URL set where the Retrofit instance is built, while the methods taking a Url argument let
 * callers choose the full address. The interface keeps no state, so any required order of calls
 * comes from callers and the server, not from these declarations.
 */
package alrelio.android.consumer.webservice.consumer;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

import alrelio.android.consumer.addDevice.gsx.details.RegisteredDevice;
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
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisData;

/**
 * Retrofit implements this interface at runtime with a proxy, so each method needs a verb
 * annotation and a supported return type. Flowable and Completable need an RxJava 2 call adapter
 * on the Retrofit builder. A returned Flowable sends nothing until it is subscribed. It then emits
 * one decoded reply and completes, or it signals an error for a non-2xx status or a failed decode.
 * Each new subscription sends a new request.
 */
public interface ApiService {

    /**
     * The map is serialized as the whole request body, so its keys are the top-level fields the
     * server receives. Here and for every other Body parameter, a null argument makes Retrofit
     * throw IllegalArgumentException when the call is built, before anything is sent.
     */
    @POST("CouponCode/setActivationCodes")
    Flowable<AlrelioResponse<CouponCode>> applyCouponCode(@Body HashMap<String, Object> parameters);

    /**
     * Takes no parameters, so the request has no body. Only the path and any headers added by the
     * configured HTTP client reach the server.
     */
    @GET("Consumer/appConfig")
    Flowable<AlrelioResponse<Config>> getAppConfig();

    /**
     * List payloads such as this one come back inside a successful envelope even when empty. An
     * empty list is therefore a normal emission, not an error signal on the Flowable.
     */
    @POST("ConsumerServicerequestDetails/getTypesOfDamages")
    Flowable<AlrelioResponse<ArrayList<DamageResponse>>> getDamageTypes(@Body HashMap<String, Object> parameters);

    @POST("ConsumerProduct/getPlanSubCategories")
    Flowable<AlrelioResponse<ArrayList<ProductSubCategory>>> getProductSubCategoryForPlan(@Body HashMap<String, Object> parameter);

    @POST("ConsumerProduct/getPlanBrandsForSubcategories")
    Flowable<AlrelioResponse<ArrayList<Brand>>> getBrandsForPlan(@Body HashMap<String, Object> parameter);

    @POST("ConsumerProduct/getFilteredPlanProducts")
    Flowable<AlrelioResponse<ArrayList<Product>>> getProductsForPlan(@Body HashMap<String, Object> parameter);

    /**
     * Shares its reply type with fetchEligiblePlansFromCode and getPlansForClaim. Code that
     * renders PlanGroup lists can take any of the three results without conversion.
     */
    @POST("ConsumerProduct/fetchEligiblePlans")
    Flowable<AlrelioResponse<ArrayList<PlanGroup>>> fetchEligiblePlans(@Body HashMap<String, Object> parameter);

    @POST("ConsumerProduct/getEligiblePlansFromCode")
    Flowable<AlrelioResponse<ArrayList<PlanGroup>>> fetchEligiblePlansFromCode(@Body HashMap<String, Object> parameter);

    /**
     * ConsumerPayableAmount is also the payload of getAdvancePay, getPayableAmount and
     * getConsumerServiceRequestPaymentStatus. Any change to that model affects how all four
     * replies decode.
     */
    @POST("OnlinePayment/getPayableAmount")
    Flowable<AlrelioResponse<ConsumerPayableAmount>> getPayableAmountForPlan(@Body HashMap<String, Object> parameters);

    @POST("Billing/getRequiredPaymentParams")
    Flowable<AlrelioResponse<RequiredPaymentParams>> getRequiredPaymentParams(@Body HashMap<String, Object> parameters);

    /**
     * The payload is decoded as CreatePlan, a different model from the SoldPlan entries that the
     * plan-activation calls return.
     */
    @POST("ConsumerProduct/createSoldPlan")
    Flowable<AlrelioResponse<CreatePlan>> createSoldPlan(@Body HashMap<String, Object> parameters);

    /**
     * This uses a raw AlrelioResponse. No payload type is declared, so the payload is not decoded
     * into a model. The same holds for every other raw AlrelioResponse in this interface.
     */
    @POST("OnlinePayment/addPaymentInfo")
    Flowable<AlrelioResponse> addPaymentInfo(@Body HashMap<String, Object> parameters);

    @POST("StripePayment/addSource")
    Flowable<AlrelioResponse> addSource(@Body HashMap<String, Object> parameters);

    @POST("StripePayment/charge")
    Flowable<AlrelioResponse> createCharge(@Body HashMap<String, Object> parameters);

    /**
     * The payload is a list in which each element is its own envelope around a SoldPlan. A
     * successful outer envelope does not mean each plan succeeded, so each element's own envelope
     * has to be checked. activatePlans and verifyAndActivateVoucherPlan use the same nesting.
     */
    @POST("ConsumerProduct/verifyAndUpdateSoldPlan")
    Flowable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> verifyAndActivatePlan(@Body HashMap<String, Object> parameters);

    /**
     * addDevice, addDeviceToSubscription, addUnsupportedConsumerProduct and verifyAndCreateProduct
     * all decode a ConsumerProduct. Only the path, and the keys the caller puts in the map, tell
     * them apart.
     */
    @POST("ConsumerProduct/addDevice")
    Flowable<AlrelioResponse<ConsumerProduct>> addDevice(@Body HashMap<String, Object> parameters);

    @POST("ConsumerProduct/addDeviceToSubscription")
    Flowable<AlrelioResponse<ConsumerProduct>> addDeviceToSubscription(@Body HashMap<String, Object> parameters);

    @POST("ConsumerProduct/addUnsupportedDevice")
    Flowable<AlrelioResponse<ConsumerProduct>> addUnsupportedConsumerProduct(@Body HashMap<String, Object> parameters);

    @POST("ConsumerProduct/verifyAndCreateProduct")
    Flowable<AlrelioResponse<ConsumerProduct>> verifyAndCreateProduct(@Body HashMap<String, Object> parameters);

    /**
     * The envelope is raw, so the OTP request only reports success or failure through the envelope
     * fields. The matching verification is createNewUser, which posts to Consumer/verifyOTP and
     * returns a ConsumerAuth payload.
     */
    @POST("Consumer/requestOTP")
    Flowable<AlrelioResponse> getOTP(@Body HashMap<String, Object> parameters);

    @POST("ConsumerProduct/getConsumerProductDetails")
    Flowable<AlrelioResponse<ConsumerProduct>> getConsumerProductDetails(@Body HashMap<String, Object> params);

    @POST("ConsumerProduct/getDevices")
    Flowable<AlrelioResponse<ConsumerProductsResponse>> getConsumerProducts(@Body HashMap<String, Object> parameters);

    @POST("ConsumerProduct/getRequestStates")
    Flowable<AlrelioResponse<RequestStateResponse>> getRequestStates(@Body HashMap<String, Object> parameters);

    /**
     * Posts to ConsumerProduct/getDeviceDetails, the path that decides what the server does. The
     * method name doesn't.
     */
    @POST("ConsumerProduct/getDeviceDetails")
    Flowable<AlrelioResponse<ConsumerProduct>> getConsumerProductFromCSRID(@Body HashMap<String, Object> parameters);

    /**
     * Sends the same path with the same reply type as getServiceHistory. The two methods build
     * identical requests for the same map, and only the parameters a caller supplies can make
     * their results differ.
     */
    @POST("ConsumerServicerequest/getConsumerServiceRequestDetails")
    Flowable<AlrelioResponse<ArrayList<ConsumerProduct>>> getDevicesUnderRepair(@Body HashMap<String, Object> parms);

    @POST("Notification/editNotification")
    Flowable<AlrelioResponse> editNotification(@Body HashMap<String, Object> params);

    @POST("Consumer/getNotifications")
    Flowable<AlrelioResponse<ArrayList<Notification>>> getNotifications(@Body HashMap<String, Object> parameters);

    @POST("ConsumerServicerequest/getConsumerServiceRequestDetails")
    Flowable<AlrelioResponse<ArrayList<ConsumerProduct>>> getServiceHistory(@Body HashMap<String, Object> parms);

    @POST("ConsumerFavouritelocation/getUserLocations")
    Flowable<AlrelioResponse<ArrayList<ConsumerAddress>>> getUserLocations(@Body HashMap<String, Object> parameters);

    /**
     * The body is the ConsumerAddress model itself, not a map. The request fields are that model's
     * serialized fields, and renaming a field there changes what the server receives.
     * updateLocation follows the same rule.
     */
    @POST("ConsumerFavouritelocation/addLocation")
    Flowable<AlrelioResponse<ConsumerAddress>> addLocation(@Body ConsumerAddress address);

    @POST("ConsumerFavouritelocation/updateLocation")
    Flowable<AlrelioResponse<ConsumerAddress>> updateLocation(@Body ConsumerAddress address);

    /**
     * Deletion is keyed only by whatever the parameter map holds. The raw envelope carries no copy
     * of the removed address.
     */
    @POST("ConsumerFavouritelocation/deleteAddress")
    Flowable<AlrelioResponse> deleteAddress(@Body HashMap<String, Object> parameters);

    @POST("Consumer/getProfile")
    Flowable<AlrelioResponse<Consumer>> getConsumerProfile(@Body HashMap<String, Object> parameters);

    @POST("Consumer/updateProfile")
    Flowable<AlrelioResponse<Consumer>> updateConsumerProfile(@Body HashMap<String, Object> parameters);

    /**
     * The name says user creation, but the request goes to the OTP verification path, and the
     * payload is the ConsumerAuth returned for it.
     */
    @POST("Consumer/verifyOTP")
    Flowable<AlrelioResponse<ConsumerAuth>> createNewUser(@Body HashMap<String, Object> parameters);

    @POST("Issuemaster/getIssuesList")
    Flowable<AlrelioResponse<ArrayList<Issue>>> getIssues(@Body HashMap<String, Object> parameters);

    /**
     * The map is typed String to String, so numeric values must be turned into strings before they
     * are put in. Other maps here take any Object.
     */
    @POST("Consumer/updateProfileImage")
    Flowable<AlrelioResponse> updateProfileImage(@Body HashMap<String, String> params);

    /**
     * The path mentions service availability, but the reply is decoded as a
     * LogisticsPartnerResponse, so that model defines which availability data callers can read.
     */
    @POST("ConsumerServicerequest/serviceAvailability")
    Flowable<AlrelioResponse<LogisticsPartnerResponse>> getLogisticsPartners(@Body HashMap<String, Object> parameters);

    /**
     * raiseOnSiteRequest, raisePickupDropRequest, raiseCarryInRequest and raiseNormalRequest share
     * the same body and reply types. The path alone selects the kind of service request the server
     * creates.
     */
    @POST("ConsumerServicerequest/scheduleRequest")
    Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseOnSiteRequest(@Body ConsumerServiceRequest consumerServiceRequest);

    @POST("ConsumerServicerequest/pickupdropRequest")
    Flowable<AlrelioResponse<ConsumerServiceRequest>> raisePickupDropRequest(@Body ConsumerServiceRequest consumerServiceRequest);

    @POST("ConsumerServicerequest/carryInRequest")
    Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseCarryInRequest(@Body ConsumerServiceRequest consumerServiceRequest);

    @POST("ConsumerServicerequest/raiseNormalRepair")
    Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseNormalRequest(@Body ConsumerServiceRequest consumerServiceRequest);

    /**
     * RescheduleRequest is also the body of changeDropOffCenter and schedulePickup. Its fields are
     * shared by three different server actions.
     */
    @POST("ConsumerServicerequest/rescheduleRequest")
    Flowable<AlrelioResponse<ConsumerServiceRequest>> rescheduleRequest(@Body RescheduleRequest rescheduleRequest);

    @POST("ConsumerServicerequest/routeServiceRequest")
    Flowable<AlrelioResponse<ConsumerServiceRequest>> routeServiceRequest(@Body HashMap<String, Object> params);

    @POST("WarrantyCheckDetails/fetchDeviceDetails")
    Flowable<AlrelioResponse<RegisteredDevice>> fetchProductDetails(@Body HashMap<String, Object> params);

    /**
     * The path is sent exactly as written, with a capital R in ConsumerServiceRequest, unlike the
     * other ConsumerServicerequest paths. Retrofit does not normalise case.
     */
    @POST("ConsumerServiceRequest/getServicetypeDetails")
    Flowable<AlrelioResponse<PickupInstructions>> getServiceTypeDetails(@Body HashMap<String, Object> parameters);

    @POST("ConsumerServicerequest/cancelRequest")
    Flowable<AlrelioResponse> cancelRepairRequest(@Body HashMap<String, Object> parameters);

    @POST("ConsumerServicerequest/requestDetails")
    Flowable<AlrelioResponse<RequestDetails>> getRequestDetails(@Body HashMap<String, Object> parameters);

    @POST("ConsumerServicerequest/trackRequest")
    Flowable<AlrelioResponse<TrackRequestResponse>> getTrackRequestDetails(@Body HashMap<String, Object> parameters);

    /**
     * Shares its ScheduleDate list type with getRescheduleSlots, so one slot-picking screen can
     * consume either result.
     */
    @POST("ConsumerServicerequest/getSlot")
    Flowable<AlrelioResponse<ArrayList<ScheduleDate>>> getTimeSlots(@Body HashMap<String, Object> params);

    @POST("ConsumerServicerequest/updateEstimation")
    Flowable<AlrelioResponse> updateEstimation(@Body HashMap<String, Object> params);

    /**
     * Despite the CarryIn path, the reply is a ServiceRetailLocationResponse wrapper rather than
     * the plain ServiceCenter list that getServiceLocationsForCarryIn returns. Callers must handle
     * the two shapes separately.
     */
    @POST("CarryIn/getServiceLocationsForAPR")
    Flowable<AlrelioResponse<ServiceRetailLocationResponse>> getServiceLocationsForCarryInWithoutProduct(@Body HashMap<String, Object> params);

    @POST("ConsumerServicerequest/getServiceLocationsForCarryIn")
    Flowable<AlrelioResponse<ArrayList<ServiceCenter>>> getServiceLocationsForCarryIn(@Body HashMap<String, Object> params);

    @POST("ConsumerServicerequest/updateServiceLocation")
    Flowable<AlrelioResponse<ConsumerServiceRequest>> changeDropOffCenter(@Body RescheduleRequest rescheduleRequest);

    @POST("ConsumerServicerequest/convertDropOffToPickup")
    Flowable<AlrelioResponse<ConsumerServiceRequest>> schedulePickup(@Body RescheduleRequest rescheduleRequest);

    /**
     * An ArrayList body is serialized as an array at the top level of the request, not as an
     * object. An empty list still sends a valid empty array.
     */
    @POST("ConsumerServicerequest/requestDocs")
    Flowable<AlrelioResponse> submitRequestDocs(@Body ArrayList<AttachFile> array);

    /**
     * Values are typed Integer, so identifiers held as longs or strings must be converted before
     * use. deleteServiceDoc has the same restriction.
     */
    @POST("ConsumerServicerequest/setDocumentStatus")
    Flowable<AlrelioResponse> confirmDocumentUpload(@Body HashMap<String, Integer> params);

    @POST("ConsumerServicerequest/ValidateSerialNumber")
    Flowable<AlrelioResponse> validateSerialNumber(@Body HashMap<String, Object> params);

    @POST("ConsumerServicerequestFeedback/rateServiceRequest")
    Flowable<AlrelioResponse> rateService(@Body RateRequest rateRequest);

    /**
     * BEROption is a model name used as it stands. The list is read from the server's screen
     * display configuration path.
     */
    @POST("ConsumerServicerequest/getCurrentStatusScreenDisplayconfig")
    Flowable<AlrelioResponse<ArrayList<BEROption>>> getBEROptions(@Body HashMap<String, Object> params);

    @POST("ConsumerServicerequest/updateAccessoriesStatus")
    Flowable<AlrelioResponse> takeAccessoriesAction(@Body HashMap<String, Object> params);

    @POST("ConsumerServicerequest/BERClaimRequest")
    Flowable<AlrelioResponse> takeBERAction(@Body HashMap<String, Object> params);

    @POST("ConsumerProduct/fetchCustomerPlans")
    Flowable<AlrelioResponse<ArrayList<PlanGroup>>> getPlansForClaim(@Body HashMap<String, Object> params);

    @POST("ConsumerProduct/defaultDeviceDetail")
    Flowable<AlrelioResponse<ConsumerProduct>> getDefaultDeviceDetails(@Body HashMap<String, Object> params);

    /**
     * Each entry is an untyped map, so callers read fields by key and cast the values themselves.
     * No model checks the shape at decode time.
     */
    @POST("ConsumerProduct/getModelName")
    Flowable<AlrelioResponse<ArrayList<HashMap<String, Object>>>> getModelName(@Body HashMap<String, Object> params);

    @POST("ConsumerServicerequest/rescheduleSlots")
    Flowable<AlrelioResponse<ArrayList<ScheduleDate>>> getRescheduleSlots(@Body HashMap<String, Object> params);

    /**
     * Claim flow calls differ in reply type. raiseClaimRequest yields a ConsumerClaimRequest,
     * while raiseRequestUnderClaim and raiseUnderClaimRequest yield a ConsumerServiceRequest.
     */
    @POST("ConsumerServicerequest/raiseNewClaim")
    Flowable<AlrelioResponse<ConsumerClaimRequest>> raiseClaimRequest(@Body HashMap<String, Object> params);

    @POST("ConsumerServicerequest/createRequest")
    Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseRequestUnderClaim(@Body HashMap<String, Object> params);

    @POST("ConsumerServicerequest/scheduleRepair")
    Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseUnderClaimRequest(@Body ConsumerServiceRequest consumerServiceRequest);

    @POST("ConsumerServicerequest/getInvoice")
    Flowable<AlrelioResponse<Invoice>> getInvoice(@Body HashMap<String, Object> params);

    @POST("ConsumerServicerequest/getAdvanceDetails")
    Flowable<AlrelioResponse<AdvanceDetailResponse>> getAdvanceDetail(@Body HashMap<String, Object> parameters);

    @POST("OnlinePayment/getAdvancePay")
    Flowable<AlrelioResponse<ConsumerPayableAmount>> getAdvancePay(@Body HashMap<String, Object> parameters);

    /**
     * The same ConsumerPayableAmount model is both the body and the payload. The object sent and
     * the object received share one serialized form, which getConsumerServiceRequestPaymentStatus
     * also relies on.
     */
    @POST("OnlinePayment/getPay")
    Flowable<AlrelioResponse<ConsumerPayableAmount>> getPayableAmount(@Body ConsumerPayableAmount payableAmount);

    /**
     * The payload is PaymentDetailsData, a different model from the ConsumerPayableAmount returned
     * by the other OnlinePayment lookups.
     */
    @POST("OnlinePayment/razor/status")
    Flowable<AlrelioResponse<PaymentDetailsData>> getRazorPayPaymentStatus(@Body HashMap<String, Object> params);

    @POST("Consumer/emailPlanPurchaseInvoice")
    Flowable<AlrelioResponse> emailPlanInvoice(@Body HashMap<String, Object> params);

    @POST("Consumer/emailInvoice")
    Flowable<AlrelioResponse> emailInvoice(@Body HashMap<String, Object> params);

    /**
     * Reuses the Invoice model from getInvoice for the amount payable to the consumer. Both
     * replies go through the same decoding.
     */
    @POST("ConsumerServicerequest/getAmountPayableToConsumer")
    Flowable<AlrelioResponse<Invoice>> getAmountPayableToConsumer(@Body HashMap<String, Object> params);

    @POST("OnlinePayment/getConsumerServicePaymentStatus")
    Flowable<AlrelioResponse<ConsumerPayableAmount>> getConsumerServiceRequestPaymentStatus(@Body ConsumerPayableAmount payableAmount);

    /**
     * The payload is a SubscriptionPlanResponse wrapper. getSoldPlanDetails returns a bare
     * PlanDetail list instead.
     */
    @POST("ConsumerProduct/getPurchasedPlans")
    Flowable<AlrelioResponse<SubscriptionPlanResponse>> getPurchasedPlans(@Body HashMap<String, Object> params);

    @POST("ConsumerProduct/getPurchaseHistory")
    Flowable<AlrelioResponse<ArrayList<PlanDetail>>> getSoldPlanDetails(@Body HashMap<String, Object> params);

    @POST("ConsumerProduct/getPlanDocuments")
    Flowable<AlrelioResponse<ArrayList<PlanDocument>>> getPlanDocument(@Body HashMap<String, Object> params);

    /**
     * getBillDocuments posts to this same path but decodes the list as AttachFile. The same server
     * reply is mapped onto whichever model the caller picked.
     */
    @POST("ConsumerProductDocument/retrieveProductDocs")
    Flowable<AlrelioResponse<ArrayList<ConsumerProductDoc>>> getProductDocuments(@Body HashMap<String, Object> param);

    /**
     * Shares its path with addProductDocuments but takes ConsumerProductDoc entries and decodes an
     * Object payload. addProductDocuments sends AttachFile entries and expects a raw envelope.
     */
    @POST("ConsumerProductDocument/addProductDocs")
    Flowable<AlrelioResponse<Object>> addProductDocs(@Body ArrayList<ConsumerProductDoc> docs);

    @POST("ConsumerProductDocument/retrieveProductDocs")
    Flowable<AlrelioResponse<ArrayList<AttachFile>>> getBillDocuments(@Body HashMap<String, Object> param);

    @POST("ConsumerProductDocument/addProductDocs")
    Flowable<AlrelioResponse> addProductDocuments(@Body ArrayList<AttachFile> documents);

    @POST("ConsumerProductDocument/deleteProductDocs")
    Flowable<AlrelioResponse> deleteProductDoc(@Body HashMap<String, Object> param);

    @POST("ConsumerServicerequestDocument/deleteServiceDocs")
    Flowable<AlrelioResponse> deleteServiceDoc(@Body HashMap<String, Integer> parameters);

    /**
     * Uses the same nested per-plan envelopes as verifyAndActivatePlan, so each inner response
     * must be checked on its own.
     */
    @POST("ConsumerProduct/activatePlan")
    Flowable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> activatePlans(@Body HashMap<String, Object> parameters);

    @POST("Consumer/logConsumerConsents")
    Flowable<AlrelioResponse> logConsumerConsents(@Body HashMap<String, Object> params);

    @POST("ConsumerServicerequest/getLogisticsRequestDetails")
    Flowable<AlrelioResponse<PickupDropLogisticsDetails>> getPickupDropLogisticsDetails(@Body HashMap<String, Object> params);

    @POST("ConsumerServicerequest/sendLogisticsDoc")
    Flowable<AlrelioResponse> sendLogisticsDoc(@Body HashMap<String, Object> params);

    @POST("Documents/retrieveDocs")
    Flowable<AlrelioResponse<ArrayList<DocumentGroup>>> getUserDocuments(@Body HashMap<String, Object> parameters);

    /**
     * The body is a list of untyped maps, each serialized as one array element. The reply is a
     * list of DocumentItem.
     */
    @POST("Documents/addDocs")
    Flowable<AlrelioResponse<ArrayList<DocumentItem>>> addUserDocument(@Body ArrayList<HashMap<String, Object>> array);

    @POST("Documents/deleteDocs")
    Flowable<AlrelioResponse> deleteUserDoc(@Body HashMap<String, Object> parameters);

    /**
     * The list elements are String to String maps, so numeric fields have to be sent as strings.
     */
    @POST("ConsumerDocument/addDocs")
    Flowable<AlrelioResponse<ArrayList<ConsumerDocument>>> addConsumerDocument(@Body ArrayList<HashMap<String, String>> array);

    @POST("Billing/validateZipcode")
    Flowable<AlrelioResponse> validateZipCode(@Body HashMap<String, Object> params);

    @POST("ConsumerServicerequest/addMoreIssues")
    Flowable<AlrelioResponse> addMoreIssues(@Body HashMap<String, Object> params);

    @POST("ConsumerProduct/getAvailableOptions")
    Flowable<AlrelioResponse<UpgradeDetails>> getAvailableOptions(@Body HashMap<String, Object> params);

    @POST("CarrierIntegration/getModelDetails")
    Flowable<AlrelioResponse<ModelDetails>> getModelDetails(@Body HashMap<String, Object> params);

    @POST("CarrierIntegration/getUpgradeOffersList")
    Flowable<AlrelioResponse<UpgradeOffers>> getUpgradeOffers(@Body HashMap<String, Object> params);

    @POST("DeviceConditions/getConditions")
    Flowable<AlrelioResponse<ConditionGroup>> getDeviceCondition(@Body HashMap<String, Object> params);

    @POST("ConsumerProduct/saveConditionsForDevice")
    Flowable<AlrelioResponse> saveDeviceCondition(@Body HashMap<String, Object> params);

    /**
     * Returns a plain Retrofit Call, not a Flowable. Nothing is sent until the caller executes it
     * or enqueues it. The empty GET path is allowed only because the Url parameter supplies the
     * full address. The reply is decoded straight into a HashMap, with no AlrelioResponse
     * envelope.
     */
    @GET()
    Call<HashMap<String, Object>> getTravelTimeBetweenTwoLatLng(@Url String url);

    @POST("ProductPricechart/getPriceCard")
    Flowable<AlrelioResponse<PriceModel>> getPriceCardEstimate(@Body HashMap<String, Object> params);

    /**
     * Voucher redemption returns the same nested per-plan envelopes as verifyAndActivatePlan.
     */
    @POST("Voucher/redeemVoucher")
    Flowable<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> verifyAndActivateVoucherPlan(@Body HashMap<String, Object> parameters);

    @POST("Claim/checkAndRejectClaim")
    Flowable<AlrelioResponse<CheckClaimReject>> checkAndRejectClaim(@Body HashMap<String, Object> parameters);

    /**
     * Logout decodes a Consumer payload rather than a raw envelope.
     */
    @POST("Consumer/clearSession")
    Flowable<AlrelioResponse<Consumer>> clearSessionOnLogout(@Body HashMap<String, Object> parms);

    @POST("Consumer/setDeviceToken")
    Flowable<AlrelioResponse> updatePushToken(@Body HashMap<String, Object> parameters);

    @POST("ConsumerProduct/fetchPlanQuestions")
    Flowable<AlrelioResponse<PlanQuestionsResponse>> fetchPlanQuestions(@Body HashMap<String, Object> parameters);

    @POST("ConsumerProduct/fetchConsumerProductsWithEligiblePlans")
    Flowable<AlrelioResponse<EnrolledConsumerProductResponse>> fetchConsumerProductsWithEligiblePlans(@Body HashMap<String, Object> parameters);

    @POST("ConsumerProduct/getPlanPriceByIdentifiers")
    Flowable<AlrelioResponse<ArrayList<PlanPriceModel>>> getPlanPrice(@Body HashMap<String, Object> parameters);

    @POST("ConsumerProduct/checkDeviceEligibilityForEnrollment")
    Flowable<AlrelioResponse<ArrayList<EnrollmentPlanDetail>>> checkDeviceEligibility(@Body HashMap<String, Object> parameters);

    @POST("Consumer/getPostBanners")
    Flowable<AlrelioResponse<ArrayList<Banner>>> getBanners(@Body HashMap<String, Object> parameters);

    /**
     * Payout modes come back as a list, so the empty-list case described for getDamageTypes
     * applies here too.
     */
    @POST("PayoutPayment/getPayoutModes")
    Flowable<AlrelioResponse<ArrayList<PayoutModes>>> getPayoutModes(@Body HashMap<String, Object> parameters);

    /**
     * checkVicinity and checkClaimEligibility both decode CheckEligibility, so one handler can
     * read either result.
     */
    @POST("PartnerServicelocation/checkInVicinity")
    Flowable<AlrelioResponse<CheckEligibility>> checkVicinity(@Body HashMap<String, Object> parameters);

    @POST("Claim/checkClaimEligibility")
    Flowable<AlrelioResponse<CheckEligibility>> checkClaimEligibility(@Body HashMap<String, Object> parameters);

    @POST("ConsumerServicerequest/checkForHighRiskRequest")
    Flowable<AlrelioResponse<HighRiskResponse>> checkForHighRisk(@Body HashMap<String, Object> parameters);

    @POST("RequestDocument/createRequestDocuments")
    Flowable<AlrelioResponse> submitPendingRequestDocuments(@Body HashMap<String, Object> parameters);

    @POST("RequestDocument/getDocumentDetails")
    Flowable<AlrelioResponse<ArrayList<DocumentResponse>>> getPendingDocs(@Body HashMap<String, Object> parameters);

    @POST("ConsumerServicerequest/replacementFulfillment")
    Flowable<AlrelioResponse> storeReplacementFulfillment(@Body HashMap<String, Object> parameters);

    @POST("ConsumerProduct/captureBootData")
    Flowable<AlrelioResponse> submitActivationData(@Body HashMap<String, Object> parameters);

    /**
     * The payload is a single DecisionMatrix object, and getReplacementDeviceOptions returns a
     * list of option responses.
     */
    @POST("ReplacementRequest/getValueOfDecisionMatrix")
    Flowable<AlrelioResponse<DecisionMatrix>> getValueOfDecisionMatrix(@Body HashMap<String, Object> params);

    @POST("DeviceOptions/getDisplayableDeviceOptions")
    Flowable<AlrelioResponse<ArrayList<ReplacementOptionResponse>>> getReplacementDeviceOptions(@Body HashMap<String, Object> params);

    @POST("CarryIn/generateToken")
    Flowable<AlrelioResponse> generateToken(@Body HashMap<String, Object> params);

    @POST("ConsumerServicerequest/getServiceAvailabilityWithLocations")
    Flowable<AlrelioResponse<ServiceModesResponse>> getServiceModesWithLocation(@Body HashMap<String, Object> params);

    @POST("SelfCourier/raiseSelfCourierRequest")
    Flowable<AlrelioResponse<ConsumerServiceRequest>> raiseSelfCourierRequest(@Body HashMap<String, Object> params);

    @POST("SelfCourier/updateCourierDetails")
    Flowable<AlrelioResponse> updateCourierDetails(@Body HashMap<String, Object> params);

    @POST("ConsumerProduct/setProductDetailsForUnregisteredProducts")
    Flowable<AlrelioResponse<ConsumerProduct>> setProductDetailsForUnregisterProduct(@Body HashMap<String, Object> param);

    /**
     * A GET without parameters. The vendor list depends only on the path and on headers added by
     * the client.
     */
    @GET("Logistics/getCourierVendorList")
    Flowable<AlrelioResponse<ArrayList<Vendor>>> getVendorList();

    @POST("SelfCourier/getMaximumAllowedCourierAmount")
    Flowable<AlrelioResponse<MaximumCourierAmountResponse>> getMaximumAllowedCourierAmount(@Body HashMap<String, Object> param);

    @POST("Consumer/getExternalConsumer")
    Flowable<AlrelioResponse<Consumer>> getExternalConsumer(@Body HashMap<String, Object> parameters);

    @POST("Consumer/getCountries")
    Flowable<AlrelioResponse<CountryWrapper>> getCountries(@Body HashMap<String, Object> parameters);

    /**
     * A POST with no Body parameter. Retrofit sends an empty request body, so the server gets no
     * fields from this call.
     */
    @POST("ConsumerServicerequest/getStateCodes")
    Flowable<AlrelioResponse<ArrayList<State>>> getStateCodes();

    /**
     * Sends a map with the external access token and decodes a Consumer payload. Any token the
     * server returns is read from that model.
     */
    @POST("Consumer/getTokenFromCookie")
    Flowable<AlrelioResponse<Consumer>> getAlrelioTokenFromExternalAccessToken(@Body HashMap<String, Object> params);

    @POST("Consumer/getApplicationLegalConfigs")
    Flowable<AlrelioResponse<LegalConfigWrapperList>> getApplicationLegalConfigs(@Body HashMap<String, Object> parameters);

    /**
     * DiagnosisData comes from the diagnosis SDK package, so this reply is decoded into a model
     * defined outside this app's data models.
     */
    @POST("Diagnosis/fetchDiagnosisData")
    Flowable<AlrelioResponse<ArrayList<DiagnosisData>>> getDiagnosisData(@Body HashMap<String, Object> params);

    @POST("Diagnosis/initiateDiagnosisProcess")
    Flowable<AlrelioResponse> initiateDiagnosis(@Body HashMap<String, Object> params);

    /**
     * Returns a TempConsumer. The tempAuth header value passed to addDefaultDeviceOfTempConsumer
     * is supplied separately by the caller, not by this signature.
     */
    @POST("TempConsumer/initialize")
    Flowable<AlrelioResponse<TempConsumer>> getTempConsumer(@Body HashMap<String, Object> params);

    /**
     * The token is sent in a tempAuth header on this call only. Retrofit leaves the header out
     * when the argument is null, so the server then sees no tempAuth value.
     */
    @POST("TempConsumer/addDefaultDevice")
    Flowable<AlrelioResponse<Consumer>> addDefaultDeviceOfTempConsumer(@Header("tempAuth") String token,
                                                                  @Body HashMap<String, Object> parameters);

    @POST("Consumer/addDefaultDevice")
    Flowable<AlrelioResponse<ConsumerProduct>> addDefaultDevice(@Body HashMap<String, Object> parameters);

    /**
     * The payment status payload is a list of PaymentPurchaseResponse. One status call can report
     * several purchase results.
     */
    @POST("OnlinePayment/postPaymentAction")
    Flowable<AlrelioResponse<ArrayList<PaymentPurchaseResponse>>> getPaymentStatus(@Body HashMap<String, Object> params);

    /**
     * getGuideTopic, getGuidePost and getGuideCategory all post to GuidePosts/getPosts and differ
     * only in the element model used to decode the list. The request parameters must match the
     * model the caller expects.
     */
    @POST("GuidePosts/getPosts")
    Flowable<AlrelioResponse<ArrayList<GuideTopic>>> getGuideTopic(@Body HashMap<String, Object> params);

    @POST("GuidePosts/getPosts")
    Flowable<AlrelioResponse<ArrayList<GuidePost>>> getGuidePost(@Body HashMap<String, Object> params);

    /**
     * The payload is an untyped map, so fields are read by key, with no model to check them.
     */
    @POST("GuidePosts/consumerFeedbackOnPost")
    Flowable<AlrelioResponse<HashMap<String, Object>>> likeDislikePost(@Body HashMap<String, Object> params);

    /**
     * The method name and the path are crossed with the next method. This one posts to
     * updateConsumerProduct, while addProductToMyDevices posts to addOrUpdateDevice.
     */
    @POST("ConsumerProduct/updateConsumerProduct")
    Flowable<AlrelioResponse<ConsumerProduct>> addOrUpdateDevice(@Body HashMap<String, Object> params);

    @POST("ConsumerProduct/addOrUpdateDevice")
    Flowable<AlrelioResponse<ConsumerProduct>> addProductToMyDevices(@Body HashMap<String, Object> parms);

    @POST("Product/fetchProductsByBrand")
    Flowable<AlrelioResponse<ProductVerificationWrapper>> getProductList(@Body HashMap<String, Object> params);

    /**
     * The payload is a boxed Boolean. If it is missing it arrives as null and must be checked
     * before unboxing.
     */
    @POST("StripePayment/pollPaymentStatus")
    Flowable<AlrelioResponse<Boolean>> pollPaymentStatus(@Body HashMap<String, Object> params);

    /**
     * fetchQrCodeDataForTradeIn decodes into the same QrData model but takes its address from a
     * Url argument.
     */
    @POST("QrCode/fetchQrCodeData")
    Flowable<AlrelioResponse<QrData>> fetchQrCodeData(@Body HashMap<String, Object> parameters);

    @POST("QrCode/addDiagnosis")
    Flowable<AlrelioResponse> postQrDiagnosisResults(@Body HashMap<String, Object> parameters);

    /**
     * A POST without a path in the annotation: the Url argument gives the whole destination. A
     * relative value is resolved against the base URL, and an absolute one replaces it. The same
     * holds for getTradeInRequest, getTradeInCalculateAmount and fetchQrCodeDataForTradeIn.
     */
    @POST
    Flowable<AlrelioResponse<TradeInDetailResponse>> updateTradeInRequest(@Url String url, @Body HashMap<String, Object> parameters);

    @POST
    Flowable<AlrelioResponse<TradeInDetailResponse>> getTradeInRequest(@Url String url, @Body HashMap<String, Object> parameters);

    /**
     * The trade-in amount is decoded as TradeInAmountResponse, while the two trade-in request
     * calls above return TradeInDetailResponse.
     */
    @POST
    Flowable<AlrelioResponse<TradeInAmountResponse>> getTradeInCalculateAmount(@Url String url, @Body HashMap<String, Object> parameters);

    @POST
    Flowable<AlrelioResponse<QrData>> fetchQrCodeDataForTradeIn(@Url String url, @Body HashMap<String, Object> params);

    /**
     * The url argument is the whole destination; an absolute url replaces the base URL entirely.
     * retrofit2.http.Body is the same annotation as the imported Body. Because the parameter is
     * already a RequestBody, it is sent as built, without the JSON converter, so its content type
     * is whatever the caller gave it. Like the call at 409, this method expects no AlrelioResponse
     * envelope from the reply.
     */
    @PUT
    io.reactivex.Completable uploadFileOnAmazon(@Url String url, @retrofit2.http.Body RequestBody requestBody);

    /**
     * The payload is a bare String. An envelope without a payload value yields null here, so
     * callers check it before use.
     */
    @POST("FileUpload/getUrl")
    Flowable<AlrelioResponse<String>> getFilePath(@Body HashMap<String, Object> param);

    /**
     * Reads the bucket details into an Assets model. The method takes no part in building the
     * upload request, which comes entirely from its own arguments.
     */
    @POST("FileUpload/getBucketDetails")
    Flowable<AlrelioResponse<Assets>> getAssets(@Body HashMap<String, Object> parameters);

    @POST("GuidePosts/getPosts")
    Flowable<AlrelioResponse<ArrayList<GuideCategory>>> getGuideCategory(@Body HashMap<String, Object> params);

    @POST("Product/getFAQCategoryList")
    Flowable<AlrelioResponse<ArrayList<FAQTopic>>> getFAQs(@Body HashMap<String, Object> params);

    /**
     * Posts to ConsumerProduct/checkActivationCode and decodes a PlanDetail. applyCouponCode uses
     * a different path and the CouponCode model.
     */
    @POST("ConsumerProduct/checkActivationCode")
    Flowable<AlrelioResponse<PlanDetail>> applyActivationCode(@Body HashMap<String, Object> parameters);

    /**
     * Shares the EnrolledConsumerProductResponse model with
     * fetchConsumerProductsWithEligiblePlans, so both replies are read the same way.
     */
    @POST("ConsumerProduct/getEnrolledDevices")
    Flowable<AlrelioResponse<EnrolledConsumerProductResponse>> getEnrolledDevices(@Body HashMap<String, Object> parameters);

    @POST("ConsumerProduct/checkPurchaseEligibility")
    Flowable<AlrelioResponse<PurchaseEligibility>> checkPurchaseEligibility(@Body HashMap<String, Object> parameters);

    /**
     * Deletion still decodes a ConsumerProduct payload, so a caller can read the affected product
     * from the reply if the server includes it.
     */
    @POST("ConsumerProduct/deleteConsumerProduct")
    Flowable<AlrelioResponse<ConsumerProduct>> deleteConsumerProduct(@Body HashMap<String, Object> param);
}
