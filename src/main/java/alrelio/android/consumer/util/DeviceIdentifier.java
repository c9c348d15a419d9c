package alrelio.android.consumer.util;

import android.app.Activity;
import android.content.Context;

/**
 * The shared device-identifier reader (DeviceInfo2's one instance) under the names most callers use:
 * the serial is the device unique key, the IMEI the product unique id, the alternate IMEI the
 * alternate unique key.
 */
public class DeviceIdentifier extends DeviceInfo2 {

    public static DeviceIdentifier getInstance(Activity activity) {
        return (DeviceIdentifier) DeviceInfo2.getInstance(activity);
    }

    public static String readDeviceId(Context context) {
        return getAndroidId(context);
    }

    public static String readProductUniqueId(Context context) {
        return resolveImei(context);
    }

    public static String readAlternateUniqueKey(Context context) {
        return resolveAlternateImei(context);
    }

    public String getSerialNumber() {
        return getSerial();
    }

    public String getDeviceUniqueKey() {
        return getSerial();
    }

    public String getDownloadedDeviceUniqueKey() {
        return getSerial();
    }

    public String getProductUniqueId() {
        return getImei();
    }

    public String getAlternateUniqueKey() {
        return getAlternateImei();
    }

    public String getProductName() {
        return getModel();
    }

    public String getRam() {
        return getTotalRam();
    }

    public String getStorageCapacity() {
        return getStorageSize();
    }
}
