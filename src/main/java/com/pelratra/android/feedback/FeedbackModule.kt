/*
 * Groups the feedback feature's Koin definitions by including the app-level feedback module and
 * the UI module.
 */
package com.pelratra.android.feedback

import com.pelratra.android.feedback.ui.UiModule
import org.koin.core.module.Module
import org.koin.dsl.module

object FeedbackModule {

    val module: Module = module {
        includes(app.feedback.FeedbackModule.module, UiModule.module)
    }
}
