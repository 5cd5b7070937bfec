/*
 * Builds the country picker. setup loads all countries from the repository into allOptions. Each
 * Country is matched against the lookup text by name or code, turned into a CountryChoiceItem, and
 * the items are ordered by country name. The pre-selected code decides which item is checked; a
 * null or empty code checks the "not selected" empty item instead, and clicking that item emits a
 * null choice. If loading fails, the error is logged and the screen closes through
 * finishActivityCommand.
 */
package com.pelratra.android.appbase.profile.travelers.ui

import android.app.Application
import android.view.View
import com.pelratra.android.appbase.AppResources
import com.pelratra.android.appbase.profile.travelers.datasource.TravelerRepository
import com.pelratra.android.common.uicomponents.FormField
import com.pelratra.android.common.uicomponents.TextFieldModel
import com.pelratra.android.core.util.RxErrorHandlers
import lookups.Country
import schedulers.SchedulersProvider

internal class CountryLookupViewModel(
    app: Application, schedulersProvider: SchedulersProvider,
    private val repository: TravelerRepository,
    private val selectedCountryCode: String?,
    titleRes: Int
) : OptionSelectionViewModel<String, Country, SelectableItemModel>(app, schedulersProvider) {

    override val title: Int = titleRes

    override val lookupFieldModel: FormField<String> = TextFieldModel(
        lookupText,
        getString(AppResources.StringRes.ACCOUNT_TRAVELERS_COUNTRY_LOOKUP),
        false,
        context = context,
        inputType = 8289,
        initialValue = null
    )

    override val emptyItem = object : SelectableItemBase() {
        override val title: String = context.getString(AppResources.StringRes.ACCOUNT_TRAVELERS_COUNTRY_NOT_SELECTED)
        override val isSelected: Boolean = selectedCountryCode.isNullOrEmpty()

        override fun onItemClick(view: View) {
            choiceCommand.value = null
        }
    }

    /**
     * Matching is a case-insensitive substring test, so "de" matches the code "DE" and also any
     * name that contains "de".
     */
    override fun Country.isIncluded(lookupText: String): Boolean =
        name.contains(lookupText, ignoreCase = true)
                || countryCode.contains(lookupText, ignoreCase = true)

    override fun Country.toItem(): CountryChoiceItem {
        val isChecked = selectedCountryCode == countryCode
        return CountryChoiceItem(isChecked, name, countryCode, choiceCommand)
    }

    override fun setup() {
        repository.loadCountries()
            .observeOn(schedulersProvider.main())
            .subscribe(
                { allOptions.value = it },
                RxErrorHandlers.rx3LogExceptions { finishActivityCommand.call() }
            )
            .autoDispose()
    }

    /**
     * Relies on CountryNameComparator, which casts every item to CountryChoiceItem.
     */
    override fun List<SelectableItemModel>.sort(): List<SelectableItemModel> =
        sortedWith(CountryNameComparator())

}
