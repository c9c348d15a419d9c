/*
 * Runs one combined hardware check for messaging, calling, an IR emitter and eight sensors, and
 * reports it to the view as feature 11. onProximityChange resets the per-run state, builds one
 * DiagnosisFeature per sub-check in featureMap, runs the intent and IR probes at once, and
 * registers this object as listener for every sensor the device has. onSensorChanged marks a
 * sensor as working on its first reading. After two seconds, either posted to the main looper or
 * slept on a new thread, completeCheck unregisters the listeners, copies each status into
 * resultMap and pushes the list and the overall result to the view, unless run() has stopped the
 * check first.
 */
package alrelio.consumer.diagnosissdk.diagnosis.check;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.ConsumerIrManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import com.orhanobut.logger.Logger;
import alrelio.consumer.diagnosissdk.diagnosis.contract.DiagnosisContract2.DiagnosisView;
import alrelio.consumer.diagnosissdk.diagnosis.contract.DiagnosisContract2.ProximityPresenter;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.model.event.SensorDataEvent;
import alrelio.consumer.diagnosissdk.diagnosis.model.event.StatusEvent;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtils;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;
import alrelio.consumer.mirrortestsdk.util.ActivityUtils;
import alrelio.consumer.mirrortestsdk.util.ConfigUtilsKt;

/**
 * Implements SensorEventListener itself, so every registered sensor reports to the same
 * onSensorChanged, which tells the sensors apart by event.sensor.getType().
 */
public class FeatureHandlerEleven extends ProximityPresenter implements SensorEventListener {
    private final Context context;
    private final DiagnosisView view;
    private final DiagnosisFeature feature;
    /**
     * fillSensorData indexes this array by the position of each reading value, so it needs at
     * least as many entries as the longest values array any registered sensor delivers.
     */
    private final String[] valueKeys = new String[]{
            "", "", "", "", "", ""
    };
    private DiagnosisFeatureParameter parameter;
    private AlrelioPref alrelioPref;
    private SensorManager sensorManager;
    // Check statuses: 2 = not confirmed yet (counts as failed), 1 = working, -1 = not available
    private int messagingStatus;
    private int callStatus;
    private int irStatus;
    private int gyroStatus;
    private int magneticStatus;
    private int accelStatus;
    private Runnable checkRunnable;
    private Handler handler;
    private Sensor gyroscope;
    private Sensor accelerometer;
    private Sensor magnetometer;
    private Sensor heartRateSensor;
    /**
     * Starts true in initState and is cleared by completeCheck when any reported sub-check still
     * has status 2; it decides whether feature gets status 1 or 2.
     */
    private boolean success;
    /**
     * Sub-check features keyed by ids 22 to 34, with 25 and 26 unused; getSensorEvent and
     * setSensorEvent dereference the entry for an id, so it must exist before any sensor callback
     * arrives.
     */
    private HashMap<Integer, DiagnosisFeature> featureMap;
    /**
     * Filled by setFeatureStatus during completeCheck and read back to decide success and to build
     * the list sent to the view.
     */
    private HashMap<Integer, DiagnosisFeature> resultMap;
    /**
     * Set by run() to suppress the view updates at the end of completeCheck; initState resets it
     * to false at the start of each run.
     */
    private boolean stopped;
    private PackageManager packageManager;
    private int heartRateStatus;
    private Sensor gravitySensor;
    private int gravityStatus;
    private Sensor humiditySensor;
    private int humidityStatus;
    private Sensor temperatureSensor;
    private int temperatureStatus;
    private Sensor pressureSensor;
    private int pressureStatus;
    /**
     * Kept apart from featureMap so evaluateMedionSensors can tell whether the accelerometer and
     * the gravity sensor each produced a reading.
     */
    private SensorDataEvent accelEvent;
    private SensorDataEvent gravityEvent;
    /**
     * Carries the overall status written onto feature at the end of completeCheck.
     */
    private StatusEvent statusEvent;
    /**
     * Passed to ConsumerIrManager.transmit in checkIrSensor.
     */
    private static final int[] irPattern = new int[]{

    };

    private static final int[] irPatternLegacy = new int[]{

    };

    /**
     * Keeps its own references to the collaborators as well as handing them to the superclass,
     * because the private methods below use them directly.
     */
    public FeatureHandlerEleven(DiagnosisView view, DiagnosisFeature feature, Context context, DiagnosisFeatureParameter parameter, AlrelioPref alrelioPref) {
        super(view, feature, parameter, alrelioPref, context);
        this.context = context;
        this.view = view;
        this.feature = feature;
        this.alrelioPref = alrelioPref;
        this.parameter = parameter;
    }

    @Override
    public void onProximityChange(boolean isStopped) {
        // Order matters: initState creates featureMap and the handler, initSensors must run before
        // the register calls read the sensor fields, and setupFeatures must fill featureMap before
        // any listener is registered, since a callback dereferences featureMap entries.
        initState(isStopped);
        initSensors();
        setupFeatures();
        checkMessaging();
        checkCalling();
        checkIrSensor();
        registerAccelerometer();
        registerMagneticSensor();
        registerHeartRateSensor();
        registerGyroSensor();
        registerGravitySensor();
        registerHumiditySensor();
        registerPressureSensor();
        registerTemperatureSensor();
        Logger.d("checkSensors Thread" + Thread.currentThread().getId());
        // With isStopped true, initState built a handler on the main looper, so the final step
        // runs on the main thread two seconds later; otherwise no handler is created here and a
        // worker thread waits instead.
        if (isStopped) {
            // Stored in a field so run() can cancel it before it fires.
            checkRunnable = () -> checkSensorsForActivity();
            handler.postDelayed(checkRunnable, 2000);
        } else {
            new Thread(() -> {
                checkSensorsForService();
            }).start();
        }
    }

    /**
     * Runs on the main thread through the handler posted in onProximityChange.
     */
    private void checkSensorsForActivity() {
        Logger.d("checkSensors For Activity Thread" + Thread.currentThread().getId());
        completeCheck();
        handler.removeCallbacks(checkRunnable);
    }

    /**
     * Runs on its own thread; the two-second sleep gives the registered sensors time to deliver a
     * first reading before results are collected.
     */
    private void checkSensorsForService() {
        Looper.prepare();
        Logger.d("checkSensors For Service Thread" + Thread.currentThread().getId());
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            Logger.d(e.getLocalizedMessage());
        }
        completeCheck();
        Looper.myLooper().quitSafely();
        Looper.loop();
    }

    /**
     * Resets every field a previous run could have changed, so the same instance can run the check
     * again; every status starts at 2, meaning unconfirmed.
     */
    private void initState(boolean isStopped) {
        featureMap = new HashMap<>();
        // The handler is replaced only in the stopped case; in the other case it keeps whatever
        // value it already had.
        if (isStopped)
            handler = new Handler(Looper.getMainLooper());
        resultMap = new HashMap<>();
        stopped = false;
        success = true;
        messagingStatus = 2;
        callStatus = 2;
        irStatus = 2;
        gyroStatus = 2;
        accelStatus = 2;
        magneticStatus = 2;
        heartRateStatus = 2;
        gravityStatus = 2;
        temperatureStatus = 2;
        humidityStatus = 2;
        pressureStatus = 2;
        accelEvent = null;
        gravityEvent = null;
        // Reuses the feature's existing event so its other fields survive, and casts it on the
        // assumption that it is a StatusEvent.
        if (feature.getEvent() != null)
            statusEvent = (StatusEvent) feature.getEvent();
        else
            statusEvent = new StatusEvent();
    }

    /**
     * A null sensor field means the device lacks that sensor, and the matching register method
     * then marks it -1; if the system returns no SensorManager, the sensor fields are not updated.
     */
    private void initSensors() {
        packageManager = context.getPackageManager();
        sensorManager = (SensorManager) context.getSystemService(android.content.Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            // Sensor.TYPE_HEART_RATE exists from API 20, so on older devices heartRateSensor stays
            // null and the heart-rate check is reported as not available.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                heartRateSensor = sensorManager.getDefaultSensor(Sensor.TYPE_HEART_RATE);
            }
            gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
            humiditySensor = sensorManager.getDefaultSensor(Sensor.TYPE_RELATIVE_HUMIDITY);
            pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
            temperatureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);
        }
    }

    /**
     * Each sub-check gets a fresh SensorDataEvent and the configuration entry stored under its
     * name in the diagnosis config from AlrelioPref; the ids used here are the keys every other
     * method in the class looks up.
     */
    private void setupFeatures() {
        featureMap.put(22, DiagnosisUtils.createSensorFeature(22, "MessageService", new SensorDataEvent(), ConfigUtilsKt.getDiagnosisConfig(alrelioPref).get("MessageService")));
        featureMap.put(23, DiagnosisUtils.createSensorFeature(23, "CallService", new SensorDataEvent(), ConfigUtilsKt.getDiagnosisConfig(alrelioPref).get("CallService")));
        featureMap.put(24, DiagnosisUtils.createSensorFeature(24, "IRSensor", new SensorDataEvent(), ConfigUtilsKt.getDiagnosisConfig(alrelioPref).get("IRSensor")));
        featureMap.put(27, DiagnosisUtils.createSensorFeature(27, "Accelerometer", new SensorDataEvent(), ConfigUtilsKt.getDiagnosisConfig(alrelioPref).get("Accelerometer")));
        featureMap.put(28, DiagnosisUtils.createSensorFeature(28, "MagneticField", new SensorDataEvent(), ConfigUtilsKt.getDiagnosisConfig(alrelioPref).get("MagneticField")));
        featureMap.put(29, DiagnosisUtils.createSensorFeature(29, "HeartRate", new SensorDataEvent(), ConfigUtilsKt.getDiagnosisConfig(alrelioPref).get("HeartRate")));
        featureMap.put(30, DiagnosisUtils.createSensorFeature(30, "Gyroscope", new SensorDataEvent(), ConfigUtilsKt.getDiagnosisConfig(alrelioPref).get("Gyroscope")));
        featureMap.put(31, DiagnosisUtils.createSensorFeature(31, "Gravity", new SensorDataEvent(), ConfigUtilsKt.getDiagnosisConfig(alrelioPref).get("Gravity")));
        featureMap.put(32, DiagnosisUtils.createSensorFeature(32, "Humidity", new SensorDataEvent(), ConfigUtilsKt.getDiagnosisConfig(alrelioPref).get("Humidity")));
        featureMap.put(33, DiagnosisUtils.createSensorFeature(33, "AirPressure", new SensorDataEvent(), ConfigUtilsKt.getDiagnosisConfig(alrelioPref).get("AirPressure")));
        featureMap.put(34, DiagnosisUtils.createSensorFeature(34, "AirTemperature", new SensorDataEvent(), ConfigUtilsKt.getDiagnosisConfig(alrelioPref).get("AirTemperature")));
    }

    /**
     * Unregisters first so no late callback can change a status while results are being copied,
     * and the isMedion adjustment runs before reportSensorStatuses so any copied status is
     * included in the report.
     */
    private void completeCheck() {
        unregisterSensors();
        if (parameter.isMedion()) evaluateMedionSensors();
        reportSensorStatuses();
        // Only status 2 marks failure; -1 (not available) does not. When isMedion is false, each
        // entry carries its check status, so accelerometer 1, gyroscope -1 and IR 2 give success
        // false and feature status 2.
        for (int key : resultMap.keySet()) {
            if (resultMap.get(key).getStatus() == 2) {
                success = false;
                break;
            }
        }
        ArrayList<DiagnosisFeature> diagnosisFeatures = new ArrayList<>(resultMap.values());
        if (success) {
            feature.setStatus(1);
        } else {
            feature.setStatus(2);
        }
        statusEvent.setStatus(feature.getStatus());
        feature.setEvent(statusEvent);
        Logger.d("Came to Sensor Complete");
        Logger.d("isStoppedFromActivity : " + stopped);
        // The feature status and event are updated even when stopped, but the view is told
        // nothing.
        if (!stopped) {
            view.showFeatures(diagnosisFeatures);
            view.setFeatureState(11, success);
        }
    }

    // On Medion devices a reading from either the accelerometer or the gravity sensor counts for both
    private void evaluateMedionSensors() {
        if (gravitySensor != null || accelerometer != null) {
            // Copies only when exactly one of the two sensors delivered a reading and the other
            // sensor exists; when both or neither reported, nothing changes.
            if (accelEvent != null && gravityEvent == null) {
                if (gravitySensor != null) {
                    gravityStatus = 1;
                    gravityEvent = accelEvent;
                    setSensorEvent(31, accelEvent);
                }
            } else if (gravityEvent != null && accelEvent == null) {
                if (accelerometer != null) {
                    accelStatus = 1;
                    accelEvent = gravityEvent;
                    setSensorEvent(27, gravityEvent);
                }
            }
        }
    }

    private void reportSensorStatuses() {
        setFeatureStatus(22, messagingStatus);
        setFeatureStatus(23, callStatus);
        setFeatureStatus(24, irStatus);
        setFeatureStatus(27, accelStatus);
        setFeatureStatus(28, magneticStatus);
        setFeatureStatus(29, heartRateStatus);
        setFeatureStatus(30, gyroStatus);
        setFeatureStatus(31, gravityStatus);
        setFeatureStatus(32, humidityStatus);
        setFeatureStatus(33, pressureStatus);
        setFeatureStatus(34, temperatureStatus);
    }

    /**
     * The status always goes into the sub-check's event, but the feature's own status is set only
     * when isMedion is false. The parameter named feature shadows the field of that name.
     */
    private void setFeatureStatus(int feature, int status) {
        DiagnosisFeature diagnosisFeature = featureMap.get(feature);
        // getSensorEvent returns a new event when the feature has none, so a sub-check that never
        // received a reading still ends up with an event that carries its status.
        SensorDataEvent sensorDataEvent = getSensorEvent(feature);
        sensorDataEvent.setStatus(status);
        if (!parameter.isMedion())
            diagnosisFeature.setStatus(status);
        diagnosisFeature.setEvent(sensorDataEvent);
        resultMap.put(feature, diagnosisFeature);
    }

    /**
     * Stop hook: cancels the pending main-thread check if one is queued and detaches all sensors.
     * In the worker-thread case there is nothing to cancel, so the sleeping thread still reaches
     * completeCheck, which then skips the view because stopped is true.
     */
    @Override
    public void run() {
        Logger.d("Came here for stopping");
        if (checkRunnable != null && handler != null)
            handler.removeCallbacks(checkRunnable);
        stopped = true;
        unregisterSensors();
    }

    /**
     * Passing only the listener removes it from every sensor it was registered for in one call.
     */
    private void unregisterSensors() {
        if (sensorManager != null)
            sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            if (accelStatus == 2) {
                Logger.d("SensorAccelerometer " + event.values[0]);
                accelStatus = 1;
                // fillSensorData fills in the event object already held in featureMap, or a new
                // one when there is none, and setSensorEvent then stores it back under the same
                // id.
                SensorDataEvent sensorDataEvent = fillSensorData(event, getSensorEvent(27));
                sensorDataEvent.setStatus(1);
                // Also kept in accelEvent so evaluateMedionSensors can copy it to the gravity
                // check.
                accelEvent = sensorDataEvent;
                setSensorEvent(27, sensorDataEvent);
            } else {
                sensorManager.unregisterListener(this, accelerometer);
            }
        }
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            if (magneticStatus == 2) {
                Logger.d("Magnetic Field " + event.values[0]);
                magneticStatus = 1;
                SensorDataEvent sensorDataEvent = fillSensorData(event, getSensorEvent(28));
                sensorDataEvent.setStatus(1);
                setSensorEvent(28, sensorDataEvent);
            } else {
                sensorManager.unregisterListener(this, magnetometer);
            }
        }
        if (event.sensor.getType() == Sensor.TYPE_HEART_RATE) {
            if (heartRateStatus == 2) {
                Logger.d("Heart Rate " + event.values[0]);
                heartRateStatus = 1;
                SensorDataEvent sensorDataEvent = fillSensorData(event, getSensorEvent(29));
                sensorDataEvent.setStatus(1);
                setSensorEvent(29, sensorDataEvent);
            } else {
                sensorManager.unregisterListener(this, heartRateSensor);
            }
        }
        if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            if (gyroStatus == 2) {
                Logger.d("Gyroscope " + event.values[0]);
                gyroStatus = 1;
                SensorDataEvent sensorDataEvent = fillSensorData(event, getSensorEvent(30));
                sensorDataEvent.setStatus(1);
                setSensorEvent(30, sensorDataEvent);
            } else {
                sensorManager.unregisterListener(this, gyroscope);
            }
        }
        if (event.sensor.getType() == Sensor.TYPE_GRAVITY) {
            if (gravityStatus == 2) {
                Logger.d("Gravity " + event.values[0] + " " + event.values[1] + " " + event.values[2]);
                gravityStatus = 1;
                SensorDataEvent sensorDataEvent = fillSensorData(event, getSensorEvent(31));
                sensorDataEvent.setStatus(1);
                // Kept in gravityEvent so it can stand in for a missing accelerometer reading
                // under isMedion.
                gravityEvent = sensorDataEvent;
                setSensorEvent(31, sensorDataEvent);
            } else {
                sensorManager.unregisterListener(this, gravitySensor);
            }
        }
        if (event.sensor.getType() == Sensor.TYPE_RELATIVE_HUMIDITY) {
            if (humidityStatus == 2) {
                Logger.d("Humidity" + event.values[0]);
                humidityStatus = 1;
                SensorDataEvent sensorDataEvent = fillSensorData(event, getSensorEvent(32));
                sensorDataEvent.setStatus(1);
                setSensorEvent(32, sensorDataEvent);
            } else {
                sensorManager.unregisterListener(this, humiditySensor);
            }
        }
        if (event.sensor.getType() == Sensor.TYPE_PRESSURE) {
            if (pressureStatus == 2) {
                Logger.d("Pressure" + event.values[0]);
                pressureStatus = 1;
                SensorDataEvent sensorDataEvent = fillSensorData(event, getSensorEvent(33));
                sensorDataEvent.setStatus(1);
                setSensorEvent(33, sensorDataEvent);
            } else {
                sensorManager.unregisterListener(this, pressureSensor);
            }
        }
        if (event.sensor.getType() == Sensor.TYPE_AMBIENT_TEMPERATURE
        ) {
            if (temperatureStatus == 2) {
                Logger.d("Temperature in C" + event.values[0]);
                temperatureStatus = 1;
                SensorDataEvent sensorDataEvent = fillSensorData(event, getSensorEvent(34));
                sensorDataEvent.setStatus(1);
                setSensorEvent(34, sensorDataEvent);
            } else {
                sensorManager.unregisterListener(this, temperatureSensor);
            }
        }
    }

    /**
     * Accuracy changes play no part in the check.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * An absent sensor is marked -1 so it is not counted as a failure; a present one stays at 2
     * until onSensorChanged receives a reading, and it fails if none arrives before completeCheck.
     */
    private void registerTemperatureSensor() {
        if (temperatureSensor == null) {
            Logger.d("Temperature null");
            temperatureStatus = -1;
        } else {
            sensorManager.registerListener(this, temperatureSensor,
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    private void registerPressureSensor() {
        if (pressureSensor == null) {
            Logger.d("Pressure null");
            pressureStatus = -1;
        } else {
            sensorManager.registerListener(this, pressureSensor,
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    private void registerHumiditySensor() {
        if (humiditySensor == null) {
            Logger.d("Humidity null");
            humidityStatus = -1;
        } else {
            sensorManager.registerListener(this, humiditySensor,
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    private void registerGravitySensor() {
        if (gravitySensor == null) {
            Logger.d("Gravitu null");
            gravityStatus = -1;
        } else {
            sensorManager.registerListener(this, gravitySensor,
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    private void registerGyroSensor() {
        if (gyroscope == null) {
            Logger.d("Gyroscope null");
            gyroStatus = -1;
        } else {
            sensorManager.registerListener(this, gyroscope,
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    private void registerHeartRateSensor() {
        if (heartRateSensor == null) {
            Logger.d("Heat Rate null");
            heartRateStatus = -1;
        } else {
            sensorManager.registerListener(this, heartRateSensor,
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    private void registerMagneticSensor() {
        if (magnetometer == null) {
            Logger.d("Magnetic Field null");
            magneticStatus = -1;
        } else {
            sensorManager.registerListener(this, magnetometer,
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * SENSOR_DELAY_NORMAL is enough here because only the first reading is used.
     */
    private void registerAccelerometer() {
        if (accelerometer == null) {
            Logger.d("SensorAccelerometer null");
            accelStatus = -1;
        } else {
            sensorManager.registerListener(this, accelerometer,
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * Messaging counts as available when some activity can handle a SENDTO intent with the smsto
     * scheme, except on a tablet when isMedion is true; this check never leaves status 2, so it
     * cannot fail the overall result.
     */
    private void checkMessaging() {
        Uri uri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        if (canHandleIntent(context, intent) && !(parameter.isMedion() && ActivityUtils.isOnTablet(context))) {
            Logger.d("capable for messaging");
            messagingStatus = 1;
        } else {
            Logger.d("Not capable for messaging");
            messagingStatus = -1;
        }
    }

    /**
     * Only asks the PackageManager whether an activity resolves ACTION_CALL; no call is placed.
     * The same tablet exclusion under isMedion applies.
     */
    private void checkCalling() {
        Uri uri = Uri.parse("");
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        if (canHandleIntent(context, intent) && !(parameter.isMedion() && ActivityUtils.isOnTablet(context))) {
            callStatus = 1;
            Logger.d("Device can call");
        } else {
            Logger.d("Device can not call");
            callStatus = -1;
        }
    }

    /**
     * MATCH_DEFAULT_ONLY limits the query to activities that declare the default category, which
     * are the ones an implicit startActivity could reach. The parameter and the local variable
     * shadow the fields of the same names.
     */
    private boolean canHandleIntent(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List activities = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return activities.size() > 0;
    }

    /**
     * ConsumerIrManager exists from API 19. No emitter, or an older release, gives -1; an emitter
     * that throws while transmitting leaves status 2, which fails the overall check.
     */
    private void checkIrSensor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ConsumerIrManager irManager = (ConsumerIrManager) context.getSystemService(android.content.Context.CONSUMER_IR_SERVICE);
            if (irManager != null && irManager.hasIrEmitter()) {
                Logger.d("IR Sensor present");
                try {
                    // A transmit that returns without throwing is what marks the emitter as
                    // working.
                    irManager.transmit(38028, irPattern);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                        irManager.transmit(38028, irPattern);
                    else {
                        String ver = Build.VERSION.RELEASE;
                        int index = Build.VERSION.RELEASE.lastIndexOf(".");
                        ver = ver.substring(index + 1);
                        int version = Integer.valueOf(ver);
                        if (version < 3) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                                irManager.transmit(38028, irPatternLegacy);
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                                irManager.transmit(38028, irPattern);
                        }
                    }
                    irStatus = 1;
                } catch (Exception e) {
                    Logger.d(e.getLocalizedMessage());
                    Logger.d("IR Sensor not working");
                    irStatus = 2;
                }
            } else {
                Logger.d("IR Sensor not present");
                irStatus = -1;
            }
        } else {
            irStatus = -1;
        }
    }

    /**
     * Copies the sensor's fixed description (version, power, vendor, resolution, range, name,
     * delays) and the current reading into the given event and returns that same object.
     */
    private SensorDataEvent fillSensorData(SensorEvent event, SensorDataEvent sensorDataEvent) {
        sensorDataEvent.setVersion(event.sensor.getVersion());
        sensorDataEvent.setPower(event.sensor.getPower());
        sensorDataEvent.setVendor(event.sensor.getVendor());
        sensorDataEvent.setResolution(event.sensor.getResolution());
        sensorDataEvent.setMaximumRange(event.sensor.getMaximumRange());
        sensorDataEvent.setName(event.sensor.getName());
        sensorDataEvent.setMinimumDelay(event.sensor.getMinDelay());
        // Sensor.getMaxDelay exists from API 21; a value of zero or less is not stored, so the
        // event keeps whatever maximum delay it already had.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (event.sensor.getMaxDelay() > 0)
                sensorDataEvent.setMaximumDelay(event.sensor.getMaxDelay());
        }
        if (event.values != null && event.values.length > 0) {
            HashMap<String, String> values = new HashMap<>();
            for (int i = 0; i < event.values.length; i++) {
                // Each reading value is stored under the key at the same index in valueKeys.
                values.put(valueKeys[i], String.format(Locale.US, "", event.values[i]));
            }
            sensorDataEvent.setValueList(values);
        }
        return sensorDataEvent;
    }

    /**
     * Throws a NullPointerException if the id is not in featureMap. The fresh event returned when
     * none is stored is not attached to the feature; callers keep it through setSensorEvent or
     * setFeatureStatus.
     */
    private SensorDataEvent getSensorEvent(int feature) {
        SensorDataEvent event = (SensorDataEvent) featureMap.get(feature).getEvent();
        if (event == null) return new SensorDataEvent();
        return event;
    }

    /**
     * Replaces the event held by that sub-check's feature; the feature's status is not touched.
     */
    private void setSensorEvent(int feature, SensorDataEvent event) {
        featureMap.get(feature).setEvent(event);
    }
}
