package alrelio.consumer.mirrortestsdk.base.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.text.TextUtils
import com.orhanobut.logger.LogLevel
import com.orhanobut.logger.Logger
import java.util.Locale
import alrelio.consumer.mirrortestsdk.R
import alrelio.consumer.mirrortestsdk.android.AlrelioAppComponent
import alrelio.consumer.mirrortestsdk.android.AlrelioAppComponentImpl
import alrelio.consumer.mirrortestsdk.android.module.AppModule
import alrelio.consumer.mirrortestsdk.base.OnCompletionCallback
import alrelio.consumer.mirrortestsdk.common.isValidAuthentication
import alrelio.consumer.mirrortestsdk.common.setMapKeys
import alrelio.consumer.mirrortestsdk.common.setSDKAuthentication
import alrelio.consumer.mirrortestsdk.crackdetection.intro.CrackScreenIntroActivity
import alrelio.consumer.mirrortestsdk.crackdetection.models.CrackDetectionParameters
import alrelio.consumer.mirrortestsdk.data.AlrelioPref
import alrelio.consumer.mirrortestsdk.sdkauth.CaptchaValidationActivity
import alrelio.consumer.mirrortestsdk.util.Speak

/**
 * Entry for accessing alrelio methods
 */
class Alrelio private constructor(
        val builder: AlrelioBuilder
) {
    /**
     * Holds the single process-wide Alrelio. A later create() replaces the previous instance.
     */
    companion object {
        @JvmStatic
        var instance: Alrelio? = null
            private set
        @JvmStatic
        val currentSDKVersion: String
            get() = "1.1.5"

        /**
         * The callback is dropped before the instance is nulled, so any code still holding the old
         * Alrelio can no longer reach the caller's callback.
         */
        @JvmStatic
        fun clear() {
            instance?.onCompletionCallback = null
            Speak.destroy()
            instance = null
        }

        @JvmStatic
        fun init(application: Application?, sdkAuth: String, isForProduction: Boolean): AlrelioBuilder {
            return AlrelioBuilder(application, sdkAuth, isForProduction)
        }

        @JvmStatic
        fun create(builder: AlrelioBuilder) {
            // Fails fast here because the init block dereferences application with !! and the key
            // is written to preferences.
            if (builder.application == null || TextUtils.isEmpty(builder.clientSecretKey)) {
                throw RuntimeException(
                        "Alrelio failed to initialize. Please check the Application instance " +
                                "and the SDK Auth provided while creating Alrelio Builder"
                )
            }
            // While alrelioPref is null, the ?. calls below skip these writes.
            instance = Alrelio(builder)
            setSDKAuthentication(builder.clientSecretKey, instance?.alrelioPref)
            instance?.alrelioPref?.putBoolean("IsSimulated", builder.isSimulated)
        }
        @JvmStatic
        fun buildAppComponent(application: Application?): AlrelioAppComponent {
            return AlrelioAppComponentImpl.builder()
                    .setAppModule(AppModule(application))
                    .build()
        }
    }


    var onCompletionCallback: OnCompletionCallback? = null
        private set
    /**
     * Null is allowed when stored, but requestCode always reads it as 0.
     */
    private var requestCodeValue: Int? = 0
    val requestCode get() = requestCodeValue ?: 0
    var alrelioPref: AlrelioPref? = null

    private var crackDComponent: AlrelioAppComponent? = null

    init {
        Logger.init("ALRELIO").logLevel(LogLevel.NONE)
        Logger.d("Creating Alrelio app", *emptyArray<Any>())
        // This version text is repeated in currentSDKVersion.
        Logger.d("AlrelioSDK ::: Version Name: 1.1.5workOnOfflineModeOnly: falseFLAVOR: alrelio", *emptyArray<Any>())
        // A component given through setAppComponent takes precedence; otherwise one is built from
        // the application.
        crackDComponent = builder.getAppComponent()
                ?: buildAppComponent(builder.application)
        crackDComponent?.injectDependencies(this)
        // Non-null here because the private constructor is only called from create(), which
        // rejects a null application.
        val app = builder.application!!
        setMapKeys(app)
        Speak(app)
    }

    fun getComponent() = crackDComponent

    /**
     * Activity to start Alrelio alone
     * @param context activity used to launch the test assistant
     * @param crackDetectionParameters parameter values
     * @param onCompletionCallback callback status
     * @param requestCode activity result code
     * */


    fun startAlrelioTestAssistant(
            context: Activity,
            crackDetectionParameters: CrackDetectionParameters,
            onCompletionCallback: OnCompletionCallback,
            requestCode: Int?
    ) {
        // Which screen opens depends on the stored authentication; see getSdkInitActivityIntent.
        context.startActivity(startAlrelioDeviceAssistant(context, crackDetectionParameters, onCompletionCallback, requestCode))
        context.overridePendingTransition(R.anim.serv_enter_from_right, R.anim.serv_stay)
    }


    /**
     *
     * @param activity to retrieve activity result on completion
     * @param parameterObject parameter values
     * @param callback SDK callback
     * @param requestCode activity result code
     * @see CrackDetectionParameters
     * @see OnCompletionCallback
     * @return result intent
     */
    private fun startAlrelioDeviceAssistant(
            activity: Activity, parameterObject: CrackDetectionParameters,
            callback: OnCompletionCallback,
            requestCode: Int?
    ): Intent {
        // These are stored before the intent is built. A second call overwrites the previous
        // callback and request code.
        onCompletionCallback = callback
        requestCodeValue = requestCode
        alrelioPref?.putString("DiagVersionCode", parameterObject.diagnosisSDKVersion)
        alrelioPref?.putString("AppVersionCode", parameterObject.appVersion)
        setSDKCountryCode(parameterObject)
        return getSdkInitActivityIntent(activity, parameterObject)
    }

    /**
     * Set SDK country code
     * @param parameterObject parameter values
     * @see CrackDetectionParameters
     */
    private fun setSDKCountryCode(parameterObject: CrackDetectionParameters?) {
        // With no code given, the default locale's country is used, e.g. "US" for en_US. It can be
        // empty for a locale that has no country.
        if (parameterObject == null || parameterObject.countryCode.isNullOrEmpty()) {
            val locale = Locale.getDefault()
            alrelioPref?.putString("CountryCode", locale.country)
        } else alrelioPref?.putString("CountryCode", parameterObject.countryCode)
    }
    /**
     * Get the result intent whether to launch intro screen or captcha screen
     * @param activity to retrieve activity result on completion
     * @param parameterObject parameter values
     * @return intent of the screen to launch
     */
    private fun getSdkInitActivityIntent(activity: Activity, parameterObject: CrackDetectionParameters): Intent {
        // A stored authentication valid for this uniqueIdentifier skips the captcha screen.
        val intent = if (isValidAuthentication(alrelioPref, parameterObject.uniqueIdentifier)) {
            CrackScreenIntroActivity.createIntent(activity, parameterObject)
        } else {
            CaptchaValidationActivity.getStartIntent(activity, parameterObject)
        }
        return intent
    }



}
