/*
 * View binding for the trips_event_booking_detail_edit layout, which is always inflated into a
 * caller-supplied parent. inflate adds the layout to that parent and then binds against the parent
 * itself, so rootView is the caller's container, not a view created here. bind looks up fourteen
 * required views in a fixed order: label text views, input layouts paired with their edit texts, a
 * container and a header. It either returns a complete binding or throws, naming the first missing
 * id.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.trips.events.editing.views.TripsEventLabelTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TripsEventEditBookingDetailBinding implements ViewBinding {
    /**
     * A plain View because it holds whatever parent was passed in, not a fixed layout type.
     */
    private final View rootView;

    public final TripsEventLabelTextView tripsEventEditBookingDetailBookingDate;

    public final TextInputLayout tripsEventEditBookingDetailBookingTotalCost;

    public final EditText tripsEventEditBookingDetailBookingTotalCostEdit;

    public final LinearLayout tripsEventEditBookingDetailContainer;

    public final TextInputLayout tripsEventEditBookingDetailPhone;

    public final EditText tripsEventEditBookingDetailPhoneEdit;

    public final TextInputLayout tripsEventEditBookingDetailReference;

    public final EditText tripsEventEditBookingDetailReferenceEdit;

    public final TripsEventLabelTextView tripsEventEditBookingDetailRoomsEdit;

    public final TextInputLayout tripsEventEditBookingDetailWebsite;

    public final EditText tripsEventEditBookingDetailWebsiteEdit;

    public final TextInputLayout tripsEventEditBookingDetailWebsiteUrl;

    public final EditText tripsEventEditBookingDetailWebsiteUrlEdit;

    public final TextView tripsEventTravelerHeader;

    private TripsEventEditBookingDetailBinding(View rootView, TripsEventLabelTextView tripsEventEditBookingDetailBookingDate, TextInputLayout tripsEventEditBookingDetailBookingTotalCost, EditText tripsEventEditBookingDetailBookingTotalCostEdit, LinearLayout tripsEventEditBookingDetailContainer, TextInputLayout tripsEventEditBookingDetailPhone, EditText tripsEventEditBookingDetailPhoneEdit, TextInputLayout tripsEventEditBookingDetailReference, EditText tripsEventEditBookingDetailReferenceEdit, TripsEventLabelTextView tripsEventEditBookingDetailRoomsEdit, TextInputLayout tripsEventEditBookingDetailWebsite, EditText tripsEventEditBookingDetailWebsiteEdit, TextInputLayout tripsEventEditBookingDetailWebsiteUrl, EditText tripsEventEditBookingDetailWebsiteUrlEdit, TextView tripsEventTravelerHeader) {
        this.rootView = rootView;
        this.tripsEventEditBookingDetailBookingDate = tripsEventEditBookingDetailBookingDate;
        this.tripsEventEditBookingDetailBookingTotalCost = tripsEventEditBookingDetailBookingTotalCost;
        this.tripsEventEditBookingDetailBookingTotalCostEdit = tripsEventEditBookingDetailBookingTotalCostEdit;
        this.tripsEventEditBookingDetailContainer = tripsEventEditBookingDetailContainer;
        this.tripsEventEditBookingDetailPhone = tripsEventEditBookingDetailPhone;
        this.tripsEventEditBookingDetailPhoneEdit = tripsEventEditBookingDetailPhoneEdit;
        this.tripsEventEditBookingDetailReference = tripsEventEditBookingDetailReference;
        this.tripsEventEditBookingDetailReferenceEdit = tripsEventEditBookingDetailReferenceEdit;
        this.tripsEventEditBookingDetailRoomsEdit = tripsEventEditBookingDetailRoomsEdit;
        this.tripsEventEditBookingDetailWebsite = tripsEventEditBookingDetailWebsite;
        this.tripsEventEditBookingDetailWebsiteEdit = tripsEventEditBookingDetailWebsiteEdit;
        this.tripsEventEditBookingDetailWebsiteUrl = tripsEventEditBookingDetailWebsiteUrl;
        this.tripsEventEditBookingDetailWebsiteUrlEdit = tripsEventEditBookingDetailWebsiteUrlEdit;
        this.tripsEventTravelerHeader = tripsEventTravelerHeader;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TripsEventEditBookingDetailBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A parent is mandatory: this inflate always attaches to it, and no overload produces a
        // detached form.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent. Its return value is ignored because bind is
        // given parent directly.
        inflater.inflate(com.pelratra.android.AppResources.LayoutIds.trips_event_booking_detail_edit, parent);
        // Lookups then run over all of parent's children, not only the views this call just added.
        return bind(parent);
    }

    public static TripsEventEditBookingDetailBinding bind(View rootView) {
        // Holds the id being looked up, so the failure path after the block can name it.
        int id;
        // Any null lookup breaks out of this block. Only the return at its end leaves it normally.
        missingId: {
            id = com.pelratra.android.AppResources.ViewIds.trips_event_edit_booking_detail_booking_date;
            // A view that has this id but another class fails the cast with ClassCastException
            // instead of reaching the break.
            TripsEventLabelTextView tripsEventEditBookingDetailBookingDate = (TripsEventLabelTextView) ViewBindings.findChildViewById(rootView, id);
            if (tripsEventEditBookingDetailBookingDate == null) {
                break missingId;
            }

            id = com.pelratra.android.AppResources.ViewIds.trips_event_edit_booking_detail_booking_total_cost;
            TextInputLayout tripsEventEditBookingDetailBookingTotalCost = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (tripsEventEditBookingDetailBookingTotalCost == null) {
                break missingId;
            }

            // The edit text is looked up by its own id, not reached through the TextInputLayout
            // above, so both need ids in the layout.
            id = com.pelratra.android.AppResources.ViewIds.trips_event_edit_booking_detail_booking_total_cost_edit;
            EditText tripsEventEditBookingDetailBookingTotalCostEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (tripsEventEditBookingDetailBookingTotalCostEdit == null) {
                break missingId;
            }

            id = com.pelratra.android.AppResources.ViewIds.trips_event_edit_booking_detail_container;
            // The container is required like the fields; if it is absent, bind throws even when
            // every input view exists.
            LinearLayout tripsEventEditBookingDetailContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tripsEventEditBookingDetailContainer == null) {
                break missingId;
            }

            id = com.pelratra.android.AppResources.ViewIds.trips_event_edit_booking_detail_phone;
            TextInputLayout tripsEventEditBookingDetailPhone = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (tripsEventEditBookingDetailPhone == null) {
                break missingId;
            }

            id = com.pelratra.android.AppResources.ViewIds.trips_event_edit_booking_detail_phone_edit;
            EditText tripsEventEditBookingDetailPhoneEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (tripsEventEditBookingDetailPhoneEdit == null) {
                break missingId;
            }

            id = com.pelratra.android.AppResources.ViewIds.trips_event_edit_booking_detail_reference;
            TextInputLayout tripsEventEditBookingDetailReference = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (tripsEventEditBookingDetailReference == null) {
                break missingId;
            }

            id = com.pelratra.android.AppResources.ViewIds.trips_event_edit_booking_detail_reference_edit;
            EditText tripsEventEditBookingDetailReferenceEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (tripsEventEditBookingDetailReferenceEdit == null) {
                break missingId;
            }

            id = com.pelratra.android.AppResources.ViewIds.trips_event_edit_booking_detail_rooms_edit;
            TripsEventLabelTextView tripsEventEditBookingDetailRoomsEdit = (TripsEventLabelTextView) ViewBindings.findChildViewById(rootView, id);
            if (tripsEventEditBookingDetailRoomsEdit == null) {
                break missingId;
            }

            id = com.pelratra.android.AppResources.ViewIds.trips_event_edit_booking_detail_website;
            TextInputLayout tripsEventEditBookingDetailWebsite = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (tripsEventEditBookingDetailWebsite == null) {
                break missingId;
            }

            id = com.pelratra.android.AppResources.ViewIds.trips_event_edit_booking_detail_website_edit;
            EditText tripsEventEditBookingDetailWebsiteEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (tripsEventEditBookingDetailWebsiteEdit == null) {
                break missingId;
            }

            id = com.pelratra.android.AppResources.ViewIds.trips_event_edit_booking_detail_website_url;
            TextInputLayout tripsEventEditBookingDetailWebsiteUrl = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (tripsEventEditBookingDetailWebsiteUrl == null) {
                break missingId;
            }

            id = com.pelratra.android.AppResources.ViewIds.trips_event_edit_booking_detail_website_url_edit;
            EditText tripsEventEditBookingDetailWebsiteUrlEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (tripsEventEditBookingDetailWebsiteUrlEdit == null) {
                break missingId;
            }

            id = com.pelratra.android.AppResources.ViewIds.trips_event_traveler_header;
            TextView tripsEventTravelerHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tripsEventTravelerHeader == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups succeed. rootView is passed without a cast
            // because the field is a plain View.
            return new TripsEventEditBookingDetailBinding(rootView, tripsEventEditBookingDetailBookingDate,
                    tripsEventEditBookingDetailBookingTotalCost, tripsEventEditBookingDetailBookingTotalCostEdit,
                    tripsEventEditBookingDetailContainer, tripsEventEditBookingDetailPhone,
                    tripsEventEditBookingDetailPhoneEdit, tripsEventEditBookingDetailReference,
                    tripsEventEditBookingDetailReferenceEdit, tripsEventEditBookingDetailRoomsEdit,
                    tripsEventEditBookingDetailWebsite, tripsEventEditBookingDetailWebsiteEdit,
                    tripsEventEditBookingDetailWebsiteUrl, tripsEventEditBookingDetailWebsiteUrlEdit,
                    tripsEventTravelerHeader);
        }
        // Converts the numeric id of the first missing view into its resource name for the
        // message. For example, if the phone layout were absent, id would still hold
        // ViewIds.trips_event_edit_booking_detail_phone here.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, so callers never receive a binding with unset fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
