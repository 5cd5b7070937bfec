/*
 * Hosts a screen where the user edits a display name and saves it. Typing is forwarded to
 * ChangeDisplayNameViewModel, which publishes a ChangeDisplayNameUiState flow. The activity
 * renders that state as an input error and an enabled or disabled save button. Saving goes through
 * AutoLoginGate, whose start, success and fail callbacks report back to the view model. The view
 * model's one-shot commands either show an error dialog or close the screen.
 */
package com.pelratra.android.profile.account.displayname

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.pelratra.android.AppResources
import com.pelratra.android.common.data.user.autologin.AutoLoginGate
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.databinding.ChangeDisplayNameBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ChangeDisplayNameActivity : BaseActivity() {

    private val viewModel: ChangeDisplayNameViewModel by viewModel()

    private val autoLoginGate: AutoLoginGate by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: ChangeDisplayNameBinding = ChangeDisplayNameBinding.inflate(layoutInflater, null, false)

        setContentView(binding.root)

        // Collect the UI state only while the activity is at least started
        val uiState = viewModel.uiState
        lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiState.collect {
                    // Destructuring follows the property order of ChangeDisplayNameUiState (input,
                    // showError, canContinue), so reordering those properties would silently swap
                    // the flags; isEnabled is read by name instead.
                    val (_, showError, canContinue) = it
                    if (showError) binding.displayNameInput.setError(AppResources.string.DISPLAY_NAME_ERROR_NAME_INPUT) else binding.displayNameInput.clearError()
                    // Save is clickable only when both flags hold; for example, canContinue true
                    // with isEnabled false keeps it disabled.
                    binding.save.isEnabled = canContinue && it.isEnabled
                }
            }
        }

        viewModel.showUnexpectedErrorDialogCommand.observe(this) {
            showUnexpectedErrorDialog()
        }

        viewModel.finishActivityCommand.observe(this) {
            finish()
        }

        // Seeds the field before the watcher below is attached, so this setText does not report
        // back to onDisplayNameChange; the cursor goes to the end, e.g. index 3 for a
        // three-character name.
        viewModel.uiState.value.input.let {
            binding.displayNameInput.setText(it)
            binding.displayNameInput.setSelection(it.length)
        }

        binding.displayNameInput.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                // no-op
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // no-op
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.onDisplayNameChange(s?.toString().orEmpty())
            }
        })

        binding.save.setOnClickListener {
            autoLoginGate.gateAutoLoginIfNeeded(
                this,
                { viewModel.onAutoLoginGateStart() },
                { viewModel.onAutoLoginGateSuccess() },
                { viewModel.onAutoLoginGateFail() },
            )
        }

        // Keeps the save button above the system bars by turning the bottom system-bar inset into
        // its bottom margin.
        binding.save.setInsets()
    }

    private fun View.setInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, windowInsets ->

            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

            v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = insets.bottom
            }

            WindowInsetsCompat.CONSUMED
        }
    }
}
