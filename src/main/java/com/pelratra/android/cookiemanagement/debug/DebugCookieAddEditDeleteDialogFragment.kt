/*
 * Shows a dialog form for a cookie's name and value, backed by a view model built from the cookie
 * passed as a navigation argument. onViewCreated runs setup helpers that do two things: they send
 * user input (spinner choice, typed text, button clicks) to the model, and they make the model's
 * LiveData (errors, loading, save-enabled, content visibility) drive the views. When the model
 * emits refreshListCommand, the dialog asks the cookie-management model to refresh and then
 * dismisses itself. Loading of cookie names starts only after every observer is attached.
 */
package com.pelratra.android.cookiemanagement.debug

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.ComponentDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.pelratra.android.cookiemanagement.CookieManagementViewModel
import com.pelratra.android.cookiemanagement.R
import com.pelratra.android.core.ui.tooling.widget.text.SimpleTextWatcher
import databinding.CookieDebugAddEditBinding
import org.koin.androidx.navigation.koinNavGraphViewModel
import org.koin.core.parameter.parametersOf

internal class DebugCookieAddEditDeleteDialogFragment : DialogFragment() {

    private val args: DebugCookieAddEditDeleteDialogArgs by navArgs()

    // Scoped to this destination's back stack entry so it survives dialog recreation
    private val model by koinNavGraphViewModel<DebugCookieAddEditDeleteViewModel>(
        R.id.debugCookieAddEditDeleteFragment,
    ) {
        // args.cookie is read only when model is first accessed, which happens in onViewCreated,
        // after the navigation arguments are available.
        parametersOf(args.cookie)
    }

    /**
     * Resolved against the cookieManagementFragment graph entry, so any screen scoped to that
     * destination gets this same instance and sees its refreshCommand.
     */
    private val parentModel by koinNavGraphViewModel<CookieManagementViewModel>(
        R.id.cookieManagementFragment,
    )

    private fun setupCancelButton(binding: CookieDebugAddEditBinding) {
        // The state-loss variant does not throw if the fragment state was already saved.
        binding.cancelButton.setOnClickListener { dismissAllowingStateLoss() }
    }

    private fun setupClearButton(binding: CookieDebugAddEditBinding) {
        binding.clearButton.apply {
            setOnClickListener { model.onClearButtonClicked() }
            // Read once at setup and not observed, so later model changes will not update this
            // flag.
            isEnabled = model.getClearEnabled()
        }
    }

    private fun setupCookieName(binding: CookieDebugAddEditBinding) {
        binding.cookieName.apply {
            isEnabled = model.getCookieNameEditable()
            // Each emission rebuilds the adapter and then reselects the model's current name. For
            // example, names [a, b, c] with current name "b" selects index 1. A null name is
            // looked up as "" and usually yields -1, which leaves the selection to the spinner.
            model.cookieNames.observe(viewLifecycleOwner) { names ->
                adapter = ArrayAdapter(
                    binding.root.context,
                    R.layout.settings_cookie_debug_meta_name_item,
                    R.id.cookieName,
                    names.toTypedArray(),
                )
                val index = names.indexOf(model.getCookieName() ?: "")
                if (index >= 0) {
                    setSelection(index)
                }
            }
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // If the adapter is not an ArrayAdapter, the safe cast yields null and the
                    // model receives a null name.
                    model.setCookieName((binding.cookieName.adapter as? ArrayAdapter<*>)?.getItem(position) as String?)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    model.setCookieName(null)
                }
            }
        }
    }

    private fun setupCookieValue(binding: CookieDebugAddEditBinding) {
        binding.cookieValueEditText.apply {
            isEnabled = model.getCookieValueEditable()
            // The initial text is set before the watcher is attached, so restoring the value does
            // not echo back into the model.
            setText(model.getCookieValue() ?: "")
            addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Every change forwards the whole current text, not only the changed
                    // characters.
                    model.setCookieValue(s?.toString())
                }
            })
        }
    }

    private fun setupError(binding: CookieDebugAddEditBinding) {
        model.errorText.observe(viewLifecycleOwner) { binding.errorMessage.setText(it) }
        // Starts hidden so no stale error shows until errorVisible emits.
        binding.errorMessage.visibility = View.GONE
        model.errorVisible.observe(viewLifecycleOwner) {
            binding.errorMessage.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    private fun setupLoading(binding: CookieDebugAddEditBinding) {
        binding.loading.visibility = View.GONE
        model.loadingVisible.observe(viewLifecycleOwner) {
            binding.loading.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    private fun setupRegularContentVisibility(binding: CookieDebugAddEditBinding) {
        binding.apply {
            cookieNameTitle.visibility = View.GONE
            cookieName.visibility = View.GONE
            cookieValue.visibility = View.GONE
        }
        model.regularContentVisible.observe(viewLifecycleOwner) {
            binding.apply {
                val visibility = if (it) View.VISIBLE else View.GONE
                cookieNameTitle.visibility = visibility
                cookieName.visibility = visibility
                cookieValue.visibility = visibility
            }
        }
    }

    private fun setupSaveButton(binding: CookieDebugAddEditBinding) {
        binding.saveButton.apply {
            setOnClickListener { model.onSaveButtonClicked() }
            // Stays disabled until saveEnabled reports otherwise.
            isEnabled = false
        }
        model.saveEnabled.observe(viewLifecycleOwner) { binding.saveButton.isEnabled = it }
    }

    private fun setupTitle(binding: CookieDebugAddEditBinding) {
        binding.dialogTitle.setText(model.getTitleResId())
    }

    /**
     * A plain themed ComponentDialog is used; its content comes from onCreateView.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        ComponentDialog(requireContext(), R.style.ThemeOverlay_Kayak_MaterialAlertDialog)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.settings_cookie_debug_meta_add_edit_delete_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = CookieDebugAddEditBinding.bind(view)
        binding.apply {
            setupTitle(this)
            setupCookieName(this)
            setupCookieValue(this)
            setupClearButton(this)
            setupSaveButton(this)
            setupCancelButton(this)
            setupError(this)
            setupRegularContentVisibility(this)
            setupLoading(this)
        }
        // The parent refresh is triggered before dismissing, so the list below reloads to show the
        // change.
        model.refreshListCommand.observe(viewLifecycleOwner) {
            parentModel.refreshCommand.call()
            dismissAllowingStateLoss()
        }
        // Called last so the cookieNames observer is already registered when the names arrive.
        model.loadCookieNames()
    }
}
