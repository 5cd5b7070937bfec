/*
 * Draws a rounded, bordered panel with a summary above a horizontal pager, where each page is a
 * header wrapped around one of two content kinds. The pages list drives the pager twice: once for
 * the page count and once to fetch each page's header and content pair.
 */
package com.pelratra.android.lorrazo.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem

@Composable
fun MediaPlayer(mediaPlayerState: MediaPlayerState, modifier: Modifier = Modifier) {
    // The page count is a lambda, so it is read again when pages changes; an empty list gives zero
    // pages and an empty pager.
    val pagerState = rememberPagerState(
        pageCount = { mediaPlayerState.pages.size },
    )
    // Background and border use the same shape and come before padding, so both cover the full
    // bounds. Only vertical padding is set here because the horizontal insets go on each child
    // instead.
    Column(
        modifier = modifier
            .background(
                color = BrivelioThemeAccessors.colorScheme.elevationAppSurfaceAlt,
                shape = RoundedCornerShape(BrivelioThemeAccessors.cornerRadius.xxxlarge),
            )
            .border(
                width = BrivelioThemeAccessors.border.medium,
                color = BrivelioThemeAccessors.colorScheme.borderDefault,
                shape = RoundedCornerShape(BrivelioThemeAccessors.cornerRadius.xxxlarge),
            )
            .padding(vertical = BrivelioThemeAccessors.gap.large),
        verticalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.large),
        horizontalAlignment = Alignment.Start,
    ) {
        // Uses the same horizontal gap as the pager's contentPadding, so the summary and a resting
        // page start at the same inset.
        MediaPlayerSummary(
            state = mediaPlayerState.summaryState,
            onActionableClick = { },
            modifier = Modifier.padding(horizontal = BrivelioThemeAccessors.gap.large),
        )
        // Composes every page, not just the visible ones: with two pages, both stay composed even
        // while only the first is on screen.
        HorizontalPager(
            beyondViewportPageCount = mediaPlayerState.pages.size,
            state = pagerState,
            contentPadding = PaddingValues(horizontal = BrivelioThemeAccessors.gap.large),
            pageSpacing = BrivelioThemeAccessors.gap.large,
        ) {
            // The lambda's argument is the page index, and each list entry is a header paired with
            // its content.
            val (header, content) = mediaPlayerState.pages[it]
            MediaPlayerCardHeader(
                state = header,
            ) {
                // Picks the content composable by subtype and passes it that subtype's inner
                // state.
                when (content) {
                    is CarouselCardState.SmallImageCard -> MediaPlayerSmallImageContent(
                        state = content.state,
                    )

                    is CarouselCardState.ImageListCard -> MediaPlayerMultiColumnImageList(
                        state = content.state,
                    )
                }
            }
        }
    }
}

/**
 * Every theme passed in renders the same shared content.
 */
@Composable
fun MediaPlayerPreview(theme: ThemeItem) =
    BrivelioThemePreview(themeItem = theme, content = MediaPlayerSingletons.mediaPlayerPreviewContent)
