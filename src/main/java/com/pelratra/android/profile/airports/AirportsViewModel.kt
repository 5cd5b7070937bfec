/*
 * Keeps the airports screen's state: visibility flags as LiveData, the two airport lists as
 * StateFlows mapped to row items, and click commands as one-slot SharedFlows. A forever observer
 * on the current user drives onSignInChanged, which shows or hides the signed-in sections and then
 * loads or empties both lists. Server calls are RxJava Singles observed on the main scheduler, and
 * the local lists change only after a call succeeds. Search results come back through
 * onActivityResult, which routes them by request code to the home airport or the secondary list.
 */
package com.pelratra.android.profile.airports

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import app.smarty.lannenex.LannenexSmartyBundle
import app.user2.CurrentUser
import app.user2.CurrentUserViewModel
import app.user2.UserProfileService
import app.user3.UserRepository
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.appbase.ObservableViewModel
import com.pelratra.android.appbase.user.model.Airport
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.castContextTo
import com.pelratra.android.smarty.SmartyIntentBuilder
import com.pelratra.android.smarty.SmartyKind
import com.pelratra.android.smarty.SmartyResultIntents
import com.pelratra.android.smarty.model.SmartyResultAirport
import com.pelratra.android.smarty.model.SmartyResultBase
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import schedulers.SchedulersProvider
import user.UserResourcesProvider

/**
 * The profile's airports screen: the home airport (anyone may pick it) and, for a signed-in user,
 * the secondary airports with the suggestions to add. A secondary or suggested airport tapped
 * goes out as a command, so the screen can gate it behind the auto-login first.
 */
class AirportsViewModel(
    app: Application,
    private val schedulersProvider: SchedulersProvider,
    private val userRepository: UserRepository,
    private val userProfileService: UserProfileService,
    userResourcesProvider: UserResourcesProvider,
    private val loginController: LoginController,
    private val loginChallengeLauncher: LoginChallengeLauncher,
    private val userLiveData: CurrentUserViewModel,
    private val smartyBundle: LannenexSmartyBundle,
) : ObservableViewModel(app) {

    /**
     * This class only reads it: the home airport text and icon follow this live data, and picking
     * a home airport does not write to it here.
     */
    private val homeAirportLiveData = userResourcesProvider.userResources.homeAirportLiveData

    /**
     * A null airport and a null name both show as empty text.
     */
    val homeAirportText: LiveData<String> = homeAirportLiveData.map { it?.name.orEmpty() }

    /** An edit mark beside a chosen home airport, an add mark while there is none. */
    val homeAirportDrawableStart: LiveData<Int> = homeAirportLiveData.map {
        if (it?.name.isNullOrEmpty()) AppResources.DrawableResources.ic_brivelio_plus else AppResources.DrawableResources.ic_brivelio_edit
    }

    /**
     * These start from the sign-in state at construction, and onSignInChanged keeps them and the
     * flow below in step.
     */
    val signInButtonLayoutVisible = MutableLiveData(!loginController.isUserSignedIn())
    val secondaryAirportsVisible = MutableLiveData(loginController.isUserSignedIn())
    val loadingViewVisibility = MutableLiveData(false)
    val suggestedAirportsVisibility = MutableLiveData(false)
    val suggestedAirportsTitleVisibility = MutableLiveData(false)

    private val _onlySignedInViewsVisibility = MutableStateFlow(loginController.isUserSignedIn())
    val onlySignedInViewsVisibility: StateFlow<Boolean> = _onlySignedInViewsVisibility

    /**
     * With no replay and one buffer slot that drops the oldest value, tryEmit never suspends or
     * fails. With a slow collector only the latest tap is kept, and with no collector the tap is
     * lost.
     */
    val suggestedSecondaryAirportClickCommand = MutableSharedFlow<Airport>(0, 1, BufferOverflow.DROP_OLDEST)
    val removeSecondaryAirportClickCommand = MutableSharedFlow<Airport>(0, 1, BufferOverflow.DROP_OLDEST)

    /**
     * Local copies of the lists, changed only after the matching server call succeeds.
     */
    private val secondaryAirports = MutableStateFlow<List<Airport>>(emptyList())
    private val suggestedAirports = MutableStateFlow<List<Airport>>(emptyList())

    /** Sign-in and sign-out change which sections show, and reload the airport lists. */
    private val userObserver = Observer<CurrentUser?> { onSignInChanged() }

    init {
        // A LiveData calls a new observer at once when it already holds a value, so a signed-in
        // user's lists can start loading from here.
        userLiveData.observeForever(userObserver)
    }

    override fun onCleared() {
        // Without this, userLiveData keeps a reference to the forever observer, and through it to
        // this view model, after it is cleared.
        userLiveData.removeObserver(userObserver)
        super.onCleared()
    }

    /**
     * A row click emits its airport into the remove command instead of deleting it; the delete
     * itself happens in onRemoveSecondaryAirportClicked.
     */
    fun getSecondaryAirportViewData(): Flow<List<SecondaryAirportItem>> = secondaryAirports.map { airports ->
        airports.map { SecondaryAirportItem(it.title(), it) { airport -> removeSecondaryAirportClickCommand.tryEmit(airport) } }
    }

    fun getSuggestAirportViewData(): Flow<List<SuggestedAirportItem>> = suggestedAirports.map { airports ->
        airports.map { SuggestedAirportItem(it.title(), it) { airport -> suggestedSecondaryAirportClickCommand.tryEmit(airport) } }
    }

    /**
     * Only a null display name falls back to the code; an empty one shows as empty text.
     */
    private fun Airport.title(): String = displayName ?: airportCode

    private fun onSignInChanged() {
        val signedIn = loginController.isUserSignedIn()
        signInButtonLayoutVisible.value = !signedIn
        secondaryAirportsVisible.value = signedIn
        _onlySignedInViewsVisibility.value = signedIn
        if (signedIn) {
            fetchAirports()
        } else {
            // When signed out, both lists are emptied locally with no server call, and the
            // suggestion views hide through setSuggestions.
            secondaryAirports.value = emptyList()
            setSuggestions(emptyList())
        }
    }

    /**
     * Both lists must load before either is shown; a failure leaves them as they were. Suggestions
     * already among the secondary airports are left out.
     */
    private fun fetchAirports() {
        // doOnEvent below clears the loading flag on success and on error alike.
        loadingViewVisibility.value = true
        // zip subscribes to both requests and emits once both succeed; an error from either one
        // skips the success handler and goes to handleError.
        addSubscription(
            Single.zip(
                userRepository.getPreferredSecondaryAirports(),
                userRepository.getSuggestedSecondaryAirports(),
            ) { preferred, suggested ->
                preferred to suggested
            }
                .observeOn(schedulersProvider.main())
                .doOnEvent { _, _ -> loadingViewVisibility.value = false }
                .subscribe({ (preferred, suggested) ->
                    secondaryAirports.value = preferred
                    // Suggestions are matched by airportCode: preferred [JFK] with suggested [JFK,
                    // LGA] leaves [LGA].
                    setSuggestions(suggested.filter { suggestion -> preferred.none { it.airportCode == suggestion.airportCode } })
                }, handleError())
        )
    }

    /**
     * The list and its title show only while there is at least one suggestion.
     */
    private fun setSuggestions(airports: List<Airport>) {
        suggestedAirports.value = airports
        suggestedAirportsVisibility.value = airports.isNotEmpty()
        suggestedAirportsTitleVisibility.value = airports.isNotEmpty()
    }

    /** Adds the suggestion as a secondary airport; it leaves the suggestions once the add succeeds. */
    fun onSuggestedAirportClicked(airport: Airport) {
        addSecondaryAirport(airport)
    }

    fun onRemoveSecondaryAirportClicked(airport: Airport) {
        addSubscription(
            userRepository.deleteSecondaryAirport(airport)
                .observeOn(schedulersProvider.main())
                .subscribe({
                    // The airport is removed by airportCode after the server confirms the delete;
                    // it does not return to the suggestions.
                    secondaryAirports.value = secondaryAirports.value.filter { it.airportCode != airport.airportCode }
                }, handleError())
        )
    }

    private fun addSecondaryAirport(airport: Airport) {
        // If the code is already in the local list, the already-added error is shown and no server
        // call is made.
        if (secondaryAirports.value.any { it.airportCode == airport.airportCode }) {
            showExpectedErrorDialogCommand.postValue(AppResources.StringResources.ALREADY_ADDED_THIS_BRAND_ERROR)
            return
        }
        addSubscription(
            userRepository.addPreferredSecondaryAirport(airport)
                .observeOn(schedulersProvider.main())
                .subscribe({
                    // The airport is appended at the end and any suggestion with the same code is
                    // dropped. For example, secondary [JFK] plus LGA gives [JFK, LGA], and
                    // suggestions [LGA, EWR] become [EWR].
                    secondaryAirports.value = secondaryAirports.value + airport
                    setSuggestions(suggestedAirports.value.filter { it.airportCode != airport.airportCode })
                }, handleError())
        )
    }

    fun signInClick(view: View) {
        // If the view's context is not a BaseActivity, the cast yields null and no login starts.
        view.context.castContextTo(BaseActivity::class.java)?.let {
            loginChallengeLauncher.launchLoginChallenge(it, LoginChallengeType.LOG_IN, LannenexLoginPayloadEventInvoker.PROFILE)
        }
    }

    fun homeAirportClick(view: View) {
        launchAirportSearch(view, AppResources.IntegerResources.REQUEST_SEARCH_HOME_AIRPORT)
    }

    fun secondaryAirportsSearchViewClick(view: View) {
        launchAirportSearch(view, AppResources.IntegerResources.REQUEST_SEARCH_SECONDARY_AIRPORT)
    }

    /**
     * requestCode is the integer resource, resolved to the request code the result comes back with. The search is
     * started from the fragment of the tapped view, which hands the result to [onActivityResult].
     */
    @Suppress("DEPRECATION")
    private fun launchAirportSearch(view: View, requestCode: Int) {
        SmartyIntentBuilder(view.context.castContextTo(BaseActivity::class.java))
            .setSmartyKind(SmartyKind.AIRPORTS_WITHOUT_METRO_CODES_OR_RAIL_STATIONS)
            .setLannenexDataBundle(smartyBundle.fromPreferedAirports())
            .build()
            .also { view.findFragment<Fragment>().startActivityForResult(it, getInteger(requestCode)) }
    }

    /** A picked airport becomes the home airport or a secondary airport, by the search it answers. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled search, or one that returns no data, changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) return
        // A result that is not an airport is ignored.
        val picked = SmartyResultIntents.getSmartyItem<SmartyResultBase>(data) as? SmartyResultAirport ?: return
        when (requestCode) {
            // The request code is compared with the same resolved integers that
            // launchAirportSearch passed. For the home airport only the server call is made, so
            // the home views update only when homeAirportLiveData does.
            getInteger(AppResources.IntegerResources.REQUEST_SEARCH_HOME_AIRPORT) -> addSubscription(
                userProfileService.setHomeAirport(picked.airportCode, picked.airportName)
                    .observeOn(schedulersProvider.main())
                    .subscribe({}, handleError())
            )
            // Secondary picks go through addSecondaryAirport, so duplicates are rejected the same
            // way as suggestion taps.
            getInteger(AppResources.IntegerResources.REQUEST_SEARCH_SECONDARY_AIRPORT) ->
                addSecondaryAirport(Airport(picked.airportCode, picked.airportName))
        }
    }
}
