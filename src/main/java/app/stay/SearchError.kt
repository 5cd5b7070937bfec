/*
 * Closed set of four search error kinds; ordinals follow declaration order.
 */
package app.stay

public enum class SearchError {
    CAPTCHA_REQUIRED,
    INVALID_SESSION,
    SEARCH_FAILED,
    UNEXPECTED_ERROR,
}
