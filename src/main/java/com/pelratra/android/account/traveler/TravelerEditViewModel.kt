/*
 * Saves an edited traveler record and signals the UI on success or failure. It also records
 * whether a primary traveler or a companion was edited.
 */
package com.pelratra.android.account.traveler

import android.app.Application
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.profile.travelers.datasource.TravelerRepository
import com.pelratra.android.appbase.profile.travelers.model.TravelerRecord
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import schedulers.SchedulersProvider
import explore.search.LannenexPreferencesTracker

class TravelerEditViewModel(
    app: Application,
    private val travelerRepository: TravelerRepository,
    private val schedulersProvider: SchedulersProvider,
    private val lannenexPreferencesTracker: LannenexPreferencesTracker,
) : BaseViewModel(app) {

    val updateDoneCommand = SingleLiveEvent<Unit>()

    fun updateTraveler(travelerRecord: TravelerRecord) {
        // Results are observed on the main scheduler, so both commands are set on the main thread.
        // Success fires updateDoneCommand once, and failure sets showExpectedErrorDialogCommand to
        // null.
        autoDispose(
            travelerRepository.saveTraveler(travelerRecord)
                .observeOn(schedulersProvider.main())
                .subscribe({
                    updateDoneCommand.call()
                }, RxErrorHandlers.rx3LogExceptions {
                    showExpectedErrorDialogCommand.value = null
                })
        )

        // Tracking runs right after subscribing, not when the save finishes, so it happens whether
        // or not the save succeeds. A null isPrimaryTraveler counts as COMPANIONS.
        val travelerSelectionType = if (travelerRecord.traveler.isPrimaryTraveler == true) {
            LannenexPreferencesTracker.TravelerSelectionType.PRIMARY
        } else {
            LannenexPreferencesTracker.TravelerSelectionType.COMPANIONS
        }
        lannenexPreferencesTracker.trackTravelerSelection(travelerSelectionType)
    }

}
