/*
 * Holds typed references to the views of the gender selection dialog layout: a toolbar, a main
 * radio group with four gender choices, a fallback group with two choices plus its title and
 * explanation, and an OK button. inflate creates the layout and hands the root to bind. bind looks
 * up every child by id, in a fixed order, and fails on the first one that is missing. It builds an
 * instance only when all twelve children are found. Unlike a data binding, this class holds no
 * state and sets nothing on the views.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.R;
import com.pelratra.android.appbase.ui.component.R9Toolbar;

/**
 * Each field is final and set once by the private constructor, which only bind calls, so a binding
 * never holds a null view.
 */
public final class SelectGenderDialogBinding implements ViewBinding {
    @NonNull
    public final TextView fallbackGenderExplanation;
    @NonNull
    public final RadioGroup fallbackGenderRadioGroup;
    @NonNull
    public final TextView fallbackGenderTitle;
    @NonNull
    public final RadioGroup genderRadioGroup;
    @NonNull
    public final TextView okButton;
    @NonNull
    public final RadioButton rbFallbackFemale;
    @NonNull
    public final RadioButton rbFallbackMale;
    @NonNull
    public final RadioButton rbFemale;
    @NonNull
    public final RadioButton rbMale;
    @NonNull
    public final RadioButton rbNonBinary;
    @NonNull
    public final RadioButton rbUndisclosed;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final R9Toolbar toolbar;

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * container.
     */
    @NonNull
    public static SelectGenderDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static SelectGenderDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the returned view is the layout's own root
        // and not the parent. Attaching happens separately below.
        View root = layoutInflater.inflate(R.layout.select_gender_dialog, viewGroup, false);
        // With attachToParent true, viewGroup must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout that bind cast the inflated root to.
        return this.rootView;
    }

    private SelectGenderDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView fallbackGenderExplanation, @NonNull RadioGroup fallbackGenderRadioGroup, @NonNull TextView fallbackGenderTitle, @NonNull RadioGroup genderRadioGroup, @NonNull TextView okButton, @NonNull RadioButton rbFallbackFemale, @NonNull RadioButton rbFallbackMale, @NonNull RadioButton rbFemale, @NonNull RadioButton rbMale, @NonNull RadioButton rbNonBinary, @NonNull RadioButton rbUndisclosed, @NonNull R9Toolbar toolbar) {
        this.rootView = rootView;
        this.fallbackGenderExplanation = fallbackGenderExplanation;
        this.fallbackGenderRadioGroup = fallbackGenderRadioGroup;
        this.fallbackGenderTitle = fallbackGenderTitle;
        this.genderRadioGroup = genderRadioGroup;
        this.okButton = okButton;
        this.rbFallbackFemale = rbFallbackFemale;
        this.rbFallbackMale = rbFallbackMale;
        this.rbFemale = rbFemale;
        this.rbMale = rbMale;
        this.rbNonBinary = rbNonBinary;
        this.rbUndisclosed = rbUndisclosed;
        this.toolbar = toolbar;
    }

    @NonNull
    public static SelectGenderDialogBinding bind(@NonNull View view) {
        // id always holds the id of the lookup in progress. If a lookup fails and the nesting
        // falls through, the throw below names exactly that view.
        int id = R.id.fallbackGenderExplanation;
        // findChildViewById searches below the given root, so view must be the dialog's root or an
        // ancestor of these children.
        TextView fallbackGenderExplanation = (TextView) ViewBindings.findChildViewById(view, id);
        if (fallbackGenderExplanation != null) {
            id = R.id.fallbackGenderRadioGroup;
            RadioGroup fallbackGenderRadioGroup = (RadioGroup) ViewBindings.findChildViewById(view, id);
            if (fallbackGenderRadioGroup != null) {
                id = R.id.fallbackGenderTitle;
                TextView fallbackGenderTitle = (TextView) ViewBindings.findChildViewById(view, id);
                if (fallbackGenderTitle != null) {
                    id = R.id.genderRadioGroup;
                    RadioGroup genderRadioGroup = (RadioGroup) ViewBindings.findChildViewById(view, id);
                    if (genderRadioGroup != null) {
                        id = R.id.okButton;
                        TextView okButton = (TextView) ViewBindings.findChildViewById(view, id);
                        if (okButton != null) {
                            id = R.id.rbFallbackFemale;
                            RadioButton rbFallbackFemale = (RadioButton) ViewBindings.findChildViewById(view, id);
                            if (rbFallbackFemale != null) {
                                id = R.id.rbFallbackMale;
                                RadioButton rbFallbackMale = (RadioButton) ViewBindings.findChildViewById(view, id);
                                if (rbFallbackMale != null) {
                                    id = R.id.rbFemale;
                                    RadioButton rbFemale = (RadioButton) ViewBindings.findChildViewById(view, id);
                                    if (rbFemale != null) {
                                        id = R.id.rbMale;
                                        RadioButton rbMale = (RadioButton) ViewBindings.findChildViewById(view, id);
                                        if (rbMale != null) {
                                            id = R.id.rbNonBinary;
                                            RadioButton rbNonBinary = (RadioButton) ViewBindings.findChildViewById(view, id);
                                            if (rbNonBinary != null) {
                                                id = R.id.rbUndisclosed;
                                                RadioButton rbUndisclosed = (RadioButton) ViewBindings.findChildViewById(view, id);
                                                if (rbUndisclosed != null) {
                                                    id = R.id.toolbar;
                                                    R9Toolbar toolbar = (R9Toolbar) ViewBindings.findChildViewById(view, id);
                                                    if (toolbar != null) {
                                                        // Reached only when all twelve lookups succeed. The
                                                        // root is cast to LinearLayout, so passing a view of
                                                        // another type throws ClassCastException here.
                                                        return new SelectGenderDialogBinding((LinearLayout) view, fallbackGenderExplanation, fallbackGenderRadioGroup, fallbackGenderTitle, genderRadioGroup, okButton, rbFallbackFemale, rbFallbackMale, rbFemale, rbMale, rbNonBinary, rbUndisclosed, toolbar);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if rbMale is absent, id was last set to R.id.rbMale, so the message names
        // that resource. The later lookups never run.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
