/*
 * Declares the Koin definitions for consent tracking and the MivaTro recording, scheduling,
 * repository and screen view models, with every constructor argument resolved by type through
 * get(). Only the cookie consent API and the consent tracker are singles. Every other entry is a
 * factory, so each injection gets a new instance.
 */
package app.di2

import app.consent.tracking.InitialScreenConsentTracker
import app.consent.tracking.ManagePreferencesConsentTracker
import app.consent.tracking.ProfileTrackingPreferencesTracker
import app.consent.tracking.LannenexConsentTracker
import com.pelratra.android.mivatro.business.MivaTroManager
import com.pelratra.android.mivatro.business.MivaTroRecordingScheduler
import com.pelratra.android.mivatro.business.MivaTroRepository
import com.pelratra.android.mivatro.ui.profile.MivaTroProfileViewModel
import com.pelratra.android.mivatro.ui.splash.MivaTroInitialViewModel
import com.pelratra.android.mivatro.ui.splash.MivaTroOptionsViewModel
import cookiebanner.api.CookieConsentApi
import mivatro.MivaTroRecordingModule
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

fun mivaTroKoinModule() = module {

    with(MivaTroRecordingModule()) {
        // Inside the with block, mivaTroRecordingService on MivaTroRecordingModule builds the
        // service. Koin creates it lazily on first request and then reuses it.
        single<CookieConsentApi> { mivaTroRecordingService(get()) } bind CookieConsentApi::class
    }

    // One tracker instance answers requests for its own type and for each of the three tracker
    // interfaces, so all of those consumers share its state.
    single { LannenexConsentTracker(get(), get()) } binds
            arrayOf(InitialScreenConsentTracker::class, ManagePreferencesConsentTracker::class, ProfileTrackingPreferencesTracker::class)
    factory { MivaTroRecordingScheduler() }
    // Built fresh on each request, and also resolvable as MivaTroRepository.
    factory {
        MivaTroManager(
            get(), get(), get(), get(),
            get(), get()
        )
    } bind MivaTroRepository::class
    // The view models are factories, so each screen that resolves one gets its own instance.
    factory { MivaTroProfileViewModel(get(), get(), get(), get()) }
    factory { MivaTroInitialViewModel(get(), get(), get(), get(), get()) }
    factory { MivaTroOptionsViewModel(get(), get(), get(), get(), get()) }
}

/**
 * The receiver is unused; this returns the same definitions as mivaTroKoinModule().
 */
fun MivaTroRecordingModule.mivaTroModule() = mivaTroKoinModule()
