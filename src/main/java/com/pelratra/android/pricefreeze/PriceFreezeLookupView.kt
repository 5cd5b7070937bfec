/*
 * Custom ConstraintLayout that inflates the lookup layout into itself and exposes setters so the
 * hosting screen can pass down the view model and a lifecycle owner.
 */
package com.pelratra.android.pricefreeze

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.pelratra.android.databinding.ViewPriceFreezeLookupBinding

class PriceFreezeLookupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewPriceFreezeLookupBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.lifecycleOwner
    }

    /**
     * Without a lifecycle owner, LiveData expressions in the inflated layout do not observe
     * changes.
     */
    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        binding.lifecycleOwner = lifecycleOwner
    }

    fun setViewModel(viewModel: PriceFreezeLookupViewModel) {
        binding.viewModel = viewModel
    }

}
