/*
 * Holds composable lambdas as values of a single object, so each is created once and then reused.
 * One draws the add-cookie description header. One shows AdminAddCookieDialog with a default state
 * and empty callbacks. The last wraps that dialog preview in BrivelioThemePreview so it renders
 * with the app theme.
 */
package com.pelratra.android.admin.cookies.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import resources.R

internal object AdminAddCookieDialogSingletons {
    // region composable
    val addCookieDescriptionContent = @Composable {
        BrivelioText(
            text = stringResource(R.string.COOKIE_MANAGEMENT_CONTENT_DESCRIPTION_FOR_ADD_COOKIE),
            style = BrivelioThemeAccessors.typography.headerMedium
        )
    }

    val addCookieDialogPreviewContent = @Composable {
        // The empty handlers mean dismissing the dialog or sending events has no effect in the
        // preview, and the state comes from the default arguments of CookieScreenOptionsData.
        AdminAddCookieDialog(
            state = AddCookieUiState.CookieScreenOptionsData(),
            onDismissRequest = { },
            onEvent = { }
        )
    }
    // endregion

    // region preview
    val themePreviewContent = @Composable {
        BrivelioThemePreview {
            addCookieDialogPreviewContent()
        }
    }
    // endregion
}
