/*
 * Base fragment that inflates a data-binding layout, binds the fragment's view model to the
 * layout's viewModel variable, and turns the model's unexpected-error and no-internet commands
 * into dialogs. The binding exists only from onCreateView to onDestroyView, and the observers use
 * viewLifecycleOwner, so they detach together with the view.
 */
package com.pelratra.android.appbase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.errors.UnexpectedErrorDialog

abstract class BaseViewModelFragment<VM: BaseViewModel, B: ViewDataBinding> : BaseFragment() {

    private var _binding: B? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    protected val binding
        get() = _binding!!

    protected abstract val viewModel: VM
    protected abstract val layoutId: Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so that a fragment on the back stack does not keep its destroyed view
        // hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a lifecycle owner, LiveData used in layout expressions would not update the
        // views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(BR.viewModel, viewModel)
        viewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner, unexpectedErrorDialogObserver)
        viewModel.showNoInternetDialogCommand.observe(viewLifecycleOwner, noInternetDialogObserver)
    }

    private val unexpectedErrorDialogObserver = Observer<Unit> {
        // The host activity must be a BaseActivity, or this cast throws.
        UnexpectedErrorDialog.Builder(requireActivity() as BaseActivity)
            .setFinishActivityOnClose(true)
            .showWithPendingAction()
    }

    private val noInternetDialogObserver = Observer<Unit> {
        showNoInternetDialog(true)
    }
}
