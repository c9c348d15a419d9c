/*
 * Null-tolerant helpers for building adapter item lists, plus small checks on service requests,
 * purchase dates and invoice amounts, and localized action labels. The item builders wrap each
 * non-null element in an AdapterItem with a numeric view type, either one given by the caller or
 * one chosen by AppUtils.toViewItem. groupIssuesByCategory emits a header item before each
 * category's issues and resets each issue's selection state as it goes. getActionLabel maps an
 * action number to a string resource, resolved in the requested locale rather than the context's
 * current one.
 */
@file:JvmName("AppUtils2")

package alrelio.android.consumer.util

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import alrelio.android.consumer.R
import alrelio.android.consumer.android.AlrelioApp
import alrelio.android.consumer.common.adapters.AdapterItem
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest
import alrelio.android.consumer.service.models.serviceRequests.Issue
import java.math.BigInteger
import java.util.Locale

/**
 * A null outer collection gives an empty list. Otherwise the inner lists are joined in iteration
 * order.
 */
fun <T> flattenLists(collection: Collection<List<T>>?): List<T> {
    return collection?.flatten() ?: listOf()
}

/**
 * Always returns a new ArrayList: empty for null, or holding just the one value.
 */
fun <T> toMutableList(o: T?): ArrayList<T> {
    return if (o == null) {
        arrayListOf()
    } else {
        arrayListOf(o)
    }
}

/**
 * False when there is no default device product, no purchase date, or an empty date string.
 */
fun hasPurchaseDate(): Boolean {
    return AlrelioApp.getDefaultDeviceProduct()?.dateOfPurchase?.isNotEmpty() ?: false
}

/**
 * Take a list of some datasource and return a list of adapter-ready [AdapterItem]s.
 * Filter out null entries.
 * */
fun <T : Any> toAdapterItems(list: List<T?>?): List<AdapterItem> {

    // Both null and empty input return a new empty list before any mapping. The view type of each
    // item is decided by AppUtils.toViewItem.
    return if (list.isNullOrEmpty()) {
        arrayListOf()
    } else {
        list.filterNotNull().map {
            AppUtils.toViewItem(it)
        }
    }
}

/**
 * Filter out null entries.
 * */
fun toTypedItems(type: Int, list: List<*>?): List<AdapterItem> {
    // Only null short-circuits here, so an empty list maps to an empty result. Every remaining
    // element gets the same view type.
    return if (list == null) {
        listOf()
    } else {
        list.filterNotNull().map { AdapterItem(type, it) }
    }
}


/**
 * Take a data source and return a view-ready [AdapterItem]s.
 * */
fun <T> toAdapterItem(type: Int, o: T): AdapterItem = AdapterItem(type, o)


/**
 * Hash class name of a given class.
 * */
fun classHash(c: Class<*>): Int {
    // Adds two values. The first is the simple name's bytes read as a signed big-endian integer,
    // truncated to its low 32 bits. The second is 31 times the name's String hash. Both the
    // multiplication and the addition wrap on Int overflow.
    return BigInteger(c.simpleName.toByteArray()).toInt() + c.simpleName.hashCode() * 31
}

/**
 * Only service type IDs 49 and 44 count. A null request is false.
 */
fun isSpecialServiceRequest(request: ConsumerServiceRequest?): Boolean {
    return request !=null && (
            request.serviceTypeID == 49 ||
                    request.serviceTypeID == 44)
}

fun isNullOrEmpty(list: List<*>?): Boolean {
    return list == null || list.isEmpty()
}

/**
 * Returns the text before the first dot, e.g. "12.5.3" gives "12". With no dot the whole string
 * comes back, and null gives "".
 */
fun getFirstSegment(s: String?): String {
    return s?.substringBefore(".") ?: ""
}

// View type 1 is a category header, 2 is an issue of that category.
fun groupIssuesByCategory(issueList: ArrayList<Issue>):ArrayList<AdapterItem> {

    val adapterItems = ArrayList<AdapterItem>()

    // groupBy keeps categories in the order they first appear and issues in their original order.
    // A null category forms its own group, with a null header item.
    val issuesByCategory: Map<String?, List<Issue>> = issueList.groupBy { it.category }

    issuesByCategory.forEach { (category, issues) ->

        adapterItems.add(AdapterItem(1,category))

        // Each issue is changed in place: its selection is cleared and its display text is copied
        // from issue, so the caller's objects change too.
        issues.forEach { issue ->
            issue.isSelected = false
            issue.issueText = issue.issue
        }

        issues.forEach { adapterItems.add(AdapterItem(2,it)) }

    }

    return adapterItems
}

/**
 * The price must be strictly greater than the configured minimum. For example, "150.5" against 100
 * is true, while "100" is false. Empty, null or unparsable input such as "abc" returns false, and
 * the parse error is logged.
 */
fun isAmountAboveThreshold(price: String?): Boolean {
    if (!TextUtils.isEmpty(price)) {
        try {
            val priceDouble: Double = price?.toDouble() ?: 0.0
            val minInvoiceValue = AppConfigHelper.getMinimumInvoiceValue()
            if (priceDouble > minInvoiceValue) {
                return true
            }
        } catch (e: NumberFormatException) {
            com.orhanobut.logger.Logger.e(e.localizedMessage)
        }
    }
    return false
}

fun getActionLabel(value: Int, locale: Locale, context: Context): String? {
    var actionLabel: String? = null
    // A fresh Configuration carrying only the locale, so each label is looked up in that locale
    // regardless of the context's own.
    val configuration = Configuration()
    configuration.setLocale(locale)

    // Values 1 to 14 and 35 each pick one string resource. Any other value returns an empty string
    // rather than null.
    when (value) {
        1 -> {
            actionLabel = context.createConfigurationContext(configuration)?.getString(R.string.diagnose_action_util)
        }

        2 -> {
            actionLabel = context.createConfigurationContext(configuration)?.getString(R.string.book_repair_action_util)
        }

        3 -> {
            actionLabel = context.createConfigurationContext(configuration)?.getString(R.string.install_demo_action_util)
        }

        4 -> {
            actionLabel = context.createConfigurationContext(configuration)?.getString(R.string.maintenance_action_util)
        }

        5 -> {
            actionLabel = context.createConfigurationContext(configuration)?.getString(R.string.estimate_action_util)
        }

        6 -> {
            actionLabel = context.createConfigurationContext(configuration)?.getString(R.string.get_in_touch_action_util)
        }

        7 -> {
            actionLabel = context.createConfigurationContext(configuration)?.getString(R.string.track_action_util)
        }

        8 -> {
            actionLabel = context.createConfigurationContext(configuration)?.getString(R.string.faq_action_util)
        }

        9 -> {
            actionLabel = context.createConfigurationContext(configuration)?.getString(R.string.service_center_util)
        }
        10 -> {
            actionLabel = context.createConfigurationContext(configuration)?.getString(R.string.guide)
        }

        11 -> {
            actionLabel = context.createConfigurationContext(configuration)?.getString(R.string.community_connect)

        }
        12 -> {
            actionLabel = context.createConfigurationContext(configuration)?.getString(R.string.medion_youTube_kanal)
        }
        13 -> {
            actionLabel = context.createConfigurationContext(configuration)?.getString(R.string.medion_shop)
        }
        14 -> {
            actionLabel = context.createConfigurationContext(configuration)?.getString(R.string.raise_claim)
        }
        35 -> {
            actionLabel = context.createConfigurationContext(configuration)?.getString(R.string.crack_detection)
        }


        else -> actionLabel = ""
    }

    return actionLabel
}
