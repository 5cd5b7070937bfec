/*
 * Gives typed access to the frame root and the fragment container inside it. inflate defaults to
 * no parent and no attach, and bind checks for the container before building the binding.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelratra.android.AppResources;

/**
 * View binding for the trip stats screen: a frame holding the container its fragment goes in.
 */
public final class ActivityQuameFenBinding implements ViewBinding {
    public final FragmentContainerView fragmentContainer;
    private final FrameLayout rootView;

    public static ActivityQuameFenBinding inflate(LayoutInflater layoutInflater) {
        // With no parent the root gets no layout params until something adds it.
        return inflate(layoutInflater, null, false);
    }

    /**
     * The root is inflated detached and added afterwards when z is true, which needs a non-null
     * viewGroup. The parent's layout params still apply, because viewGroup is passed to the
     * inflater.
     */
    public static ActivityQuameFenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View root = layoutInflater.inflate(AppResources.LayoutIds.activity_quame_fen, viewGroup, false);
        if (z) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private ActivityQuameFenBinding(FrameLayout rootView, FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    public static ActivityQuameFenBinding bind(View view) {
        int id = AppResources.ViewIds.fragmentContainer;
        FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
        // A missing container throws NullPointerException naming its resource, and a root that is
        // not a FrameLayout fails the cast.
        if (fragmentContainerView != null) {
            return new ActivityQuameFenBinding((FrameLayout) view, fragmentContainerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
