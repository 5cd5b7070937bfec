/*
 * Renders a horizontal carousel of click items, with an optional title above and a footnote below.
 * CarouselClickCompose works out whether the width class is compact and passes that, the shared
 * list state and the callbacks to CarouselItem, which sizes each card as a fraction of the row
 * width. Each card collects its own state flow and reports clicks with its index. An effect
 * watches whether the list can still scroll forward and reports the first visible index once it
 * cannot.
 */
package com.pelratra.android.lorrazo.compose

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.lorrazo.state.ClicksState
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioSameHeightLazyRow
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.dynamic.units.R
import androidx.window.core.layout.WindowWidthSizeClass

/**
 * Share of the row width each card fills on compact widths: a 400dp row gives 320dp cards.
 */
private const val PHONE_WIDTH_FRACTION = 0.80f
/**
 * Used for every width class other than compact: at 0.45 each, two cards take 0.90 of the row
 * before spacing.
 */
private const val TABLET_WIDTH_FRACTION = 0.45f

@Composable
fun CarouselClickCompose(
        carouselState: ClicksState.ClicksUiState,
        callbacks: CarouselClickCallbacks = CarouselClickCallbacks(),
        listState: LazyListState = rememberLazyListState(),
        context: Context = LocalContext.current
) {
  // True only for COMPACT, so MEDIUM and EXPANDED both get the tablet fraction.
  val isPhone by
      rememberUpdatedState(
          BrivelioThemeAccessors.windowSizeClass.windowWidthSizeClass == WindowWidthSizeClass.COMPACT)
  Column(modifier = Modifier.fillMaxWidth()) {
    CarouselClickTitle(carouselState)
    CarouselItem(
        isPhone,
        carouselState,
        listState,
        context,
        callbacks,
    )
    BrivelioText(
        text = stringResource(R.string.CAROUSEL_CLICKS_FOOTNOTE),
        style = BrivelioThemeAccessors.typography.labelSmallEmphasis,
        color = BrivelioThemeAccessors.colorScheme.elevationAppContent,
        modifier =
            Modifier.padding(
                top = BrivelioThemeAccessors.gap.medium,
                start = BrivelioThemeAccessors.layout.responsiveMargin))
    // Reports the first visible index once the carousel can no longer scroll forward.
    LaunchedEffect(listState.canScrollForward) {
      // The key is canScrollForward, so the effect reruns on each change of that value and reports
      // only when it turns false. It also reports on first composition if the list starts
      // unscrollable, including when there are no items and no row is drawn.
      val canScroll = listState.canScrollForward
      // When onScrollListener is null, nothing is reported.
      if (!canScroll) callbacks.onScrollListener?.invoke(listState.firstVisibleItemIndex)
    }
  }
}

@Composable
private fun CarouselClickTitle(carouselState: ClicksState.ClicksUiState) {
  Row(modifier = Modifier.fillMaxWidth()) {
    // When the title is hidden, the Row stays in the layout but has no children, so it adds no
    // height.
    if (carouselState.isTitleVisible) {
      BrivelioText(
          text = carouselState.title,
          color = BrivelioThemeAccessors.colorScheme.elevationAppContent,
          style = BrivelioThemeAccessors.typography.headerSmall,
          modifier =
              Modifier.padding(
                  bottom = BrivelioThemeAccessors.gap.small,
                  start = BrivelioThemeAccessors.layout.responsiveMargin,
                  end = BrivelioThemeAccessors.layout.responsiveMargin))
    }
  }
}

@Composable
private fun CarouselItem(
    isPhone: Boolean,
    carouselState: ClicksState.ClicksUiState,
    listState: LazyListState,
    context: Context,
    callbacks: CarouselClickCallbacks
) {
  val widthFraction =
      if (isPhone) {
        PHONE_WIDTH_FRACTION
      } else {
        TABLET_WIDTH_FRACTION
      }
  // With no items, only the title and footnote are shown.
  if (carouselState.items.isNotEmpty()) {
    BrivelioSameHeightLazyRow(
        modifier = Modifier.fillMaxWidth(),
        state = listState,
        contentPadding =
            PaddingValues(
                horizontal = BrivelioThemeAccessors.gap.medium,
            ),
        horizontalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.small),
        rowItems = carouselState.items) { index, item ->
          val uiState by item.uiState.collectAsStateWithLifecycle()
          // The index passed to onItemClick is the card's position in carouselState.items, and the
          // context comes from the caller.
          ClicksCarouselItem(
              modifier =
                  Modifier.clickable { callbacks.onItemClick.invoke(context, index) }
                      .fillParentMaxWidth(widthFraction)
                      .fillMaxHeight(),
              carouselState = uiState,
              onContinueSearchClick = callbacks.onContinueSearchClick)
        }
  }
}

/** Preview of [CarouselClickCompose] in the Brivelio theme. */
@Composable
private fun CarouselClickComposePreview(item: ThemeItem) {
  // Uses the default callbacks and a freshly remembered list state, so clicks and scroll reports
  // do nothing here.
  BrivelioThemePreview(item) { CarouselClickCompose(carouselState = getPreviewUiState()) }
}
