/*
 * Shows preferred, suggested and avoided hotel chains in three wrapping lists, bound through data
 * binding to a view model shared with the hosting activity, and turns the view model's dialog
 * commands into error dialogs. onCreateView inflates the binding. onViewCreated wires the binding,
 * starts the fetch, sets up the lists and subscribes to the commands. onDestroyView drops the
 * binding, and activity results are passed on to the view model.
 */
package com.pelratra.android.profile.hotelchains

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.databinding.HotelChainsFragmentBinding
import com.pelratra.android.errors.ExpectedErrorDialog
import com.pelratra.android.errors.UnexpectedErrorDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class HotelChainsFragment : BaseFragment() {

    private var _binding: HotelChainsFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    // Scoped to the hosting activity
    private val viewModel: HotelChainsViewModel by viewModel(ownerProducer = { requireActivity() })

    /**
     * Each list gets its own instance because a RecyclerView layout manager can be attached to
     * only one RecyclerView. The settings lay items out left to right, wrapping onto new lines.
     */
    private fun createLayoutManager() = FlexboxLayoutManager(context).also {
        it.flexDirection = FlexDirection.ROW
        it.flexWrap = FlexWrap.WRAP
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = HotelChainsFragmentBinding.inflate(inflater, container, /* attachToParent = */ false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a lifecycle owner, LiveData used in binding expressions would not update the
        // views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // A restored fragment skips the fetch, since the activity-scoped view model keeps its data
        // across recreation.
        if (savedInstanceState == null) {
            viewModel.fetchHotelChains()
        }

        binding.rvPreferredHotelChains.layoutManager = createLayoutManager()
        binding.rvSuggestedHotelChains.layoutManager = createLayoutManager()
        binding.rvAvoidedHotelChains.layoutManager = createLayoutManager()

        // Observers tied to viewLifecycleOwner detach in onDestroyView, so a recreated view does
        // not stack duplicate observers.
        viewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner, unexpectedErrorDialogObserver)
        viewModel.showNoInternetDialogCommand.observe(viewLifecycleOwner, noInternetDialogObserver)
        viewModel.showExpectedErrorDialogCommand.observe(viewLifecycleOwner, showExpectedErrorDialogObserver)
    }

    private val noInternetDialogObserver: Observer<Unit> = Observer {
        showNoInternetDialog(true)
    }

    private val unexpectedErrorDialogObserver: Observer<Unit> = Observer {
        // The cast requires the host to be a BaseActivity. Closing this dialog finishes that
        // activity.
        val activity = requireActivity() as BaseActivity
        UnexpectedErrorDialog.Builder(activity)
            .setFinishActivityOnClose(true)
            .showWithPendingAction()
    }

    /**
     * The Int emitted by the command is passed to ExpectedErrorDialog as its message.
     */
    private val showExpectedErrorDialogObserver: Observer<Int> = Observer {
        ExpectedErrorDialog.withMessage(it)
            .show(requireActivity().supportFragmentManager, "ExpectedErrorDialog.TAG")
    }

}
