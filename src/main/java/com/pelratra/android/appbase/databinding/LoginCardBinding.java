/*
 * Wraps the login_card layout for plain view binding, with no variables and no rebinding. inflate
 * builds the tree and hands it to bind, which looks up the label, icon and progress bar under the
 * root and fails fast when any of them is absent.
 */
package com.pelratra.android.appbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.AppResources;

/**
 * Binding for login_card: one sign-in option button (icon, label, progress) on the sign-in screen.
 */
public final class LoginCardBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout cardContainer;

    @NonNull
    public final TextView loginType;

    @NonNull
    public final ImageView loginTypeIcon;

    @NonNull
    public final ProgressBar progress;

    private LoginCardBinding(@NonNull FrameLayout rootView, @NonNull TextView loginType,
            @NonNull ImageView loginTypeIcon, @NonNull ProgressBar progress) {
        this.rootView = rootView;
        // cardContainer is the root itself, not a separate child, so both fields name the same
        // FrameLayout.
        this.cardContainer = rootView;
        this.loginType = loginType;
        this.loginTypeIcon = loginTypeIcon;
        this.progress = progress;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.LayoutIds.login_card, parent, false);
        // Inflated unattached so parent only supplies layout parameters; a null parent with
        // attachToParent true throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginCardBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so when a lookup returns null the exception below
        // names that view; for example, a missing loginTypeIcon leaves id at
        // AppResources.ViewIds.loginTypeIcon.
        int id = AppResources.ViewIds.loginType;
        // findChildViewById searches the subtrees of rootView's children and returns null if none
        // matches or rootView is not a ViewGroup.
        TextView loginType = ViewBindings.findChildViewById(rootView, id);
        if (loginType != null) {
            id = AppResources.ViewIds.loginTypeIcon;
            ImageView loginTypeIcon = ViewBindings.findChildViewById(rootView, id);
            if (loginTypeIcon != null) {
                id = AppResources.ViewIds.progress;
                ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
                if (progress != null) {
                    // The cast assumes the layout's root is a FrameLayout.
                    return new LoginCardBinding((FrameLayout) rootView, loginType, loginTypeIcon, progress);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
