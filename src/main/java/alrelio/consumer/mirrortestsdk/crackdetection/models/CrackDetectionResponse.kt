/*
 * Holds the result of a crack detection run, filled from JSON through the Gson field names and
 * passed between Android components as a Parcelable. writeToParcel flattens each field in a fixed
 * order. Nullable values become a 1 or 0 presence flag followed by the value.
 * ResponseCreator.readFromParcel reads the same sequence back in the same order to rebuild the
 * object. The nested grids and the list of ScreenIssue entries are written as counts followed by
 * their elements, and each ScreenIssue writes and reads itself through its own parcel methods.
 */
package alrelio.consumer.mirrortestsdk.crackdetection.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * All information related to the crack detection process is in CrackDetectionResponse.
 */
data class CrackDetectionResponse(
        @SerializedName("num_cracked_areas")
        var numCrackedAreas: Int = 0,

        @SerializedName("num_non_cracked_areas")
        var numNonCrackedAreas: Int = 0,

        @SerializedName("probability_cracked")
        var probabilityCracked: Double = 0.0,

        @SerializedName("probability_non_cracked")
        var probabilityNonCracked: Double = 0.0,

        @SerializedName("grids")
        var grids: List<List<Int?>?>? = null,

        @SerializedName("screeenTestPassed")
        var screeenTestPassed: Boolean = false,

        @SerializedName("deviceDetected")
        var deviceDetected: Boolean = false,

        @SerializedName("unique_file_index")
        var mirrorTestReferenceID: String? = "",

        @SerializedName("showUserInstructionsList")
        var showUserInstructionsList: ArrayList<ScreenIssue>? = null,

) : Parcelable {
    /**
     * Field order here is the wire format: readFromParcel does the matching reads in the same
     * sequence, so adding, removing or reordering a write without doing the same there shifts
     * every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(numCrackedAreas)
        dest.writeInt(numNonCrackedAreas)
        dest.writeDouble(probabilityCracked)
        dest.writeDouble(probabilityNonCracked)
        // Grids encode as a presence flag and the row count, then per row a flag and cell count,
        // then per cell a flag and value; for example [[5, null]] becomes 1, 1, 1, 2, 1, 5, 0.
        if(grids!=null){
            dest.writeInt(1)
            dest.writeInt(grids!!.size)
            for (row in grids!!){
                if(row!=null){
                    dest.writeInt(1)
                    dest.writeInt(row.size)
                    for (cell in row){
                        if(cell!=null){
                            dest.writeInt(1)
                            dest.writeInt(cell)
                        }else{
                            dest.writeInt(0)
                        }
                    }
                }else{
                    dest.writeInt(0)
                }
            }
        }else{
            dest.writeInt(0)
        }

        // Booleans go out as 1 or 0 ints and read back as true for any non-zero value.
        dest.writeInt(if (screeenTestPassed) 1 else 0)
        dest.writeInt(if (deviceDetected) 1 else 0)
        // writeString accepts null, so a null reference ID needs no separate flag and reads back
        // as null.
        dest.writeString(mirrorTestReferenceID)
        if(showUserInstructionsList!=null){
            dest.writeInt(1)
            dest.writeInt(showUserInstructionsList!!.size)
            for (it in showUserInstructionsList!!){
                // Each issue writes itself inline with no per-element flag, and the reader calls
                // ScreenIssue.CREATOR once per counted entry.
                it.writeToParcel(dest, 0)
            }
        }else{
            dest.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }



    /**
     * Rebuilds responses for the Android Parcelable machinery; createFromParcel and newArray just
     * forward to readFromParcel and newResponseArray.
     */
    class ResponseCreator : Parcelable.Creator<CrackDetectionResponse> {
        override fun createFromParcel(source: Parcel?): CrackDetectionResponse {
            return readFromParcel(source!!)
        }

        override fun newArray(size: Int): Array<CrackDetectionResponse?> {
            return newResponseArray(size)
        }

        fun readFromParcel(source: Parcel): CrackDetectionResponse {
            var numCrackedAreas = source.readInt()
            var numNonCrackedAreas = source.readInt()
            var probabilityCracked = source.readDouble()
            var probabilityNonCracked = source.readDouble()

            // A zero flag leaves grids null, matching a null grids on the writing side, while a
            // present grid with no rows comes back as an empty list.
            val isGridsExist = source.readInt()
            var grids: ArrayList<List<Int?>?>? = null
            if(isGridsExist != 0){
                var rowCount = source.readInt()
                grids = ArrayList(rowCount)
                // Counts down from the written row count, so exactly that many rows are read; a
                // row whose flag is zero is added as null, which keeps every row at its original
                // index.
                while (rowCount != 0 ){
                    val isRowExists = source.readInt()
                    var row: ArrayList<Int?>? = null
                    if(isRowExists!=0){
                        var cellCount = source.readInt()
                        row = ArrayList(cellCount)
                        while (cellCount != 0){
                            // A zero flag means a null cell with no value after it; a non-zero
                            // flag means the next int is the cell value.
                            var cell = if(source.readInt()!=0) source.readInt() else null
                            row.add(cell)
                            cellCount--
                        }
                    }
                    grids.add(row)
                    rowCount--
                }
            }
            // These reads start right after the last grid value, or after the single zero flag, so
            // the grid loops must consume exactly what writeToParcel wrote.
            var screeenTestPassed = (source.readInt()!=0)
            var deviceDetected = (source.readInt()!=0)
            var uniqueFileIndex = source.readString()

            val isListExists = source.readInt()
            var showUserInstructionsList: ArrayList<ScreenIssue>? = null
            if(isListExists!=0){
                var listCount = source.readInt()
                showUserInstructionsList = ArrayList(listCount)
                while (listCount != 0){
                    // ScreenIssue reads its fields from the shared parcel position, so its own
                    // read order must also match its writeToParcel.
                    var it = ScreenIssue.CREATOR.createFromParcel(source)
                    showUserInstructionsList.add(it)
                    listCount--
                }
            }

            return CrackDetectionResponse(
                    numCrackedAreas,
                    numNonCrackedAreas,
                    probabilityCracked,
                    probabilityNonCracked,
                    grids,
                    screeenTestPassed,
                    deviceDetected,
                    uniqueFileIndex,
                    showUserInstructionsList
            )

        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        fun newResponseArray(size: Int): Array<CrackDetectionResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CrackDetectionResponse> = ResponseCreator()
    }


}
