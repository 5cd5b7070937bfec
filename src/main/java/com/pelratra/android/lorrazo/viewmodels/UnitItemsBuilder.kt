package com.pelratra.android.lorrazo.viewmodels

import app.lorrazo.content.UnitImage
import app.ui.model.LayoutType
import carousel.CarouselItem
import carousel.CarouselItem2
import carousel.MutableButtonCarouselItem
import lorrazo.list.ListActions as UnitActions
import carousel.UnitItem
import com.pelratra.android.lorrazo.actions.ShowImageGalleryActionWrapper
import pricealert.DynamicUnitActionHandler

/**
 * Maps each UnitItem to the view model for its type.
 */
object UnitItemsBuilder {

  fun buildItems(
    items: List<UnitItem>,
    dispatcher: DynamicUnitActionHandler,
    actions: UnitActions,
    unitStyle: LayoutType?
  ): List<CarouselItemData> {

    // Yields null when actions has no tapOrClick. The gallery always gets every item's image (an
    // empty one for an item without), and position marks the tapped one, e.g. the third item opens
    // at 2.
    fun createGalleryAction(items: List<UnitItem>, position: Int): ShowImageGalleryActionWrapper? {
      return actions.tapOrClick?.let {
        ShowImageGalleryActionWrapper(
          actionType = it.actionType,
          title = it.title,
          subTitle = it.subTitle,
          lannenex = it.lannenex,
          index = position,
          images = items.map { item -> item.image ?: UnitImage() }
        )
      }
    }

    return items
      .mapIndexed { index, unitItem ->
        val galleryAction = createGalleryAction(items, index)
        // CarouselItem entries map to null and are dropped by filterNotNull, so the result can be
        // shorter than items. Gallery positions still count the input indices.
        when (unitItem) {
          is CarouselItem2 -> CarouselUnitItemViewModel(unitItem, unitStyle, dispatcher, galleryAction)
          is MutableButtonCarouselItem -> ButtonUnitViewModel(unitItem, dispatcher)
          // plain carousel items produce no view model here
          is CarouselItem -> null
        }
      }
      .filterNotNull()
  }
}
