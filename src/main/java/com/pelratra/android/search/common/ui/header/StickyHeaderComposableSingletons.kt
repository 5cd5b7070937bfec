/*
 * Builds a preview composable for StickyHeader that stacks two framed copies of the header in a
 * LazyColumn for every SearchVertical entry. The first copy takes its text from previewTitle and
 * previewSubtitle and has no secondary info. The second takes title and subtitle and adds a fixed
 * date-range string, so both text sources can be compared for each vertical. The lambda is held in
 * a property of a singleton object, so the same instance is reused wherever the preview is
 * invoked.
 */
package com.pelratra.android.search.common.ui.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.search.common.SearchVertical

object StickyHeaderComposableSingletons {

    // One list item per search vertical, showing the header once without and once with secondary info
    internal val stickyHeaderPreviewList: @Composable () -> Unit = {
        LazyColumn(content = {
            val items = SearchVertical.entries
            for (searchVertical in items) {
                // Each vertical gets exactly one lazy item that holds both headers. Items are
                // added in enum order without keys, so they are identified by position.
                item {
                    Column {
                        // The background comes before the padding in the modifier chain, so the
                        // highlight fills the padded area around the Surface and not just its
                        // content.
                        Box(
                            modifier = Modifier
                                .background(
                                    color = BrivelioThemeAccessors.colorScheme.elevationAppSurfaceHighlight,
                                    shape = BrivelioThemeAccessors.shapes.d(),
                                )
                                .padding(all = BrivelioThemeAccessors.gap.medium),
                        ) {
                            // The Surface gives the header its rounded corners and level2 shadow.
                            // Its padding adds responsive horizontal space and a tiny bottom gap.
                            Surface(
                                shape = RoundedCornerShape(size = BrivelioThemeAccessors.cornerRadius.medium),
                                color = BrivelioThemeAccessors.colorScheme.backgroundAltBase,
                                shadowElevation = BrivelioThemeAccessors.elevations.level2,
                                modifier = Modifier
                                    .padding(horizontal = BrivelioThemeAccessors.layout.responsivePadding)
                                    .padding(bottom = BrivelioThemeAccessors.gap.tiny),
                                content = {
                                        StickyHeader(
                                            stickyHeaderUiState = StickyHeaderUiState(
                                                title = previewTitle(searchVertical),
                                                secondaryInfo = null,
                                                inFlightAction = previewSubtitle(searchVertical),
                                                vertical = searchVertical,
                                            ),
                                        )
                                },
                            )
                        }
                        // This box uses the same frame and Surface styling as the first one; only
                        // the text sources and the secondary info differ. A styling change
                        // therefore has to be made in both places.
                        Box(
                            modifier = Modifier
                                .background(
                                    color = BrivelioThemeAccessors.colorScheme.elevationAppSurfaceHighlight,
                                    shape = BrivelioThemeAccessors.shapes.d(),
                                )
                                .padding(all = BrivelioThemeAccessors.gap.medium),
                        ) {
                            Surface(
                                shape = RoundedCornerShape(size = BrivelioThemeAccessors.cornerRadius.medium),
                                color = BrivelioThemeAccessors.colorScheme.backgroundAltBase,
                                shadowElevation = BrivelioThemeAccessors.elevations.level2,
                                modifier = Modifier
                                    .padding(horizontal = BrivelioThemeAccessors.layout.responsivePadding)
                                    .padding(bottom = BrivelioThemeAccessors.gap.tiny),
                                content = {
                                        StickyHeader(
                                            stickyHeaderUiState = StickyHeaderUiState(
                                                title = title(searchVertical),
                                                secondaryInfo = "9 - 12 Apr.",
                                                inFlightAction = subtitle(searchVertical),
                                                vertical = searchVertical,
                                            ),
                                        )
                                },
                            )
                        }
                    }
                }
            }
        })
    }
}
