/*
 * A dialog form for adding or editing a regular cookie's name, value, domain, path and expiration.
 * Each text edit goes into RegularCookieAddEditViewModel, and the dialog mirrors that model's
 * LiveData back into the views. The model is built from the cookieInfo navigation argument and
 * stored on the regularCookieAddFragment back stack entry. The parent CookieManagementViewModel is
 * taken from the cookieManagementFragment entry. When the model fires refreshListCommand, the
 * dialog calls the parent's refreshCommand and then dismisses itself.
 */
package com.pelratra.android.cookiemanagement.regular

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.pelratra.android.cookiemanagement.CookieManagementViewModel
import com.pelratra.android.cookiemanagement.R
import com.pelratra.android.core.ui.tooling.widget.text.SimpleTextWatcher
import databinding.RegularCookieAddEditBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Regular cookie add and edit [DialogFragment]
 */
class RegularCookieAddEditDialogFragment : DialogFragment() {

    /**
     * Read lazily, so args.cookieInfo is only used when model is first built inside the parameters
     * lambda.
     */
    private val args by navArgs<RegularCookieAddEditDialogFragmentArgs>()

    // Both view models are scoped to their navigation back stack entries
    private val model: RegularCookieAddEditViewModel by viewModel(
        ownerProducer = { findNavController().getBackStackEntry(R.id.regularCookieAddFragment) },
        parameters = { parametersOf(args.cookieInfo) }
    )
    /**
     * This is the instance stored for the cookieManagementFragment entry, not one owned by this
     * dialog, so its refreshCommand is the one held for that screen.
     */
    private val parentModel: CookieManagementViewModel by viewModel(
        ownerProducer = { findNavController().getBackStackEntry(R.id.cookieManagementFragment) }
    )

    private fun setupCancelButton(binding: RegularCookieAddEditBinding) {
        binding.cancelButton.setOnClickListener { dismissAllowingStateLoss() }
    }

    private fun setupEditableText(binding: RegularCookieAddEditBinding) {

        // Each field is enabled from the model and filled before its watcher is added. Otherwise
        // the initial setText would fire onTextChanged and send the starting value back into the
        // model's setter.
        binding.cookieNameEditText.isEnabled = model.cookieNameEditable
        binding.cookieNameEditText.setText(model.cookieName.orEmpty())
        binding.cookieNameEditText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null CharSequence is passed on as null rather than as an empty string.
                model.setCookieName(s?.toString())
            }
        })

        binding.cookieValueEditText.isEnabled = model.cookieValueEditable
        binding.cookieValueEditText.setText(model.cookieValue.orEmpty())
        binding.cookieValueEditText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                model.setCookieValue(s?.toString())
            }
        })

        binding.cookieDomainEditText.isEnabled = model.cookieDomainEditable
        binding.cookieDomainEditText.setText(model.cookieDomain.orEmpty())
        binding.cookieDomainEditText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                model.setCookieDomain(s?.toString())
            }
        })

        binding.cookiePathEditText.isEnabled = model.cookiePathEditable
        binding.cookiePathEditText.setText(model.cookiePath.orEmpty())
        binding.cookiePathEditText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                model.setCookiePath(s?.toString())
            }
        })
    }

    private fun setupError(binding: RegularCookieAddEditBinding) {
        model.errorText.observe(viewLifecycleOwner) { errorText ->
            binding.errorMessage.text = errorText
        }

        // Hidden until errorVisible delivers a value, so no empty error row shows before the model
        // decides.
        binding.errorMessage.isGone = true
        model.errorVisible.observe(viewLifecycleOwner) { visible ->
            binding.errorMessage.isVisible = visible
        }
    }

    /**
     * The expiration text is written once from the model using this context. Only its visibility
     * follows LiveData afterwards.
     */
    private fun setupExpiration(binding: RegularCookieAddEditBinding, context: Context) {
        // Setup cookie expiration view
        binding.cookieExpirationEditText.setText(model.getCookieExpiration(context))

        binding.cookieExpiration.isGone = true
        model.cookieExpirationVisible.observe(viewLifecycleOwner) {
            binding.cookieExpiration.isVisible = it
        }
    }

    /**
     * All four regular fields start hidden and are always shown or hidden together by the single
     * regularContentVisible value.
     */
    private fun setupRegularContentVisibility(binding: RegularCookieAddEditBinding) {
        binding.cookieName.isGone = true
        binding.cookieValue.isGone = true
        binding.cookieDomain.isGone = true
        binding.cookiePath.isGone = true

        model.regularContentVisible.observe(viewLifecycleOwner) { isVisible ->
            binding.cookieName.isVisible = isVisible
            binding.cookieValue.isVisible = isVisible
            binding.cookieDomain.isVisible = isVisible
            binding.cookiePath.isVisible = isVisible
        }
    }

    private fun setupSaveButton(binding: RegularCookieAddEditBinding) {
        binding.saveButton.setOnClickListener { model.onSaveButtonClicked() }

        // Disabled until saveEnabled emits, so Save cannot be pressed before the model reports
        // that the input is valid.
        binding.saveButton.isEnabled = false
        model.saveEnabled.observe(viewLifecycleOwner) {
            binding.saveButton.isEnabled = it
        }

        // The emitted value is ignored. Each emission asks the parent to refresh its list and then
        // closes the dialog. The state-loss variant still dismisses if the fragment's state was
        // already saved.
        model.refreshListCommand.observe(viewLifecycleOwner) {
            parentModel.refreshCommand.call()
            dismissAllowingStateLoss()
        }
    }

    private fun setupTitle(binding: RegularCookieAddEditBinding) {
        binding.dialogTitle.setText(model.titleResId)
    }

    /**
     * The dialog itself only supplies the theme. Its content comes from the view returned by
     * onCreateView.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        ComponentDialog(requireContext(), R.style.ThemeOverlay_Kayak_MaterialAlertDialog)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.settings_cookie_regular_edit_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = RegularCookieAddEditBinding.bind(view)

        // Every setup step that observes LiveData uses viewLifecycleOwner, so these calls must run
        // here, after the view exists, and observers stop with the view.
        setupTitle(binding)
        setupEditableText(binding)
        setupExpiration(binding, view.context)
        setupSaveButton(binding)
        setupCancelButton(binding)
        setupError(binding)
        setupRegularContentVisibility(binding)
    }
}
