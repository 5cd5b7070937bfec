package app.debugger

import core.compliance.ModuleInfoProvider

/**
 * Interface implemented by the SDK debugger module
 */
internal interface DebuggerHandler : ModuleInfoProvider
