/*
 * Shows the add/edit place form, bound to the activity-scoped AddEditPlaceViewModel chosen by the
 * same "add"/"edit" rule the activity uses. The view model drives the screen through command
 * LiveData that this fragment observes: error and no-internet dialogs, and a finish command that
 * closes the activity with RESULT_OK. Activity results forwarded by the host activity go on to the
 * view model.
 */
package com.pelratra.android.profile.places.add

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.databinding.AbstractPlaceAddBinding
import com.pelratra.android.errors.ExpectedErrorDialog
import com.pelratra.android.errors.UnexpectedErrorDialog
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import org.koin.core.qualifier.named

class AddEditPlaceFragment : BaseFragment() {
    companion object {
        const val TAG = "AddEditPlaceFragment.TAG"
    }

    /**
     * The literal must equal AddEditPlaceActivity.KEY_PLACE, or the fragment would ask for a view
     * model under a different qualifier from the activity's.
     */
    private val pageType: String by lazy {
        if (requireActivity().intent.hasExtra(
                "KEY_PLACE"
            )
        ) "edit" else "add"
    }

    private val viewModel by lazy {
        getActivityViewModel<AddEditPlaceViewModel>(qualifier = named(pageType))
    }

    private var _binding: AbstractPlaceAddBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because the backing field is null.
     */
    private val binding: AbstractPlaceAddBinding
        get() = _binding!!

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AbstractPlaceAddBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // Observers are tied to the view lifecycle, so they are removed with the view and not
        // duplicated when it is recreated.
        viewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner, unexpectedErrorDialogObserver)
        viewModel.showNoInternetDialogCommand.observe(viewLifecycleOwner, noInternetDialogObserver)
        viewModel.showExpectedErrorDialogCommand.observe(viewLifecycleOwner, showExpectedErrorDialogObserver)
        viewModel.finishActivityWithResultOkCommand.observe(viewLifecycleOwner, finishActivityWithResultOkObserver)
        // Only on first creation; after recreation the activity-scoped view model already holds
        // the form state, so updateUI is not run again.
        if (savedInstanceState == null) {
            viewModel.updateUI(requireActivity().intent.extras)
        }
    }

    private val noInternetDialogObserver = Observer<Unit> { showNoInternetDialog(true) }

    private val unexpectedErrorDialogObserver = Observer<Unit> {
        val baseActivity = requireActivity() as BaseActivity
        UnexpectedErrorDialog.Builder(baseActivity)
            .setFinishActivityOnClose(true)
            .showWithPendingAction()
    }

    /**
     * The value is a string resource id posted by the view model, such as ADD_PLACES_ERROR.
     */
    private val showExpectedErrorDialogObserver = Observer<Int> { message ->
        ExpectedErrorDialog.withMessage(message).show(requireActivity().supportFragmentManager, "ExpectedErrorDialog.TAG")
    }

    private val finishActivityWithResultOkObserver = Observer<Unit?> {
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }
}
