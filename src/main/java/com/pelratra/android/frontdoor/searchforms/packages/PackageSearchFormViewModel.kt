/*
 * Drives a package search form (origin, destination, dates and travelers): it holds the chosen
 * parameters, shows them to the view through LiveData fields and one-shot commands, and checks
 * them before it emits a StreamingPackageSearchRequest. updateContext has to run first. It
 * installs the form context once, resets or restores the parameters through SearchParamsStorage,
 * and sets the lateinit dates that most other methods read. Picks come either from the in-page
 * suggestion adapter (onSmartyEvent, onSmartyLocationItemClicked) or from a separate picker
 * screen's result (onSmartySelected). Both paths end in updateOrigin or updateDestination, which
 * move focus, refresh the field texts and push a new PackageSearchFormParams snapshot into the
 * flow behind the sticky header. The two focus flags decide whether the form is in edit mode
 * (suggestions shown, parameters hidden, cross icon) or view mode.
 */
package com.pelratra.android.frontdoor.searchforms.packages

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.packagesearch.LannenexRequestMapper
import app.packagesearch.mapToPackagesSearchDestination
import app.search.headers.SearchHeaderBundle
import app.settings.ApplicationSettings as ApplicationSettingsProvider
import action.Action
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.DoWithLocationPermissionAction
import com.pelratra.android.core.velranor.service.AsyncEventDispatchingScheduler
import com.pelratra.android.core.location.LocationProvider
import com.pelratra.android.core.net.cache.InMemoryCacheStore
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.user.model.business.Company
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.dateselector.DateSelectorResults
import com.pelratra.android.dateselector.packages.PackagesDateSelectorParameters
import com.pelratra.android.dateselector.packages.PackagesDateSelectorViewModel
import com.pelratra.android.frontdoor.searchforms.SearchFormSmartyLannenexTrackingHelper
import com.pelratra.android.frontdoor.searchforms.getCloseIconTint
import com.pelratra.android.frontdoor.searchforms.getColorError
import com.pelratra.android.frontdoor.searchforms.getHintColorNormal
import com.pelratra.android.frontdoor.searchforms.getIconColorNormal
import com.pelratra.android.frontdoor.searchforms.getTextColorNormal
import com.pelratra.android.frontdoor.searchforms.getTextColorNormalV3
import com.pelratra.android.frontdoor.searchforms.getTextColorSecondaryV3
import com.pelratra.android.frontdoor.searchforms.SearchParamsStorageHandler
import com.pelratra.android.frontdoor.searchforms.packages.parameters.PackageTravelersBottomSheetSpec
import com.pelratra.android.search.common.SearchVertical
import com.pelratra.android.search.common.ui.header.SearchStickyHeaderBuilder
import com.pelratra.android.search.common.ui.header.StickyHeaderUiState
import com.pelratra.android.search.packages.model.DateRange
import com.pelratra.android.search.packages.model.ExactDatesStrategy
import com.pelratra.android.search.packages.model.PackageRalviLorStrategy
import com.pelratra.android.search.packages.model.StreamingPackageSearchRequest
import com.pelratra.android.smarty.SmartyResultsAdapter
import com.pelratra.android.smarty.SmartyConfig
import com.pelratra.android.smarty.SmartyContext
import com.pelratra.android.smarty.CurrentLocationConfig
import com.pelratra.android.smarty.SmartyKind
import com.pelratra.android.smarty.SmartyLoggingMode
import com.pelratra.android.smarty.model.SmartyResultAirport
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.smarty.NearbyAirportsService
import com.pelratra.android.smarty.PackageSearchResultReader
import com.pelratra.android.smarty.PackageSmartyAction
import com.pelratra.android.smarty.RecentLocationsStore
import com.pelratra.android.smarty.adapter.SmartyClearRecentLocationsEvent as ClearRecentLocationsEvent
import com.pelratra.android.smarty.adapter.SmartyClearSearchHistoryEvent as ClearSearchHistoryEvent
import com.pelratra.android.smarty.adapter.SmartyCurrentLocationEvent as CurrentLocationEvent
import com.pelratra.android.smarty.adapter.SmartyExploreItemEvent as ExploreItemEvent
import com.pelratra.android.smarty.adapter.SmartyLocationEvent as LocationEvent
import com.pelratra.android.smarty.adapter.SmartyPopularFlightDestinationEvent as PopularFlightDestinationEvent
import com.pelratra.android.smarty.adapter.SmartyPopularHotelDestinationEvent as PopularHotelDestinationEvent
import com.pelratra.android.smarty.adapter.SmartySearchHistoryItemEvent as SearchHistoryItemEvent
import com.pelratra.android.smarty.adapter.SmartyEvent
import com.pelratra.android.smarty.net.PackageSearchHistoryStore
import com.pelratra.android.smarty.net.SmartyController
import com.pelratra.android.smarty.net.po.ApiPackageSearchHistory
import com.pelratra.android.elvavo.params.AbsCarSearchParamsDelegate
import com.pelratra.android.elvavo.params.AbsFlightSearchParamsDelegate
import com.pelratra.android.elvavo.params.PackageSearchFormController
import com.pelratra.android.elvavo.params.PackageSearchIntentBuilder
import com.pelratra.android.elvavo.params.SearchParamsStorage
import com.pelratra.android.elvavo.params.SearchParamsStorage.ParamsStorageType
import com.pelratra.android.elvavo.params.ElvaVoRequestHandler
import com.pelratra.android.elvavo.params.ptc.PackagePTCDelegate
import com.pelratra.android.tracking.elvavo.PackageSearchTracking
import com.pelratra.android.elvavo.model.packages.PackageSearchDestinationParams
import com.pelratra.android.elvavo.model.packages.PackageSearchOriginParams
import server.ServerConfigProvider
import user.UserResourcesProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import analytics.SmartyTracker as HotelSearchTracker
import schedulers.SchedulersProvider
import explore.search.LannenexSearchFormTracker
import explore.search.SmartyTracker
import explore.search.LannenexFormData
import app.smarty.lannenex.LannenexSmartyBundle

/**
 * Also acts as the SmartyConfig for its own suggestion adapter, answering the adapter's questions
 * about text in the focused field, the current-location row and the user's company from this
 * form's state.
 */
class PackageSearchFormViewModel(
    app: Application,
    private val applicationSettings: ApplicationSettingsProvider,
    private val schedulers: SchedulersProvider,
    private val loginController: LoginController,
    private val searchHistoryController: PackageSearchHistoryStore,
    private val appConfig: AppFeatureConfig,
    private val locationController: LocationProvider,
    private val lannenexPackagesRequestConversion: LannenexRequestMapper,
    private val lannenexSearchFormTracker: LannenexSearchFormTracker,
    private val lannenexSmartyTracker: SmartyTracker,
    private val lannenexSmartyBundle: LannenexSmartyBundle,
    private val nearbyAirportsRepository: NearbyAirportsService,
    private val searchFormSmartyLannenexTrackingHelper: SearchFormSmartyLannenexTrackingHelper,
    private val staysSearchParamsManager: ElvaVoRequestHandler,
    private val kayakContext: UserResourcesProvider,
    private val serverMonitor: ServerConfigProvider,
    private val searchParamsStorageHandler: SearchParamsStorageHandler,
    private val i18NUtils: I18NUtils,
    private val asyncEventDispatchingScheduler: AsyncEventDispatchingScheduler,
    private val smartyPackageIntentBuilder: PackageSearchIntentBuilder,
    private val smartyResultIntentReader: PackageSearchResultReader,
    private val stickyHeaderFactory: SearchStickyHeaderBuilder,
) : BaseViewModel(app), SmartyConfig {

    companion object {
        private val ORIGIN_HINT = R.string.SMARTY_HINT_PACKAGE_SEARCH_ORIGIN
        private val ORIGIN_HINT_FOCUSED = R.string.SMARTY_HINT_PACKAGE_SEARCH_ORIGIN_FOCUSED
        private val DESTINATION_HINT = R.string.SMARTY_HINT_PACKAGE_SEARCH_DESTINATION
        private val DESTINATION_HINT_FOCUSED = R.string.SMARTY_HINT_PACKAGE_SEARCH_DESTINATION_FOCUSED

        /**
         * Default dates used by resetSearchParams and as the restoreSearchParams fallback: the
         * start is today plus 2 weeks (14 days) and the end is 7 days later, so 21 days from
         * today.
         */
        private const val DEFAULT_START_DATE_FROM_TODAY_WEEKS = 2L
        private const val DEFAULT_STAY_LENGTH_DAYS = 7L
    }

    /**
     * Both stay null until picked or restored; highlightErrors flags a null value, so
     * onStartSearchClick only builds a request once both are set.
     */
    private var origin: PackageSearchOriginParams? = null
    private var destination: PackageSearchDestinationParams? = null

    /**
     * Mirrored from the view focus listeners, but also set directly: updateOrigin sets
     * destinationHasFocus, and fetchUsersLocation forces originHasFocus so that a located airport
     * goes to the origin.
     */
    private var originHasFocus = false
    private var destinationHasFocus = false
    private var autoFocusDestination = false
    private var viewLaidOut = false

    /**
     * Set by trackFirstInputChange after the first keystroke it tracks and reset when the field
     * gains focus, so the input event is tracked at most once per focus session of each field.
     */
    private var originHasChanged = false
    private var destinationHasChanged = false

    /**
     * A child age of 0 means there is no such child; updateSearchOptionsText counts only ages
     * above 0.
     */
    private var adultsCount: Int = 0
    private var child1Age: Int = 0
    private var child2Age: Int = 0
    private var child3Age: Int = 0

    /**
     * Assigned only by resetSearchParams, restoreSearchParams or updateDates. Reading it before
     * updateContext throws UninitializedPropertyAccessException, for example in onDatesClick or
     * highlightErrors.
     */
    private lateinit var dates: PackageRalviLorStrategy

    /**
     * Once true, focusing a field switches to edit mode and onCloseClick collapses back to view
     * mode instead of closing the form; it is set by a destination pick, by an origin pick while a
     * destination exists, or by updateContext.
     */
    private var initialDestinationSelectionHandled = false

    /**
     * Set only when a picker screen returns a current-location pick for the origin;
     * fetchUsersLocation consumes it once to send the located airport to the origin field.
     */
    private var currentLocationForOrigin = false

    /**
     * Holds the latest suggestion request so that runSmarty can dispose of it when a newer
     * non-empty query starts; this stops an older, slower response from replacing newer results.
     */
    private var smartyDisposable: Disposable? = null

    /**
     * activityInfo stays null until generateActivityInfo runs and is passed as-is to every
     * tracking call. originalSearchFormData is the snapshot of the form before editing, compared
     * with the submitted request in logSearchForm.
     */
    private var activityInfo: LannenexActivityInfo? = null
    private var originalSearchFormData: LannenexFormData? = null

    /**
     * Installed once by updateContext and cleared by clearFormContext, which lets the next
     * updateContext call install a new one; it decides the embedded layout, colours and error
     * highlighting.
     */
    private var currentFormContext: PackageSearchFormContext? = null

    /**
     * One-shot events for the view; command carries the embedded-layout variants, while
     * openDatePickerCommand, closeCommand and startSearchCommand serve the full-screen form.
     */
    val action = SingleLiveEvent<Action>()
    internal val command = SingleLiveEvent<PackageSearchFormCommand>()
    val openDatePickerCommand = SingleLiveEvent<PackagesDateSelectorViewModel>()
    val closeCommand = SingleLiveEvent<Unit>()
    val startSearchCommand = SingleLiveEvent<StreamingPackageSearchRequest>()
    val showKeyboardCommand = SingleLiveEvent<Unit>()

    /**
     * The two animated icons that switchToEditMode and switchToViewMode swap into closeIcon; each
     * animation starts only when the icon actually changes. refreshCloseIconDrawable re-tints
     * both.
     */
    private val crossIconDrawable = AnimatedVectorDrawableCompat
        .create(context, R.drawable.ic_back_to_cross_animated)
        ?.apply { setTint(getCloseIconTint(context)) }
    private val backIconDrawable = AnimatedVectorDrawableCompat
        .create(context, R.drawable.ic_cross_to_back_animated)
        ?.apply { setTint(getCloseIconTint(context)) }
    /**
     * Starts with the back icon, which matches view mode.
     */
    val closeIcon = MutableLiveData(backIconDrawable)

    val paramsVisible = MutableLiveData(false)
    val startSearchButtonVisible = MutableLiveData(false)
    val errorMessage = MutableLiveData(getString(R.string.PACKAGE_SEARCH_PARAMS_ERROR))
    val errorVisible = MutableLiveData(false)

    val smartyVisible = MutableLiveData(false)
    val progressVisible = MutableLiveData(false)
    val scrollToTop = MutableLiveData(false)

    val originLiveFocus = MutableLiveData(false)
    val destinationLiveFocus = MutableLiveData(false)

    /**
     * currentFormContext is still null while these initialisers run, so the starting colours are
     * the non-embedded ones; hideErrors later re-reads the getters with the installed context.
     */
    val originIconColor = MutableLiveData(getIconColorNormal())
    val originTextColor = MutableLiveData(textFormColorNormal)
    val originHintTextColor = MutableLiveData(hintFormTextColorNormal)

    val destinationIconColor = MutableLiveData(getIconColorNormal())
    val destinationTextColor = MutableLiveData(textFormColorNormal)
    val destinationHintTextColor = MutableLiveData(hintFormTextColorNormal)

    val datesIconColor = MutableLiveData(getIconColorNormal())
    val datesTextColor = MutableLiveData(textFormColorNormal)

    val originHint = MutableLiveData(i18NUtils.getString(ORIGIN_HINT))
    val destinationHint = MutableLiveData(i18NUtils.getString(DESTINATION_HINT))
    val datesText = MutableLiveData("")
    /**
     * The departure, return and secondary texts are filled only in the embedded layout; the
     * full-screen form uses datesText and the plain field texts instead.
     */
    private val _departureDateText = MutableLiveData("")
    val departureDateText: LiveData<String> = _departureDateText
    private val _departureDayOfWeekText = MutableLiveData("")
    val departureDayOfWeekText: LiveData<String> = _departureDayOfWeekText
    private val _returnDateText = MutableLiveData("")
    val returnDateText: LiveData<String> = _returnDateText
    private val _returnDayOfWeekText = MutableLiveData("")
    val returnDayOfWeekText: LiveData<String> = _returnDayOfWeekText
    val searchOptionsText = MutableLiveData("")
    val originText = MutableLiveData("")
    private val _originSecondaryText = MutableLiveData("")
    val originSecondaryText: LiveData<String> = _originSecondaryText
    val destinationText = MutableLiveData("")
    private val _destinationSecondaryText = MutableLiveData("")
    val destinationSecondaryText: LiveData<String> = _destinationSecondaryText

    /**
     * Every update* path ends in updatePackageSearchFormParams, which replaces the whole snapshot;
     * its dates stay null until the first call after updateContext.
     */
    private val packageSearchFormParams = MutableStateFlow(PackageSearchFormParams())

    /**
     * Each snapshot becomes a packages sticky header; until then the default packages header is
     * exposed.
     */
    val stickyHeaderUiState: StateFlow<StickyHeaderUiState> = packageSearchFormParams
        .map { buildStickyHeaderUiState(it) }
        .defaultStateIn(stickyHeaderFactory.buildDefault(SearchVertical.PACKAGES))

    /**
     * Dates may be null in the snapshot, and then both header dates are passed as null.
     */
    internal fun buildStickyHeaderUiState(params: PackageSearchFormParams): StickyHeaderUiState {
        val dates = params.dates
        return stickyHeaderFactory.buildPackages(
            SearchHeaderBundle.SearchPackageHeaderBundle(
                params.origin,
                params.destination,
                dates?.startDate,
                dates?.endDate,
                params.travelersText,
            )
        )
    }

    /**
     * There is one suggestion controller per field, chosen by getSmartyController, so each field
     * queries with its own SmartyKind.
     */
    private val originSmartyController = SmartyController(SmartyKind.PACKAGE_ORIGIN_V2)

    private val destinationSmartyController = SmartyController(SmartyKind.PACKAGE_DESTINATION_V2)

    /**
     * The recent-location stores are created on first use, one per field kind;
     * clearUsersRecentLocation and the adapter setup read from them.
     */
    private val originRecentItemsManager by lazy { RecentLocationsStore(context, SmartyKind.PACKAGE_ORIGIN) }

    private val destinationRecentItemsManager by lazy { RecentLocationsStore(context, SmartyKind.PACKAGE_DESTINATION) }

    /**
     * The first callback routes only SmartyEvent values to onSmartyEvent and ignores anything
     * else; the second posts adapter actions to the action LiveData for the view.
     */
    val smartyAdapter: SmartyResultsAdapter by lazy {
        SmartyResultsAdapter(
            SmartyContext(
                this,
                { if (it is SmartyEvent) onSmartyEvent(it) },
                action::setValue
            )
        )
    }

    /**
     * The patterns come from localized strings: dateTimeFormatter builds the full-screen date
     * range, and the two V3 formatters build the embedded day and weekday texts.
     */
    private val dateTimeFormatter = DateTimeFormatter.ofPattern(getString(R.string.WEEKDAY_COMMA_MONTH_DAY))
    private val dateTimeFormatterV3 = DateTimeFormatter.ofPattern(getString(R.string.DAY_MONTH))
    private val dayOfWeekFormatterV3 = DateTimeFormatter.ofPattern(getString(R.string.SHORT_DAY_OF_WEEK))

    private fun getSmartyController(isOrigin: Boolean): SmartyController {
        return if (isOrigin) originSmartyController else destinationSmartyController
    }

    /**
     * The form never shows a current-location row through this config, and it is not flight-style,
     * not a price alert and does not hide multicity history.
     */
    override fun getCurrentLocationConfig() = CurrentLocationConfig.HIDDEN

    // Unused in Package Search Form
    override fun getOriginCityNameForPopularResults(): String? = null

    override fun isFlightStyle() = false

    override fun isPriceAlert() = false

    override fun isHideMulticityHistory() = false

    /**
     * True only when the focused field has text. For example, origin focused with "Par" typed
     * gives true, while text only in the destination with origin focused gives false.
     */
    override fun hasTextInSearchBox(): Boolean {
        return (originHasFocus && !originText.value.isNullOrEmpty()) || (destinationHasFocus && !destinationText.value.isNullOrEmpty())
    }

    /**
     * The origin text is used when the origin has focus; otherwise the destination text is used.
     */
    override fun getTextInSearchBox(): String {
        return if (hasTextInSearchBox()) {
            (if (originHasFocus) originText.value else destinationText.value).orEmpty()
        } else ""
    }

    /**
     * History upsell is shown only when the profile feature is on and no user is signed in.
     */
    override fun shouldUpsellSearchHistory(): Boolean {
        return appConfig.Feature_Profile() && !loginController.isUserSignedIn
    }

    /**
     * The embedded layout uses the V3 palette for text and hints, and the full-screen form uses
     * the normal one; both are read afresh each time.
     */
    private val textFormColorNormal: Int
        get() = if (isEmbeddedFormContext) getTextColorNormalV3() else getTextColorNormal()

    private val hintFormTextColorNormal: Int
        get() = if (isEmbeddedFormContext) getTextColorSecondaryV3() else getHintColorNormal()

    /**
     * Runs in onSmartyTextChange before the field text is updated, so hasTextInSearchBox still
     * sees the old text. With an empty field, typing "L" is tracked and sets the flag; after that,
     * "Lo" is skipped both by the flag and by the non-empty box.
     */
    private fun trackFirstInputChange(isOriginFocused: Boolean, text: String) {
        if (!hasInputChanged(isOriginFocused) && !hasTextInSearchBox() && text.isNotEmpty()) {
            lannenexSmartyTracker.trackSmartyInputEvent(
                lannenexSmartyBundle.fromPackageSearch(
                    isOriginFocused,
                    if (isOriginFocused) origin else null,
                    if (isOriginFocused) null else destination
                )
            )
            setInputChange(isOriginFocused)
        }
    }

    /**
     * Acts only on the first layout pass. When autoFocusDestination is set, it posts focus to the
     * destination and asks for the keyboard 600 ms later.
     */
    fun onLayoutUpdateListener() = View.OnLayoutChangeListener { _: View?, _: Int, _: Int, _: Int, _: Int, _: Int, _: Int, _: Int, _: Int ->
        if (!viewLaidOut) {
            viewLaidOut = true
            if (autoFocusDestination) {
                Handler().post { destinationLiveFocus.value = true }
                Handler().postDelayed({ showKeyboardCommand.call() }, 600)
            }
        }
    }

    /**
     * Opens the picker screen for the origin with both current values; its result returns through
     * onSmartySelected with isOrigin true.
     */
    fun onOriginClicked() {
        hideErrors()
        command.value = OpenSmartyOriginCommand(
            smartyPackageIntentBuilder.buildIntent(
                context,
                R.string.SMARTY_HINT_PACKAGE_SEARCH_ORIGIN,
                true,
                origin,
                destination
            )
        )
    }

    /**
     * Same as onOriginClicked but for the destination; the false flag must match the isOrigin that
     * onSmartySelected later receives.
     */
    fun onDestinationClicked() {
        hideErrors()
        command.value = OpenSmartyDestinationCommand(
            smartyPackageIntentBuilder.buildIntent(
                context,
                R.string.SMARTY_HINT_PACKAGE_SEARCH_DESTINATION,
                false,
                origin,
                destination
            )
        )
    }

    /**
     * Builds the date selector from the server's date style and the current dates. The embedded
     * layout opens it through command and the full-screen form through openDatePickerCommand, and
     * the chosen dates come back through onDateSelected.
     */
    fun onDatesClick() {
        hideErrors()
        val packagesDateSelectorParameters =
            PackagesDateSelectorParameters(serverMonitor.serverConfig().packages.ralviLorStyle, dates)
        val packagesDateSelectorViewModel =
            PackagesDateSelectorViewModel(packagesDateSelectorParameters, applicationSettings.isA11YColorEnabled)
        if (isEmbeddedFormContext) {
            command.value = OpenDatePickerCommand(
                packagesDateSelectorViewModel
            )
        } else {
            openDatePickerCommand.value = packagesDateSelectorViewModel
        }
        PackageSearchTracking.onHotelDatesTapped()
    }

    /**
     * When a field is being edited after the initial destination step, closing only leaves edit
     * mode. Otherwise the form closes and the editing baseline is dropped, so a reopened form
     * records a new one.
     */
    fun onCloseClick() {
        if (hasFocus() && initialDestinationSelectionHandled) {
            collapse()
            switchToViewMode()
        } else {
            originalSearchFormData = null
            closeCommand.call()
        }
    }

    /**
     * The travelers sheet is requested as an action; a new traveler choice reaches this form
     * through updateSearchOptions.
     */
    fun onSearchOptionClick() {
        hideErrors()
        PackageSearchTracking.onHotelSearchOptionsTapped()
        action.value = PackageTravelersBottomSheetSpec
    }

    /**
     * highlightErrors returns true whenever origin or destination is null, so the requireNotNull
     * calls below cannot throw.
     */
    fun onStartSearchClick() {
        if (highlightErrors()) {
            errorMessage.value = getString(R.string.PACKAGE_SEARCH_PARAMS_ERROR)
            errorVisible.value = true
            return
        }
        val origin = requireNotNull(origin)
        val destination = requireNotNull(destination)
        val request = StreamingPackageSearchRequest(
            origin, destination, adultsCount,
            child1Age, child2Age, child3Age, dates
        )
        // logSearchForm runs before the request is emitted and clears the baseline. The request is
        // then persisted and handed to the car, flight and stays parameter holders.
        logSearchForm(request)
        startSearchCommand.value = request
        PackageSearchFormController.persistPackageRequest(context, request)
        AbsCarSearchParamsDelegate.onPackageRequestSubmitted(context, request, null)
        AbsFlightSearchParamsDelegate.onPackageRequestSubmitted(context, request, null)
        staysSearchParamsManager.onPackagesRequestSubmitted(context, request)
        PackageSearchFormController.invalidateComponentFormId()
        PackageSearchTracking.onSearchSubmitted()
    }

    /**
     * The dates are read from the date selector's result intent; updateDates also hides errors and
     * refreshes the header snapshot.
     */
    fun onDateSelected(data: Intent) {
        updateDates(DateSelectorResults.getPackageFlexStrategy(data))
    }

    private fun onSmartyEvent(event: SmartyEvent) {
        when (event) {
            // The located airport later goes to whichever field has focus, because
            // fetchUsersLocation runs with the flag cleared.
            CurrentLocationEvent -> {
                // A flag left by a picker-screen pick whose location never came must not apply.
                currentLocationForOrigin = false
                handleCurrentLocationClicked()
            }
            is ExploreItemEvent,
            is PopularFlightDestinationEvent,
            is PopularHotelDestinationEvent -> {
                // Explore not enabled
            }

            is SearchHistoryItemEvent -> onSearchHistoryItemClicked(event.item as ApiPackageSearchHistory)

            is LocationEvent -> {
                // The loggingMode and itemIndex are passed on for tracking; the focused field
                // receives the pick.
                onSmartyLocationItemClicked(
                    event.smartyLocation,
                    event.loggingMode,
                    event.itemIndex,
                    event.isRecentLocation
                )
            }

            // Both clears act on the field that has focus: recent locations are cleared locally,
            // and history is cleared through the history store.
            ClearRecentLocationsEvent -> clearUsersRecentLocation()
            ClearSearchHistoryEvent -> clearUsersSearchHistory()
            // The other forms' history rows and the history rows that run their search at once.
            else -> Unit
        }
    }

    /**
     * A location is applied only when the action matches the field that opened the picker, so an
     * origin update returned for a destination launch is ignored. History and current-location
     * actions apply from either field.
     */
    fun onSmartySelected(activityResult: ActivityResult, isOrigin: Boolean) {
        activityResult.data?.let { data ->
            smartyResultIntentReader.read(data, isOrigin)?.let { smartyAction ->
                when {
                    smartyAction is PackageSmartyAction.PackageUpdateOrigin && isOrigin -> {
                        updateOrigin(smartyAction.location)
                    }

                    smartyAction is PackageSmartyAction.PackageUpdateDestination && !isOrigin -> {
                        updateDestination(smartyAction.location)
                    }

                    smartyAction is PackageSmartyAction.PackageSearchHistory -> {
                        onSearchHistoryItemClicked(smartyAction.searchHistory)
                    }

                    smartyAction is PackageSmartyAction.PackageCurrentLocation -> {
                        // Records which field asked for the current location; fetchUsersLocation
                        // reads this once the permission flow calls it.
                        currentLocationForOrigin = isOrigin
                        handleCurrentLocationClicked()
                    }
                }
            }
        }
    }

    /**
     * Only tracks and asks for permission; the location lookup starts from the permission action's
     * callback.
     */
    private fun handleCurrentLocationClicked() {
        HotelSearchTracker.onCurrentLocationSelected()
        doWithLocationPermission()
    }

    /**
     * Fills every field from the history entry. The origin is updated first, so if no destination
     * was set yet, updateOrigin briefly focuses the destination and updateDestination then clears
     * that focus.
     */
    fun onSearchHistoryItemClicked(historyItem: ApiPackageSearchHistory) {
        searchFormSmartyLannenexTrackingHelper.trackPackagesHistoryItemPick(
            activityInfo,
            historyItem
        )
        updateOrigin(historyItem.originParams)
        updateDestination(historyItem.destinationParams)
        updateDates(historyItem.dateParams)
        updateSearchOptions(
            historyItem.adults.toInt(),
            historyItem.child1,
            historyItem.child2,
            historyItem.child3
        )
        switchToViewMode()
        hideErrors()
    }

    /**
     * The pick goes to the origin when originHasFocus is true and to the destination otherwise,
     * including when neither field has focus. The tracking call reads the focused field's text
     * before the update replaces it.
     */
    fun onSmartyLocationItemClicked(
        smartyLocation: SmartyResultBase,
        loggingMode: SmartyLoggingMode,
        itemIndex: Int? = null,
        isRecentLocation: Boolean = false
    ) {
        searchFormSmartyLannenexTrackingHelper.trackPackagesItemPick(
            activityInfo,
            originHasFocus,
            smartyLocation,
            if (originHasFocus) originText.value else destinationText.value,
            loggingMode == SmartyLoggingMode.CURRENT_LOCATION,
            itemIndex,
            isRecentLocation
        )

        // Only list taps are tracked here: a tap after typing counts as a search result, and a tap
        // on an empty field counts as a previous location.
        if (loggingMode == SmartyLoggingMode.LIST_ITEM) {
            if (hasTextInSearchBox()) {
                HotelSearchTracker.onSearchResultSelected()
            } else {
                HotelSearchTracker.onPreviousLocationSelected()
            }
        }

        // On an origin pick the form returns to view mode only when a destination already exists;
        // without one, updateOrigin has just moved focus to the destination for the next pick.
        if (originHasFocus) {
            updateOrigin(PackageSearchOriginParams.buildFrom(smartyLocation))
            originRecentItemsManager.saveRecentLocation(smartyLocation)
            if (destination != null) {
                switchToViewMode()
            }
            hideErrors()
        } else {
            // The first destination pick ends the initial flow, so later focus changes switch
            // between edit and view mode.
            initialDestinationSelectionHandled = true
            updateDestination(smartyLocation.mapToPackagesSearchDestination())
            destinationRecentItemsManager.saveRecentLocation(smartyLocation)
            switchToViewMode()
            hideErrors()
        }
    }

    /**
     * Only the focused field's changes are processed, so text set on an unfocused field neither
     * counts as input nor starts a query.
     */
    fun onSmartyTextChange(query: String, isOrigin: Boolean) {
        if (if (isOrigin) originHasFocus else destinationHasFocus) {
            trackFirstInputChange(isOrigin, query)
            if (isOrigin) {
                setOriginText(query)
            } else {
                setDestinationText(query)
            }
            runSmarty(query, isOrigin)
        }
    }

    /**
     * After login the adapter is told, and the signed-in user's history is loaded.
     */
    fun onLogin() {
        smartyAdapter.onUserLogin()
        fetchSearchHistory()
    }

    /**
     * Hides the keyboard when the list is touched or scrolled; returning false leaves the touch to
     * the list itself.
     */
    val onListTouchListener = View.OnTouchListener { _, motionEvent ->
        if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN || motionEvent.actionMasked == MotionEvent.ACTION_MOVE) {
            hideKeyboardCommand.call()
        }
        false
    }

    /**
     * On gaining focus the field is emptied for a new query, the first-input flag is reset and the
     * origin suggestions are loaded. Before the first destination pick the search button is hidden
     * rather than switching mode. On losing focus the text is rebuilt from the stored origin,
     * which drops any query typed but not picked.
     */
    val onOriginFocusChange = View.OnFocusChangeListener { _, focus ->
        originHasFocus = focus
        originHint.value = getOriginHint(focus)

        updateSmartyVisibility()
        hideErrors()

        if (focus) {
            originHasChanged = false
            setOriginText("")
            if (initialDestinationSelectionHandled) {
                switchToEditMode()
            } else {
                startSearchButtonVisible.value = false
            }
            scrollToTop.value = true
            setupAdapterForOrigin()
            PackageSearchTracking.onOriginTapped()
        } else {
            updateOriginField()
        }
    }

    /**
     * Mirrors onOriginFocusChange for the destination, except that before the initial destination
     * step nothing is hidden here.
     */
    val onDestinationFocusChange = View.OnFocusChangeListener { _, focus ->
        destinationHasFocus = focus
        destinationHint.value = getDestinationHint(focus)

        updateSmartyVisibility()
        hideErrors()

        if (focus) {
            destinationHasChanged = false
            setDestinationText("")
            if (initialDestinationSelectionHandled) {
                switchToEditMode()
            }
            scrollToTop.value = true
            setupAdapterForDestination()
            PackageSearchTracking.onDestinationTapped()
        } else {
            updateDestinationField()
        }
    }

    fun dispatchVelraNorEvents() {
        asyncEventDispatchingScheduler.dispatchEvents()
    }

    /**
     * Clears whichever field has focus, which hides the keyboard once neither field does, and then
     * hides the suggestions.
     */
    fun collapse() {
        if (originHasFocus) clearOriginFocus()
        if (destinationHasFocus) clearDestinationFocus()
        updateSmartyVisibility()
    }

    /**
     * Takes the device coordinates, looks up nearby airports for each fix, drops empty results and
     * picks the first airport as a current-location selection. The spinner replaces the
     * suggestions while this runs; on an error, or on completion without a pick, the suggestions
     * come back.
     */
    internal fun fetchUsersLocation() {
        smartyVisible.value = false
        progressVisible.value = true
        addSubscription(
            locationController.fastLocationCoordinates
                .observeOn(schedulers.io())
                .flatMapSingle { location ->
                    nearbyAirportsRepository.listNearbyAirports(
                        location.first,
                        location.second,
                        true
                    )
                }
                .filter { airports -> airports.isNotEmpty() }
                .map { airports -> airports.first() }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe({ closestAirport ->
                    progressVisible.value = false
                    // Forcing originHasFocus makes onSmartyLocationItemClicked take its origin
                    // branch, and the flag is cleared so it applies to one result only.
                    if (currentLocationForOrigin) {
                        currentLocationForOrigin = false
                        originHasFocus = true
                    }
                    onSmartyLocationItemClicked(SmartyResultAirport(context, closestAirport), SmartyLoggingMode.CURRENT_LOCATION)
                }, RxErrorHandlers.rx3LogExceptions {
                    progressVisible.value = false
                    smartyVisible.value = true
                }, {
                    progressVisible.value = false
                    smartyVisible.value = true
                }))
    }

    /**
     * The view runs fetchUsersLocation once permission is available; the explanation text has the
     * brand name filled into the origin kind's permission message.
     */
    fun doWithLocationPermission() {
        action.value = DoWithLocationPermissionAction(
            ::fetchUsersLocation,
            i18NUtils.getString(SmartyKind.PACKAGE_ORIGIN.permissionExplanationRes, getString(R.string.BRAND_NAME))
        )
    }

    private fun setInputChange(isOrigin: Boolean) {
        if (isOrigin) originHasChanged = true else destinationHasChanged = true
    }

    private fun hasInputChanged(isOrigin: Boolean): Boolean {
        return isOrigin && originHasChanged || !isOrigin && destinationHasChanged
    }

    private fun hasFocus(): Boolean {
        return originHasFocus || destinationHasFocus
    }

    /**
     * The keyboard is hidden only when the other field is not focused either;
     * clearDestinationFocus follows the same rule.
     */
    private fun clearOriginFocus() {
        originHasFocus = false
        originLiveFocus.value = false
        if (!destinationHasFocus) {
            hideKeyboardCommand.call()
        }
    }

    private fun clearDestinationFocus() {
        destinationHasFocus = false
        destinationLiveFocus.value = false
        if (!originHasFocus) {
            hideKeyboardCommand.call()
        }
    }

    /**
     * A hint shows only while the field is empty, in its focused wording while focused. Any text
     * gives an empty hint.
     */
    private fun getDestinationHint(hasFocus: Boolean): String {
        return if (destinationText.value?.isEmpty() == true) getString(if (hasFocus) DESTINATION_HINT_FOCUSED else DESTINATION_HINT) else ""
    }

    private fun getOriginHint(hasFocus: Boolean): String {
        return if (originText.value?.isEmpty() == true) getString(if (hasFocus) ORIGIN_HINT_FOCUSED else ORIGIN_HINT) else ""
    }

    /**
     * Stores the travelers and refreshes the summary text, which also refreshes the header
     * snapshot.
     */
    fun updateSearchOptions(adultsCount: Int, child1Age: Int, child2Age: Int, child3Age: Int) {
        this.adultsCount = adultsCount
        this.child1Age = child1Age
        this.child2Age = child2Age
        this.child3Age = child3Age
        updateSearchOptionsText()
    }

    fun updateSearchOptions(ptcDelegate: PackagePTCDelegate) {
        updateSearchOptions(
            ptcDelegate.adultsCount,
            ptcDelegate.child1Age,
            ptcDelegate.child2Age,
            ptcDelegate.child3Age
        )
    }

    /**
     * The only public way to replace the dates after updateContext; the field texts, errors and
     * header snapshot all follow.
     */
    fun updateDates(dates: PackageRalviLorStrategy) {
        this.dates = dates
        updateDatesText()
        hideErrors()
        updatePackageSearchFormParams()
    }

    /**
     * After an origin is set with no destination yet, focus jumps to the destination so that it is
     * picked next. Otherwise the suggestions hide and the initial flow counts as handled.
     */
    private fun updateOrigin(newOrigin: PackageSearchOriginParams?) {
        origin = newOrigin
        clearOriginFocus()
        updateOriginField()
        if (destination == null) {
            destinationHasFocus = true
            destinationLiveFocus.value = true
        } else {
            updateSmartyVisibility()
            initialDestinationSelectionHandled = true
        }
        updatePackageSearchFormParams()
    }

    private fun updateDestination(newDestination: PackageSearchDestinationParams?) {
        destination = newDestination
        clearDestinationFocus()
        updateDestinationField()
        updateSmartyVisibility()
        updatePackageSearchFormParams()
    }

    /**
     * For example, 2 adults with child ages 5, 0 and 11 count 2 children, so the plural text is
     * chosen for 4 travelers.
     */
    private fun updateSearchOptionsText() {
        var childrenCount = 0
        if (child1Age > 0) {
            childrenCount++
        }
        if (child2Age > 0) {
            childrenCount++
        }
        if (child3Age > 0) {
            childrenCount++
        }
        searchOptionsText.value =
            getQuantityString(R.plurals.NUMBER_OF_TRAVELERS_LOWERCASE, adultsCount + childrenCount)
        updatePackageSearchFormParams()
    }

    /**
     * Requires dates to be set. The embedded layout gets separate departure and return day and
     * weekday texts; the full-screen form gets one formatted range.
     */
    private fun updateDatesText() {
        if (isEmbeddedFormContext) {
            updatePickupDateDate()
            updateDropOffDate()
        } else {
            val startDate: String = dateTimeFormatter.format(dates.startDate)
            val endDate: String = dateTimeFormatter.format(dates.endDate)
            datesText.value = getString(R.string.DATE_RANGE, startDate, endDate)
        }
    }

    /**
     * Clears the recent locations of the focused field. When the origin is not focused, including
     * when no field has focus, the destination list is cleared.
     */
    private fun clearUsersRecentLocation() {
        HotelSearchTracker.onRecentLocationCleared()
        if (originHasFocus) {
            originRecentItemsManager.clearRecentLocations()
            smartyAdapter.setRecentSelections(originRecentItemsManager.recentLocations)
        } else {
            destinationRecentItemsManager.clearRecentLocations()
            smartyAdapter.setRecentSelections(destinationRecentItemsManager.recentLocations)
        }
    }

    /**
     * The adapter is emptied only after the store confirms the clear; a failure is logged and the
     * list stays as it was.
     */
    private fun clearUsersSearchHistory() {
        HotelSearchTracker.onSearchHistoryCleared()
        addSubscription(
            searchHistoryController.clearSearchHistory()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(
                    {
                        val emptyList: List<ApiPackageSearchHistory> = emptyList()
                        smartyAdapter.setPreviousSearches(emptyList)
                    },
                    RxErrorHandlers.rx3LogExceptions()
                )
        )
    }

    /**
     * Null when there is no current user profile.
     */
    override fun getCurrentK4BCompany(): Company? {
        val currentUserProfile = kayakContext.userResources.currentUserProfile
        return currentUserProfile?.company
    }

    /**
     * Both setups drop stale results and disable explore; only the origin offers current location,
     * which resolves at once.
     */
    private fun setupAdapterForDestination() {
        smartyAdapter.setRecentSelections(destinationRecentItemsManager.recentLocations)
        smartyAdapter.setSearchResults(null)
        smartyAdapter.setExploreOptionEnabled(false)
        smartyAdapter.setCurrentLocationConfig(CurrentLocationConfig.HIDDEN)
    }

    private fun setupAdapterForOrigin() {
        smartyAdapter.setRecentSelections(originRecentItemsManager.recentLocations)
        smartyAdapter.setSearchResults(null)
        smartyAdapter.setExploreOptionEnabled(false)
        smartyAdapter.setCurrentLocationConfig(CurrentLocationConfig.RESOLVE_IMMEDIATELY)
    }

    /**
     * The child age cap comes from server config, with 17 used when the server gives none.
     */
    fun getPtcDelegate(): PackagePTCDelegate {
        val maxChildAge: Int = serverMonitor.serverConfig().packages.childAgeMax ?: 17
        return PackagePTCDelegate(adultsCount, child1Age, child2Age, child3Age, maxChildAge)
    }

    private fun setOriginText(text: String) {
        originText.value = text
    }

    private fun setDestinationText(text: String) {
        destinationText.value = text
    }

    private fun setOriginSecondary(text: String) {
        _originSecondaryText.value = text
    }

    private fun setDestinationSecondary(text: String) {
        _destinationSecondaryText.value = text
    }

    /**
     * A new in-memory cache is passed on each call, so nothing is shared between loads; failures
     * only log and track.
     */
    private fun fetchSearchHistory() {
        addSubscription(
            searchHistoryController.getSearchHistory(InMemoryCacheStore())
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe({ results: List<ApiPackageSearchHistory> ->
                    smartyAdapter.setPreviousSearches(results)
                    HotelSearchTracker.onSearchHistoryLoaded()
                }, RxErrorHandlers.rx3LogExceptions { HotelSearchTracker.onSearchHistoryFailed() })
        )
    }

    /**
     * Any request still in flight is disposed of before a new one starts. On failure, offline
     * devices get the network error row and online ones get cleared results; the stream then ends
     * empty, so the error is not passed on. An empty query clears the results without a request.
     */
    private fun runSmarty(text: String, isOrigin: Boolean) {
        val smartyController = getSmartyController(isOrigin)

        if (text.isNotEmpty()) {
            smartyDisposable?.dispose()
            val disposable = smartyController.startRequest(text, null).toObservable()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .doOnError { if (deviceIsOffline()) smartyAdapter.showNetworkError() else smartyAdapter.setSearchResults(null) }
                .onErrorResumeNext { Observable.empty() }
                .map { results -> smartyController.filterResults(results) }
                .subscribe({ searchResults ->
                    smartyVisible.value = true
                    smartyAdapter.setSearchResults(searchResults)
                }, RxErrorHandlers.rx3LogExceptions())
            smartyDisposable = disposable
            addSubscription(disposable)
        } else {
            smartyAdapter.setSearchResults(null)
        }
    }

    /**
     * Must run before any pick or history tracking to give those calls an activityInfo; until then
     * they receive null.
     */
    fun generateActivityInfo(context: Context) {
        activityInfo = searchFormSmartyLannenexTrackingHelper.generateActivityInfo(context)
    }

    /**
     * Captures the baseline once, until logSearchForm or onCloseClick clears it. Any exception,
     * including reading dates before updateContext, is logged and leaves it null, so the next call
     * tries again.
     */
    fun generateLannenexPackageSearchFormDataIfNeeded() {
        if (originalSearchFormData == null) {
            originalSearchFormData = try {
                LannenexFormData(
                    origin?.let(lannenexPackagesRequestConversion::createLannenexOriginLocation),
                    destination?.let(lannenexPackagesRequestConversion::createLannenexDestinationLocation),
                    dates.startDate,
                    dates.endDate,
                    lannenexPackagesRequestConversion.createLannenexFlexDatesOption(dates),
                    adultsCount,
                    lannenexPackagesRequestConversion.createLannenexChildAges(
                        child1Age,
                        child2Age,
                        child3Age,
                    )
                )
            } catch (e: Exception) {
                Logger.error(null, "Failed to generate search form data", e)
                null
            }
        }
    }

    /**
     * Colours each invalid field and returns true if any is invalid. Dates are invalid when the
     * start is before today or after the end; for example, a start of yesterday fails. Zero adults
     * returns true without colouring any field.
     */
    private fun highlightErrors(): Boolean {
        var errorHighlighted = false

        if (origin == null) {
            originIconColor.value = getColorError()
            originTextColor.value = getColorError()
            originHintTextColor.value = getColorError()
            errorHighlighted = true
        }

        if (destination == null) {
            destinationIconColor.value = getColorError()
            destinationTextColor.value = getColorError()
            destinationHintTextColor.value = getColorError()
            errorHighlighted = true
        }

        // Requires dates to be set.
        if (dates.startDate.isBefore(LocalDate.now()) || dates.startDate.isAfter(dates.endDate)) {
            datesIconColor.value = getColorError()
            datesTextColor.value = getColorError()
            errorHighlighted = true
        }

        return if (adultsCount == 0) true else errorHighlighted
    }

    /**
     * Restores every field colour for the current layout and hides the error text; most user
     * actions call it first.
     */
    private fun hideErrors() {
        errorVisible.value = false
        originIconColor.value = getIconColorNormal()
        originTextColor.value = textFormColorNormal
        originHintTextColor.value = hintFormTextColorNormal

        destinationIconColor.value = getIconColorNormal()
        destinationTextColor.value = textFormColorNormal
        destinationHintTextColor.value = hintFormTextColorNormal

        datesIconColor.value = getIconColorNormal()
        datesTextColor.value = textFormColorNormal
    }

    /**
     * True only when an installed context reports isEmbedded; both branches give the same result
     * whatever the feature flag says.
     */
    private val isEmbeddedFormContext: Boolean
        get() {
            if (appConfig.Feature_AA_Android_Client()) {
                return currentFormContext?.isEmbedded == true
            }
            return currentFormContext?.isEmbedded == true
        }

    fun clearFormContext() {
        currentFormContext = null
    }

    /**
     * Re-reads the close icon tint and applies it to both animated icons, including the one not
     * shown.
     */
    fun refreshCloseIconDrawable() {
        val closeIconTint = getCloseIconTint(context)
        crossIconDrawable?.setTint(closeIconTint)
        backIconDrawable?.setTint(closeIconTint)
    }

    /**
     * Tracks only when a baseline exists, comparing it with the mapped submitted request.
     */
    private fun logSearchForm(request: StreamingPackageSearchRequest) {
        originalSearchFormData?.let {
            lannenexSearchFormTracker.trackPackageSearchFormEvent(
                true, it, lannenexPackagesRequestConversion.mapToLannenexPackageSearchFormData(request)
            )
        }
        // Cleared after every submit so that generateLannenexPackageSearchFormDataIfNeeded records
        // a new baseline for the next search.
        originalSearchFormData = null
    }

    /**
     * Acts only for a Request context that asks for highlighting. The fields are coloured first,
     * and the message shows when it is non-empty or any field is invalid.
     */
    fun showValidationError(validationError: String) {
        val currentFormContext = currentFormContext
        if (currentFormContext is PackageSearchFormContext.Request) {
            if (currentFormContext.highlightErrors) {
                val highlightErrors = highlightErrors()
                errorMessage.value = validationError
                errorVisible.value = validationError.isNotEmpty() || highlightErrors
            }
        }
    }

    /**
     * Order matters: parameters are reset or restored first, and a Request context's request then
     * overwrites them. Restored parameters turn off the destination auto-focus. Texts, history and
     * the header snapshot are built last, from the final values.
     */
    fun updateContext(formContext: PackageSearchFormContext) {
        // Install the context only once.
        if (currentFormContext != null) {
            return
        }
        currentFormContext = formContext
        autoFocusDestination = formContext.autoFocusPickupLocation

        // Restored parameters count as a finished initial flow, so the form opens in view mode.
        if (searchParamsStorageHandler.shouldResetSearchParams()) {
            resetSearchParams()
        } else {
            restoreSearchParams()
            autoFocusDestination = false
            initialDestinationSelectionHandled = true
        }

        if (formContext is PackageSearchFormContext.Request) {
            // An explicit request replaces the reset or restored values field by field.
            formContext.request?.let { readRequest(it) }
            if (formContext.request != null || formContext.isEmbedded) {
                switchToViewMode()
                initialDestinationSelectionHandled = true
            }
        } else if (formContext == PackageSearchFormContext.DefaultEmbedded) {
            switchToViewMode()
            initialDestinationSelectionHandled = true
        } else if (formContext is PackageSearchFormContext.FrontDoor
            || formContext == PackageSearchFormContext.None
        ) {
            // Nothing to do.
        }
        // With auto-focus on, the parameters and search button stay hidden until a destination
        // pick switches to view mode.
        if (!autoFocusDestination) {
            paramsVisible.value = true
            startSearchButtonVisible.value = true
        }

        updateDatesText()
        updateSearchOptionsText()
        if (loginController.isUserSignedIn) {
            fetchSearchHistory()
        }

        updatePackageSearchFormParams()
    }

    /**
     * Uses the current travelers text, so updateSearchOptionsText has to run before this snapshot
     * for the header to show travelers.
     */
    private fun updatePackageSearchFormParams() {
        packageSearchFormParams.value =
            PackageSearchFormParams(origin, destination, dates, searchOptionsText.value)
    }

    /**
     * Runs after currentFormContext is installed, so a default origin from the context is
     * formatted for that context's layout. With no default origin, the origin keeps its value.
     */
    private fun resetSearchParams() {
        val initialStartDate: LocalDate = LocalDate.now().plus(DEFAULT_START_DATE_FROM_TODAY_WEEKS, ChronoUnit.WEEKS)
        val initialEndDate: LocalDate = initialStartDate.plusDays(DEFAULT_STAY_LENGTH_DAYS)
        dates = ExactDatesStrategy(DateRange(initialStartDate, initialEndDate))
        adultsCount = 2
        child1Age = 0
        child2Age = 0
        child3Age = 0
        currentFormContext?.let { formContext ->
            formContext.defaultOrigin?.let { defaultOrigin ->
                origin = defaultOrigin
                updateOriginField()
            }
        }
        updatePackageSearchFormParams()
    }

    /**
     * The storage flag is cleared before restoring, so the restore happens once per flag.
     */
    fun restoreParamIfNeeded() {
        if (SearchParamsStorage.isResetPackageParams(context)) {
            SearchParamsStorage.setResetPackageParams(context, false)
            restoreSearchParams()
        }
    }

    /**
     * Applies each part through the normal update paths, so focus, texts and the header snapshot
     * follow. The origin goes first, so updateOrigin sees the destination as it was before.
     */
    private fun readRequest(request: StreamingPackageSearchRequest) {
        updateOrigin(request.origin)
        updateDestination(request.destination)
        updateDates(request.ralviLorStrategy)
        updateSearchOptions(
            request.adults, request.child1,
            request.child2, request.child3
        )
    }

    /**
     * Embedded example: a form name "Springfield, Region" gives the main text "Springfield", and a
     * display name "Springfield, Region, Country" gives the secondary "Region, Country", since the
     * split stops after the first comma. Without a comma the secondary is empty. The full-screen
     * form shows the form name whole.
     */
    private fun updateOriginField() {
        if (isEmbeddedFormContext) {
            setOriginText(
                origin?.cheddarSearchFormName?.split(",")?.getOrNull(0)?.trim() ?: ""
            )
            setOriginSecondary(
                origin?.displayName?.split(",", limit = 2)?.getOrNull(1)?.trim() ?: ""
            )
            originHint.value = getOriginHint(true)
        } else {
            val city: String = origin?.cheddarSearchFormName ?: ""
            setOriginText(city)
        }
    }

    /**
     * Same rules as updateOriginField, applied to the destination.
     */
    private fun updateDestinationField() {
        if (isEmbeddedFormContext) {
            setDestinationText(
                destination?.cheddarSearchFormName?.split(",")?.getOrNull(0)?.trim() ?: ""
            )
            setDestinationSecondary(
                destination?.displayName?.split(",", limit = 2)?.getOrNull(1)?.trim() ?: ""
            )
            destinationHint.value = getDestinationHint(true)
        } else {
            val city: String = destination?.cheddarSearchFormName ?: ""
            setDestinationText(city)
        }
    }

    /**
     * Embedded layout only; the start date is shown as a day text and a short weekday.
     */
    private fun updatePickupDateDate() {
        _departureDateText.value = dateTimeFormatterV3.format(dates.startDate)
        _departureDayOfWeekText.value = dayOfWeekFormatterV3.format(dates.startDate)
    }

    private fun updateDropOffDate() {
        _returnDateText.value = dateTimeFormatterV3.format(dates.endDate)
        _returnDayOfWeekText.value = dayOfWeekFormatterV3.format(dates.endDate)
    }

    /**
     * Suggestions show exactly while one field has focus.
     */
    private fun updateSmartyVisibility() {
        smartyVisible.value = originHasFocus || destinationHasFocus
    }

    /**
     * View mode shows the parameters and search button and animates to the back icon, but only on
     * an actual change, so repeated calls do not replay the animation.
     */
    private fun switchToViewMode() {
        paramsVisible.value = true
        startSearchButtonVisible.value = true
        if (closeIcon.value != backIconDrawable) {
            closeIcon.value = backIconDrawable
            closeIcon.value?.start()
        }
    }

    /**
     * Edit mode hides the parameters and button and animates to the cross icon, again only on
     * change.
     */
    private fun switchToEditMode() {
        paramsVisible.value = false
        startSearchButtonVisible.value = false
        if (closeIcon.value != crossIconDrawable) {
            closeIcon.value = crossIconDrawable
            closeIcon.value?.start()
        }
    }

    /**
     * The default range goes to storage as the fallback, so dates are set whenever storage returns
     * that value. Origin and destination come back null when nothing is stored, and adults default
     * to 2 and child ages to 0. The fields, texts and header snapshot are all rebuilt afterwards.
     */
    fun restoreSearchParams() {
        val initialStartDate: LocalDate = LocalDate.now().plus(DEFAULT_START_DATE_FROM_TODAY_WEEKS, ChronoUnit.WEEKS)
        val initialEndDate: LocalDate = initialStartDate.plusDays(DEFAULT_STAY_LENGTH_DAYS)
        val context = context
        dates = requireNotNull(
            SearchParamsStorage.getPackageFlex(
                context, ParamsStorageType.SUBMITTED_REQUEST,
                ExactDatesStrategy(DateRange(initialStartDate, initialEndDate))
            )
        )

        origin = SearchParamsStorage.getPackageOrigin(context, ParamsStorageType.SUBMITTED_REQUEST, null)
        destination = SearchParamsStorage.getPackageDestination(context, ParamsStorageType.SUBMITTED_REQUEST, null)
        adultsCount = SearchParamsStorage.getPackageAdults(context, ParamsStorageType.SUBMITTED_REQUEST, 2)
        child1Age = SearchParamsStorage.getPackageChild1(context, ParamsStorageType.SUBMITTED_REQUEST, 0)
        child2Age = SearchParamsStorage.getPackageChild2(context, ParamsStorageType.SUBMITTED_REQUEST, 0)
        child3Age = SearchParamsStorage.getPackageChild3(context, ParamsStorageType.SUBMITTED_REQUEST, 0)

        updateOriginField()
        updateDestinationField()
        updateDatesText()
        updateSearchOptionsText()
        updatePackageSearchFormParams()
    }
}
