/*
 * Helpers that filter, search and reshape lists of plan groups, their plan details and enrollment
 * records, mostly by reading flags in each detail's plan config. Nearly all list helpers accept a
 * null receiver and return an empty list, false or null; findPlanDetail instead throws when
 * nothing matches. Many helpers build on getAllPlanDetails, which flattens every group's
 * planObject in group order, and the diagnostics checks start from getDiagnosticsDetail. Other
 * helpers keep state in step: plan groups and the default device product are stored through Hawk,
 * and saveProduct stores the product's date of purchase alongside it. The last helpers build
 * purchase request params and pick the screen to open after a purchase.
 */
@file:JvmName("PlanUtils")

package alrelio.android.consumer.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import alrelio.android.consumer.R
import alrelio.android.consumer.android.AlrelioApp
import alrelio.android.consumer.base.activity.BaseActivity
import alrelio.android.consumer.common.config.FeatureFlags
import alrelio.android.consumer.common.webView.WebViewActivity
import alrelio.android.consumer.data.AlrelioPreferences
import alrelio.android.consumer.data.models.ConsumerProduct
import alrelio.android.consumer.data.models.EnrollmentPlanDetail
import alrelio.android.consumer.data.models.PaymentPurchaseResponse
import alrelio.android.consumer.data.models.RequiredPaymentParams
import alrelio.android.consumer.insurance.models.ActivationCode
import alrelio.android.consumer.insurance.models.ActivationInfo
import alrelio.android.consumer.insurance.models.PlanDetail
import alrelio.android.consumer.insurance.models.PlanDocument
import alrelio.android.consumer.insurance.models.PlanGroup
import alrelio.android.consumer.insurance.models.PlanPriceModel
import alrelio.android.consumer.insurance.models.PlanTypeWrapper
import alrelio.android.consumer.insurance.models.SoldPlan
import alrelio.android.consumer.insurance.planActivation.PlanActivatedActivity
import alrelio.android.consumer.insurance.planPurchase.PurchaseSuccessfulActivity
import alrelio.android.consumer.payment.util.getExtra

/**
 * A group is kept only when canBePurchased() and isPurchaseAllowed both hold; a null receiver
 * gives an empty list, so callers can chain without null checks.
 */
fun List<PlanGroup>?.getPurchasablePlanGroups(): List<PlanGroup> {
    return this?.filter { it.canBePurchased() && it.isPurchaseAllowed } ?: emptyList()
}

/**
 * Returns null, not an empty wrapper, when no purchasable group has this type. The thumbnail comes
 * from the first match in list order: groups [A Secure, B Protect, C Secure] with "Secure" give a
 * wrapper over [A, C] with A's thumbnail. Unlike groupPlanTypeWrappers, nothing is sorted here.
 */
fun List<PlanGroup>?.getPlanTypeWrapper(groupPlanType: String): PlanTypeWrapper? {
    val filteredGroupings = getPurchasablePlanGroups().filter { it.groupPlanType == groupPlanType }

    return if (filteredGroupings.isNotEmpty())
        PlanTypeWrapper(
            groupPlanType,
            filteredGroupings[0].planGroupThumbNailImage,
            filteredGroupings
        )
    else
        null
}

fun List<PlanGroup>?.getPlanTypeWrappers(): List<PlanTypeWrapper> {
    // Purchasability is filtered first, so unpurchasable groups never appear in any wrapper.
    return getPurchasablePlanGroups().groupPlanTypeWrappers()
}

/**
 * true keeps groups with at least one customizable detail and false keeps groups with none, so
 * each group lands in exactly one of the two results. A detail whose config or flag is null counts
 * as not customizable.
 */
fun List<PlanGroup>?.getCustomizablePlanGroups(isCustomizable: Boolean): List<PlanGroup> {
    return this?.filter {
        val hasCustomizablePlans =
            it.planObject.any { planDetail -> planDetail.planConfig?.isPlanCustomizable == true }
        if (isCustomizable) hasCustomizablePlans else !hasCustomizablePlans
    } ?: emptyList()
}

fun List<PlanGroup>?.getFirstCustomizablePlanGroup(): PlanGroup? {
    return getCustomizablePlanGroups(true).firstOrNull()
}

fun PlanGroup?.getFirstCustomizablePlanDetail(): PlanDetail? {
    // A null group, a null planObject or no customizable detail all give null.
    return this?.planObject?.firstOrNull { it.planConfig?.isPlanCustomizable == true }
}

fun PlanGroup?.hasPurchasableDetail(): Boolean {
    // Status -2 and isPurchasedAllowed == true must hold on the same detail; a detail meeting only
    // one of them does not count.
    return this?.planObject?.any { it.status == -2 && it.planConfig?.isPurchasedAllowed == true } ?: false
}

fun List<PlanGroup>?.hasCustomizablePlanDetail(): Boolean {
    // The == true folds a null result from a missing planObject into false, so a group without
    // details never makes this true.
    return this?.any { group ->
        group.planObject?.any { planDetail -> planDetail.planConfig?.isPlanCustomizable == true } == true
    } ?: false
}

fun List<PlanGroup>?.hasNonCustomizablePlanDetail(): Boolean {
    // A detail with a missing config or null flag counts as non-customizable here, so one list can
    // make both this and hasCustomizablePlanDetail true.
    return this?.any { group ->
        group.planObject?.any { planDetail ->
            planDetail.planConfig?.isPlanCustomizable != true
        } == true
    } ?: false
}

fun PlanDetail?.hasPendingStatus(): Boolean {
    // A null receiver gives false, since a null status matches none of -2, 0 or 2.
    return this?.status == -2 || this?.status == 0 || this?.status == 2
}

fun List<PlanTypeWrapper?>?.getAllPurchasableDetails(): List<PlanDetail> {
    val allPurchasableDetails = ArrayList<PlanDetail>()
    // Null wrappers are skipped; the result keeps wrapper order and, inside each wrapper, the
    // order its getAllPlanDetails returns.
    this?.forEach { planTypeWrapper ->
        allPurchasableDetails.addAll(
            planTypeWrapper?.getAllPlanDetails()?.filter {
                it.planConfig?.isPurchasedAllowed == true
            } ?: emptyList()
        )
    }
    return allPurchasableDetails
}

fun List<PlanGroup>?.groupPlanTypeWrappers(): List<PlanTypeWrapper> {
    if (this == null) return emptyList()
    // Sorting by the key from PlanGroupIdExtractorAlt.groupOf runs before groupBy, whose map keeps
    // keys in first-appearance order, so wrappers follow their lowest-sorted group and take its
    // thumbnail. Keys Protect:1, Secure:2, Protect:3 give Protect [1, 3], then Secure [2].
    return this.let {
        planGroups->
        planGroups
            .sortedBy { planGroup ->
                return@sortedBy PlanGroupIdExtractorAlt.groupOf(planGroup)
            }
            .groupBy { planGroup ->
                return@groupBy planGroup.groupPlanType
            }
            .map { entry ->
                return@map PlanTypeWrapper(
                    entry.key,
                    entry.value[0].planGroupThumbNailImage,
                    entry.value
                )
            }
            .toList()
    }
}

fun List<PlanGroup>?.getGroupIdsByPlanType(planType: String): List<Int> {
    // Matches the type exactly and case-sensitively, unlike getPlanTypeTabName; ids are returned
    // in list order and repeats are kept.
    return this?.filter {
        it.groupPlanType == planType
    }?.map {
        it.group
    } ?: emptyList()
}

//returns the string id for the groupPlanType passed, or -1 if it is unknown
fun getPlanTypeTabName(planType: String?): Int {
    // Both sides are lowercased, so "SECURE" and "secure" map to the same tab; a null type falls
    // through to -1, which callers must check before using the result as a resource id.
    return when (planType?.lowercase()) {
        "Secure".lowercase() -> R.string.extended_warranty_tab
        "Protect".lowercase() -> R.string.protect_tab
        "Buyback".lowercase() -> R.string.buyback_tab
        "Custom".lowercase() -> R.string.custom_tab
        else -> -1
    }
}

fun List<PlanGroup>?.hasRequiresProductPurchaseCost(): Boolean {
    return this?.any { planGroup ->
        planGroup.planObject?.any { planDetail -> planDetail.planConfig?.isRequiresProductPurchaseCost == true } == true
    } ?: false
}

fun List<PlanGroup>?.hasHideDevicePurchaseDate(): Boolean {
    // Reads the detail's own isHideDevicePurchaseDate() rather than a plan config flag.
    return this?.any { it.planObject?.any { planDetail -> planDetail.isHideDevicePurchaseDate() } == true } ?: false
}

fun List<PlanGroup>?.hasAllowPlanCreation(): Boolean {
    return this?.any {
        it.planObject?.any { planDetail -> planDetail.isAllowPlanCreation == true } == true
    } ?: false
}

fun List<PlanGroup>?.hasRequiresSoldPlanDop(): Boolean {
    return this?.any {
        it.planObject?.any { planDetail -> planDetail.planConfig?.isRequiresSoldPlanDOP == true } == true
    } ?: false
}

fun List<PlanGroup>?.hasRequiresMirrorTest(): Boolean {
    return this?.any {
        it.planObject?.any { planDetail -> planDetail.planConfig?.isRequiresMirrorTest == true } == true
    } ?: false
}

fun List<PlanGroup>?.getRequiresDateOfPurchaseDetails(): List<PlanDetail> {
    // Searches details from every group, in group order.
    return this.getAllPlanDetails().filter { it.planConfig?.requiresDateOfPurchase == true }
}

fun List<PlanGroup>?.getAllPlanDetails(): List<PlanDetail> {
    // A null planObject inside the list is not guarded here, unlike getPlanDetailsFlattened.
    return this?.flatMap { it.planObject } ?: emptyList()
}

fun Array<PlanGroup>?.getPlanDetails(): List<PlanDetail> {
    return this?.flatMap { it.planObject } ?: emptyList()
}


fun List<PlanDetail>?.toActivationCodes(): List<ActivationCode> {
    // Every detail yields one code, including those with empty codes; a null group becomes 0.
    return this?.map { planDetail -> ActivationCode(planDetail.planActivationCode, planDetail.group ?: 0) } ?: emptyList()
}

fun List<PlanGroup>?.getActivationCodes(): List<ActivationCode> {
    return this.getAllPlanDetails().toActivationCodes()
}

fun List<PlanGroup>?.getInvoiceInstructions(): String {
    return this.getAllPlanDetails().getFirstInvoiceInstructions()
}

fun List<PlanDetail>?.getFirstInvoiceInstructions(): String {
    // Skips details whose instructions are null or empty and returns "" when none qualify;
    // getActivationCodeInstructions below runs the same search but returns null instead.
    return this?.firstOrNull { !it.planConfig?.invoiceInstructions.isNullOrEmpty() }?.planConfig?.invoiceInstructions ?: ""
}

fun List<PlanGroup>?.getActivationCodeInstructions(): String? {
    return this.getAllPlanDetails()
        .firstOrNull { !it.planConfig?.activationCodeInstructions.isNullOrEmpty() }?.planConfig?.activationCodeInstructions
}

fun List<PlanGroup>?.getPlanIds(): List<Int> {
    // A missing id becomes 0, so the result has one entry per detail and may hold zeros.
    return this.getAllPlanDetails().map { it.planID ?: 0 }
}

fun List<PlanGroup>?.getFirstPlanDetails(): List<PlanDetail> {
    // Groups with no details are dropped before first() is called, so the result can be shorter
    // than the group list.
    return this?.filter { !it.planObject.isNullOrEmpty() }?.map { it.planObject.first() } ?: emptyList()
}

fun List<PlanGroup>?.getActivationInfo(): ActivationInfo? {
    return this.getAllPlanDetails().firstOrNull { it.planConfig?.activationInfo != null }?.planConfig?.activationInfo
}

fun List<PlanGroup>?.getComplimentaryGroup(): PlanGroup? {
    // Only groups with groupStatus -2 are considered; the first of those with any complimentary
    // detail wins.
    return this?.filter { it.groupStatus == -2 }?.firstOrNull { planGroup ->
        planGroup.planObject?.any { planDetail -> planDetail?.planConfig?.isComplimentary == true } == true
    }
}

fun PlanGroup?.getComplimentaryDetail(): PlanDetail? {
    return this?.planObject?.firstOrNull { it?.planConfig?.isComplimentary == true }
}

fun List<PlanDetail>?.getComplimentaryAllowedDetail(): PlanDetail? {
    // Both flags must be true on the same detail; the first such detail in list order is returned.
    return this?.firstOrNull { planDetail ->
        planDetail.planConfig?.isComplimentary == true && planDetail.isAllowPlanCreation == true
    }
}

fun List<PlanGroup>?.getNonComplimentaryCreatableDetail(): PlanDetail? {
    // Selects details that allow plan creation and whose isComplimentary flag is true, the same
    // test as getComplimentaryAllowedDetail but searched across every group's details.
    return this.getAllPlanDetails().firstOrNull { planDetail ->
        planDetail.isAllowPlanCreation == true && planDetail.planConfig?.isComplimentary == true
    }
}

fun List<PlanGroup>?.getDiagnosticsDetail(): PlanDetail? {
    // A detail qualifies only with at least one diagnostics entry; a missing config or list counts
    // as size 0.
    return this.getAllPlanDetails().firstOrNull { planDetail ->
        (planDetail.planConfig?.diagnosticsTest?.size ?: 0) > 0
    }
}

fun List<PlanGroup>?.hasMirrorTestDiagnostic(): Boolean {
    // When no detail has diagnostics the null receiver makes the check false.
    return this.getDiagnosticsDetail().isMirrorTestDiagnosticDetail()
}

fun PlanDetail?.isMirrorTestDiagnosticDetail(): Boolean {
    // A one-entry list gives false even when that entry is "MirrorTest", which
    // isSingleMirrorTestDetail covers. Longer lists need an exact, case-sensitive match:
    // ["MirrorTest","Battery"] is true, ["mirrortest","Battery"] is false.
    return if (this?.planConfig?.diagnosticsTest?.size == 1)
        false
    else
        this?.planConfig?.diagnosticsTest?.contains("MirrorTest") == true
}

fun ArrayList<PlanGroup>?.getFirstDetailFromGroups(): PlanDetail? {
    return this.getAllPlanDetails().firstOrNull()
}

fun ArrayList<PlanGroup>?.getPlanIdsFromGroups(): List<Int> {
    // Gives the same ids as getPlanIds, with missing ids as 0.
    return this?.flatMap { it.planObject }?.map { it.planID ?: 0 } ?: emptyList()
}

fun PlanDetail?.hasIbanField(): Boolean {
    // The field name must equal "IBAN" ignoring case; a missing config or field list gives false.
    return this?.planConfig?.requiredFiledsForActivation
        ?.any { it.fieldName.equals("IBAN", ignoreCase = true) } == true
}

fun List<PlanGroup>?.getFirstPlanPrice(): Double {
    // Skips details whose price is null or not above zero, so the first positive price wins and
    // 0.0 means none was found.
    return this.getAllPlanDetails().firstOrNull { (it.planPrice ?: 0.0) > 0 }?.planPrice ?: 0.0
}

fun List<PlanGroup>?.hasIbanFieldGroup(): Boolean {
    return this?.any { group ->
        group.planObject?.any { planDetail -> planDetail.hasIbanField() } == true
    } ?: false
}

fun List<PlanGroup>?.hasSkipEligibilityCheckGroup(): Boolean {
    return this?.any { group ->
        group.planObject?.any { planDetail -> planDetail?.planConfig?.isSkipEligibilityCheck == true } == true
    } ?: false
}

fun List<PlanGroup>?.hasRequiresDateOfPurchaseGroup(): Boolean {
    return this?.any { group ->
        group.planObject?.any { planDetail -> planDetail?.planConfig?.requiresDateOfPurchase == true } == true
    } ?: false
}

fun PlanDetail?.requiresDateOfPurchase(): Boolean {
    return this?.planConfig?.requiresDateOfPurchase == true
}

fun PlanDetail?.requiresInvoiceOfDevice(): Boolean {
    return this?.planConfig?.requiresInvoiceOfDevice == true
}

fun PlanDetail?.requiresProductPurchaseCost(): Boolean {
    return this?.planConfig?.isRequiresProductPurchaseCost == true
}

fun List<PlanGroup>?.hasSingleMirrorTestDiagnostic(): Boolean {
    return this.getDiagnosticsDetail().isSingleMirrorTestDetail()
}

fun List<PlanGroup>?.hasNonMirrorTestDiagnostic(): Boolean {
    return this.getDiagnosticsDetail().isNonMirrorTestDiagnostic()
}

fun PlanDetail?.isSingleMirrorTestDetail(): Boolean {
    // Only a one-entry list can match, and the comparison ignores case.
    return if (this?.planConfig?.diagnosticsTest?.size == 1)
        this?.planConfig?.diagnosticsTest?.get(0).equals("MirrorTest", ignoreCase = true)
    else
        false
}

fun PlanDetail?.isNonMirrorTestDiagnostic(): Boolean {
    val diagnosticsTest = this?.planConfig?.diagnosticsTest
    // A missing or empty list means no diagnostics, so false.
    if (diagnosticsTest.isNullOrEmpty())
        return false

    // Any list of two or more entries counts even if MirrorTest is among them; with one entry it
    // counts only when that entry is not MirrorTest, ignoring case. ["MirrorTest"] gives false,
    // ["Battery"] true, ["MirrorTest","Battery"] true.
    return if (diagnosticsTest.size > 1)
        true
    else
        !diagnosticsTest[0].equals("MirrorTest", ignoreCase = true)
}

fun PlanDetail?.requiresMirrorTest(): Boolean {
    return this?.planConfig?.isRequiresMirrorTest == true
}

fun List<PlanDetail>?.clearActivationCodes() {
    // Mutates the details in place, setting each code to "" rather than removing the detail.
    this?.forEach { it.planActivationCode = "" }
}

fun List<PlanGroup>?.hasVoucherValidationGroup(): Boolean {
    return this?.any { group ->
        group.planObject?.any { planDetail -> planDetail.planConfig?.isRequiresVoucherValidation == true } == true
    } ?: false
}

fun noneTrue(
    hasCustomizable: Boolean,
    hasAllowPlan: Boolean,
    hasSoldDop: Boolean,
    hasMirror: Boolean,
    hasHideDate: Boolean
): Boolean {
    // True only when all five flags are false.
    return !hasCustomizable && !hasAllowPlan && !hasSoldDop && !hasMirror && !hasHideDate
}

fun getGridSpanCount(isCustomizable: Boolean): Int {
    // 12 columns only when the wide-layout flag and isCustomizable are both on; every other
    // combination gives 8.
    return if (FeatureFlags.isWideLayout && isCustomizable) 12 else 8
}

fun getSavedPlanGroups(): ArrayList<PlanGroup> {
    // Reads what savePlanGroups stored under "planGroups", falling back to a new empty list when
    // nothing is stored.
    return com.orhanobut.hawk.Hawk.get("planGroups", arrayListOf())
}

fun ArrayList<PlanGroup>?.savePlanGroups() {
    // Overwrites the stored list with the receiver as given, including null.
    com.orhanobut.hawk.Hawk.put("planGroups", this)
}

fun isCurrentUserAllowed(activity: Activity?): Boolean {
    // Returns on the first model equal to the device's model; a null model list gives false.
    val eligibleModels = AppConfigHelper.getKotakPlanModels()
    val deviceIdentifier = DeviceIdentifier.getInstance(activity)
    eligibleModels?.let { models ->
        for (model in models) {
            if (deviceIdentifier?.getModel() == model)
                return true
        }
    }
    return false
}

fun saveDateOfPurchase(dateOfPurchase: String?) {

    // Null or empty input leaves the stored product untouched.
    if (dateOfPurchase.isNullOrEmpty())
        return

    val product = AlrelioApp.getDefaultDeviceProduct()
    product?.let {
        it.dateOfPurchase = dateOfPurchase
        // Writes back through saveProduct so the app's default product and the stored date of
        // purchase change together.
        it.saveProduct()
    }

}

fun saveProductPurchaseCost(productPurchaseCost: String?) {

    // Null or empty input leaves the stored product untouched.
    if (productPurchaseCost.isNullOrEmpty())
        return

    val product = AlrelioApp.getDefaultDeviceProduct()
    product?.let {
        try {
            // If the value does not parse as a double the error is logged and saveProduct is
            // skipped, since it sits after the conversion inside the try.
            it.productPurchaseCost =
                ValueOrDefault.orDefault(productPurchaseCost, "0").get().toDouble()
            it.saveProduct()
        } catch (e: NumberFormatException) {
            com.orhanobut.logger.Logger.e(e, e.message)
        }
    }
}


fun ConsumerProduct?.refreshIfSameProduct(
    alrelioPref: AlrelioPreferences?,
    newDefaultDeviceProduct: ConsumerProduct?
) {
    val currentDefDeviceProduct = AlrelioApp.getDefaultDeviceProduct()
    // The receiver is saved only when it is non-null and the current default and the new product
    // share a consumerProductID; otherwise nothing is written. The receiver is saved, not
    // newDefaultDeviceProduct.
    if (currentDefDeviceProduct != null && this != null &&
        newDefaultDeviceProduct != null && currentDefDeviceProduct.consumerProductID ==
        newDefaultDeviceProduct.consumerProductID
    ) {
        this.saveProduct()
        AppUtils.saveDeviceIdentifiers(this, alrelioPref)
    }
}

fun ConsumerProduct?.saveProduct() {
    AlrelioApp.setDefaultDeviceProduct(this)
    // A null receiver clears the default product and stores "" under "DateOfPurchase".
    com.orhanobut.hawk.Hawk.put("DateOfPurchase", if (this == null) "" else this.dateOfPurchase)
}

// Opens the partner bank's account page for this product's model
fun ConsumerProduct?.openPartnerBankAccount(activity: Activity?, finishCurrentActivity: Boolean) {

    val deviceIdentifier = DeviceIdentifier.getInstance(activity)
    val hashedIMEI = deviceIdentifier?.getImei()
    var productName = this?.productName
    val productModels = this?.product
    // Use embedded object if main entity is missing
    if (productName.isNullOrEmpty() && productModels != null)
        productName = productModels.productName
    // Cannot proceed without modelName
    if (productName.isNullOrEmpty())
        return
    // Every space is removed, e.g. "Model X 5" becomes "ModelX5".
    val formattedModelName = productName.replace(" ", "")
    val mustWebUrl =
        ("https://bank-partner.example/savings/?Source=DevicePartner" + "&Banner=AppPartner-" + hashedIMEI + "&pubild=" + formattedModelName)
    activity?.let {
        it.startActivity(
            WebViewActivity.newIntent(
                it,
                mustWebUrl,
                "",
                "Create Partner Bank Account",
                true,
                true,
                true,
                false,
                false
            )
        )
    }
    // The calling activity is finished whether or not it opened the web view; with
    // finishCurrentActivity, a "finishActivity" event is also posted through RxBus2.
    activity?.finish()
    if (finishCurrentActivity)
        RxBus2.post("finishActivity", true)
}

fun ArrayList<EnrollmentPlanDetail>?.filterActiveEnrollments(): ArrayList<EnrollmentPlanDetail> {
    // Null or empty input returns a new empty list, so callers always get a mutable list.
    if (this.isNullOrEmpty()) return arrayListOf()
    return ArrayList(this.filter {
        // Keeps non-null entries with status 1 whose groupSoldPlanStatus is null, 1 or -5; a
        // status-1 entry with group status -3 goes to filterPendingEnrollments instead.
        it != null && it.status == 1 && (it.groupSoldPlanStatus == null || it.groupSoldPlanStatus in listOf(1, -5))
    })
}

fun ArrayList<EnrollmentPlanDetail>?.filterPendingEnrollments(): ArrayList<EnrollmentPlanDetail> {
    if (this.isNullOrEmpty()) return arrayListOf()
    // An entry matches by status 1 with groupSoldPlanStatus -3, or by status -4, 3 or 4 alone;
    // null entries fail both tests.
    return ArrayList(this.filter {
        (it != null && it.status == 1 && it.groupSoldPlanStatus == -3) ||
                it?.status in listOf(-4, 3, 4)
    })
}

fun ArrayList<EnrollmentPlanDetail>?.filterByStatusMinus3(): ArrayList<EnrollmentPlanDetail> {
    if (this.isNullOrEmpty()) return arrayListOf()
    return ArrayList(this.filter { it?.status == -3 })
}

fun ArrayList<EnrollmentPlanDetail>?.filterCompletedEnrollments(): ArrayList<EnrollmentPlanDetail> {
    if (this.isNullOrEmpty()) return arrayListOf()
    // Matches statuses 8, 9, 2 and 0; null entries never match.
    return ArrayList(this.filter { it?.status in listOf(8, 9, 2, 0) })
}

fun ArrayList<EnrollmentPlanDetail>?.filterByStatusMinus6(): ArrayList<EnrollmentPlanDetail> {
    if (this.isNullOrEmpty()) return arrayListOf()
    return ArrayList(this.filter { it?.status == -6 })
}

fun ArrayList<EnrollmentPlanDetail>?.filterByStatus10(): ArrayList<EnrollmentPlanDetail> {
    if (this.isNullOrEmpty()) return arrayListOf()
    return ArrayList(this.filter { it?.status == 10 })
}

fun ArrayList<EnrollmentPlanDetail>?.setFeStatus(value: String?) {
    // Mutates every non-null entry in place.
    this?.forEach { it?.FEStatus = value }
}

fun ArrayList<PlanGroup>?.getPlanDetailsFlattened(): List<PlanDetail> {
    // Null groups and null planObject lists add nothing instead of failing.
    return this?.flatMap { it?.planObject ?: ArrayList() } ?: emptyList()
}

fun ArrayList<EnrollmentPlanDetail>?.hasActionableEnrollment(): Boolean {
    return this?.any {
        // Status 1 counts here but is not among the completed statuses in
        // filterCompletedEnrollments.
        it?.status in listOf(0, 1, 2, 8, 9)
    } ?: false
}

fun PlanDetail?.hasAddressField(): Boolean {
    // Substring, case-sensitive match, so any field name containing "ConsumerAddress" counts.
    return this?.planConfig?.requireFieldsForPurchasesList?.any {
        it.FieldName?.contains("ConsumerAddress") == true
    } == true
}

fun RequiredPaymentParams?.getStateName(stateCode: Int): String {
    // Gives "" when the params are null or no state has that code.
    return this?.states?.firstOrNull { it.stateCode == stateCode }?.state ?: ""
}

fun ArrayList<PlanGroup>?.hasPurchaseAllowedGroup(): Boolean {
    return this?.any { it.isPurchaseAllowed } ?: false
}

fun ArrayList<PlanGroup>?.getPurchasableGroupsExcept(excludeGroup: PlanGroup?): List<PlanGroup> {
    // Excludes by group id, so every group sharing the excluded id is dropped, and a null
    // exclusion keeps all; the sort uses PlanGroupIdExtractor, not the Alt extractor used in
    // groupPlanTypeWrappers.
    return this?.asSequence()
        ?.filterNotNull()
        ?.filter { excludeGroup == null ||
                it.group != excludeGroup.group
        }
        ?.filter { it.isPurchaseAllowed }
        ?.sortedBy { PlanGroupIdExtractor.groupOf(it) }
        ?.toList()
        ?: emptyList()
}

fun ArrayList<PlanGroup>?.excludeCustomGroups(): List<PlanGroup>? {
    // Matches "Custom" ignoring case; groups with a null type are kept, and the result is null
    // only for a null receiver.
    return this?.filter { !it?.groupPlanType.equals("Custom", true) }
}

fun ArrayList<PlanGroup>?.setDiagnosticsTestForGroup(diagnosticsTest: ArrayList<String>?, groupId: Int?) {
    // Only the first group with that id is changed; its details' configs all receive the given
    // list, null included.
    val group = this?.firstOrNull { it.group == groupId }
    group?.planObject?.forEach { it.planConfig?.diagnosticsTest = diagnosticsTest }
}

fun ArrayList<PlanGroup>?.applyPlanPrices(planPriceModels: ArrayList<PlanPriceModel>?): List<PlanGroup>? {
    // Details are updated in place and the same receiver list is returned.
    this?.forEach { group ->
        group.planObject.forEach { detail ->
            val priceModel = planPriceModels?.firstOrNull { it.planID == detail.planID }
            detail.applyPriceModel(priceModel)
        }
    }
    return this
}

fun PlanDetail?.applyPriceModel(priceModel: PlanPriceModel?) {
    if (this != null) {
        // Every field is reset even when no model matched: price 0.0, ids 0, currency "" and a
        // planPriceArray holding a single null entry.
        this.planPrice = priceModel?.planPrice ?: 0.0
        this.planPriceID = priceModel?.planPriceID ?: 0
        this.currencyCode = priceModel?.CurrencyCode ?: ""
        this.currencyID = priceModel?.currencyID ?: 0
        this.planPriceArray = listOf(priceModel)
    }
}

fun List<PlanGroup>?.hasInvoiceRequiredDetail(): Boolean {
    // Searches details from every group, in group order.
    return this.getAllPlanDetails().any { it.planConfig?.isRequiresInvoiceForActivation == true }
}

fun ArrayList<PlanDetail>?.assignSoldPlanIds(purchaseResponses: List<PaymentPurchaseResponse>?) {
    this?.forEach { detail ->
        if (detail != null) {
            // Details with no matching response get soldPlanID 0; when responses repeat a planID
            // the first wins.
            val soldPlanID = purchaseResponses?.firstOrNull { it?.planID == detail.planID }?.SoldPlanID
            detail.soldPlanID = soldPlanID ?: 0
        }
    }
}

fun ArrayList<PlanDocument>?.findDocumentByType(typeName: String): PlanDocument? {
    // Type names are compared ignoring case; the first match is returned.
    return this?.firstOrNull { it?.planDocumentType.equals(typeName, ignoreCase = true) }
}

fun List<PlanGroup>?.findPlanDetail(predicate: (PlanDetail) -> Boolean): PlanDetail {
    // Returns the first match in group order and, unlike the other helpers, throws
    // NoSuchElementException when none match, including for a null receiver.
    val planDetails = getAllPlanDetails()
    planDetails.forEach { detail ->
        if(predicate(detail)) {
            return detail
        }
    }
    throw NoSuchElementException("Collection contains no element matching the predicate.")
}

// True unless the repairs are used up on a non-Protect plan whose status is not 1, -2, 0 or 2
fun PlanDetail?.isRepairsExhausted(): Boolean {
    if (this == null) return false
    // Missing counts default to 0, so null counts look used up. Allowed 3, used 3, not Protect:
    // status 1 gives true, status 5 gives false; used 2 gives true for any status.
    return if ((noOfRepairsAllowed ?: 0) <= (noOfRepairsUsed ?: 0) && planType != "Protect")
        status in listOf(1, -2, 0, 2)
    else
        true
}

fun PlanGroup?.isComplimentaryNoAccountRequired(planDetail: PlanDetail?): Boolean {
    // All four conditions must hold; a null planDetail fails at the status check.
    return this?.canBePurchased() == true &&
            planDetail?.status == -2 &&
            planDetail.planConfig?.isComplimentary == true &&
            planDetail.planConfig?.isRequiresAccountCreation != true
}

fun buildPurchaseParams(
    consumerProduct: ConsumerProduct?,
    productPurchasedPlan: PlanDetail,
    dateOfPurchase: String,
    alrelioPref: AlrelioPreferences,
    context: Context
): HashMap<String, Any?>? {

    // A null product returns null before any params are built.
    val params = if (consumerProduct == null) return null
    else HashMap<String, Any?>()

    params["PlanID"] = productPurchasedPlan.planID
    params["ConsumerProductID"] = consumerProduct.consumerProductID
    params["ConsumerID"] = alrelioPref.getConsumerId()
    params["FirstName"] = alrelioPref.getString("ConsumerName")
    params["EmailID"] = alrelioPref.getString("ConsumerEmail")

    AppConfigHelper.putContactInfo(params, alrelioPref)

    // "DateOfPurchase" gets the current date from DateUtils2, while the dateOfPurchase argument
    // goes under "DeviceDateOfPurchase".
    params["DateOfPurchase"] = DateUtils2.logCurrentDate(context)
    params["DeviceDateOfPurchase"] = dateOfPurchase

    params["Status"] = 1
    params["Source"] = context.getString(R.string.rest_client_app_name)

    return params
}

@Suppress("UNCHECKED_CAST")
fun navigateAfterPurchase(
    body: HashMap<String, Any>,
    baseActivity: BaseActivity
) {
    val planArray = body.getExtra("PlanArray", ArrayList::class.java)
    val soldPlan = body.getExtra("SoldPlan", SoldPlan::class.java)

    // A missing or empty PlanArray stops before any navigation, and the activity is not finished.
    if (planArray.isNullOrEmpty()) return

    if (soldPlan != null) {
        // SoldPlan present → go to PlanActivatedActivity
        val intent = Intent(baseActivity, PlanActivatedActivity::class.java).apply {
            // The cast is unchecked, so every element is taken to be a PlanDetail.
            putParcelableArrayListExtra("PlanDetails", planArray as ArrayList<PlanDetail>)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        baseActivity.startActivity(intent)
        // The slide-up animation applies only to this transition.
        baseActivity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay)
        baseActivity.finish()
    } else {
        // else → go to PurchaseSuccessfulActivity.
        val context = baseActivity as Context
        val planGroup = body.getExtra("planGroup", PlanGroup::class.java)
        // Only the first plan in the array is passed on.
        val planDetail = planArray[0] as PlanDetail
        val consumerProduct = body.getExtra("ConsumerProduct", ConsumerProduct::class.java)
        val dateOfPurchase = body.getExtra("DateOfPurchase", String::class.java)
        // A missing country id becomes 0.
        val countryID = body.getExtra("CountryID", Int::class.java) ?: 0

        baseActivity.startActivity(
            PurchaseSuccessfulActivity.createIntent(
                context,
                planGroup,
                planDetail,
                consumerProduct,
                dateOfPurchase,
                countryID
            )
        )
        baseActivity.finish()
    }
}

fun PlanDetail?.isPlanDetailMatch(group: List<PlanGroup>?): PlanGroup? {
    // Returns the first group whose detail list contains this detail by equals; null when no group
    // does.
    return group?.firstOrNull { it.planObject?.contains(this) == true }
}
