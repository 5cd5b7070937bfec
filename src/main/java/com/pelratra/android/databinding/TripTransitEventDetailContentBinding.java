/*
 * Gives typed access to trips_transit_event_detail_layout_content: a CardView root whose
 * descendants include a LinearLayout container, two TextViews and six TripCopyableRow views for
 * stations, times, carrier number and notes. The fields are filled once, in the private
 * constructor, by bind, which is reached directly or through inflate. bind requires all nine
 * views: it checks them one after another and, on the first absent one, throws a
 * NullPointerException naming its resource, so a binding never holds a null view.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.AppResources;
import com.pelratra.android.trips.views.TripCopyableRow;

public final class TripTransitEventDetailContentBinding implements ViewBinding {

	@NonNull
	private final CardView rootView;

	@NonNull
	public final TripCopyableRow arrivalStation;

	@NonNull
	public final TripCopyableRow arrivalTime;

	@NonNull
	public final TextView carrierLine;

	@NonNull
	public final TripCopyableRow carrierNumber;

	@NonNull
	public final LinearLayout container;

	@NonNull
	public final TripCopyableRow departureStation;

	@NonNull
	public final TripCopyableRow departureTime;

	@NonNull
	public final TripCopyableRow notes;

	@NonNull
	public final TextView stations;

	private TripTransitEventDetailContentBinding(@NonNull CardView rootView, @NonNull TripCopyableRow arrivalStation,
			@NonNull TripCopyableRow arrivalTime, @NonNull TextView carrierLine, @NonNull TripCopyableRow carrierNumber,
			@NonNull LinearLayout container, @NonNull TripCopyableRow departureStation, @NonNull TripCopyableRow departureTime,
			@NonNull TripCopyableRow notes, @NonNull TextView stations) {
		this.rootView = rootView;
		this.arrivalStation = arrivalStation;
		this.arrivalTime = arrivalTime;
		this.carrierLine = carrierLine;
		this.carrierNumber = carrierNumber;
		this.container = container;
		this.departureStation = departureStation;
		this.departureTime = departureTime;
		this.notes = notes;
		this.stations = stations;
	}

	@Override
	@NonNull
	public CardView getRoot() {
		return rootView;
	}

	@NonNull
	public static TripTransitEventDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates detached; the caller adds getRoot() wherever it is needed.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static TripTransitEventDetailContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Inflating with attach false means the view is added to parent only through the explicit
		// addView below, while parent still shapes its layout params.
		View root = inflater.inflate(AppResources.LayoutIds.trips_transit_event_detail_layout_content, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static TripTransitEventDetailContentBinding bind(@NonNull View rootView) {
		// Holds the ID under test at each step so that the error can name the absent view.
		int id;
		// Lookups run in the order arrivalStation, arrivalTime, carrierLine, carrierNumber,
		// container, departureStation, departureTime, notes, stations. For example, if notes is
		// absent, id holds the notes ID when the block is left, and stations is never looked up.
		missingId: {
			id = AppResources.ViewIds.arrivalStation;
			// A view with this ID but of another class throws ClassCastException here instead of
			// the missing-view error.
			TripCopyableRow arrivalStation = (TripCopyableRow) ViewBindings.findChildViewById(rootView, id);
			if (arrivalStation != null) {
				id = AppResources.ViewIds.arrivalTime;
				TripCopyableRow arrivalTime = (TripCopyableRow) ViewBindings.findChildViewById(rootView, id);
				if (arrivalTime != null) {
					id = AppResources.ViewIds.carrierLine;
					TextView carrierLine = (TextView) ViewBindings.findChildViewById(rootView, id);
					if (carrierLine != null) {
						id = AppResources.ViewIds.carrierNumber;
						TripCopyableRow carrierNumber = (TripCopyableRow) ViewBindings.findChildViewById(rootView, id);
						if (carrierNumber != null) {
							id = AppResources.ViewIds.container;
							LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
							if (container != null) {
								id = AppResources.ViewIds.departureStation;
								TripCopyableRow departureStation = (TripCopyableRow) ViewBindings.findChildViewById(rootView, id);
								if (departureStation != null) {
									id = AppResources.ViewIds.departureTime;
									TripCopyableRow departureTime = (TripCopyableRow) ViewBindings.findChildViewById(rootView, id);
									if (departureTime != null) {
										id = AppResources.ViewIds.notes;
										TripCopyableRow notes = (TripCopyableRow) ViewBindings.findChildViewById(rootView, id);
										if (notes != null) {
											id = AppResources.ViewIds.stations;
											TextView stations = (TextView) ViewBindings.findChildViewById(rootView, id);
											if (stations != null) {
												// rootView must be a CardView for this cast to
												// succeed.
												return new TripTransitEventDetailContentBinding((CardView) rootView, arrivalStation,
														arrivalTime, carrierLine, carrierNumber, container, departureStation, departureTime,
														notes, stations);
											}
										}
									}
								}
							}
						}
					}
				}
			}
			// Only failed lookups reach this break.
			break missingId;
		}
		String missingId = rootView.getResources().getResourceName(id);
		// The message carries the resource name of the first view that was not found.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
