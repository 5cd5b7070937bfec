/*
 * Runs the emergency contact form screen, binding its layout to a view model shared across the
 * emergency contact navigation graph. When the view model's save command fires, the saved contact
 * is passed back as a navigation result and the screen closes. Its error commands open the
 * matching dialogs. The toolbar's back button asks for confirmation only while saving is enabled.
 */
package com.pelratra.android.appbase.profile.travelers.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.pelratra.android.appbase.R
import com.pelratra.android.appbase.databinding.TravelerFormBindingBase
import com.pelratra.android.common.view.tab.BaseFragment
import org.koin.androidx.navigation.koinNavGraphViewModel

class TravelersPwCEmergencyContactFormFragment : BaseFragment() {

    private var _binding: TravelerFormBindingBase? = null
    /**
     * Valid only between onCreateView and onDestroyView; using it outside that window throws,
     * because _binding is null.
     */
    private val binding get() = _binding!!

    // Scoped to the back stack entry of the emergency contact navigation graph
    private val viewModel: EmergencyContactFormViewModel by koinNavGraphViewModel(R.id.travelerEmergencyContactFragment)

    val toolbar: Toolbar
        get() = binding.toolbarFragment.requireViewById(R.id.toolbar)

    override fun isNavigable(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = TravelerFormBindingBase.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy while it stays on the
        // back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the layout's bindings follow the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.model = viewModel
        setupDialogs()
        viewModel.saveCommand.observe(viewLifecycleOwner) { contact ->
            setNavigationResult(contact)
            navigateUp()
        }
        binding.toolbarFragment.requireViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            leaveWithoutSave(it.context)
        }
    }

    private fun leaveWithoutSave(context: Context) {
        // A null or false value counts as nothing to lose, so the screen closes without prompting.
        if (viewModel.isSaveEnabled.value == true) {
            // The dialog is handed to addPendingAction. Discard navigates up, and Cancel only
            // dismisses it.
            addPendingAction {
                AlertDialog.Builder(context)
                    .setMessage(R.string.CONFIRM_DISCARD_CHANGES)
                    .setPositiveButton(R.string.DISCARD) { _, _ -> navigateUp() }
                    .setNegativeButton(R.string.CANCEL, null)
                    .show()
            }
        } else {
            navigateUp()
        }
    }

    private fun setupDialogs() {
        // The `!!` throws if this command emits null.
        viewModel.showExpectedErrorDialogCommand.observe(viewLifecycleOwner) { showExpectedErrorDialog(it!!) }
        viewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner) { showUnexpectedErrorDialog(false) }
        viewModel.showNoInternetDialogCommand.observe(viewLifecycleOwner) { showNoInternetDialog(false) }
    }

}
