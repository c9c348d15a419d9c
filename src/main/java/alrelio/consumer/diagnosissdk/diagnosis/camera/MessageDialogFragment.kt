/*
 * Shows an alert with a message and finishes the host activity when OK is pressed. newInstance
 * stores the message in the arguments under "dialogMessage", and onCreateDialog reads it back when
 * building the AlertDialog. The OK listener keeps the activity that was attached when the dialog
 * was created.
 */
package alrelio.consumer.diagnosissdk.diagnosis.camera

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment

class MessageDialogFragment : DialogFragment() {
    companion object {
        fun newInstance(message: String?): MessageDialogFragment{
            val instance = MessageDialogFragment()
            val bundle = Bundle()
            bundle.putString("dialogMessage", message)
            instance.arguments = bundle
            return instance
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity: Activity? = activity
        return AlertDialog.Builder(activity)
                .setMessage(arguments?.getString("dialogMessage"))
                .setPositiveButton(android.R.string.ok,
                        FinishActivityListener(activity))
                .create()
    }

    /**
     * Holds the activity reference and finishes that activity, if there is one, on any button
     * click it receives.
     */
    private class FinishActivityListener(private val activity: Activity?) : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface?, which: Int) {
            activity?.finish()
        }
    }
}
