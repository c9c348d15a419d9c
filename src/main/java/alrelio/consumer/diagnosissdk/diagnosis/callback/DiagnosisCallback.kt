/*
 * Declares callbacks for reporting test progress as counts, toggling loading and handling back
 * presses.
 */
package alrelio.consumer.diagnosissdk.diagnosis.callback

interface DiagnosisCallback {

    fun updateProgress(totalTest: Int, executedTest: Int)
    fun showLoading()
    fun hideLoading()
    fun onBackPressed()

}
