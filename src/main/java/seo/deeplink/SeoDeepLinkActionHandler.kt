/*
 * Launches the SEO screen for a recognized SEODeepLinkAction on a new back stack, with the front
 * door placed beneath it so that leaving the SEO screen lands there. The URI first passes through
 * SeoDeepLinkHelper.appendSessionId, and the resulting string goes to SeoDeepLinkIntentsFactory.
 * The SEO intent gets two boolean extras, both set to true, before the whole stack is started.
 */
package seo.deeplink

import android.content.Context
import android.content.Intent
import androidx.core.app.TaskStackBuilder
import app.linking.frontdoor.FrontDoorIntentFactory
import com.pelratra.android.core.deeplink.action.DeepLinkActionPlugin
import com.pelratra.android.core.deeplink.action.DeepLinkActionResult
import com.pelratra.android.seo.linking.SEODeepLinkAction
import seo.SeoDeepLinkIntentsFactory

class SeoDeepLinkActionHandler(
    private val commonDeepLinkIntentsFactory: FrontDoorIntentFactory,
    private val seoDeepLinkIntentsFactory: SeoDeepLinkIntentsFactory,
    private val seoDeepLinkHelper: SeoDeepLinkHelper,
) : DeepLinkActionPlugin<SEODeepLinkAction> {
    override val actionClass: Class<SEODeepLinkAction> = SEODeepLinkAction::class.java

    companion object {
        private const val EXTRA_IS_SEO_DEEP_LINK = "seoDeepLink"
        private const val EXTRA_REDIRECT_TO_NATIVE = "shouldNavigateToNative"
    }

    override suspend fun handleAction(
        action: SEODeepLinkAction,
        activityContext: Context,
    ): DeepLinkActionResult {
        val stackBuilder = TaskStackBuilder.create(activityContext)

        // Build the intent stack with the frontdoor intent underneath the SEO intent.
        stackBuilder.addNextIntent(commonDeepLinkIntentsFactory.newIntentToFrontDoor(activityContext))

        // The session id is appended before the intent is built, so the SEO screen receives the
        // already-extended URI string rather than the raw action URI.
        val intent: Intent = seoDeepLinkIntentsFactory.newIntentToSeo(activityContext, seoDeepLinkHelper.appendSessionId(action.uri))
        intent.putExtra(EXTRA_IS_SEO_DEEP_LINK, true)
        intent.putExtra(EXTRA_REDIRECT_TO_NATIVE, true)
        stackBuilder.addNextIntent(intent)
        stackBuilder.startActivities()

        // IntentLaunched is reported as soon as startActivities has been called.
        return DeepLinkActionResult.IntentLaunched
    }
}
