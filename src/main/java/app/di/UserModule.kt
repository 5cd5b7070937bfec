/*
 * Builds the Koin module that wires the user profile, login state and social login layer. Most
 * entries are singletons built on first lookup; the three at the end are view models. Several
 * concrete objects are registered once and then registered again under an interface through the
 * private helpers at the bottom, so a lookup by either type returns the same instance. Profile
 * calls go through UserProfileRouter, which holds two qualified strategies and the login
 * controller as lazy references.
 */
package app.di

import app.login.storage.LoginStorage
import app.user2.BooleanLiveData
import app.user2.BooleanLiveDataCompat
import app.user2.CurrentUserViewModel
import app.user2.FlagLiveData
import app.user2.FlagLiveDataCompat
import app.user2.UserTypeResolver as KayakUserExtrasResources
import app.user2.LinkAccountService
import app.user2.ProfilePictureConfig
import app.user2.UserProfileClearer as UserProfileExtrasController
import app.user2.UserProfileService
import app.user2.HomeAirportUserStore
import app.user3.ProfilePictureSize
import app.user3.UserRepository
import app.user3.UserTypeStore
import app.usersync.UserSyncService
import app.usersync.UserSyncServiceImpl
import com.pelratra.android.appbase.user.impl.ContextUserProvider
import com.pelratra.android.appbase.user.impl.UserRepositoryImpl
import com.pelratra.android.core.experiments.XpTreatmentReporter
import com.pelratra.android.core.experiments.XpTreatmentReporterImpl
import com.pelratra.android.core.user.database.UserProfileDao
import com.pelratra.android.core.user.impl.LocalUserProfileRepository
import com.pelratra.android.core.user.impl.RemoteUserProfileRepository
import com.pelratra.android.core.user.impl.SocialAccountLinkerImpl
import com.pelratra.android.core.user.impl.UserProfileRouter
import com.pelratra.android.core.user.impl.UserProfileStorageImpl
import com.pelratra.android.core.user.impl.UserProfileStrategy
import com.pelratra.android.core.user.login.AuthMetricRecorder
import com.pelratra.android.core.user.login.CredentialManagerRepositoryImpl
import com.pelratra.android.login.ExpectedLoginErrorRecorder
import com.pelratra.android.core.user.login.DefaultLoginManager
import com.pelratra.android.core.user.login.DistinctStateLiveData
import com.pelratra.android.core.user.login.DistinctStringLiveData
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.user.login.LoginSession as LoginDataStore
import com.pelratra.android.core.user.login.LoginSessionRenewLiveData
import com.pelratra.android.core.user.login.LoginStateListener
import com.pelratra.android.core.user.login.LoginStateLiveData
import com.pelratra.android.core.user.login.PasskeyAuthenticator
import com.pelratra.android.login.SocialLoginAvailability
import com.pelratra.android.login.SocialLoginAvailabilityChecker
import com.pelratra.android.preferences.social.SocialConnectionsViewModel
import com.pelratra.android.pricealerts.strongoptin.StrongOptinViewModel
import com.pelratra.android.profile.ccpa.CcpaSettingsViewModel
import com.pelratra.core.coroutines.CoroutineDispatchers
import user.UserResources
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.createdAtStart
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

object UserModule {
    /**
     * Definitions only run when Koin resolves them, so the order of entries here does not set
     * creation order.
     */
    val module: Module = module {
        // Registered under the interface type; the next entry hands out this same object as
        // UserResources instead of building a second storage.
        single<HomeAirportUserStore> {
            UserProfileStorageImpl(
                databasePollingScope = get(),
                userProfileDao = get<UserProfileDao>(),
                coroutineDispatchers = get<CoroutineDispatchers>(),
            )
        }

        single {
            generateUserResource(get<HomeAirportUserStore>())
        }

        single {
            // The argument resolves to the UserTypeStore binding, which is the ContextUserProvider
            // singleton. That object is also registered under UserTypeResolver, imported here as
            // KayakUserExtrasResources.
            generateKayakUserExtrasResouces(get())
        }

        // The interface and the implementation share a simple name in different packages, hence
        // the fully qualified names.
        single<user.UserResourcesProvider> { user.resources.UserResourcesProvider(get()) }

        single<ProfilePictureConfig> {
            ProfilePictureSize(applicationContext = get())
        }

        // Both strategies share the UserProfileStrategy type, so only this qualifier tells them
        // apart. The string must match the router's lookup exactly, and an unqualified lookup
        // reaches neither.
        single<UserProfileStrategy>(named("anonymousUserProfileControllerStrategy")) {
            LocalUserProfileRepository(
                userProfileStorage = get(),
                schedulersProvider = get(),
                extrasController = get()
            )
        }
        single<UserProfileStrategy>(named("loggedUserProfileControllerStrategy")) {
            RemoteUserProfileRepository(
                schedulersProvider = get(),
                userProfilePictureSizeProvider = get(),
                userProfileStorage = get(),
                fileMultipartUtils = get(),
                networkStateManager = get(),
                userProfileService = get(),
            )
        }
        // Each lazy defers its lookup to first use, so building the router does not build either
        // strategy or LoginController.
        single<UserProfileService> {
            UserProfileRouter(
                anonymousUserStrategy = lazy {
                    get<UserProfileStrategy>(qualifier = named("anonymousUserProfileControllerStrategy"))
                },
                loggedUserStrategy = lazy {
                    get<UserProfileStrategy>(qualifier = named("loggedUserProfileControllerStrategy"))
                },
                loginController = lazy { get<LoginController>() },
            )
        }

        // User Sync
        singleOf(::UserSyncServiceImpl) bind UserSyncService::class

        // LOGIN
        single<LoginDataStore> { LoginStorage(get(), lazy { get<LoginStateListener>() }) }
        // The concrete live data is a singleton, and the next entry exposes this same object as
        // LoginStateLiveData. A separate constructor there would give readers an object that never
        // sees the writer's updates.
        single { DistinctStateLiveData() }
        single<LoginStateLiveData> { getLoginStateLiveData(get()) }
        // Same pairing as above. The concrete type is registered once and reused for
        // LoginSessionRenewLiveData, as are the flag and boolean pairs below.
        single { DistinctStringLiveData() }
        single<LoginSessionRenewLiveData> { getLoginSessionRenewLiveData(get()) }
        // A single app-wide instance held as a Koin singleton. It does not go through the
        // view-model factory used at the end of the module.
        single { CurrentUserViewModel() }
        single { FlagLiveDataCompat() }
        single<FlagLiveData> { getLoginNotificationRequiredLiveData(get()) }
        single { BooleanLiveDataCompat() }
        single<BooleanLiveData> { getFeaturesUpdateLiveData(get()) }
        single<AuthMetricRecorder> { ExpectedLoginErrorRecorder(get()) }
        // Arguments are positional, so each get() takes its type from the matching constructor
        // parameter. Changing the constructor's order changes what is resolved. The last three are
        // lazy references resolved on first use.
        single<LoginController> {
            DefaultLoginManager(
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
                lazy { get() },
                lazy { get() },
                lazy { get() },
            )
        }

        // Social login availability
        singleOf(::SocialLoginAvailabilityChecker) bind SocialLoginAvailability::class

        // Positional like the login manager, so each get() is typed by the parameter in that
        // position.
        single<PasskeyAuthenticator> { CredentialManagerRepositoryImpl(get(), get(), get(), get(), get()) }

        single<XpTreatmentReporter> { XpTreatmentReporterImpl() }

        // User provider Context
        singleOf(::ContextUserProvider) {
            // Built as soon as Koin starts rather than on first lookup. The same instance backs
            // UserTypeStore and the UserTypeResolver entry above.
            createdAtStart()
        } bind UserTypeStore::class

        // The UserRepository binding is what the UserProfileClearer entry below resolves.
        singleOf(::UserRepositoryImpl) bind UserRepository::class

        // Exposes the UserRepositoryImpl singleton again as UserProfileClearer, imported as
        // UserProfileExtrasController.
        single { generateUserProfileExtrasController(get()) }

        // With named arguments, each get() infers its type from the parameter. None is qualified,
        // so each resolves an unqualified definition.
        single<LinkAccountService> { SocialAccountLinkerImpl(schedulersProvider = get(), userProfileController = get()) }

        // SOCIAL VIEW MODEL
        viewModel {
            // The view-model DSL gives each owner its own instance instead of an app-wide
            // singleton.
            SocialConnectionsViewModel(
                app = get(),
                schedulersProvider = get(),
                appConfig = get(),
                kayakContext = get(),
                userProfileController = get(),
                countryConfig = get(),
                controller = get()
            )
        }
        // Strong Optin View Model
        viewModel {
            // Resolved through the view-model factory like the others, so each owner gets a
            // separate instance.
            StrongOptinViewModel(
                app = get(),
                schedulers = get(),
                subscriptionRepository = get(),
                kayakUserProfileExtrasController = get()
            )
        }
        viewModel {
            // Its loginController parameter resolves to the DefaultLoginManager singleton
            // registered above.
            CcpaSettingsViewModel(
                app = get(),
                schedulersProvider = get(),
                loginController = get(),
                userPersonalDataStorage = get(),
                dataSharingRepository = get(),
                applicationSettings = get(),
                applicationSettingsRepository = get(),
                sessionManager = get()
            )
        }
    }

    // The helpers below expose an instance through one of the interfaces it implements.
    private fun generateKayakUserExtrasResouces(storage: UserTypeStore): KayakUserExtrasResources = storage

    /**
     * Each helper returns its argument unchanged, typed as the interface. The two registrations
     * therefore share one object.
     */
    private fun generateUserProfileExtrasController(kayakController: UserRepository): UserProfileExtrasController = kayakController

    /**
     * Lets UserResources resolve to the HomeAirportUserStore singleton.
     */
    private fun generateUserResource(userProfileStorage: HomeAirportUserStore): UserResources = userProfileStorage

    /**
     * Read-only view of the BooleanLiveDataCompat singleton. Writers use the concrete type and
     * readers use BooleanLiveData.
     */
    private fun getFeaturesUpdateLiveData(mutableStateLiveData: BooleanLiveDataCompat): BooleanLiveData = mutableStateLiveData

    private fun getLoginNotificationRequiredLiveData(mutableStateLiveData: FlagLiveDataCompat): FlagLiveData = mutableStateLiveData

    /**
     * Same upcast for the session-renew live data. Both types lead to one DistinctStringLiveData.
     */
    private fun getLoginSessionRenewLiveData(loginSessionRenewMutableLiveData: DistinctStringLiveData): LoginSessionRenewLiveData =
        loginSessionRenewMutableLiveData

    private fun getLoginStateLiveData(loginStateMutableLiveData: DistinctStateLiveData): LoginStateLiveData = loginStateMutableLiveData
}
