/*
 * Runs a dialog for adding, editing or deleting one cookie: the user picks a cookie name from a
 * spinner, edits its value, and can clear or save. Each setup method binds one part of the layout
 * to CookieModel, which receives the cookie from the navigation arguments. Values read once at
 * setup fix which controls are enabled, while LiveData observers keep the error text, loading
 * indicator, field visibility and save button current. When the model signals a finished change,
 * the dialog tells the parent cookie screen to refresh and closes itself.
 */
package com.pelratra.android.cookiemanagement.meta

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.ComponentDialog
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.pelratra.android.cookiemanagement.CookieManagementViewModel
import com.pelratra.android.cookiemanagement.R
import com.pelratra.android.core.ui.tooling.widget.text.SimpleTextWatcher
import databinding.CookieDebugMetaBinding
import org.koin.androidx.navigation.koinNavGraphViewModel
import org.koin.core.parameter.parametersOf

class MetaCookieAddEditDeleteDialogFragment : DialogFragment() {

    private val args: MetaCookieAddEditDeleteDialogFragmentArgs by navArgs()

    // Both view models are scoped to their navigation back stack entries.
    private val model by koinNavGraphViewModel<CookieModel>(R.id.metaCookieAddEditDeleteFragment, parameters = { parametersOf(args.cookie) })
    private val parentModel by koinNavGraphViewModel<CookieManagementViewModel>(R.id.cookieManagementFragment)

    private fun setupCancelButton(binding: CookieDebugMetaBinding) {
        binding.cancelButton.setOnClickListener { dismissAllowingStateLoss() }
    }

    private fun setupClearButton(binding: CookieDebugMetaBinding) {
        binding.clearButton.setOnClickListener { model.onClearButtonClicked() }
        // clearEnabled is read once here and not observed, so later changes to it do not reach the
        // button.
        binding.clearButton.isEnabled = model.clearEnabled
    }

    private fun setupCookieName(binding: CookieDebugMetaBinding) {
        binding.cookieName.isEnabled = model.cookieNameEditable

        // The adapter is rebuilt on each new name list, and the model's current name is selected
        // again; for names [a, b] and cookieName "b", the index is 1. A missing name gives -1, so
        // no selection is set here.
        model.cookieNames.observe(viewLifecycleOwner) {
            binding.cookieName.adapter = ArrayAdapter(
                binding.root.context,
                R.layout.settings_cookie_debug_meta_name_item,
                R.id.cookieName,
                it.toTypedArray(),
            )

            val selectedIndex = it.indexOf(model.cookieName.orEmpty())
            if (selectedIndex >= 0) {
                binding.cookieName.setSelection(selectedIndex)
            }
        }
        binding.cookieName.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A null is stored when the adapter is not an ArrayAdapter.
                model.cookieName = binding.cookieName.adapter.let { it as? ArrayAdapter<*> }?.getItem(position) as String?
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                model.cookieName = null
            }
        }
    }

    private fun setupCookieValue(binding: CookieDebugMetaBinding) {
        binding.cookieValueEditText.isEnabled = model.cookieValueEditable

        // The text is set before the watcher is attached, so filling the field does not write back
        // into the model.
        binding.cookieValueEditText.setText(model.cookieValue.orEmpty())
        binding.cookieValueEditText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                model.cookieValue = s?.toString()
            }
        })
    }

    private fun setupError(binding: CookieDebugMetaBinding) {
        model.errorText.observe(viewLifecycleOwner) { binding.errorMessage.text = it }
        // The error stays hidden until errorVisible emits a value.
        binding.errorMessage.isVisible = false
        model.errorVisible.observe(viewLifecycleOwner) {
            binding.errorMessage.isVisible = it
        }
    }

    private fun setupLoading(binding: CookieDebugMetaBinding) {
        binding.loading.isVisible = false
        model.loadingVisible.observe(viewLifecycleOwner) {
            binding.loading.isVisible = it
        }
    }

    private fun setupRegularContentVisibility(binding: CookieDebugMetaBinding) {
        // The name and value fields stay hidden until regularContentVisible emits true.
        binding.cookieNameTitle.isVisible = false
        binding.cookieName.isVisible = false
        binding.cookieValue.isVisible = false
        model.regularContentVisible.observe(viewLifecycleOwner) {
            binding.cookieNameTitle.isVisible = it
            binding.cookieName.isVisible = it
            binding.cookieValue.isVisible = it
        }
    }

    private fun setupSaveButton(binding: CookieDebugMetaBinding) {
        binding.saveButton.setOnClickListener { model.onSaveButtonClicked() }
        // Saving stays disabled until saveEnabled emits a value.
        binding.saveButton.isEnabled = false

        model.saveEnabled.observe(viewLifecycleOwner) {
            binding.saveButton.isEnabled = it
        }
    }

    private fun setupTitle(binding: CookieDebugMetaBinding) {
        binding.dialogTitle.setText(model.titleResId)
    }

    /**
     * The dialog only supplies the theme; its content comes from onCreateView.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        ComponentDialog(requireContext(), R.style.ThemeOverlay_Kayak_MaterialAlertDialog)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.settings_cookie_debug_meta_add_edit_delete_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = CookieDebugMetaBinding.bind(view)

        setupTitle(binding)
        setupCookieName(binding)
        setupCookieValue(binding)
        setupClearButton(binding)
        setupSaveButton(binding)
        setupCancelButton(binding)

        setupError(binding)
        setupRegularContentVisibility(binding)
        setupLoading(binding)

        // Dismissing allows state loss because this command can arrive after the fragment's state
        // has been saved.
        model.refreshListCommand.observe(viewLifecycleOwner) {
            parentModel.refreshCommand.call()
            dismissAllowingStateLoss()
        }

        // The names are requested last, so every observer above is already registered when results
        // arrive.
        model.loadCookieNames()
    }
}
