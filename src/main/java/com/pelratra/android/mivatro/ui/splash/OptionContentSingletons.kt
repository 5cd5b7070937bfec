package com.pelratra.android.mivatro.ui.splash

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioScaffold

/**
 * Sample option row: a checked, enabled Functional option whose onClick ignores taps.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal object OptionContentSingletons {

    // The scaffold's padding values are not used by the content.
    val lambda1: @Composable (PaddingValues) -> Unit = {
        MivaTroOptionContent(
            title = "Functional",
            description = "These tracking technologies are used to enhance the user experience.",
            checked = true,
            enabled = true,
            onClick = {},
        )
    }

    /**
     * Hosts lambda1 inside BrivelioScaffold, which passes it PaddingValues that lambda1 never
     * applies.
     */
    val lambda2: @Composable () -> Unit = {
        BrivelioScaffold(
            content = lambda1
        )
    }
}
