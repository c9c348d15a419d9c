/*
 * Exposes the remote endpoints as RemoteApi by passing every call straight to a wrapped
 * ApiService. Each method hands its arguments over in the same order and returns the service's
 * Single or Completable unchanged, with no mapping, retries, threading or error handling added
 * here. Because of that, when a request runs and how its failures reach callers are decided by
 * service and by whoever subscribes. The only state is the service reference given at
 * construction.
 */
package alrelio.consumer.mirrortestsdk.data.remote

import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import alrelio.consumer.mirrortestsdk.crackdetection.models.CrackDConfig
import alrelio.consumer.mirrortestsdk.crackdetection.models.CrackDetectionResponse
import alrelio.consumer.mirrortestsdk.data.models.ActivatePlan
import alrelio.consumer.mirrortestsdk.data.models.CheckDiagnosisResponse
import alrelio.consumer.mirrortestsdk.data.models.Config
import alrelio.consumer.mirrortestsdk.data.models.DetailsForConsumer
import alrelio.consumer.mirrortestsdk.data.models.DiagnosisResultData
import alrelio.consumer.mirrortestsdk.data.models.EligibleDevice
import alrelio.consumer.mirrortestsdk.data.models.TempConsumer
import alrelio.consumer.mirrortestsdk.webservice.consumer.ApiService
import alrelio.consumer.mirrortestsdk.webservice.model.AlrelioResponse

/**
 * service is fixed at construction and shared by every call; since RemoteApi extends ApiService,
 * another RemoteApi could also be passed in.
 */
class RemoteApiImpl(private val service: ApiService) : RemoteApi {

    /**
     * The target url is supplied per call rather than fixed, so callers choose the endpoint each
     * time; one image part plus five text parts are forwarded.
     */
    override fun callCrackDetectionApi(
        url: String,
        imagenBlack: MultipartBody.Part,
        deviceSizeBody: RequestBody,
        consumerIDBody: RequestBody,
        productUniqueID: RequestBody,
        color0Body: RequestBody,
        numberOfImagesBody: RequestBody
    ): Single<AlrelioResponse<CrackDetectionResponse>> {
        // Several parameters share the RequestBody type, so swapping two of them here still
        // compiles but sends each value in the other's position; keep the order identical to the
        // parameter list.
        return service.callCrackDetectionApi(
            url,
            imagenBlack,
            deviceSizeBody,
            consumerIDBody,
            productUniqueID,
            color0Body,
            numberOfImagesBody
        )
    }

    /**
     * postDetailsToCarrier and checkDiagnosisRequired both yield CheckDiagnosisResponse, and each
     * map body is forwarded exactly as given.
     */
    override fun postDetailsToCarrier(body: HashMap<String, Any>): Single<AlrelioResponse<CheckDiagnosisResponse>> {
        return service.postDetailsToCarrier(body)
    }

    override fun checkDiagnosisRequired(body: HashMap<String, Any>): Single<AlrelioResponse<CheckDiagnosisResponse>> {
        return service.checkDiagnosisRequired(body)
    }

    override fun activatePlan(body: HashMap<String, Any>): Single<AlrelioResponse<ActivatePlan>> {
        return service.activatePlan(body)
    }

    override fun getDetailsForConsumer(body: HashMap<String, Any>): Single<AlrelioResponse<DetailsForConsumer>> {
        return service.getDetailsForConsumer(body)
    }

    override fun getAppConfigAsync(): Single<AlrelioResponse<Config>> {
        return service.getAppConfigAsync()
    }

    /**
     * Unlike the map-based calls, the access token travels as an explicit argument alongside the
     * url.
     */
    override fun getCrackDConfig(
        xAccessToken: String,
        url: String
    ): Single<AlrelioResponse<CrackDConfig>> {
        return service.getCrackDConfig(xAccessToken, url)
    }

    override fun checkDeviceEligibilityForPlan(body: HashMap<String, Any>): Single<AlrelioResponse<EligibleDevice>> {
        return service.checkDeviceEligibilityForPlan(body)
    }

    /**
     * Four-image overload with a base image plus red, blue and green parts; the one-image overload
     * below differs only by those three parts, and Kotlin picks between them by argument count and
     * types.
     */
    override fun callCrackDetectionApiV6(
        xAccessToken: String,
        url: String,
        imageFile: MultipartBody.Part,
        imageFileRed: MultipartBody.Part,
        imageFileBlue: MultipartBody.Part,
        imageFileGreen: MultipartBody.Part,
        metaData: RequestBody,
        deviceSizeBody: RequestBody,
        consumerIDBody: RequestBody,
        productUniqueID: RequestBody,
        qrSizeBody: RequestBody,
        qrFrameBody: RequestBody,
        consumerProductID: RequestBody,
        appName: RequestBody
    ): Single<AlrelioResponse<CrackDetectionResponse>> {
        return service.callCrackDetectionApiV6(
            xAccessToken, url, imageFile, imageFileRed, imageFileBlue, imageFileGreen, metaData, deviceSizeBody, consumerIDBody,
            productUniqueID, qrSizeBody, qrFrameBody, consumerProductID, appName
        )
    }

    override fun callCrackDetectionApiV6(
        xAccessToken: String,
        url: String,
        imageFile: MultipartBody.Part,
        metaData: RequestBody,
        deviceSizeBody: RequestBody,
        consumerIDBody: RequestBody,
        productUniqueID: RequestBody,
        qrSizeBody: RequestBody,
        qrFrameBody: RequestBody,
        consumerProductID: RequestBody,
        appName: RequestBody
    ): Single<AlrelioResponse<CrackDetectionResponse>> {
        return service.callCrackDetectionApiV6(
            xAccessToken, url, imageFile, metaData, deviceSizeBody, consumerIDBody,
            productUniqueID, qrSizeBody, qrFrameBody, consumerProductID, appName
        )
    }

    override fun getFilePath(params: HashMap<String, Any>): Single<AlrelioResponse<String>> {
        return service.getFilePath(params)
    }

    /**
     * There are two upload overloads, one taking a single raw RequestBody and one taking four
     * multipart images; both return Completable, signalling only success or failure with no body.
     */
    override fun uploadFileOnAmazon(url: String, image: RequestBody): Completable {
        return service.uploadFileOnAmazon(url, image)
    }

    override fun uploadFileOnAmazon(
        url: String,
        image: MultipartBody.Part,
        imageRed: MultipartBody.Part,
        imageBlue: MultipartBody.Part,
        imageGreen: MultipartBody.Part
    ): Completable {
        return service.uploadFileOnAmazon(url,image,imageRed,imageBlue,imageGreen)
    }

    /**
     * Takes the same text parts as the one-image V6 call but sends imageUrl as a RequestBody in
     * place of an image file part.
     */
    override fun callCrackDAfterImageUploaded(
        xAccessToken: String,
        url: String,
        imageUrl: RequestBody,
        metaData: RequestBody,
        deviceSizeBody: RequestBody,
        consumerIDBody: RequestBody,
        productUniqueID: RequestBody,
        qrSizeBody: RequestBody,
        qrFrameBody: RequestBody,
        consumerProductID: RequestBody,
        appName: RequestBody
    ): Single<AlrelioResponse<CrackDetectionResponse>> {
        return service.callCrackDAfterImageUploaded(
            xAccessToken,
            url,
            imageUrl,
            metaData,
            deviceSizeBody,
            consumerIDBody,
            productUniqueID,
            qrSizeBody,
            qrFrameBody,
            consumerProductID,
            appName
        )
    }

    /**
     * The value type Any? lets entries carry null; getTempConsumer below also accepts a null map
     * itself, and both are forwarded without checks.
     */
    override fun postDiagnosisResults(params: HashMap<String, Any?>): Single<AlrelioResponse<DiagnosisResultData>> {
       return service.postDiagnosisResults(params)
    }

    override fun getTempConsumer(map: HashMap<String, Any?>?): Single<AlrelioResponse<TempConsumer>> {
        return service.getTempConsumer(map)
    }
}
