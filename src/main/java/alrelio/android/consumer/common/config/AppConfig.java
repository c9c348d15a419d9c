/*
 * Holds shared constant tables: accepted package names, permission sets for media requests,
 * Android API levels, version codes and two name lists. As interface fields they are public,
 * static and final. Only the array references are final, though, so the elements can still be
 * changed by any code that reads them.
 */
package alrelio.android.consumer.common.config;

import android.Manifest;
import android.os.Build;

public interface AppConfig {
    String[] supportedPackages = new String[]{
            "alrelio.consumer.android",
            "oneplus.consumer.android",
            "tenor.consumer.android",
            "godrej.consumer.android",
            "motorola.consumer.android",
            "realme.consumer.android",
            "clearlycovered.consumer.android",
            "bharatiassist.consumer.android",
            "turtlemint.consumer.android",
            "screencrackprotect.consumer.android",
            "asg.consumer.android",
            "bhartiaxa.consumer.android",
            "evo.consumer.android"
    };

    /**
     * These three arrays are permission sets: camera with storage, storage with audio, and all
     * three together.
     */
    String[] cameraAndStoragePermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};

    String[] storageAndAudioPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};

    String[] allMediaPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};

    /**
     * Covers API levels 6 (ECLAIR_0_1) through 29 (Q) with no gaps, 24 entries. Level 5, and 30
     * and above, are not listed.
     */
    int[] supportedApiLevels = new int[]{Build.VERSION_CODES.ECLAIR_0_1, Build.VERSION_CODES.ECLAIR_MR1, Build.VERSION_CODES.FROYO, Build.VERSION_CODES.GINGERBREAD,
            Build.VERSION_CODES.GINGERBREAD_MR1, Build.VERSION_CODES.HONEYCOMB, Build.VERSION_CODES.HONEYCOMB_MR1, Build.VERSION_CODES.HONEYCOMB_MR2,
            Build.VERSION_CODES.ICE_CREAM_SANDWICH, Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1, Build.VERSION_CODES.JELLY_BEAN, Build.VERSION_CODES.JELLY_BEAN_MR1,
            Build.VERSION_CODES.JELLY_BEAN_MR2, Build.VERSION_CODES.KITKAT, Build.VERSION_CODES.KITKAT_WATCH, Build.VERSION_CODES.LOLLIPOP, Build.VERSION_CODES.LOLLIPOP_MR1,
            Build.VERSION_CODES.M, Build.VERSION_CODES.N, Build.VERSION_CODES.N_MR1, Build.VERSION_CODES.O, Build.VERSION_CODES.O_MR1, Build.VERSION_CODES.P, Build.VERSION_CODES.Q
    };

    /**
     * Both values, 15 and 16, also appear in supportedApiLevels, as ICE_CREAM_SANDWICH_MR1 and
     * JELLY_BEAN.
     */
    int[] supportedVersionCodes = new int[]{
            15, /*4.0.3 and 4.0.4*/
            16, /*4.1*/
    };

    String[] oemNames = new String[]{"OnePlus", "KEPLER", "EXSS8865"};

    String[] protectionNames = new String[]{"Protect", "Secure", "Combo"};
}
