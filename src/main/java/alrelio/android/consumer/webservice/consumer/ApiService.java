package alrelio.android.consumer.webservice.consumer;

import io.reactivex.f_2;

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
 * Retrofit builds the implementation of this interface. Every path here lacks a leading slash, so
 * it is appended to the base URL's path. Retrofit refuses a base URL that does not end in '/', and
 * adding a leading slash to a path here would drop the base path. Method names exist only on the
 * Java side: several methods post to the same route and differ only in the type the reply is
 * decoded into, and some names point to a different route than their own. Go by the annotation,
 * not the name.
 */
public interface ApiService {

    @POST("CouponCode/setActivationCodes")
    f_2<AlrelioResponse<CouponCode>> applyCouponCode(@Body HashMap<String, Object> parameters);

    @GET("Consumer/appConfig")
    f_2<AlrelioResponse<Config>> getAppConfig();

    @POST("ConsumerServicerequestDetails/getTypesOfDamages")
    f_2<AlrelioResponse<ArrayList<DamageResponse>>> getDamageTypes(@Body HashMap<String, Object> parameters);

    @POST("ConsumerProduct/getPlanSubCategories")
    f_2<AlrelioResponse<ArrayList<ProductSubCategory>>> getProductSubCategoryForPlan(@Body HashMap<String, Object> parameter);

    @POST("ConsumerProduct/getPlanBrandsForSubcategories")
    f_2<AlrelioResponse<ArrayList<Brand>>> getBrandsForPlan(@Body HashMap<String, Object> parameter);

    @POST("ConsumerProduct/getFilteredPlanProducts")
    f_2<AlrelioResponse<ArrayList<Product>>> getProductsForPlan(@Body HashMap<String, Object> parameter);

    @POST("ConsumerProduct/fetchEligiblePlans")
    f_2<AlrelioResponse<ArrayList<PlanGroup>>> fetchEligiblePlans(@Body HashMap<String, Object> parameter);

    @POST("ConsumerProduct/getEligiblePlansFromCode")
    f_2<AlrelioResponse<ArrayList<PlanGroup>>> fetchEligiblePlansFromCode(@Body HashMap<String, Object> parameter);

    @POST("OnlinePayment/getPayableAmount")
    f_2<AlrelioResponse<ConsumerPayableAmount>> getPayableAmountForPlan(@Body HashMap<String, Object> parameters);

    @POST("Billing/getRequiredPaymentParams")
    f_2<AlrelioResponse<RequiredPaymentParams>> getRequiredPaymentParams(@Body HashMap<String, Object> parameters);

    @POST("ConsumerProduct/createSoldPlan")
    f_2<AlrelioResponse<CreatePlan>> createSoldPlan(@Body HashMap<String, Object> parameters);

    /**
     * This uses a raw AlrelioResponse. No payload type is declared, so the payload is not decoded
     * into a model. The same holds for every other raw AlrelioResponse in this interface.
     */
    @POST("OnlinePayment/addPaymentInfo")
    f_2<AlrelioResponse> addPaymentInfo(@Body HashMap<String, Object> parameters);

    @POST("StripePayment/addSource")
    f_2<AlrelioResponse> addSource(@Body HashMap<String, Object> parameters);

    @POST("StripePayment/charge")
    f_2<AlrelioResponse> createCharge(@Body HashMap<String, Object> parameters);

    /**
     * Each element of the list is a full envelope with its own result. A successful outer response
     * does not mean every plan in it succeeded, so each element has to be checked.
     */
    @POST("ConsumerProduct/verifyAndUpdateSoldPlan")
    f_2<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> verifyAndActivatePlan(@Body HashMap<String, Object> parameters);

    @POST("ConsumerProduct/addDevice")
    f_2<AlrelioResponse<ConsumerProduct>> addDevice(@Body HashMap<String, Object> parameters);

    @POST("ConsumerProduct/addDeviceToSubscription")
    f_2<AlrelioResponse<ConsumerProduct>> addDeviceToSubscription(@Body HashMap<String, Object> parameters);

    @POST("ConsumerProduct/addUnsupportedDevice")
    f_2<AlrelioResponse<ConsumerProduct>> addUnsupportedConsumerProduct(@Body HashMap<String, Object> parameters);

    @POST("ConsumerProduct/verifyAndCreateProduct")
    f_2<AlrelioResponse<ConsumerProduct>> verifyAndCreateProduct(@Body HashMap<String, Object> parameters);

    @POST("Consumer/requestOTP")
    f_2<AlrelioResponse> getOTP(@Body HashMap<String, Object> parameters);

    @POST("ConsumerProduct/getConsumerProductDetails")
    f_2<AlrelioResponse<ConsumerProduct>> getConsumerProductDetails(@Body HashMap<String, Object> params);

    @POST("ConsumerProduct/getDevices")
    f_2<AlrelioResponse<ConsumerProductsResponse>> getConsumerProducts(@Body HashMap<String, Object> parameters);

    @POST("ConsumerProduct/getRequestStates")
    f_2<AlrelioResponse<RequestStateResponse>> getRequestStates(@Body HashMap<String, Object> parameters);

    /**
     * This posts to getDeviceDetails, not to a route named after CSRID.
     */
    @POST("ConsumerProduct/getDeviceDetails")
    f_2<AlrelioResponse<ConsumerProduct>> getConsumerProductFromCSRID(@Body HashMap<String, Object> parameters);

    /**
     * The route and the result type are the same as getServiceHistory. Only the parameters the
     * caller supplies set the two apart.
     */
    @POST("ConsumerServicerequest/getConsumerServiceRequestDetails")
    f_2<AlrelioResponse<ArrayList<ConsumerProduct>>> getDevicesUnderRepair(@Body HashMap<String, Object> parms);

    @POST("Notification/editNotification")
    f_2<AlrelioResponse> editNotification(@Body HashMap<String, Object> params);

    @POST("Consumer/getNotifications")
    f_2<AlrelioResponse<ArrayList<Notification>>> getNotifications(@Body HashMap<String, Object> parameters);

    /**
     * This shares its route and type with getDevicesUnderRepair; see the note there.
     */
    @POST("ConsumerServicerequest/getConsumerServiceRequestDetails")
    f_2<AlrelioResponse<ArrayList<ConsumerProduct>>> getServiceHistory(@Body HashMap<String, Object> parms);

    @POST("ConsumerFavouritelocation/getUserLocations")
    f_2<AlrelioResponse<ArrayList<ConsumerAddress>>> getUserLocations(@Body HashMap<String, Object> parameters);

    /**
     * The whole ConsumerAddress object is serialized as the body, unlike most methods here, which
     * take a parameter map.
     */
    @POST("ConsumerFavouritelocation/addLocation")
    f_2<AlrelioResponse<ConsumerAddress>> addLocation(@Body ConsumerAddress address);

    @POST("ConsumerFavouritelocation/updateLocation")
    f_2<AlrelioResponse<ConsumerAddress>> updateLocation(@Body ConsumerAddress address);

    @POST("ConsumerFavouritelocation/deleteAddress")
    f_2<AlrelioResponse> deleteAddress(@Body HashMap<String, Object> parameters);

    @POST("Consumer/getProfile")
    f_2<AlrelioResponse<Consumer>> getConsumerProfile(@Body HashMap<String, Object> parameters);

    @POST("Consumer/updateProfile")
    f_2<AlrelioResponse<Consumer>> updateConsumerProfile(@Body HashMap<String, Object> parameters);

    /**
     * Despite the method name, this posts to Consumer/verifyOTP, and the reply is decoded as
     * ConsumerAuth, not Consumer.
     */
    @POST("Consumer/verifyOTP")
    f_2<AlrelioResponse<ConsumerAuth>> createNewUser(@Body HashMap<String, Object> parameters);

    @POST("Issuemaster/getIssuesList")
    f_2<AlrelioResponse<ArrayList<Issue>>> getIssues(@Body HashMap<String, Object> parameters);

    /**
     * The map holds String values only. Numbers or nested objects must be turned into strings
     * before they go in.
     */
    @POST("Consumer/updateProfileImage")
    f_2<AlrelioResponse> updateProfileImage(@Body HashMap<String, String> params);

    @POST("ConsumerServicerequest/serviceAvailability")
    f_2<AlrelioResponse<LogisticsPartnerResponse>> getLogisticsPartners(@Body HashMap<String, Object> parameters);

    @POST("ConsumerServicerequest/scheduleRequest")
    f_2<AlrelioResponse<ConsumerServiceRequest>> raiseOnSiteRequest(@Body ConsumerServiceRequest consumerServiceRequest);

    @POST("ConsumerServicerequest/pickupdropRequest")
    f_2<AlrelioResponse<ConsumerServiceRequest>> raisePickupDropRequest(@Body ConsumerServiceRequest consumerServiceRequest);

    @POST("ConsumerServicerequest/carryInRequest")
    f_2<AlrelioResponse<ConsumerServiceRequest>> raiseCarryInRequest(@Body ConsumerServiceRequest consumerServiceRequest);

    @POST("ConsumerServicerequest/raiseNormalRepair")
    f_2<AlrelioResponse<ConsumerServiceRequest>> raiseNormalRequest(@Body ConsumerServiceRequest consumerServiceRequest);

    /**
     * A typed RescheduleRequest is the body. changeDropOffCenter and schedulePickup send the same
     * type to other routes.
     */
    @POST("ConsumerServicerequest/rescheduleRequest")
    f_2<AlrelioResponse<ConsumerServiceRequest>> rescheduleRequest(@Body RescheduleRequest rescheduleRequest);

    @POST("ConsumerServicerequest/routeServiceRequest")
    f_2<AlrelioResponse<ConsumerServiceRequest>> routeServiceRequest(@Body HashMap<String, Object> params);

    @POST("WarrantyCheckDetails/fetchDeviceDetails")
    f_2<AlrelioResponse<RegisteredDevice>> fetchProductDetails(@Body HashMap<String, Object> params);

    /**
     * This path is spelled ConsumerServiceRequest, with a capital R, unlike the other
     * ConsumerServicerequest routes. Paths are sent exactly as written.
     */
    @POST("ConsumerServiceRequest/getServicetypeDetails")
    f_2<AlrelioResponse<PickupInstructions>> getServiceTypeDetails(@Body HashMap<String, Object> parameters);

    @POST("ConsumerServicerequest/cancelRequest")
    f_2<AlrelioResponse> cancelRepairRequest(@Body HashMap<String, Object> parameters);

    @POST("ConsumerServicerequest/requestDetails")
    f_2<AlrelioResponse<RequestDetails>> getRequestDetails(@Body HashMap<String, Object> parameters);

    @POST("ConsumerServicerequest/trackRequest")
    f_2<AlrelioResponse<TrackRequestResponse>> getTrackRequestDetails(@Body HashMap<String, Object> parameters);

    @POST("ConsumerServicerequest/getSlot")
    f_2<AlrelioResponse<ArrayList<ScheduleDate>>> getTimeSlots(@Body HashMap<String, Object> params);

    @POST("ConsumerServicerequest/updateEstimation")
    f_2<AlrelioResponse> updateEstimation(@Body HashMap<String, Object> params);

    @POST("CarryIn/getServiceLocationsForAPR")
    f_2<AlrelioResponse<ServiceRetailLocationResponse>> getServiceLocationsForCarryInWithoutProduct(@Body HashMap<String, Object> params);

    @POST("ConsumerServicerequest/getServiceLocationsForCarryIn")
    f_2<AlrelioResponse<ArrayList<ServiceCenter>>> getServiceLocationsForCarryIn(@Body HashMap<String, Object> params);

    @POST("ConsumerServicerequest/updateServiceLocation")
    f_2<AlrelioResponse<ConsumerServiceRequest>> changeDropOffCenter(@Body RescheduleRequest rescheduleRequest);

    @POST("ConsumerServicerequest/convertDropOffToPickup")
    f_2<AlrelioResponse<ConsumerServiceRequest>> schedulePickup(@Body RescheduleRequest rescheduleRequest);

    /**
     * The body is a JSON array of AttachFile objects, not an object with named keys.
     */
    @POST("ConsumerServicerequest/requestDocs")
    f_2<AlrelioResponse> submitRequestDocs(@Body ArrayList<AttachFile> array);

    /**
     * The map holds Integer values only, so each parameter is serialized as a JSON number.
     */
    @POST("ConsumerServicerequest/setDocumentStatus")
    f_2<AlrelioResponse> confirmDocumentUpload(@Body HashMap<String, Integer> params);

    @POST("ConsumerServicerequest/ValidateSerialNumber")
    f_2<AlrelioResponse> validateSerialNumber(@Body HashMap<String, Object> params);

    @POST("ConsumerServicerequestFeedback/rateServiceRequest")
    f_2<AlrelioResponse> rateService(@Body RateRequest rateRequest);

    @POST("ConsumerServicerequest/getCurrentStatusScreenDisplayconfig")
    f_2<AlrelioResponse<ArrayList<BEROption>>> getBEROptions(@Body HashMap<String, Object> params);

    @POST("ConsumerServicerequest/updateAccessoriesStatus")
    f_2<AlrelioResponse> takeAccessoriesAction(@Body HashMap<String, Object> params);

    @POST("ConsumerServicerequest/BERClaimRequest")
    f_2<AlrelioResponse> takeBERAction(@Body HashMap<String, Object> params);

    @POST("ConsumerProduct/fetchCustomerPlans")
    f_2<AlrelioResponse<ArrayList<PlanGroup>>> getPlansForClaim(@Body HashMap<String, Object> params);

    @POST("ConsumerProduct/defaultDeviceDetail")
    f_2<AlrelioResponse<ConsumerProduct>> getDefaultDeviceDetails(@Body HashMap<String, Object> params);

    /**
     * Each item is an untyped map. Field names and value types are not checked when the reply is
     * decoded.
     */
    @POST("ConsumerProduct/getModelName")
    f_2<AlrelioResponse<ArrayList<HashMap<String, Object>>>> getModelName(@Body HashMap<String, Object> params);

    @POST("ConsumerServicerequest/rescheduleSlots")
    f_2<AlrelioResponse<ArrayList<ScheduleDate>>> getRescheduleSlots(@Body HashMap<String, Object> params);

    @POST("ConsumerServicerequest/raiseNewClaim")
    f_2<AlrelioResponse<ConsumerClaimRequest>> raiseClaimRequest(@Body HashMap<String, Object> params);

    @POST("ConsumerServicerequest/createRequest")
    f_2<AlrelioResponse<ConsumerServiceRequest>> raiseRequestUnderClaim(@Body HashMap<String, Object> params);

    @POST("ConsumerServicerequest/scheduleRepair")
    f_2<AlrelioResponse<ConsumerServiceRequest>> raiseUnderClaimRequest(@Body ConsumerServiceRequest consumerServiceRequest);

    @POST("ConsumerServicerequest/getInvoice")
    f_2<AlrelioResponse<Invoice>> getInvoice(@Body HashMap<String, Object> params);

    @POST("ConsumerServicerequest/getAdvanceDetails")
    f_2<AlrelioResponse<AdvanceDetailResponse>> getAdvanceDetail(@Body HashMap<String, Object> parameters);

    @POST("OnlinePayment/getAdvancePay")
    f_2<AlrelioResponse<ConsumerPayableAmount>> getAdvancePay(@Body HashMap<String, Object> parameters);

    /**
     * The body is a ConsumerPayableAmount object, and the reply is decoded into the same type.
     */
    @POST("OnlinePayment/getPay")
    f_2<AlrelioResponse<ConsumerPayableAmount>> getPayableAmount(@Body ConsumerPayableAmount payableAmount);

    @POST("OnlinePayment/razor/status")
    f_2<AlrelioResponse<PaymentDetailsData>> getRazorPayPaymentStatus(@Body HashMap<String, Object> params);

    @POST("Consumer/emailPlanPurchaseInvoice")
    f_2<AlrelioResponse> emailPlanInvoice(@Body HashMap<String, Object> params);

    @POST("Consumer/emailInvoice")
    f_2<AlrelioResponse> emailInvoice(@Body HashMap<String, Object> params);

    @POST("ConsumerServicerequest/getAmountPayableToConsumer")
    f_2<AlrelioResponse<Invoice>> getAmountPayableToConsumer(@Body HashMap<String, Object> params);

    @POST("OnlinePayment/getConsumerServicePaymentStatus")
    f_2<AlrelioResponse<ConsumerPayableAmount>> getConsumerServiceRequestPaymentStatus(@Body ConsumerPayableAmount payableAmount);

    @POST("ConsumerProduct/getPurchasedPlans")
    f_2<AlrelioResponse<SubscriptionPlanResponse>> getPurchasedPlans(@Body HashMap<String, Object> params);

    @POST("ConsumerProduct/getPurchaseHistory")
    f_2<AlrelioResponse<ArrayList<PlanDetail>>> getSoldPlanDetails(@Body HashMap<String, Object> params);

    @POST("ConsumerProduct/getPlanDocuments")
    f_2<AlrelioResponse<ArrayList<PlanDocument>>> getPlanDocument(@Body HashMap<String, Object> params);

    /**
     * The same route as getBillDocuments, with each item decoded as ConsumerProductDoc instead of
     * AttachFile.
     */
    @POST("ConsumerProductDocument/retrieveProductDocs")
    f_2<AlrelioResponse<ArrayList<ConsumerProductDoc>>> getProductDocuments(@Body HashMap<String, Object> param);

    /**
     * The same route as addProductDocuments. This one serializes ConsumerProductDoc items and
     * types the reply payload as Object.
     */
    @POST("ConsumerProductDocument/addProductDocs")
    f_2<AlrelioResponse<Object>> addProductDocs(@Body ArrayList<ConsumerProductDoc> docs);

    /**
     * This shares retrieveProductDocs with getProductDocuments; here each item is read as an
     * AttachFile.
     */
    @POST("ConsumerProductDocument/retrieveProductDocs")
    f_2<AlrelioResponse<ArrayList<AttachFile>>> getBillDocuments(@Body HashMap<String, Object> param);

    /**
     * This posts to addProductDocs like addProductDocs above, but sends AttachFile items and
     * declares no payload type.
     */
    @POST("ConsumerProductDocument/addProductDocs")
    f_2<AlrelioResponse> addProductDocuments(@Body ArrayList<AttachFile> documents);

    @POST("ConsumerProductDocument/deleteProductDocs")
    f_2<AlrelioResponse> deleteProductDoc(@Body HashMap<String, Object> param);

    /**
     * As with confirmDocumentUpload, only Integer values fit this map.
     */
    @POST("ConsumerServicerequestDocument/deleteServiceDocs")
    f_2<AlrelioResponse> deleteServiceDoc(@Body HashMap<String, Integer> parameters);

    /**
     * This has the same nested envelope as verifyAndActivatePlan, with one result per plan.
     */
    @POST("ConsumerProduct/activatePlan")
    f_2<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> activatePlans(@Body HashMap<String, Object> parameters);

    @POST("Consumer/logConsumerConsents")
    f_2<AlrelioResponse> logConsumerConsents(@Body HashMap<String, Object> params);

    @POST("ConsumerServicerequest/getLogisticsRequestDetails")
    f_2<AlrelioResponse<PickupDropLogisticsDetails>> getPickupDropLogisticsDetails(@Body HashMap<String, Object> params);

    @POST("ConsumerServicerequest/sendLogisticsDoc")
    f_2<AlrelioResponse> sendLogisticsDoc(@Body HashMap<String, Object> params);

    @POST("Documents/retrieveDocs")
    f_2<AlrelioResponse<ArrayList<DocumentGroup>>> getUserDocuments(@Body HashMap<String, Object> parameters);

    /**
     * Each element is a separate map and becomes one JSON object in the array body.
     */
    @POST("Documents/addDocs")
    f_2<AlrelioResponse<ArrayList<DocumentItem>>> addUserDocument(@Body ArrayList<HashMap<String, Object>> array);

    @POST("Documents/deleteDocs")
    f_2<AlrelioResponse> deleteUserDoc(@Body HashMap<String, Object> parameters);

    /**
     * Each document is a map of String to String, so every field value is sent as a JSON string.
     */
    @POST("ConsumerDocument/addDocs")
    f_2<AlrelioResponse<ArrayList<ConsumerDocument>>> addConsumerDocument(@Body ArrayList<HashMap<String, String>> array);

    @POST("Billing/validateZipcode")
    f_2<AlrelioResponse> validateZipCode(@Body HashMap<String, Object> params);

    @POST("ConsumerServicerequest/addMoreIssues")
    f_2<AlrelioResponse> addMoreIssues(@Body HashMap<String, Object> params);

    @POST("ConsumerProduct/getAvailableOptions")
    f_2<AlrelioResponse<UpgradeDetails>> getAvailableOptions(@Body HashMap<String, Object> params);

    @POST("CarrierIntegration/getModelDetails")
    f_2<AlrelioResponse<ModelDetails>> getModelDetails(@Body HashMap<String, Object> params);

    @POST("CarrierIntegration/getUpgradeOffersList")
    f_2<AlrelioResponse<UpgradeOffers>> getUpgradeOffers(@Body HashMap<String, Object> params);

    @POST("DeviceConditions/getConditions")
    f_2<AlrelioResponse<ConditionGroup>> getDeviceCondition(@Body HashMap<String, Object> params);

    @POST("ConsumerProduct/saveConditionsForDevice")
    f_2<AlrelioResponse> saveDeviceCondition(@Body HashMap<String, Object> params);

    @GET()
    Call<HashMap<String, Object>> getTravelTimeBetweenTwoLatLng(@Url String url);

    @POST("ProductPricechart/getPriceCard")
    f_2<AlrelioResponse<PriceModel>> getPriceCardEstimate(@Body HashMap<String, Object> params);

    /**
     * This has the same nested envelope as verifyAndActivatePlan, even though the route is under
     * Voucher.
     */
    @POST("Voucher/redeemVoucher")
    f_2<AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>>> verifyAndActivateVoucherPlan(@Body HashMap<String, Object> parameters);

    @POST("Claim/checkAndRejectClaim")
    f_2<AlrelioResponse<CheckClaimReject>> checkAndRejectClaim(@Body HashMap<String, Object> parameters);

    @POST("Consumer/clearSession")
    f_2<AlrelioResponse<Consumer>> clearSessionOnLogout(@Body HashMap<String, Object> parms);

    @POST("Consumer/setDeviceToken")
    f_2<AlrelioResponse> updatePushToken(@Body HashMap<String, Object> parameters);

    @POST("ConsumerProduct/fetchPlanQuestions")
    f_2<AlrelioResponse<PlanQuestionsResponse>> fetchPlanQuestions(@Body HashMap<String, Object> parameters);

    @POST("ConsumerProduct/fetchConsumerProductsWithEligiblePlans")
    f_2<AlrelioResponse<EnrolledConsumerProductResponse>> fetchConsumerProductsWithEligiblePlans(@Body HashMap<String, Object> parameters);

    @POST("ConsumerProduct/getPlanPriceByIdentifiers")
    f_2<AlrelioResponse<ArrayList<PlanPriceModel>>> getPlanPrice(@Body HashMap<String, Object> parameters);

    @POST("ConsumerProduct/checkDeviceEligibilityForEnrollment")
    f_2<AlrelioResponse<ArrayList<EnrollmentPlanDetail>>> checkDeviceEligibility(@Body HashMap<String, Object> parameters);

    @POST("Consumer/getPostBanners")
    f_2<AlrelioResponse<ArrayList<Banner>>> getBanners(@Body HashMap<String, Object> parameters);

    @POST("PayoutPayment/getPayoutModes")
    f_2<AlrelioResponse<ArrayList<PayoutModes>>> getPayoutModes(@Body HashMap<String, Object> parameters);

    @POST("PartnerServicelocation/checkInVicinity")
    f_2<AlrelioResponse<CheckEligibility>> checkVicinity(@Body HashMap<String, Object> parameters);

    @POST("Claim/checkClaimEligibility")
    f_2<AlrelioResponse<CheckEligibility>> checkClaimEligibility(@Body HashMap<String, Object> parameters);

    @POST("ConsumerServicerequest/checkForHighRiskRequest")
    f_2<AlrelioResponse<HighRiskResponse>> checkForHighRisk(@Body HashMap<String, Object> parameters);

    @POST("RequestDocument/createRequestDocuments")
    f_2<AlrelioResponse> submitPendingRequestDocuments(@Body HashMap<String, Object> parameters);

    @POST("RequestDocument/getDocumentDetails")
    f_2<AlrelioResponse<ArrayList<DocumentResponse>>> getPendingDocs(@Body HashMap<String, Object> parameters);

    @POST("ConsumerServicerequest/replacementFulfillment")
    f_2<AlrelioResponse> storeReplacementFulfillment(@Body HashMap<String, Object> parameters);

    @POST("ConsumerProduct/captureBootData")
    f_2<AlrelioResponse> submitActivationData(@Body HashMap<String, Object> parameters);

    @POST("ReplacementRequest/getValueOfDecisionMatrix")
    f_2<AlrelioResponse<DecisionMatrix>> getValueOfDecisionMatrix(@Body HashMap<String, Object> params);

    @POST("DeviceOptions/getDisplayableDeviceOptions")
    f_2<AlrelioResponse<ArrayList<ReplacementOptionResponse>>> getReplacementDeviceOptions(@Body HashMap<String, Object> params);

    @POST("CarryIn/generateToken")
    f_2<AlrelioResponse> generateToken(@Body HashMap<String, Object> params);

    @POST("ConsumerServicerequest/getServiceAvailabilityWithLocations")
    f_2<AlrelioResponse<ServiceModesResponse>> getServiceModesWithLocation(@Body HashMap<String, Object> params);

    @POST("SelfCourier/raiseSelfCourierRequest")
    f_2<AlrelioResponse<ConsumerServiceRequest>> raiseSelfCourierRequest(@Body HashMap<String, Object> params);

    @POST("SelfCourier/updateCourierDetails")
    f_2<AlrelioResponse> updateCourierDetails(@Body HashMap<String, Object> params);

    @POST("ConsumerProduct/setProductDetailsForUnregisteredProducts")
    f_2<AlrelioResponse<ConsumerProduct>> setProductDetailsForUnregisterProduct(@Body HashMap<String, Object> param);

    @GET("Logistics/getCourierVendorList")
    f_2<AlrelioResponse<ArrayList<Vendor>>> getVendorList();

    @POST("SelfCourier/getMaximumAllowedCourierAmount")
    f_2<AlrelioResponse<MaximumCourierAmountResponse>> getMaximumAllowedCourierAmount(@Body HashMap<String, Object> param);

    @POST("Consumer/getExternalConsumer")
    f_2<AlrelioResponse<Consumer>> getExternalConsumer(@Body HashMap<String, Object> parameters);

    @POST("Consumer/getCountries")
    f_2<AlrelioResponse<CountryWrapper>> getCountries(@Body HashMap<String, Object> parameters);

    @POST("ConsumerServicerequest/getStateCodes")
    f_2<AlrelioResponse<ArrayList<State>>> getStateCodes();

    @POST("Consumer/getTokenFromCookie")
    f_2<AlrelioResponse<Consumer>> getAlrelioTokenFromExternalAccessToken(@Body HashMap<String, Object> params);

    @POST("Consumer/getApplicationLegalConfigs")
    f_2<AlrelioResponse<LegalConfigWrapperList>> getApplicationLegalConfigs(@Body HashMap<String, Object> parameters);

    @POST("Diagnosis/fetchDiagnosisData")
    f_2<AlrelioResponse<ArrayList<DiagnosisData>>> getDiagnosisData(@Body HashMap<String, Object> params);

    @POST("Diagnosis/initiateDiagnosisProcess")
    f_2<AlrelioResponse> initiateDiagnosis(@Body HashMap<String, Object> params);

    @POST("TempConsumer/initialize")
    f_2<AlrelioResponse<TempConsumer>> getTempConsumer(@Body HashMap<String, Object> params);

    /**
     * The token goes in a per-call tempAuth header and is not part of the body. Retrofit leaves
     * out a header whose value is null, so a null token sends the request with no tempAuth header
     * at all.
     */
    @POST("TempConsumer/addDefaultDevice")
    f_2<AlrelioResponse<Consumer>> addDefaultDeviceOfTempConsumer(@Header("tempAuth") String token,
                                                                  @Body HashMap<String, Object> parameters);

    @POST("Consumer/addDefaultDevice")
    f_2<AlrelioResponse<ConsumerProduct>> addDefaultDevice(@Body HashMap<String, Object> parameters);

    @POST("OnlinePayment/postPaymentAction")
    f_2<AlrelioResponse<ArrayList<PaymentPurchaseResponse>>> getPaymentStatus(@Body HashMap<String, Object> params);

    /**
     * getGuideTopic, getGuidePost and getGuideCategory share GuidePosts/getPosts. The request
     * parameters choose what the server sends back. The converter fits the reply to whichever type
     * the caller's method declares and never checks that it matches what was asked for, so the
     * method and the parameters must agree.
     */
    @POST("GuidePosts/getPosts")
    f_2<AlrelioResponse<ArrayList<GuideTopic>>> getGuideTopic(@Body HashMap<String, Object> params);

    /**
     * This uses the same route as getGuideTopic and getGuideCategory, decoded as GuidePost items.
     */
    @POST("GuidePosts/getPosts")
    f_2<AlrelioResponse<ArrayList<GuidePost>>> getGuidePost(@Body HashMap<String, Object> params);

    /**
     * The payload is an untyped map, so callers read its keys by name with no model to check them.
     */
    @POST("GuidePosts/consumerFeedbackOnPost")
    f_2<AlrelioResponse<HashMap<String, Object>>> likeDislikePost(@Body HashMap<String, Object> params);

    /**
     * This posts to updateConsumerProduct. The addOrUpdateDevice route belongs to
     * addProductToMyDevices below, so check the annotation before swapping one method for the
     * other.
     */
    @POST("ConsumerProduct/updateConsumerProduct")
    f_2<AlrelioResponse<ConsumerProduct>> addOrUpdateDevice(@Body HashMap<String, Object> params);

    /**
     * This posts to addOrUpdateDevice, the route whose name matches addOrUpdateDevice above. The
     * two methods are not interchangeable.
     */
    @POST("ConsumerProduct/addOrUpdateDevice")
    f_2<AlrelioResponse<ConsumerProduct>> addProductToMyDevices(@Body HashMap<String, Object> parms);

    @POST("Product/fetchProductsByBrand")
    f_2<AlrelioResponse<ProductVerificationWrapper>> getProductList(@Body HashMap<String, Object> params);

    /**
     * The payload is a single Boolean inside the envelope.
     */
    @POST("StripePayment/pollPaymentStatus")
    f_2<AlrelioResponse<Boolean>> pollPaymentStatus(@Body HashMap<String, Object> params);

    @POST("QrCode/fetchQrCodeData")
    f_2<AlrelioResponse<QrData>> fetchQrCodeData(@Body HashMap<String, Object> parameters);

    @POST("QrCode/addDiagnosis")
    f_2<AlrelioResponse> postQrDiagnosisResults(@Body HashMap<String, Object> parameters);

    /**
     * These four methods have no path in the annotation, so the url argument is required and
     * decides the route for each call. A relative url resolves against the base URL, and an
     * absolute one replaces it. The body still goes through the same JSON conversion as the
     * fixed-path methods.
     */
    @POST
    f_2<AlrelioResponse<TradeInDetailResponse>> updateTradeInRequest(@Url String url, @Body HashMap<String, Object> parameters);

    @POST
    f_2<AlrelioResponse<TradeInDetailResponse>> getTradeInRequest(@Url String url, @Body HashMap<String, Object> parameters);

    @POST
    f_2<AlrelioResponse<TradeInAmountResponse>> getTradeInCalculateAmount(@Url String url, @Body HashMap<String, Object> parameters);

    @POST
    f_2<AlrelioResponse<QrData>> fetchQrCodeDataForTradeIn(@Url String url, @Body HashMap<String, Object> params);

    /**
     * The url argument is the whole destination; an absolute url replaces the base URL entirely.
     * retrofit2.http.Body is the same annotation as the imported Body. Because the parameter is
     * already a RequestBody, it is sent as built, without the JSON converter, so its content type
     * is whatever the caller gave it. Like the call at 409, this method expects no AlrelioResponse
     * envelope from the reply.
     */
    @PUT
    io.reactivex.b_2 uploadFileOnAmazon(@Url String url, @retrofit2.http.Body RequestBody requestBody);

    /**
     * The payload is a single String inside the envelope.
     */
    @POST("FileUpload/getUrl")
    f_2<AlrelioResponse<String>> getFilePath(@Body HashMap<String, Object> param);

    @POST("FileUpload/getBucketDetails")
    f_2<AlrelioResponse<Assets>> getAssets(@Body HashMap<String, Object> parameters);

    /**
     * This is the third method on GuidePosts/getPosts, decoded as GuideCategory items.
     */
    @POST("GuidePosts/getPosts")
    f_2<AlrelioResponse<ArrayList<GuideCategory>>> getGuideCategory(@Body HashMap<String, Object> params);

    @POST("Product/getFAQCategoryList")
    f_2<AlrelioResponse<ArrayList<FAQTopic>>> getFAQs(@Body HashMap<String, Object> params);

    @POST("ConsumerProduct/checkActivationCode")
    f_2<AlrelioResponse<PlanDetail>> applyActivationCode(@Body HashMap<String, Object> parameters);

    @POST("ConsumerProduct/getEnrolledDevices")
    f_2<AlrelioResponse<EnrolledConsumerProductResponse>> getEnrolledDevices(@Body HashMap<String, Object> parameters);

    @POST("ConsumerProduct/checkPurchaseEligibility")
    f_2<AlrelioResponse<PurchaseEligibility>> checkPurchaseEligibility(@Body HashMap<String, Object> parameters);

    @POST("ConsumerProduct/deleteConsumerProduct")
    f_2<AlrelioResponse<ConsumerProduct>> deleteConsumerProduct(@Body HashMap<String, Object> param);
}
