// Stands in for the FullStory Android SDK's FS entry point (session recording, not rebuilt here):
// state is kept locally, nothing is recorded or sent, and no session ever starts.
package com.fullstory

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.Log
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView

/**
 * The SDK's static calls. The `log_*`, `Resources_*`, `bitmap_recycle`, `setWebViewClient` and
 * `typefaceCreateDerived` calls are the platform calls they wrap, done as written; the session
 * calls keep the user's id, variables and page here and record nothing.
 */
object FS {

    private const val REASON_NOT_STARTED = 1
    private const val REASON_SHUTDOWN = 2

    private val userVars = LinkedHashMap<String, Any>()
    private val statusListeners = ArrayList<FSStatusListener>()

    /** The id given to [identify], or null when none was given. */
    @Volatile
    internal var userId: String? = null
        private set

    /** The name of the page last started through [page]. */
    @Volatile
    internal var currentPage: String? = null

    /** True between [shutdown] and [restart]. */
    @Volatile
    internal var isShutdown: Boolean = false
        private set

    /**
     * The address of the session being recorded; null, as no session is ever started here.
     */
    @JvmStatic
    fun getCurrentSessionURL(now: Boolean): String? = null

    /** A custom event; there is no session to add it to, so it is dropped. */
    @JvmStatic
    fun event(name: String, properties: Map<String, Any>) {
    }

    /** Keeps [uid] as the current user's id. */
    @JvmStatic
    fun identify(uid: String) {
        userId = uid
    }

    /** Merges [vars] into the current user's variables. */
    @JvmStatic
    fun setUserVars(vars: Map<String, Any>) {
        synchronized(userVars) { userVars.putAll(vars) }
    }

    /** A page named [pageName]; [FSPage.start] makes it the current page. */
    @JvmStatic
    fun page(pageName: String): FSPage = FSPage(pageName)

    @JvmStatic
    fun restart() {
        isShutdown = false
        notifyNotStarted()
    }

    @JvmStatic
    fun shutdown() {
        isShutdown = true
        notifyNotStarted()
    }

    /**
     * Adds [listener] and tells it at once that no session is started.
     */
    @JvmStatic
    fun registerStatusListener(listener: FSStatusListener) {
        synchronized(statusListeners) { statusListeners.add(listener) }
        listener.onSessionDisabled(notStartedReason())
    }

    private fun notifyNotStarted() {
        val listeners = synchronized(statusListeners) { ArrayList(statusListeners) }
        listeners.forEach { it.onSessionDisabled(notStartedReason()) }
    }

    private fun notStartedReason(): FSReason =
        if (isShutdown) {
            FSReason(REASON_SHUTDOWN, "Session recording was shut down")
        } else {
            FSReason(REASON_NOT_STARTED, "Session recording is not part of this build; no session is started")
        }

    /** Nothing to record a web view's pages into. */
    @JvmStatic
    fun trackWebView(webView: WebView) {
    }

    @JvmStatic
    fun setWebViewClient(webView: WebView, client: WebViewClient) {
        webView.webViewClient = client
    }

    @JvmStatic
    fun Resources_setImageResource(imageView: ImageView, resId: Int) {
        imageView.setImageResource(resId)
    }

    @JvmStatic
    fun Resources_getDrawable(context: Context, resId: Int): Drawable? = context.getDrawable(resId)

    @JvmStatic
    fun bitmap_recycle(bitmap: Bitmap) {
        bitmap.recycle()
    }

    @JvmStatic
    fun typefaceCreateDerived(family: Typeface?, style: Int): Typeface = Typeface.create(family, style)

    @JvmStatic
    @JvmOverloads
    fun log_v(tag: String?, msg: String?, tr: Throwable? = null): Int = Log.v(tag, msg, tr)

    @JvmStatic
    @JvmOverloads
    fun log_d(tag: String?, msg: String?, tr: Throwable? = null): Int = Log.d(tag, msg, tr)

    @JvmStatic
    @JvmOverloads
    fun log_i(tag: String?, msg: String?, tr: Throwable? = null): Int = Log.i(tag, msg, tr)

    @JvmStatic
    @JvmOverloads
    fun log_w(tag: String?, msg: String?, tr: Throwable? = null): Int = Log.w(tag, msg, tr)

    @JvmStatic
    @JvmOverloads
    fun log_e(tag: String?, msg: String?, tr: Throwable? = null): Int = Log.e(tag, msg, tr)
}
