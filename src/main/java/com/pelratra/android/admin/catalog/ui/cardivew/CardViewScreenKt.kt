/*
 * Draws a scrollable catalog page that shows the same four card styles twice, first with rounded
 * corners and then with square ones. CardViewScreen sets up the padded, scrolling column and calls
 * CardsPreview once for each corner shape. CardsPreview reduces its shape to one rounded-or-not
 * flag and uses it to choose every card's label.
 */
package com.pelratra.android.admin.catalog.ui.cardivew

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.CornerShape
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioCard
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import resources.R

@Composable
private fun CardStylesScreenPreview() {
    BrivelioTheme(true) {
        CardViewScreen()
    }
}

@Composable
fun CardViewScreen(
    modifier: Modifier = Modifier
) {
    // Modifier order matters here. background comes before padding, so the color also fills the
    // padded margin. verticalScroll comes last, so the content scrolls inside the padding.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = BrivelioTheme.colorScheme.elevationAppSurfaceHighlight)
            .padding(BrivelioTheme.gap.medium)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Uses the default RoundedShape.Default, so these cards get the rounded labels.
        CardsPreview()
        // RectangleShape is not a RoundedShape, so this group falls back to the rectangle labels.
        CardsPreview(cornerShape = CornerShape.RectangleShape)
    }
}

@Composable
private fun CardsPreview(
    cornerShape: CornerShape = CornerShape.RoundedShape.Default
) {
    // This is true for any RoundedShape subtype, not only the default. Every other shape gets the
    // rectangle labels.
    val isRounded = cornerShape is CornerShape.RoundedShape
    // A medium gap comes before each card. Together with the trailing spacer, this leaves two gaps
    // between the rounded group and the rectangle group.
    Spacer(modifier = Modifier.size(BrivelioTheme.gap.medium))
    // takeIf yields the rounded string ID when isRounded is true and null otherwise, so the elvis
    // operator then picks the rectangle ID.
    BrivelioCard(modifier = Modifier
        .fillMaxWidth()
        .height(120.dp),
        style = BrivelioStyle.Outline,
        shape = cornerShape,
        content = {
            BrivelioText(
                text = stringResource(
                    R.string.CATALOG_OUTLINED_CARD.takeIf { isRounded }
                        ?: R.string.CATALOG_OUTLINED_RECTANGLE_CARD
                ),
                modifier = Modifier.padding(BrivelioTheme.gap.medium)
            )
        })

    Spacer(modifier = Modifier.size(BrivelioTheme.gap.medium))
    // Every card has full width and a fixed 120 dp height. Only the style, shape and label change.
    BrivelioCard(modifier = Modifier
        .fillMaxWidth()
        .height(120.dp),
        style = BrivelioStyle.Base.Solid,
        shape = cornerShape,
        content = {
            BrivelioText(
                text = stringResource(
                    R.string.CATALOG_SOLID_ROUNDED_CARD.takeIf { isRounded }
                        ?: R.string.CATALOG_SOLID_RECTANGLE_CARD
                ),
                modifier = Modifier.padding(BrivelioTheme.gap.medium)
            )
        })

    Spacer(modifier = Modifier.size(BrivelioTheme.gap.medium))
    // Same layout with the SolidWithBorder style and the border labels.
    BrivelioCard(modifier = Modifier
        .fillMaxWidth()
        .height(120.dp),
        style = BrivelioStyle.Base.SolidWithBorder,
        shape = cornerShape,
        content = {
            BrivelioText(
                text = stringResource(
                    R.string.CATALOG_SOLID_ROUNDED_CARD_WITH_BORDER.takeIf { isRounded }
                        ?: R.string.CATALOG_SOLID_RECTANGLE_CARD_WITH_BORDER
                ),
                modifier = Modifier.padding(BrivelioTheme.gap.medium)
            )
        })

    Spacer(modifier = Modifier.size(BrivelioTheme.gap.medium))
    // The Inline style is paired with the elevated card strings.
    BrivelioCard(modifier = Modifier
        .fillMaxWidth()
        .height(120.dp),
        style = BrivelioStyle.Base.Inline,
        shape = cornerShape,
        content = {
            BrivelioText(
                text = stringResource(
                    R.string.CATALOG_SOLID_ROUNDED_CARD_ELEVATED.takeIf { isRounded }
                        ?: R.string.CATALOG_SOLID_RECTANGLE_CARD_ELEVATED
                ),
                modifier = Modifier.padding(BrivelioTheme.gap.medium)
            )
        })
    // A trailing gap after the fourth card keeps the spacing even before the next group or the
    // bottom of the column.
    Spacer(modifier = Modifier.size(BrivelioTheme.gap.medium))
}
