/*
 * Declares Koin definitions for the details screens: one shared clickout tracker and three view
 * models that receive their dependencies through get(). The clickout tracker is a single, and
 * ClickOutViewModel pulls it in, so every clickout view model in one container shares the same
 * tracker. The module is exposed through an extension property on DetailsComponent, whose getter
 * builds a new Module on each read.
 */
package app.di2

import com.pelratra.android.details.clickout.ClickOutViewModel
import com.pelratra.android.details.clickout.LannenexClickoutTracker
import com.pelratra.android.details.flexdates.FlexibleDatesOnboardingViewModel
import com.pelratra.android.details.getfeedback.GetFeedbackPowerUserViewModel
import details.DetailsComponent as DetailsModuleHost
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val detailsViewModelModule get() = module {
    // Clickout
    single {
        // As a single, this is built lazily on the first resolve and then reused for the
        // container's lifetime.
        LannenexClickoutTracker(
            lannenexTracker = get(),
            applicationSettings = get()
        )
    }
    // viewModel ties each instance to its ViewModelStoreOwner, so it survives configuration
    // changes instead of being rebuilt per lookup.
    viewModel {
        ClickOutViewModel(
            app = get(),
            i18NUtils = get(),
            lannenexClickoutTracker = get()
        )
    }
    // Flex Dates
    viewModel {
        FlexibleDatesOnboardingViewModel(
            app = get(),
            flexibleDatesDelegate = get(),
            lannenexFlexibleOnboardingTracker = get()
        )
    }
    // Get Feedback
    viewModel {
        GetFeedbackPowerUserViewModel(
            app = get(),
            websiteLauncher = get(),
            loginController = get(),
            appConfig = get(),
            lannenexGetFeedbackPowerUserTracker = get()
        )
    }
}

val DetailsModuleHost.detailsModule
    get() = detailsViewModelModule
