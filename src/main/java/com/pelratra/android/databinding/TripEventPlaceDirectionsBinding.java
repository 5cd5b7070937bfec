/*
 * Holds typed references to the views of trips_event_place_directions_layout, whose root is a
 * LinearLayout. inflate builds the view tree and passes it to bind, which looks up six required
 * children by ID in a fixed order and constructs the binding only if all six are found. The first
 * ID that finds no view stops the search and its resource name goes into a NullPointerException,
 * so a layout lacking any of these views never yields a binding.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.AppResources;

public final class TripEventPlaceDirectionsBinding implements ViewBinding {

	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final View tripsCarEventGetDirectionsDivider;

	@NonNull
	public final TextView tripsEventPlaceDistance;

	@NonNull
	public final ProgressBar tripsEventPlaceDistanceLoading;

	@NonNull
	public final TextView tripsEventPlaceGetDirections;

	@NonNull
	public final LinearLayout tripsEventPlaceGetDirectionsContainer;

	@NonNull
	public final TextView tripsPlaceShowDriver;

	private TripEventPlaceDirectionsBinding(@NonNull LinearLayout rootView, @NonNull View tripsCarEventGetDirectionsDivider,
			@NonNull TextView tripsEventPlaceDistance, @NonNull ProgressBar tripsEventPlaceDistanceLoading,
			@NonNull TextView tripsEventPlaceGetDirections, @NonNull LinearLayout tripsEventPlaceGetDirectionsContainer,
			@NonNull TextView tripsPlaceShowDriver) {
		this.rootView = rootView;
		this.tripsCarEventGetDirectionsDivider = tripsCarEventGetDirectionsDivider;
		this.tripsEventPlaceDistance = tripsEventPlaceDistance;
		this.tripsEventPlaceDistanceLoading = tripsEventPlaceDistanceLoading;
		this.tripsEventPlaceGetDirections = tripsEventPlaceGetDirections;
		this.tripsEventPlaceGetDirectionsContainer = tripsEventPlaceGetDirectionsContainer;
		this.tripsPlaceShowDriver = tripsPlaceShowDriver;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static TripEventPlaceDirectionsBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static TripEventPlaceDirectionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// parent is passed only for layout params; attaching is done explicitly below.
		View root = inflater.inflate(AppResources.LayoutIds.trips_event_place_directions_layout, parent, false);
		if (attachToParent) {
			// parent must be non-null when attachToParent is true.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static TripEventPlaceDirectionsBinding bind(@NonNull View rootView) {
		// id always holds the ID being looked up, so after a failed lookup it names the view that
		// was not found.
		int id;
		// Each nested if runs only when the lookup before it succeeded, and any failure drops to
		// the break and the error below. For example, if the distance TextView is absent, id still
		// equals trips_event_place_distance when the message is built.
		missingId: {

			id = AppResources.ViewIds.trips_car_event_get_directions_divider;
			View tripsCarEventGetDirectionsDivider = ViewBindings.findChildViewById(rootView, id);
			if (tripsCarEventGetDirectionsDivider != null) {
				id = AppResources.ViewIds.trips_event_place_distance;
				TextView tripsEventPlaceDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
				if (tripsEventPlaceDistance != null) {
					id = AppResources.ViewIds.trips_event_place_distance_loading;
					ProgressBar tripsEventPlaceDistanceLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
					if (tripsEventPlaceDistanceLoading != null) {
						id = AppResources.ViewIds.trips_event_place_get_directions;
						TextView tripsEventPlaceGetDirections = (TextView) ViewBindings.findChildViewById(rootView, id);
						if (tripsEventPlaceGetDirections != null) {
							id = AppResources.ViewIds.trips_event_place_get_directions_container;
							LinearLayout tripsEventPlaceGetDirectionsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
							if (tripsEventPlaceGetDirectionsContainer != null) {
								id = AppResources.ViewIds.trips_place_show_driver;
								TextView tripsPlaceShowDriver = (TextView) ViewBindings.findChildViewById(rootView, id);
								if (tripsPlaceShowDriver != null) {
									// The cast requires the root to be a LinearLayout; another
									// root type throws ClassCastException.
									return new TripEventPlaceDirectionsBinding((LinearLayout) rootView, tripsCarEventGetDirectionsDivider,
											tripsEventPlaceDistance, tripsEventPlaceDistanceLoading, tripsEventPlaceGetDirections,
											tripsEventPlaceGetDirectionsContainer, tripsPlaceShowDriver);
								}
							}
						}
					}
				}
			}
			// Reached only when a lookup returned null, since success returns from inside the
			// block.
			break missingId;
		}
		// getResourceName turns the numeric ID into its resource name for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
