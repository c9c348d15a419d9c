/*
 * Provides the stateless helpers for a device-diagnosis flow. They turn requested test names and a
 * per-feature config map into DiagnosisFeature lists, then order and merge those lists. They read
 * each result event's fields by reflection into EventInfo rows, HistoryData entries and grouped
 * DiagnosisGroup lists. Results are stored through AlrelioPref as a key list of creation-date
 * strings; each key points at a raw JSON map and, for diagnosis, a "converted" DiagnosisData copy.
 * Saving appends keys, while reading and deleting work on the key at index 0. The object has no
 * fields; shared state lives in the preferences and in the caller's lists, maps and bundles, some
 * of which are changed in place.
 */
package alrelio.consumer.diagnosissdk.diagnosis.utils

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import com.orhanobut.logger.Logger
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import io.reactivex.Flowable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Comparator
import java.util.Date
import java.util.Locale
import alrelio.consumer.diagnosissdk.DiagnosisTest
import alrelio.consumer.diagnosissdk.R
import alrelio.consumer.diagnosissdk.diagnosis.activity.Alrelio
import alrelio.consumer.diagnosissdk.diagnosis.constants.ALL_GROUPS
import alrelio.consumer.diagnosissdk.diagnosis.constants.BUTTONS
import alrelio.consumer.diagnosissdk.diagnosis.constants.CAMERA
import alrelio.consumer.diagnosissdk.diagnosis.constants.CONNECTIVITY
import alrelio.consumer.diagnosissdk.diagnosis.constants.FULL_DIAGNOSIS_LIST
import alrelio.consumer.diagnosissdk.diagnosis.constants.HARDWARE
import alrelio.consumer.diagnosissdk.diagnosis.constants.IS_BACK_BUTTON_PRESSED
import alrelio.consumer.diagnosissdk.diagnosis.constants.PORTS
import alrelio.consumer.diagnosissdk.diagnosis.constants.SCREEN
import alrelio.consumer.diagnosissdk.diagnosis.constants.SENSORS
import alrelio.consumer.diagnosissdk.diagnosis.constants.SILENT_DIAGNOSIS
import alrelio.consumer.diagnosissdk.diagnosis.constants.SOUND
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisData
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisGroup
import alrelio.consumer.diagnosissdk.diagnosis.model.HistoryData
import alrelio.consumer.diagnosissdk.diagnosis.model.event.BatteryEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.CPUEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.ChargingEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.GPSEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.NetworkEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.PhoneEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.SensorDataEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.StatusEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.StorageEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.WifiEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.info.EventInfo
import alrelio.consumer.mirrortestsdk.base.OnCompletionCallbackImpl
import alrelio.consumer.mirrortestsdk.common.adapters.ItemEncapsulator
import alrelio.consumer.mirrortestsdk.crackdetection.models.CrackDetectionParameters
import alrelio.consumer.mirrortestsdk.data.AlrelioPref
import alrelio.consumer.mirrortestsdk.data.models.DiagnosisConfigEvent
import alrelio.consumer.mirrortestsdk.util.ReadDeviceUtils
import alrelio.consumer.mirrortestsdk.util.getDiagnosisConfig
import alrelio.consumer.mirrortestsdk.base.activity.Alrelio as MirrorTestAlrelio
import alrelio.consumer.diagnosissdk.diagnosis.utils.SensorValueGsonAdapters.registerSerializer
import alrelio.consumer.diagnosissdk.diagnosis.utils.SensorValueGsonAdapters.registerDeserializer

object DiagnosisUtils {
    /**
     * Expands group names into their member test names, in the order the groups are given; a null
     * argument means ALL_GROUPS. Names not matched by the when branch add nothing, and a group
     * named twice adds its members twice, so the result can hold duplicates.
     */
    @JvmStatic
    fun expandGroupNames(group: List<String>?): List<String> {
        val groups = mutableListOf<String>()
        (group ?: ALL_GROUPS).forEach {
            when (it) {
                "SCREEN" -> {
                    groups.addAll(SCREEN)
                    // Removes only the first "MirrorTest" entry in the list built so far, and does
                    // nothing if none is there.
                    groups.remove("MirrorTest")
                }
                "SENSORS" -> groups.addAll(SENSORS)
                "CONNECTIVITY" -> groups.addAll(CONNECTIVITY)
                "PORTS" -> groups.addAll(PORTS)
                "SOUND" -> groups.addAll(SOUND)
                "HARDWARE" -> groups.addAll(HARDWARE)
                "BUTTONS" -> groups.addAll(BUTTONS)
                "CAMERA" -> groups.addAll(CAMERA)
            }
        }
        return groups
    }

    /**
     * Returns the FULL_DIAGNOSIS_LIST object itself rather than a copy, so a caller that adds or
     * removes entries changes the list that buildFeatures also reads.
     */
    @JvmStatic
    fun getFullDiagnosisList(): ArrayList<String> {
        return FULL_DIAGNOSIS_LIST
    }


    /**
     * Builds the features for the diagnosis from the diagnosis list, keeping only those present in the diagnosis config.
     *
     * @param diagnosisList List of features required for the diagnosis
     * @param silentDiagnosis flag to check if silent diagnosis
     * @param diagnosisFeatureParameter request param
     * @param diagnosisConfig config of the features
     * @return list of DiagnosisFeature
     */
    @JvmStatic
    fun buildFeatures(
        diagnosisList: ArrayList<String>?,
        silentDiagnosis: Boolean,
        diagnosisFeatureParameter: DiagnosisFeatureParameter?,
        diagnosisConfig: HashMap<String, DiagnosisConfigEvent>?
    ): ArrayList<DiagnosisFeature> {
        // Works in stages: it keeps requested names that have a config, applies the silent filter,
        // creates one feature per name, sets the display names and skip flags, and then sorts by
        // id if asked.
        val featureList = ArrayList<DiagnosisFeature>()
        // Kotlin's intersect keeps the order of the left list and drops duplicates, so features
        // come out in request order and only once. A null diagnosisConfig yields an empty set and
        // therefore no features. Example: request [A, B, C] with config keys {C, A} gives [A, C].
        val configuredFeatures =
            (diagnosisList ?: FULL_DIAGNOSIS_LIST).intersect(diagnosisConfig?.keys ?: emptyList())
        for (diagnosisType in configuredFeatures) {
            // In a silent run only names in SILENT_DIAGNOSIS pass; in a normal run every
            // configured name passes.
            if (!(isFeatureAllowed(diagnosisType, silentDiagnosis))) {
                continue
            }
            // Names outside FULL_DIAGNOSIS_LIST are dropped here, so valueOf is reached only for
            // listed names; a listed name with no matching DiagnosisTest constant would still make
            // valueOf throw IllegalArgumentException.
            val diagnosisFeatureData = if (diagnosisType.isNotEmpty() &&
                FULL_DIAGNOSIS_LIST.contains(diagnosisType)
            ) {
                DiagnosisTest.valueOf(diagnosisType)
            } else {
                continue
            }

            val featureConfig = diagnosisConfig?.get(diagnosisType)

            // Create and add an item
            featureList.add(createFeature(diagnosisFeatureData, featureConfig))
        }

        // The config display name wins over featurName, and "" is the last fallback, so
        // displayName is never null after this loop.
        featureList.forEach { diagnosisFeature ->
            diagnosisFeature.displayName =
                (diagnosisFeature.diagnosisConfigEvent?.displayName ?: diagnosisFeature.featurName)
                    ?: ""
            // With isMandatory true, no feature may be skipped. Otherwise a non-empty
            // mandatoryDiagnosisResult marks as skippable every feature whose name it lacks, and a
            // null or empty list leaves isSkip as createFeature set it. Example: mandatory [A]
            // with features A and B gives A.isSkip false and B.isSkip true.
            if (diagnosisFeatureParameter?.isMandatory == true) {
                diagnosisFeature.isSkip = false
            } else {
                diagnosisFeatureParameter?.mandatoryDiagnosisResult?.let { mandatoryParameters ->
                    if (mandatoryParameters.isNotEmpty()) {
                        diagnosisFeature.isSkip =
                            !mandatoryParameters.contains(diagnosisFeature.featurName ?: "")
                    }
                }
            }
        }
        // Without isSortingRequired the list keeps the request order from the intersect step; with
        // it, features are ordered by ascending id.
        if (diagnosisFeatureParameter?.isSortingRequired == true) {
            if (featureList.size > 1) {

                // Sort the features by their ids
                featureList.sortBy { it.id }
            }
        }

        return featureList
    }

    /**
     * Returns true is diagnosis is allowed with give silent state.
     *
     * @param feature Type of diagnosis
     * @param silentDiagnosis Silent flag to check
     */
    @JvmStatic
    fun isFeatureAllowed(feature: String, silentDiagnosis: Boolean): Boolean {
        // A normal run allows every feature; only a silent run consults SILENT_DIAGNOSIS.
        return silentDiagnosis.not() || SILENT_DIAGNOSIS.contains(feature)
    }

    /**
     * Returns the hidden features of the diagnosis.
     */
    @JvmStatic
    fun filterHiddenFeatures(diagnosisFeatures: ArrayList<DiagnosisFeature>?): ArrayList<DiagnosisFeature> {
        // Returns a new list, in the original order, holding only features whose config exists and
        // has isHidden exactly true; a null input gives an empty list.
        return ArrayList(diagnosisFeatures.orEmpty().filter { it.diagnosisConfigEvent?.isHidden == true })
    }

    /**
     * Returns the features of the diagnosis which are not hidden.
     */
    @JvmStatic
    fun filterVisibleFeatures(diagnosisFeatures: ArrayList<DiagnosisFeature>?): ArrayList<DiagnosisFeature> {
        // Needs isHidden exactly false, so a feature with no config or a null isHidden is in
        // neither this list nor the hidden one; a null input gives an empty list.
        return ArrayList(diagnosisFeatures.orEmpty().filter { it.diagnosisConfigEvent?.isHidden == false })
    }

    /**
     * Count the number of hidden features from the diagnosis.
     */
    @JvmStatic
    fun countHiddenFeatures(featureList: List<DiagnosisFeature>): Int {
        // Uses the same isHidden == true test as filterHiddenFeatures, so for the same input the
        // count equals that list's size.
        return featureList.count { it.diagnosisConfigEvent?.isHidden == true }
    }


    /**
     * Creates the feature from the provided feature data.
     *
     * @param diagnosisFeatureData enum which contains information of feature like, status, name and image
     * @param diagnosisConfigEvent data for the feature
     */
    @JvmStatic
    fun createFeature(
        diagnosisFeatureData: DiagnosisTest,
        diagnosisConfigEvent: DiagnosisConfigEvent?
    ): DiagnosisFeature {
        // Copies the enum entry's id, names, event, resources, type and layout into a new feature
        // and attaches the given config; the remaining positional slots get empty strings, false
        // or zero. If the caller passes a null config, the feature has no diagnosisConfigEvent,
        // and compareFeatures cannot order it.
        val feature = DiagnosisFeature(
            diagnosisFeatureData.id,
            "",
            diagnosisFeatureData.displayName,
            diagnosisFeatureData.testKey,
            false,
            diagnosisFeatureData.eventName,
            diagnosisFeatureData.event,
            diagnosisFeatureData.iconRes,
            diagnosisFeatureData.descriptionRes,
            diagnosisFeatureData.buttonTextRes,
            diagnosisConfigEvent,
            0,
            "",
            0,
            0,
            diagnosisFeatureData.type,
            diagnosisFeatureData.layoutRes
        )
        return feature
    }

    /**
     * Creates the feature from the params provided.
     *
     * @param id id to set for feature
     * @param event event data for the feature
     * @param diagnosisConfigEvent diagnosis config response
     */
    @JvmStatic
    fun createSensorFeature(
        id: Int,
        name: String,
        event: SensorDataEvent,
        diagnosisConfigEvent: DiagnosisConfigEvent?
    ): DiagnosisFeature {
        // The name fills two slots and the remaining ones are null; parameters after the config
        // take the constructor's defaults. The feature therefore carries only the given id, name,
        // event and config, with no icon, text or layout resources.
        return DiagnosisFeature(
            id,
            "",
            name,
            name,
            null,
            null,
            event,
            null,
            null,
            null,
            diagnosisConfigEvent
        )
    }

    /**
     * Search the feature with given id in the feature list.
     * Returns the first match.
     */
    @JvmStatic
    fun findFeatureById(id: Int, diagnosisFeatureList: List<DiagnosisFeature>): DiagnosisFeature {
        // Filters the whole list and takes index 0, so with no match it throws
        // IndexOutOfBoundsException rather than returning null; with several matches the earliest
        // in list order is returned.
        return diagnosisFeatureList.filter { it.id == id }[0]
    }

    /**
     * Returns the features with id 17 or 18.
     */
    @JvmStatic
    fun filterSimFeatures(diagnosisFeatureList: ArrayList<DiagnosisFeature>): ArrayList<DiagnosisFeature> {
        // Returns a new list; the input is left unchanged.
        return ArrayList(diagnosisFeatureList.filter {
            isSimFeature(it)
        })
    }

    /**
     * Replaces the features with ids 17 and 18 by one SpeakerAndMicrophone feature when both are present,
     * then sorts the list.
     *
     * @param context
     * @param diagnosisFeatureParameter request param
     * @param diagnosisFeatureList diagnosis features list
     *
     * @return list of features
     */
    @JvmStatic
    fun addSpeakerMicFeature(
        context: Context?,
        diagnosisFeatureParameter: DiagnosisFeatureParameter,
        diagnosisFeatureList: ArrayList<DiagnosisFeature>
    ): ArrayList<DiagnosisFeature> {

        // list is the caller's ArrayList, not a copy, so the removals and the add below change the
        // argument in place before sortFeatures returns a separate sorted list.
        var list = diagnosisFeatureList
        // The merge happens only when both id 17 and id 18 are present; with just one of them, or
        // neither, the list is only sorted.
        if (hasBothSimFeatures(diagnosisFeatureList)) {
            // Remove the features with ids 17 and 18 from the list
            list.filter { isSimFeature(it) }.forEach {
                // filter makes a snapshot first, so removing from list while iterating the
                // snapshot does not disturb the iteration; each remove drops the first equal
                // element.
                list.remove(it)
            }
            // Add the combined speaker and microphone feature
            val diagnosisFeature = createFeature(
                DiagnosisTest.valueOf("SpeakerAndMicrophone"),
                DiagnosisConfigEvent(
                    "Sound",
                    "Microphone And Speaker",
                    null,
                    null,
                    null,
                    "StatusEvent"
                )
            )
            // A null context leaves the display name as "".
            diagnosisFeature.displayName =
                (context?.getString(R.string.serv_speaker_and_microphone) ?: "")
            // isMandatory true, or a mandatory list naming Microphone or Speaker, makes the
            // combined feature non-skippable; otherwise isSkip keeps the value createFeature gave
            // it.
            if (diagnosisFeatureParameter.isMandatory == true) {
                diagnosisFeature.isSkip = false
            } else if (diagnosisFeatureParameter.mandatoryDiagnosisResult?.contains("Microphone") == true) {
                diagnosisFeature.isSkip = false
            } else if (diagnosisFeatureParameter.mandatoryDiagnosisResult?.contains("Speaker") == true) {
                diagnosisFeature.isSkip = false
            }
            // Appended at the end; its final place comes from the sort below, and the config built
            // above gives it the non-null diagnosisConfigEvent that compareFeatures needs.
            list.add(diagnosisFeature)
        }
        list = sortFeatures(list)
        return list
    }

    /**
     * Sorts the features using [compareFeatures].
     */
    @JvmStatic
    fun sortFeatures(diagnosisFeatureList: ArrayList<DiagnosisFeature>): ArrayList<DiagnosisFeature> {
        // The Flowable has no scheduler and blockingGet waits for the result, so the sort runs on
        // the calling thread and yields a new list. Every element must meet compareFeatures'
        // preconditions.
        return Flowable.fromIterable<DiagnosisFeature>(diagnosisFeatureList).sorted(Comparator<DiagnosisFeature> { first, second ->
            compareFeatures(first, second)
        })
            .toList()
            .blockingGet() as ArrayList<DiagnosisFeature>
    }

    /**
     * Compare the two features.
     * Features with the same hidden state are ordered by id, else the hidden one comes first.
     */
    @JvmStatic
    fun compareFeatures(feature1: DiagnosisFeature?, feature2: DiagnosisFeature?): Int {
        // A null feature compares equal to anything. Both configs must be non-null, or !! throws
        // NullPointerException; when the hidden flags differ, feature1's flag must also be
        // non-null. Example: hidden id 5 against visible id 2 gives -1, so hidden features come
        // first; two visible features with ids 4 and 9 give -5.
        if (feature1 != null && feature2 != null) {
            return if (feature1.diagnosisConfigEvent!!.isHidden == feature2.diagnosisConfigEvent!!.isHidden) {
                feature1.id - feature2.id
            } else if (feature1.diagnosisConfigEvent!!.isHidden!!) -1 else 1
        }
        return 0
    }

    // Check if the feature has id 17 or 18.
    @JvmStatic
    fun isSimFeature(feature: DiagnosisFeature): Boolean {
        return feature.id == 18 || feature.id == 17
    }

    // Check if features with both ids 17 and 18 exist
    @JvmStatic
    fun hasBothSimFeatures(featuresList: ArrayList<DiagnosisFeature>): Boolean {
        // isSim1 records id 18 and isSim2 records id 17 in one pass; repeated ids change nothing.
        var isSim1 = false
        var isSim2 = false
        featuresList.forEach {
            when (it.id) {
                18 -> isSim1 = true
                17 -> isSim2 = true
            }
        }
        return isSim1 && isSim2
    }

    /**
     * Returns items encapsulators.
     *
     * @param diagnosiFeature list
     */
    @JvmStatic
    fun toItemEncapsulators(diagnosiFeature: ArrayList<DiagnosisFeature>): ArrayList<ItemEncapsulator> {
        // Yields one wrapper per feature, in the same order, each pairing the feature's
        // layoutResId with the feature itself.
        val itemEncapsulators = ArrayList<ItemEncapsulator>()
        for (feature: DiagnosisFeature in diagnosiFeature) {
            itemEncapsulators.add(ItemEncapsulator(feature.layoutResId, feature))
        }
        return itemEncapsulators
    }

    /**
     * Returns color for the status of feature.
     * @param status
     */
    @JvmStatic
    fun getStatusColor(status: Int?): Int {
        // Status 1 and 4 share the success color, 2 uses the red color, and -1, 0 and 3 use the
        // general text color. null and any other value give -1, which is not a resource id, so
        // callers must check it before resolving.
        return when (status) {
            1, 4 -> R.color.serv_success_color
            2 -> R.color.serv_red
            -1, 0, 3 -> R.color.serv_general_text
            else -> {
                -1
            }
        }
    }

    /**
     * Only 0, 1 and 2 have their own drawables; every other value, including -1, 3 and 4, maps to
     * the not-available drawable.
     */
    @JvmStatic
    fun getStatusDrawable(status: Int): Int {
        return when (status) {
            0 -> R.drawable.serv_skip
            1 -> R.drawable.serv_success
            2 -> R.drawable.serv_fail
            else -> R.drawable.serv_not_available
        }
    }

    /**
     * 3 and -1 are not listed, so they share the not-tested string with every other unknown value;
     * buildEventInfosWithSim uses this mapping for its SIM status rows.
     */
    @JvmStatic
    fun getStatusString(status: Int): Int {
        return when (status) {
            0 -> R.string.serv_diagnosis_result_skipped
            1 -> R.string.serv_diagnosis_result_working
            2 -> R.string.serv_diagnosis_result_failed
            4 -> R.string.serv_diagnosis_result_incomplete
            else -> R.string.serv_diagnosis_result_not_tested
        }
    }

    /**
     * Returns data for the event info.
     * @param feature
     */
    @JvmStatic
    fun getFeatureEventInfos(
        feature: DiagnosisFeature,
        diagnosisConfig: HashMap<String, DiagnosisConfigEvent>?
    ): ArrayList<EventInfo> {
        // Network features go to the SIM-aware builder, and the rest go to buildEventInfos. No
        // HistoryData is passed, so no status is captured. A feature without an event yields an
        // empty list even when it has a config.
        val eventInfos = ArrayList<EventInfo>()
        val featureConfig = diagnosisConfig?.get(feature.featurName ?: "")
        if (feature.event == null) return eventInfos

        return when (feature.featurName ?: "") {
            "NetworkInfo", "NetworkInfo1", "NetworkInfo2" -> buildEventInfosWithSim(
                feature.event,
                featureConfig,
                null
            )
            else ->
                buildEventInfos(feature.event, featureConfig, null)
        }
    }


    /**
     * Collects the iris codes of the failed events.
     *
     * @param diagnosisData  data
     */
    @JvmStatic
    fun collectIrisCodes(
        diagnosisData: DiagnosisData?,
        diagnosisConfig: HashMap<String, DiagnosisConfigEvent>
    ) : ArrayList<String> {
        // A null result gives an empty list. Otherwise the eleven event maps are scanned in the
        // fixed order below, so codes appear in that order, each at most once.
        val irisCodes = ArrayList<String>()
        if (diagnosisData == null) {
            return irisCodes
        }
        // for consistency we will collect data for all types of events
        val allEventHashMaps = listOf<HashMap<String, *>?>(
            diagnosisData.batteryEvent,
            diagnosisData.statusEvent,
            diagnosisData.chargingEvent,
            diagnosisData.networkEvent,
            diagnosisData.wifiEvent,
            diagnosisData.valueEvent,
            diagnosisData.storageEvent,
            diagnosisData.senorDataEvent,
            diagnosisData.cpuEvent,
            diagnosisData.gpsEvent,
            diagnosisData.phoneEvent
        )
        for (eventMap in allEventHashMaps) {
            collectIrisCodesFromMap(eventMap, irisCodes, diagnosisConfig)
        }
        return irisCodes
    }

    /**
     * Reads status reflectively from each event's own declared fields; javaClass.declaredFields
     * does not include fields inherited from a superclass. An entry whose key has no config adds
     * nothing, and an entry with a null value keeps status -1.
     */
    private fun collectIrisCodesFromMap(
        eventMap: HashMap<String, *>?,
        irisCodes: ArrayList<String>,
        diagnosisConfig: HashMap<String, DiagnosisConfigEvent>
    ) {
        if (eventMap == null) {
            return
        }
        for ((key, data) in eventMap) {
            Logger.i("Creating data for $key" + "with value " + data)
            val eventConfig = diagnosisConfig[key]
            if (eventConfig != null) {
                var status = -1
                if (data != null) {
                    data.javaClass.declaredFields.forEach { declaredField ->
                        declaredField.isAccessible = true
                        try {
                            if (declaredField.name == "status") {
                                // A null value keeps -1. Any other value must be an Int; the cast
                                // throws otherwise, and only IllegalAccessException is caught.
                                status = declaredField[data] as Int? ?: -1
                                // Returning from the lambda only moves on to the next field; a
                                // class declares at most one field named status, so the value read
                                // here is final.
                                return@forEach
                            }
                        } catch (ex: IllegalAccessException) {
                            Logger.d(ex.localizedMessage)
                        }
                    }
                }


                // Only status 2 contributes. A config with a null or empty irisCode adds nothing,
                // and a code already collected from an earlier event is not added again.
                if (status == 2) {
                    val irisCode = eventConfig.irisCode
                    if(!irisCode.isNullOrEmpty()) {
                        // only add iris code if not yet added
                        if (!irisCodes.contains(irisCode)) {
                            irisCodes.add(irisCode)
                        }
                    }
                }

            }
        }
    }


    /**
     * Turns each configured entry of one event map into a HistoryData and appends it under its
     * group name; keys with no config are skipped, and a null map or config leaves
     * diagnosisResultMap unchanged.
     */
    private fun fillHistoryData(
        map: HashMap<String, *>?,
        diagnosisResultMap: HashMap<String, ArrayList<HistoryData>>,
        diagnosisConfig: HashMap<String, DiagnosisConfigEvent>?
    ) {
        if (diagnosisConfig == null || map == null) {
            return
        }
        for ((key, data) in map) {
            Logger.i("Creating data for $key" + "with value " + data)
            val eventConfig = diagnosisConfig[key]
            if (eventConfig != null) {
                val historyData = HistoryData()
                // Both builders also write the event's status into historyData, which the filter
                // below reads.
                historyData.eventData = when (key) {
                    "NetworkInfo", "NetworkInfo1", "NetworkInfo2" -> buildEventInfosWithSim(
                        data,
                        eventConfig,
                        historyData
                    )
                    else -> buildEventInfos(data, eventConfig, historyData)

                }
                // An entry is kept if its config asks to show unavailable results or if the
                // builder set a status other than -1.
                if (eventConfig.isShowNotAvailable || historyData.status != -1) {
                    historyData.name = key
                    if (!eventConfig.displayName.isNullOrEmpty()) {
                        historyData.name = eventConfig.displayName
                    }

                    // groupName must be non-null, because the !! below throws NullPointerException
                    // when a group is created for a null name.
                    val groupName = eventConfig.groupName
                    if (diagnosisResultMap.containsKey(groupName)) {
                        diagnosisResultMap[groupName]?.add(historyData)
                    } else {
                        val historyList = ArrayList<HistoryData>()
                        historyList.add(historyData)
                        diagnosisResultMap[groupName!!] = historyList
                    }
                }
            }
        }
    }

    /**
     * Returns one EventInfo for each event field that has a non-null value, passes the zero and
     * empty checks, is not one of the four excluded names and has a label in eventNames. The value
     * is the field's text plus a space and its unit when eventUnits has one. Example: a field temp
     * holding 31.5 with eventNames {temp: Temperature} and eventUnits {temp: C} gives name
     * Temperature and value "31.5 C".
     */
    @JvmStatic
    fun buildEventInfos(
        castoObject: Any?,
        diagnosisConfigEvent: DiagnosisConfigEvent?,
        historyData: HistoryData?
    ): ArrayList<EventInfo> {
        val eventInfos = ArrayList<EventInfo>()
        castoObject?.let { eventObject ->
            eventObject.javaClass.declaredFields.forEach { declaredField ->
                declaredField.isAccessible = true
                try {
                    // It is possible that sometimes event with no value is sent.
                    var canAdd = false
                    // A null field value is skipped entirely, including the status copy. canAdd
                    // starts true only when eventNames is non-empty. Empty or "0.0" Strings are
                    // rejected, and a Double or Float passes exactly when it is non-zero,
                    // overriding that start value. Int, Boolean and other types keep the start
                    // value, so an Int 0 still passes.
                    declaredField[eventObject]?.let { field ->
                        if (diagnosisConfigEvent?.eventNames.isNullOrEmpty().not()) {
                            canAdd = true
                        }
                        when (field) {
                            is String -> {
                                if (field.isEmpty() || field == "0.0") {
                                    canAdd = false
                                }
                            }
                            is Double -> {
                                canAdd = field != 0.0
                            }
                            is Float -> {
                                canAdd = field != 0.0f
                            }
                        }
                        // "status" is excluded here so it never becomes a row; it is copied into
                        // historyData further down instead.
                        if (canAdd && declaredField.name !in listOf(
                                "CREATOR",
                                "\$change",
                                "serialVersionUID",
                                "status"
                            )
                        ) {
                            val eventInfo = EventInfo()

                            Logger.i("Field name ${declaredField.name}" + " for event " + diagnosisConfigEvent?.displayName)
                            // Even with canAdd true, a field is shown only if eventNames has a
                            // label for it; otherwise the EventInfo is built and logged but not
                            // added.
                            if (diagnosisConfigEvent?.eventNames != null && diagnosisConfigEvent.eventNames!!.containsKey(
                                    declaredField.name
                                )
                            ) {
                                Logger.i("Field name found in config")
                                eventInfo.name = diagnosisConfigEvent.eventNames!![declaredField.name]
                                eventInfo.value = "" + declaredField[eventObject]
                                // append unit with the data.
                                if (diagnosisConfigEvent.eventUnits != null && diagnosisConfigEvent.eventUnits!!.containsKey(
                                        declaredField.name
                                    )
                                ) {
                                    eventInfo.value =
                                        eventInfo.value + " " + diagnosisConfigEvent.eventUnits!![declaredField.name]
                                }
                                eventInfos.add(eventInfo)
                            }
                            Logger.i("event Info name: " + eventInfo.name + " event info value " + eventInfo.value)
                        }
                        // Runs only for a non-null status. The value must be an Int: any other
                        // type raises ClassCastException, which the IllegalAccessException handler
                        // does not catch.
                        if (declaredField.name == "status" && historyData != null) {
                            historyData.status = declaredField[eventObject] as Int
                        }
                    }
                } catch (ex: IllegalAccessException) {
                    Logger.d(ex.localizedMessage)
                }
            }
        }
        return eventInfos
    }

    /**
     * Returns the event info.
     *
     * @param castoObject
     * @param diagnosisConfigEvent
     */
    @JvmStatic
    fun buildEventInfosWithSim(
        castoObject: Any?,
        diagnosisConfigEvent: DiagnosisConfigEvent?,
        historyData: HistoryData?
    ): ArrayList<EventInfo> {
        // Builds rows for a two-SIM network event in two passes over the declared fields. The
        // first pass adds a header row for each SIM whose _11Sim or _22Sim flag is true, followed
        // by that SIM's labelled detail rows. The second pass adds a row for each field whose name
        // contains _SimStatus and copies status into historyData.
        val eventInfos = ArrayList<EventInfo>()
        castoObject?.let { eventObject ->
            var canAddSimInfo1 = false
            var canAddSimInfo2 = false
            // The labelled run block lets return@fieldsLoop end the whole first pass; the second
            // pass below still visits every field.
            run fieldsLoop@{
                eventObject.javaClass.declaredFields.forEach { declaredField ->
                    declaredField.isAccessible = true
                    try {
                        // It is possible that sometimes event with no value is sent.
                        var canAdd = false
                        // The value checks match buildEventInfos. With empty eventNames, a Boolean
                        // SIM flag never passes canAdd, so this pass adds no rows.
                        declaredField[eventObject]?.let { field ->
                            if (diagnosisConfigEvent?.eventNames.isNullOrEmpty().not()) {
                                canAdd = true
                            }
                            when (field) {
                                is String -> {
                                    if (field.isEmpty() || field == "0.0") {
                                        canAdd = false
                                    }
                                }
                                is Double -> {
                                    canAdd = field != 0.0
                                }
                                is Float -> {
                                    canAdd = field != 0.0f
                                }
                            }
                            if (canAdd && declaredField.name !in listOf(
                                    "CREATOR",
                                    "\$change",
                                    "serialVersionUID",
                                    "status"
                                )
                            ) {
                                val eventInfo = EventInfo()
                                // With null eventNames the field is skipped and the pass continues
                                // with the next field.
                                if (diagnosisConfigEvent?.eventNames == null) return@forEach
                                Logger.i("Field name ${declaredField.name}" + " for event " + diagnosisConfigEvent.displayName)

                                // The SIM flags only affect fields visited after _11Sim and
                                // _22Sim, so which rows appear depends on the order declaredFields
                                // returns. A non-Boolean flag value raises ClassCastException,
                                // which is not caught.
                                if (declaredField.name == "_11Sim") {
                                    if (declaredField[eventObject] as Boolean) {
                                        canAddSimInfo1 = true
                                        Logger.d("_11Sim Boolean true")
                                        eventInfo.name =
                                            diagnosisConfigEvent.eventNames?.get(declaredField.name)
                                        eventInfos.add(eventInfo)
                                    } else {
                                        canAddSimInfo1 = false
                                    }
                                } else if (declaredField.name == "_22Sim") {
                                    if (declaredField[eventObject] as Boolean) {
                                        // Empty entry ahead of the second SIM's details
                                        eventInfos.add(EventInfo())
                                        canAddSimInfo2 = true
                                        Logger.d("_22Sim Boolean true")
                                        eventInfo.name =
                                            diagnosisConfigEvent.eventNames?.get(declaredField.name)
                                        eventInfos.add(eventInfo)
                                    } else {
                                        // When the SIM 2 flag is false, the first pass ends here,
                                        // so no later field from either SIM is added in this pass.
                                        canAddSimInfo2 = false
                                        Logger.d("_22Sim Boolean false")
                                        // Stop reading the remaining fields
                                        return@fieldsLoop
                                    }
                                } else if (diagnosisConfigEvent.eventNames!!.containsKey(declaredField.name)) {
                                    Logger.i("Field name found in config")
                                    // A detail row needs both a label and its SIM's flag. Example:
                                    // with _11Sim true and _22Sim false, a labelled _1operatorName
                                    // is added, while no SIM 2 detail rows appear.
                                    if (declaredField.name.contains("_1") && canAddSimInfo1) {
                                        eventInfo.name =
                                            diagnosisConfigEvent.eventNames!![declaredField.name]
                                        eventInfo.value = "" + declaredField[eventObject]
                                        // append unit with the data.
                                        if (diagnosisConfigEvent.eventUnits != null && diagnosisConfigEvent.eventUnits!!.containsKey(
                                                declaredField.name
                                            )
                                        ) {
                                            eventInfo.value =
                                                eventInfo.value + " " + diagnosisConfigEvent.eventUnits!![declaredField.name]
                                        }
                                        eventInfos.add(eventInfo)
                                    }
                                    if (declaredField.name.contains("_2") && canAddSimInfo2) {
                                        eventInfo.name =
                                            diagnosisConfigEvent.eventNames!![declaredField.name]
                                        eventInfo.value = "" + declaredField[eventObject]
                                        // append unit with the data.
                                        if (diagnosisConfigEvent.eventUnits != null && diagnosisConfigEvent.eventUnits!!.containsKey(
                                                declaredField.name
                                            )
                                        ) {
                                            eventInfo.value =
                                                eventInfo.value + " " + diagnosisConfigEvent.eventUnits!![declaredField.name]
                                        }
                                        eventInfos.add(eventInfo)
                                    }
                                }
                            }
                        }
                    } catch (ex: IllegalAccessException) {
                        Logger.d(ex.localizedMessage)
                    }
                }
            }
            // The second pass ignores canAdd and the SIM flags. Every _SimStatus field gets a row,
            // which carries a string resource only when its value is an Int. The config and its
            // eventNames must be non-null here, because the !! throws NullPointerException
            // otherwise.
            eventObject::class.java.declaredFields.forEach { declaredField ->
                declaredField.isAccessible = true
                try {
                    if (declaredField.name.contains("_SimStatus")) {
                        val eventInfo =
                            EventInfo()
                        eventInfo.name = diagnosisConfigEvent?.eventNames!![declaredField.name]
                        if (declaredField[eventObject] is Int) {
                            val status = declaredField[eventObject] as Int
                            eventInfo.resource = getStatusString(status)
                        }
                        eventInfos.add(eventInfo)
                    }
                    if (declaredField.name == "status") {
                        Logger.i("Status for network event")
                        // The status is copied only in this pass, because the first pass excludes
                        // "status". A null value gives -1. Any other value must be an Int: the
                        // cast throws otherwise, and only IllegalAccessException is caught.
                        historyData?.status = declaredField[eventObject] as Int? ?: -1
                    }
                } catch (ex: IllegalAccessException) {
                    Logger.d(ex.localizedMessage)
                }
            }
        }
        return eventInfos
    }

    /**
     * Returns the data for the diagnosis data groups
     *
     * @param diagnosisData data
     * @param diagnosisConfig config for diagnosis data
     */
    @JvmStatic
    fun buildDiagnosisGroups(
        diagnosisData: DiagnosisData,
        diagnosisConfig: HashMap<String, DiagnosisConfigEvent>?
    ): ArrayList<DiagnosisGroup> {
        // Collects HistoryData from all eleven event maps into lists keyed by groupName, then
        // wraps each list in a numbered DiagnosisGroup.
        val diagnosisResultMap = HashMap<String, ArrayList<HistoryData>>()
        val diagnosisResultList = ArrayList<DiagnosisGroup>()

        // for consistency we will collect data for all types of events
        val allEventHashMaps = listOf<HashMap<String, *>?>(
            diagnosisData.batteryEvent,
            diagnosisData.statusEvent,
            diagnosisData.chargingEvent,
            diagnosisData.networkEvent,
            diagnosisData.wifiEvent,
            diagnosisData.valueEvent,
            diagnosisData.storageEvent,
            diagnosisData.senorDataEvent,
            diagnosisData.cpuEvent,
            diagnosisData.gpsEvent,
            diagnosisData.phoneEvent
        )

        for (eventMap in allEventHashMaps) {
            fillHistoryData(eventMap, diagnosisResultMap, diagnosisConfig)
        }
        // Convert the map to a list
        val resultMap = LinkedHashMap<String, ArrayList<HistoryData>>()

        // diagnosisResultMap is a HashMap, so groups are listed and numbered from 0 in hash order,
        // not in the order the events were read.
        for ((groupIndex, entry) in diagnosisResultMap.entries.withIndex()) {
            val group = DiagnosisGroup(groupIndex, entry.key)
            group.historyData = entry.value
            if (diagnosisResultList.add(group)) {
                resultMap[entry.key] = entry.value
            }
        }

        return diagnosisResultList
    }

    /**
     * Returns an empty list for a null or empty input. Every group gets id 0 and keeps the order
     * in which groupHistoryByName first met its name.
     */
    @JvmStatic
    fun getDiagnosisGroups(resultArray: List<DiagnosisFeature>?, alrelioPref: AlrelioPref): List<DiagnosisGroup> {
        val groups = mutableListOf<DiagnosisGroup>()
        resultArray?.run {
            if (this.isNotEmpty()) {
                val historyMap = groupHistoryByName(this, getDiagnosisConfig(alrelioPref))
                val diagnosisResultList = historyMap.map {
                    DiagnosisGroup(0, it.key, it.value)
                }
                groups.addAll(diagnosisResultList)
            }

        }
        return groups
    }


    /**
     * Groups the history data of the results by their group name.
     *
     * @param resultArray result array
     */
    @JvmStatic
    fun groupHistoryByName(
        resultArray: List<DiagnosisFeature>,
        diagnosisConfig: HashMap<String, DiagnosisConfigEvent?>?
    ): Map<String, List<HistoryData>> {

        // The LinkedHashMap keeps groups and their entries in resultArray order. Hidden features
        // and features with no config entry are left out. Example: A in group X, B in group Y and
        // C in group X give {X: [A, C], Y: [B]}.
        val diagnosisResultMap = LinkedHashMap<String, MutableList<HistoryData>>()
        for (diagnosisFeature in resultArray) {

            if (diagnosisFeature.diagnosisConfigEvent?.isHidden == true) continue

            // DiagnosisConfig to get the displayName , Group, eventNames of each Feature
            val diagnosisConfigEvent = diagnosisConfig?.get(diagnosisFeature.featurName ?: "")
            // createHistoryData returns null exactly when the config is null, so past this line
            // the config is non-null and the !! below cannot throw.
            val historyData = createHistoryData(diagnosisFeature, diagnosisConfigEvent) ?: continue

            // A missing group name is grouped under an empty String
            val groupName = diagnosisConfigEvent!!.groupName ?: ""

            if (diagnosisResultMap.containsKey(groupName)) {
                diagnosisResultMap[groupName]!!.add(historyData)
            } else {
                diagnosisResultMap[groupName] = mutableListOf(historyData)
            }
        }
        return diagnosisResultMap
    }

    /**
     * Creates the history data using the event received from the diagnosis result
     *
     * @param diagnosisFeature feature data
     * @param diagnosisConfigEvent config data for feature
     */
    @JvmStatic
    fun createHistoryData(
        diagnosisFeature: DiagnosisFeature,
        diagnosisConfigEvent: DiagnosisConfigEvent?
    ): HistoryData? {
        // Returns null when there is no config. Otherwise the rows come from
        // buildFeatureEventInfos, which also writes the feature's status into this HistoryData,
        // and the name falls back to featurName when displayName is null or empty.
        diagnosisConfigEvent?.let { eventConfig ->
            return HistoryData().apply {
                eventData =
                    buildFeatureEventInfos(diagnosisFeature, this, diagnosisConfigEvent = eventConfig)

                name = if (TextUtils.isEmpty(eventConfig.displayName)) {
                    diagnosisFeature.featurName
                } else {
                    eventConfig.displayName
                }
            }
        }
        return null
    }

    @JvmStatic
    fun buildFeatureEventInfos(
        diagnosisFeature: DiagnosisFeature,
        historyData: HistoryData?, // used only to return status
        diagnosisConfigEvent: DiagnosisConfigEvent?
    ): ArrayList<EventInfo> {
        // NetworkInfo, NetworkInfo1 and NetworkInfo2 go to the SIM-aware builder, and every other
        // name, including a null one, goes to buildEventInfos.
        return when (diagnosisFeature.featurName.orEmpty()) {
            "NetworkInfo", "NetworkInfo1", "NetworkInfo2" -> buildEventInfosWithSim(diagnosisFeature.event, diagnosisConfigEvent, historyData)
            else -> buildEventInfos(diagnosisFeature.event, diagnosisConfigEvent, historyData)
        }
    }

    /**
     * Returns the builded iris code pattern.
     *
     * @param inventoryIdList ids in the list
     */
    @JvmStatic
    fun buildIrisCodePattern(inventoryIdList: List<String>?): String {
        // A null or empty list gives "". Only the first five ids are used, joined by "%2C", with
        // no separator after the last. Example: [a, b, c, d, e, f] gives "a%2Cb%2Cc%2Cd%2Ce". With
        // a null list, listSize is 0, so the loop and its !! never run.
        val irisCodePattern = StringBuilder()
        if (inventoryIdList != null && inventoryIdList.isEmpty()) {
            return irisCodePattern.toString()
        }
        val listSize = inventoryIdList?.size ?: 0
        val count = if (listSize <= 5) listSize else 5
        for (index in 0 until count) {
            irisCodePattern.append(inventoryIdList!![index])
            if (index != count - 1) {
                irisCodePattern.append("%2C")
            }
        }
        return irisCodePattern.toString()
    }

    @JvmStatic
    fun getIrisCodes(resultArray: List<DiagnosisFeature>, alrelioPref: AlrelioPref): List<String> {
        // Map each feature to its configured iris code
        val diagnosisConfig = getDiagnosisConfig(alrelioPref) ?: return emptyList()
        // Returns an empty list when no config is stored. A feature with no config entry or no
        // irisCode contributes "", and distinct keeps the first occurrence of each value in
        // feature order. Example: codes X, "", X, Y give [X, "", Y].
        return resultArray.asSequence()
            .map { diagnosisConfig[it.featurName.orEmpty()]?.irisCode.orEmpty() }
            .distinct()
            .toList()
    }

    /**
     * Function that provide the string for sim issues.
     *
     * @param simStatus sim status
     */
    @JvmStatic
    fun getSimNotFoundString(simStatus: Int): Int {
        // 1, 2 and 4 have their own strings; any other value, including 0 and 3, gives the
        // both-SIMs string.
        return when (simStatus) {
            1 -> R.string.serv_sim1_not_found
            2 -> R.string.serv_sim2_not_found
            4 -> R.string.serv_single_sim_not_found
            else -> R.string.serv_both_sim_not_found
        }
    }

    /**
     * Returns the configured image for the tag
     *
     * @param tag tag name for the image
     * @param feature the diagnosis feature
     * @param alrelioPref  preferences saved
     */
    @JvmStatic
    fun getImageUrl(tag: String?, feature: DiagnosisFeature, alrelioPref: AlrelioPref): String {
        // Returns "" when the tag is null or empty, the feature has no name, no config is stored
        // for it, eventImages lacks the tag, or the stored value is null.
        val diagnosisConfigMap = getDiagnosisConfig(alrelioPref)
        val config = feature.featurName?.let { diagnosisConfigMap?.get(it) }

        return if (tag != null && !tag.isNullOrEmpty() && config?.eventImages != null && config.eventImages!!.containsKey(
                tag
            )
        ) {
            config.eventImages!![tag] ?: ""
        } else ""
    }

    /**
     * Returns [Boolean] whether the feature status is working or not tested
     */
    @JvmStatic
    fun isStatusDecided(diagnosisFeature: DiagnosisFeature?): Boolean =
        diagnosisFeature?.status == 1 || diagnosisFeature?.status == -1


    /**
     * Returns [Boolean] whether the feature status is skipped or incomplete
     */
    @JvmStatic
    fun isStatusSkippedOrIncomplete(diagnosisFeature: DiagnosisFeature?): Boolean =
        diagnosisFeature?.status == 0 || diagnosisFeature?.status == 3

    /**
     * Returns the overall status of the features
     */
    @JvmStatic
    fun getOverallStatus(diagnosisFeatures: List<DiagnosisFeature>?): Int {
        // The checks run in order: an empty list gives 4, then any status 2 gives 2, then any
        // status 0 or 3 gives 4, and otherwise the result is 1. A null list falls through to 1.
        // Examples: [1, 0, 2] gives 2, [1, 3] gives 4, and [1, -1] gives 1.
        return when {
            diagnosisFeatures != null && diagnosisFeatures.isEmpty() -> 4
            diagnosisFeatures?.any { it.status == 2 } == true -> 2
            diagnosisFeatures?.any { isStatusSkippedOrIncomplete(it) } == true -> 4
            else -> 1
        }
    }

    /**
     * Returns the test reference id of the feature with the given id
     */
    @JvmStatic
    fun getTestReferenceId(
        diagnosisType: Int,
        diagnosisFeatureList: List<DiagnosisFeature>?
    ): String {
        // Returns "" when the list is null, no feature has the id, or the first match has a null
        // testReferenceId.
        return diagnosisFeatureList?.firstOrNull { diagnosisType == it.id }?.testReferenceId ?: ""
    }

    /**
     * Returns true if any feature is checked
     */
    @JvmStatic
    fun allChecked(selectedDiagnosisFeature: ArrayList<DiagnosisFeature>): Boolean {
        // An empty list gives false; otherwise any feature with isChecked exactly true gives true,
        // and a null isChecked counts as unchecked.
        return selectedDiagnosisFeature.isNotEmpty() && selectedDiagnosisFeature.any { it.isChecked == true }
    }

    /**
     * Fills results from diagnosisFeatures to event HashMap
     */
    @JvmStatic
    fun buildResultsMap(
        diagnosisFeatures: ArrayList<DiagnosisFeature>,
        event: HashMap<String, Any?>
    ): HashMap<String, Any?> {
        // Writes into and returns the map passed in. The feature with id 16 stores one event
        // object under both "Microphone" and "Speaker". Every other feature is keyed by
        // featurName, or "" when that is null, and a later feature with the same key overwrites an
        // earlier one. Undecided features are only logged.
        diagnosisFeatures.forEach { feature ->
            if (feature.id == 16) {
                event["Microphone"] =
                    feature.event
                event["Speaker"] =
                    feature.event
            } else {
                if (isStatusDecided(feature).not()) {
                    Logger.d("DiagnosisSDK Results Builder: ${feature.featurName} Diagnosis Failed ")
                }
                event[feature.featurName.orEmpty()] = feature.event
            }
        }
        // Written last, so the overall status replaces any event a feature stored under the key
        // "status".
        event["status"] = getOverallStatus(diagnosisFeatures)
        return event
    }

    /**
     * Returns diagnosisData list of all last diagnosis data
     */
    @JvmStatic
    fun getSavedDiagnosisResults(alrelioPref: AlrelioPref): ArrayList<DiagnosisData> {
        // Returns an empty list when no key list is stored. For each key, the "converted" JSON
        // string is parsed; if that string is empty, the stored object is read instead, and a null
        // object is skipped. Keys are appended on save, so reversing puts the newest result first.
        val diagnosisData = ArrayList<DiagnosisData>()
        val resultType = object : TypeToken<DiagnosisData>() {}.type

        val resultKeys =
            alrelioPref.getListObject("diagnosisResultKeys", String::class.java) ?: return diagnosisData
        val builder = GsonBuilder()
        val gson = builder.create()
        for (key in resultKeys as ArrayList<String>) {

            val data = alrelioPref.getString(key + "converted")
            if (data.isNotEmpty()) {
                diagnosisData.add(gson.fromJson<DiagnosisData>(data, resultType))
            } else {
                val saved = alrelioPref.getObject(key + "converted", DiagnosisData::class.java)
                saved?.let { diagnosisData.add(it) }
            }
        }
        diagnosisData.reverse()
        return diagnosisData
    }

    /**
     * Save diagnosis results inside diagnosisResultKeys and value to its key
     */
    @JvmStatic
    fun saveDiagnosisResults(params: HashMap<String, Any>?, createdDate: String?, pref: AlrelioPref?) {
        // Saves one result in two forms: the raw params JSON under createdDate and a DiagnosisData
        // JSON under createdDate plus "converted". It then records createdDate in
        // "diagnosisResultKeys". With a null pref nothing is written; with a null or empty
        // createdDate only the trimmed key list is written back.
        Logger.d("saveDiagnosisResultsLocally")
        val resultType = object : TypeToken<HashMap<String, Any>>() {}.type
        val builder = GsonBuilder().apply {
            registerSerializer(this)
            registerDeserializer(this)
        }
        val gson = builder.create()
        Logger.d("CreatedDate : " + gson.toJson(createdDate))
        Logger.d("Params : " + gson.toJson(params, resultType))
        // When more than five result keys are saved, keep only five of them
        val resultKeys = pref?.getListObject("diagnosisResultKeys", String::class.java)
        // More than five keys are cut to the newest five before the new key is added, so the list
        // can hold six. Example: seven keys become the last five, then six after the add.
        if ((resultKeys?.size ?: 0) > 5) {
            val results = ArrayList(resultKeys!!.subList(resultKeys.size - 5, resultKeys.size))
            resultKeys.clear()
            resultKeys.addAll(results)
        }

        if (!createdDate.isNullOrEmpty()) {
            resultKeys?.add(createdDate)
            // set local diagnosis data
            pref?.putString(createdDate, gson.toJson(params, resultType))
            // set converted data
            saveConvertedDiagnosis(params, createdDate, pref)
        }
        pref?.putListObject("diagnosisResultKeys", resultKeys)
    }

    /**
     * Saves the results converted to DiagnosisData under the created date followed by "converted"
     */
    private fun saveConvertedDiagnosis(
        params: HashMap<String, Any>?,
        createdDate: String?, pref: AlrelioPref?
    ) {
        // Registers the same adapters as saveDiagnosisResults. Nothing is written when pref is
        // null, and the conversion throws when params is null or lacks its required typed entries.
        val builder = GsonBuilder().apply {
            registerSerializer(this)
            registerDeserializer(this)
        }
        pref?.let { _pref ->
            _pref.putString(
                createdDate + "converted",
                builder.create().toJson(convertToDiagnosisData(params, _pref))
            )
        }
    }

    /**
     * Creates a map when given null; otherwise it writes into and returns the same map, so the
     * callers' reassignments keep the existing instance. The stored value may be null.
     */
    private fun <T> putIntoMap(nullMap: HashMap<String, T>?, key: String, value: T): HashMap<String, T> {
        return (nullMap ?: HashMap<String, T>()).also { map ->
            map[key] = value
        }
    }

    /**
     * Returns converted diagnosisData from params
     */
    private fun convertToDiagnosisData(
        params: HashMap<String, Any>?,
        pref: AlrelioPref
    ): DiagnosisData {
        // params must be non-null and hold a String "CreatedDate", a String "type" and an Int
        // "status", or a cast or !! throws. Every other key that has a config entry is filed into
        // the event map named by its modelType; keys without config and unknown model types are
        // ignored.
        val diagnosisConfig = getDiagnosisConfig(pref)
        return DiagnosisData().apply {
            createdDate = params?.get("CreatedDate") as String
            type = params!!["type"] as String
            status = params["status"] as Int
            params.entries.forEach {
                val key = it.key
                val data = it.value
                if (diagnosisConfig != null && diagnosisConfig.containsKey(key)) {
                    val eventConfig = diagnosisConfig[key]
                    if (eventConfig != null) {
                        // Keys GPS, Charging, USB and Compass, matched ignoring case, get a fixed
                        // modelType that is written onto the config object in place of the
                        // configured one.
                        if (key.equals("GPS", true)) {
                            eventConfig.modelType = "GPSEvent"
                        }
                        if (key.equals("Charging", true)) {
                            eventConfig.modelType = "ChargingEvent"
                        }
                        if (key.equals("USB", true)) {
                            eventConfig.modelType = "StatusEvent"
                        }
                        if (key.equals("Compass", true)) {
                            eventConfig.modelType = "StatusEvent"
                        }
                        if (TextUtils.isEmpty(eventConfig.modelType)) {
                            return@forEach
                        }
                        // The safe casts give null when a value is not of the expected class, and
                        // that null is still stored under the key. The "SensorEvent" model type
                        // fills senorDataEvent.
                        when (eventConfig.modelType) {
                            "BatteryEvent" -> batteryEvent = putIntoMap(batteryEvent, key, data as? BatteryEvent)
                            "SensorEvent" -> senorDataEvent = putIntoMap(senorDataEvent, key, data as? SensorDataEvent)
                            "WifiEvent" -> wifiEvent = putIntoMap(wifiEvent, key, data as? WifiEvent)
                            "GPSEvent" -> gpsEvent = putIntoMap(gpsEvent, key, data as? GPSEvent)
                            "NetworkEvent" -> networkEvent = putIntoMap(networkEvent, key, data as? NetworkEvent)
                            "PhoneEvent" -> phoneEvent = putIntoMap(phoneEvent, key, data as? PhoneEvent)
                            "StatusEvent" -> statusEvent = putIntoMap(statusEvent, key, data as? StatusEvent)
                            "StorageEvent" -> storageEvent = putIntoMap(storageEvent, key, data as? StorageEvent)
                            "CPUEvent" -> cpuEvent = putIntoMap(cpuEvent, key, data as? CPUEvent)
                            "ChargingEvent" -> chargingEvent = putIntoMap(chargingEvent, key, data as? ChargingEvent)
                        }
                    }
                }

            }
        }
    }

    /**
     * Moves the converted diagnosis data saved for the created date into the local history and removes it
     */
    @JvmStatic
    fun deleteSavedDiagnosis(createdDate: String, alrelioPref: AlrelioPref?) {
        // Moves one converted result into the "diagnosis_history_local" list. It is inserted at
        // index 0, so the history runs newest first. The list is written back only when non-empty,
        // and the converted key is removed in every case.
        Logger.i("Deleting saved diagnosis data")
        val builder = GsonBuilder()
        val type = object : TypeToken<DiagnosisData>() {}.type
        builder.apply {
            registerSerializer(this)
            registerDeserializer(this)
        }
        val gson = builder.create()
        var diagnosisData: ArrayList<Any>? = null
        diagnosisData = alrelioPref?.getListObject("diagnosis_history_local", DiagnosisData::class.java) as ArrayList<Any>?
        // If local history is null create new list
        if (diagnosisData == null) {
            diagnosisData = ArrayList()
        }
        // If not empty
        if (!TextUtils.isEmpty(alrelioPref?.getString(createdDate + "converted"))) {
            // Parsed with the same registered adapters that were used when saving.
            val data = gson.fromJson<DiagnosisData>(alrelioPref?.getString(createdDate + "converted") as String, type)
            // Push latest local diagnosis data
            diagnosisData.add(0, data)
        }
        // If the local history have data push data to sharedPref
        if (diagnosisData.isNotEmpty() && alrelioPref != null) {
            alrelioPref.putListObject("diagnosis_history_local", diagnosisData)
        }
        // delete saved diagnosis from shared pref
        alrelioPref?.remove(createdDate + "converted")
    }

    /**
     * Returns boolean if diagnosis data synced or not
     */
    @JvmStatic
    fun isDiagnosisDataSynced(pref: AlrelioPref?): Boolean {
        // Returns true when no diagnosis keys are pending, which includes a null pref and an
        // absent list.
        Logger.d("isDiagnosisDataSynced")
        val resultKeys = pref?.getListObject("diagnosisResultKeys", String::class.java)
        return if (resultKeys == null || resultKeys.size == 0) {
            Logger.i("no result found")
            true
        } else {
            Logger.i("some result found")
            false
        }
    }

    /**
     * Returns [HashMap] of last diagnosis data and deleted result from key
     */
    @JvmStatic
    fun getLastSavedDiagnosisResult(pref: AlrelioPref?): HashMap<String, Any>? {
        // Reads the JSON under key 0, the oldest kept key, without removing it; an empty stored
        // string gives null. If reading or parsing throws, that key and its data are deleted and
        // the next key is tried. Each failure removes one key, so the recursion ends once the list
        // is empty.
        Logger.d("getLastSavedDiagnosisResult")
        var diagnosisData: HashMap<String, Any>? = null
        val gson = Gson()
        val resultKeys = pref?.getListObject("diagnosisResultKeys", String::class.java)
        Logger.d("Result Keys : " + gson.toJson(resultKeys))
        if (resultKeys == null || resultKeys.size == 0) {
            return null
        }
        try {
            val createdDate = resultKeys[0] as String
            val mapType = object : TypeToken<HashMap<String, Any>>() {}.type
            if (!TextUtils.isEmpty(pref?.getString(createdDate))) {
                diagnosisData =
                    gson.fromJson<HashMap<String, Any>>(pref?.getString(createdDate), mapType)
            }
            Logger.d("CreatedDate : " + gson.toJson(createdDate))
            Logger.d("Params : " + gson.toJson(diagnosisData))
        } catch (ex: Exception) {
            Logger.d(ex.localizedMessage)
            deleteLastDiagnosisResult(pref)
            // Try the next saved result
            if (!isDiagnosisDataSynced(pref)) {
                diagnosisData = getLastSavedDiagnosisResult(pref)
            }
        }

        return diagnosisData
    }

    /**
     * Deletes the first saved diagnosis result key and its saved pref value
     */
    @JvmStatic
    fun deleteLastDiagnosisResult(pref: AlrelioPref?) {
        // Removes key 0 and saves the shorter list, then removes the raw value. It hands the date
        // to deleteSavedDiagnosis, which moves the converted copy into local history. It does
        // nothing when no keys are stored.
        Logger.d("deleteLastDiagnosisResult")
        val resultKeys = pref?.getListObject("diagnosisResultKeys", String::class.java)
        val gson = Gson()
        Logger.d("ResultKey : " + gson.toJson(resultKeys))
        if (resultKeys == null || resultKeys.size == 0) {
            return
        }
        val updateDate = resultKeys[0] as String
        resultKeys.removeAt(0)
        Logger.d("Updated ResultKey : " + gson.toJson(resultKeys))
        pref?.putListObject("diagnosisResultKeys", resultKeys)
        pref?.remove(updateDate)
        deleteSavedDiagnosis(updateDate, pref)
    }

    /**
     * Returns boolean if monitoring synced or not
     */
    @JvmStatic
    fun isMonitoringDataSynced(pref: AlrelioPref?): Boolean {
        // Applies the same check as isDiagnosisDataSynced, using the "monitoringResultKeys" list.
        Logger.d("isMonitoringDataSynced")
        val resultKeys = pref?.getListObject("monitoringResultKeys", String::class.java)
        return if (resultKeys == null || resultKeys.size == 0) {
            Logger.i("no result found")
            true
        } else {
            Logger.i("some result found")
            false
        }

    }

    /**
     * Returns [HashMap] of last monitoring data and deleted result from key
     */
    @JvmStatic
    fun getLastSavedMonitoringResult(pref: AlrelioPref?): HashMap<String, Any>? {
        // Mirrors getLastSavedDiagnosisResult for "monitoringResultKeys". It reads key 0 without
        // removing it; on failure it deletes that key and tries the next one.
        Logger.d("getLastSavedMonitoringResult")
        var monitoringData: HashMap<String, Any>? = null
        val gson = Gson()
        val resultKeys = pref?.getListObject("monitoringResultKeys", String::class.java)
        Logger.d("Result Keys : " + gson.toJson(resultKeys))
        if (resultKeys == null || resultKeys.size == 0) {
            return null
        }
        try {
            val createdDate = resultKeys[0] as String
            val mapType = object : TypeToken<HashMap<String, Any>>() {}.type
            if (!TextUtils.isEmpty(pref?.getString(createdDate))) {
                monitoringData =
                    gson.fromJson<HashMap<String, Any>>(pref?.getString(createdDate), mapType)
            }
            Logger.d("CreatedDate : " + gson.toJson(createdDate))
            Logger.d("Params : " + gson.toJson(monitoringData))
        } catch (ex: Exception) {
            Logger.e(ex.localizedMessage)
            deleteLastMonitoringResult(pref)
            // Try the next saved result
            if (!isMonitoringDataSynced(pref)) {
                monitoringData = getLastSavedMonitoringResult(pref)
            }
        }

        return monitoringData
    }

    /**
     * Deletes the first saved monitoring result key and its saved pref value
     */
    @JvmStatic
    fun deleteLastMonitoringResult(pref: AlrelioPref?) {
        // Unlike the diagnosis version, only the key and its raw value are removed, since
        // monitoring results are saved without a converted copy.
        Logger.d("deleteLastMonitoringResult")
        val resultKeys = pref?.getListObject("monitoringResultKeys", String::class.java)
        val gson = Gson()
        Logger.d("ResultKey : " + gson.toJson(resultKeys))
        if (resultKeys == null || resultKeys.size == 0) {
            return
        }
        val createdDate = resultKeys[0] as String
        resultKeys.removeAt(0)
        Logger.d("Updated ResultKey : " + gson.toJson(resultKeys))
        pref?.putListObject("monitoringResultKeys", resultKeys)
        pref?.remove(createdDate)
    }

    /**
     * Save monitoring results inside monitoringResultKeys and value to its key
     */
    @JvmStatic
    fun saveMonitoringDataLocally(params: HashMap<String, Any>?, createdDate: String?, pref: AlrelioPref?) {
        // Trims to the newest five keys like saveDiagnosisResults, then appends createdDate and
        // writes the key list before the value. It uses Gson without the registered adapters and
        // stores no converted copy.
        Logger.d("saveMonitoringDataLocally")
        val gson = Gson()
        val resultType = object : TypeToken<HashMap<String, Any>>() {}.type
        Logger.d("CreatedDate : " + gson.toJson(createdDate))
        Logger.d("Params : " + gson.toJson(params, resultType))
        // When more than five result keys are saved, keep only five of them
        val resultKeys = pref?.getListObject("monitoringResultKeys", String::class.java)
        if ((resultKeys?.size ?: 0) > 5) {
            val results = ArrayList(resultKeys!!.subList(resultKeys.size - 5, resultKeys.size))
            resultKeys.clear()
            resultKeys.addAll(results)
        }

        resultKeys?.add(createdDate)
        pref?.putListObject("monitoringResultKeys", resultKeys)
        // set local monitoring data
        pref?.putString(createdDate, Gson().toJson(params))
        Logger.d("Result Keys : " + gson.toJson(resultKeys))

    }

    @JvmStatic
    fun getDeviceSerial(context: Context): String {
        // On Android 10 and later, returns the Android ID from ReadDeviceUtils. On Android 8 and 9
        // it calls Build.getSerial() only when READ_PHONE_STATE is granted; without that
        // permission, and on older versions, it returns Build.SERIAL.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ReadDeviceUtils.getAndroidID(context)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            (androidx.core.content.ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED)
        ) {
            Build.getSerial()
        } else Build.SERIAL
    }

    @JvmStatic
    fun putBackButtonPressed(bundle: Bundle?, isPress: Boolean): Bundle {
        // Changes and returns the given bundle rather than a copy; a new Bundle is created only
        // when the argument is null.
        val dataBundle = bundle ?: Bundle()
        return dataBundle.apply {
            putBoolean(IS_BACK_BUTTON_PRESSED, isPress)
        }
    }

    /**
     * Returns the network event
     *
     * @param feature1  DiagnosisFeature NetworkInfo1
     * @param feature2  DiagnosisFeature NetworkInfo2
     */
    @JvmStatic
    fun buildNetworkEvent(feature1: DiagnosisFeature?, feature2: DiagnosisFeature?): NetworkEvent {
        // SIM 1 fields come only from feature1 and SIM 2 fields only from feature2. When a
        // feature's event is a StatusEvent rather than a NetworkEvent, its status fills that SIM's
        // _SimStatus and the overall status.
        val mergedNetworkEvent = NetworkEvent().apply {
            if (feature1 != null) {
                val event1 = feature1.event as? NetworkEvent
                _11Sim = event1?._11Sim
                _1signalStrength = event1?._1signalStrength
                _1stateOfService = event1?._1stateOfService
                _1networkType = event1?._1networkType
                _1phoneNumber = event1?._1phoneNumber
                _1operatorName = event1?._1operatorName
                _1simCountryCode = event1?._1simCountryCode
                _1simSerialNumber = event1?._1simSerialNumber
                _1iMEI = event1?._1iMEI
                _1phoneType = event1?._1phoneType
                _SimStatus1 = event1?._SimStatus1
                status = event1?.status
                if (status == null && feature1.event is StatusEvent) {
                    _SimStatus1 = (feature1.event as StatusEvent).status
                    status = (feature1.event as StatusEvent).status
                }
            }

            if (feature2 != null) {
                val event2 = feature2.event as? NetworkEvent
                _22Sim = event2?._22Sim
                _2signalStrength = event2?._2signalStrength
                _2stateOfService = event2?._2stateOfService
                _2networkType = event2?._2networkType
                _2phoneNumber = event2?._2phoneNumber
                _2operatorName = event2?._2operatorName
                _2simCountryCode = event2?._2simCountryCode
                _2simSerialNumber = event2?._2simSerialNumber
                _2iMEI = event2?._2iMEI
                _2phoneType = event2?._2phoneType
                _SimStatus2 = event2?._SimStatus2
                // When feature2 is present, its status replaces feature1's, even when it is null.
                // Example: feature1 a NetworkEvent with status 1 and feature2 a StatusEvent with
                // status 2 give status 2 and _SimStatus2 2. If feature2's event is neither type,
                // status ends null.
                status = event2?.status
                if (status == null && feature2.event is StatusEvent) {
                    _SimStatus2 = (feature2.event as StatusEvent).status
                    status = (feature2.event as StatusEvent).status
                }
            }
        }
        return mergedNetworkEvent
    }


    /**
     * Returns merged sim status
     *
     * @param status1 sim1 status
     * @param status2 sim2 status
     */
    @JvmStatic
    fun mergeSimStatus(status1: Int, status2: Int): Int {
        // The checks run in order: 3 paired with 3 or -1 gives 3, both -1 gives -1, any 2 gives 2,
        // any 1 gives 1, and everything else gives -1. Examples: (3, -1) gives 3, (2, 3) gives 2,
        // (1, 3) gives 1, (1, 2) gives 2, and (3, 0) gives -1.
        val mergedStatus: Int
        if ((status1 == 3 && status2 == 3) || (status1 == 3 && status2 == -1) || (status1 == -1 && status2 == 3)) {
            mergedStatus = 3
        } else if (status1 == -1 && status2 == -1) {
            mergedStatus = -1
        } else if (status1 == 2 || status2 == 2) {
            mergedStatus = 2
        } else if (status1 == 1 || status2 == 1) {
            mergedStatus = 1
        } else {
            mergedStatus = -1
        }
        return mergedStatus
    }

    /**
     * Returns false if the given millisecond timestamp lies in the past and is older than the allowed age, else true.
     *
     * @param timestamp The timestamp to check.
     * @param maxAgeHours The maximum allowed age of the timestamp (in hours).
     */
    @JvmStatic
    fun isTimestampValid(timestamp: Long, maxAgeHours: Int): Boolean {
        // Multiplying by 60L makes the product a Long, so large hour counts do not overflow Int;
        // 24 hours gives 86,400,000 ms.
        val maxAgeMillis = maxAgeHours * 60L * 60L * 1000L

        var temp = true
        // Timestamps below 1000000000000, including zero and negatives, and timestamps later than
        // now are all valid; only a past timestamp older than maxAgeMillis gives false.
        if (timestamp >= 1000000000000L) {
            if (timestamp <= Calendar.getInstance().timeInMillis && timestamp > 0) {
                if( Calendar.getInstance().timeInMillis - timestamp > maxAgeMillis){
                    temp = false
                }
            }
        }

        return temp
    }

    @JvmStatic
    fun parseCreatedDate(diagnosisData: DiagnosisData): Date? {
        // Tries the pattern with 'T', milliseconds and a numeric zone first. It then tries the
        // space-separated pattern, which has no zone and so parses in the device's default time
        // zone. A null createdDate, or two failed parses, returns null.
        var createdDate: Date? = null
        try {
            val simpleDateFormat =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH)
            diagnosisData.createdDate?.let { createdDate = simpleDateFormat.parse(it) }
        } catch (e1: ParseException) {
            Logger.d(e1.localizedMessage)
            try {
                val simpleDateFormat =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                diagnosisData.createdDate?.let { createdDate = simpleDateFormat.parse(it) }
            } catch (e2: ParseException) {
                Logger.d("Date Parsing Error")
            }
        }

        return createdDate
    }


    /**
     * Does nothing, and never calls onCompletionCallback, when Alrelio.instance is null. Otherwise
     * it initialises MirrorTestAlrelio once, fills CrackDetectionParameters from the request and
     * starts the test assistant on the given activity.
     */
    @JvmStatic
    fun startDiagnosis(
        application: Application, context: Activity,
        diagnosisFeatureParameter: DiagnosisFeatureParameter,
        onCompletionCallback: OnCompletionCallbackImpl,
        shouldPushToDiagnosis: Boolean,
        colorResourceID: Int?,

        ) {

        // Nothing starts until Alrelio has an instance.
        if (Alrelio.instance == null) {
            return
        }

        // MirrorTestAlrelio is initialised only once, with Alrelio's client key and environment.
        if (MirrorTestAlrelio.instance == null) {
            MirrorTestAlrelio.init(
                application,
                Alrelio.instance!!.builder.clientSecretKey,
                Alrelio.instance!!.builder.isForProduction
            )
                .setAppComponent(Alrelio.instance?.crackDComponent)
                .build()
        }
        val crackDetectionParameters = CrackDetectionParameters()

        // consumerProductID is always empty, and productUniqueId falls back to "" when imei is
        // null.
        crackDetectionParameters.consumerID = diagnosisFeatureParameter.consumerId.toString()
        crackDetectionParameters.consumerProductID =
            ""
        crackDetectionParameters.productUniqueId = diagnosisFeatureParameter.imei ?: ""
        crackDetectionParameters.shouldPushToDiagnosis = shouldPushToDiagnosis
        crackDetectionParameters.enableScalingFactor = true
        crackDetectionParameters.uniqueIdentifier = diagnosisFeatureParameter.uniqueIdentifier
        // The mirror test may be skipped when isMandatory is explicitly false and MirrorTest is not
        // in mandatoryDiagnosisResult. A null isMandatory alone does not let it be skipped.
        crackDetectionParameters.shouldSkipMirrorTest =
            (diagnosisFeatureParameter.isMandatory == false) && (diagnosisFeatureParameter.mandatoryDiagnosisResult?.contains(
                "MirrorTest"
            ) != true)
        crackDetectionParameters.shouldUploadCroppedImage = true
        crackDetectionParameters.coloredImages = diagnosisFeatureParameter.coloredImages
        crackDetectionParameters.countryCode = diagnosisFeatureParameter.countryCode

        crackDetectionParameters.diagnosisSDKVersion = "1.1.5"

        crackDetectionParameters.appVersion = diagnosisFeatureParameter.appVersion

        // If MirrorTestAlrelio.instance is still null at this point, the safe call skips the start
        // without any signal.
        MirrorTestAlrelio.instance?.startAlrelioTestAssistant(
            context,
            crackDetectionParameters,
            onCompletionCallback,
            colorResourceID
        )
    }
}
