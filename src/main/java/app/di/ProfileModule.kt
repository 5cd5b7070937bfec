/*
 * Registers, in one Koin module, the dependencies of the profile, account, traveler,
 * trips-settings and payment screens. Repositories and services built by ApiServicesFactory are
 * singles, so one instance is shared for the life of the Koin container. View models are scoped to
 * their owner, and each get() inside them is matched at resolution time by the declared type of
 * the constructor parameter it fills. Definitions that destructure a lambda argument expect the
 * caller to pass runtime values with parametersOf in the same order. Nothing here is built until
 * first requested, so a get() with no matching definition fails only then.
 */
package app.di

import accountdeletion.DeleteAccountRepository
import accountdeletion.DeleteAccountService
import com.pelratra.android.core.net.client.ApiServicesFactory
import app.pricecheck.ContextIntentBuilder
import app.pricecheck.IntentFactory
import app.payments.cards.CreditCardApi as SavedCardsApi
import app.pci.PciHostUrlResolver as AppPciHostUrlResolver
import app.traveler.FallbackGender
import app.traveler.Gender
import com.pelratra.android.account.business.BusinessAccount
import com.pelratra.android.account.privacy.DataSharingRepository
import com.pelratra.android.account.privacy.DataSharingViewModel
import com.pelratra.android.account.traveler.RewardProgramListViewModel
import com.pelratra.android.account.traveler.TravelerEditViewModel
import com.pelratra.android.account.trips.AccountTripSettingsViewModelImpl
import com.pelratra.android.account.trips.AccountTripsActivityModel
import com.pelratra.android.account.trips.pwc.AccountTripsSettingsPwCViewModel
import com.pelratra.android.account.trips.pwc.AutoShareAddEditViewModel
import com.pelratra.android.account.trips.pwc.AutoShareDeleteViewModel
import com.pelratra.android.account.trips.pwc.SyncDeleteViewModel
import com.pelratra.android.account.trips.tripshares.TripSharesViewModel
import com.pelratra.android.appbase.profile.travelers.datasource.TravelerRepository
import com.pelratra.android.appbase.profile.travelers.datasource.TravelerDataSourceImpl as TravelerRepositoryImpl
import com.pelratra.android.appbase.profile.travelers.model.Passport
import com.pelratra.android.appbase.profile.travelers.model.TravelerLoyaltyProgram
import com.pelratra.android.appbase.profile.travelers.ui.CarTypeViewModel
import com.pelratra.android.appbase.profile.travelers.ui.CountryLookupViewModel
import com.pelratra.android.appbase.profile.travelers.ui.EmergencyContactFormViewModel
import com.pelratra.android.appbase.profile.travelers.ui.HotelAmenitiesViewModel
import com.pelratra.android.appbase.profile.travelers.ui.MealPreferenceLookupViewModel
import com.pelratra.android.appbase.profile.travelers.ui.PhoneCountryCodeLookupViewModel
import com.pelratra.android.appbase.profile.travelers.ui.SeatPreferenceViewModel
import com.pelratra.android.appbase.profile.travelers.ui.TravelersPassportViewModel
import com.pelratra.android.appbase.profile.travelers.ui.TravelersPwCFormCompanionViewModel
import com.pelratra.android.appbase.profile.travelers.ui.TravelersPwCFormViewModel
import com.pelratra.android.appbase.profile.travelers.ui.TravelersPwCGenderViewModel
import com.pelratra.android.appbase.profile.travelers.ui.TravelersRewardsProgramViewModel
import com.pelratra.android.appbase.profile.travelers.ui.TravelersViewModel
import com.pelratra.android.login.phone.delete.DeletePhoneNumberViewModel
import com.pelratra.android.preferences.password.PasswordUpdateService
import com.pelratra.android.profile.ProfileIntentFactory
import com.pelratra.android.profile.ProfilePictureViewModel
import com.pelratra.android.profile.ProfileShareIntentBuilder
import com.pelratra.android.profile.ProfileViewModel
import com.pelratra.android.profile.account.AccountPwCTravelArrangerAddViewModel
import com.pelratra.android.profile.account.AccountPwCTravelArrangerDeleteViewModel
import com.pelratra.android.profile.account.AccountViewModel
import com.pelratra.android.profile.account.BusinessAccountDetailsViewModel
import com.pelratra.android.profile.account.deleteaccount.DeleteAccountIntroViewModel
import com.pelratra.android.profile.account.deleteaccount.DeleteAccountViewModel
import com.pelratra.android.profile.account.displayname.ChangeDisplayNameViewModel
import com.pelratra.android.profile.account.displayname.DisplayNameValidator
import com.pelratra.android.profile.account.passkeys.PasskeysViewModel
import com.pelratra.android.profile.airlines.AirlinesViewModel
import com.pelratra.android.profile.airports.AirportsViewModel
import com.pelratra.android.profile.bookingsites.BookingSitesViewModel
import com.pelratra.android.profile.bookingsites.search.SearchBookingSitesViewModel
import com.pelratra.android.profile.help.HelpViewModel
import com.pelratra.android.profile.hotelchains.HotelChainsViewModel
import com.pelratra.android.profile.models.PaymentManagementInfo
import com.pelratra.android.profile.payments.PaymentMethodsViewModel
import com.pelratra.android.profile.payments.edit.PaymentInfoApi
import com.pelratra.android.profile.places.PlacesViewModel
import com.pelratra.android.profile.places.add.AddEditPlaceViewModel
import com.pelratra.android.profile.places.add.AddPlaceViewModel
import com.pelratra.android.profile.places.add.EditPlaceViewModel
import com.pelratra.android.profile.preferences.PreferencesViewModel
import com.pelratra.android.profile.travelers.TravelerListViewModel
import com.pelratra.android.trips.models.preferences.TripsPreferencesInboxSubscription
import com.pelratra.android.trips.models.preferences.TripsPreferencesNewTripShare
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import pci.PciHostUrlResolver
import pcibubble.PciBubbleServiceFactory

/** Koin definitions for the profile, account and traveler screens. */
object ProfileModule {

    /**
     * Built when ProfileModule is first accessed; its definitions resolve only once the module is
     * loaded into the running Koin container, for example through startKoin's module list.
     */
    val module: Module = module {

        // One repository instance is shared, so every DataSharingViewModel created after it sees
        // the same object.
        single { DataSharingRepository(get()) }
        // viewModelOf calls the constructor reference and fills every parameter with get(), so a
        // new constructor parameter needs a matching definition somewhere in the loaded modules.
        viewModelOf(::DataSharingViewModel)
        viewModel {
            // Each positional get() is inferred from the parameter it fills, so this list has to
            // keep the constructor's count. Two parameters of the same type resolve to the same
            // definition.
            ProfileViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }
        // Three dependencies, all resolved by type from the graph; none is supplied by the caller.
        viewModel { ProfilePictureViewModel(get(), get(), get()) }
        viewModel { HelpViewModel(get(), get()) }
        viewModel {
            // The payment list screen's five dependencies come from the graph, which includes the
            // payment services registered just below.
            PaymentMethodsViewModel(
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
        // The payment screens' services: the saved cards on the app's server, the countries and
        // payment info, and the card calls on the PCI host the payment info names.
        single { get<ApiServicesFactory>().newService(SavedCardsApi::class) }
        // A single, so the service object is created once by ApiServicesFactory and reused by
        // every screen that injects PaymentInfoApi.
        single { get<ApiServicesFactory>().newService(PaymentInfoApi::class) }
        // Registered under the PciHostUrlResolver interface only, so a request for that interface
        // receives the app's resolver, while a request for the concrete AppPciHostUrlResolver type
        // finds no definition here.
        single<PciHostUrlResolver> { AppPciHostUrlResolver(get()) }
        // A factory, so each request builds a new service for the PaymentManagementInfo the caller
        // passes with parametersOf. Resolving without that parameter fails.
        factory { (info: PaymentManagementInfo) -> PciBubbleServiceFactory.newService(get(), get(), info) }
        viewModel { TravelerListViewModel(get(), get(), get(), get(), get()) }
        // Screens ask for the TravelerRepository interface. The singleton keeps one repository
        // shared by all traveler view models.
        single<TravelerRepository> { TravelerRepositoryImpl(get(), get(), get(), get()) }
        viewModel { TravelersViewModel(get(), get(), get()) }
        viewModel { TravelersPwCFormCompanionViewModel(get(), get(), get(), get()) }
        viewModel { TravelersPwCFormViewModel(get(), get(), get(), get()) }
        // Parameters are read by position, so parametersOf must pass gender, fallbackGender, then
        // the Boolean. Gender is nullable, so null is an accepted first value.
        viewModel { (gender: Gender?, fallbackGender: FallbackGender, isTravelerBeingEdited: Boolean) ->
            TravelersPwCGenderViewModel(
                get(),
                get(),
                gender,
                fallbackGender,
                isTravelerBeingEdited
            )
        }
        // The caller supplies a String and then an Int, in that order. Swapping them fails the
        // destructuring casts.
        viewModel { (operationName: String, count: Int) ->
            CountryLookupViewModel(
                get(),
                get(),
                get(),
                operationName,
                count
            )
        }
        // Only the country name comes from the caller. The four other constructor arguments are
        // resolved from the graph.
        viewModel { (countryName: String) ->
            PhoneCountryCodeLookupViewModel(
                get(),
                get(),
                get(),
                get(),
                countryName
            )
        }
        // The loyalty program is passed in as the single runtime parameter, after four
        // graph-resolved dependencies.
        viewModel { (program: TravelerLoyaltyProgram) ->
            TravelersRewardsProgramViewModel(
                get(),
                get(),
                get(),
                get(),
                program
            )
        }
        // Each of these three lookups takes one String code from the caller. The other three
        // arguments come from the graph.
        viewModel { (airlineName: String) -> SeatPreferenceViewModel(get(), get(), get(), airlineName) }
        viewModel { (mealCode: String) -> MealPreferenceLookupViewModel(get(), get(), get(), mealCode) }
        viewModel { (carCode: String) -> CarTypeViewModel(get(), get(), get(), carCode) }
        // elementAt reads the first injection parameter as a Set. Because of type erasure, the
        // element type of that Set is not checked here.
        viewModel { params -> HotelAmenitiesViewModel(get(), get(), get(), get(), params.elementAt(0, Set::class)) }
        // The caller passes the Passport. Everything else is injected.
        viewModel { (passport: Passport) -> TravelersPassportViewModel(get(), get(), get(), get(), passport) }
        viewModel { EmergencyContactFormViewModel(get(), get(), get()) }
        viewModel { RewardProgramListViewModel(get(), get(), get()) }
        // Four graph dependencies, with no caller parameters.
        viewModel { TravelerEditViewModel(get(), get(), get(), get()) }
        viewModelOf(::ChangeDisplayNameViewModel)
        // factoryOf builds a new validator on every injection instead of sharing one.
        factoryOf(::DisplayNameValidator)
        // The first parameter is taken as an ArrayList, so passing a List that is not an ArrayList
        // fails the cast. The element type is unchecked.
        viewModel { params -> SearchBookingSitesViewModel(get(), params.elementAt(0, ArrayList::class)) }
        // The constructor reference means every argument is resolved by its type.
        viewModelOf(::AccountTripSettingsViewModelImpl)
        // The trips settings activity and its fragments share it through the activity's store.
        viewModelOf(::AccountTripsActivityModel)
        viewModelOf(::AccountTripsSettingsPwCViewModel)
        viewModelOf(::TripSharesViewModel)
        // The share is nullable here, so parametersOf(null) resolves. The delete definition below
        // requires a non-null share.
        viewModel { (share: TripsPreferencesNewTripShare?) ->
            AutoShareAddEditViewModel(
                get(),
                get(),
                get(),
                share
            )
        }
        // The share to remove is required and comes from the caller.
        viewModel { (share: TripsPreferencesNewTripShare) ->
            AutoShareDeleteViewModel(
                get(),
                get(),
                get(),
                share
            )
        }
        // The caller passes the inbox subscription as the only runtime value.
        viewModel { (subscription: TripsPreferencesInboxSubscription) ->
            SyncDeleteViewModel(
                get(),
                get(),
                get(),
                subscription
            )
        }
        viewModel {
            // Fourteen positional get() calls. Their number must track the constructor, because
            // each one is typed by the parameter it fills.
            AccountViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
        viewModel { AccountPwCTravelArrangerAddViewModel(get(), get(), get(), get()) }
        viewModel { BusinessAccountDetailsViewModel(get(), get(), get(), get()) }
        // The runtime BusinessAccount sits between two graph-resolved arguments. Only that value
        // comes from parametersOf.
        viewModel { (account: BusinessAccount) -> AccountPwCTravelArrangerDeleteViewModel(get(), account, get()) }
        viewModelOf(::PasskeysViewModel)
        // The delete-account service is created inline and handed straight to the repository, so
        // only DeleteAccountRepository can be injected, not DeleteAccountService by itself.
        single { DeleteAccountRepository(get<ApiServicesFactory>().newService(DeleteAccountService::class)) }
        // A single, so every consumer of PasswordUpdateService shares one service object.
        single { get<ApiServicesFactory>().newService(PasswordUpdateService::class) }
        viewModelOf(::DeleteAccountIntroViewModel)
        viewModelOf(::DeleteAccountViewModel)
        viewModel {
            // Ten dependencies are resolved by the type of each constructor parameter.
            PreferencesViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
        viewModel {
            // Nine positional dependencies, all resolved from the graph.
            AirportsViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
        viewModelOf(::AirlinesViewModel)
        viewModel { PlacesViewModel(get(), get(), get(), get()) }
        // Two definitions share the AddEditPlaceViewModel type, so each needs a qualifier. Callers
        // must request named("add") or named("edit"), and an unqualified request for that type
        // matches neither.
        viewModel<AddEditPlaceViewModel>(named("add")) { AddPlaceViewModel(get(), get(), get(), get()) }
        // The edit variant takes three graph dependencies, where the add variant takes four.
        viewModel<AddEditPlaceViewModel>(named("edit")) { EditPlaceViewModel(get(), get(), get()) }
        // The phone number to delete is the only caller-supplied value.
        viewModel { (phoneNumber: String) -> DeletePhoneNumberViewModel(get(), phoneNumber) }
        viewModel { HotelChainsViewModel(get(), get(), get(), get(), get()) }
        // Like the hotel chains screen above, it takes its dependencies from the graph with no
        // runtime parameters.
        viewModel { BookingSitesViewModel(get(), get(), get(), get()) }
        // A new builder is made on every request. It can be resolved as ContextIntentBuilder as
        // well as by its own type.
        factoryOf(::ProfileIntentFactory) bind ContextIntentBuilder::class
        // This one can be resolved as IntentFactory, and a fresh instance is created each time.
        factoryOf(::ProfileShareIntentBuilder) bind IntentFactory::class
    }
}
