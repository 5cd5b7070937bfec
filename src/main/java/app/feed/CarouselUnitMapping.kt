/*
 * Picks the view model that renders a carousel unit, based on the content's indicator style, its
 * card variant, the unit's layout and the newFrontDoor flag. Header text, items and both
 * dispatchers are copied from the unit data into the chosen model. Items are filtered by type, so
 * entries of another type are dropped instead of failing the mapping.
 */
package app.feed

import android.content.Context
import app.ui.model.CardVariant
import app.ui.model.IndicatorStyle
import app.ui.model.LayoutType
import carousel.CarouselItemContent
import carousel.CarouselUnit
import carousel.GenericCarouselItem
import carousel.GenericCarouselItemV2
import carousel.toMutable
import com.pelratra.android.lorrazo.compose.HalfImageTileCarouselViewHolder
import com.pelratra.android.lorrazo.compose.IllustrationTileCarouselUnit
import com.pelratra.android.lorrazo.viewmodels.BubblesCarouselUnitViewModel
import com.pelratra.android.lorrazo.viewmodels.CarouselUnitViewModel
import com.pelratra.android.lorrazo.viewmodels.LegacyCarouselUnitViewModel
import com.pelratra.android.lorrazo.viewmodels.UnitViewModel2
import dispatch.ActionDispatcher
import pricealert.DynamicUnitActionHandler
import pricealert.PriceAlertCommand

fun DynamicUnitData.toCarouselUnit(
    context: Context,
    dispatcher: DynamicUnitActionHandler,
    actionDispatcher: ActionDispatcher<PriceAlertCommand>,
    content: CarouselUnit,
    newFrontDoor: Boolean
): UnitViewModel2 {
    // Branches are tested top to bottom and the first match wins. For example, a BUBBLES indicator
    // with CLICK_CARD_CAROUSEL items still yields the bubbles model. Anything unmatched, including
    // every unit when newFrontDoor is false and no earlier branch applies, falls back to the
    // legacy model.
    return when {
        content.positionIndicatorStyle == IndicatorStyle.BUBBLES -> {
            BubblesCarouselUnitViewModel(
                this,
                header = unit?.header,
                content = content,
                dispatcher = dispatcher
            )
        }
        content.itemStyle == CardVariant.CLICK_CARD_CAROUSEL -> {
            // Each item is converted with toMutable and kept only if the result is a
            // CarouselItemContent, so null entries are skipped.
            CarouselUnitViewModel(
                this,
                unitItems = content.items.mapNotNull { it?.toMutable() as? CarouselItemContent },
                label = unit?.header?.content?.label,
                title = unit?.header?.content?.title,
                description = unit?.header?.content?.description,
                linkText = unit?.header?.content?.action?.link?.localizedText,
                actions = content.actions,
                linkClickAction = unit?.header?.content?.action,
                impressionAction = content.actions.impression,
                initialScrollAction = content.actions.initialScroll,
                dispatcher = dispatcher,
                actionDispatcher = actionDispatcher,
                unitStyle = unit?.style,
                badge = content.badge
            )
        }
        // All three conditions must hold. GENERIC_V2 items in any other layout, or with the flag
        // off, reach the legacy branch.
        newFrontDoor && content.itemStyle == CardVariant.GENERIC_V2 && unit?.style == LayoutType.QUARTER_CARD_CAROUSEL -> {
            // A missing header title is passed as an empty string.
            HalfImageTileCarouselViewHolder(
                this,
                title = unit?.header?.content?.title.orEmpty(),
                unitItems = content.items.mapNotNull { it as? GenericCarouselItemV2 },
                dispatcher = dispatcher
            )
        }
        // Unlike the branch above, this one does not check the unit's layout style.
        newFrontDoor && content.itemStyle == CardVariant.GENERIC -> {
            IllustrationTileCarouselUnit(
                this,
                title = unit?.header?.content?.title.orEmpty(),
                unitItems = content.items.mapNotNull { it as? GenericCarouselItem },
                dispatcher = dispatcher
            )
        }
        else ->
            LegacyCarouselUnitViewModel(context, this, unit?.header, content, dispatcher, unit?.style)
    }
}
