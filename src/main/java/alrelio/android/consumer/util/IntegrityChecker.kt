/*
 * Runs device and app integrity checks. scanDevice combines several root indicators: known package
 * names looked up through the PackageManager, known binaries under fixed directories, build tags
 * and an optional native probe. Each of these reports 2 or 3, and the results are merged with
 * bitwise or so that a single 3 dominates. Separate boolean functions check the installer, the CRC
 * of the app's classes.dex and the SHA-1 of the signing certificate; callers decide what to do
 * with their answers.
 */
@file:JvmName("IntegrityChecker")

package alrelio.android.consumer.util

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.util.Base64
import android.util.Log
import alrelio.android.consumer.R
import java.io.File
import java.security.MessageDigest
import java.util.zip.ZipFile

private val suPackages = arrayOf(
        "com.noshufou.android.su",
        "com.noshufou.android.su.elite",
        "eu.chainfire.supersu",
        "com.koushikdutta.superuser",
        "com.thirdparty.superuser",
        "com.yellowes.su",
        "com.topjohnwu.magisk"
)

private val romToolPackages = arrayOf(
        "com.koushikdutta.rommanager",
        "com.koushikdutta.rommanager.license",
        "com.dimonvideo.luckypatcher",
        "com.chelpus.lackypatch",
        "com.ramdroid.appquarantine",
        "com.ramdroid.appquarantinepro",
        "com.android.vending.billing.InAppBillingService.COIN",
        "com.chelpus.luckypatcher"

)

private val hookPackages = arrayOf(
        "com.devadvance.rootcloak",
        "com.devadvance.rootcloakplus",
        "de.robv.android.xposed.installer",
        "com.saurik.substrate",
        "com.zachspong.temprootremovejb",
        "com.amphoras.hidemyroot",
        "com.amphoras.hidemyrootadfree",
        "com.formyhm.hiderootPremium",
        "com.formyhm.hideroot"
)

/**
 * Each entry ends with a slash, because checkNativeRoot appends the binary name directly, giving
 * paths such as "/sbin/su".
 */
private val suPaths: Array<String> = arrayOf("/data/local/",
        "/data/local/bin/",
        "/data/local/xbin/",
        "/sbin/",
        "/su/bin/",
        "/system/bin/",
        "/system/bin/.ext/",
        "/system/bin/failsafe/",
        "/system/sd/xbin/",
        "/system/usr/we-need-root/",
        "/system/xbin/",
        "/cache/",
        "/data/",
        "/dev/")

// Every check returns 2 when nothing was found and 3 when a sign of root was found.
fun scanDevice(context: Context): Int {

    // 2 or 2 stays 2, while 2 or 3 gives 3, so the result is 3 as soon as any check finds
    // something. All checks still run, in this order.
    var result = 2

    result = result or (checkSuBinaries())
    result = result or (checkBuildTags())
    result = result or (checkSuPackages(context))
    result = result or (checkRomToolPackages(context))
    result = result or (checkHookPackages(context))
    result = result or (checkNativeRoot())

    return result
}

/*
Checks the known paths for su, magisk and busybox binaries.
*/

private fun checkSuBinaries(): Int {
    return checkSuFile().or(checkMagiskFile()).or(checkBusyboxFile())
}

private fun checkBuildTags(): Int {

    val buildTags = Build.TAGS
    // A null Build.TAGS counts as clean.
    return if (buildTags != null && buildTags.contains("test-keys")) {
        3
    } else {
        2
    }
}

private fun checkNativeRoot(): Int {

    var rootCheck = 2

    // If the native library is not loaded, the check is skipped and reports 2. A link error at
    // call time is also treated as clean.
    if (NativeRootCheckerUtill.isLoaded()) {
        val natives = Array(suPaths.size) { i -> suPaths[i] + "su" }

        val checker = NativeRootCheckerUtill()

        try {
            val result = checker.checkForRoot(natives)

            // Any positive count from the native probe marks the device. Zero or negative leaves
            // 2.
            if (result > 0)
                rootCheck = 3
        } catch (e: UnsatisfiedLinkError) {
        }
    }

    return rootCheck
}

private fun checkSuPackages(context: Context): Int {
    return scanSuPackages(null, context)
}

/**
 * The items parameter appends extra package names to the built-in list. The check functions pass
 * null, so only the built-in names are looked up. The other two scan functions follow the same
 * pattern.
 */
private fun scanSuPackages(items: Array<String>?, context: Context): Int {
    val suSet = ArrayList<String>()
    suPackages.forEach {
        suSet.add(it)
    }
    items?.forEach { suSet.add(it) }
    return countInstalledPackages(suSet, context)
}

private fun checkRomToolPackages(context: Context): Int {
    return scanRomToolPackages(null, context)

}

private fun scanRomToolPackages(items: Array<String>?, context: Context): Int {
    val romToolSet = ArrayList<String>()
    romToolPackages.forEach {
        romToolSet.add(it)
    }
    items?.forEach { romToolSet.add(it) }
    return countInstalledPackages(romToolSet, context)

}

private fun checkHookPackages(context: Context): Int {
    return scanHookPackages(null, context)
}

private fun scanHookPackages(items: Array<String>?, context: Context): Int {
    val hookSet = ArrayList<String>()
    hookPackages.forEach {
        hookSet.add(it)
    }
    items?.forEach { hookSet.add(it) }
    return countInstalledPackages(hookSet, context)

}

/**
 * getPackageInfo throws NameNotFoundException for a package it cannot find, so reaching the next
 * line means the package was found. The loop keeps going after a hit, but the result stays 3.
 */
private fun countInstalledPackages(items: List<String>, context: Context): Int {

    val packageManager = context.packageManager

    var result = 2

    items.forEach {
        try {
            packageManager.getPackageInfo(it, 0)
            result = 3
        } catch (e: PackageManager.NameNotFoundException) {
        }
    }
    return result
}

private fun checkBusyboxFile(): Int {
    return findBinary("busybox")
}

private fun findBinary(binaryName: String): Int {
    // any stops at the first directory that contains the file.
    val found = suPaths.any { File(it, binaryName).exists() }
    return if (found) 3 else 2
}

private fun checkMagiskFile(): Int {
    return findBinary("magisk")
}

private fun checkSuFile(): Int {

    return findBinary("su")
}

/**
 * Method to check if the apk is installed from Play Store
 */

@Suppress("DEPRECATION")
fun isInstalledFromPlayStore(context: Context): Boolean {
    // From API 30 the installer is read from InstallSourceInfo; older versions use the deprecated
    // getInstallerPackageName. A null installer name yields false.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val installSourceInfo = context.packageManager.getInstallSourceInfo(context.packageName)
        val appInstalledFrom = installSourceInfo.installingPackageName
        appInstalledFrom?.startsWith("com.android.vending") ?: false
    } else {
        val appInstalledFrom = context.packageManager.getInstallerPackageName(context.packageName)
        appInstalledFrom?.startsWith("com.android.vending") ?: false
    }
}

/**
 * Checks whether the CRC of classes.dex differs from the expected value.
 */
fun isDexModified(context: Context): Boolean {
    // The expected CRC is a string resource. The entry's stored CRC-32 is turned into decimal text
    // and compared as text, so any formatting difference also counts as modified.
    val expectedCrcValue = context.resources.getString(R.string.crc_value)
    val toShowValue = context.resources.getString(R.string.show_code)
    val apk = ZipFile(context.packageCodePath)
    val dex = apk.getEntry("classes.dex")
    val crcvalue = dex.crc.toString()
    // The computed CRC is logged only when the show_code resource is exactly "true".
    if (toShowValue == "true")
        Log.v("crc_value", crcvalue)
    return (crcvalue != expectedCrcValue)
}


@Suppress("DEPRECATION")
private fun getSigningSignature(context: Context): Signature? {
    // Below API 28 the first entry of the deprecated signatures array is used; from 28 on, the
    // first of apkContentsSigners. Either path returns null when nothing is present.
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
        val certificateSignatures = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_SIGNATURES
        ).signatures
        certificateSignatures?.firstOrNull()
    } else {
        val certificateSignatures = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_SIGNING_CERTIFICATES
        ).signingInfo
        certificateSignatures?.apkContentsSigners?.firstOrNull()
    }
}

fun Signature.toSha1Base64(): String? {
    return try {
        // "SHA" names SHA-1 in the standard Java security providers. NO_WRAP keeps the Base64 text
        // on one line so it can be compared whole. Any exception returns null.
        val md = MessageDigest.getInstance("SHA")
        md.update(toByteArray())
        Base64.encodeToString(md.digest(), Base64.NO_WRAP)
    } catch (e: Exception) {
        null
    }
}

/**
 * A null context, a missing signature or a failed hash all give false. Otherwise the Base64 SHA-1
 * must equal the fixed value exactly.
 */
fun isSignatureValid(context: Context?): Boolean {
    var isValid = false
    if (context != null) {
        val sig = getSigningSignature(context)
        val sigBase64Sha1 = sig?.toSha1Base64()
        isValid = sigBase64Sha1?.let {
            it == "Rwekx3yWoRzHDyVyh6KR6mCSZ4k="
        } ?: false
    }
    return isValid
}
