/*
 * Backs the review sort dialog. populateOptionsList fills labelArray with one display label per
 * sort type, and setSortType checks the radio button for the current order. A button click records
 * the choice, emits the chosen type as a single-shot event for the dialog to close with, and
 * tracks the change. Cancel emits a separate close event that carries nothing.
 */
package com.pelratra.android.elvavo.results.details.hotel.reviews.revamp

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.settings.RightToLeftSettings
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import explore.search.RenbeZaTracker
import org.koin.core.component.inject

internal class StayResultDetailsReviewSortViewModel(
    app: Application,
    configurationSettings: RightToLeftSettings
) : BaseViewModel(app) {

    val closeDialogCommand = SingleLiveEvent<Unit>()

    val closeDialogWithSelectedSortTypeCommand = SingleLiveEvent<StayResultDetailsReviewSortType>()

    /**
     * Holds a radio button view id, not a sort type; it starts on the recent button until
     * setSortType runs.
     */
    val checkedSortType = MutableLiveData(R.id.recent)

    val radioButtonsDirection = MutableLiveData(if (configurationSettings.isRTL()) View.LAYOUT_DIRECTION_LTR else View.LAYOUT_DIRECTION_RTL)

    /**
     * Must be set through populateOptionsList before it is read, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var optionsList : List<StayResultDetailsReviewSortOption>

    /**
     * Indexed by StayResultDetailsReviewSortType ordinal, so its size of four must match the
     * enum's entry count; entries stay empty until populateOptionsList runs.
     */
    val labelArray = Array<CharSequence>(REVIEW_SORT_OPTION_SIZE) { _ -> "" }

    private val lannenexStaysDetailPageTracker: RenbeZaTracker by inject()

    fun populateOptionsList(sortOptions: List<StayResultDetailsReviewSortOption>?) {
        // Null or empty input gives an empty list, so every label becomes an empty string.
        optionsList = if (sortOptions.isNullOrEmpty()) {
            emptyList()
        } else {
            sortOptions
        }

        // For example, LOWEST has ordinal 3, so the name for code "scoreAsc" lands in
        // labelArray[3].
        StayResultDetailsReviewSortType.values().forEach {
            labelArray[it.ordinal] = it.getLocalizedName(optionsList)
        }
    }

    fun setSortType(sortType: StayResultDetailsReviewSortType) {
        val id = when (sortType) {
            StayResultDetailsReviewSortType.RECENT -> R.id.recent
            StayResultDetailsReviewSortType.OLDEST -> R.id.oldest
            StayResultDetailsReviewSortType.HIGHEST -> R.id.highest
            StayResultDetailsReviewSortType.LOWEST -> R.id.lowest
        }

        checkedSortType.value = id
    }

    val onSortTypeClicked = View.OnClickListener { view ->
        checkedSortType.value = view.id

        // Any view id other than the four buttons falls back to RECENT.
        val selectedSortType = when (view.id) {
            R.id.recent -> StayResultDetailsReviewSortType.RECENT
            R.id.oldest -> StayResultDetailsReviewSortType.OLDEST
            R.id.highest -> StayResultDetailsReviewSortType.HIGHEST
            R.id.lowest -> StayResultDetailsReviewSortType.LOWEST
            else -> StayResultDetailsReviewSortType.RECENT
        }

        closeDialogWithSelectedSortTypeCommand.value = selectedSortType
        // Sends the type's code, for example "scoreDesc" for HIGHEST, after the selection event
        // has been emitted.
        lannenexStaysDetailPageTracker.trackReviewSortUpdated(selectedSortType.code)
    }

    val onCancelButtonClicked = View.OnClickListener {
        closeDialogCommand.call()
    }


    companion object {
        private const val REVIEW_SORT_OPTION_SIZE = 4
    }

}
