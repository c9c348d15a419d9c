/*
 * Builds the parameter objects passed to the diagnosis and mirror-test SDKs, using preferences,
 * the default device and app config, and reads saved diagnosis results back. The QR builder calls
 * createFeatureParameter, which calls createBaseFeatureParameter, and each step adds fields in an
 * apply block. The crack-detection and base builders take the auth token from "TempAuth" when
 * Flavour.kycRequired is set, and from "AccessToken" otherwise. They pair that token with the
 * app-name resource in a UniqueIdentifier, and createSourceFeatureParameter does the same. The
 * base and source builders also copy diagnosis config events field by field into the mirror SDK's
 * event type.
 */
@file:JvmName("DiagnosisParameterFactory")

package alrelio.android.consumer.util

import android.content.Context
import android.os.Bundle
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import alrelio.android.consumer.R
import alrelio.android.consumer.android.AlrelioApp
import alrelio.android.consumer.common.config.Flavour
import alrelio.android.consumer.data.AlrelioPreferences
import alrelio.android.consumer.data.models.ConsumerProduct
import alrelio.android.consumer.diagnosis.models.QrData
import alrelio.android.consumer.diagnosis.models.events.DiagnosisConfigEvent
import alrelio.consumer.diagnosissdk.diagnosis.constants.IS_BACK_BUTTON_PRESSED
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisData
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter
import alrelio.consumer.mirrortestsdk.crackdetection.models.CrackDetectionParameters
import alrelio.consumer.mirrortestsdk.data.models.DiagnosisConfigEvent as MirrorDiagnosisConfigEvent
import alrelio.consumer.mirrortestsdk.data.models.FlavourSpecificHandle
import alrelio.consumer.mirrortestsdk.data.models.UniqueIdentifier

/**
 * A null context gives an empty name.
 */
fun getAppName(context: Context?): String {
    return context?.getString(R.string.rest_client_app_name) ?: ""
}

/**
 * Each flag is true only when the app-name resource equals that exact string, so at most one is
 * set. A null context leaves all of them false.
 */
fun createFlavourHandle(context: Context?): FlavourSpecificHandle {
    return FlavourSpecificHandle().apply {
        val appName = context?.getString(R.string.rest_client_app_name)
        isTenor = appName == "Valemont"
        isOnePlus = appName == "Kestrel"
        isGlyde = appName == "Tradewell"
        isLava = appName == "Ashgrove"
        isMedion = appName == "Helmford"
    }
}

/**
 * Later assignments replace earlier ones, so shouldSkipMirrorTest ends up false.
 */
fun createCrackDetectionParameters(pref: AlrelioPreferences?, context: Context?) =
    CrackDetectionParameters().apply {
        consumerID = pref?.getConsumerId()?.toString()
        shouldSkipMirrorTest = true
        shouldPushToDiagnosis = false
        enableScalingFactor = true
        val appName = getAppName(context)
        val authToken =
            if (Flavour.kycRequired) pref?.getString("TempAuth")
            else pref?.getString("AccessToken")
        uniqueIdentifier = UniqueIdentifier(appName, authToken)
        shouldSkipMirrorTest = false
        shouldUploadCroppedImage = true
        // productUniqueId is set only when a default device exists; otherwise it keeps its initial
        // value.
        if (AlrelioApp.getDefaultDevice() != null) {
            val defaultDeviceProduct: ConsumerProduct =
                AlrelioApp.getDefaultDevice()
            productUniqueId = defaultDeviceProduct.productUniqueID
        }
        isTwoQRCode = false
        countryCode = pref?.getString("CountryCode")
    }

/**
 * testType 0 means the PerformanceTest entry is never added here, and isMandatory is always true.
 * qrCodeID is null when qrData is null.
 */
fun createQrFeatureParameter(
    pref: AlrelioPreferences?,
    qrData: QrData?,
    shouldShowResult: Boolean, context: Context?, featureList: ArrayList<String>?
) =
    createFeatureParameter(
        pref,
        featureList,
        shouldShowResult, true, context,
        0,
    ).apply {
        qrCodeID = qrData?.qrCodeID
    }

fun createFeatureParameter(
    pref: AlrelioPreferences?,
    featureList: ArrayList<String>?,
    shouldShowResult: Boolean,
    isMandatoryParameter: Boolean,
    context: Context?,
    testType: Int?,
): DiagnosisFeatureParameter {
    // diagnosisSource is always 1 on this path.
    return createBaseFeatureParameter(
        pref, shouldShowResult, 1, context,
    ).apply {
        // toStringList returns the same list reference, so null stays null.
        this.featureList = featureList.toStringList()
        isMandatory = isMandatoryParameter

        // The extra test is added only when the flavour flag is set and testType is 1 or 2.
        if (Flavour.shouldAddInternalTestInBulkTest && (testType == 1 || testType == 2)) {
            addCustomTestListDuringTypeSelection = listOf("PerformanceTest")
        }
    }
}

/**
 * The results of getDefaultDevice, the preferences and AppConfigHelper are read at call time. The
 * returned object is not updated when they change later.
 */
fun createBaseFeatureParameter(
    pref: AlrelioPreferences?,
    shouldShowResult: Boolean,
    diagnosisSource: Int,
    context: Context?,
) =
    DiagnosisFeatureParameter().apply {
        this. shouldShowResult = shouldShowResult
        this.diagnosisSource = diagnosisSource
        if (AlrelioApp.getDefaultDevice() != null) {
            val defaultDeviceProduct: ConsumerProduct =
                AlrelioApp.getDefaultDevice()
            // The product's unique ID is stored in the imei field.
            defaultDeviceProduct.productUniqueID.also {
                imei = it
            }
        }
        val appName = getAppName(context)
        val authToken =
            if (Flavour.kycRequired) pref?.getString("TempAuth") else pref?.getString(
                "AccessToken"
            )
        uniqueIdentifier = UniqueIdentifier(appName, authToken)
        // A null config map becomes an empty map.
        diagnosisConfig = AppConfigHelper.getDiagnosisConfig().convertConfigEvents()
        countryCode = AppConfigHelper.resolveCountryCode(false)
        // countryID is set only for a positive configured ID. In both branches, countryCode
        // replaces the value assigned on the previous line.
        if (AppConfigHelper.getCountryId() > 0) {
            countryID = AppConfigHelper.getCountryId().toString()
            countryCode = AppConfigHelper.resolveCountryCode(false)
        } else {
            countryCode = AppConfigHelper.resolveCountryCode(true)
        }
        flavourSpecificHandle = createFlavourHandle(context)
        consumerId = pref?.getConsumerId()?.toString()
        // This map holds only ConsumerID, which is "" when there are no preferences or no ID.
        dataToSendServer = hashMapOf<String, String>(
            "ConsumerID" to (pref?.getConsumerId()?.toString() ?: "")
        )
        appVersion = 97.toString()
    }

fun ArrayList<String>?.toStringList(): List<String>? = this

/**
 * Same fields as createBaseFeatureParameter, except that diagnosisSource comes from the caller and
 * neither shouldShowResult nor appVersion is set.
 */
fun createSourceFeatureParameter(
    diagnosisSource: Int,
    pref: AlrelioPreferences?,
    context: Context?,
): DiagnosisFeatureParameter {
    return DiagnosisFeatureParameter().apply {
        this.diagnosisSource = diagnosisSource
        if (AlrelioApp.getDefaultDevice() != null) {
            val defaultDeviceProduct: ConsumerProduct =
                AlrelioApp.getDefaultDevice()
            defaultDeviceProduct.productUniqueID.also {
                imei = it
            }
        }
        val appName = getAppName(context)
        val authToken =
            if (Flavour.kycRequired) pref?.getString("TempAuth") else pref?.getString(
                "AccessToken"
            )
        uniqueIdentifier = UniqueIdentifier(appName, authToken)
        diagnosisConfig = AppConfigHelper.getDiagnosisConfig().convertConfigEvents()
        countryCode = AppConfigHelper.resolveCountryCode(false)
        if (AppConfigHelper.getCountryId() > 0) {
            countryID = AppConfigHelper.getCountryId().toString()
            countryCode = AppConfigHelper.resolveCountryCode(false)
        } else {
            countryCode = AppConfigHelper.resolveCountryCode(true)
        }
        flavourSpecificHandle = createFlavourHandle(context)
        consumerId = pref?.getConsumerId()?.toString()
        dataToSendServer = hashMapOf<String, String>(
            "ConsumerID" to (pref?.getConsumerId()?.toString() ?: "")
        )
    }
}

/**
 * Keys are kept as they are. A null receiver gives an empty map.
 */
fun HashMap<String, DiagnosisConfigEvent>?.convertConfigEvents(): HashMap<String, MirrorDiagnosisConfigEvent> {
    val configMap = HashMap<String, MirrorDiagnosisConfigEvent>()
    this?.let {
        for ((key, value) in it) {
            configMap[key] = value.convertConfigEvent()
        }
    }
    return configMap
}

/**
 * A null event gives an object with every field null except isShowNotAvailable, which defaults to
 * true.
 */
fun DiagnosisConfigEvent?.convertConfigEvent() =
    MirrorDiagnosisConfigEvent().apply {
        this.groupName = this@convertConfigEvent?.groupName
        this.displayName = this@convertConfigEvent?.displayName
        this.eventUnits = this@convertConfigEvent?.eventUnits
        this.eventNames = this@convertConfigEvent?.eventNames
        this.eventImages = this@convertConfigEvent?.eventImages
        this.modelType = this@convertConfigEvent?.modelType
        this.isShowNotAvailable = this@convertConfigEvent?.isShowNotAvailable ?: true
        this.irisCode = this@convertConfigEvent?.irisCode
        this.isHidden = this@convertConfigEvent?.isHidden
    }

/**
 * Keys are read from "diagnosisResultKeys". Each result is stored under its key plus "converted",
 * as a JSON string, or otherwise as an object read with getObject. A missing key list gives an
 * empty list.
 */
fun loadDiagnosisResults(alrelioPref: AlrelioPreferences): ArrayList<DiagnosisData> {
    val results = arrayListOf<DiagnosisData>()
    val diagnosisKeys =
        alrelioPref.getList("diagnosisResultKeys", String::class.java)
                as ArrayList<String>?
    val listType = object : TypeToken<DiagnosisData>() {}.type
    return if (diagnosisKeys == null) results
    else {
        val gson = GsonBuilder().create()
        for (key in diagnosisKeys) {
            val jsonString = alrelioPref.getString(key + "converted")
            if (jsonString.isNotEmpty()) {
                results.add(gson.fromJson(jsonString, listType))
            } else {
                val similarResult =
                    alrelioPref.getObject(key + "converted", DiagnosisData::class.java)
                results.add(similarResult as DiagnosisData)
            }
        }
        // Reversing puts the result for the last stored key first.
        results.reverse()
        results
    }
}

/**
 * True only when the bundle exists, contains the key, and holds true for it.
 */
fun isBackButtonPressed(arguments: Bundle?) =
    (arguments != null && arguments.containsKey(IS_BACK_BUTTON_PRESSED)
            && arguments.getBoolean(IS_BACK_BUTTON_PRESSED, false))
