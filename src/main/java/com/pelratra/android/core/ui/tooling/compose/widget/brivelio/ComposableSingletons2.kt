package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import X.m_2
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier

@Suppress("PrivatePropertyName", "PropertyName")
object ComposableSingletons2 {
    /**
     * Held in an object val, so this lambda is built once. The number passed first matches the one
     * in its name.
     */
    internal val `lambda$-1960794025` = f0.c_2.b(
        -1960794025,
        false
    ) { composer: m_2?, _: Int ->
        Column(
            modifier = Modifier
        ) {
            BrivelioText(
                text = "Small progress indicator"
            )
            BrivelioCircularProgressIndicator(circularProgressIndicatorSize = CircularProgressIndicatorSize.Small)
        }
    }
}
