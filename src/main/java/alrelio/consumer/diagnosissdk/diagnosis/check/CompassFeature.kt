/*
 * Decides whether the magnetometer is usable by listening to it for five seconds and then judging
 * the accuracy it last reported. check/onMicChange registers this object as the magnetometer
 * listener. It then schedules evaluateCompass, either on the main looper when retry is true or on
 * a new thread that sleeps first. Meanwhile onAccuracyChanged and onSensorChanged fill the shared
 * accuracy and value fields. evaluateCompass unregisters the listener and writes status, retries
 * and extras into the DiagnosisFeature, then either reports state 29 to the view or shows a
 * calibration bottom sheet; run() stops listening early.
 */
package alrelio.consumer.diagnosissdk.diagnosis.check

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.os.Looper
import alrelio.consumer.diagnosissdk.R
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo
import alrelio.consumer.diagnosissdk.diagnosis.contract.DiagnosisContract2
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter
import alrelio.consumer.mirrortestsdk.data.AlrelioPref

class CompassFeature constructor(view: DiagnosisContract2.DiagnosisView, compassFeature: DiagnosisFeature, context: Context, diagnosisFeatureParameter: DiagnosisFeatureParameter, alrelioPref: AlrelioPref) : DiagnosisContract2.MicrophonePresenter(view, compassFeature, diagnosisFeatureParameter, alrelioPref, context), SensorEventListener, DiagnosisContract2.CompassPresenter {

    private var packageManager: PackageManager? = null
    private var sensorManager: SensorManager? = null
    private var magnetometer: Sensor? = null // Magnetic field sensor.
    private var accelerometer: Sensor? = null
    /**
     * Set once any reading of the matching sensor has been copied into accelValues or
     * magnetoValues; nothing resets them between checks.
     */
    private var accelSet = false
    private var magnetoSet = false
    /**
     * Counts failed evaluations over this object's life and is copied to compassFeature.retries; a
     * pass copies the current count without adding one.
     */
    private var retries = 0
    private var handler: Handler? = null
    private var calibrationTimeout: Runnable? = null

    private var view = view
    private var compassFeature = compassFeature
    private var context = context
    private var diagnosisFeatureParameter = diagnosisFeatureParameter
    private var alrelioPref = alrelioPref
    private val accelValues = FloatArray(3)
    private val magnetoValues = FloatArray(3)
    /**
     * Last accuracy reported for the magnetometer; it stays -1 until onAccuracyChanged fires, and
     * evaluateCompass treats -1 as a failure.
     */
    private var accuracy = -1
    /**
     * Written to compassFeature.status at the end of evaluateCompass; a failed evaluation leaves
     * it unchanged, so it keeps -1 or the 1 from an earlier pass.
     */
    private var lastStatus = -1
    /**
     * Only the first failed evaluation shows the calibration instructions; later failures show the
     * try-again sheet.
     */
    private var firstCalibration = true

    override fun canStart(): Boolean {
        return (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS))
    }

    /** DiagnosisActivity's (re)check of the compass. */
    override fun check(retry: Boolean) = onMicChange(retry)

    override fun onMicChange(callfrom: Boolean) {

        val hasCompass = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)
        // Without the compass feature the check ends as unavailable (-1) but still calls
        // setFeatureState with true.
        if (!hasCompass) {
            lastStatus = -1
            compassFeature.status = -1
            view.setFeatureState(29, true)
            return
        }
        initSensors()
        // Only a false result from registration, such as with no magnetometer, ends the check as
        // unavailable.
        if (sensorManager?.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_UI) == false) {
            lastStatus = -1
            compassFeature.status = -1
            view.setFeatureState(29, true)
            return
        }

        // Only the retry path gets a new main-looper Handler; the other path leaves handler as it
        // was.
        if (callfrom)
            handler = Handler(Looper.getMainLooper())


        if (callfrom) {

            calibrationTimeout = object : Runnable {
                override fun run() {

                    val t: Thread = Thread.currentThread()
                    com.orhanobut.logger.Logger.d("check compass For Activity Thread" + t.id)
                    evaluateCompass()
                    // Clears any other pending copy of this runnable from the handler once the
                    // evaluation has run.
                    handler?.removeCallbacks(calibrationTimeout!!)
                }


            }
            handler?.postDelayed(calibrationTimeout!!, 5000)
        } else {
            // On this path the wait happens on a thread of its own. It prepares a Looper, sleeps,
            // evaluates, and then enters Looper.loop(), which keeps the thread in its message loop
            // afterwards.
            var initiateDelay = Thread(Runnable {
                Looper.prepare()
                val t: Thread = Thread.currentThread()
                com.orhanobut.logger.Logger.d("check compass For Service Thread" + t.id)
                // An interrupted sleep is only logged, so the evaluation then runs before the five
                // seconds are up.
                try {
                    Thread.sleep(5000)
                } catch (e: InterruptedException) {

                    com.orhanobut.logger.Logger.d(e.localizedMessage)
                }
                evaluateCompass()
                Looper.loop()
            })
            initiateDelay.start()
        }


    }

    override fun run() {
        unregisterSensor()
    }

    // Passes once the magnetometer reports low, medium or high accuracy; otherwise asks the user to calibrate.
    private fun evaluateCompass() {
        // Listening stops first so that no reading can change accuracy or the value arrays while
        // the result is built.
        unregisterSensor()

        // The negated chain is true exactly when accuracy is LOW, MEDIUM or HIGH; NO_CONTACT,
        // UNRELIABLE and the initial -1 go to the calibration branch.
        if (!(accuracy != SensorManager.SENSOR_STATUS_ACCURACY_HIGH && accuracy != SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM && accuracy != SensorManager.SENSOR_STATUS_ACCURACY_LOW)
        ) {
            compassFeature.extras = "Accuracy " + accuracyLabel(accuracy) + " Accel set: " + accelSet + " value: " + accelValues + "  Magneto set: " + magnetoSet + " value: " + magnetoValues
            compassFeature.retries = retries
            lastStatus = 1
            compassFeature.status = 1
            view.setFeatureState(29, true)
        } else {
            compassFeature.extras = "Accuracy " + accuracyLabel(accuracy) + " Accel set: " + accelSet + " value: X :" + accelValues[0] + " Y :" + accelValues[1] + " Z :" + accelValues[2] + "  Magneto set: " + magnetoSet + " value: X :" + magnetoValues[0] + " Y :" + magnetoValues[1] + " Z :" + magnetoValues[2] + " "
            compassFeature.retries = ++retries

            if (firstCalibration) {
                firstCalibration = false
                // First failure: calibration instructions with a single done button and no retry
                // button.
                view.showBottomSheet(29, BottomSheetInfo(29, context.getString(R.string.calibrate_compass), context.getString(R.string.serv_tilt_move_phone), "", 0, context.getString(R.string.serv_done), "", ""
                ))
            } else {
                view.showBottomSheet(29, BottomSheetInfo(29, context.getString(R.string.serv_try_again), context.getString(R.string.serv_calibrate_compass_ask), "", 0, context.getString(R.string.serv_retry), context.getString(R.string.serv_done), ""
                ))
            }
        }
        // A failure leaves lastStatus untouched. A first failed check therefore leaves status -1,
        // while a failure after an earlier pass leaves 1.
        compassFeature.status = lastStatus
    }


    private fun unregisterSensor() {
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event?.sensor != null && event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            // accelValues and magnetoValues keep only the latest reading from each sensor; later
            // events overwrite them.
            System.arraycopy(event.values, 0, accelValues, 0, event.values.size)
            accelSet = true

        }
        if (event?.sensor != null && event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, magnetoValues, 0, event.values.size)
            magnetoSet = true

            magnetoValues[0] = event.values[0]
            magnetoValues[1] = event.values[1]
            magnetoValues[2] = event.values[2]

            com.orhanobut.logger.Logger.d(
                ("Field:: X :" + magnetoValues[0] + " Y :" + magnetoValues[1] + " Z :" + magnetoValues[2] + " ").trimIndent()
            )

            val rMat = FloatArray(9)
            // Builds a rotation matrix from the stored accelerometer and field vectors and
            // discards the inclination matrix. The rotated vector computed below is only logged,
            // and evaluateCompass never reads it.
            SensorManager.getRotationMatrix(rMat, FloatArray(9), accelValues, magnetoValues)

            val approx = event.values.clone()

            // Field vector multiplied by the rotation matrix.
            val transform = FloatArray(3)
            transform[0] = rMat[0] * approx[0] + rMat[1] * approx[1] + rMat[2] * approx[2]
            transform[1] = rMat[3] * approx[0] + rMat[4] * approx[1] + rMat[5] * approx[2]
            transform[2] = rMat[6] * approx[0] + rMat[7] * approx[1] + rMat[8] * approx[2]



            com.orhanobut.logger.Logger.d(
                ("Field2:: X :" + transform[0] + " Y :" + transform[1] + " Z :" + transform[2] + " ").trimIndent()
            )


        }
    }

    private fun initSensors() {
        packageManager = context.getPackageManager()
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensorManager?.let {
            accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            magnetometer = sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // Only magnetometer accuracy is kept; accuracy changes from other sensors are ignored.
        if (sensor!!.type == Sensor.TYPE_MAGNETIC_FIELD) {
            this.accuracy = accuracy
        }
    }

    /**
     * Values outside the five constants, such as the initial -1, give an empty label.
     */
    private fun accuracyLabel(accuracy: Int) : String? {
        var accuracyString: String? = ""
        when (accuracy) {
            SensorManager.SENSOR_STATUS_NO_CONTACT -> accuracyString = "No Contact"
            SensorManager.SENSOR_STATUS_UNRELIABLE -> accuracyString = "Un reliable"
            SensorManager.SENSOR_STATUS_ACCURACY_LOW -> accuracyString = "Low"
            SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM -> accuracyString = "Medium"
            SensorManager.SENSOR_STATUS_ACCURACY_HIGH -> accuracyString = "High"
        }
        return accuracyString
    }

}
