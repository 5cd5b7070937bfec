/*
 * Serializable holder for an optional link id that stays null when absent.
 */
package app.search.stays

import kotlinx.serialization.Serializable

@Serializable
data class CrossSellContext(
    val linkId: String? = null
)
