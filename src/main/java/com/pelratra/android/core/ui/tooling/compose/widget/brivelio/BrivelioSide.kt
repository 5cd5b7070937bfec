/*
 * Two sides, Start and End, for choosing where something sits.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

enum class BrivelioSide {
    Start,
    End,
}
