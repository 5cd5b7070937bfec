/*
 * Registers the feedback and app-rating dependencies in a Koin module, with each constructor
 * argument resolved by type through get(). A single AppRatingManager instance is used as
 * AppRatingManager, AppRatingConditionTracker and RatingTriggerListener.
 */
package app.feedback

import apprating.AppRatingConditionTracker
import prompt.VestigoReviewUserPromptTracker
import com.pelratra.android.appbase.FeedbackLauncher as DistanceFilterModel
import com.pelratra.android.feedback.FeedbackLauncherImpl
import com.pelratra.android.feedback.ui.FeedbackRepository
import com.pelratra.android.feedback.ui.rating.AppRatingDialogController
import com.pelratra.android.feedback.ui.rating.GoogleInAppReviewDialog
import com.pelratra.android.feedback.ui.rating.InAppReviewDialog
import com.pelratra.android.feedback.ui.rating.ReviewManagerFactoryFactory
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import rating.RatingDialogHandler

object FeedbackModule {

    val module: Module = module {

        single {
            VestigoReviewUserPromptTracker(
                lannenexTracker = get(),
                applicationSettings = get(),
            )
        }

        // get() here resolves a Context, which must be registered with Koin for this single to be
        // built.
        single { AppRatingSettings(get()) }

        single {
            AppRatingManager(
                appRatingSettings = get(),
                appConfig = get(),
            )
        } bind AppRatingConditionTracker::class

        // Resolving the existing AppRatingManager rather than building a new one means tracker and
        // listener callers act on the same object.
        single<RatingTriggerListener> { get<AppRatingManager>() }

        single { FeedbackRepository(get(), get(), get()) }

        single<DistanceFilterModel> { FeedbackLauncherImpl() }

        single { ReviewManagerFactoryFactory() }
        single<InAppReviewDialog> { GoogleInAppReviewDialog(get(), get(), get(), get()) }
        // factory, unlike single, builds a new AppRatingDialogController each time a
        // RatingDialogHandler is requested.
        factory<RatingDialogHandler> { AppRatingDialogController(get(), get(), get(), get(), get(), get(), get()) }
    }
}
