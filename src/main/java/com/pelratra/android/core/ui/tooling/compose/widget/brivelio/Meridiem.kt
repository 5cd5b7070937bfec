/*
 * Lists the two halves of a twelve-hour day, each tied to the string resource id for its chip
 * content description.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import com.pelratra.android.core.ui.tooling.compose.BrivelioStrings

enum class Meridiem(val stringRes: Int) {
    AM(BrivelioStrings.BrivelioChipContentDescriptions.AM),
    PM(BrivelioStrings.BrivelioChipContentDescriptions.PM),
}
