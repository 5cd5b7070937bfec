/*
 * Binds the views of the onboarding container layout, a ConstraintLayout root holding a TabLayout,
 * a ViewPager2 and a scrolling LinearLayout, into typed final fields so callers need no repeated
 * lookups. Both inflate overloads build the layout and hand its root to bind, the single place
 * where the child views are found and checked. bind can also be called directly on an already
 * inflated view. The constructor is private, so an instance exists only once every required child
 * has been found.
 */
package onboarding.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pelratra.android.onboarding.OnboardingResources;

/**
 * A view binding for {@code layout/fragment_onboarding_container}.
 */
public final class OnboardingContainerBinding implements ViewBinding {
    /**
     * Exposed through getRoot with its ConstraintLayout type, which bind gets by casting the view
     * it receives.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout dotIndicator;

    @NonNull
    public final ViewPager2 onboardingPager;

    @NonNull
    public final LinearLayout onboardingScrollContainer;

    @NonNull
    public final NestedScrollView onboardingScrollView;

    @NonNull
    public static OnboardingContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater build layout params for that parent
        // without attaching. Attaching is done below, so the returned root is always the inflated
        // view. A true attachToParent needs a non-null parent for addView.
        View root = inflater.inflate(OnboardingResources.LayoutIds.fragment_onboarding_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private OnboardingContainerBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout dotIndicator,
            @NonNull ViewPager2 onboardingPager, @NonNull LinearLayout onboardingScrollContainer,
            @NonNull NestedScrollView onboardingScrollView) {
        this.rootView = rootView;
        this.dotIndicator = dotIndicator;
        this.onboardingPager = onboardingPager;
        this.onboardingScrollContainer = onboardingScrollContainer;
        this.onboardingScrollView = onboardingScrollView;
    }

    @NonNull
    public static OnboardingContainerBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so breaking out of this labeled block leaves id
        // naming the first child not found. Lookups run in field order and stop at the first miss.
        missingId: {
            id = OnboardingResources.ViewIds.dotIndicator;
            TabLayout dotIndicator = ViewBindings.findChildViewById(rootView, id);
            if (dotIndicator == null) {
                break missingId;
            }

            id = OnboardingResources.ViewIds.onboardingPager;
            ViewPager2 onboardingPager = ViewBindings.findChildViewById(rootView, id);
            if (onboardingPager == null) {
                break missingId;
            }

            id = OnboardingResources.ViewIds.onboardingScrollContainer;
            LinearLayout onboardingScrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (onboardingScrollContainer == null) {
                break missingId;
            }

            id = OnboardingResources.ViewIds.onboardingScrollView;
            NestedScrollView onboardingScrollView = ViewBindings.findChildViewById(rootView, id);
            if (onboardingScrollView == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; any other view type throws
            // ClassCastException here.
            return new OnboardingContainerBinding((ConstraintLayout) rootView, dotIndicator,
                    onboardingPager, onboardingScrollContainer, onboardingScrollView);
        }
        // The numeric id is turned into its resource name, so the exception message names the
        // missing view readably.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
