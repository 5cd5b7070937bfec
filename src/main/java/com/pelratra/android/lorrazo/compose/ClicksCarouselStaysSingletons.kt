/*
 * Holds one composable lambda per Stays sample as object fields, so each lambda instance is
 * created once.
 */
package com.pelratra.android.lorrazo.compose

import androidx.compose.runtime.Composable

internal object ClicksCarouselStaysSingletons {
    val lambda1345754836: @Composable () -> Unit = {
        ClicksCarouselStaysStayLambda()
    }

    val lambdaNeg1201158575: @Composable () -> Unit = {
        ClicksCarouselStaysNoStayLambda()
    }
}
