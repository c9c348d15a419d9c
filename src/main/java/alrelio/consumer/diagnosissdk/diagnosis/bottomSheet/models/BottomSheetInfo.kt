package alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models

/**
 * What a StickyBottomSheetDialog / StickyDialog shows: the sheet id handed back on a button click,
 * title, description, an image (path or drawable), the two button texts, the do-not-disturb image,
 * a small icon left of the title (-1 = none) and whether Yes/No are swapped.
 */
data class BottomSheetInfo @JvmOverloads constructor(
    var id: Int = 0,
    var title: String? = "",
    var description: String? = "",
    var imagePath: String? = "",
    var imageDrawable: Int = 0,
    var btnLeftText: String? = "",
    var btnRightText: String? = "",
    var dndImagePath: String? = "",
    var imageSmallIconDrawable: Int = -1,
    var isSwapYesNoButtons: Boolean = true
) {
    fun getSwapYesNoButtons(): Boolean = isSwapYesNoButtons
}
