/*
 * Runs a deep link action through each filter in list order on the io dispatcher, then hands it to
 * the plugin registered for the resulting action's class, and turns any thrown exception into an
 * Error result. Plugins are indexed once by actionClass when the handler is built. A null from any
 * filter ends processing with ProcessingDone.
 */
package com.pelratra.android.core.deeplink.action

import android.content.Context
import com.pelratra.android.core.deeplink.DeepLinkAction
import com.pelratra.android.core.deeplink.orWrapped
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.suspendRunCatching
import kotlinx.coroutines.withContext

internal class DeepLinkActionHandlerImpl(
    plugins: List<DeepLinkActionPlugin<*>>,
    private val filters: List<DeepLinkActionFilter>,
    private val dispatchers: CoroutineDispatchers,
) : DeepLinkActionHandler {

    /**
     * Keys are exact runtime classes, so a plugin never matches subclasses of its actionClass.
     */
    private val pluginsMap: Map<Class<out DeepLinkAction>, DeepLinkActionPlugin<*>> = plugins.associateBy {
        it.actionClass
    }.also {
        // Duplicate actionClass values collapse into one key, so three plugins over two classes
        // give 2 != 3 and construction throws.
        require(
            it.keys.size == plugins.size,
        ) { "Plugins contain duplicate action classes: ${plugins.map { it.actionClass }}" }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : DeepLinkAction> getPlugin(action: T): DeepLinkActionPlugin<T>? {
        return pluginsMap[action.orWrapped()::class.java] as? DeepLinkActionPlugin<T>
    }

    private suspend fun submit(action: DeepLinkAction, context: Context): DeepLinkActionResult = withContext(dispatchers.io) {
        var filteredAction = action
        for (filter in filters) {
            // Each filter receives the previous filter's output, and null skips the remaining
            // filters and any plugin.
            filteredAction = filter.preProcessAction(filteredAction, context)
                ?: return@withContext DeepLinkActionResult.ProcessingDone()
        }

        val actionOrWrapped = filteredAction.orWrapped()
        // A missing plugin gives an Error wrapping NoActionHandlerException instead of a throw.
        return@withContext getPlugin(actionOrWrapped)?.handleAction(actionOrWrapped, context)
            ?: actionOrWrapped.toNoHandlerResult()
    }

    private fun DeepLinkAction.toNoHandlerResult() = DeepLinkActionResult.Error(NoActionHandlerException(this))

    override suspend fun handleAction(action: DeepLinkAction, activityContext: Context): DeepLinkActionResult {
        return suspendRunCatching { submit(action, activityContext) }
            .getOrElse { thr -> DeepLinkActionResult.Error(thr) }
    }

    /**
     * Returns true if this action will be handled by one of the plugins.
     */
    override suspend fun isActionAccepted(action: DeepLinkAction): Boolean {
        // Filters are not run here, so handleAction may still drop or rewrite an accepted action.
        return getPlugin(action) != null
    }
}
