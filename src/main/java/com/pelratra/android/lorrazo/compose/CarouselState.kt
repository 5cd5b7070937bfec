/*
 * A carousel entry is either a wrapped list item state or a badge built from a string resource and
 * one argument.
 */
package com.pelratra.android.lorrazo.compose

import androidx.annotation.StringRes

sealed interface CarouselState {
    data class ListItem(
        val listItemState: MultiColumnImageListItemState
    ) : CarouselState
    
    data class Badge(
        @StringRes val textRes: Int, val arg: String
    ) : CarouselState
}
