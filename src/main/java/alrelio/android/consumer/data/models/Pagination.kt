/*
 * Gson reads these paging counters from JSON; each is nullable, and the zero defaults apply only
 * when the class is built directly in Kotlin.
 */
package alrelio.android.consumer.data.models

import com.google.gson.annotations.SerializedName

data class Pagination(
    @SerializedName("totalCount")
    var totalCount: Int? = 0,
    @SerializedName("pageNo")
    var pageNo: Int? = 0,
    @SerializedName("itemsPerPage")
    var itemsPerPage: Int? = 0,
    @SerializedName("totalPageCount")
    var totalPageCount: Int? = 0
)
