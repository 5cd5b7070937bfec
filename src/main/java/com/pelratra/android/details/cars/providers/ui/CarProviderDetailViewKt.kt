package com.pelratra.android.details.cars.providers.ui

import app.R
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import app.cars.CarDetailFeatureList
import app.cars.CarHighlightedProviderDetailUiState
import app.cars.FeatureDetail
import app.cars.ScoreDetail
import app.cars.ScoreType
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BottomSheetButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioAsyncImage
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioDividerThickness
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioHorizontalDivider
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioHorizontalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioSimpleScrollAbleBottomSheetContent
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import brivelio.icons.BrivelioIcons

/**
 * Entry point for the provider detail sheet. It wraps the detail content in a scrollable bottom
 * sheet with one primary button and hands the two callbacks through unchanged: onCloseClick goes
 * to the header's close icon and onDealButtonClick goes to the sheet button.
 */
@Composable
fun CarProviderDetailBottomSheetView(
    uiState: CarHighlightedProviderDetailUiState,
    onCloseClick: () -> Unit,
    onDealButtonClick: () -> Unit,
) {
    // Read once here and passed as the sheet background. Text and icons inside use the matching
    // elevationOneContent colour, so the two should be changed together.
    val containerColor = BrivelioThemeAccessors.colorScheme.elevationOneSurface
    // The deal button's label and style both come from uiState. Clicking it calls only
    // onDealButtonClick and does not read bookingUrl here.
    BrivelioSimpleScrollAbleBottomSheetContent(
        primaryButton = BottomSheetButton(
            text = uiState.buttonLabel,
            onClick = onDealButtonClick,
            variant = uiState.buttonVariant,
        ),
        backgroundColor = containerColor,
        content = {
            CarProviderDetailView(uiState, onCloseClick)
        },
    )
}

/**
 * Builds the sheet body in two parts. A fixed header row (close icon and provider logo) and a
 * divider come first, then a vertically scrolling column of feature sections.
 */
@Composable
private fun CarProviderDetailView(uiState: CarHighlightedProviderDetailUiState, onCloseClick: () -> Unit) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween with only two children pins the close icon to the start edge and the logo
        // to the end edge. Alignment.Top keeps them top-aligned when the logo's height differs
        // from the icon's.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(BrivelioThemeAccessors.gap.medium),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The click handler sits on the icon itself, so the tappable area is the icon's small
            // size.
            BrivelioIcon(
                painter = BrivelioIcons.Navigation.close,
                modifier = Modifier
                    .size(BrivelioThemeAccessors.iconSizes.small)
                    .clickable(onClick = onCloseClick),
                contentDescription = stringResource(R.string.ACCESSIBILITY_CLOSE_BUTTON),
                tint = BrivelioThemeAccessors.colorScheme.elevationOneContent
            )

            //Provider Logo
            BrivelioAsyncImage(
                model = uiState.providerLogo,
                modifier = Modifier.sizeIn(maxWidth = 65.dp, maxHeight = 30.dp),
                contentScale = ContentScale.FillHeight,
                contentDescription = stringResource(R.string.ACCESSIBILITY_PROVIDER_IMAGE)
            )
        }

        // Sits outside the scrolling column, so it stays under the header while the feature list
        // scrolls.
        BrivelioHorizontalDivider(
            thickness = BrivelioDividerThickness.Medium,
            color = BrivelioThemeAccessors.colorScheme.borderDefault,
        )

        // Only this inner column gets verticalScroll, so the header and divider above never move.
        // Its nested scroll events also go through
        // ProviderItemDefaults.noCollapseNestedScrollConnection.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .nestedScroll(ProviderItemDefaults.noCollapseNestedScrollConnection),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each entry becomes one CarFeatureSection in list order. An empty featureList renders
            // nothing below the header divider.
            uiState.featureList.forEachIndexed { index, feature ->
                CarFeatureSection(
                    heading = feature.heading,
                    scoreDetail = feature.scoreDetail,
                    featureDetailList = feature.featureDetailList,
                )
                // Draws dividers only between sections, never after the last one. For example,
                // four sections have lastIndex 3, so indices 0, 1 and 2 get a divider: three in
                // all.
                if (index < uiState.featureList.lastIndex) {
                    // The top padding separates the divider from the section above. The next
                    // section's own vertical padding supplies the space below it.
                    BrivelioHorizontalDivider(
                        modifier = Modifier.padding(top = BrivelioThemeAccessors.gap.medium),
                        thickness = BrivelioDividerThickness.Medium,
                        color = BrivelioThemeAccessors.colorScheme.borderDefault,
                    )
                }
            }
        }
    }
}

/**
 * Renders the full bottom sheet, including its primary button, with fixed sample data under the
 * theme described by themeItem.
 */
@Composable
private fun CarProviderDetailViewPreview(themeItem: ThemeItem) {
    // The four sample sections cover a section whose items all have icons, sections mixing check
    // and warning icons, and an item with no icon. They also cover POSITIVE and DEFAULT score
    // types, while NEGATIVE is never shown.
    val v = CarHighlightedProviderDetailUiState(
        providerLogo = "https://example.com/logo.png",
        buttonLabel = "Book Now",
        buttonVariant = BrivelioButtonStyle.Solid.Progress,
        bookingUrl = "https://example.com/booking",
        featureList = listOf(
            CarDetailFeatureList(
                heading = "Fuel Policy",
                scoreDetail = ScoreDetail(score = 8.0f, scoreType = ScoreType.POSITIVE, scoreFraction = 0.8f),
                featureDetailList = listOf(
                    FeatureDetail(label = "Unlimited Mileage", iconResId = R.drawable.ic_brivelio_check_alt2),
                    FeatureDetail(label = "Tank Full Return", iconResId = R.drawable.ic_brivelio_check_alt2)
                )
            ),
            CarDetailFeatureList(
                heading = "Insurance Options",
                scoreDetail = ScoreDetail(score = 5.0f, scoreType = ScoreType.DEFAULT, scoreFraction = 0.5f),
                featureDetailList = listOf(
                    FeatureDetail(label = "Collision Insurance Included", iconResId = R.drawable.ic_brivelio_check_alt2),
                    FeatureDetail(label = "Liability Coverage Limited", iconResId = R.drawable.ic_brivelio_warning_alt)
                )
            ),
            CarDetailFeatureList(
                heading = "Cancellation Policy",
                scoreDetail = ScoreDetail(score = 7.0f, scoreType = ScoreType.POSITIVE, scoreFraction = 0.7f),
                featureDetailList = listOf(
                    FeatureDetail(label = "Free Cancellation within 48 hours", iconResId = R.drawable.ic_brivelio_check_alt2),
                    FeatureDetail(label = "Non-refundable after 48 hours", iconResId = R.drawable.ic_brivelio_warning_alt)
                )
            ),
            CarDetailFeatureList(
                heading = "Security Deposit",
                scoreDetail = ScoreDetail(score = 4.0f, scoreType = ScoreType.DEFAULT, scoreFraction = 0.4f),
                featureDetailList = listOf(
                    FeatureDetail(label = "Refundable Security Deposit Required"),
                )
            ),
        )
    )

    BrivelioThemePreview(themeItem) {
        // Calls the public bottom-sheet function rather than CarProviderDetailView, so the preview
        // also shows the deal button built from buttonLabel and buttonVariant. Both callbacks do
        // nothing.
        CarProviderDetailBottomSheetView(
            uiState = v,
            onCloseClick = {},
            onDealButtonClick = {}
        )
    }
}

/**
 * Draws one feature section: a heading row with an optional score, then one row per feature item.
 * Both scoreDetail and featureDetailList may be null, which drops the score group or the item
 * rows.
 */
@Composable
private fun CarFeatureSection(
    heading: String,
    scoreDetail: ScoreDetail?,
    featureDetailList: List<FeatureDetail>?
) {
    Column(
        modifier = Modifier.padding(
            horizontal = BrivelioThemeAccessors.gap.medium,
            vertical = BrivelioThemeAccessors.gap.small,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // SpaceBetween pushes the score group to the end edge, across from the heading. When there
        // is no score, the heading is the only child.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            BrivelioText(
                text = heading,
                color = BrivelioThemeAccessors.colorScheme.elevationOneContent,
                style = BrivelioThemeAccessors.typography.bodyLargeEmphasis,
            )
            // With a null scoreDetail, neither the number nor the pill is drawn.
            if (scoreDetail != null) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Float.toString keeps the decimal part, so a score of 8.0f shows as "8.0".
                    BrivelioText(
                        text = scoreDetail.score.toString(),
                        color = BrivelioThemeAccessors.colorScheme.elevationOneContent,
                        style = BrivelioThemeAccessors.typography.bodyLargeEmphasis,
                    )
                    BrivelioHorizontalSpacer(
                        size = SpacerSize.VerySmall
                    )
                    // An empty Modifier is passed, so the pill's size comes only from
                    // ProviderItemDefaults.
                    ScorePill(scoreDetail, Modifier)
                }
            }
        }
        // Together with the spacer added before each item, the first item sits Tiny plus VerySmall
        // below the heading. Later items are separated by VerySmall alone.
        BrivelioVerticalSpacer(
            size = SpacerSize.Tiny,
        )

        featureDetailList?.forEach {
            BrivelioVerticalSpacer(
                size = SpacerSize.VerySmall
            )
            // spacedBy inserts veryTiny between every pair of children. When an icon is present
            // there are three children (icon, spacer, label), so the icon-to-label gap is veryTiny
            // + VerySmall + veryTiny.
            Row(
                horizontalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.veryTiny),
                verticalAlignment = Alignment.Top,
            ) {
                // When iconResId is null, both the icon and its trailing spacer are skipped, so
                // the label starts at the row's start edge. The accessibility description is
                // formatted with the item's label.
                it.iconResId?.let { iconResId ->
                    BrivelioIcon(
                        painter = painterResource(id = iconResId),
                        modifier = Modifier
                            .size(BrivelioThemeAccessors.iconSizes.base)
                            .padding(top = BrivelioThemeAccessors.gap.tiny),
                        contentDescription = stringResource(
                            id = R.string.ACCESSIBILITY_FEATURE_ICON,
                            it.label
                        ),
                        tint = BrivelioThemeAccessors.colorScheme.backgroundActionDefault
                    )
                    BrivelioHorizontalSpacer(
                        size = SpacerSize.VerySmall
                    )
                }

                // Alignment.Top on the row keeps the icon level with the label's first line when a
                // long label wraps. The icon's top padding of tiny nudges it down to meet the
                // text.
                BrivelioText(
                    text = it.label,
                    color = BrivelioThemeAccessors.colorScheme.elevationOneContent,
                    style = BrivelioThemeAccessors.typography.bodyLarge,
                )
            }
        }
    }
}

/**
 * Draws a horizontal bar of fixed size whose filled part shows the score fraction. Nothing at all
 * is drawn when the fraction is null: no background and no empty track.
 */
@Composable
private fun ScorePill(
    scoreDetail: ScoreDetail,
    modifier: Modifier,
) {
    val fraction = scoreDetail.scoreFraction
    if (fraction != null) {
        // The first colour is the track background and the second fills the bar. This when has no
        // else branch, so as an expression it compiles only while these three cases cover every
        // ScoreType.
        val (pillBg, pillFg) = when (scoreDetail.scoreType) {
            ScoreType.NEGATIVE -> BrivelioThemeAccessors.colorScheme.backgroundAltNegative to BrivelioThemeAccessors.colorScheme.foregroundNegativeDefault
            ScoreType.DEFAULT -> BrivelioThemeAccessors.colorScheme.backgroundAltCallout to BrivelioThemeAccessors.colorScheme.chartFour
            ScoreType.POSITIVE -> BrivelioThemeAccessors.colorScheme.backgroundAltPositive to BrivelioThemeAccessors.colorScheme.foregroundPositiveDefault
        }

        // clip comes before background, so both the track and the fill drawn inside it are cut to
        // the rounded shape.
        val boxModifier = modifier
            .height(ProviderItemDefaults.scorePillHeight)
            .width(ProviderItemDefaults.scorePillWidth)
            .clip(RoundedCornerShape(BrivelioThemeAccessors.cornerRadius.large))
            .background(
                color = pillBg,
            )

        // TopStart anchors the fill at the left edge. For example, a scoreFraction of 0.8f fills
        // 0.8 × scorePillWidth from the start, and the rest of the width shows pillBg. The fill's
        // width is measured within this box's fixed width.
        Box(
            modifier = boxModifier,
            contentAlignment = Alignment.TopStart,
        ) {
            // Filled part of the pill, proportional to the score fraction
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(
                        fraction * ProviderItemDefaults.scorePillWidth,
                    )
                    .background(
                        color = pillFg,
                    )
            )
        }
    }
}
