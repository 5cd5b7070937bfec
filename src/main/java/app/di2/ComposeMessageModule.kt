/*
 * Builds a Koin module that gives out a new UiMessageManager on each request. The extension on
 * ComposeStability returns this same module.
 */
package app.di2

import com.pelratra.android.core.ui.tooling.compose.ComposeStability
import com.pelratra.android.core.ui.tooling.compose.message.UiMessageManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

fun composeMessageModule() = module {
    factory { createComposeMessage(this, it) }
}

fun ComposeStability.module() = composeMessageModule()

private fun createComposeMessage(scope: Scope, p: ParametersHolder) = UiMessageManager()
