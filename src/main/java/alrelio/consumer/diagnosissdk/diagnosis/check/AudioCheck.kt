/*
 * Plays a tone and listens for it through an AudioCalculator, passing the check once the played
 * pitch is heard back. onStart runs startTest only after the microphone permission check.
 * startTest forces the speaker when a headset is attached, starts the calculator, plays 15900 and
 * arms a 10-second timeout. onCalculated counts readings near 15900, then swaps playback to 10000
 * and counts those; the fifth low match sets audioDetected and status 1. The timeout reads the
 * same flag, and both outcomes end through stopAudio.
 */
package alrelio.consumer.diagnosissdk.diagnosis.check

import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import alrelio.consumer.diagnosissdk.diagnosis.activity.DiagnosisActivity
import alrelio.consumer.diagnosissdk.diagnosis.audio.calculator.AudioCalculator
import alrelio.consumer.diagnosissdk.diagnosis.pitch.PitchDetector
import alrelio.consumer.diagnosissdk.diagnosis.audio.player.SoundPlayer
import alrelio.consumer.diagnosissdk.diagnosis.constants.MICROPHONE_PERMISSION
import alrelio.consumer.diagnosissdk.diagnosis.contract.DiagnosisContract2
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter
import alrelio.consumer.mirrortestsdk.data.AlrelioPref
import alrelio.consumer.mirrortestsdk.util.PermissionUtils

/**
 * feature, parameter and pref are asserted with !!, so a null for any of them throws at
 * construction.
 */
class AudioCheck(private val view: DiagnosisContract2.DiagnosisView, private val feature: DiagnosisFeature?,
                 private val context: Context, parameter: DiagnosisFeatureParameter?, pref: AlrelioPref?) : DiagnosisContract2.ConfigurablePresenter(view, feature!!, parameter!!, pref!!, context), AudioCalculator.AudioCalculatorListener {

    private var calculator: AudioCalculator? = null

    companion object {
        private val permissions = MICROPHONE_PERMISSION
    }

    private var highToneCount = 0
    private var lowToneCount = 0
    private val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Set only by the low-tone action; the timeout reads it.
     */
    private var audioDetected: Boolean = false


    override fun canStart(): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_AUDIO_OUTPUT) && context.packageManager.hasSystemFeature(PackageManager.FEATURE_MICROPHONE)
    }

    override fun onStart() {
        PermissionUtils.checkPermissionInRun(view as DiagnosisActivity, permissions) {
            startTest()
        }
    }

    private fun startTest() {
        enableSpeaker()
        startCalculator()
        // Play the high tone first; it switches to the low tone once the high one is heard.
        SoundPlayer.getInstance().start(context, 15900, 5, .8f, false)

        // Fail the check if the low tone has not been heard within 10 seconds.
        val handler = Handler(Looper.getMainLooper())
        // The runnable is never removed, so after a success it still fires; this check keeps it
        // from overwriting status 1.
        handler.postDelayed({
            if (!audioDetected) {
                if (feature != null) {
                    feature.status = 2
                }
                SoundPlayer.getInstance().stop()
                stopAudio()
                view.getHostActivity()?.runOnUiThread {
                    view.hideContent()
                    view.setFeatureState(16, true)
                }
            }
        }, 10000)
    }

    /**
     * Counters and flag are reset first, so a restarted test begins from zero.
     */
    private fun startCalculator() {
        highToneCount = 0
        lowToneCount = 0
        audioDetected = false
        calculator = AudioCalculator(this)
        calculator!!.stop()
        calculator!!.start()
    }

    override fun onCalculated(audioCalculator: PitchDetector) {
        com.orhanobut.logger.Logger.d("Audio Calculator :" + audioCalculator.pitch)

        // Misses never reset a counter, so any five matching readings count, not only consecutive
        // ones.
        if (isNearThreshold(audioCalculator.pitch, 15900, highToneCount)) {
          highToneCount = incrementAndRun(highToneCount) {
                SoundPlayer.getInstance().stop()
                SoundPlayer.getInstance().start(context, 10000, 5, .8f, false)
            }
        }

        if (isNearThreshold(audioCalculator.pitch, 10000, lowToneCount)) {
          lowToneCount = incrementAndRun(lowToneCount) {
                audioDetected = true
                SoundPlayer.getInstance().stop()
                stopAudio()
                if (feature != null) {
                    feature.status = 1
                }
                view.getHostActivity()?.runOnUiThread {
                    view.setFeatureState(16, true)
                }
            }
        }

    }

    /**
     * The window is open on both sides: for 15900, 15898.5 matches but 15897 and 15903 do not. At
     * count 5 it stops matching, so each tone's action runs at most once per startCalculator.
     */
    private fun isNearThreshold(pitch: Double, target: Int, count: Int): Boolean{
        return (pitch > target - 3 && pitch < target + 3) && count < 5
    }

    /**
     * Returns count plus one and runs action when that reaches 5; for count 4 it runs action and
     * returns 5.
     */
    private inline fun incrementAndRun(count: Int, crossinline action: () -> Unit): Int {
        val next = count + 1
        if (next >= 5) action()
        return next
    }

    private fun enableSpeaker() {
        // Output is forced to the speakerphone only when a wired headset or USB device is
        // attached.
        if (isHeadsetConnected()) {
            audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
            audioManager.isSpeakerphoneOn = true
        }
    }

    @Suppress("DEPRECATION")
    private fun isHeadsetConnected(): Boolean {
        // check for a wired headset or a USB audio device
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            audioManager.isWiredHeadsetOn
        } else {
            // Lists input and output devices alike and returns true on the first wired headset or
            // USB device.
            val devices = audioManager.getDevices(AudioManager.GET_DEVICES_ALL)
            for (device in devices) {
                when (device.type) {
                    AudioDeviceInfo.TYPE_WIRED_HEADSET -> return true
                    AudioDeviceInfo.TYPE_USB_DEVICE -> return true
                }
            }
            false
        }
    }

    open fun stopAudio() {

        if (calculator != null) {
            calculator!!.stop()
        }

        try {
            // Mode and speakerphone are reset even if enableSpeaker changed nothing; a
            // RuntimeException is only logged.
            val audioManagerToStop: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManagerToStop.mode = AudioManager.MODE_NORMAL
            audioManagerToStop.isSpeakerphoneOn = false

        } catch (e: RuntimeException) {
            com.orhanobut.logger.Logger.d("Error in stopping the audio")
        }

    }
}
