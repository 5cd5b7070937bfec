/*
 * Drives a searchable, single-choice list of car types for a traveler profile. setup loads the car
 * types from the repository and delivers them on the main scheduler into allOptions. If loading
 * fails, it logs the error and closes the activity. Each car type becomes a SelectableTitleItem
 * that is marked when its carType equals selectedCarType, and choosing it writes that carType to
 * choiceCommand. emptyItem stands for having no preference and writes null.
 */
package com.pelratra.android.appbase.profile.travelers.ui

import android.app.Application
import com.pelratra.android.appbase.AppResources
import com.pelratra.android.appbase.profile.travelers.datasource.TravelerRepository
import com.pelratra.android.appbase.profile.travelers.model.CarType
import com.pelratra.android.common.uicomponents.FormField
import com.pelratra.android.common.uicomponents.TextFieldModel
import com.pelratra.android.core.util.Logger
import schedulers.SchedulersProvider

class CarTypeViewModel(
    app: Application,
    schedulersProvider: SchedulersProvider,
    private val repository: TravelerRepository,
    private val selectedCarType: String?
) : OptionSelectionViewModel<String, CarType, SelectableItemModel>(app, schedulersProvider) {

    override val lookupFieldModel: FormField<String> = TextFieldModel(lookupText, getString(AppResources.StringRes.ACCOUNT_TRAVELERS_CAR_TYPE_LOOKUP), false, context = context, inputType = 8289, initialValue = null)

    /**
     * An option matches when its description contains the lookup text, ignoring case; for example,
     * the lookup "van" matches the description "Minivan".
     */
    override fun CarType.isIncluded(lookupText: String) =
        description.contains(lookupText, ignoreCase = true)

    override fun CarType.toItem() = SelectableTitleItem(selectedCarType == carType, description) {
        choiceCommand.value = carType
    }

    /**
     * Any load error is reported through Logger.crashlytics and then ends the screen, so the user
     * never sees an empty list in its place.
     */
    override fun setup() {
        repository.loadCarTypes()
            .observeOn(schedulersProvider.main())
            .subscribe({ allOptions.value = it }, {
                Logger.crashlytics(it)
                finishActivityCommand.call()
            })
            .autoDispose()
    }

    override val title: Int
        get() = AppResources.StringRes.ACCOUNT_TRAVELERS_CAR_TYPE_PREFERENCE_TITLE

    /**
     * This item is marked only when no car type was passed in; a selectedCarType that matches no
     * loaded carType leaves every item unmarked.
     */
    override val emptyItem =
        SelectableTitleItem(selectedCarType == null, getString(AppResources.StringRes.ACCOUNT_TRAVELERS_CAR_TYPE_NOT_SELECTED)) { choiceCommand.value = null }

    override fun List<SelectableItemModel>.sort(): List<SelectableItemModel> = sortedWith(CarTypeComparator())

    // Orders the car types by their title text.
    private class CarTypeComparator : Comparator<SelectableItemModel> {
        // Both sides are cast to SelectableTitleItem, so any other item type throws
        // ClassCastException. String comparison here is case-sensitive, so "Zebra" sorts before
        // "apple".
        override fun compare(o1: SelectableItemModel, o2: SelectableItemModel) =
            compareValues((o1 as SelectableTitleItem).title.toString(), (o2 as SelectableTitleItem).title.toString())
    }
}
