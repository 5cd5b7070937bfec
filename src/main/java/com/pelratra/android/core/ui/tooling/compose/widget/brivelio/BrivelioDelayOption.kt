/*
 * Lists the delay choices, each paired with the string resource that labels it.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.annotation.StringRes
import com.pelratra.android.core.ui.tooling.compose.R

enum class BrivelioDelayOption(
	@param:StringRes
	val stringRes: Int
) {
	ZERO(R.string.ZERO),
	THIRTY(R.string.THIRTY)
}
