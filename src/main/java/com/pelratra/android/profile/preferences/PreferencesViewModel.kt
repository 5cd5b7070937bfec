/*
 * Builds the profile preferences menu as one ProfileMenuItem per section: home airport, airlines,
 * booking sites, hotel chains, places, travelers and payment methods. Each item carries a
 * visibility flag, a description and a click action that opens that section's screen. Every
 * section except the airport pairs a private MutableLiveData of description text with a public
 * MediatorLiveData, which rebuilds the item whenever userLiveData emits or the text changes.
 * updateUI loads the lists, turns each into text with a mapper object on the computation
 * scheduler, and writes the text on the main scheduler, which refreshes the matching item. The
 * airport item instead follows the home airport LiveData directly, and two flags mapped from
 * userLiveData decide which settings area shows.
 */
package com.pelratra.android.profile.preferences

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.profile.travelers.datasource.TravelerRepository
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.util.addTo
import com.pelratra.android.profile.ProfileMenuItem
import com.pelratra.android.profile.airlines.AirlinesActivity
import com.pelratra.android.profile.airports.AirportsActivity
import com.pelratra.android.profile.bookingsites.BookingSitesActivity
import com.pelratra.android.profile.hotelchains.HotelChainsActivity
import com.pelratra.android.profile.payments.PaymentMethodsActivity
import com.pelratra.android.profile.places.PlacesActivity
import com.pelratra.android.profile.travelers.TravelersActivity
import app.user2.CurrentUserViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.payments.cards.CreditCardApi
import schedulers.SchedulersProvider
import app.settings.ApplicationSettings
import user.UserResourcesProvider
import app.user3.UserRepository

/**
 * Until updateUI is called, every description text is the empty string, so the items show only
 * their titles.
 */
class PreferencesViewModel(
    app: Application,
    private val appConfig: AppFeatureConfig,
    private val kayakUserProfileExtrasController: UserRepository,
    private val userLiveData: CurrentUserViewModel,
    private val schedulersProvider: SchedulersProvider,
    private val travelerRepository: TravelerRepository,
    private val paymentMethodsRetrofitService: CreditCardApi,
    private val applicationSettings: ApplicationSettings,
    private val loginController: LoginController,
    kayakContext: UserResourcesProvider,
) : BaseViewModel(app) {

    /**
     * Visible only when flight search is on and Feature_Server_NoPersonalData is off. The airport
     * name fills the description, and a null airport, null name or empty name hides it.
     */
    val airportModel = kayakContext.userResources.homeAirportLiveData.map {
        val preferencesAvailable =
            appConfig.Feature_Flights_Search() && !appConfig.Feature_Server_NoPersonalData()
        val descriptionAvailable = it?.name?.isNotEmpty() ?: false

        ProfileMenuItem(
            isVisible = preferencesAvailable,
            isDescriptionVisible = descriptionAvailable,
            title = app.getString(R.string.PROFILE_PREFERENCES_AIRPORTS),
            description = it?.name ?: "",
            clickAction = { view ->
                view.context.startActivity(
                    Intent(view.context, AirportsActivity::class.java)
                )
            }
        )
    }

    /**
     * Holds the airline text written by updateUI. It starts as "" so the first item has a hidden
     * description rather than a null one.
     */
    private val airlines = MutableLiveData("")
    /**
     * A userLiveData emission re-checks sign-in and flags while keeping the current text, because
     * the default argument reads airlines.value. A text emission passes the new text in directly.
     */
    val airlinesModel = MediatorLiveData<ProfileMenuItem>().also {
        it.addSource(userLiveData) {
            onAirlinesModelUpdated()
        }
        it.addSource(airlines) {
            onAirlinesModelUpdated(it)
        }
    }

    /**
     * Same pattern as airlines: text from BookingSiteNamesMapper, starting empty.
     */
    private val bookingSites = MutableLiveData("")
    val bookingSitesModel = MediatorLiveData<ProfileMenuItem>().also {
        it.addSource(userLiveData) {
            onBookingSitesModelUpdated()
        }
        it.addSource(bookingSites) {
            onBookingSitesModelUpdated(it)
        }
    }

    /**
     * Filled from HotelChainNamesMapper output by updateUI.
     */
    private val propertyChains = MutableLiveData("")
    val propertyChainsModel = MediatorLiveData<ProfileMenuItem>().also {
        it.addSource(userLiveData) {
            onPropertyChainsModelUpdated()
        }
        it.addSource(propertyChains) {
            onPropertyChainsModelUpdated(it)
        }
    }

    /**
     * Filled from PlaceNamesMapper output by updateUI.
     */
    private val places = MutableLiveData("")
    val placesModel = MediatorLiveData<ProfileMenuItem>().also {
        it.addSource(userLiveData) {
            onPlacesModelUpdated()
        }
        it.addSource(places) {
            onPlacesModelUpdated(it)
        }
    }

    /**
     * Filled only when isPwCProfileEnabled is true, from TravelerNamesMapper output.
     */
    private val travelers = MutableLiveData("")
    val travelersModel = MediatorLiveData<ProfileMenuItem>().also {
        it.addSource(userLiveData) {
            onTravelersModelUpdated()
        }
        it.addSource(travelers) {
            onTravelersModelUpdated(it)
        }
    }

    /**
     * Filled only when isPwCProfileEnabled is true, from PaymentCardsMapper output.
     */
    private val paymentMethods = MutableLiveData("")
    val paymentMethodsModel = MediatorLiveData<ProfileMenuItem>().also {
        it.addSource(userLiveData) {
            // The text is passed explicitly here because onPaymentMethodsModelUpdated, unlike the
            // other update methods, has no default argument.
            onPaymentMethodsModelUpdated(paymentMethods.value)
        }
        it.addSource(paymentMethods) {
            onPaymentMethodsModelUpdated(it)
        }
    }

    /**
     * The emitted user value is ignored; each emission only triggers a fresh check. The result is
     * true for a signed-in user with isPwCProfileEnabled false.
     */
    val autofillSettingsSectionVisible = userLiveData.map {
        loginController.isUserSignedIn() && !applicationSettings.isPwCProfileEnabled()
    }

    /**
     * This mirrors the flag above: when signed in, exactly one of the two is true; when signed
     * out, both are false.
     */
    val pwcDisclaimerVisible = userLiveData.map {
        loginController.isUserSignedIn() && applicationSettings.isPwCProfileEnabled()
    }

    /**
     * Tracks the loads started by the last updateUI. It starts already disposed, so the first
     * dispose call does nothing.
     */
    private var updateDisposable = Disposable.disposed()

    /**
     * Visibility depends only on sign-in. Null or blank text hides the description, and a null
     * value becomes an empty description.
     */
    private fun onPaymentMethodsModelUpdated(paymentMethodsDescription: String?) {
        paymentMethodsModel.value = ProfileMenuItem(
            isVisible = this.loginController.isUserSignedIn(),
            isDescriptionVisible = !paymentMethodsDescription.isNullOrBlank(),
            title = context.getString(R.string.PROFILE_PREFERENCES_PAYMENT_METHODS),
            description = paymentMethodsDescription ?: "",
            clickAction = { view ->
                view.context.startActivity(
                    Intent(view.context, PaymentMethodsActivity::class.java)
                )
            }
        )
    }

    /**
     * Visible only for a signed-in user with flight search on. With text "A, B" the description
     * shows; with "" it stays hidden.
     */
    fun onAirlinesModelUpdated(airlinesDescription: String? = airlines.value) {
        airlinesModel.value = ProfileMenuItem(
            isVisible = loginController.isUserSignedIn() && appConfig.Feature_Flights_Search(),
            isDescriptionVisible = !airlinesDescription.isNullOrBlank(),
            title = context.getString(R.string.PROFILE_PREFERENCES_AIRLINES),
            description = airlinesDescription ?: "",
            clickAction = { view ->
                view.context.startActivity(
                    Intent(view.context, AirlinesActivity::class.java)
                )
            }
        )
    }

    /**
     * Requires all three of: the booking sites feature, a signed-in user, and isPwCProfileEnabled
     * false.
     */
    fun onBookingSitesModelUpdated(bookingSitesDescription: String? = bookingSites.value) {
        bookingSitesModel.value = ProfileMenuItem(
            isVisible = appConfig.Feature_Profile_Preferences_Booking_Sites() &&
                    loginController.isUserSignedIn() &&
                    !applicationSettings.isPwCProfileEnabled(),
            isDescriptionVisible = !bookingSitesDescription.isNullOrBlank(),
            title = context.getString(R.string.BOOKING_SITES),
            description = bookingSitesDescription ?: "",
            clickAction = { view ->
                view.context.startActivity(
                    Intent(view.context, BookingSitesActivity::class.java)
                )
            }
        )
    }

    /**
     * Hidden whenever isPwCProfileEnabled is true, even for a signed-in user.
     */
    fun onPlacesModelUpdated(placesDescription: String? = places.value) {
        placesModel.value = ProfileMenuItem(
            isVisible = this.loginController.isUserSignedIn() && !applicationSettings.isPwCProfileEnabled(),
            isDescriptionVisible = !placesDescription.isNullOrBlank(),
            title = context.getString(R.string.PROFILE_PREFERENCES_HOTEL_PLACES),
            description = placesDescription ?: "",
            clickAction = { view ->
                view.context.startActivity(
                    Intent(view.context, PlacesActivity::class.java)
                )
            }
        )
    }

    /**
     * Shown for any signed-in user, whether or not any hotel chains have been loaded.
     */
    fun onPropertyChainsModelUpdated(propertyChainsDescription: String? = propertyChains.value) {
        propertyChainsModel.value = ProfileMenuItem(
            isVisible = this.loginController.isUserSignedIn(),
            isDescriptionVisible = !propertyChainsDescription.isNullOrBlank(),
            title = context.getString(R.string.PROFILE_PREFERENCES_PROPERTY_CHAINS),
            description = propertyChainsDescription ?: "",
            clickAction = { view ->
                view.context.startActivity(
                    Intent(view.context, HotelChainsActivity::class.java)
                )
            }
        )
    }

    /**
     * Visible for any signed-in user, but updateUI loads its text only when isPwCProfileEnabled is
     * true. Otherwise the description stays hidden.
     */
    fun onTravelersModelUpdated(travelersDescription: String? = travelers.value) {
        travelersModel.value = ProfileMenuItem(
            isVisible = this.loginController.isUserSignedIn(),
            isDescriptionVisible = !travelersDescription.isNullOrBlank(),
            title = context.getString(R.string.PROFILE_PREFERENCES_TRAVELERS),
            description = travelersDescription ?: "",
            clickAction = { view ->
                view.context.startActivity(
                    Intent(view.context, TravelersActivity::class.java)
                )
            }
        )
    }

    /**
     * Cancels the loads from any earlier call, then starts the ones allowed by sign-in state and
     * flags. Each result lands in its private text LiveData, which in turn refreshes its menu
     * item.
     */
    fun updateUI() {
        // Disposing first stops an older, slower response from overwriting text that a newer call
        // has written.
        updateDisposable.dispose()

        // Gathers every subscription from this call so that a single dispose cancels them all
        // together.
        CompositeDisposable().also { compositeDisposable ->
            if (loginController.isUserSignedIn()) {
                // Airlines and booking sites each need their own feature flag, while hotel chains
                // and places load for any signed-in user.
                if (appConfig.Feature_Profile_Preferences_Preferred_Airlines()) {
                    // Mapping runs on the computation scheduler, and the LiveData write happens on
                    // main, because setting a LiveData value off the main thread throws. Errors go
                    // to rx3LogExceptions, and no text is written, so the previous text stays.
                    kayakUserProfileExtrasController
                        .getPreferredAirlines()
                        .observeOn(schedulersProvider.computation())
                        .map(AirlineNamesMapper)
                        .observeOn(schedulersProvider.main())
                        .subscribe({ airlines.value = it }, RxErrorHandlers.rx3LogExceptions())
                        .addTo(compositeDisposable)
                }

                // Loads only when Feature_Profile_Preferences_Booking_Sites is on, the same flag
                // the booking sites item checks for visibility.
                if (appConfig.Feature_Profile_Preferences_Booking_Sites()) {
                    kayakUserProfileExtrasController
                        .getPreferredBookingProviders()
                        .observeOn(schedulersProvider.computation())
                        .map(BookingSiteNamesMapper)
                        .observeOn(schedulersProvider.main())
                        .subscribe({ bookingSites.value = it }, RxErrorHandlers.rx3LogExceptions())
                        .addTo(compositeDisposable)
                }

                // No feature flag applies here; any signed-in user triggers this load.
                kayakUserProfileExtrasController
                    .getPreferredHotelChains()
                    .observeOn(schedulersProvider.computation())
                    .map(HotelChainNamesMapper)
                    .observeOn(schedulersProvider.main())
                    .subscribe({ propertyChains.value = it }, RxErrorHandlers.rx3LogExceptions())
                    .addTo(compositeDisposable)

                // Place names pass through PlaceNamesMapper, which also drops empty names.
                kayakUserProfileExtrasController
                    .getPlaces()
                    .observeOn(schedulersProvider.computation())
                    .map(PlaceNamesMapper)
                    .observeOn(schedulersProvider.main())
                    .subscribe({ places.value = it }, RxErrorHandlers.rx3LogExceptions())
                    .addTo(compositeDisposable)
            }
            // Travelers and payment cards depend only on isPwCProfileEnabled, separate from the
            // sign-in check above.
            if (applicationSettings.isPwCProfileEnabled()) {
                // Traveler name pairs become one line of full names separated by commas.
                travelerRepository
                    .loadTravelerNames()
                    .observeOn(schedulersProvider.computation())
                    .map(TravelerNamesMapper)
                    .observeOn(schedulersProvider.main())
                    .subscribe({ travelers.value = it }, RxErrorHandlers.rx3LogExceptions())
                    .addTo(compositeDisposable)

                // Only this chain sets subscribeOn, so the card list request is made on the io
                // scheduler; the other chains set no subscribeOn.
                paymentMethodsRetrofitService.fetchCardsList()
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.computation())
                    .map(PaymentCardsMapper)
                    .observeOn(schedulersProvider.main())
                    .subscribe({ paymentMethods.value = it }, RxErrorHandlers.rx3LogExceptions())
                    .addTo(compositeDisposable)
            }

            // Keeps the result of autoDispose so that the next updateUI can dispose this whole
            // batch.
            updateDisposable = autoDispose(compositeDisposable)
        }
    }

}
