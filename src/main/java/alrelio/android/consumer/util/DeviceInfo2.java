/*
 * Supplies device identifiers and sizes: IMEI, second-slot IMEI, serial, storage, RAM and Build
 * fields. Each identifier is looked up in layers: first the Hawk store, then a sharedData content
 * provider under each application ID from AppConfigHelper, and last the telephony service or
 * Build. On older API levels, READ_PHONE_STATE is requested through PermissionUtils2 before that
 * last step. Values found through the providers or by refreshIds are written to Hawk and to this
 * app's SharedDataContract provider, so later lookups stop at the cache. One shared instance
 * serves the instance methods, while the static methods need only a Context.
 */
package alrelio.android.consumer.util;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.RemoteException;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import alrelio.android.consumer.data.models.simulation.SimulatedDevices;
import alrelio.android.consumer.data.source.local.SharedDataContract;
import alrelio.consumer.diagnosissdk.diagnosis.check.RamTest;

public class DeviceInfo2 implements DeviceInfo {

    /**
     * Single shared object handed out by getInstance and cleared by reset.
     */
    private static DeviceInfo2 instance = null;

    private Activity mActivity = null;

    private static boolean isInitialized = false;
    private String mImei = null;
    private String mAlternateImei = null;
    private String mStorageSize = null;
    /**
     * Static so the static readers reuse the service fetched by setActivity or refreshIds; reset
     * leaves it in place.
     */
    private static TelephonyManager mTelephonyManager = null;
    private String mSerial = null;

    private static SimulatedDevices simulatedDevices;

    /**
     * Builds the shared object on the first call and rebinds it to the given activity on every
     * call, so instance methods use the most recently passed activity.
     */
    public static DeviceInfo2 getInstance(Activity activity) {
        if (null == instance) {
            instance = new DeviceIdentifier();
        }
        instance.setActivity(activity);
        return instance;
    }

    /**
     * The next getInstance call builds a fresh object; cached Hawk values and mTelephonyManager
     * are untouched.
     */
    public static void reset() {
        instance = null;
        simulatedDevices = null;
    }


    /**
     * The telephony service is fetched only once and then shared by every later activity and the
     * static readers.
     */
    private void setActivity(Activity activity) {
        mActivity = activity;
        if (null == mTelephonyManager) {
            mTelephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        }
    }


    public String getDevice() {
        return Build.DEVICE;
    }

    /**
     * Checks Hawk and the sibling providers first; only when both give nothing and the API level
     * is below Q does it ask for READ_PHONE_STATE, with loadImei as the callback that reads the
     * telephony IMEI into mImei.
     */
    public String getImei() {
        mImei = queryProviderImei(this.mActivity);
        if (TextUtils.isEmpty(mImei) && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            PermissionUtils2.setMandatory(false);
            PermissionUtils2.requestPermission(mActivity, android.Manifest.permission.READ_PHONE_STATE,
                    () -> loadImei());
        }
        // Returns whatever mImei holds when requestPermission returns; whether loadImei has run by
        // then depends on PermissionUtils2.
        return TextUtils.isEmpty(mImei) ? "" : normalizeImei(mImei);
    }

    private void loadImei() {
        this.mImei = readImei(this.mActivity);
    }

    /**
     * Works without an instance: it tries the cache and providers, then the telephony service, and
     * always normalizes the result, so it never returns null when the reads succeed.
     */
    public static String resolveImei(Context context) {
        String imei = queryProviderImei(context);
        if (TextUtils.isEmpty(imei)) {
            imei = readImei(context);
        }
        return normalizeImei(imei);
    }


    /**
     * Returns "" when the service is missing, the permission is not granted, or a
     * SecurityException is thrown, so callers only need an emptiness check.
     */
    private static String readImei(Context context) {
        String imei = "";
        TelephonyManager telephonyManager = mTelephonyManager;
        if (null == telephonyManager) {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }
        if (null != telephonyManager) {
            try {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    // Slot 0 is read through getImei on O and above, getDeviceId(0) on M through
                    // N_MR1, and the slot-less getDeviceId below M.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        imei = telephonyManager.getImei(0);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        imei = telephonyManager.getDeviceId(0);
                    } else {
                        imei = telephonyManager.getDeviceId();
                    }
                }
            } catch (SecurityException sexc) {
                Logger.e(sexc, sexc.getMessage());
            }
        }
        return TextUtils.isEmpty(imei) ? "" : imei;
    }

    /**
     * Null or empty input is returned unchanged; for example "35O12/01" becomes "35012" after the
     * letter swap and the cut at the slash.
     */
    private static String normalizeImei(String imei) {
        if (TextUtils.isEmpty(imei)) {
            return imei;
        }
        // Every capital letter O is turned into the digit zero before the digit check.
        imei = imei.replaceAll("O", "0");
        // Only the part before the first slash is kept.
        if (imei.contains("/")) {
            imei = imei.substring(0, imei.indexOf('/'));
        }
        // Anything else that is still not all digits has every non-digit stripped, so "35-12 a9"
        // becomes "35129".
        if (TextUtils.isDigitsOnly(imei)) {
            return imei;
        }
        imei = imei.replaceAll("[^\\d]", "");
        return imei;
    }


    /**
     * Returns the cached size string, or null if loadStorageSize has not run by the time
     * requestPermission returns.
     */
    public String getStorageSize() {

        if (mStorageSize == null) {
            PermissionUtils2.setMandatory(false);
            PermissionUtils2.requestPermission(mActivity, android.Manifest.permission.READ_PHONE_STATE,
                    () -> loadStorageSize());
        }
        return mStorageSize;
    }

    /**
     * Rounds the whole-gigabyte count up to a power of two, starting at 2: for 52 the loop halves
     * 52 to 26, 13, 6, 3 and 1 while doubling 2 to 4, 8, 16, 32 and 64, giving "64GB". An exact
     * power also moves up, so 64 gives "128GB", and 0 or 1 gives "2GB".
     */
    private void loadStorageSize() {
        int rawResult = (int) (getStorageGb());
        int finalResult = 2;
        while (rawResult / 2 > 0) {
            rawResult = rawResult / 2;
            finalResult *= 2;
        }

        mStorageSize = finalResult + "GB";
    }

    public String getModel() {
        return Build.MODEL;
    }


    public String getBrand() {
        return Build.BRAND;
    }


    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * Tries Hawk and the providers through readSerial first. If that is empty, it uses
     * Build.SERIAL below O, asks for READ_PHONE_STATE with loadSerial as the callback on O through
     * P, and uses the Android ID from Q on.
     */
    public String getSerial() {
        mSerial = readSerial(this.mActivity);
        if (TextUtils.isEmpty(mSerial)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                mSerial = Build.SERIAL;
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                PermissionUtils2.setMandatory(false);
                PermissionUtils2.requestPermission(mActivity, android.Manifest.permission.READ_PHONE_STATE,
                        () -> loadSerial());
            } else {
                mSerial = getAndroidId(this.mActivity);
            }
        }
        // Any casing of "unknown" is turned into "", so callers see one empty marker.
        if (mSerial != null && "unknown".equals(mSerial.toLowerCase())) {
            mSerial = "";
        }
        return mSerial;

    }

    private void loadSerial() {
        this.mSerial = Build.getSerial();
    }

    /**
     * Skips the caches and permission flow: Build.SERIAL below O, the Android ID otherwise.
     */
    public String getDeviceSerial() {
        String serial = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            serial = Build.SERIAL;
        } else {
            serial = getAndroidId(this.mActivity);
        }
        return serial;

    }


    /**
     * Same layering as getImei for the second SIM slot; below Q a missing value triggers a
     * permission request whose callback fills mAlternateImei.
     */
    public String getAlternateImei() {
        mAlternateImei = queryProviderAlternateImei(this.mActivity);
        if (TextUtils.isEmpty(mAlternateImei)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                PermissionUtils2.setMandatory(false);
                PermissionUtils2.requestPermission(mActivity, android.Manifest.permission.READ_PHONE_STATE,
                        () -> loadAlternateImei());
            }
        }
        return TextUtils.isEmpty(mAlternateImei) ? "" : normalizeImei(mAlternateImei);
    }


    private void loadAlternateImei() {
        this.mAlternateImei = readAlternateImei(this.mActivity);
    }

    /**
     * Static counterpart of getAlternateImei that reads the telephony service directly when the
     * caches are empty, then normalizes the result.
     */
    public static String resolveAlternateImei(Context context) {
        String alternateImei = queryProviderAlternateImei(context);
        if (TextUtils.isEmpty(alternateImei)) {
            alternateImei = readAlternateImei(context);
        }
        return normalizeImei(alternateImei);
    }

    /**
     * Returns "" unless the API level is M or higher, READ_PHONE_STATE is granted, and the device
     * reports more than one phone slot.
     */
    private static String readAlternateImei(Context context) {
        String alternateImei = "";
        try {
            TelephonyManager telephonyManager = mTelephonyManager;
            if (null == telephonyManager) {
                telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            }
            if (null != telephonyManager &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Slot index 1 is only read when getPhoneCount reports at least two slots.
                    if (telephonyManager.getPhoneCount() > 1)
                        alternateImei = telephonyManager.getImei(1);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (telephonyManager.getPhoneCount() > 1)
                        alternateImei = telephonyManager.getDeviceId(1);
                }
            }
        } catch (SecurityException sexc) {
            Logger.e(sexc, sexc.getMessage());
        }
        return TextUtils.isEmpty(alternateImei) ? "" : alternateImei;
    }

    /**
     * Total size of the data partition in whole gigabytes, with the remainder truncated by integer
     * division.
     */
    public long getStorageGb() {
        long totalStorage = 0;
        long blockSize = 0;
        long blockCount = 0;
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // The int getters are used up to JELLY_BEAN_MR2 and the long getters after it.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSize();
            blockCount = stat.getBlockCount();
        } else {
            blockSize = stat.getBlockSizeLong();
            blockCount = stat.getBlockCountLong();
        }
        totalStorage = blockSize * blockCount;

        // The divisor is 2^30 bytes, so 63.9 GiB of blocks returns 63.
        totalStorage /= (1024 * 1024 * 1024);
        return totalStorage;
    }

    /**
     * Below O, Build.SERIAL replaces the Hawk value, so the providers are only asked when that
     * field is empty.
     */
    public static String readSerial(Context context) {
        String serial = Hawk.get("Serial", "");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            serial = Build.SERIAL;
        }


        // Providers are tried in AppConfigHelper order, and the loop stops at the first one that
        // yields a non-empty serial.
        if (serial.equals("")) {
            String[] applicationIds = AppConfigHelper.getApplicationIds();

            for (String appId : applicationIds) {

                Uri.Builder uriBuilder = new Uri.Builder();
                uriBuilder.scheme(ContentResolver.SCHEME_CONTENT);
                // The authority is the application ID plus ".provider.sharedData", with the
                // identifier name as the path, the same scheme the other two provider queries use.
                uriBuilder.authority(appId + ".provider.sharedData");
                uriBuilder.path("serial");
                Uri uri = uriBuilder.build();
                ContentResolver contentResolver = context.getContentResolver();
                ContentProviderClient client = contentResolver.acquireContentProviderClient(uri);
                try {
                    if (null != client) {
                        Cursor cursor = client.query(uri, null, null, null, null);
                        if (null != cursor) {
                            // Only the first row is read, and a cursor without the "serial" column
                            // leaves the value unchanged.
                            if (cursor.moveToFirst()) {
                                int columnIndex = cursor.getColumnIndex("serial");
                                if (-1 != columnIndex) {
                                    serial = cursor.getString(columnIndex);
                                }
                            }
                            cursor.close();
                        }
                    }
                } catch (RemoteException exception) {
                    Logger.d(exception.getLocalizedMessage());
                } finally {
                    if (null != client) {
                        // The client is freed with release below N and close from N on.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            client.release();
                        } else {
                            client.close();
                        }
                    }
                }

                // The first value found is stored in Hawk and this app's provider, so the next
                // call returns it without querying.
                if (null != serial && !serial.equals("")) {
                    cacheSerial(serial, context);
                    break;
                }
            }
        }
        return serial;
    }

    /**
     * Same lookup as readSerial for the "imei" path and column, but with no Build fallback, so it
     * returns "" when no cache or provider has a value.
     */
    private static String queryProviderImei(Context context) {
        String imei = Hawk.get("IMEI", "");
        if (imei.equals("")) {
            String[] applicationIds = AppConfigHelper.getApplicationIds();

            for (String appId : applicationIds) {
                Uri.Builder uriBuilder = new Uri.Builder();
                uriBuilder.scheme(ContentResolver.SCHEME_CONTENT);
                uriBuilder.authority(appId + ".provider.sharedData");
                uriBuilder.path("imei");
                Uri uri = uriBuilder.build();
                ContentResolver contentResolver = context.getContentResolver();
                ContentProviderClient client = contentResolver.acquireContentProviderClient(uri);
                try {
                    if (null != client) {
                        Cursor cursor = client.query(uri, null, null, null, null);
                        if (null != cursor) {
                            if (cursor.moveToFirst()) {
                                int columnIndex = cursor.getColumnIndex("imei");
                                if (-1 != columnIndex) {
                                    imei = cursor.getString(columnIndex);
                                }
                            }
                            cursor.close();
                        }
                    }
                } catch (RemoteException exception) {
                    Logger.d(exception.getLocalizedMessage());
                } finally {
                    if (null != client) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            client.release();
                        } else {
                            client.close();
                        }
                    }
                }
                if (null != imei && !imei.equals("")) {
                    cacheImei(imei, context);
                    break;
                }
            }
        }
        return imei;

    }

    /**
     * Same provider lookup for the "alternateImei" path and column, cached under the
     * "AlternateIMEI" Hawk key.
     */
    private static String queryProviderAlternateImei(Context context) {
        String alternateImei = Hawk.get("AlternateIMEI", "");
        if (alternateImei.equals("")) {
            String[] applicationIds = AppConfigHelper.getApplicationIds();

            for (String appId : applicationIds) {
                Uri.Builder uriBuilder = new Uri.Builder();
                uriBuilder.scheme(ContentResolver.SCHEME_CONTENT);
                uriBuilder.authority(appId + ".provider.sharedData");
                uriBuilder.path("alternateImei");
                Uri uri = uriBuilder.build();
                ContentResolver contentResolver = context.getContentResolver();
                ContentProviderClient client = contentResolver.acquireContentProviderClient(uri);
                try {
                    if (null != client) {
                        Cursor cursor = client.query(uri, null, null, null, null);
                        if (null != cursor) {
                            if (cursor.moveToFirst()) {
                                int columnIndex = cursor.getColumnIndex("alternateImei");
                                if (-1 != columnIndex) {
                                    alternateImei = cursor.getString(columnIndex);
                                }
                            }
                            cursor.close();
                        }
                    }
                } catch (RemoteException exception) {
                    Logger.d(exception.getLocalizedMessage());
                } finally {
                    if (null != client) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            client.release();
                        } else {
                            client.close();
                        }
                    }
                }
                if (null != alternateImei && !alternateImei.equals("")) {
                    cacheAlternateImei(alternateImei, context);
                    break;
                }
            }
        }
        return alternateImei;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Starts from the current Hawk values and, when READ_PHONE_STATE is granted, replaces them
     * with fresh reads before writing every non-empty value back to both caches.
     */
    public static void refreshIds(Context context) {
        String serial = Hawk.get("Serial");
        String imei = Hawk.get("IMEI");
        String alternateImei = Hawk.get("AlternateIMEI");
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            if (null == mTelephonyManager) {
                mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            }
            alternateImei = resolveAlternateImei(context);
            try {
                // From Q on, the serial becomes the Android ID and the IMEI comes from
                // resolveImei, which checks Hawk first. Below Q, the raw Build and telephony
                // values are cached without normalizeImei.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    serial = getAndroidId(context);
                    imei = resolveImei(context);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    serial = Build.getSerial();
                    imei = mTelephonyManager.getImei();
                } else {
                    serial = Build.SERIAL;
                    imei = mTelephonyManager.getDeviceId();
                }
            } catch (SecurityException sexc) {
                Logger.e(sexc, sexc.getMessage());
            }
        } else {
            // Without the permission, only the pre-O Build.SERIAL can replace the cached serial.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                serial = Build.SERIAL;
            }
        }

        if (null != serial && !serial.equals("")) {
            cacheSerial(serial, context);
        }
        if (null != imei && !imei.equals("")) {
            cacheImei(imei, context);
        }

        if (null != alternateImei && !alternateImei.equals("")) {
            cacheAlternateImei(alternateImei, context);
        }
    }


    /**
     * If the activity service is missing, totalMem keeps its default in the MemoryInfo object.
     */
    public String getTotalRam() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) mActivity.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            activityManager.getMemoryInfo(mi);
        }
        // Despite the name, this value is in gigabytes: totalMem divided by 2^30.
        float availableMegs = mi.totalMem / 1073741824f;

        // The gigabyte figure goes through RamTest's roundUp with 2 and is then rounded to the
        // nearest integer before "GB" is added.
        return Math.round(RamTest.Companion.roundUp(availableMegs, 2)) + "GB";
    }

    /**
     * Writes the Hawk key that readSerial checks first and inserts into this app's shared
     * provider; insert failures are only logged, so the Hawk write still stands.
     */
    private static void cacheSerial(String serial, Context context) {
        if (null != context) {
            Hawk.put("Serial", serial);
            ContentValues cv = new ContentValues();
            cv.put("serial", serial);
            try {
                context.getContentResolver().insert(SharedDataContract.SerialColumns.CONTENT_URI, cv);
            } catch (Exception e) {
                Logger.d(e.getLocalizedMessage());
            }
        }
    }

    private static void cacheImei(String imei, Context context) {
        if (null != context) {
            Hawk.put("IMEI", imei);
            ContentValues cv = new ContentValues();
            cv.put("imei", imei);
            try {
                context.getContentResolver().insert(SharedDataContract.ImeiColumns.CONTENT_URI, cv);
            } catch (Exception e) {
                Logger.d(e.getLocalizedMessage());
            }
        }
    }

    private static void cacheAlternateImei(String alternateImei, Context context) {
        if (null != context) {
            Hawk.put("AlternateIMEI", alternateImei);
            ContentValues cv = new ContentValues();
            cv.put("alternateImei", alternateImei);
            try {
                context.getContentResolver().insert(SharedDataContract.AlternateImeiColumns.CONTENT_URI, cv);
            } catch (Exception e) {
                Logger.d(e.getLocalizedMessage());
            }
        }
    }

}
