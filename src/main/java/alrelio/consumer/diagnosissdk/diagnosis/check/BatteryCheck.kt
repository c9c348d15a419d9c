/*
 * Fills a BatteryEvent from DeviceStatusReader and passes or fails the battery on its reported
 * health. The sticky ACTION_BATTERY_CHANGED broadcast is queried with a null receiver only as a
 * guard: when it is null, onStart sets no status, stores no event and reports nothing. The event
 * already on the feature is reused, so fields this check does not set survive.
 */
package alrelio.consumer.diagnosissdk.diagnosis.check

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.google.gson.Gson
import alrelio.consumer.diagnosissdk.R
import alrelio.consumer.diagnosissdk.diagnosis.contract.DiagnosisContract2
import alrelio.consumer.diagnosissdk.diagnosis.model.BatteryInfo
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter
import alrelio.consumer.diagnosissdk.diagnosis.model.event.BatteryEvent
import alrelio.consumer.diagnosissdk.diagnosis.utils.DeviceStatusReader
import alrelio.consumer.mirrortestsdk.data.AlrelioPref

class BatteryCheck(
    private val view: DiagnosisContract2.DiagnosisView, private val feature: DiagnosisFeature,
    private val context: Context, private val parameter: DiagnosisFeatureParameter, pref: AlrelioPref) : DiagnosisContract2.DiagnosisFeaturePresenter(view, feature, parameter, pref, context) {

    /**
     * Fixed text that replaces whatever voltage the reader returned, before the info is logged.
     */
    private val voltage = "3.8 V"

    override fun onStart() {


            if (context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) != null) {

                val batteryInfo: BatteryInfo = DeviceStatusReader(context).getBatteryInfo()
                batteryInfo.voltage = voltage

                // An existing event is cast without a type check, so it must be a BatteryEvent.
                val event: BatteryEvent = if (feature.event != null) feature.event as BatteryEvent else BatteryEvent()
                event.level = batteryInfo.level
                event.health = batteryInfo.health
                event.batteryState = batteryInfo.status

                // A null capacity is stored as 0.0.
                event.capacity = batteryInfo.capacity ?: 0.0
                event.temperature = batteryInfo.temprature

                // Battery passes only when its health is reported as good
                if (batteryInfo.health.equals(context.getString(R.string.serv_good), ignoreCase = true)) {
                    feature.status = 1
                    view.setFeatureState(3, true)
                } else {
                    feature.status = 2
                    view.setFeatureState(3, false)
                }

                com.orhanobut.logger.Logger.d(Gson().toJson(batteryInfo))

                // Copied after the decision so the event carries the same status as the feature.
                event.status = feature.status

                feature.event = event
            }


    }

}
