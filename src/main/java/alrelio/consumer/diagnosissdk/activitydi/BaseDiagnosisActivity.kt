/*
 * Base activity for the diagnosis screens, combining dependency-injection wiring with system-UI
 * helpers. createBaseActivityComponent builds the activity component from the SDK instance's
 * diagnosisComponent. initialiseDaggerInjector then builds the screen injector on top of
 * baseActivityComponent, so the first component must exist before the injector is built. Both
 * build steps are open for subclasses to replace. handleIfAlrelioIsNull closes the app when the
 * SDK instance is missing, and the fullscreen helpers rewrite the decor view's system UI flags.
 */
package alrelio.consumer.diagnosissdk.activitydi

import android.os.Build
import android.view.View
import androidx.databinding.ViewDataBinding
import alrelio.consumer.diagnosissdk.DaggerDiagnosisComponent
import alrelio.consumer.diagnosissdk.DiagnosisActivityComponent
import alrelio.consumer.diagnosissdk.diagnosis.activity.Alrelio
import alrelio.consumer.mirrortestsdk.android.BaseDependencyInjectorComponent
import alrelio.consumer.mirrortestsdk.base.activity.BaseActivity
import alrelio.consumer.mirrortestsdk.base.activity.BaseActivityModule
import alrelio.consumer.mirrortestsdk.base.activity.BaseViewModule
import alrelio.consumer.mirrortestsdk.common.SharedListeners
import kotlin.system.exitProcess

abstract class BaseDiagnosisActivity<T : ViewDataBinding> : BaseActivity<ActivityComponent, BaseDependencyInjectorComponent,
        T>(),
        SharedListeners.NetworkChangeListener {

    /**
     * -1 means "not captured yet"; only the first enabling enterFullscreen call stores the decor
     * view's original flags, so later calls cannot overwrite them with fullscreen flags.
     */
    private var initialUiVisibility = -1

    /** The sticky sheet/dialog a diagnosis screen is showing, if any. */
    @JvmField
    protected var stickyDialog: android.app.Dialog? = null

    /** Analytics label of the run's entry flow; null when the host gave none. */
    @JvmField
    protected var flow: String? = null

    protected fun isNetworkOnline(): Boolean = alrelio.consumer.mirrortestsdk.util.ActivityUtils.isNetworkOnline(this)

    override fun createBaseActivityComponent(activityModule: BaseActivityModule): ActivityComponent {
        return buildActivityComponent(activityModule)
    }

    override fun initialiseDaggerInjector(module: BaseViewModule): BaseDependencyInjectorComponent {
        return buildInjector(module)
    }

    // Without an initialised SDK entry point the app cannot continue, so it is closed
    override fun handleIfAlrelioIsNull() {
        if (Alrelio.instance == null) {
            finishAffinity()
            // finishAffinity first closes the activities of this task, then the process exits with
            // status 0.
            exitProcess(0)
        }
    }

    /**
     * Uses Alrelio.instance!!, so this throws if the SDK instance is null.
     */
    protected open fun buildActivityComponent(baseActivityModule: BaseActivityModule): ActivityComponent =
            ActivityComponentImpl
                    .builder()
                    .setComponent(Alrelio.instance!!.diagnosisComponent)
                    .setActivityModule(baseActivityModule)
                    .build()

    /**
     * Reads baseActivityComponent, so it relies on createBaseActivityComponent having already
     * produced it; the returned DiagnosisActivityComponent is what subclasses cast back in
     * callDependencyInjector.
     */
    protected open fun buildInjector(module: BaseViewModule): DiagnosisActivityComponent =
            DaggerDiagnosisComponent
                    .builder()
                    .setAppComponent(baseActivityComponent)
                    .setBaseViewModule(module)
                    .build()

    /**
     * With enable false the system UI flags are left untouched and only the action bar is hidden,
     * e.g. enterFullscreen(false) just calls supportActionBar?.hide().
     */
    fun enterFullscreen(enable: Boolean = true, immersiveSticky: Boolean = true) {

        if (enable) {

            // Hides the status and navigation bars and lets the layout extend under both; the
            // sticky flag lets a swipe show the bars only briefly.
            var flags = View.SYSTEM_UI_FLAG_FULLSCREEN
            flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            flags = flags or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            flags = flags or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

            // Light status bar icons are only available from API 23
            if (immersiveSticky && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            if (initialUiVisibility == -1)
                initialUiVisibility = window.decorView.systemUiVisibility
            window?.decorView?.systemUiVisibility = flags
        }
        supportActionBar?.hide()
    }


    /**
     * Assigns rather than adds flags, so anything set by enterFullscreen is dropped; with no hide
     * flags the bars stay visible while content lays out under the status bar.
     */
    fun setImmersiveMode() {
        val decorView = window.decorView
        val uiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        decorView.systemUiVisibility = uiOptions
    }
}
