/*
 * Turns a uri into a deep link action, or null when the uri is not one the app handles. A uri
 * passes the first check only if it uses the app scheme, a production domain or the tiny-url host.
 * Every plugin is then asked in parallel whether it recognizes the uri, and only a single claiming
 * plugin parses it. The result, or the interceptor's default action, goes through the optional
 * debugging interceptor and is wrapped with previously extracted attributes. Attributes merged
 * from all decorators are wrapped on next. Recursive actions start the whole path again on their
 * inner uri, and production hosts are fetched once and then cached.
 */
package com.pelratra.android.core.deeplink.parser

import android.net.Uri
import com.pelratra.android.AppConfiguration
import com.pelratra.android.core.deeplink.AttributedDeepLinkAction
import com.pelratra.android.core.deeplink.DeepLinkAction
import com.pelratra.android.core.deeplink.action.RecursiveDeepLinkAction
import com.pelratra.android.core.deeplink.wrap
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import server2.ServerSelector

internal class DeepLinkParserImpl(
    private val plugins: List<RecognizableDeepLinkParser<*>>,
    private val decorators: List<DeepLinkDecorator>,
    private val dispatchers: CoroutineDispatchers,
    private val serverRepository: ServerSelector,
    private val buildConfigHelper: AppConfiguration,
) : DeepLinkParser {

    @Volatile
    private var cachedHosts: Set<String>? = null
    /**
     * When set, it sees the chosen plugin, may supply a default action and may replace the parsed
     * action; null turns off all three.
     */
    private var debuggingInterceptor: DeepLinkParserDebuggingInterceptor? = null

    override suspend fun parseDeepLink(uri: Uri): DeepLinkAction? = parseDeepLink(uri, emptyMap())

    private suspend fun parseDeepLink(uri: Uri, previouslyExtracted: Map<String, String>): DeepLinkAction? {
        // The scheme check runs first because the host check may have to fetch the domain list.
        if (!uri.isUsingAppSchema() && !uri.isUsingRecognizedHost() && !uri.isUsingTinyUrl()) return null

        return withContext(dispatchers.io) {
            val plugin = uri.findCapableParserPlugin()
            debuggingInterceptor?.setCapablePlugin(plugin)

            val parsedAction = plugin?.parseRecognizedDeepLink(uri)
            // If no plugin claimed the uri, parsedAction is null and the interceptor's default
            // action, if any, is still processed and decorated.
            postProcess(parsedAction, previouslyExtracted)?.decorate(uri)
        }?.let { action ->
            action.runNestedParsing()
        }
    }

    private suspend fun DeepLinkAction.decorate(uri: Uri): DeepLinkAction =
        withContext(dispatchers.io) {
            // Decorators run concurrently, but their maps are merged in list order, so for a
            // duplicate key the later decorator's value wins. If the merged map is empty, the
            // action is returned unwrapped.
            decorators
                .map { decorator -> async { decorator.decorate(uri) } }
                .awaitAll()
                .fold(mutableMapOf<String, String>()) { acc, map ->
                    acc.apply { acc.putAll(map) }
                }
                .takeIf { it.isNotEmpty() }
                ?.let { this@decorate.wrap(it) }
                ?: this@decorate
        }

    private suspend fun Uri.findCapableParserPlugin(): RecognizableDeepLinkParser<*>? {
        // With skipapp=true no plugin is chosen, so parsing can only produce the interceptor's
        // default action.
        return if (getQueryParameter("skipapp") == "true") {
            null
        } else {
            withContext(dispatchers.io) {
                // All recognition checks start before any is awaited; results are then collected
                // in plugin list order.
                plugins
                    .map { it to async { it.isRecognizedDeepLink(this@findCapableParserPlugin) } }
                    .mapNotNull { (plugin, deferred) ->
                        if (deferred.await()) plugin else null
                    }
            }.let { capablePlugins ->
                when {
                    capablePlugins.isEmpty() -> null
                    capablePlugins.size == 1 -> capablePlugins.single()
                    else -> {
                        // An ambiguous match is logged and treated as unrecognized rather than
                        // choosing one plugin.
                        Logger.errorWithExtras(message = "More than one plugin capable of parsing the same uri") { addExtra("uri", this@findCapableParserPlugin.toString()) }
                        null
                    }
                }
            }
        }
    }

    /**
     * On a cache miss the list is loaded from the server selector and stored for later calls.
     */
    private suspend fun getHosts(): Set<String> = cachedHosts ?: loadHosts()

    private fun Uri.isUsingAppSchema(): Boolean = scheme == buildConfigHelper.appExpectedScheme
    private suspend fun Uri.isUsingRecognizedHost(): Boolean = host in getHosts()
    private fun Uri.isUsingTinyUrl(): Boolean = host == buildConfigHelper.tinyUrlHost

    private suspend fun loadHosts(): Set<String> {
        return withContext(dispatchers.io) {
            serverRepository.listProductionDomains(true).await()
        }.also { cachedHosts = it }
    }

    private fun postProcess(
        action: DeepLinkAction?,
        previouslyExtracted: Map<String, String>,
    ): DeepLinkAction? = (action ?: debuggingInterceptor?.provideDefaultAction())
        ?.let {
            (debuggingInterceptor?.interceptAction(it) ?: it)
                .wrap(previouslyExtracted)
        }

    // Recursive actions are parsed again from their inner uri, carrying over the extracted attributes.
    private suspend fun DeepLinkAction.runNestedParsing(): DeepLinkAction? =
        when (this) {
            is AttributedDeepLinkAction -> {
                // The property is copied into a local so the is-check below can smart-cast it.
                val wrappedAction = wrappedAction
                if (wrappedAction is RecursiveDeepLinkAction) {
                    // Attributes accumulate across nesting: {a=1} plus {b=2} gives {a=1, b=2}, and
                    // for a shared key the recursive action's value replaces the outer one.
                    parseDeepLink(wrappedAction.innerUri, attrs + wrappedAction.extractedAttrs)
                } else {
                    this
                }
            }
            is RecursiveDeepLinkAction -> parseDeepLink(innerUri, extractedAttrs)
            else -> this
        }

    /**
     * Uses the same gate as parsing and also requires exactly one claiming plugin, but it does not
     * parse the uri.
     */
    override suspend fun isRecognizedDeepLink(uri: Uri): Boolean {
        return (uri.isUsingAppSchema() || uri.isUsingRecognizedHost() || uri.isUsingTinyUrl()) &&
                uri.findCapableParserPlugin() != null
    }

    override fun setDebuggingInterceptor(interceptor: DeepLinkParserDebuggingInterceptor?) {
        debuggingInterceptor = interceptor
    }
}
