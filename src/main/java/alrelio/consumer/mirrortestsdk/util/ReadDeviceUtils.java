/*
 * Collects device identifiers and hardware sizes for one shared instance that is bound to the
 * latest Activity and preference store. The IMEI getters first read values cached in AlrelioPref
 * under "IMEI" and "AlternateIMEI". They query the TelephonyManager only when the cached value is
 * empty, and only when READ_PHONE_STATE is held. saveDeviceInformation refreshes the "Serial",
 * "IMEI" and "AlternateIMEI" keys from the device, and the static filtered getters let callers
 * read them without an instance. One static TelephonyManager, filled on first use, serves both the
 * instance and the static paths, and IMEI text goes through cleanIMEItext before it is returned.
 */
package alrelio.consumer.mirrortestsdk.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.lang.ref.WeakReference;

import alrelio.consumer.mirrortestsdk.data.AlrelioPref;

@SuppressLint("StaticFieldLeak")
public class ReadDeviceUtils {
    private static ReadDeviceUtils instance = null;
    /**
     * Static so the static helpers can reuse it; once assigned it is never replaced, even when
     * getInstance is later given another Activity.
     */
    private static TelephonyManager tm;
    /**
     * Held weakly so the shared instance does not keep an Activity alive; every instance method
     * that dereferences it assumes the Activity still exists.
     */
    private WeakReference<Activity> activity;
    private String IMEI;
    private String alternateIMEI;
    private String serial;
    /**
     * Computed on the first getStorageCapacity call and reused afterwards without re-reading the
     * file system.
     */
    private String storageCapacity;
    private AlrelioPref alrelioPref;

    /**
     * Creates the instance lazily on the first call, and every call rebinds the activity and pref,
     * so the most recent caller's objects are the ones used.
     */
    public static ReadDeviceUtils getInstance(Activity activity, AlrelioPref pref) {
        if (instance == null) {
            instance = new ReadDeviceUtils();
        }
        instance.setActivity(activity);
        instance.setAlrelioPref(pref);
        return instance;
    }

    /**
     * The activity must be non-null here whenever tm is still unset, because get() is dereferenced
     * to look up the telephony service.
     */
    private void setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
        if (tm == null) {
            tm = (TelephonyManager) this.activity.get().getSystemService(Context.TELEPHONY_SERVICE);
        }
    }

    public void setAlrelioPref(AlrelioPref alrelioPref) {
        this.alrelioPref = alrelioPref;
    }

    public String getDevice() {
        return Build.DEVICE;
    }


    /**
     * Uses the stored "IMEI" first; the device is read only when that is empty and the permission
     * callback runs.
     */
    @SuppressLint({"MissingPermission"})
    public String getIMEINumber() {
        IMEI = getUniqueID(activity.get(), alrelioPref);
        if (TextUtils.isEmpty(IMEI)) {
            PermissionUtils.checkPermissionAndRun(activity.get(), Manifest.permission.READ_PHONE_STATE, () -> {
                IMEI = getUniqueKeyFromDevice(activity.get());
            });
        }

        // IMEI is read after checkPermissionAndRun returns, so a device value appears in this
        // result only if the callback has already run by then.
        return TextUtils.isEmpty(IMEI) ? "" : cleanIMEItext(IMEI);
    }

    public static String getFilteredUniqueKey(Context context, AlrelioPref pref) {
        String uniqueID = getUniqueID(context, pref);
        return cleanIMEItext(TextUtils.isEmpty(uniqueID) ? getUniqueKeyFromDevice(context) : uniqueID);
    }

    @SuppressLint("MissingPermission")
    private static String getUniqueKeyFromDevice(Context context) {
        String imeiNumber = "";
        try {
            TelephonyManager telephonyManager = tm;
            if (telephonyManager == null) telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
                return imeiNumber;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imeiNumber = telephonyManager.getImei(0);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                imeiNumber = telephonyManager.getDeviceId(0);
            } else {
                imeiNumber = telephonyManager.getDeviceId();
            }
        } catch (SecurityException e) {
            Logger.d(e + e.getMessage());
        }

        return TextUtils.isEmpty(imeiNumber) ? "" : imeiNumber;
    }

    /**
     * Normalises raw IMEI text: letter O becomes zero, everything from the first '/' is dropped,
     * then non-digits are removed, e.g. "35O123/45" becomes "350123". Null or empty input is
     * returned unchanged.
     */
    private static String cleanIMEItext(String IMEI) {
        if (!TextUtils.isEmpty(IMEI)) {
            IMEI = IMEI.replaceAll("O", "0");
            if (IMEI.contains("/")) IMEI = IMEI.substring(0, IMEI.indexOf('/'));

            if (!TextUtils.isDigitsOnly(IMEI)) IMEI = IMEI.replaceAll("[^\\d]", "");
        }

        return IMEI;
    }

    @SuppressLint("HardwareIds")
    public String getStorageCapacity() {
        if (storageCapacity == null) {
            // Integer GiB from the data partition, truncated before the loop.
            int total = (int) getTotalInternalMemorySize();
            // Round the reported size up to the next power of two
            int i = 2;
            // Each halving doubles i from its start of 2; e.g. total 57 halves to 28, 14, 7, 3, 1
            // while i grows to 64, giving "64GB". A total of 0 or 1 skips the loop and yields
            // "2GB".
            while (total / 2 > 0) {
                i *= 2;
                total /= 2;
            }
            storageCapacity = i + "GB";
        }
        return storageCapacity;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getDeviceBrand() {
        return Build.BRAND;
    }

    public String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    @SuppressLint("HardwareIds")
    public String getDeviceSerial(AlrelioPref pref) {
        serial = getDeviceSerialOrId(activity.get(), pref);
        if (TextUtils.isEmpty(serial)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                serial = Build.SERIAL;
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                PermissionUtils.checkPermissionAndRun(activity.get(), Manifest.permission.READ_PHONE_STATE, () -> {
                    serial = Build.getSerial();
                });
            } else {
                serial = getAndroidID(activity.get());
            }
        }

        // A non-empty value other than "unknown" (any case) is written back to the passed pref,
        // not to the instance's alrelioPref; anything else is returned as "".
        if (!TextUtils.isEmpty(serial) && !"unknown".equals(serial.toLowerCase())) {
            pref.putString("Serial", serial);
        } else {
            serial = "";
        }
        return serial;
    }

    /**
     * Same flow as getIMEINumber but for the second SIM slot and the "AlternateIMEI" key.
     */
    public String getAlternateIMEI() {
        alternateIMEI = getAlternateID(activity.get(), alrelioPref);
        if (TextUtils.isEmpty(alternateIMEI)) {
            PermissionUtils.checkPermissionAndRun(activity.get(), Manifest.permission.READ_PHONE_STATE, () -> {
                alternateIMEI = getAlternateUniqueKeyFromDevice(activity.get());
            });
        }

        return TextUtils.isEmpty(alternateIMEI) ? "" : cleanIMEItext(alternateIMEI);
    }

    public static String getFilteredAlternateUniqueKey(Context context, AlrelioPref pref) {
        String alternateUniqueKey = getAlternateID(context, pref);
        return cleanIMEItext(TextUtils.isEmpty(alternateUniqueKey) ? getAlternateUniqueKeyFromDevice(context) : alternateUniqueKey);
    }

    @SuppressLint("MissingPermission")
    private static String getAlternateUniqueKeyFromDevice(Context context) {
        String imeiNumber = "";
        try {
            TelephonyManager telephonyManager = tm;
            if (telephonyManager == null) telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (telephonyManager.getPhoneCount() > 1) {
                        imeiNumber = telephonyManager.getImei(1);
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (telephonyManager.getPhoneCount() > 1) {
                        imeiNumber = telephonyManager.getDeviceId(1);
                    }
                }
            }
        } catch (SecurityException e) {
            Logger.d(e + e.getMessage());
        }

        return TextUtils.isEmpty(imeiNumber) ? "" : imeiNumber;
    }

    /**
     * Uses the total block count, not the free count, so this is partition capacity; integer
     * division truncates to whole GiB. Before JELLY_BEAN_MR2 it falls back to the int-returning
     * StatFs methods.
     */
    public long getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs statFs = new StatFs(path.getPath());
        long blockSize, availableBlocks;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = statFs.getBlockSize();
            availableBlocks = statFs.getBlockCount();

        } else {
            blockSize = statFs.getBlockSizeLong();
            availableBlocks = statFs.getBlockCountLong();
        }
        return (availableBlocks * blockSize) / (1024 * 1024 * 1024);
    }


    /**
     * Before O, Build.SERIAL replaces whatever was stored, so the "Serial" preference is only
     * returned on O and later.
     */
    public static String getDeviceSerialOrId(Context context, AlrelioPref pref) {
        String serial;
        serial = pref.getString("Serial", "");

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            serial = Build.SERIAL;
        }

        return serial;
    }

    private static String getUniqueID(Context context, AlrelioPref pref) {
        return pref.getString("IMEI", "");
    }


    private static String getAlternateID(Context context, AlrelioPref pref) {
        return pref.getString("AlternateIMEI", "");
    }

    public static String getAndroidID(Context context) {
        return context == null ? "" : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }


    /**
     * Without READ_PHONE_STATE only the pre-O serial is refreshed; with it, tm is filled if
     * needed, and the alternate IMEI (stored value preferred), the serial and the default-slot
     * IMEI are read from the device.
     */
    public static void saveDeviceInformation(Context context, AlrelioPref pref) {
        String serialNumber = pref.getString("Serial");
        String IMEINumber = pref.getString("IMEI");
        String alternateIMEI = pref.getString("AlternateIMEI");
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                serialNumber = Build.SERIAL;
            }
        } else {
            if (ReadDeviceUtils.tm == null)
                tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            alternateIMEI = ReadDeviceUtils.getFilteredAlternateUniqueKey(context, pref);
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    serialNumber = Build.getSerial();
                    IMEINumber = ReadDeviceUtils.tm.getImei();
                } else {
                    serialNumber = Build.SERIAL;
                    if (tm != null) IMEINumber = ReadDeviceUtils.tm.getDeviceId();
                }
            } catch (SecurityException e) {
                // A SecurityException keeps whatever values were assigned before it, which then
                // fall through to the save steps.
                Logger.d(e + e.getMessage());
            }
        }

        // Each value is saved only when non-null and non-empty, so a failed read never blanks an
        // already stored key.
        if (serialNumber != null && !serialNumber.equals(""))
            saveSerial(serialNumber, context, pref);

        if (IMEINumber != null && !IMEINumber.equals("")) saveIMEI(IMEINumber, context, pref);

        if (alternateIMEI != null && !alternateIMEI.equals(""))
            saveAlternateIMEI(alternateIMEI, context, pref);
    }


    /**
     * If the ActivityManager is null, totalMem stays 0 and the result falls to the minimum, "2GB".
     */
    public String getRAM() {
        ActivityManager actManager = (ActivityManager) activity.get().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        if (actManager != null) {
            actManager.getMemoryInfo(memInfo);
        }
        return Math.round(getRoundOffMemory((float) memInfo.totalMem / (1024 * 1024 * 1024), 2)) + "GB";
    }

    /**
     * Rounds total memory in GiB up to a marketed size: values at or below minimumRound return it,
     * a ceiling of 3 stays 3, and other ceilings go to the next even number, e.g. 4.2 gives 6, 5.6
     * gives 6 and 2.5 gives 3.
     */
    public static float getRoundOffMemory(float memory, int minimumRound) {
        if (memory <= minimumRound)
            return minimumRound;

        int memoryCeil = (int) Math.ceil(memory);
        if (memoryCeil == 3)
            return 3;

        return memoryCeil % 2 == 0 ? memoryCeil : ++memoryCeil;
    }

    /**
     * The three save helpers write nothing when context is null.
     */
    private static void saveSerial(String serial, Context context, AlrelioPref pref) {
        if (context != null)
            pref.putString("Serial", serial);
    }

    private static void saveIMEI(String IMEI, Context context, AlrelioPref pref) {
        if (context != null)
            pref.putString("IMEI", IMEI);
    }


    private static void saveAlternateIMEI(String alternateIMEI, Context context, AlrelioPref pref) {
        if (context != null)
            pref.putString("AlternateIMEI", alternateIMEI);
    }
}
