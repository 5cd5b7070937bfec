/*
 * Declares how the app's startup initializers are built through Koin and assembles them into one
 * ordered, staged grouping under the "stage1" qualifier. Each class gets a constructor-injected
 * definition, and the staged factory then resolves each one with get, so the dependencies of every
 * constructor must be resolvable when the grouping is requested. Most definitions are factories,
 * giving a fresh instance per request; ScreenTimeTracker, SwrveInitializer and MoEngageInitializer
 * are singletons shared by every consumer. AppStartupTracker and ScreenTimeTracker are defined
 * here but are not placed in any stage.
 */
package app.di

import com.pelratra.android.initialization.AppInitializers
import com.pelratra.android.initialization.Initializer
import com.pelratra.android.appstartup.initialisers.CleanUpInitializer
import com.pelratra.android.appstartup.initialisers.CoilInitializer
import com.pelratra.android.appstartup.initialisers.DarkModeInitializer
import com.pelratra.android.appstartup.initialisers.DataCollectionPreConsentInitializer
import com.pelratra.android.appstartup.initialisers.FeaturesInitializer
import com.pelratra.android.appstartup.initialisers.FilterChangesInitializer
import com.pelratra.android.appstartup.initialisers.FrontDoorInitializer
import com.pelratra.android.appstartup.initialisers.InternalLoginInitializer
import com.pelratra.android.appstartup.initialisers.LastSelectedCurrencyInitializer
import com.pelratra.android.appstartup.initialisers.LingverInitializer
import com.pelratra.android.appstartup.initialisers.LoginStateListenerInitializer
import com.pelratra.android.appstartup.initialisers.MoEngageInitializer
import com.pelratra.android.appstartup.initialisers.PicassoInitializer
import com.pelratra.android.appstartup.initialisers.ProviderStylingInitializer
import com.pelratra.android.appstartup.initialisers.PushTokenRegistrationInitializer
import com.pelratra.android.appstartup.initialisers.ServerConfigRefreshInitializer
import com.pelratra.android.appstartup.initialisers.ServerSanityCheckInitializer
import com.pelratra.android.appstartup.initialisers.ServersInitializer
import com.pelratra.android.appstartup.initialisers.SessionInfoInitializer
import com.pelratra.android.appstartup.initialisers.SwrveInitializer
import com.pelratra.android.appstartup.initialisers.TrackingInitializer
import com.pelratra.android.appstartup.initialisers.TripImagesPreLoadingInitializer
import com.pelratra.android.appstartup.initialisers.TripRefreshInitializer
import com.pelratra.android.appstartup.initialisers.UserProfileInitializer
import com.pelratra.android.appstartup.initialisers.LannenexActivityMonitorInitializer
import com.pelratra.android.engagefeed.initializer.EngageFeedInitializer
import com.pelratra.android.fullstory.init.FullstoryInitializer
import com.pelratra.android.AppStartupTracker
import app.screentime.ScreenTimeTracker
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named

/**
 * The module value is created once, when this object is first accessed, so every place that loads
 * it receives the same Module instance.
 */
object AppStartupModule {

    /**
     * The order of the definitions below has no bearing on startup order; only the nested lists in
     * the "stage1" factory arrange the initializers.
     */
    val module: Module = org.koin.dsl.module {
        // factoryOf(::X) fills each constructor parameter with get, so a parameter type without a
        // definition in a loaded module fails when this class is resolved, not when the module
        // loads.
        factoryOf(::CleanUpInitializer)
        factoryOf(::DarkModeInitializer)
        factoryOf(::DataCollectionPreConsentInitializer)
        factoryOf(::FeaturesInitializer)
        factoryOf(::FilterChangesInitializer)
        factoryOf(::InternalLoginInitializer)
        factoryOf(::LastSelectedCurrencyInitializer)
        factoryOf(::LingverInitializer)
        factoryOf(::LoginStateListenerInitializer)
        factoryOf(::PicassoInitializer)
        factoryOf(::CoilInitializer)
        factoryOf(::ProviderStylingInitializer)
        factoryOf(::PushTokenRegistrationInitializer)
        factoryOf(::ServerSanityCheckInitializer)
        factoryOf(::ServersInitializer)
        factoryOf(::SessionInfoInitializer)
        factoryOf(::ServerConfigRefreshInitializer)
        factoryOf(::TrackingInitializer)
        // Because this is a factory, each injection point receives its own AppStartupTracker, and
        // any state one holds is not seen through another.
        factoryOf(::AppStartupTracker)
        // singleOf keeps one ScreenTimeTracker for the container's lifetime, so all consumers
        // share its state.
        singleOf(::ScreenTimeTracker)
        factoryOf(::TripImagesPreLoadingInitializer)
        factoryOf(::TripRefreshInitializer)
        factoryOf(::UserProfileInitializer)
        // Being singletons, the SwrveInitializer and MoEngageInitializer instances placed in the
        // last stage are the same objects any other consumer injects. Repeated "stage1" requests
        // therefore reuse them, while the factory-defined initializers are rebuilt.
        singleOf(::SwrveInitializer)
        singleOf(::MoEngageInitializer)
        factoryOf(::LannenexActivityMonitorInitializer)
        // The grouping below holds 27 initializers in eight lists of sizes 1, 4, 1, 5, 2, 1, 1 and
        // 12. Twenty-five of them come from the definitions above, and the last two from
        // elsewhere. Since "stage1" is itself a factory, every request builds a new grouping and
        // new factory instances.
        factoryOf(::FrontDoorInitializer)

        // Startup initializers grouped into stages
        factory<List<List<Initializer>>>(named("stage1")) {
            // One list a step, in the order written here (AppInitializersRunner's form). Callers
            // must ask for the "stage1" qualifier, because an unqualified request does not match
            // this definition. FullstoryInitializer and EngageFeedInitializer have
            // no definition in this module. get throws when the list is built unless another
            // loaded module declares them.
            AppInitializers(
                listOf(
                    get<LannenexActivityMonitorInitializer>(),
                ),
                listOf(
                    get<FeaturesInitializer>(),
                    get<DataCollectionPreConsentInitializer>(),
                    get<LingverInitializer>(),
                    get<LoginStateListenerInitializer>(),
                ),
                listOf(
                    get<ServersInitializer>(),
                ),
                listOf(
                    get<DarkModeInitializer>(),
                    get<InternalLoginInitializer>(),
                    get<PicassoInitializer>(),
                    get<CoilInitializer>(),
                    get<SessionInfoInitializer>(),
                ),
                listOf(
                    get<FilterChangesInitializer>(),
                    get<TrackingInitializer>(),
                ),
                listOf(
                    get<ServerSanityCheckInitializer>(),
                ),
                listOf(
                    get<PushTokenRegistrationInitializer>(),
                ),
                listOf(
                    get<CleanUpInitializer>(),
                    get<LastSelectedCurrencyInitializer>(),
                    get<ProviderStylingInitializer>(),
                    get<ServerConfigRefreshInitializer>(),
                    get<TripImagesPreLoadingInitializer>(),
                    get<TripRefreshInitializer>(),
                    get<UserProfileInitializer>(),
                    get<SwrveInitializer>(),
                    get<MoEngageInitializer>(),
                    get<FrontDoorInitializer>(),
                    get<FullstoryInitializer>(),
                    get<EngageFeedInitializer>()
                )
            )
        }
    }
}
