package alrelio.android.consumer.util;

/** The device identifiers a request reports; DeviceInfo2 (DeviceIdentifier) reads them. */
public interface DeviceInfo {
    String getImei();

    String getAlternateImei();

    String getSerial();

    String getTotalRam();
}
