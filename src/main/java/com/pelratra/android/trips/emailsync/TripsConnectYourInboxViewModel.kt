/*
 * Runs the connect-your-inbox screen. A sync request stores a challenge with a five-minute
 * deadline through the DAO, sends the platform's subscribe URL to the view, shows progress, then
 * watches the DAO's current-challenge flow. Each emitted challenge is checked on the main
 * dispatcher. A final status or an expired deadline hides progress, sends one outcome command and
 * cancels the watcher. The only mutable state is the listening job, which each successful sync
 * start replaces.
 */
package com.pelratra.android.trips.emailsync

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.settings.ApplicationSettings
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.trips.database.room.daos.ChallengeDao
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.suspendRunCatching
import com.pelratra.android.trips.models.emailsync.ConnectYourInboxChallenge as Challenge
import com.pelratra.android.trips.models.emailsync.ConnectYourInboxChallengeStatus as ConnectChallengeStatus
import com.pelratra.android.trips.models.emailsync.ConnectYourInboxPlatform as ConnectPlatform
import kotlinx.coroutines.Job
import java.time.LocalDateTime
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

class TripsConnectYourInboxViewModel(
    app: Application,
    private val dispatchers: CoroutineDispatchers,
    private val dao: ChallengeDao,
    private val applicationSettings: ApplicationSettings,
) : BaseViewModel(app) {

    /**
     * Set by onSync and cancelled by handleUpdate once an outcome is reached, so an older
     * collector does not keep feeding handleUpdate.
     */
    private var challengeListeningJob: Job? = null

    val onGoogleUseRequirementsCommand = SingleLiveEvent<Unit>()
    val onStartEmailSyncCommand = SingleLiveEvent<String>()
    val onCloseCommand = SingleLiveEvent<Unit>()
    val onEmailSyncProgressCommand = SingleLiveEvent<Unit>()
    val onHideEmailSyncProgressCommand = SingleLiveEvent<Unit>()
    /**
     * Pairs the platform with the challenge's errorName. The second value is null when the
     * challenge could not be stored or the subscribe URL could not be resolved.
     */
    val onEmailSyncErrorCommand = SingleLiveEvent<Pair<ConnectPlatform, String?>>()
    val onEmailSyncSuccessCommand = SingleLiveEvent<Unit>()
    val onEmailSyncAuthErrorCommand = SingleLiveEvent<ConnectPlatform>()
    val onEmailSyncAccessDeniedCommand = SingleLiveEvent<ConnectPlatform>()

    /**
     * A request at 10:00 gets a timeout of 10:05. The result is a Result whose failure onSync logs
     * and reports, so a DAO error is not thrown.
     */
    private suspend fun setChallenge(connectPlatform: ConnectPlatform) = suspendRunCatching {
        val currentTime = LocalDateTime.now().plusMinutes(CONNECT_YOUR_INBOX_CHALLENGE_TIMEOUT_MINUTES)
        dao.setChallenge(Challenge(platform = connectPlatform, timeout = currentTime))
    }

    /**
     * Branches are checked in order, so a final status wins over expiry. A pending challenge
     * before its deadline matches no branch and leaves progress showing. LiveData values are set
     * here, hence the main dispatcher.
     */
    private suspend fun handleUpdate(challenge: Challenge) {
        withContext(dispatchers.main) {
            when {
                challenge.status == ConnectChallengeStatus.Error -> {
                    onHideEmailSyncProgressCommand.call()
                    onEmailSyncErrorCommand.value = challenge.platform to challenge.errorName
                    challengeListeningJob?.cancel()
                }
                challenge.status == ConnectChallengeStatus.AccessDenied -> {
                    onHideEmailSyncProgressCommand.call()
                    onEmailSyncAccessDeniedCommand.value = challenge.platform
                    challengeListeningJob?.cancel()
                }
                challenge.status == ConnectChallengeStatus.Success -> {
                    onHideEmailSyncProgressCommand.call()
                    challengeListeningJob?.cancel()
                    onEmailSyncSuccessCommand.call()
                }
                // still pending, but the challenge has expired
                challenge.timeout.isBefore(LocalDateTime.now()) -> {
                    // Expiry is seen only when the flow emits. If nothing is emitted after the
                    // deadline, this branch is not reached.
                    onHideEmailSyncProgressCommand.call()
                    onEmailSyncAuthErrorCommand.value = challenge.platform
                    challengeListeningJob?.cancel()
                }
            }
        }
    }

    /**
     * Starts the Google sync at once only when the caller forces it; otherwise nothing happens
     * until the user acts.
     */
    fun init(isGoogleSyncDialogForcedToAppear: Boolean) {
        if (isGoogleSyncDialogForcedToAppear) {
            onSync(ConnectPlatform.GOOGLE)
        }
    }

    fun onClose() {
        onCloseCommand.call()
    }

    fun onGoogleUseRequirementsClick() {
        if (deviceIsOnline()) {
            onGoogleUseRequirementsCommand.call()
        } else {
            showNoInternetDialogCommand.call()
        }
    }

    fun onSync(connectPlatform: ConnectPlatform) {
        // If the URL resolves to null, no challenge is stored, and the error command carries no
        // message.
        applicationSettings.getServerUrl(connectPlatform.subscribeUrl)?.let { subscribeUrl ->
            viewModelScope.launch {
                setChallenge(connectPlatform).apply {
                    onFailure { e ->
                        Logger.error(message = "Failed to set challenge", throwable = e)
                        onEmailSyncErrorCommand.value = connectPlatform to null
                    }
                    onSuccess { ChallengeId ->
                        onStartEmailSyncCommand.value = subscribeUrl
                        onEmailSyncProgressCommand.call()
                        // Cancels any watcher from an earlier sync before storing the new one.
                        challengeListeningJob?.cancel()
                        challengeListeningJob = viewModelScope.launch {
                            // collectLatest drops handling of an older emission when a newer one
                            // arrives, and null emissions are skipped.
                            dao.getCurrentChallengeFlow().collectLatest { challenge ->
                                challenge?.let { handleUpdate(it) }
                            }
                        }
                    }
                }
            }
        } ?: run {
            Logger.error(message = "Could not acquire full URL for $connectPlatform subscription")
            onEmailSyncErrorCommand.value = connectPlatform to null
        }
    }

    companion object {
        private const val CONNECT_YOUR_INBOX_CHALLENGE_TIMEOUT_MINUTES = 5L
    }
}
