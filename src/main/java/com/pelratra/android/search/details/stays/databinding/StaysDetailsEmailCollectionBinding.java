/*
 * Gives typed access to an email sign-up form: a ConstraintLayout root plus eight child views,
 * namely a button, description, disclaimer, email input, error text, form text, title and
 * signed-up image. inflate inflates the layout and calls bind. bind casts the root, then resolves
 * the eight children by ID in that order and throws NullPointerException naming the first one
 * missing. The root is exposed both through getRoot() and through emailSignUpContainer, and both
 * refer to the same view, so a change made through either one affects the single layout.
 */
package com.pelratra.android.search.details.stays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.appbase.ui.component.KayakTextInputLayout;
import com.pelratra.android.search.details.stays.StaysResourceIds;

public final class StaysDetailsEmailCollectionBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView, not a separate child view.
     */
    @NonNull
    public final ConstraintLayout emailSignUpContainer;

    @NonNull
    public final Button stayEmailSignUpButton;

    @NonNull
    public final MaterialTextView stayEmailSignUpDescription;

    @NonNull
    public final MaterialTextView stayEmailSignUpDisclaimer;

    /**
     * Typed as the app's own text input layout class. A view with this ID of another class fails
     * the cast in bind.
     */
    @NonNull
    public final KayakTextInputLayout stayEmailSignUpEmail;

    @NonNull
    public final MaterialTextView stayEmailSignUpError;

    @NonNull
    public final MaterialTextView stayEmailSignUpFormText;

    @NonNull
    public final MaterialTextView stayEmailSignUpTitle;

    @NonNull
    public final ImageView stayEmailSignedUpImage;

    private StaysDetailsEmailCollectionBinding(@NonNull final ConstraintLayout rootView, @NonNull final ConstraintLayout emailSignUpContainer, @NonNull final Button stayEmailSignUpButton, @NonNull final MaterialTextView stayEmailSignUpDescription, @NonNull final MaterialTextView stayEmailSignUpDisclaimer, @NonNull final KayakTextInputLayout stayEmailSignUpEmail, @NonNull final MaterialTextView stayEmailSignUpError, @NonNull final MaterialTextView stayEmailSignUpFormText, @NonNull final MaterialTextView stayEmailSignUpTitle, @NonNull final ImageView stayEmailSignedUpImage) {
        this.rootView = rootView;
        this.emailSignUpContainer = emailSignUpContainer;
        this.stayEmailSignUpButton = stayEmailSignUpButton;
        this.stayEmailSignUpDescription = stayEmailSignUpDescription;
        this.stayEmailSignUpDisclaimer = stayEmailSignUpDisclaimer;
        this.stayEmailSignUpEmail = stayEmailSignUpEmail;
        this.stayEmailSignUpError = stayEmailSignUpError;
        this.stayEmailSignUpFormText = stayEmailSignUpFormText;
        this.stayEmailSignUpTitle = stayEmailSignUpTitle;
        this.stayEmailSignedUpImage = stayEmailSignedUpImage;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StaysDetailsEmailCollectionBinding inflate(final LayoutInflater inflater) {
        // Inflates with no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StaysDetailsEmailCollectionBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Passing parent lets the inflater build layout params from it. attachToRoot false makes
        // root the form's own root, so bind receives the layout it expects rather than the parent.
        final View root = inflater.inflate(StaysResourceIds.StaysLayoutIds.stays_details_email_collection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StaysDetailsEmailCollectionBinding bind(@NonNull final View rootView) {
        // The root layout doubles as the sign-up container
        final ConstraintLayout emailSignUpContainer = (ConstraintLayout) rootView;

        // The root cast above runs first, so a root of the wrong type throws ClassCastException
        // before any child is checked.
        final Button stayEmailSignUpButton = ViewBindings.findChildViewById(rootView, StaysResourceIds.StaysViewIds.stayEmailSignUpButton);
        if (stayEmailSignUpButton == null) {
            final String missingId = rootView.getResources().getResourceName(StaysResourceIds.StaysViewIds.stayEmailSignUpButton);
            // The message carries the resolved resource name, which points to the exact missing
            // view.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final MaterialTextView stayEmailSignUpDescription = ViewBindings.findChildViewById(rootView, StaysResourceIds.StaysViewIds.stayEmailSignUpDescription);
        if (stayEmailSignUpDescription == null) {
            final String missingId = rootView.getResources().getResourceName(StaysResourceIds.StaysViewIds.stayEmailSignUpDescription);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final MaterialTextView stayEmailSignUpDisclaimer = ViewBindings.findChildViewById(rootView, StaysResourceIds.StaysViewIds.stayEmailSignUpDisclaimer);
        if (stayEmailSignUpDisclaimer == null) {
            final String missingId = rootView.getResources().getResourceName(StaysResourceIds.StaysViewIds.stayEmailSignUpDisclaimer);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The generic result is cast to the declared class at this assignment. A view with this ID
        // of another class therefore throws ClassCastException instead of NullPointerException.
        final KayakTextInputLayout stayEmailSignUpEmail = ViewBindings.findChildViewById(rootView, StaysResourceIds.StaysViewIds.stayEmailSignUpEmail);
        if (stayEmailSignUpEmail == null) {
            final String missingId = rootView.getResources().getResourceName(StaysResourceIds.StaysViewIds.stayEmailSignUpEmail);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Like every lookup here, this must succeed even if the view is hidden at run time.
        // Absence from the layout, not visibility, is what throws.
        final MaterialTextView stayEmailSignUpError = ViewBindings.findChildViewById(rootView, StaysResourceIds.StaysViewIds.stayEmailSignUpError);
        if (stayEmailSignUpError == null) {
            final String missingId = rootView.getResources().getResourceName(StaysResourceIds.StaysViewIds.stayEmailSignUpError);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final MaterialTextView stayEmailSignUpFormText = ViewBindings.findChildViewById(rootView, StaysResourceIds.StaysViewIds.stayEmailSignUpFormText);
        if (stayEmailSignUpFormText == null) {
            final String missingId = rootView.getResources().getResourceName(StaysResourceIds.StaysViewIds.stayEmailSignUpFormText);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final MaterialTextView stayEmailSignUpTitle = ViewBindings.findChildViewById(rootView, StaysResourceIds.StaysViewIds.stayEmailSignUpTitle);
        if (stayEmailSignUpTitle == null) {
            final String missingId = rootView.getResources().getResourceName(StaysResourceIds.StaysViewIds.stayEmailSignUpTitle);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Checked last. If only the image is absent, the seven earlier lookups have already
        // succeeded and the exception names just this view.
        final ImageView stayEmailSignedUpImage = ViewBindings.findChildViewById(rootView, StaysResourceIds.StaysViewIds.stayEmailSignedUpImage);
        if (stayEmailSignedUpImage == null) {
            final String missingId = rootView.getResources().getResourceName(StaysResourceIds.StaysViewIds.stayEmailSignedUpImage);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // rootView is passed twice in effect: once as the root and once as emailSignUpContainer,
        // which is the same object cast at the start of bind.
        return new StaysDetailsEmailCollectionBinding((ConstraintLayout) rootView, emailSignUpContainer, stayEmailSignUpButton, stayEmailSignUpDescription, stayEmailSignUpDisclaimer, stayEmailSignUpEmail, stayEmailSignUpError, stayEmailSignUpFormText, stayEmailSignUpTitle, stayEmailSignedUpImage);
    }
}
