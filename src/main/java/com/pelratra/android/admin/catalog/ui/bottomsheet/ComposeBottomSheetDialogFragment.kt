package com.pelratra.android.admin.catalog.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import app.images.R
import com.pelratra.android.common.view.BaseBottomSheetDialogFragment
import com.pelratra.android.core.ui.tooling.compose.createComposeView
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BottomSheetButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioBottomSheetContent
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle

/**
 * Catalog sample of the Brivelio bottom sheet content. Every button only calls dismiss().
 */
class ComposeBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = createComposeView {
        // Only the primary button uses the progress style. The secondary and tertiary buttons
        // share the base style and the same label resource. The trailing content lambda is empty,
        // so only the title, subtitle and buttons are supplied; the third button sits by the title.
        BrivelioBottomSheetContent(
            title = stringResource(R.string.COMPOSE_BOTTOM_SHEET_TITLE),
            subtitle = stringResource(R.string.COMPOSE_BOTTOM_SHEET_LABEL),
            primaryButton = BottomSheetButton(
                text = stringResource(R.string.CATALOG_BOTTOM_SHEET_POSITIVE_BUTTON_TEXT),
                onClick = { dismiss() },
                variant = BrivelioButtonStyle.Solid.Progress,
            ),
            secondaryButton = BottomSheetButton(
                text = stringResource(R.string.CATALOG_BOTTOM_SHEET_NEGATIVE_BUTTON_TEXT),
                onClick = { dismiss() },
                variant = BrivelioButtonStyle.Solid.Base,
            ),
            titleButton = BottomSheetButton(
                text = stringResource(R.string.CATALOG_BOTTOM_SHEET_NEGATIVE_BUTTON_TEXT),
                onClick = { dismiss() },
                variant = BrivelioButtonStyle.Solid.Base,
            ),
        ) {
        }
    }
}
