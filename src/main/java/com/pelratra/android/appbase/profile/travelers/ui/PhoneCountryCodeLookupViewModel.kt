/*
 * Offers the server config's country calling codes as selectable rows. Each row carries a country
 * name, a region code and a calling code. Lookup text is matched against any of those three, and
 * rows are ordered by region code. Tapping a row posts a (calling code, region code) pair to
 * choiceCommand, and the "not selected" row posts null. Region codes come from PhoneNumberRules,
 * except that Canada is matched by name and fixed to "CA".
 */
package com.pelratra.android.appbase.profile.travelers.ui

import android.app.Application
import android.view.View
import com.pelratra.android.appbase.R
import com.pelratra.android.common.uicomponents.TextFieldModel
import com.pelratra.android.common.uicomponents.FormField
import com.pelratra.android.core.server.model.business.CountryCallingCode
import com.pelratra.android.phone.PhoneNumberRules
import server.ServerConfigProvider
import schedulers.SchedulersProvider

class PhoneCountryCodeLookupViewModel(
    app: Application,
    schedulersProvider: SchedulersProvider,
    private val serverMonitor: ServerConfigProvider,
    private val phoneNumberValidator: PhoneNumberRules,
    private val phoneCountryCode: String?
) : OptionSelectionViewModel<Pair<String, String>, CountryCallingCode, CountryCodeItemModel>(app, schedulersProvider) {

    override val lookupFieldModel: FormField<String> = TextFieldModel(
        lookupText, getString(R.string.ACCOUNT_TRAVELERS_PHONE_COUNTRY_CODE_LOOKUP), false, context = context, inputType = 8289, initialValue = null
    )

    override val title: Int = R.string.ACCOUNT_TRAVELERS_PHONE_COUNTRY_CODE_TITLE

    override val emptyItem: SelectableItemBase = object : SelectableItemBase() {
        override val title: String = context.getString(R.string.ACCOUNT_TRAVELERS_PHONE_COUNTRY_CODE_NOT_SELECTED)

        // An empty string counts as no selection here, yet toItem compares with plain equality, so
        // it marks no option row either.
        override val isSelected: Boolean = phoneCountryCode.isNullOrEmpty()

        override fun onItemClick(view: View) {
            choiceCommand.value = null
        }
    }

    /**
     * True if any one field contains the text, ignoring case: "ca" matches Canada both by name and
     * by region "CA". The region is recomputed for every option on each filter pass.
     */
    override fun CountryCallingCode.isIncluded(lookupText: String): Boolean {
        return countryName.contains(lookupText, ignoreCase = true)
                || callingCode.contains(lookupText, ignoreCase = true)
                || getRegionCode(this).contains(lookupText, ignoreCase = true)
    }

    override fun CountryCallingCode.toItem(): CountryCodeItemModel {
        return CountryCodeItemModel(
            callingCode == phoneCountryCode,
            countryName,
            getRegionCode(this),
            callingCode,
            {
                // The region code is worked out again at click time, so the posted pair matches
                // what the row shows.
                choiceCommand.value = Pair(callingCode, getRegionCode(this))
            }
        )
    }

    override fun setup() {
        val countryCallingCodes = serverMonitor.serverConfig().countryCallingCodes
        // An empty list closes the screen instead of showing only the "not selected" row.
        if (countryCallingCodes.isEmpty()) {
            finishActivityCommand.postValue(Unit)
        } else {
            allOptions.postValue(countryCallingCodes)
        }
    }

    override fun List<CountryCodeItemModel>.sort(): List<CountryCodeItemModel> {
        // Options whose region lookup failed have "" as their key and sort ahead of all letter
        // codes.
        return sortedBy { it.regionCode?.toString() }
    }

    // Canada is matched by name; every other region is derived from the calling code.
    private fun getRegionCode(option: CountryCallingCode): String {
        return if (option.countryName.equals(CANADA, ignoreCase = true)) {
            CANADA_COUNTRY_CODE
        } else {
            // If the rules know no region for the calling code, the result is "".
            phoneNumberValidator.getCountryCodeFromCallingCode(option.callingCode).orEmpty()
        }
    }

    companion object {
        private const val CANADA = "CANADA"
        private const val CANADA_COUNTRY_CODE = "CA"
    }
}
