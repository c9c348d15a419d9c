/*
 * Shared constants for the diagnosis code: feature identifier strings, group names, integer codes
 * for diagnosis modes and background workers, preference keys, runtime permission arrays and lists
 * that bundle features together. The lists refer only to the feature constants, so changing a
 * constant's string value changes every list that holds it. One feature can sit in several lists;
 * Battery, for example, appears in the full, periodic, silent and hardware lists. Integer codes
 * reuse the same small values across families, so a code means something only when compared within
 * its own family.
 */
package alrelio.consumer.diagnosissdk.diagnosis.constants

import android.Manifest

/**
 * Keys for stored battery settings; the stored values need to be read with these same strings.
 */
const val BATTERY_PREF_DEPLETION = "battery_depletion_percentage"
const val BATTERY_PREF_SLEEP = "battery_sleep_interval"
const val BOOK_A_REPAIR = 2345
const val CAMERA_TYPE = "CameraType"
const val CAMERA_WORKING = "cameraWorking"
/**
 * Diagnosis mode codes, values 0 to 4, are distinct only among themselves; DIAGNOSIS_FULL shares
 * the value 1 with DIAGNOSIS_WORKER, KEEP_WORKER_POLICY and ONE_TIME_WORKER_TYPE.
 */
const val DIAGNOSIS_CUSTOM = 2
const val DIAGNOSIS_CUSTOM_WITH_SELECTION = 4
const val DIAGNOSIS_FULL = 1
const val DIAGNOSIS_GROUP_BUTTON = "BUTTONS"
const val DIAGNOSIS_GROUP_CAMERA = "CAMERA"
const val DIAGNOSIS_GROUP_CONNECTIVITY = "CONNECTIVITY"
const val DIAGNOSIS_GROUP_HARDWARE = "HARDWARE"
const val DIAGNOSIS_GROUP_PORTS = "PORTS"
const val DIAGNOSIS_GROUP_SCREEN = "SCREEN"
const val DIAGNOSIS_GROUP_SENSORS = "SENSORS"
const val DIAGNOSIS_GROUP_SOUND = "SOUND"
const val DIAGNOSIS_TYPE_SELECTION = 0
const val DIAGNOSIS_WITH_SELECTION = 3
/**
 * Worker identifiers 1 and 2, a separate family from worker types and worker policies.
 */
const val DIAGNOSIS_WORKER = 1
/**
 * Feature identifiers are plain strings, so matching against them is case-sensitive and exact.
 */
const val FEATURE_BACK_CAMERA = "BackCamera"
const val FEATURE_BATTERY = "Battery"
const val FEATURE_BATTERY_HEALTH = "PerformanceTest"
const val FEATURE_BLUETOOTH = "Bluetooth"
const val FEATURE_BRIGHTNESS = "Brightness"
const val FEATURE_CHARGING = "Charging"
const val FEATURE_COMPASS_TEST = "Compass"
const val FEATURE_CPU = "CPU"
const val FEATURE_DEAD_SPOT = "DeadSpot"
const val FEATURE_EARPIECE_SPEAKER = "EarpieceSpeaker"
const val FEATURE_EXTERNAL_STORAGE = "SDCard"
const val FEATURE_FINGERPRINT = "Fingerprint"
const val FEATURE_FLASH_LIGHT = "FlashLight"
const val FEATURE_FRONT_CAMERA = "FrontCamera"
const val FEATURE_GPS = "GPS"
const val FEATURE_HEADPHONE = "Headphone"
const val FEATURE_INTERNAL_STORAGE = "InternalStorage"
const val FEATURE_LIGHT_SENSOR = "LightSensor"
const val FEATURE_MICROPHONE = "Microphone"
const val FEATURE_MIRROR_TEST = "MirrorTest"
const val FEATURE_MULTI_TOUCH = "MultiTouch"
const val FEATURE_NETWORK_1 = "NetworkInfo1"
const val FEATURE_NETWORK_2 = "NetworkInfo2"
const val FEATURE_NETWORK_INFO = "NetworkInfo"
const val FEATURE_PHONE_INFO = "PhoneInfo"
const val FEATURE_PROXIMITY = "ProximitySensor"
const val FEATURE_RAM = "RAM"
const val FEATURE_SENSOR = "Sensor"
const val FEATURE_SHAKE_TEST = "ShakeTest"
const val FEATURE_SPEAKER = "Speaker"
const val FEATURE_SPEAKER_AND_MICROPHONE = "SpeakerAndMicrophone"
const val FEATURE_TOUCH = "Touch"
const val FEATURE_USB = "USB"
const val FEATURE_VIBRATOR = "Vibrator"
const val FEATURE_VOLUME_BUTTON = "VolumeButton"
const val FEATURE_WIFI = "WiFi"
const val IRIS_CODE_PATTERNS = "IrisCodePatterns"
const val IS_SCREEN_DAMAGED = "IrisCodePatterns"
/**
 * Policy codes 1 and 2, compared only with other policy codes.
 */
const val KEEP_WORKER_POLICY = 1
const val LIST_OF_ANALYSERS = "ListOfAnalysers"
const val LOGGED_RATING_TIME = "LoggedRatingTime"
/**
 * Worker type codes, where 1 is one-time and 2 is periodic.
 */
const val ONE_TIME_WORKER_TYPE = 1
const val PERIODIC_WORKER_TYPE = 2
const val REPLACE_WORKER_POLICY = 2
const val SHOW_BUTTONS = "ShowCaptureButtons"
const val SYNC_LOCAL_DATA_WORKER = 2
const val TRADE_IN_SCREEN_TEST = "ScreenTest"

/**
 * Order of the full run, with 32 entries; it is a public mutable ArrayList, so adding or removing
 * an entry anywhere changes it for every caller.
 */
val FULL_DIAGNOSIS_LIST: ArrayList<String> = arrayListOf(
    FEATURE_VOLUME_BUTTON,
    FEATURE_TOUCH,
    FEATURE_MULTI_TOUCH,
    FEATURE_DEAD_SPOT,
    FEATURE_BRIGHTNESS,
    FEATURE_FRONT_CAMERA,
    FEATURE_BACK_CAMERA,
    FEATURE_FLASH_LIGHT,
    FEATURE_SPEAKER,
    FEATURE_EARPIECE_SPEAKER,
    FEATURE_MICROPHONE,
    FEATURE_HEADPHONE,
    FEATURE_USB,
    FEATURE_CHARGING,
    FEATURE_BLUETOOTH,
    FEATURE_GPS,
    FEATURE_WIFI,
    FEATURE_NETWORK_1,
    FEATURE_NETWORK_2,
    FEATURE_VIBRATOR,
    FEATURE_FINGERPRINT,
    FEATURE_BATTERY,
    FEATURE_RAM,
    FEATURE_INTERNAL_STORAGE,
    FEATURE_EXTERNAL_STORAGE,
    FEATURE_CPU,
    FEATURE_PROXIMITY,
    FEATURE_SENSOR,
    FEATURE_PHONE_INFO,
    TRADE_IN_SCREEN_TEST,
    FEATURE_COMPASS_TEST,
    FEATURE_SHAKE_TEST
)

/**
 * Each of these five entries also appears in FULL_DIAGNOSIS_LIST.
 */
val PERIODIC_DIAGNOSIS_LIST: ArrayList<String> = arrayListOf(
    FEATURE_NETWORK_1,
    FEATURE_NETWORK_2,
    FEATURE_BATTERY,
    FEATURE_WIFI,
    FEATURE_PHONE_INFO
)

/**
 * Each array holds Android permission names that can be passed directly to a runtime permission
 * request.
 */
val MICROPHONE_PERMISSION:Array<String> = arrayOf(Manifest.permission.RECORD_AUDIO)

val CAMERA_PERMISSION:Array<String> = arrayOf(Manifest.permission.CAMERA)

val GPS_PERMISSION:Array<String> = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

/**
 * Network info needs both location and phone-state access, so both permissions have to be granted.
 */
val NETWORK_INFO_PERMISSION:Array<String> = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)

/**
 * Read-only list of twelve features, each also present in FULL_DIAGNOSIS_LIST.
 */
val SILENT_DIAGNOSIS = listOf(
    FEATURE_SENSOR,
    FEATURE_PHONE_INFO,
    FEATURE_BATTERY,
    FEATURE_RAM,
    FEATURE_INTERNAL_STORAGE,
    FEATURE_EXTERNAL_STORAGE,
    FEATURE_CPU,
    FEATURE_NETWORK_1,
    FEATURE_NETWORK_2,
    FEATURE_WIFI,
    FEATURE_GPS,
    FEATURE_BLUETOOTH
)

/**
 * The group lists follow the same order as ALL_GROUPS; this one has a single entry.
 */
val BUTTONS = listOf(
    FEATURE_VOLUME_BUTTON,
)

/**
 * MirrorTest is listed here but not in FULL_DIAGNOSIS_LIST, so a full run does not include it.
 */
val SCREEN = listOf(
    FEATURE_MIRROR_TEST,
    FEATURE_TOUCH,
    FEATURE_MULTI_TOUCH,
    FEATURE_DEAD_SPOT,
    FEATURE_BRIGHTNESS
)

val CAMERA = listOf(
    FEATURE_FRONT_CAMERA,
    FEATURE_BACK_CAMERA,
    FEATURE_FLASH_LIGHT
)

val SOUND = listOf(
    FEATURE_SPEAKER,
    FEATURE_EARPIECE_SPEAKER,
    FEATURE_MICROPHONE
)

val PORTS = listOf(
    FEATURE_HEADPHONE,
    FEATURE_USB
)

val CONNECTIVITY = listOf(
    FEATURE_BLUETOOTH,
    FEATURE_GPS,
    FEATURE_WIFI,
    FEATURE_NETWORK_1,
    FEATURE_NETWORK_2
)

val HARDWARE = listOf(
    FEATURE_VIBRATOR,
    FEATURE_FINGERPRINT,
    FEATURE_PHONE_INFO,
    FEATURE_BATTERY,
    FEATURE_RAM,
    FEATURE_INTERNAL_STORAGE,
    FEATURE_EXTERNAL_STORAGE,
    FEATURE_CPU
)

val SENSORS = listOf(
    FEATURE_PROXIMITY,
    FEATURE_SENSOR,
    FEATURE_COMPASS_TEST,
    FEATURE_SHAKE_TEST
)

/**
 * The eight group names follow the declaration order of the group lists above.
 */
val ALL_GROUPS = listOf(
    DIAGNOSIS_GROUP_BUTTON,
    DIAGNOSIS_GROUP_SCREEN,
    DIAGNOSIS_GROUP_CAMERA,
    DIAGNOSIS_GROUP_SOUND,
    DIAGNOSIS_GROUP_PORTS,
    DIAGNOSIS_GROUP_CONNECTIVITY,
    DIAGNOSIS_GROUP_HARDWARE,
    DIAGNOSIS_GROUP_SENSORS
)

/**
 * Declared as val rather than const, so it cannot be used where a compile-time constant is
 * required, such as an annotation argument.
 */
val IS_BACK_BUTTON_PRESSED = "is_back_button_pressed"
