/*
 * Holds typed references to the eight child views of a bottom-sheet layout whose root is a
 * ConstraintLayout. Each inflate overload ends in bind. bind looks the children up by id in a
 * fixed order, nesting one null check inside the next. The first view it cannot find stops the
 * lookup, and that view's resource name is reported in a NullPointerException. When every view is
 * found, they are handed to the private constructor and stored in final fields.
 */
package com.pelratra.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.R;

public final class PriceCheckQuickTipBottomSheetBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which satisfies ViewBinding.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView cancelButton;

    @NonNull
    public final MaterialButton continueButton;

    @NonNull
    public final MaterialTextView description;

    @NonNull
    public final MaterialTextView descriptionOne;

    @NonNull
    public final MaterialTextView descriptionThree;

    @NonNull
    public final MaterialTextView descriptionTwo;

    @NonNull
    public final ImageView illustration;

    @NonNull
    public final MaterialTextView title;

    private PriceCheckQuickTipBottomSheetBinding(@NonNull ConstraintLayout rootView,
                                                 @NonNull MaterialTextView cancelButton, @NonNull MaterialButton continueButton,
                                                 @NonNull MaterialTextView description, @NonNull MaterialTextView descriptionOne,
                                                 @NonNull MaterialTextView descriptionThree, @NonNull MaterialTextView descriptionTwo,
                                                 @NonNull ImageView illustration, @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.continueButton = continueButton;
        this.description = description;
        this.descriptionOne = descriptionOne;
        this.descriptionThree = descriptionThree;
        this.descriptionTwo = descriptionTwo;
        this.illustration = illustration;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PriceCheckQuickTipBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller places the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PriceCheckQuickTipBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent,
                                                               boolean attachToParent) {
        // Always inflates with attach set to false, even when a parent is given. The parent still
        // supplies layout params, and attaching is done separately below.
        View root = inflater.inflate(R.layout.price_check_quick_tip_bottom_sheet, parent, false);
        // A null parent combined with attachToParent true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // The lookup runs whether or not the root was attached.
        return bind(root);
    }

    @NonNull
    public static PriceCheckQuickTipBottomSheetBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id;
        id = R.id.cancelButton;
        // findChildViewById searches below rootView. The cast assumes the layout declares a
        // MaterialTextView under this id; any other type throws a ClassCastException.
        MaterialTextView cancelButton = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
        if (cancelButton != null) {
            id = R.id.continueButton;
            MaterialButton continueButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (continueButton != null) {
                id = R.id.description;
                MaterialTextView description = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                if (description != null) {
                    id = R.id.descriptionOne;
                    MaterialTextView descriptionOne = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                    if (descriptionOne != null) {
                        id = R.id.descriptionThree;
                        MaterialTextView descriptionThree = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                        if (descriptionThree != null) {
                            id = R.id.descriptionTwo;
                            MaterialTextView descriptionTwo = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                            if (descriptionTwo != null) {
                                id = R.id.illustration;
                                ImageView illustration = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (illustration != null) {
                                    id = R.id.title;
                                    MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (title != null) {
                                        // Reached only when all eight lookups succeeded. The root
                                        // must be a ConstraintLayout, or this cast throws.
                                        return new PriceCheckQuickTipBottomSheetBinding((ConstraintLayout) rootView, cancelButton, continueButton, description, descriptionOne, descriptionThree, descriptionTwo, illustration, title);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Each failed check skips the later lookups, so id still holds the first missing view. For
        // example, if cancelButton and continueButton are found but description is not, id is
        // R.id.description and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
