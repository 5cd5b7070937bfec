/*
 * Uploads a profile picture file and turns the outcome into UI commands. uploadProfilePicture runs
 * the upload on the io scheduler and posts RECEIVED or FAILED into loadState. handleState maps
 * each LoadState to a progress, finish or error command. The temporary crop output is deleted on
 * every path where the upload ends or fails.
 */
package com.pelratra.android.profile

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.user2.UserProfileService
import schedulers.SchedulersProvider
import com.pelratra.android.directory.model.LoadState
import com.pelratra.android.appbase.ObservableViewModel
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import java.io.File

class ProfilePictureViewModel(
    app: Application,
    private val userProfileController: UserProfileService,
    private val schedulersProvider: SchedulersProvider
) : ObservableViewModel(app) {

    private val loadStateLiveData = MutableLiveData<LoadState>()
    /**
     * Must be set before it matters; tryRemoveCropOutput checks isInitialized, so an unset file is
     * skipped instead of throwing.
     */
    lateinit var cropOutputFile: File

    val showProgressDialogCommand = SingleLiveEvent<Unit>()

    val loadState: LiveData<LoadState>
        get() = loadStateLiveData

    /**
     * Delete failures are only logged, so cleanup in doFinally or handleState cannot break the
     * stream.
     */
    private fun tryRemoveCropOutput() {
        if (::cropOutputFile.isInitialized) {
            try {
                cropOutputFile.delete()
            } catch (e: Exception) {
                Logger.crashlytics(e)
            }
        }
    }

    fun handleState(state: LoadState) {
        // For example, FAILED takes the else branch: the crop file is removed and the error dialog
        // shown.
        when (state) {
            LoadState.REFRESHING -> showProgressDialogCommand.call()
            LoadState.RECEIVED -> finishActivityCommand.call()
            else -> {
                tryRemoveCropOutput()
                showUnexpectedErrorDialogCommand.call()
            }
        }
    }

    fun postState(state: LoadState) {
        loadStateLiveData.postValue(state)
    }

    /**
     * doFinally runs after both success and error, so the crop file is removed either way.
     */
    fun uploadProfilePicture(file: File) {
        val subscription = userProfileController
            .uploadUserProfilePicture(file)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .doFinally { tryRemoveCropOutput() }
            .subscribe(
                { loadStateLiveData.postValue(LoadState.RECEIVED) },
                RxErrorHandlers.rx3LogExceptions { loadStateLiveData.postValue(LoadState.FAILED) }
            )
        addSubscription(subscription)
    }
}
