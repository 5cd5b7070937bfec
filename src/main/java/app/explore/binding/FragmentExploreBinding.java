/*
 * Gives typed access to the views of the explore fragment layout. inflate builds the layout,
 * optionally attaches it to a parent, and hands the root to bind. bind looks up each required
 * child by ID in a fixed order and wraps the loading child in its own LoadingOverlayBinding. It
 * builds the binding only when every lookup succeeds; otherwise it throws a NullPointerException
 * naming the missing view.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.pelratra.android.appbase.ui.component.R9Toolbar;
import com.pelratra.android.explore.ExploreResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentExploreBinding implements ViewBinding {
    public final FragmentContainerView container;
    public final FragmentContainerView filtersContainer;
    public final View filtersSpacer;
    public final LoadingOverlayBinding loading;
    private final ConstraintLayout rootView;
    public final R9Toolbar toolbar;

    private FragmentExploreBinding(ConstraintLayout rootView2, FragmentContainerView container2, FragmentContainerView filtersContainer2, View filtersSpacer2, LoadingOverlayBinding loading2, R9Toolbar toolbar2) {
        this.rootView = rootView2;
        this.container = container2;
        this.filtersContainer = filtersContainer2;
        this.filtersSpacer = filtersSpacer2;
        this.loading = loading2;
        this.toolbar = toolbar2;
    }

    @Override // viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentExploreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentExploreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the layout's own root rather
        // than the parent, which is the view bind must receive; attaching is then done by hand.
        View root = inflater.inflate(ExploreResources.layout.fragment_explore, parent, false);
        if (attachToParent) {
            // parent must be non-null here; the one-argument overload passes null together with
            // false, so it never reaches this line.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentExploreBinding bind(View rootView2) {
        // id is reassigned before every lookup so that, on failure, it holds the first missing ID;
        // if container and filtersContainer resolve but filtersSpacer does not, the exception
        // names filtersSpacer.
        int id = ExploreResources.id.container;
        FragmentContainerView container2 = (FragmentContainerView) ViewBindings.findChildViewById(rootView2, id);
        if (container2 != null) {
            id = ExploreResources.id.filtersContainer;
            FragmentContainerView filtersContainer2 = (FragmentContainerView) ViewBindings.findChildViewById(rootView2, id);
            if (filtersContainer2 != null) {
                id = ExploreResources.id.filtersSpacer;
                View filtersSpacer2 = ViewBindings.findChildViewById(rootView2, id);
                if (filtersSpacer2 != null) {
                    id = ExploreResources.id.loading;
                    View loading2 = ViewBindings.findChildViewById(rootView2, id);
                    if (loading2 != null) {
                        // Binding the loading child may itself throw if that overlay lacks its own
                        // required views, before the toolbar is checked.
                        LoadingOverlayBinding binding = LoadingOverlayBinding.bind(loading2);
                        id = ExploreResources.id.toolbar;
                        R9Toolbar toolbar2 = (R9Toolbar) ViewBindings.findChildViewById(rootView2, id);
                        if (toolbar2 != null) {
                            // The root is cast to ConstraintLayout, so a root of another type
                            // fails with ClassCastException.
                            return new FragmentExploreBinding((ConstraintLayout) rootView2, container2, filtersContainer2, filtersSpacer2, binding, toolbar2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
