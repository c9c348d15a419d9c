/*
 * Estimates this process's CPU usage by reading its own /proc stat line twice, thirty seconds
 * apart, and only logs the result. startLoadCalculation launches the measurement on GlobalScope
 * and returns without waiting. calculateLoad takes both samples through readStat, sums the user,
 * system and children's times of each, and builds a StatModel from the difference.
 */
package alrelio.consumer.diagnosissdk.diagnosis.utils

import android.util.Log
import com.google.gson.Gson
import java.io.RandomAccessFile
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import alrelio.consumer.diagnosissdk.diagnosis.model.PartModel
import alrelio.consumer.diagnosissdk.diagnosis.model.StatModel

class CpuLoadMonitor {

    fun startLoadCalculation() {
        GlobalScope.launch {
            calculateLoad()
        }
    }

    private suspend fun calculateLoad() {

        val begin = readStat()

        val startAt = begin.utime + begin.stime + begin.cutime + begin.cstime
        // Sample the process times again after 30 seconds
        delay(30000)
        val finish = readStat()
        val endAt = finish.utime + finish.stime + finish.cutime + finish.cstime
        val cpu = endAt - startAt
        val seconds = finish.startTime - begin.startTime
        val stat = StatModel(seconds, cpu)
        stat.usage = 100 * (cpu / stat.hertz / seconds)
        Log.d("stat 1:", Gson().toJson(begin))
        Log.d("stat 2:", Gson().toJson(finish))
        Log.d("end:", Gson().toJson(stat))
        Log.d("cpu_load", stat.usage.toString())

    }


    private fun readStat(): PartModel {
        // After splitting on spaces, fields 13 to 16 are utime, stime, cutime and cstime, counted
        // in clock ticks.
        val cpuStats = RandomAccessFile("/proc/self/stat", "r").readLine().split(Regex("[ ]+")).toTypedArray()
        return PartModel(utime = cpuStats[13].toInt(),stime = cpuStats[14].toInt(),cutime = cpuStats[15].toInt(),cstime = cpuStats[16].toInt())
    }

}
