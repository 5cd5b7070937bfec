/*
 * Drives a searchable, single-choice list of seat options for a traveler profile, built the same
 * way as the car type list. setup loads the seat options from the repository and delivers them on
 * the main scheduler into allOptions. Each SeatOption becomes a SelectableOptionItem that is
 * marked when its seatType equals selectedSeatType, and choosing it writes that seatType to
 * choiceCommand. emptyItem writes null for having no preference. Load errors go to a handler built
 * by RxErrorHandlers whose callback finishes the activity.
 */
package com.pelratra.android.appbase.profile.travelers.ui

import android.app.Application
import com.pelratra.android.appbase.AppResources
import com.pelratra.android.appbase.profile.travelers.datasource.TravelerRepository
import com.pelratra.android.common.uicomponents.FormField
import com.pelratra.android.common.uicomponents.TextFieldModel
import com.pelratra.android.core.util.RxErrorHandlers
import lookups.SeatOption
import schedulers.SchedulersProvider

internal class SeatPreferenceViewModel(app: Application, schedulersProvider: SchedulersProvider, private val repository: TravelerRepository, private val selectedSeatType: String?) :
    OptionSelectionViewModel<String, SeatOption, SelectableItemModel>(app, schedulersProvider) {

    override val lookupFieldModel: FormField<String> = TextFieldModel(lookupText, getString(AppResources.StringRes.ACCOUNT_TRAVELERS_SEAT_PREFERENCE_LOOKUP), false, context = context, inputType = 8289, initialValue = null)

    /**
     * An option matches when its description contains the lookup text, ignoring case; for example,
     * "win" matches "Window".
     */
    override fun SeatOption.isIncluded(lookupText: String) =
        description.contains(lookupText, ignoreCase = true)

    override fun SeatOption.toItem(): SelectableOptionItem {
        // seatType is copied into a local before the click lambda is built, so the lambda writes
        // that captured value to choiceCommand.
        val seatType = this.seatType
        return SelectableOptionItem(isSelected = selectedSeatType == seatType, title = description) { choiceCommand.value = seatType }
    }

    override fun setup() {
        // The error handler comes from RxErrorHandlers.rx3LogExceptions and is given a callback
        // that finishes the activity.
        repository.loadSeatOptions()
            .observeOn(schedulersProvider.main())
            .subscribe({ allOptions.value = it }, RxErrorHandlers.rx3LogExceptions({ finishActivityCommand.call() }))
            .autoDispose()
    }

    override val title: Int get() = AppResources.StringRes.ACCOUNT_TRAVELERS_SEAT_PREFERENCE_TITLE

    /**
     * This item is marked only when selectedSeatType is null; an unknown seat type leaves every
     * item unmarked.
     */
    override val emptyItem = SelectableOptionItem(isSelected = selectedSeatType == null, title = getString(AppResources.StringRes.ACCOUNT_TRAVELERS_SEAT_NOT_SELECTED)) { choiceCommand.value = null }

    override fun List<SelectableItemModel>.sort(): List<SelectableItemModel> = sortedWith(SeatPreferenceComparator())

    // Orders the options by their title text.
    private class SeatPreferenceComparator : Comparator<SelectableItemModel> {
        override fun compare(o1: SelectableItemModel, o2: SelectableItemModel): Int {
            // Both sides are cast to SelectableOptionItem, so any other item type throws
            // ClassCastException. The comparison is case-sensitive, so uppercase titles come
            // first.
            return compareValues((o1 as SelectableOptionItem).title.toString(), (o2 as SelectableOptionItem).title.toString())
        }
    }
}
