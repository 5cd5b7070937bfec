/*
 * Loads the list of loyalty programs, drops those whose provider code the traveler already holds,
 * sorts the rest by name and publishes them for the UI. fetchRewardMap builds one Rx chain: it
 * raises loadingVisible, loads from the repository, filters on the computation scheduler and posts
 * the list back on the main scheduler. loadDisposable holds the single running load, so a new
 * fetch or onCleared can cancel it.
 */
package com.pelratra.android.account.traveler

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.profile.travelers.datasource.LookupLoyaltyProgram
import com.pelratra.android.appbase.profile.travelers.datasource.TravelerRepository
import com.pelratra.android.core.util.RxErrorHandlers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import schedulers.SchedulersProvider

class RewardProgramListViewModel(
    app: Application,
    private val travelerRepository: TravelerRepository,
    private val schedulersProvider: SchedulersProvider
) : BaseViewModel(app) {

    /**
     * Both are exposed read-only; this class casts them back to MutableLiveData to post values.
     */
    val loadingVisible: LiveData<Boolean>
    val rewardProgramList: LiveData<List<LookupLoyaltyProgram>>

    private var loadDisposable: Disposable? = null

    init {
        loadingVisible = MutableLiveData(false)
        rewardProgramList = MutableLiveData(emptyList())
    }

    fun fetchRewardMap(existingProgramCodes: Array<String>) {
        // Cancels any earlier load so that its late result cannot overwrite this one.
        loadDisposable?.dispose()
        // The fromAction step runs on the subscribing thread, and LiveData.setValue requires the
        // main thread, so callers must invoke this method from it.
        loadDisposable =
            Completable.fromAction { (loadingVisible as MutableLiveData<Boolean>).value = true }
                .observeOn(schedulersProvider.main())
                .andThen(travelerRepository.loadLoyaltyPrograms())
                .observeOn(schedulersProvider.computation())
                .map(ExcludeExistingProgramsFunction(existingProgramCodes))
                .observeOn(schedulersProvider.main())
                .doFinally { (loadingVisible as MutableLiveData<Boolean>).value = false }
                .subscribe({ (rewardProgramList as MutableLiveData<List<LookupLoyaltyProgram>>).value = it },
                    RxErrorHandlers.rx3LogExceptions {
                        // On failure the user sees the error dialog, and the list is emptied
                        // instead of keeping a previous result.
                        showUnexpectedErrorDialogCommand.call()
                        (rewardProgramList as MutableLiveData<List<LookupLoyaltyProgram>>).value = emptyList()
                    })
    }

    override fun onCleared() {
        loadDisposable?.dispose()
        super.onCleared()
    }

    private class ExcludeExistingProgramsFunction(private val existingProgramCodes: Array<String>) : Function<List<LookupLoyaltyProgram>, List<LookupLoyaltyProgram>> {
        override fun apply(loyaltyPrograms: List<LookupLoyaltyProgram>): List<LookupLoyaltyProgram> {
            // Example: existing codes [AA] and programs with provider codes AA and BA leave only
            // BA.
            val existingProgramCodesSet = existingProgramCodes.toSet()
            val filteredPrograms = loyaltyPrograms.filter {
                !existingProgramCodesSet.contains(it.providerCode)
            }

            return filteredPrograms.sortedWith(ProgramNameComparator())
        }

        private class ProgramNameComparator : Comparator<LookupLoyaltyProgram> {
            override fun compare(obj1: LookupLoyaltyProgram, obj2: LookupLoyaltyProgram): Int {
                // compareValues orders a null name before any non-null name.
                return compareValues(obj1.name, obj2.name)
            }
        }
    }
}
