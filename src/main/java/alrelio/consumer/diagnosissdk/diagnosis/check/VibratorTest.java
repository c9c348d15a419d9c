/*
 * Tests the vibration motor in one of two ways. When the device has a vibrator plus accelerometer
 * and compass features, and no earlier run has failed, it registers motion sensors and waits for
 * the phone to lie flat. It then fires five short timed pulses while the microphone picks out a
 * dominant frequency for each pulse, and judges the accelerometer spread during pulses against the
 * gaps between them. Otherwise it plays a random pattern of one to five long buzzes, and the value
 * passed to onInfoSelected must equal that count. The flags measuring and failed, plus the sample
 * lists, are shared by the sensor callbacks, the Handler-posted pulse callbacks and the recording
 * threads.
 */
package alrelio.consumer.diagnosissdk.diagnosis.check;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;

import com.orhanobut.logger.Logger;

import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import alrelio.consumer.diagnosissdk.R;
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo;
import alrelio.consumer.diagnosissdk.diagnosis.contract.DiagnosisContract2;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtils;
import alrelio.consumer.diagnosissdk.diagnosis.utils.executor.FastFourierTransform;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;

/**
 * Registered with SensorManager as its own listener; run() is the skip path that cancels both the
 * pattern buzz and the sensor measurement.
 */
public class VibratorTest extends DiagnosisContract2.BluetoothInfoPresenter implements SensorEventListener {
    private final DiagnosisContract2.DiagnosisView callback;
    private final DiagnosisFeature feature;
    /**
     * Vibrator.vibrate(long[], -1) reads each array as a start delay, then alternating on and off
     * times, so patternN buzzes N times for 1000 ms with 1500 ms gaps.
     */
    private final long[] pattern1 = {0, 1000};
    private final long[] pattern2 = {0, 1000, 1500, 1000};
    private final long[] pattern3 = {0, 1000, 1500, 1000, 1500, 1000};
    private final long[] pattern4 = {0, 1000, 1500, 1000, 1500, 1000, 1500, 1000};
    private final long[] pattern5 = {0, 1000, 1500, 1000, 1500, 1000, 1500, 1000, 1500, 1000};


    /**
     * The list position plus one equals a pattern's pulse count, which startVibrationCheck stores
     * in expectedIndex.
     */
    private final ArrayList<long[]> patterns;
    private final Handler vibrateHandler;
    private Runnable vibrateRunnable;
    private Runnable timeoutRunnable;
    /**
     * Ranges over 1 to 5 once startVibrationCheck has run, and stays 0 before that, so
     * onInfoSelected cannot match a real count early.
     */
    private int expectedIndex = 0;
    private boolean skipped;
    /**
     * Latches to true on any sensor-path failure, and onStart then takes the pattern path on the
     * next attempt.
     */
    private boolean failed = false;
    /**
     * Counts finished pulse windows; once it reaches pulseTotal (set to 5), onPulseDone ends the
     * measurement.
     */
    private int pulseCount = 0;
    private int pulseTotal = 0;
    private boolean sampling = false;
    private Handler delayHandler = new Handler();
    /**
     * Raw readings for the current window; the accel lists are emptied each time recordSamples
     * closes a window.
     */
    private ArrayList<Float> accelX = new ArrayList<>();
    private ArrayList<Float> accelY = new ArrayList<>();
    private ArrayList<Float> accelZ = new ArrayList<>();
    private ArrayList<Float> gravityX = new ArrayList<>();
    private ArrayList<Float> gravityY = new ArrayList<>();
    private ArrayList<Float> gravityZ = new ArrayList<>();
    private ArrayList<Float> gyroX = new ArrayList<>();
    private ArrayList<Float> gyroY = new ArrayList<>();
    private ArrayList<Float> gyroZ = new ArrayList<>();
    /**
     * Despite the name, each entry is the population standard deviation of one pulse window, per
     * axis.
     */
    private ArrayList<Float> accelMeanX = new ArrayList<>();
    private ArrayList<Float> accelMeanY = new ArrayList<>();
    private ArrayList<Float> accelMeanZ = new ArrayList<>();
    /**
     * Standard deviation of the quiet window that ends when each pulse starts, used as the
     * baseline in checkAxisRatio.
     */
    private ArrayList<Float> restAccelX = new ArrayList<>();
    private ArrayList<Float> restAccelY = new ArrayList<>();
    private ArrayList<Float> restAccelZ = new ArrayList<>();
    private ArrayList<Float> gravityMeanX = new ArrayList<>();
    private ArrayList<Float> gravityMeanY = new ArrayList<>();
    private ArrayList<Float> gravityMeanZ = new ArrayList<>();
    private ArrayList<Float> gyroMeanX = new ArrayList<>();
    private ArrayList<Float> gyroMeanY = new ArrayList<>();
    private ArrayList<Float> gyroMeanZ = new ArrayList<>();
    private ArrayList<String> sensorNames = new ArrayList<>();
    /**
     * One dominant frequency in Hz per recording thread, added when that thread's loop ends.
     */
    private final ArrayList<Integer> recordedFrequencies = new ArrayList<>();
    private List<Thread> threads = new ArrayList<>();
    /**
     * Captured in scheduleVibrations before vibration is forced on, and written back by stopTest.
     */
    private int savedRingerSetting = 0;
    private int savedVibrateSetting = 0;
    /**
     * Counts consecutive flat rotation-vector events; set to -1 once measurement starts, which
     * freezes the counter.
     */
    private int stillCount = 0;
    private boolean stillActive = false;
    /**
     * Set once the pulses are scheduled; it suppresses the timeout failure and stops further
     * still-counting.
     */
    private boolean measuring = false;
    private boolean recording;
    /**
     * Average pulse-to-rest ratios per axis, written by checkAxisRatio and read in the last stage
     * of evaluateResult.
     */
    private double ratioX;
    private double ratioY;
    private double ratioZ;
    private AlrelioPref pref;
    private SensorManager sensorManager;
    private AudioManager audioManager;
    /**
     * Written by the recording thread on each FFT pass; the value from the last pass is kept when
     * the loop exits.
     */
    private int recordedFrequency = 0;
    private AudioRecord audioRecord = null;
    private Context context;

    private final Vibrator vibrator;

    public VibratorTest(DiagnosisContract2.DiagnosisView callback, DiagnosisFeature feature, Context context, DiagnosisFeatureParameter featureParameter, AlrelioPref pref) {
        super(callback, feature, featureParameter, pref, context);
        this.callback = callback;
        this.feature = feature;

        patterns = new ArrayList<>();
        patterns.add(pattern1);
        patterns.add(pattern2);
        patterns.add(pattern3);
        patterns.add(pattern4);
        patterns.add(pattern5);
        vibrateHandler = new Handler();
        skipped = false;
        this.pref = pref;
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.context = context;
    }

    @Override
    public boolean canStart() {
        return vibrator.hasVibrator();
    }

    private boolean hasRequiredSensors() {
        // Both features are required; if either is missing, onStart switches to the pattern check
        // instead of sensor measurement.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER)
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS);
    }

    @Override
    public void onStart() {

        // Without a vibrator the feature gets status -1 and is reported finished at once under
        // feature id 20, the same id readInfo uses.
        if (vibrator == null || !vibrator.hasVibrator()) {
            feature.setStatus(-1);
            callback.setFeatureState(20, true);

        } else {
            if (!failed && !hasRequiredSensors()) {
                failed = true;
            }

            // The sensor path only shows the waiting instruction; measuring starts later from
            // recordRotation, once the phone has stayed flat long enough.
            if (failed) {
                startVibrationCheck();
            } else {
                collectSensorNames(sensorManager);
                registerSensors(sensorManager);
                startTimeout();
                feature.setInstructionId(R.string.serv_vibrator_we_are_waiting);
                callback.showStep(2);
            }
        }
    }

    private CountDownTimer countDownTimer = null;

    /**
     * Gives the user 10 seconds to hold the phone flat; onTick is empty, and only onFinish
     * matters.
     */
    private void startTimeout() {
        countDownTimer = new CountDownTimer(10 * 1000, 3 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // The timer is not cancelled when measuring begins, so this check is what keeps a
                // late finish from failing a measurement already in progress.
                if (!measuring) {
                    stopTest();
                    failed = true;
                    feature.setInstructionId(R.string.serv_vibrator_test_error_text);

                    callback.showStep(1);

                }
            }
        }.start();
    }

    /**
     * Each entry joins the sensor name, its numeric type and its vendor, and hasSensor later
     * searches that text.
     */
    private void collectSensorNames(SensorManager sensorManager) {
        for (android.hardware.Sensor s : sensorManager.getSensorList(android.hardware.Sensor.TYPE_ALL)) {
            sensorNames.add(s.getName() + " " + s.getType() + " " + s.getVendor());
        }
    }

    /**
     * Lowercases each stored entry before the substring match, so keywords must be given in lower
     * case, as every caller here does.
     */
    private boolean hasSensor(String keyword) {
        for (String name : sensorNames) {
            if (name.toLowerCase().contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * With an empty sensor list nothing is registered, so no rotation events arrive, measurement
     * never starts, and the 10-second timeout fails the test.
     */
    private void registerSensors(SensorManager sensorManager) {
        if (sensorNames.isEmpty()) {
            return;
        }

        // The accelerometer is always registered; the other sensor types are added only when some
        // sensor's text contains the matching keyword.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(android.hardware.Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        if (hasSensor("magnet")) {
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(android.hardware.Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI);
        }

        if (hasSensor("gyro")) {
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(android.hardware.Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_UI);
        }

        if (hasSensor("rotation")) {
            // The rotation vector drives the flat detection that triggers resetSamples, so without
            // it the test cannot leave the waiting step.
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(android.hardware.Sensor.TYPE_ROTATION_VECTOR), SensorManager.SENSOR_DELAY_UI);
        }

        if (hasSensor("gravity")) {
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(android.hardware.Sensor.TYPE_GRAVITY), SensorManager.SENSOR_DELAY_UI);
        }
    }

    /**
     * Empties the raw and per-pulse accel lists before a measurement, then schedules the pulses at
     * once.
     */
    private void resetSamples() {
        accelX.clear();
        accelY.clear();
        accelZ.clear();
        gravityX.clear();
        gravityY.clear();
        gravityZ.clear();
        gyroX.clear();
        gyroY.clear();
        gyroZ.clear();
        accelMeanX.clear();
        accelMeanY.clear();
        accelMeanZ.clear();

        pulseCount = 0;
        scheduleVibrations();

    }

    /**
     * Posts all five pulses up front, each delayed relative to now, so the delays are absolute
     * offsets rather than gaps after the previous pulse.
     */
    private void scheduleVibrations() {
        measuring = true;
        feature.setInstructionId(R.string.serv_vibrator_processing);
        callback.showStep(2);
        // The current ringer and notification vibrate settings are saved first so stopTest can
        // restore them after forcing both on.
        savedRingerSetting = audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER);
        savedVibrateSetting = audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION);
        audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ON);
        audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_ON);
        pulseTotal = 5;
        int previousStop = 0;
        // schedule 5 pulses with random durations
        for (int i = 1; i <= pulseTotal; i++) {
            int onDuration;
            int offDuration;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                onDuration = new Random().nextInt(420) + 80; // 80-499 ms ON
                offDuration = new Random().nextInt(420) + 120; // 120-539 ms OFF (padding between pulses)
            } else {
                onDuration = ThreadLocalRandom.current().nextInt(420, 441); // 420-440 ms ON
                offDuration = ThreadLocalRandom.current().nextInt(320, 341); // 320-340 ms OFF (padding between pulses)
            }
            // Worked example: at i=1 with on=430 and off=330, start=760 is not below 0+430, so the
            // pulse is posted at 760 ms for 430 ms and previousStop becomes 1190.
            int start = (offDuration + onDuration) * i;

            // Worked example: at i=2 with on=425 and off=335, start=1520 is below 1190+425, so off
            // grows by 335/2+100=267 to 602, the pulse is posted at (602+425)*2=2054 ms, and
            // previousStop becomes (425+602+267)*2=2588.
            if (start < previousStop + onDuration) {
                int additionalPause = (offDuration / 2) + 100;
                offDuration += additionalPause;
                previousStop = (onDuration + offDuration + additionalPause) * i;
            } else {
                previousStop = start + onDuration;
            }

            postVibration((offDuration + onDuration) * i, onDuration);
        }

    }

    /**
     * Clears the previous result before each pulse; the thread is kept in threads so stopTest can
     * interrupt it.
     */
    private void startFrequencyThread() {
        recordedFrequency = 0;
        Thread thread = new Thread(() -> recordFrequency());
        thread.start();
        threads.add(thread);
    }

    /**
     * Runs on its own thread at audio priority and loops only while recording is true, which
     * vibrateFor sets and onPulseDone clears.
     */
    private void recordFrequency() {
        final DecimalFormat df = new DecimalFormat("#.###");
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_AUDIO);

        final short[] buf = new short[4096];
        final double[] dBuf = new double[buf.length];
        // Mono 16-bit PCM at 44100 Hz; if the recorder fails to initialise, the thread returns
        // without adding anything to recordedFrequencies.
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, buf.length);
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED)
            return;
        try {
            audioRecord.startRecording();
        } catch (Exception ignored) {
        }

        while (recording && audioRecord != null && !Thread.currentThread().isInterrupted()) {
            audioRecord.read(buf, 0, buf.length);

            // Scales each 16-bit sample into the range -1 to just under 1.
            for (int i = 0; i < dBuf.length; i++)
                dBuf[i] = (double) buf[i] / 32768.0;

            FastFourierTransform f = new FastFourierTransform(buf.length);
            // The array has twice the sample count and the code reads it as real and imaginary
            // pairs; only the real halves are filled, so the input is purely real.
            double[] data = new double[buf.length * 2];
            System.arraycopy(dBuf, 0, data, 0, buf.length);
            f.transform(data);

            int index = -1;
            double mag = Double.NEGATIVE_INFINITY;

            // Picks the bin with the largest magnitude; index 0 is the DC term.
            for (int i = 0; i < buf.length; i++) {
                double mag2 = Math.sqrt(data[2 * i] * data[2 * i] + data[2 * i + 1] * data[2 * i + 1]);
                if (mag2 > mag) {
                    index = i;
                    mag = mag2;
                }
            }
            // Each bin is 44100/4096, about 10.77 Hz wide; for example index 23 gives 1014300/4096
            // = 247 Hz, and even index 4095 times 44100 stays well inside int range.
            int frequencyinHz = index * 44100 / buf.length;
            df.setRoundingMode(RoundingMode.CEILING);
            recordedFrequency = frequencyinHz;
        }

        System.out.println("@@@@@@@@@@@@@@@@@ rec freq: " + recordedFrequency);
        // Only the value from the final pass is kept, so each pulse contributes one frequency.
        recordedFrequencies.add(recordedFrequency);
        if (audioRecord != null && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
    }

    /**
     * Runs vibrateFor on delayHandler after start ms; stopTest clears this handler, which drops
     * any pulses still pending.
     */
    synchronized private void postVibration(long start, final long duration) {
        delayHandler.postDelayed(() -> vibrateFor(duration), start);
    }

    /**
     * Closing the rest window first means the quiet samples gathered since the previous pulse go
     * into restAccel before this pulse's samples start to collect.
     */
    private void vibrateFor(final long duration) {
        recordSamples(true);
        // Set before the thread starts so the recording loop sees true on its first check.
        recording = true;
        if (!failed)
            startFrequencyThread();
        // Only pulses with pulseCount 0 to 3 drive the motor; the fifth pulse still opens a
        // sampling and recording window, but without vibration.
        if (pulseCount < pulseTotal - 1) {
            try {
                // use the AudioAttributes overload where the platform has it
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    vibrator.vibrate(duration, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build());
                } else {
                    long[] timing = {0, duration, 0};
                    //noinspection deprecation
                    vibrator.vibrate(timing, -1);
                }
            } catch (Throwable t) {
                // fall back to the plain pattern call
                long[] timing = {0, duration, 0};
                //noinspection deprecation
                vibrator.vibrate(timing, -1);
            }

        }
        if (pulseCount < pulseTotal) {
            // The extra 100 ms lets the motor stop before the pulse window is closed and the
            // recording loop told to end.
            vibrateHandler.postDelayed(() -> onPulseDone(), duration + 100);
        }
    }

    /**
     * After the fifth window it stops everything and evaluates; this last window is never passed
     * to recordSamples(false), so at most four pulse entries exist.
     */
    private void onPulseDone() {
        recording = false;
        pulseCount++;
        if (pulseCount == pulseTotal) {
            stopTest();
            evaluateResult();
        } else {
            recordSamples(false);
        }
    }

    /**
     * Called with true when a pulse starts, to close a rest window, and with false when it ends,
     * to close a pulse window; an empty accel buffer skips the window entirely and leaves the
     * lists as they are.
     */
    private void recordSamples(boolean sampling) {
        this.sampling = sampling;
        if (!sampling) {
            if (accelX.size() == 0) {
                return;
            }

            double meanX = stdDev(accelX);
            double meanY = stdDev(accelY);
            double meanZ = stdDev(accelZ);
            accelMeanX.add((float) meanX);
            accelMeanY.add((float) meanY);
            accelMeanZ.add((float) meanZ);


            // Gravity and gyro raw lists are not cleared here, so each of their entries covers
            // every sample since resetSamples.
            if (gravityX.size() > 0) {
                meanX = stdDev(gravityX);
                meanY = stdDev(gravityY);
                meanZ = stdDev(gravityZ);
                gravityMeanX.add((float) meanX);
                gravityMeanY.add((float) meanY);
                gravityMeanZ.add((float) meanZ);
            }

            if (gyroX.size() > 0) {
                meanX = stdDev(gyroX);
                meanY = stdDev(gyroY);
                meanZ = stdDev(gyroZ);
                gyroMeanX.add((float) meanX);
                gyroMeanY.add((float) meanY);
                gyroMeanZ.add((float) meanZ);
            }
        } else {
            if (accelX.size() == 0) return;
            double meanX = stdDev(accelX);
            double meanY = stdDev(accelY);
            double meanZ = stdDev(accelZ);
            restAccelX.add((float) meanX);
            restAccelY.add((float) meanY);
            restAccelZ.add((float) meanZ);
        }
        accelX.clear();
        accelY.clear();
        accelZ.clear();
    }

    /**
     * Population standard deviation, dividing by n; for example [1,2,3] has mean 2 and squared
     * deviations summing to 2, so the result is the square root of 2/3, about 0.816.
     */
    private double stdDev(ArrayList<Float> data) {
        double mean = mean(data);
        double sum = 0;
        for (double i : data) {
            sum += (i - mean) * (i - mean);
        }
        sum /= data.size();
        return Math.sqrt(sum);
    }

    /**
     * Throws IllegalArgumentException for a null or empty list, so callers must check the size
     * before calling stdDev or mean.
     */
    public strictfp double sum(ArrayList<Float> data) {
        if (data == null || data.size() == 0) {
            throw new IllegalArgumentException("The data array either is null or does not contain any data.");
        }
        // Sum them up double
        double valueSum = 0d;
        for (int i = 0; i < data.size(); i++) {
            valueSum += data.get(i);
        }

        // Return the sum
        return valueSum;
    }

    private double mean(ArrayList<Float> data) {
        return sum(data) / data.size();
    }

    /**
     * Runs in three stages. Motion steadiness is checked first; a flag it raises can be cleared by
     * consistent microphone frequencies or by the pulse-to-rest ratios.
     */
    private void evaluateResult() {
        boolean accelCheatFound = !checkSteady(accelMeanX, "X", .1d, 1.5d, 1.0d);
        accelCheatFound |= !checkSteady(accelMeanY, "Y", .1d, 1.5d, 1.0d);
        accelCheatFound |= !checkSteady(accelMeanZ, "Z", .1d, 1.5d, 1.0d);

        // checkSteady treats an empty list as unsteady, so a device with no gravity sensor always
        // reaches the frequency and ratio stages.
        boolean gravityCheatFound = !checkSteady(gravityMeanX, "X Gravity", 3.0E-4d, 3.0d, 2.5d);
        gravityCheatFound |= !checkSteady(gravityMeanY, "Y Gravity", 3.0E-4d, 3.0d, 2.5d);
        gravityCheatFound |= !checkSteady(gravityMeanZ, "Z Gravity", 2.0E-6d, 3.0d, 2.5d);

        boolean gyroCheatFound = !checkSteady(gyroMeanX, "X Gy", .12d, 1.5d, 1.0d);
        gyroCheatFound |= !checkSteady(gyroMeanY, "Y Gy", .12d, 1.5d, 1.0d);
        gyroCheatFound |= !checkSteady(gyroMeanZ, "Z Gy", .12d, 1.5d, 1.0d);

        Logger.d("setUpForResult cheat 1" + accelCheatFound + gravityCheatFound + gyroCheatFound);

        boolean cheatFound = accelCheatFound || gravityCheatFound || gyroCheatFound;
        Logger.d("setUpForResult cheat 2" + cheatFound);

        // a cheat may have been flagged; repeated frequencies in the vibration range clear it
        if (cheatFound) {
            // samples accumulates across every pair and is never reset per frequency; for example,
            // for [240,250,245,600], 240 matches 250 and 245 (samples 2), then 250 matches 240
            // (samples 3), which clears the flag.
            int samples = 0;
            for (int i = 0; i < recordedFrequencies.size(); i++) {
                int freq = recordedFrequencies.get(i);

                for (int j = 0; j < recordedFrequencies.size(); j++) {
                    if (j != i && freq > 201 && freq < 291) {
                        if (freq >= recordedFrequencies.get(j) - 20 && freq <= recordedFrequencies.get(j) + 20) {
                            samples++;
                            if (samples > 2) {
                                cheatFound = false;
                                break;
                            }
                        }
                    }
                }
            }
        }
        Logger.d("setUpForResult cheat 3" + cheatFound);

        // cheatFound may indicate cheating, or may indicate no signal, check ratios
        if (cheatFound) {

            // The local boolean hides the ratioX field; it is true when any axis fails
            // checkAxisRatio, and in that case the flag stays set.
            boolean ratioX = !checkAxisRatio(accelMeanX, restAccelX, "X");
            ratioX |= !checkAxisRatio(accelMeanY, restAccelY, "Y");
            ratioX |= !checkAxisRatio(accelMeanZ, restAccelZ, "Z");
            Logger.d("setUpForResult cheat 4" + ratioX);
            if (!ratioX) {
                // Uses the averages stored by checkAxisRatio; for example, rx=0.8, ry=0.9 and
                // rz=0.5 pass the first test, ry exceeds rx/3, and the result counts as working.
                ratioX = (this.ratioX > .72d && this.ratioY > .72d) | (this.ratioX + this.ratioY > 1.25d & this.ratioZ > 0.85d);
                cheatFound = !((ratioX & (this.ratioY > this.ratioX / 3.0d | this.ratioX > this.ratioY / 3.0d)));
            }
        }
        Logger.d("setUpForResult cheat 5" + cheatFound);
        if (!cheatFound) {
            feature.setStatus(1); // vibration function confirmed working
            callback.setFeatureState(20, true);
        } else {
            // A failure sets failed, so the next onStart runs the pattern check instead.
            failed = true;
            feature.setInstructionId(R.string.serv_vibrator_test_error_text);
            callback.showStep(1);
        }
    }

    /**
     * Returns false only when the ratios both jump around (total change above the average times 4,
     * or times 3 for Z) and fall more than the average below their peak; it also stores the
     * average in the field chosen by axis.
     */
    private boolean checkAxisRatio(ArrayList<Float> values, ArrayList<Float> baseline, String axis) {

        double max = 0.d;
        double sum = 0.d;
        double lastRatio = 0;
        double sumSum = 0d;
        // Starts at 1, so ratio 0 is left out of the sum and the max, yet the average below still
        // divides by the full size; for example, ratios 2,4,2 at indices 1 to 3 give sum 8,
        // average 2 and total change 4, which is not above 8, so the axis passes.
        for (int i = 1; i < values.size(); i++) {
            // Float division, so a zero baseline gives infinity or NaN rather than an exception;
            // pulse index i pairs with the rest window just before that pulse only when every
            // window received samples.
            double ratio = values.get(i) / baseline.get(i);
            if (max < ratio) {
                max = ratio;
            }
            if (lastRatio != 0) {
                sumSum += Math.abs(lastRatio - ratio);
            }
            sum += ratio;
            lastRatio = ratio;
        }

        if (axis.equals("X")) {
            ratioX = sum / ((double) values.size());
        } else if (axis.equals("Y")) {
            ratioY = sum / ((double) values.size());
        } else {
            ratioZ = sum / ((double) values.size());
        }

        double maxSum = 0.d;
        for (int i = 0; i < values.size(); i++) {
            if (maxSum < max - (values.get(i) / baseline.get(i))) {
                maxSum = max - (values.get(i) / baseline.get(i));
            }
        }

        return !(sumSum > (sum / ((double) values.size())) * (axis.equals("Z") ? 3 : 4) & (maxSum > (sum / ((double) values.size()))));
    }

    /**
     * Returns true only when no entry is at or below zeroThreshold, the summed change between
     * neighbours is below avg times velocityThreshold, and the largest drop below the peak is
     * below avg times maxThreshold.
     */
    private boolean checkSteady(ArrayList<Float> data, String tag, double zeroThreshold, double velocityThreshold, double maxThreshold) {
        double last = 0.d;
        double sumVel = 0.d;
        double sum = 0.d;
        double max = 0.d;
        double maxSum = 0.d;
        int zeroCount = 0;
        for (int i = 0; i < data.size(); i++) {
            if (((double) data.get(i)) <= zeroThreshold) {
                zeroCount++;
            }
            // Because last starts at 0, the first entry never sets max or adds change; the same
            // holds for any entry that follows a zero value.
            if (last != 0) {
                if (max < ((double) data.get(i))) {
                    max = data.get(i);
                }
            }
            if (last != 0) {
                sumVel += Math.abs(last - ((double) data.get(i)));
            }
            sum += (double) data.get(i);
            last = data.get(i);
        }

        for (int i = 0; i < data.size(); i++) {
            if (maxSum < max - ((double) data.get(i))) {
                maxSum = max - ((double) data.get(i));
            }
        }

        double avg = 0.d;
        if (data.size() != 0) {
            avg = sum / ((double) data.size());
        }
        // Example: [0.5,0.6,0.55,0.5] with thresholds 0.1, 1.5 and 1.0 gives avg 0.5375, change
        // 0.2 under 0.806 and a drop of 0.1 under 0.5375, so it is steady; an empty list gives avg
        // 0, and 0 < 0 fails.
        return zeroCount <= 0 && Math.abs(sumVel) < avg * velocityThreshold && maxSum < avg * maxThreshold;
    }


    private void startVibrationCheck() {
        Logger.e("checkVibratorStatus");

        skipped = false;
        // SecureRandom gives 0 to 4, so expectedIndex is 1 to 5 and selects the pattern with that
        // many buzzes.
        expectedIndex = new SecureRandom().nextInt(5) + 1;
        long[] pattern = patterns.get(expectedIndex - 1);
        int duration = patternDuration(pattern);

        vibrateRunnable = () -> vibratePattern(pattern);

        timeoutRunnable = () -> onTimeout();

        vibrateHandler.post(vibrateRunnable);
        // The timeout is the pattern's total time, for example 0+1000+1500+1000+1500+1000 = 6000
        // ms for three buzzes, so it fires as the last buzz ends.
        vibrateHandler.postDelayed(timeoutRunnable, duration);

    }

    private void vibratePattern(long[] pattern) {
        if (vibrator != null) {
            vibrator.vibrate(pattern, -1);
        }
    }

    /**
     * Shows error 20 and then runs the skip path unless run() already marked the check as skipped.
     */
    private void onTimeout() {
        if (!skipped) {
            callback.showError(20);
            run();
        }
    }

    /**
     * Interrupting the threads ends their loops through the isInterrupted check; clearing both
     * handlers drops any pending pulses, pulse-done callbacks and pattern callbacks.
     */
    public void stopTest() {
        for (Thread t : threads) {
            if (t.isAlive())
                t.interrupt();
        }

        delayHandler.removeCallbacksAndMessages(null);
        vibrateHandler.removeCallbacksAndMessages(null);
        // the settings are only saved once measuring has started
        if (measuring) {
            audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, savedRingerSetting);
            audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, savedVibrateSetting);
        }
        sensorManager.unregisterListener(this);
    }

    /**
     * Adds long values into an int through compound assignment; the longest pattern totals 5 x
     * 1000 + 4 x 1500 = 11000 ms.
     */
    private int patternDuration(long[] pattern) {
        int total = 0;
        for (long millis : pattern) total += millis;
        return total;
    }

    /**
     * Skip path: stops the buzz, blocks the pending timeout, cancels the 10-second timer and tears
     * down the sensor measurement through stopTest.
     */
    @Override
    public void run() {
        Logger.d("stopVibratorOnSkip");
        if (vibrator != null) {
            vibrator.cancel();
            skipped = true;
            if (vibrateHandler != null && vibrateRunnable != null && timeoutRunnable != null) {
                vibrateHandler.removeCallbacks(vibrateRunnable);
                vibrateHandler.removeCallbacks(timeoutRunnable);
            }
        }
        if (countDownTimer != null)
            countDownTimer.cancel();
        stopTest();
    }

    @Override
    public BottomSheetInfo readInfo() {
        BottomSheetInfo bottomSheetInfo = new BottomSheetInfo();
        bottomSheetInfo.setId(20);
        bottomSheetInfo.setTitle(context.getString(R.string.serv_dnd_mode_in_on));
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            bottomSheetInfo.setDescription(context.getString(R.string.serv_remove_the_phone_from_DND_v6));
        } else {
            bottomSheetInfo.setDescription(context.getString(R.string.serv_remove_the_phone_from_DND));
            bottomSheetInfo.setBtnRightText(context.getString(R.string.go_to_settings));
        }

        bottomSheetInfo.setBtnLeftText(context.getString(R.string.serv_skip));
        bottomSheetInfo.setDndImagePath(DiagnosisUtils.getImageUrl("dnd", feature, pref));
        return bottomSheetInfo;
    }

    /**
     * Sheet 422 asks the user to confirm the number entered or try again.
     */
    private BottomSheetInfo buildMismatchSheet() {
        BottomSheetInfo bottomSheetInfo = new BottomSheetInfo();
        bottomSheetInfo.setId(422);
        bottomSheetInfo.setTitle(context.getString(R.string.serv_number_does_not_match));
        bottomSheetInfo.setDescription(context.getString(R.string.serv_have_you_entered_the_number_prompted_by_the_speaker_correctly));
        bottomSheetInfo.setBtnLeftText(context.getString(R.string.serv_yes));
        bottomSheetInfo.setBtnRightText(context.getString(R.string.serv_try_again));
        return bottomSheetInfo;
    }

    @Override
    public void onInfoSelected(int id) {
        if (id == expectedIndex) {
            feature.setStatus(1);
            callback.setFeatureState(20, true);
        } else {
            callback.showBottomSheet(20, buildMismatchSheet());
        }
    }

    /**
     * Low-pass gravity estimate and high-pass residue used by recordGravity; threshold is the
     * minimum residue, per axis, that counts as movement.
     */
    float[] gravityFiltered = new float[3];
    float[] linearAcceleration = new float[3];
    float threshold = (float) 0.3;

    @Override
    public void onSensorChanged(SensorEvent event) {
        int type = event.sensor.getType();
        switch (type) {
            case android.hardware.Sensor.TYPE_ACCELEROMETER:
                Logger.d("onSensorChangedTYPE_ACCELEROMETER" + event.values[0] + event.values[1] + event.values[2]);
                recordAccel(event);
                break;
            case android.hardware.Sensor.TYPE_GYROSCOPE:
                Logger.d("onSensorChangedTYPE_GYROSCOPE" + Arrays.toString(event.values));
                recordGyro(event);
                break;
            case android.hardware.Sensor.TYPE_ROTATION_VECTOR:
                Logger.d("onSensorChangedTYPE_ROTATION_VECTOR" + Arrays.toString(event.values));
                recordRotation(event);
                break;
            case android.hardware.Sensor.TYPE_GRAVITY:
                Logger.d("onSensorChangedTYPE_GRAVITY" + event.values[0] + event.values[1] + event.values[2]);
                recordGravity(event);
                break;
        }
    }

    /**
     * Each reading is scaled to unit length, so only the axis direction is stored, not the rate;
     * an all-zero reading divides 0 by 0 and stores NaN.
     */
    private void recordGyro(SensorEvent event) {
        final float[] vQ = event.values.clone();
        final double norm_Of_q = Math.sqrt(vQ[0] * vQ[0] + vQ[1] * vQ[1] + vQ[2] * vQ[2]);

        vQ[0] /= norm_Of_q;
        vQ[1] /= norm_Of_q;
        vQ[2] /= norm_Of_q;

        gyroX.add(vQ[0]);
        gyroY.add(vQ[1]);
        gyroZ.add(vQ[2]);
    }

    /**
     * Reads values 0 to 2 as the vector part and value 3 as the scalar part of a rotation
     * quaternion, normalised before converting it to roll and pitch in degrees.
     */
    private void recordRotation(SensorEvent event) {
        final float[] vQ = event.values.clone();
        final double norm_Of_q = Math.sqrt(vQ[0] * vQ[0] + vQ[1] * vQ[1] + vQ[2] * vQ[2] + vQ[3] * vQ[3]);

        vQ[0] /= norm_Of_q;
        vQ[1] /= norm_Of_q;
        vQ[2] /= norm_Of_q;
        vQ[3] /= norm_Of_q;
        final double b = vQ[0];
        final double c = vQ[1];
        final double d = vQ[2];
        final double a = vQ[3];
        final double roll = (180.0f / Math.PI) * (Math.atan2(2 * (a * b + c * d), 1 - 2 * (b * b + c * c)));
        final double sinPitch = 2 * (a * c - b * d);
        // When the sine term reaches or passes ±1 through rounding, pitch is fixed at ±90 degrees,
        // which keeps the input to asin in range.
        final double pitch = (180.0f / Math.PI) * (Math.abs(sinPitch) >= 1 ? Math.copySign(Math.PI / 2, sinPitch) : Math.asin(sinPitch));

        // the phone counts as flat while pitch and roll stay within 15 degrees
        boolean isFlat = pitch <= 15 && pitch >= -15 && roll <= 15 && roll >= -15;
        // Tilting beyond the flat limits during measurement fails the test at once; the still
        // counter below still runs for this event.
        if (measuring && !isFlat) {
            stopTest();
            failed = true;
            feature.setInstructionId(R.string.serv_vibrator_test_error_text);
            callback.showStep(1);
        }
        // Reads as (stillCount != 0 && !stillActive) || !isFlat; after measuring starts,
        // stillCount is -1 and stillActive false, so every later event takes this branch, where
        // resetStillCounter does nothing.
        if (stillCount != 0 && !stillActive || !isFlat) {
            resetStillCounter();
        } else {
            stillCount = stillCount + 1;
            stillActive = true;
            // The 26th consecutive flat event starts the measurement, but only if one is not
            // already running.
            if (stillCount > 25 && !measuring) {
                stillCount = -1;
                stillActive = false;
                resetSamples();
            }
        }
    }

    /**
     * Raw gravity goes into the lists for the variability check; the residue after subtracting the
     * filtered value detects movement.
     */
    private void recordGravity(SensorEvent event) {
        gravityX.add(event.values[0]);
        gravityY.add(event.values[1]);
        gravityZ.add(event.values[2]);

        final float alpha = 0.8f;
        // Filter with alpha 0.8: starting from 0, a first reading of (0,0,9.8) gives filtered z
        // 1.96 and residue 7.84, but x and y stay at 0, so the still counter is not reset.
        gravityFiltered[0] = alpha * gravityFiltered[0] + (1 - alpha) * event.values[0];
        gravityFiltered[1] = alpha * gravityFiltered[1] + (1 - alpha) * event.values[1];
        gravityFiltered[2] = alpha * gravityFiltered[2] + (1 - alpha) * event.values[2];

        linearAcceleration[0] = event.values[0] - gravityFiltered[0];
        linearAcceleration[1] = event.values[1] - gravityFiltered[1];
        linearAcceleration[2] = event.values[2] - gravityFiltered[2];

        // All three axes must pass ±0.3 at once before the phone counts as moved.
        if ((linearAcceleration[0] > threshold || linearAcceleration[0] < -1 * threshold)
                && (linearAcceleration[1] > threshold || linearAcceleration[1] < -1 * threshold)
                && (linearAcceleration[2] > threshold || linearAcceleration[2] < -1 * threshold)) {

            resetStillCounter();
        }
    }

    /**
     * Raw accelerometer readings, summarised and cleared by recordSamples each time a window
     * closes.
     */
    private void recordAccel(SensorEvent event) {
        accelX.add(event.values[0]);
        accelY.add(event.values[1]);
        accelZ.add(event.values[2]);
    }

    /**
     * Only clears an active count before measuring, so the -1 set at the start of measurement is
     * never overwritten.
     */
    private void resetStillCounter() {
        if (!measuring) {
            if (stillActive && stillCount > 0) {
                stillCount = 0;
                stillActive = false;
            }
        }
    }

    @Override
    public void onAccuracyChanged(android.hardware.Sensor sensor, int i) {

    }
}
