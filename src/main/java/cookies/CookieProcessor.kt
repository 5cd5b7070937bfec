package cookies

import okhttp3.Cookie
import okhttp3.HttpUrl

/**
 * Adjusts the cookies on their way between the cookie jar and the network.
 */
interface CookieProcessor {

    /** The cookies to send with a request to [url]. */
    fun processForRequest(url: HttpUrl, cookies: List<Cookie>): MutableList<Cookie>

    /** The cookies to keep from a response from [url]. */
    fun processFromResponse(url: HttpUrl, cookies: List<Cookie>): List<Cookie>
}
