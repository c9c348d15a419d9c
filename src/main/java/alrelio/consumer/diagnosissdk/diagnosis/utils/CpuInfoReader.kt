/*
 * Reads CPU details from sysfs: the core count from the cpuN directories under
 * /sys/devices/system/cpu/, and the current, minimum or maximum frequency of a core from its
 * cpufreq files. The first line of each frequency file is parsed as a number and divided by
 * 1024*1024. A missing or unreadable file yields 0.
 */
package alrelio.consumer.diagnosissdk.diagnosis.utils

import android.text.TextUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.RandomAccessFile

class CpuInfoReader {

    /**
     * Counts directories that pass CpuDirectoryFilter, so at most ten cores are seen. A null
     * listing gives 0, while any exception gives 1.
     */
    fun getCpuCount(): Int {
        return try {
            val files = File(CPU_COUNT_PATH).listFiles(CpuDirectoryFilter())
            if (files != null) {
                com.orhanobut.logger.Logger.i("CPU Count: " + files.size)
                files.size
            }else
            {
                0
            }
        } catch (e: Exception) {
            com.orhanobut.logger.Logger.i("CPU Count: Failed.")
            com.orhanobut.logger.Logger.d(e.localizedMessage)
            1
        }
    }

    /**
     * Reads /sys/devices/system/cpu/cpu(num)/cpufreq/scaling_cur_freq
     * */
    fun getCurrentFrequency(num:Int):Float{
        var reader: RandomAccessFile? = null
        try {
            reader = RandomAccessFile(CPU_INFO_PATH+"cpu"+num+"/cpufreq/scaling_cur_freq", "r")
        } catch (e: FileNotFoundException) {
           com.orhanobut.logger.Logger.d(e.localizedMessage)
        }

        // Stays empty when the file couldn't be opened or read, which turns into a result of 0
        // below.
        var result =""
        try {
            if (reader != null) result = reader.readLine()
        }catch (e:IOException){
           com.orhanobut.logger.Logger.d(e.localizedMessage)
        }finally {
            if(reader!=null) {
                try {
                    reader.close()
                }catch (e:IOException){
                    com.orhanobut.logger.Logger.d(e.localizedMessage)

                }
            }
        }
        com.orhanobut.logger.Logger.i( "CPU ==>$result|")

        var maxClock = 0f
        // Example: a file holding 1843200 gives 1843200 / 1048576 = 1.7578125. Text that isn't a
        // number makes toFloat throw NumberFormatException, which isn't caught here.
        if (!TextUtils.isEmpty(result)) maxClock = result.toFloat() / (1024f * 1024f)
        com.orhanobut.logger.Logger.i("MAX CLOCK " + maxClock + "MH")

        return maxClock
    }

    /**
     * Holds one entry per counted core, for cpu0 up to the count minus one. A count of 0 gives an
     * empty list, and the fallback count of 1 reads only cpu0.
     */
    fun getMaxFrequencies():List<Float>{
        val result= arrayListOf<Float>()
        val cpuCount = getCpuCount()
        for(i in 0 until cpuCount)
        {
            result.add(getMaxFrequency(i))
        }
        return result
    }
    fun getMaxFrequency(num:Int):Float {
        return readFrequency(false,num)
    }

    /**
     * isMin picks cpuinfo_min_freq, otherwise cpuinfo_max_freq; the open, read, close and scaling
     * steps match getCurrentFrequency.
     */
    fun readFrequency(isMin:Boolean,num:Int): Float {
        var reader: RandomAccessFile? = null
        try {
            reader = if(isMin)
                RandomAccessFile(CPU_INFO_PATH+"cpu"+num+"/cpufreq/cpuinfo_min_freq", "r")
            else
                RandomAccessFile(CPU_INFO_PATH+"cpu"+num+"/cpufreq/cpuinfo_max_freq", "r")
        } catch (e: FileNotFoundException) {
            com.orhanobut.logger.Logger.d(e.localizedMessage)
        }

        var result =""
        try {
            if (reader != null) result = reader.readLine()
        }catch (e:IOException){
            com.orhanobut.logger.Logger.d(e.localizedMessage)
        }finally {
            if(reader!=null) {
                try {
                    reader.close()
                }catch (e:IOException){
                    com.orhanobut.logger.Logger.d(e.localizedMessage)

                }
            }
        }
        com.orhanobut.logger.Logger.i( "CPU ==>$result|")

        var maxClock = 0f
        if (!TextUtils.isEmpty(result)) maxClock = result.toFloat() / (1024f * 1024f)
        com.orhanobut.logger.Logger.i("MAX CLOCK " + maxClock + "MH")

        return maxClock
    }

    companion object {
        /**
         * Both paths point to the same directory.
         */
        const val CPU_COUNT_PATH: String = "/sys/devices/system/cpu/"
        const val CPU_INFO_PATH: String = "/sys/devices/system/cpu/"
    }
}
