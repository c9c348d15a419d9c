/*
 * Defines the fixed catalogue of device diagnosis tests, one enum entry per test, each carrying
 * its numeric id, string keys, a pre-built event object and the drawable, string and layout
 * resources used to present it. Every entry's displayName matches the constant's own name, but it
 * is a separate string literal, so renaming a constant does not change it. The type number pairs
 * with a layout in a set pattern: 2 always uses the automate layout, 3 the user-input layout, 4
 * the microphone layout and 1 the with-button layout.
 */
package alrelio.consumer.diagnosissdk

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import alrelio.android.consumer.R
import alrelio.consumer.diagnosissdk.diagnosis.model.PerformanceEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.BaseEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.BatteryEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.CPUEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.ChargingEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.GPSEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.NetworkEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.PhoneEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.StatusEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.StorageEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.WifiEvent

/**
 * Each constant passes eleven positional arguments in this exact order, so adding or reordering a
 * parameter means editing all thirty-six entries. The event object is built once, when the enum
 * class initializes, and that same instance is returned on every access to the entry.
 */
enum class DiagnosisTest(
    val id :Int,
    val displayName:String,
    val testKey: String,
    val eventName:String,
    val event: BaseEvent,
    @DrawableRes val iconRes: Int,
    @StringRes private val titleRes: Int,
    @StringRes val descriptionRes: Int,
    @StringRes val buttonTextRes: Int,
    val type: Int,
    val layoutRes: Int,

)
{
    /**
     * Declared first, so it has ordinal 0 and comes first in values() even though its id is 30;
     * ordinal and id are unrelated. Its buttonTextRes of 0 is not a valid resource id.
     */
    VolumeButton(
        30, "VolumeButton", "volume_button_test","StatusEvent", StatusEvent(),
        R.drawable.serv_icon_volume_buttons,
        R.string.serv_volume_button,
        R.string.serv_please_press_the_volume_up_key_2_times,
        0,
        7,
        R.layout.serv_partial_diagnosis_automate
    ),
    /**
     * Holds id 1, the lowest id in the catalogue, though it is second in declaration order.
     */
    MirrorTest(
        1, "MirrorTest", "mirror_test","StatusEvent", StatusEvent(),
        R.drawable.serv_ic_mirror_test_icon,
        R.string.serv_mirror_test,
        R.string.serv_hold_your_device_in_front_of_mirror,
        R.string.serv_start,
        1,
        R.layout.serv_partial_diagnosis_with_button
    ),
    Touch(
        21, "Touch", "touch_test","StatusEvent", StatusEvent(),
        R.drawable.serv_icon_touchscreen,
        R.string.serv_touch_screen,
        R.string.serv_swipe_all_the_gray_boxes_in_the_upcoming_screen_nplease_click_start_to_begin,
        R.string.serv_start,
        1,
        R.layout.serv_partial_diagnosis_with_button
    ),
    /**
     * Like Touch, it uses type 1 with the with-button layout and the start label.
     */
    MultiTouch(
        22, "MultiTouch","multitouch_test","StatusEvent", StatusEvent(),
        R.drawable.serv_icon_multitouch,
        R.string.serv_multitouch,
        R.string.serv_tap_and_hold_the_circles_on_the_upcoming_screen_nplease_click_start_to_begin,
        R.string.serv_start,
        1,
        R.layout.serv_partial_diagnosis_with_button
    ),
    DeadSpot(
        23, "DeadSpot","deadspot_test","StatusEvent", StatusEvent(),
        R.drawable.serv_icon_deadspot,
        R.string.serv_dead_spot,
        R.string.serv_look_for_black_and_white_pixels_spots,
        R.string.serv_start_now,
        1,
        R.layout.serv_partial_diagnosis_with_button
    ),
    /**
     * Uses the start-now button label, as DeadSpot does, instead of the plain start label.
     */
    Brightness(
        24, "Brightness","brightness_test","StatusEvent", StatusEvent(),
        R.drawable.serv_icon_brightness,
        R.string.serv_brightness,
        R.string.serv_the_brightness_will_increase_and_decrease,
        R.string.serv_start_now,
        1,
        R.layout.serv_partial_diagnosis_with_button
    ),
    /**
     * Shares its description string with BackCamera, so editing that string changes the text for
     * both camera tests.
     */
    FrontCamera(
        31, "FrontCamera","front_camera_test", "StatusEvent", StatusEvent(),
        R.drawable.serv_icon_front_camera,
        R.string.serv_front_camera,
        R.string.serv_camera_capture,
        R.string.serv_start,
        1,
        R.layout.serv_partial_diagnosis_with_button
    ),
    BackCamera(32, "BackCamera","back_camera_test", "StatusEvent", StatusEvent(),
        R.drawable.serv_icon_back_camera,
        R.string.serv_back_camera,
        R.string.serv_camera_capture,
        R.string.serv_start,
        1,
        R.layout.serv_partial_diagnosis_with_button
    ),
    /**
     * Type 3 entries pair with the user-input layout and keep a real button label.
     */
    FlashLight(
        33, "FlashLight","flash_light_test","StatusEvent", StatusEvent(),
        R.drawable.serv_icon_flashlight,
        R.string.serv_flashlight,
        R.string.serv_click_start_to_test_flashlight,
        R.string.serv_start,
        3,
        R.layout.serv_partial_diagnosis_user_input
    ),
    /**
     * Shares its description and listen label with EarpieceSpeaker; only the title and icon tell
     * them apart.
     */
    Speaker(
        17, "Speaker","speaker_test","StatusEvent", StatusEvent(),
        R.drawable.serv_icon_speaker,
        R.string.serv_speaker,
        R.string.serv_listen_to_the_2_digit_code_and_enter_below,
        R.string.serv_listen,
        3,
        R.layout.serv_partial_diagnosis_user_input
    ),
    EarpieceSpeaker(
        19, "EarpieceSpeaker","earpiece_speaker_test","StatusEvent", StatusEvent(),
        R.drawable.serv_icon_earpiece_speaker,
        R.string.serv_earpiece_speaker,
        R.string.serv_listen_to_the_2_digit_code_and_enter_below,
        R.string.serv_listen,
        3,
        R.layout.serv_partial_diagnosis_user_input
    ),
    /**
     * Type 4 pairs with the microphone layout; SpeakerAndMicrophone is the only other entry with
     * that type.
     */
    Microphone(
        18, "Microphone","microphone_test","StatusEvent",StatusEvent(),
        R.drawable.serv_microphone,
        R.string.serv_microphone,
        R.string.serv_record_your_voice_and_say_the_below_words,
        R.string.serv_start_recording,
        4,
        R.layout.serv_partial_diagnosis_microphone
    ),
    /**
     * Type 5 uses the automate layout but, unlike type 2, still supplies a description; its button
     * text is 0.
     */
    Headphone(
        35, "Headphone","headphone_test","StatusEvent", StatusEvent(),
        R.drawable.serv_icon_headphones,
        R.string.serv_earphone,
        R.string.serv_insert_earphone_and_press_ok,
        0,
        5,
        R.layout.serv_partial_diagnosis_automate
    ),
    USB(
        14, "USB", "usb_test", "StatusEvent", StatusEvent(),
        R.drawable.serv_icon_usb,
        R.string.serv_usb,
        R.string.serv_insert_usb_and_press_ok,
        0,
        5,
        R.layout.serv_partial_diagnosis_automate
    ),
    /**
     * descriptionRes and buttonTextRes are 0, which is not a valid resource id. Calling
     * Context.getString(0) throws Resources.NotFoundException, so code that reads these fields has
     * to test for 0 before resolving them.
     */
    Bluetooth(
        4, "Bluetooth","bluetooth_test", "StatusEvent", StatusEvent(),
        R.drawable.serv_icon_bluetooth,
        R.string.serv_bluetooth,
        0,
        0,
        2,
        R.layout.serv_partial_diagnosis_automate
    ),
    /**
     * Its eventName string names the same class as its event object, GPSEvent.
     */
    GPS(
        10, "GPS","gps_test", "GPSEvent", GPSEvent(),
        R.drawable.serv_icon_gps,
        R.string.serv_gps,
        0,
        0,
        2,
        R.layout.serv_partial_diagnosis_automate
    ),
    WiFi(
        5, "WiFi","wifi_test", "WifiEvent", WifiEvent(),
        R.drawable.serv_icon_wifi,
        R.string.serv_wifi,
        0,
        0,
        2,
        R.layout.serv_partial_diagnosis_automate
    ),
    /**
     * Shares id 12 with NetworkInfo1, so looking up an entry by id alone cannot tell these two
     * apart; name or testKey does.
     */
    NetworkInfo(
        12, "NetworkInfo","networkinfo_test", "NetworkEvent", NetworkEvent(),
        R.drawable.serv_signal_strength,
        R.string.serv_network_info,
        0,
        0,
        2,
        R.layout.serv_partial_diagnosis_automate
    ),
    /**
     * Same title, icon and event type as NetworkInfo, with a separate NetworkEvent instance.
     */
    NetworkInfo1(
        12, "NetworkInfo1","networkinfo1_test", "NetworkEvent", NetworkEvent(),
        R.drawable.serv_signal_strength,
        R.string.serv_network_info,
        0,
        0,
        2,
        R.layout.serv_partial_diagnosis_automate
    ),
    /**
     * Has its own id 13 and its own title string, unlike NetworkInfo1.
     */
    NetworkInfo2(
        13, "NetworkInfo2","networkinfo2_test", "NetworkEvent", NetworkEvent(),
        R.drawable.serv_signal_strength,
        R.string.serv_network_info_2,
        0,
        0,
        2,
        R.layout.serv_partial_diagnosis_automate
    ),
    Vibrator(
        20, "Vibrator","vibrator_test","StatusEvent", StatusEvent(),
        R.drawable.serv_icon_vibration,
        R.string.serv_vibrator,
        R.string.serv_vibrator_automated_instruction,
        R.string.serv_start,
        3,
        R.layout.serv_partial_diagnosis_user_input
    ),
    /**
     * Type 6 is used only here; it pairs the with-button layout with a buttonTextRes of 0.
     */
    Fingerprint(
        27, "Fingerprint","fingerprint_test","StatusEvent", StatusEvent(),
        R.drawable.serv_icon_fingerprint,
        R.string.serv_fingerprint,
        R.string.serv_please_place_your_fingertip_on_the_fingerprint_sensor,
        0,
        6,
        R.layout.serv_partial_diagnosis_with_button
    ),
    /**
     * Holds id 2; its eventName names the same class as its PhoneEvent object.
     */
    PhoneInfo(
        2, "PhoneInfo","phone_info_test","PhoneEvent", PhoneEvent(),
        R.drawable.serv_icon_phone_info,
        R.string.serv_phone_info,
        0,
        0,
        2,
        R.layout.serv_partial_diagnosis_automate
    ),
    Battery(
        3, "Battery","battery_test","BatteryEvent", BatteryEvent(),
        R.drawable.serv_icon_battery,
        R.string.serv_battery,
        0,
        0,
        2,
        R.layout.serv_partial_diagnosis_automate
    ),
    /**
     * The only entry whose event is a PerformanceEvent, a type imported from the model package
     * rather than the event subpackage; its title and description are the battery-health strings.
     */
    PerformanceTest(
        34, "PerformanceTest","performance_test","BatteryEvent", PerformanceEvent(),
        R.drawable.serv_icon_performance,
        R.string.serv_battery_health,
        R.string.serv_check_battery_health,
        R.string.serv_start,
        1,
        R.layout.serv_partial_diagnosis_with_button
    ),
    /**
     * Uses a generic StatusEvent rather than a dedicated event type, unlike the storage and CPU
     * entries.
     */
    RAM(
        6, "RAM","ram_test","StatusEvent", StatusEvent(),R.drawable.serv_icon_ram,R.string.serv_ram, 0,
        0,
        2,
        R.layout.serv_partial_diagnosis_automate
    ),
    /**
     * InternalStorage and SDCard each build their own StorageEvent instance rather than sharing
     * one.
     */
    InternalStorage( 7, "InternalStorage","internal_storage_test","StorageEvent",
        StorageEvent(),
        R.drawable.serv_icon_internal_memory,
        R.string.serv_internal_storage,
        0,
        0,
        2,
        R.layout.serv_partial_diagnosis_automate
    ),
    SDCard(
        8, "SDCard","sd_card_test","StorageEvent", StorageEvent(),
        R.drawable.serv_icon_external_memory,
        R.string.serv_external_storage,
        0,
        0,
        2,
        R.layout.serv_partial_diagnosis_automate
    ),
    /**
     * Holds id 9; its eventName names the same class as its CPUEvent object.
     */
    CPU(9, "CPU","cpu_test","CPUEvent", CPUEvent(),
        R.drawable.serv_icon_cpu,
        R.string.serv_cpu,
        0,
        0,
        2,
        R.layout.serv_partial_diagnosis_automate
    ),
    ProximitySensor( 25, "ProximitySensor","proximity_sensor_test","StatusEvent",
        StatusEvent(),
        R.drawable.serv_icon_proximity,
        R.string.serv_proximity,
        R.string.serv_place_your_phone_close_to_your_ear_for_a_second,
        R.string.serv_start,
        1,
        R.layout.serv_partial_diagnosis_with_button
    ),
    Sensor(
        11, "Sensor","sensor_test","StatusEvent", StatusEvent(),
        R.drawable.serv_icon_sensors,
        R.string.serv_sensors,
        0,
        0,
        2,
        R.layout.serv_partial_diagnosis_automate
    ),
    /**
     * Reuses the sensors icon and title, so on screen it looks like Sensor and LightSensor; only
     * its ChargingEvent and keys differ.
     */
    Charging(
        15, "Charging","charging_test","ChargingEvent", ChargingEvent(),
        R.drawable.serv_icon_sensors,
        R.string.serv_sensors,
        0,
        0,
        2,
        R.layout.serv_partial_diagnosis_automate
    ),
    /**
     * Its testKey is audio_test, which does not follow the lowercased-name pattern of the other
     * keys, so code keyed on test names must use this literal.
     */
    SpeakerAndMicrophone(
        16, "SpeakerAndMicrophone","audio_test","StatusEvent", StatusEvent(),
        R.drawable.serv_microphone,
        R.string.serv_speaker_and_microphone,
        R.string.serv_check_your_surroundings,
        R.string.serv_start,
        4,
        R.layout.serv_partial_diagnosis_microphone
    ),
    /**
     * Another entry with the sensors icon and title; id 26 and the light_sensor_test key identify
     * it.
     */
    LightSensor(
        26, "LightSensor","light_sensor_test","StatusEvent", StatusEvent(),
        R.drawable.serv_icon_sensors,
        R.string.serv_sensors,
        0,
        0,
        2,
        R.layout.serv_partial_diagnosis_automate
    ),
    /**
     * Uses type 1 with a dedicated compass start description.
     */
    Compass(
        29, "Compass","compass_test","StatusEvent", StatusEvent(),
        R.drawable.serv_icon_compass,
        R.string.serv_compass,
        R.string.serv_compass_start,
        R.string.serv_start,
        1,
        R.layout.serv_partial_diagnosis_with_button
    ),
    /**
     * The only entry with type 0; it uses the with-button layout. As the last constant it has no
     * trailing comma, so appending an entry means adding a comma here.
     */
    ShakeTest(
        28, "ShakeTest","shake_test","StatusEvent", StatusEvent(),
        R.drawable.serv_icon_shake,
        R.string.serv_shake_test,
        R.string.serv_please_shake_the_phone,
        R.string.serv_start,
        0,
        R.layout.serv_partial_diagnosis_with_button
    )
}
