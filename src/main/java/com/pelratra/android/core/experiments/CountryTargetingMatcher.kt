/*
 * Matches the targeting string's "cc" list against the country code of the selected server. That
 * code is read again on every call.
 */
package com.pelratra.android.core.experiments

import server.ServerConfigProvider

class CountryTargetingMatcher(
        private val serverMonitor: ServerConfigProvider
) : TargetingMatcher() {

    override fun matches(xpName: String, targetingString: String): Boolean {
        // With no cc dimension, or an empty one, every country matches.
        val targetingCountries = getTargetingValue(CC, targetingString) ?: return true

        val countries = targetingCountries
                .filterNot { it.isWhitespace() }
                .split(",")

        val selectedCC = cc.lowercase()
        val matchingPositives = countries
                .filter { !it.startsWith("-") }
                .map { it.lowercase() }
                .contains(selectedCC)
        if (matchingPositives) {
            return true
        }
        // A country named in the list takes precedence over its own exclusion, so "cc(fr,-fr)"
        // matches fr.
        val matchingNegatives = countries.filter { it.startsWith("-") }
                .map { it.substringAfter("-").lowercase() }
                .contains(selectedCC)
        if (matchingNegatives) {
            return false
        }
        // An unlisted country matches only when the list holds nothing but exclusions. With
        // "cc(-de)", fr matches, but with "cc(us,-de)" it does not.
        return countries
                .filter { !it.startsWith("-") }
                .isEmpty()
    }

    private val cc get() = serverMonitor.selectedServer().countryCode

    companion object {
        private const val CC = "cc"
    }

}
