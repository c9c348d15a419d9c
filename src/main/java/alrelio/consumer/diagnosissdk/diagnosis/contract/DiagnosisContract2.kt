/*
 * Declares the DiagnosisView surface and a family of abstract presenter bases, one per kind of
 * device test. Each base extends DiagnosisFeaturePresenter through the same five-argument
 * constructor and adds only the callbacks its test needs: run and stop lifecycle calls, change
 * callbacks, readers and bottom-sheet builders. Some give no-op defaults that subclasses may skip,
 * while others are abstract and must be implemented. RepositoryDiagnosisPresenter stands apart and
 * extends BaseDiagnosisPresenter instead. The trailing interfaces are extra roles that a presenter
 * can implement alongside its base class.
 */
package alrelio.consumer.diagnosissdk.diagnosis.contract

import android.app.Activity
import android.content.Context
import android.speech.tts.TextToSpeech

import java.util.ArrayList
import java.util.HashMap

import alrelio.consumer.diagnosissdk.activitydi.BaseDiagnosisPresenter
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter
import alrelio.consumer.diagnosissdk.diagnosis.model.event.ChargingEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.StatusEvent
import alrelio.consumer.diagnosissdk.network.DiagnosisApi
import alrelio.consumer.diagnosissdk.network.DiagnosisServiceWrapper
import alrelio.consumer.mirrortestsdk.base.contract.BaseView
import alrelio.consumer.mirrortestsdk.base.schedulers.SchedulerProvider
import alrelio.consumer.mirrortestsdk.data.AlrelioPref

interface DiagnosisContract2 {

    /**
     * Its nullable types mark cases a presenter must handle. getHostActivity may return null and
     * must be checked before use, and showResult accepts null data and a null map whose keys and
     * values may also be null.
     */
    interface DiagnosisView : BaseView {
        fun showTitle(step: Int)
        fun showFeatures(diagnosisFeatures: ArrayList<DiagnosisFeature>)
        fun setFeatureState(step: Int, state: Boolean)
        fun showStep(step: Int)
        fun showResult(data: String?, result: HashMap<String?, Any?>?)
        fun showError(error: Int)
        fun hideContent()
        fun isReady(): Boolean
        fun showBottomSheet(step: Int, info: BottomSheetInfo)
        fun getHostActivity(): Activity?
    }

    /**
     * run and stop are open no-ops, so a sensor test overrides only the ones it needs. The
     * constructor forwards all five arguments unchanged.
     */
    abstract class SensorPresenter(
        view: DiagnosisView,
        bluetoothFeature: DiagnosisFeature,
        diagnosisFeatureParameter: DiagnosisFeatureParameter,
        alrelioPref: AlrelioPref,
        context: Context
    ) : DiagnosisFeaturePresenter(
        view,
        bluetoothFeature,
        diagnosisFeatureParameter,
        alrelioPref,
        context
    ) {
        open fun run() {}
        open fun stop() {}
    }

    /**
     * Unlike SensorPresenter, run and stop are abstract here, so every concrete power test must
     * define both.
     */
    abstract class PowerPresenter(
        view: DiagnosisView,
        bluetoothFeature: DiagnosisFeature,
        diagnosisFeatureParameter: DiagnosisFeatureParameter,
        alrelioPref: AlrelioPref,
        context: Context
    ) : DiagnosisFeaturePresenter(
        view,
        bluetoothFeature,
        diagnosisFeatureParameter,
        alrelioPref,
        context
    ) {
        abstract fun run()
        abstract fun stop()
    }

    /**
     * Adds one abstract callback taking an Int step. onStart and canStart come from the base with
     * their defaults.
     */
    abstract class BluetoothLevelPresenter(
        view: DiagnosisView,
        bluetoothFeature: DiagnosisFeature,
        diagnosisFeatureParameter: DiagnosisFeatureParameter,
        alrelioPref: AlrelioPref,
        context: Context
    ) : DiagnosisFeaturePresenter(
        view,
        bluetoothFeature,
        diagnosisFeatureParameter,
        alrelioPref,
        context
    ) {
        abstract fun onBluetoothChange(step: Int)
    }

    /**
     * This and BluetoothDualPresenter are the only feature bases whose view parameter is nullable.
     * A null view therefore compiles here, and any subclass use of a view must handle null.
     */
    abstract class BluetoothTogglePresenter(
        view: DiagnosisView?,
        bluetoothFeature: DiagnosisFeature,
        diagnosisFeatureParameter: DiagnosisFeatureParameter,
        alrelioPref: AlrelioPref,
        context: Context
    ) : DiagnosisFeaturePresenter(
        view,
        bluetoothFeature,
        diagnosisFeatureParameter,
        alrelioPref,
        context
    ) {
        abstract fun setEnabled(enabled: Boolean)
        abstract fun stop()
        abstract fun run()
    }

    /**
     * Its view may be null too. onDualChange pairs a Boolean step with an Int, the reverse of the
     * Int-step callbacks elsewhere.
     */
    abstract class BluetoothDualPresenter(
        view: DiagnosisView?,
        bluetoothFeature: DiagnosisFeature,
        diagnosisFeatureParameter: DiagnosisFeatureParameter,
        alrelioPref: AlrelioPref,
        context: Context
    ) : DiagnosisFeaturePresenter(
        view,
        bluetoothFeature,
        diagnosisFeatureParameter,
        alrelioPref,
        context
    ) {
        abstract fun onDualChange(step: Boolean, data: Int)
    }

    /**
     * onSwitchChange takes an Int step and onToggleChange a Boolean one, so an implementation must
     * handle both shapes.
     */
    abstract class BluetoothSwitchPresenter(
        view: DiagnosisView,
        bluetoothFeature: DiagnosisFeature,
        diagnosisFeatureParameter: DiagnosisFeatureParameter,
        alrelioPref: AlrelioPref,
        context: Context
    ) : DiagnosisFeaturePresenter(
        view,
        bluetoothFeature,
        diagnosisFeatureParameter,
        alrelioPref,
        context
    ) {
        abstract fun onSwitchChange(step: Int, data: Boolean)
        abstract fun onToggleChange(step: Boolean, data: Boolean)
    }

    /**
     * readStatus returns a non-null StatusEvent, so an implementation must always return an event
     * object rather than null.
     */
    abstract class BluetoothStatusPresenter(
        view: DiagnosisView,
        bluetoothFeature: DiagnosisFeature,
        diagnosisFeatureParameter: DiagnosisFeatureParameter,
        alrelioPref: AlrelioPref,
        context: Context
    ) : DiagnosisFeaturePresenter(
        view,
        bluetoothFeature,
        diagnosisFeatureParameter,
        alrelioPref,
        context
    ) {
        abstract fun run()
        abstract fun readStatus(): StatusEvent
    }

    abstract class ProximityPresenter(
        view: DiagnosisView,
        bluetoothFeature: DiagnosisFeature,
        diagnosisFeatureParameter: DiagnosisFeatureParameter,
        alrelioPref: AlrelioPref,
        context: Context
    ) : DiagnosisFeaturePresenter(
        view,
        bluetoothFeature,
        diagnosisFeatureParameter,
        alrelioPref,
        context
    ) {
        abstract fun run()
        abstract fun onProximityChange(data: Boolean)
    }

    /**
     * Declares no members of its own. A subclass gets only the shared constructor and the onStart
     * and canStart defaults.
     */
    abstract class ConfigurablePresenter(
        view: DiagnosisView,
        bluetoothFeature: DiagnosisFeature,
        diagnosisFeatureParameter: DiagnosisFeatureParameter,
        alrelioPref: AlrelioPref,
        context: Context
    ) : DiagnosisFeaturePresenter(
        view,
        bluetoothFeature,
        diagnosisFeatureParameter,
        alrelioPref,
        context
    ) {
    }

    /**
     * run and stop default to no-ops, while onEngineReady and onSpeak are abstract. onEngineReady
     * receives a non-null TextToSpeech, whereas SpeakerPresenter.speak accepts null.
     */
    abstract class TtsPresenter(
        view: DiagnosisView,
        bluetoothFeature: DiagnosisFeature,
        diagnosisFeatureParameter: DiagnosisFeatureParameter,
        alrelioPref: AlrelioPref,
        context: Context
    ) : DiagnosisFeaturePresenter(
        view,
        bluetoothFeature,
        diagnosisFeatureParameter,
        alrelioPref,
        context
    ) {
        open fun run() {}
        open fun stop() {}
        abstract fun onEngineReady(tts: TextToSpeech)
        abstract fun onSpeak(step: Int)
    }

    /**
     * Has no run method. A subclass answers isCharging and readChargingEvent when asked and must
     * define stop.
     */
    abstract class ChargingStatePresenter(
        view: DiagnosisView,
        bluetoothFeature: DiagnosisFeature,
        diagnosisFeatureParameter: DiagnosisFeatureParameter,
        alrelioPref: AlrelioPref,
        context: Context
    ) : DiagnosisFeaturePresenter(
        view,
        bluetoothFeature,
        diagnosisFeatureParameter,
        alrelioPref,
        context
    ) {
        abstract fun isCharging(): Boolean
        abstract fun stop()
        abstract fun readChargingEvent(): ChargingEvent
    }

    /**
     * readInfo must return a non-null BottomSheetInfo, the same type that
     * DiagnosisView.showBottomSheet takes. onInfoSelected receives an Int.
     */
    abstract class BluetoothInfoPresenter(
        view: DiagnosisView,
        bluetoothFeature: DiagnosisFeature,
        diagnosisFeatureParameter: DiagnosisFeatureParameter,
        alrelioPref: AlrelioPref,
        context: Context
    ) : DiagnosisFeaturePresenter(
        view,
        bluetoothFeature,
        diagnosisFeatureParameter,
        alrelioPref,
        context
    ) {
        abstract fun readInfo(): BottomSheetInfo
        abstract fun run()
        abstract fun onInfoSelected(data: Int)
    }

    /**
     * run and onMicChange are abstract, while startRecording and stop default to no-ops, so a
     * subclass that never records need override neither.
     */
    abstract class MicrophonePresenter(
        view: DiagnosisView,
        bluetoothFeature: DiagnosisFeature,
        diagnosisFeatureParameter: DiagnosisFeatureParameter,
        alrelioPref: AlrelioPref,
        context: Context
    ) : DiagnosisFeaturePresenter(
        view,
        bluetoothFeature,
        diagnosisFeatureParameter,
        alrelioPref,
        context
    ) {
        abstract fun run()
        abstract fun onMicChange(step: Boolean)
        open fun startRecording() {}
        open fun stop() {}
    }

    /**
     * Both run and stop are open no-ops, so a subclass compiles without overriding either.
     */
    abstract class BluetoothScanPresenter(
        view: DiagnosisView,
        bluetoothFeature: DiagnosisFeature,
        diagnosisFeatureParameter: DiagnosisFeatureParameter,
        alrelioPref: AlrelioPref,
        context: Context
    ) : DiagnosisFeaturePresenter(
        view,
        bluetoothFeature,
        diagnosisFeatureParameter,
        alrelioPref,
        context
    ) {
        open fun stop() {}
        open fun run() {}
    }

    /**
     * Takes its feature as flashFeature rather than bluetoothFeature, but passes it to the same
     * base parameter.
     */
    abstract class FlashlightPresenter(
        view: DiagnosisView,
        flashFeature: DiagnosisFeature,
        diagnosisFeatureParameter: DiagnosisFeatureParameter,
        alrelioPref: AlrelioPref,
        context: Context
    ) : DiagnosisFeaturePresenter(
        view,
        flashFeature,
        diagnosisFeatureParameter,
        alrelioPref,
        context
    ) {
        abstract fun run()
        abstract fun onFlashLevel(step: Int)
        /**
         * Returns null unless overridden, so callers must handle a missing sheet.
         * BottomSheetPresenter instead makes buildSheet abstract and non-null.
         */
        open fun buildSheet(): BottomSheetInfo? = null
        open fun stop() {}
    }

    abstract class BottomSheetPresenter(
        view: DiagnosisView,
        bluetoothFeature: DiagnosisFeature,
        diagnosisFeatureParameter: DiagnosisFeatureParameter,
        alrelioPref: AlrelioPref,
        context: Context
    ) : DiagnosisFeaturePresenter(
        view,
        bluetoothFeature,
        diagnosisFeatureParameter,
        alrelioPref,
        context
    ) {
        abstract fun buildSheet(): BottomSheetInfo
        abstract fun run()
    }

    /**
     * isReadyToRun is the only abstract member. It is separate from the inherited canStart, which
     * still returns true unless it is also overridden.
     */
    abstract class ReadinessPresenter(
        view: DiagnosisView,
        bluetoothFeature: DiagnosisFeature,
        diagnosisFeatureParameter: DiagnosisFeatureParameter,
        alrelioPref: AlrelioPref,
        context: Context
    ) : DiagnosisFeaturePresenter(
        view,
        bluetoothFeature,
        diagnosisFeatureParameter,
        alrelioPref,
        context
    ) {
        open fun run() {}
        open fun stop() {}
        abstract fun isReadyToRun(): Boolean
    }

    /**
     * Unlike the feature bases, this one extends BaseDiagnosisPresenter. The repository is cast to
     * DiagnosisApi with as, so the object passed must also implement DiagnosisApi, or construction
     * throws ClassCastException.
     */
    abstract class RepositoryDiagnosisPresenter(
        alrelioRepository: DiagnosisServiceWrapper,
        schedulerProvider: SchedulerProvider,
        baseView: BaseView,
        alrelioPref: AlrelioPref,
        context: Context
    ) : BaseDiagnosisPresenter(
        alrelioRepository as DiagnosisApi,
        schedulerProvider,
        baseView,
        alrelioPref,
        context
    ) {
    }

    /**
     * Root of every feature presenter in this contract. Its constructor parameters are not
     * declared as properties, so subclasses cannot read them through this class and must keep
     * their own references if they need them.
     */
    abstract class DiagnosisFeaturePresenter(
        view: DiagnosisView?,
        feature: DiagnosisFeature,
        diagnosisFeatureParameter: DiagnosisFeatureParameter,
        alrelioPref: AlrelioPref,
        context: Context
    ) {
        /**
         * Does nothing by default, so a feature with no setup need not override it.
         */
        open fun onStart() {}
        /**
         * Returns true unless overridden, so by default no subclass is kept from starting.
         */
        open fun canStart(): Boolean = true
    }

    /*
     * Roles DiagnosisActivity drives a running test through (cast after an instanceof check); a
     * feature presenter takes on the role its test needs.
     */
    interface AudioPresenter {
        fun isPassed(): Boolean
        fun stop()
    }

    /**
     * Has the same two signatures as BottomSheetPresenter, so a BottomSheetPresenter subclass that
     * also implements this interface satisfies both with one pair of overrides.
     */
    interface BrightnessPresenter {
        fun buildSheet(): BottomSheetInfo
        fun run()
    }

    /**
     * check takes a retry flag, as NetworkPresenter.check does.
     */
    interface CompassPresenter {
        fun check(retry: Boolean)
        fun stop()
    }

    interface LightSensorPresenter {
        fun readEvent(): StatusEvent
        fun stop()
    }

    interface LocationPresenter {
        fun start(withLocation: Boolean)
        fun runWithoutLocation()
    }

    /**
     * Both methods take the secondSim flag alongside their other argument.
     */
    interface NetworkPresenter {
        fun check(retry: Boolean, secondSim: Boolean)
        fun onSimAction(action: Int, secondSim: Boolean)
    }

    interface ProgressPresenter {
        fun onProgress(resultCode: Int)
        fun stop()
    }

    /**
     * start and stop take no arguments, unlike ToggleTestPresenter.start, which takes an enable
     * flag.
     */
    interface ResumablePresenter {
        fun start()
        fun stop()
    }

    interface SourcedTestPresenter {
        fun start(source: Int)
    }

    /**
     * speak accepts a nullable TextToSpeech, so an implementation must cope with having no engine.
     */
    interface SpeakerPresenter {
        fun speak(textToSpeech: TextToSpeech?)
        fun onInput(resultCode: Int)
        fun stop()
    }

    interface ToggleTestPresenter {
        fun start(enable: Boolean)
        fun stop()
    }

    interface VolumeButtonPresenter {
        fun complete()
        fun stop()
    }

    /**
     * A single start call combines the enable flag of ToggleTestPresenter with the source Int of
     * SourcedTestPresenter.
     */
    interface WifiPresenter {
        fun start(enable: Boolean, source: Int)
    }
}
