/*
 * Adapts a dynamic feed unit into a half-image tile carousel for a data-bound list item. The
 * binding generator names the layout and binding variable. onBind converts each
 * GenericCarouselItemV2 into a HalfImageTileState and pushes the whole state into the view. It
 * then wires tile taps back to the same unitItems list, so the tapped item's action goes to the
 * dispatcher.
 */
package com.pelratra.android.lorrazo.compose

import androidx.databinding.ViewDataBinding
import app.feed.DynamicUnitData
import app.feed.StyleResolver
import app.resources.IrisUrlBuilder
import carousel.GenericCarouselItemV2
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.dynamic.units.BR
import com.pelratra.android.dynamic.units.R
import com.pelratra.android.lorrazo.viewmodels.UnitViewModel2
import pricealert.DynamicUnitActionHandler
import pricealert.HandleDynamicUnitActionData

data class HalfImageTileCarouselViewHolder(
    override val data: DynamicUnitData,
    private val title: String,
    private val unitItems: List<GenericCarouselItemV2>,
    private val dispatcher: DynamicUnitActionHandler,
) : UnitViewModel2 {

    /**
     * A new generator is built on each access, pairing the tile carousel layout with the viewModel
     * binding variable.
     */
    override val bindingGenerator: AdapterItem.BindingGenerator get() = AdapterItem.BindingGenerator(
        R.layout.unit_half_image_tile_carousel,
        BR.viewModel
    )

    override fun onBind(binding: ViewDataBinding?): Boolean {
        // The binding's root must be a HalfImageTileCarouselView. A null binding or a different
        // root type makes this cast throw instead of returning false.
        val halfImageTileCarouselView = binding?.root as HalfImageTileCarouselView
        // A missing image, subtitle, first date or price becomes an empty string. Only the
        // return date (splitStringSuffix) stays null, when fewer than two display dates exist.
        halfImageTileCarouselView.bindNewState(
            HalfImageTileCarouselState(
                items = unitItems.map { unitItem ->
                    HalfImageTileState(
                        imageUrl = unitItem.image.urls.let { StyleResolver.getStyled(it)
                            ?.let { mediaInline ->
                                IrisUrlBuilder.buildAbsoluteUrl(mediaInline)
                            }
                        }.orEmpty(),
                        title = unitItem.localizedTitle.orEmpty(),
                        body = unitItem.localizedText1?.let { StyleResolver.getStyled(it) }?.toString().orEmpty(),
                        splitStringPrefix = unitItem.displayDates?.firstOrNull()?.localizedDate.orEmpty(),
                        splitStringSuffix = unitItem.displayDates?.getOrNull(1)?.localizedDate,
                        postScript = unitItem.displayPrice?.localizedText.orEmpty()
                    )
                },
                title = title
            )
        )
        // pos indexes unitItems directly, so the view's positions must follow the order of the
        // items mapped above. A tile with no tap action does nothing.
        halfImageTileCarouselView.setClickListener { pos ->
            unitItems[pos].actions?.tapOrClick?.action?.let { action ->
                dispatcher.executeAction(HandleDynamicUnitActionData(action))
            }
        }
        return true
    }
}
