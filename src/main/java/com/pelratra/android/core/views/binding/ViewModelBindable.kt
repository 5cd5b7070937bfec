package com.pelratra.android.core.views.binding

/**
 * A view that shows a view model of type [VM].
 */
interface ViewModelBindable<VM> {
    fun bind(viewModel: VM)
}
