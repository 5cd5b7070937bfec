package deeplink.seo

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.TaskStackBuilder
import com.pelratra.android.AppConfiguration
import com.pelratra.android.R
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.linking.DeepLinkHandler
import com.pelratra.android.elvavo.params.FrontDoorHelper
import com.pelratra.android.web.WebViewActivity
import org.koin.core.component.KoinComponent

class SeoDeeplinkHandler(
    val context: Context,
    private val appConfig: AppFeatureConfig,
    private val defaultSeoUrlHandler: DefaultSeoUrlHandler,
    private val hotelsCombinedSeoUrlHandler: HotelPlaceSeoUrlHandler,
    private val momomdoSeoUrlHandler: VerticalPrefixSeoUrlHandler
) : DeepLinkHandler(context), KoinComponent {

    /**
     * Resolved once when the handler is constructed, so findUrlHandler always uses the same brand
     * for this instance.
     */
    private val seoDeeplinkHandlerType = getSEODeeplinkHandlerType()

    companion object {
        // Key of the flag set to true on every SEO web view intent built below.
        private const val EXTRA_REDIRECT_TO_NATIVE = "shouldNavigateToNative"

        enum class HandlerType {
            DEFAULT,
            HOTELSCOMBINED,
            MOMONDO;

            companion object {
                /**
                 * Checked in order, so a build matching several brands takes the first. A build
                 * matching none falls back to DEFAULT.
                 */
                fun fromBuildConfigHelper(buildConfigHelper: AppConfiguration) = when {
                    buildConfigHelper.isKayak -> DEFAULT
                    buildConfigHelper.isHotelscombined -> HOTELSCOMBINED
                    buildConfigHelper.isMomondo -> MOMONDO
                    else -> DEFAULT
                }
            }
        }
    }

    /**
     * Exhaustive over HandlerType. A new enum value needs a branch here.
     */
    private fun findUrlHandler(): SeoUrlHandler = when (seoDeeplinkHandlerType) {
        HandlerType.DEFAULT -> defaultSeoUrlHandler
        HandlerType.HOTELSCOMBINED -> hotelsCombinedSeoUrlHandler
        HandlerType.MOMONDO -> momomdoSeoUrlHandler
    }

    private fun getSEODeeplinkHandlerType(): HandlerType =
        HandlerType.fromBuildConfigHelper(buildConfigHelper)

    private fun getWebViewTaskStackBuilder(url: String): TaskStackBuilder {
        // The web view activity is the target activity,
        // the main activity sits below it in the back stack
        val targetIntent = WebViewActivity.getIntent(applicationContext,
                applicationContext.getString(R.string.BRAND_NAME), url, false, redirectToNative = true)
        // we add an extra to tell if we need to navigate to native or not
        targetIntent.putExtra(EXTRA_REDIRECT_TO_NATIVE, true)
        val mainIntent = Intent(applicationContext, FrontDoorHelper.mainActivityClass)
        // we create a new task stack
        val taskStackBuilder = TaskStackBuilder.create(applicationContext)
        // our main activity first, then the web view
        taskStackBuilder.addNextIntent(mainIntent)
        // Added last, so the web view is on top and back navigation lands on the main activity.
        taskStackBuilder.addNextIntent(targetIntent)
        return taskStackBuilder
    }

    /**
     * Returns null for a null URI or an empty stack. Otherwise it returns the main intent then the
     * web view intent, in that order.
     */
    override fun constructIntent(uri: Uri?): Array<Intent>? {
        uri?.let {
            val taskStackBuilder = getWebViewTaskStackBuilder(it.toString())
            if (taskStackBuilder.intentCount > 0) {
                return taskStackBuilder.intents
            }
        }
        return null
    }

    // Handled only if the feature is enabled and the brand's URL handler accepts the URI
    override fun handles(uri: Uri?) = uri != null &&
            appConfig.Feature_mWeb_To_App_Deep_Link_Redirection() &&
            findUrlHandler().canHandle(uri)

    override fun isSynchronousAttributionRequired() = true
}
