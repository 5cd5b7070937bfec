/*
 * Drives an account settings screen. Row visibility flags and display values are LiveData derived
 * from the current user, the cached profile and feature switches, and row clicks become one-shot
 * command events that the screen observes. fetchUserPreferences downloads the profile, then loads
 * the phone number; onUserChanged fills the email and name from the cached profile. Results from
 * launched screens update local values first and then refetch. Passkey setup runs an Rx chain from
 * server parameters through credential creation to registration, and reports the outcome through
 * showSnackbarCommand.
 */
package com.pelratra.android.profile.account

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.credentials.CreatePublicKeyCredentialRequest
import androidx.credentials.exceptions.domerrors.InvalidStateError
import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.settings.ApplicationSettings
import app.user2.CurrentUserViewModel
import app.user2.UserProfileService
import app.user3.UserRepository
import verification.PhoneNumberResponse
import com.pelratra.android.AppResources
import com.pelratra.android.account.history.AccountHistoryActivity
import com.pelratra.android.account.privacy.DataSharingActivity
import com.pelratra.android.appbase.ObservableViewModel
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.core.user.login.CredentialRequestNotReadyException
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.user.login.PasskeyAuthenticator
import passkeys.PasskeysService
import passkeys.isReadyForCredentialRequest
import passkeys.toCreateCredentialRequest
import playservices.PlayServicesAvailability
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.login.phone.PhoneEditType
import com.pelratra.android.preferences.social.SocialConnectionsActivity
import com.pelratra.android.profile.account.displayname.ChangeDisplayNameActivity
import schedulers.SchedulersProvider
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import kotlin.reflect.KClass
import server.ServerConfigProvider
import user.UserResourcesProvider

/**
 * Subscriptions made here are handed to ObservableViewModel through addSubscription or autoDispose
 * rather than held in fields.
 */
class AccountViewModel(
        app: Application,
        private val applicationSettings: ApplicationSettings,
        private val schedulersProvider: SchedulersProvider,
        private val kayakUserProfileExtrasController: UserRepository,
        val appConfig: AppFeatureConfig,
        userLiveData: CurrentUserViewModel,
        private val kayakContext: UserResourcesProvider,
        private val loginController: LoginController,
        private val userProfileController: UserProfileService,
        private val playServicesAvailability: PlayServicesAvailability,
        private val serverMonitor: ServerConfigProvider,
        private val legalConfig: LegalSettings,
        private val passkeysService: PasskeysService,
        private val credentialManagerRepository: PasskeyAuthenticator,

) : ObservableViewModel(app) {

    /**
     * Recomputed on each userLiveData emission, but the emitted value itself is ignored. Only the
     * signed-in state and two feature switches decide the flag.
     */
    val emailRowVisible: LiveData<Boolean> = userLiveData.map {
        loginController.isUserSignedIn &&
                appConfig.Feature_Profile() &&
                !appConfig.Feature_Server_NoPersonalData()
    }
    /**
     * Keyed to the profile stream, so it updates when the profile reloads. A null profile, or one
     * with hasPasswordSet null, gives false because of the == true check.
     */
    val passwordRowVisible: LiveData<Boolean> = kayakContext.userResources.userProfileLiveData.map { userProfile ->
        loginController.isUserSignedIn &&
                appConfig.Feature_Profile() &&
                !appConfig.Feature_Server_NoPersonalData() &&
                userProfile?.hasPasswordSet == true
    }
    /**
     * This row and the next four reuse the email row's conditions, so changing emailRowVisible
     * changes them all. Only the phone row adds its own feature switch.
     */
    val userNameRowVisible: LiveData<Boolean> = emailRowVisible.map { it }
    val displayNameRowVisible: LiveData<Boolean> = emailRowVisible.map { it }
    val phoneRowVisible: LiveData<Boolean> = emailRowVisible.map { it && appConfig.Feature_Phone_Number() }
    val socialConnectionsRowVisible: LiveData<Boolean> = emailRowVisible.map { it }
    val historyRowVisible: LiveData<Boolean> = emailRowVisible.map { it }
    /**
     * Needs no profile feature switch, so it can show while the email and name rows are hidden.
     */
    val dataSharingRowVisible: LiveData<Boolean> = userLiveData.map { applicationSettings.isAccountEnabled && loginController.isUserSignedIn }
    /**
     * The only difference from setupPasskeyRowVisible is the Feature_Passkey_Management_UI check,
     * so at most one of the two passkey rows shows at a time.
     */
    val passkeysRowVisible: LiveData<Boolean> = userLiveData.map {
        applicationSettings.isAccountEnabled && appConfig.Feature_Passkey_Login() &&
                appConfig.Feature_Passkey_Management_UI() && serverMonitor.selectedServer().isProduction &&
                loginController.isUserSignedIn &&
                playServicesAvailability.isGooglePlayServicesAvailable
    }
    /**
     * Shown instead of the management row when Feature_Passkey_Management_UI is off; it triggers
     * setupPasskeyRowClick.
     */
    val setupPasskeyRowVisible = userLiveData.map {
        applicationSettings.isAccountEnabled && appConfig.Feature_Passkey_Login() &&
                !appConfig.Feature_Passkey_Management_UI() && serverMonitor.selectedServer().isProduction &&
                loginController.isUserSignedIn &&
                playServicesAvailability.isGooglePlayServicesAvailable
    }
    /**
     * Can be true for a signed-out user. With isSignedIn false, data sharing opt-out allowed and
     * Feature_CCPA on, the result is true; Feature_Always_Show_CCPA alone also makes it true.
     */
    val deleteAccountViewsVisible: LiveData<Boolean> = userLiveData.map {
        it.isSignedIn || (legalConfig.isDataSharingOptOutAllowed && appConfig.Feature_CCPA()) ||
                appConfig.Feature_Always_Show_CCPA()
    }
    /**
     * Read once at construction, so it is null if the profile is not yet loaded. onUserChanged
     * later overwrites it.
     */
    val userEmail: MutableLiveData<String?> = MutableLiveData(kayakContext.userResources.userProfileLiveData.value?.email)
    val userName: MutableLiveData<String> = MutableLiveData()
    val displayName: LiveData<String?> = kayakContext.userResources.userProfileLiveData.map { it?.publicName }
    /**
     * Starts with the loading text and stays non-clickable until fetchPhoneNumber finishes.
     */
    val phoneNumber: MutableLiveData<String?> = MutableLiveData(getString(AppResources.StringResources.ACCOUNT_PHONE_NUMBER_LOADING))
    /**
     * The raw stored number, kept apart from the phoneNumber display text, which may hold a status
     * message. A null value makes phoneNumberClick open the CREATE flow.
     */
    private var phoneNumberString: String? = null
    val phoneNumberClickable: MutableLiveData<Boolean> = MutableLiveData(false)
    val passkeysSubtitle: LiveData<String> = kayakContext.userResources.userProfileLiveData.map {
        if (it?.hasPasskey == true) {
            getString(AppResources.StringResources.ACCOUNT_MANAGE_PASSKEYS)
        } else {
            getString(AppResources.StringResources.ACCOUNT_ADD_A_PASSKEY)
        }
    }

    /**
     * One-shot commands the screen observes to open dialogs, screens or snackbars.
     */
    val deleteAccountClicked = SingleLiveEvent<Unit>()
    val addOrEditEmailClicked = SingleLiveEvent<Unit>()
    val showSnackbarCommand = SingleLiveEvent<String?>()
    val showPasskeysCommand = SingleLiveEvent<Unit>()
    val changeRealNameCommand = SingleLiveEvent<Unit>()
    val addPhoneNumberCommand = SingleLiveEvent<Pair<String?, PhoneEditType>>()
    val simpleActivityLaunchCommand = SingleLiveEvent<KClass<out Activity>>()
    val changePasswordCommand = SingleLiveEvent<Unit>()

    /**
     * Runs at construction, before the passkey row flags read isGooglePlayServicesAvailable.
     */
    init {
        playServicesAvailability.checkAvailability()
    }

    /**
     * Handles three outcomes. A value shows the number, an error shows an error text, and
     * completing without a value shows the add prompt.
     */
    private fun fetchPhoneNumber() {
        val subscription = kayakUserProfileExtrasController.getPhoneNumber()
                .observeOn(schedulersProvider.main())
                .subscribe(
                        { response: PhoneNumberResponse ->
                            phoneNumberString = response.phoneNumber
                            phoneNumber.value = phoneNumberString
                            phoneNumberClickable.value = true
                        },
                        RxErrorHandlers.rx3LogExceptions { phoneNumber.value = getString(AppResources.StringResources.ACCOUNT_PHONE_NUMBER_ERROR)
                            // Clicking stays off after a failure, so the edit flow cannot open
                            // with an unknown current number.
                            phoneNumberClickable.value = false },
                        {
                            // Completes without a value when no phone number is stored
                            phoneNumberString = null
                            // Cleared so that a later click opens the CREATE flow instead of EDIT.
                            phoneNumber.value = getString(AppResources.StringResources.ACCOUNT_PHONE_NUMBER_ADD)
                            phoneNumberClickable.value = true
                        })
        addSubscription(subscription)
    }

    /**
     * Does nothing when signed out, so fields keep their earlier values. It uses postValue, so it
     * may run off the main thread.
     */
    private fun onUserChanged() {
        if (loginController.isUserSignedIn) {
            val userProfile = kayakContext.userResources.currentUserProfile
            // Both a null and an empty email fall back to the add-email prompt.
            if (userProfile != null && userProfile.email != null && userProfile.email!!.isNotEmpty()) {
                userEmail.postValue(kayakContext.userResources.currentUserProfile?.email)
            } else {
                userEmail.postValue(getString(AppResources.StringResources.ACCOUNT_ADD_EMAIL))
            }
            val userProfile2 = kayakContext.userResources.currentUserProfile
            // Missing name parts become empty strings before formatting.
            userName.postValue(app.getString(AppResources.StringResources.ACCOUNT_TRAVELERS_NAME_FIRST_LAST_FORMAT, userProfile2?.firstName
                    ?: "", userProfile2?.lastName ?: ""))
        }
    }

    /**
     * Fetches creation parameters for the email and fails early when they are not ready. It then
     * wraps them in a CreatePublicKeyCredentialRequest, creates the credential with the activity,
     * and registers it through the suspending addPasskeyCredential bridged by rxSingle.
     */
    @SuppressLint("PublicKeyCredential")
    private fun setupPasskey(email: String?, activity: Activity) {
        val subscription = passkeysService.fetchCredentialParams(email)
                .flatMap {
                    if (it.isReadyForCredentialRequest()) {
                        Single.just(it)
                    } else {
                        // Sends the chain to the error handler below, where the message shown
                        // depends on isUserFacingException.
                        Single.error(CredentialRequestNotReadyException())
                    }
                }.map {
                    val createCredentialRequest = it.toCreateCredentialRequest()
                    CreatePublicKeyCredentialRequest(createCredentialRequest, null)
                }
                .flatMap { credentialManagerRepository.createCredential(it, activity) }
                .flatMap {
                    rxSingle {
                        credentialManagerRepository.addPasskeyCredential(it)
                    }
                }
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({ showSnackbarCommand.value = getString(AppResources.StringResources.ACCOUNT_SETUP_PASSKEY_SUCCESS) },
                        RxErrorHandlers.rx3LogExceptions {
                            // An InvalidStateError DOM error gets its own already-exists message
                            // and returns early, skipping the generic failure check.
                            if (it is CreatePublicKeyCredentialDomException) {
                                if (it.domError is InvalidStateError) {
                                    showSnackbarCommand.value = getString(AppResources.StringResources.ACCOUNT_SETUP_PASSKEY_ALREADY_EXISTS)
                                    return@rx3LogExceptions
                                }
                            }
                            // Any other error shows the failure snackbar only when
                            // isUserFacingException accepts it; otherwise no message is shown.
                            if (credentialManagerRepository.isUserFacingException(it)) {
                                showSnackbarCommand.value = getString(AppResources.StringResources.ACCOUNT_SETUP_PASSKEY_FAILED)
                            }
                        }
                )

        autoDispose(subscription)
    }

    fun dataSharingRowClick() {
        simpleActivityLaunchCommand.value = DataSharingActivity::class
    }

    /**
     * Returns null when signed out, and no event is sent.
     */
    fun deleteAccountClick() = if (loginController.isUserSignedIn) {
        deleteAccountClicked.call()
    } else {
        null
    }

    fun displayNameRowClick() {
        simpleActivityLaunchCommand.value = ChangeDisplayNameActivity::class
    }

    /**
     * onUserChanged runs for each emitted value. fetchPhoneNumber is attached to the completion
     * signal, so the phone number loads after the profile download ends.
     */
    fun fetchUserPreferences() {
        val subscription = userProfileController.downloadUserProfile()
                .observeOn(schedulersProvider.main())
                .doOnComplete { fetchPhoneNumber() }
                .subscribe({ onUserChanged() }, RxErrorHandlers.rx3LogExceptions())
        addSubscription(subscription)
    }

    /**
     * Shows the returned names at once, then refetches so the cached profile catches up. Any
     * result other than RESULT_OK is ignored.
     */
    fun handleRealNameChange(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let {
                val firstName = it.getStringExtra("ChangeRealNameActivity.EXTRA_FIRST_NAME")
                val lastName = it.getStringExtra("ChangeRealNameActivity.EXTRA_LAST_NAME")
                userName.postValue(app.getString(AppResources.StringResources.ACCOUNT_TRAVELERS_NAME_FIRST_LAST_FORMAT,
                        firstName ?: "",
                        lastName ?: ""))
            }

            fetchUserPreferences()
        }
    }

    fun historyRowClick() {
        simpleActivityLaunchCommand.value = AccountHistoryActivity::class
    }

    fun nameRowClick() {
        changeRealNameCommand.call()
    }

    fun onAddEmailAddressResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing extra shows an empty email rather than null.
            val email = result.data?.getStringExtra("MagicCodeConfirmationFragment.KEY_EMAIL")
            userEmail.postValue(email ?: "")
            showSnackbarCommand.value = getString(AppResources.StringResources.ACCOUNT_EMAIL_ADDRESS_ADDED)
            fetchUserPreferences()
        }
    }

    fun onAddOrEditEmailClicked() {
        addOrEditEmailClicked.call()
    }

    /**
     * The snackbar text is chosen from the returned number and edit type. A null or empty number
     * gives removed; otherwise EDIT gives changed, and CREATE or a missing type gives added.
     */
    fun onAddPhoneNumberResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            phoneNumberString = result.data?.getStringExtra("EnterPhoneNumberActivity.EXTRA_PHONE_NUMBER")
            phoneNumber.value = phoneNumberString
            // From Android 13 (TIRAMISU) the typed overload is used; older versions cast the
            // untyped result, and a wrong type yields null.
            val editType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.data?.getSerializableExtra("EnterPhoneNumberActivity.EXTRA_EDIT_TYPE", PhoneEditType::class.java)
            } else {
                @Suppress("DEPRECATION")
                result.data?.getSerializableExtra("EnterPhoneNumberActivity.EXTRA_EDIT_TYPE") as? PhoneEditType
            }

            showSnackbarCommand.value = getString(if (phoneNumberString.isNullOrEmpty()) {
                AppResources.StringResources.ACCOUNT_PHONE_NUMBER_REMOVED
            } else {
                if (editType == PhoneEditType.EDIT) {
                    AppResources.StringResources.ACCOUNT_PHONE_NUMBER_CHANGED
                } else {
                    AppResources.StringResources.ACCOUNT_PHONE_NUMBER_ADDED
                }
            })

            fetchUserPreferences()
        }
    }

    fun passkeysRowClick() {
        showPasskeysCommand.call()
    }

    fun passwordRowClick() {
        changePasswordCommand.call()
    }

    fun phoneNumberClick() {
        // Only null maps to CREATE, so an empty stored string opens the EDIT flow.
        addPhoneNumberCommand.value = Pair(phoneNumberString, if (phoneNumberString == null) {
            PhoneEditType.CREATE
        } else {
            PhoneEditType.EDIT
        })
    }

    fun setupPasskeyRowClick(activity: Activity) {
        // The email may be null when the profile is not cached; it is passed to
        // fetchCredentialParams as it is.
        val userProfile = kayakContext.userResources.currentUserProfile
        setupPasskey(userProfile?.email, activity)
    }

    fun socialConnectionsRowClick() {
        simpleActivityLaunchCommand.value = SocialConnectionsActivity::class
    }

    /**
     * Fills fields from the cached profile first, then downloads fresh data that updates them
     * again.
     */
    fun updateUI() {
        onUserChanged()
        fetchUserPreferences()
    }

}
