package com.pelratra.android.elvavo.results.list.car.v2

import searchresults.IndexedResult
import searchresults.getCarResult
import searchresults.getResultPosition

import android.view.View

import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.core.util.castContextTo
import com.pelratra.android.databinding.IxmeTraListItemBindingBase
import com.pelratra.android.elvavo.results.list.SavedStatusProvider
import com.pelratra.android.elvavo.results.list.car.CarSearchResultViewModel

class CarSearchResultViewHolder(
    itemView: View,
    private val viewModel: CarSearchResultViewModel
) : ItemViewHolder<IndexedResult>(itemView) {

    private val binding: IxmeTraListItemBindingBase = IxmeTraListItemBindingBase.bind(itemView)

    override fun bind(data: IndexedResult) {
        val carResult = data.getCarResult()
        // This is null when the context is not a SavedStatusProvider, and hasSaved then defaults
        // to false.
        val listener = context.castContextTo(SavedStatusProvider::class.java)
        val currentSearchState = viewModel.currentSearchState
        // Without a search request, binding.model keeps whatever the previous bind set.
        viewModel.request?.let { searchRequest ->
            binding.model = CarResultCardViewModel(
                context = context,
                searchRequest = searchRequest,
                carSearchResult = carResult,
                searchId = currentSearchState.searchId,
                listPosition = absoluteAdapterPosition,
                resultPosition = data.getResultPosition(),
                hasSaved = listener?.hasSaved(carResult.resultId) ?: false,
                feeCurrency = viewModel.currencyCodeOrDefault,
                searchSort = currentSearchState.sort,
                agencyUrl = viewModel.getAgencyLogoPath(carResult)
            )

            binding.apply {
                // Forces the pending bindings to run now, so a reused row does not briefly show
                // the previous result.
                if (hasPendingBindings()) {
                    notifyChange()
                    executePendingBindings()
                }
            }
        }
    }

    /**
     * Does nothing to the model when bind never set one, but the binding is still refreshed.
     */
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
