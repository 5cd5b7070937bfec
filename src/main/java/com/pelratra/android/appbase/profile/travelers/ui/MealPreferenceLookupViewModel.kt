/*
 * Shows the meal options loaded from the traveler repository as selectable rows, filtered by the
 * lookup text and sorted by title. The row whose meal type equals the incoming selectedMealType is
 * marked selected. Tapping a row posts its meal type, or null for the "not selected" row, to
 * choiceCommand. setup must run before any rows exist, because it is the only place allOptions is
 * filled.
 */
package com.pelratra.android.appbase.profile.travelers.ui

import android.app.Application
import com.pelratra.android.appbase.R
import com.pelratra.android.appbase.profile.travelers.datasource.TravelerRepository
import com.pelratra.android.common.uicomponents.TextFieldModel
import com.pelratra.android.common.uicomponents.FormField
import com.pelratra.android.core.util.RxErrorHandlers
import lookups.MealOption
import schedulers.SchedulersProvider

class MealPreferenceLookupViewModel(
    app: Application,
    schedulersProvider: SchedulersProvider,
    private val repository: TravelerRepository,
    private val selectedMealType: String?
) : OptionSelectionViewModel<String, MealOption, SelectableTitleItem2>(app, schedulersProvider) {

    override val lookupFieldModel: FormField<String> = TextFieldModel(
        lookupText, getString(R.string.ACCOUNT_TRAVELERS_MEAL_PREFERENCE_LOOKUP), false, null, context, 8289,
        null
    )

    override val title: Int = R.string.ACCOUNT_TRAVELERS_MEAL_PREFERENCE_TITLE

    /**
     * Marked selected only when no meal type was passed in.
     */
    override val emptyItem: SelectableTitleItem2 =
        SelectableTitleItem2(selectedMealType == null, getString(R.string.ACCOUNT_TRAVELERS_MEAL_NOT_SELECTED)) { choiceCommand.value = null }

    /**
     * Case-insensitive substring test on the description, so "veg" matches "Vegetarian"; an empty
     * lookup text matches every option.
     */
    override fun MealOption.isIncluded(lookupText: String): Boolean {
        return description.contains(lookupText, ignoreCase = true)
    }

    override fun MealOption.toItem(): SelectableTitleItem2 {
        // Read once into a local so the click lambda captures a plain value rather than the
        // receiver.
        val mealType = this.mealType
        return SelectableTitleItem2(selectedMealType == this.mealType, description) {
            choiceCommand.value = mealType
        }
    }

    override fun setup() {
        // The result is observed on the main scheduler before it is written to allOptions; a load
        // error is logged and the activity is closed instead of showing an empty list.
        autoDispose(repository.loadMealOptions()
            .observeOn(schedulersProvider.main())
            .subscribe({
                allOptions.value = it
            }, RxErrorHandlers.rx3LogExceptions {
                finishActivityCommand.call()
            })
        )
    }

    /**
     * Sorts on the title's string form, so the order is case-sensitive and uppercase letters come
     * before lowercase.
     */
    override fun List<SelectableTitleItem2>.sort(): List<SelectableTitleItem2> = sortedBy { it.title.toString() }
}
