/*
 * Acts as a pass-through host. createIntent encodes the camera choice as "back" or "front", and
 * onCreate copies that string and the feature parameter from the intent into the fragment's
 * arguments. The fragment is added only on a fresh start, because after recreation the fragment
 * manager restores the existing one with its arguments and a second copy would be stacked on it.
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
import alrelio.consumer.diagnosissdk.diagnosis.camera.Camera2TestFragment
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter
import alrelio.consumer.mirrortestsdk.android.BaseDependencyInjectorComponent
import alrelio.consumer.mirrortestsdk.base.contract.BaseView

/**
 * Camera test for devices below API 21, where DiagnosisActivity cannot use CameraX: hosts a
 * Camera2TestFragment in R.id.container with the toolbar hidden, in the same way CameraActivity
 * hosts CameraXFragment. The fragment finishes this activity with the "cameraWorking" result.
 */
class CameraTestActivity : BaseDiagnosisActivity<ViewDataBinding>() {

    override fun callDependencyInjector(component: BaseDependencyInjectorComponent?) {
        (component as DiagnosisActivityComponent?)?.inject(this)
    }

    /**
     * Returns null because the activity implements no view contract of its own.
     */
    override fun getBaseView(): BaseView? = null

    override fun getLayoutId(): Int = R.layout.serv_activity_camera_test

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isOfflineActive = true
        toolbar.visibility = View.GONE
        if (savedInstanceState == null) {
            val fragment = Camera2TestFragment()
            fragment.arguments = Bundle().apply {
                // An intent without CameraType tests the front camera.
                putString("CameraType", intent.getStringExtra("CameraType") ?: "front")
                putParcelable("diagnosis_feature_parameter", intent.getParcelableExtra<DiagnosisFeatureParameter>("diagnosis_feature_parameter"))
            }
            supportFragmentManager.beginTransaction().add(R.id.container, fragment).commit()
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, isBackCamera: Boolean, featureParameter: DiagnosisFeatureParameter?): Intent =
            Intent(context, CameraTestActivity::class.java).also {
                it.putExtra("CameraType", if (isBackCamera) "back" else "front")
                it.putExtra("diagnosis_feature_parameter", featureParameter)
            }
    }
}
