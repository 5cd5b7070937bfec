/*
 * Builds the BaseChromeTabsActivity.WebViewParams used to open a provider's redirect URL, deciding
 * from appConfig flags whether to use a Chrome Custom Tab and whether the provider's app may open
 * the link. Both overloads share those two checks. The StreamingProvider overload also passes the
 * provider's own custom-tab preference and isWhisky, and appends session params; the name/code
 * overload does neither.
 */
package com.pelratra.android.web

import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.view.BaseChromeTabsActivity
import com.pelratra.android.elvavo.model.ProviderDetails
import com.pelratra.android.elvavo.model.StreamingProvider

class WebViewConfigFactory(private val appConfig: AppFeatureConfig) {

    @JvmOverloads
    fun createWebViewConfig(
        provider: StreamingProvider,
        redirectUrl: String,
        showProviderRedirectOverlay: Boolean = false,
    ): BaseChromeTabsActivity.WebViewParams {
        // Only a ProviderDetails supplies a universal link; any other provider yields null, so
        // allowAppToApp is false.
        val universalLinkUrl = (provider as? ProviderDetails)?.universalLinkUrl
        return BaseChromeTabsActivity.WebViewParams(
            useChromeTabs = useChromeCustomTabs(provider.providerCode, provider.useChromeCustomTabs()),
            title = provider.name,
            url = redirectUrl,
            leaveConfirmationRequired = true,
            isWhisky = provider.isWhisky,
            showProviderRedirectOverlay = showProviderRedirectOverlay,
            showMenu = true,
            appendSessionParams = true,
            providerCode = provider.providerCode,
            allowAppToApp = allowOpeningProviderApp(universalLinkUrl),
        )
    }

    fun createWebViewConfig(
        providerName: String,
        providerCode: String?,
        redirectUrl: String,
        showProviderRedirectOverlay: Boolean = false,
        universalLinkUrl: String?,
    ): BaseChromeTabsActivity.WebViewParams {
        return BaseChromeTabsActivity.WebViewParams(
            useChromeTabs = useChromeCustomTabs(providerCode),
            title = providerName,
            url = redirectUrl,
            leaveConfirmationRequired = true,
            showProviderRedirectOverlay = showProviderRedirectOverlay,
            showMenu = true,
            appendSessionParams = false,
            providerCode = providerCode,
            allowAppToApp = allowOpeningProviderApp(universalLinkUrl),
        )
    }

    private fun allowOpeningProviderApp(universalLinkUrl: String?): Boolean {
        // With the flag on, a universalLinkUrl of "" or null gives false, and any non-empty link
        // gives true.
        return appConfig.Feature_Custom_Tab_App_To_App() && !universalLinkUrl.isNullOrEmpty()
    }
    
    private fun useChromeCustomTabs(providerCode: String?, providerUseChromeCustomTabs: Boolean = false): Boolean {
        // A null flag value yields an empty list. Entries are trimmed, so "a, b" matches code "b".
        val enabledProviders = appConfig.Feature_Custom_Tabs_Providers()
            ?.split(",")
            ?.map(String::trim)
            .orEmpty()
        // Any one of the three sources enables custom tabs. A null providerCode never matches the
        // list.
        return appConfig.Feature_Custom_Tab_ClickOut() || providerUseChromeCustomTabs || providerCode in enabledProviders
    }
}
