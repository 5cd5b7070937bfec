package com.pelratra.android.web.k4b.cart

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.settings.ApplicationSettings
import app.trips.payload.TripResultPayload
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.pelratra.android.web.k4b.cart.models.CartFailurePayload

/**
 * Lets the cart checkout page in the web view hand its outcome to the app: the trip the booked
 * items went into (its "go to trip" button), or the failure of the checkout. The page passes JSON;
 * JSON that can't be read is reported as a parsing error. Like the other cart triggers it is only
 * exposed while the cart is enabled.
 */
class CartCheckoutHelper(
    private val listener: CartCheckoutListener,
    private val applicationSettings: ApplicationSettings
) {

    interface CartCheckoutListener {
        fun onGoToTripButtonClicked(tripData: TripResultPayload)
        fun onCartCheckoutError(error: CartFailurePayload)
        fun onParsingError()
    }

    private var webView: WebView? = null

    private inner class JsInterface {

        // The page calls these on a WebView background thread; the listener is called on the main
        // thread.
        @JavascriptInterface
        fun goToTrip(tripResult: String) {
            parse(tripResult, TripResultPayload::class.java) { listener.onGoToTripButtonClicked(it) }
        }

        @JavascriptInterface
        fun checkoutFailed(failure: String) {
            parse(failure, CartFailurePayload::class.java) { listener.onCartCheckoutError(it) }
        }
    }

    private fun <T> parse(json: String?, type: Class<T>, onParsed: (T) -> Unit) {
        val parsed = try {
            Gson().fromJson(json, type)
        } catch (e: JsonParseException) {
            null
        }
        webView?.post {
            if (parsed == null) listener.onParsingError() else onParsed(parsed)
        }
    }

    @SuppressLint("AddJavascriptInterface")
    fun init(view: WebView) {
        if (applicationSettings.isPwCCartEnabled) {
            webView = view
            view.addJavascriptInterface(JsInterface(), JS_OBJECT_NAME)
        }
    }

    companion object {
        /** The page reaches JsInterface through this global name, e.g. KCart.goToTrip(json). */
        private const val JS_OBJECT_NAME = "KCart"
        const val TAG = "CartCheckoutHelper"
    }
}
