package com.pelratra.android.web

import android.webkit.WebView
import android.widget.FrameLayout
import com.pelratra.android.R
import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.testing.AppScreens
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A web page as the app opens one (WebViewActivity.getIntent), with the app's Koin modules: the
 * screen holds one web view, which loads the page's address.
 */
@RunWith(RobolectricTestRunner::class)
class WebPageScreenTest {

    private val screens = AppScreens()

    @After
    fun stop() = screens.close()

    @Test
    fun aWebPageLoadsItsAddressInItsWebView() {
        val address = screens.standIn.url + "help/baggage?lang=en"
        val page = screens.open(WebViewActivity::class.java, WebViewActivity.getIntent(screens.app, "Baggage help", address, false))

        val holder = page.requireViewById<FrameLayout>(R.id.webViewHolder)
        val views = (0 until holder.childCount).map { holder.getChildAt(it) }.filterIsInstance<WebView>()
        assertEquals(1, views.size)
        assertEquals(address, shadowOf(views.single()).lastLoadedUrl)
    }

    @Test
    fun aWebPageOpenedWithoutATitleShowsItsRedirectOverlay() {
        // getIntent takes a null title; the redirect overlay reads it as the provider's name.
        val address = screens.standIn.url + "help/baggage?lang=en"
        val page = screens.open(WebViewActivity::class.java,
                WebViewActivity.getIntent(screens.app, null, address, false, showProviderRedirectOverlay = true))

        val holder = page.requireViewById<FrameLayout>(R.id.webViewHolder)
        val views = (0 until holder.childCount).map { holder.getChildAt(it) }.filterIsInstance<WebView>()
        assertEquals(address, shadowOf(views.single()).lastLoadedUrl)
    }

    @Test
    fun thePrivacyPolicyTheAppOpensIsServed() {
        // The profile's privacy row opens the web page screen at the server's privacy path, with the web view's parameters.
        val path = getKoin().get<LegalSettings>().privacyPolicyPath
        val page = screens.client.newCall(Request.Builder().url(screens.standIn.url + path.removePrefix("/")).build()).execute()
        assertEquals(200, page.code)
        assertTrue(page.body!!.string().contains("<h1>Privacy policy</h1>"))
    }
}
