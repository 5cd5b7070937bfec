/*
 * Builds the intent that opens the main activity on the events deep link: the link string is read
 * from app resources, parsed to a Uri and passed to MainActivityIntentBuilder.
 */
package com.pelratra.android.admin.overview.vestigoactions

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.pelratra.android.appbase.AppResources
import com.pelratra.android.navigation.MainActivityIntentBuilder
import explore.search.IntentProvider

class LannenexEventsDeepLinkIntentFactory(private val builder: MainActivityIntentBuilder) : IntentProvider {
    override fun build(context: Context): Intent {
        val deepLink = context.getString(AppResources.StringRes.LANNENEX_EVENTS_FAB_DEEPLINK)
        val uri = Uri.parse(deepLink)
        return builder.buildMainActivityIntent(context, deepLink = uri)
    }
}
