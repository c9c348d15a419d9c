/*
 * Loads a product's model details and turns them into a two-level picker: colours first, then the
 * RAM+storage combinations that exist for each colour. loadModelDetails shows loading and starts
 * the getModelDetails call. onSuccess hides loading and passes the response to handleModelDetails,
 * which builds the options, picks the defaults and pushes both to the view. onFailure and onError
 * only show a generic message. Variant keys are option strings joined with "+", so a full key such
 * as Black+4GB+64GB must match the keys built from the server's own variant lists.
 */
package alrelio.android.consumer.upgrade.chooseVarient

import android.content.Context
import alrelio.android.consumer.R
import alrelio.android.consumer.base.network.SchedulerProvider2
import alrelio.android.consumer.base.presenter.BaseView2
import alrelio.android.consumer.data.source.ConsumerDataSource
import alrelio.android.consumer.insurance.models.SoldPlan
import alrelio.android.consumer.upgrade.chooseVarient.model.ModelDetails
import alrelio.android.consumer.upgrade.chooseVarient.model.ProductVariant
import alrelio.android.consumer.upgrade.chooseVarient.model.VariantChoice
import alrelio.android.consumer.util.ApiRequests
import alrelio.android.consumer.webservice.model.AlrelioResponse

class ChooseVariantPresenter(alrelioRepository: ConsumerDataSource,
                             schedulerProvider: SchedulerProvider2,
                             baseView: BaseView2,
                             context: Context) :
    ChooseVariantContract.ChooseVariantPresenter(alrelioRepository, schedulerProvider, baseView, context)
{
    /**
     * The input is non-null and the cast throws on a wrong type, so view is never null after
     * construction.
     */
    private val view: ChooseVariantContract.ChooseVariantView? = baseView as ChooseVariantContract.ChooseVariantView

    /**
     * Delegates unchanged to loadModelDetails.
     */
    fun reloadModelDetails(productId : Int, id: Long,isScreenDamaged: Boolean, planId: Int, soldPlan: SoldPlan?) {
        loadModelDetails(productId, id,isScreenDamaged, planId,soldPlan)
    }
    fun loadModelDetails(productId: Int, id : Long,isScreenDamaged: Boolean, planId: Int, soldPlan: SoldPlan? ) {
        view?.showLoading()
        val hashMap = HashMap<String, Any>()
        hashMap["ConsumerProductID"] = productId
        hashMap["id"] = id
        hashMap["IsScreenDamaged"] = isScreenDamaged
        hashMap["PlanID"] = planId
        // SoldPlan is the only optional key; it is left out of the request map when null.
        if (soldPlan != null) {
            hashMap["SoldPlan"] = soldPlan
        }
        // The disposable returned by createApiCall is added here, and compositeDisposable is also
        // passed into the call itself.
        compositeDisposable.add(ApiRequests.createApiCall("getModelDetails",
            dataSource.getModelDetails(hashMap),
            schedulerProvider, this, compositeDisposable)
        )
    }


    /**
     * Loading is hidden for every tag, but only getModelDetails is handled; the unchecked cast
     * assumes its data is ModelDetails.
     */
    override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
        view?.hideLoading()
        when (callTag) {
            "getModelDetails"-> handleModelDetails(response as AlrelioResponse<ModelDetails>?)
        }
    }

    override fun onFailure(callTag: String, response: AlrelioResponse<*>, map: HashMap<String, Any>?) {
        view?.hideLoading()
        // Any exception thrown while showing the message is caught and printed.
        try {
            showGenericError()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(s: String?, throwable: Throwable?, map: HashMap<String, Any>?) {
        super.onError(s, throwable, map)
        showError(true, null)
    }

    /**
     * The only caller passes showToast true and a null title, so this always shows the generic
     * string.
     */
    private fun showError(showToast: Boolean, title: String?) {
        if (view != null) {
            view.hideLoading()
            if (showToast) view.showMessage(if (title.isNullOrEmpty())
                context.getString(R.string.something_went_wrong) else title, true)
        }
    }

    private fun handleModelDetails(response: AlrelioResponse<ModelDetails>?) {
        // A null response or null data returns here without changing the view.
        val details = response?.data ?: return

        // Colours are labelled by name only if every colour has one; a single missing name
        // switches all labels to hex codes. A null colour list gives false.
        val hasTitles = details.colours?.all { it.name.isNullOrEmpty().not() } ?: false
        val variants1 = details.colours?.map {
            VariantChoice(if (hasTitles) it.name else it.hexCode, 0)
        }
        // Maps each joined variant key to its ProductVariant; empty or null keys are skipped, and
        // a later duplicate key replaces an earlier one.
        val variantDesc = HashMap<String?, ProductVariant>()
        details.variants?.filterNotNull()?.forEach {
            val variantKey = it.variants?.joinOptions()
            if (variantKey.isNullOrEmpty().not()) {
                variantDesc[variantKey] = it
            }
        }

        // Builds the cross product of non-empty RAM and storage values: RAM [4GB, 6GB] with
        // storage [64GB] gives 4GB+64GB and 6GB+64GB. Only a null RAM list falls back to the
        // storage values, which are then used unfiltered; an empty RAM list yields no options.
        val variants2 = details.ram?.filter { it.isNullOrEmpty().not() }
            ?.flatMap { ram ->
                details.storage?.filter { it.isNullOrEmpty().not() }
                    ?.map { rom -> "$ram+$rom" } // Join each ram option with each rom option
                    ?: listOf(ram) // If the rom list is null, keep the ram option alone
            }
            ?.map { VariantChoice(it, 0) }
            ?: details.storage?.map { VariantChoice(it, 0) }

        // Defaults are found by comparing each choice's toString() with the default keys; no match
        // leaves null.
        val v1NotSelected = variants1?.firstOrNull {
            details.defaultKeys?.colour == it.toString()
        }
        val v2NotSelected = variants2?.firstOrNull {
            // Missing default parts are dropped before joining, so RAM 4GB with a null storage
            // gives the key 4GB.
            val variantKey = listOf(details.defaultKeys?.ram, details.defaultKeys?.storage).filterNotNull().joinOptions()
            variantKey == it.toString()
        }

        val mapping1 = variants1?.associate { // for each first-level variant, keep the options that have a product variant
            it to (variants2?.filter { item ->
                variantDesc.containsKey(listOf(it.toString(), item.toString()).joinOptions())
            } ?: emptyList())
        } ?: emptyMap()
        // Colours with no available combination are removed from the picker.
        val filteredMap = mapping1.filterValues { it.isNotEmpty() }
        val v2List = filteredMap[v1NotSelected]
        // If the default combination is not offered for the default colour, that colour's first
        // combination is chosen instead. If the default colour has no entry, the default
        // combination is kept as it is.
        val v2Selected = if (v2List != null && !v2List.contains(v2NotSelected)) filteredMap[v1NotSelected]?.get(0) else v2NotSelected

        // The selection is sent before the option lists.
        view!!.onVariantSelected(v1NotSelected, v2Selected)
        view.showVariants(filteredMap, variantDesc, details)
    }

    /**
     * Joins with "+", e.g. [Black, 4GB+64GB] becomes Black+4GB+64GB; a null element becomes the
     * text null.
     */
    private fun List<String?>.joinOptions() = joinToString("+")

    private fun showGenericError() {
        view?.showMessage(context.getString(R.string.something_went_wrong), true)
    }

}
