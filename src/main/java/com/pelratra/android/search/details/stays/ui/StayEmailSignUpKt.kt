/*
 * Binds the email sign-up section of a stays details screen. bindTo fills texts and switches the
 * form between open and signed-up states from a form model, while setup attaches the view model's
 * text watcher and button handler.
 */
package com.pelratra.android.search.details.stays.ui

import android.text.method.LinkMovementMethod
import androidx.core.view.isVisible
import com.pelratra.android.search.details.stays.databinding.StaysDetailsEmailCollectionBinding
import com.pelratra.android.search.details.stays.ui.model.StaysDetailsEmailCollectionViewModel
import com.pelratra.android.search.details.stays.ui.model.StaysDetailsFormModel

fun StaysDetailsEmailCollectionBinding.bindTo(model: StaysDetailsFormModel) {
    stayEmailSignUpTitle.setText(model.title)
    stayEmailSignUpDescription.setText(model.description)
    stayEmailSignUpFormText.setText(model.formText)
    stayEmailSignUpButton.setText(model.buttonText)
    stayEmailSignUpDisclaimer.setText(model.disclaimer)
    stayEmailSignUpError.isVisible = model.isErrorVisible
    // When changes are disabled, the signed-up image shows, the email field is not editable and
    // the button is disabled.
    stayEmailSignedUpImage.isVisible = !model.isChangeEnabled
    stayEmailSignUpEmail.setEditable(model.isChangeEnabled)
    stayEmailSignUpButton.isEnabled = model.isChangeEnabled
}

fun StaysDetailsEmailCollectionBinding.setup(viewModel: StaysDetailsEmailCollectionViewModel?) {
    // Each setup call adds another text watcher, so calling it twice sends each edit to the
    // watcher twice.
    viewModel?.emailCollectionTextWatcher?.let(stayEmailSignUpEmail::addTextChangedListener)
    // With a null view model the button still gets a listener, but a click does nothing.
    stayEmailSignUpButton.setOnClickListener { viewModel?.onClickEmailSignupButton() }
    // Lets links inside the disclaimer text respond to taps.
    stayEmailSignUpDisclaimer.movementMethod = LinkMovementMethod.getInstance()
}
