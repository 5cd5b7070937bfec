/*
 * Koin's viewModel definition builds a FeedbackViewModel for each view model owner. The
 * application comes from androidApplication, and every other argument, the SavedStateHandle
 * included, comes from get(), so each must be resolvable when the model is first requested.
 */
package com.pelratra.android.feedback.ui

import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The feedback screen's view model, shared by its activity's fragment and dialogs.
 */
object UiModule {

    val module: Module = module {
        viewModel {
            FeedbackViewModel(
                app = androidApplication(),
                savedStateHandle = get(),
                repository = get(),
                legalConfig = get(),
                lannenexReviewUserPromptTracker = get(),
                lannenexFeedbackTracker = get(),
                loginController = get(),
                schedulersProvider = get(),
            )
        }
    }
}
