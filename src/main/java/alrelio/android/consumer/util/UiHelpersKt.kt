/*
 * Gathers top-level helpers for checking card numbers, building an image URL from the stored
 * config, showing bottom sheets, tinting the status bar, mixing colors, contact actions and checks
 * against AllowedValue lists. All three sheet builders take the activity's `dialog`, set its
 * cancel rules, inflate a layout, hide each text or button whose text is empty, make every button
 * dismiss before its callback runs, then set the content view and show.
 * showBottomSheetWithTextSize, and the alternate-style branch of showDynamicButtonsBottomSheet,
 * hand the work to showBottomSheet. The length helpers pick the largest length an entry offers,
 * using supportedLengths when non-empty and length otherwise.
 */
@file:JvmName("UiHelpersKt")

package alrelio.android.consumer.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import alrelio.android.consumer.R
import alrelio.android.consumer.base.activity.BaseActivity
import alrelio.android.consumer.common.config.FeatureFlags
import alrelio.android.consumer.data.AlrelioPreferences
import alrelio.android.consumer.data.models.AllowedValue
import alrelio.android.consumer.data.models.Config
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisData

/**
 * Null or empty input and any input holding a letter return false before the checksum runs.
 * Callers are expected to pass only digits, since any other character reaches the integer parse
 * below.
 */
fun isValidCardNumber(cardNumber: String?): Boolean {
    if (cardNumber == null || cardNumber.isEmpty()) return false
    if (cardNumber.any { it.isLetter() }) return false

    // Luhn checksum: every second digit from the right is doubled
    var sum = 0
    for (i in cardNumber.indices) {
        val char = cardNumber[i]

        var digit = char.toString().toInt()
        // Counts positions from the right, starting at 1, and doubles the even ones. For "18": i=0
        // gives 2-0=2, so 1 is doubled to 2; i=1 gives 1, so 8 stays. The sum is 10, which is
        // valid.
        if ((cardNumber.length - i) % 2 == 0) {
            digit *= 2
            // A doubled digit above 9 is replaced by the sum of its two digits, so 7*2=14 becomes
            // 4+1=5.
            if (digit > 9) digit = digit % 10 + digit / 10
        }

        sum = sum + digit
    }
    return sum % 10 == 0
}

fun getSubcategoryImageUrl(subcategoryId: Int): String? {
    // With no config stored under this key there is nothing to build the URL from, so null is
    // returned; id 0 also returns null.
    val config = com.orhanobut.hawk.Hawk.get("appConfig") as Config? ?: return null
    if (subcategoryId == 0) return null
    val folderName = if (FeatureFlags.useVariantImageFolder) "10or/" else ""
    // Parts are joined with no separators added except "/subcategory/". For id 42 with the flag
    // off, the URL ends in "/subcategory/42.png".
    return config.s3baseUrl + config.productSubCategorybucket + "/subcategory/" + folderName + subcategoryId + ".png"
}

fun showRootedDeviceDialog(
    context: BaseActivity,
    onConfirm: Runnable?,
    onDecline: Runnable?,
    onCancel: Runnable?
) {
    // The dialog comes from the activity, so each call overwrites the listeners and cancel
    // settings left by earlier sheets.
    val dialog = context.dialog
    dialog.setOnCancelListener { onCancel?.run() }
    // Back presses and outside taps are turned off, so the sheet is normally closed by one of the
    // two buttons.
    dialog.setCancelable(false)
    dialog.setCanceledOnTouchOutside(false)

    val layoutId = R.layout.bottomsheet_rooted_device
    val view = LayoutInflater.from(context).inflate(layoutId, null, false)

    val tvTitle = view.requireViewById<TextView>(R.id.tvBottomSheetTitle)
    tvTitle.visibility = View.VISIBLE
    tvTitle.text = context.getString(R.string.root_detected_message)

    val tvDescription = view.requireViewById<TextView>(R.id.tvBottomSheetDescription)
    tvDescription.visibility = View.VISIBLE
    tvDescription.text = context.getString(R.string.do_you_want_to_continue)

    val btnYes = view.requireViewById<Button>(R.id.btnYes)
    val btnNo = view.requireViewById<Button>(R.id.btnNo)
    btnYes.visibility = View.VISIBLE
    btnNo.visibility = View.VISIBLE
    btnYes.text = context.getString(R.string.yes_i_understand_risk)
    // Dismissing before the callback runs means a callback that opens another sheet on the same
    // dialog is not closed straight after.
    btnYes.setOnClickListener {
        dialog.dismiss()
        onConfirm?.run()
    }
    btnNo.text = context.getString(R.string.no_i_dont_want_to_proceed)
    btnNo.setOnClickListener {
        dialog.dismiss()
        onDecline?.run()
    }

    // Only the button text alignment changes under this flag. Labels and callbacks are the same
    // either way.
    if (FeatureFlags.useAlternateBottomSheetStyle) {
        btnNo.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        btnYes.gravity = Gravity.END or Gravity.CENTER_VERTICAL
    }

    dialog.setContentView(view)
    dialog.show()
}

fun showBottomSheet(
    context: BaseActivity,
    title: String?,
    subTitle: String?,
    description: String?,
    yes: String?,
    no: String?,
    isCancelable: Boolean,
    onYesClick: Runnable?,
    onNoClick: Runnable?,
    onCancel: Runnable?,
    skipStyle: Boolean
) {
    val dialog = context.dialog
    dialog.setOnCancelListener { onCancel?.run() }
    dialog.setCancelable(isCancelable)
    dialog.setCanceledOnTouchOutside(isCancelable)

    val layoutId = R.layout.bottomsheet_with_actions
    val inflater = LayoutInflater.from(context)
    val view = inflater.inflate(layoutId, null, false)

    val tvTitle = view.requireViewById<TextView>(R.id.tvBottomSheetTitle)
    // Null and empty text both hide the view, so callers can leave out any section.
    tvTitle.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
    tvTitle.text = title

    val tvSubTitle = view.requireViewById<TextView>(R.id.tvBottomSheetSubTitle)
    tvSubTitle.visibility = if (TextUtils.isEmpty(subTitle)) View.GONE else View.VISIBLE
    tvSubTitle.text = subTitle

    val tvDescription = view.requireViewById<TextView>(R.id.tvBottomSheetDescription)
    tvDescription.visibility = if (TextUtils.isEmpty(description)) View.GONE else View.VISIBLE
    tvDescription.text = description

    val btnYes = view.requireViewById<Button>(R.id.btnYes)
    val btnNo = view.requireViewById<Button>(R.id.btnNo)
    // Styling is skipped when asked, when there is no yes label, or under the alternate style.
    // Otherwise "no" gets the filled accent look and "yes" gets the bordered look.
    if (!skipStyle && !TextUtils.isEmpty(yes) && !FeatureFlags.useAlternateBottomSheetStyle) {
        styleActionButton(btnYes, false)
        styleActionButton(btnNo, true)
    }
    btnYes.visibility = if (TextUtils.isEmpty(yes)) View.GONE else View.VISIBLE
    btnNo.visibility = if (TextUtils.isEmpty(no)) View.GONE else View.VISIBLE
    btnYes.text = yes
    btnYes.setOnClickListener {
        dialog.dismiss()
        onYesClick?.run()
    }
    btnNo.text = no
    btnNo.setOnClickListener {
        dialog.dismiss()
        onNoClick?.run()
    }

    dialog.setContentView(view)
    dialog.show()
}

fun showBottomSheetWithTextSize(
    context: BaseActivity,
    title: String?,
    subTitle: String?,
    description: String?,
    yes: String?,
    no: String?,
    isCancelable: Boolean,
    onYesClick: Runnable?,
    onNoClick: Runnable?,
    onCancel: Runnable?,
    skipStyle: Boolean,
    textSizeSp: Float
) {
    // The text size is set after showBottomSheet has set the content view, because the description
    // view is only in the dialog from then on.
    val dialog = context.dialog
    showBottomSheet(
        context, title, subTitle, description, yes, no, isCancelable,
        onYesClick, onNoClick, onCancel, skipStyle
    )

    val tvDescription = dialog.requireViewById<TextView>(R.id.tvBottomSheetDescription)
    tvDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp)
}

fun showDynamicButtonsBottomSheet(
    context: BaseActivity,
    title: String?,
    subTitle: String?,
    description: String?,
    yesArray: List<String>?,
    onClickArray: List<Runnable>?,
    iconsArray: List<Int>?,
    isCancelable: Boolean,
    onCancel: Runnable?,
    buttonStyle: Int
) {
    // The alternate style turns the list into one action: label and callback 0, with an empty "no"
    // that hides the second button.
    if (FeatureFlags.useAlternateBottomSheetStyle) {
        val yes = if (yesArray != null) yesArray[0] else null
        val no = ""
        val onYes = if (onClickArray != null) onClickArray[0] else null
        val onNo = null
        showBottomSheet(
            context, title, subTitle, description, yes, no, isCancelable,
            onYes, onNo, onCancel, false
        )
        return
    }

    val dialog = context.dialog
    dialog.setOnCancelListener { onCancel?.run() }
    dialog.setCancelable(isCancelable)
    dialog.setCanceledOnTouchOutside(isCancelable)
    // Window animations are set only on this path, not by the other sheet builders.
    dialog.window?.setWindowAnimations(R.style.DialogAnimation)

    val layoutId = R.layout.bottomsheet_dynamic_buttons
    val view = LayoutInflater.from(context).inflate(layoutId, null, false)

    val tvTitle = view.requireViewById<TextView>(R.id.tvBottomSheetTitle)
    tvTitle.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
    tvTitle.text = title

    val tvSubTitle = view.requireViewById<TextView>(R.id.tvBottomSheetSubTitle)
    tvSubTitle.visibility = if (TextUtils.isEmpty(subTitle)) View.GONE else View.VISIBLE
    tvSubTitle.text = subTitle

    val tvDescription = view.requireViewById<TextView>(R.id.tvBottomSheetDescription)
    tvDescription.visibility = if (TextUtils.isEmpty(description)) View.GONE else View.VISIBLE
    tvDescription.text = description

    val llActionButtons = view.requireViewById<LinearLayout>(R.id.llActionButtons)
    if (yesArray != null) {
        val count = yesArray.size
        // onClickArray and iconsArray are indexed in step with yesArray, so when present they need
        // at least as many entries.
        for (i in 0 until count) {
            // buttonStyle is used both as the wrapper theme and as the button's third constructor
            // argument.
            val themeWrapper = ContextThemeWrapper(context, buttonStyle)
            val button = androidx.appcompat.widget.AppCompatButton(themeWrapper, null, buttonStyle)
            // A button with an empty label is still added to the layout but stays hidden.
            button.visibility = if (TextUtils.isEmpty(yesArray[i])) View.GONE else View.VISIBLE
            button.text = yesArray[i]

            // A present icon goes at the start of the text. A null icon list leaves the button
            // without one.
            val drawable = iconsArray?.get(i)?.let { AppCompatResources.getDrawable(context, it) }
            button.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            button.setOnClickListener {
                dialog.dismiss()
                onClickArray?.get(i)?.run()
            }

            llActionButtons.addView(button)
        }
    }

    dialog.setContentView(view)
    dialog.show()
}

/**
 * An accent button gets a filled background with white text. Otherwise it gets a bordered
 * background with the secondary color.
 */
fun styleActionButton(button: Button, isAccent: Boolean) {
    if (isAccent) {
        button.setBackgroundResource(R.drawable.accent_button_ripple)
        button.setTextColor(ContextCompat.getColor(button.context, R.color.white))
    } else {
        button.setBackgroundResource(R.drawable.accent_button_border_ripple)
        button.setTextColor(ContextCompat.getColor(button.context, R.color.secondaryColor))
    }
}

fun applyStatusBarColor(statusColor: Int, activity: Activity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        val window = activity.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // Set whether or not the system bar icons should be White or Dark values.
        if (ColorUtils.calculateLuminance(statusColor) > 0.5) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Set Dark system views
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Clear Dark system views
                window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }

        window.statusBarColor = statusColor
    }
}

/**
 * Uses the first color's alpha as its weight, and the result is always opaque. Red at alpha 128
 * over blue gives ratio ≈0.502 and rgb(128,0,127), since toInt truncates.
 */
fun blendColors(firstColor: Int, secondColor: Int): Int {
    val ratio = Color.alpha(firstColor) / 255.0f
    val inverseRatio = 1 - ratio
    val r: Float = Color.red(firstColor) * ratio + Color.red(secondColor) * inverseRatio
    val g: Float = Color.green(firstColor) * ratio + Color.green(secondColor) * inverseRatio
    val b: Float = Color.blue(firstColor) * ratio + Color.blue(secondColor) * inverseRatio
    return Color.rgb(r.toInt(), g.toInt(), b.toInt())
}

/**
 * The check runs when the Runnable runs, not when it is made, so it uses the config at click time.
 */
fun callUsAction(context: BaseActivity): Runnable = Runnable {
    // A list of numbers is shown when there are several, or on tablets when the flag is on.
    // Otherwise the primary number is dialed.
    if (AppConfigHelper.hasMultiplePhones() || (FeatureFlags.offerCallOptions && AppUtils.isTablet(context))) {
        AppUtils.showListBottomSheet(
            context,
            context.getString(R.string.call_us),
            AppConfigHelper.getContactPhones(),
            "phone"
        )
    } else {
        AppUtils.dialPhoneNumber(context, AppConfigHelper.getPrimaryPhone())
    }
}

fun emailUsAction(context: BaseActivity): Runnable = Runnable {
    // Works like callUsAction, but without the tablet case.
    if (AppConfigHelper.hasMultipleEmails()) {
        AppUtils.showListBottomSheet(
            context,
            context.getString(R.string.email_us),
            AppConfigHelper.getContactEmails(),
            "email"
        )
    } else {
        AppUtils.sendEmail(context, AppConfigHelper.getPrimaryEmail(context))
    }
}

/**
 * A null list returns false, and so does an empty one. Otherwise it is true as soon as any entry
 * accepts the value.
 */
fun isValueAllowed(allowedValues: List<AllowedValue>?, value: String?): Boolean =
    allowedValues?.any { it.isValidValue(value) } == true

/**
 * The value must be exactly the largest length among the entries that accept it. If a matching
 * entry offers [10, 12], a 12-character value passes but a 10-character one fails.
 */
fun matchesAllowedLength(allowedValues: List<AllowedValue>?, value: String): Boolean =
    !allowedValues.isNullOrEmpty() && !TextUtils.isEmpty(value) && value.length == maxMatchingLength(
        allowedValues,
        value
    )

/**
 * Only entries whose isValidValue accepts the value add lengths. It returns 0 when none do, which
 * makes matchesAllowedLength false for any non-empty value.
 */
private fun maxMatchingLength(allowedValues: List<AllowedValue>, value: String): Int {
    var maxLength = 0
    allowedValues.forEach {
        val supportedLengths = it.supportedLengths
        if (supportedLengths != null && supportedLengths.isNotEmpty()) {
            for (len in supportedLengths) {
                if (maxLength < len && it.isValidValue(value)) {
                    maxLength = len
                }
            }
        } else if (maxLength < it.length && it.isValidValue(value)) {
            maxLength = it.length
        }
    }
    return maxLength
}

/**
 * Unlike maxMatchingLength it skips the validity check, giving the largest length any entry
 * allows. An empty list gives 0.
 */
fun maxAllowedLength(allowedValues: List<AllowedValue>): Int {
    var maxLength = 0
    allowedValues.forEach {
        val supportedLengths = it.supportedLengths
        if (supportedLengths != null && supportedLengths.isNotEmpty()) {
            for (len in supportedLengths) {
                if (maxLength < len) maxLength = len
            }
        } else if (maxLength < it.length) {
            maxLength = it.length
        }
    }
    return maxLength
}

fun hasAlphanumericFilter(allowedValues: List<AllowedValue>?): Boolean {
    if (allowedValues == null) return false
    return allowedValues.any {
        // Returns true if any entry's filter equals "Alphanumeric", ignoring case.
        ValueOrDefault.of(it.filter, "").get().equals(
            "Alphanumeric",
            ignoreCase = true
        )
    }
}

fun openUri(context: Context, uri: Uri) {
    try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = uri
        context.startActivity(intent)
    } catch (e: Exception) {
        com.orhanobut.logger.Logger.d("Exception")
    }
}

fun getDiagnosisHistory(prefs: AlrelioPreferences?): ArrayList<DiagnosisData>? {
    val prefName = "diagnosis_history_local"
    // A null prefs object returns null. Otherwise the list is read under a fixed key.
    return prefs?.get(prefName, DiagnosisData::class.java) as ArrayList<DiagnosisData>?
}
