/*
 * Turns a list of carousel items into display state for an IllustrationTileCarouselView and sends
 * tile taps back to the action handler. onBind maps each GenericCarouselItem to an
 * IllustrationTileState, using empty strings where the title, description or image URL is missing.
 * It then sets a click listener that finds the tapped item by index in the same unitItems list.
 */
package com.pelratra.android.lorrazo.compose

import androidx.databinding.ViewDataBinding
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.dynamic.units.BR
import com.pelratra.android.dynamic.units.R
import com.pelratra.android.lorrazo.viewmodels.UnitViewModel
import app.resources.IrisUrlBuilder.buildAbsoluteUrl
import pricealert.DynamicUnitActionHandler
import pricealert.HandleDynamicUnitActionData
import app.feed.DynamicUnitData
import app.feed.StyleResolver.getStyled
import carousel.GenericCarouselItem

internal class IllustrationTileCarouselUnit(
    override val data: DynamicUnitData,
    override val title: String,
    private val unitItems: List<GenericCarouselItem>,
    private val dispatcher: DynamicUnitActionHandler
) : UnitViewModel {

    /**
     * A new generator is built on each access. It pairs the carousel layout with the viewModel
     * binding variable.
     */
    override val bindingGenerator: AdapterItem.BindingGenerator get() =
        AdapterItem.BindingGenerator(
            R.layout.unit_illustration_tile_carousel,
            BR.viewModel
        )


    override fun onBind(binding: ViewDataBinding?): Boolean {
        // The cast throws if binding is null or if its root is not an
        // IllustrationTileCarouselView, so the layout must give this view type.
        val view = binding?.root as IllustrationTileCarouselView

        view.bindNewState(
            IllustrationTileCarouselState(
                unitItems.map { item ->
                    IllustrationTileState(
                        title = item.localizedTitle.orEmpty(),
                        subtitle = item.details?.localizedDescription.orEmpty(),
                        imageUrl = item.image?.urls
                            ?.getStyled()
                            ?.buildAbsoluteUrl()
                            .orEmpty(),
                    )
                },
                title
            )
        )

        // itemIndex indexes unitItems directly, so tiles must appear in the same order as the
        // mapped list. An index outside the list throws.
        view.setClickListener { itemIndex ->
            val tapOrClick = unitItems[itemIndex].actions?.tapOrClick
            // A tap on an item with no tapOrClick action does nothing.
            if (tapOrClick != null) {
                dispatcher.executeAction(HandleDynamicUnitActionData(tapOrClick))
            }
        }

        return true
    }

}
