package com.pelratra.android.web

import app.settings.ApplicationSettings
import com.pelratra.android.core.util.Logger
import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException

/**
 * Parses an access token from the redirect URL provided after successful authentication by Naver.
 */
class NaverAccessTokenParser(urlToParse: String, private val applicationSettings: ApplicationSettings) {

    companion object {
        /**
         * End point path of the server redirect used for Naver sign in.
         */
        const val SIGN_IN_PATH: String = "/signin-naver"

        /**
         * Key for parsing the access token from the URL redirect scheme: redirectUrlWithTokenInFragment#fragment
         */
        const val ACCESS_TOKEN_KEY: String = "access_token"
    }

    /**
     * If parsing fails, the error is logged and uri stays null, so isNaverRedirect() returns false
     * and getAccessToken() returns null.
     */
    private val uri: URI? = try {
        URI(urlToParse)
    } catch (e: MalformedURLException) {
        e.logExceptionAndReturnNull()
    } catch (e: IllegalStateException) {
        e.logExceptionAndReturnNull()
    } catch (e: URISyntaxException) {
        e.logExceptionAndReturnNull()
    }

    private fun <T> Throwable.logExceptionAndReturnNull(): T? {
        Logger.crashlytics(this)
        return null
    }

    fun isNaverRedirect(): Boolean {
        return uri?.let {
            return isNaverRedirect(it)
        } ?: return false
    }

    private fun isNaverRedirect(uri: URI): Boolean {
        val urlWithoutFragment = "${uri.scheme}://${uri.authority}${uri.path}"
        return applicationSettings.getServerUrl(SIGN_IN_PATH) == urlWithoutFragment
    }

    /**
     * Retrieves the access token parsed from the fragment of the url.
     *
     * @return the access token or null if it can't be parsed
     */
    fun getAccessToken(): String? {
        // Each parse failure is logged and becomes null, so callers never see these exceptions.
        return try {
            return getAccessTokenFromUriFragment(uri)
        } catch (e: MalformedURLException) {
            e.logExceptionAndReturnNull()
        } catch (e: IllegalStateException) {
            e.logExceptionAndReturnNull()
        } catch (e: URISyntaxException) {
            e.logExceptionAndReturnNull()
        }
    }

    /**
     * Retrieves the access token parsed from the fragment of the url.
     * Throws a MalformedURLException unless the url is the server redirect and its fragment
     * contains exactly one access token i.e
     * ...#access_token=filled_accessToken&expires_in=filled_expires_in
     */
    @Throws(MalformedURLException::class, IllegalStateException::class)
    fun getAccessTokenFromUriFragment(uri: URI?): String {

        // This check uses the url given to the constructor, not the uri argument.
        if (!isNaverRedirect()) {
            throw MalformedURLException("Url should match server redirect.")
        }

        val accessTokenUrl = uri?.fragment?.let {
            // Any fragment part that contains the key matches, so zero or several matches throw
            // below.
            return@let it.split('&').filter {
                it.contains(ACCESS_TOKEN_KEY)
            }
        } ?: emptyList()

        if (accessTokenUrl.size != 1) {
            throw MalformedURLException("Url must contain one token in the fragment " +
                    "www.travel-site.example/path#fragment. Received: ${uri?.toURL()}")
        }

        // Skips the key and its '=', e.g. "access_token=abc" yields "abc".
        return accessTokenUrl.first().substring(ACCESS_TOKEN_KEY.length + 1)
    }
}
