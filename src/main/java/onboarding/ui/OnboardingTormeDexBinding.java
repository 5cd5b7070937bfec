/*
 * Binds the fragment_onboarding_push_authorization layout, a FrameLayout root with an image, a
 * negative text call to action, a positive button and a title, into typed final fields. Inflation
 * always ends in bind, which looks up the four children in order and throws on the first absent
 * one. A binding therefore only exists with all four child fields set.
 */
package onboarding.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.onboarding.OnboardingResources;

/**
 * A view binding for {@code layout/fragment_onboarding_push_authorization}.
 */
public final class OnboardingTormeDexBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final MaterialTextView negativeCTA;

    @NonNull
    public final MaterialButton positiveCTA;

    @NonNull
    public final MaterialTextView title;

    @NonNull
    public static OnboardingTormeDexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingTormeDexBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent for layout params but never attaches; addView below does
        // that, so the returned root is the inflated FrameLayout. A true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(OnboardingResources.LayoutIds.fragment_onboarding_push_authorization, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    private OnboardingTormeDexBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView image, @NonNull MaterialTextView negativeCTA,
            @NonNull MaterialButton positiveCTA, @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.image = image;
        this.negativeCTA = negativeCTA;
        this.positiveCTA = positiveCTA;
        this.title = title;
    }

    @NonNull
    public static OnboardingTormeDexBinding bind(@NonNull View rootView) {
        int id;
        // Before each lookup id is set to the view being looked for, so a break leaves id naming
        // that missing view. Order is image, negativeCTA, positiveCTA, title.
        missingId: {
            id = OnboardingResources.ViewIds.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = OnboardingResources.ViewIds.negativeCTA;
            MaterialTextView negativeCTA = ViewBindings.findChildViewById(rootView, id);
            if (negativeCTA == null) {
                break missingId;
            }

            id = OnboardingResources.ViewIds.positiveCTA;
            MaterialButton positiveCTA = ViewBindings.findChildViewById(rootView, id);
            if (positiveCTA == null) {
                break missingId;
            }

            id = OnboardingResources.ViewIds.title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires bind's argument to be a FrameLayout, or a ClassCastException is
            // thrown.
            return new OnboardingTormeDexBinding((FrameLayout) rootView, image, negativeCTA,
                    positiveCTA, title);
        }
        // The resource name of the first missing id goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
