/*
 * Presents the real-name form through data binding to a RealNameViewModel scoped to the host
 * activity, and reacts to that view model's LiveData events. A save trigger goes through the
 * auto-login gate with three suspend callbacks: one disables the save button on the main
 * dispatcher, one calls updateRealName, and one re-enables the button. On success the entered
 * names go into a RESULT_OK intent and the activity finishes. Either error event re-enables saving
 * and shows a dialog. Bindings exist only between onCreateView and onDestroyView, and the
 * observers use viewLifecycleOwner to match that span.
 */
package com.pelratra.android.profile.account.realname

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.pelratra.android.R
import com.pelratra.android.common.data.user.autologin.AutoLoginGate
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.databinding.ChangeNameActivityBinding
import com.pelratra.android.databinding.ChangeNameFragmentBinding
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class ChangeRealNameFragment : BaseFragment() {

    private var _binding: ChangeNameFragmentBinding? = null
    /**
     * Binding of the names section included in the fragment layout, taken from
     * binding.changeNameNames rather than inflated separately.
     */
    private var _namesBinding: ChangeNameActivityBinding? = null

    /**
     * Throws if read outside the view lifecycle, when the backing fields are null.
     */
    private val binding get() = _binding!!
    private val namesBinding get() = _namesBinding!!

    private val autoLoginGate: AutoLoginGate by inject()
    internal val coroutineDispatchers: CoroutineDispatchers by inject()

    internal lateinit var viewModel: RealNameViewModel

    private fun setResultAndFinish() {
        activity?.run {
            val resultData = Intent()
            // Reads the inputs from the live view, so it must run while the view exists. The
            // observer that calls it is tied to the view lifecycle.
            resultData.putExtra(ChangeRealNameActivity.EXTRA_FIRST_NAME, namesBinding.firstNameInput?.text.toString())
            resultData.putExtra(ChangeRealNameActivity.EXTRA_LAST_NAME, namesBinding.lastNameInput?.text.toString())

            setResult(Activity.RESULT_OK, resultData)
            finish()
        }
    }

    private fun showErrorDialog(@StringRes bodyResId: Int) {
        activity?.let {
            AlertDialog.Builder(it)
                .setTitle(R.string.NAME_CHANGE_ERROR_TITLE)
                .setMessage(bodyResId)
                .setPositiveButton(R.string.OK, null)
                .show()
        }
    }

    private fun subscribeOnViewModelEventsUpdates() {

        viewModel.showExpectedErrorDialog.observe(viewLifecycleOwner) {
            // The pair holds a show flag and a message string resource. Resetting it to (false, 0)
            // before showing the dialog stops the same value from opening the dialog again when it
            // is re-delivered, for example after observers reattach on view recreation.
            if (it != null && it.first) {
                viewModel.showExpectedErrorDialog.value = Pair(false, 0)
                binding.save.isEnabled = true
                showErrorDialog(it.second!!)
            }
        }

        viewModel.showUnexpectedErrorDialog.observe(viewLifecycleOwner) {
            if (it == true) {
                viewModel.showUnexpectedErrorDialog.value = false
                binding.save.isEnabled = true
                showErrorDialog(R.string.UNEXPECTED_ERROR_BODY)
            }
        }

        viewModel.updateRealNameSuccess.observe(viewLifecycleOwner) {
            if (it == true) {
                setResultAndFinish()
            }
        }

        viewModel.updateNamesTriggerEvent.observe(viewLifecycleOwner) {

            autoLoginGate.gateAutoLoginIfNeeded(
                this,
                {
                    withContext(coroutineDispatchers.main) {
                        binding.save.isEnabled = false
                    }
                },
                {
                    viewModel.updateRealName()
                },
                {
                    withContext(coroutineDispatchers.main) {
                        binding.save.isEnabled = true
                    }
                }
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ChangeNameFragmentBinding.inflate(inflater, container, false)
        _namesBinding = binding.changeNameNames
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        _namesBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Activity scope keeps the view model, and any pending event values, across recreation of
        // the fragment view.
        viewModel = ViewModelProvider(requireActivity()).get(RealNameViewModel::class.java)
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        subscribeOnViewModelEventsUpdates()
    }
}
