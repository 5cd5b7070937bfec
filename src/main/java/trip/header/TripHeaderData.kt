/*
 * Header title plus optional action label and callback; @JvmOverloads adds Java constructors.
 */
package trip.header

import app.functions.VoidAction

data class TripHeaderData @JvmOverloads constructor(
    val title: String,
    val actionText: String? = null,
    val action: VoidAction? = null,
)
