/*
 * View binding for re_login_secondary with the same shape as ReLoginBinding: a FrameLayout root
 * that doubles as buttonContainer and a required loginType TextView.
 */
package com.pelratra.android.appbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.AppResources;

/**
 * Binding for re_login_secondary: a re-login button of the sign-in screen (container and label).
 */
public final class ReLoginSecondaryBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout buttonContainer;

    @NonNull
    public final TextView loginType;

    private ReLoginSecondaryBinding(@NonNull FrameLayout rootView, @NonNull TextView loginType) {
        this.rootView = rootView;
        // Same object as rootView; the layout has no separate container view.
        this.buttonContainer = rootView;
        this.loginType = loginType;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReLoginSecondaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent's layout params apply but the returned view is
        // this layout's root; addView then attaches it if asked, which requires parent to be
        // non-null.
        View root = inflater.inflate(AppResources.LayoutIds.re_login_secondary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReLoginSecondaryBinding bind(@NonNull View rootView) {
        int id = AppResources.ViewIds.loginType;
        TextView loginType = ViewBindings.findChildViewById(rootView, id);
        if (loginType != null) {
            return new ReLoginSecondaryBinding((FrameLayout) rootView, loginType);
        }
        // A missing loginType child throws NullPointerException naming the resource id, rather
        // than returning a half-filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
