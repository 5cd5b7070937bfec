package com.pelratra.android.core.cookie.business.impl

/**
 * Tells whether a value may be stored as a cookie value: only the characters a cookie value may
 * hold (RFC 6265: visible US-ASCII other than double quote, comma, semicolon and backslash). An
 * empty value is valid: it is how a cookie is cleared.
 */
class CookieValidator {

    fun isValidCookieValue(value: String): Boolean = value.all { isCookieOctet(it) }

    private fun isCookieOctet(c: Char): Boolean =
        c in '\u0021'..'\u007e' && c != '"' && c != ',' && c != ';' && c != '\\'
}
