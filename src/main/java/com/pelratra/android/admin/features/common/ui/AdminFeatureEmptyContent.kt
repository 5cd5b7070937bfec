/*
 * Wraps the shared EmptyContent widget in two variants that use the same vertical card padding and
 * a solid progress-style button. The no-results variant shows a fixed search icon, title and
 * description, and its button hides the soft keyboard before calling the clear-filters callback.
 * The error variant renders whatever EmptyContentUiState it is given, with a refresh button passed
 * straight to its callback. Neither variant keeps any state of its own.
 */
package com.pelratra.android.admin.features.common.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import com.pelratra.android.core.ui.tooling.compose.widget.emptycontent.EmptyContent
import com.pelratra.android.core.ui.tooling.compose.widget.emptycontent.EmptyContentUiState
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import resources.R

@Composable
fun AdminFeaturesEmptyContent(
    modifier: Modifier = Modifier,
    onClearFilters: () -> Unit
) {
    // This is read here, during composition, because a composition local can't be read inside
    // onClick; it can be null, hence the safe call below.
    val localKeyboard = LocalSoftwareKeyboardController.current

    EmptyContent(
        modifier = modifier,
        padding = PaddingValues(vertical = CardDimensions.verticalPadding),
        image = {
            Icon(imageVector = Icons.Filled.Search, contentDescription = null)
        },
        title = stringResource(R.string.SERVER_FEATURES_NO_FEATURES),
        description = stringResource(R.string.SERVER_FEATURES_NO_FEATURES_DESCRIPTION)
    ) {
        BrivelioButton(
            onClick = {
                // Dismiss the keyboard before clearing the filters
                localKeyboard?.hide()
                onClearFilters()
            },
            text = stringResource(R.string.SERVER_FEATURES_RESET_FILTERS),
            style = BrivelioButtonStyle.Solid.Progress
        )
    }
}

@Composable
fun AdminFeaturesErrorContent(
    state: EmptyContentUiState,
    onClickRefresh: () -> Unit
) {
    // The image, title and description all come from state here, not from string resources.
    EmptyContent(
        padding = PaddingValues(vertical = CardDimensions.verticalPadding),
        state = state
    ) {
        BrivelioButton(
            onClick = onClickRefresh,
            text = stringResource(R.string.SERVER_FEATURES_REFRESH_BUTTON),
            style = BrivelioButtonStyle.Solid.Progress
        )
    }
}
