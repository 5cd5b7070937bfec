/*
 * Routing choices, each pairing a cookie value with whether a cookie is set.
 */
package app.network2

enum class RoutingOverride(val cookieValue: String, val isCookieSet: Boolean) {
    AUTO("", isCookieSet = false),
    SOM_P4(cookieValue = "4", isCookieSet = true),
    ZRH_P5(cookieValue = "5", isCookieSet = true),
}
