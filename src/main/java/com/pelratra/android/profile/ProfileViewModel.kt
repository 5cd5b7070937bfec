/*
 * Supplies the profile screen with LiveData for header text and visibility, one ProfileItemModel
 * per menu row, and one-shot commands the screen observes. updateUI is the main refresh: it
 * recomputes flags from account, sign-in and feature settings and rebuilds each row. It also
 * starts Rx loads whose traveler names and card list feed mediator-backed rows, and loads the
 * photo through Picasso into target, falling back to the user initial. Mediators derive section
 * visibility and photo-edit visibility from those values. loadStateLiveData is shared by photo
 * loading, removal and postState; handleState turns a state into spinner visibility or the error
 * command.
 */
package com.pelratra.android.profile

import apprating.AppRatingCondition
import apprating.AppRatingConditionTracker
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.feedback.prompt.PromptStartType
import app.feedback.prompt.CarEmergencyWarning as UserExperiencePromptStarter
import app.image.transform.ProfilePictureTransformation
import app.payments.cards.CreditCardApi
import app.pricecheck.PriceCheckTracker
import app.user2.BooleanLiveDataCompat
import app.user2.UserProfileService
import action.Action
import app.settings.ApplicationSettings
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.pelratra.android.AppConfiguration
import com.pelratra.android.R
import com.pelratra.android.account.AccountPreferencesBackgroundJob
import com.pelratra.android.account.trips.AccountTripsSettingsActivity
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.appbase.profile.travelers.datasource.TravelerRepository
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.server.model.business.ConsentRegion
import com.pelratra.android.core.server.model.business.SimpleServerChangeLiveData
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.user.model.business.HomeAirport
import com.pelratra.android.core.user.model.business.UserProfile
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import com.pelratra.android.feedback.ui.StartFeedbackAction
import com.pelratra.android.feedback.ui.userprompt.LannenexUserPromptData
import com.pelratra.android.navigation.CrossModuleAction
import com.pelratra.android.navigation.MainActivityIntentBuilder
import com.pelratra.android.notifications.NotificationsActivity
import com.pelratra.android.preferences.RootSettingsLauncher as AdminPageAction
import com.pelratra.android.preferences.DarkModeStatus
import com.pelratra.android.preferences.MutablePreferences
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.preferences.currency.model.SimpleCurrency
import com.pelratra.android.pricealerts.newpricealerts.PriceAlertListActivity
import com.pelratra.android.pricealerts.newpricealerts.PriceAlertListViewModel
import com.pelratra.android.profile.airports.AirportsActivity
import com.pelratra.android.profile.ccpa.DoNotSellMyInformationActivity
import com.pelratra.android.profile.payments.PaymentMethodsActivity
import com.pelratra.android.profile.travelers.TravelersActivity
import com.pelratra.android.setting.about.AboutActivity
import com.pelratra.android.web.WebViewActivity
import com.pelratra.android.whisky.CardBrand
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import java.io.File
import java.util.Locale
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import com.pelratra.android.directory.model.LoadState
import schedulers.SchedulersProvider
import server.ServerConfigProvider
import user.UserResourcesProvider
import androidx.lifecycle.Observer
import com.pelratra.android.core.util.StringUtils
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * View model for the profile screen.
 */
class ProfileViewModel(
    app: Application,
    private val loginController: LoginController,
    private val applicationSettings: ApplicationSettings,
    private val buildConfigHelper: AppConfiguration,
    private val schedulersProvider: SchedulersProvider,
    private val appConfig: AppFeatureConfig,
    private val serverMonitor: ServerConfigProvider,
    currencyRepository: CurrencyRepository,
    private val loginChallengeLauncher: LoginChallengeLauncher,
    kayakContext: UserResourcesProvider,
    private val userProfileController: UserProfileService,
    private val mainActivityIntentBuilder: MainActivityIntentBuilder,
    private val travelerRepository: TravelerRepository,
    private val applicationSettingsRepository: MutablePreferences,
    private val paymentMethodsService: CreditCardApi,
    private val appRatingConditionTracker: AppRatingConditionTracker,
    private val priceAlertListLiveData: PriceAlertListViewModel,
    private val legalConfig: LegalSettings,
    private val simpleServerChangeLiveData: SimpleServerChangeLiveData,
    val featuresUpdateLiveData: BooleanLiveDataCompat,
    private val priceCheckTracker: PriceCheckTracker,
    private val profileTracker: ProfileTracker,
    private val navigationViewModelDelegate: NavigationViewModelDelegate,
) : BaseViewModel(app),
    NavigationViewModelDelegate by navigationViewModelDelegate {

    /**
     * Temporary camera output file. It stays null until initFile creates it, and getUriFromFile
     * dereferences it, so initFile must run first.
     */
    var cameraFile: File? = null

    /**
     * Reads the latest value of userProfileLiveData at each call; it is null before the first
     * emission.
     */
    private val currentProfile: UserProfile?
        get() = userProfileLiveData.value

    /**
     * Signed-out users get an empty name, and signed-in users with both names blank get the
     * welcome-back text. For firstName "Ana" and a null lastName, lastName becomes "", so the
     * names are not both blank and the format receives "Ana" and "".
     */
    private fun getUserNameText(currentUserProfile: UserProfile?): CharSequence {
        val firstName = currentUserProfile?.firstName ?: ""
        val lastName = currentUserProfile?.lastName ?: ""
        return when {
            !loginController.isUserSignedIn -> ""
            firstName.isBlank() && lastName.isBlank() -> getString(R.string.PROFILE_WELCOME_BACK)
            else -> getString(R.string.PROFILE_FIRST_NAME_LAST_NAME, firstName, lastName)
        }
    }

    private fun checkIfRegionRowClickable() {
        // The not() applies only to the country check. The row is clickable when
        // isPwCProfileEnabled is false and the default locale's country is not KE in any letter
        // case, so a device reporting "ke" gets false.
        isRegionRowClickable.value = !applicationSettings.isPwCProfileEnabled && Locale.getDefault().country.equals("KE", ignoreCase = true)
            .not()
    }

    private fun isHomeAirportTextViewVisible(homeAirport: HomeAirport?): Boolean {
        // Shown only for a non-empty airport name while accounts are enabled and the user is
        // signed in; a null airport yields a null name and hides it.
        return !homeAirport?.name.isNullOrEmpty() &&
            applicationSettings.isAccountEnabled && loginController.isUserSignedIn
    }

    /**
     * The section shows if any of the four rows is visible, and a row with no value yet counts as
     * hidden. The cast works because personalDetailsRowVisible is created as a MediatorLiveData.
     */
    private fun onPersonalDetailsSectionVisibilityUpdated(
        accountModel: ProfileItemModel?,
        preferencesModel: ProfileItemModel?,
        travelersModel: ProfileItemModel?,
        paymentMethodsModel: ProfileItemModel?
    ) {
        (personalDetailsRowVisible as MutableLiveData<Boolean>).value = accountModel?.isVisible == true ||
            preferencesModel?.isVisible == true ||
            travelersModel?.isVisible == true ||
            paymentMethodsModel?.isVisible == true
    }

    /**
     * The tools section follows the price-alerts row alone; a null model hides it.
     */
    private fun onToolsSectionVisibilityUpdated(priceAlertsModel: ProfileItemModel?) {
        (toolsSectionVisible as MutableLiveData<Boolean>).value = priceAlertsModel?.isVisible == true
    }

    private fun updateProfilePhotoEditVisibility(profilePhotoImageViewVisible: Boolean?, userInitialTextViewVisible: Boolean?) {
        // Editing is offered whenever either the photo or the initial is visible; unset values
        // count as false.
        profilePhotoEditVisible.value = profilePhotoImageViewVisible == true || userInitialTextViewVisible == true
    }

    /**
     * The row shows only when isPwCProfileEnabled is true. It becomes clickable only once a
     * non-blank card description has arrived, and a null description is displayed as empty text.
     */
    private fun updatePaymentMethodsModel(description: CharSequence?) {
        (paymentMethodsModel as MutableLiveData<ProfileItemModel>).value = ProfileItemModel(
            isVisible = applicationSettings.isPwCProfileEnabled,
            isClickable = !description.isNullOrBlank(),
            rowLabel = getString(R.string.VERTICAL_ACCOUNT_PAYMENTS),
            rowDescription = description ?: "",
            onRowClick = {
                it.context.startActivity(Intent(it.context, PaymentMethodsActivity::class.java))
            }
        )
    }

    /**
     * Same rules as the payment row, driven here by the joined traveler names.
     */
    private fun updateTravelersModel(description: CharSequence?) {
        (travelersModel as MutableLiveData<ProfileItemModel>).value = ProfileItemModel(
            isVisible = applicationSettings.isPwCProfileEnabled,
            isClickable = !description.isNullOrBlank(),
            rowLabel = getString(R.string.VERTICAL_ACCOUNT_TRAVELERS),
            rowDescription = description ?: "",
            onRowClick = {
                it.context.startActivity(Intent(it.context, TravelersActivity::class.java))
            }
        )
    }

    private fun setupUserInitial() {
        // Replaces the photo with the initial, whose view shows only if the profile has one. The
        // REFRESHING check reads the value already applied, not values posted but not yet
        // dispatched.
        profilePhotoImageViewVisible.postValue(false)
        val userInitial = currentProfile?.userInitial
        userInitialTextViewVisible.postValue(userInitial != null)
        userInitialText.postValue(userInitial ?: "")
        if (loadStateLiveData.value == LoadState.REFRESHING) {
            loadStateLiveData.postValue(LoadState.RECEIVED)
        }
    }

    private fun toUserVisibleString(status: DarkModeStatus): String {
        // Exhaustive over the three statuses, so adding a DarkModeStatus value stops this from
        // compiling until the new value is mapped.
        val labelId = when (status) {
            DarkModeStatus.SYSTEM_AUTO -> R.string.DARK_MODE_AUTO
            DarkModeStatus.MANUAL_OFF -> R.string.DARK_MODE_OFF
            DarkModeStatus.MANUAL_ON -> R.string.DARK_MODE_ON
        }
        return getString(labelId)
    }

    /**
     * Visible only for a signed-in user with accounts enabled. The description resource switches
     * on isPwCProfileEnabled, and a click fires launchAccountPageCommand.
     */
    private fun updateAccountModel() {
        (accountModel as MutableLiveData<ProfileItemModel>).value = ProfileItemModel(
            isVisible = applicationSettings.isAccountEnabled && loginController.isUserSignedIn,
            isClickable = true,
            rowLabel = getString(R.string.NAVIGATION_DRAWER_ACCOUNT),
            rowDescription = getString(
                if (applicationSettings.isPwCProfileEnabled) {
                    R.string.PROFILE_ACCOUNT_ROW_DESCRIPTION_PWC
                } else {
                    R.string.PROFILE_ACCOUNT_ROW_DESCRIPTION
                }
            ),
            onRowClick = { launchAccountPageCommand.call() }
        )
    }

    private fun updateAdminSectionVisible() {
        // Section visibility follows admin availability, while adminSettingsEnabled follows the
        // current admin mode and drives adminSettingsModel.
        adminSectionVisible.value = applicationSettings.isAdminAvailable
        (adminSettingsEnabled as MutableLiveData<Boolean>).value = applicationSettings.isAdminMode
    }

    private fun updateAskKayakModel() {
        // The brand name is formatted into the ask label, which AIRLINE_AND_CABIN_CLASS then pairs
        // with the beta badge text. The row needs the build flag, the feature flag and accounts
        // enabled. A click opens askKayakUrl in a web view with EXTRA_REDIRECT_TO_NATIVE set to
        // true.
        val askLabel = getString(R.string.PROFILE_ASK_LABEL, getString(R.string.BRAND_NAME))
        (askKayakModel as MutableLiveData<ProfileItemModel>).value = ProfileItemModel(
            isVisible = buildConfigHelper.isKayak &&
                appConfig.Feature_Ask_Kayak_Explore() &&
                applicationSettings.isAccountEnabled,
            isClickable = false,
            rowLabel = getString(R.string.AIRLINE_AND_CABIN_CLASS, askLabel, getString(R.string.PRICE_CHECK_BETA_BADGE_LABEL)),
            rowDescription = "",
            onRowClick = {
                val intent = WebViewActivity.getIntent(
                    context = it.context,
                    title = it.context.getString(R.string.BRAND_NAME),
                    url = askKayakUrl,
                    showMenu = false
                )
                intent.putExtra(EXTRA_REDIRECT_TO_NATIVE, true)
                it.context.startActivity(intent)
            }
        )
    }

    /**
     * Visibility groups as ((opt-out allowed and Feature_CCPA) or Feature_Always_Show_CCPA) and
     * not isPwCProfileEnabled. With Feature_Always_Show_CCPA on and the profile flag off, the row
     * shows even when opt-out is not allowed. The intent is built with the view model's context
     * but started from the clicked view's context.
     */
    private fun updateDoNotSellMyInformationModel() {
        (doNotSellMyInformationModel as MutableLiveData<ProfileItemModel>).value = ProfileItemModel(
            isVisible = (legalConfig.isDataSharingOptOutAllowed && appConfig.Feature_CCPA() || appConfig.Feature_Always_Show_CCPA()) &&
                !applicationSettings.isPwCProfileEnabled,
            isClickable = false,
            rowLabel = getString(R.string.PROFILE_SCREEN_DO_NOT_SELL_MY_INFO_V2),
            rowDescription = "",
            onRowClick = { view ->
                view.context.startActivity(Intent(context, DoNotSellMyInformationActivity::class.java))
            }
        )
    }

    private fun updateEditHomeAirportRowVisible() {
        // Editing the home airport needs accounts enabled and a signed-in user.
        editHomeAirportRowVisible.value = applicationSettings.isAccountEnabled &&
            loginController.isUserSignedIn
    }

    private fun updateEmailAddressText() {
        // Uses the email when it is non-empty, otherwise accountName, which may itself be null; an
        // email of "" falls back to accountName.
        emailAddressText.value =
            if (currentProfile?.email != null && currentProfile?.email?.isNotEmpty() == true) currentProfile?.email else currentProfile?.accountName
    }

    private fun updateEmailTextViewVisible() {
        // Hidden when there is neither a non-blank email nor a non-empty accountName, and
        // otherwise visible only for a signed-in user with accounts enabled. An email of " " with
        // no accountName is hidden here, even though updateEmailAddressText would display that
        // email.
        if (currentProfile?.email.isNullOrBlank() && currentProfile?.accountName.isNullOrEmpty()) {
            emailTextViewVisible.value = false
            return
        }

        emailTextViewVisible.value = applicationSettings.isAccountEnabled && loginController.isUserSignedIn
    }

    private fun updateHelpModel() {
        (helpModel as MutableLiveData<ProfileItemModel>).value = ProfileItemModel(
            isVisible = !applicationSettings.isPwCProfileEnabled,
            isClickable = false,
            rowLabel = getString(R.string.PROFILE_SCREEN_HELP),
            rowDescription = "",
            onRowClick = {
                profileTracker.trackHelpClicked()
                launchHelpPageCommand.call()
            }
        )
    }

    /**
     * Shown only in builds where isMomondo is true. The page URL is resolved from
     * legalConfig.supportPath when the row is clicked, not when it is built.
     */
    private fun updateHowMomondoWorksModel() {
        (howMomondoWorksModel as MutableLiveData<ProfileItemModel>).value = ProfileItemModel(
            isVisible = buildConfigHelper.isMomondo,
            isClickable = false,
            rowLabel = getString(R.string.MM_HOW_MOMONDO_WORKS),
            rowDescription = "",
            onRowClick = {
                it.context.startActivity(
                    WebViewActivity.getIntent(
                        context = it.context,
                        title = getString(R.string.BRAND_NAME),
                        url = applicationSettings.getServerUrl(legalConfig.supportPath)!!,
                        showMenu = true
                    )
                )
            }
        )
    }

    /**
     * Visibility comes from legalConfig, and the impressum URL is resolved at click time.
     */
    private fun updateImpressumModel() {
        (impressumModel as MutableLiveData<ProfileItemModel>).value = ProfileItemModel(
            isVisible = legalConfig.isImpressumVisible,
            isClickable = false,
            rowLabel = getString(R.string.ABOUT_IMPRESSUM),
            rowDescription = "",
            onRowClick = {
                it.context.startActivity(
                    WebViewActivity.getIntent(
                        context = it.context,
                        title = getString(R.string.BRAND_NAME),
                        url = applicationSettings.getServerUrl(legalConfig.impressumPath)!!,
                        showMenu = true
                    )
                )
            }
        )
    }

    /**
     * Shown only when the privacy banner region is Europe; a click is tracked, then
     * launchMivaTroCommand fires.
     */
    private fun updateMivaTroModel() {
        (mivaTroModel as MutableLiveData<ProfileItemModel>).value =
            ProfileItemModel(
                isVisible = legalConfig.privacyBanner == ConsentRegion.Europe,
                isClickable = false,
                rowLabel = getString(R.string.LEGAL_CONSENT_PROFILE_LINK_TITLE),
                rowDescription = "",
                onRowClick = {
                    profileTracker.trackTrackingPreferencesClicked()
                    launchMivaTroCommand.call()
                }
            )
    }

    /**
     * This flag, the member-deals text, the sign-in text and the welcome text share one rule:
     * accounts enabled and no signed-in user.
     */
    private fun updateLoginIconVisible() {
        loginIconVisible.value = applicationSettings.isAccountEnabled && !loginController.isUserSignedIn
    }

    private fun updateMemberOnlyDealsTextVisible() {
        memberOnlyDealsTextVisible.value = applicationSettings.isAccountEnabled && !loginController.isUserSignedIn
    }

    /**
     * Shown whenever accounts are enabled, regardless of sign-in.
     */
    private fun updateNotificationsModel() {
        (notificationsModel as MutableLiveData<ProfileItemModel>).value = ProfileItemModel(
            isVisible = applicationSettings.isAccountEnabled,
            isClickable = false,
            rowLabel = getString(R.string.PROFILE_NOTIFICATIONS),
            rowDescription = "",
            onRowClick = { view: View ->
                view.context.startActivity(Intent(view.context, NotificationsActivity::class.java))
            }
        )
    }

    /**
     * The price-alert list is read at click time. A click counts toward the BROWSED_PRICE_ALERT
     * rating condition for the profile vertical only when the list holds at least one alert; a
     * null or empty list just opens the screen.
     */
    private fun updatePriceAlertsModel() {
        (priceAlertsModel as MutableLiveData<ProfileItemModel>).value = ProfileItemModel(
            isVisible = applicationSettings.isAccountEnabled && applicationSettings.isPriceAlertsAllowed,
            isClickable = false,
            rowLabel = getString(R.string.PROFILE_PRICE_ALERTS),
            rowDescription = "",
            onRowClick = { v: View ->
                v.context.startActivity(Intent(v.context, PriceAlertListActivity::class.java))
                val priceAlerts = priceAlertListLiveData.priceAlerts.value
                if (priceAlerts?.isNotEmpty() == true) {
                    appRatingConditionTracker.triggerUserCondition(AppRatingCondition.BROWSED_PRICE_ALERT, Vertical.PROFILE)
                }
            }
        )
    }

    /**
     * Builds where isKayak is false use the all-brands label with the brand name formatted in; the
     * others use the V1 label. Either label is then paired with the beta badge. The row is visible
     * with accounts enabled and the Price Check flag, and a click is tracked before navigating.
     */
    private fun updatePriceCheckModel() {
        val isPriceCheckVisible = applicationSettings.isAccountEnabled && appConfig.Feature_Price_Check()
        val priceCheckLabel = getString(
            R.string.AIRLINE_AND_CABIN_CLASS,
            if (!buildConfigHelper.isKayak) getString(R.string.PROFILE_PRICE_CHECK_ALL_BRANDS, getString(R.string.BRAND_NAME)) else getString(R.string.PROFILE_PRICE_CHECK_V1),
            getString(R.string.PRICE_CHECK_BETA_BADGE_LABEL)
        )
        (priceCheckModel as MutableLiveData<ProfileItemModel>).value = ProfileItemModel(
            isVisible = isPriceCheckVisible,
            isClickable = false,
            rowLabel = priceCheckLabel,
            rowDescription = "",
            onRowClick = {
                priceCheckTracker.trackPriceCheckFromProfileFeaturesClicked()
                openPriceCheck()
            }
        )
    }

    /**
     * The photo area follows account support only, not sign-in.
     */
    private fun updateProfilePhotoLayoutVisible() {
        profilePhotoLayoutVisible.value = applicationSettings.isAccountEnabled
    }

    /**
     * The same name is also pushed from the server-change source added in init.
     */
    private fun updateSelectedRegion() {
        selectedRegionText.value = serverMonitor.selectedServer().name
    }

    /**
     * Shown unless isPwCProfileEnabled is true; a click fires launchSendFeedbackPageCommand.
     */
    private fun updateSendFeedbackModel() {
        (sendFeedbackModel as MutableLiveData<ProfileItemModel>).value = ProfileItemModel(
            isVisible = !applicationSettings.isPwCProfileEnabled,
            isClickable = false,
            rowLabel = getString(R.string.MAIN_SCREEN_TILE_FEEDBACK_OPTION_LABEL),
            rowDescription = "",
            onRowClick = { launchSendFeedbackPageCommand.call() }
        )
    }

    private fun updateSignInTextViewVisible() {
        signInTextViewVisible.value = applicationSettings.isAccountEnabled && !loginController.isUserSignedIn
    }

    /**
     * Mirror of the sign-in prompts: accounts enabled and a signed-in user.
     */
    private fun updateSignOutRowVisible() {
        signOutRowVisible.value = applicationSettings.isAccountEnabled && loginController.isUserSignedIn
    }

    private fun updateTravelersRowDescriptionText() {
        // Only profiles with isPwCProfileEnabled load traveler names. Otherwise the description is
        // cleared, which still rebuilds travelersModel through its mediator.
        if (applicationSettings.isPwCProfileEnabled) {
            travelerRepository.loadTravelerNames()
                .observeOn(schedulersProvider.computation())
                .map {
                    // Each (first, last) pair goes through PROFILE_FIRST_NAME_LAST_NAME, and the
                    // results are joined with joinToString's default ", " separator.
                    it.joinToString { (first, last) -> getString(R.string.PROFILE_FIRST_NAME_LAST_NAME, first, last) }
                }
                .observeOn(schedulersProvider.main())
                .subscribe({ travelersRowDescriptionText.value = it }, RxErrorHandlers.rx3LogExceptions())
                .autoDispose()
        } else {
            // Clearing on the main thread lets the mediator rebuild the travelers row hidden and
            // not clickable.
            travelersRowDescriptionText.value = ""
        }
    }

    private fun updatePaymentMethodsRowDescriptionText() {
        if (applicationSettings.isPwCProfileEnabled) {
            // The card list is fetched on io, formatted on computation and delivered on main,
            // where the mediator rebuilds paymentMethodsModel. Errors are only logged, so the
            // previous description stays.
            paymentMethodsService.fetchCardsList()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.computation())
                .map {
                    it.joinToString {
                        // Uppercasing with Locale.US keeps the brand lookup independent of the
                        // device locale.
                        val cardBrand = CardBrand.fromBrandId(it.cardType.uppercase(Locale.US))
                        // Keeps the last LAST_DIGITS characters; for example, a 16-character
                        // display number yields the substring from index 12.
                        val lastDigits = it.displayCardNumber.substring(it.displayCardNumber.length - LAST_DIGITS)
                        getString(R.string.PAYMENT_METHODS_CARD_DISPLAY, cardBrand, lastDigits)
                    }
                }
                .observeOn(schedulersProvider.main())
                .subscribe(
                    { paymentMethodsRowDescriptionText.value = it },
                    RxErrorHandlers.rx3LogExceptions()
                )
                .autoDispose()
        } else {
            paymentMethodsRowDescriptionText.value = ""
        }
    }

    /**
     * Requires the trips feature, Feature_Server_NoPersonalData being off, and a signed-in user.
     */
    private fun updateTripsModel() {
        (tripsModel as MutableLiveData<ProfileItemModel>).value = ProfileItemModel(
            isVisible = appConfig.Feature_Trips() && !appConfig.Feature_Server_NoPersonalData() && loginController.isUserSignedIn,
            isClickable = false,
            rowLabel = getString(R.string.PROFILE_PREFERENCES_TRIPS),
            rowDescription = "",
            onRowClick = { v: View -> v.context.startActivity(Intent(v.context, AccountTripsSettingsActivity::class.java)) }
        )
    }

    private fun updateWelcomeTextVisible() {
        welcomeTextVisible.value = applicationSettings.isAccountEnabled && !loginController.isUserSignedIn
    }

    // Values
    val isRegionRowClickable = MutableLiveData<Boolean>(false)

    /**
     * Feature flags here and in darkModeVisible are read once at construction; updateUI does not
     * refresh them.
     */
    val isCurrencyClickable = MutableLiveData<Boolean>(appConfig.Feature_Enable_Currency_Picker())

    /**
     * Starts from the stored status, and later changes arrive only through updateDarkMode.
     */
    val darkModeStateText = MutableLiveData<String>(toUserVisibleString(applicationSettings.darkModeStatus))

    /**
     * Receives the selected server name whenever simpleServerChangeLiveData emits, and again from
     * updateSelectedRegion.
     */
    val selectedRegionText = MediatorLiveData<String>()

    /**
     * Emits only the currency code, starting from an empty string until the repository's flow
     * produces a value.
     */
    val selectedCurrencyText: StateFlow<CharSequence> =
        currencyRepository.currencyFlow.map { currency: SimpleCurrency -> currency.code }.defaultStateIn("")
    val userNameText: LiveData<CharSequence>

    val homeAirportText: LiveData<String>

    val userInitialText = MutableLiveData<String>("")

    val emailAddressText = MutableLiveData<CharSequence>()

    val setAirportText: LiveData<String>

    val emailTextViewVisible = MutableLiveData<Boolean>(false)

    val homeAirportTextViewVisible: LiveData<Boolean>

    val profilePhotoImageViewVisible = MutableLiveData<Boolean>()

    val memberOnlyDealsTextVisible = MutableLiveData<Boolean>(false)

    val welcomeTextVisible = MutableLiveData<Boolean>(false)

    val signInTextViewVisible = MutableLiveData<Boolean>(false)

    val loginIconVisible = MutableLiveData<Boolean>(false)

    val profilePhotoLayoutVisible = MutableLiveData<Boolean>(false)

    val editHomeAirportRowVisible = MutableLiveData<Boolean>(false)

    val signOutRowVisible = MutableLiveData<Boolean>(false)

    /**
     * Declared above travelersModel and paymentMethodsModel because property initializers run top
     * to bottom; if moved below them, the mediators would register a null source.
     */
    private val travelersRowDescriptionText = MutableLiveData<CharSequence>()

    private val paymentMethodsRowDescriptionText = MutableLiveData<CharSequence>()

    val adminSectionVisible = MutableLiveData<Boolean>(false)

    val userInitialTextViewVisible = MutableLiveData<Boolean>(false)

    val darkModeVisible = MutableLiveData<Boolean>(appConfig.Feature_Dark_Mode())

    /**
     * Filled by target's onBitmapLoaded.
     */
    val userProfilePhotoBitmap = MutableLiveData<Bitmap>()

    /**
     * The SingleLiveEvent commands below are one-shot signals for the screen, fired by row clicks
     * and public click handlers through call() or by setting a value.
     */
    val launchProfilePictureDialogCommand = SingleLiveEvent<Unit>()

    val launchAccountPageCommand = SingleLiveEvent<Unit>()

    val confirmSignOutCommand = SingleLiveEvent<Unit>()

    val launchPreferencesPageCommand = SingleLiveEvent<Unit>()

    val launchSendFeedbackPageCommand = SingleLiveEvent<Unit>()

    val launchMivaTroCommand = SingleLiveEvent<Unit>()

    val launchAdminPageCommand = SingleLiveEvent<Unit>()

    val launchHelpPageCommand = SingleLiveEvent<Unit>()

    /**
     * Carries View.GONE or View.VISIBLE as chosen by handleState.
     */
    val setLoadingSignVisibilityCommand = SingleLiveEvent<Int>()

    val launchCurrencyPageCommand = SingleLiveEvent<Unit>()

    val launchRegionPageCommand = SingleLiveEvent<Unit>()

    val snackBarCommand = SingleLiveEvent<String>()

    val action = SingleLiveEvent<Action>()

    val showDarkModePickerDialogCommand = SingleLiveEvent<DarkModeStatus>()

    val openUrlCommand = SingleLiveEvent<String>()

    /**
     * Row models are exposed as LiveData but created as MutableLiveData, so the update methods
     * write them through casts; they hold no value until updateUI runs.
     */
    val mivaTroModel: LiveData<ProfileItemModel> = MutableLiveData<ProfileItemModel>()

    val helpModel: LiveData<ProfileItemModel> = MutableLiveData<ProfileItemModel>()

    val accountModel: LiveData<ProfileItemModel> = MutableLiveData<ProfileItemModel>()

    /**
     * Always visible and fixed at construction, so updateUI never rebuilds it.
     */
    val preferencesModel: LiveData<ProfileItemModel> = MutableLiveData(
        ProfileItemModel(
            isVisible = true,
            isClickable = true,
            rowLabel = getString(R.string.VERTICAL_ACCOUNT_PREFERENCES),
            rowDescription = getString(R.string.PROFILE_PREFERENCES_ROW_DESCRIPTION),
            onRowClick = {
                launchPreferencesPageCommand.call()
            }
        )
    )

    /**
     * Rebuilt each time the traveler description changes, so the row has no value before the first
     * description is set.
     */
    val travelersModel: LiveData<ProfileItemModel> = MediatorLiveData<ProfileItemModel>().also {
        it.addSource(travelersRowDescriptionText) { description -> updateTravelersModel(description) }
    }

    val paymentMethodsModel: LiveData<ProfileItemModel> = MediatorLiveData<ProfileItemModel>().also {
        it.addSource(paymentMethodsRowDescriptionText) { description -> updatePaymentMethodsModel(description) }
    }

    val priceAlertsModel: LiveData<ProfileItemModel> = MutableLiveData<ProfileItemModel>()

    val priceCheckModel: LiveData<ProfileItemModel> = MutableLiveData<ProfileItemModel>()

    val tripsModel: LiveData<ProfileItemModel> = MutableLiveData<ProfileItemModel>()

    val sendFeedbackModel: LiveData<ProfileItemModel> = MutableLiveData<ProfileItemModel>()

    val doNotSellMyInformationModel: LiveData<ProfileItemModel> = MutableLiveData<ProfileItemModel>()

    /**
     * Static rows like this one are built once in their initializers and never change afterwards.
     */
    val aboutModel: LiveData<ProfileItemModel> = MutableLiveData(
        ProfileItemModel(
            isVisible = true,
            isClickable = false,
            rowLabel = getString(R.string.PROFILE_SCREEN_ABOUT_LABEL, getString(R.string.BRAND_NAME)),
            rowDescription = "",
            onRowClick = { view ->
                view.context.startActivity(Intent(view.context, AboutActivity::class.java))
            }
        )
    )

    val openSourceLicensesModel: LiveData<ProfileItemModel> = MutableLiveData(
        ProfileItemModel(
            isVisible = true,
            isClickable = false,
            rowLabel = getString(R.string.PROFILE_SCREEN_OPENSOURCE_ATTRIBUTION),
            rowDescription = "",
            onRowClick = {
                val context = it.context
                val intent = Intent(it.context, OssLicensesMenuActivity::class.java)
                intent.putExtra("title", getString(R.string.OPENSOURCE_ATTRIBUTION_TITLE))
                context.startActivity(intent)
            }
        )
    )

    /**
     * If getServerUrl returns null the click does nothing; otherwise the URL reaches the screen
     * through openUrlCommand.
     */
    val termsAndConditionsModel: LiveData<ProfileItemModel> = MutableLiveData(
        ProfileItemModel(
            isVisible = true,
            isClickable = false,
            rowLabel = getString(R.string.ABOUT_SCREEN_LABEL_TERMS_AND_CONDITIONS_NO_URL),
            rowDescription = "",
            onRowClick = {
                applicationSettings.getServerUrl(legalConfig.termsOfUsePath)?.let { url ->
                    openUrlCommand.value = url
                }
            }
        )
    )

    val privacyPolicyModel: LiveData<ProfileItemModel> = MutableLiveData(
        ProfileItemModel(
            isVisible = true,
            isClickable = false,
            rowLabel = getString(R.string.ABOUT_SCREEN_LABEL_PRIVACY_POLICY_NO_URL),
            rowDescription = "",
            onRowClick = {
                applicationSettings.getServerUrl(legalConfig.privacyPolicyPath)?.let { url ->
                    openUrlCommand.value = url
                }
            }
        )
    )

    /**
     * Visibility comes from a feature flag read once at construction.
     */
    val accessibilityStatementModel: LiveData<ProfileItemModel> = MutableLiveData(
        ProfileItemModel(
            isVisible = appConfig.Feature_Apps_Profile_A11Y_Statement(),
            isClickable = false,
            rowLabel = getString(R.string.ABOUT_SCREEN_LABEL_ACCESSIBILITY_STATEMENT),
            rowDescription = "",
            onRowClick = {
                applicationSettings.getServerUrl(legalConfig.accessibilityStatementPath)?.let { url ->
                    openUrlCommand.value = url
                }
            }
        )
    )

    val digitalServicesActModel: LiveData<ProfileItemModel> = MutableLiveData(
        ProfileItemModel(
            isVisible = appConfig.Feature_Apps_Profile_Digital_Services_Act(),
            isClickable = false,
            rowLabel = getString(R.string.ABOUT_SCREEN_LABEL_DIGITAL_SERVICES_ACT),
            rowDescription = "",
            onRowClick = {
                applicationSettings.getServerUrl(legalConfig.digitalServicesActPath)?.let { url ->
                    openUrlCommand.value = url
                }
            }
        )
    )

    val askKayakModel: LiveData<ProfileItemModel> = MutableLiveData<ProfileItemModel>()

    val howMomondoWorksModel: LiveData<ProfileItemModel> = MutableLiveData<ProfileItemModel>()

    val impressumModel: LiveData<ProfileItemModel> = MutableLiveData<ProfileItemModel>()

    /**
     * Written only by updateAdminSectionVisible, through a cast.
     */
    val adminSettingsEnabled: LiveData<Boolean> = MutableLiveData(false)

    /**
     * When admin mode is off, the row becomes a hidden placeholder with empty labels and a no-op
     * click instead of null, so observers get a model in both cases.
     */
    val adminSettingsModel: LiveData<ProfileItemModel> = adminSettingsEnabled.map { enabled ->
        if (enabled) {
            ProfileItemModel(
                isVisible = true,
                isClickable = false,
                rowLabel = getString(R.string.SETTINGS_SCREEN_ADMIN_SETTINGS_LABEL),
                rowDescription = "",
                onRowClick = {
                    launchAdminPageCommand.call()
                }
            )
        } else {
            ProfileItemModel(
                isVisible = false,
                isClickable = false,
                rowLabel = "",
                rowDescription = "",
                onRowClick = {}
            )
        }
    }

    /**
     * Each source passes its new value together with the other rows' current values, so the
     * section reacts to whichever row changes. Nothing is emitted until at least one row has a
     * value.
     */
    val personalDetailsRowVisible: LiveData<Boolean> = MediatorLiveData<Boolean>().also { mediatorLiveData ->
        mediatorLiveData.addSource(accountModel) { accountModel ->
            onPersonalDetailsSectionVisibilityUpdated(accountModel, preferencesModel.value, travelersModel.value, paymentMethodsModel.value)
        }
        mediatorLiveData.addSource(preferencesModel) { preferencesModel ->
            onPersonalDetailsSectionVisibilityUpdated(accountModel.value, preferencesModel, travelersModel.value, paymentMethodsModel.value)
        }
        mediatorLiveData.addSource(travelersModel) { travelersModel ->
            onPersonalDetailsSectionVisibilityUpdated(accountModel.value, preferencesModel.value, travelersModel, paymentMethodsModel.value)
        }
        mediatorLiveData.addSource(paymentMethodsModel) { paymentMethodsModel ->
            onPersonalDetailsSectionVisibilityUpdated(accountModel.value, preferencesModel.value, travelersModel.value, paymentMethodsModel)
        }
    }

    /**
     * handleState and updateUI also write this directly with postValue. The next change of either
     * source recomputes the value and overrides those writes.
     */
    val profilePhotoEditVisible = MediatorLiveData<Boolean>().also { mediatorLiveData ->
        mediatorLiveData.addSource(profilePhotoImageViewVisible) { profilePhotoImageViewVisible ->
            updateProfilePhotoEditVisibility(profilePhotoImageViewVisible, userInitialTextViewVisible.value)
        }
        mediatorLiveData.addSource(userInitialTextViewVisible) { userInitialTextViewVisible ->
            updateProfilePhotoEditVisibility(profilePhotoImageViewVisible.value, userInitialTextViewVisible)
        }
    }

    /**
     * Shared by postState, photo loading, picture removal and setupUserInitial; the screen reads
     * it only through loadState.
     */
    private val loadStateLiveData = MutableLiveData<LoadState>()
    val loadState: LiveData<LoadState>
        get() = loadStateLiveData
    /**
     * Both profile sources come from the injected user resources and feed the mapped LiveData
     * built in init.
     */
    val userProfileLiveData = kayakContext.userResources.userProfileLiveData
    private val homeAirportLiveData = kayakContext.userResources.homeAirportLiveData

    val toolsSectionVisible: LiveData<Boolean>

    init {
        selectedRegionText.addSource(simpleServerChangeLiveData) { selectedRegionText.value = serverMonitor.selectedServer().name }
        userNameText = userProfileLiveData.map { currentUserProfile: UserProfile? -> getUserNameText(currentUserProfile) }
        homeAirportText = homeAirportLiveData.map { homeAirport -> homeAirport?.name ?: "" }
        // A blank airport name yields the set-home-airport label; any other name yields the edit
        // label.
        setAirportText = homeAirportText.map {
            getString(if (it.isBlank()) R.string.PROFILE_SET_HOME_AIRPORT else R.string.LABEL_EDIT)
        }
        homeAirportTextViewVisible = homeAirportLiveData.map { homeAirport ->
            isHomeAirportTextViewVisible(
                homeAirport
            )
        }

        // Tools section visibility tracks only the price-alerts row.
        val mediatorLiveData = MediatorLiveData<Boolean>()
        mediatorLiveData.addSource(priceAlertsModel) { priceAlertsModel ->
            onToolsSectionVisibilityUpdated(priceAlertsModel)
        }
        toolsSectionVisible = mediatorLiveData
    }

    /**
     * Kept in a field because Picasso holds targets only weakly; a local object could be collected
     * before the image arrives.
     */
    private val target = object : Target {
        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            // A failed load falls back to the initial, settles REFRESHING into RECEIVED and logs
            // the error.
            setupUserInitial()
            if (loadStateLiveData.value == LoadState.REFRESHING) {
                loadStateLiveData.postValue(LoadState.RECEIVED)
            }
            Logger.error(throwable = e)
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            // do nothing
        }

        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            // A loaded photo replaces the initial, and a pending REFRESHING becomes RECEIVED.
            userProfilePhotoBitmap.postValue(bitmap)
            profilePhotoImageViewVisible.postValue(true)
            userInitialTextViewVisible.postValue(false)
            if (loadStateLiveData.value == LoadState.REFRESHING) {
                loadStateLiveData.postValue(LoadState.RECEIVED)
            }
        }
    }

    val notificationsModel: LiveData<ProfileItemModel> = MutableLiveData<ProfileItemModel>()

    fun currencyRowClick() {
        launchCurrencyPageCommand.call()
    }

    fun darkModeRowClick() {
        // Posts the stored status as the dialog's payload.
        showDarkModePickerDialogCommand.postValue(applicationSettings.darkModeStatus)
    }

    fun editHomeAirportTextViewClick(view: View) {
        view.context.startActivity(Intent(view.context, AirportsActivity::class.java))
    }

    fun fetchPreferences() {
        AccountPreferencesBackgroundJob.fetchAccountPreferencesIfOnline()
    }

    fun getUriFromFile(): Uri {
        // Requires initFile to have set cameraFile first. The FileProvider authority is the
        // application id plus ".FileProvider".
        return FileProvider.getUriForFile(context, applicationSettings.applicationId + ".FileProvider", cameraFile!!)
    }

    fun handleState(state: LoadState) {
        // RECEIVED hides the spinner. REFRESHING shows it and hides the photo, the initial and the
        // edit control. Any other state hides the spinner and raises the unexpected-error dialog
        // command.
        when (state) {
            LoadState.RECEIVED -> setLoadingSignVisibilityCommand.postValue(View.GONE)
            LoadState.REFRESHING -> {
                setLoadingSignVisibilityCommand.postValue(View.VISIBLE)
                profilePhotoEditVisible.postValue(false)
                profilePhotoImageViewVisible.postValue(false)
                userInitialTextViewVisible.postValue(false)
            }

            else -> {
                setLoadingSignVisibilityCommand.postValue(View.GONE)
                showUnexpectedErrorDialogCommand.call()
            }
        }
    }

    fun initFile(storageDir: File): Uri {
        // Each call creates a new uniquely named file in storageDir, starting with "JPEG_" and
        // ending in ".jpg", and replaces cameraFile.
        cameraFile = File.createTempFile("JPEG_", ".jpg", storageDir)
        return getUriFromFile()
    }

    fun isProfilePictureExists(): Boolean {
        // True when either the uploaded picture path or the social picture URL is non-empty; with
        // no profile the result is false.
        return currentProfile?.profilePicturePath?.isNotEmpty() == true ||
            currentProfile?.socialPictureUrl?.isNotEmpty() == true
    }

    fun onAdminModeClicked() {
        // Toggles the stored mode, then reads it back from applicationSettings for the message and
        // the refresh.
        applicationSettingsRepository.setAdminMode(!applicationSettings.isAdminMode)

        snackBarCommand.value = if (applicationSettings.isAdminMode) "Admin mode ON" else "Admin mode OFF"

        updateUI()
    }

    fun openFeedbackPage() {
        // Debug builds open the feedback screen directly. All others start the user prompt with id
        // "profile" and a start type that allows state loss.
        action.value = if (applicationSettings.isDebugMode) {
            StartFeedbackAction()
        } else {
            UserExperiencePromptStarter(
                PromptStartType.ALLOWING_STATE_LOSS,
                LannenexUserPromptData(
                    vertical = Vertical.PROFILE,
                    promptId = "profile"
                )
            )
        }
    }

    fun openMivaTro() {
        // Navigation runs through the delegated NavigationViewModelDelegate.
        navigateTo(CrossModuleAction.MivaTroAction)
    }

    fun openPriceCheck() {
        navigateTo(CrossModuleAction.PriceCheckAction(null))
    }

    fun postState(state: LoadState) {
        loadStateLiveData.postValue(state)
    }

    fun profilePictureClick() {
        launchProfilePictureDialogCommand.call()
    }

    fun regionRowClick() {
        launchRegionPageCommand.call()
    }

    fun removeProfilePicture() {
        // On success the preferences are refetched; errors are logged and post FAILED. The
        // subscription is handed to addSubscription.
        userProfileController.removeUserProfilePicture()
            .doOnComplete(::fetchPreferences)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(RxErrorHandlers.RX3_DO_NOTHING, RxErrorHandlers.rx3LogExceptions {
                loadStateLiveData.postValue(LoadState.FAILED)
            })
            .let(::addSubscription)
    }

    fun signInTextViewClick(view: View) {
        // Launches the login challenge only when the view's context resolves to an Activity;
        // otherwise the click does nothing.
        ContextUtils.castContextTo(view.context, Activity::class.java)?.let { activity ->
            loginChallengeLauncher.launchLoginChallenge(
                activity,
                LoginChallengeType.MAIN_LOG_IN,
                LannenexLoginPayloadEventInvoker.PROFILE
            )
        }
    }

    fun signOutRowClick() {
        confirmSignOutCommand.call()
    }

    fun startAdminPage() {
        action.value = AdminPageAction(mainActivityIntentBuilder)
    }

    fun updateDarkMode(newStatus: DarkModeStatus) {
        // Skips the write and the label update when the status is unchanged.
        if (applicationSettings.darkModeStatus != newStatus) {
            applicationSettingsRepository.setDarkModeStatus(newStatus)
            darkModeStateText.postValue(toUserVisibleString(newStatus))
        }
    }

    /**
     * Recomputes the header flags and row models from the current settings and profile, then
     * starts the photo load.
     */
    fun updateUI() {
        checkIfRegionRowClickable()
        updateSelectedRegion()
        updateEmailAddressText()
        updateEmailTextViewVisible()
        updateMemberOnlyDealsTextVisible()
        updateWelcomeTextVisible()
        updateSignInTextViewVisible()
        updateLoginIconVisible()
        updateProfilePhotoLayoutVisible()
        updateEditHomeAirportRowVisible()
        updateNotificationsModel()
        updateSignOutRowVisible()
        updateAccountModel()
        updateTravelersRowDescriptionText()
        updatePaymentMethodsRowDescriptionText()
        updateHowMomondoWorksModel()
        updatePriceAlertsModel()
        updatePriceCheckModel()
        updateAskKayakModel()
        updateImpressumModel()
        updateDoNotSellMyInformationModel()
        updateTripsModel()
        updateSendFeedbackModel()
        updateMivaTroModel()
        updateAdminSectionVisible()
        updateHelpModel()

        // The photo view is shown whenever accounts are enabled, and editing only when the user is
        // also signed in. The Picasso callbacks or setupUserInitial then adjust both.
        profilePhotoImageViewVisible.postValue(applicationSettings.isAccountEnabled)
        profilePhotoEditVisible.postValue(applicationSettings.isAccountEnabled && loginController.isUserSignedIn)
        if (applicationSettings.isAccountEnabled) {
            // The uploaded picture path wins; the social URL is used only when that path is null.
            val photoUrl = currentProfile?.profilePicturePath ?: currentProfile?.socialPictureUrl
            if (!photoUrl.isNullOrBlank()) {
                // The anonymous placeholder and the profile transformation are applied before the
                // bitmap reaches target.
                Picasso.get()
                    .load(photoUrl)
                    .placeholder(R.drawable.ic_anonymous_profile_picture)
                    .transform(ProfilePictureTransformation())
                    .into(target)
            } else {
                // Without a usable URL the initial is shown instead.
                setupUserInitial()
            }
        }
    }

    companion object {
        /**
         * Number of trailing card digits shown in the payments row.
         */
        private const val LAST_DIGITS = 4
        private const val askKayakUrl = "https://www.travelsite.example/ask?headless=true"
        private const val EXTRA_REDIRECT_TO_NATIVE = "shouldNavigateToNative"
    }


    // Wraps a function as a LiveData observer; equal to any other observer wrapping the same function.
    internal class ProfileFunctionObserver(private val function: (value: Any?) -> Unit) : Observer<Any?>,
        FunctionAdapter {

        /**
         * Equality requires the other object to be both an Observer and a FunctionAdapter.
         * hashCode uses the same delegate, so equal observers hash alike.
         */
        override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

        override fun getFunctionDelegate(): Function<*> = function

        override fun hashCode(): Int {
            return getFunctionDelegate().hashCode()
        }

        override fun onChanged(value: Any?) {
            function.invoke(value)
        }
    }

    // Maps each selected currency to its display text.
    class ProfileCurrencyFlow(private val flow: Flow<SimpleCurrency>, private val viewModel: ProfileViewModel) :
        Flow<String> {
        /**
         * Each collection wraps its own downstream collector, so the mapping runs per collector
         * and only once collect is called.
         */
        override suspend fun collect(collector: FlowCollector<String>) {
            flow.collect(ProfileCurrencyFlowCollector(collector, viewModel))
        }

        private class ProfileCurrencyFlowCollector(
            private val collector: FlowCollector<String>,
            private val viewModel: ProfileViewModel
        ) : FlowCollector<SimpleCurrency> {
            override suspend fun emit(value: SimpleCurrency) {
                // Formats CURRENCY_DISPLAY from the symbol, passed through StringUtils.fromHtml,
                // and the currency code.
                collector.emit(
                    viewModel.getString(
                        R.string.CURRENCY_DISPLAY,
                        StringUtils.fromHtml(value.symbol),
                        value.code
                    )
                )
            }
        }
    }
}
