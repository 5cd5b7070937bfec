/*
 * Builds the Koin toolkit module: date and duration formatting, styled-text parsing and custom-tab
 * helpers are kept as shared singletons, while the two custom-tab launchers are created fresh for
 * each request and exposed through their interfaces.
 */
package app.di2

import app.datetime.DateFormatHelper
import app.datetime.DateRangeFormatter
import app.datetime.DateTimeProvider
import app.datetime.DurationFormatter
import com.pelratra.android.core.toolkit.text.KayakStyledTextParser
import com.pelratra.android.core.toolkit.text.StyledTextParser
import com.pelratra.android.core.toolkit.web.CustomTabLauncherImpl
import com.pelratra.android.core.toolkit.web.CustomTabsHelper
import com.pelratra.android.core.toolkit.web.CustomTabsHelperImpl
import com.pelratra.android.core.toolkit.web.CustomTabsLauncher
import com.pelratra.android.core.toolkit.web.CustomTabsManager
import com.pelratra.android.core.toolkit.web.CustomTabOpener
import com.pelratra.android.core.toolkit.web.ProviderSiteStateProvider
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import toolkit.ToolkitComponent as ToolkitModuleHolder

/**
 * Common toolkit dependencies
 */
private fun Module.registerToolkitDefinitions() {
    // Each singleOf builds one instance on first request and fills its constructor parameters from
    // the container.
    singleOf(::DateFormatHelper)
    singleOf(::DateRangeFormatter)
    singleOf(::DurationFormatter)
    singleOf(::DateTimeProvider)
    // bind adds the interface as a second lookup type, so the interface and the concrete parser
    // resolve to the same instance.
    singleOf(::KayakStyledTextParser) bind StyledTextParser::class
    singleOf(::CustomTabsHelperImpl) bind CustomTabsHelper::class
    singleOf(::ProviderSiteStateProvider)
    // Factories return a new object on every injection, unlike the singletons above.
    factoryOf(::CustomTabsManager) bind CustomTabsLauncher::class
    factoryOf(::CustomTabLauncherImpl) bind CustomTabOpener::class
}

fun toolkitModule(): Module {
    return module {
        registerToolkitDefinitions()
    }
}

fun ToolkitModuleHolder.toolkitModuleOf(): Module = toolkitModule()
