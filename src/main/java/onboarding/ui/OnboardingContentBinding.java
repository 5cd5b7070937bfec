/*
 * Binds the onboarding content layout, a ScrollView root holding a Lottie animation view, a frame
 * with an image, a positive button and title and subtitle text views, into typed final fields. The
 * inflate overloads build the layout and always route through bind, which finds each child by id
 * and fails on the first one absent. The private constructor only receives views that bind has
 * already found, so every public field is non-null once a binding exists.
 */
package onboarding.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.onboarding.OnboardingResources;

/**
 * A view binding for {@code layout/fragment_onboarding_content}.
 */
public final class OnboardingContentBinding implements ViewBinding {
    /**
     * Returned by getRoot typed as ScrollView; bind supplies it by casting the view it is given.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LottieAnimationView animationContainer;

    @NonNull
    public final FrameLayout animationFrameContainer;

    @NonNull
    public final ImageView animationImageView;

    @NonNull
    public final MaterialButton onboardingPositiveButton;

    @NonNull
    public final MaterialTextView subtitle;

    @NonNull
    public final MaterialTextView title;

    @NonNull
    public static OnboardingContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the inflated root carries no container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create matching layout params. Attaching
        // is always deferred to the explicit addView so that bind receives the inflated root
        // rather than the parent. If attachToParent is true, parent must not be null.
        View root = inflater.inflate(OnboardingResources.LayoutIds.fragment_onboarding_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    private OnboardingContentBinding(@NonNull ScrollView rootView,
            @NonNull LottieAnimationView animationContainer,
            @NonNull FrameLayout animationFrameContainer, @NonNull ImageView animationImageView,
            @NonNull MaterialButton onboardingPositiveButton, @NonNull MaterialTextView subtitle,
            @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.animationContainer = animationContainer;
        this.animationFrameContainer = animationFrameContainer;
        this.animationImageView = animationImageView;
        this.onboardingPositiveButton = onboardingPositiveButton;
        this.subtitle = subtitle;
        this.title = title;
    }

    @NonNull
    public static OnboardingContentBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so when a lookup returns null and breaks out, id
        // still holds that view's resource id for the error below. The six checks run in
        // declaration order, so with both title and subtitle absent the error reports subtitle,
        // which is checked first.
        missingId: {
            id = OnboardingResources.ViewIds.animationContainer;
            LottieAnimationView animationContainer = ViewBindings.findChildViewById(rootView, id);
            if (animationContainer == null) {
                break missingId;
            }

            id = OnboardingResources.ViewIds.animationFrameContainer;
            FrameLayout animationFrameContainer = ViewBindings.findChildViewById(rootView, id);
            if (animationFrameContainer == null) {
                break missingId;
            }

            id = OnboardingResources.ViewIds.animationImageView;
            ImageView animationImageView = ViewBindings.findChildViewById(rootView, id);
            if (animationImageView == null) {
                break missingId;
            }

            id = OnboardingResources.ViewIds.onboardingPositiveButton;
            MaterialButton onboardingPositiveButton = ViewBindings.findChildViewById(rootView, id);
            if (onboardingPositiveButton == null) {
                break missingId;
            }

            id = OnboardingResources.ViewIds.subtitle;
            MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = OnboardingResources.ViewIds.title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Only reached when all six lookups succeeded; the cast requires the root passed to
            // bind to be a ScrollView, or a ClassCastException is thrown.
            return new OnboardingContentBinding((ScrollView) rootView, animationContainer,
                    animationFrameContainer, animationImageView, onboardingPositiveButton,
                    subtitle, title);
        }
        // Reached only by a break from the block above, with id set to the missing view's id. It
        // is resolved to a resource name, which the NullPointerException message includes.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
