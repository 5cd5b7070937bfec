/*
 * Builds a Koin module with no definitions; the AppConfig extension gives the same result as the
 * plain function and creates a new module on each call.
 */
package app.di2

import com.pelratra.android.feedback.FeedbackEmptyScope as AppConfig
import org.koin.core.module.Module
import org.koin.dsl.module

private fun Module.registerFeedbackEmptyDefinitions() {
    // No definitions.
}

fun createFeedbackEmptyModule(): Module {
    return module {
        registerFeedbackEmptyDefinitions()
    }
}

fun AppConfig.createFeedbackEmptyModuleOf(): Module {
    return createFeedbackEmptyModule()
}
