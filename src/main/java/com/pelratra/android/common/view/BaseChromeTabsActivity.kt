/*
 * Picks where a URL opens: the external website launcher if the title is in a comma-separated
 * feature flag, a custom tab if Chrome tabs or app-to-app is requested, and otherwise the in-app
 * web view, either launched for a result or opened directly. The custom tabs service is bound in
 * onCreate and unbound in onDestroy, so the activity holds the binding for its whole life. Two
 * private helpers copy WebViewParams into the web view's UrlWebViewParams.
 */
package com.pelratra.android.common.view

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import app.customtab.CustomTabLauncherDefaultConfig
import com.pelratra.android.core.toolkit.web.CustomTabOpener
import com.pelratra.android.core.util.WebsiteLauncher
import com.pelratra.android.web.UrlReportingWebViewActivity
import com.pelratra.android.web.UrlReportingWebViewActivity.UrlWebViewParams
import org.koin.android.ext.android.inject

abstract class BaseChromeTabsActivity : BaseActivity() {

    data class WebViewParams @JvmOverloads constructor(
        val useChromeTabs: Boolean = false,
        val title: String,
        val url: String,
        val providerCode: String? = null,
        val leaveConfirmationRequired: Boolean = false,
        val isWhisky: Boolean = false,
        val showProviderRedirectOverlay: Boolean = false,
        val showMenu: Boolean = true,
        val appendSessionParams: Boolean = false,
        val allowAppToApp: Boolean = false,
    )

    private val customTabLauncher: CustomTabOpener by inject()
    private val websiteLauncher: WebsiteLauncher by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * Pairs with the unbind in onDestroy; the two calls must stay matched.
         */
        customTabLauncher.bindCustomTabsService(this)
    }

    override fun onDestroy() {
        customTabLauncher.unbindCustomTabsService(this)
        super.onDestroy()
    }

    @JvmOverloads
    fun openUrl(webViewParams: WebViewParams, runForResult: ActivityResultLauncher<UrlWebViewParams>? = null) {
        // titles listed in the inline ads feature flag are handed to the website launcher
        val featureAppToAppTeldaVo = appConfig.Feature_App_to_App_Inline_Ads()
        // Splitting does no trimming and the match is exact, so a flag of "Offers,Deals" sends the
        // title "Deals" out but not " Deals"; a null flag gives an empty list and nothing goes to
        // the external launcher.
        val whitelistTitles = featureAppToAppTeldaVo?.split(",") ?: listOf()
        val openInExternalBrowser = webViewParams.title in whitelistTitles

        if (openInExternalBrowser) {
            // The early return skips the custom tab and web view paths, and any runForResult is
            // ignored.
            websiteLauncher.openUrl(this, webViewParams.url)
            return
        }

        // allowAppToApp forces a custom tab even when useChromeTabs is false.
        if (webViewParams.useChromeTabs || webViewParams.allowAppToApp) {
            customTabLauncher.openCustomTab(
                url = webViewParams.url,
                customTabConfig = CustomTabLauncherDefaultConfig(
                    appendSessionParams = webViewParams.appendSessionParams,
                    allowAppToApp = webViewParams.allowAppToApp,
                ),
                fallback = {
                    UrlReportingWebViewActivity.openDirectly(webViewParams.toUrlWebViewParams())
                },
            )
        } else {
            // runForResult only matters here; the custom tab path never uses it.
            if (runForResult != null) {
                openWebViewForResult(webViewParams, runForResult, this)
            } else {
                UrlReportingWebViewActivity.openDirectly(
                    webViewParams.toUrlWebViewParams(),
                )
            }
        }
    }

    /**
     * Leaves every other field at its default, for example showMenu true, and passes no result
     * launcher.
     */
    fun openUrl(useChromeTabs: Boolean, title: String, url: String, leaveConfirmationRequired: Boolean) {
        openUrl(
            WebViewParams(
                useChromeTabs = useChromeTabs,
                title = title,
                url = url,
                leaveConfirmationRequired = leaveConfirmationRequired,
            ),
        )
    }

    /**
     * Unlike toUrlWebViewParams, this sets no allowOpeningInExternalApp, but it is only reached
     * when allowAppToApp is false.
     */
    private fun openWebViewForResult(
        webViewParams: WebViewParams,
        runForResult: ActivityResultLauncher<UrlWebViewParams>,
        context: BaseChromeTabsActivity,
    ) {
        runForResult.launch(
            UrlWebViewParams(
                context = context,
                title = webViewParams.title,
                webviewurl = webViewParams.url,
                providerCode = webViewParams.providerCode,
                leaveConfirmationRequired = webViewParams.leaveConfirmationRequired,
                isWhisky = webViewParams.isWhisky,
                showProviderRedirectOverlay = webViewParams.showProviderRedirectOverlay,
                showMenu = webViewParams.showMenu,
            ),
        )
    }

    /**
     * Declared inside the activity so this@BaseChromeTabsActivity can supply the context while the
     * other fields come from the receiver.
     */
    private fun WebViewParams.toUrlWebViewParams() = UrlWebViewParams(
        context = this@BaseChromeTabsActivity,
        title = title,
        webviewurl = url,
        providerCode = providerCode,
        leaveConfirmationRequired = leaveConfirmationRequired,
        isWhisky = isWhisky,
        showProviderRedirectOverlay = showProviderRedirectOverlay,
        showMenu = showMenu,
        allowOpeningInExternalApp = allowAppToApp,
    )

    companion object {

        // Extra keys are prefixed with the class name.
        const val EXTRA_SHOW_CIRCULAR_REVEAL_INTERSTITIAL = "BaseChromeTabsActivity.EXTRA_SHOW_CIRCULAR_REVEAL_INTERSTITIAL"
        const val EXTRA_INTERSTITIAL_CENTER_X_REVEAL = "BaseChromeTabsActivity.EXTRA_INTERSTITIAL_CENTER_X_REVEAL"
        const val EXTRA_INTERSTITIAL_CENTER_Y_REVEAL = "BaseChromeTabsActivity.EXTRA_INTERSTITIAL_CENTER_Y_REVEAL"

        const val INTERSTITIAL_VIEW_RESULTS_INITIAL_SHORT_DELAY_MS = 2000
        const val INTERSTITIAL_VIEW_SEARCH_DETAILS_DELAY_MS = 2000
    }
}
