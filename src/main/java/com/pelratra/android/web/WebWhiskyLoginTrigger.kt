package com.pelratra.android.web

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import android.webkit.WebView

/**
 * Lets the web flow trigger native login when the user selects a login/sign in action there.
 * This is implemented as a JavaScript interface on the embedding web view; its showLogin method
 * notifies the listener so that native login can be shown.
 */
class WebWhiskyLoginTrigger(private val listener: WhiskyLoginListener?) {

    interface WhiskyLoginListener {
        fun onWhiskyLogin()
    }

    @SuppressLint("AddJavascriptInterface")
    fun init(view: WebView) {
        // Page script sees this bridge as KAndroid.
        view.addJavascriptInterface(JsBridge(), JS_OBJECT_NAME)
    }

    private inner class JsBridge {

        /**
         * Page script calls this on a WebView background thread, not the main thread. The listener
         * must switch threads before touching UI.
         */
        @JavascriptInterface
        fun showLogin() {
            listener?.onWhiskyLogin()
        }
    }

    companion object {
        val TAG = "WebWhiskyLoginTrigger"
        private const val JS_OBJECT_NAME = "KAndroid"
    }
}
