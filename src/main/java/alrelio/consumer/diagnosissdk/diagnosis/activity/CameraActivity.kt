/*
 * Screen that hosts the camera test by placing a CameraXFragment in its container. createIntent
 * stores the camera side and an optional DiagnosisFeatureParameter as extras. onCreate reads those
 * extras back and adds the fragment with face, barcode and hand analysers. The toolbar is hidden,
 * getBaseView returns null and showAppStatus does nothing, so this activity has no
 * presenter-driven view.
 */
package alrelio.consumer.diagnosissdk.diagnosis.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import alrelio.consumer.diagnosissdk.DiagnosisActivityComponent
import alrelio.consumer.diagnosissdk.R
import alrelio.consumer.diagnosissdk.activitydi.BaseDiagnosisActivity
import alrelio.consumer.diagnosissdk.diagnosis.camera.CameraXFragment
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter
import alrelio.consumer.mirrortestsdk.android.BaseDependencyInjectorComponent
import alrelio.consumer.mirrortestsdk.base.contract.BaseView
import com.orhanobut.logger.Logger

class CameraActivity : BaseDiagnosisActivity<ViewDataBinding>() {

    /**
     * The cast throws ClassCastException if the injector is not a DiagnosisActivityComponent; a
     * null component skips injection.
     */
    override fun callDependencyInjector(component: BaseDependencyInjectorComponent?) {
        injectDependencies(component as DiagnosisActivityComponent?)
    }

    override fun getBaseView(): BaseView? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.serv_activity_camera2_test
    }

    override fun showAppStatus() {

    }

    protected fun injectDependencies(component: DiagnosisActivityComponent?) {
        if (component != null) {
            component.inject(this)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isOfflineActive = true

        toolbar.visibility = View.GONE
        // Runs only on first creation; after recreation the fragment manager restores the existing
        // fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            var service = ""
            var featureParameter: DiagnosisFeatureParameter? = null
            Logger.i("onCreate: Camera Type $service")

            if (intent.extras != null) {
                // Defaults to "front" when the key is absent; with no extras at all, service stays
                // "" when it is passed to the fragment.
                service = intent.extras!!.getString("CameraType", "front")
                // Null when the caller gave no feature parameter.
                featureParameter = intent!!.getParcelableExtra("diagnosis_feature_parameter")
            }

            supportFragmentManager.beginTransaction()
                .add(
                    R.id.container,
                    CameraXFragment.newInstance(
                        service, false,
                        arrayListOf("FaceAnalyser", "BarcodeAnalyser", "HandAnalyser"),
                            featureParameter))
                .commit()
        }
    }


    companion object {

        /**
         * isBackCamera true stores "back", otherwise "front"; both keys must match the ones
         * onCreate reads.
         */
        @JvmStatic
        fun createIntent(context: Context, isBackCamera: Boolean,
                         featureParameter: DiagnosisFeatureParameter?) =
            Intent(context, CameraActivity::class.java).also {
                it.putExtra(
                    "CameraType",
                    if (isBackCamera) "back" else "front"
                )

                it.putExtra("diagnosis_feature_parameter", featureParameter)
            }
    }
}
