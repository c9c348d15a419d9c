/*
 * Serves as the SDK's process-wide entry point: create checks an AlrelioBuilder and keeps one
 * Alrelio in instance, and its constructor wires the diagnosis and mirror-test dependency
 * components and starts Speak. getDiagnosisAssistanceIntent and startDiagnosisWorkerAssistance
 * both write the caller's diagnosis config and country data into alrelioPref and reapply the
 * client key before acting. The intent path then picks a screen by isValidAuthentication, while
 * the worker path does nothing unless that check passes. The callback and extras from the latest
 * launch stay on the instance until the next launch, and clear drops the callback.
 */
package alrelio.consumer.diagnosissdk.diagnosis.activity

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.orhanobut.logger.LogLevel
import com.orhanobut.logger.Logger
import com.google.gson.Gson
import java.util.Locale
import java.util.concurrent.TimeUnit
import alrelio.consumer.diagnosissdk.DiagnosisAppComponentImpl
import alrelio.consumer.diagnosissdk.diagnosis.constants.DIAGNOSIS_WORKER
import alrelio.consumer.diagnosissdk.diagnosis.constants.KEEP_WORKER_POLICY
import alrelio.consumer.diagnosissdk.diagnosis.constants.ONE_TIME_WORKER_TYPE
import alrelio.consumer.diagnosissdk.diagnosis.constants.PERIODIC_WORKER_TYPE
import alrelio.consumer.diagnosissdk.diagnosis.constants.SYNC_LOCAL_DATA_WORKER
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter
import alrelio.consumer.diagnosissdk.diagnosis.services.DiagnosisWorker
import alrelio.consumer.diagnosissdk.diagnosis.services.SyncLocalDataWorker
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtils
import alrelio.consumer.diagnosissdk.diagnosis.utils.runIfNotNull
import alrelio.consumer.diagnosissdk.diagnosis.utils.runIfNullOrElse
import alrelio.consumer.mirrortestsdk.android.AlrelioAppComponent
import alrelio.consumer.mirrortestsdk.base.OnCompletionCallback
import alrelio.consumer.mirrortestsdk.common.isValidAuthentication
import alrelio.consumer.mirrortestsdk.common.setMapKeys
import alrelio.consumer.mirrortestsdk.common.setSDKAuthentication
import alrelio.consumer.mirrortestsdk.data.AlrelioPref
import alrelio.consumer.mirrortestsdk.data.models.DiagnosisConfig
import alrelio.consumer.mirrortestsdk.data.models.DiagnosisConfigEvent
import alrelio.consumer.mirrortestsdk.util.Speak

/**
 * Only the companion's create calls this private constructor, and it first rejects a null
 * application or empty key, so init can rely on a non-null application.
 */
class Alrelio private constructor(val builder: AlrelioBuilder) {

    var crackDComponent: AlrelioAppComponent? = null
        private set

    var diagnosisComponent: alrelio.consumer.diagnosissdk.AlrelioAppComponent? = null
        private set

    /**
     * Preference writes in this class use ?., so they are skipped while alrelioPref is null.
     */
    var alrelioPref: AlrelioPref? = null

    var onCompletionCallback: OnCompletionCallback? = null
        private set

    var extras: Bundle? = null
        private set

    var requestCode: Int = 0
        private set

    init {
        // With LogLevel.NONE the Logger.d calls in this class produce no output.
        Logger.init("ALRELIO").logLevel(LogLevel.NONE)
        Logger.d("Creating Alrelio app")
        Logger.d("AlrelioSDK ::: Version Name: 1.1.5workOnOfflineModeOnly: falseFLAVOR: alrelio")

        initAppComponents(builder)
        val application = builder.application
        // The !! holds because create has already thrown when application is null.
        setMapKeys(application!!)
        Speak(builder.application)
    }

    private fun initAppComponents(builder: AlrelioBuilder) {
        builder.run { diagAppComponent.runIfNullOrElse({ diagnosisComponent = buildAppComponent(application) }) { diagnosisComponent = diagAppComponent } }
        builder.run { mirrorTestSDKComponent.runIfNullOrElse({ crackDComponent = buildMirrorTestAppComponent(application) }) { crackDComponent = mirrorTestSDKComponent } }

        // Runs after the assignments above so it injects through whichever diagnosis component was
        // chosen; the ?. skips injection if it is still null.
        diagnosisComponent?.injectDependencies(this@Alrelio)
    }

    fun buildAppComponent(application: Application?): alrelio.consumer.diagnosissdk.AlrelioAppComponent {

        // Also overwrites the crackDComponent field, not just a local, before wrapping it in the
        // diagnosis component.
        crackDComponent = alrelio.consumer.mirrortestsdk.base.activity.Alrelio.buildAppComponent(application)

        return DiagnosisAppComponentImpl.builder().setAppComponent(crackDComponent)
                .build()
    }


    fun startDiagnosisAssistance(context: Activity, diagnosisType: Int, diagnosisFeatureParameter: DiagnosisFeatureParameter?, extras: Bundle?, onCompletionCallback: OnCompletionCallback?, requestCode: Int?) {
        // Starts with startActivity, so the requestCode stored by getDiagnosisAssistanceIntent is
        // kept only as a field here.
        context.startActivity(getDiagnosisAssistanceIntent(context, diagnosisType, diagnosisFeatureParameter, extras, onCompletionCallback, requestCode))
    }

    // workType: 1 = one-time work, 2 = periodic work; conflictResolutionPolicy 1 keeps already queued work
    fun startDiagnosisWorkerAssistance(context: Context, diagnosisFeatureParameter: DiagnosisFeatureParameter?, workerType: Int?, diagnosisType: Int, workType: Int, conflictResolutionPolicy: Int, delayInMillis: Long, tagName: String) {
        // A null identifier or failed check makes the whole method a silent no-op; unlike
        // resolveLaunchIntent there is no captcha fallback.
        if (diagnosisFeatureParameter?.uniqueIdentifier != null && isValidAuthentication(alrelioPref, diagnosisFeatureParameter.uniqueIdentifier)) {
            initDiagnosisConfig(diagnosisFeatureParameter)
            storeCountryInfo(diagnosisFeatureParameter)
            // Reads alrelioPref from the companion's instance rather than this object; they are
            // the same when this object is the one create stored.
            setSDKAuthentication(builder.clientSecretKey, instance?.alrelioPref)

            val inputData = Data.Builder()
                    .putString("diagnosis_feature_parameter", Gson().toJson(diagnosisFeatureParameter))
                    .putInt("diagnosis_type", diagnosisType)
                    .build()
            if (workType == ONE_TIME_WORKER_TYPE) {
                // Any policy value other than KEEP_WORKER_POLICY, including unknown ones, maps to
                // REPLACE.
                val inputConflictPolicy = if (conflictResolutionPolicy == KEEP_WORKER_POLICY) ExistingWorkPolicy.KEEP else ExistingWorkPolicy.REPLACE
                // A null or unrecognised workerType falls back to DiagnosisWorker, as does
                // DIAGNOSIS_WORKER.
                val workRequest: OneTimeWorkRequest.Builder = (if (workerType == DIAGNOSIS_WORKER)
                    OneTimeWorkRequest.Builder(DiagnosisWorker::class.java)
                 else if (workerType == SYNC_LOCAL_DATA_WORKER)
                    OneTimeWorkRequest.Builder(SyncLocalDataWorker::class.java)
                 else
                    OneTimeWorkRequest.Builder(DiagnosisWorker::class.java))
                // With delayInMillis of 0 or less, neither backoff criteria nor the tag are added
                // here, but the work is still unique under tagName.
                if (delayInMillis > 0)
                    workRequest.setBackoffCriteria(BackoffPolicy.LINEAR, delayInMillis, TimeUnit.MILLISECONDS).addTag(tagName)
                val oneTimeWorkRequest = workRequest
                    .setInputData(inputData)
                    .build()

                WorkManager.getInstance(context)
                    .beginUniqueWork(tagName, inputConflictPolicy, oneTimeWorkRequest)
                    .enqueue()
                Logger.d("DiagnosisOnetime Worker started")
            } else if (workType == PERIODIC_WORKER_TYPE) {
                val inputConflictPolicy = if (conflictResolutionPolicy == KEEP_WORKER_POLICY) ExistingPeriodicWorkPolicy.KEEP else ExistingPeriodicWorkPolicy.REPLACE
                val workRequest: PeriodicWorkRequest.Builder = if (workerType == SYNC_LOCAL_DATA_WORKER) {
                    // 24 * 60 * 60 * 1000 gives 86,400,000 ms, used only when delayInMillis is
                    // negative; 0 is passed through as the period.
                    var delayInMillisDefault = 24 * 60 * 60 * 1000L
                    if (delayInMillis >= 0L)
                         delayInMillisDefault = delayInMillis
                    //Default period between two consecutive sync tasks = 1 day
                    PeriodicWorkRequest.Builder(SyncLocalDataWorker::class.java, delayInMillisDefault, TimeUnit.MILLISECONDS)
                } else {
                    var delayInMillisDefault = 24 * 60 * 60 * 1000L
                    if (delayInMillis >= 0L)
                        delayInMillisDefault = delayInMillis
                    //Default period between two consecutive sync tasks = 1 day
                    PeriodicWorkRequest.Builder(DiagnosisWorker::class.java, delayInMillisDefault, TimeUnit.MILLISECONDS)
                }
                // Periodic work always gets the tag, the constraints below and a fixed 5-hour
                // linear backoff, whatever delayInMillis was.
                val periodicWorkRequest = workRequest
                    .addTag(tagName)
                    .setInputData(inputData)
                    .setConstraints(buildWorkConstraints())
                    .setBackoffCriteria(BackoffPolicy.LINEAR, 5, TimeUnit.HOURS)
                    .build()

                // Unique periodic work keyed by tagName, so a second call with the same name is
                // kept or replaced per the policy above.
                WorkManager.getInstance(context)
                    .enqueueUniquePeriodicWork(tagName, inputConflictPolicy, periodicWorkRequest)
                Logger.d("DiagnosisPeriodic Worker started")
            }


        }


    }

    /**
     * Both requirements are false, so the work runs regardless of charging or idle state;
     * setRequiresDeviceIdle exists only from API 23, hence the version check.
     */
    private fun buildWorkConstraints(): Constraints {
        val workConstraints = Constraints.Builder()
        workConstraints.setRequiresCharging(false)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            workConstraints.setRequiresDeviceIdle(false)
        }
        return workConstraints.build()
    }

    /**
     * Order matters: callback, extras and prefs are written before the intent is resolved, and the
     * config and country values are written whether or not authentication later passes.
     */
    fun getDiagnosisAssistanceIntent(activity: Activity?, diagnosisType: Int, diagnosisFeatureParameter: DiagnosisFeatureParameter?, extras: Bundle?, onCompletionCallback: OnCompletionCallback?, requestCode: Int?): Intent {
        this.onCompletionCallback = onCompletionCallback
        this.extras = extras
        // A null requestCode is stored as 0.
        this.requestCode = requestCode ?: 0
        alrelioPref?.putString("AppVersionCode", diagnosisFeatureParameter?.appVersion)
        initDiagnosisConfig(diagnosisFeatureParameter)
        storeCountryInfo(diagnosisFeatureParameter)
        setSDKAuthentication(builder.clientSecretKey, instance?.alrelioPref)
        return resolveLaunchIntent(activity, diagnosisType, diagnosisFeatureParameter)
    }

    private fun initDiagnosisConfig(diagnosisFeatureParameter: DiagnosisFeatureParameter?) {
        // Only when the caller supplied a config map is a DiagnosisConfig built and stored under
        // "DiagnosisConfig"; otherwise the stored value is left untouched.
        diagnosisFeatureParameter?.diagnosisConfig.runIfNotNull {
            DiagnosisConfig().apply {
                diagnosisConfig = diagnosisFeatureParameter?.diagnosisConfig as HashMap<String, DiagnosisConfigEvent?>?
                alrelioPref?.putObject("DiagnosisConfig", this)
            }
        }
    }

    private fun storeCountryInfo(diagnosisFeatureParameter: DiagnosisFeatureParameter?) {
        // A null or empty countryCode falls back to the device locale's country, e.g. "US" for a
        // default locale of en_US.
        if (!diagnosisFeatureParameter?.countryCode.isNullOrEmpty()) {
            alrelioPref?.putString("CountryCode", diagnosisFeatureParameter?.countryCode)
        } else {
            alrelioPref?.putString("CountryCode", Locale.getDefault().country)
        }

        // Elvis binds tighter than the comparison, so a null countryID counts as length 0 and
        // stores "".
        if (diagnosisFeatureParameter?.countryID?.length?: 0 > 0) {
            alrelioPref?.putString("CountryID", diagnosisFeatureParameter?.countryID)
        } else {
            alrelioPref?.putString("CountryID", "")
        }
    }

    private fun resolveLaunchIntent(context: Activity?, diagnosisType: Int, diagnosisFeatureParameter: DiagnosisFeatureParameter?): Intent {
        // A valid identifier goes straight to DiagnosisStartActivity; a null identifier or failed
        // check goes to CaptchaValidationActivity.
        return if (diagnosisFeatureParameter?.uniqueIdentifier != null && isValidAuthentication(alrelioPref, diagnosisFeatureParameter.uniqueIdentifier)) {
            DiagnosisStartActivity.createIntent(context, diagnosisType, diagnosisFeatureParameter)
        } else {
            CaptchaValidationActivity.createIntent(context, diagnosisType, diagnosisFeatureParameter)
        }
    }

    /**
     * Unlike getDiagnosisAssistanceIntent, this path writes no prefs and leaves the requestCode
     * field unchanged, handing requestCode straight to DiagnosisUtils with the callback wrapped in
     * an adapter.
     */
    fun startMirrorTest(application: Application, context: Activity, diagnosisFeatureParameter: DiagnosisFeatureParameter, extra: Bundle, onCompletionCallback: OnCompletionCallback, requestCode: Int?) {
        this.onCompletionCallback = onCompletionCallback
        this.extras = extra

        DiagnosisUtils.startDiagnosis(
            application,
            context,
            diagnosisFeatureParameter,
            OnCompletionCallbackAdapter(onCompletionCallback),
            true,
            requestCode
        )
    }

    /**
     * Holds the single process-wide Alrelio; create replaces any earlier instance without clearing
     * it.
     */
    companion object {
        @JvmStatic
        var instance: Alrelio? = null
            private set

        @JvmStatic
        fun create(builder: AlrelioBuilder) {
            // TextUtils.isEmpty treats an empty key the same as a missing application.
            if (builder.application == null || TextUtils.isEmpty(builder.clientSecretKey)) {
                throw RuntimeException("Alrelio failed to initialize. Please check the Application instance and the SDK Auth provided while creating Alrelio Builder")
            }

            instance = Alrelio(builder)

            // Runs after the constructor returns, so injection during construction has already had
            // its chance to set alrelioPref; if it is still null, these writes are skipped.
            setSDKAuthentication(builder.clientSecretKey, instance?.alrelioPref)
            instance?.alrelioPref?.putBoolean("IsSimulated", builder.isSimulated)
        }

        @JvmStatic
        fun init(application: Application?, sdkAuth: String, isProductionBuild: Boolean): AlrelioBuilder {
            return AlrelioBuilder(application, sdkAuth, isProductionBuild)
        }

        @JvmStatic
        fun buildMirrorTestAppComponent(application: Application?): AlrelioAppComponent {
            return alrelio.consumer.mirrortestsdk.base.activity.Alrelio.buildAppComponent(application)
        }

        @JvmStatic
        fun buildDiagnosisAppComponent(application: Application?, component: AlrelioAppComponent?): alrelio.consumer.diagnosissdk.AlrelioAppComponent {

            // Reuses the given mirror component, building a new one only when none is passed.
            var appComponent = component
            if (appComponent == null) {
                appComponent = buildMirrorTestAppComponent(application)
            }

            return DiagnosisAppComponentImpl.builder().setAppComponent(appComponent)
                .build()
        }

        @JvmStatic
        fun setDiagnosisDaggerAppComponents(builder: AlrelioBuilder): AlrelioBuilder {
            builder.run { if (mirrorTestSDKComponent == null) setMirrorTestSDKComponent(buildMirrorTestAppComponent(application)) }
            builder.run { if (diagAppComponent == null) setDiagAppComponent(buildDiagnosisAppComponent(application, mirrorTestSDKComponent)) }
            return builder
        }

        @JvmStatic
        fun clear() {
            // Clears the callback before dropping the instance, so a caller still holding the old
            // object no longer sees it; a null instance skips this via ?.
            instance?.onCompletionCallback = null
            Speak.destroy()
            instance = null
        }

        val currentSDKVersion: String
            /**
             * Returned as a constant, so it matches the version text logged at construction only
             * while both are kept in step.
             */
            @JvmStatic get() = "1.1.5"
    }

}
