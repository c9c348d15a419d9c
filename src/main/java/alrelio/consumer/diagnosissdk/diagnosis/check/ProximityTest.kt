/*
 * Runs a proximity check in two stages. First, onStart holds back the proximity stage while the
 * light baseline is below 5 lux, and a later large light change is recorded as the light result.
 * Then the proximity sensor, or a display change under a proximity wake lock, must report
 * something near within 15 seconds. The constructor sets up the wake lock and light listener,
 * onStart picks the stage and onSensorChanged tracks both sensors. onProximityNear or the timeout
 * ends the test through run(), and finalizeStatus copies the light result into statusEvent, which
 * readStatus returns.
 */
package alrelio.consumer.diagnosissdk.diagnosis.check

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import alrelio.consumer.diagnosissdk.R
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo
import alrelio.consumer.diagnosissdk.diagnosis.contract.DiagnosisContract2
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter
import alrelio.consumer.diagnosissdk.diagnosis.model.event.StatusEvent
import alrelio.consumer.diagnosissdk.diagnosis.utils.runSafely
import alrelio.consumer.mirrortestsdk.data.AlrelioPref

class ProximityTest(
    private val view: DiagnosisContract2.DiagnosisView,
    private val proximityFeature: DiagnosisFeature,
    private val context: Context,
    parameter: DiagnosisFeatureParameter?,
    pref: AlrelioPref?
) : DiagnosisContract2.BluetoothStatusPresenter(view, proximityFeature, parameter!!, pref!!, context),
    SensorEventListener {

    companion object {
        /**
         * Milliseconds: both the wake-lock acquire timeout and the delay before the timeout task
         * runs, so 15 seconds.
         */
        private const val DELAY = 15000
    }

    private val sensorManager: SensorManager? =
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    private val powerManager: PowerManager =
        context.getSystemService(Context.POWER_SERVICE) as PowerManager
    private val displayManager: DisplayManager =
        context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    private var wakeLock: PowerManager.WakeLock? = null
    private var proximitySensor: Sensor? = null
    private var lightSensor: Sensor? = null
    /**
     * -100 marks a reading not yet taken; the first light event after a reset fills initialLight
     * and later ones fill currentLight.
     */
    private var initialLight = -100f
    private var currentLight = -100f
    /**
     * Starts at -100; becomes -1 when the light sensor is missing or its registration fails, 1
     * once a large light change is seen, and -1 in finalizeStatus if still -100.
     */
    private var proximityStatus = -100
    private var handler: Handler? = null
    private var timeoutTask: Runnable? = null
    private var retried = false
    private val statusEvent = StatusEvent()

    /**
     * While the proximity wake lock is held, any display change is taken as the screen switching
     * off because the sensor was covered, ending the test as near.
     */
    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayChanged(displayId: Int) {
            onProximityNear()
        }

        override fun onDisplayAdded(displayId: Int) {}
        override fun onDisplayRemoved(displayId: Int) {}
    }

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Turns the screen off while the proximity sensor is covered.
            wakeLock = powerManager.newWakeLock(
                PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                "lock:proximity_screen_off"
            )
        }
        if (sensorManager != null) {
            proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
            lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT)
            // Either case sets -1, which makes onStart skip both light prompts.
            if (lightSensor == null) proximityStatus = -1
            if (!sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_FASTEST)) {
                proximityStatus = -1
            }
        }
        handler = Handler(Looper.getMainLooper())
    }

    override fun canStart(): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_PROXIMITY)
    }

    override fun onStart() {
        sensorManager!!.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_FASTEST)
        // Example: on a first start with no light reading yet, initialLight is -100, which is
        // below 5, so the not-detected sheet shows and the proximity stage waits for the next
        // start.
        if (proximityStatus != -1 && initialLight < 5 && !retried) {
            showLightResult()
            retried = true
            return
        }
        // Later starts repeat the prompt as the retry sheet unless statusEvent.status is already
        // 2, in which case the proximity stage runs despite the dim reading.
        if (proximityStatus != -1 && initialLight < 5 && retried) {
            if (statusEvent.status == null || statusEvent.status != 2) {
                showLightResult()
                return
            }
        }
        view.showStep(2)
        // The wake-lock path needs a lock from init, an API level above O and support for the
        // screen-off level; otherwise the proximity sensor is read directly.
        if (wakeLock != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.O && powerManager.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)) {
            releaseWakeLock()
            displayManager.registerDisplayListener(displayListener, Handler(Looper.getMainLooper()))
            wakeLock?.setReferenceCounted(false)
            wakeLock?.acquire(DELAY.toLong())
            scheduleTimeout()
        } else {
            initProximityTest()
        }
    }

    private fun initProximityTest() {
        // With no proximity sensor the test ends at once with feature status -1, while
        // finalizeStatus still records the light result.
        if (proximitySensor == null) {
            Logger.d("Proximity null")
            proximityFeature.status = -1
            finalizeStatus()
            view.setFeatureState(25, true)
        } else {
            if (sensorManager?.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL) == false) {
                proximityFeature.status = -1
                finalizeStatus()
                view.setFeatureState(25, true)
                return
            }
            scheduleTimeout()
        }
    }

    private fun scheduleTimeout() {
        // On timeout the sensors, wake lock and display listener are dropped and the not-detected
        // sheet is shown; the feature status is not changed here.
        timeoutTask = object : Runnable {
            override fun run() {
                this@ProximityTest.run()
                view.showBottomSheet(25, buildProximityInfo())
            }
        }
        timeoutTask?.let { handler?.postDelayed(it, DELAY.toLong()) }
    }

    override fun onSensorChanged(sensorEvent: SensorEvent) {
        // Example: with a maximum range of 5.0, a reading of 0.0 counts as near, while 5.0 does
        // not.
        if (sensorEvent.sensor.type == Sensor.TYPE_PROXIMITY && sensorEvent.values[0] < sensorEvent.sensor.maximumRange) {
            Logger.d(Gson().toJson(sensorEvent.sensor.maximumRange))
            onProximityNear()
        }
        if (sensorEvent.sensor.type == Sensor.TYPE_LIGHT) {
            if (initialLight == -100f) {
                initialLight = sensorEvent.values[0]
            } else {
                currentLight = sensorEvent.values[0]
            }
            // A light change of more than a factor of five in either direction counts as detected.
            if (currentLight != -100f && proximityStatus != 1 &&
                (currentLight < initialLight * 0.2 || initialLight < currentLight * 0.2)
            ) {
                Logger.d("XInitial: $initialLight" + "XCurrent: $currentLight")
                // Example: a baseline of 100 and a reading of 15 gives 15 < 20, so the light check
                // passes; once it is 1, later readings leave it alone.
                proximityStatus = 1
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, i: Int) {}

    private fun onProximityNear() {
        // Stopping first cancels the pending timeout, so it cannot show the not-detected sheet
        // after a near result.
        run()
        proximityFeature.status = 1
        finalizeStatus()
        view.setFeatureState(25, true)
    }

    private fun showLightResult() {
        view.showBottomSheet(25, if (retried) buildLightRetryInfo() else buildLightNotDetectedInfo())
        initialLight = -100f
        view.showStep(1)
    }

    private fun buildProximityInfo(): BottomSheetInfo {
        val info = BottomSheetInfo()
        info.id = 25
        info.title = context.getString(R.string.serv_proximity_not_detected)
        info.btnLeftText = context.getString(R.string.serv_yes)
        info.btnRightText = context.getString(R.string.serv_no)
        return info
    }

    private fun buildLightNotDetectedInfo(): BottomSheetInfo {
        val info = BottomSheetInfo()
        info.id = 25
        info.title = context.getString(R.string.serv_light_not_detected)
        info.btnRightText = context.getString(R.string.serv_yes_increased)
        return info
    }

    private fun buildLightRetryInfo(): BottomSheetInfo {
        val info = BottomSheetInfo()
        info.id = 445
        info.title = context.getString(R.string.serv_are_you_sure_light)
        info.btnLeftText = context.getString(R.string.serv_yes)
        info.btnRightText = context.getString(R.string.serv_retry)
        return info
    }

    private fun finalizeStatus() {
        // A light check still unset when the test ends counts as failed.
        if (proximityStatus == -100) proximityStatus = -1
        if (statusEvent.status == null || statusEvent.status != 2) {
            statusEvent.status = proximityStatus
        }
    }

    override fun readStatus(): StatusEvent {
        // Always the same instance, so later finalizeStatus calls change an event returned
        // earlier.
        return statusEvent
    }

    override fun run() {
        unregisterSensors()
        timeoutTask?.let { handler?.removeCallbacks(it) }
        sensorManager?.unregisterListener(this)
    }

    fun unregisterSensors() {
        sensorManager?.unregisterListener(this)
        releaseWakeLock()
    }

    fun releaseWakeLock() {
        if (wakeLock != null && wakeLock!!.isHeld) {
            wakeLock?.release()
        }
        // The unregister runs on every call, even when the listener was never registered, as on
        // the first call from onStart.
        runSafely { displayManager.unregisterDisplayListener(displayListener); }
    }
}
