/*
 * Wraps the inflated map-results screen, holding typed references to its toolbar, map container,
 * results view, empty-state view, location button parts and an optional nested saved-items
 * binding. Callers either inflate through one of the inflate overloads, which end in bind, or call
 * bind on a view they already have. bind looks up each child by ID and builds the holder only when
 * every required child is found. All view fields are final and set once by the private
 * constructor, so the binding reflects the view tree as it was at bind time.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelratra.android.R;
import com.pelratra.android.appbase.ui.component.EmptyExplanationLayout;
import com.pelratra.android.appbase.ui.component.R9Toolbar;
import com.pelratra.android.elvavo.results.list.car.map.redux.CarsMapReduxResultsView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for elvavo_cars_map_redux_fragment. Every listed view except savedItems
 * must be present, and the root must be a CoordinatorLayout.
 */
public final class CarsMapReduxFragmentBinding implements ViewBinding {
    public final FrameLayout actionButtonsLayout;
    public final CardView currentLocationButton;
    public final FrameLayout currentLocationClickable;
    public final EmptyExplanationLayout emptyView;
    public final FrameLayout map;
    public final CarsMapReduxResultsView resultsContainer;
    /**
     * Null when the layout has no savedItems child; otherwise it is a nested binding over that
     * child's own views.
     */
    public final SavedViewBinding savedItems;
    public final R9Toolbar topBar;
    private final CoordinatorLayout rootView;

    /**
     * Inflates without a parent, so the root gets no LayoutParams from a container and is not
     * attached.
     */
    public static CarsMapReduxFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static CarsMapReduxFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflation always passes false for attach, so the parent only supplies LayoutParams.
        // Attaching is done by hand below, which needs a non-null viewGroup whenever
        // attachToParent is true.
        View view = layoutInflater.inflate(R.layout.elvavo_cars_map_redux_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    private CarsMapReduxFragmentBinding(CoordinatorLayout rootView, FrameLayout actionButtonsLayout, CardView currentLocationButton, FrameLayout currentLocationClickable, EmptyExplanationLayout emptyView, FrameLayout map, CarsMapReduxResultsView resultsContainer, SavedViewBinding savedItems, R9Toolbar topBar) {
        this.rootView = rootView;
        this.actionButtonsLayout = actionButtonsLayout;
        this.currentLocationButton = currentLocationButton;
        this.currentLocationClickable = currentLocationClickable;
        this.emptyView = emptyView;
        this.map = map;
        this.resultsContainer = resultsContainer;
        this.savedItems = savedItems;
        this.topBar = topBar;
    }

    /**
     * Each lookup is nested so it runs only after the previous view was found, and id is updated
     * before each required lookup. When one fails, id still holds that view's ID: a missing
     * emptyView, for example, leaves id equal to R.id.emptyView for the message below.
     */
    public static CarsMapReduxFragmentBinding bind(View view) {
        int id = R.id.actionButtonsLayout;
        FrameLayout actionButtonsLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (actionButtonsLayout != null) {
            id = R.id.currentLocationButton;
            CardView currentLocationButton = (CardView) ViewBindings.findChildViewById(view, id);
            if (currentLocationButton != null) {
                id = R.id.currentLocationClickable;
                FrameLayout currentLocationClickable = (FrameLayout) ViewBindings.findChildViewById(view, id);
                if (currentLocationClickable != null) {
                    id = R.id.emptyView;
                    EmptyExplanationLayout emptyView = (EmptyExplanationLayout) ViewBindings.findChildViewById(view, id);
                    if (emptyView != null) {
                        id = R.id.map;
                        FrameLayout map = (FrameLayout) ViewBindings.findChildViewById(view, id);
                        if (map != null) {
                            id = R.id.resultsContainer;
                            CarsMapReduxResultsView resultsContainer = (CarsMapReduxResultsView) ViewBindings.findChildViewById(view, id);
                            if (resultsContainer != null) {
                                // savedItems is optional in this layout
                                View savedItemsView = ViewBindings.findChildViewById(view, R.id.savedItems);
                                // The savedItems lookup does not touch id, so its absence never
                                // reaches the error message.
                                SavedViewBinding savedItems = savedItemsView != null ? SavedViewBinding.bind(savedItemsView) : null;
                                id = R.id.topBar;
                                R9Toolbar topBar = (R9Toolbar) ViewBindings.findChildViewById(view, id);
                                if (topBar != null) {
                                    // The root cast throws ClassCastException if the view passed
                                    // to bind is not a CoordinatorLayout.
                                    return new CarsMapReduxFragmentBinding((CoordinatorLayout) view, actionButtonsLayout, currentLocationButton, currentLocationClickable, emptyView, map, resultsContainer, savedItems, topBar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required lookup returned null; the message turns the remembered ID
        // into its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
