/*
 * Provides a Koin module with no definitions through a ToolingScope receiver.
 */
package app.di2

import com.pelratra.android.core.ui.tooling.ToolingScope
import org.koin.core.module.Module
import org.koin.dsl.module

val toolingModule2: Module
    get() = module {
    }

val ToolingScope.module: Module
    get() = toolingModule2
