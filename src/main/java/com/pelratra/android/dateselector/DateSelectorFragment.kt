package com.pelratra.android.dateselector

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * A page of the date selector screen, bound to its view model. The view model is handed in by
 * [setViewModel] (the activity does it for every fragment it attaches) or, when the fragment was
 * created with [addViewModelToBundle], read back from its arguments.
 */
abstract class DateSelectorFragment<VM : DateSelectorBaseViewModel, B : ViewDataBinding> : Fragment() {

    /** Set by the subclass when it inflates its layout. */
    protected var bindingHolder: B? = null

    protected val binding: B
        get() = bindingHolder ?: error("The binding is read before the view is created")

    private var viewModelHolder: VM? = null

    val viewModel: VM
        get() = viewModelHolder ?: restoreViewModel().also { viewModelHolder = it }

    @Suppress("UNCHECKED_CAST")
    private fun restoreViewModel(): VM {
        val bundle = requireArguments().getParcelable<DateSelectorFragmentViewModelBundle>(ARG_VIEW_MODEL)
            ?: error("This fragment needs a view model")
        return bundle.fromBundle() as VM
    }

    @Suppress("UNCHECKED_CAST")
    fun setViewModel(viewModel: DateSelectorBaseViewModel) {
        viewModelHolder = viewModel as VM
    }

    /** Keeps the view model in the arguments, so the fragment can be recreated with it. */
    fun addViewModelToBundle(viewModel: VM) {
        viewModelHolder = viewModel
        arguments = (arguments ?: Bundle()).apply { putParcelable(ARG_VIEW_MODEL, viewModel.toBundle()) }
    }

    /** Called when the screen's enter transition has ended. */
    open fun onAnimationEnd() {}

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bindingHolder = null
    }

    private companion object {
        const val ARG_VIEW_MODEL = "DateSelectorFragment.VIEW_MODEL"
    }
}
