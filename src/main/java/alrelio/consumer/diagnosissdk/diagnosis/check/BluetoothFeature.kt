/*
 * Checks whether the device's Bluetooth adapter is on, records the outcome on the DiagnosisFeature
 * and reports pass or fail to the view. onBluetoothChange picks a status code and copies it into
 * the feature's StatusEvent, then calls setFeatureState. If the check had to switch Bluetooth on
 * itself, DisableBluetoothTask starts a timer that switches it off again. canStart requires both
 * the Bluetooth system feature and a default adapter.
 */
package alrelio.consumer.diagnosissdk.diagnosis.check

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.os.AsyncTask
import java.util.Timer
import java.util.TimerTask
import alrelio.consumer.diagnosissdk.diagnosis.contract.DiagnosisContract2
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter
import alrelio.consumer.diagnosissdk.diagnosis.model.event.StatusEvent
import alrelio.consumer.mirrortestsdk.data.AlrelioPref

class BluetoothFeature constructor(view: DiagnosisContract2.DiagnosisView, bluetoothFeature: DiagnosisFeature, diagnosisFeatureParameter: DiagnosisFeatureParameter, alrelioPref: AlrelioPref, context: Context) : DiagnosisContract2.BluetoothLevelPresenter(view, bluetoothFeature, diagnosisFeatureParameter, alrelioPref, context), DiagnosisContract2.SourcedTestPresenter {


    /**
     * Holds the view passed in; the only call made on it is setFeatureState, which reports the
     * result.
     */
    private var bluetoothEnabled = view
    private var bluetoothFeature = bluetoothFeature
    private var diagnosisFeatureParameter = diagnosisFeatureParameter
    private var alrelioPref = alrelioPref
    private var context = context

    /** DiagnosisActivity starts the Bluetooth test with the run's source, as the worker does. */
    override fun start(source: Int) = onBluetoothChange(source)

    override fun onBluetoothChange(callFrom: Int) {

        com.orhanobut.logger.Logger.i("wow", "checkBluetoothStatus: ")
        var passed = false
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // Reuses the feature's existing StatusEvent when there is one, so only its status is
        // overwritten; otherwise a fresh one is created.
        var am: StatusEvent =
            if (bluetoothFeature.event != null)
                bluetoothFeature.event as StatusEvent
            else
                StatusEvent()

        // Branch order matters. The null check comes first so later branches can use the adapter.
        // The isTenor case comes before enable(), so for sources 3 and 4 Bluetooth that is off
        // gets status 3 and is not switched on. Only status 1 sets passed; -1, 3 and 2 all report
        // false.
        when {
            bluetoothAdapter == null -> {
                bluetoothFeature.status = -1
            }
            bluetoothAdapter.isEnabled -> {
                bluetoothFeature.status = 1
                passed = true
            }
            diagnosisFeatureParameter.isTenor() && (callFrom == 4 || callFrom == 3) -> {
                bluetoothFeature.status = 3
            }
            // enable() returning true is taken as Bluetooth being on, and the switch-off timer is
            // started straight away.
            bluetoothAdapter.enable() -> {
                bluetoothFeature.status = 1
                passed = true
                DisableBluetoothTask().execute()
            }
            else -> {
                bluetoothFeature.status = 2
            }
        }

        am.status = bluetoothFeature.status
        bluetoothFeature.event = am


        bluetoothEnabled.setFeatureState(4, passed)

    }

    private class DisableBluetoothTimerTask : TimerTask() {
        override fun run() {

            // Fetches the adapter again on the timer's thread and skips the call when there is
            // none.
            if(BluetoothAdapter.getDefaultAdapter()!=null)
            BluetoothAdapter.getDefaultAdapter().disable()

        }
    }

    // Turns Bluetooth off again three seconds after the check switched it on.
    private class DisableBluetoothTask : AsyncTask<Void, Void, Void>() {
        override fun doInBackground(vararg params: Void?): Void? {
            val task = Timer()
            task.schedule(DisableBluetoothTimerTask(), 3000)

            return null
        }

        override fun onPostExecute(result: Void?) {

        }
    }

    override fun canStart(): Boolean {
        return (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH) && BluetoothAdapter.getDefaultAdapter() != null)
    }

}
