/*
 * Renders car rental provider offers in Compose: an optional highlighted provider card followed by
 * a provider list. CarProvidersView is the entry point and shows CarHighlightedProvider when that
 * state is visible. The card stacks CarProviderInfo (logo and payment type on the left, coloured
 * price on the right), a full-width deal button, an optional rating row and a staggered grid of
 * features. Click callbacks pass down unchanged: the deal button reports the provider's index, and
 * the rating row calls the info callback. The list state is handed to CarProviderList with the
 * same button callback.
 */
package com.pelratra.android.details.cars.providers.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cars.CarHighlightedProviderUiState
import app.cars.CarProvidersUiState
import app.cars.Feature
import app.cars.PriceType
import resources.R
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioAsyncImage
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioCard
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioHorizontalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioWidth
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import brivelio.icons.BrivelioIcons
import androidx.window.core.layout.WindowWidthSizeClass
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle

/**
 * One feature entry: an icon and a label, both in the placeholder colour, with the label capped at
 * two lines so a long label cannot make its grid cell arbitrarily tall.
 */
@Composable
fun CarFeatureItem(feature: Feature) {
    Row(
        modifier = Modifier.padding(vertical = BrivelioThemeAccessors.gap.tiny),
        horizontalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.veryTiny),
        verticalAlignment = Alignment.Top,
    ) {
        BrivelioIcon(
            painter = painterResource(feature.iconResId),
            modifier = Modifier.size(BrivelioThemeAccessors.iconSizes.small),
            tint = BrivelioThemeAccessors.colorScheme.foregroundInputPlaceholder,
        )
        BrivelioText(
            text = feature.label,
            color = BrivelioThemeAccessors.colorScheme.foregroundInputPlaceholder,
            style = BrivelioThemeAccessors.typography.bodySmall,
            maxLines = 2,
        )
    }
}

@Composable
fun CarFeaturesInfo(carFeatures: List<Feature>) {

    // Column count follows the window width class: 2 on compact, 3 on any wider class.
    val columnsCount =
        if (BrivelioThemeAccessors.windowSizeClass.windowWidthSizeClass == WindowWidthSizeClass.COMPACT) 2 else 3

    // The 400 dp cap gives the lazy grid a bounded height, because a lazy layout measured with an
    // unbounded height constraint fails. Features that do not fit within 400 dp scroll inside the
    // grid.
    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Fixed(columnsCount),
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = 400.dp),
        verticalItemSpacing = 0.dp,
        horizontalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.small),
    ) {
        // No key is supplied, so items are identified by their position in carFeatures.
        items(carFeatures) { feature ->
            CarFeatureItem(feature)
        }
    }
}

/**
 * Card for the highlighted offer, laid out in a fixed order: provider info, a small gap, the deal
 * button, a very small gap, the rating row when enabled, then the feature grid.
 */
@Composable
fun CarHighlightedProvider(
    uiState: CarHighlightedProviderUiState,
    onButtonClick: (Int) -> Unit,
    onInfoButtonClick: () -> Unit,
) {
    BrivelioCard(
        style = brivelioCardVariantAllBrands,
    ) {
        Column(
            modifier = Modifier.padding(all = BrivelioThemeAccessors.gap.medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            CarProviderInfo(
                uiState,
            )
            BrivelioVerticalSpacer(SpacerSize.Small)

            DealButton(uiState, onButtonClick)
            BrivelioVerticalSpacer(SpacerSize.VerySmall)

            // The rating row is left out entirely when isRatingInfoVisible is false; the feature
            // grid then follows directly after the button gap.
            if (uiState.isRatingInfoVisible) {
                RatingInfo(
                    uiState = uiState,
                    onInfoButtonClick = onInfoButtonClick,
                )
            }
            CarFeaturesInfo(uiState.carFeatures)
        }
    }
}

@Composable
fun CarProviderInfo(uiState: CarHighlightedProviderUiState) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ProviderInfo(uiState)
        ProviderPriceInfo(uiState)
    }
}

/**
 * Both states are nullable, and a null state simply hides its section; the two callbacks are
 * shared by the card and the list.
 */
@Composable
fun CarProvidersView(
    highlightedProvider: CarHighlightedProviderUiState?,
    carProviders: CarProvidersUiState?,
    onButtonClick: (Int) -> Unit,
    onInfoButtonClick: () -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The card renders only for a non-null state with isVisible set; for example, a null state
        // or isVisible = false leaves this slot empty.
        highlightedProvider
            ?.takeIf { it.isVisible }?.let {
                CarHighlightedProvider(it, onButtonClick, onInfoButtonClick)
            }
        // The list renders only when tabIdOrder has at least one entry; apply makes the state
        // `this` for the call.
        carProviders
            ?.takeIf { it.tabIdOrder.isNotEmpty() }?.apply {
                CarProviderList(this, onButtonClick)
            }
    }
}

/**
 * The test tag embeds the provider index, so index 0 yields "ProviderDealButton0" and tests can
 * target one provider's button. The click sends that same index back to the caller.
 */
@Composable
private fun DealButton(uiState: CarHighlightedProviderUiState, onButtonClick: (Int) -> Unit) {
    with(uiState) {
        BrivelioButton(
            modifier = Modifier.testTag("ProviderDealButton$index"),
            onClick = { onButtonClick(index) },
            text = buttonLabel,
            width = BrivelioWidth.Stretched,
            style = buttonVariant,
        )
    }
}

/**
 * Sample state for the preview; CHEAPEST makes the price render in the positive colour.
 */
private val HIGHLIGHTED_UI_STATE = CarHighlightedProviderUiState(
    isVisible = true,
    providerLogo = "https://cdn.example/logos/provider-logo.png",
    paymentType = "Pay now",
    price = "$25",
    priceType = PriceType.CHEAPEST,
    pricingModelLabel = "per day",
    buttonLabel = "Book",
    buttonVariant = BrivelioButtonStyle.Solid.Progress,
)

/**
 * Previews only the info row inside the theme wrapper, not the whole card.
 */
@Composable
private fun HighlightedProviderComposeViewPreview500(themeItem: ThemeItem) {
    BrivelioThemePreview(themeItem) {
        CarProviderInfo(HIGHLIGHTED_UI_STATE)
    }
}

@Composable
private fun ProviderInfo(uiState: CarHighlightedProviderUiState) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A transparent placeholder leaves the logo area blank while the image loads.
        val logoPainter: Painter = ColorPainter(Color.Transparent)
        BrivelioAsyncImage(
            model = uiState.providerLogo,
            modifier = Modifier.sizeIn(maxWidth = 94.dp, maxHeight = 18.dp),
            contentDescription = stringResource(R.string.ACCESSIBILITY_CAR_PROVIDER_LOGO),
            contentScale = ContentScale.Fit,
            placeholder = logoPainter,
        )

        BrivelioVerticalSpacer(SpacerSize.VerySmall)

        // The payment text takes 60% of the width offered to this column, leaving the rest of the
        // row for the price column.
        BrivelioText(
            text = uiState.paymentType,
            modifier = Modifier.fillMaxWidth(0.6f),
            color = BrivelioThemeAccessors.colorScheme.foregroundNeutralDefault,
            style = BrivelioThemeAccessors.typography.bodySmall,
        )
    }
}

@Composable
private fun ProviderPriceInfo(uiState: CarHighlightedProviderUiState) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End,
    ) {
        // Because the when is used as a value, it must cover every PriceType; a newly added
        // constant will not compile until it is mapped to a colour here.
        val priceColor = when (uiState.priceType) {
            PriceType.MOBILE_RATE ->
                BrivelioThemeAccessors.colorScheme.foregroundSpecialDefault
            PriceType.CHEAPEST ->
                BrivelioThemeAccessors.colorScheme.foregroundPositiveDefault
            PriceType.DEFAULT ->
                BrivelioThemeAccessors.colorScheme.elevationOneContent
        }
        BrivelioText(
            text = uiState.price,
            color = priceColor,
            style = BrivelioThemeAccessors.typography.headerXsmall,
        )
        // The pricing model label reuses the price colour, so "$25" and "per day" always match.
        BrivelioText(
            text = uiState.pricingModelLabel,
            color = priceColor,
            style = BrivelioThemeAccessors.typography.bodySmall,
        )
    }
}

/**
 * The whole row is the click target, and its fixed 44 dp height gives a tall touch area even
 * though the text is small.
 */
@Composable
fun RatingInfo(uiState: CarHighlightedProviderUiState, onInfoButtonClick: () -> Unit) {
    Row(
        modifier = Modifier
            .wrapContentWidth()
            .height(44.dp)
            .clickable(onClick = { onInfoButtonClick() }),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BrivelioText(
            text = uiState.rating,
            modifier = Modifier.background(
                color = BrivelioThemeAccessors.colorScheme.backgroundActionDefault,
                shape = RoundedCornerShape(BrivelioThemeAccessors.gap.tiny),
            ).padding(
                start = BrivelioThemeAccessors.gap.tiny,
                top = BrivelioThemeAccessors.gap.veryTiny,
                end = BrivelioThemeAccessors.gap.tiny,
                bottom = BrivelioThemeAccessors.gap.veryTiny,
            ),
            color = BrivelioThemeAccessors.colorScheme.backgroundActionContent,
            style = BrivelioThemeAccessors.typography.bodySmallEmphasis,
        )
        BrivelioHorizontalSpacer(SpacerSize.VerySmall)
        BrivelioText(
            text = uiState.ratingDescription,
            color = BrivelioThemeAccessors.colorScheme.elevationOneContent,
            style = BrivelioThemeAccessors.typography.bodySmallEmphasis,
        )

        BrivelioHorizontalSpacer(SpacerSize.Tiny)
        // Unlike the feature icons, this icon carries a content description, because it marks the
        // row as an info action.
        BrivelioIcon(
            painter = BrivelioIcons.Utilities.info,
            contentDescription = stringResource(R.string.ACCESSIBILITY_CAR_PROVIDER_RATING_INFO),
            modifier = Modifier.size(BrivelioThemeAccessors.iconSizes.small),
            tint = BrivelioThemeAccessors.colorScheme.elevationOneContent,
        )
    }
}

private val brivelioCardVariantAllBrands: BrivelioStyle
    @Composable
    get() = BrivelioStyle.Custom(
        backgroundColor = BrivelioThemeAccessors.colorScheme.elevationOneSurface,
        contentColor = BrivelioThemeAccessors.colorScheme.elevationOneContent,
    )
