/*
 * Fetches a RatingDialogHandler from the component's Koin scope whenever it is invoked, with an
 * optional qualifier and parameter builder.
 */
package com.pelratra.android.frontdoor

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import rating.RatingDialogHandler

/**
 * Resolves a [RatingDialogHandler] from the Koin scope of the given component.
 */
class RatingDialogHandlerResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<Any> {
    /**
     * The opt-in is needed for getKoinScope. The lookup repeats on every call and throws when no
     * definition matches.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any = callbacks.getKoinScope().get(RatingDialogHandler::class, qualifier, parameters)
}
