package com.pelratra.android.core.deeplink.parser

import com.pelratra.android.core.deeplink.DeepLinkAction

/**
 * Lets the deep link testing screen watch and steer deep link parsing.
 */
interface DeepLinkParserDebuggingInterceptor {

    /**
     * Told which parser plugin took the link; null when none did.
     */
    fun setCapablePlugin(plugin: RecognizableDeepLinkParser<*>?)

    /**
     * The action to use when no plugin parsed the link; null for none.
     */
    fun provideDefaultAction(): DeepLinkAction?

    /**
     * The action to use instead of [action]; null keeps [action].
     */
    fun interceptAction(action: DeepLinkAction): DeepLinkAction?
}
