/*
 * Runs a device shake test that passes when one accelerometer reading has both its x and y axes
 * above a threshold within a five-second window. onStart clears the pass flags and registers the
 * sensors, which also starts the timer. sensorListener stores the latest reading per sensor in
 * sensorStore and can end the test early on a strong shake. When the window closes without a pass,
 * the timer either shows a bottom sheet asking the user to shake harder or retry, or fails the
 * test. Every path ends in finish, which stops the timer and listener and reports once through
 * reportResult.
 */
package alrelio.consumer.diagnosissdk.diagnosis.check

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.CountDownTimer
import android.util.SparseArray
import com.orhanobut.logger.Logger
import com.google.gson.Gson
import alrelio.consumer.diagnosissdk.R
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo
import alrelio.consumer.diagnosissdk.diagnosis.contract.DiagnosisContract2.DiagnosisFeaturePresenter
import alrelio.consumer.diagnosissdk.diagnosis.contract.DiagnosisContract2.DiagnosisView
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter
import alrelio.consumer.diagnosissdk.diagnosis.model.SensorInformationModel
import alrelio.consumer.diagnosissdk.diagnosis.model.SensorModel
import alrelio.consumer.diagnosissdk.diagnosis.model.event.ShakeEvent
import alrelio.consumer.mirrortestsdk.data.AlrelioPref

/**
 * Presenter for feature 28; the same id is passed to every bottom sheet and to setFeatureState.
 */
class FeatureHandlerTwentyEight(
    val view: DiagnosisView,
    private val shakeTestFeature: DiagnosisFeature,
    val context: Context,
    private val diagnosisFeatureParameter: DiagnosisFeatureParameter,
    private val pref: AlrelioPref
) : DiagnosisFeaturePresenter(
    view, shakeTestFeature, diagnosisFeatureParameter, pref, context
) {

    /**
     * Length of one test window in milliseconds; onTick fires every interval, so about five ticks
     * per window, and they only log.
     */
    private val COUNTDOWN = 5000L
    private val interval = 1000L
    /**
     * Acceleration in m/s² that both x and y must exceed to count as a weak shake, which earns a
     * "shake harder" prompt instead of a retry prompt.
     */
    private val MIN_THRESHOLD_TO_ASK_USER_TO_SHAKE_MORE = 2.4f
    /**
     * Acceleration in m/s² that both x and y must exceed in a single reading for the test to pass.
     */
    private val SHAKE_THRESHOLD = 3.8f
    private val sensorManager by lazy { context.getSystemService(Context.SENSOR_SERVICE) as SensorManager }
    // sensor type paired with whether the test needs it
    private val sensorsToRegister = arrayOf(
        Pair(Sensor.TYPE_ACCELEROMETER, true),
        Pair(Sensor.TYPE_GYROSCOPE, false),
        Pair(Sensor.TYPE_LIGHT, false),
        Pair(Sensor.TYPE_LINEAR_ACCELERATION, false)
    )
    /**
     * Set only by a reading over SHAKE_THRESHOLD; checked first in the timer's onFinish.
     */
    private var thresholdPassed = false
    private var minThresholdPassed = false
    /**
     * Counts "shake harder" prompts; the check harderCount <= 2 allows three of them (at counts 0,
     * 1 and 2).
     */
    private var harderCount = 0
    /**
     * Counts retry prompts; retryCount < 2 allows two before the test fails with status 2.
     */
    private var retryCount = 0
    /**
     * Stays 3 until a passing shake sets it to 1; sent in the ShakeEvent.
     */
    private var shakeHits = 3
    /**
     * Stays 3 until one gyroscope reading is stored, then becomes 1.
     */
    private var gyroStatus = 3
    /**
     * Reported status; it stays 3 unless sensorStore holds an Accelerometer or Gyroscope model
     * when reportResult runs.
     */
    private var resultStatus = 3
    /**
     * Guards reportResult so the feature event, status and view state are set only on the first
     * call.
     */
    private var resultSent = false
    /**
     * Sensors currently registered, keyed by sensor type; isPending and the per-sensor unregister
     * steps rely on it.
     */
    private val sensorMap = SparseArray<Sensor>()
    private val sensorStore = SensorStore()


    /**
     * Only the accelerometer feature is checked, matching the one sensor in sensorsToRegister
     * marked as required.
     */
    override fun canStart(): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER)
    }


    override fun onStart() {
        thresholdPassed = false
        minThresholdPassed = false
        // registerSensors also starts the five-second timer.
        registerSensors()
    }

    /**
     * Holds at most one SensorModel per sensor name; the listener removes an older entry before
     * adding a new one.
     */
    class SensorStore {

        val models: ArrayList<SensorModel>

        init {
            models = ArrayList()
        }

        fun add(sensorInformation: SensorModel) {
            models.add(sensorInformation)
        }

        fun toJson(): String {
            // Gson serializes this object, so the JSON is an object with a single models array.
            return Gson().toJson(this)
        }

    }

    /**
     * Each expiry gives one outcome, checked in order: pass, "shake harder" prompt, retry prompt,
     * or failure with status 2.
     */
    private val timer: CountDownTimer = object : CountDownTimer(COUNTDOWN, interval) {

        override fun onTick(millisUntilFinished: Long) {
            Logger.d("onTick =$millisUntilFinished")
        }

        override fun onFinish() {
            if (thresholdPassed) {
                finish(1)
            } else {
                // Example: best reading x 3.0, y 2.5 is above 2.4 but not 3.8, so
                // minThresholdPassed is set and, while harderCount is at most 2, the user is asked
                // to shake harder.
                if (minThresholdPassed && harderCount <= 2) {
                    // The listener is unregistered so no readings arrive while the bottom sheet is
                    // shown.
                    harderCount++
                    sensorManager.unregisterListener(sensorListener)
                    view.showBottomSheet(
                        28,
                        BottomSheetInfo(
                            28,
                            context.getString(R.string.serv_shake_test),
                            context.getString(R.string.serv_shake_device_harder),
                            "",
                            0,
                            context.getString(R.string.serv_done),
                            "",
                            ""
                        )
                    )
                } else if (retryCount < 2) {
                    // Reached when no reading crossed even the minimum threshold, or after the
                    // "shake harder" prompts are used up.
                    retryCount++
                    sensorManager.unregisterListener(sensorListener)
                    view.showBottomSheet(
                        28,
                        BottomSheetInfo(
                            28,
                            context.getString(R.string.serv_shake_test),
                            context.getString(R.string.serv_shake_device_q),
                            "",
                            0,
                            context.getString(R.string.serv_retry),
                            context.getString(R.string.serv_yes),
                            ""

                        )
                    )
                } else {
                    // Failure with status 2 after all prompts are used.
                    finish(2)
                }
            }


        }

    }

    private val sensorListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent?) {
            // Despite its name, accelerationAvailable is true when the accelerometer is not in
            // sensorMap, so the accelerometer and gyroscope branches run only while the
            // accelerometer is registered.
            val accelerationAvailable = isPending(Sensor.TYPE_ACCELEROMETER)
            when (event?.sensor?.type) {

                Sensor.TYPE_ACCELEROMETER -> {
                    if (!accelerationAvailable) {
                        val sinfo = event?.values!!
                        val informationModel = SensorInformationModel(sinfo[0], sinfo[1], sinfo[2])
                        // single model for the sensor type, so remove if present before adding new value
                        var modelToRemove: SensorModel? = null
                        for (models in sensorStore.models) {
                            if (models.sensorName == "Accelerometer") {
                                modelToRemove = models
                                break
                            }
                        }
                        if (modelToRemove != null) {
                            sensorStore.models.remove(modelToRemove)
                        }
                        // Each reading replaces the stored one, so the report shows only the
                        // latest accelerometer values.
                        sensorStore.add(SensorModel("Accelerometer", arrayListOf(informationModel)))

                        when {
                            // Example: x 4.0, y 3.9 both exceed 3.8 and pass; x 5.0, y 1.0 fails
                            // this check because y is low.
                            sinfo[0] > SHAKE_THRESHOLD && sinfo[1] > SHAKE_THRESHOLD -> {
                                Logger.d("SHAKE_THRESHOLD PASSED")
                                shakeHits = 1
                                thresholdPassed = true
                                // Calling onFinish directly skips the rest of the window; with
                                // thresholdPassed true it calls finish(1), which cancels the
                                // timer.
                                timer.onFinish()
                            }
                            sinfo[0] > MIN_THRESHOLD_TO_ASK_USER_TO_SHAKE_MORE && sinfo[1] > MIN_THRESHOLD_TO_ASK_USER_TO_SHAKE_MORE -> {
                                Logger.d("MIN_THRESHOLD_TO_ASK_USER_TO_SHAKE_MORE PASSED")
                                minThresholdPassed = true
                            }

                            else -> {
                                Logger.d("testPassed False")
                                // Only the flag is cleared here; minThresholdPassed keeps any
                                // earlier weak shake.
                                thresholdPassed = false

                            }
                        }

                    }

                }
                // The gyroscope is optional; one reading is stored and then it is unregistered, so
                // only the first reading counts.
                Sensor.TYPE_GYROSCOPE -> {
                    if (!accelerationAvailable) {
                        if (!isPending(Sensor.TYPE_GYROSCOPE)) {
                            // store sensor information
                            val sinfo = event?.values!!
                            Logger.d("onSensorChanged: TYPE_GYROSCOPE -> " + sinfo[0] + " " + sinfo[1] + " " + sinfo[2])
                            val informationModel =
                                SensorInformationModel(sinfo[0], sinfo[1], sinfo[2])
                            // single model for the sensor type, so remove if present before adding new value
                            var modelToRemove: SensorModel? = null
                            for (models in sensorStore.models) {
                                if (models.sensorName == "Gyroscope") {
                                    modelToRemove = models
                                    break
                                }
                            }
                            if (modelToRemove != null) {
                                sensorStore.models.remove(modelToRemove)
                            }
                            sensorStore.add(SensorModel("Gyroscope", arrayListOf(informationModel)))


                            val gyroscope = sensorMap[Sensor.TYPE_GYROSCOPE]
                            gyroStatus = 1
                            // Only the gyroscope is unregistered here; the listener still gets
                            // events from the other registered sensors.
                            sensorManager.unregisterListener(this, gyroscope)
                            sensorMap.remove(Sensor.TYPE_GYROSCOPE)
                        }
                    }
                }
                // This branch and the light branch run only while the accelerometer is absent from
                // sensorMap; after one reading the sensor is unregistered and removed from
                // sensorMap.
                Sensor.TYPE_LINEAR_ACCELERATION -> {
                    if (accelerationAvailable) {
                        if (!isPending(Sensor.TYPE_LINEAR_ACCELERATION)) {
                            // store sensor information
                            val sinfo = event?.values!!
                            Logger.d("onSensorChanged: TYPE_LINEAR_ACCELERATION -> " + sinfo[0] + " " + sinfo[1] + " " + sinfo[2])
                            val informationModel =
                                SensorInformationModel(sinfo[0], sinfo[1], sinfo[2])
                            // single model for the sensor type, so remove if present before adding new value
                            var modelToRemove: SensorModel? = null
                            for (models in sensorStore.models) {
                                if (models.sensorName == "Linear Acceleration") {
                                    modelToRemove = models
                                    break
                                }
                            }
                            if (modelToRemove != null) {
                                sensorStore.models.remove(modelToRemove)
                            }
                            sensorStore.add(SensorModel("Linear Acceleration", arrayListOf(informationModel)))


                            val gyroscope = sensorMap[Sensor.TYPE_LINEAR_ACCELERATION]
                            sensorManager.unregisterListener(this, gyroscope)
                            sensorMap.remove(Sensor.TYPE_LINEAR_ACCELERATION)
                        }
                    }
                }

                Sensor.TYPE_LIGHT -> {
                    if (accelerationAvailable) {
                        if (!isPending(Sensor.TYPE_LIGHT)) {
                            // store sensor information
                            val sinfo = event?.values!!
                            Logger.d("onSensorChanged: TYPE_LIGHT -> " + sinfo[0])
                            // The light sensor reports one value, so the model is built from
                            // sinfo[0] alone.
                            val informationModel = SensorInformationModel(sinfo[0])
                            // single model for the sensor type, so remove if present before adding new value
                            var modelToRemove: SensorModel? = null
                            for (models in sensorStore.models) {
                                if (models.sensorName == "Ambient Light") {
                                    modelToRemove = models
                                    break
                                }
                            }
                            if (modelToRemove != null) {
                                sensorStore.models.remove(modelToRemove)
                            }
                            sensorStore.add(SensorModel("Ambient Light", arrayListOf(informationModel)))


                            val gyroscope = sensorMap[Sensor.TYPE_LIGHT]
                            sensorManager.unregisterListener(this, gyroscope)
                            sensorMap.remove(Sensor.TYPE_LIGHT)
                        }
                    }
                }

            }

        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    }

    /**
     * status becomes resultStatus only when the store holds an Accelerometer or Gyroscope model.
     * Example: finish(3) before any reading leaves the store empty, so status 3 is reported as the
     * default 3; finish(1) after an accelerometer reading reports 1.
     */
    private fun reportResult(status: Int) {
        val dataVal = sensorStore.toJson()
        for (sensorModel in sensorStore.models) {
            var sensorType = -1
            when (sensorModel.sensorName) {
                "Gyroscope" -> {
                    // These numeric codes only gate the status copy and the logging below.
                    sensorType = 224
                }
                "Accelerometer" -> {
                    sensorType = 223
                }
            }
            if (sensorType > 0) {
                // The per-sensor JSON is only logged, not reported.
                val sensorjson = Gson().toJson(sensorModel.informationModel)
                Logger.d(sensorjson)
                resultStatus = status
            }
        }
        // the result is reported only once
        if (!resultSent) {
            resultSent = true
            Logger.d("Result data -> $dataVal")
            // The event carries the final status, whether a shake passed (1 or 3), and whether a
            // gyroscope reading arrived (1 or 3).
            shakeTestFeature.event = ShakeEvent(resultStatus, shakeHits, gyroStatus)
            shakeTestFeature.status = resultStatus
            // The feature is marked passed only for status 1.
            view.setFeatureState(28, resultStatus == 1)
        }
    }

    private fun registerSensors() {
        // The timer starts before any sensor registers, so the window includes the time
        // registration takes.
        timer.start()
        for (i in sensorsToRegister.indices) {
            val sensor = sensorManager.getDefaultSensor(sensorsToRegister[i].first)
            // Falls back to the numeric sensor type for log messages when the device has no
            // default sensor of that type.
            val sensorName: Any = sensor?.name ?: sensorsToRegister[i].first
            // SENSOR_DELAY_UI sets the requested event rate; a false return from registerListener
            // is handled the same as a missing sensor.
            if (sensor != null && sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_UI)) {
                Logger.d("Registered sensor (" + sensorName + "), waiting for sensor changed events")
                sensorMap.put(sensorsToRegister[i].first, sensor)
            } else {
                Logger.e("Could not register sensor ($sensorName)")

                // test cannot execute without this sensor, so exit
                if (sensorsToRegister[i].second) {
                    // Only a required sensor ends the test, with status 3; the loop still runs
                    // over the remaining entries.
                    finish(3)
                }
            }
        }
    }

    /**
     * The timer is cancelled first so a later onFinish cannot prompt the user again after the
     * result is reported.
     */
    private fun finish(status: Int) {
        timer.cancel()
        sensorManager.unregisterListener(sensorListener)
        reportResult(status)
    }

    // true when the sensor type is not (or no longer) registered
    private fun isPending(sensor: Int): Boolean {
        // indexOfKey returns a negative value when the key is absent.
        return sensorMap.indexOfKey(sensor) < 0
    }


}
