/*
 * A sealed set of button shapes: Rounded with an optional custom Shape, or the fixed Circle and
 * Square.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.ui.graphics.Shape

sealed interface BrivelioButtonShape {

    data class Rounded(val shape: Shape? = null) : BrivelioButtonShape {
        companion object {
            val Default = Rounded()
        }
    }

    data object Circle : BrivelioButtonShape

    data object Square : BrivelioButtonShape
}
