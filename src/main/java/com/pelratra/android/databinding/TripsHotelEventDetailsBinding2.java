/*
 * View binding for the hotel event details content: a LinearLayout root holding two included
 * layouts, each wrapped in its own binding, plus a ViewStub, an image and several custom trip
 * views. bind checks the children in a fixed order and builds the nested bindings as it finds
 * them. It returns a binding only when all of them are present; otherwise it throws, naming the id
 * that was missing.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.R;
import com.pelratra.android.opentable.OpenTableResultsView;
import com.pelratra.android.trips.views.TripsBookingDetailView;
import com.pelratra.android.trips.views.TripsEventBookingEmailsView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class TripsHotelEventDetailsBinding2 implements ViewBinding {
	private final LinearLayout rootView;
	/**
	 * Bindings of included layouts, created from their root views during bind.
	 */
	public final BookingReceiptLayoutBinding bookingReceiptLayout;
	public final ConcurMessageBannerBinding concurMessageBanner;
	/**
	 * The same LinearLayout as rootView, exposed under its own name.
	 */
	public final LinearLayout eventDetailsContentContainer;
	public final ViewStub eventViewStub;
	public final ImageView hotelImage;
	public final OpenTableResultsView openTableContainer;
	public final LinearLayout travelersContainer;
	public final TripsEventBookingEmailsView tripsBookingEmailsContainer;
	public final TripsBookingDetailView tripsEventBookingDetailContainer;

	public static TripsHotelEventDetailsBinding2 inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static TripsHotelEventDetailsBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is always false here, so the inflated view itself is returned; attaching,
		// if asked for, happens on the next line and needs a non-null parent.
		View container = inflater.inflate(
		R.layout.trips_hotel_event_details_fragment_content, parent, false);
		if (attachToParent) {parent.addView(container);}
		return bind(container);
	}

	@Override
	public LinearLayout getRoot() {return rootView;}

	private TripsHotelEventDetailsBinding2(LinearLayout rootView, BookingReceiptLayoutBinding bookingReceiptLayout, ConcurMessageBannerBinding concurMessageBanner, LinearLayout eventDetailsContentContainer, ViewStub eventViewStub, ImageView hotelImage, OpenTableResultsView openTableContainer, LinearLayout travelersContainer, TripsEventBookingEmailsView tripsBookingEmailsContainer, TripsBookingDetailView tripsEventBookingDetailContainer) {
		this.rootView = rootView;
		this.bookingReceiptLayout = bookingReceiptLayout;
		this.concurMessageBanner = concurMessageBanner;
		this.eventDetailsContentContainer = eventDetailsContentContainer;
		this.eventViewStub = eventViewStub;
		this.hotelImage = hotelImage;
		this.openTableContainer = openTableContainer;
		this.travelersContainer = travelersContainer;
		this.tripsBookingEmailsContainer = tripsBookingEmailsContainer;
		this.tripsEventBookingDetailContainer = tripsEventBookingDetailContainer;
	}

	public static TripsHotelEventDetailsBinding2 bind(@NonNull View rootView) {
		int i;
		i = R.id.bookingReceiptLayout;
		// Included layouts are first found as plain Views and then wrapped.
		View bookingReceiptLayout = ViewBindings.findChildViewById(rootView, i);
		if (bookingReceiptLayout != null) {
			// Built as soon as its view is found, before the remaining lookups; if a later lookup
			// fails, this binding is dropped along with the exception.
			BookingReceiptLayoutBinding bindingBookingReceiptLayout = BookingReceiptLayoutBinding.bind(bookingReceiptLayout);
			i = R.id.concurMessageBanner;
			View concurMessageBanner = ViewBindings.findChildViewById(rootView, i);
			if (concurMessageBanner != null) {
				ConcurMessageBannerBinding bindingConcurMessageBanner = ConcurMessageBannerBinding.bind(concurMessageBanner);
				// No lookup is needed because this field is the root itself, which
				// findChildViewById would not return since it only searches descendants.
				LinearLayout eventDetailsContentContainer = (LinearLayout) rootView;
				i = R.id.eventViewStub;
				// A null result here ends binding, so the stub must still be present under
				// rootView when bind runs.
				ViewStub eventViewStub = (ViewStub) ViewBindings.findChildViewById(rootView, i);
				if (eventViewStub != null) {
					i = R.id.hotelImage;
					ImageView hotelImage = (ImageView) ViewBindings.findChildViewById(rootView, i);
					if (hotelImage != null) {
						i = R.id.openTableContainer;
						OpenTableResultsView openTableContainer = (OpenTableResultsView) ViewBindings.findChildViewById(rootView, i);
						if (openTableContainer != null) {
							i = R.id.travelersContainer;
							LinearLayout travelersContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
							if (travelersContainer != null) {
								i = R.id.tripsBookingEmailsContainer;
								TripsEventBookingEmailsView tripsBookingEmailsContainer = (TripsEventBookingEmailsView) ViewBindings.findChildViewById(rootView, i);
								if (tripsBookingEmailsContainer != null) {
									// This child is looked up under
									// trips_event_booking_detail_container, though the field is
									// named tripsEventBookingDetailContainer.
									i = R.id.trips_event_booking_detail_container;
									TripsBookingDetailView tripsEventBookingDetailContainer = (TripsBookingDetailView) ViewBindings.findChildViewById(rootView, i);
									if (tripsEventBookingDetailContainer != null) {
										// Reached only when all eight child lookups succeeded.
										return new TripsHotelEventDetailsBinding2((LinearLayout) rootView, bindingBookingReceiptLayout, bindingConcurMessageBanner, eventDetailsContentContainer, eventViewStub, hotelImage, openTableContainer, travelersContainer, tripsBookingEmailsContainer, tripsEventBookingDetailContainer);}
								}
							}
						}
					}
				}
			}
		}
		// Example: if hotelImage is missing, i is R.id.hotelImage when the chain exits, so the
		// message carries that resource name. If a nested bind throws first, this line is never
		// reached.
		String missingId = rootView.getResources().getResourceName(i);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
