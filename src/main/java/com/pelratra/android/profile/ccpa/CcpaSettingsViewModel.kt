/*
 * Backs a CCPA privacy screen: it keeps a "do not sell my info" switch and its hint text in step
 * with a stored data-sharing opt-out flag, loads the privacy URL, and deletes stored personal data
 * on request. On creation it shows the stored flag, then replaces it with the server's value.
 * Switch changes are saved locally first, then sent to the server, and rolled back locally if any
 * step fails. Dialogs are requested through one-shot events the screen observes.
 */
package com.pelratra.android.profile.ccpa

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.settings.ApplicationSettings
import com.pelratra.android.AppResources.StringResources
import com.pelratra.android.account.privacy.DataSharingRepository
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.UserPersonalDataStorage
import com.pelratra.android.core.session.SessionManager2 as SessionManager
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.preferences.MutablePreferences
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import verification.DataSharingOptOutResponse
import schedulers.SchedulersProvider

class CcpaSettingsViewModel(
    app: Application,
    private val schedulersProvider: SchedulersProvider,
    loginController: LoginController,
    private val userPersonalDataStorage: UserPersonalDataStorage,
    private val dataSharingRepository: DataSharingRepository,
    private val applicationSettings: ApplicationSettings,
    private val applicationSettingsRepository: MutablePreferences,
    private val sessionManager: SessionManager
) : BaseViewModel(app) {

    /**
     * Set only after the privacy URL fetch succeeds; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var privacyUrl: String
    val loadingViewVisibility = MutableLiveData(View.GONE)

    /**
     * Fixed when the view model is created: the delete button is shown only to users who were not
     * signed in at that moment.
     */
    val deleteMyInformationButtonVisibility =
        MutableLiveData(!loginController.isUserSignedIn)
    val showDeletePersonalInfoConfirmationDialogCommand = SingleLiveEvent<Unit>()
    val showPersonalInfoDeletedDialogCommand = SingleLiveEvent<Unit>()

    val doNotSellMyInfo = MutableLiveData(false)
    val switchHint = MutableLiveData<String>(getString(StringResources.CCPA_SELL_INFO_OFF))

    init {
        // Shows the last stored flag at once, so the switch has a state while the server request
        // is still running.
        updateSwitchState(applicationSettings.isDataSharingOptOut())
        fetchDataSharingPrivacyUrl()
    }

    private fun fetchDataSharingPrivacyUrl() {
        // Server says allowDataSharing, local code stores opt-out, hence the negation:
        // allowDataSharing = false is stored as opt-out = true before the URL is used.
        val disposable = dataSharingRepository.getDataSharingPrivacyUrl()
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .doOnSubscribe {
                loadingViewVisibility.postValue(View.VISIBLE)
            }.flatMap { optOutResponse: DataSharingOptOutResponse ->
                updateSharingOptOut(!optOutResponse.allowDataSharing)
                    .andThen(Single.just(optOutResponse))
            }
            .doOnError { loadingViewVisibility.postValue(View.GONE) }
            .subscribe({ optOutResponse ->
                privacyUrl =
                    requireNotNull(applicationSettings.getServerUrl(optOutResponse.privacyUrl))
                updateSwitchState(applicationSettings.isDataSharingOptOut())
                loadingViewVisibility.postValue(View.GONE)
            }, handleError())

        addSubscription(disposable)
    }

    /**
     * Writes the preference, then updates the session; the session update does not start if the
     * preference write throws.
     */
    private fun updateSharingOptOut(isDataSharingOptOut: Boolean): Completable =
        Completable
            .fromCallable { applicationSettingsRepository.setDataSharingOptOut(isDataSharingOptOut) }
            .andThen(
                sessionManager.updateSessionForDataSharingOptOut(
                    isDataSharingOptOut
                )
            )

    /**
     * postValue is used so this can be called from the init block and from Rx callbacks on any
     * thread.
     */
    private fun updateSwitchState(flag: Boolean) {
        doNotSellMyInfo.postValue(flag)
        val string = getString(
            when (flag) {
                true -> StringResources.CCPA_SELL_INFO_ON
                else -> StringResources.CCPA_SELL_INFO_OFF
            }
        )
        switchHint.postValue(string)
    }

    fun deleteMyInformationClick() {
        showDeletePersonalInfoConfirmationDialogCommand.call()
    }

    /**
     * x is the new "do not sell" state. For x = true: opt-out true is stored, the switch is
     * refreshed, then the server gets allowDataSharing(false). If any step fails, opt-out false is
     * stored again and an error dialog is shown.
     */
    fun onCCPAStateChanged(x: Boolean) {
        val d = updateSharingOptOut(x)
            .observeOn(schedulersProvider.main())
            .andThen(Completable.fromCallable {
                // Reads the flag back from settings instead of using x, so the switch shows what
                // was actually stored.
                updateSwitchState(applicationSettings.isDataSharingOptOut())
            }).andThen(
                dataSharingRepository.allowDataSharing(!x)
                    .subscribeOn(schedulersProvider.io())
            )
            .onErrorResumeNext { throwable ->
                Logger.error(message = "setting data sharing opt out failed. Reverting", throwable = throwable)
                updateSharingOptOut(!x)
                    .observeOn(schedulersProvider.main())
                    .andThen(Completable.fromCallable {
                        updateSwitchState(applicationSettings.isDataSharingOptOut())
                        showUnexpectedErrorDialogCommand.call()
                    })
            }
            .subscribe(
                RxErrorHandlers.RX3_DO_NOTHING,
                RxErrorHandlers.rx3LogExceptions()
            )
        addSubscription(d)
    }

    fun onDeletePersonalInformationConfirmed() {
        val disposable = userPersonalDataStorage.clear()
            .observeOn(schedulersProvider.main())
            .subscribe({
                // Safe to use value here because observeOn moved this callback to the main
                // scheduler.
                deleteMyInformationButtonVisibility.value = false
                showPersonalInfoDeletedDialogCommand.call()
            }, RxErrorHandlers.rx3LogExceptions {
                showUnexpectedErrorDialogCommand.call()
            })
        addSubscription(disposable)
    }

    fun onSwitcherClicked(isChecked: Boolean) {
        // A switch event that matches the current value sends no request.
        if (isChecked == doNotSellMyInfo.value) {
            return
        }
        onCCPAStateChanged(isChecked)
    }
}
