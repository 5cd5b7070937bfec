/*
 * Binds the loading overlay layout: inflate builds it and optionally attaches it, then bind
 * requires the animation view and the loading wheel by ID and throws a NullPointerException naming
 * the first one absent. The root FrameLayout doubles as the networking overlay.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.pelratra.android.explore.ExploreResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingOverlayBinding implements ViewBinding {
    public final LottieAnimationView animationView;
    public final ImageView loadingWheel;
    private final FrameLayout rootView;
    public final FrameLayout networkingOverlay;

    private LoadingOverlayBinding(FrameLayout rootView2, LottieAnimationView animationView2, ImageView loadingWheel2, FrameLayout networkingOverlay2) {
        this.rootView = rootView2;
        this.animationView = animationView2;
        this.loadingWheel = loadingWheel2;
        this.networkingOverlay = networkingOverlay2;
    }

    @Override // viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static LoadingOverlayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoadingOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the overlay root itself; a null parent
        // with attachToParent true would fail at addView.
        View root = inflater.inflate(ExploreResources.layout.explore_map_activity_loading_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoadingOverlayBinding bind(View rootView2) {
        // id tracks the current lookup so the exception names the missing view, which is
        // animationView when both are absent.
        int id = ExploreResources.id.animationView;
        LottieAnimationView animationView2 = (LottieAnimationView) ViewBindings.findChildViewById(rootView2, id);
        if (animationView2 != null) {
            id = ExploreResources.id.loadingWheel;
            ImageView loadingWheel2 = (ImageView) ViewBindings.findChildViewById(rootView2, id);
            if (loadingWheel2 != null) {
                // The same root object is passed twice, so getRoot and networkingOverlay refer to
                // one view; a root that is not a FrameLayout throws ClassCastException.
                return new LoadingOverlayBinding((FrameLayout) rootView2, animationView2, loadingWheel2, (FrameLayout) rootView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
