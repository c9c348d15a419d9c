/*
 * Declares the server calls as a Retrofit interface that Retrofit.create turns into a working
 * client. Methods with a fixed path resolve it against the client's base URL. Methods with a @Url
 * parameter send to whatever full URL the caller passes. Replies are parsed into AlrelioResponse
 * wrappers and delivered as RxJava Single values, while the upload methods return Completable
 * because only success or failure matters. With the RxJava2 adapter, a request is made only when
 * the returned Single or Completable is subscribed, once per subscription.
 */
package alrelio.consumer.mirrortestsdk.webservice.consumer

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Url

import alrelio.consumer.mirrortestsdk.crackdetection.models.CrackDConfig
import alrelio.consumer.mirrortestsdk.crackdetection.models.CrackDetectionResponse
import alrelio.consumer.mirrortestsdk.data.models.ActivatePlan
import alrelio.consumer.mirrortestsdk.data.models.CheckDiagnosisResponse
import alrelio.consumer.mirrortestsdk.data.models.Config
import alrelio.consumer.mirrortestsdk.data.models.DetailsForConsumer
import alrelio.consumer.mirrortestsdk.data.models.DiagnosisResultData
import alrelio.consumer.mirrortestsdk.data.models.EligibleDevice
import alrelio.consumer.mirrortestsdk.data.models.TempConsumer
import alrelio.consumer.mirrortestsdk.webservice.model.AlrelioResponse

/**
 * Interface to represent different methods required for communication with server.
 */


interface ApiService {

    /**
     * The relative path is appended to the base URL's path, so a base ending in v5/ yields
     * .../v5/Consumer/appConfig.
     */
    @GET("Consumer/appConfig")
    fun getAppConfigAsync(): Single<AlrelioResponse<Config>>

    /**
     * The converter writes the map entries as fields of the JSON request body.
     */
    @POST("TempConsumer/initialize")
    fun getTempConsumer(@Body body: HashMap<String, Any?>?): Single<AlrelioResponse<TempConsumer>>


    /**
     * The explicit header sets the request Content-Type, and the reply's data is a single string.
     */
    @Headers("Content-Type:application/json")
    @POST("FileUpload/getUrl")
    fun getFilePath(@Body body: HashMap<String, Any>): Single<AlrelioResponse<String>>

    /**
     * Kotlin picks between the two uploadFileOnAmazon overloads by argument types: four parts
     * here, one RequestBody below.
     */
    @PUT
    fun uploadFileOnAmazon(@Url url: String, @Part px_phonefront: MultipartBody.Part, @Part px_phonerear: MultipartBody.Part, @Part px_lock: MultipartBody.Part, @Part px_phoneinfo: MultipartBody.Part): Completable

    /**
     * Sends the given body as the whole PUT request with the body's own media type, and
     * Completable signals only completion or an error.
     */
    @PUT
    fun uploadFileOnAmazon(@Url url: String, @Body video: RequestBody): Completable


    @Multipart
    @POST
    fun callCrackDetectionApi(
            @Url cd_url: String,
            @Part image: MultipartBody.Part,
            @Part("deviceSize") deviceSize: RequestBody,
            @Part("ConsumerID") consumerId: RequestBody,
            @Part("ProductUniqueID") imei: RequestBody,
            @Part("color0") color_0: RequestBody,
            @Part("numberOfImages") numberOfImages: RequestBody
    ): Single<AlrelioResponse<CrackDetectionResponse>>



    /**
     * Unlike the call above, no file part is sent here: the image is referenced through img_url,
     * and x-access-token is added as a per-call header.
     */
    @Multipart
    @POST
    fun  callCrackDAfterImageUploaded(
            @Header("x-access-token") accessToken: String,
            @Url cd_url: String,
            @Part("img_url") img_url: RequestBody,
            @Part("metadata") metadata: RequestBody,
            @Part("deviceSize") deviceSize: RequestBody,
            @Part("ConsumerID") consumerId: RequestBody,
            @Part("ProductUniqueID") imei: RequestBody,
            @Part("qrSize") qrSize: RequestBody,
            @Part("qrFrame") qrFrame: RequestBody,
            @Part("ConsumerProductID") prodId: RequestBody,
            @Part("source") sourceType: RequestBody
    ): Single<AlrelioResponse<CrackDetectionResponse>>


    /**
     * A GET with only a header and a full URL, whose reply is parsed as CrackDConfig.
     */
    @GET
    fun getCrackDConfig(
            @Header("x-access-token") accessToken: String,
            @Url configUrl: String
    ): Single<AlrelioResponse<CrackDConfig>>

    /**
     * Four-image overload, chosen over the next one by argument count. Both post to the
     * caller-given URL with the same text fields.
     */
    @Multipart
    @POST
    fun callCrackDetectionApiV6(
            @Header("x-access-token") accessToken: String,
            @Url cd_url: String,
            @Part image1: MultipartBody.Part,
            @Part image2: MultipartBody.Part,
            @Part image3: MultipartBody.Part,
            @Part image4: MultipartBody.Part,
            @Part("metadata") metadata: RequestBody,
            @Part("deviceSize") deviceSize: RequestBody,
            @Part("ConsumerID") consumerId: RequestBody,
            @Part("ProductUniqueID") imei: RequestBody,
            @Part("qrSize") qrSize: RequestBody,
            @Part("qrFrame") qrFrame: RequestBody,
            @Part("ConsumerProductID") prodId: RequestBody,
            @Part("source") sourceType: RequestBody
    ): Single<AlrelioResponse<CrackDetectionResponse>>


    /**
     * Single-image overload of the call above.
     */
    @Multipart
    @POST
    fun callCrackDetectionApiV6(
            @Header("x-access-token") accessToken: String,
            @Url cd_url: String,
            @Part image: MultipartBody.Part,
            @Part("metadata") metadata: RequestBody,
            @Part("deviceSize") deviceSize: RequestBody,
            @Part("ConsumerID") consumerId: RequestBody,
            @Part("ProductUniqueID") imei: RequestBody,
            @Part("qrSize") qrSize: RequestBody,
            @Part("qrFrame") qrFrame: RequestBody,
            @Part("ConsumerProductID") prodId: RequestBody,
            @Part("source") sourceType: RequestBody
    ): Single<AlrelioResponse<CrackDetectionResponse>>


    /**
     * The map here allows null values, unlike the carrier calls below.
     */
    @POST("Diagnosis/addDeviceDiagnosis")
    fun postDiagnosisResults(@Body body: HashMap<String, Any?>): Single<AlrelioResponse<DiagnosisResultData>>


    /**
     * This and the carrier calls below share one pattern: a POST of a JSON map to a fixed path
     * with one parsed reply.
     */
    @POST("CarrierIntegration/checkDiagnosisRequired")
    fun checkDiagnosisRequired(@Body body: HashMap<String, Any>): Single<AlrelioResponse<CheckDiagnosisResponse>>


    /***
     Method to check eligibility of the device for Carrier Customers
     */
    @POST("CarrierIntegration/checkDeviceEligibilityForPlan")
    fun checkDeviceEligibilityForPlan(@Body body: HashMap<String, Any>): Single<AlrelioResponse<EligibleDevice>>


    /*
    Method to get details for the consumer from carrier
     */

    @POST("CarrierIntegration/getDetailsForConsumer")
    fun getDetailsForConsumer(@Body body: HashMap<String, Any>): Single<AlrelioResponse<DetailsForConsumer>>

    /*
    Method to post mirror test failure details to carrier
     */

    @POST("CarrierIntegration/postMirrorTestFailure")
    fun postDetailsToCarrier(@Body body: HashMap<String, Any>): Single<AlrelioResponse<CheckDiagnosisResponse>>

    /*
   Method to activate a carrier plan
    */

    @POST("CarrierIntegration/activatePlan")
    fun activatePlan(@Body body: HashMap<String, Any>): Single<AlrelioResponse<ActivatePlan>>


}
