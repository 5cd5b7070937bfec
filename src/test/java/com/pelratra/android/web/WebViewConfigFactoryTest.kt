/*
 * Feeds WebViewConfigFactory a proxied AppFeatureConfig that answers three flags and a
 * CarResultProvider with adjustable defaults, then checks the resulting web view params. A
 * provider click-out takes the provider's name as title and its code, and asks for leave
 * confirmation and session params. Custom tabs are chosen by the click-out flag, the provider's
 * own preference or its code in the providers list. Opening the provider's app needs both the flag
 * and a non-empty universal link. The name-based overload is checked alongside.
 */
package com.pelratra.android.web

import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.car.search.model.business.CarResultProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy
import java.math.BigDecimal

/**
 * Each test builds its own factory, so no flag state carries over between cases.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewConfigFactoryTest {

    /** The flags the factory reads; every other flag is off. */
    private fun config(clickOut: Boolean = false, providers: String? = null, appToApp: Boolean = false): AppFeatureConfig {
        // An unset providers entry maps to null. The elvis operator below then falls through to
        // the default for that method.
        val flags = mapOf(
            "Feature_Custom_Tab_ClickOut" to clickOut,
            "Feature_Custom_Tabs_Providers" to providers,
            "Feature_Custom_Tab_App_To_App" to appToApp,
        )
        // An unknown Boolean method answers false, since a null returned for a primitive return
        // type cannot be unboxed. Any other method answers null.
        return Proxy.newProxyInstance(AppFeatureConfig::class.java.classLoader, arrayOf(AppFeatureConfig::class.java)) { _, method, _ ->
            flags[method.name] ?: if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as AppFeatureConfig
    }

    /**
     * The defaults give code AGENCYONE, no custom-tab preference and no universal link. The prices
     * and the remaining fields play no part in the checks.
     */
    private fun provider(code: String = "AGENCYONE", useCustomTabs: Boolean = false, universalLink: String? = null) = CarResultProvider(
        basePrice = BigDecimal.TEN, totalPrice = BigDecimal.TEN, universalLinkUrl = universalLink,
        code = code, name = "Car Agency", bookingPath = "/book/1", currencyCode = "USD", bookingId = "b1",
        rateTypeKey = null, logoUrl = null, isWhiskyProvider = false, travelPolicy = null, companyRestriction = null,
        companyPreference = null, dayPrice = BigDecimal.ONE, knownFees = emptyList(), isMobileRate = false,
        useCustomTabs = useCustomTabs, fuelPolicy = null, bobDebugInfo = null, carScore = null,
        isFreeCancellation = false, isTotalPriceFinal = true,
    )

    @Test
    fun providerClickOutOpensTheWebViewWithTheProviderAsTitleAndSessionParams() {
        // With every flag off, only the provider's own fields shape these params.
        val params = WebViewConfigFactory(config()).createWebViewConfig(provider(), "https://example.test/book/1")

        assertEquals("Car Agency", params.title)
        assertEquals("https://example.test/book/1", params.url)
        assertEquals("AGENCYONE", params.providerCode)
        assertFalse(params.useChromeTabs)
        assertTrue(params.leaveConfirmationRequired)
        assertTrue(params.appendSessionParams)
        // The name-based form is not a search result's click-out.
        assertFalse(WebViewConfigFactory(config()).createWebViewConfig("Agency", "AG", "https://example.test", universalLinkUrl = null).appendSessionParams)
    }

    @Test
    fun customTabsFollowTheClickOutFlagTheProviderOrTheTrimmedCodeList() {
        assertTrue(WebViewConfigFactory(config(clickOut = true)).createWebViewConfig(provider(), "u").useChromeTabs)
        assertTrue(WebViewConfigFactory(config()).createWebViewConfig(provider(useCustomTabs = true), "u").useChromeTabs)
        // The list entry is " AGENCYONE" with a leading space, so matching the provider requires
        // each code to be trimmed.
        assertTrue(WebViewConfigFactory(config(providers = "AGENCYTWO, AGENCYONE")).createWebViewConfig(provider(), "u").useChromeTabs)
        // A list without the provider's code, with the flag off and no preference, leaves custom
        // tabs off.
        assertFalse(WebViewConfigFactory(config(providers = "AGENCYTWO")).createWebViewConfig(provider(), "u").useChromeTabs)
        // The name-based form never reads a provider preference.
        assertFalse(WebViewConfigFactory(config()).createWebViewConfig("Agency", "AG", "u", universalLinkUrl = null).useChromeTabs)
    }

    @Test
    fun openingTheProviderAppNeedsTheFlagAndAUniversalLink() {
        val link = "https://agency.example.test/open"
        assertTrue(WebViewConfigFactory(config(appToApp = true)).createWebViewConfig(provider(universalLink = link), "u").allowAppToApp)
        assertFalse(WebViewConfigFactory(config(appToApp = false)).createWebViewConfig(provider(universalLink = link), "u").allowAppToApp)
        // An empty universal link counts as missing, even with the flag on.
        assertFalse(WebViewConfigFactory(config(appToApp = true)).createWebViewConfig(provider(universalLink = ""), "u").allowAppToApp)
    }
}
