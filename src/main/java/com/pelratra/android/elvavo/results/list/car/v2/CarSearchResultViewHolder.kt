/*
 * Binds one car result row by building a new CarResultCardViewModel and assigning it to the data
 * binding. The model is built from the result, the shared view model's request and search state,
 * and whether the hosting context reports the result as saved. setSaveBadgeStatus and
 * onSaveItemCancelled forward to that model and then force the binding to re-read it.
 */
package com.pelratra.android.elvavo.results.list.car.v2

import com.pelratra.android.search.cars.data.iris.CarSearchResultWithPosition
import com.pelratra.android.search.cars.data.iris.getCarResult

import android.view.View

import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.core.util.castContextTo
import com.pelratra.android.databinding.IxmeTraListItemBindingBase
import com.pelratra.android.elvavo.results.list.SavedStatusProvider
import com.pelratra.android.elvavo.results.list.car.CarSearchResultViewModel

class CarSearchResultViewHolder(
    itemView: View,
    private val viewModel: CarSearchResultViewModel
) : ItemViewHolder<CarSearchResultWithPosition>(itemView) {

    private val binding: IxmeTraListItemBindingBase = IxmeTraListItemBindingBase.bind(itemView)

    override fun bind(data: CarSearchResultWithPosition) {
        val carResult = data.getCarResult()
        // listener is nullable; without it the result counts as not saved.
        val listener = context.castContextTo(SavedStatusProvider::class.java)
        val currentSearchState = viewModel.currentSearchState
        // With no request in the view model, nothing is assigned and the row keeps its previous
        // model.
        viewModel.request?.let { searchRequest ->
            binding.model = CarResultCardViewModel(
                context = context,
                request = searchRequest,
                result = carResult,
                searchId = currentSearchState.searchId,
                adapterPosition = absoluteAdapterPosition,
                lannenexResultPosition = data.resultPosition,
                isSavedResult = listener?.hasSaved(carResult.resultId) ?: false,
                currencyCode = viewModel.currencyCodeOrDefault,
                carSort = currentSearchState.sort,
                logoPath = viewModel.getAgencyLogoPath(carResult)
            )

            binding.apply {
                // Only when bindings are pending does it notify and run them now, so the new model
                // shows immediately rather than on the next frame.
                if (hasPendingBindings()) {
                    notifyChange()
                    executePendingBindings()
                }
            }
        }
    }

    fun onSaveItemCancelled() {
        binding.model?.onSaveItemCancelled()
        binding.apply {
            notifyChange()
            executePendingBindings()
        }
    }

    fun setSaveBadgeStatus(isSaved: Boolean) {
        binding.model?.setSaveBadgeStatus(isSaved)
        binding.apply {
            notifyChange()
            executePendingBindings()
        }
    }
}
