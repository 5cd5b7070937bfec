package com.pelratra.android.core.ui.tooling.compose.widget.sheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioHorizontalDivider
import kotlin.math.max
import kotlin.math.min

/**
 * Creates bottom sheet content with a header, the content below it and a footer pinned over the content. The content
 * is padded at the bottom by the footer's height, and the footer is offset downwards to the bottom of the visible part
 * of the sheet, but never past the end of the content.
 *
 * @param modifier The external modifier for the sticky sheet
 * @param sheetState The state of the sheet hosting this content, used to read its current offset.
 * @param header An optional composable to add to the top of the sheet content.
 * @param footer The pinned composable to add to the bottom of the sheet content, below a divider.
 * @param content Composable content of the sheet
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StickyFooterSheetContent(
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(),
    header: @Composable BoxScope.() -> Unit = {},
    footer: @Composable () -> Unit = {},
    content: @Composable () -> Unit
) {
    // Heights are 0 until first measured, so the first frame places the footer at the top of the
    // content area.
    var headerHeight by remember { mutableIntStateOf(0) }
    var contentHeight by remember { mutableIntStateOf(0) }
    var footerHeight by remember { mutableIntStateOf(0) }

    val footerPadding = with(LocalDensity.current) {
        footerHeight.toDp()
    }

    BoxWithConstraints {
        val containerHeight = with(LocalDensity.current) {
            maxHeight.toPx().toInt()
        }
        Column(modifier = modifier) {
            Box(modifier = Modifier.onSizeChanged { headerHeight = it.height }) {
                header()
            }

            Box(modifier = Modifier.fillMaxWidth()) {
                // Bottom padding equal to the footer height keeps the end of the content from
                // being hidden under the footer.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = footerPadding)
                        .onSizeChanged { contentHeight = it.height },
                ) {
                    content()
                }

                // Declared after the content so it draws on top of it. The offset lambda reads the
                // sheet offset at placement, so dragging re-places the footer without recomposing.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .onSizeChanged { footerHeight = it.height }
                        .offset {
                            // The footer's top is the visible sheet bottom minus header and
                            // footer, capped at the content height and floored at 0. E.g.
                            // container 1000px, sheet offset 200, header 100, footer 80 gives 620;
                            // content 900 gives y = 620, content 400 gives y = 400.
                            IntOffset(
                                x = 0,
                                y = max(
                                    0,
                                    min(
                                        containerHeight - (sheetState.requireOffset().toInt() + headerHeight + footerHeight),
                                        contentHeight,
                                    ),
                                ),
                            )
                        },
                ) {
                    BrivelioHorizontalDivider()
                    footer()
                }
            }
        }
    }
}
