/*
 * Holds one composable preview lambda that draws a single hotel class option in its plain state.
 */
package com.pelratra.android.search.hotels.filters.ui

import androidx.compose.runtime.Composable

// Preview content for a single hotel class option.
object Badge {
        internal val `lambda$-167031695`: @Composable() () -> Unit = @Composable {
            // The sample item "2+" with id "2" is unselected, and its click handler does nothing.
            HotelClassOption(
                    item = HotelClassItem(
                            title = "2+",
                            id = "2",
                            state = HotelClassState.NORMAL,
                    ),
                    selected = false,
                    onClick = { },
            )
        }
}
