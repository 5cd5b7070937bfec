/*
 * Binds the sign-in content layout, whose root is a FrameLayout, by looking up ten ids in one
 * loop. It throws on the first id that is absent. The views at positions four to eight are roots
 * of included layouts, so each is wrapped by its own binding's bind method rather than cast. That
 * produces nested bindings for the three login cards and the two re-login blocks.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.databinding.LoginCardBinding;
import com.pelratra.android.appbase.databinding.ReLoginBinding;
import com.pelratra.android.appbase.databinding.ReLoginSecondaryBinding;

/**
 * Binding for fragment_regular_login_signup_content: the sign-in screen's picture, heading, the
 * sign-in option buttons (included login cards and re-login buttons) and the terms footer.
 */
public final class FragmentRegularLoginSignupContentBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout mainLoginLayout;

    @NonNull
    public final ImageView loginImage;

    @NonNull
    public final TextView heading;

    @NonNull
    public final TextView subtitle;

    /**
     * A nested binding whose root is the view found under the googleLogin id; its children are
     * reached through this object.
     */
    @NonNull
    public final LoginCardBinding googleLogin;

    @NonNull
    public final LoginCardBinding emailLogin;

    @NonNull
    public final LoginCardBinding naverLogin;

    @NonNull
    public final ReLoginBinding reLogin;

    @NonNull
    public final ReLoginSecondaryBinding reLoginSecondary;

    @NonNull
    public final TextView signupFooterText;

    private FragmentRegularLoginSignupContentBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout mainLoginLayout,
            @NonNull ImageView loginImage, @NonNull TextView heading, @NonNull TextView subtitle,
            @NonNull LoginCardBinding googleLogin, @NonNull LoginCardBinding emailLogin, @NonNull LoginCardBinding naverLogin,
            @NonNull ReLoginBinding reLogin, @NonNull ReLoginSecondaryBinding reLoginSecondary, @NonNull TextView signupFooterText) {
        this.rootView = rootView;
        this.mainLoginLayout = mainLoginLayout;
        this.loginImage = loginImage;
        this.heading = heading;
        this.subtitle = subtitle;
        this.googleLogin = googleLogin;
        this.emailLogin = emailLogin;
        this.naverLogin = naverLogin;
        this.reLogin = reLogin;
        this.reLoginSecondary = reLoginSecondary;
        this.signupFooterText = signupFooterText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRegularLoginSignupContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.LayoutIds.fragment_regular_login_signup_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRegularLoginSignupContentBinding bind(@NonNull View rootView) {
        // The order here is a contract with the casts below: views[k] is always the view for
        // ids[k]. Reordering one side without the other casts or binds the wrong view.
        int[] ids = {
            AppResources.ViewIds.mainLoginLayout, AppResources.ViewIds.loginImage, AppResources.ViewIds.heading,
            AppResources.ViewIds.subtitle, AppResources.ViewIds.googleLogin, AppResources.ViewIds.emailLogin,
            AppResources.ViewIds.naverLogin, AppResources.ViewIds.reLogin, AppResources.ViewIds.reLoginSecondary,
            AppResources.ViewIds.signupFooterText,
        };
        View[] views = new View[ids.length];
        // Stops at the first null. Example: if heading is absent, the loop throws at i = 2, and
        // subtitle and the later ids are never checked.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // Casts throw ClassCastException if a view is not the expected type. The nested bind calls
        // then check the children of each included layout and can fail with their own missing-view
        // error, even after all ten top-level ids were found.
        return new FragmentRegularLoginSignupContentBinding((FrameLayout) rootView, (LinearLayout) views[0],
                (ImageView) views[1], (TextView) views[2], (TextView) views[3],
                LoginCardBinding.bind(views[4]), LoginCardBinding.bind(views[5]), LoginCardBinding.bind(views[6]),
                ReLoginBinding.bind(views[7]), ReLoginSecondaryBinding.bind(views[8]), (TextView) views[9]);
    }
}
