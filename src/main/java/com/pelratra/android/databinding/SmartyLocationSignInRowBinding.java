/*
 * Holds typed references to the sign-in row layout: its button, its text and the row container.
 * inflate builds the view tree, adds it to the parent if asked, and hands it to bind. bind looks
 * up the button and then the text, and throws a NullPointerException naming the first one missing.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;

public final class SmartyLocationSignInRowBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button smartySignInButton;
    public final LinearLayout smartySignInLayout;
    public final MaterialTextView smartySignInText;

    public static SmartyLocationSignInRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SmartyLocationSignInRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                                    boolean attachToParent) {
        // Attaching is done by hand after inflation, so a true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(AppResources.LayoutIds.smarty_location_signin_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        // This is the same object as smartySignInLayout, because bind uses the root as the row
        // container.
        return rootView;
    }

    private SmartyLocationSignInRowBinding(LinearLayout rootView, Button smartySignInButton,
                                          LinearLayout smartySignInLayout, MaterialTextView smartySignInText) {
        this.rootView = rootView;
        this.smartySignInButton = smartySignInButton;
        this.smartySignInLayout = smartySignInLayout;
        this.smartySignInText = smartySignInText;
    }

    public static SmartyLocationSignInRowBinding bind(View rootView) {
        int id;
        // The labeled block sends every failed lookup to the same error; id keeps the id of the
        // first missing view, the button being checked before the text.
        missingId: {
            id = AppResources.ViewIds.smarty_sign_in_button;
            Button smartySignInButton = ViewBindings.findChildViewById(rootView, id);
            if (smartySignInButton != null) {
                // The row container is the root itself, not a looked-up child, so it needs no null
                // check; rootView must be a LinearLayout.
                LinearLayout smartySignInLayout = (LinearLayout) rootView;
                id = AppResources.ViewIds.smarty_sign_in_text;
                MaterialTextView smartySignInText = ViewBindings.findChildViewById(rootView, id);
                if (smartySignInText != null) {
                    return new SmartyLocationSignInRowBinding((LinearLayout) rootView, smartySignInButton, smartySignInLayout,
                            smartySignInText);
                }
            }
            break missingId;
        }
        // getResourceName turns the failed id into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
