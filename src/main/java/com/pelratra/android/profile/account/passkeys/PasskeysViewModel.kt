/*
 * Backs a passkey management screen where the user can list, add and revoke passkeys. The stored
 * credential list is mapped to adapter items, and both the list-available flag and the empty flag
 * are derived from those items, the empty flag together with the loading flag. Setting up a
 * passkey fetches creation parameters, creates a credential through the authenticator with the
 * given activity, registers it, and then reloads the list. Revoking removes the entry locally once
 * the server confirms. Failures are logged and reported through the snackbar or dialog commands.
 */
package com.pelratra.android.profile.account.passkeys

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.credentials.CreatePublicKeyCredentialRequest
import androidx.credentials.exceptions.domerrors.InvalidStateError
import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.core.ui.tooling.view.SnackbarMessage
import com.pelratra.android.core.user.login.CredentialRequestNotReadyException
import com.pelratra.android.core.user.login.PasskeyAuthenticator
import com.pelratra.android.core.user.login.webauthn.model.WebAuthnCredentialInfo
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.suspendRunCatching
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import passkeys.PasskeysService
import passkeys.isReadyForCredentialRequest
import passkeys.toCreateCredentialRequest
import user.UserResourcesProvider

class PasskeysViewModel(
    app: Application,
    savedStateHandle: SavedStateHandle,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val passkeysService: PasskeysService,
    private val kayakContext: UserResourcesProvider,
    private val credentialManagerRepository: PasskeyAuthenticator,
    private val navigationViewModelDelegate: NavigationViewModelDelegate,
) : BaseViewModel(app), NavigationViewModelDelegate by navigationViewModelDelegate {
    /**
     * Because the list is kept in the SavedStateHandle, it is restored with the saved state. It
     * starts empty until fetchPasskeys posts the server's credentials.
     */
    private val passkeyList = savedStateHandle.getLiveData(PASSKEY_LIST_STATE, emptyList<WebAuthnCredentialInfo>())
    private val adapterItems: LiveData<List<PasskeysAdapterItemModel>> =
        passkeyList.map { it.map { item -> item.toAdapterItem() } }

    private val _loading = MutableLiveData(false)
    /**
     * The empty flag is recomputed whenever either source changes, and each callback reads the
     * other source's current value.
     */
    private val _empty = MediatorLiveData<Boolean>().apply {
        addSource(adapterItems) { updateEmpty(_loading.value, it) }
        addSource(_loading) { updateEmpty(it, adapterItems.value) }
    }
    fun getAdapterItems() = adapterItems
    fun getLoading(): LiveData<Boolean> = _loading
    fun getEmpty(): LiveData<Boolean> = _empty
    /**
     * This is true as soon as at least one adapter item exists.
     */
    val listAvailable = adapterItems.map { it.isNotEmpty() }

    @SuppressLint("PublicKeyCredential")
    fun setupPasskey(activity: Activity) {
        viewModelScope.launch {
            suspendRunCatching {
                // The current user's email is passed even when there is no profile, in which case
                // it is null. The Rx result is awaited on the IO dispatcher.
                var credentialParams = withContext(coroutineDispatchers.io) {
                    passkeysService.fetchCredentialParams(kayakContext.userResources.currentUserProfile?.email).await()
                }

                // Throwing here skips credential creation entirely, and the exception reaches
                // handlePasskeySetupFailure through onFailure.
                if (!credentialParams.isReadyForCredentialRequest()) {
                    throw CredentialRequestNotReadyException()
                }

                // The credential is registered only after the system has returned a created
                // credential. A failure in either step ends up in onFailure.
                withContext(coroutineDispatchers.io) {
                    val credentialRequest = CreatePublicKeyCredentialRequest(credentialParams.toCreateCredentialRequest(), null)

                    val createCredentialResult = credentialManagerRepository.createCredential(
                        credentialRequest,
                        activity
                    ).await()

                    credentialManagerRepository.addPasskeyCredential(createCredentialResult)
                }
            }
                .onSuccess {
                    snackbarMessageCommand.postValue(
                        SnackbarMessage(activity.getString(AppResources.StringResources.ACCOUNT_SETUP_PASSKEY_SUCCESS))
                    )

                    // The list is reloaded from the server rather than the new credential being
                    // added locally.
                    fetchPasskeys()
                }
                .onFailure { throwable ->
                    handlePasskeySetupFailure(throwable, activity)
                }
        }
    }

    private fun handlePasskeySetupFailure(throwable: Throwable, activity: Activity) {
        Logger.error(message = "Passkey setup failed", throwable = throwable)

        // Any error matched by neither branch is only logged, and the user sees nothing. An
        // InvalidStateError is the WebAuthn signal that a credential already exists for this
        // authenticator.
        when {
            throwable is CreatePublicKeyCredentialDomException && throwable.domError is InvalidStateError ->
                snackbarMessageCommand.postValue(
                    SnackbarMessage(activity.getString(AppResources.StringResources.ACCOUNT_SETUP_PASSKEY_ALREADY_EXISTS))
                )
            credentialManagerRepository.isUserFacingException(throwable) ->
                snackbarMessageCommand.postValue(
                    SnackbarMessage(activity.getString(AppResources.StringResources.ACCOUNT_SETUP_PASSKEY_FAILED))
                )
        }
    }

    fun fetchPasskeys() {
        // This runs on the IO dispatcher, so every state change uses postValue. The finally block
        // clears the loading flag on success, on failure and on cancellation.
        viewModelScope.launch(coroutineDispatchers.io) {
            _loading.postValue(true)

            try {
                suspendRunCatching { passkeysService.listKeys() }
                    .onSuccess { passkeyList.postValue(it.credentials) }
                    .onFailure { throwable ->
                        Logger.error(message = "Failure loading passkeys", throwable = throwable)

                        // The connectivity check decides which dialog to show: the no-internet
                        // dialog when the device is offline, and the unexpected-error dialog
                        // otherwise.
                        if (deviceIsOnline()) {
                            showUnexpectedErrorDialogCommand.postValue(Unit)
                        } else {
                            showNoInternetDialogCommand.postValue(Unit)
                        }
                    }
            } finally {
                _loading.postValue(false)
            }
        }
    }

    fun revokeCredential(credentialId: String) {
        viewModelScope.launch(coroutineDispatchers.io) {
            _loading.postValue(true)

            try {
                suspendRunCatching { passkeysService.revokeCredential(credentialId) }
                    .onSuccess { response ->
                        if (response.success) {
                            // Every entry with a matching id is removed from the current list. A
                            // null list is treated as empty, and if the id is not found the same
                            // contents are posted again.
                            val existingList = passkeyList.value.orEmpty().toMutableList().apply {
                                removeAll { it.credentialId == credentialId }
                            }

                            passkeyList.postValue(existingList)
                        } else {
                            // A completed call whose response reports success as false is treated
                            // as an error even though no exception was thrown.
                            Logger.errorWithExtras(message = "Passkey revoking response indicated failure") { addExtra("credentialId", credentialId) }
                            showUnexpectedErrorDialogCommand.postValue(Unit)
                        }
                    }
                    .onFailure { throwable ->
                        Logger.errorWithExtras(message = "Failure revoking passkey", throwable = throwable) { addExtra("credentialId", credentialId) }

                        if (deviceIsOnline()) {
                            showUnexpectedErrorDialogCommand.postValue(Unit)
                        } else {
                            showNoInternetDialogCommand.postValue(Unit)
                        }
                    }
            } finally {
                _loading.postValue(false)
            }
        }
    }

    /**
     * Only the id, description and last-used fields are carried over into the adapter item.
     */
    private fun WebAuthnCredentialInfo.toAdapterItem() =
        PasskeysAdapterItemModel(credentialId = this.credentialId, description = this.description, lastUsed = this.lastUsed)

    // The list counts as empty only while nothing is loading and there are no items.
    private fun updateEmpty(isLoading: Boolean?, items: List<PasskeysAdapterItemModel>?) {
        // For example, if loading is true and there are no items, the result is false. If loading
        // is false or null and the item list is null or empty, the result is true.
        _empty.value = (isLoading != true) && items.orEmpty().isEmpty()
    }

    companion object {
        /**
         * This is the key under which the credential list is stored in the SavedStateHandle.
         */
        private const val PASSKEY_LIST_STATE = "PASSKEY_LIST_STATE"
    }
}
