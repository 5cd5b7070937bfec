package com.pelratra.android.admin.linking

import com.pelratra.android.core.deeplink.DeepLinkAction
import com.pelratra.android.core.deeplink.parser.DeepLinkParserDebuggingInterceptor
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser

/**
 * The deep link testing screen's interceptor: it remembers which parser plugin took the last link
 * and leaves the parsed actions as they are.
 */
class DeepLinkParserDebuggingInterceptorImpl : DeepLinkParserDebuggingInterceptor {

    /** The plugin that took the last parsed link; null when none did or after a reset. */
    @Volatile
    var capablePlugin: RecognizableDeepLinkParser<*>? = null
        private set

    override fun setCapablePlugin(plugin: RecognizableDeepLinkParser<*>?) {
        capablePlugin = plugin
    }

    override fun provideDefaultAction(): DeepLinkAction? = null

    override fun interceptAction(action: DeepLinkAction): DeepLinkAction? = null
}
