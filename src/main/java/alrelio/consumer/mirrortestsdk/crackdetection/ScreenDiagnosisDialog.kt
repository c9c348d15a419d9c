/*
 * Full-screen dialog that shows one screen issue: an optional header, an image loaded through the
 * given Glide RequestManager, and a list of instruction strings that cannot be clicked. The layout
 * is inflated in onCreateView and filled in onViewCreated. Both buttons report one integer to
 * callbackListener and then dismiss the dialog: 0 for cancel, 1 for retry, or 2 when nextMode
 * relabels the retry button as next.
 */
package alrelio.consumer.mirrortestsdk.crackdetection

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import alrelio.consumer.mirrortestsdk.R
import alrelio.consumer.mirrortestsdk.common.adapters.genericadapters.SimpleGenericAdapterBuilder
import alrelio.consumer.mirrortestsdk.common.adapters.genericadapters.SimpleGenericRecyclerViewAdapter
import alrelio.consumer.mirrortestsdk.crackdetection.intro.IntroViewHolder
import alrelio.consumer.mirrortestsdk.crackdetection.models.ScreenIssue
import alrelio.consumer.mirrortestsdk.databinding.ScreenDiagnosisErrorDialogBinding
import alrelio.consumer.mirrortestsdk.databinding.ServItemIntroBinding

internal class ScreenDiagnosisDialog(private val glide: RequestManager,
                                     private val screenDIssue: ScreenIssue,
                                     private val nextMode: Boolean,
                                     private val callbackListener: IntCallback)
    : DialogFragment() {
    private var binding: ScreenDiagnosisErrorDialogBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        // With cancel turned off, back presses and outside taps leave the dialog open, so it
        // closes only through the two buttons, and each of them reports a result first.
        isCancelable = false
        return inflater.inflate(R.layout.screen_diagnosis_error_dialog, container, false)
    }

    override fun getTheme(): Int {
        return R.style.serv_DialogFullscreen
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding = ScreenDiagnosisErrorDialogBinding.bind(view)
        binding ?: return

        if (nextMode) {
            binding!!.btRetry.text = getString(R.string.serv_next)
        }

        // TextUtils.isEmpty treats null and "" alike, so a missing header keeps whatever text the
        // layout already sets.
        if (!TextUtils.isEmpty(screenDIssue.getIssueHeader())) {
            binding!!.tvIssueHeader.text = screenDIssue.getIssueHeader()
        }

        if (!TextUtils.isEmpty(screenDIssue.getImageUrl())) {
            // applyDefaultRequestOptions changes the defaults of the RequestManager that was
            // passed in. Later loads through that same manager also get centerInside and this
            // placeholder.
            glide.applyDefaultRequestOptions(RequestOptions().centerInside().placeholder(R.drawable.serv_place_holder_image))
                    .load(screenDIssue.getImageUrl())
                    .into(binding!!.ivIssueImage)
        }

        if (screenDIssue.getInstructionsList() != null) {
            binding!!.rvIntro.layoutManager = LinearLayoutManager(context)
            // Each instruction string is bound by an IntroViewHolder. Nested scrolling is turned
            // off below, so the list does not take nested scroll events itself.
            val intruAdapter = SimpleGenericAdapterBuilder(context, String::class.java, IntroViewHolder.layoutId) { binding ->
                IntroViewHolder(binding as ServItemIntroBinding)
            }.setItems(screenDIssue.getInstructionsList()).setClickable(false).buildRecyclerViewAdapter() as SimpleGenericRecyclerViewAdapter<String, ServItemIntroBinding?>
            binding!!.rvIntro.isNestedScrollingEnabled = false
            binding!!.rvIntro.adapter = intruAdapter
        }

        binding!!.btRetry.setOnClickListener {
            // For example, with nextMode true the button reads next and reports 2; otherwise it
            // keeps its layout label and reports 1.
            callbackListener.onResult(if (nextMode) 2 else 1)
            dismiss()
        }
        binding!!.btCancel.setOnClickListener {
            callbackListener.onResult(0)
            dismiss()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
