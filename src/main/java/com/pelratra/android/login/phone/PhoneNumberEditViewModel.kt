/*
 * ViewModel behind a screen that adds, replaces or deletes the user's phone number, exposing
 * LiveData state and one-shot commands for the view to observe. `init` fills the country spinner
 * and splits an existing number into a country index and local digits. The spinner listener stores
 * the chosen country. The send-code path validates and normalises the input, checks connectivity
 * and asks the repository to send a confirmation code. Deletion takes two steps: the view shows a
 * dialog from `showDeletePhoneDialogCommand`, then calls `onPhoneDeletionRequested`.
 */
package com.pelratra.android.login.phone

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.error.IrisErrorResponse
import com.pelratra.android.core.error.extractIrisErrorResponse
import com.pelratra.android.core.server.model.business.CountryCallingCode
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.phone.PhoneNumberRules
import schedulers.SchedulersProvider
import server.ServerConfigProvider
import user.UserResourcesProvider
import app.user3.UserRepository

@Suppress("LiftReturnOrAssignment", "LongParameterList")
class PhoneNumberEditViewModel(
    app: Application,
    private val phoneNumber: String?,
    val editType: PhoneEditType,
    val isVerified: Boolean,
    private val phoneNumberValidator: PhoneNumberRules,
    private val schedulers: SchedulersProvider,
    private val kayakUserProfileExtrasController: UserRepository,
    private val i18NUtils: I18NUtils,
    serverMonitor: ServerConfigProvider,
    kayakContext: UserResourcesProvider
) : BaseViewModel(app) {

    val loadingVisible = MutableLiveData(false)
    val errorText = MutableLiveData("")
    val errorVisible = MutableLiveData(false)
    /**
     * One-shot commands; `openConfirmationCodeCommand` carries the full number with calling code
     * plus `editType`.
     */
    val closeCommand = SingleLiveEvent<Unit>()
    val closeAfterPhoneDeletionCommand = SingleLiveEvent<Unit>()
    val openConfirmationCodeCommand = SingleLiveEvent<Pair<String, PhoneEditType>>()
    val showDeletePhoneDialogCommand = SingleLiveEvent<String>()

    val currentPhoneNumberLabelVisible = !(phoneNumber.isNullOrEmpty())
    /**
     * The delete label needs both an existing number and a non-blank profile email; it is computed
     * once at construction and does not react to later profile changes.
     */
    val deletePhoneNumberLabelVisible = !(phoneNumber.isNullOrEmpty()) && !(kayakContext.userResources.currentUserProfile?.email.isNullOrBlank())
    /**
     * Verified numbers get the negative colour for the delete text, others the disabled colour;
     * like the other fields here, it is fixed at construction.
     */
    val deleteTextColor = if (isVerified) ContextCompat.getColor(context, R.color.foreground_negative_default)
    else ContextCompat.getColor(context, R.color.foreground_disabled)
    val currentPhoneNumberLabel = i18NUtils.getString(R.string.CURRENT_PHONE_NUMBER_LABEL_V2, phoneNumber ?: "")

    /**
     * Any change to the phone text hides a shown error, including the programmatic writes in
     * `init` and `onSendCodeClickClick`.
     */
    private val phoneUpdateObserver = Observer<String> { errorVisible.value = false }

    val phoneNumberText =
        MutableLiveData("").apply {
            // A forever observer is not tied to a lifecycle, so `onCleared` has to remove it.
            observeForever(phoneUpdateObserver)
        }

    val countryCodesAdapter = MutableLiveData<CountryCodeAdapter>(null)
    val defaultCountryIndex = MutableLiveData(0)
    /**
     * This list's order defines the indices used by `defaultCountryIndex` and by the spinner
     * callback.
     */
    private val countryCodes: List<CountryCallingCode> = serverMonitor.serverConfig().countryCallingCodes

    /**
     * Stays null until the spinner reports a selection; `addPhoneNumber` shows the country-code
     * error while it is null.
     */
    private var selectedCountryCode: CountryCallingCode? = null

    fun init() {
        countryCodesAdapter.value = CountryCodeAdapter(countryCodes)
        if (phoneNumber != null) {
            // Takes the first code in list order that prefixes the number. With codes "+1", "+44"
            // and number "+447700", index 1 is chosen and the text becomes "7700". With no match,
            // index 0 is used and `removePrefix` leaves the number unchanged.
            val countryCallingCode = countryCodes.indexOfFirst { phoneNumber.startsWith(it.callingCode) }.takeIf { it != -1 } ?: 0
            phoneNumberText.value = phoneNumber.removePrefix(countryCodes[countryCallingCode].callingCode)
            defaultCountryIndex.value = countryCallingCode
        } else {
            // With no existing number, the first entry flagged as SMS default is preselected, else
            // the first entry.
            val countryCode = countryCodes.indexOfFirst { it.isSMSDefault }.takeIf { it != -1 } ?: 0
            defaultCountryIndex.value = countryCode
        }
    }

    override fun onCleared() {
        phoneNumberText.removeObserver(phoneUpdateObserver)
        super.onCleared()
    }

    fun onDeleteClick() {
        // May emit null when no number exists.
        showDeletePhoneDialogCommand.value = phoneNumber
    }

    fun onPhoneDeletionRequested() {
        // Loading is only cleared on error, because success closes the screen.
        loadingVisible.value = true
        val disposable = kayakUserProfileExtrasController.deletePhoneNumber()
            .observeOn(schedulers.main())
            .subscribe({
                closeAfterPhoneDeletionCommand.call()
            }, RxErrorHandlers.rx3LogExceptions {
                loadingVisible.value = false
                showUnexpectedErrorDialogCommand.call()
            })
        addSubscription(disposable)
    }

    fun onSendCodeClickClick() {
        if (phoneNumberValidator.isValidPhoneNumber(selectedCountryCode?.callingCode, phoneNumberText.value)) {
            val number = phoneNumberText.value

            // The text is replaced only when the validator returns a non-null number, so the send
            // below uses the normalised digits.
            phoneNumberValidator.removeLeadingZeroForInternationalNumbers(number, selectedCountryCode?.callingCode).let {
                if (it != null) phoneNumberText.value = it
            }

            if (isDeviceOnline) {
                hideKeyboardCommand.call()
                loadingVisible.value = true
                addPhoneNumber()
            } else {
                showNoInternetDialogCommand.call()
            }
        } else {
            errorText.value = i18NUtils.getString(R.string.ENTER_PHONE_NUMBER_ERROR)
            errorVisible.value = true
        }
    }

    private fun addPhoneNumber() {
        selectedCountryCode?.let { countryCode ->
            val formattedNumber = countryCode.callingCode + phoneNumberText.value
            val disposable = kayakUserProfileExtrasController.sendPhoneConfirmationCode(formattedNumber)
                .observeOn(schedulers.main())
                .subscribe({
                    openConfirmationCodeCommand.value = Pair(formattedNumber, editType)
                }, RxErrorHandlers.rx3LogExceptions {
                    loadingVisible.value = false

                    // A server error with at least one entry shows its first description inline;
                    // anything else falls back to the generic error dialog.
                    val error: IrisErrorResponse? = it.extractIrisErrorResponse()
                    if (error != null && error.errors.isNotEmpty()) {
                        errorText.value = error.errors.first().errorDescription
                        errorVisible.value = true
                    } else {
                        showUnexpectedErrorDialogCommand.call()
                    }
                })
            addSubscription(disposable)
        } ?: run {
            errorText.value = i18NUtils.getString(R.string.SELECT_COUNTRY_CODE)
            errorVisible.value = true
        }
    }

    val onCountrySelected = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>, view: View?, index: Int, id: Long) {
            // The index maps straight into `countryCodes` because the adapter is built from the
            // same list.
            selectedCountryCode = countryCodes[index]
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {/* no-op */ }
    }

    inner class CountryCodeAdapter(items: List<CountryCallingCode>) :
        ArrayAdapter<CountryCallingCode>(context, R.layout.county_code_dropdown_item, items) {

        /**
         * Dropdown rows show the calling code and country name on a white background. The
         * collapsed spinner, in `getView`, shows only the code in brand colour.
         */
        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            return (super.getView(position, convertView, parent) as TextView).apply {
                getItem(position)?.let { item ->
                    setBackgroundColor(ContextCompat.getColor(this@CountryCodeAdapter.context, R.color.background_white))
                    text = "${item.callingCode} ${item.countryName}"
                }
            }
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            return (super.getView(position, convertView, parent) as TextView).apply {
                getItem(position)?.let { item ->
                    text = item.callingCode
                    setTextColor(ContextCompat.getColor(this@CountryCodeAdapter.context, R.color.text_brand))
                }
            }
        }
    }
}
