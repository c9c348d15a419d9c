/*
 * Reads raw text resources and parses them with Gson, and writes a map as JSON into the app's
 * external files folder before copying that file into the shared Downloads collection.
 * saveMapAsJsonFile drives the write path: it serializes the map, builds the file name from
 * callTag and a stored preference, resolves the folder through setupFullPath, writes with
 * saveFile, copies with copyFileToDownloads, and reports through the callback whether a Uri was
 * obtained.
 */
package alrelio.consumer.mirrortestsdk.util

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.core.content.FileProvider

import com.orhanobut.logger.Logger
import com.google.gson.Gson

import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Type

import alrelio.consumer.mirrortestsdk.data.AlrelioPref

object JsonUtils {

    /**
     * Subfolder created under the app's external files directory by setupFullPath.
     */
    private const val DEFAULT_APP_DATA_DIRECTORY = "Alrelio"
    /**
     * Each line gets a '\n' appended, so non-empty text always ends with a newline; a failed read
     * returns null.
     */
    fun readRawTextFile(ctx: Context, resId: Int): String? {
        val inputStream = ctx.resources.openRawResource(resId)
        val inputStreamReader = InputStreamReader(inputStream)
        val bufferedReader = BufferedReader(inputStreamReader)
        val text = StringBuilder()
        try {
            var line = bufferedReader.readLine()
            while (line != null) {
                text.append(line).append('\n')
                line = bufferedReader.readLine()
            }
        } catch (e: IOException) {
            return null
        }
        return text.toString()
    }

    fun getJsonFromString(json: String?, type: Type): Any {
        val gson = Gson()
        return gson.fromJson<Any>(json, type)
    }

    fun getJsonFromRawResource(context: Context, resId: Int, type: Type): Any? {
        // A failed read yields null text, which is passed straight to the parser.
        return getJsonFromString(readRawTextFile(context, resId), type)
    }

    @Throws(IOException::class)
    fun saveMapAsJsonFile(context: Context, pref: AlrelioPref?, map: HashMap<String, Any>?, callTag: String, run: (Boolean) -> Unit) {
        val jDataJSON = Gson().toJson(map)
        // With callTag "Scan" and a stored RandomFileName of "42" the name becomes "Scan42.json";
        // a missing key gives "Scan.json".
        val randomFileName = pref?.getString("RandomFileName", "")
        val fileName = "$callTag$randomFileName.json"
        val file = File(setupFullPath(context, fileName))
        saveFile(file, jDataJSON)
        val fileUri = copyFileToDownloads(context, file, fileName)
        // The callback gets true only when a Downloads Uri was obtained; an IOException from the
        // copy propagates instead of calling run.
        run(fileUri != null)
    }

    // Android 10+ goes through MediaStore; older versions use the FileProvider
    @Throws(IOException::class)
    private fun copyFileToDownloads(context: Context, downloadedFile: File, fileName: String?): Uri? {
        val resolver = context.contentResolver
        var uri: Uri? = null

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            }
            // If insert returns null, nothing is copied and null is returned.
            uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
        } else {
            val downloadsFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val downloadsFile = File(downloadsFolder, fileName)
            uri = FileProvider.getUriForFile(context, context.packageName + ".provider", downloadsFile)
        }

        // The local file is streamed into the destination in 1024-byte chunks.
        uri?.let { it ->
            resolver.openOutputStream(it).use { outputStream ->
                val buff = ByteArray(1024)
                val ins = BufferedInputStream(FileInputStream(downloadedFile))

                var read: Int
                while (ins.read(buff, 0, buff.size).also { read = it } != -1) {
                    outputStream?.write(buff, 0, read)
                }
                outputStream?.flush()
                ins.close()
            }
        }
        return uri
    }
    fun saveFile(sampleFile: File?, content: String?) {
        try {
            // Passing false truncates any existing file; write errors are only logged, so the
            // caller still goes on to copy.
            val writer = FileWriter(sampleFile, false)
            writer.write(content)
            writer.close()
        } catch (exception: IOException) {
            Logger.e(exception, exception.message)
        }
    }

    fun setupFullPath(context: Context, name: String): String {
        val rootPath: File = File(context.getExternalFilesDir(null), DEFAULT_APP_DATA_DIRECTORY)
        // The folder is created only when storage is readable and writable; otherwise the path is
        // returned without checking it.
        if (AlrelioPref.isExternalStorageReadable() && AlrelioPref.isExternalStorageWritable()) {
            if (!rootPath.exists()) {
                if (!rootPath.mkdirs()) {
                    Logger.t("ERROR").d("Failed to setup folder")
                    // An empty string signals that the folder could not be created.
                    return ""
                }
            }
        }
        return rootPath.path + "/" + name
    }

}
