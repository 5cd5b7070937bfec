/*
 * Draws the review-score filter section as one horizontal row of score options, optionally
 * followed by a tappable disclaimer line. The composable holds no state of its own: it draws
 * whatever HotelsFilterState.Content.ReviewScoreFilter holds. Every user interaction goes out
 * through eventSink as a HotelFilterAction, so any change to selection or the disclaimer happens
 * outside this file and comes back as a new state.
 */
package com.pelratra.android.search.hotels.filters.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.text.setTextStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.search.hotels.R

/**
 * Renders the state as given. Tapping an option sends ToggleReviewScoreItem carrying that item's
 * id, and tapping the disclaimer sends ShowOmnibusDirectiveDisclaimer.
 */
@Composable
fun StayReviewScoreFilter(state: HotelsFilterState.Content.ReviewScoreFilter, eventSink: (HotelFilterAction) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = BrivelioThemeAccessors.gap.medium)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.small)
        ) {
            state.items.forEach {
                // Weight 1f gives every option an equal share of the row width, so four items each
                // get a quarter of the width left after the small gaps. Because of this, adding
                // items narrows every option.
                ReviewScoreOption(modifier = Modifier.weight(1f), item = it, onClick = { eventSink(HotelFilterAction.ToggleReviewScoreItem(it.id)) })
            }
        }
        // The spacer and the disclaimer text are added only when the flag is true. When it is
        // false, the section ends right after the row.
        if (state.showOmnibusDirectiveDisclaimer) {
            BrivelioVerticalSpacer(SpacerSize.Medium)
            // The action foreground colour is applied to the text itself through setTextStyle, so
            // it looks like a link. The whole full-width line is clickable.
            BrivelioText(
                text = stringResource(R.string.OMNIBUS_DIRECTIVE_HOW_WE_COLLECT_THE_REVIEW_DATA)
                    .setTextStyle(TextStyle(color = BrivelioThemeAccessors.colorScheme.foregroundActionDefault)),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { eventSink(HotelFilterAction.ShowOmnibusDirectiveDisclaimer) },
                style = BrivelioThemeAccessors.typography.bodyMedium
            )
        }
    }
}

/**
 * Preview showing four items in the NORMAL state with the disclaimer visible, so both parts of the
 * layout appear together.
 */
@Preview
@Composable
private fun StayReviewScoreFilterPreview() {
    BrivelioThemePreview {
        StayReviewScoreFilter(
            state = HotelsFilterState.Content.ReviewScoreFilter(
                items = listOf(
                    ReviewScoreItem(id = "45", state = HotelClassState.NORMAL, title = "4.5"),
                    ReviewScoreItem(id = "4", state = HotelClassState.NORMAL, title = "4.5"),
                    ReviewScoreItem(id = "3", state = HotelClassState.NORMAL, title = "4.5"),
                    ReviewScoreItem(id = "2", state = HotelClassState.NORMAL, title = "4.5"),
                ),
                showOmnibusDirectiveDisclaimer = true
            ),
            eventSink = {}
        )
    }
}
