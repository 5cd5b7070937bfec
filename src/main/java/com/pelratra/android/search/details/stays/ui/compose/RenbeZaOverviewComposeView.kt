/*
 * Renders a stay's overview section: a title, a subtitle row with an optional more/less toggle,
 * the HTML-decoded description and an optional license line. The view-model overload collects
 * overviewUiState and passes a plain state to the stateless overload, which holds two remembered
 * flags: whether the description is expanded and whether the toggle is shown. The description's
 * text layout reports whether a toggle is needed, which sets isToggleVisible for the subtitle row
 * above it. Tapping the toggle flips isExpanded, which the content reads on the next
 * recomposition. Previews cover short text and long text, both collapsed and expanded.
 */
package com.pelratra.android.search.details.stays.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors as BrivelioThemeConfig
import com.pelratra.android.core.ui.tooling.compose.text.fromHtml
import com.pelratra.android.core.ui.tooling.compose.text.setTextStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.search.details.stays.StaysResourceIds
import com.pelratra.android.search.details.stays.ui.model.StaysDetailsViewModel
import com.pelratra.android.search.details.stays.ui.model.RenbeZaOverviewUiState

@Composable
internal fun RenbeZaOverviewComposeView(
    viewModel: StaysDetailsViewModel,
) {
    // Reading .value here makes this wrapper recompose on each new state and pass a snapshot down.
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED.
    val viewState = viewModel.overviewUiState.collectAsStateWithLifecycle().value
    RenbeZaOverviewComposeView(viewState)
}

/**
 * startMode only seeds isExpanded on first composition. remember keeps that first value, so later
 * changes to startMode are ignored.
 */
@Composable
fun RenbeZaOverviewComposeView(
    uiState: RenbeZaOverviewUiState,
    startMode: Boolean = false
) {
    var isExpanded by remember { mutableStateOf(startMode) }
    // This starts false, so the toggle stays hidden until the description's first text layout
    // reports that the text is long enough to need it.
    var isToggleVisible by remember { mutableStateOf(false) }

    BrivelioTheme {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(Alignment.Top)
        ) {
            StaysOverviewHeader()

            // The toggle row is composed before the content but depends on the content's layout
            // result. Its visibility therefore updates on a recomposition after that layout, not
            // in the first frame.
            StaysOverviewSubtitleToggle(
                isToggleVisible = isToggleVisible,
                isExpanded = isExpanded,
                onToggle = { isExpanded = !isExpanded }
            )

            // The trailing lambda is onTextDataChanged. Each layout overwrites isToggleVisible
            // with the latest needs-toggle result.
            StaysOverviewContent(
                description = uiState.description,
                expanded = isExpanded,
                licenseLabel = uiState.localizedLicenseLabel,
                licenseNumber = uiState.licenseNumber
            ) { value ->
                isToggleVisible = value
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ShortDescriptionRenbeZaComposeViewPreview() {
    Column(
        modifier = Modifier.padding(BrivelioThemeConfig.gap.medium)
    ) {
        RenbeZaOverviewComposeView(
            RenbeZaOverviewUiState(
                description ="Lorem Ipsum is simply dummy text of the printing and typesetting industry.",
                localizedLicenseLabel = "License number",
                licenseNumber = "PT0001"
            )
        )
    }
}

/**
 * Long text with startMode left false, so it starts collapsed, and the toggle appears once layout
 * reports more than five lines or overflow.
 */
@Preview(showBackground = true)
@Composable
fun LongDescriptionColapsedRenbeZaComposeViewPreview() {
    Column(
        modifier = Modifier.padding(BrivelioThemeConfig.gap.medium)
    ) {
        RenbeZaOverviewComposeView(
            RenbeZaOverviewUiState(
                description ="Lorem Ipsum is simply dummy text of the printing and typesetting industry. Lorem Ipsum has been the indu\n"
                        + "stry's standard dummy text ever since the 1500s, when an unknown printer took a galley of type and scram\n"
                        + "bled it to make a type specimen book. It has survived not only five centuries, but also the leap into el\n"
                        + "ectronic typesetting, remaining essentially unchanged. It was popularised in the 1960s with the release \n"
                        + "of Letraset sheets containing Lorem Ipsum passages, and more recently with desktop publishing software \n"
                        + "like Aldus PageMaker including versions of Lorem Ipsum.",
                localizedLicenseLabel = "License number",
                licenseNumber = "PT0001"
            )
        )
    }
}

/**
 * startMode = true starts this preview expanded, so the toggle reads as the "less" string once it
 * becomes visible.
 */
@Preview(showBackground = true)
@Composable
fun LongDescriptionExpandedRenbeZaOverviewComposeViewPreview() {
    Column(
        modifier = Modifier.padding(BrivelioThemeConfig.gap.medium)
    ) {
        RenbeZaOverviewComposeView(
            RenbeZaOverviewUiState(
                description ="Lorem Ipsum is simply dummy text of the printing and typesetting industry. Lorem Ipsum has been the indu\n"
                        + "stry's standard dummy text ever since the 1500s, when an unknown printer took a galley of type and scram\n"
                        + "bled it to make a type specimen book. It has survived not only five centuries, but also the leap into el\n"
                        + "ectronic typesetting, remaining essentially unchanged. It was popularised in the 1960s with the release \n"
                        + "of Letraset sheets containing Lorem Ipsum passages, and more recently with desktop publishing software \n"
                        + "like Aldus PageMaker including versions of Lorem Ipsum.",
                localizedLicenseLabel = "License number",
                licenseNumber = "PT0001"
            ),
            startMode = true
        )
    }
}

@Composable
private fun StaysOverviewContent(
    description: String?,
    expanded: Boolean,
    licenseLabel: String?,
    licenseNumber: String?,
    onTextDataChanged: (Boolean) -> Unit
) {
    // A null description becomes an empty string before HTML decoding, so the text composable
    // always gets non-null input.
    CollapsableBrivelioText(
        text = description.orEmpty().fromHtml(),
        color = BrivelioThemeConfig.colorScheme.elevationOneContent,
        style = BrivelioThemeConfig.typography.bodyMedium,
        isExpanded = expanded,
        // The more/less toggle is needed once the text runs past five lines or overflows
        onTextLayout = { result ->
            onTextDataChanged(result.lineCount > 5 || result.hasVisualOverflow)
        }
    )
    // The line appears only when both label and number are non-null and non-empty. If either is
    // missing, both the spacer and the text are skipped.
    if (!licenseNumber.isNullOrEmpty() && !licenseLabel.isNullOrEmpty()) {
        BrivelioVerticalSpacer(SpacerSize.VerySmall)
        // The label and number fill the resource's format arguments in that order. The result is
        // limited to one line.
        BrivelioText(
            text = stringResource(
                StaysResourceIds.string.HOTEL_DETAILS_OVERVIEW_LICENSE_NUMBER,
                licenseLabel,
                licenseNumber
            ).setTextStyle(BrivelioThemeConfig.typography.bodyMedium),
            color = BrivelioThemeConfig.colorScheme.elevationOneContent,
            style = BrivelioThemeConfig.typography.bodyMedium,
            maxLines = 1,
        )
    }
}

@Composable
private fun StaysOverviewHeader() {
    // The title text comes from a string resource and spans the full width.
    val title = stringResource(StaysResourceIds.string.HOTEL_DETAILS_OVERVIEW_TITLE)
    BrivelioText(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(Alignment.CenterVertically),
        color = BrivelioThemeConfig.colorScheme.backgroundBaseContent,
        style = BrivelioThemeConfig.typography.headerSmall
    )
}

@Composable
private fun StaysOverviewSubtitleToggle(
    isToggleVisible: Boolean,
    isExpanded: Boolean,
    onToggle: () -> Unit,
) {
    // The row has a fixed 48dp height, giving the toggle a tall touch target. The subtitle takes
    // weight(1f), which pushes the toggle to the end of the row.
    Row(
        modifier = Modifier
            .height(48.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val subtitle = stringResource(StaysResourceIds.string.HOTEL_DETAILS_DESCRIPTION_SUBTITLE)
        BrivelioText(
            text = subtitle,
            modifier = Modifier.weight(1f),
            color = BrivelioThemeConfig.colorScheme.elevationOneContent,
            style = BrivelioThemeConfig.typography.bodyMediumEmphasis
        )

        // The toggle animates in and out when isToggleVisible changes, rather than appearing or
        // disappearing abruptly.
        AnimatedVisibility(
            visible = isToggleVisible
        ) {
            // clickable comes before padding, so the padded area also receives taps. fillMaxHeight
            // makes the tap area span the full 48dp row height.
            Box(
                modifier = Modifier
                    .clickable(onClick = onToggle)
                    .fillMaxHeight()
                    .wrapContentWidth()
                    .padding(horizontal = BrivelioThemeConfig.gap.verySmall)
            ) {
                // The label names the action the tap will perform: the "less" text while expanded,
                // the "more" text while collapsed.
                val toggleText = if (isExpanded) {
                    stringResource(StaysResourceIds.string.HOTEL_DETAILS_LESS_BUTTON_SENTENCE_CASE)
                } else {
                    stringResource(StaysResourceIds.string.HOTEL_DETAILS_MORE_BUTTON_SENTENCE_CASE)
                }
                BrivelioText(
                    text = toggleText,
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .align(Alignment.Center),
                    color = BrivelioThemeConfig.colorScheme.foregroundActionDefault,
                    style = BrivelioThemeConfig.typography.labelMediumEmphasis,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
    // This spacer is placed after the Row rather than inside it, so it separates the subtitle row
    // from the description in the parent Column.
    BrivelioVerticalSpacer(SpacerSize.VerySmall)
}
