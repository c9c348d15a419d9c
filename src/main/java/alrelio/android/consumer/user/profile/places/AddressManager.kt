/*
 * AddressManager keeps the current country's list of address fields and uses it to build form
 * fields, to join addresses into one comma-separated line, and to copy form input back into a
 * ConsumerAddress. The field list comes first from the cached "countryWrapper" at construction, is
 * replaced when fetchCountries succeeds, and falls back to the bundled raw address_config when
 * that request fails or brings no fields. Replies come back through the AlrelioCallback methods
 * and are routed by request id, "fetchCountries" or "getStateCodes". State codes are cached under
 * "states", and the list is then passed on through insuranceHandler. Any screen attached as view
 * gets the loading and message calls.
 */
package alrelio.android.consumer.user.profile.places

import android.content.Context
import android.location.Address
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import io.reactivex.disposables.Disposable
import alrelio.android.consumer.R
import alrelio.android.consumer.android.AlrelioApp
import alrelio.android.consumer.base.network.SchedulerProvider2
import alrelio.android.consumer.base.presenter.BaseView2
import alrelio.android.consumer.data.AlrelioPreferences
import alrelio.android.consumer.data.models.AddressField
import alrelio.android.consumer.data.models.ConsumerAddress
import alrelio.android.consumer.data.models.CountryWrapper
import alrelio.android.consumer.data.source.ConsumerDataSource
import alrelio.android.consumer.insurance.InsuranceResponseHandler
import alrelio.android.consumer.insurance.models.State
import alrelio.android.consumer.ownership.models.DeviceDetailField
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest
import alrelio.android.consumer.service.models.track.RequestDetails
import alrelio.android.consumer.util.ApiRequests
import alrelio.android.consumer.util.AppConfigHelper
import alrelio.android.consumer.util.AppUtils
import alrelio.android.consumer.util.JsonAssetLoader
import alrelio.android.consumer.webservice.AlrelioCallback
import alrelio.android.consumer.webservice.model.AlrelioResponse

/**
 * Implements AlrelioCallback so that ApiRequests can report every request made here back to this
 * object.
 */
class AddressManager(private val context: Context?, private val dataStore: AlrelioPreferences?) :
    AlrelioCallback {
    /**
     * Stays null when there is no network at construction, and fetchCountries then sends nothing
     * because serviceCaller is null too.
     */
    private var dataSource: ConsumerDataSource? = null
    /**
     * Receives the state codes after fetchStateCodes, whether they come from the cache or the
     * network, so it must be set before that call.
     */
    var insuranceHandler: InsuranceResponseHandler? = null
    private var serviceCaller: SchedulerProvider2? = null
    var addressFields: ArrayList<AddressField?>? = null
        private set
    var view: BaseView2? = null
    var states: ArrayList<State>? = null
        private set

    init {
        this.states = ArrayList()
        if (AppUtils.isNetworkAvailable(context)
            && (context?.applicationContext as AlrelioApp).appComponent?.repository != null
            && (context?.applicationContext as AlrelioApp).appComponent.schedulers != null
        ) {
            dataSource = (context?.applicationContext as AlrelioApp).appComponent.repository
            serviceCaller = (context?.applicationContext as AlrelioApp).appComponent.schedulers
        }
        // Replaces the empty list made just above with the list that handleStateCodes cached,
        // including its leading placeholder entry.
        this.states = dataStore?.getList<State>("states", State::class.java) as ArrayList<State>?
        loadCountryConfig()
    }

    /**
     * Matches "State" in any letter case; with no field list loaded this is false, so isStateValid
     * accepts any state.
     */
    val isStateMandatory: Boolean
        get() = addressFields?.any { it?.keyName.equals("State", ignoreCase = true) && it?.mandatory == true } == true

    /**
     * Either spelling of the postal code field counts, but only when that field is flagged
     * mandatory.
     */
    val isPinCodeMandatory: Boolean
        get() {
            val pinCodeField =
                addressFields?.firstOrNull {
                    (it?.keyName.equals("PinCode", ignoreCase = true) || it?.keyName.equals(
                        "Zipcode",
                        ignoreCase = true
                    )) && it?.mandatory == true
                }
            return pinCodeField != null
        }

    /**
     * Builds one DeviceDetailField for each field whose display flag is true and whose key is
     * non-empty and not "Landmark", keeping the order of addressFields. For example, an optional
     * "City" field labelled "City" gets the display text "City" plus a space and the optional
     * string, with its value read from address.city.
     */
    fun buildDisplayFields(
        context: Context, address: ConsumerAddress?,
        isOwnedPlace: Boolean
    ): ArrayList<DeviceDetailField> {
        val deviceDetailFields = ArrayList<DeviceDetailField>()
        if (addressFields != null) {
            val size = addressFields!!.size
            for (i in 0..<size) {
                val addressField = addressFields!![i]
                if (addressField != null) {
                    val key = addressField.keyName
                    if (key?.isNotEmpty() == true && !key.equals("Landmark", ignoreCase = true)
                        && addressField.display == true
                    ) {
                        val displayWidget = DeviceDetailField()
                        displayWidget.field = key
                        displayWidget.value = getFieldValue(address, key)
                        displayWidget.displayText = addressField.label + if (addressField.mandatory == true) "" else " " + context.getString(R.string.optional)
                        displayWidget.setPlaceHolderText("")
                        displayWidget.setType(toDisplayType(addressField.regexFunc))
                        displayWidget.isEditable = isEditable(addressField, isOwnedPlace)
                        displayWidget.setMandatory(addressField.mandatory!!)
                        displayWidget.validationErrorMsg = context.getString(getValidationError(key))
                        displayWidget.setDisplayOrder(
                            addressField.displayOrder ?: 1
                        )
                        displayWidget.displayCharLength = isAddressLine(addressField)
                        // A fixed length wins over inputLength, and inputLength is used only when
                        // it is above zero.
                        if (addressField.length != null) {
                            displayWidget.validLength = addressField.length!!
                        } else if ((addressField.inputLength ?: -1) > 0) {
                            displayWidget.setMaxInputLength(addressField.inputLength ?: 0)
                        }
                        deviceDetailFields.add(displayWidget)
                    }
                }
            }
        }
        return deviceDetailFields
    }

    /**
     * The keys match only in this exact case, so "state" in lower case is always editable. A
     * mandatory State or postal code field is locked only for owned places.
     */
    private fun isEditable(addressField: AddressField?, isOwnedPlace: Boolean): Boolean {
        val key = addressField?.keyName
        return when (key) {
            "State", "PinCode", "Zipcode" -> !(addressField?.mandatory == true && isOwnedPlace)
            else -> true
        }
    }

    /**
     * Only the free-text lines Address and UserLandmark are flagged through displayCharLength.
     */
    private fun isAddressLine(addressField: AddressField?): Boolean {
        val key = addressField?.keyName
        return when (key) {
            "Address", "UserLandmark" -> true
            else -> false
        }
    }

    /**
     * Maps the field's regexFunc to a widget type. For example, "NUMERIC" gives "Number", while
     * null, empty or unknown values give "Text".
     */
    fun toDisplayType(type: String?): String {
        var displayType = "Text"
        if (type?.isNotEmpty() == true) {
            when (type) {
                "NUMBER", "NUMERIC" -> displayType = "Number"
                "AutoComplete" -> displayType = "AutoComplete"
                "ALPHANUMERIC" -> displayType = "AlphaNumeric"
            }
        }
        return displayType
    }

    /**
     * Keys outside the known list get the generic something_went_wrong message.
     */
    private fun getValidationError(key: String?): Int {
        var error = R.string.something_went_wrong
        if (key?.isNotEmpty() == true) {
            when (key) {
                "Landmark" -> error = R.string.landmark_notValid
                "City" -> error = R.string.city_notValid
                "State" -> error = R.string.state_notValid
                "Address" -> error = R.string.address_notValid
                "Zipcode", "PinCode" -> error = R.string.pincode_notValid
                "UserLandmark" -> error = R.string.user_landmark_notValid
            }
        }
        return error
    }

    /**
     * Returns "" for an empty or unknown key, but null for a known key when address is null.
     * Zipcode and PinCode both read postcode.
     */
    private fun getFieldValue(address: ConsumerAddress?, key: String?): String? {
        var value: String? = ""
        if (key?.isNotEmpty() == true) {
            when (key) {
                "Landmark" -> value = address?.landmark
                "City" -> value = address?.city
                "State" -> value = address?.state
                "Address" -> value = address?.address
                "Zipcode", "PinCode" -> value = address?.postcode
                "UserLandmark" -> value = address?.userLandmark
            }
        }
        return value
    }

    fun formatRequestDetails(requestDetails: RequestDetails?): String {
        // Argument order matches formatServiceRequest, so the three empty strings go where city,
        // state and user landmark go there. A null zipcode becomes 0, and the Long is cut to Int.
        val address = ConsumerAddress(
            requestDetails?.address,
            requestDetails?.landmark,
            requestDetails?.pinCode,
            "",
            "",
            "",
            (requestDetails?.zipcode ?: 0L).toInt()
        )
        return formatAddress(address)
    }

    fun formatServiceRequest(serviceRequest: ConsumerServiceRequest?): String {
        val address = ConsumerAddress(
            serviceRequest?.address,
            serviceRequest?.landmark,
            serviceRequest?.pinCode,
            serviceRequest?.city,
            serviceRequest?.state,
            serviceRequest?.userLandmark,
            serviceRequest?.zipcode ?: 0
        )
        return formatAddress(address)
    }

    /**
     * Only fields with a preview order take part, sorted ascending by it. Fields with a negative
     * order or with display not true are skipped, and non-empty values are joined with ", ".
     */
    fun formatAddress(address: ConsumerAddress?): String {
        val sortedList = addressFields?.filter { it?.addressPreviewOrder != null }?.sortedWith(AddressFieldComparator)
        var _address = ""
        var hasLandmark = false
        sortedList?.forEach {
            val key = it?.addressPreviewOrder
            // a negative preview order hides the field
            if (key != null && key > -1 && it.display == true) {
                //it is possible that user landmark may be empty
                var fieldValue: String?
                fieldValue = if ((it.keyName == "UserLandmark" || it.keyName == "Landmark") && !hasLandmark) {
                    hasLandmark = true
                    if (address?.userLandmark.isNullOrEmpty()) {
                        address?.landmark
                    } else {
                        address?.userLandmark
                    }
                } else {
                    getFieldValue(address, it.keyName)
                }
                if (fieldValue.isNullOrEmpty().not()) {
                    _address += if (_address.isNotEmpty()) ", $fieldValue"
                    else fieldValue
                }
            }

        }
        // Used when no field gave any text, for example when addressFields is null. Parts are
        // joined in the fixed order address, landmark, city, state, postcode.
        if(_address.isEmpty() && address!=null){
            val fallbackAddress = StringBuilder()
            appendAddressPart(fallbackAddress,address.address)
            appendAddressPart(fallbackAddress,address.landmark)
            appendAddressPart(fallbackAddress,address.city)
            appendAddressPart(fallbackAddress,address.state)
            appendAddressPart(fallbackAddress,address.postcode)
            return fallbackAddress.toString()
        }
        return _address
    }

    /**
     * Skips null or empty parts and puts ", " only between two parts, so the result never starts
     * or ends with a separator.
     */
    private fun appendAddressPart(builder: StringBuilder, part: String?) {
        if (!TextUtils.isEmpty(part)) {
            if (builder.isNotEmpty()) {
                builder.append(", ")
            }
            builder.append(part)
        }
    }
    /**
     * Captures the generic list type so that JsonAssetLoader can turn the raw JSON into
     * AddressField objects.
     */
    private class AddressListType : TypeToken<ArrayList<AddressField>?>()

    /**
     * Does the reverse of getFieldValue: an empty key or a null value leaves the address
     * unchanged, and any value is stored through toString.
     */
    fun setAddressField(consumerAddress: ConsumerAddress, key: String?, value: Any?) {
        if (key?.isNotEmpty() == true && value != null) {
            val addressValue = value.toString()
            when (key) {
                "Landmark" -> consumerAddress.landmark = addressValue
                "City" -> consumerAddress.city = addressValue
                "State" -> {
                    consumerAddress.state = addressValue
                    // A name not found in states gives id 0, the same value that isStateValid
                    // rejects.
                    consumerAddress.setStateId(findStateId(addressValue))
                }
                "Address" -> consumerAddress.address = addressValue
                "Zipcode", "PinCode" -> {
                    // The postal code is written to both pincode and zipcode so that both stay in
                    // step.
                    consumerAddress.pincode = addressValue
                    consumerAddress.setZipcode(addressValue)
                }
                "UserLandmark" -> consumerAddress.userLandmark = addressValue
            }
        }
    }

    /**
     * Uses the geocoder's adminArea as the state name and returns the list's own spelling, or null
     * when nothing matches or states is null.
     */
    fun getStateFromAddress(address: Address?): String? {
        return findStateName(if (address == null) "" else address.adminArea)
    }

    fun findStateName(stateName: String?): String? {
        return states?.firstOrNull { it?.state.equals(stateName, ignoreCase = true) }?.state
    }

    /**
     * Falls back to subAdminArea when locality is null or empty, and returns "" for a null
     * address.
     */
    fun getLocalityFrom(address: Address?): String? {
        if (address == null) {
            return ""
        }
        return address.locality?.takeIf { it.isNotEmpty() }
            ?: address.subAdminArea
    }

    /**
     * Entries whose name is null or empty are left out; otherwise the cached order is kept,
     * including the entry inserted at index 0.
     */
    fun getStateNames(): ArrayList<String> {
        val stateNames = ArrayList<String>()
        states?.forEach {
            it?.state?.let {
                if (it.isNotEmpty())
                    stateNames.add(it)
            }
        }
        return stateNames
    }

    /**
     * Case-insensitive match; returns 0 when there is no list or no match.
     */
    fun findStateId(stateName: String?): Int {
        val state = this.states?.find { it?.state?.equals(stateName, ignoreCase = true) == true }
        return state?.stateID ?: 0
    }

    /**
     * When states are already cached, no request is sent and the handler gets them at once.
     * Otherwise the network reply reaches the handler through onSuccess and handleStateCodes.
     */
    fun fetchStateCodes(requestData: HashMap<String, Any>?) {
        if (this.states?.isNotEmpty() == true) {
            this.fetchStateCodesRemote(requestData)
            return
        }
        showLoading()
        ApiRequests.request(
            "getStateCodes",
            dataSource?.getStateCodes(),
            serviceCaller,
            this,
            requestData
        )
    }

    fun fetchCountries(requestData: HashMap<String, Any>?) {
        // These params go to getCountries, while the caller's requestData only travels through to
        // the callbacks.
        val params = HashMap<String, Any>()
        params["specificCountryID"] = AppConfigHelper.getCountryId()
        params["countryConfig"] = true
        if (serviceCaller != null) {
            showLoading()
            ApiRequests.request(
                "fetchCountries",
                dataSource?.getCountries(params),
                serviceCaller,
                this,
                requestData
            )
        }
    }

    /**
     * Loading is hidden before dispatch, and the ids must match the strings passed to
     * ApiRequests.request. Other ids are ignored.
     */
    override fun onSuccess(
        requestID: String?,
        response: AlrelioResponse<*>?,
        requestData: HashMap<String, Any>?
    ) {
        hideLoading()
        when (requestID) {
            "getStateCodes" -> handleStateCodes(response as AlrelioResponse<ArrayList<State>>?, requestData)
            "fetchCountries" -> handleCountries(response, requestData)
        }
    }

    private fun handleStateCodes(
        response: AlrelioResponse<ArrayList<State>>?,
        requestData: HashMap<String, Any>?
    ) {
        val stateList = response?.data
        if (stateList != null) {
            this.states = stateList
            // The placeholder is inserted before caching, so it is also stored under "states" and
            // present on later fetchStateCodes calls.
            stateList.add(0, State(context?.getString(R.string.select_location), -1))
            dataStore?.put("states", this.states)
            fetchStateCodesRemote(requestData)
        } else {
            showGenericError()
        }
    }

    private fun handleCountries(
        response: AlrelioResponse<*>?,
        requestData: HashMap<String, Any>?
    ) {
        // Only the first country in the reply is used. Its wrapper is saved under
        // "countryWrapper", which loadCountryConfig reads the next time this class is built.
        if (response != null && response.data != null && response.data is CountryWrapper) {
            val data = response.data as CountryWrapper
            val countries = data.countries
            val country = countries?.firstOrNull()
            val countryConfig = country?.countryConfig
            this.addressFields = countryConfig?.addressFields
            dataStore?.put("countryWrapper", data)
            // Date format, currency code, locale and country code are stored in Hawk under fixed
            // keys, and a null field is passed to Hawk as null.
            com.orhanobut.hawk.Hawk.put(
                "hawk_date_format",
                countryConfig?.dateFormat?.default
            )
            com.orhanobut.hawk.Hawk.put(
                "hawk_currency_code",
                country?.CurrencyCode
            )
            com.orhanobut.hawk.Hawk.put(
                "hawk_locale",
                countryConfig?.Locale?.default
            )
            com.orhanobut.hawk.Hawk.put(
                "hawk_country_code",
                country?.CountryCode
            )
            // State codes are requested without showLoading, but onSuccess still calls hideLoading
            // when the reply comes.
            ApiRequests.request("getStateCodes", dataSource?.getStateCodes(), serviceCaller, this, requestData)

            // A country reply with no address fields still ends up using the bundled
            // configuration.
            if (addressFields.isNullOrEmpty()) {
                loadDefaultAddressConfig(requestData)
            }
            return
        }
        loadDefaultAddressConfig(requestData)
    }

    /**
     * Requests state codes and replaces addressFields with the bundled JSON list.
     */
    private fun loadDefaultAddressConfig(requestData: HashMap<String, Any>?) {
        ApiRequests.request("getStateCodes", dataSource?.getStateCodes(), serviceCaller, this, requestData)
        this.addressFields =
            JsonAssetLoader.load(
                context,
                R.raw.address_config,
                AddressListType().type
            ) as ArrayList<AddressField?>?
    }

    private fun showGenericError() {
        showError(context?.getString(R.string.something_went_wrong), true)
    }

    /**
     * Failure and error are handled the same way: a failed country request falls back to the
     * bundled config, and a failed state request shows the generic message.
     */
    override fun onFailure(
        requestID: String?,
        response: AlrelioResponse<*>?,
        requestData: HashMap<String, Any>?
    ) {
        hideLoading()
        when (requestID) {
            "fetchCountries" -> loadDefaultAddressConfig(requestData)
            "getStateCodes" -> showGenericError()
        }
    }

    override fun onError(
        requestID: String?,
        throwable: Throwable?,
        requestData: HashMap<String, Any>?
    ) {
        hideLoading()
        when (requestID) {
            "fetchCountries" -> loadDefaultAddressConfig(requestData)
            "getStateCodes" -> showGenericError()
        }
    }

    /**
     * Subscriptions are not tracked here, so this callback does nothing.
     */
    override fun deleteSubscriberOnComplete(requestID: String?, disposable: Disposable?) {

    }

    /**
     * Does nothing while insuranceHandler is null.
     */
    private fun fetchStateCodesRemote(requestData: HashMap<String, Any>?) {
        insuranceHandler?.restWorkHandle("getStateCodes", requestData)
    }
    private fun showLoading() {
        view?.showLoading()
    }
    private fun hideLoading() {
        view?.hideLoading()
    }
    fun showError(message: String?, showLong: Boolean) {
        view?.showMessage(message, showLong)
    }

    /**
     * Navigation happens only when the context passed to the constructor is itself a BaseView2.
     */
    override fun onSessionExpired() {
        if (context is BaseView2) {
            (context as BaseView2).navigateToLogin()
        }
    }

    /**
     * This check also writes back the resolved stateId. For example, a state not found in the list
     * gets stateId 0 and the check returns false.
     */
    fun isStateValid(consumerAddress: ConsumerAddress): Boolean {
        return if (isStateMandatory) {
            consumerAddress.stateId = findStateId(consumerAddress.state)
            consumerAddress.stateId > 0
        } else {
            true
        }
    }

    /**
     * Takes fields from the cached wrapper only when its first country has a non-empty address
     * field list, so an empty cache keeps the current fields.
     */
    private fun loadCountryConfig() {
        try {
            val countryWrapper = dataStore?.get("countryWrapper", CountryWrapper::class.java)
            if (countryWrapper != null && countryWrapper.countries?.isNotEmpty() == true && countryWrapper.countries!![0]?.countryConfig != null
                && countryWrapper.countries!![0]?.countryConfig!!.addressFields?.isNotEmpty() == true
            ) {
                this.addressFields = countryWrapper.countries!![0]!!.countryConfig!!.addressFields
            }
        } catch (e: NullPointerException) {
            com.orhanobut.logger.Logger.e("country data not available")
        }
    }

    /**
     * Sorts ascending by addressPreviewOrder and requires it to be non-null on both sides, which
     * formatAddress ensures by filtering first.
     */
    private object AddressFieldComparator : Comparator<AddressField?> {
        override fun compare(f1: AddressField?, f2: AddressField?): Int {
            return compareByPreviewOrder(f1, f2)
        }

        private fun compareByPreviewOrder(f1: AddressField?, f2: AddressField?): Int {
            return when {
                f1!!.addressPreviewOrder!! > f2!!.addressPreviewOrder!! -> 1
                f1.addressPreviewOrder!! < f2.addressPreviewOrder!! -> -1
                else -> 0
            }
        }
    }

}
