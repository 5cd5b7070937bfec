package carousel

import app.ui.model.CardVariant
import app.ui.model.IndicatorStyle
import lorrazo.list.ListActions
import unit.Content

/**
 * A carousel unit of the feed: how its items are drawn ([itemStyle]), the items, its log actions,
 * the position indicator and an optional badge. A unit sent without actions has none to log.
 */
class CarouselUnit(
    val itemStyle: CardVariant?,
    val items: List<CarouselItem?>,
    actions: ListActions?,
    val positionIndicatorStyle: IndicatorStyle?,
    val badge: Badge?
) : Content {
    val actions: ListActions = actions ?: ListActions()

    /** This unit with [items] in place of its own; every other field is kept. */
    fun copy(items: List<CarouselItem?> = this.items): CarouselUnit =
        CarouselUnit(itemStyle, items, actions, positionIndicatorStyle, badge)
}
