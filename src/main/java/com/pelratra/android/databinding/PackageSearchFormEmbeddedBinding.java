/*
 * Binds the views of the embedded package search form by ID, so callers can fill in the form and
 * react to it without doing their own lookups. A caller either inflates the layout through
 * inflate, which hands the new tree to bind, or passes an already inflated tree straight to bind.
 * bind looks up fifteen views in a fixed order and builds the binding only when every one is
 * found. The first missing view stops the lookups with an exception that names its resource. Each
 * view reference is final and is set once in the private constructor.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.R;

/**
 * View binding for package_search_form_embedded, the package search form embedded in the front
 * door: origin, destination, dates, traveller options, the error line and the search button.
 */
public final class PackageSearchFormEmbeddedBinding implements ViewBinding {
    /**
     * Root of the inflated tree. bind casts it to ConstraintLayout, so a layout with another root
     * type fails there with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView searchFormError;
    @NonNull
    public final TextView travellerOptions;
    @NonNull
    public final LinearLayout originLayout;
    @NonNull
    public final TextView origin;
    @NonNull
    public final TextView originSecondary;
    @NonNull
    public final LinearLayout destinationLayout;
    @NonNull
    public final TextView destination;
    @NonNull
    public final TextView destinationSecondary;
    @NonNull
    public final LinearLayout dates;
    @NonNull
    public final TextView departureDate;
    @NonNull
    public final TextView departureDayOfWeek;
    @NonNull
    public final TextView returnDate;
    @NonNull
    public final TextView returnDayOfWeek;
    @NonNull
    public final Button startSearch;
    /**
     * Typed as a plain View, so a view of any class with this ID satisfies bind.
     */
    @NonNull
    public final View transitionTarget;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private PackageSearchFormEmbeddedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView searchFormError, @NonNull TextView travellerOptions, @NonNull LinearLayout originLayout, @NonNull TextView origin, @NonNull TextView originSecondary, @NonNull LinearLayout destinationLayout, @NonNull TextView destination, @NonNull TextView destinationSecondary, @NonNull LinearLayout dates, @NonNull TextView departureDate, @NonNull TextView departureDayOfWeek, @NonNull TextView returnDate, @NonNull TextView returnDayOfWeek, @NonNull Button startSearch, @NonNull View transitionTarget) {
        this.rootView = rootView;
        this.searchFormError = searchFormError;
        this.travellerOptions = travellerOptions;
        this.originLayout = originLayout;
        this.origin = origin;
        this.originSecondary = originSecondary;
        this.destinationLayout = destinationLayout;
        this.destination = destination;
        this.destinationSecondary = destinationSecondary;
        this.dates = dates;
        this.departureDate = departureDate;
        this.departureDayOfWeek = departureDayOfWeek;
        this.returnDate = returnDate;
        this.returnDayOfWeek = returnDayOfWeek;
        this.startSearch = startSearch;
        this.transitionTarget = transitionTarget;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PackageSearchFormEmbeddedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false even when attaching, because LayoutInflater would
        // otherwise return the parent rather than the new view, and bind needs the form's own
        // root.
        View root = inflater.inflate(R.layout.package_search_form_embedded, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns a binding whose fields are all non-null, or throws. It never returns a partial
     * binding.
     */
    @NonNull
    public static PackageSearchFormEmbeddedBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so a missing one is named in the error below.
        int id;
        // Each lookup sets id before searching, so when a lookup returns null the break leaves id
        // naming that view. For example, if origin is absent, the four views before it are found,
        // id is R.id.origin, and the exception names the origin resource.
        missingId: {
            id = R.id.searchFormError;
            // findChildViewById returns null when no descendant has the ID. The declared TextView
            // type is checked only at this assignment, where a view of another class would throw
            // ClassCastException.
            TextView searchFormError = ViewBindings.findChildViewById(rootView, id);
            if (searchFormError == null) {
                break missingId;
            }
            id = R.id.travellerOptions;
            TextView travellerOptions = ViewBindings.findChildViewById(rootView, id);
            if (travellerOptions == null) {
                break missingId;
            }
            id = R.id.originLayout;
            LinearLayout originLayout = ViewBindings.findChildViewById(rootView, id);
            if (originLayout == null) {
                break missingId;
            }
            id = R.id.origin;
            TextView origin = ViewBindings.findChildViewById(rootView, id);
            if (origin == null) {
                break missingId;
            }
            id = R.id.originSecondary;
            TextView originSecondary = ViewBindings.findChildViewById(rootView, id);
            if (originSecondary == null) {
                break missingId;
            }
            id = R.id.destinationLayout;
            LinearLayout destinationLayout = ViewBindings.findChildViewById(rootView, id);
            if (destinationLayout == null) {
                break missingId;
            }
            id = R.id.destination;
            TextView destination = ViewBindings.findChildViewById(rootView, id);
            if (destination == null) {
                break missingId;
            }
            id = R.id.destinationSecondary;
            TextView destinationSecondary = ViewBindings.findChildViewById(rootView, id);
            if (destinationSecondary == null) {
                break missingId;
            }
            id = R.id.dates;
            LinearLayout dates = ViewBindings.findChildViewById(rootView, id);
            if (dates == null) {
                break missingId;
            }
            id = R.id.departureDate;
            TextView departureDate = ViewBindings.findChildViewById(rootView, id);
            if (departureDate == null) {
                break missingId;
            }
            id = R.id.departureDayOfWeek;
            TextView departureDayOfWeek = ViewBindings.findChildViewById(rootView, id);
            if (departureDayOfWeek == null) {
                break missingId;
            }
            id = R.id.returnDate;
            TextView returnDate = ViewBindings.findChildViewById(rootView, id);
            if (returnDate == null) {
                break missingId;
            }
            id = R.id.returnDayOfWeek;
            TextView returnDayOfWeek = ViewBindings.findChildViewById(rootView, id);
            if (returnDayOfWeek == null) {
                break missingId;
            }
            id = R.id.startSearch;
            Button startSearch = ViewBindings.findChildViewById(rootView, id);
            if (startSearch == null) {
                break missingId;
            }
            id = R.id.transitionTarget;
            View transitionTarget = ViewBindings.findChildViewById(rootView, id);
            if (transitionTarget == null) {
                break missingId;
            }
            // Reached only when all fifteen lookups succeeded.
            return new PackageSearchFormEmbeddedBinding((ConstraintLayout) rootView, searchFormError, travellerOptions, originLayout, origin, originSecondary, destinationLayout, destination, destinationSecondary, dates, departureDate, departureDayOfWeek, returnDate, returnDayOfWeek, startSearch, transitionTarget);
        }
        // getResourceName turns the numeric ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
