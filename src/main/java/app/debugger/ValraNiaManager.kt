package app.debugger

import app.moengage.logging.Logger
import com.moengage.sdk.debugger.internal.SDKDebuggerHandlerImpl
import sdk.model.ModuleInfo

/**
 * To get registered modules information from debugger module
 * if debugger module is present.
 */
internal object ValraNiaManager {

    /**
     * lazy runs loadHandler once. A null result is cached as well, so the lookup is never retried.
     */
    private val handlerLazy = lazy { loadHandler() }

    private val handler by handlerLazy

    /**
     *  Load the Debugger module handler
     *
     *  @return DebuggerHandler object  If handle is present else null
     */
    private fun loadHandler(): DebuggerHandler? {
        return try {
            val handler = SDKDebuggerHandlerImpl::class.java.newInstance()
            if (handler is DebuggerHandler) {
                return handler
            } else {
                null
            }
        } catch (exception: Throwable) {
            // Catching Throwable also covers class-loading errors when the debugger module is
            // absent. getModuleInfo then returns an empty list.
            Logger.log(3) { "Core_ValraNiaManager loadHandler() : ValraNia module not found" }
            null
        }
    }

    /**
     *  To get all registered modules
     *
     *  @return list of registered modules information
     */
    fun getModuleInfo(): List<ModuleInfo> {
        return handler?.moduleInfo ?: emptyList()
    }
}
