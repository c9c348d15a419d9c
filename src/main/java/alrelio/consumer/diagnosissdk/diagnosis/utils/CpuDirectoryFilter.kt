/*
 * Accepts only names that are cpu plus one digit: cpu7 matches, while cpu10 and cpufreq don't.
 */
package alrelio.consumer.diagnosissdk.diagnosis.utils

import java.io.File
import java.io.FileFilter
import java.util.regex.Pattern

class CpuDirectoryFilter : FileFilter {

    override fun accept(pathname: File): Boolean {
        return Pattern.matches("cpu[0-9]", pathname.name)
    }
}
