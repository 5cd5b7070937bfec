/*
 * Custom FrameLayout that inflates the preferred-stay badge layout into itself and shows a
 * BadgeUiState through data binding.
 */
package com.pelratra.android.elvavo.results.list.hotel.badge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pelratra.android.databinding.PreferredStayBadgeBinding
import com.pelratra.android.elvavo.results.list.hotel.viewmodel.BadgeUiState

class PreferredStayBadge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = PreferredStayBadgeBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Runs pending bindings right away so the views show the new state now, not at the binding's
     * next scheduled pass.
     */
    fun bind(viewModel: BadgeUiState) {
        binding.viewModel = viewModel
        binding.executePendingBindings()
    }
}
