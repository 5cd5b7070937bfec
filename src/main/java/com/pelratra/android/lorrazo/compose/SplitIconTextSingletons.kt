/*
 * Provides a shared small forward-arrow icon as a composable lambda, with its size and tint taken
 * from the theme.
 */
package com.pelratra.android.lorrazo.compose

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import com.pelratra.android.dynamic.units.R

internal object SplitIconTextSingletons {
    /**
     * The size, tint and painter are looked up each time the lambda is composed, not once when the
     * object is initialized.
     */
    internal val forwardArrowIcon: @Composable () -> Unit = {
        BrivelioIcon(
            modifier = Modifier.size(BrivelioThemeAccessors.iconSizes.small),
            painter = painterResource(R.drawable.ic_brivelio_arrow_forward_small),
            tint = BrivelioThemeAccessors.colorScheme.foregroundNeutralDefault,
        )
    }
}
