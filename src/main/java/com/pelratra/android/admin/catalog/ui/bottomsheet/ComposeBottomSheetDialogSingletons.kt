/*
 * Keeps one composable sheet body as an object property, so every caller reuses the same lambda
 * instance.
 */
package com.pelratra.android.admin.catalog.ui.bottomsheet

import admincatalog.R
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText

object ComposeBottomSheetDialogSingletons {
    /**
     * Shows the catalog example string from resources, padded by the PaddingValues that the
     * ColumnScope caller supplies.
     */
    internal val `lambda$289860941`: @Composable ColumnScope.(PaddingValues) -> Unit = { paddingValues ->
        BrivelioText(
            stringResource(R.string.CATALOG_MESSAGE_ANOTHER_EXAMPLE),
            Modifier.padding(paddingValues),
        )
    }
}
