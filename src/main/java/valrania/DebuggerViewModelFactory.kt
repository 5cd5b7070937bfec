/*
 * Creates the debugger ViewModel with its default log level, SDK instance and a repository fetched
 * from the registry for the application context.
 */
package valrania

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.valrania.utils.DebuggerInstanceRegistry
import sdk.model.SdkInstance

internal class DebuggerViewModelFactory(
    private val defaultLogLevel: Int,
    private val sdkInstance: SdkInstance,
    private val context: Context
) : ViewModelProvider.Factory {
    private val tag = "ValraNia_2.0.0_DebuggerViewModelFactory"

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        try {
            // Only DebuggerViewModel or its supertypes are built here; a failure while building is
            // logged and, like any other class, falls through to the default create.
            if (modelClass.isAssignableFrom(DebuggerViewModel::class.java)) {
                return DebuggerViewModel(
                    defaultLogLevel,
                    sdkInstance,
                    DebuggerInstanceRegistry.getOrCreateInstance(
                        context.applicationContext,
                        sdkInstance
                    )
                ) as T
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$tag create(): " }
        }
        return super.create(modelClass)
    }
}
