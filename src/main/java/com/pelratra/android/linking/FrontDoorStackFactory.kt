/*
 * Builds task stacks that place a search form beneath a given intent, so backing out of the target
 * screen lands on a form. Each public method differs only in the search vertical it passes to the
 * shared helper, and stays use the HOTELS vertical.
 */
package com.pelratra.android.linking

import android.content.Context
import android.content.Intent
import androidx.core.app.TaskStackBuilder
import com.pelratra.android.frontdoor.searchforms.SearchFormIntentBuilder
import com.pelratra.android.search.common.SearchVertical
import taskstack.FrontDoorTaskStackBuilderFactory

internal class FrontDoorStackFactory(private val searchFormIntentsFactory: SearchFormIntentBuilder) : FrontDoorTaskStackBuilderFactory {
    private fun buildStackWithMain(context: Context, intent: Intent, searchVertical: SearchVertical): TaskStackBuilder {
        val stackBuilder = TaskStackBuilder.create(context)
        // Order matters here: the form intent is added first and so sits at the bottom of the
        // stack, while the caller's intent, added last, becomes the top screen shown.
        stackBuilder.addNextIntent(searchFormIntentsFactory.buildIntent(context, searchVertical))
        stackBuilder.addNextIntent(intent)
        return stackBuilder
    }

    override fun createWithCarsFrontDoorForm(context: Context, intent: Intent): TaskStackBuilder {
        return buildStackWithMain(context, intent, SearchVertical.CARS)
    }

    override fun createWithFlightsFrontDoorForm(context: Context, intent: Intent): TaskStackBuilder {
        return buildStackWithMain(context, intent, SearchVertical.FLIGHTS)
    }

    override fun createWithPackagesFrontDoorForm(context: Context, intent: Intent): TaskStackBuilder {
        return buildStackWithMain(context, intent, SearchVertical.PACKAGES)
    }

    override fun createWithStaysFrontDoorForm(context: Context, intent: Intent): TaskStackBuilder {
        return buildStackWithMain(context, intent, SearchVertical.HOTELS)
    }
}
