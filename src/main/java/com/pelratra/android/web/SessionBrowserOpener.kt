/*
 * Opens a URL through the website launcher after adding the stored session cookie as the _sid_
 * query parameter and setting allowSidCookieOverride to false. The builder starts from the parsed
 * URL, so any existing query parameters are kept and these two are appended after them.
 */
package com.pelratra.android.web

import android.content.Context
import android.net.Uri
import com.pelratra.android.appbase.SessionBrowser
import com.pelratra.android.core.cookie.model.CookieName
import com.pelratra.android.core.util.WebsiteLauncher
import app.cookie.CookieRepository

class SessionBrowserOpener(
    private val cookieRepository: CookieRepository,
    private val websiteLauncher: WebsiteLauncher
) : SessionBrowser {

    override fun openSessionBrowser(context: Context, url: String) {
        val launchUriBuilder: Uri.Builder = Uri.parse(url).buildUpon()
        launchUriBuilder.appendQueryParameter(
            SESSION_QUERY_PARAM,
            cookieRepository.getKayakCookie(CookieName.SESSION)
        )
        launchUriBuilder.appendQueryParameter(ALLOW_SID_COOKIE_OVERRIDE, "false")
        websiteLauncher.openUrl(context, launchUriBuilder.build().toString())
    }

    companion object {
        private const val SESSION_QUERY_PARAM = "_sid_"
        private const val ALLOW_SID_COOKIE_OVERRIDE = "allowSidCookieOverride"
    }
}
