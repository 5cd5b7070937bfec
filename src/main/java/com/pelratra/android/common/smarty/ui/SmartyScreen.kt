/*
 * Renders a search screen: a text field at the top, a lazy list of result titles and, when any
 * exist, a labelled list of popular entries. The typed text is held locally, while the placeholder
 * and both lists are read from the supplied state. Every edit to the field, including clearing it
 * with the trailing close icon, is forwarded as a Query event with the current text. Clicking a
 * row in either list sends a SubmitSmartyResult event carrying that row's model.
 */
package com.pelratra.android.common.smarty.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.brivelioRipple
import com.pelratra.android.core.ui.tooling.compose.rememberInteractionSource
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTextField
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.TextFieldStyle
import brivelio.icons.BrivelioIcons
import smartyitem.SmartyItem as SmartyItemModel
import resources.R

@Composable
fun SmartyScreen(
    uiState: StaySmartyUiState,
    eventSink: (SmartyEvent) -> Unit
) {
    // The query lives in remembered local state rather than in uiState, so the field's text and
    // cursor survive recomposition.
    val query = remember { mutableStateOf(TextFieldValue("")) }
    // The requester is remembered so that the instance attached through the focusRequester
    // modifier is the same one later asked for focus.
    val focusRequester = remember { mutableStateOf(FocusRequester()) }

    // Focus the search field when the screen is first shown
    LaunchedEffect(key1 = Unit) {
        // Keyed on Unit, this runs once when the screen enters composition. It runs after the
        // modifier has bound the requester, which requestFocus needs.
        focusRequester.value.requestFocus()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = BrivelioThemeAccessors.gap.medium)
    ) {
        val searchIcon = BrivelioIcons.Utilities.search
        // In onValueChange, query is updated before the event is sent, so the event carries the
        // new text rather than the previous one.
        BrivelioTextField(
            value = query.value,
            onValueChange = {
                query.value = it
                eventSink(SmartyEvent.Query(query.value.text))
            },
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester.value)
                .padding(
                    top = BrivelioThemeAccessors.gap.medium,
                    bottom = BrivelioThemeAccessors.gap.verySmall,
                ),
            style = TextFieldStyle.Custom(
                leadingIcon = searchIcon,
                trailingIcon = {
                    if (query.value.text.isNotEmpty()) {
                        // The close icon is composed only while the text is non-empty, so it
                        // disappears once the field is cleared.
                        BrivelioIcon(
                            modifier = Modifier
                                .size(BrivelioThemeAccessors.iconSizes.base)
                                .clickable {
                                    // Clearing sends a Query with an empty string, so the consumer
                                    // sees the same event as if the user had deleted every
                                    // character.
                                    query.value = TextFieldValue("")
                                    eventSink(SmartyEvent.Query(query.value.text))
                                },
                            painter = BrivelioIcons.Navigation.closeAlt
                        )
                    }
                },
                textStyle = BrivelioThemeAccessors.typography.bodyMedium
            ),
            placeholder = uiState.placeholder
        )

        // Result clicks and popular clicks produce the same SubmitSmartyResult event, so the event
        // alone does not reveal which list a row came from.
        SmartyItems(uiState.smartyItems) {
            eventSink(SmartyEvent.SubmitSmartyResult(it))
        }

        // The label and its list are skipped entirely when there are no popular items, so no
        // heading is shown over an empty list.
        if (uiState.popularItems.isNotEmpty()) {
            PopularItems(uiState.popularItems) {
                eventSink(SmartyEvent.SubmitSmartyResult(it))
            }
        }
    }
}

@Composable
private fun SmartyItems(
    smartyItems: List<SmartyItemModel>,
    onItemClick: (SmartyItemModel) -> Unit
) {
    LazyColumn {
        items(smartyItems) { item ->
            SmartyItem(
                item = item,
                onClick = { onItemClick(item) }
            )
        }
    }
}

@Composable
private fun PopularItems(
    list: List<SmartyItemModel>,
    onItemClick: (SmartyItemModel) -> Unit
) {
    BrivelioText(
        text = stringResource(id = R.string.POPULAR_HOTELS_LABEL),
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = BrivelioThemeAccessors.gap.small),
        color = BrivelioThemeAccessors.colorScheme.elevationOneContent,
        style = BrivelioThemeAccessors.typography.bodyMediumEmphasis
    )

    LazyColumn {
        items(list) {
            SmartyItem(it) {
                onItemClick(it)
            }
        }
    }
}

@Composable
private fun SmartyItem(
    item: SmartyItemModel,
    onClick: () -> Unit
) {
    // Clickable is applied before the padding, so the touch target and ripple cover the padded
    // area across the full row width.
    BrivelioText(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = rememberInteractionSource(),
                indication = brivelioRipple(),
                onClick = onClick
            )
            .padding(vertical = BrivelioThemeAccessors.gap.small),
        text = item.title,
        color = BrivelioThemeAccessors.colorScheme.elevationOneContent,
        style = BrivelioThemeAccessors.typography.bodyMedium
    )
}

@Composable
private fun SmartyScreenPreview() {
    BrivelioThemePreview {
        // Previews with the default state and a no-op event sink.
        SmartyScreen(uiState = StaySmartyUiState()) {}
    }
}
