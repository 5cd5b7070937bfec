/*
 * Gives typed access to the login/sign-up layout's close buttons, skip buttons and fragment
 * container, without any data binding. inflate creates the login_signup_activity layout and hands
 * its root to bind. bind looks up each required child by id and builds the instance only when all
 * of them are present. Otherwise it throws an exception naming the first id it could not find.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pelratra.android.AppResources;

/**
 * Final, with a private constructor, so bind is the only way to obtain an instance. Every field is
 * therefore checked non-null before construction.
 */
public final class LoginSignupActivityBinding implements ViewBinding {

    /**
     * Private; callers reach it through getRoot. It is the same object as the public parent field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ImageView endCloseButton;

    @NonNull
    public final FrameLayout endCloseButtons;

    @NonNull
    public final MaterialButton endSkipButton;

    @NonNull
    public final FragmentContainerView loginContentLayout;

    /**
     * Not looked up as a child: bind casts the root view itself into this field, so parent and
     * getRoot refer to one view.
     */
    @NonNull
    public final ConstraintLayout parent;

    @NonNull
    public final MaterialButton skipButton;

    @NonNull
    public final FrameLayout startCloseButtons;

    /**
     * Only called from bind, after every child lookup has succeeded.
     */
    private LoginSignupActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton,
            @NonNull ImageView endCloseButton, @NonNull FrameLayout endCloseButtons,
            @NonNull MaterialButton endSkipButton, @NonNull FragmentContainerView loginContentLayout,
            @NonNull ConstraintLayout parent, @NonNull MaterialButton skipButton,
            @NonNull FrameLayout startCloseButtons) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.endCloseButton = endCloseButton;
        this.endCloseButtons = endCloseButtons;
        this.endSkipButton = endSkipButton;
        this.loginContentLayout = loginContentLayout;
        this.parent = parent;
        this.skipButton = skipButton;
        this.startCloseButtons = startCloseButtons;
    }

    @Override

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LoginSignupActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching. The root is sized with no parent layout
        // params and must be attached by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginSignupActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets the parent's layout params apply.
        // Attaching is then done separately by addView, so bind always receives the layout root
        // rather than the parent.
        View root = inflater.inflate(AppResources.LayoutIds.login_signup_activity, parent, false);
        // Passing attachToParent as true requires a non-null parent, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginSignupActivityBinding bind(@NonNull View rootView2) {
        String missingId;
        // i always holds the id of the most recent lookup. If a lookup returns null, the error
        // message after the nested checks can name exactly that id.
        int i = AppResources.ViewIds.closeButton;
        ImageView closeButton2 = (ImageView) ViewBindings.findChildViewById(rootView2, i);
        if (closeButton2 != null) {
            i = AppResources.ViewIds.endCloseButton;
            ImageView endCloseButton2 = (ImageView) ViewBindings.findChildViewById(rootView2, i);
            if (endCloseButton2 != null) {
                i = AppResources.ViewIds.endCloseButtons;
                FrameLayout endCloseButtons2 = (FrameLayout) ViewBindings.findChildViewById(rootView2, i);
                if (endCloseButtons2 != null) {
                    i = AppResources.ViewIds.endSkipButton;
                    MaterialButton endSkipButton2 = (MaterialButton) ViewBindings.findChildViewById(rootView2, i);
                    if (endSkipButton2 != null) {
                        i = AppResources.ViewIds.loginContentLayout;
                        FragmentContainerView loginContentLayout2 = (FragmentContainerView) ViewBindings.findChildViewById(rootView2, i);
                        if (loginContentLayout2 != null) {
                            // A cast rather than a lookup, so no null check is needed. If the root
                            // is not a ConstraintLayout, this line throws a ClassCastException
                            // instead of the missing-view exception.
                            ConstraintLayout parent2 = (ConstraintLayout) rootView2;
                            i = AppResources.ViewIds.skipButton;
                            MaterialButton skipButton2 = (MaterialButton) ViewBindings.findChildViewById(rootView2, i);
                            if (skipButton2 != null) {
                                i = AppResources.ViewIds.startCloseButtons;
                                FrameLayout startCloseButtons2 = (FrameLayout) ViewBindings.findChildViewById(rootView2, i);
                                if (startCloseButtons2 != null) {
                                    // Reached only when every lookup returned a non-null view.
                                    return new LoginSignupActivityBinding((ConstraintLayout) rootView2, closeButton2, endCloseButton2, endCloseButtons2, endSkipButton2, loginContentLayout2, parent2, skipButton2, startCloseButtons2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached as soon as any lookup returns null. For example, if closeButton is found but
        // endCloseButton is not, i still holds the endCloseButton id, and only that one is
        // reported.
        missingId = rootView2.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
