/*
 * Runs a timed load test on a main-thread Handler. Once the presenter delivers the config,
 * StressTestRunner starts and a runnable samples the battery about once a second into levels until
 * the duration has passed. finishLoad then stops the runner, builds a PerformanceComment from the
 * samples and the runner's cycle lists, and gives it to the presenter, whose showPerformanceResult
 * callback closes the activity with the result intent. stressTestRunner also acts as the running
 * flag: it is non-null only between start and finishLoad, and onDestroy cancels pending samples
 * and stops it.
 */
package alrelio.consumer.diagnosissdk.diagnosis.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import alrelio.consumer.diagnosissdk.DiagnosisActivityComponent
import alrelio.consumer.diagnosissdk.R
import alrelio.consumer.diagnosissdk.activitydi.BaseDiagnosisActivity
import alrelio.consumer.diagnosissdk.diagnosis.injection.PerformanceContract
import alrelio.consumer.diagnosissdk.diagnosis.injection.PerformancePresenter
import alrelio.consumer.diagnosissdk.diagnosis.injection.StressTestRunner
import alrelio.consumer.diagnosissdk.diagnosis.model.BatteryLevelReport
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter
import alrelio.consumer.diagnosissdk.diagnosis.model.PerformanceComment
import alrelio.consumer.diagnosissdk.diagnosis.model.PerformanceConfig
import alrelio.consumer.diagnosissdk.diagnosis.model.PerformanceResult
import alrelio.consumer.diagnosissdk.diagnosis.utils.DeviceStatusReader
import alrelio.consumer.mirrortestsdk.android.BaseDependencyInjectorComponent
import alrelio.consumer.mirrortestsdk.base.contract.BaseView
import alrelio.consumer.mirrortestsdk.util.ReadDeviceUtils

/**
 * Battery health / performance test (feature 34), started for result by DiagnosisActivity. It loads
 * the test hints (PerformancePresenter, getPerformanceInfo), loads CPU and GPU for the hinted
 * duration while sampling the battery, sends the run to evaluateDevicePerformance and returns
 * "status" (1 pass, 2 fail), "PerformanceTestEvent" and "PerformanceTestID".
 */
class BatteryHealthActivity : BaseDiagnosisActivity<ViewDataBinding>(), PerformanceContract.PerformanceView {

    @JvmField
    var presenter: PerformancePresenter? = null

    /**
     * Dereferenced with !! in onCreate and finishLoad, so it must be injected by then.
     */
    @JvmField
    var readDeviceUtils: ReadDeviceUtils? = null

    private var featureParameter: DiagnosisFeatureParameter? = null
    private var stressTestRunner: StressTestRunner? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One sample per tick, oldest first; finishLoad uses the first and last percentages and passes
     * the whole list as the transition.
     */
    private val levels = ArrayList<BatteryLevelReport>()
    /**
     * elapsedRealtime when the load started; sample offsets and the final depletion time are both
     * measured from it.
     */
    private var startTime = 0L

    override fun getLayoutId(): Int = R.layout.serv_activity_battery_health

    override fun getBaseView(): BaseView = this

    override fun callDependencyInjector(component: BaseDependencyInjectorComponent?) {
        (component as DiagnosisActivityComponent?)?.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        featureParameter = intent.getParcelableExtra("diagnosis_feature_parameter")
        initView()
        // The test begins only when the presenter answers through showPerformanceInfo.
        presenter?.fetchPerformanceInfo(readDeviceUtils!!)
    }

    override fun initView() {
        toolbarTitle?.text = intent.getStringExtra("display_name") ?: getString(R.string.serv_battery_health)
    }

    override fun showPerformanceInfo(performanceInfo: PerformanceConfig) {
        // A missing hint, missing duration, or a duration of zero or less falls back to 60
        // seconds; for example duration 0 runs for 60 s and duration 30 for 30 s.
        val seconds = performanceInfo.hints?.duration?.takeIf { it > 0 } ?: DEFAULT_DURATION_SECONDS
        val reader = DeviceStatusReader(this)
        startTime = SystemClock.elapsedRealtime()
        // The load starts before the first sample, so sample 0 is taken near elapsed 0 with the
        // runner already running.
        stressTestRunner = StressTestRunner(this).also { it.start() }
        val sample = object : Runnable {
            override fun run() {
                val elapsed = SystemClock.elapsedRealtime() - startTime
                val info = reader.getOSBatteryInfo()
                // A missing temperature or level is stored as 0; toLong truncates the temperature
                // to a whole number.
                levels.add(BatteryLevelReport(elapsed, (info.temperature ?: 0f).toLong(), (info.level ?: 0).toLong()))
                // The last sample is the first whose elapsed time reaches the duration, so 60 s
                // gives roughly 61 samples at 0, 1, ..., 60 s. Each tick is posted only after the
                // previous one ran, so delays stretch the spacing.
                if (elapsed >= seconds * 1000L) finishLoad(reader) else handler.postDelayed(this, 1000L)
            }
        }
        handler.post(sample)
    }

    private fun finishLoad(reader: DeviceStatusReader) {
        // Returns if the runner is already gone, so a started run is evaluated at most once.
        val runner = stressTestRunner ?: return
        runner.stop()
        stressTestRunner = null
        // Measured again here, so depletionTime can be slightly larger than the last sample's
        // offset.
        val elapsed = SystemClock.elapsedRealtime() - startTime
        // depletionRange is the drop from first to last sample, e.g. 87 then 85 gives 2; it is
        // negative if the level rose during the run.
        val first = levels.firstOrNull()?.percentage ?: 0L
        val last = levels.lastOrNull()?.percentage ?: 0L
        val comment = PerformanceComment(
            osBatteryInfo = reader.getOSBatteryInfo(),
            depletionTime = elapsed,
            depletionRange = first - last,
            percentageTransition = levels,
            CPUCycleList = runner.getCpuCycles(),
            GPUCycleList = runner.getGpuCycles(),
            tag = listOf("normal")
        )
        // The answer arrives in showPerformanceResult; a null featureParameter sends a null imei.
        presenter?.evaluateDevicePerformance(featureParameter?.imei, readDeviceUtils!!, comment)
    }

    override fun showPerformanceResult(performanceResult: PerformanceResult?) {
        val event = performanceResult?.performanceEvent
        val data = Intent()
        // Only status 1 is a pass; a null result or event, or any other status, gives 2.
        data.putExtra("status", if (event?.status == 1) 1 else 2)
        data.putExtra("PerformanceTestEvent", event)
        // 0 when the result or its wtg is missing.
        data.putExtra("PerformanceTestID", performanceResult?.wtg?.testid ?: 0)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun showProgress() {
        showLoadingDialog(getString(R.string.serv_processing), false)
    }

    override fun hideProgress() {
        dismissLoadingDialog()
    }

    override fun showToastMessage(message: String?, isErrorMessage: Boolean) {
        alrelioToast(message, Toast.LENGTH_SHORT, isErrorMessage)
    }

    override fun onDestroy() {
        // Removes the pending sample so no tick can reach finishLoad after destruction, then stops
        // a runner that is still active.
        handler.removeCallbacksAndMessages(null)
        stressTestRunner?.stop()
        super.onDestroy()
    }

    companion object {
        private const val DEFAULT_DURATION_SECONDS = 60

        /** Name of the optional downloaded image GpuLoadWorker blurs, in the external files dir. */
        @JvmStatic
        fun blurFileName(): String = "serv_blur_image.png"

        /**
         * Sets the two extras that onCreate and initView read back.
         */
        @JvmStatic
        fun createIntent(context: Context, featureParameter: DiagnosisFeatureParameter?, displayName: String?): Intent =
            Intent(context, BatteryHealthActivity::class.java).also {
                it.putExtra("diagnosis_feature_parameter", featureParameter)
                it.putExtra("display_name", displayName)
            }
    }
}
