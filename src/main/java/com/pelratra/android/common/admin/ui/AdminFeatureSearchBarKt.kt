/*
 * Renders an always-collapsed Material 3 search bar whose text lives in a MutableState owned by
 * the caller. Each edit is reported to onSearchQueryChanged before the state is updated, and a
 * trailing button clears the query. Both expanded flags are fixed to false and the expanded-change
 * handlers do nothing, so the bar works as a plain filter field with an empty results slot.
 */
package com.pelratra.android.common.admin.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.FieldBackground
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIconButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import brivelio.icons.BrivelioIcons

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AdminFeatureSearchBar(
    searchQuery: MutableState<String>,
    placeholderText: String,
    onSearchQueryChanged: (String?) -> Unit
) {
    // Read from composition so that pressing the keyboard's search action can hide the soft
    // keyboard; it may be null, hence the safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    ProvideTextStyle(value = BrivelioThemeAccessors.typography.bodyLargeEmphasis) {
        SearchBar(
            inputField = {
                SearchBarDefaults.InputField(
                    query = searchQuery.value,
                    onQueryChange = { newQuery ->
                        onSearchQueryChanged(newQuery)
                        searchQuery.value = newQuery
                    },
                    onSearch = { keyboardController?.hide() },
                    expanded = false,
                    onExpandedChange = {},
                    placeholder = { BrivelioText(placeholderText) },
                    trailingIcon = {

                        if (searchQuery.value != "") {
                            // Shown only while the query is non-empty. Clearing reports null
                            // rather than an empty string to onSearchQueryChanged, so callers can
                            // tell a clear apart from typing that deletes the last character.
                            BrivelioIconButton(
                                { onSearchQueryChanged(null); searchQuery.value = "" },
                                painter = rememberVectorPainter(BrivelioIcons.MaterialIcons.close),
                                variant = FieldBackground.Text2.transparent,
                            )
                        }

                    },
                )
            },
            expanded = false,
            onExpandedChange = {},
        ) {}
    }
}
