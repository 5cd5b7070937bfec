package com.pelratra.android.web.scraping

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.pelratra.android.web.BaseWebViewActivity.PageFinishedEvent
import io.reactivex.rxjava3.functions.Consumer

/**
 * The web view scraping hook on provider pages: the page's script reports through this bridge
 * that the booking on the provider site is done, and the listener hears of it on the main thread,
 * once per loaded page (each finished page, a reload too, may report again).
 */
class ScrapingTrigger(private val listener: BookingFinishedListener) : Consumer<PageFinishedEvent> {

    interface BookingFinishedListener {
        fun onBookingFinished()
    }

    private var webView: WebView? = null
    @Volatile
    private var reportedOnPage = false

    private inner class JsBridge {

        @JavascriptInterface
        fun bookingFinished() {
            if (reportedOnPage) return
            reportedOnPage = true
            webView?.post { listener.onBookingFinished() }
        }
    }

    /** [url] is the page the web view starts on: its first page may report as well. */
    @SuppressLint("AddJavascriptInterface")
    fun init(view: WebView, @Suppress("UNUSED_PARAMETER") url: String) {
        webView = view
        reportedOnPage = false
        view.addJavascriptInterface(JsBridge(), JS_OBJECT_NAME)
    }

    override fun accept(event: PageFinishedEvent) {
        reportedOnPage = false
    }

    companion object {
        /** The page reaches the bridge through this global name, e.g. KScraping.bookingFinished(). */
        private const val JS_OBJECT_NAME = "KScraping"
        const val TAG = "ScrapingTrigger"
    }
}
